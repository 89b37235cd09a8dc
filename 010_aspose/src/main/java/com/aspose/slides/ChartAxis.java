/*
 * Models one chart axis: its visibility, tick and label formats, scale bounds and units, crossing
 * settings and display options, with the type given at construction deciding which cross axis it
 * pairs with. The setters for minimum, maximum, major unit, minor unit, crossing point and tick
 * mark position also clear an auto flag or change the scale type, so an explicit value stays put.
 * The getScaled methods pass stored values through a logarithm in logBase when isLogarithmic is
 * set, and clampToRange bounds a value with two of them.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.core.convert.DoubleConverter;
import com.aspose.slides.core.convert.DoubleParser;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class ChartAxis implements AxisSettings
{
    ArrayList subItems = new ArrayList();
    double cachedMinimum;
    double cachedMaximum;
    double cachedMajorUnit;
    double cachedMinorUnit;
    float spacing1 = 0;
    float spacing2 = 0;
    float spacing3 = 0;
    float spacing4 = 0;
    float spacing5 = 0;
    float spacing6 = 0;
    ArrayList pendingItems;
    int updateCount = 0;
    boolean defaultLogBase = true;

    /**
     * Latched to true by setScaleType(1) and never reset within this class.
     */
    boolean logScaleRequested = false;

    private AxisPair context;

    private int axisType;

    private boolean visible;

    private LineFormat majorTicks;

    private int tickMarkPosition;

    /**
     * Starts true and is cleared by setTickMarkPosition.
     */
    private boolean autoScale = true;

    /**
     * Not set in the constructor, so it starts at 0.0; setMinimum also switches scaleType to 2.
     */
    private double minimum;

    private int scaleType;

    private boolean logarithmic;

    /**
     * Changed only through setLogBase, which keeps it within 2 to 1000.
     */
    private double logBase = 10;

    private boolean reverseOrder;

    private int tickLabelOffset;

    private boolean deleted;

    private LineFormat minorTicks;

    private LineFormat labelSettings;

    private int tickMarkType;

    private double maximum;

    private int baseUnit;

    private double majorUnit;

    private int minorUnitType;

    private double minorUnit;

    private int crossesType;

    private double crossesAt;

    private int labelPosition;

    private ColorFormatWrapper scaleSettings;

    private int tickLabelSpacing;

    private boolean enabled;

    private int precision;

    private boolean autoMinimum;

    private boolean autoMajorUnit;

    private boolean autoMaximum;

    private boolean autoMinorUnit;

    private ChartLabelLayout crossingAxisGroup;

    private boolean sharedScale = false;

    int getTickLabelOffset()
    {
        return tickLabelOffset;
    }

    void setTickLabelOffset(int value)
    {
        tickLabelOffset = value;
    }

    /**
     * Types 0 and 2 count as value axes and types 1 and 3 as date axes; type 4 is neither.
     */
    boolean isValueAxis()
    {
        if (getAxisType() == 0 || getAxisType() == 2)
            return true;
        else
            return false;
    }

    boolean isDateAxis()
    {
        if (getAxisType() == 1 || getAxisType() == 3)
            return true;
        else
            return false;
    }

    boolean isSharedScale()
    {
        return sharedScale;
    }

    void setSharedScale(boolean value)
    {
        sharedScale = value;
    }

    /**
     * Every axis starts visible, with deleted set, auto flags on and the units at zero; the three
     * LineFormat objects and the crossing-axis layout share the given context.
     */
    ChartAxis(AxisPair ptrContext, int type)
    {
        context = ptrContext;
        axisType = type;
        visible = true;
        majorTicks = new LineFormat(ptrContext, 4);
        tickMarkPosition = 0;

        scaleType = 0;

        minorTicks = new LineFormat(ptrContext, 2);

        labelSettings = new LineFormat(ptrContext, 3);
        labelSettings.setMode(0);

        if (type == 4)
        {
            setVisible(true);
        }

        // Minor ticks get mode 0 for types 0, 2, 3 and 4; type 1 and any other value keep the mode
        // LineFormat starts with.
        if (type == 0 || type == 2)
        {
            minorTicks.setMode(0);
        }
        else if (type == 1)
        {
        }
        else if (type == 3)
        {
            minorTicks.setMode(0);
        }
        else if (type == 4)
        {
            minorTicks.setMode(0);
        }

        logarithmic = false;
        reverseOrder = false;
        deleted = true;
        tickMarkType = 3;
        maximum = 0;
        baseUnit = 0;

        majorUnit = 0;

        minorUnitType = 2;

        minorUnit = 0;

        crossesType = 0;

        crossesAt = 0;

        labelPosition = 2;

        // The scale options object receives this axis before tickLabelSpacing, enabled, precision
        // and the auto flags are assigned.
        scaleSettings = new ColorFormatWrapper(this);
        tickLabelSpacing = 1;
        enabled = true;
        precision = 1;
        autoMinimum = true;
        autoMajorUnit = true;
        autoMaximum = true;
        autoMinorUnit = true;
        pendingItems = new ArrayList();
        // Created last, after pendingItems, so the layout receives the axis with all constructor
        // defaults in place.
        crossingAxisGroup = new ChartLabelLayout(ptrContext, this, 13);
    }

    AxisPair getContext()
    {
        return context;
    }

    int getAxisType()
    {
        return axisType;
    }

    @Override
    public boolean isVisible()
    {
        return visible;
    }

    @Override
    public void setVisible(boolean value)
    {
        visible = value;
    }

    LineFormat getMajorTickSettings()
    {
        return majorTicks;
    }

    @Override
    public ChartStyle getMajorTicks()
    {
        return majorTicks;
    }

    @Override
    public int getTickMarkPosition()
    {
        return tickMarkPosition;
    }

    @Override
    public void setTickMarkPosition(int value)
    {
        tickMarkPosition = value;
        // Any explicit tick mark position turns off auto scaling; only a later setAutoScale(true)
        // turns it back on.
        setAutoScale(false);
    }

    @Override
    public double getMinimum()
    {
        return minimum;
    }

    @Override
    public void setMinimum(double value)
    {
        minimum = value;
        // Setting a minimum marks scale type 2 but leaves autoMinimum as it was.
        scaleType = 2;
    }

    @Override
    public int getScaleType()
    {
        return scaleType;
    }

    @Override
    public void setScaleType(int value)
    {
        scaleType = value;

        // Only value 1 raises logScaleRequested; switching to another type later does not lower
        // it.
        if (value == 1)
        {
            logScaleRequested = true;
        }
    }

    @Override
    public boolean isLogarithmic()
    {
        return logarithmic;
    }

    @Override
    public void setLogarithmic(boolean value)
    {
        logarithmic = value;
    }

    @Override
    public double getLogBase()
    {
        return logBase;
    }

    @Override
    public void setLogBase(double value)
    {
        // Bounds are inclusive: 2 and 1000 are accepted, while 1.5 or 1001 throws and leaves
        // logBase unchanged.
        if (value < 2 || value > 1000)
            throw new ArgumentException("Logarithmic Scale Base must between 2 to 1000");

        // If 2.567 takes this path, the rounded 2.57 has text 2.57, which loses its last character
        // and is parsed back as 2.5; values that fail the digit check, such as 10, are stored as
        // given.
        if (NumberUtils.countDecimalDigits(value) > 1)
        {
            // Round to two places, then drop the last character of the text form
            double x = MathHelper.round(value, 2);
            // strExp is the same text as the second conversion, so its length marks where that
            // text is cut.
            String strExp = DoubleConverter.toString(x);
            logBase = DoubleParser.parse(StringHelper.substring(DoubleConverter.toString(x), 0, strExp.length() - 1));
        }
        else
        {
            logBase = value;
        }
    }

    double toLogScale(double value)
    {
        // Logarithm of value in the current base: with base 10, 1000 gives 3.
        return MathHelper.log(value, getLogBase());
    }

    double fromLogScale(double value)
    {
        // Inverse of toLogScale: with base 10, 3 gives 1000.
        return MathHelper.pow(getLogBase(), value);
    }

    @Override
    public boolean isReverseOrder()
    {
        return reverseOrder;
    }

    @Override
    public void setReverseOrder(boolean value)
    {
        reverseOrder = value;
    }

    @Override
    public boolean isAutoScale()
    {
        return autoScale;
    }

    @Override
    public void setAutoScale(boolean value)
    {
        autoScale = value;
    }

    LineFormat getMinorTickSettings()
    {
        return minorTicks;
    }

    @Override
    public ChartStyle getMinorTicks()
    {
        return minorTicks;
    }

    LineFormat getLabelSettings()
    {
        return labelSettings;
    }

    @Override
    public ChartStyle getLabels()
    {
        return labelSettings;
    }

    @Override
    public int getMajorUnitType()
    {
        return tickMarkType;
    }

    @Override
    public void setMajorUnitType(int value)
    {
        tickMarkType = value;
    }

    @Override
    public double getMaximum()
    {
        return maximum;
    }

    @Override
    public void setMaximum(double value)
    {
        // Zero and negative values are ignored, leaving both maximum and autoMaximum as they were.
        if (value > 0)
        {
            maximum = value;
            autoMaximum = false;
        }
    }

    @Override
    public int getBaseUnit()
    {
        return baseUnit;
    }

    @Override
    public void setBaseUnit(int value)
    {
        baseUnit = value;
    }

    @Override
    public double getMajorUnit()
    {
        return majorUnit;
    }

    @Override
    public void setMajorUnit(double value)
    {
        // An explicit major unit, even 0, turns autoMajorUnit off.
        majorUnit = value;
        autoMajorUnit = false;
    }

    @Override
    public int getMinorUnitType()
    {
        return minorUnitType;
    }

    @Override
    public void setMinorUnitType(int value)
    {
        minorUnitType = value;
    }

    @Override
    public double getMinorUnit()
    {
        return minorUnit;
    }

    @Override
    public void setMinorUnit(double value)
    {
        minorUnit = value;
        setAutoMinorUnit(false);
    }

    @Override
    public int getCrossesType()
    {
        return crossesType;
    }

    @Override
    public void setCrossesType(int value)
    {
        crossesType = value;
    }

    @Override
    public double getCrossesAt()
    {
        return crossesAt;
    }

    @Override
    public void setCrossesAt(double value)
    {
        crossesAt = value;
        // Setting the crossing point clears autoMinimum, the same flag that tracks the minimum.
        setAutoMinimum(false);
    }

    @Override
    public int getLabelPosition()
    {
        return labelPosition;
    }

    @Override
    public void setLabelPosition(int value)
    {
        labelPosition = value;
    }

    ColorFormatWrapper getScaleSettings()
    {
        return scaleSettings;
    }

    @Override
    public AxisScaleOptions getScaleOptions()
    {
        return scaleSettings;
    }

    @Override
    public int getTickLabelSpacing()
    {
        return tickLabelSpacing;
    }

    @Override
    public void setTickLabelSpacing(int value)
    {
        // Values of 0 or below are dropped, so spacing stays at least 1.
        if (value > 0)
            tickLabelSpacing = value;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value)
    {
        enabled = value;
    }

    @Override
    public int getPrecision()
    {
        return precision;
    }

    @Override
    public void setPrecision(int value)
    {
        // Same rule as tick label spacing: precision takes only positive values and starts at 1.
        if (value > 0)
            precision = value;
    }

    @Override
    public boolean isAutoMinimum()
    {
        return autoMinimum;
    }

    @Override
    public void setAutoMinimum(boolean value)
    {
        autoMinimum = value;
    }

    @Override
    public boolean isAutoMajorUnit()
    {
        return autoMajorUnit;
    }

    @Override
    public void setAutoMajorUnit(boolean value)
    {
        autoMajorUnit = value;
    }

    @Override
    public boolean isAutoMaximum()
    {
        return autoMaximum;
    }

    @Override
    public void setAutoMaximum(boolean value)
    {
        autoMaximum = value;
    }

    @Override
    public boolean isAutoMinorUnit()
    {
        return autoMinorUnit;
    }

    @Override
    public void setAutoMinorUnit(boolean value)
    {
        autoMinorUnit = value;
    }

    ChartLabelLayout getCrossingAxisGroup()
    {
        return crossingAxisGroup;
    }

    @Override
    public CrossingAxisInfo getCrossingAxis()
    {
        return crossingAxisGroup;
    }

    double getScaledMajorUnit()
    {
        // Each getScaled method returns the raw value unless isLogarithmic is set; with base 10, a
        // stored 100 comes back as 2.
        if (isLogarithmic())
            return toLogScale(getMajorUnit());
        else
            return getMajorUnit();
    }

    double getScaledCrossesAt()
    {
        if (isLogarithmic())
            return toLogScale(getCrossesAt());
        else
            return getCrossesAt();
    }

    double getScaledMinimum()
    {
        if (isLogarithmic())
            return toLogScale(getMinimum());
        else
            return getMinimum();
    }

    double getScaledMaximum()
    {
        if (isLogarithmic())
            return toLogScale(getMaximum());
        else
            return getMaximum();
    }

    double getScaledMinorUnit()
    {
        if (isLogarithmic())
            return toLogScale(getMinorUnit());
        else
            return getMinorUnit();
    }

    /**
     * Caps the value at the scaled major unit, then raises it to at least the scaled crossing
     * point. With a major unit of 10 and a crossing point of 2, 15 becomes 10, 1 becomes 2 and 5
     * stays. If the crossing point exceeds the major unit, the lower bound wins because it is
     * applied last.
     */
    double clampToRange(double valueVal)
    {
        double value = valueVal;
        if (value > getScaledMajorUnit())
            value = getScaledMajorUnit();

        if (value < getScaledCrossesAt())
            value = getScaledCrossesAt();

        return value;
    }

    /**
     * Asks the context for the cross axis that matches this axis type; type 4 or any other
     * unlisted type gets null.
     */
    ChartAxis getPeerAxis()
    {
        ChartAxis crossAxis = null;
        if (getAxisType() == 0)
        {
            crossAxis = getContext().getCrossAxisForType0();
        }
        else if (getAxisType() == 2)
        {
            crossAxis = getContext().getCrossAxisForType2();
        }
        else if (getAxisType() == 1)
        {
            crossAxis = getContext().getCrossAxisForType1();
        }
        else if (getAxisType() == 3)
        {
            crossAxis = getContext().getCrossAxisForType3();
        }

        return crossAxis;
    }

    /**
     * Each axis starts with its own copy of the zero point, and the getters return the stored
     * point itself, so changes through getPrimaryFormat or getSecondaryFormat affect only this
     * axis.
     */
    private com.aspose.slides.internal.system.drawing.PointF primaryFormat = com.aspose.slides.internal.system.drawing.PointF.ZERO.copy();

    private com.aspose.slides.internal.system.drawing.PointF secondaryFormat = com.aspose.slides.internal.system.drawing.PointF.ZERO.copy();

    com.aspose.slides.internal.system.drawing.PointF getPrimaryFormat()
    {
        return primaryFormat;
    }

    void copyPrimaryFormatTo(com.aspose.slides.internal.system.drawing.PointF other)
    {
        other.copyTo(primaryFormat);
    }

    com.aspose.slides.internal.system.drawing.PointF getSecondaryFormat()
    {
        return secondaryFormat;
    }

    void copySecondaryFormatTo(com.aspose.slides.internal.system.drawing.PointF other)
    {
        other.copyTo(secondaryFormat);
    }
}
