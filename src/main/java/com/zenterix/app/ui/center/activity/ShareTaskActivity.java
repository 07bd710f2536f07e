/*
 * Share-to-earn page for one game. The page is built from a JSON response fetched from the "url"
 * extra, and the game id is taken from that same url. getData fills the game info, rebate amount,
 * relation count and share link, and keeps two QR bitmaps for merging. Share buttons pass the
 * response's share_info to ShareSdkUtils, whose success callback sets isshard. Leaving the page
 * then returns result 100. Saving the merged QR image needs both storage permissions through
 * EasyPermissions, and it runs either straight from the button or from the permission-granted
 * callback.
 */
package com.zenterix.app.ui.center.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.zenterix.app.MyApplication;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.ui.center.bean.ShareTaskModleRes;
import com.zenterix.app.ui.webview.WebViewActivity;
import com.zenterix.app.utils.DisplayUtil;
import com.zenterix.app.utils.ImageUtil;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.ShareSdkUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.XRoundImageView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ShareTaskActivity extends BaseActivity implements ShareSdkUtils.SharesdkListener, EasyPermissions.PermissionCallbacks {

    /**
     * Serves both as the request address in getData() and as the source of game_id.
     */
    private String url;

    @BindView(R.id.myTitlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.mXRoundImageView)
    XRoundImageView mMXRoundImageView;
    @BindView(R.id.tv_game_name)
    TextView mTvGameName;
    @BindView(R.id.tv_game_desc)
    TextView mTvGameDesc;
    @BindView(R.id.iv_Qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.tv_rebate_amount)
    TextView mTvRebateAmount;
    @BindView(R.id.tv_relation_count)
    TextView mTvRelationCount;
    @BindView(R.id.tv_link)
    TextView mTvLink;

    private String game_id;
    /**
     * Set by the share callback; once true, leaving the page reports result code 100 to the
     * caller.
     */
    private boolean isshard = false;
    private ShareSdkUtils mShareSdkUtils;
    private ShareTaskModleRes mshareModleRes;
    /**
     * The request code that EasyPermissions passes back in the permission callbacks.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    //权限
    String[] perms = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected void initParms(Bundle parms) {
        // The same url is used later as the request address in getData(). The task centre opens
        // this page without extras, and then there is no url.
        url = parms == null ? null : parms.getString("url");
        mShareSdkUtils = new ShareSdkUtils(mContext);
        mShareSdkUtils.setListener(this);
        if (!TextUtils.isEmpty(url)) {
            // game_id is the piece between the first and second '='. For example, "x?id=42" splits
            // into ["x?id", "42"], which gives "42", and "x?id=42&k=v" gives "42&k".
            String[] split = url.split("=");
            game_id = split[1];
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_share_task;
    }

    @Override
    protected void initviews() {
        mTitlebar.setMyTitbar(R.drawable.back, R.drawable.titbar_right_iv_selected).setCenterText("分享赚钱").setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
            @Override
            public void onClickBack() {
                // With a successful share, result 100 is set with an empty Intent before
                // finishing; otherwise the page just closes.
                if (isshard) {
                    Intent intent = new Intent();
                    setResult(100, intent);
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onClickRightImg() {
                // The right title-bar icon opens a question-and-answer web page in
                // WebViewActivity.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("isGift", false);
                intent.putExtra("url", "http://test.mapp.example/wap/rebate/qa");
                startActivity(intent);
            }

            @Override
            public void onClickCenter() {

            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {
        // No request is made when no url was passed, so the page stays empty.
        if (!TextUtils.isEmpty(url)) {
            getData();
        }
    }

    @OnClick({R.id.btn_copy_like, R.id.btn_friend_share, R.id.btn_qq_share, R.id.btn_qzone_share, R.id.btn_weibo_share,
            R.id.btn_weichat_share, R.id.tv_user_xy, R.id.btn_saveBitmap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy_like:
                // Copies the link text shown in mTvLink, which is set only once getData succeeds.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mTvLink.getText());
                ToastUtils.showToast("复制成功，可以发给朋友们了。");
                break;
            case R.id.btn_weichat_share:
                // Every share button does nothing until the response is parsed and contains
                // share_info; each passes the game id with the title, description, link and cover
                // image.
                if (mshareModleRes != null && mshareModleRes.getData().getShare_info() != null) {
                    mShareSdkUtils.WeiChatShareSDK(game_id, mshareModleRes.getData().getShare_info().getTitle(),
                            mshareModleRes.getData().getShare_info().getShare_description(),
                            mshareModleRes.getData().getShare_info().getShare_link(),
                            mshareModleRes.getData().getShare_info().getCover_image());
                }
                break;
            case R.id.btn_friend_share:
                if (mshareModleRes != null && mshareModleRes.getData().getShare_info() != null) {
                    mShareSdkUtils.WeiChatFriendShareSDK(game_id, mshareModleRes.getData().getShare_info().getTitle(),
                            mshareModleRes.getData().getShare_info().getShare_description(),
                            mshareModleRes.getData().getShare_info().getShare_link(),
                            mshareModleRes.getData().getShare_info().getCover_image());
                }
                break;
            case R.id.btn_qq_share:
                if (mshareModleRes != null && mshareModleRes.getData().getShare_info() != null) {
                    mShareSdkUtils.QQShareSDK(game_id, mshareModleRes.getData().getShare_info().getTitle(),
                            mshareModleRes.getData().getShare_info().getShare_description(),
                            mshareModleRes.getData().getShare_info().getShare_link(),
                            mshareModleRes.getData().getShare_info().getCover_image());
                }
                break;
            case R.id.btn_qzone_share:
                if (mshareModleRes != null && mshareModleRes.getData().getShare_info() != null) {
                    mShareSdkUtils.QQZoneShareSDK(game_id, mshareModleRes.getData().getShare_info().getTitle(),
                            mshareModleRes.getData().getShare_info().getShare_description(),
                            mshareModleRes.getData().getShare_info().getShare_link(),
                            mshareModleRes.getData().getShare_info().getCover_image());
                }
                break;
            case R.id.btn_weibo_share:
                if (mshareModleRes != null && mshareModleRes.getData().getShare_info() != null) {
                    mShareSdkUtils.WeiboShareSDK(game_id, mshareModleRes.getData().getShare_info().getTitle(),
                            mshareModleRes.getData().getShare_info().getShare_description(),
                            mshareModleRes.getData().getShare_info().getShare_link(),
                            mshareModleRes.getData().getShare_info().getCover_image());
                }
                break;
            case R.id.btn_saveBitmap:
                // hasPermissions needs every entry in perms granted; if any is missing, the
                // request below is shown and the save is retried from onPermissionsGranted.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    // The merge runs 500 ms later on the main thread. If Glide has not yet
                    // delivered both QR bitmaps, nothing is saved and no message is shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (firstBitmap != null && secondBitmap != null) {
                                // The arguments are passed in swapped order, so the custom QR
                                // image is the background and the normal QR image is drawn over
                                // it.
                                Bitmap bitmap = mergeBitmap(secondBitmap, firstBitmap);
                                ImageUtil.saveImageToGallery(mContext, bitmap);
                            }
                        }
                    }, 500);
                } else {
                    EasyPermissions.requestPermissions(this, "需要读写sd卡权限,取消将无法保存图片", REQUEST_EXTERNAL_STORAGE, perms);
                }
                break;
            case R.id.tv_user_xy:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("isGift", false);
                intent.putExtra("url", "http://test.mapp.example/wap/rebate/protocol");
                startActivity(intent);
                break;
        }
    }

    public void getData() {
        // The request is tagged with this activity; the body is parsed on success and its error
        // text is toasted on failure.
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringDialogCallback(this, false) {
                    @Override
                    protected void okgonSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            // Replaces any earlier response; the share buttons read share_info
                            // from this model.
                            mshareModleRes = JsonUtils.fromJson(response, ShareTaskModleRes.class);

                            Glide.with(MyApplication.getInstance()).asBitmap().load(mshareModleRes.getData().getGame().getGame_icon()).
                                    into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            mMXRoundImageView.setImageBitmap(resource);
                                        }
                                    });
                            mTvGameName.setText(mshareModleRes.getData().getGame().getGame_name());
                            mTvGameDesc.setText(mshareModleRes.getData().getGame().getGame_desc());
                            // Both numbers are turned into strings with + "" so that setText shows
                            // the digits rather than treating an int as a resource id.
                            mTvRebateAmount.setText(mshareModleRes.getData().getRebate_amount() + "");
                            mTvRelationCount.setText(mshareModleRes.getData().getRelation_count() + "");
                            mTvLink.setText(mshareModleRes.getData().getLink());

                            if (!TextUtils.isEmpty(mshareModleRes.getData().getQrcode_normal())) {
                                Glide.with(MyApplication.getInstance()).asBitmap().load(mshareModleRes.getData().getQrcode_normal()).
                                        into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // The normal QR image is both shown and kept as
                                                // firstBitmap for merging.
                                                firstBitmap = resource;
                                                mIvQrcode.setImageBitmap(resource);
                                            }
                                        });
                            }
                            if (!TextUtils.isEmpty(mshareModleRes.getData().getQrcode_custom())) {
                                Glide.with(MyApplication.getInstance()).asBitmap().load(mshareModleRes.getData().getQrcode_custom()).
                                        into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // The custom QR image is never displayed, only kept
                                                // as secondBitmap for the merged save.
                                                secondBitmap = resource;
                                            }
                                        });
                            }
                        }

                    }

                    @Override
                    protected void okgonError(String response, int code) {
                        // Toasts the error text it was given.
                        ToastUtils.showToast(response);

                    }
                });
    }


    @Override
    public void onSharesdkonSuccess(boolean isshard) {
        // Takes whatever flag ShareSdkUtils reports; a later false would clear an earlier success.
        this.isshard = isshard;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works like the title-bar back button, but sets result 100 without an Intent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isshard) {
                setResult(100);
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Filled asynchronously by the two Glide targets in getData; both stay null until their images
     * load.
     */
    Bitmap firstBitmap, secondBitmap; //需要合并的两张图

    /**
     * Composes an image the size and config of the first argument. The first argument is drawn
     * unscaled at the top-left, then the second argument is drawn into a fixed rectangle.
     */
    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(), firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        // An identity Matrix draws the background at its original size at the origin.
        canvas.drawBitmap(firstBitmap, new Matrix(), null);

        // The rectangle starts at 74 dp from the left and 244 dp from the top, each converted by
        // DisplayUtil.dip2px. Its right and bottom edges are sums of separately converted values:
        // 74 + 102 dp and 244 + 100 dp.
        Rect dstrect = new Rect();
        dstrect.left = DisplayUtil.dip2px(74);
        dstrect.top = DisplayUtil.dip2px(244);
        dstrect.right = DisplayUtil.dip2px(74) + DisplayUtil.dip2px(102);
        dstrect.bottom = DisplayUtil.dip2px(244) + DisplayUtil.dip2px(100);

        // A null source rect makes the whole overlay bitmap scale to fit dstrect.
        canvas.drawBitmap(secondBitmap, null, dstrect, null);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Repeats the delayed save from the button, so a save requested before permission was
        // granted still happens once it is granted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (firstBitmap != null && secondBitmap != null) {
                    Bitmap bitmap = mergeBitmap(secondBitmap, firstBitmap);
                    ImageUtil.saveImageToGallery(mContext, bitmap);
                }
            }
        }, 500);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
