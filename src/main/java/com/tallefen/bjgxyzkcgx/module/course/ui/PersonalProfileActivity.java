/*
 * Edits the signed-in user's profile: name, gender, school, birthday, intro and avatar. At start
 * it fills the views from cached preferences, then fetches the profile from the server, overwrites
 * the views and the cache, and records each loaded value as an original. Every edit path (intro
 * text, date picker, gender popup, name screen, school screen) compares the views with those
 * originals through profileUnchanged and shows the save button only when something differs.
 * saveProfile sends all fields and makes the saved values the new originals. A new avatar goes
 * popup, permission check, camera or gallery, crop, upload, with the steps linked by request codes
 * in onActivityResult.
 */
package com.tallefen.bjgxyzkcgx.module.course.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.base.BaseActivity;
import com.tallefen.bjgxyzkcgx.media.ImageLoader2;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.bean.PersonInfo;
import com.tallefen.bjgxyzkcgx.net.HttpHelper;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 修改个人资料
 */
public class PersonalProfileActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.backId)
    ImageButton backId;
    @BindView(R.id.save_btn)
    TextView saveBtn;

    @BindView(R.id.tx_img)
    ImageView txImg;
    @BindView(R.id.set_xm_mc)
    TextView setXmMc;
    /**
     * Shows the label "男" or "女"; profileUnchanged and saveProfile turn "女" into "0" and any other
     * label into "1".
     */
    @BindView(R.id.set_xb_mc)
    TextView setXbMc;
    /**
     * Shows the school name, while its tag holds the school code that saveProfile sends as ssxx.
     */
    @BindView(R.id.set_school_mc)
    TextView setSchoolMc;
    @BindView(R.id.setJjEdt)
    EditText setJjEdt;
    @BindView(R.id.set_birthday_mc)
    TextView setBirthdayMc;
    @BindView(R.id.setll)
    LinearLayout setll;
    /**
     * Made visible when a fetch or save starts and hidden in both callbacks of that request.
     */
    @BindView(R.id.loading_tv)
    TextView loadingTv;
    @BindView(R.id.set_tx)
    RelativeLayout setTx;
    @BindView(R.id.set_birthday)
    RelativeLayout setBirthday;
    @BindView(R.id.set_xm)
    RelativeLayout setXm;
    @BindView(R.id.set_school)
    RelativeLayout setSchool;
    @BindView(R.id.set_xb)
    RelativeLayout setXb;

    //popupWindow
    private PopupWindow popupWindow;
    //popupWindow view holder
    private ViewHolder imagePopHolder;
    /**
     * Replaced on every tap of the gender row, like popupWindow.
     */
    private ViewHolder2 genderPopHolder;
    //主题色
    private int mainColor;
    /**
     * Last profile parsed by fetchPersonInfo. It is passed to SelectSchoolActivity as "Data", so
     * it is null if the school screen opens before a fetch succeeds.
     */
    PersonInfo personInfo;
    /**
     * Avatar URL from the last fetch; saveProfile sends it as yhzp and uploadAvatar passes it
     * along with the new file.
     */
    private String avatarUrl;
    /**
     * This and the following originals come from fetchPersonInfo or the last successful save, and
     * stay null until one of them runs.
     */
    private String originalIntro;
    private String originalName;
    /**
     * Holds the gender code, "0" for female or the server's other value, not the label shown in
     * setXbMc.
     */
    private String gender;
    private String originalBirthday;
    private String originalSchool;
    /**
     * Both are checked together before the camera or the gallery opens, and onActivityResult
     * closes the screen if they are still missing after the settings screen.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * This field is static, so it outlives the activity. openCamera sets it on every call to a
     * timestamp followed by "icon.jpg", e.g. "1700000000000icon.jpg". onActivityResult case 1
     * rebuilds the path from it.
     */
    private static String photoFileName = "icon.jpg";
    /**
     * File the crop screen writes into. Set by cropImage only when external storage is mounted,
     * otherwise it keeps its earlier value (null at first); onActivityResult case 3 reads it back.
     */
    private Uri cropOutputUri;

    /**
     * Cached values go in first so the screen is filled at once; the fetch then replaces them with
     * the server's data.
     */
    @Override
    public void initListeners() {
        // Must be set before the birthday picker opens, since the picker colors its title and
        // submit button with it.
        mainColor = ContextCompat.getColor(context, R.color.main_black);
        showCachedInfo();
        fetchPersonInfo();
    }

    @Override
    public void initEvents() {
        // The intro is the only field edited in place; every other field changes through a picker
        // or another screen, and each of those runs the same unchanged check.
        setJjEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires on programmatic setText. fetchPersonInfo sets the intro last,
                // after every other field and original, so the loaded profile matches and the
                // button stays hidden.
                if (profileUnchanged()) {
                    saveBtn.setVisibility(View.GONE);
                } else {
                    saveBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Handles the back button, the save button and the five profile rows; the avatar and gender
     * rows open bottom popups whose buttons come back to onClick.
     */
    @OnClick({R.id.backId, R.id.set_xm, R.id.set_tx, R.id.set_xb, R.id.set_school, R.id.set_birthday, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backId:
                finish();
                break;
            case R.id.save_btn:
                saveProfile();
                break;
            case R.id.set_birthday:
                // The setType flags keep year, month and day only; the picked date is formatted as
                // yyyy-MM-dd, e.g. 2001-03-09, and checked against originalBirthday.
                TimePickerView pickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String mc = formatDate(date);
                        setBirthdayMc.setText(mc);
                        if (profileUnchanged()) {
                            saveBtn.setVisibility(View.GONE);
                        } else {
                            saveBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }).setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(13)
                        .setTitleSize(13)
                        .setTitleText("请选择您的生日")
                        .setOutSideCancelable(true)
                        .isCyclic(true)
                        .setTextColorCenter(Color.BLACK)
                        .setTitleColor(mainColor)
                        .setSubmitColor(mainColor)
                        .setCancelColor(Color.GRAY)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pickerView.show();
                break;

            case R.id.set_school://修改学校
                // The result comes back as request code 4 with the chosen school in the "school"
                // extra.
                Intent intent = new Intent(this,SelectSchoolActivity.class);
                intent.putExtra("Data",personInfo);
                startActivityForResult(intent,4);
                break;
            case R.id.set_tx:
                // Each tap inflates a fresh popup and holder and replaces popupWindow, which
                // onClick dismisses later.
                View view1 = LayoutInflater.from(context).inflate(R.layout.image_pop, null);
                imagePopHolder = new ViewHolder(view1);
                popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imagePopHolder.iconBtnCamera.setOnClickListener(this);
                imagePopHolder.iconBtnCancel.setOnClickListener(this);
                imagePopHolder.iconBtnSelect.setOnClickListener(this);
                popupWindow.setFocusable(true);
                // A background drawable, here fully transparent, is set so that
                // setOutsideTouchable can close the popup on taps outside it.
                ColorDrawable dw = new ColorDrawable(0x0);
                popupWindow.setBackgroundDrawable(dw);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setAnimationStyle(R.style.pop_ani);
                // txImg only supplies the window token; Gravity.BOTTOM with zero offsets puts the
                // popup at the bottom of the screen.
                popupWindow.showAtLocation(txImg, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.set_xm:
                // onActivityResult reads the edited name from a "name" extra under request code
                // 1001.
                Navigator.openProfileName(PersonalProfileActivity.this, setXmMc.getText().toString());
                break;
            case R.id.set_xb:
                View view2 = LayoutInflater.from(context).inflate(R.layout.xb_pop, null);
                genderPopHolder = new ViewHolder2(view2);
                // Unlike the full-height avatar popup this one wraps its content, so
                // fixPopupLayoutInScreen is called, after popupWindow is replaced, because it
                // changes the current instance.
                popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fixPopupLayoutInScreen();
                genderPopHolder.iconMale.setOnClickListener(this);
                genderPopHolder.iconBtnCancel.setOnClickListener(this);
                genderPopHolder.iconFemale.setOnClickListener(this);
                popupWindow.setFocusable(true);
                ColorDrawable dw2 = new ColorDrawable(0x0);
                popupWindow.setBackgroundDrawable(dw2);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setAnimationStyle(R.style.pop_ani);
                popupWindow.showAtLocation(txImg, Gravity.BOTTOM, 0, 0);
                break;
        }
    }
    //通过反射设置mLayoutInScreen，让弹窗按整个屏幕布局
    private void fixPopupLayoutInScreen() {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popupWindow, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        switch (v.getId()) {
            case R.id.icon_btn_camera:
                openImageSource(1);
                break;
            case R.id.icon_btn_select:
                openImageSource(0);
                break;
            case R.id.icon_btn_male://男
                setXbMc.setText("男");
                // Picking the loaded gender again needs no save unless another field changed.
                if (profileUnchanged()) {
                    saveBtn.setVisibility(View.GONE);
                } else {
                    saveBtn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.icon_btn_female://女
                setXbMc.setText("女");
                if(profileUnchanged()){
                    saveBtn.setVisibility(View.GONE);
                }else{
                    saveBtn.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Whether every field still shows what fetchPersonInfo loaded. The originals are null until it
     * succeeds, so the profile counts as changed before then.
     */
    private boolean profileUnchanged() {
        // String.equals(null) is false, which is why null originals count as changed. Gender is
        // compared as a code: an empty cached label maps to "1", so it matches a stored gender of
        // "1".
        return setXmMc.getText().toString().equals(originalName)
                && (setXbMc.getText().toString().equals("女") ? "0" : "1").equals(gender)
                && setBirthdayMc.getText().toString().equals(originalBirthday)
                && setSchoolMc.getText().toString().equals(originalSchool)
                && setJjEdt.getText().toString().equals(originalIntro);
    }

    /**
     * 保存个人资料
     */
    private void saveProfile() {
        loadingTv.setVisibility(View.VISIBLE);

        //xb----1男0女
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        params.put("xm", setXmMc.getText().toString());
        params.put("xb", setXbMc.getText().equals("女") ? "0" : "1");
        params.put("csrq", setBirthdayMc.getText().toString());
        params.put("yhjj", setJjEdt.getText().toString());
        params.put("yhzp", avatarUrl);
        // The tag holds the school code, set by fetchPersonInfo or by the school picker. If
        // neither has run, getTag() is null and ssxx is sent as null.
        params.put("ssxx",setSchoolMc.getTag() == null ? null : setSchoolMc.getTag().toString());
        // onSuccess2 does not read a status field here; reaching it updates the originals and the
        // cached name.
        HttpHelper.INSTANCE.get(context, ApiEndpoints.savePersonalInfo1Url, params, new HttpHelper.Callback2<String>() {

            @Override
            public void onSuccess2(String json) {
                loadingTv.setVisibility(View.GONE);
                saveBtn.setVisibility(View.GONE);
                // What was saved is what later edits are compared with.
                originalName = params.get("xm");
                gender = params.get("xb");
                originalBirthday = params.get("csrq");
                // Schools are compared by their displayed name, so it is taken from the view
                // rather than the ssxx code in params.
                originalSchool = setSchoolMc.getText().toString();
                originalIntro = params.get("yhjj");
                // Only the name is written back to preferences; the other cached values refresh on
                // the next fetch.
                PreferenceHelper.getInstance(context).putString2("xm", setXmMc.getText().toString());
                ToastUtils.showDefaultToast(context, "修改成功！");
                // Posts the updataCourse string on the default EventBus so its subscribers can
                // reload.
                EventBus.getDefault().post(getResources().getString(R.string.updataCourse));
            }

            @Override
            public void onFailure(String errorMsg, Throwable throwable) {
                loadingTv.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, errorMsg);
            }
        });
    }

    /**
     * cached data
     */
    private void showCachedInfo() {
        PreferenceHelper instance = PreferenceHelper.getInstance(context);
        setXmMc.setText(instance.getString("xm", ""));
        setXbMc.setText(instance.getString("xb", ""));
        setSchoolMc.setText(instance.getString("xxmc", ""));
        setJjEdt.setText(instance.getString("yhjj", ""));
        setBirthdayMc.setText(instance.getString("csrq", ""));
        ImageLoader2.INSTANCE.loadAvatarSafely(this, instance.getString("tx", ""), txImg, R.mipmap.tx_holder);
    }

    /**
     * Loads the profile for the stored user code. On status "200" it fills each view, writes the
     * values to preferences for the next showCachedInfo, and records the originals; any other
     * status shows the server's error message. uploadAvatar calls it again after a successful
     * upload.
     */
    private void fetchPersonInfo() {

        loadingTv.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("yhdm", PreferenceHelper.getInstance(context).getString("yhdm", ""));
        HttpHelper.INSTANCE.get(context, ApiEndpoints.toAccountSettingsUrl, params, new HttpHelper.Callback2<String>() {
            @Override
            public void onSuccess2(String json) {
                loadingTv.setVisibility(View.GONE);
                String status = JsonUtils.getString(json, "status");
                if ("200".equals(status)) {
                    personInfo = JsonUtils.parseObject(json, "result", PersonInfo.class);
                    if (personInfo != null) {
                        String xm = personInfo.getZsxm();
                        String xb = personInfo.getXb();//"性别"
                        String xxdm=personInfo.getXxdm();//学校代码
                        String xxmc = personInfo.getXxmc();//"学校名称"
                        String yhjj = personInfo.getYhjj();//"简介"
                        String dzyj = personInfo.getDzyj();//"邮件"
                        String lxdh = personInfo.getLxdh();//"电话"

                        setXmMc.setText(xm);
                        originalName = xm;
                        gender = xb;

                        // Any code other than "0", "1" included, shows "男".
                        if (xb.equals("0")) {
                            setXbMc.setText("女");
                            PreferenceHelper.getInstance(context).putString2("xb", "女");
                        } else {
                            setXbMc.setText("男");
                            PreferenceHelper.getInstance(context).putString2("xb", "男");
                        }
                        //学校
                        setSchoolMc.setText(xxmc);
                        PreferenceHelper.getInstance(context).putString2("xxmc", xxmc);
                        originalSchool=xxmc;
                        // The school code travels in the view's tag so saveProfile can send it
                        // while the view shows the name.
                        setSchoolMc.setTag(xxdm);
                        //生日
                        setBirthdayMc.setText(personInfo.getCsrq());
                        PreferenceHelper.getInstance(context).putString2("csrq", personInfo.getCsrq());
                        originalBirthday=personInfo.getCsrq();
                        //个人简介
                        originalIntro = yhjj;
                        setJjEdt.setText(yhjj);
                        PreferenceHelper.getInstance(context).putString2("yhjj", yhjj);

                        // Cached under "tx" so the next showCachedInfo shows the avatar before the
                        // network answers.
                        avatarUrl = personInfo.getYhzp();
                        PreferenceHelper.getInstance(context).putString2("tx", avatarUrl);
                        ImageLoader2.INSTANCE.loadAvatarSafely(PersonalProfileActivity.this, avatarUrl, txImg, R.mipmap.tx_holder);
                    }
                } else {
                    showToast(JsonUtils.getErrorMessage(json));
                }
            }

            @Override
            public void onFailure(String errorMsg, Throwable throwable) {
                loadingTv.setVisibility(View.GONE);
                ToastUtils.showDefaultToast(context, errorMsg);
            }
        });
    }

    /**
     * Resolves the image Uri to a file and uploads it with the current avatarUrl and user code. On
     * status "200" it refetches the profile so avatarUrl and the cache pick up the new image, and
     * posts updataCourse.
     */
    private void uploadAvatar(Uri data) {
        File f = FileUtils.getFileFromUri(data, this);
        String usrId = PreferenceHelper.getInstance(context).getString("yhdm", "");
        String avatarPath = f.getAbsolutePath();

        HttpHelper.INSTANCE.uploadAvatar(ApiEndpoints.savePersonalInfoUrl, avatarPath, avatarUrl, usrId, new HttpHelper.Callback2() {
            @Override
            public void onSuccess2(Object object) {
                // A null response counts as a failure; otherwise any status but "200" shows the
                // response's error field.
                if (object == null) {
                    ToastUtils.showToast("操作失败！");
                    return;
                }
                String status = JsonUtils.getString(object.toString(), "status");
                if (status.equals("200")) {
                    ToastUtils.showToast("修改成功!");
                    fetchPersonInfo();
                    EventBus.getDefault().post(getResources().getString(R.string.updataCourse));
                    return;
                }
                String error = JsonUtils.getString(object.toString(), "error");
                ToastUtils.showToast(error);
            }

            @Override
            public void onFailure(String errorMsg, Throwable throwable) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }


    /**
     * EasyPermissions then calls onPermissionsGranted or onPermissionsDenied with the same request
     * code, 0 or 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Starts the system crop activity for a 1:1 crop scaled to 200 by 200, written to a new
     * timestamped file under bjgxyzkcgx on external storage; the result arrives as request code 3.
     */
    public void cropImage(Uri uri) {
        // If storage is not mounted, no new file is made and the crop still starts with the
        // earlier cropOutputUri.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String SavePath = Environment.getExternalStorageDirectory().getPath();
            String path = SavePath + File.separator + "bjgxyzkcgx";
            File dir = new File(path);
            if (!dir.exists()) {
                //创建文件夹
                if (!dir.mkdirs()) {
                    Log.e("TAG", "文件夹创建失败");
                } else {
                    Log.e("TAG", "文件夹创建成功");
                }
            }
            //保存到指定文件夹，文件名为时间戳.jpg
            cropOutputUri = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        // These flags grant the crop activity access to the input Uri, a FileProvider content Uri
        // when it comes from the camera.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT, the image is written to the file rather than
        // returned as a Bitmap, so case 3 reads cropOutputUri instead of the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        //输出图片为PNG
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        startActivityForResult(intent, 3);
    }

    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Holds the avatar popup's buttons; the constructor binds them, so they can be used as soon as
     * it returns.
     */
    static class ViewHolder {
        @BindView(R.id.icon_btn_camera)
        Button iconBtnCamera;
        @BindView(R.id.icon_btn_select)
        Button iconBtnSelect;
        @BindView(R.id.icon_btn_cancel)
        Button iconBtnCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the gender popup's buttons, bound in the constructor like ViewHolder.
     */
    static class ViewHolder2 {
        @BindView(R.id.icon_btn_male)
        Button iconMale;
        @BindView(R.id.icon_btn_female)
        Button iconFemale;
        @BindView(R.id.icon_btn_cancel)
        Button iconBtnCancel;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Asks a camera app to write the full photo to a timestamped file in bjgxyzkcgx on external
     * storage, creating the folder if needed, and stores the name in photoFileName for case 1.
     */
    private void openCamera() {
        // create Intent to take a picture and return control to the calling application
        String fileName = System.currentTimeMillis() + "icon.jpg"; // 照片命名
        File out = new File(Environment.getExternalStorageDirectory() + File.separator + "bjgxyzkcgx", fileName);
        out.getParentFile().mkdirs();
        photoFileName = fileName;
        Intent intent;
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.tallefen.bjgxyzkcgx.fileProvider", out);

        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            uri = Uri.fromFile(out);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // start the image capture Intent
        // 启动带有拍摄照片意图的activity 执行完成之后返回该应用程序
        startActivityForResult(intent, 1);
    }

    /**
     * Routes results by request code: 1001 name, 0 gallery pick, 1 camera photo, 2 image shown and
     * uploaded as returned, 3 crop output, 4 school. Only RESULT_OK results reach that switch;
     * gallery and camera both go through cropImage, whose result shows and uploads the image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                //修改姓名
                setXmMc.setText(data.getStringExtra("name"));
                if (!profileUnchanged()) {
                    saveBtn.setVisibility(View.VISIBLE);
                } else {
                    saveBtn.setVisibility(View.GONE);
                }
            } else {
                switch (requestCode) {
                    case 0:
                        // A pick result with no Intent throws NullPointerException, which is
                        // caught, so nothing is cropped.
                        try {
                            cropImage(data.getData());
                        } catch (NullPointerException e) {
                            e.printStackTrace();   //data为空
                        }
                        break;
                    case 1:
                        // Rebuilt from the same folder and photoFileName as openCamera, then
                        // wrapped in a FileProvider Uri on every API level.
                        String photoPath = Environment.getExternalStorageDirectory() + "/bjgxyzkcgx/" + photoFileName;
                        File photoFile = new File(photoPath);
                        cropImage(FileProvider.getUriForFile(context, "com.tallefen.bjgxyzkcgx.fileProvider", photoFile));
                        break;
                    case 2:
                        txImg.setImageURI(data.getData());
                        uploadAvatar(data.getData());
                        break;
                    case 3:
                        txImg.setImageURI(cropOutputUri);
                        uploadAvatar(cropOutputUri);
                        break;

                    case 4://选择学校
                        if(data!=null){
                            PersonInfo.XxlistBean bean = (PersonInfo.XxlistBean)data.getSerializableExtra("school");
                            if(bean!=null){
                                setSchoolMc.setText(bean.getXXMC());
                                setSchoolMc.setTag(bean.getXXDM());
                                if(profileUnchanged()){
                                    saveBtn.setVisibility(View.GONE);
                                }else{
                                    saveBtn.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                }
            }
        }
        // Checked whatever the resultCode: coming back from the app settings screen without both
        // permissions closes the activity.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                finish();
            }
        }
    }

    /**
     * The request code doubles as the permission request code, so after a grant
     * onPermissionsGranted knows whether to open the camera (1) or the gallery (0).
     */
    private void openImageSource(int requestCode) {
        if (EasyPermissions.hasPermissions(context, permissions)) {
            if (requestCode == 1) {
                openCamera();
            } else if (requestCode == 0) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // resolveActivity returns null when no app handles ACTION_PICK for images, and a
                // toast is shown instead.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(context, "未找到图片查看器", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            EasyPermissions.requestPermissions(this, "需要本地权限！", requestCode, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 1) {
            openCamera();
        } else if (requestCode == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivityForResult(intent, 0);
            } else {
                Toast.makeText(context, "未找到图片查看器", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_profile;
    }
}
