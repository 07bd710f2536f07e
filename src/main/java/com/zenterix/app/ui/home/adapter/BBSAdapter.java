/*
 * Builds the forum page as a RecyclerView with one row per inner list of homelists. Row 0 is a
 * banner of image URLs taken from the first list. Row 1 nests the second list in
 * BBSnewPlayAdapter, and row 2 nests the third list in BBsHotPlayAdapter. getItemViewType maps
 * positions to these three types, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder picks its branch by holder class. The size of the outer list sets the row
 * count, so homelists needs one inner list per section.
 */
package com.zenterix.app.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenterix.app.Info;
import com.zenterix.app.R;
import com.zenterix.app.cache.GlideImageLoader;
import com.zenterix.app.rvutils.RvListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AccordionTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 论坛adapter
 */
public class BBSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each type value is also the position of the single row that uses it: 0, 1 and 2.
     */
    private static final int TYPE_HEADER = 0;  //轮播图
    private static final int TYPE_ONE = 1;  //大游新玩
    private static final int TYPE_TWO = 2;  //大佬热打
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The outer index is the section: 0 holds banner images, 1 new-play entries and 2 hot-play
     * entries.
     */
    private List<List<Info>> homelists;
    /**
     * A new adapter replaces this one every time row 1 is bound, so the field only points to the
     * latest one.
     */
    private BBSnewPlayAdapter mBBSnewPlayAdapter;
    private BBsHotPlayAdapter mBBsHotPlayAdapter;

    public BBSAdapter(Context context, List<List<Info>> list) {
        mContext = context;
        this.homelists = list;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * @Describe 将布局解析创建ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the three constants yields null; getItemViewType only returns these
        // three.
        return viewType == TYPE_HEADER ? new BannerTypeViewHolder(mInflater.inflate(R.layout.bbs_banner_item, parent, false)) : viewType == TYPE_ONE ? new NewPlayTypeOneViewHolder(mInflater.inflate(R.layout.bbs_typeone_item, parent, false)) : viewType == TYPE_TWO ? new HotPlayTypeTwoViewHolder(mInflater.inflate(R.layout.bbs_typetwo_item, parent, false)) : null;
    }

    /**
     * @Describe 给控件赋值
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerTypeViewHolder) {
            BannerTypeViewHolder mBannerTypeViewHolder = (BannerTypeViewHolder) holder;

            /*
              @Describe  返回images 集合
             */
            List<String> urls = new ArrayList<>();
            // With an empty outer list, urls stays empty instead of get(0) throwing.
            if(homelists.size()>0){
                List<Info> datas = homelists.get(0);
                for(int i=0;i<datas.size();i++){
                    // One banner page per Info in the first section, in list order.
                    urls.add(datas.get(i).getImageurl());
                }
            }
            /**
             * @Describe 轮播图
             */
            mBannerTypeViewHolder.mBanner.setBannerAnimation(AccordionTransformer.class);
            //设置图片集合
            mBannerTypeViewHolder.mBanner.setImages(urls)
                    .setImageLoader(GlideImageLoader.getInstance())
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Banner clicks only show the page index in a toast.
                            Toast.makeText(mContext, position + "", Toast.LENGTH_SHORT).show();
                        }
                    }).start();
        } else if (holder instanceof NewPlayTypeOneViewHolder) {
            NewPlayTypeOneViewHolder mNewPlayTypeOneViewHolder = (NewPlayTypeOneViewHolder) holder;
            mNewPlayTypeOneViewHolder.newRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // Row 1 exists only when homelists has at least two entries, so get(1) is in range.
            // For example, a size of 3 gives rows 0, 1 and 2, and get(2) below is then in range
            // too.
            mBBSnewPlayAdapter = new BBSnewPlayAdapter(mContext, homelists.get(1), new RvListener() {
                @Override
                public void onItemClick(int id, int position) {

                }
            });
            mNewPlayTypeOneViewHolder.newRecyclerView.setAdapter(mBBSnewPlayAdapter);
        } else if (holder instanceof HotPlayTypeTwoViewHolder) {
            HotPlayTypeTwoViewHolder mHotPlayTypeTwoViewHolder = (HotPlayTypeTwoViewHolder) holder;
            mHotPlayTypeTwoViewHolder.hotRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mBBsHotPlayAdapter = new BBsHotPlayAdapter(mContext, homelists.get(2), new RvListener() {
                @Override
                public void onItemClick(int id, int position) {

                }
            });
            mHotPlayTypeTwoViewHolder.hotRecyclerView.setAdapter(mBBsHotPlayAdapter);
        }

    }

    @Override
    public int getItemCount() {
        // One row per section list. With only two inner lists, just the banner and the new-play
        // rows appear.
        return homelists.size();
    }

    /*
      getItemViewType根据position位置，返回类型type
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        if (position == 0) {
            type = TYPE_HEADER;
        } else if (position == 1) {
            type = TYPE_ONE;
        } else if (position == 2) {
            type = TYPE_TWO;
        } else {
            // RecyclerView.Adapter's default type is 0, which equals TYPE_HEADER, so any row past
            // position 2 would be created and bound as a banner.
            type = super.getItemViewType(position);
        }
        return type;
    }


    class BannerTypeViewHolder extends RecyclerView.ViewHolder {
        private Banner mBanner;

        public BannerTypeViewHolder(View itemView) {
            super(itemView);
            mBanner = itemView.findViewById(R.id.banner);

        }
    }

    class NewPlayTypeOneViewHolder extends RecyclerView.ViewHolder {
        RecyclerView newRecyclerView;

        public NewPlayTypeOneViewHolder(View itemView) {
            super(itemView);
            newRecyclerView = itemView.findViewById(R.id.newRecyclerView);
        }
    }

    class HotPlayTypeTwoViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView hotRecyclerView;

        public HotPlayTypeTwoViewHolder(View itemView) {
            super(itemView);
            hotRecyclerView = itemView.findViewById(R.id.hotRecyclerView);
        }
    }
}
