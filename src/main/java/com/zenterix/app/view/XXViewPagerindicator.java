/*
 * Tab strip for a ViewPager that draws a moving underline under its titles. setTitles stores the
 * titles and pager, builds one equally weighted TextView per title and registers a page change
 * listener. As the pager scrolls, that listener calls scroll, which turns page position plus
 * fractional offset into a horizontal translation, and dispatchDraw draws the underline shifted by
 * it near the bottom edge. Tapping a title selects its page, and page selections are passed to an
 * XViewPagerindicatorListener. setTitles has to come before any scroll, since scroll divides by
 * the tab count.
 */
package com.zenterix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XXViewPagerindicator extends LinearLayout{
    private static final String TAG="ViewPagerIndicator";

    private Context context;

    private XViewPagerindicatorListener mXViewPagerindicatorListener;

    public interface XViewPagerindicatorListener{
        public abstract void chageCurrentIndex(int currentIndex);
    }
    private int COLOR_TEXT_NORMAL=Color.BLACK;
    private int COLOR_INDICATOR_COLOR=Color.WHITE;
    private Paint mPaint = new Paint();


    /**
     * Horizontal offset in pixels for the underline; written by scroll and read by dispatchDraw.
     */
    private float mTranslationX;

    private int mTabWidth;
    private int mTabCount;
    private String[]mTitles;
    private ViewPager mViewPager;
    /**
     * One entry per title in title order; generateTitleView appends to it and the coordinate
     * helpers read its first entry.
     */
    private List<TextView> textViews=new ArrayList<TextView>();

    public XXViewPagerindicator(Context context) {

        super(context);
        this.context=context;

    }
    /**
     * The paint's colour and width are set only in this constructor; the one-argument constructor
     * leaves the default paint until setIndicatorColor is called.
     */
    public XXViewPagerindicator(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
        mPaint.setColor(COLOR_INDICATOR_COLOR);
        mPaint.setStrokeWidth(9); //Set the width of the underline
    }


    /**
     * Recalculates the tab width
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mTabCount comes from setTitles; with no titles yet there is no tab width.
        if (mTabCount > 0) mTabWidth=w/mTabCount;

    }
    /**
     * Draws the indicator line at its current offset
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // The 9-pixel stroke is centred on this line two pixels above the bottom, so its lower
        // part reaches past the view's bottom edge.
        canvas.translate(mTranslationX,getHeight()-2);

        // Both ends are measured on the first title's text, at character offsets 0 and 4 (or its
        // end when shorter). The line's length therefore follows that text, not the tab width.
        canvas.drawLine( getTextViewLeftCoordinates(0), 0, getTextViewRightCoordinates(4), 0, mPaint);
        canvas.restore();
    }
    /**
     * Moves the indicator to the given page position and offset
     */
    public void scroll(int position, float positionOffset)
    {

        // Example: width 1080, three tabs, position 1, offset 0.5 gives 1080 / 3 = 360 by integer
        // division, then 360 * 1.5 = 540. With no titles set, mTabCount is 0 and the division
        // throws ArithmeticException.
        mTranslationX = getWidth() /mTabCount * (position + positionOffset);

        invalidate();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Sets the tab titles and binds the indicator to the given ViewPager
     */
    public void  setTitles(String[] titles, ViewPager viewPager) {
        this.mTitles=titles;
        this.mViewPager=viewPager;
        mTabCount = titles.length;
        generateTitleView();
        setViewPagerOnPageChangeListener();
    }

    private void setViewPagerOnPageChangeListener(){
        if(null!=mViewPager){
            // setOnPageChangeListener holds a single listener, so this replaces any listener set
            // on the pager the same way.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {

                    if(null!=mXViewPagerindicatorListener){
                        mXViewPagerindicatorListener.chageCurrentIndex(position);
                    }

                }
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                    // Called on each scroll frame with the index of the page at the left and the
                    // fraction scrolled towards the next.
                    scroll(position,positionOffset);
                    setCurrentTextColor(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }



    private void generateTitleView()
    {

        if(getChildCount()>0){
            removeAllViews();
        }

        int count = mTitles.length;

        // A weight sum equal to the count, with zero width and weight 1 per tab, splits the
        // strip's width evenly among the titles.
        setWeightSum(count);

        for (int i = 0; i < count; i++)
        {
            TextView tv= new TextView(getContext());

            LinearLayout.LayoutParams lp= new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;

            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_TEXT_NORMAL);
            tv.setText(mTitles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setLayoutParams(lp);
            // A final copy of the loop index, so each click listener keeps its own tab's page.
            final int currentIndex=i;

            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null!=mViewPager){

                        mViewPager.setCurrentItem(currentIndex);
                    }else {
                        Log.i( TAG, "请初始化Viewpager");
                    }

                }
            });
            addView(tv);
            textViews.add(tv);
        }

    }

    public void setCurrentTextColor(int currentIndex) {
        // currentIndex has to be a valid index into textViews, or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            if (textViews.get(i).equals(textViews.get(currentIndex))) {
                textViews.get(currentIndex).setTextColor(COLOR_TEXT_NORMAL);
            } else {

                textViews.get(i).setTextColor(COLOR_TEXT_NORMAL);
            }
        }

    }
    public void setIndicatorColor(int indicatorColor)
    {
        this.COLOR_INDICATOR_COLOR = indicatorColor;
        if(null!=mPaint){
            mPaint.setColor(indicatorColor);
        }
    }

    /**
     * Returns the x position of a character offset inside the first title's text layout, relative
     * to that TextView, or 0 when there are no tabs. getLayout is null until the TextView has been
     * laid out.
     */
    public int  getTextViewLeftCoordinates(int position){
        Layout layout;
        Rect bound = new Rect();
        int i=0;
        if(textViews.size()>0){
            TextView mtv=textViews.get(i);
            layout = mtv.getLayout();
            int line = layout.getLineForOffset(position);
            layout.getLineBounds(line, bound);
            i= (int) layout.getPrimaryHorizontal(position);
        }
        return i;
    }

    public int  getTextViewRightCoordinates(int position){
        int i=0;
        Layout layout;
        Rect bound = new Rect();
        if(textViews.size()>0){
            TextView mtv=textViews.get(i);
            layout = mtv.getLayout();
            // Clamps the offset to the text length: with offset 4, "News" keeps 4, while "Hi"
            // gives 2, the end of the text.
            position = Math.min(position, mtv.getText().length());
            int line = layout.getLineForOffset(position);
            layout.getLineBounds(line, bound);
            i= (int) layout.getSecondaryHorizontal(position);
        }
        return i;
    }

    public void setXViewPagerindicatorListener(XViewPagerindicatorListener mXViewPagerindicatorListener) {
        this.mXViewPagerindicatorListener = mXViewPagerindicatorListener;
    }
}
