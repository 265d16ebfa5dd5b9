/*
 * Wraps the OkGo client for this app's HTTP calls: GET and POST with string parameters, multipart
 * uploads of images, files and voice recordings, and file downloads. Every request routes its
 * outcome to handleError, handleSuccess or handleFileSuccess. These log the URL and parameters
 * under the "okhttp" tag and then report to a Callback2. String requests hand onSuccess2 the
 * response body as a String, and downloads hand it a File, so callers of the raw Callback2 must
 * cast to match. The single INSTANCE holds no fields; the only shared state is OkGo's global
 * client and the tags that cancel matches.
 */
package com.tallefen.bjgxyzkcgx.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallefen.api.ApiEndpoints;
import com.tallefen.bjgxyzkcgx.db.bean.TalkMessage;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.module.message.adapter.TalkMessageAdapter;
import com.tallefen.bjgxyzkcgx.utils.BitmapUtils;
import com.tallefen.bjgxyzkcgx.utils.FileUtils;
import com.tallefen.bjgxyzkcgx.utils.JsonUtils;
import com.tallefen.bjgxyzkcgx.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum  HttpHelper {

    INSTANCE;

    /**
     * Used as a raw type throughout, so T is whatever the request produces: a String body for
     * string requests, a File for downloads. onFailure receives a user-facing message and the
     * exception, which can be null.
     */
    public interface Callback2<T> {
        void onSuccess2(T t);
        void onFailure(String errorMsg, Throwable e);
    }

    /**
     * Goes through doGet, which tags the request with context, so cancel can drop it when the same
     * Activity is passed.
     */
    public void get(Context context, String url, Map<String, String> params, Callback2 callback)
    {
        doGet(context, url,  params, true, callback);
    }

    public void post(Context context, String url, Map<String, String> params, Callback2 callback)
    {
        doPost(context, url, params, callback);
    }

    private void doPost(Context context, final String url, final Map<String, String> params, final Callback2 callback)
    {
        // The map becomes form fields of the POST. The same map is passed to the handlers only so
        // they can print it.
        PostRequest<String> postRequest = OkGo.<String>post(url).params(params);

        // Tagging with context lets cancel(activity) stop this request when that Activity is
        // given.
        postRequest.tag(context).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                handleSuccess(response.body(), url, callback, params);
            }

            @Override
            public void onError(Response<String> response) {

                handleError(response.getException(), url, params, callback);
            }
        });
    }

    /**
     * Cancels requests on OkGo's shared client whose tag equals activity. get, post and uploadFile
     * set such a tag. The downloads are tagged with INSTANCE, so this call does not match them.
     */
    public void cancel(Activity activity)
    {
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), activity);
    }



    private void doGet(Context context, final String url, final Map<String, String> params, boolean hasCache, final Callback2 callback )
    {
        // For a GET, OkGo sends these parameters in the URL's query string.
        GetRequest<String> getRequest = OkGo.<String>get(url).params(params);
        getRequest.tag(context);


        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                handleSuccess(response.body(), url, callback, params);
            }

            @Override
            public void onError(Response<String> response) {

                handleError(response.getException(), url, params, callback);
            }
        });


    }

    /**
     * Logs one block with the URL and parameters, then picks the message for onFailure. A null
     * exception, or a message containing "No address associated", gets the network-connection
     * text; any other message is appended to the server-error text. params must be non-null,
     * because toString is called on it.
     */
    private void handleError( Throwable exception, final String url, final Map<String, String> params, final Callback2 callback )
    {
        String message = exception == null ? null : exception.getMessage();
        StringBuilder stringBuilder = new StringBuilder();
        // HashMap.toString gives "{a=1, b=2}", and replacing ", " turns it into "{a=1&b=2}". A
        // value that itself contains ", " is rewritten too, so the line only approximates the
        // request.
        stringBuilder.append(
                "*--------------------------------- response end error ---------------------------------------*\n")
                .append("requestUrl= ")
                .append(url + "\n").append("requestParams= ").append(
                params.toString().replaceAll(", ", "&") + "\n")
                .append("isSuccess = 请求错误  " + message + "\n\n\n");

        LogUtils.log("okhttp:" ,stringBuilder.toString());
        // The two blank entries separate this block from the next request's log.
        LogUtils.log("okhttp:" ," ");
        LogUtils.log("okhttp:" ," ");


        // Without this early return a null exception would reach the else branch and produce the
        // server-error text followed by "null". Here it gets the network text instead.
        if( exception == null )
        {
            callback.onFailure("网络连接失败，请检查您的网络连接",exception);
            return;
        }

        if( message != null && message.contains("No address associated") )
        {
            callback.onFailure("网络连接失败，请检查您的网络连接",exception);

        }else{
            callback.onFailure("服务器连接异常：" + message, exception);

        }
    }

    /**
     * Splits msg into pieces of 2001 minus the tag length. With tag "okhttp" (6 characters) each
     * piece is 1995 characters, so a 4000-character message logs as 1995, 1995 and 10. When the
     * length is an exact multiple, the final call logs an empty string.
     */
    public static void log(String tag, String msg) { //信息太长,分段打印
        int max_str_length = 2001 - tag.length();
        while (msg.length() > max_str_length) {
            LogUtils.log(tag, msg.substring(0, max_str_length));
            msg = msg.substring(max_str_length);
        }
        //剩余部分
        LogUtils.log(tag, msg);
    }

    /**
     * Builds the same header as handleError. For a non-null body it prints through log, so long
     * responses are split into pieces, and then passes the raw body to onSuccess2 as a String.
     */
    private void handleSuccess(final String result, final String url, final Callback2 callback, final Map<String, String> params ) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(
                "*--------------------------------- response end success ---------------------------------------*\n");
        stringBuilder.append("requestUrl= ");
        stringBuilder.append(url + "\n");
        stringBuilder.append("requestParams= ");
        stringBuilder.append(params.toString().replaceAll(", ", "&") + "\n");
        if (result == null) {
            stringBuilder.append("isSuccess = 请求成功 数据返回null").append(
                    "response=" + result);
        } else {
            JsonUtils.getString(result, "status");
            //http请求返回提示信息过大
            log("okhttp", stringBuilder.append("isSuccess = 请求成功 数据返回正常\n").append("response=" + result).toString());

            LogUtils.log("okhttp:" ," ");
            LogUtils.log("okhttp:" ," ");

            // Runs only after logging has finished, so the log block always comes before whatever
            // the callback does.
            callback.onSuccess2(result);



        }
    }

    /**
     * For a non-null File it passes the File itself to onSuccess2 and then logs its absolute path.
     * The parameters are not logged, because downloads have none.
     */
    private void handleFileSuccess(final File result, final String url, final Callback2 callback ) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(
                "*--------------------------------- response end success ---------------------------------------*\n");
        stringBuilder.append("requestUrl= ");
        stringBuilder.append(url + "\n");

        if (result == null) {
            stringBuilder.append("isSuccess = 请求成功 数据返回null");
        } else {

            callback.onSuccess2(result);
            stringBuilder.append(
                    "filePath = " + result.getAbsolutePath());
            LogUtils.log("okhttp:" ,stringBuilder.toString());
            LogUtils.log("okhttp:" ," ");
            LogUtils.log("okhttp:" ," ");


        }
    }

    /**
     * Each Uri is turned into a File through FileUtils, and every image goes under the same key
     * "tztp1" with its own file name. The params map stays empty, so the log shows {} rather than
     * the fields sent. The request is not tagged, so cancel() cannot stop it.
     */
    public void submitFeedback(Activity activity, List<Uri> uploadImgPaths, String userId, String wzfkContent, final HttpHelper.Callback2 callback) {

        final Map<String, String> params = new HashMap<>();

        PostRequest postRequest = OkGo.<String>post(ApiEndpoints.saveFeedbackUrl);
        for( int i = 0; i < uploadImgPaths.size(); i++ )
        {
            File file = FileUtils.uriToFile( uploadImgPaths.get(i), activity) ;
            postRequest.params("tztp1" ,  file , file.getName()) ;
        }
        // The user and content fields go after the image parts. With an empty Uri list the request
        // carries only these two fields.
        postRequest
                .params("yhdm" , userId)
                .params("fknr" , wzfkContent)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        handleSuccess(response.body(), ApiEndpoints.saveFeedbackUrl, callback, params);

                    }

                    @Override
                    public void onError(Response<String> response) {

                        handleError(response.getException(), ApiEndpoints.saveFeedbackUrl, params, callback);
                    }
                });
    }

    /**
     * Posts a multipart note with each path attached as a File under image1. The map filled below
     * is what the success and failure logs print; the request's own fields are set in the chain
     * that follows.
     */
    public void submitWorkPost(Activity activity, List<String> uploadImgPaths, String userId,  String taskTitle, String workTags, String noteTitle, String noteContent, final HttpHelper.Callback2 callback) {

        final Map<String, String> params = new HashMap<>();

        PostRequest postRequest = OkGo.<String>post(ApiEndpoints.saveClassUrl);
        for( int i = 0; i < uploadImgPaths.size(); i++ )
        {
            // new File does not check that the path exists, so a bad path only shows up once OkGo
            // reads the file for the upload.
            File file = new File(uploadImgPaths.get(i));
            postRequest.params("image1" ,  file , file.getName()) ;
        }
        params.put("yhdm" ,userId);
        params.put("bjbt", noteTitle);
        params.put("bjnr", noteContent);
        params.put("kcdm", "");
        params.put("zjdm", "");

        // kcdm and zjdm are the course and chapter the note is written in (null: none).
        postRequest
                .params("yhdm" , userId)
                .params("bjbt" , noteTitle)
                .params("bjnr" , noteContent)
                .params("kcdm" , taskTitle)
                .params("zjdm" , workTags)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        handleSuccess(response.body(), ApiEndpoints.saveClassUrl, callback, params);

                    }

                    @Override
                    public void onError(Response<String> response) {

                        handleError(response.getException(), ApiEndpoints.saveClassUrl, params, callback);
                    }
                });
    }

    /**
     * Same pattern as submitFeedback, but it takes plain file paths. Images go under tztp1, and
     * the title and body go as dtbt and dtnr. The request is not tagged, and the log prints {} for
     * the parameters.
     */
    public void submitQuestion(Activity activity, List<String> uploadImgPaths, String userId, String wdbt, String wdnr, final HttpHelper.Callback2 callback) {
        final Map<String, String> params = new HashMap<>();

        PostRequest postRequest = OkGo.<String>post(ApiEndpoints.savePostUrl);
        for( int i = 0; i < uploadImgPaths.size(); i++ )
        {
            File file = new File(uploadImgPaths.get(i));
            postRequest.params("tztp1" ,  file , file.getName()) ;
        }
        postRequest
                .params("yhdm" , userId)
                .params("dtbt" , wdbt)
                .params("dtnr" , wdnr)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        handleSuccess(response.body(), ApiEndpoints.savePostUrl, callback, params);

                    }

                    @Override
                    public void onError(Response<String> response) {

                        handleError(response.getException(), ApiEndpoints.savePostUrl, params, callback);
                    }
                });
    }

    /**
     * Images go under image1, as in submitWorkPost. The request is not tagged, and because params
     * stays empty the log prints {}.
     */
    public void submitInquiry(Activity activity, List<String> uploadImgPaths, String userId, String courseId, String courseChapterId, String wdnr, final HttpHelper.Callback2 callback) {

        final Map<String, String> params = new HashMap<>();

        PostRequest postRequest = OkGo.<String>post(ApiEndpoints.saveNewQuestionUrl);
        for( int i = 0; i < uploadImgPaths.size(); i++ )
        {
            File file = new File(uploadImgPaths.get(i));
            postRequest.params("image1" ,  file , file.getName()) ;
        }
        postRequest
                .params("yhdm" , userId)
                .params("kcdm" , courseId)
                .params("wdbt" , courseChapterId)
                .params("wdnr" , wdnr)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        handleSuccess(response.body(), ApiEndpoints.saveNewQuestionUrl, callback, params);

                    }

                    @Override
                    public void onError(Response<String> response) {

                        handleError(response.getException(), ApiEndpoints.saveNewQuestionUrl, params, callback);
                    }
                });
    }

    /**
     * Sends one file as txzp, the other profile fields as empty strings, and oldAvatarUrl as yyhzp.
     * The request is not tagged, so cancel() does not stop it.
     */
    public void uploadAvatar(final String url, String filePath, String oldAvatarUrl, String userId, final HttpHelper.Callback2 callback) {
        final Map<String, String> params = new HashMap<>();
        File file = new File(filePath);

        // params(params) adds nothing, since the map is empty; the map is there so the handlers
        // have something to print.
        OkGo .<String>post(url).params(params)
                .params("txzp" , file )
                .params("xm" ,  "" )
                .params("xb" , "")
                .params("csrq" , "")
                .params("ssxx" , "")
                .params("yhjj" , "")
                .params("yhdm" , userId)
                .params("yhzp" , "")
                .params("yyhzp" , oldAvatarUrl)

                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        // filePath is logged under tag "dana" on both outcomes, before the shared
                        // handler runs.
                        LogUtils.log("dana", "图片上传地址：" + filePath);

                        handleSuccess(response.body(), url, callback, params);

                    }

                    @Override
                    public void onError(Response<String> response) {

                        LogUtils.log("dana", "图片上传地址：" + filePath);
                        handleError(response.getException(), url, params, callback);
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // Progress goes only to standard output; no view is updated.
                        System.out.println("jindu:" + progress);
                    }
                });
    }

    /**
     * Posts one file as wpwj together with the user id. It is tagged with activity, so
     * cancel(activity) stops it. progressBar must be non-null, because uploadProgress calls it
     * without a check.
     */
    public void uploadFile(Activity activity, String url, String filePath, String userId, ProgressBar progressBar, final HttpHelper.Callback2 callback) {
        final Map<String, String> params = new HashMap<>();
        File file = new File(filePath);


        PostRequest postRequest = OkGo .<String>post(url)
                .params("yhdm" , userId)
                .params("wpwj" , file )
        .tag(activity);
                postRequest.execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        LogUtils.log("dana", "文件上传地址：" + filePath);

                        handleSuccess(response.body(), url, callback, params);

                    }

                    @Override
                    public void onError(Response<String> response) {

                        LogUtils.log("dana", "文件上传地址：" + filePath);
                        handleError(response.getException(), url, params, callback);
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // 这里回调上传进度
                        int percent = BitmapUtils.percent(progress.currentSize,progress.totalSize );
                        // The bar receives whatever BitmapUtils.percent returns for the current
                        // and total sizes.
                        progressBar.setProgress(percent);
                    }
                });
    }


    /**
     * Saves to the FileCallback default location. Success reaches callback through onSuccess2,
     * and a failed download calls onFailure.
     */
    public void downloadFile(final String url, final HttpHelper.Callback2 callback) {

        // Tagged with INSTANCE rather than an Activity, so cancel(activity) leaves this download
        // running.
        GetRequest<File> getRequest = OkGo.<File>get(url).tag(this);
        getRequest.execute(new FileCallback() {

            @Override
            public void onError(Response<File> response) {
                handleError(response.getException(), url, new HashMap<String, String>(), callback);
            }


            @Override
            public void onSuccess(Response<File> response) {

                handleFileSuccess(response.body(), url, callback);

            }

            // Progress is ignored; only the final File or the error is reported.
            @Override
            public void downloadProgress(Progress progress) {


            }


        });
    }

    /**
     * Saves as fileDir/fileName and shows the percentage in both views. As with downloadFile, a
     * failure calls onFailure.
     */
    public void downloadWithProgress(final String url, String fileDir, String fileName, ProgressBar progressBar, TextView textView, final HttpHelper.Callback2 callback)
    {
        // Tagged with INSTANCE, like downloadFile, so cancel(activity) does not match it.
        GetRequest<File> getRequest = OkGo.<File>get(url).tag(this);
        // Passing fileDir and fileName makes FileCallback write to that location instead of its
        // default.
        getRequest.execute(new FileCallback(fileDir, fileName) {

                                                    @Override
                                                    public void onError(Response<File> response) {
                                                        handleError(response.getException(), url, new HashMap<String, String>(), callback);
                                                    }

                                                    @Override
                                                    public void onSuccess(Response<File> response) {

                                                        handleFileSuccess(response.body(), url, callback);

                                                    }

                                                    @Override
                                                    public void downloadProgress(Progress progress) {
                                                        // Each progress event updates both views. The two
                                                        // Log.e lines then print the raw total and current
                                                        // sizes.
                                                        int percent = BitmapUtils.percent(progress.currentSize,progress.totalSize );
                                                        progressBar.setProgress(percent);
                                                        textView.setText(percent + "%");
                                                        Log.e("Download file", "totalSize: "+progress.totalSize);
                                                        Log.e("Download file", "downloadProgress: "+progress.currentSize);
                                                    }

                                                }
        );
    }

    /**
     * Works like downloadWithProgress without any views. It saves to fileDir/fileName and reports
     * only the final File or the error, under the INSTANCE tag.
     */
    public void downloadFileTo(final String url,String fileDir, final String fileName, final HttpHelper.Callback2 callback) {

        GetRequest<File> getRequest = OkGo.<File>get(url).tag(this);
        getRequest.execute(new FileCallback(fileDir, fileName) {

            @Override
            public void onError(Response<File> response) {
                handleError(response.getException(), url, new HashMap<String, String>(), callback);
            }


            @Override
            public void onSuccess(Response<File> response) {

                handleFileSuccess(response.body(), url, callback);

            }

            @Override
            public void downloadProgress(Progress progress) {


            }


        });

    }

    /**
     * Uploads one chat image as ltwj. It writes progress into message as "N%" and refreshes the
     * adapter row at position, so position must still be that message's row when the callbacks
     * run. The request is not tagged.
     */
    public void uploadChatImage(final String url, String filePath, final TalkMessage message, final int position, final TalkMessageAdapter adapter,final HttpHelper.Callback2 callback) {
        final Map<String, String> params = new HashMap<>();
        File file = new File(filePath);



        final PostRequest postRequest = OkGo.<String>post(url)
                .params("ltwj", file);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                LogUtils.log("progress===dana","图片上传地址：" + filePath);

                // Progress here is not capped, so the row may already read 100% during upload.
                // Success then sets it to 100% again before the callback runs.
                message.setUpdateProgress("100%");
                adapter.notifyItemChanged(position);
                handleSuccess(response.body(), url, callback, params);

            }

            @Override
            public void onError(Response<String> response) {

                LogUtils.log("dana", "图片上传地址：" + filePath);
                // The row keeps the last progress text; onError does not reset it.
                handleError(response.getException(), url, params, callback);
            }

            @Override
            public void uploadProgress(Progress progress) {
                // 这里回调上传进度
                int percent = BitmapUtils.percent(progress.currentSize, progress.totalSize);
                message.setUpdateProgress(percent + "%" );

                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Same flow as uploadChatImage, but the file goes under lttp, and the row shows at most 99%
     * until the server replies.
     */
    public void uploadChatMedia(final String url, String filePath, final TalkMessage message, final int position, final TalkMessageAdapter adapter, Callback2 callback) {

        final Map<String, String> params = new HashMap<>();
        File file = new File(filePath);



        final PostRequest postRequest = OkGo.<String>post(url)
                .params("lttp", file);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                LogUtils.log("progress===dana","图片上传地址：" + filePath);

                message.setUpdateProgress("100%");
                adapter.notifyItemChanged(position);
                handleSuccess(response.body(), url, callback, params);

            }

            @Override
            public void onError(Response<String> response) {

                LogUtils.log("dana", "图片上传地址：" + filePath);
                handleError(response.getException(), url, params, callback);
            }

            @Override
            public void uploadProgress(Progress progress) {
                // 这里回调上传进度
                int percent = BitmapUtils.percent(progress.currentSize, progress.totalSize);
                // Example: a percent of 100 gives "100%", which is rewritten to "99%", while 57
                // stays "57%".
                String percentText = percent + "%";
                System.out.println("progress===" + progress);
                // 上传中最多显示99%，100%在onSuccess中设置
                if(percentText.equals("100%")) {
                  percentText = "99%";
                }
                // Each progress event refreshes the row at position, so the adapter redraws it
                // once per event.
                message.setUpdateProgress(percentText );

                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Posts a local recording as ltyy to the fixed saveVoiceRecordUrl. There is no tag and no
     * progress handling, so neither cancel nor any view tracks it.
     */
    public void uploadVoice(String voiceLocalPath, Callback2 callback)
    {
        final Map<String, String> params = new HashMap<>();
        File file = new File(voiceLocalPath);
        final PostRequest postRequest = OkGo.<String>post(ApiEndpoints.saveVoiceRecordUrl)
                .params("ltyy", file);
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                LogUtils.log("progress===dana","语音本地路径：" + voiceLocalPath);

                handleSuccess(response.body(), ApiEndpoints.saveVoiceRecordUrl, callback, params);

            }

            @Override
            public void onError(Response<String> response) {

                LogUtils.log("dana", "语音本地路径：" + voiceLocalPath);
                handleError(response.getException(), ApiEndpoints.saveVoiceRecordUrl, params, callback);
            }

            @Override
            public void uploadProgress(Progress progress) {
            }
        });

    }

    /**
     * Adds every image under the same key jdtp without an explicit file name. An empty list posts
     * a request with no fields. The request is not tagged.
     */
    public void uploadCourseImages(final String url, List<ImageInfo> imagePathList, final HttpHelper.Callback2 callback) {

        final Map<String, String> params = new HashMap<>();

        PostRequest postRequest = OkGo.<String>post(url);
        for( int i = 0; i < imagePathList.size(); i++ )
        {
            File file = new File(imagePathList.get(i).getPath());
            postRequest.params("jdtp" ,  file ) ;
        }
        postRequest
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        handleSuccess(response.body(), url, callback, params);

                    }

                    @Override
                    public void onError(Response<String> response) {

                        handleError(response.getException(), url, params, callback);
                    }
                });

    }
}
