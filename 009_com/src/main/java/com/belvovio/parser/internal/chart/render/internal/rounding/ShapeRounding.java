package com.belvovio.parser.internal.chart.render.internal.rounding;

import com.belvovio.parser.internal.chart.render.internal.transform.ShapeTransformer;
import com.belvovio.parser.internal.chart.render.internal.geometry.CellsProduct;

import java.awt.Shape;

public class ShapeRounding
{
  /**
   *  Snaps the shape to the grid.
   * 
   * @param shape The shape.
   * @return  The shape aligned to the grid.
   */
	public static Shape snapShapeToGrid(Shape shape)
	{
		// X snaps to 1/8 steps and Y to 1/4 steps, as set in QuarterStepRounder.
		return ShapeTransformer.transform(shape, new QuarterStepRounder());
	}

  /**
   *  Snaps the shape at half pixel.
   * 
   * @param shape The shape.
   * @return  The snapped shape, or the given shape if it is not a path shape.
   */
	public static Shape snapShapeHalfPixel(Shape shape)
	{
		// Shapes that are not path shapes come back as the same instance, untouched.
		return CellsProduct.isPathShape(shape)
			? ShapeTransformer.transform(shape, new HalfStepRounder())
			: shape;
	}

  /**
   *  Rounds the shape coordinates.
   * 
   * @param shape The shape.
   * @return  The shape with rounded coordinates.
   */
	public static Shape roundShapeCoords(Shape shape)
	{
		// The cut-off sits above one half, so 2.53 rounds to 2.
		return ShapeTransformer.transform(shape, new HalfUpRounder());
	}
}
