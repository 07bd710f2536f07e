/*
 * Supplies the carousel pages for GallerAdapter from a list of Header items, inflating one rounded
 * image view per page and filling it with that item's image fetched by Glide.
 */
package com.zenterix.app.ui.find.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenterix.app.MyApplication;
import com.zenterix.app.ui.find.modle.Header;
import com.zenterix.app.view.XRoundImageView;

import java.util.List;

public class Adapter extends GallerAdapter {
    private List<Header> imges;
    private Context mContext;
    private LayoutInflater mInflater;


    /**
     * The list is stored as given, so getGallerSize follows later changes to it; it must not be
     * empty, because GallerAdapter takes positions modulo its size.
     */
    public Adapter(Context mContext, List<Header> imges) {
        this.mContext = mContext;
        this.imges = imges;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getGallerSize() {
        return imges.size();
    }


    @Override
    public View getItemView(int position) {

        View view = mInflater.inflate(com.zenterix.app.R.layout.item_image, null);

        final XRoundImageView imageview = (XRoundImageView) view.findViewById(com.zenterix.app.R.id.RoundedImageView);

        // GallerAdapter passes positions 1..size, hence position - 1: with three headers, position
        // 3 reads index 2. The bitmap is set when Glide delivers it, which is after this method
        // has returned the view.
        Glide.with(MyApplication.getInstance()).asBitmap().load(imges.get(position - 1).getImage())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageview.setImageBitmap(resource);
                    }
                });
        return view;
    }
}
