/*
 * Adapts a Graphics2 target to the GraphicsRenderer interface: almost every method hands its
 * arguments to the wrapped delegate and returns its result, leaving flush, getBitmap, beginScene
 * and endScene to subclasses. Rectangle, point and size arguments go through copy() on the way in,
 * while arrays, regions, paths, fonts, paints and formats are passed as given. The text-measuring
 * find methods run under the SyncLocks lock, retry on ParseException, and write their answer into
 * a SizeF created in the method. The Renderer kept by getPen and setPen lives in its own field and
 * never reaches the delegate in this class. A delegate must be set, by the one-argument
 * constructor or by a subclass, before any forwarding call.
 */
package com.aspose.slides;

import com.aspose.slides.binary.SyncLocks;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GraphicsState;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.Region;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.StringFormat;
import com.aspose.slides.internal.system.drawing.TransformablePaint;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.ShapeStyleState;

import java.awt.geom.NoninvertibleTransformException;

/**
 * Package-private, so only code in this package can extend it; copyFrom and copyFromAt accept a
 * source renderer only if it extends this class.
 */
abstract class AbstractGraphicsDelegate implements GraphicsRenderer
{
	/**
	 * Leaves delegate null; a subclass must assign the protected field before any forwarding
	 * method runs, since each one dereferences it directly and would throw NullPointerException.
	 */
	public AbstractGraphicsDelegate()
	{
	}
	/**
	 * Stores the argument as is with no check, so passing null gives the same state as the
	 * no-argument constructor.
	 */
	public AbstractGraphicsDelegate(Graphics2 graphics2)
	{
		delegate = graphics2;
	}
	/**
	 * Returns whatever was last given to setPen, or null if setPen was never called; the value is
	 * not read from the delegate.
	 */
	@Override
	public Renderer getPen()
	{
		return state;
	}
	@Override
	public void setPen(Renderer value)
	{
		state = value;
	}
	/**
	 * Target of every forwarding call; protected so subclasses can set or replace it, and exposed
	 * through getDelegate so copyFrom can reach the target of a peer renderer.
	 */
	protected Graphics2 delegate = null;
	/**
	 * Backing field for getPen and setPen only; no other method in this class reads or writes it.
	 */
	protected Renderer state = null;
	/**
	 * Used by copyFrom and copyFromAt to pull the Graphics2 out of another renderer of this type.
	 */
	public Graphics2 getDelegate()
	{
		return delegate;
	}
	@Override
	public abstract void flush();
	@Override
	public abstract Bitmap getBitmap();
	@Override
	public void setTransform(ColorValue clr)
	{
		// Unwraps clr with getValue() and passes that raw value on, so the delegate never receives
		// the ColorValue object itself.
		delegate.setTransform(clr.getValue());
	}
	@Override
	public abstract void beginScene();
	@Override
	public abstract void endScene();
	@Override
	public void drawImage(Pen image, Rectangle2 rect, float bw, float rw)
	{
		// rect goes through copy() before forwarding, the pattern followed here by every single
		// rectangle, point and size argument; the two float values pass unchanged.
		delegate.drawImage(image, rect.copy(), bw, rw);
	}
	@Override
	public void drawText(Pen mask, RectangleF bounds, float brush, float r)
	{
		delegate.drawText(mask, bounds.copy(), brush, r);
	}
	@Override
	public void drawEllipse(Pen pen, int x, int y, int width, int height, int Width, int rw)
	{
		delegate.drawEllipse(pen, x, y, width, height, Width, rw);
	}
	@Override
	public void drawEllipseFloat(Pen pen, float x, float y, float width, float height, float bw, float brush)
	{
		delegate.drawEllipseFloat(pen, x, y, width, height, bw, brush);
	}
	@Override
	public void drawBezier(Pen pen, Point2 p1, Point2 p2, Point2 p3, Point2 p4)
	{
		// Each of the four control points is passed through its own copy() call, so the delegate
		// receives four separate values in the same order.
		delegate.drawBezier(pen, p1.copy(), p2.copy(), p3.copy(), p4.copy());
	}
	@Override
	public void drawBezierCurve(Pen myPen, PointF p1, PointF p2, PointF p3, PointF p4)
	{
		delegate.drawBezierCurve(myPen, p1.copy(), p2.copy(), p3.copy(), p4.copy());
	}
	@Override
	public void drawBezierFloat(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
	{
		delegate.drawBezierFloat(pen, x1, y1, x2, y2, x3, y3, x4, y4);
	}
	@Override
	public void drawPolygon(Pen myPen, Point2[] points)
	{
		// The points array is forwarded as the same reference, unlike single points and
		// rectangles, so the delegate works on the caller's array object.
		delegate.drawPolygon(myPen, points);
	}
	@Override
	public void drawPolyline(Pen myPen, PointF[] points)
	{
		delegate.drawPolyline(myPen, points);
	}
	@Override
	public void fillPolygon(Pen pen, Point2[] points)
	{
		delegate.fillPolygon(pen, points);
	}
	@Override
	public void fillPolyline(Pen pen, PointF[] points)
	{
		delegate.fillPolyline(pen, points);
	}
	@Override
	public void drawCurve(Pen pen, Point2[] points, float offset, int numberOfSegments)
	{
		// The offset and segment count pass through unchanged; no check of them against the array
		// length happens here.
		delegate.drawCurve(pen, points, offset, numberOfSegments);
	}
	@Override
	public void drawClosedCurve(Pen pen, PointF[] points, float offset, int fillMode)
	{
		delegate.drawClosedCurve(pen, points, offset, fillMode);
	}
	@Override
	public void fillPath(Pen mypen, Point2[] points)
	{
		delegate.fillPath(mypen, points);
	}
	@Override
	public void fillClosedPath(Pen mypen, PointF[] points)
	{
		delegate.fillClosedPath(mypen, points);
	}
	@Override
	public void drawSpline(Pen myPen, Point2[] points, float offset)
	{
		delegate.drawSpline(myPen, points, offset);
	}
	@Override
	public void drawOpenSpline(Pen myPen, PointF[] points, float offset)
	{
		delegate.drawOpenSpline(myPen, points, offset);
	}
	@Override
	public void drawArcSegments(Pen pen, PointF[] rect, int StartIndex, int EndIndex)
	{
		delegate.drawArcSegments(pen, rect, StartIndex, EndIndex);
	}
	@Override
	public void drawPie(Pen pen, Point2[] rect, int StartIndex, int EndIndex, float brush)
	{
		delegate.drawPie(pen, rect, StartIndex, EndIndex, brush);
	}
	@Override
	public void drawChord(Pen pen, PointF[] rect, int StartIndex, int EndIndex, float brush)
	{
		delegate.drawChord(pen, rect, StartIndex, EndIndex, brush);
	}
	@Override
	public void drawRectangle(Pen pen, Rectangle2 rect)
	{
		// Integer-rectangle overload; drawRectangleAt is the RectangleF twin and drawRect and
		// drawRectFloat take the same bounds as four separate numbers.
		delegate.drawRectangle(pen, rect.copy());
	}
	@Override
	public void drawRectangleAt(Pen focus, RectangleF bounds)
	{
		delegate.drawRectangleAt(focus, bounds.copy());
	}
	@Override
	public void drawRect(Pen pen, int x, int y, int width, int height)
	{
		delegate.drawRect(pen, x, y, width, height);
	}
	@Override
	public void drawRectFloat(Pen pen, float x, float y, float width, float height)
	{
		delegate.drawRectFloat(pen, x, y, width, height);
	}
	@Override
	public void drawItem(GraphicsState state, Point2 point)
	{
		// Only the point is copied; the GraphicsState argument goes to the delegate as the same
		// reference.
		delegate.drawItem(state, point.copy());
	}
	@Override
	public void drawItemAlt(GraphicsState state, PointF point)
	{
		delegate.drawItemAlt(state, point.copy());
	}
	@Override
	public void drawSymbol(GraphicsState mat, Rectangle2 rect)
	{
		delegate.drawSymbol(mat, rect.copy());
	}
	@Override
	public void drawLabel(GraphicsState mat, RectangleF rect)
	{
		delegate.drawLabel(mat, rect.copy());
	}
	@Override
	public void moveTo(GraphicsState state, int x, int y)
	{
		delegate.moveTo(state, x, y);
	}
	@Override
	public void moveToFloat(GraphicsState state, float x, float y)
	{
		delegate.moveToFloat(state, x, y);
	}
	@Override
	public void lineTo(GraphicsState state, int x, int y, int width, int height)
	{
		delegate.lineTo(state, x, y, width, height);
	}
	@Override
	public void lineToFloat(GraphicsState state, float x, float y, float width, float height)
	{
		delegate.lineToFloat(state, x, y, width, height);
	}
	@Override
	public void addArc(GraphicsState state, Rectangle2 rect, float bw, float rw, float x, float y, int width)
	{
		delegate.addArc(state, rect.copy(), bw, rw, x, y, width);
	}
	@Override
	public void addArcInt(GraphicsState state, Rectangle2 rect, int bw, int rw, int x, int y, int width)
	{
		delegate.addArcInt(state, rect.copy(), bw, rw, x, y, width);
	}
	@Override
	public void addRange(GraphicsState state, Rectangle2 rect, Rectangle2 x, int y)
	{
		// Both rectangles are copied separately while the int argument passes unchanged.
		delegate.addRange(state, rect.copy(), x.copy(), y);
	}
	@Override
	public void addRangeAt(GraphicsState state, RectangleF rect, RectangleF x, int y)
	{
		delegate.addRangeAt(state, rect.copy(), x.copy(), y);
	}
	@Override
	public void connect(Pen style, Point2 m1, Point2 m2)
	{
		delegate.connect(style, m1.copy(), m2.copy());
	}
	@Override
	public void connectAlt(Pen style, PointF m1, PointF m2)
	{
		delegate.connectAlt(style, m1.copy(), m2.copy());
	}
	@Override
	public void setClip(Pen style, int x, int y, int width, int height)
	{
		// Integer bounds with the given pen; setClipFloat carries the same call with float bounds.
		delegate.setClip(style, x, y, width, height);
	}
	@Override
	public void setClipFloat(Pen style, float x, float y, float width, float height)
	{
		delegate.setClipFloat(style, x, y, width, height);
	}
	@Override
	public void setPoints(Pen style, Point2[] points)
	{
		delegate.setPoints(style, points);
	}
	@Override
	public void setPointsAlt(Pen style, PointF[] points)
	{
		delegate.setPointsAlt(style, points);
	}
	@Override
	public void writeText(Pen image, PathGeometry text)
	{
		delegate.writeText(image, text);
	}
	@Override
	public void writeImage(Pen image, Rectangle2 rect, float bw, float rw)
	{
		delegate.writeImage(image, rect.copy(), bw, rw);
	}
	@Override
	public void writeTextAt(Pen mask, RectangleF bounds, float brush, float r)
	{
		delegate.writeTextAt(mask, bounds.copy(), brush, r);
	}
	@Override
	public void writeEllipse(Pen pen, int x, int y, int width, int height, int Width, int rw)
	{
		delegate.writeEllipse(pen, x, y, width, height, Width, rw);
	}
	@Override
	public void writeEllipseFloat(Pen pen, float x, float y, float width, float height, float bw, float brush)
	{
		delegate.writeEllipseFloat(pen, x, y, width, height, bw, brush);
	}
	@Override
	public void writePolygon(Pen myPen, Point2[] points)
	{
		delegate.writePolygon(myPen, points);
	}
	@Override
	public void writePolyline(Pen myPen, PointF[] points)
	{
		delegate.writePolyline(myPen, points);
	}
	@Override
	public void writeRectangle(Pen pen, Rectangle2 rect)
	{
		delegate.writeRectangle(pen, rect.copy());
	}
	@Override
	public void writeRect(Pen pen, int x, int y, int width, int height)
	{
		delegate.writeRect(pen, x, y, width, height);
	}
	@Override
	public void writeRectFloat(Pen pen, float x, float y, float width, float height)
	{
		delegate.writeRectFloat(pen, x, y, width, height);
	}
	@Override
	public void writeItems(Pen myPen, Rectangle2[] rects)
	{
		delegate.writeItems(myPen, rects);
	}
	@Override
	public void writeLabels(Pen myPen, RectangleF[] rects)
	{
		delegate.writeLabels(myPen, rects);
	}
	@Override
	public void drawNamedItem(String name, FontSpec spec, TransformablePaint key, PointF pt)
	{
		// The name, font spec and paint are forwarded as given; only the position point is copied.
		delegate.drawNamedItem(name, spec, key, pt.copy());
	}
	@Override
	public void drawNamedLabel(String name, FontSpec spec, TransformablePaint key, RectangleF rect)
	{
		delegate.drawNamedLabel(name, spec, key, rect.copy());
	}
	@Override
	public void drawNamedSymbol(String name, FontSpec spec, TransformablePaint key, Rectangle2 rect)
	{
		// Builds a RectangleF from rect's x, y, width and height, e.g. a Rectangle2 at (10, 20)
		// sized 30 by 40 becomes RectangleF(10, 20, 30, 40), and calls this object's own
		// drawNamedLabel rather than the delegate, so a subclass that overrides drawNamedLabel
		// also handles this overload. The new rectangle goes through copy() here and again inside
		// drawNamedLabel.
		drawNamedLabel(name, spec, key, (new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())).copy());
	}
	@Override
	public void drawNamedSymbolStyled(String name, FontSpec spec, TransformablePaint key, Rectangle2 rect, StringFormat format)
	{
		// Same conversion as drawNamedSymbol, routed through this object's drawNamedLabelStyled so
		// that override point also applies and the format reaches the delegate unchanged.
		drawNamedLabelStyled(name, spec, key, (new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())).copy(), format);
	}
	@Override
	public void drawNamedItemStyled(String name, FontSpec spec, TransformablePaint key, PointF rect, StringFormat format)
	{
		delegate.drawNamedItemStyled(name, spec, key, rect.copy(), format);
	}
	@Override
	public void drawNamedLabelStyled(String name, FontSpec spec, TransformablePaint key, RectangleF rect, StringFormat format)
	{
		delegate.drawNamedLabelStyled(name, spec, key, rect.copy(), format);
	}
	@Override
	public void drawNamedAt(String name, FontSpec spec, TransformablePaint key, float brush, float r)
	{
		delegate.drawNamedAt(name, spec, key, brush, r);
	}
	@Override
	public void drawNamedAtStyled(String name, FontSpec spec, TransformablePaint key, float mask, float b, StringFormat r)
	{
		delegate.drawNamedAtStyled(name, spec, key, mask, b, r);
	}
	@Override
	public void applyRectangle(Rectangle2 style)
	{
		delegate.applyRectangle(style.copy());
	}
	@Override
	public void applyStyle(Region style)
	{
		delegate.applyStyle(style);
	}
	@Override
	public void appendItems(TransformablePaint style, Point2[] rect)
	{
		delegate.appendItems(style, rect);
	}
	@Override
	public void appendItemsAlt(TransformablePaint style, PointF[] rect)
	{
		delegate.appendItemsAlt(style, rect);
	}
	@Override
	public void appendItemsAt(TransformablePaint style, Point2[] rect, int pos)
	{
		delegate.appendItemsAt(style, rect, pos);
	}
	@Override
	public void appendItemsAtAlt(TransformablePaint style, PointF[] rect, int pos)
	{
		delegate.appendItemsAtAlt(style, rect, pos);
	}
	@Override
	public void appendItemsScaled(TransformablePaint style, Point2[] rect, int pos, float bw)
	{
		delegate.appendItemsScaled(style, rect, pos, bw);
	}
	@Override
	public void appendItemsScaledAlt(TransformablePaint style, PointF[] rect, int pos, float bw)
	{
		delegate.appendItemsScaledAlt(style, rect, pos, bw);
	}
	@Override
	public void appendSymbol(TransformablePaint region, Rectangle2 rect)
	{
		delegate.appendSymbol(region, rect.copy());
	}
	@Override
	public void appendLabel(TransformablePaint region, RectangleF rect)
	{
		delegate.appendLabel(region, rect.copy());
	}
	@Override
	public void appendRect(TransformablePaint region, int bw, int rw, int width, int height)
	{
		delegate.appendRect(region, bw, rw, width, height);
	}
	@Override
	public void appendRectFloat(TransformablePaint region, float bw, float rw, float width, float height)
	{
		delegate.appendRectFloat(region, bw, rw, width, height);
	}
	@Override
	public void appendText(TransformablePaint style, PathGeometry rect)
	{
		delegate.appendText(style, rect);
	}
	@Override
	public void appendImage(TransformablePaint style, Rectangle2 rect, float bw, float rw)
	{
		delegate.appendImage(style, rect.copy(), bw, rw);
	}
	@Override
	public void appendEllipse(TransformablePaint style, int bw, int rw, int width, int height, int Width, int rw2)
	{
		delegate.appendEllipse(style, bw, rw, width, height, Width, rw2);
	}
	@Override
	public void appendEllipseFloat(TransformablePaint style, float bw, float rw, float width, float height, float Width, float rw2)
	{
		delegate.appendEllipseFloat(style, bw, rw, width, height, Width, rw2);
	}
	@Override
	public void insertItems(TransformablePaint style, Point2[] rect)
	{
		delegate.insertItems(style, rect);
	}
	@Override
	public void insertItemsAlt(TransformablePaint style, PointF[] rect)
	{
		delegate.insertItemsAlt(style, rect);
	}
	@Override
	public void insertItemsAt(TransformablePaint style, Point2[] rect, int ri)
	{
		delegate.insertItemsAt(style, rect, ri);
	}
	@Override
	public void insertItemsAtAlt(TransformablePaint style, PointF[] rect, int ri)
	{
		delegate.insertItemsAtAlt(style, rect, ri);
	}
	@Override
	public void insertSymbol(TransformablePaint region, Rectangle2 rect)
	{
		delegate.insertSymbol(region, rect.copy());
	}
	@Override
	public void insertLabel(TransformablePaint region, RectangleF rect)
	{
		delegate.insertLabel(region, rect.copy());
	}
	@Override
	public void insertRect(TransformablePaint region, int bw, int rw, int width, int height)
	{
		delegate.insertRect(region, bw, rw, width, height);
	}
	@Override
	public void insertRectFloat(TransformablePaint region, float bw, float rw, float width, float height)
	{
		delegate.insertRectFloat(region, bw, rw, width, height);
	}
	@Override
	public void appendSymbols(TransformablePaint style, Rectangle2[] rect)
	{
		delegate.appendSymbols(style, rect);
	}
	@Override
	public void appendLabels(TransformablePaint style, RectangleF[] rect)
	{
		delegate.appendLabels(style, rect);
	}
	@Override
	public void appendStyle(TransformablePaint region, Region rect)
	{
		delegate.appendStyle(region, rect);
	}
	@Override
	public void reset()
	{
		delegate.reset();
	}
	@Override
	public void setAlpha(int _alpha)
	{
		// The alpha value is forwarded with no range check in this class.
		delegate.setAlpha(_alpha);

	}
	@Override
	public ColorValue transform(ColorValue pen)
	{
		// Passes the raw value from pen.getValue() and returns whatever ColorValue the delegate
		// produces; the pen argument is only read here.
		return delegate.transform(pen.getValue());
	}
	@Override
	public void removeRectangle(Rectangle2 style)
	{
		delegate.removeRectangle(style.copy());
	}
	@Override
	public void removeLabel(RectangleF style)
	{
		delegate.removeLabel(style.copy());
	}
	@Override
	public void removeStyle(Region style)
	{
		delegate.removeStyle(style);
	}
	@Override
	public boolean isItem(Point2 rect)
	{
		return delegate.isItem(rect.copy());
	}
	@Override
	public boolean isItemAlt(PointF rect)
	{
		return delegate.isItemAlt(rect.copy());
	}
	@Override
	public boolean isRectangle(Rectangle2 rect)
	{
		return delegate.isRectangle(rect.copy());
	}
	@Override
	public boolean isLabel(RectangleF rect)
	{
		return delegate.isLabel(rect.copy());
	}
	@Override
	public boolean isEqualInt(int SubStyle, int i)
	{
		return delegate.isEqualInt(SubStyle, i);
	}
	@Override
	public boolean isEqualFloat(float SubStyle, float largestBoxSize)
	{
		return delegate.isEqualFloat(SubStyle, largestBoxSize);
	}
	@Override
	public boolean containsRect(int SubStyle, int style, int ex, int largestBoxSize)
	{
		return delegate.containsRect(SubStyle, style, ex, largestBoxSize);
	}
	@Override
	public boolean containsRectFloat(float SubStyle, float style, float ex, float largestBoxSize)
	{
		return delegate.containsRectFloat(SubStyle, style, ex, largestBoxSize);
	}
	@Override
	public Region[] getStyles(String SubStyle, FontSpec style, RectangleF subStyle, StringFormat rect)
	{
		// Only subStyle is copied; the string, font and format go through as given, and the
		// returned Region array comes straight from the delegate.
		return delegate.getStyles(SubStyle, style, subStyle.copy(), rect);
	}
	/**
	 * Measures through the delegate while holding the object from SyncLocks.getLock(), so the
	 * whole call, retries included, is serialised against other code synchronizing on that same
	 * object. Trace: attempt i=0 fails and continues, i=1 fails and continues, i=2 fails and
	 * rethrows; a success at any attempt breaks out. Only ParseException is retried, so any other
	 * exception leaves on the first attempt.
	 */
	@Override
	public SizeF findFont(String SubStyle, FontSpec style)
	{
		// Created before the lock; copyTo fills it only after a successful delegate call, so the
		// caller gets this object rather than the one the delegate returned.
		SizeF result = new SizeF();
		synchronized (SyncLocks.getLock())
		{
			// Up to three attempts; the last failure is rethrown.
			for (int i = 0; ; i++)
			{
				try
				{
					delegate.findFont(SubStyle, style).copyTo(result);
					// Reached only after copyTo has filled result, which is what ends the
					// otherwise endless loop.
					break;
				}
				catch (ParseException exc)
				{
					if (i != 2)
						continue;
					throw exc;
				}
			}
		}
		return result;
	}
	/**
	 * Same lock and retry scheme as findFont; size.copy() is called inside the try, so each
	 * attempt gets a fresh copy of the caller's size.
	 */
	@Override
	public SizeF findFontOr(String SubStyle, FontSpec style, SizeF size)
	{
		SizeF result = new SizeF();
		synchronized (SyncLocks.getLock())
		{
			// Up to three attempts; the last failure is rethrown.
			for (int i = 0; ; i++)
			{
				try
				{
					delegate.findFontOr(SubStyle, style, size.copy()).copyTo(result);
					break;
				}
				catch (ParseException exc)
				{
					if (i != 2)
						continue;
					throw exc;
				}
			}
		}
		return result;
	}
	/**
	 * Same lock and retry scheme; the int fontAlignment is passed unchanged to every attempt.
	 */
	@Override
	public SizeF findFontAt(String SubStyle, FontSpec style, int fontAlignment)
	{
		SizeF result = new SizeF();
		synchronized (SyncLocks.getLock())
		{
			// Up to three attempts; the last failure is rethrown.
			for (int i = 0; ; i++)
			{
				try
				{
					delegate.findFontAt(SubStyle, style, fontAlignment).copyTo(result);
					break;
				}
				catch (ParseException exc)
				{
					if (i != 2)
						continue;
					throw exc;
				}
			}
		}
		return result;
	}
	/**
	 * Same lock and retry scheme; the PointF is copied on each attempt and the StringFormat is
	 * passed as the same reference.
	 */
	@Override
	public SizeF findItem(String SubStyle, FontSpec style, PointF size, StringFormat rect)
	{
		SizeF result = new SizeF();
		synchronized (SyncLocks.getLock())
		{
			// Up to three attempts; the last failure is rethrown.
			for (int i = 0; ; i++)
			{
				try
				{
					delegate.findItem(SubStyle, style, size.copy(), rect).copyTo(result);
					break;
				}
				catch (ParseException exc)
				{
					if (i != 2)
						continue;
					throw exc;
				}
			}
		}
		return result;
	}
	/**
	 * Same lock and retry scheme; the SizeF argument is copied on each attempt and the format
	 * passed as given.
	 */
	@Override
	public SizeF findItemOr(String SubStyle, FontSpec style, SizeF fontAlignment, StringFormat rect)
	{
		SizeF result = new SizeF();
		synchronized (SyncLocks.getLock())
		{
			// Up to three attempts; the last failure is rethrown.
			for (int i = 0; ; i++)
			{
				try
				{
					delegate.findItemOr(SubStyle, style, fontAlignment.copy(), rect).copyTo(result);
					break;
				}
				catch (ParseException exc)
				{
					if (i != 2)
						continue;
					throw exc;
				}
			}
		}
		return result;
	}
	/**
	 * Same lock and retry scheme, with both the int and the format forwarded unchanged on each
	 * attempt.
	 */
	@Override
	public SizeF findItemAt(String SubStyle, FontSpec style, int fontAlignment, StringFormat rect)
	{
		SizeF result = new SizeF();
		synchronized (SyncLocks.getLock())
		{
			// Up to three attempts; the last failure is rethrown.
			for (int i = 0; ; i++)
			{
				try
				{
					delegate.findItemAt(SubStyle, style, fontAlignment, rect).copyTo(result);
					break;
				}
				catch (ParseException exc)
				{
					if (i != 2)
						continue;
					throw exc;
				}
			}
		}
		return result;
	}
	/**
	 * first and last are output slots and each needs at least one element: index 0 is written
	 * before the lock is taken, so a null or empty array fails there before any measurement
	 * starts. They are zeroed once per call, not between retries, so values a failed attempt
	 * stored in them remain when the next attempt begins.
	 */
	@Override
	public SizeF findItemSized(String SubStyle, FontSpec style, SizeF fontAlignment, StringFormat rect, int[] first, int[] last)
	{
		SizeF result = new SizeF();
		first[0] = 0;
		last[0] = 0;
		synchronized (SyncLocks.getLock())
		{
			// Up to three attempts; the last failure is rethrown.
			for (int i = 0; ; i++)
			{
				try
				{
					// The same two arrays go to the delegate on every attempt, so anything it
					// stores in them reaches the caller alongside the measured size.
					delegate.findItemSized(SubStyle, style, fontAlignment.copy(), rect, first, last).copyTo(result);
					break;
				}
				catch (ParseException exc)
				{
					if (i != 2)
						continue;
					throw exc;
				}
			}
		}
		return result;
	}

	@Override
	public void addEntry(ShapeStyleState value)
	{
		// The entry object is forwarded as the same reference; addEntryAt adds an int argument
		// passed through unchanged.
		delegate.addEntry(value);
	}

	@Override
	public void addEntryAt(ShapeStyleState value, int narg)
	{
		delegate.addEntryAt(value, narg);
	}

	@Override
	public int getRank()
	{
		return delegate.getRank();
	}

	@Override
	public void clearSegments()
	{
		delegate.clearSegments();
	}

	@Override
	public void setRank(int value)
	{
		delegate.setRank(value);
	}

	@Override
	public int getFlags()
	{
		return delegate.getFlags();
	}

	@Override
	public void clearAll()
	{
		delegate.clearAll();
	}

	@Override
	public void setFlags(int value)
	{
		delegate.setFlags(value);
	}

	@Override
	public void addBrushEntry(Matrix value)
	{
		delegate.addBrushEntry(value);
	}

	@Override
	public void setWidth(float value)
	{
		delegate.setWidth(value);
	}

	@Override
	public void setWidthAt(float value, int arg)
	{
		delegate.setWidthAt(value, arg);
	}

	@Override
	public Matrix getBrushEntry()
	{
		return delegate.getBrushEntry();
	}

	@Override
	public void moveBy(float brush, float bk)
	{
		delegate.moveBy(brush, bk);
	}

	@Override
	public void moveByAt(float brush, float bk, int mask)
	{
		delegate.moveByAt(brush, bk, mask);
	}

	@Override
	public void setText(PathGeometry value)
	{
		delegate.setText(value);
	}

	@Override
	public void copyFrom(GraphicsRenderer value)
	{
		if (value instanceof AbstractGraphicsDelegate)
		{
			delegate.copyFrom(((AbstractGraphicsDelegate)value).getDelegate());
			return;
		}
		throw new ApplicationException();
	}

	@Override
	public void setRectangle(Rectangle2 value)
	{
		// The rectangle is copied on the way in; setRectangleAt does the same and adds the int
		// index.
		delegate.setRectangle(value.copy());
	}

	@Override
	public void setLabel(RectangleF value)
	{
		delegate.setLabel(value.copy());
	}

	@Override
	public void setTextAt(PathGeometry value, int narg)
	{
		delegate.setTextAt(value, narg);
	}

	@Override
	public void copyFromAt(GraphicsRenderer value, int narg)
	{
		if (value instanceof AbstractGraphicsDelegate)
		{
			delegate.copyFromAt(((AbstractGraphicsDelegate)value).getDelegate(), narg);
			return;
		}
		throw new ApplicationException();
	}

	@Override
	public void setRectangleAt(Rectangle2 value, int narg)
	{
		delegate.setRectangleAt(value.copy(), narg);
	}

	@Override
	public void setLabelAt(RectangleF value, int narg)
	{
		delegate.setLabelAt(value.copy(), narg);
	}

	@Override
	public void setStyleAt(Region value, int narg)
	{
		delegate.setStyleAt(value, narg);
	}

	@Override
	public void setItems(int width, int height, Point2[] rects)
	{
		// Width and height pass unchanged and the array goes through as the same reference;
		// setItemsAlt is the PointF twin.
		delegate.setItems(width, height, rects);
	}

	@Override
	public void setItemsAlt(int width, int height, PointF[] rects)
	{
		delegate.setItemsAlt(width, height, rects);
	}

	@Override
	public void setSize(int width, int height)
	{
		delegate.setSize(width, height);
	}

	@Override
	public void setSizeFloat(float width, float height)
	{
		delegate.setSizeFloat(width, height);
	}

	@Override
	public void setLocation(float x, float y)
	{
		delegate.setLocation(x, y);
	}

	@Override
	public void setLocationAt(float x, float y, int narg)
	{
		delegate.setLocationAt(x, y, narg);
	}

	@Override
	public Region getStyle()
	{
		return delegate.getStyle();
	}

	@Override
	public void setStyle(Region value)
	{
		delegate.setStyle(value);
	}

	@Override
	public RectangleF getLabel()
	{
		return delegate.getLabel();
	}

	@Override
	public float getX()
	{
		return delegate.getX();
	}
	@Override
	public float getY()
	{
		return delegate.getY();
	}
	@Override
	public boolean isEmpty()
	{
		return delegate.isEmpty();
	}
	/**
	 * Only NoninvertibleTransformException is caught; any other exception from the delegate
	 * reaches the caller unchanged. After the exception is logged the method returns normally
	 * instead of propagating it.
	 */
	@Override
	public boolean isVisible()
	{
		try
		{
			return delegate.isVisible();
		}
		catch (NoninvertibleTransformException e)
		{
			// A non-invertible transform is logged and treated as true.
			Utilities.logException(e);
			return true;
		}
	}

	@Override
	public int getCount()
	{
		return delegate.getCount();
	}

	@Override
	public void setCount(int value)
	{
		delegate.setCount(value);
	}

	@Override
	public float getWidth()
	{
		return delegate.getWidth();
	}

	@Override
	public void setHeight(float value)
	{
		delegate.setHeight(value);
	}

	/**
	 * Returns the delegate's Point2 without calling copy() here, whereas setItem calls copy() on
	 * its argument before forwarding.
	 */
	@Override
	public Point2 getItem()
	{
		return delegate.getItem();
	}

	@Override
	public void setItem(Point2 value)
	{
		// Copies value before forwarding, following the same argument rule as the drawing methods.
		delegate.setItem(value.copy());
	}

	@Override
	public int getIndex()
	{
		return delegate.getIndex();
	}

	@Override
	public void setIndex(int value)
	{
		delegate.setIndex(value);
	}

	@Override
	public int getLength()
	{
		return delegate.getLength();
	}

	@Override
	public void setLength(int value)
	{
		delegate.setLength(value);
	}

	@Override
	public ShapeStyleState getEntry()
	{
		return delegate.getEntry();
	}

	@Override
	public void setEntry(ShapeStyleState value)
	{
		delegate.setEntry(value);
	}

	/**
	 * Like getLabel, hands back the delegate's RectangleF without calling copy() in this class.
	 */
	@Override
	public RectangleF getLabelObject()
	{
		return delegate.getLabelObject();
	}
}
