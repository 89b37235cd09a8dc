/*
 * Holds a pixel rectangle with horizontal and vertical resolution, and derives point, EMU and twip
 * measures from them. The factories build it from a size, from edge coordinates, or from edges
 * plus an EMU extent that sets the resolution. The constructor replaces a missing resolution with
 * 96 on both axes and records that it did so.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.binaryio.UnitConverter;
import com.aspose.slides.net.system.drawing.Size;

public class ImageSize {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private double dpiX;
	private double dpiY;
	private boolean defaultDpi;

	public static ImageSize empty() {
		return new ImageSize(0, 0, 0, 0, 0, 0);
	}

	public static ImageSize of(int width, int height, double dpiX, double dpiY) {
		return new ImageSize(0, 0, width, height, dpiX, dpiY);
	}

	public static ImageSize ofBounds(int x, int y, int r, int b, double dpiX, double dpiY) {
		// Right and bottom become width and height, so (10, 20, 110, 70) gives 100 x 50. Nothing
		// rejects a right edge that lies left of x.
		return new ImageSize(x, y, r - x, b - y, dpiX, dpiY);
	}

	public static ImageSize ofScale(int x, int y, int r, int b, int scaleX, int scaleY) {
		int width = r - x;
		int height = b - y;
		// Resolution is pixels per inch of the EMU extent. 96 pixels over 914400 EMU, which is one
		// inch, gives 96. A zero extent yields 0, which the constructor turns into the default.
		double dpiX = scaleX != 0 ? (width / UnitConverter.emuToInches(scaleX)) : 0;
		double dpiY = scaleY != 0 ? (height / UnitConverter.emuToInches(scaleY)) : 0;

		return new ImageSize(x, y, width, height, dpiX, dpiY);
	}

	private ImageSize(int x, int y, int width, int height, double dpiX, double dpiY) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.dpiX = dpiX;
		this.dpiY = dpiY;

		// If either axis is 0, both axes are reset, so a known dpiX is discarded when dpiY is
		// missing.
		if (dpiX == 0 || dpiY == 0) {
			defaultDpi = true;
			this.dpiX = 96;
			this.dpiY = 96;
		}
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getRight() {
		return this.getX() + this.getWidth();
	}

	public int getBottom() {
		return this.getY() + this.getHeight();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public double getDpiX() {
		return dpiX;
	}

	public double getDpiY() {
		return dpiY;
	}

	public boolean isDefaultDpi() {
		return defaultDpi;
	}

	/**
	 * Physical size is in points and comes from the pixel count and the stored resolution. The EMU
	 * and twip getters below build on these values.
	 */
	public double getPhysicalWidth() {
		return UnitConverter.pixelsToPointsAtDpi(width, dpiX);
	}

	public double getPhysicalHeight() {
		return UnitConverter.pixelsToPointsAtDpi(height, dpiY);
	}

	public int getPixelWidth() {
		return UnitConverter.pointsToEmuRounded(this.getPhysicalWidth());
	}

	public int getPixelHeight() {
		return UnitConverter.pointsToEmuRounded(this.getPhysicalHeight());
	}

	public int getWidthAtDpi() {
		return UnitConverter.toTwipsAtDpi(this.getWidth(), this.getDpiX());
	}

	public int getHeightAtDpi() {
		return UnitConverter.toTwipsAtDpi(this.getHeight(), this.getDpiY());
	}

	public Size toSize() {
		return new Size(width, height);
	}
}
