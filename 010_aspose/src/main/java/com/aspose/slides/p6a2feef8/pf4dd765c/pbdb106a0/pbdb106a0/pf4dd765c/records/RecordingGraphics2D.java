/*
 * Turns each Java2D call into calls on a RenderSink instead of drawing pixels: graphics objects
 * are created, selected and deleted by id, and shapes become rectangles, regions, polygons,
 * polylines or paths according to how classifyShape sorts their segments. Setters only update
 * local fields. The sink gets the world transform, clip, fill mode and composite mode just before
 * each primitive, through applyTransformState, applyTransformClip or applyCombinedTransform, and
 * cached ids and state flags skip repeated selects. Paints, strokes and composites are read
 * through RenderProviders tried in order, with DefaultProvider last. A paint the providers cannot
 * describe compactly is rendered into a bitmap tile with matching transforms. Images are converted
 * to BufferedImage and sent as bitmaps, and text is sent either as text records or as filled glyph
 * outlines.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.RenderContext;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * Holds one sink for its whole life; the fields below hold either the Java2D state that the
 * getters report or what was last sent to that sink.
 */
abstract class RecordingGraphics2D extends Graphics2D
{
	/**
	 * Receives every record. It is package-visible, so other classes in this package can reach it
	 * directly.
	 */
	RenderSink sink;

	// Graphics2D attributes
	private AffineTransform transform = null;
	private Paint paint = null;
	private Stroke stroke = null;
	/**
	 * Current clip in user space, or null when unclipped. clip and clipRect intersect into this
	 * Area in place, and getClip hands out clones.
	 */
	private Area clipArea;
	private Composite composite;
	private Font font;
	/**
	 * Starts empty. getRenderingHints returns this same object, so a caller's edits reach
	 * createPaintTile and getFontRenderContext directly.
	 */
	private RenderingHints renderingHints = new RenderingHints(null);
	private Color background;
	private Color xorColor;
	private Color color;

	// emulated states
	private int lastFillId = -2;
	/**
	 * Together with lastFillId above, these are the ids last selected on the sink. -2 matches no
	 * id, so the first select after construction always goes out; resetFill writes -1 after
	 * selecting its default object.
	 */
	private int lastPaintId = -2;
	private int lastFontId = -2;
	/**
	 * Composite mode pushed after each transform update. It stays at -1 until setComposite runs,
	 * so no mode is sent before then.
	 */
	private int compositeState = -1;
	private int noClipId = -2;
	private int transformState = 0; // -1 = unknown transform, 0 = no transform, 1 = has transform
	private int clipState = 0; // -1 = unknown clip, 0 = no clip, 1 = has clip
	/**
	 * Last fill mode sent by emitPath. -1 matches neither 1 nor 2, so the first path always sends
	 * its mode.
	 */
	private int windingRule = -1;

	/**
	 * Lookup chain for paint, stroke and composite descriptions. The find methods return the first
	 * non-null answer, so a provider passed to the constructor takes precedence over
	 * DefaultProvider.
	 */
	private RenderProvider[] providers;

	/**
	 * A null provider leaves DefaultProvider alone in the chain; otherwise the given provider is
	 * asked first.
	 */
	RecordingGraphics2D(RenderSink sink, RenderProvider provider)
	{
		this.sink = sink;
		if (provider == null)
			providers = new RenderProvider[] {DefaultProvider.INSTANCE};
		else
			providers = new RenderProvider[] {provider, DefaultProvider.INSTANCE};
	}

	/**
	 * Merges the given map into the stored hints, overwriting keys that are already present.
	 */
	public void addRenderingHints(Map hints)
	{
		renderingHints.add(new RenderingHints(hints));
	}

	/**
	 * Intersects the shape with the current clip, or makes the shape the clip when there is none.
	 * markClipDirty only flags a clip already sent as stale; the sink receives the new clip at the
	 * next applyClip.
	 */
	public void clip(Shape s)
	{
		if(clipArea == null)
			clipArea = new Area(s);
		else
			clipArea.intersect(new Area(s));
		markClipDirty();
	}

	public void draw(Shape s)
	{
		// resolvePaint fills trs: slot 0 with a transform applied to the shape and slot 1 with a
		// world transform for the sink. Each slot stays null when it is not needed.
		AffineTransform[] trs = new AffineTransform[2];
		Object contents = resolvePaint(paint, s, trs);
		if (trs[0] != null)
			s = trs[0].createTransformedShape(s);

		LineSettings lp;

		// Only a LineSettings result can colour a pen, so a bitmap tile from resolvePaint falls
		// back to black here.
		if (contents instanceof LineSettings)
			lp = (LineSettings) contents;
		else
			lp = new LineSettings(Color.black);

		// A pen style is built only when the sink reports support for feature 0 and a provider
		// describes the stroke as a dash pattern. Otherwise the outline is widened and filled in
		// the else branch.
		StyleKey styleKey = sink.isSupported(0) ? makePenStyle(stroke, lp) : null;
		if (styleKey != null)
		{
			contents=null;
			int id = sink.createObject(styleKey);
			setFillId(id);

			// The outline is written by kind. An open sub-path or a slanted closed one becomes a
			// single polyline, curves become a stroked path, and the remaining kinds go out as a
			// polypolyline.
			switch (classifyShape(s))
			{
				case KIND_NONE:
					break;
				case KIND_PATH:
				case KIND_COMPLEX:
					// Before each primitive, the world transform and clip are put in place: the
					// tile transform from resolvePaint when there is one, otherwise the user
					// transform.
					if (trs[1] != null)
						applyTransformClip(trs[1]);
					else
						applyTransformState();

					sink.polyline(toPolyline(s));
					break;
				case KIND_OTHER:
					if(trs[1] != null)
						applyTransformClip(trs[1]);
					else
						applyTransformState();

					emitPath(s);
					sink.strokeCurrentPath();
					break;
				default:
					if(trs[1] != null)
						applyTransformClip(trs[1]);
					else
						applyTransformState();

					sink.polyPolyline(toPolypolyline(s));
					break;
			}

			// Each draw creates its own pen object and deletes it right after the primitive.
			releaseFill(id);
		}
		else
		{
			// Without a pen style, the stroke's outline becomes an area filled with the pen
			// colour, using the same kind dispatch as fill.
			Shape shapeCopy = stroke.createStrokedShape(s);
			int classifiedKind = classifyShape(shapeCopy);

			int id = sink.createObject(lp);

			switch (classifiedKind)
			{
				// Open kinds enclose no area, so nothing is written for them.
				case KIND_NONE:
				case KIND_PATH:
				case KIND_POLYLINE:
					break;
				case KIND_RECT:
					if (trs[1] != null)
						applyTransformClip(trs[1]);
					else
						applyTransformState();

					sink.fillRectangle(boundsOf(shapeCopy), id);
					break;
				case KIND_POLYGON:
					if (trs[1] != null)
						applyTransformClip(trs[1]);
					else
						applyTransformState();

					sink.fillRegion(toRegion(shapeCopy), id);
					break;
				case KIND_COMPLEX:
					if(trs[1] != null)
						applyTransformClip(trs[1]);
					else
						applyTransformState();

					// The paint object is selected first. resetFill then selects the object made
					// from StyleKey.DEFAULT, and releaseFillMode creates and deletes another such
					// object after the polygon.
					setPaintId(id);
					resetFill();
					sink.polygon(toPolygon(shapeCopy));
					releaseFillMode();
					break;
				case KIND_MULTI_POLYLINE:
					if(trs[1] != null)
						applyTransformClip(trs[1]);
					else
						applyTransformState();

					setPaintId(id);
					resetFill();
					sink.polyPolygon(toPolypolygon(shapeCopy));
					releaseFillMode();
					break;
				default:
					if(trs[1] != null)
						applyTransformClip(trs[1]);
					else
						applyTransformState();

					setPaintId(id);
					emitPath(shapeCopy);
					sink.fillCurrentPath();
					break;
			}

			releaseState(id);
		}
	}

	public void drawGlyphVector(GlyphVector g, float x, float y)
	{
		// Glyphs are always filled as outlines at (x, y) and never sent as text records.
		Shape outlineShape = g.getOutline(x, y);
		fill(outlineShape);
	}

	public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs)
	{

		// A null image counts as done: true is returned and nothing is recorded.
		if (img == null )
			return true;

		BufferedImage dumpImg = null;
		// Brings the image into a BufferedImage in one of three ways. It is used as is, rebuilt
		// from a copy of a RenderedImage's raster, or painted onto a new ABGR image of the size
		// the observer reports.
		if (img instanceof BufferedImage)
			dumpImg = (BufferedImage) img;
		else if (img instanceof RenderedImage)
		{
			RenderedImage ri = (RenderedImage) img;
			dumpImg = new BufferedImage(ri.getColorModel(), ri.copyData(null), false, null);
		}
		else
		{
			Graphics g = null;
			try
			{
				dumpImg = new BufferedImage(img.getWidth(obs), img.getHeight(obs), BufferedImage.TYPE_4BYTE_ABGR);
				g = dumpImg.getGraphics();
				g.drawImage(img, 0, 0, obs);
			}
			finally
			{
				if(g != null)
					g.dispose();
			}
		}

		if(dumpImg == null)
		{
			return false;
		}

		// The user transform and xform become the sink's world transform. The bitmap is therefore
		// sent in its own pixel space, with the same rectangle as source and destination.
		applyCombinedTransform(xform);
		Rectangle size = new Rectangle(0, 0, dumpImg.getWidth(), dumpImg.getHeight());
		sink.drawBitmap(dumpImg, size, size );
		return true;
	}

	public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y)
	{
		if (img == null)
			return;
		if (op != null)
			img = op.filter(img, null);
		// A pure translation by (x, y), applied after the filter has replaced the input image.
		AffineTransform tr = new AffineTransform(1, 0, 0, 1, x, y);
		drawImage(img, tr, null);
	}

	public void drawRenderableImage(RenderableImage img, AffineTransform xform)
	{
		if (img == null)
			return;
		RenderedImage renderedImg = null;
		AffineTransform wxform =  null;
		// wxform joins the user transform and xform the way applyCombinedTransform does, skipping
		// either side when it is null or identity.
		if (transform != null && !transform.isIdentity())
		{
			if (xform != null && !xform.isIdentity())
			{
				wxform = (AffineTransform) transform.clone();
				wxform.concatenate(xform);
			}
			else
				wxform = transform;
		}
		else
			wxform = xform;

		// The image renders itself under wxform, so the result is already transformed.
		// resetTransform then clears the sink's world transform and re-sends the clip
		// untransformed before the bitmap is drawn at the origin.
		RenderContext rc = new RenderContext(wxform);
		renderedImg = img.createRendering(rc);
		resetTransform();

		BufferedImage dumpImg = null;
		if (renderedImg instanceof BufferedImage)
			dumpImg = (BufferedImage)renderedImg;
		else
			dumpImg = new BufferedImage(renderedImg.getColorModel(), renderedImg.copyData(null), false, null);

		if(dumpImg == null)
			return;

		Rectangle size = new Rectangle(0, 0, dumpImg.getWidth(), dumpImg.getHeight());
		sink.drawBitmap(dumpImg, size, size);

	}

	/**
	 * Same conversion as drawImage without the plain AWT Image case; transforms are merged by
	 * applyCombinedTransform.
	 */
	public void drawRenderedImage(RenderedImage img, AffineTransform xform)
	{
		if (img == null)
			return;

		BufferedImage dumpImg = null;
		if (img instanceof BufferedImage)
			dumpImg = (BufferedImage)img;
		else
		{
			RenderedImage ri = img;
			dumpImg = new BufferedImage(ri.getColorModel(), ri.copyData(null), false, null);
		}

		if (dumpImg == null)
			return;

		applyCombinedTransform(xform);
		Rectangle size = new Rectangle(0, 0, dumpImg.getWidth(), dumpImg.getHeight());
		sink.drawBitmap(dumpImg, size, size );
	}

	public void drawString( String str, int x, int y)
	{
		// The provider's paint description picks the route. Kind 0 with style 1 draws nothing,
		// kind 0 with a lower style goes out as text in the paint's colour, and every other case
		// is filled as glyph outlines.
		PaintInfo pi = findPaintInfo(paint);

		if (pi != null && pi.kind == 0 && pi.style < 2)
		{
			if (pi.style == 1)
				return;

			sink.setTextColor(pi.color);
			// The font object lives for this one call. It is created, selected after the transform
			// and clip are applied, and deleted after textOut.
			int fontId = sink.createObject(new FontPaint(font));
			applyTransformState();
			setFontId(fontId);

			sink.textOut(str, new Point(x, y), getFontRenderContext());
			releaseFont(fontId);
		}
		else
		{
			// Glyphs are laid out with the same FontRenderContext that getFontRenderContext
			// reports.
			Shape glyph = this.font.createGlyphVector(getFontRenderContext(), str).getOutline(x, y);
			fill(glyph);
		}
	}

	public void drawString(String str, float x, float y)
	{
		// Coordinates are rounded half up, so 2.5 becomes 3 and -2.5 becomes -2.
		drawString(str, Math.round(x), Math.round(y));
	}

	/**
	 * Draws one run of identical attributes at a time, starting at the iterator's current
	 * position. Each run gets a Font built from its attributes, and x advances by the run's width
	 * rounded to whole pixels.
	 */
	public void drawString( AttributedCharacterIterator iterator, int x, int y)
	{
		float adv = x;
		StringBuffer strBuf = new StringBuffer();
		Font oldFont = getFont();

		iterator.getIndex();
		while (iterator.current() != CharacterIterator.DONE)
		{
			int lim = iterator.getRunLimit();
			Map attrs = iterator.getAttributes();
			strBuf.setLength(0);
			strBuf.ensureCapacity(lim - iterator.getIndex());
			// Copies the run's characters, leaving the iterator on the first character of the next
			// run.
			while (iterator.getIndex() < lim) {
				strBuf.append(iterator.current());
				iterator.next();
			}
			String s = strBuf.toString();
			setFont( new Font(attrs) );
			drawString(strBuf.toString(), Math.round(adv), y);
			// Measured with the font just set for this run. Example: runs "ab" and "cd" start at x
			// = 10; if "ab" measures 13.6 wide, "cd" starts at 24.
			adv += (float)Math.round(getFontMetrics().getStringBounds(s, 0, s.length(), this).getWidth());
		}
		// Restores the caller's font, since each run replaced it.
		setFont(oldFont);
	}


	public void drawString( AttributedCharacterIterator iterator, float x, float y)
	{
		drawString(iterator, Math.round(x), Math.round(y));
	}


	public void fill(Shape s)
	{
		// The shape is classified before trs[0] may transform it, so the kind describes the
		// geometry as passed in.
		int shapeType = classifyShape(s);

		AffineTransform[] trs = new AffineTransform [2];
		Object obj = resolvePaint(paint, s, trs);
		if (trs[0] != null)
			s = trs[0].createTransformedShape(s);

		// One brush object per call, deleted again by releaseState at the end.
		int id = sink.createObject(obj);

		switch (shapeType)
		{
			case KIND_NONE:
			case KIND_PATH:
			case KIND_POLYLINE:
				break;
			case KIND_RECT:
				if (trs[1] != null)
				{
					// With a tile transform, the brush origin follows that transform's
					// translation, rounded. For example, a translation of (12.4, 7.6) gives origin
					// (12, 8).
					applyTransformClip(trs[1]);
					sink.setBrushOrigin((int)Math.round(trs[1].getTranslateX()), (int)Math.round(trs[1].getTranslateY()));
				}
				else
					applyTransformState();

				// Uses the integer bounds from Shape.getBounds, which enclose any fractional
				// edges.
				sink.fillRectangle(boundsOf(s), id);
				break;
			case KIND_POLYGON:
				if (trs[1] != null)
				{
					applyTransformClip(trs[1]);
					sink.setBrushOrigin((int)Math.round(trs[1].getTranslateX()), (int)Math.round(trs[1].getTranslateY()));
				}
				else
					applyTransformState();

				// Axis-aligned outlines with more corners become a region of rectangles built by
				// toRegion.
				sink.fillRegion(toRegion(s), id);
				break;
			case KIND_COMPLEX:
				if (trs[1] != null)
				{
					applyTransformClip(trs[1]);
					sink.setBrushOrigin((int)Math.round(trs[1].getTranslateX()), (int)Math.round(trs[1].getTranslateY()));
				}
				else
					applyTransformState();

				setPaintId(id);
				resetFill();
				sink.polygon(toPolygon(s));
				releaseFillMode();
				break;
			case KIND_MULTI_POLYLINE:
				if (trs[1] != null)
				{
					applyTransformClip(trs[1]);
					sink.setBrushOrigin((int)Math.round(trs[1].getTranslateX()), (int)Math.round(trs[1].getTranslateY()));
				}
				else
					applyTransformState();

				setPaintId(id);
				resetFill();
				sink.polyPolygon(toPolypolygon(s));
				releaseFillMode();
				break;
			default:
				if (trs[1] != null)
				{
					applyTransformClip(trs[1]);
					sink.setBrushOrigin((int)Math.round(trs[1].getTranslateX()), (int)Math.round(trs[1].getTranslateY()));
				}
				else
					applyTransformState();

				setPaintId(id);
				// Curves and mixed sub-paths go out as a path, filled with the fill mode that
				// emitPath sends when it changes.
				emitPath(s);
				sink.fillCurrentPath();
				break;
		}

		releaseState(id);
	}

	public Color getBackground()
	{
		return background;
	}

	public Composite getComposite()
	{
		return composite;
	}

	/**
	 * Reports the local default screen's configuration, not anything from the sink. In a headless
	 * environment getDefaultScreenDevice throws HeadlessException.
	 */
	public GraphicsConfiguration getDeviceConfiguration()
	{
		GraphicsConfiguration config;
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice deviceDefault = env.getDefaultScreenDevice();
		config = deviceDefault.getDefaultConfiguration();
		return config;
	}

	public FontRenderContext getFontRenderContext()
	{
		// Built fresh on each call with a null (identity) transform. A missing hint reads as
		// false, because equals(null) is false.
		Object antialiasHint = renderingHints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
		Object fmHint = renderingHints.get(RenderingHints.KEY_FRACTIONALMETRICS);

		return new FontRenderContext(null,
			(RenderingHints.VALUE_ANTIALIAS_ON).equals(antialiasHint),
			(RenderingHints.VALUE_FRACTIONALMETRICS_ON).equals(fmHint));
	}

	public Paint getPaint()
	{
		return paint;
	}

	public Object getRenderingHint(RenderingHints.Key key)
	{
		return renderingHints.get(key);
	}

	public RenderingHints getRenderingHints()
	{
		return renderingHints;
	}

	public Stroke getStroke()
	{
		return stroke;
	}

	/**
	 * Returns a copy, so callers cannot change the stored transform. null means no transform has
	 * been set, or setTransform(null) was called.
	 */
	public AffineTransform getTransform()
	{
		return transform != null ? (AffineTransform)transform.clone() : null;
	}

	public boolean hit(Rectangle row, Shape s, boolean onStroke)
	{
		return false;
	}

	/**
	 * Like the other transform mutators, this changes only the local transform, creating it on
	 * first use. The sink sees the result at the next transform update.
	 */
	public void rotate(double theta)
	{
		if(transform == null)
			transform = AffineTransform.getRotateInstance(theta);
		else
			transform.rotate(theta);
	}

	public void rotate(double theta, double x, double y)
	{
		if(transform == null)
			transform = AffineTransform.getRotateInstance(theta, x, y);
		else
			transform. rotate(theta, x, y);
	}

	public void scale(double sx, double sy)
	{
		if(transform == null)
			transform = AffineTransform.getScaleInstance(sx, sy);
		else
			transform.scale(sx, sy);
	}

	public void setBackground(Color color)
	{
		background = color;
	}

	/**
	 * The mode comes from the first provider that recognises the composite, or else from
	 * CompositeInfo.DEFAULT. It reaches the sink only with the next transform update.
	 */
	public void setComposite(Composite comp)
	{
		composite = comp;

		CompositeInfo ci = findCompositeInfo(composite);
		compositeState = (ci != null) ? ci.getMode() : CompositeInfo.DEFAULT.getMode();
	}

	public void setPaint(Paint p)
	{
		paint = p;
	}

	public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue)
	{
		renderingHints.put(hintKey, hintValue);
	}

	/**
	 * Replaces the hint set with a new object, so an object returned earlier by getRenderingHints
	 * no longer tracks it.
	 */
	public void setRenderingHints(Map hints)
	{
		renderingHints = new RenderingHints(hints);
	}

	public void setStroke(Stroke s)
	{
		stroke = s;
	}

	/**
	 * Stores a clone, so later changes to the caller's transform do not carry over.
	 */
	public void setTransform(AffineTransform xform)
	{
		if(xform != null)
			transform = (AffineTransform) xform.clone();
		else
			transform = null;
	}

	public void shear(double shx, double shy)
	{
		if(transform != null)
			transform.shear(shx, shy);
		else
			transform = AffineTransform.getShearInstance(shx, shy);
	}

	/**
	 * Concatenation applies xform before the existing transform; a null xform changes nothing.
	 */
	public void transform(AffineTransform xform)
	{
		if(xform == null)
			return;
		if(transform != null)
			transform.concatenate(xform);
		else
			transform = (AffineTransform) xform.clone();
	}

	public void translate(int x, int y)
	{
		if(transform != null)
			transform.translate(x, y);
		else
			transform = AffineTransform.getTranslateInstance(x, y);
	}

	public void translate(double tx, double ty)
	{
		if(transform != null)
			transform.translate(tx, ty);
		else
			transform = AffineTransform.getTranslateInstance(tx, ty);
	}

	/**
	 * Fills with the background colour through a LineSettings object that is created and deleted
	 * around the one region fill.
	 */
	public void clearRect(int x, int y, int width, int height)
	{
		int id = sink.createObject(new LineSettings(background));
		sink.fillRegion(new RegionShape(new Rectangle(x, y, width, height)), id);
		releaseState(id);
	}

	/**
	 * Intersects like clip(Shape), and the rectangle becomes the clip when there is none.
	 */
	public void clipRect(int x, int y, int width, int height)
	{
		Area clip = new Area(new Rectangle(x, y, width, height));

		if(clipArea != null)
			clipArea.intersect(clip);
		else
			clipArea = clip;
	}

	public void copyArea(int x, int y, int width, int height, int dx, int dy){}

	public Graphics create()
	{
		return null;
	}
	public void dispose(){}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		Arc2D arc = new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN);
		draw(arc);
	}

	public boolean drawImage(Image img, int x, int  y, ImageObserver observer)
	{
		AffineTransform t = AffineTransform.getTranslateInstance(x, y);
		return drawImage(img, t, observer);
	}

	public boolean drawImage(Image img, int x, int y, java.awt.Color bgcolor, ImageObserver observer)
	{
		AffineTransform t = AffineTransform.getTranslateInstance(x, y);
		return drawImage(img, t, observer);
	}

	/**
	 * The scale factors map the image's size onto the target. Example: a 200 x 100 image drawn at
	 * 100 x 100 scales by 0.5 and 1.0. Concatenating after the translation applies the scale
	 * first, in image space.
	 */
	public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
	{
		AffineTransform t = AffineTransform.getTranslateInstance(x, y);
		AffineTransform s = AffineTransform.getScaleInstance(((double)width) / (double)img.getWidth(observer),
			((double)height) / (double)img.getHeight(observer));
		t.concatenate(s);
		return drawImage(img, t, observer);
	}

	public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer)
	{
		AffineTransform t = AffineTransform.getTranslateInstance(x, y);
		AffineTransform s = AffineTransform.getScaleInstance(((double)width) / (double)img.getWidth(observer),
			((double)height) / (double)img.getHeight(observer));
		t.concatenate(s);
		return drawImage(img, t, observer);

	}

	/**
	 * Only BufferedImage sources are cut. Corners may come in either order: sx1 = 50 with sx2 = 10
	 * gives x = 10 and width 40. Other image types return false with nothing drawn.
	 */
	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
		ImageObserver observer)
	{
		BufferedImage image = null;
		if (img instanceof BufferedImage)
			image = ((BufferedImage)img).getSubimage(Math.min(sx1, sx2), Math.min(sy1, sy2), Math.abs(sx2 - sx1),
				Math.abs(sy2 - sy1));
		if (image != null)
			return drawImage(image, Math.min(dx1,dx2), Math.min(dy1,dy2), Math.abs(dx2-dx1), Math.abs(dy2-dy1),
				observer);

		return false;
	}

	public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
		java.awt.Color bgcolor, ImageObserver observer)
	{
		return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
	}

	public void drawLine(int x1, int y1, int x2, int y2)
	{
		Line2D line = new Line2D.Double(x1, y1, x2, y2);
		draw(line);
	}
	public void drawOval(int x, int y, int width, int height)
	{
		Ellipse2D oval = new Ellipse2D.Double(x, y, width, height);
		draw(oval);
	}

	/**
	 * Zero points draw nothing. Otherwise the path closes back to the first point and is stroked
	 * through draw.
	 */
	public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints)
	{
		if(nPoints == 0)
			return;

		GeneralPath path = new GeneralPath();
		path.moveTo(xPoints[0],yPoints[0]);

		for(int i=1;i<nPoints; i++)
			path.lineTo(xPoints[i], yPoints[i]);

		path.closePath();
		draw(path);
	}

	/**
	 * Same as drawPolygon but left open, so classifySegments sees it as a path of lines.
	 */
	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints)
	{
		if(nPoints == 0)
			return;

		GeneralPath path = new GeneralPath();
		path.moveTo(xPoints[0],yPoints[0]);

		for(int i=1;i<nPoints; i++)
			path.lineTo(xPoints[i], yPoints[i]);
		draw(path);
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
		Shape round = new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight);
		draw(round);
	}
	/**
	 * Filled arcs are pie slices closed through the centre, while drawArc strokes an open arc.
	 */
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
	{
		Shape arc = new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE);
		fill(arc);
	}
	public void fillOval(int x, int y, int width, int height)
	{
		Shape oval = new Ellipse2D.Float(x, y, width, height);
		fill(oval);
	}
	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints){
	}

	public void fillRect(int x, int y, int width, int height)
	{
		Shape rect = new Rectangle(x, y, width, height);
		fill(rect);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
	{
		Shape round = new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight);
		fill(round);
	}

	/**
	 * Returns a copy in user space, or null when there is no clip.
	 */
	public Shape getClip()
	{
		return clipArea != null ? (Shape) clipArea.clone() : null;
	}

	public Rectangle getClipBounds()
	{
		return (clipArea == null) ? null : clipArea.getBounds();
	}

	public Color getColor()
	{
		return color;
	}
	public Font getFont()
	{
		return font;
	}
	/**
	 * Metrics come from the default Toolkit and do not depend on this object's hints or transform.
	 */
	public FontMetrics getFontMetrics(Font f)
	{
		return Toolkit.getDefaultToolkit().getFontMetrics(f);
	}

	/**
	 * Replaces the clip outright. null removes it, and the next applyClip then resets the sink's
	 * clip.
	 */
	public void setClip(Shape clip)
	{
		clipArea = (clip == null) ? null : new Area(clip);
	}

	public void setClip(int x, int y, int width, int height)
	{
		clipArea = new Area(new Rectangle(x, y, width, height));
	}

	public void setColor(Color c)
	{
		color = c;
	}

	public void setFont(Font f)
	{
		font = f;
	}

	public void setPaintMode(){}
	public void setXORMode(Color c1){
		xorColor = c1;
	}

	/**
	 * Renders the paint into one bitmap tile that covers the transformed shape's bounds, wrapped
	 * as a PaintResult. The tile rectangle is returned through outTileRect so that resolvePaint
	 * can build the mapping transforms.
	 */
	private PaintResult createPaintTile(Paint p, AffineTransform xform, Shape area, Rectangle[] outTileRect) throws EmfException
	{
		Shape transformed = xform != null ? xform.createTransformedShape(area) : area;

		PaintContext pc = null;
		try
		{
			Rectangle tileRect = transformed.getBounds();
			// When the sink lacks feature 1, the tile grows up and to the left by a share of its
			// offset from a whole multiple of its size. Example: x = 25 and width = 10 give 25 %
			// 10 = 5; divided by 25 / 10 + 1 = 3, that rounds to 2, so x becomes 23 and width 12.
			if (!sink.isSupported(1))
			{
				int dx = tileRect.width == 0 ? 0 : Math.round((float)(tileRect.x % tileRect.width) / (tileRect.x / tileRect.width + 1));
				int dy = tileRect.height == 0 ? 0 : Math.round((float)(tileRect.y % tileRect.height) / (tileRect.y / tileRect.height + 1));
				tileRect.x -= dx;
				tileRect.y -= dy;
				tileRect.width += dx;
				tileRect.height += dy;
			}

			outTileRect[0] = tileRect;

			ColorModel colorModel = DirectColorModel.getRGBdefault();
			// The context is offered the default RGB model but may choose its own, so the model is
			// read back before the image is built.
			pc = p.createContext(colorModel, tileRect, area.getBounds2D(), xform == null ? new AffineTransform() : xform,
				renderingHints);
			colorModel = pc.getColorModel();
			Raster raster = pc.getRaster(tileRect.x, tileRect.y, tileRect.width, tileRect.height);
			// The raster is copied into a fresh writable raster at (0, 0) before the context is
			// disposed in finally.
			WritableRaster rs = raster.createCompatibleWritableRaster();
			rs.setDataElements(0, 0, raster);
			BufferedImage tile = new BufferedImage(colorModel, rs, false, null);

			int[] imageTag = new int[1];
			BmpImage image = new BmpImage(tile, false, imageTag);

			return new PaintResult((short)6, (short)0, image);
		}
		finally
		{
			if (pc != null)
				pc.dispose();
		}
	}

	private static boolean computeTileRects(AffineTransform xform, Rectangle[] outRects)
	{
		if (xform == null || xform.isIdentity())
		{
			outRects[0] = new Rectangle(0, 0, 1, 1);
			outRects[1] = new Rectangle(0, 0, 1, 1);
			return true;
		}

		double m00 = xform.getScaleX();
		double m11 = xform.getScaleY();
		double m01 = xform.getScaleX();
		double m10 = xform.getShearY();

		double absSum = Math.abs(m00) + Math.abs(m11) + Math.abs(m01) + Math.abs(m10);

		if ((Math.abs(m01) + Math.abs(m10)) / absSum < 0.0001)
		{
			long scaleX = toRational(m00, 32767);
			long scaleY = toRational(m11, 32767);

			outRects[0] = new Rectangle(0, 0, (int)(scaleX & 0xFFFFFFFF), (int)(scaleY & 0xFFFFFFFF));
			outRects[1] = new Rectangle((int)Math.round(xform.getTranslateX()), (int)Math.round(xform.getTranslateY()),
				(int)(scaleX >> 32), (int)(scaleY >> 32));
			return true;
		}

		return false;
	}

	// returns the fraction packed as <32-bit signed numerator><32-bit denominator>
	public static long toRational(double a, int maxDenom)
	{
		// Scales a to a fraction with a power-of-two denominator and strips common factors of two.
		// Then, while either part exceeds maxDenom, it moves both to nearby multiples of a small
		// prime and divides by that prime. The sign is handled separately.
		int sign = 1;
		if (a < 0)
		{
			a = -a;
			sign = -1;
		}

		long num = 0;
		long den = 1;
		long ratio = Long.MAX_VALUE >> 1;
		// den doubles until it passes 2^62 - 1 or a * den would. For a = 0.5 the loop ends with
		// den = 2^62, and num becomes 2^61.
		while ((den <= ratio) && (a * den <= ratio))
			den = den << 1;

		num = Math.round(a * den);
		// Strips shared factors of 16 and then of 2. 2^61 / 2^62 reduces to 1/2, and a = 0 ends as
		// 0/1.
		while (((num & 0xF) == 0) && ((den & 0xF) == 0))
		{
			num = num >> 4;
			den = den >> 4;
		}

		while (((num & 1) == 0) && ((den & 1) == 0))
		{
			num = num >> 1;
			den = den >> 1;
		}

		// Each pass tries every prime with the four ways of rounding num and den down or up to a
		// multiple of it, and keeps the pair whose quotient is nearest a. Ties keep the pair tried
		// first, and primes are tried from the largest down. Dividing by the chosen prime shrinks
		// both parts until they fit.
		while ((num > maxDenom) || (den > maxDenom))
		{
			double error = Double.MAX_VALUE;
			int errorNum = 0;
			int errorDen = 0;
			int bestMult = 0;
			for (int j = primes.length - 1; j >= 0; j--)
			{
				int mult = primes[j];
				int currErrorNum = (int)(num % mult);
				int currErrorDen = (int)(den % mult);

				double error1 = Math.abs(((double)num - currErrorNum) / (den - currErrorDen) - a);
				if (error1 < error)
				{
					error = error1;
					errorNum = -currErrorNum;
					errorDen = -currErrorDen;
					bestMult = mult;
				}

				double error2 = Math.abs(((double)num + mult - currErrorNum) / (den - currErrorDen) - a);
				if (error2 < error)
				{
					error = error2;
					errorNum = mult - currErrorNum;
					errorDen = -currErrorDen;
					bestMult = mult;
				}

				double error3 = Math.abs(((double)num - currErrorNum) / (den + mult - currErrorDen) - a);
				if (error3 < error)
				{
					error = error3;
					errorNum = -currErrorNum;
					errorDen = mult - currErrorDen;
					bestMult = mult;
				}

				double error4 = Math.abs(((double)num + mult - currErrorNum) / (den + mult - currErrorDen) - a);
				if (error4 < error)
				{
					error = error4;
					errorNum = mult - currErrorNum;
					errorDen = mult - currErrorDen;
					bestMult = mult;
				}
			}

			num = (num + errorNum) / bestMult;
			den = (den + errorDen) / bestMult;
		}

		// Packs the signed numerator into the high 32 bits and the denominator into the low 32;
		// 0.5 becomes 1 << 32 | 2.
		return (num * sign) << 32 & 0xFFFFFFFF00000000L | (int)den;
	}

	/**
	 * Candidate divisors for the reduction loop in toRational, walked from 97 down.
	 */
	private static final int[] primes = {
		2,
		3,
		5,
		7,
		11,
		13,
		17,
		19,
		23,
		29,
		31,
		37,
		41,
		43,
		47,
		53,
		59,
		61,
		67,
		71,
		73,
		79,
		83,
		89,
		97};

	/**
	 * Kinds produced by classifySegments and merged by classifyShape; a shape with no segments
	 * stays KIND_NONE.
	 */
	private static final int KIND_NONE = 0;
	private static final int KIND_RECT = 1; // closed horizontal/vertical sub-path with fewer than six points
	private static final int KIND_POLYGON = 2; // closed horizontal/vertical sub-paths
	private static final int KIND_PATH = 3; // open sub-path of straight lines
	private static final int KIND_POLYLINE = 4; // several open sub-paths
	private static final int KIND_COMPLEX = 5; // closed sub-path with slanted lines
	private static final int KIND_MULTI_POLYLINE = 6; // several closed sub-paths
	private static final int KIND_OTHER = 7; // curves or mixed sub-paths

	// classifies the next sub-path and leaves the iterator at the start of the following one
	private static int classifySegments(PathIterator iter)
	{
		// numPts counts segments, minus lines of zero length, so a repeated point does not push an
		// outline past the rectangle limit.
		int numPts = 0;
		boolean closed = false;
		float[] coords = new float[6];

		int type = 0;
		boolean hasLines = false; // a line that is neither horizontal nor vertical
		boolean hasCurves = false;

		float cx = 0.f;
		float cy = 0.f;
		float mx = 0.f;
		float my = 0.f;

		// The label lets a second move leave the loop without calling next, which keeps that move
		// for the following call.
		_do:
		while (!iter.isDone())
		{
			type = iter.currentSegment(coords);
			numPts++;

			switch (type)
			{
				case PathIterator.SEG_MOVETO:
					if (numPts > 1) // a further starting point begins the next sub-path
						break _do;
					mx = cx = coords[0];
					my = cy = coords[1];
					break;
				// A close is treated as a line back to the sub-path's start by falling through
				// into the line case.
				case PathIterator.SEG_CLOSE:
					coords[0] = mx;
					coords[1] = my;
				case PathIterator.SEG_LINETO:
					// A line that changes both x and y marks the sub-path as slanted; a line that
					// changes neither is not counted.
					if (cx != coords[0] && cy != coords[1])
						hasLines = true;
					else if (cx == coords[0] && cy == coords[1])
						numPts--;
					cx = coords[0];
					cy = coords[1];
					break;
				case PathIterator.SEG_QUADTO:
					hasCurves = true;
					cx = coords[2];
					cy = coords[3];
					break;
				case PathIterator.SEG_CUBICTO:
					hasCurves = true;
					cx = coords[4];
					cy = coords[5];
					break;
			}

			iter.next();
		}

		// Judged from the type of the last segment read, which is the following move when one
		// ended the loop.
		closed = type == PathIterator.SEG_CLOSE;

		if (hasCurves)
			return KIND_OTHER;

		if (hasLines)
			return closed ? KIND_COMPLEX : KIND_PATH;

		if (!closed)
			return KIND_PATH;

		// Example: a move, four axis-aligned lines ending at the start, and a close. The close
		// repeats the current point and is not counted, leaving 5 points, so KIND_RECT; a sixth
		// corner gives KIND_POLYGON.
		if (numPts < 6)
			return KIND_RECT;

		return KIND_POLYGON;
	}

	/**
	 * Merges each sub-path's kind into the result so far. Order matters: a curve, or a kind that
	 * cannot join the result so far, returns KIND_OTHER at once without reading the rest.
	 */
	private static int classifyShape(Shape s)
	{
		int result = KIND_NONE;

		for (PathIterator iter = s.getPathIterator(null); !iter.isDone();)
		{
			int current = classifySegments(iter);
			switch (current)
			{
				case KIND_RECT:
				case KIND_POLYGON:
					if (result == KIND_NONE)
						result = current;
					else if (result == KIND_RECT || result == KIND_POLYGON)
						result = KIND_POLYGON;
					else if (result == KIND_PATH)
						return KIND_OTHER;
					else
						result = KIND_MULTI_POLYLINE;
					break;
				case KIND_PATH:
					if (result == KIND_NONE)
						result = current;
					else if (result == KIND_PATH || result == KIND_POLYLINE)
						result = KIND_POLYLINE;
					else
						return KIND_OTHER;
					break;
				case KIND_COMPLEX:
					if (result == KIND_NONE)
						result = KIND_COMPLEX;
					else if (result == KIND_COMPLEX || result == KIND_MULTI_POLYLINE)
						result = KIND_MULTI_POLYLINE;
					else
						return KIND_OTHER;
					break;
				case KIND_OTHER:
					return KIND_OTHER;
			}
		}

		return result;
	}

	private static Rectangle boundsOf(Shape s)
	{
		return s.getBounds();
	}

	/**
	 * Approximates a straight-edged area with rectangles. The distinct x and y coordinates, sorted
	 * by the TreeSets, form a grid; each band between consecutive ys is scanned, and neighbouring
	 * cells whose centres lie inside the shape are joined into one rectangle.
	 */
	private static RegionShape toRegion(Shape s)
	{
		ArrayList rectList = new ArrayList();
		TreeSet xs = new TreeSet();
		TreeSet ys = new TreeSet();

		// collect all coordinates as points

		for (PathIterator iter = s.getPathIterator(null); !iter.isDone();)
		{
			float[] coords = new float[6];

			switch (iter.currentSegment(coords))
			{
				case PathIterator.SEG_MOVETO:
				case PathIterator.SEG_LINETO:
					xs.add(new Float(coords[0]));
					ys.add(new Float(coords[1]));
					break;
				case PathIterator.SEG_CUBICTO:
				case PathIterator.SEG_QUADTO:
					// Curves have no grid, so they raise an AssertionError. Callers pass only
					// kinds that classifySegments found free of curves.
					throw new AssertionError("Can't convert curves to GDI region.");
			}

			iter.next();
		}

		// make rectangles
		Iterator xi = xs.iterator();
		Iterator yi = ys.iterator();
		// With no coordinates, the region is a single empty rectangle at the origin.
		if (!xi.hasNext() || !yi.hasNext())
		{
			return new RegionShape(new Rectangle(0, 0, 0, 0));
		}

		float ly = (Float)yi.next();

		while (yi.hasNext())
		{
			float y = (Float)yi.next();

			int ry = Math.round(ly);
			int h = Math.round(y) - ry;

			// a band of zero height is merged into the next one
			if (h == 0)
				continue;

			// try to find consequent trapezoids
			Iterator xi2 = xs.iterator();
			float lx, x = (Float)xi2.next();
			float tx = Float.NaN;
			// hx and hy are cell centres in unrounded coordinates, while the rectangles are
			// rounded. Example: a 0..10 by 0..5 rectangle has one band, whose one cell centre (5,
			// 2.5) is inside, giving (0, 0, 10, 5).
			float hy = (ly + y) / 2;

			while (xi2.hasNext())
			{
				lx = x;
				x = (Float)xi2.next();

				float hx = (lx + x) / 2;

				// Leaving the shape ends the open run at lx. tx holds the run's start, or NaN when
				// no run is open.
				if (!s.contains(hx, hy))
				{
					if (!Float.isNaN(tx))
					{
						int rx = Math.round(tx);
						int w = Math.round(lx) - rx;
						rectList.add(new Rectangle(rx, ry, w, Math.round(y) - ry));
						tx = Float.NaN;
					}
				}
				else // rectangle internal
				{
					if (Float.isNaN(tx))
						tx = lx;
				}
			}

			if (!Float.isNaN(tx)) // close last trapezoid
			{
				int rx = Math.round(tx);
				int w = Math.round(x) - rx;
				rectList.add(new Rectangle(rx, ry, w, Math.round(y) - ry));
				tx = Float.NaN;
			}

			ly = y;
		}

		RegionShape rs = new RegionShape((Rectangle[]) rectList.toArray(new Rectangle[rectList.size()]));
		return rs;
	}

	private void emitRegion(RegionShape rgn)
	{
		sink.setClipRegion(rgn);
	}

	private void fillPath(Shape s)
	{
		emitPath(s);
		sink.clipCurrentPath();
	}

	/**
	 * Sends the fill mode only when it differs from the last one sent: non-zero winding maps to 2
	 * and even-odd to 1. The whole shape then goes to the sink as a path.
	 */
	private void emitPath(Shape s)
	{
		int newWindingRule = s.getPathIterator(null).getWindingRule() == PathIterator.WIND_NON_ZERO ? 2 : 1;

		if (newWindingRule != windingRule)
		{
			sink.setPolyFillMode(newWindingRule);
			windingRule = newWindingRule;
		}
		sink.writePath(s);
	}


	/**
	 * Puts every move and line point into one list, rounded to integers. A close adds nothing, so
	 * several sub-paths run together into one polygon.
	 */
	private Point[] toPolygon(Shape s)
	{
		ArrayList plist = new ArrayList();
		float[] coords = new float[6];
		for (PathIterator iter = s.getPathIterator(null); !iter.isDone();)
		{
			switch (iter.currentSegment(coords))
			{
				case PathIterator.SEG_MOVETO:
				case PathIterator.SEG_LINETO:
					plist.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
					break;
				case PathIterator.SEG_CLOSE:
					break;
				default:
					throw new AssertionError("Trying to convert inapropriate shape to a polygon");
			}

			iter.next();
		}

		return (Point[]) (Point[]) plist.toArray(new Point[plist.size()]);
	}

	/**
	 * Starts a new point list at each close, giving one polygon per closed sub-path.
	 */
	private Point[][] toPolypolygon(Shape s)
	{
		ArrayList polylist = new ArrayList();

		ArrayList plist = new ArrayList();
		float[] coords = new float[6];
		for (PathIterator iter = s.getPathIterator(null); !iter.isDone();)
		{
			switch (iter.currentSegment(coords))
			{
				case PathIterator.SEG_MOVETO:
				case PathIterator.SEG_LINETO:
					plist.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
					break;
				case PathIterator.SEG_CLOSE:
					polylist.add((Point[]) (Point[]) plist.toArray(new Point[plist.size()]));
					plist.clear();
					break;
				default:
					throw new AssertionError("Trying to convert inapropriate shape to a polygon");
			}

			iter.next();
		}

		return (Point[][]) (Point[][]) polylist.toArray(new Point[polylist.size()][]);
	}

	/**
	 * A close appends a copy of the list's first point, which is the start of the whole shape.
	 */
	private Point[] toPolyline(Shape s)
	{
		ArrayList plist = new ArrayList();
		float[] coords = new float[6];
		float xz = 0, yz = 0;
		for (PathIterator iter = s.getPathIterator(null); !iter.isDone();)
		{
			switch (iter.currentSegment(coords))
			{
				case PathIterator.SEG_MOVETO:
				case PathIterator.SEG_LINETO:
					plist.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
					break;
				case PathIterator.SEG_CLOSE:
					plist.add(((Point)plist.get(0)).clone());
					break;
				default:
					throw new AssertionError("Trying to convert inapropriate shape to a polyline");
			}

			iter.next();
		}

		return (Point[]) (Point[]) plist.toArray(new Point[plist.size()]);
	}

	/**
	 * A move flushes the current list and falls through to add its own point, so each sub-path
	 * becomes one polyline. A close repeats that sub-path's first point.
	 */
	private Point[][] toPolypolyline(Shape s)
	{
		ArrayList polylist = new ArrayList();
		ArrayList plist = new ArrayList();
		float[] coords = new float[6];
		for (PathIterator iter = s.getPathIterator(null); !iter.isDone();)
		{
			switch (iter.currentSegment(coords))
			{
				case PathIterator.SEG_MOVETO:
					if(plist.size() != 0)
					{
						polylist.add(plist.toArray(new Point[plist.size()]));
						plist.clear();
					}
				case PathIterator.SEG_LINETO:
					plist.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
					break;
				case PathIterator.SEG_CLOSE:
					plist.add(((Point)plist.get(0)).clone());
					break;
				default:
					throw new AssertionError("Trying to convert inapropriate shape to a polypolyline");
			}
			iter.next();
		}

		if(plist.size() != 0)
			polylist.add(plist.toArray(new Point[plist.size()]));
		return (Point[][]) (Point[][]) polylist.toArray(new Point[polylist.size()][]);
	}

	/**
	 * Turns the paint into something the sink can create. That is a LineSettings with colour,
	 * style and hatch for paints a provider describes compactly, a PaintResult holding a bitmap
	 * tile otherwise, or grey LineSettings when the tile fails. A non-null outTransform receives
	 * the shape mapping in slot 0 and the drawing world transform in slot 1.
	 */
	private Object resolvePaint(Paint paint, Shape area, AffineTransform[] outTransform)
	{
		PaintInfo paintInfo = findPaintInfo(paint);

		// Only paint info of kind 0 is handled here; any other kind, or none, goes straight to
		// generic tile rendering below.
		if (paintInfo != null && paintInfo.kind != 1 && paintInfo.kind == 0)
		{ // special case. compact form of paint stored
			if (paintInfo.style != 5)
			{
				LineSettings ls = new LineSettings();
				ls.color = paintInfo.color;
				ls.style = paintInfo.style;
				ls.hatch = paintInfo.hatch != null ? paintInfo.hatch.getValue() : 0;
				return ls;
			}

			// buffered image tile is provided
			try
			{
				int[] imageTag = new int[1];
				Rectangle tileSize = new Rectangle(0, 0, paintInfo.image.getWidth(), paintInfo.image.getHeight());
				// The provider's image is used directly only when its size equals the tile bounds
				// and the sink supports feature 1. Otherwise, or on an EmfException, the paint is
				// rendered through createPaintTile.
				if (paintInfo.tileBounds.width == tileSize.width && paintInfo.tileBounds.height == tileSize.height &&
					sink.isSupported(1))
				{
					if (outTransform != null)
					{
						// Slot 1 is built from the tile size to the tile bounds and then followed
						// by the user transform; slot 0 is built with the two rectangles swapped.
						outTransform[1] = RectMapping.createTransform(tileSize, paintInfo.tileBounds);
						if (transform != null)
							outTransform[1].preConcatenate(transform);
						outTransform[0] = RectMapping.createTransform(paintInfo.tileBounds, tileSize);
					}
					BmpImage image = new BmpImage(paintInfo.image, false, imageTag);
					return new PaintResult((short)6, (short)0, image);
				}
			}
			catch (EmfException e)
			{
				// defer to generic processing
			}
		}

		try
		{
			Rectangle[] pRect = new Rectangle[1];
			// Here the tile is rendered under the user transform. Slot 0 therefore applies the
			// user transform first and then the mapping built from pRect[0] and the tile size.
			PaintResult result = createPaintTile(paint, transform, area, pRect);
			if (outTransform != null)
			{
				Rectangle tileSize = new Rectangle(0, 0, result.bitmap.image.getWidth(), result.bitmap.image.getHeight());
				outTransform[1] = RectMapping.createTransform(tileSize, pRect[0]);
				outTransform[0] = RectMapping.createTransform(pRect[0], tileSize);
				if (transform != null)
					outTransform[0].concatenate(transform);
			}
			return result;
		}
		catch (EmfException e)
		{
			// On EmfException, drawing still goes ahead, in grey.
			return new LineSettings(Color.GRAY);
		}
	}

	/**
	 * Returns null unless a provider describes the stroke as a dash pattern. The style carries
	 * that pattern's flags with bit 0x10000 added.
	 */
	private StyleKey makePenStyle(Stroke stroke, LineSettings lp)
	{
		DashPattern dp = findStrokeInfo(stroke);
		if(dp != null)
		{
			StyleKey style = new StyleKey();
			style.config = lp;
			style.style = dp.dashFlags | 0x10000;
			style.mode = dp.lineMode;
			style.values = dp.dashArray;
			return style;
		}
		return null;
	}

	/**
	 * Selects only when the id differs from the last paint id, which saves a repeated select.
	 */
	private void setPaintId(int id)
	{
		if (lastPaintId != id)
		{
			lastPaintId = id;
			sink.selectObject(id);
		}
	}

	private void releaseState(int id)
	{
		sink.deleteObject(id);
	}

	private void applyPaintState(Shape shape)
	{
		Object contents = resolvePaint(paint, shape, null);

		if (contents != null)
		{
			int id = sink.createObject(contents);
			if (lastPaintId != id)
			{
				lastFillId = id;
				sink.selectObject(id);
			}
		}
	}

	private void applyFillState(Shape shape)
	{
		Object contents = resolvePaint(paint, shape, null);

		if (contents != null)
		{
			int id = sink.createObject(contents);
			if (lastPaintId != id)
			{
				sink.deleteObject(id);
			}
		}
	}

	private void resetPaint()
	{
		if (lastPaintId == -1)
			return;

		lastPaintId = -1;

		int noPaint = sink.createObject(LineSettings.NONE);
		sink.selectObject(noPaint);
	}

	private void setFillId(int id)
	{
		if (lastFillId == id)
			return;

		lastFillId = id;
		sink.selectObject(id);
	}

	private void releaseFill(int id)
	{
		sink.deleteObject(id);
	}

	/**
	 * When a transform is in force, returns the sink to no world transform and re-sends the clip
	 * in untransformed form. The composite mode is re-sent in either case.
	 */
	private void resetTransform()
	{
		if (transformState != 0)
		{
			sink.setWorldTransform(null);
			transformState = 0;
			markClipDirty();
			applyClip(null);
		}

		if (compositeState != noClipId && compositeState >= 0)
			sink.setCompositeMode(compositeState);
	}

	/**
	 * Same caching as setPaintId, applied to fonts.
	 */
	private void setFontId(int id)
	{
		if (lastFontId != id)
		{
			sink.selectObject(id);
			lastFontId = id;
		}
	}

	private void releaseFont(int id)
	{
		sink.deleteObject(id);
	}

	private int selectFontId()
	{
		int id = sink.createObject(new FontPaint(font));
		setFontId(id);
		return id;
	}


	private void applyTransformState()
	{
		// Example: after applyTransformClip has left transformState at -1, the user transform is
		// sent again here, even when it is null.
		boolean newTransform = transform != null && !transform.isIdentity();

		// The user transform is sent unless none was sent and none exists now. A clip already
		// set is then marked stale, since it was written under the old transform.
		if (transformState != 0 || newTransform)
		{
			sink.setWorldTransform(transform);
			transformState = newTransform ? 1 : 0;
			if (clipState > 0)
				clipState = -1;
		}

		// On every call, the clip is re-sent under the user transform, followed by the composite
		// mode.
		applyClip(transform);

		if (compositeState != noClipId && compositeState >= 0)
			sink.setCompositeMode(compositeState);
	}

	private void applyClip(AffineTransform transform)
	{
		boolean transformed = transform != null && !transform.isIdentity();

		// Work is done unless no clip was sent and none exists now.
		if (clipState != 0 || clipArea != null)
		{
			if (clipArea == null)
			{
				sink.resetClip();
				clipState = 0;
			}
			else
			{
				// Axis-aligned clips are classified after transforming and sent as a region in the
				// transformed coordinates; other clips go out as the untransformed path.
				Shape result = transformed ? transform.createTransformedShape(clipArea) : clipArea;
				int classifiedType = classifyShape(result);
				clipState = 1;

				if (classifiedType == KIND_RECT || classifiedType == KIND_POLYGON)
					sink.setClipRegion(toRegion(result));
				else
				{
					emitPath(clipArea); // lets transform path by SetWorldTransform
					sink.clipCurrentPath();
				}
			}
		}
	}

	/**
	 * Used with the tile transform from resolvePaint. transformState -1 records that the sink no
	 * longer holds the user transform, so the next applyTransformState sends it again.
	 */
	private void applyTransformClip(AffineTransform transform)
	{
		sink.setWorldTransform(transform);
		transformState = transform != null && !transform.isIdentity() ? -1 : 0;
		markClipDirty();
		applyClip(transform);

		if (compositeState != noClipId && compositeState >= 0)
			sink.setCompositeMode(compositeState);
	}

	/**
	 * Sets the world transform for an image: the user transform followed by xform when both are
	 * non-trivial, otherwise whichever is set. Only the user-transform-alone case records state 1;
	 * the other non-identity cases record -1, so the next primitive re-sends the user transform.
	 */
	private void applyCombinedTransform(AffineTransform xform)
	{
		if (transform != null && !transform.isIdentity())
		{
			if (xform != null && !xform.isIdentity())
			{
				AffineTransform t = (AffineTransform) transform.clone();
				t.concatenate(xform);
				sink.setWorldTransform(t);
				transformState = t != null && !t.isIdentity() ? -1 : 0;
				markClipDirty();
				applyClip(t);
			}
			else
			{
				sink.setWorldTransform(transform);
				transformState = transform != null && !transform.isIdentity() ? 1 : 0;
				markClipDirty();
				applyClip(transform);
			}
		}
		else
		{
			sink.setWorldTransform(xform);
			transformState = xform != null && !xform.isIdentity() ? -1 : 0;
			markClipDirty();
			applyClip(xform);
		}

		if (compositeState != noClipId && compositeState >= 0)
			sink.setCompositeMode(compositeState);
	}

	/**
	 * Turns a sent clip into a stale one. With no clip sent (0), or one already stale, nothing
	 * changes.
	 */
	private void markClipDirty()
	{
		if (clipState > 0)
			clipState = -1;
	}

	private void markStateDirty()
	{
		if (transformState > 0)
			transformState = -1;

		if (clipState > 0)
			clipState = -1;
	}

	private void strokeWithPen(Shape shape)
	{
		Object contents = resolvePaint(paint, shape, null);
		LineSettings lp;
		if (contents != null && contents instanceof LineSettings)
			lp = (LineSettings) contents;
		else
			lp = new LineSettings(Color.BLACK);

		StyleKey styleKey = makePenStyle(stroke, lp);
		if (styleKey != null)
		{
			int id = sink.createObject(styleKey);
			if (lastFillId != id)
			{
				lastFillId = id;
				sink.selectObject(id);
			}
		}
	}

	private void emitStroke(Shape shape)
	{
		Object contents = resolvePaint(paint, shape, null);
		LineSettings lp;
		if (contents != null && contents instanceof LineSettings)
			lp = (LineSettings) contents;
		else
			lp = new LineSettings(Color.BLACK);

		StyleKey styleKey = makePenStyle(stroke, lp);
		if (styleKey != null)
		{
			int id = sink.createObject(styleKey);
			sink.deleteObject(id);
		}
	}

	/**
	 * Selects the object made from StyleKey.DEFAULT once and records -1, so later calls do nothing
	 * until another id is selected. The object is not deleted here.
	 */
	private void resetFill()
	{
		if (lastFillId == -1)
			return;

		lastFillId = -1;

		int noBrush = sink.createObject(StyleKey.DEFAULT);
		sink.selectObject(noBrush);
	}

	private void releaseFillMode()
	{
		int noBrush = sink.createObject(StyleKey.DEFAULT);
		sink.deleteObject(noBrush);
	}

	/**
	 * Asks each provider in order and returns the first answer, or null when none knows the paint.
	 */
	private PaintInfo findPaintInfo(Paint paint)
	{
		PaintInfo paintInfo = null;

		for (int i = 0; i < providers.length; i++)
		{
			paintInfo = providers[i].getPaintInfo(paint);
			if (paintInfo != null)
				return paintInfo;
		}

		return paintInfo;
	}

	/**
	 * Same first-answer lookup for strokes; makePenStyle treats null as no dash pattern.
	 */
	private DashPattern findStrokeInfo(Stroke stroke)
	{
		DashPattern dashPattern = null;
		for (int i = 0; i < providers.length; i++)
		{
			dashPattern = providers[i].getDashPattern(stroke);
			if (dashPattern != null)
				return dashPattern;
		}
		return dashPattern;
	}

	/**
	 * Same lookup for composites; setComposite falls back to CompositeInfo.DEFAULT when this
	 * returns null.
	 */
	private CompositeInfo findCompositeInfo(Composite cmp)
	{
		CompositeInfo compositeInfo = null;
		for (int i = 0; i < providers.length; i++)
		{
			compositeInfo = providers[i].getCompositeInfo(cmp);
			if (compositeInfo != null)
				return compositeInfo;
		}

		return compositeInfo;
	}
}
