/*
 * Wraps the ORMLite DAO for TalkMessage with insert, query, count, delete and single-column update
 * operations, most of them keyed by the message's uid column or the conversation's talkid column.
 * The DAO is taken from the shared AppDbHelper once in the constructor and reused by every method.
 * Each method catches the database exception, prints it and returns a fallback: 0 for insert,
 * delete and count, null for list queries, and -1 for the updates.
 */
package com.tallefen.bjgxyzkcgx.db.talk;

import android.content.Context;
import android.util.Log;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.db.AppDbHelper;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class TalkMessageDao {

    private Dao<TalkMessage, Integer> dao;

    /**
     * Kept for reading the R.string.qdtext resource in markSigned.
     */
    private Context context;

    public TalkMessageDao(Context context) {
        this.context = context;
        try {
            dao = AppDbHelper.getInstance(context).getDao(TalkMessage.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入数据
     */
    public int insert(TalkMessage t) {
        // Holds the row count from create, normally 1, or 0 if the insert throws.
        int r = 0;
        try {
            r = dao.create(t);
            LogUtils.log("TalkMessageDao:","插入数据：" + t + "\n" + r);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return r;
    }

    public List<TalkMessage> queryByUid(String uid) {
        List<TalkMessage> list = null;
        try {
            //eq =equal 等于
            list = dao.queryBuilder().where().eq("uid", uid).query();
            LogUtils.log("TalkMessageDao:","查询数据：" + list.size());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * paramName is used directly as the column name in the WHERE clause, and every row whose
     * column equals value is removed; the result is the number of rows deleted.
     */
    public int deleteWhere(String paramName, String value) {
        int r = 0;
        try {
            DeleteBuilder deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(paramName, value);
            r = deleteBuilder.delete();
            LogUtils.log("TalkMessageDao:","删除了" + r + "条数据");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * 获取该会话的消息数量
     */
    public long countByTalkId(String talkid) {
        long count = 0;
        try {
            count = dao.queryBuilder().where().eq("talkid", talkid).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * pageLastItemNo is the number of rows to skip, not an id: with pageLastItemNo 20 and pageSize
     * 10, the conversation's rows are sorted by id ascending and the 21st to 30th are returned.
     */
    public List<TalkMessage> queryPage(String talkid, long pageLastItemNo, long pageSize) {
        List<TalkMessage> list = null;
        try {
            list = dao.queryBuilder().offset(pageLastItemNo).limit(pageSize).orderBy("id", true).where().eq("talkid", talkid).query();
            Log.i("TalkMessageDao:","查询数据从：" + pageLastItemNo +"到" + (pageSize+pageLastItemNo) + "条数据");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public int markFailed(String uid) {
        // -1 marks a thrown exception; a successful update that matches no uid returns 0.
        int r = -1;
        try {
            UpdateBuilder ub = dao.updateBuilder();
            ub.where().eq("uid",uid);
            ub.updateColumnValue("issuccess","0");
            r = ub.update();
            Log.i("TalkMessageDao:", "更新数据结果：" + r);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    public int markTimeShown(String uid) {
        int r = -1;
        try {
            UpdateBuilder ub = dao.updateBuilder();
            ub.where().eq("uid",uid);
            ub.updateColumnValue("timeShow","1");
            r = ub.update();
            Log.i("TalkMessageDao:", "更新数据结果：" + r);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    public int updateCreateTime(String uid,String createTime) {
        int r = -1;
        try {
            UpdateBuilder ub = dao.updateBuilder();
            ub.where().eq("uid",uid);
            // createTime is stored as given; cjsj is a string column, so no format is enforced.
            ub.updateColumnValue("cjsj",createTime);
            r = ub.update();
            Log.i("TalkMessageDao:", "更新数据结果：" + r);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    public int updateContent(String uid,String content) {
        int r = -1;
        try {
            UpdateBuilder ub = dao.updateBuilder();
            ub.where().eq("uid",uid);
            ub.updateColumnValue("xxnr",content);
            r = ub.update();
            Log.i("TalkMessageDao:", "更新数据结果：" + r);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    public int markSigned(String uid) {
        int r = -1;
        try {
            // Reads the first row with this uid only to get its current qdText; the update below
            // still applies to all rows sharing the uid.
            List<TalkMessage> list = dao.queryBuilder().where().eq("uid",uid).query();
            if (list !=null && list.size() != 0){
                TalkMessage talkMessage = list.get(0);
                String qdText = talkMessage.getQdText();
                // String.split treats the resource text as a regular expression, and splits[0] is
                // everything before its first match; for a qdText made of "Abc", the marker and
                // "0", the new value is "Abc", the marker and "1".
                String[] splits = qdText.split(context.getResources().getString(R.string.qdtext));
                String newSignText = splits[0] + context.getResources().getString(R.string.qdtext) +"1";
                UpdateBuilder ub = dao.updateBuilder();
                ub.where().eq("uid",uid);
                ub.updateColumnValue("qdText",newSignText);
                r = ub.update();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return r;
    }

    public int updateSignText(String uid, String result) {
        // Overwrites qdText with result as given, unlike markSigned, which keeps the text before
        // the marker.
        int r = -1;
        try {
            UpdateBuilder ub = dao.updateBuilder();
            ub.where().eq("uid",uid);
            ub.updateColumnValue("qdText",result);
            r = ub.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return r;
    }
}
