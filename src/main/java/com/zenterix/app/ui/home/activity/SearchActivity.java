/*
 * Search screen with a back arrow, a search box, a three-column grid of fixed label chips and a
 * list of saved search records read from DbDao. initviews builds both lists. Tapping a chip only
 * fills the search box. The search button stores a new non-empty term and opens
 * SeachDetailsActivity with request code 200, and the record list is re-read from DbDao when that
 * screen returns. Deleting one record, or clearing them all, goes through DbDao first and then
 * refreshes the record adapter.
 */
package com.zenterix.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenterix.app.R;
import com.zenterix.app.base.BaseActivity;
import com.zenterix.app.db.DbDao;
import com.zenterix.app.decoration.FullyGridLayoutManager;
import com.zenterix.app.decoration.GridSpacingItemDecoration;
import com.zenterix.app.rvutils.RvListener;
import com.zenterix.app.ui.home.adapter.SeachLableAdapter;
import com.zenterix.app.ui.home.adapter.SeachRecordDbAdapter;
import com.zenterix.app.utils.DensityUtil;
import com.zenterix.app.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.titlebar_back)
    ImageView mTitlebarBack;
    @BindView(R.id.btn_seach)
    TextView mBtnSeach;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.DbRecyclerView)
    RecyclerView mDbRecyclerView;
    /**
     * Label texts for the chip grid. The chip click listener reads from this same list by
     * position, so the list and the adapter must stay in step.
     */
    private List<String> list = new ArrayList<String>();
    private SeachLableAdapter mLableAdapter;
    @BindView(R.id.ll_cleanAll_history)
    LinearLayout mLlCleanAllHistory;
    private DbDao mDbDao;
    private SeachRecordDbAdapter mSeachRecordDbAdapter;

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initviews() {
        mTitlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list.add("1111");
        list.add("aaaaa");
        // The same text appears twice and gives two separate chips, because nothing removes
        // repeats.
        list.add("1111");
        list.add("ddddd");
        list.add("ffffff");
        list.add("444444");

        mLableAdapter = new SeachLableAdapter(mContext, list, new RvListener() {
            @Override
            public void onItemClick(int id, int position) {
                // This only fills the search box; searching still waits for the search button.
                mEtSearch.setText(list.get(position));
            }
        });
        mMRecyclerView.setAdapter(mLableAdapter);
        // The layout manager below is also given 3. Keep both values equal, because the decoration
        // is told the column count separately.
        int spanCount =3; // 3 columns
        int spacing = DensityUtil.dip2px(mContext,8);
        boolean includeEdge = false;
        mMRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        mMRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3));

        /**
         * @Describe 搜索记录
         */
        mDbDao = new DbDao(mContext);
        mDbRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Records are read once here, with the same query argument that every later refresh in
        // this class uses.
        mSeachRecordDbAdapter = new SeachRecordDbAdapter(mContext, mDbDao.queryData("") ,new RvListener() {
            @Override
            public void onItemClick(int id, int position) {
                // Tapping a record only shows its position in a toast.
                Toast.makeText(mContext, position+"" , Toast.LENGTH_SHORT).show();
            }
        });
        mDbRecyclerView.setAdapter(mSeachRecordDbAdapter);
        mSeachRecordDbAdapter.setOnDeleteRecordClick(new SeachRecordDbAdapter.OnDeleteRecordClick() {
            @Override
            public void DeleteRecordItemOClick(View view, String name) {
                // Deletes by name, then re-queries, so the list mirrors the table rather than
                // patching the adapter by hand.
                mDbDao.delete(name);
                mSeachRecordDbAdapter.updata(mDbDao.queryData(""));
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick({R.id.btn_seach, R.id.ll_cleanAll_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cleanAll_history:
                /*
                delete all Data in table
                */
                mDbDao.deleteData();
                mSeachRecordDbAdapter.udaptanotify();
                break;
            case R.id.btn_seach:
                /*
                存储到本地
                 */
                boolean hasData = mDbDao.hasData(mEtSearch.getText().toString().trim());
                // Blank input is not stored, but it still opens the detail screen with an empty
                // string.
                if (!hasData && mEtSearch.getText().toString().trim().length() != 0) {
                    mDbDao.insertData(mEtSearch.getText().toString().trim());
                }
                Intent i = new Intent(mContext, SeachDetailsActivity.class);
                i.putExtra("seachStr", mEtSearch.getText().toString().trim());
                // onActivityResult matches request code 200 to know when to refresh the record
                // list.
                startActivityForResult(i, 200);
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Refreshes whatever the result code is, so a term inserted just before launch shows
            // up on return.
            mSeachRecordDbAdapter.updata(mDbDao.queryData(""));
        }
    }
}
