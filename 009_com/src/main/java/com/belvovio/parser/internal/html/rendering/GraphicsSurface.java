/*
 * Contract for a disposable drawing target. It exposes its GraphicsState, accepts path commands
 * (move, line, curve, close, stroke, clear), sets the fill rule, text mode and dash phase, and
 * draws text at a point.
 */
package com.belvovio.parser.internal.html.rendering;

import com.belvovio.parser.internal.c.a.pd.internal.geometry.Point2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

public interface GraphicsSurface extends Disposable {

	GraphicsState getGraphicsState();

	void clearPath();

	void closePath();

	void strokePath();

	void lineTo(Point2 point);

	void moveTo(Point2 point);

	void curveTo(Point2 controlPoint1, Point2 controlPoint2, Point2 endPoint );

	void beginFigure();

	void setFillRule(int fillRule);

	void setTextRenderMode(int textRenderMode);

	void setDashPhase(int dashPhase);

	void drawTextAt(String text, Point2 point);

	void drawText(String text, Point2 point);
}
