/*
 * Composes a post of text and up to six images, with an emoji page and a topic page that take the
 * soft keyboard's place. initviews prefills an optional topicsName, sets up the image grid, adds a
 * TextWatcher that recolors every #topic# on each edit, and asks DynamicController for topics.
 * onTopicOkgoSuccess then fills the panel pager with the emoji page at index 0 and the topic page
 * at index 1. onViewClicked swaps keyboard and panel through showEmotionView and hideEmotionView,
 * which lock and unlock the content container's height. A successful send closes the screen.
 */
package com.zenterix.app.ui.community.activity;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DebugUtil;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.NoHorizontalScrollerViewPager;
import com.rockerhieu.emojicon.adapter.NoHorizontalScrollerVPAdapter;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.fragments.TopicHotFragment;
import com.zenterix.app.R;
import com.zenterix.app.event.CommentsEvent;
import com.zenterix.app.ui.community.adapter.GridImageAdapter;
import com.zenterix.app.ui.community.controller.DynamicController;
import com.zenterix.app.utils.AppManager;
import com.zenterix.app.utils.SystemBarUtils;
import com.zenterix.app.utils.SystemUtils;
import com.zenterix.app.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishedAboutActivity extends AppCompatActivity implements DynamicController.DynamicControllerListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private static final String TAG = PublishedAboutActivity.class.getSimpleName();
    private EmojiconEditText mEtPublished;
    private RecyclerView mRecyclerView;   //图片
    /**
     * Shared with the grid adapter and the picker. onActivityResult replaces it with a new list
     * and hands that list to the adapter. The item click listener and the send button read this
     * field, so they always see the latest selection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;

    /**
     * Passed both to the grid adapter and to the picker, so the grid and the gallery enforce the
     * same limit.
     */
    private int maxSelectNum = 6;  //最大图片张数
    private DynamicController mDynamicController;

    private String topicsName;
    /**
     * Recomputed from the text on every change; each entry includes its enclosing # signs.
     */
    private ArrayList<String> mTopicList = new ArrayList<>();
    /**
     * Holds the spans currently applied so they can be removed before recoloring; without it, old
     * highlights would stay on text that is no longer a topic.
     */
    private ArrayList<ForegroundColorSpan> mColorSpans = new ArrayList<>();
    private ImageView memojicons_Tocpiicon;
    private ImageView memojicons_icon;
    /**
     * Lazy match between two # signs, with at least one non-# character in between.
     */
    private static final String topicRegex = "#([^#]+?)#";

    /**
     * Pages of the panel pager, in order: emoji page first, topic page second. onViewClicked
     * relies on this when it selects items 0 and 1.
     */
    List<Fragment> fragments = new ArrayList<>();
    private NoHorizontalScrollerViewPager viewPager;
    private CoordinatorLayout contentLay;
    /* 表情面板 */
    private RelativeLayout emojiconsLayout;
    private LinearLayout emojiconsContainer;
    /**
     * Set to the keyboard height each time the panel is shown, and used as the panel's height.
     */
    private int emotionHeight;
    /**
     * Drives the content layout's appear and disappear animations; showEmotionView changes its
     * duration before each show.
     */
    private final LayoutTransition transitioner = new LayoutTransition();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published_about);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // May be null or empty, in which case no text is prefilled.
        topicsName = getIntent().getStringExtra("topicsName");

        AppManager.getInstance().addActivity(this);
        // Wires the @OnClick handler onViewClicked, so it must run after setContentView.
        ButterKnife.bind(this);
        initviews();
    }
    protected void initviews() {
        mEtPublished = (EmojiconEditText) findViewById(R.id.et_Published);
        memojicons_Tocpiicon = (ImageView) findViewById(R.id.emojicons_Tocpiicon);
        memojicons_icon = (ImageView) findViewById(R.id.emojicons_icon);

        //若是有名字那就赋值进编辑框
        if (!TextUtils.isEmpty(topicsName)) {
            // Spans are added before the TextWatcher is attached, so their positions are found in
            // topicsName. They still match the editor text, because that text is topicsName plus
            // one space.
            mEtPublished.setText(topicsName + " ");

            mTopicList.clear();
            mTopicList.addAll(findTopic(topicsName));
            Editable editable = mEtPublished.getText();

            for (int i = 0; i < mColorSpans.size(); i++) {
                editable.removeSpan(mColorSpans.get(i));
            }
            mColorSpans.clear();
            int lastPos = 0;
            int size = mTopicList.size();
            for (int i = 0; i < size; i++) {
                String topicName = mTopicList.get(i);
                // Searching from the end of the previous match maps repeated topics to successive
                // occurrences; for "#a# #a#" the spans cover 0–3 and 4–7.
                lastPos = topicsName.indexOf(topicName, lastPos);
                if (lastPos != -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffa303"));
                    int end = lastPos + topicName.length();
                    editable.setSpan(colorSpan, lastPos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mColorSpans.add(colorSpan);
                    lastPos = end;
                }
            }


        }

        emojiconsLayout = (RelativeLayout) findViewById(R.id.emojicons_layout);
        viewPager = (NoHorizontalScrollerViewPager) findViewById(R.id.vp_emotionview_layout);
        emojiconsContainer = (LinearLayout) findViewById(R.id.emojicons_container);
        contentLay = (CoordinatorLayout) findViewById(R.id.content_lay);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mDynamicController = new DynamicController(this);
        mDynamicController.setControllerListener(this);


        // onAddPicClickListener is a field initializer, so it is already set when the adapter
        // receives it here.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        mRecyclerView.setAdapter(adapter);
        // Four columns, matching imageSpanCount(4) in the picker.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);


        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The branch comments mark 1, 2 and 3 as image, video and audio previews; any
                    // other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            //预览图片
                            PictureSelector.create(PublishedAboutActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            //预览视频
                            PictureSelector.create(PublishedAboutActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            //预览音频
                            PictureSelector.create(PublishedAboutActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        mEtPublished.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text skips the whole update.
                if (!TextUtils.isEmpty(s)) {
                    String content = s.toString();
                    mTopicList.clear();
                    mTopicList.addAll(findTopic(s.toString()));
                    // Same recolor pass as the prefill: drop every old span, find the topics
                    // again, and color each one at its next occurrence after the previous match.
                    Editable editable = mEtPublished.getText();

                    for (int i = 0; i < mColorSpans.size(); i++) {
                        editable.removeSpan(mColorSpans.get(i));
                    }
                    mColorSpans.clear();

                    int lastPos = 0;

                    int size = mTopicList.size();
                    for (int i = 0; i < size; i++) {
                        String topicName = mTopicList.get(i);
                        lastPos = content.indexOf(topicName, lastPos);
                        if (lastPos != -1) {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffa303"));
                            int end = lastPos + topicName.length();
                            editable.setSpan(colorSpan, lastPos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mColorSpans.add(colorSpan);
                            lastPos = end;
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (mDynamicController != null) {
            // The reply arrives in onTopicOkgoSuccess, which builds the panel pages; until then
            // the pager has no adapter.
            mDynamicController.getTopic();
        }
        // The null target is filled in by LayoutTransition. emotionHeight is still 0 here and is
        // captured now, so items slide between screen height and 0. Later changes to emotionHeight
        // do not affect these animators.
        ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "translationY",
                new float[]{SystemUtils.getScreenHeight(this), this.emotionHeight}).setDuration(this.transitioner.getDuration(LayoutTransition.APPEARING));
        this.transitioner.setAnimator(LayoutTransition.APPEARING, animIn);
        ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "translationY",
                new float[]{this.emotionHeight, SystemUtils.getScreenHeight(this)}).setDuration(this.transitioner.getDuration(LayoutTransition.DISAPPEARING));
        this.transitioner.setAnimator(LayoutTransition.DISAPPEARING, animOut);
        this.contentLay.setLayoutTransition(this.transitioner);
        // The window shrinks above the keyboard while typing.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shows the keyboard, then restores the container's weight 200 ms later; hideEmotionView
        // uses the same sequence.
        SystemUtils.showKeyBoard(mEtPublished);
        this.mEtPublished.postDelayed(new Runnable() {
            public void run() {
                PublishedAboutActivity.this.unlockContainerHeightDelayed();
            }
        }, 200L);
    }


    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Called by the emoji page. Edits go through the editor, so the TextWatcher recolors
        // topics afterwards.
        EmojiconsFragment.backspace(mEtPublished);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEtPublished, emojicon);
    }

    @Override
    public void onEditText(String msg) {
        // Replaces all text with one topic wrapped in # signs; the TextWatcher then highlights it.
        mEtPublished.setText("#" + msg + "#");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and other request codes leave the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    DebugUtil.i(TAG, "onActivityResult:" + selectList.size());
                    break;
            }
        }
    }

    /**
     * Opens the gallery in multiple mode with the current selection preselected. Choosing again
     * therefore returns the full new selection, which onActivityResult receives under
     * CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //选择图片
            PictureSelector.create(PublishedAboutActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .imageSpanCount(4)
                    .maxSelectNum(maxSelectNum)
                    .previewImage(true)
                    .compress(true)
                    .enableCrop(false)
                    .isGif(true)
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };


    @Override
    public void onDynamicOkgoSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // The "data" field is shown as the message; if the field is missing, optString gives
            // an empty string.
            String msg = json.optString("data");
            ToastUtils.showToast(msg);
            // Posts CommentsEvent(2, 0) so subscribers can react to the new post before this
            // screen closes.
            EventBus.getDefault().post(new CommentsEvent(2, 0));
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error the screen stays open and no event is posted.
            Log.d(TAG, "发动态json解析异常啦-----------------");
        }
        // Placed after the try block, so it runs whether or not parsing succeeded.
        MobclickAgent.onEvent(this, "event_messagesent");
    }

    @Override
    public void onfavortOkgoSuccess(String response) {

    }

    @Override
    public void oninformOkgoSuccess(String response) {

    }

    @Override
    public void onShareOkgoSuccess(String response) {

    }

    @Override
    public void onDeleteCommentsgoSuccess(String response) {

    }

    @Override
    public void onTopicOkgoSuccess(String response) {
        // Each call appends to fragments. The loop body runs once, so a first call yields two
        // pages, and the topic page receives the raw response in its arguments.
        fragments.add(EmojiconsFragment.newInstance(false));
        for (int i = 0; i < 1; i++) {
            Bundle b = new Bundle();
            b.putString("response", response);
            TopicHotFragment fg = (TopicHotFragment) TopicHotFragment.newInstance(TopicHotFragment.class, b);
            fragments.add(fg);
        }
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onDynamicOkgoError(String response, int code) {
        // Shows the error text and closes the screen.
        ToastUtils.showToast(response);
        finish();
    }


    @OnClick({R.id.iv_cancel, R.id.btn_send, R.id.emojicons_icon, R.id.emojicons_Tocpiicon, R.id.et_Published})
    public void onViewClicked(View view) {
        // Both icons are first set to their selected image, then the branch sets the tapped one to
        // its normal image, so only that icon differs.
        ResetImage();
        switch (view.getId()) {
            case R.id.iv_cancel:
                hintKbTwo();
                finish();
                break;
            case R.id.btn_send:
                String et_str = mEtPublished.getText().toString().trim();
                // Sending is refused only when the trimmed text is empty and no image is chosen;
                // either one alone is enough. For example, "   " with one image sends empty text
                // and the image.
                if (TextUtils.isEmpty(et_str) && selectList.size() <= 0) {
                    ToastUtils.showToast("动态不能为空发送....");
                } else {
                    mDynamicController.sendDynamic(et_str, selectList);
                }
                // 发送后同样切到表情面板
                memojicons_icon.setImageResource(R.drawable.icon_emoji_normal);
                // Animates the panel only when the keyboard is showing; otherwise the transition
                // duration is 0.
                showEmotionView(SystemUtils.isKeyBoardShow(this));
                viewPager.setCurrentItem(0);
                break;
            case R.id.et_Published:
                // Tapping the editor swaps the panel for the keyboard; nothing happens if the
                // panel is not shown.
                hideEmotionView(true);
                break;
            case R.id.emojicons_icon:
                memojicons_icon.setImageResource(R.drawable.icon_emoji_normal);
                showEmotionView(SystemUtils.isKeyBoardShow(this));
                viewPager.setCurrentItem(0);
                break;
            case R.id.emojicons_Tocpiicon:
                memojicons_Tocpiicon.setImageResource(R.drawable.icon_ht_normal);
                showEmotionView(SystemUtils.isKeyBoardShow(this));
                viewPager.setCurrentItem(1);
                break;

        }
    }


    //隐藏表情面板
    private void hideEmotionView(boolean showKeyBoard) {


        if (this.emojiconsLayout.isShown()) {
            if (showKeyBoard) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.emojiconsContainer.getLayoutParams();
                // Holds the container at the panel's top edge, with weight 0, so it keeps its size
                // while the keyboard opens; the weight is restored 200 ms later.
                layoutParams.height = this.emojiconsLayout.getTop();
                layoutParams.weight = 0.0F;
                this.emojiconsLayout.setVisibility(View.GONE);
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                //弹出软键盘，延迟解锁高度
                SystemUtils.showKeyBoard(this.mEtPublished);
                this.mEtPublished.postDelayed(new Runnable() {
                    public void run() {
                        PublishedAboutActivity.this.unlockContainerHeightDelayed();
                    }
                }, 200L);
            } else {
                // With no keyboard to wait for, the container is unlocked at once.
                this.emojiconsLayout.setVisibility(View.GONE);
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                this.unlockContainerHeightDelayed();
            }
        }
    }

    /**
     * 显示表情面板
     */
    private void showEmotionView(boolean showAnimation) {
        if (showAnimation) {
            // Set on the shared transition before the panel becomes visible, so the duration
            // applies to this appearance.
            this.transitioner.setDuration(200L);
        } else {
            this.transitioner.setDuration(0L);
        }

        SystemBarUtils.getStatusBarHeight(this);
        // The panel takes the keyboard's height, so it fills the space the keyboard used.
        this.emotionHeight = SystemUtils.getKeyboardHeight(this);
        SystemUtils.hideSoftInput(this.mEtPublished);
        this.emojiconsLayout.getLayoutParams().height = this.emotionHeight;
        this.emojiconsLayout.setVisibility(View.VISIBLE);
        // This drops ADJUST_RESIZE, so the window no longer resizes while the panel is shown.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Locks the container at the app content height, so hiding the keyboard does not let the
        // content area grow into the panel's space.
        int lockHeight = SystemUtils.getAppContentHeight(this);
        this.lockContainerHeight(lockHeight);
    }


    private void lockContainerHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.emojiconsContainer.getLayoutParams();
        // Weight 0 makes the LinearLayout use this exact height instead of sharing space by
        // weight.
        layoutParams.height = height;
        layoutParams.weight = 0.0F;
    }


    /**
     * 解除内容区的高度锁定，恢复按权重布局
     */
    public void unlockContainerHeightDelayed() {

        ((LinearLayout.LayoutParams) PublishedAboutActivity.this.emojiconsContainer.getLayoutParams()).weight = 1.0F;
    }


    /**
     * Returns each whole match, # signs included, in text order. "##x#" yields "#x#", and text
     * without a pair of # signs yields an empty list.
     */
    public ArrayList<String> findTopic(String s) {
        Pattern p = Pattern.compile(topicRegex);
        Matcher m = p.matcher(s);
        ArrayList<String> list = new ArrayList<>();
        while (m.find()) {
            list.add(m.group());
        }
        return list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the keyboard if the screen is destroyed while it is open.
        hintKbTwo();
    }


    /**
     * 隐藏软键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view has a window
        // token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Sets both panel icons to their selected images; onViewClicked calls this first, then marks
     * the tapped icon.
     */
    private void ResetImage() {
        memojicons_Tocpiicon.setImageResource(R.drawable.icon_ht_selected);
        memojicons_icon.setImageResource(R.drawable.icon_emoji_selected);
    }


}
