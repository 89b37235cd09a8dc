package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.internal.pictures.records.PictureRecord;
import com.aspose.slides.internal.render.Renderer;
import com.aspose.slides.internal.render.geometry.drawing.AffineMatrix;
import com.aspose.slides.internal.render.geometry.drawing.GraphicsPath;
import com.aspose.slides.internal.render.geometry.imaging.SourceImage;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

public final class ShapeRenderer implements Renderer {
	Clip clipRegion;
	Rectangle bounds;
	private Integer interpolationMode = 3;
	private int borderX = 1;
	private float borderY = 1;
	
	public AffineMatrix getTransformMatrix() {
		return AffineMatrix.from(getGraphics2().getTransform());
	}

	public void setTransformMatrix(AffineMatrix matrix) {
		getGraphics2().setTransform(matrix.getTransform());
	}

	public void applyTransform(AffineTransform transform) {
		getGraphics2().transform(transform);
	}

	public Shape getClipShape() {
		return bounds;
	}

	private static Bitmap transformImage(Bitmap image, AffineMatrix transform, int interpolationMode) { 
		BufferedImage tImage = new BufferedImage(image.head(), image.height(),
				BufferedImage.TYPE_INT_ARGB);

		AffineTransformOp op = new AffineTransformOp(AffineMatrix.toTransform(transform),
				interpolationMode == 7 ? 
					AffineTransformOp.TYPE_BICUBIC : AffineTransformOp.TYPE_BILINEAR);

		BufferedImage shadow = op.filter(Bitmap.toImage(image), tImage);
		return Bitmap.fromImage(shadow);		
	}

	static Bitmap scaleSmooth(Bitmap image, float toWidth, float toHeight) {
		float sx = Math.abs(toWidth);
		float sy = Math.abs(toHeight);
		if (sx >= 1 && sy >= 1) return image;

		sx = 1.0f / sx; sy = 1.0f / sy;
		float u = 1.5f;
		float lc = 1.25f;
		int xS, yS; xS = 0; yS = 0;
		int xRange = Math.max(1, (int)Math.floor (sx * u / lc));
		int yRange = Math.max(1, (int)Math.floor (sy * u / lc));
		// convert image
		Bitmap tImg = (Bitmap)null;
		if (Image2.needsConversion(image.type())) {
			tImg = new Bitmap(image.head(), image.height(), 2498570); // 32bpp ARGB
			ShapeRenderer cRndrTmp = ShapeRenderer.create(tImg); 
			cRndrTmp.drawImageAtPoint(image, new Point(0, 0));
		} else
			tImg = (Bitmap)image.deepClone();
		int wTmp = image.head();
		int hTmp = image.height();
		// read image
		int[][][] rgba = new int[wTmp][hTmp][4];
		Holder bmData = (Holder)null;
		for (int ix = 0; ix < wTmp; ix++) 
			for (int iy = 0; iy < hTmp; iy++) {
				bmData = image.getHolder(ix, iy);
				rgba[ix][iy][0] = bmData.red() & 255;
				rgba[ix][iy][1] = bmData.green() & 255;
				rgba[ix][iy][2] = bmData.blue() & 255;
				rgba[ix][iy][3] = bmData.alpha() & 255;
			}
		// calculate final values
		int r = 0, g = 0, b = 0, a = 0;
		int rCnt;
		for (int x = 0; x < wTmp; x++) {
			for (int y = 0; y < hTmp; y++) {
				xS = Math.max (0, x - xRange);
				r = 0; g = 0; b = 0; a = 0; rCnt = 0;
				while (xS >= 0 && xS < wTmp && xS < x + xRange) {
					yS= Math.max (0, y - yRange);
					while (yS >= 0 && yS < hTmp && yS < y + yRange) {
						r += rgba[xS][yS][0]; g += rgba[xS][yS][1]; b += rgba[xS][yS][2]; a += rgba[xS][yS][3];
						rCnt++; yS++;
					}
					xS++;
				}
				bmData = Holder.of (r / rCnt, g / rCnt, b / rCnt, a / rCnt);
				tImg.setHolder(x, y, bmData);
			}
		}
		return tImg;	
	}
	
	static Bitmap smoothNeighbors(Bitmap bm) {
		Bitmap tImg = (Bitmap)null;
		if (Image2.needsConversion(bm.type())) {
			tImg = new Bitmap(bm.head(), bm.height(), 2498570); // 32bpp ARGB
			ShapeRenderer cRndrBm = ShapeRenderer.create(tImg);
			cRndrBm.drawImageAtPoint(bm, new Point(0, 0));
		} else
			tImg = (Bitmap)bm.deepClone();
		int wTmp = bm.head();
		int hTmp = bm.height();
		// get image points
		int[][][] rgba = new int[wTmp][hTmp][4];
		Holder bmData = (Holder)null;
		for (int x = 0; x < wTmp; x++)
			for (int y = 0; y < hTmp; y++) {
				bmData = bm.getHolder(x, y);
				rgba[x][y][0] = bmData.red() & 255;
				rgba[x][y][1] = bmData.green() & 255;
				rgba[x][y][2] = bmData.blue() & 255;
				rgba[x][y][3] = bmData.alpha() & 255;
			}

		// average of the pixel and its four neighbours, blended half with the pixel itself
		int r, g, b, a;
		int le, ri, up, dw;
		for (int x = 0; x < wTmp; x++) {
			for (int y = 0; y < hTmp; y++) {
				r = 0; g = 0; b = 0; a = 0;
				r += rgba[x][y][0]; g += rgba[x][y][1]; b += rgba[x][y][2]; a += rgba[x][y][3];
				le = Math.max (0, x - 1); ri = Math.min (wTmp - 1, x + 1);
				up = Math.max (0, y - 1); dw = Math.min (hTmp - 1, y + 1);
				r += rgba[le][y][0]; g += rgba[le][y][1]; b += rgba[le][y][2]; a += rgba[le][y][3];
				r += rgba[x][dw][0]; g += rgba[x][dw][1]; b += rgba[x][dw][2]; a += rgba[x][dw][3];
				r += rgba[x][up][0]; g += rgba[x][up][1]; b += rgba[x][up][2]; a += rgba[x][up][3];
				r += rgba[ri][y][0]; g += rgba[ri][y][1]; b += rgba[ri][y][2]; a += rgba[ri][y][3];
				r = r / 5; g = g / 5; b = b / 5; a = a / 5;
				r += rgba[x][y][0]; g += rgba[x][y][1]; b += rgba[x][y][2]; a += rgba[x][y][3];
				r = r / 2; g = g / 2; b = b / 2; a = a / 2;
				bmData = Holder.of(r, g, b, a);
				tImg.setHolder(x, y, bmData);
			}
		}

		return tImg;
	}

	private static String mangleFontName(String family, String text) {
		boolean needMangling = false;
		for (String k : FontFallbacks.getMangledFamilies()) {
			if (k.equalsIgnoreCase(family)) {
				needMangling = true;
				break;
			}
		}
		if (!needMangling)
			return text;

		// move every character into the 0xF000 range for these families
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; ++i)
			chars[i] |= 0xF000;
		return new String(chars);
	}

	private static String stripNulls(String text) {
		return text.replaceAll("\u0000", "");
	}

	private static Boolean isJavaVersion(String version) {
		try {
			return version.equalsIgnoreCase(System.getProperty("java.version"));
		} catch (Throwable t) {
			return null;
		}
	}

	private static FontSpec fixCalibriFont(FontSpec font) {
		if (!"Calibri".equalsIgnoreCase(font.getFamily()))
			return font;

		// on these Java versions, or when the version cannot be read, Calibri is replaced
		Boolean is6 = isJavaVersion("1.6.0_45");
		Boolean is7 = isJavaVersion("1.7.0_21");
		if ((is6 == null && is7 == null) || (is6 != null && is6) || (is7 != null && is7))
			return new FontSpec("Times New Roman", font.getStyle(), font.getSize(), font.getFlags(), font.getSpacing(), font.getKerning());

		return font;
	}

	private static String adjustItalicSuffix(String family, String text) {
		if ("Calibri".equalsIgnoreCase(family)) {
			if (text != null && text.length() > 1 && text.endsWith(" "))
				return text.substring(0, text.length() - 1) + "i";
		}
		return text;
	}

	private static FontSpec findFallbackFont(FontSpec origFont, String text) {
		String[] fallbackFamilies = FontFallbacks.getFallbackFamilies();
		for (String k : fallbackFamilies)
			if (k.equalsIgnoreCase(origFont.getFamily()))
				return origFont;

		Font font = FontSpec.toFont(origFont);
		int fail = font.canDisplayUpTo(text);
		if (fail == -1)
			return origFont;

		// mark the script blocks used by the characters the font cannot display
		boolean[] found = new boolean[ScriptBlock.getAll().length];
		for (ScriptBlock ub : ScriptBlock.getAll())
			found[ub.ordinal()] = false;
		int nfound = 0;
		char[] chars = text.toCharArray();
		for (int i = fail; i < chars.length && nfound < found.length; ++i) {
			for (ScriptBlock ub : ScriptBlock.getAll()) {
				if (found[ub.ordinal()])
					continue;

				int[][] blockRanges = FontFallbacks.getBlockRanges(ub);
				if (blockRanges == null)
					continue;

				for (int k = 0; k < blockRanges.length; ++k) {
					if (chars[i] >= blockRanges[k][0] && chars[i] <= blockRanges[k][1]) {
						found[ub.ordinal()] = true;
						nfound++;
						break;
					}
				}
			}
		}

		FontSpec origFontSpec = new FontSpec(FontFallbacks.getDefaultFamily(), 10.0f);
		for (int lvl = 0; lvl < ScriptBlock.getAll().length + 1; ++lvl) {
			String[] families = null;
			if (lvl == ScriptBlock.CJK.ordinal())
				families = FontFallbacks.getCjkFamilies();
			else if (lvl == ScriptBlock.HANGUL.ordinal())
				families = FontFallbacks.getHangulFamilies();
			else if (lvl == ScriptBlock.ARABIC.ordinal())
				families = FontFallbacks.getArabicFamilies();
			else if (lvl == ScriptBlock.THAI.ordinal())
				families = FontFallbacks.getThaiFamilies();
			else if (lvl == ScriptBlock.HINDI.ordinal())
				families = FontFallbacks.getHindiFamilies();
			else
				families = fallbackFamilies;

			for (String family : families) {
				FontSpec fallbackFontSpec = new FontSpec(family, 10.0f);
				if (origFontSpec.getFamily().equalsIgnoreCase(fallbackFontSpec.getFamily()))
					continue;
				if (FontSpec.toFont(fallbackFontSpec).canDisplayUpTo(text) != -1)
					continue;
				if ((lvl < ScriptBlock.getAll().length && found[lvl]) ||
					(lvl >= ScriptBlock.getAll().length && nfound > 0)) {
					return new FontSpec(family, origFont.getStyle(), origFont.getSize(), origFont.getFlags(),
						origFont.getSpacing(), origFont.getKerning());
				}
			}
		}

		return origFont;
	}

	public Bounds getVisibleBounds() {
		if (clipRegion.isEmptyFor(this))
			return Bounds.EMPTY;

		Rectangle2D res = clipRegion.getShape().getBounds2D();

		Shape clip = getGraphics2().getClip();
		Rectangle2D.intersect(res, clip != null ? clip.getBounds2D() : bounds, res);
		if (res.getWidth() <= 0 || res.getHeight() <= 0)
			return Bounds.EMPTY;

		AffineTransform ut = getUnitTransform();
		if (!ut.isIdentity()) {
			AffineTransform uti;
			try {
				uti = ut.createInverse();
			} catch (NoninvertibleTransformException e) {
				throw new RuntimeException(e);
			}
			res = uti.createTransformedShape(res).getBounds2D();
		}

		return new Bounds(res);
	}

	private void applyTransformToPath(AffineTransform tr, int order) {
		AffineMatrix previous = getRenderState();
		AffineTransform cumulative = previous.getTransform();
		AffineMatrix.concatenate(cumulative, tr, order);
	}

	public static Graphics2D graphicsOf(ShapeRenderer r) {
		return r == null ? null : r.getGraphics2();
	}

	private void renderContent(SourceImage pic, RecordRenderer r, AffineTransform pictureTr) {
		AffineTransform prev = getGraphics2().getTransform();
		IEnumerator items = pic.items();
		if (prev != null)
			pictureTr.preConcatenate(prev);
		getGraphics2().setTransform(pictureTr);
		pic.paint(getGraphics2());
		while (items.hasNext())
			r.renderItem(pic, (PictureRecord)items.next(), this, null);
		pic.end(getGraphics2());
		getGraphics2().setTransform(prev);
	}

	public void renderPoints(SourceImage pic, PointF2[] destination, RecordRenderer r) {
		float newWidth = (getDpiX() / pic.dpiX()) * pic.head();
		float newHeight = (getDpiY() / pic.dpiY()) * pic.height();
		AffineTransform scale = AffineTransform.getScaleInstance(newWidth / pic.head(),
			newHeight / pic.height());
		Bounds target = new Bounds(0, 0, newWidth, newHeight);
		AffineMatrix outputMatrix = new AffineMatrix(target, destination);
		scale.preConcatenate(outputMatrix.getTransform());
		renderContent(pic, r, scale);
	}

	public void renderIntPoints(SourceImage pic, Point[] destination, RecordRenderer r) {
		renderPoints(pic, PointF2.from(destination), r);
	}

	public void renderIntPoint(SourceImage pic, Point destination, RecordRenderer r) {
		renderPointF(pic, PointF2.from(destination), r);
	}

	public void renderPointF(SourceImage pic, PointF2 destination, RecordRenderer r) {
		AffineTransform offset = AffineTransform.getTranslateInstance(
			destination.x(), destination.y());
		float newWidth = (getDpiX() / pic.dpiX()) * pic.head();
		float newHeight = (getDpiY() / pic.dpiY()) * pic.height();
		AffineTransform scale = AffineTransform.getScaleInstance(newWidth / pic.head(),
			newHeight / pic.height());
		scale.preConcatenate(offset);
		renderContent(pic, r, scale);
	}

	public void renderIntRect(SourceImage pic, IntRect destination, RecordRenderer r) {
		renderRectF(pic, Bounds.from(destination), r);
	}

	public void renderRectF(SourceImage pic, Bounds destination, RecordRenderer r) {
		float newWidth = (getDpiX() / pic.dpiX()) * pic.head();
		float newHeight = (getDpiY() / pic.dpiY()) * pic.height();
		AffineTransform scale = AffineTransform.getScaleInstance(newWidth / pic.head(),
			newHeight / pic.height());
		Bounds target = new Bounds(0, 0, newWidth, newHeight);
		AffineMatrix outputMatrix = new AffineMatrix(target,
			new PointF2[] {
				new PointF2(destination.left(), destination.top()),
				new PointF2(destination.right(), destination.top()),
				new PointF2(destination.left(), destination.bottom()) });
		scale.preConcatenate(outputMatrix.getTransform());
		renderContent(pic, r, scale);
	}

	public void renderIntPointInRect(SourceImage pic, Point destination, IntRect destRect, int destCoord, RecordRenderer r) {
		renderPointFInRect(pic, PointF2.from(destination), Bounds.from(destRect), destCoord, r);
	}

	public void renderPointFInRect(SourceImage pic, PointF2 destination, Bounds destRect, int destCoord, RecordRenderer r) {
		Bounds destInPoints = new Bounds(convertUnits(destCoord, 2, destRect.x()),
			convertUnits(destCoord, 2, destRect.y()),
			convertUnits(destCoord, 2, destRect.width()),
			convertUnits(destCoord, 2, destRect.height()));
		AffineTransform scale = new AffineTransform();
		if (destCoord != 2) {
			float newWidth = (getDpiX() / pic.dpiX()) * pic.head();
			float newHeight = (getDpiY() / pic.dpiY()) * pic.height();
			scale = AffineTransform.getScaleInstance(newWidth / pic.head(),
				newHeight / pic.height());
		}
		AffineMatrix outputMatrix = new AffineMatrix(destInPoints,
			new PointF2[] {
				destination,
				new PointF2(destination.x() + destInPoints.width(), destination.y()),
				new PointF2(destination.x(), destination.y() + destInPoints.height()) });
		Clip cr = this.getClipRegion2();
		this.clipRect(new Bounds(destination, destInPoints.size()));
		scale.preConcatenate(outputMatrix.getTransform());
		renderContent(pic, r, scale);
		this.setClipRegion2(cr);
	}

	public void renderIntPathInRect(SourceImage pic, Point[] destination, IntRect destCoord, int destRect, RecordRenderer r) {
		renderPathInRect(pic, PointF2.from(destination), Bounds.from(destCoord), destRect, r);
	}

	public void renderPathInRect(SourceImage pic, PointF2[] destination, Bounds destCoord, int destRect, RecordRenderer r) {
		int pixel = 2;
		Bounds destInPixels = new Bounds(convertUnits(destRect, pixel, destCoord.x()),
			convertUnits(destRect, pixel, destCoord.y()),
			convertUnits(destRect, pixel, destCoord.width()),
			convertUnits(destRect, pixel, destCoord.height()));
		AffineMatrix outputMatrix = new AffineMatrix(destInPixels, destination);
		float cdpiX = pic.dpiX() / this.getDpiX();
		float cdpiY = pic.dpiY() / this.getDpiY();
		AffineTransform scale = new AffineTransform();
		if (destRect != 2) {
			float newWidth = (getDpiX() / pic.dpiX()) * pic.head();
			float newHeight = (getDpiY() / pic.dpiY()) * pic.height();
			scale = AffineTransform.getScaleInstance(newWidth / pic.head(),
				newHeight / pic.height());
		}
		// parallelogram spanned by the three destination points
		GraphicsPath cr = new GraphicsPath(new PointF2[] {
			destination[0], destination[1],
			new PointF2(destination[1].x() + destination[2].x() - destination[0].x(),
				destination[1].y() + destination[2].y() - destination[0].y()),
			destination[2] }, new byte[] { 0, 1, 1, 1 });
		if (!pic.options().isAutoScale()) {
			if (cdpiX < 1) cdpiX = 1;
			if (cdpiY < 1) cdpiY = 1;
			float w = pic.sourceSize().width(); float h = pic.sourceSize().height();
			if (w != h && ((w != destInPixels.width() || h != destInPixels.height())
				&& cdpiX == 1 && cdpiY == 1)) {
				cdpiX *= (destInPixels.width() + destInPixels.x()) / w;
				cdpiY *= (destInPixels.height() + destInPixels.y()) / h;
			}
			outputMatrix.scale(cdpiX, cdpiY);
		}
		AffineTransform flip = outputMatrix.getTransform();
		Clip clipRegion = this.getClipRegion2();
		this.clipPath(cr);
		scale.preConcatenate(flip);
		renderContent(pic, r, scale);
		this.setClipRegion2(clipRegion);
	}

	public void renderIntRectPair(SourceImage pic, IntRect destination, IntRect destRect, int destShape, RecordRenderer r) {
		renderRectPairInRect(pic, Bounds.from(destination), Bounds.from(destRect), destShape, r);
	}

	public void renderRectPairInRect(SourceImage pic, Bounds destination, Bounds destRect, int destShape, RecordRenderer r) {
		Bounds destCoord = new Bounds(convertUnits(destShape, 2, destRect.x()),
			convertUnits(destShape, 2, destRect.y()),
			convertUnits(destShape, 2, destRect.width()),
			convertUnits(destShape, 2, destRect.height()));
		AffineTransform scale = new AffineTransform();
		if (destShape != 2) {
			float newWidth = (getDpiX() / pic.dpiX()) * pic.head();
			float newHeight = (getDpiY() / pic.dpiY()) * pic.height();
			scale = AffineTransform.getScaleInstance(newWidth / pic.head(),
				newHeight / pic.height());
		}
		AffineMatrix outputMatrix = new AffineMatrix(destCoord,
			new PointF2[] {
				new PointF2(destination.left(), destination.top()),
				new PointF2(destination.right(), destination.top()),
				new PointF2(destination.left(), destination.bottom()) });
		Clip clipRegion = this.getClipRegion2();
		this.clipRect(destination);
		scale.preConcatenate(outputMatrix.getTransform());
		renderContent(pic, r, scale);
		this.setClipRegion2(clipRegion);
	}
}
