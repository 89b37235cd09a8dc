/*
 * Wraps a Java2D graphics context behind integer-coded drawing settings (interpolation,
 * antialiasing, compositing, text antialiasing, units) and keeps a clip region that is moved and
 * scaled along with the drawing transform. The unit transform from getUnitTransform, which is the
 * current matrix followed by a unit-and-scale factor, converts clip paths and bounds between
 * drawing units and device space. Setters translate codes into RenderingHints and push the whole
 * hint set back to the graphics. Getters rebuild codes from those hints, or return codes stored in
 * fields. Static helpers convert values between unit codes, using a default DPI that is cached
 * lazily on first use.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;

import com.aspose.slides.internal.imaging.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.internal.imaging.Renderer;
import com.aspose.slides.internal.imaging.geometry.drawing.AffineMatrix;
import com.aspose.slides.internal.imaging.geometry.drawing.RenderNode;

import java.awt.AlphaComposite;
import java.awt.geom.AffineTransform;

public final class ShapeRenderer implements Renderer {
	/**
	 * Cached default resolution, where 0 means not yet measured; getDefaultDpiX and getDefaultDpiY
	 * fill this field and dpiScaleY together.
	 */
	private static float dpiScaleX = 0f;
	private static float dpiScaleY = 0f;

	private int fillMode = 0;
	/**
	 * Remembered interpolation code, since several codes share one Java2D hint; getInterpolation
	 * returns it while it still matches the current hint.
	 */
	private Integer interpolationMode = 3;
	/**
	 * Last alpha-interpolation code accepted, or -1 after an unrecognised one; it is returned as
	 * stored rather than read back from the hints.
	 */
	private Integer alphaInterpolation = 0;
	private int compositeMode = 4;
	/**
	 * Holds the text antialias code written by setTextAntialias and returned by getTextAntialias.
	 */
	private int clipDepth;
	Image2 image;

	AffineMatrix matrix;
	/**
	 * Holds the drawing unit code, which getUnit returns and applyUnitScale uses as an index into
	 * unitScales.
	 */
	private int destWidth = 1;
	private float scale = 1;
	Clip clipRegion;
	java.awt.Rectangle bounds;
	
	private Point origin = new Point(0, 0);
	private RenderNode clipSource = null;
	
	// Scale factors per drawing unit
	static double[] unitScales = new double[] { 1.0, 1.0, 1.0, getScreenResolution2() / 72.0, getScreenResolution2(), getScreenResolution2() / 300.0, getScreenResolution2() / (double) 25.4f };

			
		/**
		 * Maps each point in place through a copy of the current matrix; unitFrom and unitTo are
		 * not read here.
		 */
		public void transformPointsF(int unitFrom, int unitTo, PointF2[] points) {
			AffineTransform matrix = getMatrix().getTransform();
			float[] coords = new float[2];
			for (int i = 0; i < points.length; i++) {
				coords[0] = points[i].getX();
				coords[1] = points[i].getY();
				matrix.transform(coords, 0, coords, 0, 1);
				points[i].setX(coords[0]);
				points[i].setY(coords[1]);
			}

		}
		/**
		 * Like transformPointsF, but results are cast to int, which truncates toward zero: 2.7
		 * becomes 2 and -2.7 becomes -2.
		 */
		public void transformPoints(int unitFrom, int unitTo, Point[] points){
			AffineTransform matrix = getMatrix().getTransform();
			float[] coords = new float[2];
			for (int i = 0; i < points.length; i++) {
				coords[0] = points[i].getX();
				coords[1] = points[i].getY();
				matrix.transform(coords, 0, coords, 0, 1);
				points[i].setX((int) coords[0]);
				points[i].setY((int) coords[1]);
			}
		}
		public void translateInt(int dx, int dy) {
			translatePixels(dx, dy);
		}
		/**
		 * Moves the clip rather than the matrix, so later clipping is shifted while the drawing
		 * transform stays unchanged.
		 */
		public void translatePixels(float pixelsOffsetX, float pixelsOffsetY) {
			// Transform offsets
			double tx = pixelsOffsetX;
			double ty = pixelsOffsetY;

			// deltaTransform applies only the linear part of the unit transform, so offsets are
			// scaled or rotated but not translated again; with unit 3 on a 96 dpi screen and an
			// identity matrix, an offset of 3 becomes 4.
			java.awt.geom.AffineTransform unitTransform = getUnitTransform();
			if (!unitTransform.isIdentity()) {
				double[] coords = new double[] { tx, ty };
				unitTransform.deltaTransform(coords, 0, coords, 0, 1);
				tx = coords[0];
				ty = coords[1];
			}

			// Shift the clip path by the offsets rounded up to whole units
			java.awt.geom.AffineTransform clipTransform = java.awt.geom.AffineTransform.getTranslateInstance(Math.floor(tx + 0.96875), Math.floor(ty + 0.96875));

			// Rounding up applies unless the fraction is at most 0.03125: 2.5 becomes 3, 2.02
			// stays 2, and -1.5 becomes -1.
			clipRegion.getPath().transform(clipTransform);
			// The clip is refreshed after its path is mutated; Graphics2D.clip then intersects it
			// with the graphics' existing clip.
			updateClip();
			getGraphics2().clip(clipRegion);
		}
		public void translateFloat(float offsetX, float offsetY) {
			applyTranslation(offsetX, offsetY, 0);
		}
		/**
		 * Builds a pure translation and hands it, with the order flag, to applyTransformToPath.
		 */
		public void applyTranslation(float offsetX, float offsetY, int order) {
			applyTransformToPath(java.awt.geom.AffineTransform.getTranslateInstance(offsetX, offsetY), order);
		}
	/**
	 * An infinite clip is returned untransformed; otherwise the device-space path is mapped back
	 * into drawing units through the inverse unit transform, and a non-invertible transform (for
	 * example, scale factor 0) surfaces as a RuntimeException.
	 */
	public Clip getClipRegion2() {
		final Clip clipRegionInternal = this.clipRegion.copy();
		if (this.clipRegion.isInfinite(this)) {
			return clipRegionInternal;
		}
		java.awt.geom.AffineTransform unitTransform = getUnitTransform();
		if (!unitTransform.isIdentity())
			try {
				clipRegionInternal.getPath().transform(unitTransform.createInverse());
			} catch (java.awt.geom.NoninvertibleTransformException e) {
				throw new RuntimeException(e);
			}
		return clipRegionInternal;
	}
	public void setClipRegion2(Clip region) {
		setClip(region, 0);
	}
	/**
	 * A missing path counts as infinite, and its bounds are mapped back to drawing units only when
	 * the unit transform is not the identity.
	 */
	public Bounds getClipBounds() {
		java.awt.Shape shape = clipRegion.getPath();
		if (shape == null)
			shape = Clip.INFINITE.getPath();

		java.awt.geom.Rectangle2D refRect = shape.getBounds2D();
		final java.awt.geom.AffineTransform unitTransform = getUnitTransform();
		if (!unitTransform.isIdentity()) {
			try {
				refRect = unitTransform.createInverse().createTransformedShape(refRect).getBounds2D();
				// Rescaling by defaultDpi/dpi happens only when the clip bounds equal the infinite
				// bounds; a 300 dpi image with a 96 dpi default scales them by 0.32.
				if (!shape.getBounds2D().equals(Clip.INFINITE.getBounds2D())) {
				} else if (getDefaultDpiX() != getDpiX() || getDefaultDpiY() != getDpiY()) {
					AffineMatrix __matrix = new AffineMatrix(getDefaultDpiX() / getDpiX(), 0, 0, getDefaultDpiY() / getDpiY(), 0, 0);
					refRect = __matrix.getTransform().createTransformedShape(refRect).getBounds2D();
				}
			} catch (java.awt.geom.NoninvertibleTransformException e) {
				throw new RuntimeException(e);
			}
		}
		return new Bounds(refRect);

	}
	/**
	 * Shifts a finite clip by the offsets; a null clip throws, an infinite clip is left unchanged,
	 * and every path that returns yields true.
	 */
	private boolean clipWithOffset(Clip clip, float dx, float dy) {
		if (clip == null) {
			throw new ArgumentNullException2();
		}

		if (clip.isInfinite(this)) {
			return true;
		}

		clip.translate(dx, dy);
		return true;
	}
	/**
	 * Brings a clip through a matrix. It returns early without change for an empty rectangle
	 * region, an identity matrix or an infinite clip.
	 */
	boolean applyClip(Clip clip, AffineMatrix matrix) {
		boolean result = true;
		if (clip == null || matrix == null) {
			throw new ArgumentNullException2();
		}

		if (clip.getElementCount() == 0 && clip.getRegionType() == RegionType.RegionTypeRectF) {
			return true;
		}

		if (com.aspose.slides.internal.drawing.helpers.core.util.MatrixExtensions.isIdentity(matrix)) {
			return true;
		}

		if (clip.isInfinite(this)) {
			return true;
		}

		try {
			// A matrix not already flagged as inverted is replaced by its inverse, and one that
			// cannot be inverted becomes an ArgumentException2.
			if (!matrix.isInverted()) {
				matrix = AffineMatrix.fromTransform(matrix.getTransform().createInverse());
			}
		} catch (java.awt.geom.NoninvertibleTransformException e) {
			throw new ArgumentException2(e.getMessage(), e);
		}

		// Without shear the clip can be scaled and moved directly
		if (matrix.getElements()[2] == 0.0f && matrix.getElements()[1] == 0.0f) {
			// By operator precedence this is true only for a rectangle region whose elements 0 and
			// 3 are not both 1.
			boolean isScale = matrix.getElements()[0] == 1.0f
					&& matrix.getElements()[3] == 1.0f
					|| clip.getRegionType() != RegionType.RegionTypeRectF ? false
					: true;
			// True when either translation element, 4 or 5, is non-zero.
			boolean isTranslate = matrix.getElements()[4] == 0.0f && matrix.getElements()[5] == 0.0f ? false
					: true;

			// A fresh matrix u carries only the scale, so the translation part is applied
			// separately below through clipWithOffset.
			if (isScale && clip.getRegionType() == RegionType.RegionTypeRectF) {
				AffineMatrix u = new AffineMatrix();
				u.scale((float) matrix.getTransform().getScaleX(),
						(float) matrix.getTransform().getScaleY());
				clip.transform(u);
			}
			if (isTranslate && result) {
				result = clipWithOffset(clip,
						(float) matrix.getTransform().getTranslateX(),
						(float) matrix.getTransform().getTranslateY());
			}
			// When a scale or translation was applied here, the general transform below is skipped
			// so the clip is not moved twice.
			if (isTranslate || isScale) {
				return result;
			}
		}

		// Reached for matrices with shear, or when neither flag was set in the shear-free branch.
		clip.transform(matrix);

		return result;
	}
	/**
	 * Gives the clip bounds in device coordinates: an empty clip is used as is, and otherwise a
	 * copy is pushed through the unit transform.
	 */
	private Bounds getEffectiveRegion() {
		final Clip clip;
		if (isClipEmpty())
			clip = clipRegion;
		else {
			// create path in drawing unit coordinates
			clip = this.clipRegion.copy();

			if (this.clipRegion.getPath() == null)
				Clip.INFINITE.getPath();

			// transform into device coordinates
			applyClip(clip, AffineMatrix.fromTransform(getUnitTransform()));
		}

		return Clip.toBounds(clip);
	}
	/**
	 * Reports 0 only when the composite is the SrcOver instance and 1 otherwise; the setter maps 0
	 * to SrcOver and any other code to Src.
	 */
	public int getCompositing() { return getGraphics2().getComposite() == AlphaComposite.SrcOver ? 0 : 1; }
	public void setCompositing(int compositing) { getGraphics2().setComposite(compositing == 0 ? AlphaComposite.SrcOver : AlphaComposite.Src); }
	
	
	public int getAlphaInterpolation(){ return alphaInterpolation; }
	/**
	 * Codes 0, 3 and 4 select the default hint, 1 selects speed and 2 selects quality; other codes
	 * store -1 and leave the hint untouched.
	 */
	public void setAlphaInterpolation(int value) {
		java.awt.RenderingHints hints = getGraphics2().getRenderingHints();
		switch (value) {
		case 0:
		case 3:
		case 4:
			hints.put(java.awt.RenderingHints.KEY_ALPHA_INTERPOLATION,
					java.awt.RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
			alphaInterpolation = value;
			break;

		case 1:
			hints.put(java.awt.RenderingHints.KEY_ALPHA_INTERPOLATION,
					java.awt.RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
			alphaInterpolation = value;
			break;
		case 2:
			hints.put(java.awt.RenderingHints.KEY_ALPHA_INTERPOLATION,
					java.awt.RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
			alphaInterpolation = value;
			break;
		default:
			alphaInterpolation = -1;
			break;
		}
		// setRenderingHints replaces all preferences, so the full modified hint set is written
		// back.
		getGraphics2().setRenderingHints(hints);
	}
	
	/**
	 * The target image's resolution is used when there is one, otherwise the screen resolution.
	 */
	public float getDpiX() { return image != null ? image.getHorizontalResolution() : getScreenResolution2(); }
	public float getDpiY() { return image != null ? image.getVerticalResolution() : getScreenResolution2(); }
	/**
	 * The first call measures a renderer on a 1x1 bitmap and caches both axes; if that resolution
	 * were 0 the measurement would repeat on every call.
	 */
	static float getDefaultDpiX() {
		if (dpiScaleX == 0f) {
			com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ShapeRenderer renderer = com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ShapeRenderer.create(new Bitmap(1,1));
			dpiScaleX = renderer.getDpiX();
			dpiScaleY = renderer.getDpiY();
		}
		return dpiScaleX;
	}
	static float getDefaultDpiY() {
		if (dpiScaleY == 0f) {
			com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ShapeRenderer renderer =com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ShapeRenderer.create(new Bitmap(1,1));
			dpiScaleX = renderer.getDpiX();
			dpiScaleY = renderer.getDpiY();
		}
		return dpiScaleY;
	}
	

	/**
	 * With equal units, other than 2, and a dpi that differs from the default, the value is
	 * rescaled: 10 at dpi 192 with default 96 gives 20. With different units that are not the 1
	 * and 2 pair, the value goes through inches: 72 in unit 3 converted to unit 0 at dpi 96 is
	 * 72/72×96 = 96. Otherwise it is returned unchanged, and unknown codes throw only in the inch
	 * path.
	 */
	public static float convertUnits(int srcUnit, int destUnit, float dpi, float val) {
		double tempCordinates = val;
		final float dpiY = getDefaultDpiY();
		if (srcUnit == destUnit && dpi != dpiY && !(srcUnit == 1 && destUnit == 2)
				&& !(destUnit == 1 && srcUnit == 2)
				&& !(destUnit == 2 && srcUnit == 2))
			return val * dpi / dpiY;

		double fromcoordinates = 0;
		if (srcUnit != destUnit && !(srcUnit == 1 && destUnit == 2)
				&& !(destUnit == 1 && srcUnit == 2)) {
			switch (srcUnit) {
			case 0:
			case 2:
				fromcoordinates = val / dpiY;
				break;
			case 1:
				fromcoordinates = val / dpiY;
				break;
			case 3:
				fromcoordinates = val / 72f;
				break;
			case 4:
				fromcoordinates = val;
				break;
			case 5:
				fromcoordinates = val / 300f;
				break;
			case 6:
				fromcoordinates = val / 25.4f;
				break;
			default:
				throw new ArgumentException2("Invalid GraphicsUnit");
			}

			switch (destUnit) {
			case 0:
			case 2:
				tempCordinates = fromcoordinates * dpi;
				break;
			case 1:
				tempCordinates = fromcoordinates * dpi;
				break;
			case 3:
				tempCordinates = fromcoordinates * 72.0 * (dpi / dpiY);
				break;
			case 4:
				tempCordinates = fromcoordinates * (dpi / dpiY);
				break;
			case 5:
				tempCordinates = fromcoordinates * 300.0 * (dpi / dpiY);
				break;
			case 6:
				tempCordinates = fromcoordinates * 25.4f * (dpi / dpiY);
				break;
			default:
				throw new ArgumentException2("Invalid GraphicsUnit");
			}
		}
		return (float) tempCordinates;
	}
	
	/**
	 * Same flow as convertUnits, but every destination code multiplies inches by dpi: 25.4 in unit
	 * 6 converted to unit 3 at dpi 96 gives 96 rather than 72.
	 */
	public static float convertUnitsSimple(int srcUnit, int destUnit, float dpi, float val) {
		double tempCordinates = val;
		final float dpiY = getDefaultDpiY();
		if (srcUnit == destUnit && dpi != dpiY && !(srcUnit == 1 && destUnit == 2)
				&& !(destUnit == 1 && srcUnit == 2)
				&& !(destUnit == 2 && srcUnit == 2))
			return val * dpi / dpiY;

		double fromcoordinates = 0;
		if (srcUnit != destUnit && !(srcUnit == 1 && destUnit == 2)
				&& !(destUnit == 1 && srcUnit == 2)) {
			switch (srcUnit) {
			case 0:
			case 2:
				fromcoordinates = val / dpiY;
				break;
			case 1:
				fromcoordinates = val / dpiY;
				break;
			case 3:
				fromcoordinates = val / 72f;
				break;
			case 4:
				fromcoordinates = val;
				break;
			case 5:
				fromcoordinates = val / 300f;
				break;
			case 6:
				fromcoordinates = val / 25.4f;
				break;
			default:
				throw new ArgumentException2("Invalid GraphicsUnit");
			}

			switch (destUnit) {
			case 0:
			case 2:
				tempCordinates = fromcoordinates * dpi;
				break;
			case 1:
				tempCordinates = fromcoordinates * dpi;
				break;
			case 3:
				tempCordinates = fromcoordinates * dpi;
				break;
			case 4:
				tempCordinates = fromcoordinates * dpi;
				break;
			case 5:
				tempCordinates = fromcoordinates * dpi;
				break;
			case 6:
				tempCordinates = fromcoordinates * dpi;
				break;
			default:
				throw new ArgumentException2("Invalid GraphicsUnit");
			}
		}
		return (float) tempCordinates;
	}

	/**
	 * Bilinear keeps a stored 3, 6 or 2 and otherwise becomes 3; bicubic keeps 4, 7 or 1 and
	 * otherwise becomes 4; nearest neighbour gives 5; an absent or other hint gives 0. The field
	 * is updated to the result.
	 */
	public int getInterpolation() {
		java.awt.RenderingHints hints = getGraphics2().getRenderingHints();
		if (hints.containsKey(java.awt.RenderingHints.KEY_INTERPOLATION)) {
			Object value = hints.get(java.awt.RenderingHints.KEY_INTERPOLATION);
			if (value == java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR) {
				if (interpolationMode == 3 || interpolationMode == 6
						|| interpolationMode == 2)
					return interpolationMode;
				interpolationMode = 3;
			}
			else if (value == java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC) {
				if (interpolationMode == 4 || interpolationMode == 7
						|| interpolationMode == 1)
					return interpolationMode;
				interpolationMode = 4;
			}
			else if (value == java.awt.RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR) {
				interpolationMode = 5;
			}
			else 
				interpolationMode = 0;
		}
		else
			interpolationMode = 0;
		return interpolationMode;
	}

	/**
	 * Codes 0 and 1 are stored as 3 and 2 is stored as 7, so a later getInterpolation reports a
	 * code of the same hint family; -1 and unknown codes throw ArgumentException2.
	 */
	public void setInterpolation(int interpolation) {
		java.awt.RenderingHints hints = getGraphics2().getRenderingHints();
		switch (interpolation) {
		case -1:
			throw new ArgumentException2();
		case 0:
		case 1:
		case 3:
		case 6:
			interpolationMode = interpolation != 1 && interpolation != 0 ? interpolation : 3;
			hints.put(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			break;

		case 2:
		case 4:
		case 7:
			interpolationMode = interpolation == 2 ? 7 : interpolation;
			hints.put(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			break;

		case 5:
			interpolationMode = interpolation;
			hints.put(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
			break;

		default:
			throw new ArgumentException2();
		}
		getGraphics2().setRenderingHints(hints);
	}
	
	public boolean isClipEmpty() {
		return clipRegion.isEmpty(this);
	}
	/**
	 * Also true when getVisibleBounds reports an empty area, although the clip region itself is
	 * not empty.
	 */
	public boolean isClipUnbounded() throws java.awt.geom.NoninvertibleTransformException {
		if (clipRegion.isEmpty(this)) {
			return true;
		}

		Bounds drawableBounds = getVisibleBounds();
		return drawableBounds.isEmpty();
	}
	/**
	 * Gets the scale factor
	 * 
	 * @return the scale factor
	 */
	public float getScaleFactor() {
		return scale;
	}

	/**
	 * Sets the scale factor
	 * 
	 * @param pscale
	 *            the new scale factor
	 */
	public void setScaleFactor(float pscale) {
		// A scale of 0 with a unit other than 1 gives a singular unit transform, which makes the
		// clip inversions in getClipRegion2 and getClipBounds throw.
		scale = pscale;
	}

	/**
	 * Gets the drawing unit
	 * 
	 * @return value
	 */
	public int getUnit() {
		return destWidth;
	}

	/**
	 * Sets the drawing unit
	 * 
	 * @param punit
	 *            the new drawing unit
	 */
	public void setUnit(int punit) {
		// Only 0 is rejected; a code outside 0 to 6 other than 1 makes applyUnitScale index past
		// unitScales and throw ArrayIndexOutOfBoundsException.
		if (punit == 0)
			throw new ArgumentException2("Bad argument", "value");

		destWidth = punit;
	}
	
	/**
	 * Unit 1 skips scaling and ignores the scale factor. Otherwise the factor is
	 * scale×unitScales[unit], for example 96/72 ≈ 1.333 for unit 3 on a 96 dpi screen. concatenate
	 * makes the matrix apply first and the unit scale after it. When the factor is 1 within
	 * Float.MIN_VALUE, the passed matrix object itself is returned.
	 */
	public static java.awt.geom.AffineTransform applyUnitScale(java.awt.geom.AffineTransform matrix, int unit, float scale) {
		java.awt.geom.AffineTransform unitTransform = null;
		if (unit != 1) {
			final double unitScaleFactor = scale
					* unitScales[unit];
			if (Math.abs(unitScaleFactor - 1.0) > Float.MIN_VALUE)
				unitTransform = java.awt.geom.AffineTransform.getScaleInstance(unitScaleFactor, unitScaleFactor);
		}
		if (unitTransform != null) {
			unitTransform.concatenate(matrix);
		} else
			unitTransform = matrix;
		return unitTransform;
	}
	java.awt.geom.AffineTransform getUnitTransform() {
		return applyUnitScale(getMatrix().getTransform(), getUnit(), getScaleFactor());
	}
	
	public int getTransformMode() {
		return fillMode;
	}

	public void setTransformMode(int fillMode) {
		this.fillMode = fillMode;
	}
	public Point getOrigin() { return origin; }

	/**
	 * A null origin throws ArgumentNullException2, so the field is never left null.
	 */
	public void setOrigin(Point origin) {
		if (origin == null)
			throw new ArgumentNullException2("Argument cannot be null");
		this.origin = origin;
	}
	
	/**
	 * Antialiasing on gives 2 with quality rendering, 1 with speed rendering and 4 otherwise; the
	 * default antialias hint gives 0, and off or absent gives 3.
	 */
	public int getAntialias() { 
		java.awt.RenderingHints hints = getGraphics2().getRenderingHints();
		if (hints.containsKey(java.awt.RenderingHints.KEY_ANTIALIASING)) {
			Object value = hints.get(java.awt.RenderingHints.KEY_ANTIALIASING);
			if (value == java.awt.RenderingHints.VALUE_ANTIALIAS_ON) {
				if (hints.containsKey(java.awt.RenderingHints.KEY_RENDERING)) {
					Object value2 = hints.get(java.awt.RenderingHints.KEY_RENDERING);
					if (value2 == java.awt.RenderingHints.VALUE_RENDER_QUALITY) 
						return 2;
					else if (value2 == java.awt.RenderingHints.VALUE_RENDER_SPEED) 
						return 1;
				}
				return 4;
			}
			else if (value == java.awt.RenderingHints.VALUE_ANTIALIAS_DEFAULT) 
				return 0;
		}
		return 3;
	}
	/**
	 * The first switch picks the rendering hint, and codes 1 and 3 both end by removing the
	 * antialiasing and rendering keys. The second switch sets antialiasing off for 0 and on for 2
	 * and 4. -1 throws, and unknown codes only reapply the existing hints.
	 */
	public void setAntialias(int antialias) {
		java.awt.RenderingHints hints = getGraphics2().getRenderingHints();
		
		switch (antialias) {
		case -1:
			throw new ArgumentException2("Invalid parameter used.");
		case 0:
			hints.put(java.awt.RenderingHints.KEY_RENDERING,
					java.awt.RenderingHints.VALUE_RENDER_DEFAULT);
			break;
		case 1:
			hints.put(java.awt.RenderingHints.KEY_RENDERING,
					java.awt.RenderingHints.VALUE_RENDER_SPEED);
		case 3:
			if (hints.containsKey(java.awt.RenderingHints.KEY_ANTIALIASING)) {
				hints.remove(java.awt.RenderingHints.KEY_ANTIALIASING);
			}
			if (hints.containsKey(java.awt.RenderingHints.KEY_RENDERING)) {
				hints.remove(java.awt.RenderingHints.KEY_RENDERING);
			}
			break;
		case 2:
			hints.put(java.awt.RenderingHints.KEY_RENDERING,
					java.awt.RenderingHints.VALUE_RENDER_QUALITY);
			break;
		default:
			break;
		}
		
		switch (antialias) {
		case 0:
			hints.put(java.awt.RenderingHints.KEY_ANTIALIASING,
					java.awt.RenderingHints.VALUE_ANTIALIAS_OFF);
			break;
		case 2:
		case 4:
			hints.put(java.awt.RenderingHints.KEY_ANTIALIASING,
					java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
			break;
		default:
			break;
		}
		
		

		getGraphics2().setRenderingHints(hints);
	}
	
	public int getCompositeMode() {
		return compositeMode;
	}
	public void setCompositeMode(int value) {
		compositeMode = value;
	}	
	public int getTextAntialias() { return clipDepth; }
	/**
	 * The code is stored before the switch, so an unknown code is still reported by
	 * getTextAntialias. Codes 0 and 3 turn text antialiasing on, 1 sets the default, and 2, 4 and
	 * 5 also enable fractional metrics.
	 */
	public void setTextAntialias(int mode) {
		clipDepth = mode;
		java.awt.RenderingHints hints = getGraphics2().getRenderingHints();

		switch (mode) {
		case 0:
			hints.put(
					java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
					java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			break;
		case 1:
			hints.put(
					java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
					java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
			break;
		case 2:
		case 5:
			hints.put(
					java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
					java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			hints.put(java.awt.RenderingHints.KEY_FRACTIONALMETRICS,
					java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			break;
		case 3:
			hints.put(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
					java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			break;
		case 4:
			hints.put(
					java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
					java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			hints.put(java.awt.RenderingHints.KEY_FRACTIONALMETRICS,
					java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			break;
		default:
			break;
		}

		getGraphics2().setRenderingHints(hints);
	}
	
	public AffineMatrix getMatrix() { return getRenderState().copy(); }
	/**
	 * The value is checked for null and validity, then its contents are copied into the render
	 * state instead of the reference being kept.
	 */
	public void setMatrix(AffineMatrix value){
		if (value == null) {
			throw new NullPointerException("Value of 'value' cannot be null");
		}
		if (!value.isValid()) {
			throw new ArgumentException2("Value of 'value' is invalid");
		}
		value.copyTo(getRenderState());
	}
}
