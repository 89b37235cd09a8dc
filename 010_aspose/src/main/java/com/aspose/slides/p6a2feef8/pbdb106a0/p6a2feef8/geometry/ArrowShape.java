/*
 * Draws an arrowhead where a line is stroked: strokeLine checks its arguments, then drawArrow
 * moves the origin to (x1, y1), rotates toward (x2, y2) and draws either two open strokes or a
 * filled polygon. Head length, head width, the filled flag and tail length hold the shape, and the
 * head width to head length ratio is kept in the inherited lineWidth. The setters for head length
 * and head width refresh that ratio. Copies come from deepClone or the package constructor, and
 * both copy the inherited state with copyState.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.PointF;

public class ArrowShape extends ShapeOutline implements DeepCloneable, DeepCloneable2
{
	/**
	 * True draws a filled polygon, and false draws two open strokes from the tip.
	 */
	private boolean filled;
	private float headWidth;
	/**
	 * Used only by filled arrows: a nonzero value adds a point on the arrow's axis between the two
	 * base corners.
	 */
	private float tailLength;
	private float headLength;

	/**
	 * If the source is not an ArrowShape, the arrow fields keep Java defaults: zero lengths and
	 * filled false. The setters recompute the ratio only when a value differs from the current
	 * one.
	 */
	ArrowShape(ShapeOutline clone)
	{
		copyState(clone, this);
		if (clone instanceof ArrowShape)
		{
			ArrowShape source = (ArrowShape) clone;
			setHeadLength(source.getHeadLength());
			setHeadWidth(source.getHeadWidth());
			setFilled(source.isFilled());
			setTailLength(source.getTailLength());
		}
	}

	public ArrowShape(float headLength, float headWidth)
	{
		this(headLength, headWidth, true);
	}

	/**
	 * initDefaults runs first because it zeroes the head dimensions and sets lineWidth to 1.
	 * computeRatio then replaces that lineWidth. With head length 4 and head width 2, lineWidth
	 * becomes 0.5.
	 */
	public ArrowShape(float headLength, float headWidth, boolean filled)
	{
		initDefaults();
		this.headLength = headLength;
		this.headWidth = headWidth;
		this.filled = filled;
		computeRatio();
	}

	private void computeRatio()
	{
		// This is float division, so a zero head length gives infinity or NaN rather than an
		// exception.
		lineWidth = headWidth / headLength;
	}

	public float getHeadWidth()
	{
		return headWidth;
	}

	public void setHeadWidth(float value)
	{
		if (value != headWidth)
		{
			headWidth = value;
			computeRatio();
			return;
		}
	}

	public boolean isFilled()
	{
		return filled;
	}

	public void setFilled(boolean value)
	{
		filled = value;
	}

	public float getTailLength()
	{
		return tailLength;
	}

	public void setTailLength(float value)
	{
		tailLength = value;
	}

	public float getHeadLength()
	{
		return headLength;
	}

	public void setHeadLength(float value)
	{
		if (value != headLength)
		{
			headLength = value;
			computeRatio();
			return;
		}
	}

	void initDefaults()
	{
		reset();
		fillMode = 3;
		lineWidth = 1.0f;
		miterLimit = 1.0f;
		filled = true;
		tailLength = 0.0f;
		headLength = 0.0f;
		headWidth = 0.0f;
	}

	/**
	 * Returns false for a null graphics and throws NotSupportedException2 for any other graphics.
	 */
	boolean checkGraphics(Graphics2 graphics)
	{
		if (graphics == null)
		{
			return false;
		}
		throw new NotSupportedException2();
	}

	@Override
	public boolean strokeLine(Graphics2 g, Pen penclone, float x1, float y1, float x2, float y2)
	{
		if (g == null || penclone == null)
		{
			return false;
		}
		return drawArrow(g, penclone, x1, y1, x2, y2);
	}

	private boolean drawArrow(Graphics2 g, Pen p, float x1, float y1, float x2, float y2)
	{
		if (g == null)
		{
			return false;
		}
		float penWidth = p.getWidth();
		ArrowShape thistls = this;
		// hl is half the head length, so the base runs from -hl to hl across the rotated axis, and
		// the tip sits at the origin.
		float hl = thistls.getHeadLength() / 2.0f;
		float hw = thistls.getHeadWidth();
		// theta is in radians, so it is converted with Math.toDegrees for rotateTransform.
		double theta = angleBetween(x1, y1, x2, y2);
		// The save here and the restore at the end keep the translation and rotation from reaching
		// later drawing on g.
		GraphicsState gs = g.save();
		g.translateTransform(x1, y1);
		g.rotateTransform((float) Math.toDegrees(theta));
		if (!thistls.filled)
		{
			// Open arrows scale by pen width times miter limit with no minimum. The two strokes
			// run from the tip to the two base corners.
			float ww = penWidth * getMiterLimit();
			Pen newPen = new Pen(p.getBrush(), ww);
			g.drawLine(newPen, 0.0f, 0.0f, (-hl) * ww, (-hw) * ww);
			g.drawLine(newPen, hl * ww, (-hw) * ww, 0.0f, 0.0f);
			if (newPen.getWidth() > 1.0)
			{
				new Pen(p.getBrush());
				// w is the length of the slanted side, the hypotenuse of hl and hw.
				float w = (float) Math.sqrt(hl * hl + hw * hw);
				float h = w * newPen.getWidth() / (2.0f * hl);
				g.fillPolygon(p.getBrush(),
						new PointF[] { new PointF(0.0f, 0.0f), new PointF((w * newPen.getWidth()) / (2.0f * hw), 0.0f),
								new PointF(0.0f, h), new PointF((-w * newPen.getWidth()) / (2.0f * hw), 0.0f),
								new PointF(0.0f, 0.0f) });
			}
		}
		else
		{
			// Filled arrows scale by at least 2. With head length 4, head width 2 and pen width
			// times miter limit of 1, ww is 2 and the triangle is (0,0), (-4,-4), (4,-4).
			float ww = (float) Math.max(penWidth * getMiterLimit(), 2.0);
			if (getTailLength() == 0.0f)
			{
				g.fillPolygon(p.getBrush(),
						new PointF[] { new PointF(0.0f, 0.0f), new PointF(-hl * ww, (-hw) * ww),
								new PointF(hl * ww, (-hw) * ww), new PointF(0.0f, 0.0f) });
			}
			else
			{
				// The middle point is at (-hw + tailLength) * ww on the axis. With hw 2,
				// tailLength 1 and ww 2, that point is (0,-2).
				g.fillPolygon(p.getBrush(),
						new PointF[] { new PointF(0.0f, 0.0f), new PointF(-hl * ww, (-hw) * ww),
								new PointF(0.0f, (-hw) * ww + ww * getTailLength()), new PointF(hl * ww, (-hw) * ww),
								new PointF(0.0f, 0.0f) });
			}
		}
		g.restore(gs);
		return true;
	}

	@Override
	public Object deepClone()
	{
		// The public constructor computes the ratio. tailLength is set afterwards because that
		// constructor does not take it.
		ArrowShape cloneShape = new ArrowShape(headLength, headWidth, filled);
		copyState(this, cloneShape);
		cloneShape.tailLength = tailLength;
		return cloneShape;
	}
}
