/*
 * Binds net-disk file rows whose text and controls depend on the type given at construction. Types
 * 0 and 1 read the WJ-prefixed name, size and time fields; other types read Zlmc, Zlsize and Cjsj.
 * The icon comes from the Lx flag and the file name, and type 1 also shows a selection toggle.
 */
package com.tallefen.bjgxyzkcgx.module.message.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.module.message.bean.FileBean;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;

/**
 * 网盘资料
 */
public class NetDiskAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    private Activity activity;
    private int type;

    public NetDiskAdapter(Activity activity,int type) {

        super(R.layout.item_msg_net_disk);

        this.activity = activity;

        this.type = type;


    }

    protected void bindFile(BaseViewHolder baseViewHolder, FileBean fileBean){

        ImageView togle_iv = baseViewHolder.getView(R.id.togle_iv);
        ImageView file_iv = baseViewHolder.getView(R.id.file_iv);
        // remove_tv is held here as netdisk_folder. Only type 0 makes it visible; other types
        // leave it as the layout sets it.
        TextView netdisk_folder= baseViewHolder.getView(R.id.remove_tv);

        if(type == 0){

            netdisk_folder.setVisibility(View.VISIBLE);
        }
        if( type==0 ||  type==1 ){

            baseViewHolder.setText(R.id.file_name_tv,fileBean.getWJNAME())
                    .setText(R.id.file_size_tv,fileBean.getWJSIZE())
                    .setText(R.id.file_time_tv,fileBean.getWJCJSJ());
        }
        else {

            baseViewHolder.setText(R.id.file_name_tv,fileBean.getZlmc())
                    .setText(R.id.file_size_tv,fileBean.getZlsize())
                    .setText(R.id.file_time_tv,fileBean.getCjsj());

        }


        // Lx must not be null. The value "2" gets the html icon, and any other value gets an icon
        // that FileUtils picks from the file name.
        if(!fileBean.getLx().equals("2")){
            String zlmc=fileBean.getZlmc();

            // When Zlmc is null or empty, WJNAME is used instead, so an item that only has WJ
            // fields still gets an icon from its name.
            if(zlmc==null||zlmc.equals("")){
                zlmc=fileBean.getWJNAME();
            }
            file_iv.setImageResource(FileUtils.getFileIconRes(zlmc));
        }else {

            file_iv.setImageResource(R.mipmap.file_html);
        }

        // Only type 1 shows togle_iv, using blue_select when isSelect is true and blue_normal
        // otherwise. Other types leave it as the layout sets it.
        if(type == 1){
            togle_iv.setVisibility(View.VISIBLE);

            //选中
            if(fileBean.isSelect()){

                togle_iv.setImageResource(R.mipmap.blue_select);

            }else {

                togle_iv.setImageResource(R.mipmap.blue_normal);
            }

        }


    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, FileBean o) {

        bindFile(baseViewHolder,(FileBean) o);
    }
}
