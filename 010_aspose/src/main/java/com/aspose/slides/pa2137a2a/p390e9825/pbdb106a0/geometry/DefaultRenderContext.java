/*
 * Converts formula-based path coordinates into drawing points and draws styled shapes. setSize
 * fixes the path's coordinate size and derives a scale factor for each axis against the default
 * size. toPoint and evaluateScaled evaluate coordinates in the formula scope and multiply them by
 * those factors. The origin is mutable state that path commands read and then advance.
 * createEngine and renderWithStyle both work through the PaintContext returned by getGuides.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.geometry;

import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.engine.drawing.shapes.painting.PaintContext;
import com.aspose.slides.imaging.ShapeBase;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.formulas.FormulaScope;
import com.aspose.slides.diagram.geometry.convert.graphics.StrokeWriter;
import com.aspose.slides.engine.drawing.shapes.effects.styles.Canvas;

public class DefaultRenderContext implements RenderContext2 {
	private PaintContext antiAliased;

	private boolean nested;
	private PointF origin = PointF.Zero.copy();
	private FormulaScope formulaScope;
	private double scaleX;
	private double scaleY;
	private double height;
	private double width;

	private double defaultWidth;
	private double defaultHeight;
	private StrokeWriter painter;
	private ShapeBase renderer;

	public DefaultRenderContext(double defaultWidth, double defaultHeight, StrokeWriter painter, ShapeBase renderer,
			PaintContext antiAliased, FormulaScope formulaScope) {
		this.defaultWidth = defaultWidth;
		this.defaultHeight = defaultHeight;
		this.painter = painter;
		this.renderer = renderer;
		this.antiAliased = antiAliased;
		this.formulaScope = formulaScope;
	}

	@Override
	public void setSize(double pathWidth, double pathHeight) {
		// A size of -1 selects the default. For example, a default width of 200 with a path width
		// of 100 gives scaleX 2, so a coordinate of 30 becomes 60.
		this.width = pathWidth == -1 ? defaultWidth : pathWidth;
		this.height = pathHeight == -1 ? defaultHeight : pathHeight;
		// Zero and negative sizes are rejected here, before they are used as divisors.
		if (getWidth() <= 0) {
			throw new ArgumentOutOfRangeException("pathWidth");
		}
		if (getHeight() <= 0) {
			throw new ArgumentOutOfRangeException("pathHeight");
		}
		scaleX = getDefaultWidth() / getWidth();
		scaleY = getDefaultHeight() / getHeight();

		// Every size change resets the origin to (0,0), so each path starts from zero.
		copyOriginTo(PointF.Zero.copy());
	}

	@Override
	public PointF toPoint(CoordinatePair c) {
		double x = (double) (evaluateScaled(c.getX(), true));
		double y = (double) (evaluateScaled(c.getY(), false));
		return new PointF((float)x, (float)y);
	}

	@Override
	public double evaluateScaled(Coordinate c, boolean scaleXAxis) {
		// Rounding happens after scaling. For example, 10.4 with a scale of 1.5 gives 15.6, which
		// rounds to 16.
		return MathHelper.round(c.evaluate(getFormulaScope()) * (scaleXAxis ? scaleX : scaleY));
	}

	@Override
	public Pen createEngine() {
		Pen pen = painter.createPen(getGuides());

		if (isAntiAliased()) {
			// Only the start cap is changed, and only when the flag stored in the nested field is
			// set.
			pen.setCapStart(2);
		}
		return pen;
	}

	@Override
	public AnchorShape renderWithStyle(Canvas style, ShapeGroup pathBuilder) {
		// The current paint target and clip region are saved first, so the finally block restores
		// them even if drawing throws. This leaves the PaintContext as it was for later calls.
		Canvas target = getGuides().getPaintTarget();
		ShapeGroup region = getGuides().getClipRegion();
		try {
			getGuides().setPaintTarget(style);
			getGuides().setClipRegion(pathBuilder);
			return renderer.draw(getGuides());
		} finally {
			getGuides().setPaintTarget(target);
			getGuides().setClipRegion(region);
		}
	}

	@Override
	public void copyOriginTo(PointF value) {
		// Commands read the origin with getOrigin().copy() before calling this, so the point they
		// captured is not affected by the update.
		value.copyTo(origin);
	}

	@Override
	public FormulaScope getFormulaScope() {
		return formulaScope;
	}

	@Override
	public double getDefaultWidth() {
		return defaultWidth;
	}

	@Override
	public double getDefaultHeight() {
		return defaultHeight;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	@Override
	public PointF getOrigin() {
		return origin;
	}

	@Override
	public boolean isAntiAliased() {
		return nested;
	}

	@Override
	public void setAntiAliased(boolean value) {
		nested = value;
	}

	public PaintContext getGuides() {
		return antiAliased;
	}
}
