/*
 * Bar chart renderer that replaces each bar's flat fill with a vertical gradient drawable whose
 * top corners are rounded. drawDataSet first paints optional full-height shadows behind the
 * visible bars. It then fills the data set's bar buffer, converts it to pixels and draws one
 * gradient per bar, plus a border when the data set has a border width. A bar whose data set color
 * is Color.RED gets the warning gradient, and any other color gets the default one.
 */
package com.mobile.hydrology_site.wiget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.ColorUtils;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.mobile.hydrology_site.R;
import com.dranonix.bclloglibrary.core.BCLLog;

/**
 * 柱状图渲染器
 */
public class MyBarChartRenderNew extends BarChartRenderer {

    /**
     * Reused for every shadow rectangle, so no RectF is allocated per bar while drawing.
     */
    private final RectF mBarShadowRectBuffer = new RectF();
    /**
     * One drawable shared by all bars; each bar resets its shape, corners and colors before
     * drawing.
     */
    private final GradientDrawable gradientDrawable = new GradientDrawable();
    //上方两角圆角,下方两角直角
    private final float[] corners = {5, 5, 5, 5, 0, 0, 0, 0};
    private final int[] defGrandColor = new int[]{ColorUtils.getColor(R.color.site_rain_chart_start), ColorUtils.getColor(R.color.site_rain_chart_end)};
    //预警填充颜色值
    private final int[] waringColor = new int[]{ColorUtils.getColor(R.color.state_evaporate_waring_start), ColorUtils.getColor(R.color.state_evaporate_waring_end)};

    public MyBarChartRenderNew(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // Logs and skips drawing this data set when any collaborator needed below is missing.
        if (c == null || dataSet == null || mChart == null || mAnimator == null || mShadowPaint == null) {
            BCLLog.e("MyBarChartRenderNew", "渲染数据失败.......");
            return;
        }
        // 柱状条帮助类 , 定位柱子在图表中的位置
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        /**
         *   >>>>>>>>>>>>>>>>>>>>>>>这段代码是画出柱状后面的背景<<<<<<<<<<<<<
         *
         * */
        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());
            final float barWidth = mChart.getBarData().getBarWidth();
            final float barWidthHalf = barWidth / 2.0f;
            float x;
            int i = 0;
            // During an entry animation only the revealed share of entries is shadowed; for
            // example, 10 entries at phaseX 0.35 gives ceil(3.5) = 4.
            final int count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount());
            for (; i < count; i++) {
                final BarEntry e = dataSet.getEntryForIndex(i);
                if (e == null) {
                    continue;
                }
                x = e.getX();
                if (mBarShadowRectBuffer == null) {
                    continue;
                }
                // Only the horizontal extent is set in value space; top and bottom are replaced
                // with the content area's edges after conversion, so each shadow spans the full
                // chart height.
                mBarShadowRectBuffer.left = x - barWidthHalf;
                mBarShadowRectBuffer.right = x + barWidthHalf;
                trans.rectValueToPixel(mBarShadowRectBuffer);
                if (mViewPortHandler != null) {
                    // Shadows wholly left of the visible area are skipped, and the first one
                    // starting past the right edge ends the loop.
                    if (!mViewPortHandler.isInBoundsLeft(mBarShadowRectBuffer.right)) {
                        continue;
                    }
                } else {
                    continue;
                }
                if (!mViewPortHandler.isInBoundsRight(mBarShadowRectBuffer.left)) {
                    break;
                }
                mBarShadowRectBuffer.top = mViewPortHandler.contentTop();
                mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom();
                c.drawRect(mBarShadowRectBuffer, mShadowPaint);
            }
        }

        /**
         *   >>>>>>>>>>>>>>>>>>>>>>>这段代码是画出柱状<<<<<<<<<<<<<
         *
         * */
        // initialize the buffer
        if (mBarBuffers == null) {
            return;
        }
        // Each data set has its own buffer, picked by index; the phases, inversion and width are
        // set before feed, which fills it with four values per bar.
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        // 当前 dataSet 索引
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        //将数值坐标转换成像素坐标
        trans.pointValuesToPixel(buffer.buffer);

        //buffer.buffer的值是每一个点的 前上后下 四个值,刚好是矩形的四个坐标点

        int isSingleColor = dataSet.getColors().size() == 1 ? 1 : 0;
        // 判断单个颜色
        if (isSingleColor != 0) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        /**  在这块代码获取点**/
        for (int j = 0; j < buffer.size(); j += 4) {
            // 判断在横坐标轴是否存在
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }
            // 判断在横坐标轴是否存在
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                // Reaching here means the bar's left edge, buffer[j], is past the right side of
                // the content, so drawing stops.
                break;
            }
            //梯度显示
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            //四个角的圆角半径
            gradientDrawable.setCornerRadii(corners);
            //先清除颜色
            gradientDrawable.setColors(null);

            // With several colors, the bar's own color is looked up by bar index j / 4; for
            // example, j = 8 reads the third bar's color, and red picks the warning gradient.
            if (isSingleColor == 0) {
                //多个颜色
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                int v = dataSet.getColor(j / 4);
                if (v == Color.RED) {
                    gradientDrawable.setColors(waringColor);
                } else {
                    gradientDrawable.setColors(defGrandColor);
                }
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            } else {
                //一个颜色
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setColors(dataSet.getColor() == Color.RED ? waringColor : defGrandColor);
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
            // Bounds are truncated to whole pixels; for example, a left edge of 52.8 becomes 52.
            gradientDrawable.setBounds((int) buffer.buffer[j], (int) buffer.buffer[j + 1],
                    (int) buffer.buffer[j + 2], (int) buffer.buffer[j + 3]);
            gradientDrawable.draw(c);

            // The border is drawn after the fill so it sits on top, as a plain rectangle without
            // the rounded corners.
            if (drawBorder) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1],
                        buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint);
            }

        }
    }

}
