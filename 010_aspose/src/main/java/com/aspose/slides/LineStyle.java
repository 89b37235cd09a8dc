/*
 * Holds the formatting of a drawn line: width, compound stripes, dash, cap, join, visibility, fill
 * and both arrowheads, and turns it into pen objects for rendering. Most attributes use -1 as
 * "unset", and each getter substitutes its default, so a style can be built by layering format
 * sources where later sources override only what they set. StyleLink sources replace the running
 * colour and recurse into their linked style. copyWithStyle and copyWithStyles deep-clone and then
 * layer more sources. buildShape and buildPath map the resolved values onto two different pen
 * types, scaling width by size/72 and building arrowhead outlines through createArrowhead.
 */
package com.aspose.slides;

import com.aspose.slides.binary.FloatColor;
import com.aspose.slides.binary.PlaceholderTypeMap;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.convert.graphics.Pen;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.TransformablePaint;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.ShapeOutline;

/**
 * Cloneable is implemented so that shallowClone's call to clone succeeds; deepClone builds on it.
 */
final class LineStyle implements DeepCloneable, Cloneable
{
	/**
	 * Arrowhead outlines in a 10-unit box with the tip at the origin, pointing toward +y;
	 * createArrowheadGeometry scales them by sizex/10 and sizey/10. The polyline shapes repeat
	 * their first point to close the figure.
	 */
	static PointF[] triangleArrow = new PointF[] {new PointF(0, 0), new PointF(-5, -10), new PointF(5, -10), new PointF(0, 0) };
	static PointF[] notchedArrow = new PointF[] {new PointF(0, -6), new PointF(5, -10), new PointF(0, 0), new PointF(-5, -10), new PointF(0, -6) };
	static PointF[] diamondArrow = new PointF[] {new PointF(-5, 0), new PointF(0, -5), new PointF(5, 0), new PointF(0, 5), new PointF(-5, 0) };
	/**
	 * Used only for style 5, where the width index picks the radius and the length index picks the
	 * offset; entries exist for indices 0 to 2.
	 */
	private static float[] radiusFactors = new float [] { (float)1.25, (float)1.75, (float)2.5 };
	private static float[] offsetFactors = new float [] { 2f, 3f, (float)4.5 };

	/**
	 * Reference size passed by buildDefaultShape and buildDefaultPath; the pen width is lineWidth
	 * * size / 72, so 576 draws eight times wider than 72. applyStyles resets this to 72.
	 */
	float sizePoints = 72f * 8f;

	private double lineWidth;
	private int compoundStyle;
	private short visible;
	FillConverter fillFormat;
    boolean reversed = false;

	private int dashStyle;
	private int beginArrowheadStyle;
	private int endArrowheadStyle;
	private int beginArrowheadLength;
	private int endArrowheadLength;
	private int beginArrowheadWidth;
	private int endArrowheadWidth;
	private float[] customDashPattern;
	private int joinStyle;
	private int capStyle;

	/**
	 * Looked up with a join style, and the result is unboxed as a Byte when setting the pen's
	 * join.
	 */
	static final PlaceholderTypeMap lineCapMap = new PlaceholderTypeMap(new Object[] { (byte)1, 1, (byte)2, 0, (byte)0, 2 });

	/**
	 * fillFormat and customDashPattern are assigned, not copied, so both styles share those
	 * objects; deepClone copies the fill instead.
	 */
	public LineStyle(LineStyle other)
	{
		sizePoints = other.sizePoints;

		lineWidth = other.lineWidth;
		compoundStyle = other.compoundStyle;
		visible = other.visible;
		joinStyle = other.joinStyle;
		capStyle = other.capStyle;
		fillFormat = other.fillFormat;

		reversed = other.reversed;
		dashStyle = other.dashStyle;
		customDashPattern = other.customDashPattern;
		beginArrowheadStyle = other.beginArrowheadStyle;
		endArrowheadStyle = other.endArrowheadStyle;
		beginArrowheadLength = other.beginArrowheadLength;
		endArrowheadLength = other.endArrowheadLength;
		beginArrowheadWidth = other.beginArrowheadWidth;
		endArrowheadWidth = other.endArrowheadWidth;
	}

	/**
	 * Arrowhead length and width stay -1, so their getters report 1; capStyle 2 equals
	 * getCapStyle's own default. sizePoints keeps its 576 initialiser.
	 */
	public LineStyle(ColorValue color, float width)
	{
		endArrowheadLength = -1;
		beginArrowheadLength = -1;
		endArrowheadWidth = -1;
		beginArrowheadWidth = -1;

		lineWidth = width;
		fillFormat = new FillConverter(color.toFloatColor());
		
		compoundStyle = 0;
		visible = 1;
		dashStyle = 0;
		endArrowheadStyle = 0;
		beginArrowheadStyle = 0;
		capStyle = 2;
		joinStyle = 0;
	}

	public LineStyle(LineContext context, FormatSource... sources)
	{
		applyStyles(context, sources);
	}
	
	private void applyStyles(LineContext context, FormatSource[] sources)
	{
		// Every attribute starts unset so that only the sources decide it and the getters fill in
		// defaults for the rest. For example, if no source sets a width, getLineWidth returns 1.
		lineWidth = -1;
		compoundStyle = -1;
		capStyle = -1;
		joinStyle = -1;
		visible = -1;
		fillFormat = new FillConverter(context);
		endArrowheadStyle = -1;
		beginArrowheadStyle = -1;
		endArrowheadLength = -1;
		beginArrowheadLength = -1;
		endArrowheadWidth = -1;
		beginArrowheadWidth = -1;
		dashStyle = -1;
		sizePoints = 72f;

		// The running colour starts as null here but as black in copyWithStyles and copyWithStyle.
		// The one-element array lets applyStyle replace it and carry the new value to the next
		// source.
		FloatColor color = null;

		for (FormatSource source : sources)
		{
			FloatColor[] colorRef = { color };
			applyStyle(context, colorRef, source);
			color = colorRef[0];
		}
	}

	LineStyle copyWithStyles(LineContext context, FormatSource... sources)
	{
		LineStyle newObject = (LineStyle)deepClone();

		// With no sources, the result is just an independent copy whose fill is not shared.
		if (sources == null || sources.length == 0)
			return newObject;

		FloatColor color = new FloatColor(0, 0, 0);

		for(int i = 0; i < sources.length; i++)
		{
			FloatColor[] colorRef = { color };
			newObject.applyStyle(context, colorRef, sources[i]);
			color = colorRef[0];
		}

		return newObject;
	}

	LineStyle copyWithStyle(LineContext context, FormatSource source)
	{
		LineStyle newObject = (LineStyle)deepClone();

		if (source == null)
			return newObject;

		FloatColor[] color = { new FloatColor(0f, 0f, 0f) };
		newObject.applyStyle(context, color, source);

		return newObject;
	}

	// color is a single-element holder for the current color, which linked styles and fills may replace
	private void applyStyle(LineContext context, FloatColor[] color, FormatSource source)
	{
		// Null sources and sources of any type other than ILineFormat or StyleLink change nothing.
		if(source == null)
			return;

		if (source instanceof ILineFormat)
		{
			ILineFormat format = (ILineFormat)source;

			// Each field is overwritten only when the source gives a value other than -1. So with
			// source A giving style 2 and a later source B giving -1, the style stays 2.
			if (format.getStyle() != -1)
				compoundStyle = format.getStyle();
			if (format.getBeginArrowheadStyle() != -1)
				beginArrowheadStyle = format.getBeginArrowheadStyle();
			if (format.getEndArrowheadStyle() != -1)
				endArrowheadStyle = format.getEndArrowheadStyle();
			if (format.getBeginArrowheadLength() != -1)
				beginArrowheadLength = format.getBeginArrowheadLength();
			if (format.getEndArrowheadLength() != -1)
				endArrowheadLength = format.getEndArrowheadLength();
			if (format.getBeginArrowheadWidth() != -1)
				beginArrowheadWidth = format.getBeginArrowheadWidth();
			if (format.getEndArrowheadWidth() != -1)
				endArrowheadWidth = format.getEndArrowheadWidth();
			if (format.getCapStyle() != -1)
				capStyle = format.getCapStyle();
			if (format.getJoinStyle() != -1)
				joinStyle = format.getJoinStyle();
			if (format.getDashStyle() != -1)
			{
				// The custom pattern is taken only when the dash style is 11; for other styles
				// customDashPattern keeps its earlier value but is not read by the build methods.
				setDashStyle(format.getDashStyle());
				// 11: custom dash pattern
				if (format.getDashStyle() == 11)
					customDashPattern = format.getCustomDashPattern();
			}

			// The fill is always passed on, together with the colour holder, whether or not this
			// source sets any other field.
			fillFormat.applyFill(context, color, format.getFillFormat());

			// Width uses NaN, not -1, to mean "not set".
			if (!DoubleUtils.isNaN(format.getWidth()))
				lineWidth = format.getWidth();
		}
		else if (source instanceof StyleLink)
		{
			StyleLink styleLink = (StyleLink)source;

			// The link's colour replaces the running colour before the linked style is applied, so
			// the linked fill sees it. Chains of links recurse until a null or a format source is
			// reached.
			if (styleLink.color != null)
				color[0] = styleLink.color;

			applyStyle(context, color, styleLink.linkedStyle);
		}
	}

	public double getLineWidth()
	{
		// Any negative width, including the unset -1, reads as 1; the setter stores negatives
		// unchanged.
		if (lineWidth < 0)
			return 1;
		return lineWidth;
	}

	public void setLineWidth(double value)
	{
		lineWidth = value;
	}

	public int getCompoundStyle()
	{
		if (compoundStyle == -1)
			return 0;
		return compoundStyle;
	}

	public void setCompoundStyle(byte value)
	{
		compoundStyle = value;
	}

	public int getDashStyle()
	{
		if (dashStyle == -1)
			return 0;
		return dashStyle;
	}

	public void setDashStyle(int value)
	{
		dashStyle = value;
	}

	public int getCapStyle()
	{
		if (capStyle != -1)
			return capStyle;
		return 2;
	}

	public void setCapStyle(byte value)
	{
		capStyle = value;
	}

	public int getJoinStyle()
	{
		if (joinStyle != -1)
			return joinStyle;
		return 0;
	}

	public void setJoinStyle(byte value)
	{
		joinStyle = value;
	}

	public boolean isVisible()
	{
		// A -1 visibility, the unset state from applyStyles, falls back to whether the fill kind
		// is nonzero. Otherwise 0 means hidden and any other value means shown.
		if (visible < 0)
			return fillFormat.fillKind() != 0;

		return visible != 0;
	}

	public void setVisible(boolean value)
	{
		visible = (short)((value) ? 1 : 0);
	}

	public ColorValue getPaint()
	{
		return fillFormat.getSolidColor();
	}

	public void setPaint(ColorValue value)
	{
		// Replaces the whole fill with a solid colour, discarding any earlier fill.
		fillFormat = new FillConverter(value.toFloatColor());
	}

	public int getBeginArrowheadStyle()
	{
		if (beginArrowheadStyle != -1)
			return beginArrowheadStyle;
		return 0;
	}

	public void setBeginArrowheadStyle(byte value)
	{
		beginArrowheadStyle = value;
	}

	public int getEndArrowheadStyle()
	{
		if (endArrowheadStyle != -1)
			return endArrowheadStyle;
		return 0;
	}

	public void setEndArrowheadStyle(byte value)
	{
		endArrowheadStyle = value;
	}

	public int getBeginArrowheadLength()
	{
		// Lengths and widths default to 1 and become shift counts in createArrowheadGeometry, so 1
		// gives a size of 1 + 2 = 3.
		if (beginArrowheadLength != -1)
			return beginArrowheadLength;
		return 1;
	}

	public void setBeginArrowheadLength(byte value)
	{
		beginArrowheadLength = value;
	}

	public int getEndArrowheadLength()
	{
		if (endArrowheadLength != -1)
			return endArrowheadLength;
		return 1;
	}

	public void setEndArrowheadLength(byte value)
	{
		endArrowheadLength = value;
	}

	public int getBeginArrowheadWidth()
	{
		if (beginArrowheadWidth != -1)
			return beginArrowheadWidth;
		return 1;
	}

	public void setBeginArrowheadWidth(byte value)
	{
		beginArrowheadWidth = value;
	}

	public int getEndArrowheadWidth()
	{
		if (endArrowheadWidth != -1)
			return endArrowheadWidth;
		return 1;
	}

	public void setEndArrowheadWidth(byte value)
	{
		endArrowheadWidth = value;
	}

	/**
	 * Stripe boundaries as fractions across the line width, read in pairs: [0,1/6], [2/6,2/3],
	 * [5/6,1] give three bands. [0,0.2], [0.4,1] give a thin band then a thick one, and reversed
	 * swaps it for [0,0.6], [0.8,1].
	 */
	static final float[] sixStepPositions = new float[] { 0, 1f / 6f, 2f / 6f, 2f / 3f, 5f / 6f, 1 };
	static final float[] fourStepPositions = new float[] { 0, 0.6f, 0.8f, 1 };
	static final float[] threeStepPositions = new float[] { 0, 0.2f, 0.4f, 1 };
	static final float[] fourStepUniform = new float[] { 0, 1f / 3f, 2f / 3f, 1 };

	com.aspose.slides.drawing.color.Pen buildDefaultShape()
	{
		return buildShape(sizePoints);
	}

	com.aspose.slides.drawing.color.Pen buildShape(float size)
	{
		com.aspose.slides.drawing.color.AnchorShape shape = fillFormat.getImageFill();
		// For example, width 2 with the default size 576 gives 2 * 576 / 72 = 16.
		com.aspose.slides.drawing.color.Pen pen = new com.aspose.slides.drawing.color.Pen(shape, (float)getLineWidth() * size / 72);

		// Cap style 0 maps to 2; every other cap style maps to 0.
		pen.setDashCapEnd(getCapStyle() == 0 ? 2 : 0);
		pen.setLineCap(((Byte) lineCapMap.get(getJoinStyle())).byteValue());
		// Value 5 survives only when one of the explicit patterns below is applied; the default
		// branch replaces it with getDashPresetIndex.
		pen.setDashStyleValue(5);

		// Compound style 0 or an unknown value leaves no dash array, giving a single solid stroke.
		switch (getCompoundStyle())
		{
			case 1:
				pen.setDashArray(fourStepUniform);
				break;
			case 2:
				pen.setDashArray(reversed ? fourStepPositions : threeStepPositions);
				break;
			case 3:
				pen.setDashArray(reversed ? threeStepPositions : fourStepPositions);
				break;
			case 4:
				pen.setDashArray(sixStepPositions);
				break;
		}

		// Dash styles 1 to 6 and 11 set explicit dash/gap lengths. Styles 7 to 10, 0 and unknown
		// values fall to the default branch and use a preset index.
		switch (getDashStyle())
		{
			case 1:
				pen.setDashPattern(new float[] { 1, 3 });
				break;
			case 2:
				pen.setDashPattern(new float[] { 4, 3 });
				break;
			case 3:
				pen.setDashPattern(new float[] { 8, 3 });
				break;
			case 4:
				pen.setDashPattern(new float[] { 4, 3, 1, 3 });
				break;
			case 5:
				pen.setDashPattern(new float[] { 8, 3, 1, 3 });
				break;
			case 6:
				pen.setDashPattern(new float[] { 8, 3, 1, 3, 1, 3 });
				break;
			case 11:
				// customDashPattern
				pen.setDashPattern(customDashPattern);
				break;
			default:
				pen.setDashStyleValue(getDashPresetIndex());
				break;
		}

		// Here the arrowheads only decide the 0xFF or 0x10 marker values; no outline is attached
		// to this pen, unlike buildPath.
		ShapeOutline beginShape = getBeginArrowhead();
		ShapeOutline endShape = getEndArrowhead();

		if (beginShape != null)
		{
			pen.setCompoundStart(0xFF);
		}
		else
		{
			pen.setCompoundStart(0x10);
		}

		if (endShape != null)
		{
			pen.setLineJoin(0xFF);
		}
		else
		{
			pen.setLineJoin(0x10);
		}

		return pen;
	}

	Pen buildDefaultPath()
	{
		return buildPath(sizePoints);
	}

	/**
	 * Mirrors buildShape, but uses the graphics Pen with the fill's default brush and attaches the
	 * arrowhead outlines as custom caps.
	 */
	Pen buildPath(float size)
	{
		TransformablePaint brush = fillFormat.getDefaultRender();
		Pen pen = new Pen(brush, (float)getLineWidth() * size / 72);

		pen.setDashCap(getCapStyle() == 0 ? 2 : 0);
		pen.setLineJoin(((Byte) lineCapMap.get(getJoinStyle())).byteValue());
		pen.setDashStyle(5);

		switch (getCompoundStyle())
		{
			case 1:
				pen.setCustomDashes(fourStepUniform);
				break;
			case 2:
				pen.setCustomDashes(reversed ? fourStepPositions : threeStepPositions);
				break;
			case 3:
				pen.setCustomDashes(reversed ? threeStepPositions : fourStepPositions);
				break;
			case 4:
				pen.setCustomDashes(sixStepPositions);
				break;
		}

		switch (getDashStyle())
		{
			case 1:
				pen.setDashPattern(new float[] { 1, 3 });
				break;
			case 2:
				pen.setDashPattern(new float[] { 4, 3 });
				break;
			case 3:
				pen.setDashPattern(new float[] { 8, 3 });
				break;
			case 4:
				pen.setDashPattern(new float[] { 4, 3, 1, 3 });
				break;
			case 5:
				pen.setDashPattern(new float[] { 8, 3, 1, 3 });
				break;
			case 6:
				pen.setDashPattern(new float[] { 8, 3, 1, 3, 1, 3 });
				break;
			case 11:
				// customDashPattern
				pen.setDashPattern(customDashPattern);
				break;
			default:
				pen.setDashStyle(getDashPresetIndex());
				break;
		}

		ShapeOutline beginShape = getBeginArrowhead();
		ShapeOutline endShape = getEndArrowhead();

		// 0xFF goes with a custom arrowhead cap, 0x10 is used when there is none
		if (beginShape != null)
		{
			pen.setStartCap(0xFF);
			pen.setCustomStartCap(beginShape);
		}
		else
		{
			pen.setStartCap(0x10);
		}

		if (endShape != null)
		{
			pen.setEndCap(0xFF);
			pen.setCustomEndCap(endShape);
		}
		else
		{
			pen.setEndCap(0x10);
		}

		return pen;
	}

	static ShapeOutline createArrowhead(int style, int length, int width)
	{
		ShapeOutline lineCap = null;
        float[] par = new float[1];
        // par is a one-element out-parameter through which the geometry reports its base inset. A
        // null geometry (style 0 or unknown) yields a null outline, which the build methods read
        // as "no arrowhead".
        PathGeometry path = createArrowheadGeometry(style, length, width, par);
        float baseInset = par[0];

        if (path == null)
        {
            return lineCap;
        }

        // Style 5 passes the geometry as the second path argument with 2 and sets origin (2, 2);
        // every other style passes it as the first argument with 3.
        if (style == 5)
        {
            lineCap = new ShapeOutline((PathGeometry)null, path, 2, baseInset);

            lineCap.setOrigin(2, 2);
        }
        else
        {
            lineCap = new ShapeOutline(path, null, 3, baseInset);
        }

        return lineCap;
	}
	
	static PathGeometry createArrowheadGeometry(int style, int length, int width, float[] baseInset)
	{
		baseInset[0] = 0;

        if (style == 0)
        {
            return null;
        }

        PathGeometry pathgeometry = new PathGeometry(1);
        // Shifting makes sizes grow steeply: index 0 gives 2, 1 gives 3, and 2 gives 5.
        int sizey = 1 + (1 << length);
        int sizex = 1 + (1 << width);
        float inset = 0.0f;

        switch (style)
        {
            case 1:
                pathgeometry.addPolyline(triangleArrow);
                pathgeometry.endFigure();

                inset = 0.9f;
                break;
            case 2:
                pathgeometry.addPolyline(notchedArrow);
                pathgeometry.endFigure();

                inset = 0.55f;
                break;
            case 3:
                pathgeometry.addPolyline(diamondArrow);
                pathgeometry.endFigure();

                inset = 0.3f;
                break;
            case 4:
                pathgeometry.addEllipse(-5.0f, -5.0f, 10.0f, 10.0f);
                pathgeometry.endFigure();

                inset = 0.3f;
                break;
            case 5:
                // For style 5, length and width also index the factor arrays, so only 0 to 2 are
                // valid there. With length 1 and width 1: offset is 3 and radius is 1.75. Y =
                // -sqrt(3.0625 + 9) / 2 / 1.75 ≈ -0.9923, and the tip lands at (0, -0.9923) after
                // scaling.
                float offset = (float) offsetFactors[length];
                float radius = (float) radiusFactors[width];
                float Y = (float) -(MathHelper.sqrt(radius * radius + offset * offset) / 2.0 / radius);
                pathgeometry.addLine(-radius * 10.0f / sizex, (Y - offset) * 10.0f / sizey, 0.0f, Y * 10.0f / sizey);
                pathgeometry.addLine(0.0f, Y * 10.0f / sizey, radius * 10.0f / sizex, (Y - offset) * 10.0f / sizey);

                // Coordinates here are pre-divided by sizex and sizey, so the later scale cancels
                // that and the arms end at (±radius, Y - offset). The base inset then comes out as
                // -Y, about 0.9923 in the example.
                inset = -Y / sizey;
                break;
            default:
                return null;
        }

        // For example, a default triangle with sizey 3 gets a base inset of 3 * 0.9 = 2.7.
        baseInset[0] = sizey * inset;

        Matrix matrix = new Matrix();
        float metricScale = 10.0f;
        // A 10-unit shape becomes sizex by sizey; with defaults, the triangle spans x from -1.5 to
        // 1.5 and y from 0 to -3.
        matrix.scale(sizex / metricScale, sizey / metricScale);
        pathgeometry.transform(matrix);

        return pathgeometry;
	}

	ShapeOutline getBeginArrowhead()
	{
		return createArrowhead(getBeginArrowheadStyle(), getBeginArrowheadLength(), getBeginArrowheadWidth());
	}

	ShapeOutline getEndArrowhead()
	{
		return createArrowhead(getEndArrowheadStyle(), getEndArrowheadLength(), getEndArrowheadWidth());
	}

	int getDashPresetIndex()
	{
		// Only dash styles that miss the explicit cases in the build methods arrive here, so in
		// practice 7, 8, 9 and 10 map to 1, 2, 3 and 4, and anything else maps to 0.
		switch (getDashStyle())
		{
			case 1:
			case 8:
				return 2;
			case 2:
			case 3:
			case 7:
				return 1;
			case 4:
			case 5:
			case 9:
				return 3;
			case 6:
			case 10:
				return 4;
		}
		return 0;
	}

	@Override
	public Object deepClone()
	{
		// The fill is copied so the clone can be restyled without touching this instance; the
		// customDashPattern array is still shared.
		LineStyle r = (LineStyle)this.shallowClone();

		r.fillFormat = (FillConverter)this.fillFormat.copy();

		return r;
	}

	protected Object shallowClone()
	{
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // The class implements Cloneable, so this catch is not reached. The checked exception
            // is wrapped so callers need not declare it.
            throw new IllegalStateException(e);
        }
	}
}
