/*
 * Declares a package-private interface of abstract operations with no bodies, so every result
 * depends on the implementing class. Most operations take a leading Pen, AbstractRasterImage,
 * TransformablePaint, or a String with a FontSpec. Many come in pairs that differ only in using
 * integer types (Point2, Rectangle2, int) or floating types (PointF, RectangleF, float). Other
 * members read or replace single values such as a Matrix, GraphicsState, Region or RectangleF, and
 * a group of queries return boolean or SizeF. The signatures fix no call order, so any ordering
 * rule, such as between beginScene and endScene, has to come from an implementation.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.Region;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.StringFormat;
import com.aspose.slides.internal.system.drawing.TransformablePaint;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GraphicsState;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

/**
 * Has no access modifier, so only types in com.aspose.slides can name it. Its methods are
 * implicitly public and abstract and declare no checked exceptions, so implementations may throw
 * only unchecked ones.
 */
interface GraphicsRenderer
{
	/**
	 * The pen accessors are typed RenderState2 rather than Pen, the first parameter type of the
	 * drawing methods below.
	 */
	RenderState2 getPen();
	void setPen(RenderState2 value);
	void flush();
	Bitmap getBrush();
	/**
	 * Takes a ColorValue; transform, declared further down, also maps one ColorValue to another.
	 * Neither signature involves a Matrix.
	 */
	void setTransform(ColorValue value);
	void beginScene();
	void endScene();
	/**
	 * Several Pen-first methods here have a later write counterpart with an identical parameter
	 * list: drawImage/writeImage, drawText/writeTextAt, the ellipse, polygon, polyline and
	 * rectangle forms. The interface does not say how each pair differs.
	 */
	void drawImage(Pen pen, Rectangle2 boundingBox, float rotation, float scale);
	void drawText(Pen pen, RectangleF layoutArea, float fontSize, float lineSpacing);
	void drawEllipse(Pen pen, int x, int y, int diameterX, int diameterY, int rotation, int scale);
	void drawEllipseFloat(Pen pen, float x, float y, float width, float height, float offset, float angle);
	void drawBezier(Pen pen, Point2 startPoint, Point2 controlPoint1, Point2 controlPoint2, Point2 endPoint);
	void drawBezierCurve(Pen pen, PointF startPoint, PointF controlPoint1, PointF controlPoint2, PointF endPoint);
	/**
	 * Gives the four points as eight separate coordinates, where the two overloads above take
	 * Point2 or PointF objects.
	 */
	void drawBezierFloat(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4);
	void drawPolygon(Pen pen, Point2[] points);
	void drawPolyline(Pen pen, PointF[] points);
	void fillPolygon(Pen pen, Point2[] points);
	void fillPolyline(Pen pen, PointF[] points);
	/**
	 * Its parameter types line up position for position with drawClosedCurve, but the names differ
	 * (tension/offset against fillMode/scale). Go by position when matching arguments.
	 */
	void drawCurve(Pen pen, Point2[] points, float tension, int offset);
	void drawClosedCurve(Pen pen, PointF[] points, float fillMode, int scale);
	void fillPath(Pen pen, Point2[] gradientStopPositions);
	void fillClosedPath(Pen pen, PointF[] gradientStopPositions);
	void drawSpline(Pen pen, Point2[] points, float tension);
	void drawOpenSpline(Pen pen, PointF[] points, float tension);
	void drawArcSegments(Pen pen, PointF[] points, int startIndex, int segments);
	void drawPie(Pen pen, Point2[] points, int startAngle, int sweepAngle, float innerRadius);
	void drawChord(Pen pen, PointF[] points, int startAngle, int sweepAngle, float innerRadius);
	void drawRectangle(Pen pen, Rectangle2 bounds);
	void drawRectangleAt(Pen pen, RectangleF bounds);
	void drawRect(Pen pen, int x, int y, int width, int height);
	void drawRectFloat(Pen pen, float x, float y, float width, float height);
	void drawItem(AbstractRasterImage image, Point2 position);
	void drawItemAlt(AbstractRasterImage image, PointF position);
	void drawSymbol(AbstractRasterImage image, Rectangle2 destRect);
	void drawLabel(AbstractRasterImage image, RectangleF destRect);
	/**
	 * The raster-image methods again come in int and float pairs. moveTo takes one point, while
	 * lineTo takes two.
	 */
	void moveTo(AbstractRasterImage image, int x1, int y1);
	void moveToFloat(AbstractRasterImage image, float x, float y);
	void lineTo(AbstractRasterImage image, int x1, int y1, int x2, int y2);
	void lineToFloat(AbstractRasterImage image, float x1, float y1, float x2, float y2);
	/**
	 * Float and int versions of the same seven-slot call; both end with an int axisNormal.
	 */
	void addArc(AbstractRasterImage image, Rectangle2 searchRect, float startAngle, float endAngle, float yOffset, float xOffset, int axisNormal);
	void addArcInt(AbstractRasterImage image, Rectangle2 searchRect, int startAngle, int endAngle, int yOffset, int xOffset, int axisNormal);
	void addRange(AbstractRasterImage image, Rectangle2 range, Rectangle2 axisRange, int axisNormal);
	void addRangeAt(AbstractRasterImage image, RectangleF range, RectangleF axisRange, int axisNormal);
	void connect(Pen pen, Point2 source, Point2 target);
	void connectAlt(Pen pen, PointF source, PointF target);
	void writeText(Pen pen, PathGeometry path);
	void writeItems(Pen pen, Rectangle2[] axes);
	void writeLabels(Pen pen, RectangleF[] frames);
	/**
	 * Three location forms (PointF, RectangleF, Rectangle2) plus the x/y form at drawNamedAt. Each
	 * has a Styled variant that adds a trailing StringFormat.
	 */
	void drawNamedItem(String name, FontSpec font, TransformablePaint paint, PointF location);
	void drawNamedLabel(String name, FontSpec font, TransformablePaint paint, RectangleF bounds);
	void drawNamedSymbol(String name, FontSpec font, TransformablePaint paint, Rectangle2 bounds);
	void drawNamedItemStyled(String name, FontSpec font, TransformablePaint paint, PointF location, StringFormat rawText);
	void drawNamedLabelStyled(String name, FontSpec font, TransformablePaint paint, RectangleF bounds, StringFormat rawText);
	void drawNamedSymbolStyled(String name, FontSpec font, TransformablePaint paint, Rectangle2 bounds, StringFormat rawText);
	void drawNamedAt(String name, FontSpec font, TransformablePaint paint, float x, float y);
	void drawNamedAtStyled(String name, FontSpec font, TransformablePaint paint, float x, float y, StringFormat rawText);
	void applyRectangle(Rectangle2 bounds);
	void applyStyle(Region style);
	/**
	 * The append family pairs Point2/PointF arrays. It adds an index in the At forms and an index
	 * plus a float scale in the Scaled forms. The index has no declared range, so out-of-range
	 * handling belongs to the implementation.
	 */
	void appendItems(TransformablePaint paint, Point2[] points);
	void appendItemsAlt(TransformablePaint paint, PointF[] points);
	void appendItemsAt(TransformablePaint paint, Point2[] points, int index);
	void appendItemsAtAlt(TransformablePaint paint, PointF[] points, int index);
	void appendItemsScaled(TransformablePaint paint, Point2[] points, int index, float scale);
	void appendItemsScaledAlt(TransformablePaint paint, PointF[] points, int index, float scale);
	void appendSymbol(TransformablePaint paint, Rectangle2 bounds);
	void appendLabel(TransformablePaint paint, RectangleF bounds);
	void appendRect(TransformablePaint paint, int x, int y, int width, int height);
	void appendRectFloat(TransformablePaint paint, float x, float y, float width, float height);
	void appendText(TransformablePaint paint, PathGeometry path);
	void appendImage(TransformablePaint paint, Rectangle2 boundingBox, float rotation, float scale);
	void appendEllipse(TransformablePaint paint, int x, int y, int diameterX, int diameterY, int rotation, int scale);
	void appendEllipseFloat(TransformablePaint paint, float x, float y, float width, float height, float offset, float angle);
	void appendSymbols(TransformablePaint paint, Rectangle2[] bounds);
	void appendLabels(TransformablePaint paint, RectangleF[] bounds);
	void appendStyle(TransformablePaint paint, Region style);
	/**
	 * Takes a plain int; the signature imposes no range.
	 */
	void setAlpha(int value);
	void removeLabel(RectangleF bounds);
	/**
	 * Hit-style queries that return only a boolean, in Point2, PointF and Rectangle2 forms.
	 * Integer and float pairs follow as isEqualInt/isEqualFloat and
	 * containsRect/containsRectFloat.
	 */
	boolean isItem(Point2 entry);
	boolean isItemAlt(PointF bypass);
	boolean isSymbol(Rectangle2 entry);
	boolean isEqualInt(int x, int y);
	boolean isEqualFloat(float x, float y);
	boolean containsRect(int x, int y, int width, int height);
	boolean containsRectFloat(float x, float y, float width, float height);
	/**
	 * The only method returning an array of Region; it is built from a String, FontSpec,
	 * RectangleF and StringFormat.
	 */
	Region[] getStyles(String cacheFileName, FontSpec style, RectangleF region, StringFormat content);
	/**
	 * The SizeF queries grow by one argument at a time: none, a SizeF, or an int, and the findItem
	 * forms add a StringFormat.
	 */
	SizeF findFont(String name, FontSpec value);
	SizeF findFontOr(String name, FontSpec value, SizeF range);
	SizeF findFontAt(String name, FontSpec value, int index);
	SizeF findItem(String name, FontSpec value, PointF location, StringFormat content);
	SizeF findItemOr(String name, FontSpec value, SizeF location, StringFormat content);
	SizeF findItemAt(String name, FontSpec value, int index, StringFormat content);
	/**
	 * The only overload with int arrays. Java arrays are passed by reference, so an implementation
	 * can write results into them for the caller to read.
	 */
	SizeF findItemSized(String name, FontSpec font, SizeF range, StringFormat content, int[] bounds, int[] bounds0);
	/**
	 * Matrix entries can be added with or without an index. The current one is read or replaced
	 * through getEntry and setEntry near the end.
	 */
	void addEntry(Matrix entry);
	void addEntryAt(Matrix entry, int index);
	void clearSegments();
	void clearAll();
	void addBrushEntry(GraphicsState entry);
	void setWidth(float value);
	void setWidthAt(float value, int index);
	GraphicsState getBrushEntry();
	void moveBy(float dx, float dy);
	void moveByAt(float dx, float dy, int index);
	void setText(PathGeometry value);
	/**
	 * Takes the interface type itself, so any implementation, including the receiver, may be
	 * passed.
	 */
	void copyFrom(GraphicsRenderer entry);
	void setTextAt(PathGeometry value, int index);
	void copyFromAt(GraphicsRenderer entry, int index);
	void setRectangleAt(Rectangle2 value, int index);
	void setLabelAt(RectangleF value, int index);
	void setStyleAt(Region value, int index);
	/**
	 * Index and count precede the array, the reverse of the append and insert families, where the
	 * array comes first.
	 */
	void setItems(int index, int count, Point2[] points);
	void setItemsAlt(int index, int count, PointF[] points);
	void setClip(Pen pen, int x, int y, int width, int height);
	void setClipFloat(Pen pen, float x, float y, float width, float height);
	void setPoints(Pen pen, Point2[] points);
	void setPointsAlt(Pen pen, PointF[] points);
	void setRectangle(Rectangle2 value);
	void setLabel(RectangleF value);
	void setLocation(float x, float y);
	/**
	 * Its parameter is named index, though the matching getter is getLength.
	 */
	void setLength(int index);
	void writeImage(Pen pen, Rectangle2 boundingBox, float rotation, float scale);
	void writeTextAt(Pen pen, RectangleF layoutArea, float fontSize, float lineSpacing);
	void writeEllipse(Pen pen, int x, int y, int diameterX, int diameterY, int rotation, int scale);
	void writeEllipseFloat(Pen pen, float x, float y, float width, float height, float offset, float angle);
	void writePolygon(Pen pen, Point2[] points);
	void writePolyline(Pen pen, PointF[] points);
	void writeRectangle(Pen pen, Rectangle2 bounds);
	void writeRect(Pen pen, int x, int y, int width, int height);
	void writeRectFloat(Pen pen, float x, float y, float width, float height);
	/**
	 * The insert family repeats the append family's item, symbol, label and rectangle signatures.
	 * It has no Scaled, text, image, ellipse or plural forms.
	 */
	void insertItems(TransformablePaint paint, Point2[] points);
	void insertItemsAlt(TransformablePaint paint, PointF[] points);
	void insertItemsAt(TransformablePaint paint, Point2[] points, int index);
	void insertItemsAtAlt(TransformablePaint paint, PointF[] points, int index);
	void insertSymbol(TransformablePaint paint, Rectangle2 bounds);
	void insertLabel(TransformablePaint paint, RectangleF bounds);
	void insertRect(TransformablePaint paint, int x, int y, int width, int height);
	void insertRectFloat(TransformablePaint paint, float x, float y, float width, float height);
	void reset();
	ColorValue transform(ColorValue value);
	void removeRectangle(Rectangle2 value);
	void removeStyle(Region value);
	boolean isLabel(RectangleF entry);
	void setSize(int width, int height);
	void setSizeFloat(float width, float height);
	void setLocationAt(float x, float y, int index);
	void setCount(int value);
	void setHeight(float value);
	/**
	 * The remaining members are plain accessors. Some have setters declared earlier (setLength,
	 * setLabel), and several getters, such as getX, getY, getLabelObject and getWidth, have no
	 * setter with the same name.
	 */
	Point2 getItem();
	void setItem(Point2 value);
	int getIndex();
	void setIndex(int value);
	int getLength();
	Matrix getEntry();
	void setEntry(Matrix value);
	RectangleF getLabelObject();
	int getRank();
	void setRank(int value);
	int getFlags();
	void setFlags(int value);
	Region getStyle();
	void setStyle(Region value);
	RectangleF getLabel();
	float getX();
	float getY();
	/**
	 * Both queries take no arguments and report a boolean state held by the implementation.
	 */
	boolean isEmpty();
	boolean isVisible();
	int getCount();
	float getWidth();
}
