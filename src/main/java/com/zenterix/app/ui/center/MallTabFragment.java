/*
 * Shows a grid of mall items for one game, chosen by the "id" and "name" arguments read in
 * onCreate. initData sets the controller's listener and requests the details for game_id.
 * mallDeatilokgonSuccess parses the reply into MallDetailModleRes and refreshes the grid adapter
 * with its items. Tapping an item passes its url_type and wap_url to JumpTypeUtils.h5JumpType.
 */
package com.zenterix.app.ui.center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenterix.app.R;
import com.zenterix.app.base.LazyFragment;
import com.zenterix.app.ui.center.adapter.MallTabFragmentAdapter;
import com.zenterix.app.ui.center.bean.MallDetailModleRes;
import com.zenterix.app.ui.center.controller.MallController;
import com.zenterix.app.utils.JsonUtils;
import com.zenterix.app.utils.JumpTypeUtils;
import com.zenterix.app.utils.ToastUtils;
import com.zenterix.app.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class MallTabFragment extends LazyFragment implements MallController.MallListener {

    private MallController mMallController;
    private MyGridView mMyListView;
    private MallDetailModleRes mallDetailModleRes;
    private MallTabFragmentAdapter mMallTabFragmentAdapter;
    /**
     * The items shown in the grid. This field is replaced by the parsed list on each successful
     * reply.
     */
    private List<MallDetailModleRes.DataBean> datas = new ArrayList<>();
    private String game_id;
    private String name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set and must hold "id" and "name" as strings. A missing bundle throws
        // a NullPointerException, and a non-String value fails the cast.
        game_id = (String) getArguments().get("id");
        name = (String) getArguments().get("name");
        Log.d("------", "game_id:" + game_id + "----" + "name:" + name);
    }


    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mall_tab, container, false);
    }

    @Override
    protected void initPrepare() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {

        // The controller is created once, and the listener is set before the request so the reply
        // reaches this fragment.
        if (mMallController == null) {
            mMallController = new MallController(getActivity());
        }

        mMallController.setMallListener(this);
        mMallController.getMallDeatilData(game_id);

        mMyListView = mRootView.findViewById(R.id.listview);
        mMallTabFragmentAdapter = new MallTabFragmentAdapter(mContext, datas);
        mMyListView.setAdapter(mMallTabFragmentAdapter);

        mMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped item is read from the adapter rather than from datas.
                MallDetailModleRes.DataBean info = (MallDetailModleRes.DataBean) mMallTabFragmentAdapter.getItem(i);
                // An empty string is passed as the last argument to h5JumpType.
                JumpTypeUtils.getInstance().h5JumpType(getActivity(), info.getUrl_type(), info.getWap_url(), "");
            }
        });
    }

    /**
     * The mall list reply is not used here. Only the detail reply fills the grid.
     */
    @Override
    public void mallokgonSuccess(String response) {

    }

    @Override
    public void mallokgonError(String response, int code) {
        // Errors are shown as a toast, and the grid keeps its items.
        ToastUtils.showToast(response);
    }

    @Override
    public void mallDeatilokgonSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            // If parsing yields null, datas keeps its previous items and the adapter is refreshed
            // with them unchanged.
            mallDetailModleRes = JsonUtils.fromJson(response, MallDetailModleRes.class);
            if (mallDetailModleRes != null) {
                datas = mallDetailModleRes.getData();
            }
            mMallTabFragmentAdapter.refresh(datas);
        }
    }
}
