/*
 * Shows the user's gift packs in a list and lets the user copy a pack's code to the clipboard. The
 * list is fetched from the server when the business step runs. Each fetch replaces giftDataList
 * and refreshes the adapter. The expired toggle swaps the adapter between that full list and a
 * filtered copy holding only the packs that have not expired. The isexpired flag is shared state:
 * it decides which list the adapter shows and which list the copy action indexes, so the two must
 * stay in step.
 */
package com.zenterix.app.ui.center.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.http.StringDialogCallback;
import com.zenterix.app.ui.center.adapter.MyGiftbagAdapter;
import com.zenterix.app.ui.center.bean.GiftData;
import com.zenterix.app.ui.center.bean.MyGiftModeRes;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyTitleBar;
import com.zenterix.app.view.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGiftbagActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    MyTitleBar mTitlebar;
    @BindView(R.id.recyclerView)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.tv_expired)
    TextView tvExpired;
    /**
     * Replaced wholesale by each successful fetch. The adapter gets new data only through refresh;
     * the copy action reads this list by position while expired packs are shown, and
     * isexpiredLists while they are hidden.
     */
    private List<GiftData> giftDataList = new ArrayList<>();
    private MyGiftbagAdapter mGiftbagAdapter;
    /**
     * True while expired packs are shown, which is the starting state and matches the full list
     * first given to the adapter. The toggle flips it, and the copy action reads it to pick the
     * list whose positions match the rows on screen.
     */
    private boolean isexpired = true;
    /**
     * The packs shown while expired ones are hidden, refilled from giftDataList on every hide.
     */
    private List<GiftData> isexpiredLists = new ArrayList<>();

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_my_giftbag;
    }

    @Override
    protected void initviews() {
        mTitlebar.setMyTitbar(R.drawable.back, 0).setCenterText("我的礼包")
                .setMyTitlebarListener(new MyTitleBar.MyTitlebarListener() {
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
        mRecyclerView.setEmptyView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty giftDataList. Later data reaches it only through
        // refresh, because the fetch reassigns the field rather than filling the same list.
        mGiftbagAdapter = new MyGiftbagAdapter(giftDataList, mContext);
        mRecyclerView.setAdapter(mGiftbagAdapter);
        mGiftbagAdapter.setRvItemOnClickListener(new MyGiftbagAdapter.RvItemOnClickListener() {
            @Override
            public void onItemsClick(int positon) {

            }

            @Override
            public void onTvCopyClick(int positon) {
                // Positions come from whichever list the adapter currently shows, so the flag that
                // chose that list picks it here. For example, with packs A (expired) and B and
                // expired packs hidden, position 0 is B in isexpiredLists, while in giftDataList
                // it would be A.
                GiftData giftData = (isexpired ? giftDataList : isexpiredLists).get(positon);
                //获取剪贴版管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 设置内容到剪贴板
                cm.setText(giftData.getCode());
                ToastUtils.showToast("兑换码复制成功");
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {
        getMygiftData();

    }

    public void getMygiftData() {
        // The request is tagged with this activity, so OkGo can cancel it by that tag.
        OkGo.<String>get("https://test.mapp.example/v1/user/my-gift")
                .tag(this)
                .execute(new StringDialogCallback(MyGiftbagActivity.this, true) {
                    @Override
                    protected void okgonSuccess(String s) {
                        // An empty reply is ignored and a reply that is not valid JSON is only
                        // logged; in both cases the list and adapter keep their previous contents.
                        if (!TextUtils.isEmpty(s)) {
                            MyGiftModeRes mGiftRes = null;
                            try {
                                mGiftRes = new MyGiftModeRes(new JSONObject(s));
                                giftDataList = mGiftRes.getData();
                                mGiftbagAdapter.refresh(giftDataList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                    }

                    @Override
                    protected void okgonError(String s, int errorCode) {
                        // On failure the user only sees the message passed to the error callback,
                        // and the current list stays as it is.
                        ToastUtils.showToast(s);
                    }
                });
    }


    @OnClick(R.id.tv_expired)
    public void onViewClicked() {

        // Each click flips between the two states and sets the button label to name the opposite
        // action.
        if (isexpired) {
            //隐藏过期的礼包：修改标识，并只把未过期的礼包交给MyGiftbagAdapter
            tvExpired.setText("显示失效");
            isexpired = false;
            // With no packs loaded the filter and refresh are skipped, but the flag and label
            // still change, so the next click goes to the show branch.
            if (giftDataList.size() > 0) {
                // Cleared first so that repeated hides do not append the same packs again. For
                // example, three packs with one expired give two entries after every hide, not two
                // more each time.
                isexpiredLists.clear();
                for (int i = 0; i < giftDataList.size(); i++) {
                    if (!giftDataList.get(i).getExpired()) {
                        isexpiredLists.add(giftDataList.get(i));
                    }
                }
               if (mGiftbagAdapter!=null){
                   mGiftbagAdapter.refresh(isexpiredLists);
               }
            }

        } else {
            //显示过期的礼包：修改标识，并把全部礼包交给MyGiftbagAdapter
            tvExpired.setText("隐藏失效");
            isexpired = true;
            // The full list is handed back, so rows line up with giftDataList again, which is the
            // list the copy action now reads.
            if (mGiftbagAdapter!=null){
                mGiftbagAdapter.refresh(giftDataList);
            }

        }

    }
}
