/*
 * Opens the app's SQLite database through ORMLite as one shared helper at schema version 2. A new
 * database gets the TalkMessage table, and an upgrade adds the qdText column to that table; a
 * failure in either step is printed and then ignored.
 */
package com.tallefen.bjgxyzkcgx.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class AppDbHelper extends OrmLiteSqliteOpenHelper {

    private static AppDbHelper instance;

    /**
     * Builds the helper on the first call and returns that same instance afterwards, so the
     * context passed on later calls is not used.
     */
    public static synchronized AppDbHelper getInstance(Context context){
        if(instance == null){
            synchronized(AppDbHelper.class){
                if(instance == null){
                    instance = new AppDbHelper(context);
                }
            }
        }
        return instance;
    }

    private AppDbHelper(Context context) {
        super(context, "sqlite-mooc.db", null, 2);
    }



    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, TalkMessage.class);
            LogUtils.log("数据库创建表", "TalkMessage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Runs on any version change, since oldVersion and newVersion are not checked; the
            // column name matches TalkMessage's qdText field.
            getDao(TalkMessage.class).executeRaw("ALTER TABLE `tb_mooc_talkmessage` ADD COLUMN qdText VARCHAR;");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
