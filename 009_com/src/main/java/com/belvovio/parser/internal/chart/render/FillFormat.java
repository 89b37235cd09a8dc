/*
 * Holds a resolved fill for rendering: a fill type, fore and back colors each with its own set
 * flag, an optional effect, a shadow and a render context. Static factories turn several source
 * models into one of five results: a solid fill, a default fill, a GradientFillFormat, a
 * PatternFillBrush or a PictureFillBrush. They choose by a numeric fill rule or transparency code.
 * Unknown codes, and null sources where a factory checks for them, give an empty fill with
 * fillType -1. Helpers shade colors, pad gradient stops out to 0 and 1, and round angles and
 * rectangles. deepClone gives each clone fresh Rgb.copy results for both colors.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.gradient.GradientStopArray;
import com.belvovio.parser.internal.chart.render.common.internal.colorspaces.Quad;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;

class FillFormat implements RecurrenceTransitionBase, Cloneable {
    /**
     * Both colors are updated in place through copyTo. The has flags decide whether the getters
     * return them or an empty color.
     */
    private Rgb foreColor = new Rgb();
	private Rgb backColor = new Rgb();

	private boolean hasForeColor = false;
	private boolean hasBackColor = false;

	/**
	 * -1 means no fill type has been set, and getFillType reports it as 0.
	 */
	protected byte fillType = -1;

	protected Quad shadow;

	protected FillEffect effect;
	protected RenderContext context;

	/// <summary>
	/// Creates the solid fill with specified foreColor.
	/// </summary>
	public FillFormat(Rgb foreColor) {
		// Delegates to the String constructor, which sets nothing, so context stays null for fills
		// built this way.
		this("_default");
		hasForeColor = true;
		foreColor.copyTo(this.foreColor);

		this.fillType = 1;
	}

	private FillFormat(Rgb foreColor, RenderContext context) {
		this(context);
		hasForeColor = true;
		foreColor.copyTo(this.foreColor);

		this.fillType = 1;
	}

	/// <summary>
		/// Creates the solid fill with default color.
		/// </summary>
	public FillFormat() {
		// Setting 0 overrides the 1 set by the delegated constructor, giving a default-typed fill
		// that still has its fore color set.
		this(Rgb.DEFAULT.copy());

		this.fillType = 0;
	}

	public FillFormat(RenderContext context) {
		this("_default");
		this.context = context;
	}

	public static FillFormat fromSource(RenderContext context, FillSource source) {
		// Checked in order: FillFormat3 is used directly, FillReference is unwrapped to its
		// format, null gives an empty fill, and any other source type throws
		// NotSupportedException2.
		if (TypeHelper.isInstanceOf(source, FillFormat3.class)) {
			return FillFormat.fromFillFormat3(context, (FillFormat3) source);
		}

		if (TypeHelper.isInstanceOf(source, FillReference.class)) {
			return FillFormat.fromFillFormat3(context, ((FillReference) source).format);
		}

		if (source == null) {
			return new FillFormat(context);
		}

		throw new NotSupportedException2();
	}

	public static FillFormat fromShapeFill(RenderContext context, ShapeFill fill) {
		if (fill == null) {
			return new FillFormat(context);
		}

		// Fill rules are 0 default, 1 solid, 2 gradient, 3 pattern and 4 picture; any other value
		// gives an empty fill. A gradient or picture with no source falls back to an empty fill,
		// and the negated isFilled value is passed on as the brush's last flag.
		switch (fill.getFillRule()) {
			case 0:
				return FillFormat.createDefault(context);

			case 1:
				return new FillFormat(fill.getFillColor().copy(), context);

			case 2: {
				GradientFill origin = (GradientFill) fill.getFillPattern();
				if (origin == null) {
					return new FillFormat(context);
				}

				return new GradientFillFormat(context, origin, !fill.isFilled());
			}

			case 3: {
				ReadonlyStyleBits colorPair = fill.getFillBrush();
				return new PatternFillBrush(
					context,
					((PatternFill) colorPair).getBackColor().copy(),
					((PatternFill) colorPair).getForeColor().copy(),
					colorPair.getFlags(),
					!fill.isFilled());
			}

			case 4: {
				PictureSource origin = (PictureSource) fill.getPictureSource();
				if (origin == null) {
					return new FillFormat(context);
				}

				return new PictureFillBrush(context, origin, !fill.isFilled());
			}

			default:
				return new FillFormat(context);
		}
	}

	/**
	 * Resolves both colors against the context's color scheme. The start style becomes the back
	 * color and the end style the fore color.
	 */
	private static PatternFillBrush fromStyleBits(RenderContext context, StyleBits colorPair,
	                                                                boolean isLinesStyle) {
		Rgb backColor = ((Color2) colorPair.getStartStyle())
			.resolve(context.colorScheme).getValue().copy();

		Rgb foreColor = ((Color2) colorPair.getEndStyle())
			.resolve(context.colorScheme).getValue().copy();

		return new PatternFillBrush(context, backColor, foreColor, colorPair.getFlags(), isLinesStyle);
	}

	public static FillFormat fromFillFormatData(RenderContext context, FillFormatData data) {
		if (data == null) {
			return new FillFormat(context);
		}

		switch (data.getFillRule()) {
			case -1:
				return new FillFormat(context);

			case 0:
				return FillFormat.createDefault(context);

			case 1: {
				Rgb foreColor = ((Color2) data.getColor())
					.resolve(context.colorScheme).getValue().copy();
				return new FillFormat(foreColor.copy(), context);
			}

			case 2: {
				GradientStopList stopList = data.getGradientStops();
				// With fewer than two stops, the result is a solid fill. Its color is the fallback
				// of data.getColor(), not a color resolved against the scheme.
				if (stopList.getStops().size() < 2) {
					Rgb foreColor = ((Color2) data.getColor()).getFallback().copy();
					return new FillFormat(foreColor.copy(), context);
				}

				return new GradientFillFormat(context, stopList);
			}

			case 3:
				return FillFormat.fromStyleBits(context, data.getPatternFill(), false /* isLinesStyle */);

			default:
				return new FillFormat(context);
		}
	}

	public static FillFormat fromFillFormat3(RenderContext context, FillFormat3 origin) {
		if (origin == null) {
			return new FillFormat(context);
		}

		// The switch reads getTransparency and maps it the same way as the fill rules elsewhere:
		// -1 empty, 0 default, 1 solid, 2 gradient, 3 pattern, 4 picture. Blend mode 0 becomes the
		// last flag of the gradient, pattern and picture results.
		switch (origin.getTransparency()) {
			case -1:
				return new FillFormat(context);

			case 0:
				return FillFormat.createDefault(context);

			case 1: {
				Rgb foreColor = ((Color2) origin.getColor())
					.resolve(context.colorScheme)
					.getValue()
					.copy();
				return new FillFormat(foreColor.copy(), context);
			}

			case 2: {
				GradientFormat origin2 = (GradientFormat) origin.getGradientFill();
				if (origin2 == null) {
					return new FillFormat(context);
				}

				return new GradientFillFormat(context, origin2, origin.getBlendMode() == 0);
			}

			case 3: {
				return FillFormat.fromStyleBits(context, origin.getPatternFill(), origin.getBlendMode() == 0);
			}

			case 4: {
				PictureFillFormat fillFormat = (PictureFillFormat) origin.getSolidFill();
				return new PictureFillBrush(context, fillFormat, origin.getBlendMode() == 0);
			}

			default:
				return new FillFormat(context);
		}
	}

	/**
	 * Differs from fromFillFormat3 only for code -1, which gives a solid fill of Rgb.empty()
	 * instead of an empty fill.
	 */
	public static FillFormat fromFillFormat3Default(RenderContext context, FillFormat3 origin) {
		if (origin == null) {
			return new FillFormat(context);
		}

		switch (origin.getTransparency()) {
			case -1:
				return new FillFormat(Rgb.empty().copy(), context);

			default:
				return fromFillFormat3(context, origin);
		}
	}

	/**
	 * Leaves every field at its initializer; the String argument is ignored.
	 */
	private FillFormat(String context) {
	}

	public static FillFormat fromFillBase(RenderContext context, FillBase fillSource, byte blendMode, ShadowFill shadow) {
		// A blendMode of 0 is rejected with ArgumentException3 before the source is read. There is
		// no null check, so fillSource must be non-null.
		if ((blendMode == 0)) {
			throw new ArgumentException3();
		}

		switch (fillSource.getFillRule()) {
			case 0:
				return FillFormat.createDefault(context);

			case 1: {
				Rgb color = ((ShapeFill) fillSource).getFillColor().copy();
				// For shade styles 2 to 5, adjustShade lightens or darkens the solid color; any
				// other blend mode leaves it unchanged.
				if (FillFormat.isShadeStyle(blendMode)) {
					FillFormat.adjustShade(color.copy(), blendMode).copyTo(color);
				}

				return new FillFormat(color.copy(), context);
			}

			case 2: {
				GradientFill origin = (GradientFill) fillSource.getFillPattern();
				return new GradientFillFormat(context, origin, blendMode, !fillSource.isFilled());
			}

			case 3:
				ReadonlyStyleBits colorPair = fillSource.getFillBrush();
				Rgb backColor = ((PatternFill) colorPair).getBackColor().copy();
				Rgb foreColor = ((PatternFill) colorPair).getForeColor().copy();

				// Both pattern colors get the same shade adjustment.
				if (FillFormat.isShadeStyle(blendMode)) {
					FillFormat.adjustShade(backColor.copy(), blendMode).copyTo(backColor);
					FillFormat.adjustShade(foreColor.copy(), blendMode).copyTo(foreColor);
				}

				return new PatternFillBrush(
					context,
					backColor.copy(),
					foreColor.copy(),
					colorPair.getFlags(),
					!fillSource.isFilled());

			case 4:
				PictureSource fillFormat = (PictureSource) fillSource.getPictureSource();
				return new PictureFillBrush(context, fillFormat, blendMode, shadow, !fillSource.isFilled());

			default:
				return new FillFormat(context);
		}
	}

	/**
	 * Gives an otherwise empty fill whose type is 0 rather than -1.
	 */
	private static FillFormat createDefault(RenderContext context) {
		FillFormat result = new FillFormat(context);
		result.fillType = 0;
		return result;
	}

	/// <summary>
		/// Creates the fill format depending on the fill rule value.
		/// </summary>
	public static FillFormat fromFillFormat2(RenderContext context, FillFormat2 origin) {
		// origin must be non-null, since there is no null check. A gradient with fewer than two
		// stops becomes a solid fill in the color of stop 0, so the list needs at least one stop.
		switch (origin.getFillRule()) {
			case 0:
				return FillFormat.createDefault(context);

			case 1:
				return new FillFormat(origin.getSolidFillColor().copy(), context);

			case 2: {
				GradientFill origin2 = (GradientFill) origin.getFillPattern();

				if (origin2.getStops().size() < 2) {
					return new FillFormat(((PointEntry) origin2.getStops().getItem(0)).getFormat().copy(), context);
				}

				return new GradientFillFormat(context, origin2, 0);
			}

			case 3:
				ReadonlyStyleBits colorPair = origin.getFillBrush();
				return new PatternFillBrush(
					context,
					((PatternFill) colorPair).getBackColor().copy(),
					((PatternFill) colorPair).getForeColor().copy(),
					colorPair.getFlags(),
					false /* isLinesStyle */);

			default:
				return new FillFormat(context);
		}
	}

	/**
	 * Follows fromFillFormat2 and also handles picture fills under rule 4. fillFormat must be
	 * non-null, and the same stop rule applies to gradients.
	 */
	public static FillFormat fromShapeFillDefault(RenderContext context, ShapeFill fillFormat) {
		switch (fillFormat.getFillRule()) {
			case 0:
				return FillFormat.createDefault(context);

			case 1:
				return new FillFormat(fillFormat.getFillColor().copy(), context);

			case 2: {
				GradientFill origin = (GradientFill) fillFormat.getFillPattern();

				if (origin.getStops().size() < 2) {
					return new FillFormat(((PointEntry) origin.getStops().getItem(0)).getFormat().copy(), context);
				}

				return new GradientFillFormat(context, origin);
			}

			case 3:
				ReadonlyStyleBits colorPair = fillFormat.getFillBrush();
				return new PatternFillBrush(
					context,
					((PatternFill) colorPair).getBackColor().copy(),
					((PatternFill) colorPair).getForeColor().copy(),
					colorPair.getFlags(),
					false /* isLinesStyle */);

			case 4: {
				PictureSource origin = (PictureSource) fillFormat.getPictureSource();
				return new PictureFillBrush(context, origin);
			}

			default:
				return new FillFormat(context);
		}
	}

	/**
	 * Adds 90, rounds to a short, and adds 360 once when the result is negative. For example, -200
	 * becomes -110 and then 250. Results of 270 or more are left as they are, so 300 gives 390.
	 */
	public final short normalizeAngle(float value) {
		short num = TypeHelper.roundToShort((value + 90.0f), 13);
		if (num < ((short) (0))) {
			num = (short) (num + ((short) 360));
		}

		return num;
	}

	/**
	 * Converts each edge with MathUtil.toFixedX or toFixedY and rounds it to an int. Width and
	 * height are then rebuilt as right minus left and bottom minus top, so the edges are rounded
	 * rather than the sizes.
	 */
	public static RectangleF roundRectangle(RectangleF rect) {
		int left = TypeHelper.roundToInt(MathUtil.toFixedX(rect.getX()), 14);
		int top = TypeHelper.roundToInt(MathUtil.toFixedX(rect.getY()), 14);
		int width = TypeHelper.roundToInt(MathUtil.toFixedY(rect.getRight()), 14);
		int height = TypeHelper.roundToInt(MathUtil.toFixedY(rect.getBottom()), 14);
		return new RectangleF(left, top, (float) width - left, (float) height - top);
	}

	/**
	 * The options are ignored; this behaves the same as copy().
	 */
	public final FillFormat copyFor(final FillOptions options) {
		return this.copy();
	}

	/// <summary>
	/// Gets the foreground color.
	/// </summary>
	/// <value> The foreground color. </value>
	public final Rgb getForeColor() {
		// The stored instance is returned only after a fore color has been set; otherwise the
		// result is a new Rgb.empty().copy().
		if (hasForeColor) {
			return foreColor;
		}
		return Rgb.empty().copy();
	}

	/// <summary>
	/// Sets the foreground color.
	/// </summary>
	/// <value> The foreground color. </value>
	public final void setForeColor(Rgb value) {
		// Writes value into the held color through copyTo instead of keeping the reference.
		hasForeColor = true;
		value.copyTo(foreColor);
	}

	/// <summary>
	/// Gets the background color.
	/// </summary>
	/// <value> The background color. </value>
	public final Rgb getBackColor() {
		if (hasBackColor) {
			return backColor;
		}
		return Rgb.empty().copy();
	}

	/// <summary>
	/// Sets the background color.
	/// </summary>
	/// <value> The background color. </value>
	public final void setBackColor(Rgb value) {
		hasBackColor = true;
		value.copyTo(backColor);
	}

	/// <summary>
	/// Gets the fill effect.
	/// </summary>
	/// <value> The effect. </value>
	public final FillEffect getEffect() {
		return effect;
	}

	/// <summary>
	/// Gets the type of the fill.
	/// </summary>
	/// <value> The type of the fill. </value>
	public final byte getFillType() {
		if (fillType != -1) {
			return fillType;
		}
		return 0;
	}

	final Quad getShadow() {
		return shadow;
	}

	/**
	 * Styles 2 and 3 are the lightening styles and 4 and 5 the darkening styles, which are exactly
	 * the four that adjustShade changes.
	 */
	static boolean isShadeStyle(byte fillStyle) {
		return fillStyle == 4
			|| fillStyle == 5
			|| fillStyle == 2
			|| fillStyle == 3;
	}

	/**
	 * Alpha is kept. Style 2 keeps 60% of each channel's distance from 255 and style 3 keeps 80%;
	 * for example, a channel of 100 under style 2 becomes 255 - 155*6/10 = 162. Style 4 scales a
	 * channel to 60% and style 5 to 80%, so 100 becomes 60 or 80. Integer division truncates, and
	 * any other style returns the color unchanged.
	 */
	static Rgb adjustShade(Rgb color, byte style) {
		switch (style) {
			case 2:
				return Rgb.fromArgb(color.getAlpha() & 0xFF,
					255 - (255 - (color.getRed() & 0xFF)) * 6 / 10,
					255 - (255 - (color.getGreen() & 0xFF)) * 6 / 10,
					255 - (255 - (color.getBlue() & 0xFF)) * 6 / 10);

			case 3:
				return Rgb.fromArgb(color.getAlpha() & 0xFF,
					255 - (255 - (color.getRed() & 0xFF)) * 8 / 10,
					255 - (255 - (color.getGreen() & 0xFF)) * 8 / 10,
					255 - (255 - (color.getBlue() & 0xFF)) * 8 / 10);

			case 4:
				return Rgb.fromArgb(color.getAlpha() & 0xFF,
					(color.getRed() & 0xFF) * 6 / 10,
					(color.getGreen() & 0xFF) * 6 / 10,
					(color.getBlue() & 0xFF) * 6 / 10);

			case 5:
				return Rgb.fromArgb(color.getAlpha() & 0xFF,
					(color.getRed() & 0xFF) * 8 / 10,
					(color.getGreen() & 0xFF) * 8 / 10,
					(color.getBlue() & 0xFF) * 8 / 10);
		}

		return color;
	}

	// Pads the stops so that the positions start at 0 and end at 1.
	static GradientStopArray convertGradientStops(Dictionary2<Float, Rgb> gradientList) {
		// A null list gives null.
		if (gradientList == null) {
			return null;
		}

		int count = gradientList.size();

		// When the first key is above 0, backInd becomes 1 and a stop at 0 with the first color is
		// added. At the check below, count - backInd - 1 equals size - 1, so it reads the last
		// key; if that key is below 1, a stop at 1 with the last color is appended. For example,
		// keys 0.2 and 0.7 give positions 0, 0.2, 0.7 and 1 with colors c0, c0, c1, c1. The list
		// needs at least one entry, and its keys are read in stored order.
		int backInd = 0;
		if (gradientList.getKeys().get_Item(0) > 0) {
			++backInd;
			++count;
		}

		if (gradientList.getKeys().get_Item(count - backInd - 1) < 1) {
			++count;
		}

		GradientStopArray fillGradients = new GradientStopArray(count);

		if (backInd > 0) {
			fillGradients.getPositions()[0] = 0;
			gradientList.getValues().get_Item(0).copyTo(fillGradients.getColors()[0]);
		}

		for (int i = 0; i < gradientList.size(); ++i) {
			fillGradients.getPositions()[i + backInd] = gradientList.getKeys().get_Item(i);
			gradientList.getValues().get_Item(i).copyTo(fillGradients.getColors()[i + backInd]);
		}

		if (backInd + (gradientList.size()) < count) {
			fillGradients.getPositions()[backInd + (gradientList.size())] = 1f;
			gradientList.getValues().get_Item((gradientList.size()) - 1)
				.copyTo(fillGradients.getColors()[backInd + (gradientList.size())]);
		}

		return fillGradients;
	}

	public final RenderContext getContext() {
		return context;
	}

	public final FillFormat copy() {
		return (FillFormat) deepClone();
	}

	/**
	 * Works like copy() but forces fillType to 1 on the clone.
	 */
	public final FillFormat copyAsFillTypeOne() {
		FillFormat copy = (FillFormat) deepClone();
		copy.fillType = 1;
		return copy;
	}

	/**
	 * Makes a field-by-field clone and then replaces both colors with copies. Effect, shadow and
	 * context stay shared with the original.
	 */
	protected Object deepClone() {
		try {
			FillFormat clone = (FillFormat) super.clone();
			if (foreColor != null) {
				clone.foreColor = foreColor.copy();
			}

			if (backColor != null) {
				clone.backColor = backColor.copy();
			}

			return clone;
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * Returns the same deep copy as copy().
	 */
	@Override
	public Object copyValue() {
		return copy();
	}

}
