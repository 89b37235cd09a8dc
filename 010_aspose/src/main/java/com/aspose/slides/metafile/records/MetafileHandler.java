/*
 * Abstract receiver for the drawing operations that a metafile player produces. Frame, path and
 * group hooks do nothing by default, and subclasses must implement the abstract drawing, transform
 * and state methods. MetafilePlayer.play calls beginFrame once, before any records are played. Its
 * pushState and popState call beginGroup and endGroup in pairs. Its setClipRect,
 * setCharacterPosition, setWindowOrigin, setMatrixRecord and setBrushOrigin forward to fillPath,
 * strokePath, translateOrigin, setMatrix and setAntialias.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

public abstract class MetafileHandler
{	
	/**
	 * Initializes MetafileHandler class instance. 
	 * 
	 */
	public MetafileHandler()
	{
	}

	/**
	 * Called by MetafilePlayer.play only when a handler was supplied, before playRecord runs.
	 */
	void beginFrame()
	{
	}

	/**
	 * The rectangle arrives already mapped to device coordinates by the player's setClipRect.
	 */
	void fillPath(RectangleF path)
	{
	}

	void strokePath(RectangleF path)
	{
	}

	/**
	 * Each call comes from the player's pushState and is matched by endGroup from popState, so
	 * groups nest like the saved states.
	 */
	void beginGroup()
	{
	}

	void endGroup()
	{
	}

	void endFrame()
	{
	}

	abstract void setTransform(RectangleF rect);
	abstract void setWorldTransform(RectangleF matrix);
	abstract void translateOrigin(PointF pt);

	abstract void setClip(RectangleF rect);

	abstract void drawPolygon(PointF[] points);

	abstract void fillPolygon(PointF[] points);

	abstract void drawPolyline(PointF[] points);

	abstract void drawRegion(RectangleF rectF, SizeF sizeF);

	abstract void drawEllipse(RectangleF rectF, PointF point, PointF point1);

	abstract void drawPolyBezier(PointF[][] points);

	abstract void fillPolyBezier(PointF[][] points);

	abstract void setPenColor(PointF pt, Color2 color);

	abstract void drawString(PointF size, String str);

	abstract void setFontName(PointF size, String fontName);

	abstract void drawLine(RectangleF rectF, PointF point, PointF point1);

	abstract void drawCurve(RectangleF rectF, PointF point, PointF point1);

	abstract void drawImage(RegionRecord image, Pen pen, AnchorShape argbColor);

	abstract void drawBitmap( RectangleF srcBounds, RectangleF dstBounds, byte[] data);

	abstract void drawBitmapWithBrush( RectangleF srcBounds, RectangleF dstBounds, Matrix m, Color2 color, int usage, byte[] data);
	
	abstract void setMatrix(RectangleF rect);

	abstract void setPolyFillMode(int mode);
	
	abstract void setTextAlign(int textAlign);

	abstract void beginPath();

	abstract void closeFigure();

	abstract void endPath();	

	abstract void beginDraw();

	abstract void endDraw();

	abstract void restoreState();

	abstract void resetState();
	
	/**
	 * Public, unlike the other hooks; the player's setBrushOrigin calls it with false.
	 */
	public abstract void setAntialias(boolean antialias);
}
