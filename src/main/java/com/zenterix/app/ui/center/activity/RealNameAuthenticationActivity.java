/*
 * Shows the real-name verification screen, either as a form for the name, ID number and two
 * ID-card photos or as a status panel. initviews reads the status code and details from the
 * intent, prefills the fields from the stored user info, and picks the panel for that code.
 * Tapping a photo slot sets isflag before opening the picture selector, and onActivityResult reads
 * the same flag to store the image in files1 or files2, so the two calls must stay in that order.
 * Submitting checks the input, asks for confirmation, then hands everything to
 * AutherticationController, whose success callback switches the screen to the pending panel.
 */
package com.zenterix.app.ui.center.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.base.BaseModleRes;
import com.zenterix.app.ui.center.bean.RegisterModleRes;
import com.zenterix.app.ui.center.controller.AutherticationController;
import com.zenterix.app.utils.BtnToEditListenerUtils;
import com.zenterix.app.utils.CardUtils;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.SharedPreferencesUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.ClearEditText;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.ReportDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//认证
public class RealNameAuthenticationActivity extends BaseActivity implements AutherticationController.AutherticationListener {

    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.img_photo1)
    ImageView imgPhoto1;
    @BindView(R.id.mIvImageview01)
    ImageView mIvImageview01;
    @BindView(R.id.img_photo2)
    ImageView imgPhoto2;
    @BindView(R.id.mIvImageview02)
    ImageView mIvImageview02;
    @BindView(R.id.mUserName)
    ClearEditText mUserName;
    @BindView(R.id.mUserCard)
    ClearEditText mUserCard;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.mLinearLayout01)
    NestedScrollView mLinearLayout01;
    @BindView(R.id.imgview)
    ImageView mimgview;
    @BindView(R.id.mBtn_RenZheng)
    TextView mBtnRenZheng;
    @BindView(R.id.tv_text)
    TextView mtv_text;
    @BindView(R.id.mLinearLayout02)
    LinearLayout mLinearLayout02;

    /**
     * Copied from the edit fields when the submit button is tapped, so the confirm dialog's
     * callback sends the values as they were at that moment.
     */
    private String userNameStr, userCardStr;
    /**
     * Tells onActivityResult which slot the picked image belongs to: true for the front photo
     * (files1, mIvImageview01), false for the back (files2, mIvImageview02).
     */
    private boolean isflag = true;
    private AutherticationController mAutherticationController;
    /**
     * Each list holds at most one file, because a new pick clears the list before adding; an empty
     * list means that side has not been chosen yet.
     */
    private ArrayList<File> files1 = new ArrayList<>();
    private ArrayList<File> files2 = new ArrayList<>();
    /**
     * Verification status from the intent: 300 not verified, 301 awaiting review, 302 rejected,
     * 200 verified; name, idcard and msg fill the matching panel text.
     */
    private int code;
    private String name;
    private String idcard;
    private String msg;

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_real_name_authentication;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initviews() {
        // Defaults to 0 when the extra is absent; 0 matches no branch below, so both panels keep
        // the visibility set in the layout.
        code = getIntent().getIntExtra("code", 0);
        name = getIntent().getStringExtra("name");
        idcard = getIntent().getStringExtra("idcard");
        msg = getIntent().getStringExtra("msg");

        BtnToEditListenerUtils.getInstance().setBtn(btnLogin)
                .addEditView(mUserName).addEditView(mUserCard).build();
        mTitlebar.setCenterText("实名认证")
                .setMyTitbar(R.drawable.back, 0).setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickRightImg() {

            }

            @Override
            public void onClickCenter() {

            }
        });


        // UserInfo is a JSON string; an empty value skips prefilling, and malformed JSON is caught
        // and only printed, leaving the fields blank.
        String Userinfo = (String) SharedPreferencesUtils.getInstance().get(getApplicationContext(), "UserInfo", "");
        if (!TextUtils.isEmpty(Userinfo)) {
            try {
                RegisterModleRes mRegisterRes = new RegisterModleRes(new JSONObject(Userinfo));
                if (mRegisterRes != null) {
                    mUserName.setText(mRegisterRes.getData().getInfo().getRealname());
                    mUserCard.setText(mRegisterRes.getData().getInfo().getIdcard());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only one of the two containers is visible at a time: mLinearLayout01 holds the form, and
        // mLinearLayout02 holds the status image, text and resubmit button.
        if (code == 300) {//未进行实名认证
            mLinearLayout02.setVisibility(View.GONE);
            mLinearLayout01.setVisibility(View.VISIBLE);

        } else if (code == 301) {//实名认证等待审核中
            mLinearLayout02.setVisibility(View.VISIBLE);
            mLinearLayout01.setVisibility(View.GONE);
            mtv_text.setText("已成功提交认证\n将在24小时内完成审批流程");
            mBtnRenZheng.setVisibility(View.GONE);
            mimgview.setImageResource(R.mipmap.img_shenpi);
        } else if (code == 302) {//实名认证认证失败
            mLinearLayout02.setVisibility(View.VISIBLE);
            mLinearLayout01.setVisibility(View.GONE);
            mBtnRenZheng.setVisibility(View.VISIBLE);
            // A rejection shows the reason from the msg extra; if it was absent, the concatenation
            // prints "null".
            mtv_text.setText("审核未通过\n原因:" + msg);
            mBtnRenZheng.setText("重新提交认证");
            mimgview.setImageResource(R.mipmap.img_npass);

        } else if (code == 200) {//实名认证认证成功
            mLinearLayout02.setVisibility(View.VISIBLE);
            mLinearLayout01.setVisibility(View.GONE);
            mBtnRenZheng.setVisibility(View.GONE);
            mimgview.setImageResource(R.mipmap.img_fulfill);
            // On success the panel shows only the name and ID number passed in, not the stored
            // user info.
            mtv_text.setText(name + "\n" + idcard);
        }
    }

    @Override
    protected void doBusiness(Context mContext) {

    }


    @OnClick({R.id.btn_login, R.id.mIvImageview01, R.id.img_photo1, R.id.mIvImageview02, R.id.img_photo2, R.id.mBtn_RenZheng})
    public void onClick(View view) {
        switch (view.getId()) {
            // The photo slot and its placeholder icon act the same way, so tapping either one for
            // a side sets the flag before the picker opens.
            case R.id.mIvImageview01:
                isflag = true;
                openCamera();
                break;
            case R.id.img_photo1:
                isflag = true;
                openCamera();
                break;
            case R.id.mIvImageview02:
                isflag = false;
                openCamera();
                break;
            case R.id.img_photo2:
                isflag = false;
                openCamera();
                break;
            case R.id.btn_login:
                userNameStr = mUserName.getText().toString().trim();
                userCardStr = mUserCard.getText().toString().trim();

                // The checks run in this order and stop at the first failure: name, ID number,
                // front photo, back photo, then the ID-number format check in CardUtils. A user
                // with no photos and a malformed number is therefore told about the photo first.
                if (TextUtils.isEmpty(userNameStr)) {
                    ToastUtils.showToast("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(userCardStr)) {
                    ToastUtils.showToast("请输入有效身份证");
                    return;
                }

                if (files1.size() == 0) {
                    ToastUtils.showToast("请上传身份证正门照");
                    return;
                }

                if (files2.size() == 0) {
                    ToastUtils.showToast("请上传身份证反面照");
                    return;
                }

                if (!CardUtils.ifIdCard(userCardStr)) {
                    ToastUtils.showToast("身份证格式有误");
                    return;
                }
                // The request goes out only when the user confirms in this dialog; cancelling just
                // closes it and leaves the form as it is.
                final ReportDialog mDialog = new ReportDialog(RealNameAuthenticationActivity.this);
                mDialog.setReportDialog("实名认证", "请确定所填资料真实无误，认证成功\n后，提现账户必须与此身份一致", "取消", "确定")
                        .setReportDialogListener(new ReportDialog.ReportDialogListener() {
                            @Override
                            public void cancel() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void report() {
                                // The controller is created on the first confirmation and reused
                                // for later submissions. Its results come back through
                                // AutherticationokgonSuccess or AutherticationokgonError.
                                if (mAutherticationController == null) {
                                    mAutherticationController = new AutherticationController(RealNameAuthenticationActivity.this);
                                }
                                mAutherticationController.userAuthentication(userNameStr, userCardStr, files1, files2);
                                mAutherticationController.setAutherticationListener(RealNameAuthenticationActivity.this);
                                mDialog.dismiss();
                            }
                        });
                mDialog.show();
                break;

            case R.id.mBtn_RenZheng://重新提交认证
                // Only the rejected state (302) switches back to the form, playing opposite slide
                // animations on the two containers. In the other states this button is either
                // hidden or inside a hidden panel.
                if (code == 302) {
                    mLinearLayout02.setVisibility(View.GONE);
                    mLinearLayout01.setVisibility(View.VISIBLE);
                    Animation rightInAnim = AnimationUtils.loadAnimation(mContext,
                            R.anim.view_right_to_left);
                    mLinearLayout02.setAnimation(rightInAnim);
                    mLinearLayout02.startAnimation(rightInAnim);

                    Animation rightInAnim2 = AnimationUtils.loadAnimation(mContext,
                            R.anim.view_left_to_right);
                    mLinearLayout01.setAnimation(rightInAnim2);
                    mLinearLayout01.startAnimation(rightInAnim2);
                }
                break;
        }
    }

    private void openCamera() {
        // Opens the gallery for a single image, compresses it and crops it to 4:3. The result
        // comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .enableCrop(true)
                .withAspectRatio(4, 3)
                .forResult(PictureConfig.CHOOSE_REQUEST);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick skips everything, so a photo already chosen for that side is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode means the first entry is the only one.
                    LocalMedia media = selectList.get(0);
                    media.getMimeType();

                    String path = "";
                    // Chooses the final file: cropped but not compressed gives the crop path, any
                    // compressed image gives the compress path, and otherwise the original path is
                    // used. With crop and compression both on, a normal pick is cropped and
                    // compressed and takes the second branch.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = media.getCompressPath();
                    } else {
                        path = media.getPath();
                    }
                    if (media.isCompressed()) {
                        // Integer division truncates to whole kilobytes: a file of 150000 bytes
                        // logs as 146k.
                        Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                        Log.i("压缩地址::", media.getCompressPath());
                    }
                    // The flag set by the last photo tap decides the target, so the front and back
                    // images never mix as long as each pick starts from a tap.
                    if (isflag) {
                        files1.clear();
                        files1.add(new File(path));
                        setImage(mIvImageview01,path);
                        // The placeholder icon is hidden only when a path was found; an empty path
                        // leaves it showing over the empty slot.
                        if (!TextUtils.isEmpty(path)) {
                            imgPhoto1.setVisibility(View.GONE);
                        } else {
                            imgPhoto1.setVisibility(View.VISIBLE);
                        }

                    } else {
                        files2.clear();
                        files2.add(new File(path));
                        setImage(mIvImageview02,path);
                        if (!TextUtils.isEmpty(path)) {
                            imgPhoto2.setVisibility(View.GONE);
                        } else {
                            imgPhoto2.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Uses the application instance as the Glide context and loads straight from the local file
     * path.
     */
    private void setImage(ImageView mImageView,String path){
        Glide.with(MyApplication.getInstance()).load(path).into(mImageView);
    }

    @Override
    public void AutherticationokgonSuccess(String response) {
        // An empty response, or one JsonUtils cannot turn into a BaseModleRes, leaves the screen
        // unchanged. A parsed response shows the server message and switches to the same pending
        // panel used for code 301.
        if (!TextUtils.isEmpty(response)) {
            BaseModleRes baseModleRe = JsonUtils.fromJson(response, BaseModleRes.class);
            if (baseModleRe != null) {
                ToastUtils.showToast(baseModleRe.getData().getMsg());
                mLinearLayout02.setVisibility(View.VISIBLE);
                mLinearLayout01.setVisibility(View.GONE);
                mtv_text.setText("已成功提交认证\n将在24小时内完成审批流程");
                mBtnRenZheng.setVisibility(View.GONE);
                mimgview.setImageResource(R.mipmap.img_shenpi);
            }
        }
    }

    @Override
    public void AutherticationokgonError(String response, int state) {
        // Failures show only the response text as a toast; the form stays filled, so the user can
        // submit again.
        ToastUtils.showToast(response);
    }
}
