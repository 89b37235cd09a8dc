package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.geometry;

import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.formulas.FormulaScope;
import com.aspose.slides.engine.drawing.shapes.effects.styles.Canvas;

/**
 * Implementations hold mutable state. setSize must run before coordinates are converted, because
 * it sets the scales and resets the origin. Since each command moves the shared origin, a context
 * should drive only one path at a time.
 */
public interface RenderContext2 {
	/**
	 Translates a drawing coordinates pair into a concrete point.
	 
	 @param c Coordinates pair.
	 @return Drawing point.
	*/
	PointF toPoint(CoordinatePair c);

	/**
	 Evaluates a formula and scales it on horizontal or vertical axis.
	 
	 @param c Formula.
	 @param scaleXAxis True if the evaluation result must be scaled on horizontal axis.
	 @return Scaled value.
	*/
	double evaluateScaled(Coordinate c, boolean scaleXAxis);

	/**
	 Sets the context size.
	 
	 @param pathWidth Width. <c>-1</c> means default size.
	 @param pathHeight Height. <c>-1</c> means default size.
	*/
	void setSize(double pathWidth, double pathHeight);

	/**
	 Gets the drawing origin.
	*/
	PointF getOrigin();

	/**
	 Sets the drawing origin to the coordinates of the given point.
	 
	 @param value New origin.
	*/
	void copyOriginTo(PointF value);

	/**
	 Gets the formula scope to evaluate.
	*/
	FormulaScope getFormulaScope();

	/**
	 Creates a drawing pen.
	 
	 @return A drawing pen.
	*/
	Pen createEngine();

	/**
	 Draws the shape with given style.
	 
	 @param style Shape style.
	 @param pathBuilder Shape geometry.
	 @return The drawing result.
	*/
	AnchorShape renderWithStyle(Canvas style, ShapeGroup pathBuilder);

	/**
	 Gets the width without scaling.
	*/
	double getDefaultWidth();

	/**
	 Gets the height without scaling.
	*/
	double getDefaultHeight();

	/**
	 Gets a value indicating whether the rendered shape is anti-aliased.
	*/
	boolean isAntiAliased();

	/**
	 Sets a value indicating whether the rendered shape is anti-aliased.
	*/
	void setAntiAliased(boolean value);
}
