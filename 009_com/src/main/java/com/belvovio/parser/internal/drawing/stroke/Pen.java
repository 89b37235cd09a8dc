/*
 * Holds the settings for drawing a line (brush, width, dash style and pattern, caps, join, miter
 * limit, transform) and turns them into a java.awt.Stroke. Setters check their int codes against
 * fixed sets of allowed values and refuse changes through ensureMutable once the mutable flag is
 * cleared; deepClone always hands back a changeable copy. createStrokeInternal is the single path
 * to a Stroke: it scales the dash pattern by the width, chooses the width, join and transform from
 * its flags, and passes everything to StrokeFactory. As a Stroke itself, the pen outlines shapes
 * through a stroke built with no transforms.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.core.adapters.framework.impl.math.MatrixHelper;
import com.belvovio.parser.internal.c.a.e.i.drawing.CustomLineCap;
import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.core.adapters.framework.impl.drawing2d.TextureBrush;
import com.belvovio.parser.internal.core.adapters.framework.impl.generics.ValueBox;
import com.belvovio.parser.internal.conversion.DeepCloneable;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.InvalidEnumArgumentException;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;
import com.belvovio.parser.internal.exceptions.NullReferenceException2;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException2;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

public final class Pen implements DeepCloneable, Disposable, Stroke, Cloneable
{
	/**
	 * Preset dash patterns in multiples of the pen width; createStrokeInternal multiplies them, so
	 * the dash preset 3,1 at width 2 becomes 6,2.
	 */
	static float[] dotPattern = new float[] { 1, 1 };
	static float[] dashPattern = new float[] { 3, 1 };
	static float[] dashDotPattern = new float[] { 3, 1, 1, 1 };
	static float[] dashDotDotPattern = new float[] { 3, 1, 1, 1, 1, 1 } ;
	/**
	 * Separate from the dash pattern and not read by createStrokeInternal; setDashArray fills it
	 * with its own copy of the values.
	 */
	private float[] dashArray = new float[0];
	/**
	 * When false, every setter that calls ensureMutable throws; deepClone resets it to true on the
	 * copy.
	 */
	boolean mutable = true;
	private PaintBase brush;
	private int dashStyle;
	private int dashCap;
	private int startCap;
	private int endCap;
	CustomLineCap customStartCap;
	CustomLineCap customEndCap;
	private int lineJoin;
	private int alignment;
	private Matrix transform;
	private float width;
	private float dashOffset;
	/**
	 * Stays null until setDashStyle or setDashPattern runs, and getDashPattern throws while it is
	 * null.
	 */
	private ValueBox<float[]> dashPatternHolder;
	private float miterLimit;
	private boolean disposed = false;

	public Pen(PaintBase brush)
	{
		this(brush, 1);
	}

	public Pen(Color2 color)
	{
		this(color.toBrush(), 1);
	}

	public Pen(Color2 color, float width)
	{
		this((new SolidBrush(color.toBrush())), width);
	}

	public Pen(PaintBase brush, float width)
	{
		if (brush == null)
		{
			throw new ArgumentNullException2("Value of 'brush' cannot be null");
		}

		// The pen keeps its own brush object, so later changes to the caller's brush do not reach
		// it.
		this.brush = copyBrush(brush);
		this.width = width;
		dashStyle = 0;
		startCap = 0;
		dashCap = 0;
		endCap = 0;
		alignment = 0;
		lineJoin = 0;
		miterLimit = 10.0f;
		transform = new Matrix();
		
	}

	/**
	 * Style 5 leaves the current pattern in place, so switching to it keeps a pattern set earlier;
	 * any code outside 0 to 5 throws before dashStyle changes.
	 */
	private void applyDashPreset(int style)
	{
		switch (style)
		{
			case 0:
				dashPatternHolder = new ValueBox<>(new float[0]);
				break;
	
			case 1:
				dashPatternHolder = new ValueBox<>(dashPattern);
				break;
	
			case 2:
				dashPatternHolder = new ValueBox<>(dotPattern);
				break;
	
			case 3:
				dashPatternHolder = new ValueBox<>(dashDotPattern);
				break;
	
			case 4:
				dashPatternHolder = new ValueBox<>(dashDotDotPattern);
				break;
	
			case 5:
				break;
	
			default:
				throw new RuntimeException();
		}
	
		dashStyle = style;
	}

	public int getAlignment()
	{
		return alignment;
	}

	/**
	 * The mutability check runs first, then the range 0 to 4, then the disposed check.
	 */
	public void setAlignment(int alignment)
	{
		ensureMutable();

		if (alignment < 0 || alignment > 4)
		{
			throw new InvalidEnumArgumentException("alignment value");
		}

		if (disposed)
		{
			throw new ArgumentException2("Pen is already disposed");
		}

		this.alignment = alignment;
	}

	/**
	 * Returns a deep clone, so callers cannot modify the brush the pen draws with.
	 */
	public PaintBase getBrush()
	{
		return (PaintBase) brush.deepClone();
	}

	/**
	 * A SolidBrush is converted through toPaint; a TextureBrush and any other brush are deep
	 * cloned.
	 */
	private static PaintBase copyBrush(PaintBase brush)
	{
		if (brush instanceof SolidBrush)
		{
			return ((SolidBrush) brush).toPaint();
		}

		if (brush instanceof TextureBrush)
		{
			return (PaintBase) ((TextureBrush) brush).deepClone();
		}

		return (PaintBase) brush.deepClone();
	}

	/**
	 * Any brush that is neither a SolidBrush nor a TextureBrush yields Color2.BLACK.toBrush().
	 */
	private static Color2 extractBrushTransform(PaintBase brush)
	{
		if (brush instanceof SolidBrush)
		{
			return ((SolidBrush) brush).getColor();
		}

		if (brush instanceof TextureBrush)
		{
			return ((TextureBrush) brush).extractTransform();
		}

		return Color2.BLACK.toBrush();
	}

	public Color2 getBrushTransform()
	{
		return extractBrushTransform(brush);
	}

	/**
	 * Returns false for null, fewer than two entries, an odd count, or exactly 0,1; for example
	 * 0,0.5,0.5,1 counts as custom.
	 */
	boolean isCustomDashArray()
	{
		final float[] dashes = getDashArray();

		if ( (dashes == null || dashes.length <= 1) || ((dashes.length & 1) == 1) || (dashes.length == 2 && dashes[0] == 0.0f && dashes[1] == 1.0f))
		{
			return false;
		}

		return true;
	}

	public float[] getDashArray()
	{
		return dashArray;
	}

	/**
	 * Values must form an even-length, non-decreasing run within 0 to 1: 0,0.5,0.5,1 is accepted,
	 * while 0.5,0.2 or 0,1.5 throws; alignment 1 is refused outright.
	 */
	public void setDashArray(float[] values)
	{
		if (values == null)
		{
			throw new NullReferenceException2();
		}

		if (values.length == 0 || values.length % 2 == 1)
		{
			throw new ArgumentException2();
		}

		if (getAlignment() == 1)
		{
			throw new NotImplementedException2();
		}

		float previous = 0.0f;

		for (float value : values)
		{
			if (value < previous || value > 1.0f)
			{
				throw new ArgumentException2();
			}

			previous = value;
		}

		// Copies into a fresh array, so the caller's array can change afterwards without affecting
		// the pen.
		dashArray = new float[values.length];

		SystemArray.copyRange(SystemArray.wrap(values), 0, SystemArray.wrap(dashArray), 0, values.length);

		
	}

	private CustomLineCap cloneCustomStartCap()
	{
		return this.customStartCap != null ? (CustomLineCap) this.customStartCap.deepClone() : null;
	}

	private CustomLineCap cloneCustomEndCap()
	{
		return this.customEndCap != null ? (CustomLineCap) this.customEndCap.deepClone() : null;
	}

	public CustomLineCap getCustomEndCap()
	{
		if (this.customEndCap == null)
		{
			throw new ArgumentException2("customEndCap member is null");
		}

		return cloneCustomEndCap();
	}

	public void setCustomEndCap(CustomLineCap value)
	{
		if (value == null)
		{
			throw new ArgumentException2("Parameter 'value' cannot be null");
		}

		if (!this.mutable)
		{
			throw new ArgumentException2("Pen object is immutable");
		}

		// setEndCap clears customEndCap, so the cap code must be set before the clone is stored.
		setEndCap(255);
		this.customEndCap = (CustomLineCap) value.deepClone();
	}

	public CustomLineCap getCustomStartCap()
	{
		if (this.customStartCap == null)
		{
			throw new ArgumentException2("customStartCap member is null");
		}

		return cloneCustomStartCap();
	}

	public void setCustomStartCap(CustomLineCap value)
	{
		if (value == null)
		{
			throw new ArgumentException2("Parameter 'value' cannot be null");
		}

		if (!this.mutable)
		{
			throw new ArgumentException2("Pen object is immutable");
		}

		// Same order as for the end cap: setStartCap clears customStartCap, so it runs before the
		// assignment.
		setStartCap(255);
		this.customStartCap = (CustomLineCap) value.deepClone();
	}

	public int getDashCap()
	{
		return dashCap;
	}

	/**
	 * Only codes 0, 2 and 3 are accepted; the code is checked before mutability.
	 */
	public void setDashCap(int value)
	{
		if (value != 0 && value != 2 && value != 3)
		{
			throw new InvalidEnumArgumentException("DashCap value");
		}

		ensureMutable();
		dashCap = value;
	}

	public float getDashOffset()
	{
		return dashOffset;
	}

	public void setDashOffset(float value)
	{
		ensureMutable();
		dashOffset = value;
	}

	/**
	 * A clone is returned so callers cannot change the preset arrays shared by every pen.
	 */
	public float[] getDashPattern()
	{
		if (dashPatternHolder == null)
		{
			throw new OutOfMemoryException2("dashPattern");
		}

		return (float[]) dashPatternHolder.value.clone();
	}

	public void setDashPattern(float[] values)
	{
		ensureMutable();

		if ( values == null || values.length == 0 )
		{
			throw new ArgumentException2("Argument 'value' is invalid");
		}

		for (float value : values )
		{
			if (value <= 0.0F)
			{
				throw new ArgumentException2("Parameter is invalid");
			}
		}

		this.dashStyle = 5;
		// The caller's array is kept by reference, and the style becomes custom (5) regardless of
		// the previous style.
		this.dashPatternHolder = new ValueBox<>(values);
	}

	public int getDashStyle()
	{
		return dashStyle;
	}

	public void setDashStyle(int value)
	{
		switch (value)
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				break;

			default:
				throw new InvalidEnumArgumentException("DashStyle value");
		}

		ensureMutable();

		applyDashPreset(value);

		// A custom style without a usable pattern gets a one-element default, which
		// createStrokeInternal draws as a solid line.
		if (value == 5 && (dashPatternHolder == null || dashPatternHolder.value == null || dashPatternHolder.value.length == 0))
		{
			dashPatternHolder = new ValueBox<>(new float[] { 1.0f });
		}
	}

	public int getStartCap()
	{
		return startCap;
	}

	public void setStartCap(int value)
	{
		switch (value)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 240:
		case 255:
			break;

		default:
			throw new InvalidEnumArgumentException("StartCap value");
		}

		ensureMutable();
		// Choosing a standard cap discards any custom start cap; setCustomStartCap relies on this
		// by setting the cap first.
		customStartCap = null;
		startCap = value;
	}

	public int getEndCap()
	{
		return endCap;
	}

	public void setEndCap(int value)
	{
		switch (value)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 240:
		case 255:
			break;

		default:
			throw new InvalidEnumArgumentException("EndCap value");
		}

		ensureMutable();
		customEndCap = null;
		endCap = value;
	}

	public int getLineJoin()
	{
		return lineJoin;
	}

	public void setLineJoin(int value)
	{
		if (value < 0 || value > 3)
		{
			throw new InvalidEnumArgumentException("LineJoin");
		}

		ensureMutable();
		lineJoin = value;
	}

	public float getMiterLimit()
	{
		return miterLimit;
	}

	public void setMiterLimit(float value)
	{
		ensureMutable();
		// Values below 1 are clamped, so 0.5 is stored as 1.
		miterLimit = value < 1.0f ? 1.0f : value;
	}

	public Matrix getTransform()
	{
		return transform.cloneMatrix();
	}

	public void setTransform(Matrix value)
	{
		ensureMutable();

		if (value == null)
		{
			throw new ArgumentNullException2("Value of 'value' cannot be null");
		}

		if (!value.isInvertible())
		{
			throw new ArgumentException2("Matrix 'value' must be invertible");
		}

		// Copies into the existing matrix rather than keeping the caller's object; non-invertible
		// matrices are refused.
		value.copyTo(transform);
	}

	public float getWidth()
	{
		return width;
	}

	/**
	 * A negative width is treated as 0, so preset dash lengths never become negative.
	 */
	public float getEffectiveWidth()
	{
		return width < 0.0f ? 0.0f : width;
	}

	public void setWidth(float value)
	{
		ensureMutable();
		width = value;
	}

	@Override
	public Object deepClone() 
	{
		// The clone copies fields shallowly, so the transform is replaced with its own copy; the
		// copy is always mutable.
		final Pen copy = (Pen) cloneInternal();
		
		if (copy.transform != null)
		{
			copy.transform = copy.transform.cloneMatrix();
		}

		if (copy.dashPatternHolder != null && copy.dashPatternHolder.value != null)
		{
			copy.dashPatternHolder.value = copy.dashPatternHolder.value.clone();
		}

		copy.mutable = true;

		return copy;
	}

	@Override
	public void dispose() 
	{
		markDisposed(true);
	}

	/**
	 * Throws when an immutable pen is disposed with disposeFonts set, which is the case for every
	 * call from dispose.
	 */
	private void markDisposed(boolean disposeFonts)
	{
		if (this.mutable == false && disposeFonts)
		{
			throw new ArgumentException2("You may not change this Pen because it does not belong to you.");
		}

		this.disposed = true;

		if (disposeFonts == false)
		{
			this.mutable = true;
		}
	}

	private void ensureMutable()
	{
		if (!this.mutable)
		{
			throw new ArgumentException2("You may not change this Pen because it does not belong to you.");
		}
	}

	Stroke createStroke(AffineTransform outputTransform, int hint)
	{
		return createStrokeInternal(null, outputTransform, hint, false, false, false, null);
	}

	/**
	 * Presets are scaled by the effective width; style 0 forces dash cap 0; a custom pattern is
	 * scaled by the width but never by less than 1.
	 */
	Stroke createStrokeInternal(AffineTransform extraTransform, AffineTransform outputTransform, int hint,
								boolean transformThinLines, boolean optimize, boolean allowDownsizing, DeviceContext dc)
	{
		float[] dashes = null;
		int penDashCap = getDashCap();

		switch (getDashStyle())
		{
			case 1:
			{
				dashes = new float[dashPattern.length];

				for (int i = 0; i < dashes.length; i++)
				{
					dashes[i] = dashPattern[i] * getEffectiveWidth();
				}
	
				break;
			}
	
			case 2:
			{
				dashes = new float[dotPattern.length];

				for (int i = 0; i < dashes.length; i++)
				{
					dashes[i] = dotPattern[i] * getEffectiveWidth();
				}
	
				break;
			}
	
			case 3:
			{
				dashes = new float[dashDotPattern.length];

				for (int i = 0; i < dashes.length; i++)
				{
					dashes[i] = dashDotPattern[i] * getEffectiveWidth();
				}
	
				break;
			}
	
			case 4:
			{
				dashes = new float[dashDotDotPattern.length];

				for (int i = 0; i < dashes.length; i++)
				{
					dashes[i] = dashDotDotPattern[i] * getEffectiveWidth();
				}
	
				break;
			}
	
			case 0:
			{
				penDashCap = 0;
				break;
			}
	
			case 5:
			{
				if (this.dashPatternHolder != null)
				{
					// A one-element custom pattern gives no dashes, so the line is drawn solid.
					if (this.dashPatternHolder.value.length == 1)
					{
						dashes = null;
					}
					else
					{
						// Odd-length patterns get a trailing zero gap: 2,1,3 at width 4 becomes
						// 8,4,12,0.
						if (this.dashPatternHolder.value.length % 2 != 0)
						{
							dashes = new float[this.dashPatternHolder.value.length + 1];
							dashes[dashes.length - 1] = 0.0f;
						}
						else
						{
							dashes = new float[this.dashPatternHolder.value.length];
						}

						float dashScale = getWidth() < 1 ? 1.0f : getWidth();

						if (dashes != null)
						{
							for (int i = 0, j = 0; i < dashPatternHolder.value.length; i++, j++)
							{
								dashes[j] = this.dashPatternHolder.value[i] * dashScale;
							}
						}
					}
				}
	
				break;
			}
		}

		// Thin-line transformation forces join code 0 and replaces the pen transform with one from
		// computeScaledTransform.
		final int penLineJoin = transformThinLines ? 0 : getLineJoin();
		AffineTransform penTransform = this.transform.getTransform();

		if (transformThinLines)
		{
			penTransform = computeScaledTransform(this.transform).getTransform();
		}

		// The extra transform is applied only for pens thinner than 1, and the transform is cloned
		// first so the instance returned by getTransform is not altered.
		if (extraTransform != null && !extraTransform.isIdentity())
		{
			if (getWidth() < 1.0f)
			{
				penTransform = (AffineTransform) penTransform.clone();
				penTransform.concatenate(extraTransform);
			}
		}

		Stroke strokeByPen = null;

		if (optimize)
		{
			// Optimized strokes never go below width 1: width 0.3 is drawn at 1.
			strokeByPen = StrokeFactory.create(getWidth() >= 1.0f ? getWidth() : 1.0f, getStartCap(), getEndCap(), penLineJoin, getMiterLimit(), dashes, getDashOffset(),
					penTransform, outputTransform, hint);
		}
		else
		{
			// Otherwise a width below 1 is kept only when downsizing is allowed and the width is
			// not negative: 0.3 stays 0.3 with downsizing and becomes 1 without it, and -2 becomes
			// 1 either way.
			strokeByPen = StrokeFactory.create((getWidth() >= 1.0f || (allowDownsizing && getWidth() >= 0.0f)) ? getWidth() : 1.0f,
					getStartCap(), getEndCap(), penLineJoin, getMiterLimit(), dashes, getDashOffset(), penDashCap,
					penTransform, outputTransform, hint, dc);
		}

		return strokeByPen;
	}

	/**
	 * Elements 0 and 1 are read as the factors. Zero and magnitudes of at least 1 pass through
	 * unchanged. A factor of 0.5 at width 4 becomes 1/(0.5*4) = 0.5, and at width 1 it becomes 2.
	 * The x factor goes into element 0 and the y factor into element 3.
	 */
	public Matrix computeScaledTransform(Matrix values)
	{
		final float[] vals = MatrixHelper.toFloatArray(values);

		// Get x factor and y factor
		double xFactor = (double) vals[0];
		double yFactor = (double) vals[1];
		double absXFactor = Math.abs(xFactor);
		double absYFactor = Math.abs(yFactor);

		// Factors strictly between 0 and 1 (by absolute value) are replaced,
		// so that the stroke is not shrunk in the output context.
		if (absXFactor < 1.0 && absXFactor > 0)
		{
			xFactor = 1.0 / (xFactor * getWidth());
		}

		if (absYFactor < 1.0 && absYFactor > 0)
		{
			yFactor = 1.0 / (yFactor * getWidth());
		}

		// Create transform and scale.
		final float[] elements = values.getElements();

		// The other four elements are taken unchanged from the original matrix.
		return new Matrix((float) xFactor, elements[1], elements[2], (float) yFactor, elements[4], elements[5]);
	}

	@Override
	public Shape createStrokedShape(Shape p) 
	{
		// Outlines the shape with no extra or output transform and hint 0, using the pen's current
		// dash style.
		return createStroke(null, 0).createStrokedShape(p);
	}
	
	protected Object cloneInternal()
	{
		try
		{
			// Pen implements Cloneable, so Object.clone returns a shallow field copy here; the
			// checked exception is wrapped in IllegalStateException.
			return clone();			
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
