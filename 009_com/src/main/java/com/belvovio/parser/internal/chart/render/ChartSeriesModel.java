/*
 * Holds the settings of one chart series. The point, label and trendline lists are created in the
 * constructor and have no setters, so they are never null and callers fill them in place. The
 * colour and alpha are stored apart and combined only when getTransform is read. getLocation turns
 * the two axes into a point.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.graphics.PointF;
import com.belvovio.parser.internal.drawing.pen.Rgb;

class ChartSeriesModel
{
    private String name;
    private String title;
    private GenericList<SeriesPoint> points;
    private GenericList<SeriesLabel> labels;
    private ChartAxis startAxis;
    private ChartAxis endAxis;
    /**
     * The caller's Rgb is never kept here: applyTransform copies into this instance instead.
     */
    private Rgb transform = new Rgb();
    private int alpha;
    private int chartType;
    private int lineWidth;
    private boolean visible;
    private boolean smooth;
    private boolean inverted;
    private GenericList<Trendline> trendlines;

    public final String getName()
    {
        return name;
    }
    public final void setName(String value)
    {
        name = value;
    }

    public final String getTitle()
    {
        return title;
    }
    public final void setTitle(String value)
    {
        title = value;
    }
    public final GenericList<SeriesPoint> getPoints()
    {
        return points;
    }
    public final GenericList<SeriesLabel> getLabels()
    {
        return labels;
    }
    public final ChartAxis getStartAxis()
    {
        return startAxis;
    }
    public final void setStartAxis(ChartAxis value)
    {
        startAxis = value;
    }

    public final ChartAxis getEndAxis()
    {
        return endAxis;
    }
    public final void setEndAxis(ChartAxis value)
    {
        endAxis = value;
    }

    public final Rgb getTransform()
    {
        // Builds the result from the alpha field and the stored colour's packed value, so setAlpha
        // changes what this returns without touching the stored colour.
        return Rgb.fromArgb(alpha, transform.toArgb());
    }

    public final void applyTransform(Rgb argb)
    {
        argb.copyTo(transform);
    }

    public final PointF getLocation()
    {
        // x comes from the start axis and y from the end axis, each converted by its own unit; if
        // either axis was never set, this throws a NullPointerException.
        return new PointF((float)ChartUtils.convert(getStartAxis().getValue(), getStartAxis().getUnit()), (float)ChartUtils.convert(getEndAxis().getValue(), getEndAxis().getUnit()));
    }

    public final int getAlpha()
    {
        return alpha;
    }
    public final void setAlpha(int value)
    {
        alpha = value;
    }

    public final int getChartType()
    {
        return chartType;
    }
    public final void setChartType(int value)
    {
        chartType = value;
    }

    public final int getLineWidth()
    {
        return lineWidth;
    }
    public final void setLineWidth(int value)
    {
        lineWidth = value;
    }

    public final boolean isVisible()
    {
        return visible;
    }
    public final void setVisible(boolean value)
    {
        visible = value;
    }

    public final boolean isSmooth()
    {
        return smooth;
    }
    public final void setSmooth(boolean value)
    {
        smooth = value;
    }

    public final boolean isInverted()
    {
        return inverted;
    }
    public final void setInverted(boolean value)
    {
        inverted = value;
    }

    public final GenericList<Trendline> getTrendlines()
    {
        return trendlines;
    }

    ChartSeriesModel()
    {
        points = new GenericList<SeriesPoint>();
        labels = new GenericList<SeriesLabel>();
        trendlines = new GenericList<Trendline>();

        // Defaults are chart type 0, one-unit lines and full alpha 255; the flags stay false, and
        // name, title and both axes stay null until set.
        chartType = 0;
        lineWidth = 1;
        alpha = 255;
    }
}
