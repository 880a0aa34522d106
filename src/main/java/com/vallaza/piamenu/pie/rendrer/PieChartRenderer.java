/*
 * Draws a pie-shaped menu. drawData clears a cached offscreen bitmap and paints two backing discs
 * into it, then every non-zero, non-highlighted slice of each visible data set with a radial
 * gradient and a white outline. drawExtras paints the hole into that same bitmap, copies the
 * bitmap onto the view canvas, then writes the centre text. drawValues writes each entry's label
 * straight onto the canvas, rotated and wrapped to fit its wedge. drawHighlighted,
 * drawSelectionWedge and drawExtraHole also draw through mBitmapCanvas, so a drawData call with a
 * non-zero chart size must come first; drawTrapeze and drawTopArrow draw inner Path shapes
 * directly on the canvas passed in.
 */
package com.vallaza.piamenu.pie.rendrer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.vallaza.piamenu.pie.animation.ChartAnimator;
import com.vallaza.piamenu.pie.chart.PieChart;
import com.vallaza.piamenu.pie.data.PieData;
import com.vallaza.piamenu.pie.data.PieDataSet;
import com.vallaza.piamenu.pie.enteties.Entry;
import com.vallaza.piamenu.pie.enteties.Highlight;
import com.vallaza.piamenu.pie.utils.Utils;
import com.vallaza.piamenu.pie.views.ViewPortHandler;
import com.vallaza.piechartlibrery.R;

import java.util.List;

/**
 * Renderer class that is responsible for drawing the pie chart.
 */
public class PieChartRenderer extends DataRenderer {

    /** the PieChart that is rendered */
    protected PieChart mChart;

    /** paint for the hole in the center of the pie chart and the transparent
     * circle */
    protected Paint mHolePaint;
    /**
     * drawHole swaps this paint's colour for its own fill and restores it afterwards, so the value
     * read through the getter is left unchanged.
     */
    protected Paint mTransparentCirclePaint;

    /** paint object for the text that can be displayed in the center of the chart */
    private Paint mCenterTextPaint;

    /** Bitmap the chart is drawn into */
    protected Bitmap mDrawBitmap;
    /**
     * Built once, on the first drawTopArrow call, from the chart geometry at that moment, and
     * reused for every later call.
     */
    ArrowDown arrowDownPath;
    /**
     * Rebuilt on every drawTrapeze call, so it always follows the current radius and trapeze
     * height.
     */
    Trapeze trapezePath;
    ArrowTop arrowTopPath;

    /**
     * Wraps mDrawBitmap; the two are replaced together whenever the chart size changes, so drawing
     * through this canvas always lands in the current bitmap.
     */
    protected Canvas mBitmapCanvas;
    /**
     * Shared fill paint whose colour is overwritten on each drawExtraHole call, so callers cannot
     * rely on the colour a previous call left behind.
     */
    Paint mPeddingHolePaint;

    /**
     * mValuePaint and mRenderPaint are inherited from DataRenderer and only adjusted here; the
     * chart's radius and padding are read once, at construction time.
     */
    public PieChartRenderer(PieChart chart, ChartAnimator animator,
                            ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);


        // Must be assigned first, because the padding, radius, colour and font lookups below all
        // go through mChart.
        mChart = chart;
        // Each renderer keeps its own chart's padding.
        WHITE_CIRCLE = mChart.getExtraCirclePaddingSize();

        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);

        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);

        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(9f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        // The font is loaded from the asset path held in the app_font string resource; any
        // failure, such as a missing asset, leaves the platform default typeface in place.
        try {
            mCenterTextPaint.setTypeface(Typeface.createFromAsset(mChart.getContext().getAssets(), mChart.getContext().getString(R.string.app_font)));
        }
        catch (Exception e) {
            // ignore exception
        }

        mPeddingHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPeddingHolePaint.setStyle(Paint.Style.FILL);


        // Initial label size is 8% of the chart radius, converted from dp; for example, radius 200
        // gives 16dp. drawValues later sets 15dp for every label it draws.
        mValuePaint.setTextSize(Utils.convertDpToPixel((float) (mChart.getRadius() * 0.08)));
        mValuePaint.setColor(Color.parseColor("#b1b1b1"));
        mValuePaint.setTextAlign(Paint.Align.CENTER);


        // The colour set here is only a starting value, because drawTrapeze reloads it from the
        // chart on every call.
        mTrapezePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrapezePaint.setAntiAlias(true);
        mTrapezePaint.setColor(mChart.getExtraCircleColor());
        mTrapezePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // With FILL_AND_STROKE and a 2dp stroke, the drawn arrow is slightly wider than its path
        // outline.
        mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArrowPaint.setStrokeWidth(Utils.convertDpToPixel(2));
        mArrowPaint.setAntiAlias(true);
        mArrowPaint.setColor(Color.parseColor("#ffffff"));
        mArrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * These getters hand out the live Paint objects, so changes a caller makes show up in later
     * drawing.
     */
    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    public Paint getPaintCenterText() {
        return mCenterTextPaint;
    }

    /**
     * Nothing is pre-computed; slices are drawn directly as arcs in drawDataSet.
     */
    @Override
    public void initBuffers() {
    }

    /**
     * The bitmap is kept between frames and reallocated only when it is missing or its size no
     * longer matches the chart.
     */
    @Override
    public void drawData(Canvas c) {
        // Initializing bitmap canvas and paint
        if (mDrawBitmap == null || (mDrawBitmap.getWidth() != (int) mViewPortHandler.getChartWidth()
                || mDrawBitmap.getHeight() != (int) mViewPortHandler.getChartHeight())) {

            int width = (int) mViewPortHandler.getChartWidth();
            int height = (int) mViewPortHandler.getChartHeight();

            // Bitmap.createBitmap rejects non-positive sizes, so a chart that has not been laid
            // out yet draws nothing in this pass.
            if (width <= 0 || height <= 0)
                return;

            // ARGB_4444 keeps an alpha channel while halving memory compared with ARGB_8888, at
            // reduced colour depth.
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        // Clearing the reused bitmap stops the previous frame's slices showing through where
        // nothing is redrawn.
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        PieData pieData = mChart.getData();
        // The outer disc's radius is 0.55 × diameter plus twice the padding; for example, diameter
        // 400 and 10px padding give 220 + 20 = 240. The white disc shrinks the 0.55 factor by the
        // small-circle padding, so 0.05 gives 200 + 20 = 220. Both are painted into the bitmap
        // before the slices, which are drawn on top.
        drawExtraHole(c,
                (mChart.getDiameter() * 0.55f) + (Utils.convertDpToPixel(WHITE_CIRCLE)) * 2,
                mChart.getExtraCircleColor());
        drawExtraHole(c, (mChart.getDiameter() * (0.55f - mChart.getExtraSmallCirclePaddingSize())) + (Utils.convertDpToPixel(WHITE_CIRCLE)) * 2, Color.WHITE);

        // draw the slices
        for (PieDataSet set : pieData.getDataSets()) {

            // Hidden data sets take no part in drawing, but cnt in drawDataSet restarts per set,
            // so each set's entries index the chart's angle arrays from zero.
            if (set.isVisible())
                drawDataSet(c, set);
        }
    }

    /**
     * Walks the entries with a running start angle; each slice's sweep comes from the chart's
     * pre-computed drawAngles, at the same index as the entry.
     */
    protected void drawDataSet(Canvas c, PieDataSet dataSet) {

        float angle = mChart.getRotationAngle();
        int cnt = 0;

        final List<Entry> entries = dataSet.getYVals();
        final float[] drawAngles = mChart.getDrawAngles();


        // The gradient centre sits halfway out along the slice's middle direction, measured on the
        // radius less the padding.
        float r = mChart.getRadius() - Utils.convertDpToPixel(WHITE_CIRCLE);
        final float rotationAngle = mChart.getRotationAngle();
        final float[] absoluteAngles = mChart.getAbsoluteAngles();
        final PointF center = mChart.getCenterCircleBox();
        Color.parseColor("#2A2A2A");
        Color.parseColor("#474747");

        for (int j = 0; j < entries.size(); j++) {

            float newangle = drawAngles[cnt];
            float sliceSpace = dataSet.getSliceSpace();

            Entry e = entries.get(j);

            // Near-zero values draw nothing, but the angle still advances at the end of the loop,
            // so later slices keep their positions.
            if ((Math.abs(e.getVal()) > 0.000001)) {
                // Highlighted entries are skipped here because drawHighlighted paints them
                // separately, on an enlarged circle.
                if (!mChart.needsHighlight(e.getXIndex(),
                        mChart.getData().getIndexOfDataSet(dataSet))) {

                    // absoluteAngles holds each slice's cumulative end angle, so subtracting half
                    // its sweep gives its middle direction; for example, second slice end 180 and
                    // sweep 90 give 135 before rotation.
                    final float offset = drawAngles[cnt] / 2;
                    float x = (float) ((r / 2f) * Math.cos(Math.toRadians((absoluteAngles[cnt] + rotationAngle - offset) * mAnimator.getPhaseY())) + center.x);
                    float y = (float) ((r / 2f) * Math.sin(Math.toRadians((absoluteAngles[cnt] + rotationAngle - offset) * mAnimator.getPhaseY())) + center.y);

                    float radius = 0;
                    int color1 = 0;
                    int color2 = 0;
                    // The selected entry, matched by its index j in this set, gets a gradient
                    // reaching twice the radius and its own colour pair, so its shading differs
                    // visibly from the others.
                    if (mChart.getSelectedIndex() == (j)) {
                        radius = mChart.getRadius() * 2;
                        color1 = Color.parseColor("#313131");
                        color2 = Color.parseColor("#191919");
                    } else {
                        radius = mChart.getRadius();
                        color1 = Color.parseColor("#464646");
                        color2 = Color.parseColor("#1A1A1A");
                    }

                    // CLAMP continues the end colour beyond the gradient radius, so the whole
                    // wedge stays filled.
                    RadialGradient radialGradient = new RadialGradient(x, y, radius, color1, color2, Shader.TileMode.CLAMP);
                    mRenderPaint.setShader(radialGradient);
                    // Half the slice space is added to the start and taken from the sweep; for
                    // example, angle 90, space 4, a 90° slice and phase 1 give a start of 92 and a
                    // sweep of 88.
                    float startAngle = (angle + sliceSpace / 2f) * mAnimator.getPhaseY();
                    float sweepAngle = (newangle * mAnimator.getPhaseY()) - sliceSpace / 2f;
                    // While a shader is set, the paint colour only contributes its alpha to the
                    // fill.
                    mRenderPaint.setColor(Color.parseColor("#2A2A2A"));
                    mBitmapCanvas.drawArc(mChart.getCircleBox(), startAngle, sweepAngle, true, mRenderPaint);

                    // A second pass strokes the same wedge, including its radial edges because
                    // useCenter is true, in 3px white to separate neighbouring slices. The style
                    // is then reset to FILL because mRenderPaint is shared with drawHighlighted
                    // and drawExtras.
                    mRenderPaint.setStyle(Paint.Style.STROKE);
                    mRenderPaint.setStrokeWidth(3);
                    mRenderPaint.setShader(null);
                    mRenderPaint.setColor(Color.WHITE);
                    mBitmapCanvas.drawArc(mChart.getCircleBox(), startAngle, sweepAngle, true, mRenderPaint);
                    mRenderPaint.setStyle(Paint.Style.FILL);
                }
            }

            // The start angle advances by phaseX, while the drawn angles above are scaled by
            // phaseY, so the two animation phases act separately.
            angle += newangle * mAnimator.getPhaseX();
            cnt++;
        }
    }

    /**
     * Draws the selection wedge around the chart's start angle.
     */
    public void drawSelectionWedge(Canvas c) {
        // Uses only the first entry of the first data set, so it needs at least one of each;
        // otherwise get(0) throws.
        Paint mSelectionPaint;
        mSelectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PointF center = mChart.getCenterCircleBox();
        float r = mChart.getRadius();
        float holeRadius = (r / 100) * mChart.getHoleRadius();
        float padding = Utils.scalePX(120, mChart.getContext());

        PieData pieData = mChart.getData();
        PieDataSet dataSet = pieData.getDataSets().get(0);
        List<Entry> entries = dataSet.getYVals();
        float sliceSpace = dataSet.getSliceSpace();
        // The first slice's animated sweep sets the wedge width.
        float wedgeAngle = mChart.getDrawAngles()[0] * mAnimator.getPhaseY() - sliceSpace / 2;


        Entry e = entries.get(0);

        if ((Math.abs(e.getVal()) > 0.000001)) {

            mSelectionPaint.setStyle(Paint.Style.FILL);
            mSelectionPaint.setColor(mChart.getmSelectionColor());
            // The wedge is centred on the chart's start angle; for example, start angle 270, width
            // 60 and no slice space give an arc from 240 to 300.
            float startAngle = mChart.getmStartAngle() - wedgeAngle/2 + sliceSpace ;
            mBitmapCanvas.drawArc(mChart.getCircleBox(), startAngle, wedgeAngle, true, mSelectionPaint);
        }
    }

    /**************
     * PADDING INFO
     **************/
    public int WHITE_CIRCLE = 10;

    /**
     * Labels sit on a smaller circle than the slices; for example, radius 200 and 10px padding
     * give r = 190. With a 50% hole the inset is (190 − 95) / 2 = 47.5, and subtracting three
     * paddings (30) leaves 112.5.
     */
    @Override
    public void drawValues(Canvas c) {
        //draw X Values

        final float angle = mChart.getRotationAngle();
        final PointF center = mChart.getCenterCircleBox();
        float r = mChart.getRadius() - Utils.convertDpToPixel(WHITE_CIRCLE);

        final float rotationAngle = mChart.getRotationAngle();
        final float[] drawAngles = mChart.getDrawAngles();
        final float[] absoluteAngles = mChart.getAbsoluteAngles();
        float off = (r / 10f * 3.6f);
        if (mChart.isDrawHoleEnabled()) {
            off = (r - (r / 100f * mChart.getHoleRadius())) / 2f;
        }

        r -= off; // offset to keep things inside the chart
        r -= Utils.convertDpToPixel(WHITE_CIRCLE) * 3;

        PieData data = mChart.getData();
        List<PieDataSet> dataSets = data.getDataSets();

        boolean drawXVals = mChart.isDrawSliceTextEnabled();

        int cnt = 0;

        for (int i = 0; i < dataSets.size(); i++) {

            float newangle = drawAngles[cnt];
            PieDataSet dataSet = dataSets.get(i);
            boolean drawYVals = dataSet.isDrawValuesEnabled();

            // A set is skipped only when neither its values nor the chart's slice text are
            // enabled.
            if (!drawYVals && !drawXVals)
                continue;

            // The superclass styling is applied first; the size, colour and alignment set below
            // override parts of it for every label.
            applyValueTextStyle(dataSet);

            List<Entry> entries = dataSet.getYVals();

            // Labels appear one by one as phaseX grows; for example, 8 entries at phase 0.3 show
            // ceil(2.4) = 3.
            int maxEntry = Math.min((int) Math.ceil((float) (entries.size()) * mAnimator.getPhaseX()), entries.size());

            for (int j = 0; j < maxEntry; j++) {
                // cnt keeps counting across all data sets, so it indexes the chart-wide angle
                // arrays while j restarts for each set.
                final float offset = drawAngles[cnt] / 2;
                float x = (float) (r * Math.cos(Math.toRadians((absoluteAngles[cnt] + rotationAngle - offset) * mAnimator.getPhaseY())) + center.x);
                float y = (float) (r * Math.sin(Math.toRadians((absoluteAngles[cnt] + rotationAngle - offset) * mAnimator.getPhaseY())) + center.y);
                // String concatenation turns a null data object into the text "null".
                String menuItemName = entries.get(j).getData() + "";
                float height = Utils.calcTextHeight(mValuePaint, menuItemName) + Utils.convertDpToPixel(4f);

                cnt++;
                // save and restore make each label's rotation apply to that label only, instead of
                // accumulating.
                c.save();
                // The rotation assumes equal slices: j·360/n uses integer division, so n = 6 and j
                // = 2 give 120, to which the rotation angle is added and the start angle minus the
                // half-slice offset is subtracted.
                float degreesFactor = (mChart.getmStartAngle() - offset);
                float rotate = (360 / drawAngles.length);
                float degrees = j * 360 / drawAngles.length + rotationAngle - degreesFactor;
                c.rotate(degrees, x, y);

                mValuePaint.setTextAlign(Paint.Align.CENTER);
                // Only the centre of this 20px box is used to place the text.
                Rect wedgeTextRect = new Rect((int) x - 10, (int) y - 10, (int) x + 10, (int) y + 10);
                // textRange is the arc length of one equal wedge at two-thirds of the radius; for
                // example, radius 300 and 6 wedges give 2π · 200 · 60 / 360 ≈ 209px.
                int textRangeRadius = (int) (mChart.getRadius() / 3f * 2);
                int textRange = (int) (textRangeRadius * 2 * Math.PI * rotate / 360);
                mValuePaint.setTextSize(Utils.convertDpToPixel(15f));
                String[] stringArray = menuItemName.split("\n");
                Rect bounds = new Rect();
                float textHeight = 0;
                // The heights of all lines are summed, but bounds keeps only the last line's box,
                // and that box is what the width test below measures.
                for (int k = 0; k < stringArray.length; k++) {
                    mValuePaint.getTextBounds(stringArray[k], 0, stringArray[k].length(), bounds);
                    textHeight += (bounds.height());
                }
                // wrap the name on spaces when it is wider than the wedge allows
                if (bounds.centerX() * 2 > textRange) {
                    menuItemName = menuItemName.replace(" ", "\n");
                    stringArray = menuItemName.split("\n");
                    if (stringArray.length >= 3) {
                        stringArray[1] = stringArray[1] + "...";
                        stringArray = new String[]{stringArray[0], stringArray[1]};
                    }
                    bounds = new Rect();
                    textHeight = 0;
                    for (int k = 0; k < stringArray.length; k++) {
                        mValuePaint.getTextBounds(stringArray[k], 0, stringArray[k].length(), bounds);
                        textHeight += (bounds.height());
                    }
                }
                // The cursor starts the summed text height above the label point and moves down by
                // each line's height plus 5dp; each baseline is then lifted by the glyph's descent
                // and a further 18dp.
                float cursor = wedgeTextRect.centerY() - textHeight;
                for (int k = 0; k < stringArray.length; k++) {
                    mValuePaint.getTextBounds(stringArray[k], 0, stringArray[k].length(), bounds);
                    float txtX = wedgeTextRect.centerX();
                    float txtY = wedgeTextRect.centerX();
                    cursor += (bounds.height() + Utils.convertDpToPixel(5f));
                    mValuePaint.setColor(Color.parseColor("#b1b1b1"));
                    mValuePaint.setTextSize(Utils.convertDpToPixel(15f));
                    // Subtracting bounds.left removes the glyph's left bearing from the centred x
                    // position.
                    c.drawText(stringArray[k], txtX - bounds.left, cursor - bounds.bottom - Utils.convertDpToPixel(18f), mValuePaint);
                }
                c.restore();
            }
        }
    }


    /**
     * The order is: the hole into the slice bitmap, then the slice bitmap, then the centre text.
     */
    @Override
    public void drawExtras(Canvas c) {
        // The centre text goes last, onto the view canvas, so neither the hole nor the copied
        // bitmap can cover it.
        drawHole(c);
        c.drawBitmap(mDrawBitmap, 0, 0, mRenderPaint);
        drawCenterText(c);
    }

    /**
     * Hole sizes are percentages of the chart radius; for example, radius 200 and hole radius 50
     * give a 100px hole.
     */
    protected void drawHole(Canvas c) {

        if (mChart.isDrawHoleEnabled()) {

            float transparentCircleRadius = mChart.getTransparentCircleRadius();
            float holeRadius = mChart.getHoleRadius();
            float radius = mChart.getRadius();
            PointF center = mChart.getCenterCircleBox();

            // The transparent ring is drawn only when it is larger than the hole and both
            // animation phases have reached 1.
            if (transparentCircleRadius > holeRadius) {
                if (mAnimator.getPhaseX() >= 1 && mAnimator.getPhaseY() >= 1) {
                    // The paint's colour is swapped for a fixed fill and the saved value is put
                    // back, so callers of getPaintTransparentCircle see their own colour.
                    int color = mTransparentCirclePaint.getColor();
                    mTransparentCirclePaint.setColor(Color.rgb(234, 0, 137));
                    // When the chart supplies a hole bitmap, it is drawn centred in place of the
                    // circle; width / 2 is integer division, so an odd width of 101 gives an
                    // offset of 50.
                    if (mChart.getmHoleBitmap() != null) {
                        Bitmap transparentCircle = mChart.getmHoleBitmap();
                        float xx = transparentCircle.getWidth() / 2;
                        float yy = transparentCircle.getHeight() / 2;
                        mBitmapCanvas.drawBitmap(mChart.getmHoleBitmap(), center.x - xx, center.y - yy, null);
                    } else {
                        mBitmapCanvas.drawCircle(center.x, center.y, (radius / 100) * transparentCircleRadius,
                                mTransparentCirclePaint);
                    }
                    mTransparentCirclePaint.setColor(color);
                }
            }
            float holePx = (radius / 100) * holeRadius;
            int colorTemp = mHolePaint.getColor();
            mHolePaint.setStyle(Paint.Style.FILL);

            // The same hole bitmap, when present, replaces the hole circle too, so with a bitmap
            // set it is drawn here even if the ring step above was skipped.
            if (mChart.getmHoleBitmap() != null) {
                Bitmap transparentCircle = mChart.getmHoleBitmap();
                float xx = transparentCircle.getWidth() / 2;
                float yy = transparentCircle.getHeight() / 2;
                mBitmapCanvas.drawBitmap(mChart.getmHoleBitmap(), center.x - xx, center.y - yy, null);
            } else {
                mBitmapCanvas.drawCircle(center.x, center.y, (radius / 100) * holeRadius, mHolePaint);
            }
            mHolePaint.setColor(colorTemp);
        }
    }

    private void drawHole(Canvas c, float radius, int color) {


        mPeddingHolePaint.setColor(color);
        PointF center = mChart.getCenterCircleBox();
        if (mChart.getmHoleBitmap() != null) {
            Bitmap transparentCircle = mChart.getmHoleBitmap();
            float xx = transparentCircle.getWidth() / 2;
            float yy = transparentCircle.getHeight() / 2;
            mBitmapCanvas.drawBitmap(mChart.getmHoleBitmap(), center.x - xx, center.y - yy, null);
        } else {
            mBitmapCanvas.drawCircle(center.x, center.y, radius, mPeddingHolePaint);
        }

    }

    /**
     * Draws into the offscreen bitmap, not the canvas passed in, so it only shows after drawExtras
     * copies the bitmap and needs mBitmapCanvas to exist already.
     */
    public void drawExtraHole(Canvas c, float radius, int color) {


        mPeddingHolePaint.setColor(color);
        PointF center = mChart.getCenterCircleBox();
        mBitmapCanvas.drawCircle(center.x, center.y, radius, mPeddingHolePaint);

    }

    /**
     * draws the description text in the center of the pie chart
     *
     * @param c
     */
    protected void drawCenterText(Canvas c) {

        // Nothing is drawn unless centre text is enabled and the text is non-null.
        String centerText = mChart.getCenterText();

        if (mChart.isDrawCenterTextEnabled() && centerText != null) {

            PointF center = mChart.getCenterCircleBox();

            String[] lines = centerText.split("\n");

            // Every line is spaced by the tallest line's height, so mixed lines keep an even
            // pitch.
            float maxlineheight = 0;
            for (String line : lines) {
                float curHeight = Utils.calcTextHeight(mCenterTextPaint, line);
                if (curHeight > maxlineheight)
                    maxlineheight = curHeight;
            }
            float linespacing = maxlineheight * 0.25f;
            float totalheight = lines.length * maxlineheight - (lines.length - 1) * linespacing;

            int cnt = lines.length;
            float y = center.y;

            for (int i = 0; i < lines.length; i++) {
                String line = lines[lines.length - i - 1];
                c.drawText(line, center.x, (cnt * maxlineheight) + y - (totalheight / 2), mCenterTextPaint);
                cnt--;
                y -= linespacing;
            }
        }
    }

    /**
     * Redraws each highlighted slice into the bitmap on a circle box enlarged by the set's
     * selection shift, in the set's own colour for that index.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        float angle = 0;
        float rotationAngle = mChart.getRotationAngle();

        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();



        for (int i = 0; i < indices.length; i++) {

            int xIndex = indices[i].getXIndex();
            // Indices past the end of the angle array are ignored, which protects the array reads
            // below.
            if (xIndex >= drawAngles.length)
                continue;

            // A slice starts where the previous one ends; for example, rotation 270 and a previous
            // absolute angle of 180 give 450, which drawArc treats as 90.
            if (xIndex == 0)
                angle = rotationAngle;
            else
                angle = rotationAngle + absoluteAngles[xIndex - 1];

            angle *= mAnimator.getPhaseY();
            final float sliceDegrees = drawAngles[xIndex];
            PieDataSet set = mChart.getData().getDataSetByIndex(indices[i].getDataSetIndex());
            if (set != null) {
                final float sliceSpace = set.getSliceSpace();
                float startAngle = set.getSelectionShift();
                RectF circleBox = mChart.getCircleBox();
                // The selection shift grows each side of the box; a shift of 12 makes the box 24px
                // wider and taller than the pie.
                RectF highlighted = new RectF(circleBox.left - startAngle, circleBox.top - startAngle,
                        circleBox.right + startAngle, circleBox.bottom + startAngle);

                mRenderPaint.setColor(set.getColor(xIndex));
                mBitmapCanvas.drawArc(highlighted,
                        sliceSpace / 2.f + angle,
                        mAnimator.getPhaseY() * sliceDegrees - sliceSpace / 2.f,
                        true, mRenderPaint
                );
            }
        }
    }


    /**
     * Trapeze paint
     */
    protected Paint mTrapezePaint;

    /**
     * Arrow paint
     */
    protected Paint mArrowPaint;
    /**
     * The trapeze's base sits on the top edge of the outer backing disc, since its y offset
     * repeats that disc's radius formula from drawData. For radius 200, the base is 110px wide and
     * the top 60px.
     */
    public void drawTrapeze(Canvas c) {

        mTrapezePaint.setColor(mChart.getExtraCircleColor());

        PointF center = mChart.getCenterCircleBox();
        int centerX = (int) center.x;
        int centerY =
                (int) (center.y - ((mChart.getDiameter() * 0.55f) + Utils.convertDpToPixel(WHITE_CIRCLE) * 2));
        float radius = mChart.getRadius();
        int bottom = (int) (0.55 * radius);
        int top = (int) (0.3 * radius);

        trapezePath =
                new Trapeze(centerX, centerY, bottom, top, mChart.getmTrapezeHeight(), 0, 0);
        c.drawPath(trapezePath, mTrapezePaint);
    }

    /**
     * The paths are built only while either one is missing, so later changes to radius or centre
     * do not move them.
     */
    public void drawTopArrow(Canvas c) {

        if (arrowTopPath == null || arrowDownPath == null) {
            float radius = mChart.getRadius();
            PointF center = mChart.getCenterCircleBox();
            int centerX = (int) center.x;
            // Both arrows are anchored at the top of the pie circle; for radius 200, the spread is
            // 50px, the arm thickness 5px and the height 20px.
            int centerY = (int) (center.y - (mChart.getDiameter() / 2f));
            int bottom = (int) (0.25 * radius);
            int width = (int) (0.025 * radius);
            int height = (int) (0.1 * radius);
            arrowTopPath =
                    new ArrowTop(centerX, centerY, bottom, width, height, 0, 0);

            arrowDownPath =
                    new ArrowDown(centerX, centerY, bottom, width, height, 0, 0);
        }

        // The chart's open state picks the arrow: the upward one when closed, the downward one
        // when open.
        if (!mChart.ismIsOpen()){
            c.drawPath(arrowTopPath, mArrowPaint);
        }else {
            c.drawPath(arrowDownPath, mArrowPaint);
        }
    }
    /**
     * Scales through a Matrix without filtering; for example, 200×100 to 100×100 uses scales of
     * 0.5 and 1. The source is recycled when a new bitmap is returned, so the caller must not use
     * bm afterwards.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // scale images with the matrix to smooth
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);

        if (bm != null && !bm.isRecycled() && resizedBitmap != bm) {
            bm.recycle();
        }
        return resizedBitmap;
    }


    /**
     * A closed Path outlining a trapeze with its wide edge on y and its narrow edge height pixels
     * above; the arc values are only stored.
     */
    public class Trapeze extends Path {
        private int x;
        private int y;
        private int bottom;
        int top;
        int height;
        private float StartArc;
        private float ArcWidth;

        /**
         * A single subtraction: 370 becomes 10.
         */
        private Trapeze(int x, int y, int bottom, int top,int height, float StartArc, float ArcWidth) {
            // keeps the start angle below 360
            if (StartArc >= 360) {
                StartArc = StartArc - 360;
            }
            this.x = x;
            this.y = y;
            this.bottom = bottom;
            this.top = top;
            this.height = height;
            this.StartArc = StartArc;
            this.ArcWidth = ArcWidth;
            buildPath();
        }

        /**
         * Going clockwise from the bottom-left corner, each top corner is cut by a short
         * 1dp-by-2dp bevel; bottom / 2 and top / 2 use integer division.
         */
        private void buildPath() {
            RectF rect = new RectF();
            rect.set(x - bottom / 2, y-height,
                    x + bottom / 2, y);
            reset();
            moveTo(x - bottom / 2, y);
            lineTo(x - top/2 - Utils.convertDpToPixel(1), y-height + Utils.convertDpToPixel(2));
            lineTo(x - top/2 + Utils.convertDpToPixel(1),y-height);
            lineTo(x + top/2 - Utils.convertDpToPixel(1), y-height);
            lineTo(x + top/2 + Utils.convertDpToPixel(1), y-height + Utils.convertDpToPixel(2));
            lineTo(x + bottom / 2, y);
            lineTo(x -bottom/2, y);
            close();
        }
    }

    /**
     * A closed Path shaped as an upward chevron whose arms lean at 50°; for width 5, the arm
     * offsets are about 3.2 across and 3.8 up, and the apex rises about 6.5 above the inner notch.
     */
    public class ArrowTop extends Path {
        private int x;
        private int y;
        private int bottom;
        int width;
        int height;
        private float StartArc;
        private float ArcWidth;

        /**
         * A single subtraction: 370 becomes 10.
         */
        private ArrowTop(int x, int y, int bottom, int width,int height, float StartArc, float ArcWidth) {
            // keeps the start angle below 360
            if (StartArc >= 360) {
                StartArc = StartArc - 360;
            }
            this.x = x;
            this.y = y;
            this.bottom = bottom;
            this.width = width;
            this.height = height;
            this.StartArc = StartArc;
            this.ArcWidth = ArcWidth;
            buildPath();
        }

        /**
         * The outer outline runs up to the apex at y − height − ty, and the inner line returns
         * through the notch at y − height, so the shape has a thickness of width.
         */
        private void buildPath() {
            reset();
            double alpha = 50;
            double bx = width * Math.cos(Math.toRadians(alpha));
            double by = width * Math.sin(Math.toRadians(alpha));
            double ty = width / Math.sin(Math.toRadians(alpha));
            moveTo(x-bottom/2, y);
            lineTo((float) (x -bottom/2 - bx),(float) (y- by));
            lineTo(x, (float) (y - height - ty));
            lineTo((float) (x + bottom/2 + bx), (float) (y - by));
            lineTo(x+bottom/2, y);
            lineTo(x, y - height);
            lineTo(x-bottom/2, y);
            close();
        }
    }

    /**
     * A closed Path shaped as a downward chevron with its tip at y + width and 60° arm geometry;
     * for width 5, bx is 2.5, by about 4.33 and ty about 5.77.
     */
    public class ArrowDown extends Path {
        private int x;
        private int y;
        private int bottom;
        int width;
        int height;
        private float StartArc;
        private float ArcWidth;

        /**
         * A single subtraction: 370 becomes 10.
         */
        private ArrowDown(int x, int y, int bottom, int width,int height, float StartArc, float ArcWidth) {
            // keeps the start angle below 360
            if (StartArc >= 360) {
                StartArc = StartArc - 360;
            }
            this.x = x;
            this.y = y;
            this.bottom = bottom;
            this.width = width;
            this.height = height;
            this.StartArc = StartArc;
            this.ArcWidth = ArcWidth;
            buildPath();
        }

        /**
         * The outline runs from the tip up the right arm to y − height, back down to the inner
         * notch at y + width − by, and up the left arm before closing at the tip.
         */
        private void buildPath() {
            reset();
            double alpha = 60;
            double bx = width * Math.cos(Math.toRadians(alpha));
            double by = width * Math.sin(Math.toRadians(alpha));
            double ty = width / Math.sin(Math.toRadians(alpha));
            moveTo(x, y + width);
            lineTo((float) (x + bottom/2 + bx), (float) (y - height + ty));
            lineTo(x + bottom/2, y - height);
            lineTo(x, (float) (y + width - by));
            lineTo(x - bottom/2, y - height);
            lineTo((float) (x - bottom/2 - bx), (float) (y - height /2 - by));
            lineTo(x, y + width);
            close();
        }
    }

}
