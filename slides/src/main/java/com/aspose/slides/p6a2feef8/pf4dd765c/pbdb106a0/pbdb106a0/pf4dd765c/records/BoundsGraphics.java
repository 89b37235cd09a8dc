/*
 * Graphics2D implementation that renders nothing: each draw, fill, image or text call turns its
 * argument into a shape and passes it to accumulate, which widens one rectangle that getBounds3
 * returns. Transform and clip are kept in device space. translate, rotate, scale, shear and
 * transform build a fresh AffineTransform through copyTransform and store it with
 * setTransformState. setClip and clip convert the clip by the current transform before
 * setClipShape caches its bounds and Area. accumulate then applies the transform and trims to the
 * clip bounds, so the result is the device-space extent of visible drawing.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.security.InvalidParameterException;
import java.text.AttributedCharacterIterator;
import java.util.Map;

// Graphics that draws nothing and only accumulates the bounds of what is drawn
final class BoundsGraphics extends Graphics2D {
	// The following state variables are a subset of those in Graphics2D

	// Accumulated bounds
	private Rectangle2D.Double bounds = null;

	// Current clip, may be not rectangle
	private Shape clip = null;

	// Bounds of the current clip
	private Rectangle2D clipBounds = null;

	// Area of the current clip
	private Area clipArea = null;

	// Current transform
	private AffineTransform transform = null;

	// Current font
	private Font font = null;

	// Current stroke
	private Stroke stroke = null;

	// Current paint
	private Paint paint = null;

	// Current composite
	private Composite composite = null;

	// Current background
	private Color background = Color.WHITE;

	// Font render context
	private FontRenderContext fontRenderContext = null;

	// Rendering hints
	private RenderingHints renderingHints = new RenderingHints(null);

	// We need this image for its FontMetrics callback
	static BufferedImage scratchImage = new BufferedImage(16, 16, BufferedImage.TYPE_3BYTE_BGR);
	/**
	 * Static and so shared by every instance; it supplies the font used by drawString when none is
	 * set, and the FontMetrics for getFontMetrics.
	 */
	static Graphics2D scratchGraphics = scratchImage.createGraphics();

	public BoundsGraphics() {
	}

	/**
	 * Used by create; fields are copied by reference. Transform and clip are always replaced with
	 * new objects rather than changed in place, so later changes to either object's transform or
	 * clip do not reach the other.
	 */
	private BoundsGraphics(BoundsGraphics other) {
		this.bounds = other.bounds;
		this.clip = other.clip;
		this.clipBounds = other.clipBounds;
		this.clipArea = other.clipArea;
		this.transform = other.transform;
		this.font = other.font;
		this.stroke = other.stroke;
		this.paint = other.paint;
		this.composite = other.composite;
		this.background = other.background;
		this.fontRenderContext = other.fontRenderContext;
		this.renderingHints = other.renderingHints;
	}

	public void draw(Shape s) {
		// The shape's geometry is used as is and the current stroke plays no part, so a line from
		// (0,0) to (10,0) adds a 10 by 0 rectangle.
		accumulate(s);
	}

	public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
		// The image occupies (0,0,width,height) in its own space; xform, when given, moves it into
		// user space, and accumulate then applies the current transform.
		Shape bounds = new Rectangle(img.getWidth(obs), img.getHeight(obs));
		if (xform != null)
			bounds = xform.createTransformedShape(bounds);
		accumulate(bounds);
		return true;
	}

	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
	}

	public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
		// Two transforms stack here: xform places the image in user space, then accumulate applies
		// the graphics transform.
		accumulate(xform.createTransformedShape(new Rectangle2D.Double(img.getMinX(), img
				.getMinY(), img.getWidth(), img.getHeight())));
	}

	public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
		accumulate(xform.createTransformedShape(new Rectangle2D.Double(img.getMinX(), img
				.getMinY(), img.getWidth(), img.getHeight())));
	}

	public void drawString(String str, int x, int y) {
		drawString(str, (float)x, (float)y);
	}

	public void drawString(String str, float x, float y) {
		// TextLayout bounds are relative to the baseline origin, so they are shifted by (x,y);
		// their top is usually negative, above the baseline. An empty string makes the TextLayout
		// constructor throw IllegalArgumentException.
		Rectangle2D bnd = new TextLayout(str, font != null ? font : scratchGraphics.getFont(), getFontRenderContext())
				.getBounds();
		accumulate(new Rectangle2D.Double(bnd.getX() + x, bnd.getY() + y, bnd.getWidth(), bnd.getHeight()));
	}

	public void drawString(AttributedCharacterIterator iterator, int x, int y) {
		drawString(iterator, (float)x, (float)y);
	}

	public void drawString(AttributedCharacterIterator iterator, float x, float y) {
		Rectangle2D bnd = new TextLayout(iterator, getFontRenderContext()).getBounds();
		accumulate(new Rectangle2D.Double(bnd.getX() + x, bnd.getY() + y, bnd.getWidth(), bnd.getHeight()));
	}

	public void drawGlyphVector(GlyphVector g, float x, float y) {
		// Visual bounds are relative to the glyph vector's origin, hence the shift by (x,y).
		Rectangle2D bnd = g.getVisualBounds();
		accumulate(new Rectangle2D.Double(bnd.getX() + x, bnd.getY() + y, bnd.getWidth(), bnd.getHeight()));
	}

	public void fill(Shape s) {
		accumulate(s);
	}

	public boolean hit(final Rectangle deviceRect, final Shape shape, final boolean onStroke) {
		if (deviceRect == null || shape == null)
			throw new InvalidParameterException("deviceRect and shape can't be null.");

		// Quick reject: if the clip's bounding box misses deviceRect, no part of the clipped shape
		// can touch it.
		if (this.clip != null && !this.clipBounds.intersects(deviceRect))
			return false;

		Shape hitShape;
		if (onStroke) {
			// A stroke hit needs a stroke to build the outline; with none set, nothing is reported
			// as hit.
			if (this.stroke == null)
				return false;
			hitShape = this.stroke.createStrokedShape(shape);
		} else
			hitShape = shape;

		// Stroking happens before transforming, so a scale of 2 also doubles the stroke width, as
		// real rendering would.
		if (this.transform != null)
			hitShape = this.transform.createTransformedShape(hitShape);

		// The exact clip Area, not just its bounds, trims the shape before the final intersection
		// test.
		Area hitArea = new Area(hitShape);
		if (this.clip != null)
			hitArea.intersect(this.clipArea);

		return hitArea.intersects(deviceRect);
	}

	@Override
	public GraphicsConfiguration getDeviceConfiguration() {
		return null;
	}

	public void setComposite(Composite composite) {
		this.composite = composite;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}

	public void setStroke(Stroke s) {
		this.stroke = s;
	}

	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
		this.renderingHints.put(hintKey, hintValue);
	}

	public Object getRenderingHint(RenderingHints.Key hintKey) {
		return this.renderingHints.get(hintKey);
	}

	public void setRenderingHints(Map<?,?> hints) {
		this.renderingHints = new RenderingHints((Map<RenderingHints.Key, ?>)hints);
	}

	public void addRenderingHints(Map<?,?> hints) {
		this.renderingHints.add(new RenderingHints((Map<RenderingHints.Key, ?>)hints));
	}

	public RenderingHints getRenderingHints() {
		return this.renderingHints;
	}

	public void translate(int x, int y) {
		translate((double)x, (double)y);
	}

	public void translate(double tx, double ty) {
		// Each transform change works on a copy, never the stored object, which keeps instances
		// made by create independent.
		AffineTransform tr = copyTransform();
		tr.translate(tx, ty);
		setTransformState(tr);
	}

	public void rotate(double theta) {
		AffineTransform tr = copyTransform();
		tr.rotate(theta);
		setTransformState(tr);
	}

	public void rotate(double theta, double x, double y) {
		AffineTransform tr = copyTransform();
		tr.rotate(theta, x, y);
		setTransformState(tr);
	}

	public void scale(double sx, double sy) {
		AffineTransform tr = copyTransform();
		tr.scale(sx, sy);
		setTransformState(tr);
	}

	public void shear(double shx, double shy) {
		AffineTransform tr = copyTransform();
		tr.shear(shx, shy);
		setTransformState(tr);
	}

	public void transform(AffineTransform t) {
		AffineTransform tr = copyTransform();
		tr.concatenate(t);
		setTransformState(tr);
	}

	public void setTransform(AffineTransform t) {
		// The caller's transform is copied, so changing it afterwards does not change this
		// graphics.
		if (t == null)
			setTransformState(null);
		else
			setTransformState(new AffineTransform(t));
	}

	public AffineTransform getTransform() {
		if (this.transform == null)
			return null;
		return (AffineTransform)this.transform.clone();
	}

	public Paint getPaint() {
		return this.paint;
	}

	public Composite getComposite() {
		return this.composite;
	}

	public void setBackground(Color color) {
	}

	public Color getBackground() {
		return this.background;
	}

	public Stroke getStroke() {
		return this.stroke;
	}

	public void clip(Shape clipParam) {
		// The new clip is taken to device space first, then intersected with the existing clip
		// Area, so clips only ever shrink.
		if (this.transform != null)
			clipParam = this.transform.createTransformedShape(clipParam);

		if (this.clip != null) {
			Area newClipArea = new Area(clipParam);
			newClipArea.intersect(this.clipArea);
			setClipShape(newClipArea);
		} else
			setClipShape(clipParam);
	}

	public FontRenderContext getFontRenderContext() {
		// Created lazily, reset whenever the transform changes
		if (fontRenderContext == null)
			fontRenderContext = new FontRenderContext(transform, false, false);
		return fontRenderContext;
	}

	public Graphics create() {
		// The new graphics starts with this one's transform, clip, font, paint and accumulated
		// bounds.
		return new BoundsGraphics(this);
	}

	public Color getColor() {
		// Paints that are not a Color, such as gradients, give null.
		if (paint instanceof Color)
			return (Color)paint;
		return null;
	}

	public void setColor(Color c) {
		setPaint(c);
	}

	public void setPaintMode() {
	}

	public void setXORMode(Color c1) {
	}

	public Font getFont() {
		return this.font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public FontMetrics getFontMetrics(Font f) {
		return this.scratchGraphics.getFontMetrics(f);
	}

	public Rectangle getClipBounds() {
		if (clip == null)
			return null;
		// getClip returns user-space coordinates; each value is rounded by adding 0.5 and
		// truncating, so x 2.4 and width 3.6 give 2 and 4.
		Rectangle2D cb = getClip().getBounds2D();
		return new Rectangle((int)(cb.getX() + 0.5), (int)(cb.getY() + 0.5),
				(int)(cb.getWidth() + 0.5), (int)(cb.getHeight() + 0.5));
	}

	public void clipRect(int x, int y, int width, int height) {
		Rectangle newClipParam = new Rectangle(x, y, width, height);
		// With no clip yet, the rectangle becomes the clip; otherwise it is intersected with the
		// current one.
		if (clip == null)
			setClip(newClipParam);
		else
			clip(newClipParam);
	}

	public void setClip(int x, int y, int width, int height) {
		setClip(new Rectangle(x, y, width, height));
	}

	public Shape getClip() {
		// The stored clip is in device space, so the inverse transform maps it back to user space;
		// a transform that cannot be inverted returns the device-space shape unchanged.
		if (this.clip != null && this.transform != null) {
			try {
				return this.transform.createInverse().createTransformedShape(this.clip);
			} catch (NoninvertibleTransformException e) {
				return this.clip;
			}
		} else
			return this.clip;
	}

	public void setClip(Shape clip) {
		// Stored in device space so accumulate and hit compare it with transformed shapes
		// directly.
		if (this.transform != null)
			clip = this.transform.createTransformedShape(clip);
		setClipShape(clip);
	}

	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		draw(new Line2D.Float(x1, y1, x2, y2));
	}

	public void fillRect(int x, int y, int width, int height) {
		fill(new Rectangle(x, y, width, height));
	}

	public void clearRect(int x, int y, int width, int height) {
		// Clearing still counts as covering the area, so it widens the bounds like a fill.
		fill(new Rectangle(x, y, width, height));
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
	}

	public void drawOval(int x, int y, int width, int height) {
		draw(new Ellipse2D.Float(x, y, width, height));
	}

	public void fillOval(int x, int y, int width, int height) {
		fill(new Ellipse2D.Float(x, y, width, height));
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		// Open arc for drawing; the pie closure used by fillArc adds the centre, which can widen
		// the bounds.
		draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
	}

	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		GeneralPath path = new GeneralPath();
		// Only as many points as both arrays and nPoints allow are used; zero or a negative count
		// draws nothing.
		int availPoints = Math.min(Math.min(xPoints.length, yPoints.length), nPoints);
		if (availPoints <= 0)
			return;
		path.moveTo(xPoints[0], yPoints[0]);
		for (int i = 1; i < availPoints; i++)
			path.lineTo(xPoints[i], yPoints[i]);
		draw(path);
	}

	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		GeneralPath path = new GeneralPath();
		int availPoints = Math.min(Math.min(xPoints.length, yPoints.length), nPoints);
		if (availPoints <= 0)
			return;
		path.moveTo(xPoints[0], yPoints[0]);
		for (int i = 1; i < availPoints; i++)
			path.lineTo(xPoints[i], yPoints[i]);
		// Closing adds the edge back to the first point; it does not change the bounding box, but
		// keeps the path a proper polygon.
		path.closePath();
		draw(path);
	}

	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		GeneralPath path = new GeneralPath();
		int availPoints = Math.min(Math.min(xPoints.length, yPoints.length), nPoints);
		if (availPoints <= 0)
			return;
		path.moveTo(xPoints[0], yPoints[0]);
		for (int i = 1; i < availPoints; i++)
			path.lineTo(xPoints[i], yPoints[i]);
		path.closePath();
		fill(path);
	}

	public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
		// Width and height come from the observer query and are placed at (x,y) in user space.
		accumulate(new Rectangle(x, y, img.getWidth(observer), img.getHeight(observer)));
		return true;
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
		accumulate(new Rectangle(x, y, width, height));
		return true;
	}

	public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
		return drawImage(img, x, y, observer);
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
		return drawImage(img, x, y, width, height, observer);
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
			ImageObserver observer) {
		// Only the destination corners matter: dx1=10 and dx2=4 give x 4 and width 6, whatever the
		// source rectangle.
		return drawImage(img, Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1),
				observer);

	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
			Color bgcolor, ImageObserver observer) {
		return drawImage(img, Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1),
				observer);
	}

	public void dispose() {
	}

	// Accumulation routines

	// Adds space occupied by shape into bounds
	private void accumulate(Shape shape) {
		// The shape is moved into device space first so it can be compared with the device-space
		// clip bounds.
		if (this.transform != null)
			shape = this.transform.createTransformedShape(shape);

		if (this.clipBounds != null) {
			// Only the clip's bounding box trims the shape. A disjoint shape yields a negative
			// size: clip (0,0,10,10) and shape (20,0,5,5) give width -10 and are skipped, while an
			// edge-touching shape gives width 0 and is still added.
			Rectangle2D r = this.clipBounds.createIntersection(shape.getBounds2D());
			if (r.getWidth() >= 0 && r.getHeight() >= 0)
				addRect(r);
		} else
			addRect(shape.getBounds2D());
	}

	// Adds point into bounds
	@SuppressWarnings("unused")
	private void accumulatePoint(Point2D point) {
		if (this.transform != null)
			point = this.transform.transform(point, null);

		if (this.clipBounds == null || this.clipBounds.contains(point))
			addPoint(point);
	}

	@SuppressWarnings("unused")
	private void accumulatePoints(Point2D[] points) {
		Point2D.Double buf = new Point2D.Double();
		for (int i = 0; i < points.length; i++) {
			Point2D t;
			if (this.transform != null)
				t = this.transform.transform(points[i], buf);
			else
				t = points[i];

			if (this.clipBounds == null || this.clipBounds.contains(t))
				addPoint(t);
		}
	}

	private void setClipShape(Shape shape) {
		// Bounds and Area are derived once here so accumulate and hit do not rebuild them on every
		// call.
		this.clip = shape;
		if (this.clip != null) {
			this.clipBounds = this.clip.getBounds2D();
			this.clipArea = new Area(this.clip);
		} else {
			this.clipBounds = null;
			this.clipArea = null;
		}
	}

	private AffineTransform copyTransform() {
		return this.transform == null ? new AffineTransform() : new AffineTransform(this.transform);
	}

	// Transform affects these, so clear them
	private void setTransformState(AffineTransform newtransform) {
		// The font render context depends on the transform, so it is dropped and rebuilt on the
		// next getFontRenderContext call.
		this.transform = newtransform;
		this.fontRenderContext = null;
	}

	/**
	 * Returns a copy of the accumulated device-space bounds, or null when nothing visible has been
	 * drawn yet.
	 */
	public Rectangle2D getBounds3() {
		if (this.bounds != null)
			return (Rectangle2D)this.bounds.clone();
		else
			return null;
	}

	private void addPoint(Point2D point) {
		if (this.bounds == null)
			this.bounds = new Rectangle2D.Double(point.getX(), point.getY(), 0, 0);
		else
			this.bounds.add(point);
	}

	/**
	 * The first rectangle seeds the bounds; later ones are unioned in, so (0,0,5,5) then
	 * (10,10,5,5) give (0,0,15,15).
	 */
	private void addRect(Rectangle2D rect) {
		if (this.bounds == null)
			this.bounds = new Rectangle2D.Double(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
		else
			this.bounds.add(rect);
	}
}
