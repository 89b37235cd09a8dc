/*
 * Abstract drawing base that owns a Graphics2 over a bitmap, keeps an editable current path with a
 * save/restore stack, and turns shape helpers into calls to the abstract drawPath. Path edits
 * (moveTo, lineTo, arcTo, transformPath) take the current path, change it and store it back
 * through setCurrentPath, which hands each new path to the subclass via applyPath. measureText
 * sums per-character widths under a shared lock. getTransform caches a unit direction used to
 * offset shadow strokes. dispose releases the graphics and releases the bitmap only when the
 * renderer created it.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.Collections.Hashtable;

abstract class GraphicsRenderer2 implements
		com.aspose.slides.p6a2feef8.convert.DeepCloneable2

{
	private RenderState paint;

	public RenderState getPaint() {
		return this.paint;
	}

	public void setPaint(RenderState value) {
		this.paint = value;
	}

	/**
	 * Null until the first setCurrentPath or pushPath, so path edits before then fail because
	 * getCurrentPath returns null; after that setCurrentPath keeps it non-null.
	 */
	private com.aspose.slides.drawing.color.Matrix currentPath;

	public com.aspose.slides.drawing.color.Matrix getCurrentPath() {
		// Returns the result of copy() rather than the field itself, or null while no path has
		// been set.
		return this.currentPath != null ? this.currentPath.copy() : null;
	}

	public void setCurrentPath(com.aspose.slides.drawing.color.Matrix value) {
		// A null argument becomes a new empty Matrix, so applyPath never receives null.
		if (value == null) {
			value = new com.aspose.slides.drawing.color.Matrix();
		}

		this.currentPath = value;
		this.applyPath(value);
	}

	protected Stack<com.aspose.slides.drawing.color.Matrix> pathStack = new Stack<com.aspose.slides.drawing.color.Matrix>(3);


	public void pushPath(com.aspose.slides.drawing.color.Matrix path) {
		// Pushes the field itself, which is null on a fresh renderer; popping that entry later
		// returns null while the current path becomes a new empty Matrix.
		pathStack.push(currentPath);
		setCurrentPath(path);
	}
	
	public com.aspose.slides.drawing.color.Matrix popPath() {
		com.aspose.slides.drawing.color.Matrix p = pathStack.pop();
		// Restoring goes through setCurrentPath, so applyPath sees the restored path.
		setCurrentPath(p);
		return p;
	}


	protected GraphicsRenderer2(com.aspose.slides.internal.system.drawing.Bitmap canvas)
	{
		// A zero offset marks the getTransform cache as not yet computed.
		offset = new com.aspose.slides.internal.system.drawing.PointF(0f, 0f);
		this.renderSettings = new com.aspose.slides.internal.system.drawing.StringFormat(com.aspose.slides.internal.system.drawing.StringFormat.createGenericTypographic());
		// Sets an extra bit in the format's language value with a bitwise OR and keeps the
		// existing bits.
		renderSettings.setLanguage((int)(renderSettings.getLanguage() | 2048));
		// A caller's bitmap is borrowed and left for the caller to dispose. Without one, a 32 by
		// 32 bitmap is created and owned, and releaseResources disposes it.
		if (canvas != null)
		{
			this.canvas = canvas;
			this.ownsCanvas = false;
		}
		else
		{
			this.canvas = new com.aspose.slides.internal.system.drawing.Bitmap(32, 32);
			this.ownsCanvas = true;
		}
		new com.aspose.slides.internal.system.drawing.SizeF(this.canvas.getHorizontalResolution(), this.canvas.getVerticalResolution());
		// The resolution is forced to 96 by 96 on either bitmap, including one passed in by the
		// caller, before the Graphics2 is created from it.
		this.canvas.setResolution(96f, 96f);
		graphics = com.aspose.slides.internal.system.drawing.Graphics2.fromBitmap(this.canvas);
		graphics.setSmoothingMode((int)4);
		graphics.setInterpolationMode((int)4);
		graphics.setCompositingMode((int)4);
	}

	protected abstract com.aspose.slides.drawing.color.Matrix createPath();

	/**
	 * Called by setCurrentPath with every new current path, so it runs after each edit, push and
	 * pop.
	 */
	protected abstract void applyPath(com.aspose.slides.drawing.color.Matrix path);
	
	public abstract float getWidth();

	public abstract float getHeight();

	public abstract int getAdjustmentCount();

	public abstract int getPathCount();

	public abstract void drawPath(
			com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path, LineStyle lineStyle, FillConverter fillFormat);

	public abstract void drawText(com.aspose.slides.internal.system.drawing.AbstractRasterImage source, int m, int n);

	public abstract void drawString(String text, com.aspose.slides.internal.system.drawing.RectangleF rect, PortionFormatSnapshot style);

	public abstract void drawImage(IPPImage image, com.aspose.slides.internal.system.drawing.RectangleF destRect, com.aspose.slides.internal.system.drawing.RectangleF srcRect, ImageAttributes attrs);

	public void moveTo(float x, float y) {
		this.moveTo(x, y, 0);
	}

	public void moveTo(float x, float y, int pathId) {
		// Each edit takes the value from getCurrentPath, changes it and stores it back, so every
		// step triggers applyPath; the overloads without pathId use path 0.
		com.aspose.slides.drawing.color.Matrix p = this.getCurrentPath();
		p.moveTo(x, y, pathId);
		this.setCurrentPath(p);
	}

	public void lineTo(float x, float y) {
		this.lineTo(x, y, 0);
	}

	public void lineTo(float x, float y, int pathId) {
		com.aspose.slides.drawing.color.Matrix p = getCurrentPath();
		p.lineTo(x, y, pathId);
		setCurrentPath(p);
	}

	public void transformPath(float xscale, float yscale) {
		this.transformPath(xscale, yscale, 0);
	}

	public void transformPath(float xscale, float yscale, int pathId) {
		com.aspose.slides.drawing.color.Matrix p = getCurrentPath();
		// The Matrix returned by PathMath.transformMatrix becomes the new current path.
		setCurrentPath(com.aspose.slides.binary.PathMath.transformMatrix(p, xscale, yscale, pathId));
	}

	public void arcTo(float angle)
	{
		this.arcTo(angle, 0);
	}

	public void arcTo(float angle, int pathId)
	{
		com.aspose.slides.drawing.color.Matrix p = getCurrentPath();
		p.arcTo(angle, pathId);
		setCurrentPath(p);
	}

	/**
	 * Cache for getTransform; any value with |x| + |y| below 1e-05 counts as not computed.
	 */
	private com.aspose.slides.internal.system.drawing.PointF offset = new com.aspose.slides.internal.system.drawing.PointF();

	protected com.aspose.slides.internal.system.drawing.StringFormat renderSettings;

	protected com.aspose.slides.internal.system.drawing.Bitmap canvas;

	protected com.aspose.slides.internal.system.drawing.Graphics2 graphics;

	protected boolean ownsCanvas;

	/**
	 * Clears the getTransform cache, so the next call recomputes it from createPath.
	 */
	protected void resetOffset() {
		offset.setX(0.0f);
		offset.setY(0.0f);
	}

	public com.aspose.slides.internal.system.drawing.SizeF measureText(String text, com.aspose.slides.internal.system.drawing.PointF pt, PortionFormatSnapshot font)
    {
        // Strip a surrounding LEFT-TO-RIGHT OVERRIDE / POP DIRECTIONAL FORMATTING pair
        if (text.length() > 2 && text.charAt(0) == '\u202d' && text.charAt(text.length() - 1) == '\u202c')
        {
            text = com.aspose.slides.p6a2feef8.convert.StringHelper.substring(text, 1, text.length() - 2);
        }
        FontData dfont = font.createTextPortion();
		com.aspose.slides.internal.system.drawing.SizeF measure = new com.aspose.slides.internal.system.drawing.SizeF(0f, 0f);

		// The lock is a shared sync root, so renderers sharing that root measure one at a time.
		synchronized (com.aspose.slides.binary.SyncRoots.syncRoot())
        {
            // Measuring is retried up to three times before the failure is rethrown
            int numAtt = 0;
            do
            {
                try
                {
                    com.aspose.slides.binaryio.TextMeasurer tmeasurer = new com.aspose.slides.binaryio.TextMeasurer(graphics, renderSettings);
                    // Both dimensions are reset on each attempt, so widths summed before a
                    // ParseException are not counted twice.
                    measure.setWidth(0f);
                    measure.setHeight(0f);
					try
					{
						// Empty text skips this loop and yields 0 by 0, and the spacing adjustment
						// below is skipped too.
						for (int i = 0; i < text.length(); i++)
						{
                            com.aspose.slides.internal.system.drawing.SizeF tmeasure = tmeasurer.measure(com.aspose.slides.p6a2feef8.convert.StringHelper.repeatChar(text.charAt(i), 1), dfont.getFontFace()).copy();
							// Each character's width is rounded to the nearest 1/8 before summing,
							// so 7.3 becomes round(58.4) = 58 and 58 / 8 = 7.25; the height kept
							// is the largest single-character height.
							measure.setWidth(measure.getWidth() + (com.aspose.slides.p6a2feef8.convert.MathHelper.roundToInt(tmeasure.getWidth() * 8f) / 8f));
							if (tmeasure.getHeight() > measure.getHeight())
							{
								measure.setHeight(tmeasure.getHeight());
							}
						}
					}
                    finally { if( tmeasurer != null) tmeasurer.dispose(); }
                }
                catch (com.aspose.slides.p6a2feef8.convert.ParseException ex)
                {
                    numAtt++;
                    if (numAtt == 3)
                    {
                        throw ex;
                    }
                    continue;
                }
                break;
            }
            while (true);
        }

        if (text.length() > 0)
        {
            // The adjustment runs when the spacing magnitude exceeds 0.005 or the baseline is not
            // NaN.
            if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(font.getSpacing()) > 0.005 || !com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(font.getBaseLine()))
            {
                int iSpaces = 0;
                for (int i = 0; i < text.length(); i++)
                {
                    // iSpaces counts the characters for which isSpaceChar is false.
                    if (!com.aspose.slides.binary.CharHelper.isSpaceChar(text.charAt(i)))
                    {
                        iSpaces++;
                    }
                }
                // A non-NaN baseline replaces the measured width with baseline * iSpaces, and
                // spacing is then added per counted character. For two counted characters,
                // baseline 10 and spacing 1.5, width = 20 + 3 = 23; with a NaN baseline it is the
                // measured width plus 3.
                if (!com.aspose.slides.p6a2feef8.convert.FloatUtil.isNaN(font.getBaseLine())) measure.setWidth(font.getBaseLine() * iSpaces);
				measure.setWidth(measure.getWidth() + iSpaces * font.getSpacing());
            }
        }
        return measure;
    }

	/**
	 * The document, group and hyperlink hooks do nothing in this base class; subclasses may
	 * override them.
	 */
	public void setHyperlink(IHyperlink link) {
	}

	public void beginDocument() {
	}

	public void clearHyperlink(IHyperlink link) {
	}

	public void endDocument() {
	}

	public void beginGroup() {
	}

	public void endGroup() {
	}

	/**
	 * Returns null here, so callers must handle a missing table.
	 */
	public Hashtable getAttributes() {
		return null;
	}


	public void drawImageAt(IPPImage image, com.aspose.slides.internal.system.drawing.RectangleF destRect, ImageAttributes attrs)
	{
		// The source rectangle spans the image's own X, Y, width and height, so the whole image is
		// mapped into destRect.
		com.aspose.slides.internal.system.drawing.RectangleF srcRect = new com.aspose.slides.internal.system.drawing.RectangleF(image.getX(), image.getY(), image.getWidth(), image.getHeight());
		this.drawImage(image, destRect.copy(), srcRect, attrs);
	}

	
	@Override
	public void dispose()
	{
		// releaseResources(true) disposes the Graphics2 and an owned canvas, and the renderer is
		// then unregistered from GcHelper.
		this.releaseResources(true);
		com.aspose.slides.internal.convert.GcHelper.unregister(this);
	}

	private boolean disposed;

	protected void releaseResources(boolean disposing) {
		// Once the disposed flag is set, later calls release nothing more; with disposing false,
		// only the flag is set.
		if (!this.disposed) {
			if (disposing) {
				graphics.dispose();
				// A caller-supplied canvas is left alive for its owner.
				if (this.ownsCanvas) {
					canvas.dispose();
				}
			}
			disposed = true;
		}
	}

	protected void drawShadowPath(com.aspose.slides.internal.system.drawing.RectangleF rect, float thickness, PortionFormatSnapshot style, boolean offset)
	{
		// In this method, offset is the boolean parameter and hides the cached field; the cached
		// direction is reached through getTransform.
		float y = rect.getY();
		float x = rect.getX();
		if (offset)
		{
			com.aspose.slides.internal.system.drawing.PointF pt = this.getTransform().copy();
			// The shift is the direction times font height / 15: direction (0.7071, 0.7071) with
			// font height 30 moves x and y by about 1.414 each.
			x += (pt.getX() * (float)style.getFontHeightShort()) / 15f;
			y += (pt.getY() * (float)style.getFontHeightShort()) / 15f;
		}
		com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry p = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry(1);
		// Strike type 1 gives one bar at y + 0.7 * thickness and type 2 gives two bars at 0.65 and
		// 0.75. Each bar is 0.06 * thickness tall, so thickness 20 puts a 1.2-high bar at y + 14.
		// Other types leave the path empty.
		switch ((int)style.getStrikeType())
		{
			case 1:
				p.addRectangle(new com.aspose.slides.internal.system.drawing.RectangleF(x, y + 0.7f * thickness, rect.getWidth(), 0.06f * thickness));
				break;
			case 2:
				p.addRectangle(new com.aspose.slides.internal.system.drawing.RectangleF(x, y + 0.65f * thickness, rect.getWidth(), 0.06f * thickness));
				p.addRectangle(new com.aspose.slides.internal.system.drawing.RectangleF(x, y + 0.75f * thickness, rect.getWidth(), 0.06f * thickness));
				break;
		}
		if (offset)
		{
			// In shadow mode the line format is cloned before it is recoloured, so the style's own
			// line format keeps its paint; a missing line format stays null.
			LineStyle lineFormat = null;
			if (style.getLineFormat() != null)
			{
				lineFormat = style.cloneLineFormat(style.getLineFormat());
				lineFormat.setPaint(style.getShadowColor().toArgb());
			}
			this.drawPath(p, lineFormat, style.createFillFormat(style.getShadowColor().toArgb()));
		}
		else
		{
			this.drawPath(p, style.getLineFormat(), style.getFillFormat());
		}
	}

	// Computes and caches the normalized direction of the (1, 1) vector under the path transform
	com.aspose.slides.internal.system.drawing.PointF getTransform() {
		// Recomputes only while the cache is near zero, which holds on first use and after
		// resetOffset.
		if (com.aspose.slides.p6a2feef8.convert.MathHelper.abs(this.offset.getX()) + com.aspose.slides.p6a2feef8.convert.MathHelper.abs(this.offset.getY()) < 1e-05)
		{
			double len;
			// The direction comes from createPath(), not from the current path.
			com.aspose.slides.drawing.color.Matrix path = createPath().copy();
			com.aspose.slides.drawing.color.Matrix transform = com.aspose.slides.binary.PathMath.getLinearPart(path);

			// (1, 1) is mapped through the linear part and scaled to unit length. Identity gives
			// (0.7071, 0.7071), and an x-scale of 3 gives (3, 1) / sqrt(10) ≈ (0.9487, 0.3162).
			com.aspose.slides.internal.system.drawing.PointF[] vectors = new com.aspose.slides.internal.system.drawing.PointF[] { new com.aspose.slides.internal.system.drawing.PointF(1f, 1f) };
			com.aspose.slides.binary.PathMath.transformVectors(transform, vectors);
			len = com.aspose.slides.p6a2feef8.convert.MathHelper.sqrt((vectors[0].getX() * vectors[0].getX()) + (vectors[0].getY() * vectors[0].getY()));
			this.offset = new com.aspose.slides.internal.system.drawing.PointF((float)(vectors[0].getX() / len), (float)(vectors[0].getY() / len));
			
		}
		return this.offset;
	}

	protected static float computeScale(FontData f, com.aspose.slides.internal.system.drawing.Graphics2 graphics) {
		com.aspose.slides.internal.system.drawing.FontFamily family = f.getFontFace().getFamily();
		// Scale = measured font height * family ascent / half line height for the style; height
		// 20, ascent 1800 and half line height 1200 give 30.
		float scale = (f.getFontFace().measureHeight(graphics) * family.getAscent(f.getStyle())) / family.getHalfLineHeight(f.getStyle());
		return scale;
	}
	
	public void drawRectangleF(com.aspose.slides.internal.system.drawing.RectangleF rect, LineStyle lineStyle, FillConverter fillFormat) {
		com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry p = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
		// The try/finally disposes the temporary geometry even when drawPath throws; the ellipse
		// and polyline helpers below use the same pattern.
		try
		{
			p.addRectangle(rect.copy());
			this.drawPath(p, lineStyle, fillFormat);
		}
		finally
		{
			if (p != null)
			{
				p.dispose();
			}
		}
	}

	public void drawRectangle(com.aspose.slides.internal.system.drawing.Rectangle2 rect, LineStyle lineStyle, FillConverter fillFormat) {
		com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry p = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
		try
		{
			p.addRectangle(rect.copy());
			this.drawPath(p, lineStyle, fillFormat);
		}
		finally
		{
			if (p != null)
			{
				p.dispose();
			}
		}
	}

	public void drawEllipseF(com.aspose.slides.internal.system.drawing.RectangleF rect, LineStyle lineStyle, FillConverter fillFormat) {
		com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry p = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
		try
		{
			p.addEllipse(rect.copy());
			this.drawPath(p, lineStyle, fillFormat);
		}
		finally
		{
			if (p != null)
			{
				p.dispose();
			}
		}
	}

	public void drawEllipse(com.aspose.slides.internal.system.drawing.Rectangle2 rect, LineStyle lineStyle, FillConverter fillFormat) {
		com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry p = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
		try
		{
			p.addEllipse(rect.copy());
			this.drawPath(p, lineStyle, fillFormat);
		}
		finally
		{
			if (p != null)
			{
				p.dispose();
			}
		}
	}

	public void drawPolylineF(LineStyle lineStyle, com.aspose.slides.internal.system.drawing.PointF... pointf)
	{
		com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry p = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
		try
		{
			p.addPolyline(pointf);
			// Polylines pass a null fill format, so drawPath gets only the line style.
			this.drawPath(p, lineStyle, null);
		}
		finally
		{
			if (p != null)
			{
				p.dispose();
			}
		}
	}

	public void drawPolyline(LineStyle lineStyle, com.aspose.slides.internal.system.drawing.Point2... points)
	{
		com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry p = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
		try
		{
			p.addPolyline(points);
			this.drawPath(p, lineStyle, null);
		}
		finally
		{
			if (p != null)
			{
				p.dispose();
			}
		}
	}
}
