/*
 * Builds the pens used to draw chart lines from a line style (fill type, color, stroke properties,
 * visibility). The color is resolved once from the theme of the shared AxisPair context through
 * applyThemeStyle, which drawPath and createStroke run before they check isRenderable.
 * createStroke starts from a plain colored pen, or a brush-based pen when the fill type is
 * fillBrush, then applies dash settings and line-end caps from the stroke properties. drawPath
 * hands that pen and a clone of the geometry to the context's renderer and then disposes the pen.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.TransformablePaint;
import com.aspose.slides.internal.convert.drawing.geometry.AdjustableArrowCap;
import com.aspose.slides.internal.convert.drawing.geometry.CustomLineCap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

class LineFormat implements DeepCloneable, ChartStyle
{
    /**
     * Fill type codes compared against fillType; any other value, including the -1 set by the
     * constructor, is neither "none" nor "brush".
     */
    private static final int fillBrush = 2;
    private static final int fillNone = 0;

    private AxisPair context;

    AxisPair getContext()
    {
        return context;
    }

    private int styleIndex;
    /**
     * This ColorValue instance is never replaced: setColor and applyThemeStyle copy new values
     * into it, so it always holds a value of its own.
     */
    private ColorValue color = new ColorValue();

    @Override
    public ColorValue getColor()
    {
        // The stored color is kept but hidden while the fill type is "none", so switching the fill
        // type back makes it visible again unchanged.
        if (fillType == fillNone)
            return ColorValue.EMPTY;
        else
            return color;
    }

    @Override
    public void setColor(ColorValue value)
    {
        // Copies into the existing field instead of keeping the argument, so later changes to the
        // caller's object do not reach this format; a null argument fails here.
        value.copyTo(color);
    }

    private LineFormatData strokeProperties;

    public LineFormatData getStrokeProperties()
    {
        return this.strokeProperties;
    }

    public void setStrokeProperties(LineFormatData value)
    {
        // Stores the reference as given; getStrokeProperties and getStrokeData hand out this same
        // object.
        this.strokeProperties = value;
    }

    @Override
    public StrokeFormat getStrokeData()
    {
        return this.strokeProperties;
    }

    public boolean hasFill()
    {
        // Only fillNone counts as no fill, so the initial fillType of -1 reports a fill.
        if (fillType == fillNone)
        {
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Returns the width used for rendering the line: 0 when there is no fill,
     * otherwise at least 1.
     * 
     * @return The line width as used for rendering
     */
    int getLineWidth()
    {
        if (getFillType() == fillNone)
            return 0;

        // The width is taken from the stroke properties' getTransparency value converted to an
        // int.
        int width = DoubleUtil.toInt(strokeProperties.getTransparency());

        // Any result below 1, such as 0 or a negative value, is raised to 1, so a line with a fill
        // always has a width of at least 1.
        if (width < 1)
            width = 1;

        return width;
    }

    // -1 until a fill type has been set
    private int fillType;

    @Override
    public int getFillType()
    {
        return fillType;
    }

    @Override
    public void setFillType(int value)
    {
        // Switching to any type but fillBrush drops the fill object, so a later brush fill starts
        // fresh through getFillInfo.
        if (value != fillBrush)
            fill = null;

        this.fillType = value;
    }

    private FillFormatData fill;

    FillFormatData getFill()
    {
        return fill;
    }


    void setFill(FillFormatData value)
    {
        this.fill = value;
    }

    @Override
    public FillFormat getFillInfo()
    {
        if (fill == null)
        {
            // Lazily creates the fill and switches the fill type to brush as a side effect, so
            // calling this getter changes how the line is stroked.
            this.fill = new FillFormatData();
            setFillType(fillBrush);
        }

        return this.fill;
    }

	/**
     * Compares the fill type and, depending on it, either the fills or the colors and
     * stroke properties of two line formats.
     * 
     * @param format The other LineFormat to compare with.
     * @return True if the line formats are equivalent.
     */
	public boolean isEquivalentTo(LineFormat format)
	{
	    if (hasFill() != format.hasFill())
	        return false;

	    // When neither side has a fill, the method returns true without comparing colors, stroke
	    // properties or fill types.
	    if (hasFill() && format.hasFill())
	    {
	        if (getFillType() != format.getFillType())
	            return false;

	        if (getFillType() == fillBrush)
	        {
	            // Two brush fills that are both null count as equal; exactly one null makes them
	            // differ.
	            if (getFill() == null || format.getFill() == null)
	            {
	                if (getFill() != format.getFill())
	                    return false;
	            }
	            else if (!getFill().isEqualTo(format.getFill()))
	                return false;
	        }
	        else
	        {
	            // Reached for every non-brush fill type, including -1; getColor is used, so the
	            // colors compare as empty when the type is none.
	            if (!getColor().equals(format.getColor().copy())) return false;
	            if (!this.strokeProperties.isEqualTo(format.getStrokeProperties())) return false;
	        }                
	    }

	    return true;
	}

	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private boolean needsRefresh;

    boolean isNeedsRefresh()
    {
        return needsRefresh;
    }


    void setNeedsRefresh(boolean value)
    {
        this.needsRefresh = value;
    }

    @Override
    public boolean isVisible()
    {
        return visible;
    }

    @Override
    public void setVisible(boolean value)
    {
        this.visible = value;
    }

    /**
     * Starts true, so a new line is visible until setVisible(false) is called.
     */
    private boolean visible = true;

    void applyColor(ColorValue color)
    {
        // A fillType of -1 (never set) accepts the color even when invisible; otherwise the line
        // must be visible and have a fill.
        if ((visible && fillType != fillNone) || fillType == -1)
        {
            setColor(color.copy());
        }            
    }

    /**
     * True until applyThemeStyle finishes once; after that setColor is the only way this class
     * changes the color.
     */
    private boolean stylePending = true;

    void applyThemeStyle()
    {
        if (!stylePending) return;

        // Returning before stylePending is cleared means a hidden line gets its theme color
        // resolved on the first call after it becomes visible.
        if (!visible) return;

        // styleIndex picks the theme color rule and context.getColorStyleId() picks the variant
        // within it; the color is built in place in the color field.
        switch (styleIndex)
        {
            case 0:
            case 2:
            case 4:
            case 5:
            case 13:
                // For example, color style 20 takes the scheme's "tx1" color, tints it by 0.75 and
                // forces full alpha; style 33 does the same starting from "dk1".
                if (context.getColorStyleId() <= 32)
                {
                    context.getTheme().getColorScheme().getColor("tx1").copyTo(color);
                    context.getTheme().getColorScheme().tint(color.copy(), 0.75).copyTo(color);
                    // fromArgb with 255 makes the color fully opaque after tinting, so
                    // isRenderable's alpha check passes for these styles.
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                else
                {
                    context.getTheme().getColorScheme().getColor("dk1").copyTo(color);
                    context.getTheme().getColorScheme().tint(color.copy(), 0.75).copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                break;
            case 1:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
                // An empty color makes isRenderable false, so these style indexes draw nothing.
                ColorValue.EMPTY.copyTo(color);
                break;
            case 3:
                // Three bands: up to 32 tints "tx1" by 0.5, 33 to 40 tints "dk1" by 0.5, and above
                // 40 tints "dk1" by 0.9.
                if (context.getColorStyleId() <= 32)
                {
                    context.getTheme().getColorScheme().getColor("tx1").copyTo(color);
                    context.getTheme().getColorScheme().tint(color.copy(), 0.5).copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                else if (context.getColorStyleId() <= 40)
                {
                    context.getTheme().getColorScheme().getColor("dk1").copyTo(color);
                    context.getTheme().getColorScheme().tint(color.copy(), 0.5).copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                else
                {
                    context.getTheme().getColorScheme().getColor("dk1").copyTo(color);
                    context.getTheme().getColorScheme().tint(color.copy(), 0.9).copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                break;
            case 6:
                ColorValue.EMPTY.copyTo(color);
                break;
            case 16:
            case 17:
                // Color styles 17 to 32 and above 40 leave the line empty, so it is not drawn.
                if (context.getColorStyleId() <= 16)
                {
                    context.getTheme().getColorScheme().getColor("tx1").copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                else if (context.getColorStyleId() <= 32)
                {
                    ColorValue.EMPTY.copyTo(color);
                }
                else if (context.getColorStyleId() <= 34)
                {
                    context.getTheme().getColorScheme().getColor("dk1").copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                else if (context.getColorStyleId() <= 40)
                {
                    // ids 35..40 select accent1..accent6
                    int num = context.getColorStyleId() - 34;
                    // For example, color style 37 gives num 3 and the scheme color "accent3",
                    // which is then shaded by 0.25 and made opaque.
                    String schm = StringHelper.concat("accent", num);
                    context.getTheme().getColorScheme().getColor(schm).copyTo(color);
                    context.getTheme().getColorScheme().shade(color.copy(), 0.25).copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                else
                {
                    ColorValue.EMPTY.copyTo(color);
                }
                break;
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                // Only color styles above 40 switch to "lt1"; styles 33 to 40 both use "dk1".
                if (context.getColorStyleId() <= 32)
                {
                    context.getTheme().getColorScheme().getColor("tx1").copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                else if (context.getColorStyleId() <= 34)
                {
                    context.getTheme().getColorScheme().getColor("dk1").copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                else if (context.getColorStyleId() <= 40)
                {
                    context.getTheme().getColorScheme().getColor("dk1").copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                else
                {
                    context.getTheme().getColorScheme().getColor("lt1").copyTo(color);
                    ColorValue.fromArgb(255, color.copy()).copyTo(color);
                }
                break;
            default:
                break;
        }

        // Indexes not listed in the switch keep the current color and still mark the style as
        // resolved.
        stylePending = false;
    }

    LineFormat(AxisPair context, int styleIndex)
    {
        // -1 marks the fill type as not yet set, which both hasFill and applyColor treat as having
        // a fill.
        fillType = -1;
        this.context = context;
        this.styleIndex = styleIndex;
        // The color starts empty, so nothing renders until the theme or setColor supplies one.
        ColorValue.EMPTY.copyTo(color);
        this.strokeProperties = new LineFormatData();
        needsRefresh = false;
    }

	@Override
	public Object deepClone()
	{
		final LineFormat clone = new LineFormat(this.context, this.styleIndex);

		// Resolves the theme color first so the clone gets the final color. The clone takes over
		// the pending state, so a color that is already resolved is not recomputed from the theme.
		this.applyThemeStyle();
		clone.stylePending = this.stylePending;
		// getColor returns an empty color when the fill type is none, so such a clone's stored
		// color is empty.
		clone.setColor(this.getColor().copy());
		clone.setVisible(this.isVisible());
		clone.setStrokeProperties((LineFormatData)this.getStrokeProperties().deepClone());
		// The fill type is set before the fill because setFillType clears the fill for non-brush
		// types; this order lets the clone keep the fill reference whatever its type.
		clone.setFillType(this.getFillType());
		// The fill object is the same reference as in the original, unlike the stroke properties,
		// which are deep cloned above.
		clone.setFill(fill);

		return clone;
	}
 	
	void addLine(float startX, float startY, float endX, float endY)
    {
		addPathLine(new PointF(startX, startY), new PointF(endX, endY));
    }

	void addLineFromPoints(Point2 start, Point2 end) {
		addPathLine(new PointF(start.getX(), start.getY()), new PointF(end.getX(), end.getY()));
	}
	
	void addPathLine(PointF start, PointF end) {
        // Each call builds a one-segment path and draws it at once; nothing is accumulated between
        // calls.
        final PathGeometry emptyPathGeom = new PathGeometry();
        emptyPathGeom.addLine(start.copy(), end.copy());

        drawPath(emptyPathGeom);
	}
 
    void addGeometry(Rectangle2 rect)
    {
        // Converts the integer rectangle to a float rectangle before building a rectangle path.
        addGeometryPath(new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()).copy());
    }

    void addGeometryPath(RectangleF rect)
    {
        final PathGeometry pathGeom = new PathGeometry();
        pathGeom.addRectangle(rect.copy());

        drawPath(pathGeom);
    }

    void drawPath(final PathGeometry geometry)
    {
        applyThemeStyle();
        if (!isRenderable()) return;

        // The renderer receives a clone, while the stroke is built from the original geometry.
        PathGeometry geom = (PathGeometry)geometry.deepClone();
        Pen stroke = createStroke(geometry);
        this.context.getRenderer().drawPath(stroke, geom);
        // The pen is created per call and released right after drawing.
        stroke.dispose();
    }

    Pen createStroke(final PathGeometry path)
    {
        applyThemeStyle();
        // A non-renderable line gets a pen with an empty color instead of null, so callers can
        // always use the result.
        if (!isRenderable()) return new Pen(ColorValue.EMPTY.copy());

        Pen stroke = createBaseStroke();
        switch (getFillType())
        {
            case fillBrush:
                // getFillInfo creates a fill if none exists, so this branch continues with a
                // non-null fill.
                if (getFillInfo() != null)
                {
                    TransformablePaint brush = getFill().createBrush(path, stroke, false, 1f);
                    // A new pen is built around the brush, so the dash pattern and caps must be
                    // applied again; the base pen's settings are not carried over.
                    Pen newStroke = new Pen(brush, this.getLineWidth());
                    applyDashPattern(newStroke);
                    return newStroke;
                }
                return stroke;
            default:
                return stroke;
        }
    }

    private Pen createBaseStroke()
    {
        // Repeats the renderable check because it can be called without the one in createStroke.
        if (!isRenderable()) return new Pen(ColorValue.EMPTY.copy());

        Pen stroke = new Pen(this.getColor().copy(), getLineWidth());
        applyDashPattern(stroke);
        return stroke;
    }

    private void applyDashPattern(Pen stroke)
    {
        LineFormatData props = getStrokeProperties();

        // Dash cap 2 is set on every pen; begin style 8 sets it again.
        stroke.setDashCap(2);

        // getBeginStyle selects the dash; begin style 0 resets the dash style, styles 2 to 7 set
        // dash style 5 with a fixed pattern, and other values keep the pen's defaults.
        switch (props.getBeginStyle())
        {
            case 0:
                stroke.setDashStyle(0);
                break;
            case 2:
                stroke.setDashStyle(5);
                stroke.setDashPattern(new float[] { 4, 3 });
                break;
            case 3:
                stroke.setDashStyle(5);
                stroke.setDashPattern(new float[] { 8, 3 });
                break;
            case 4:
                stroke.setDashStyle(5);
                stroke.setDashPattern(new float[] { 4, 3, 1, 3 });
                break;
            case 5:
                stroke.setDashStyle(5);
                stroke.setDashPattern(new float[] { 8, 3, 1, 3 });
                break;
            case 6:
                stroke.setDashStyle(5);
                stroke.setDashPattern(new float[] { 8, 3, 1, 3, 1, 3 });
                break;
            case 7:
                stroke.setDashStyle(5);
                stroke.setDashPattern(new float[] { 3, 1 });
                break;
            case 8:
                stroke.setDashStyle(2);
                stroke.setDashCap(2);
                break;
            default:
                break;
        }

        // getStyle selects a custom dash array whose values run upward from 0 to 1; styles outside
        // 1 to 4 set none.
        switch (props.getStyle())
        {
            case 1:
                stroke.setCustomDashes(new float[] { 0, 1.0f / 6, 2.0f / 6, 4.0f / 6, 5.0f / 6, 1 });
                break;
            case 2:
                stroke.setCustomDashes(new float[] { 0.0f, 0.2f, 0.4f, 1f });
                break;
            case 3:
                stroke.setCustomDashes(new float[] { 0f, 0.6f, 0.8f, 1f });
                break;
            case 4:
                stroke.setCustomDashes(new float[] { 0f, 1.0f / 3, 2.0f / 3, 1f });
                break;
            default:
                break;
        }

        applyLineEnds(stroke, props);
    }

    private void applyLineEnds(final Pen stroke, final LineFormatData props)
    {
        // The end style drives the start cap (flag true); zero means no cap is set.
        if (props.getEndStyle() != 0)
        {
            applyLineEnd(stroke, props.getEndStyle(), props.getEndLength(), props.getEndWidth(), true);
        }
        // The dash style drives the end cap, with the compound type and line cap values passed as
        // the length and width codes.
        if (props.getDashStyle() != 0)
        {
            applyLineEnd(stroke, props.getDashStyle(), props.getCompoundType(), props.getLineCap(), false);
        }
    }

    private void applyLineEnd(final Pen stroke, int endStyle, final int endLength, final int endWidth,
                              boolean eventualyChain)
    {
        float height = 0;
        float width = 0;
        // Length and width codes map 0 to 2, 1 to 3 and anything else to 5; for example, length 1
        // and width 7 give height 3 and width 5.
        if (endLength == 0)
            height = 2f;
        else if (endLength == 1)
            height = 3f;
        else
            height = 5f;

        if (endWidth == 0)
            width = 2f;
        else if (endWidth == 1)
            width = 3f;
        else
            width = 5f;

        // Styles 1 and 2 use arrow caps, 3 and 4 use fixed cap codes, 5 builds a custom cap, and
        // other values leave the pen unchanged.
        switch (endStyle)
        {
            case 1:
            {
                AdjustableArrowCap arrowCap = new AdjustableArrowCap(height, width);
                if (eventualyChain) stroke.setCustomStartCap(arrowCap);
                else stroke.setCustomEndCap(arrowCap);
                return;
            }
            case 2:
            {
                AdjustableArrowCap arrowCap = new AdjustableArrowCap(height, width);
                // Same arrow cap as style 1 but with a tail length of 0.9.
                arrowCap.setTailLength(0.9f);
                if (eventualyChain) stroke.setCustomStartCap(arrowCap);
                else stroke.setCustomEndCap(arrowCap);
                return;
            }

            case 3:
                if (eventualyChain) stroke.setStartCap(19);
                else stroke.setEndCap(19);
                return;

            case 4:
                if (eventualyChain) stroke.setStartCap(18);
                else stroke.setEndCap(18);
                return;

            case 5:
            {
                PathGeometry capPath = new PathGeometry();
                // Two segments meet at the origin; with height 3 and width 2 they run from (1.5,
                // -2) and (-1.5, -2) to (0, 0).
                capPath.addLine(new PointF(height / 2, -width), new PointF(0, 0));
                capPath.addLine(new PointF(-height / 2, -width), new PointF(0, 0));
                CustomLineCap lineCap2 = new CustomLineCap(null, capPath);
                lineCap2.setBaseInset(0);
                lineCap2.setStrokeJoin(2);
                lineCap2.setStrokeCaps(2, 2);

                if (eventualyChain) stroke.setCustomStartCap(lineCap2);
                else stroke.setCustomEndCap(lineCap2);

                return;
            }
            default:
                break;
        }
    }

    boolean isRenderable()
    {
        // The line is drawn only when it has a fill, a positive width and a non-empty color with
        // nonzero alpha.
        if (!hasFill()) return false;
        if (getLineWidth() <= 0) return false;

        // A color left empty by the theme, as for style index 1, fails here, and so does a fully
        // transparent color.
        if (!getColor().isEmpty() && getColor().getAlpha() != 0) return true;
        return false;
    }
}
