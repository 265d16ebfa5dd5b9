/*
 * Renders a scrollable list of course questions (single choice, multiple choice, true/false,
 * fill-in-the-blank and written answer), either as editable inputs or as a marked review with the
 * correct answer and an analysis block. Each row is bound in convert, which picks the layout by
 * item type and restores the student's earlier answer from answerMaps; setAnswers fills answerMaps
 * and setAnswerMode chooses which key is read from it. One AudioPlayerHelper is shared across all
 * rows for attachment playback. Written-answer rows open a bottom popup that leads to the camera
 * or an image picker launched on the host activity.
 */
package com.tallefen.app.module.course.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.media.Navigator;
import com.tallefen.bjgxyzkcgx.module.course.bean.ImageInfo;
import com.tallefen.bjgxyzkcgx.module.course.bean.KcQuestion;
import com.tallefen.bjgxyzkcgx.module.course.bean.SingleQuestion;
import com.tallefen.bjgxyzkcgx.module.course.ui.LearningActivity;
import com.tallefen.bjgxyzkcgx.module.course.ui.TestViewActivity;
import com.tallefen.bjgxyzkcgx.utils.AudioPlayerHelper;
import com.tallefen.bjgxyzkcgx.utils.GlideImageEngine;
import com.tallefen.bjgxyzkcgx.utils.HtmlImageGetter;
import com.tallefen.bjgxyzkcgx.utils.HtmlImageParser;
import com.tallefen.bjgxyzkcgx.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Multi-type list adapter over KcQuestion rows that also acts as the click listener for the three
 * buttons of the image popup.
 */
public class QuestionAdapter extends BaseMultiItemQuickAdapter<KcQuestion, BaseViewHolder> implements View.OnClickListener {

    /**
     * Host activity, used to launch pickers, the camera and navigation, and to reach the input
     * method service.
     */
    private Activity activity;
    private List<KcQuestion> questions;
    /**
     * Parsed answer records, one map per question; stays null until setAnswers runs, and
     * findAnswer then returns an empty string.
     */
    private List<HashMap<String, String>> answerMaps;
    /**
     * The single player shared by every row; its bound views move to whichever row's play button
     * was pressed last.
     */
    private AudioPlayerHelper player;
    private PopupWindow popupWindow;
    private ArrayList<AudioPlayerHelper> audioPlayers = new ArrayList<>();
    /**
     * Selects the map key used for stored answers: "0", "3" and "2" each map to a key, and any
     * other value, including this empty default, leaves the key empty.
     */
    private String answerMode = "";
    /**
     * Image adapter of the written-answer row whose image cell was tapped most recently, exposed
     * through getImageAdapter.
     */
    private ImageAdapter2 imageAdapter;
    /**
     * Indexed in parallel with answerMaps by setAnswers, so it needs at least one entry per answer
     * record; fillImageInfos adds one empty entry per question.
     */
    public List<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * Layout position of the question whose image cell was last tapped to add or browse images.
     */
    public int pendingPosition = 0;
    /**
     * Storage and camera permissions checked together before any image is picked or captured.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Registers one layout per question type; single and multiple choice share the same layout and
     * differ only in the option item layout chosen in convert.
     */
    public QuestionAdapter(List<KcQuestion> data, Activity activity) {
        super(data);
        this.questions = data;
        this.activity = activity;
        addItemType(KcQuestion.kcque_type_single, R.layout.que_recycler);
        addItemType(KcQuestion.kcque_type_duo, R.layout.que_recycler);
        addItemType(KcQuestion.kcque_type_space, R.layout.que_tk_recycler);
        addItemType(KcQuestion.kcque_type_tof, R.layout.que_tof);
        addItemType(KcQuestion.kcque_type_answer, R.layout.que_jianda);
        // The player is built once over the whole question list, so all rows play through it.
        player = new AudioPlayerHelper(data);
    }


    /**
     * Binds one row: attachment, question text, then a type-specific body that is editable when
     * getSftj() is "0" and shows marking plus analysis otherwise. Every visibility, listener and
     * selection set here must be reset for each bind, since the holder can carry state from
     * another question.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final KcQuestion item) {
        LinearLayout jx_ll = helper.getView(R.id.jx_ll);
        TextView jx_nr = helper.getView(R.id.jx_nr);
        TextView jx_title = helper.getView(R.id.jx_title);
        TextView fj_text = helper.getView(R.id.fj_text);
        View voice_layout = helper.getView(R.id.voice_layout);
        // Hidden first because showAnalysis only ever turns it on, and a recycled holder may still
        // show another question's analysis.
        jx_ll.setVisibility(View.GONE);

        //如果题目附件不为空
        if (item.getSplj() != null && !item.getSplj().trim().equals("")) {
            // Attachments ending in ".mp4" open a video screen; any other non-blank path is
            // treated as audio and gets the inline player controls.
            if (item.getSplj().endsWith(".mp4")) {
                fj_text.setVisibility(View.VISIBLE);
                voice_layout.setVisibility(View.GONE);
                fj_text.setText("[观看视频]");
                fj_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openQuestionVideo(activity, item.getSplj(), null, null);
                    }
                });
            } else {
                fj_text.setVisibility(View.GONE);
                voice_layout.setVisibility(View.VISIBLE);
                final ImageView playButton = voice_layout.findViewById(R.id.play_btn);
                final SeekBar seekBar = voice_layout.findViewById(R.id.seekbar);
                final TextView playtime = voice_layout.findViewById(R.id.playtime);
                final TextView alltime = voice_layout.findViewById(R.id.alltime);
                // The seek bar stays disabled until this row becomes the player's bound row.
                seekBar.setEnabled(false);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Attachments flagged as not enabled only show a toast and never reach the
                        // player.
                        if (!item.isSpljIsEnable()) {
                            ToastUtils.showDefaultToast(activity, "无效的资源文件！");
                        } else {
                            // Same button as the one currently bound means this row already owns
                            // the player, so the tap toggles between pause and play.
                            if (playButton == player.getPlayButton()) {
                                if (player.getMediaPlayer().isPlaying()) {
                                    player.getMediaPlayer().pause();
                                    playButton.setImageResource(R.mipmap.blueplay);
                                } else {
                                    player.play();
                                    playButton.setImageResource(R.mipmap.bluestop);
                                }
                            } else {
                                // Another row owned the player: its seek bar, time text and button
                                // are reset to the stopped state before the views are rebound
                                // here.
                                if (player.getSeekBar() != null) {
                                    player.setPlaying(false);
                                    player.getSeekBar().setProgress(0);
                                    player.getSeekBar().setEnabled(false);
                                    player.getPlayTimeView().setText("00:00");
                                    player.getPlayButton().setImageResource(R.mipmap.blueplay);
                                    player.setSeekBar(null);
                                }
                                playButton.setImageResource(R.mipmap.bluestop);
                                // Source, playing flag and views must be set before play(), which
                                // runs against whatever was bound last.
                                player.setSource(item.getSplj());
                                player.setPlaying(true);
                                player.bindViews(playButton, seekBar, playtime, alltime);
                                player.getSeekBar().setEnabled(true);
                                player.play();
                            }
                        }
                    }
                });
            }
        } else {
            fj_text.setVisibility(View.GONE);
            voice_layout.setVisibility(View.GONE);
        }

        //查找作答:
        String answer = findAnswer(item.getQue_id());

        // Question number is the 1-based layout position; for position 0 the text starts with
        // three full-width spaces followed by "1.", with "<br>" and "<p>" tags stripped from the
        // body.
        String bh = (helper.getLayoutPosition() + 1) + ".";
        String tg = "　　　";
        tg += bh;
        tg += (item.getQue_tg().replaceAll("<br>", "")
                .replaceAll("<p\\s*/?>", "")
                .replaceAll("<img", "<img"));
        // Parsed as HTML, with images loaded through a getter tied to the question text view.
        final Spanned span = Html.fromHtml(tg,
                new HtmlImageGetter((TextView) helper.getView(R.id.tg_tv), activity, true), null);
        // The view type comes from the item's registered type, so each case handles exactly one
        // layout.
        switch (helper.getItemViewType()) {
            case KcQuestion.kcque_type_single:
                helper.setText(R.id.type, "单选题")
                        .setText(R.id.tg_tv, span);
                final RecyclerView singleRcl = helper.getView(R.id.que_recycler);
                singleRcl.setFocusableInTouchMode(false);
                singleRcl.setFocusable(false);
                singleRcl.setHasFixedSize(true);
                singleRcl.setLayoutManager(new LinearLayoutManager(mContext));
                // Each option string becomes an unselected SingleQuestion in a fresh nested
                // adapter built on every bind.
                final QuestionOptionAdapter singleAdapter = new QuestionOptionAdapter(mContext, R.layout.item_single_que);
                List<String> options = item.getQue_xxs();
                List<SingleQuestion> singleQuestions = new ArrayList<>();
                for (int i = 0; i < options.size(); i++) {
                    SingleQuestion sq = new SingleQuestion(options.get(i), false, "");
                    singleQuestions.add(sq);
                }
                singleRcl.setAdapter(singleAdapter);
                singleAdapter.addData(singleQuestions);
                // Editable branch: taps select exactly one option, clearing every other one first.
                if (item.getSftj().equals("0")) {
                    singleAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            for (SingleQuestion sq : singleAdapter.getData()) {
                                sq.setSelected(false);
                            }
                            singleAdapter.getData().get(position).setSelected(true);
                            singleAdapter.notifyDataSetChanged();
                        }
                    });
                    // The stored answer is a 1-based option index, so "2" selects the second
                    // option; a non-numeric value throws NumberFormatException and an out-of-range
                    // index throws IndexOutOfBoundsException.
                    if (answer != null && !answer.equals("")) {
                        singleAdapter.getData().get(Integer.parseInt(answer) - 1).setSelected(true);
                    }
                } else {
                    // Review branch: the student's letter answer is turned into digits so the
                    // option adapter can compare it with the correct answer, for example "AC"
                    // becomes "13".
                    String zqanswer = item.getQue_zqda();
                    String xszq = item.getXsda();
                    xszq = toNumericAnswer(xszq);
                    singleAdapter.setUserAnswer(xszq);
                    singleAdapter.setRightAnswer(zqanswer);
                    singleAdapter.notifyDataSetChanged();
                    showAnalysis(item, jx_ll, jx_nr, jx_title);
                }
                break;
            case KcQuestion.kcque_type_duo:
                helper.setText(R.id.type, "多选题")
                        .setText(R.id.tg_tv, span);
                final RecyclerView manyRcl = helper.getView(R.id.que_recycler);
                manyRcl.setFocusableInTouchMode(false);
                manyRcl.setFocusable(false);
                manyRcl.setHasFixedSize(true);
                manyRcl.setLayoutManager(new LinearLayoutManager(mContext));
                final QuestionOptionAdapter manyAdapter = new QuestionOptionAdapter(mContext, R.layout.item_many_que);
                List<String> manyOptions = item.getQue_xxs();
                List<SingleQuestion> manyQuestions = new ArrayList<>();
                for (int i = 0; i < manyOptions.size(); i++) {
                    SingleQuestion sq = new SingleQuestion(manyOptions.get(i), false, "");
                    manyQuestions.add(sq);
                }
                manyRcl.setAdapter(manyAdapter);
                manyAdapter.addData(manyQuestions);
                // Editable branch for multiple choice: each tap flips only the tapped option, so
                // any number can be selected.
                if (item.getSftj().equals("0")) {
                    manyAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (manyAdapter.getData().get(position).isSelected()) {
                                manyAdapter.getData().get(position).setSelected(false);
                            } else {
                                manyAdapter.getData().get(position).setSelected(true);
                            }
                            manyAdapter.notifyDataSetChanged();
                        }
                    });
                    // Stored multiple answers are 1-based indexes joined by "@@", so "1@@3"
                    // selects the first and third options.
                    if (answer != null && !answer.equals("")) {
                        String[] ans = answer.split("@@");
                        for (int i = 0; i < ans.length; i++) {
                            manyAdapter.getData().get(Integer.parseInt(ans[i]) - 1).setSelected(true);
                        }
                    }
                } else {
                    String zqanswer = item.getQue_zqda();
                    String xszq = item.getXsda();
                    xszq = toNumericAnswer(xszq);
                    manyAdapter.setUserAnswer(xszq);
                    manyAdapter.setRightAnswer(zqanswer);
                    manyAdapter.notifyDataSetChanged();
                    showAnalysis(item, jx_ll, jx_nr, jx_title);
                }
                break;
            case KcQuestion.kcque_type_tof:
                helper.setText(R.id.type, "判断题")
                        .setText(R.id.tg_tv, span);
                // In the editable branch the true/false boxes get labels "A" on chk_cb1 and "B" on
                // chk_cb0 and neutral colours, undoing any review styling left on a recycled
                // holder.
                if (item.getSftj().equals("0")) {
                    helper.getView(R.id.chk_cb0).setBackground(ContextCompat.getDrawable(mContext, R.drawable.single_check_bg));
                    helper.getView(R.id.chk_cb1).setBackground(ContextCompat.getDrawable(mContext, R.drawable.single_check_bg));
                    helper.setText(R.id.chk_cb1, "A").setText(R.id.chk_cb0, "B")
                            .setTextColor(R.id.chk_zq, mContext.getResources().getColor(R.color.main_black))
                            .setTextColor(R.id.chk_cw, mContext.getResources().getColor(R.color.main_black));
                    // Tapping a row toggles its own box and clears the other, so at most one of
                    // the two is selected.
                    helper.getView(R.id.t_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (helper.getView(R.id.chk_cb1).isSelected()) {
                                helper.getView(R.id.chk_cb1).setSelected(false);
                            } else {
                                helper.getView(R.id.chk_cb1).setSelected(true);
                                helper.getView(R.id.chk_cb0).setSelected(false);
                            }
                        }
                    });
                    helper.getView(R.id.f_ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (helper.getView(R.id.chk_cb0).isSelected()) {
                                helper.getView(R.id.chk_cb0).setSelected(false);
                            } else {
                                helper.getView(R.id.chk_cb0).setSelected(true);
                                helper.getView(R.id.chk_cb1).setSelected(false);
                            }
                        }
                    });
                    // Both boxes are cleared before the stored answer is applied; "1" selects
                    // chk_cb1, "0" selects chk_cb0, and any other value leaves both clear.
                    helper.getView(R.id.chk_cb0).setSelected(false);
                    helper.getView(R.id.chk_cb1).setSelected(false);
                    if (answer != null && !answer.equals("")) {
                        if (answer.equals("0")) {
                            helper.getView(R.id.chk_cb0).setSelected(true);
                        } else if (answer.equals("1")) {
                            helper.getView(R.id.chk_cb1).setSelected(true);
                        }
                    }
                } else {
                    // Review branch: labels are blanked and both rows lose their click listeners
                    // so the marking cannot be changed.
                    helper.setText(R.id.chk_cb0, "");
                    helper.setText(R.id.chk_cb1, "");
                   //显示正确答案
                    String zqanswer = item.getQue_zqda();
                    String xszq = item.getXsda();
                    helper.getView(R.id.t_ll).setOnClickListener(null);
                    helper.getView(R.id.f_ll).setOnClickListener(null);
                    showAnalysis(item, jx_ll, jx_nr, jx_title);
                    // Correct answer "0": a wrong student answer turns chk_cw green and marks
                    // chk_cb1 with false_img, while a right one marks chk_cb0 with da_img; "1"
                    // mirrors this with chk_zq and the opposite boxes.
                    if (zqanswer.equals("0")) {
                        if (!xszq.equals(zqanswer)) {
                            helper.setTextColor(R.id.chk_cw, mContext.getResources().getColor(R.color.green));
                            helper.getView(R.id.chk_cb1).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.false_img));
                        } else {
                            helper.getView(R.id.chk_cb0).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.da_img));
                        }
                    } else if (zqanswer.equals("1")) {
                        if (!xszq.equals(zqanswer)) {
                            helper.setTextColor(R.id.chk_zq, mContext.getResources().getColor(R.color.green));
                            helper.getView(R.id.chk_cb0).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.false_img));
                        } else {
                            helper.getView(R.id.chk_cb1).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.da_img));
                        }
                    }
                }

                break;
            case KcQuestion.kcque_type_space:
                helper.setText(R.id.type, "填空题")
                        .setText(R.id.tg_tv, span);
                // Blank inputs live in a nested list bound to this row's recycler, with one item
                // per blank.
                RecyclerView blankRcl = helper.getView(R.id.que_recycler);
                blankRcl.setFocusableInTouchMode(false);
                blankRcl.setFocusable(false);
                blankRcl.setHasFixedSize(true);
                blankRcl.setLayoutManager(new LinearLayoutManager(mContext));
                BlankAdapter blankAdapter = new BlankAdapter(mContext);
                blankRcl.setAdapter(blankAdapter);
                blankAdapter.bindToRecyclerView(blankRcl);
                // The number of blanks comes from the correct answer split on "@@"; for example
                // "x@@y@@z" gives three blanks.
                String[] blanks = item.getQue_zqda().split("@@");
                if (item.getSftj().equals("0")) {
                    // Three blanks with a stored answer of "a@@b" yield "a", "b" and an empty
                    // third field.
                    if (answer != null && !answer.equals("")) {
                        for (int i = 0; i < blanks.length; i++) {
                            String[]ankArgs = answer.split("@@");
                            // split 会丢弃末尾的空串，缺少的空按空内容处理
                            String filled = i <= ankArgs.length - 1 ? ankArgs[i].trim() : "";
                            blankAdapter.addData(new SingleQuestion(filled, true, ""));
                        }
                    } else {
                        // With no stored answer each blank is empty and shows a hint "空" plus its
                        // 1-based index, such as "空2".
                        for (int i = 0; i < blanks.length; i++) {
                            SingleQuestion question1 = new SingleQuestion("", true, "空" + (i + 1));
                            blankAdapter.addData(question1);
                        }
                    }

                } else {
                    //显示正确答案
                    for (int i = 0; i < blanks.length; i++) {
                        // Review branch fills each blank with the student's part from getXsda()
                        // split on "@@", as non-editable items, and blanks beyond the split length
                        // stay empty.
                        String[] bankSub = item.getXsda().split("@@");
                        String answer1;
                        if (i <= bankSub.length - 1) {
                            answer1 = bankSub[i];
                        } else {
                            answer1 = "";
                        }
                        SingleQuestion question1 = new SingleQuestion(answer1, false, "");
                        blankAdapter.addData(question1);
                    }

                    showAnalysis(item, jx_ll, jx_nr, jx_title);
                }

                break;
            case KcQuestion.kcque_type_answer:
                helper.setText(R.id.type, "问答题")
                        .setText(R.id.tg_tv, span);
                final EditText editText = helper.getView(R.id.que_edt);
                RecyclerView jiandaRecycler = helper.getView(R.id.jiandaRecycler);
                jiandaRecycler.setFocusableInTouchMode(false);
                jiandaRecycler.setFocusable(false);
                jiandaRecycler.setHasFixedSize(true);
                jiandaRecycler.setNestedScrollingEnabled(false);
                jiandaRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // Horizontal image strip for the written answer; its last item is an empty
                // ImageInfo that serves as the add-image cell.
                final ImageAdapter2 jiandaAdapter = new ImageAdapter2(mContext);
                jiandaRecycler.setAdapter(jiandaAdapter);
                jiandaAdapter.bindToRecyclerView(jiandaRecycler);
                // Only taps on the image view count: the empty trailing cell opens the picker
                // popup, and any other cell opens a browser over the images that have a path.
                jiandaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.imageIv) {
                            setImageAdapter(jiandaAdapter);
                            // The adapter and the row position are recorded before the popup
                            // opens, and the keyboard is hidden so it does not cover the popup.
                            if (jiandaAdapter.getData().get(position).getPath().equals("") && position == jiandaAdapter.getData().size() - 1) {
                                pendingPosition = helper.getLayoutPosition();
                                showImagePopup(view);
                                hideKeyboard();
                            } else {
                                List<ImageInfo> browseList = new ArrayList<>();
                                for (ImageInfo imageInfo : jiandaAdapter.getData()) {
                                    if (!imageInfo.getPath().equals("")) {
                                        browseList.add(imageInfo);
                                    }
                                }
                                // The browser gets "1" in the editable branch and "0" in review;
                                // only the editable branch records the row position.
                                if (item.getSftj().equals("0")) {
                                    Navigator.openBrowseImage(activity, browseList, "1");
                                    pendingPosition = helper.getLayoutPosition();
                                } else {
                                    Navigator.openBrowseImage(activity, browseList, "0");
                                }

                            }
                        }
                    }
                });
                // The placeholder is added first so a new or empty answer still offers an
                // add-image cell.
                jiandaAdapter.addData(new ImageInfo());
                if (item.getSftj().equals("0")) {
                    editText.setEnabled(true);
                    editText.setText("");
                    editText.setHint("内容");
                    if (answer != null && !answer.equals("")) {
                        // A stored answer counts as containing images only if it includes both
                        // "<img" and "40%" and at least one tag can be extracted from it.
                        boolean hasImage = answer.contains("<img") && answer.contains("40%");
                        if (hasImage && HtmlImageParser.extractImageTags(answer).size() > 0) {
                            List<String> htmlImgs = HtmlImageParser.extractImageTags(answer);
                            List<String> imageUrls = new ArrayList<>();
                            // The first extracted element goes into the text box; only the
                            // elements after it are treated as images whose src values form the
                            // image list.
                            editText.setText(htmlImgs.get(0));
                            for (int k = 0; k < htmlImgs.size(); k++) {

                                if (k != 0) {
                                    String url = HtmlImageParser.extractImageSrc(htmlImgs.get(k));

                                    imageUrls.add(url);
                                }
                            }

                            //设置图片路径
                            item.setImgList(imageUrls);
                            // The strip is rebuilt from the image list and then the add-image
                            // placeholder is appended again at the end.
                            jiandaAdapter.getData().clear();
                            if (item.getImgList().size() != 0) {
                                for (String img : item.getImgList()) {
                                    ImageInfo imageInfo = new ImageInfo();
                                    imageInfo.setPath(img);
                                    jiandaAdapter.addData(imageInfo);
                                }
                            }
                            jiandaAdapter.addData(new ImageInfo());
                            jiandaAdapter.notifyDataSetChanged();
                        } else {
                            editText.setText(answer);
                        }
                    }
                } else {
                    //输入框设置为不可编辑
                    editText.setEnabled(false);
                    // Review branch shows the student's text read-only, then rebuilds the strip
                    // from the stored image list without the trailing placeholder, so no image can
                    // be added.
                    editText.setText(item.getXsda());
                    showAnalysis(item, jx_ll, jx_nr, jx_title);
                    jiandaAdapter.getData().clear();
                    if (item.getImgList().size() != 0) {
                        for (String img : item.getImgList()) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setPath(img);
                            jiandaAdapter.addData(imageInfo);
                        }
                    }

                    jiandaAdapter.notifyDataSetChanged();
                }

                break;
        }


    }

    /**
     * Shows the analysis block, preferring getQue_dajx() over getDajx() when both are non-empty,
     * and hides the whole block when both are empty.
     */
    private void showAnalysis(KcQuestion item, LinearLayout jx_ll, TextView jx_nr, TextView jx_title) {
        jx_ll.setVisibility(View.VISIBLE);
        String dajx = "";
        if (!TextUtils.isEmpty(item.getDajx())) {
            dajx = item.getDajx();
        }
        if (!TextUtils.isEmpty(item.getQue_dajx())) {
            dajx = item.getQue_dajx();
        }
        if (!dajx.equals("")) {
            jx_nr.setText(dajx);
            jx_nr.setVisibility(View.VISIBLE);
            jx_title.setVisibility(View.VISIBLE);
        } else {
            jx_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 设置学生答案
     *
     * @param result 答案串
     */
    public void setAnswers(String result) {
        // Expects a JSON array of string maps; the key read from each map follows answerMode in
        // the same way as findAnswer.
        answerMaps = new Gson().fromJson(result.toString(), new TypeToken<List<HashMap<String, String>>>() {
        }.getType());
        String key = "";
        if ("0".equals(answerMode)) {
            key = "xsjyda";
        } else if ("3".equals(answerMode)) {
            key = "xszyda";
        } else if ("2".equals(answerMode)) {
            key = "xsksda";
        }
        // Records are matched to imageInfos by list index rather than by question id, so
        // fillImageInfos must have run first with at least as many entries.
        for (int i = 0; i < answerMaps.size(); i++) {
            String answer = answerMaps.get(i).get(key);
            if (answer != null) {
                // For answers with images, the src of every extracted tag after the first is
                // joined with commas, for example two image tags after the first give "u1,u2", and
                // the result is stored as that entry's path.
                boolean hasImage = answer.contains("<img") && answer.contains("40%");
                if (hasImage) {
                    List<String> htmlImgs = HtmlImageParser.extractImageTags(answer);
                    StringBuffer imageUrls = new StringBuffer();
                    for (int k = 0; k < htmlImgs.size(); k++) {

                        if (k != 0) {
                            String url = HtmlImageParser.extractImageSrc(htmlImgs.get(k));
                            if (k != htmlImgs.size() - 1) {
                                imageUrls.append(url + ",");
                            } else {
                                imageUrls.append(url);
                            }
                        }
                    }
                    imageInfos.get(i).setPath(imageUrls.toString());
                }
            }


        }
        // Rebinds every row so convert reads the new answers.
        notifyDataSetChanged();

    }

    /**
     * Linear search by question id that returns the answer under the mode's key, or "" when no
     * answers are loaded or no id matches; every map must carry "que_id", otherwise the equals
     * call throws NullPointerException.
     */
    private String findAnswer(String que_id) {
        if (answerMaps == null) {
            return "";
        }
        // An unmatched mode leaves the key empty, so any matching record yields the value stored
        // under "", normally null.
        String key = "";
        if ("0".equals(answerMode)) {
            key = "xsjyda";
        } else if ("3".equals(answerMode)) {
            key = "xszyda";
        } else if ("2".equals(answerMode)) {
            key = "xsksda";
        }
        for (int i = 0; i < answerMaps.size(); i++) {
            HashMap<String, String> map = answerMaps.get(i);
            if (map.get("que_id").equals(que_id)) {
                return map.get(key);
            }
        }
        return "";
    }

    /**
     * Exposes the shared player so the host can control or release playback.
     */
    public AudioPlayerHelper getPlayer() {
        return player;
    }

    /**
     * Must be set before setAnswers or a bind for the chosen key to take effect.
     */
    public void setAnswerMode(String answerMode) {
        this.answerMode = answerMode;
    }

    //弹出图片选择窗口
    private void showImagePopup(View view) {
        // A new full-screen popup is built on each call and replaces the reference held in
        // popupWindow.
        View packCarBj = LayoutInflater.from(mContext).inflate(R.layout.image_pop, null);
        popupWindow = new PopupWindow(packCarBj, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        packCarBj.findViewById(R.id.icon_btn_camera).setOnClickListener(this);
        packCarBj.findViewById(R.id.icon_btn_cancel).setOnClickListener(this);
        packCarBj.findViewById(R.id.icon_btn_select).setOnClickListener(this);
        // Focusable with a transparent background and outside touches enabled, so tapping outside
        // dismisses it.
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_ani);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Every popup button dismisses the popup first; camera and select then go on to pickImage with
     * 1 and 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消按钮
            case R.id.icon_btn_cancel:
                popupWindow.dismiss();
                break;
            //相机拍照按钮
            case R.id.icon_btn_camera:
                popupWindow.dismiss();
                pickImage(1);
                break;
            //从文件选择按钮
            case R.id.icon_btn_select:
                popupWindow.dismiss();
                pickImage(0);
                break;
        }
    }

    //0-从文件 1-拍照
    private void pickImage(int pick) {
        // Both permissions must already be held, otherwise a request is made instead and the user
        // has to tap again once it is granted.
        if (EasyPermissions.hasPermissions(mContext, permissions)) {
            if (pick == 1) {
                openCamera();
            } else if (pick == 0) {
                // The picker allows up to nine JPEG or PNG images and reports back to the host
                // activity with request code 0.
                Matisse.from(activity)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .imageEngine(new GlideImageEngine())
                        .maxSelectable(9)
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .forResult(0);
            }
        } else {
            // The pick mode doubles as the permission request code, and the cast requires the
            // adapter's context to be an Activity.
            EasyPermissions.requestPermissions((Activity) mContext, "需要本地权限！", pick, permissions);
        }

    }

    //相机拍照
    private void openCamera() {
        // Photos go to a fixed folder under external storage, created on first use.
        File dirFirstFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "bjgxyzkcgx");
        if (!dirFirstFolder.exists()) {
            dirFirstFolder.mkdirs();
        }
        File photoFile = null;
        // The file name is the current time in milliseconds followed by "icon.jpg", and it is
        // stored in a static field of whichever host activity class is running so that activity
        // can locate the photo later.
        String photoFileName = System.currentTimeMillis() + "icon" + ".jpg";
        photoFile = new File(Environment.getExternalStorageDirectory() + File.separator + "bjgxyzkcgx", photoFileName);
        if (activity instanceof LearningActivity) {
            LearningActivity.photoFileName = photoFileName;
        } else if (activity instanceof TestViewActivity) {
            TestViewActivity.photoFileName = photoFileName;
        }
        //跳转到调用系统相机
        Intent intent;
        Uri photoUri;
        // From Android N on, a FileProvider content URI with read permission is required instead
        // of a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = FileProvider.getUriForFile(mContext, "com.tallefen.bjgxyzkcgx.fileProvider", photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The camera result comes back to the host activity with request code 1, separate from the
        // picker's 0.
        activity.startActivityForResult(intent, 1);
    }

    //处理单选和多选答案，将A-H转换成1-8
    private String toNumericAnswer(String answer) {
        // Maps the letters A to H onto the digits 1 to 8 after upper-casing, leaving every other
        // character as it is; "b@@d" becomes "2@@4", and since each replacement yields a digit,
        // later steps never touch earlier ones.
        String result;
        String upperCaseAnswer = answer.toUpperCase();
        if (upperCaseAnswer.contains("A")) {
            upperCaseAnswer = upperCaseAnswer.replace("A", "1");
        }
        if (upperCaseAnswer.contains("B")) {
            upperCaseAnswer = upperCaseAnswer.replace("B", "2");
        }
        if (upperCaseAnswer.contains("C")) {
            upperCaseAnswer = upperCaseAnswer.replace("C", "3");
        }
        if (upperCaseAnswer.contains("D")) {
            upperCaseAnswer = upperCaseAnswer.replace("D", "4");
        }
        if (upperCaseAnswer.contains("E")) {
            upperCaseAnswer = upperCaseAnswer.replace("E", "5");
        }
        if (upperCaseAnswer.contains("F")) {
            upperCaseAnswer = upperCaseAnswer.replace("F", "6");
        }
        if (upperCaseAnswer.contains("G")) {
            upperCaseAnswer = upperCaseAnswer.replace("G", "7");
        }
        if (upperCaseAnswer.contains("H")) {
            upperCaseAnswer = upperCaseAnswer.replace("H", "8");
        }
        result = upperCaseAnswer;
        return result;
    }

    /**
     * Adds one empty ImageInfo per current question and appends to any existing entries, so
     * calling it twice doubles the list.
     */
    public void fillImageInfos() {
        for (KcQuestion kc : getData()) {
            imageInfos.add(new ImageInfo());
        }
    }

    /**
     * Hides the soft keyboard only when the input method is active and a view in the activity has
     * focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Called on each image-cell tap so getImageAdapter returns the strip of the row that was last
     * used.
     */
    public void setImageAdapter(ImageAdapter2 imageAdapter) {
        this.imageAdapter = imageAdapter;
    }

    public ImageAdapter2 getImageAdapter() {
        return imageAdapter;
    }
}
