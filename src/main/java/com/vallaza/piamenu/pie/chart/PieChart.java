package com.vallaza.piamenu.pie.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.vallaza.piamenu.pie.animation.ChartAnimator;
import com.vallaza.piamenu.pie.data.PieData;
import com.vallaza.piamenu.pie.data.PieDataSet;
import com.vallaza.piamenu.pie.enteties.Entry;
import com.vallaza.piamenu.pie.enteties.Highlight;
import com.vallaza.piamenu.pie.listeners.OnChartValueSelectedListener;
import com.vallaza.piamenu.pie.rendrer.PieChartRenderer;
import com.vallaza.piamenu.pie.utils.Utils;
import com.vallaza.piamenu.pie.views.ViewPortHandler;

import java.util.List;

/**
 * The wheel menu: a pie of slices drawn by PieChartRenderer. A tap on a slice highlights it and
 * reports it to the OnChartValueSelectedListener, a tap elsewhere outside the hole clears it, and a
 * tap on the hole in the centre flips the open flag and reports the click to the centre-click
 * listener.
 */
public class PieChart extends View
{
    private PieData mData;

    /** the sweep of each slice, and the angle at which each ends (from the rotation angle) */
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];

    /** the square the pie is drawn in, and its centre */
    private final RectF mCircleBox = new RectF();
    private final PointF mCenter = new PointF();

    private final ChartAnimator mAnimator = new ChartAnimator();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    /** built at the first draw after a change of size or padding, which it reads once */
    private PieChartRenderer mRenderer;

    /** the top of the wheel, where the handle is; the first slice is centred on it */
    private float mStartAngle = 270f;
    private float mRotationAngle = 270f;

    /** radii of the hole and of the ring around it, in percent of the pie's radius */
    private float mHoleRadius = 10f;
    private float mTransparentCircleRadius = 12f;
    private Bitmap mHoleBitmap;

    /** width (dp) of the white ring between the slices and the outer ring */
    private int mStrokWidth = 10;

    /** width of the outer ring, as a fraction of the diameter */
    private float mExtraSmallCirclePaddingSize = 0.03f;
    private int mExtraCircleColor = Color.LTGRAY;
    private int mSelectionColor = Color.DKGRAY;
    private int mTrapezeHeight;

    private boolean mDrawHole = true;
    private boolean mDrawSliceText = true;
    private boolean mDrawCenterText = true;
    private String mCenterText;

    private boolean mIsOpen = false;
    private Highlight[] mIndicesToHighlight = new Highlight[0];

    private OnChartValueSelectedListener mSelectionListener;
    private OnClickListener mCenterClickListener;
    private final GestureDetector mGestureDetector;

    public PieChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mTrapezeHeight = (int) Utils.convertDpToPixel(16f);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e)
            {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    /** one slice per entry, each as wide as its share of the values' sum */
    public void setData(List<Entry> entries)
    {
        mData = new PieData(new PieDataSet(entries));
        mIndicesToHighlight = new Highlight[0];

        float total = 0f;
        for (Entry e : entries)
        {
            total += e.getVal();
        }
        mDrawAngles = new float[entries.size()];
        mAbsoluteAngles = new float[entries.size()];
        float end = 0f;
        for (int i = 0; i < entries.size(); i++)
        {
            mDrawAngles[i] = entries.get(i).getVal() / total * 360f;
            end += mDrawAngles[i];
            mAbsoluteAngles[i] = end;
        }
        if (mDrawAngles.length > 0)
        {
            mRotationAngle = mStartAngle - mDrawAngles[0] / 2f;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calcCircleBox();
    }

    /**
     * Fits the pie into the view: the outer ring (radius 1.1 times the pie's plus twice the white
     * ring, as the renderer draws it) and the trapeze on top of it stay inside.
     */
    private void calcCircleBox()
    {
        float w = mViewPortHandler.getChartWidth();
        float h = mViewPortHandler.getChartHeight();
        float outer = Math.min(w, h) / 2f - mTrapezeHeight - Utils.convertDpToPixel(mStrokWidth) * 2;
        float radius = Math.max(0f, outer / 1.1f);
        mCenter.set(w / 2f, h / 2f);
        mCircleBox.set(mCenter.x - radius, mCenter.y - radius, mCenter.x + radius, mCenter.y + radius);
        mRenderer = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (mData == null || getRadius() <= 0f)
        {
            return;
        }
        if (mRenderer == null)
        {
            mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
            mRenderer.initBuffers();
        }
        mRenderer.drawData(canvas);
        mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        mRenderer.drawTrapeze(canvas);
        mRenderer.drawTopArrow(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y)
    {
        double dx = x - mCenter.x;
        double dy = y - mCenter.y;
        double distance = Math.hypot(dx, dy);

        if (distance <= getRadius() / 100f * mHoleRadius)
        {
            mIsOpen = !mIsOpen;
            invalidate();
            if (mCenterClickListener != null)
            {
                mCenterClickListener.onClick(this);
            }
            return;
        }

        int index = -1;
        if (mData != null && distance <= getRadius())
        {
            index = getIndexForAngle((float) Math.toDegrees(Math.atan2(dy, dx)));
        }
        if (index < 0)
        {
            mIndicesToHighlight = new Highlight[0];
            invalidate();
            if (mSelectionListener != null)
            {
                mSelectionListener.onNothingSelected();
            }
            return;
        }

        Highlight h = new Highlight(index, 0);
        mIndicesToHighlight = new Highlight[]{h};
        invalidate();
        if (mSelectionListener != null)
        {
            mSelectionListener.onValueSelected(mData.getDataSetByIndex(0).getYVals().get(index), 0, h);
        }
    }

    /** the index of the slice at the given angle (degrees, clockwise from 3 o'clock), -1 if none */
    private int getIndexForAngle(float angle)
    {
        float a = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++)
        {
            if (a < mAbsoluteAngles[i])
            {
                return i;
            }
        }
        return -1;
    }

    /** the slice under the handle, at the start angle */
    public int getSelectedIndex()
    {
        return getIndexForAngle(mStartAngle);
    }

    public boolean needsHighlight(int xIndex, int dataSetIndex)
    {
        for (Highlight h : mIndicesToHighlight)
        {
            if (h.getXIndex() == xIndex && h.getDataSetIndex() == dataSetIndex)
            {
                return true;
            }
        }
        return false;
    }

    public PieData getData()
    {
        return mData;
    }

    public float[] getDrawAngles()
    {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles()
    {
        return mAbsoluteAngles;
    }

    public RectF getCircleBox()
    {
        return mCircleBox;
    }

    public PointF getCenterCircleBox()
    {
        return mCenter;
    }

    public float getRadius()
    {
        return mCircleBox.width() / 2f;
    }

    public float getDiameter()
    {
        return mCircleBox.width();
    }

    public float getRotationAngle()
    {
        return mRotationAngle;
    }

    public float getmStartAngle()
    {
        return mStartAngle;
    }

    public float getHoleRadius()
    {
        return mHoleRadius;
    }

    public void setHoleRadius(float percent)
    {
        mHoleRadius = percent;
        invalidate();
    }

    public float getTransparentCircleRadius()
    {
        return mTransparentCircleRadius;
    }

    public Bitmap getmHoleBitmap()
    {
        return mHoleBitmap;
    }

    public void setHoleBitmap(Bitmap bitmap)
    {
        mHoleBitmap = bitmap;
        invalidate();
    }

    public int getExtraCirclePaddingSize()
    {
        return mStrokWidth;
    }

    public void setStrokWidth(int dp)
    {
        mStrokWidth = dp;
        calcCircleBox();
    }

    public float getExtraSmallCirclePaddingSize()
    {
        return mExtraSmallCirclePaddingSize;
    }

    public int getExtraCircleColor()
    {
        return mExtraCircleColor;
    }

    public void setExtraCircleColor(int color)
    {
        mExtraCircleColor = color;
        invalidate();
    }

    public int getmSelectionColor()
    {
        return mSelectionColor;
    }

    public int getmTrapezeHeight()
    {
        return mTrapezeHeight;
    }

    public boolean isDrawHoleEnabled()
    {
        return mDrawHole;
    }

    public boolean isDrawSliceTextEnabled()
    {
        return mDrawSliceText;
    }

    public boolean isDrawCenterTextEnabled()
    {
        return mDrawCenterText;
    }

    public String getCenterText()
    {
        return mCenterText;
    }

    public boolean ismIsOpen()
    {
        return mIsOpen;
    }

    public void setmIsOpen(boolean isOpen)
    {
        mIsOpen = isOpen;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener)
    {
        mSelectionListener = listener;
    }

    public void setOnCenterCircleClick(OnClickListener listener)
    {
        mCenterClickListener = listener;
    }
}
