/*
 * Holds a multi-frame TIFF image as an ordered frame list plus one active frame. The active frame
 * answers size, resolution, palette, pixel-format and pixel-read queries, while crop, fill,
 * render, flush and compression-wide calls loop over the frames. Each frame records its owning
 * image, and the add and insert methods refuse frames owned by another image. Pixel loading goes
 * through a TiffImageAdapter wrapping this image. Saving writes the byte-order mark and 42, then
 * each frame in list order from offset 8, with the last frame flagged.
 */
package com.aspose.ms.tiff.ifd;

import com.aspose.ms.drawing.core.ImageBase;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.imaging.ColorPalette;
import com.aspose.ms.drawing.core.imaging.DitheringOptions;
import com.aspose.ms.drawing.core.io.tiff.internal.TiffWriter;
import com.aspose.ms.drawing.core.io.tiff.internal.TiffWriterFactory;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.runtime.helpers.TypeUtil;
import com.aspose.slides.runtime.system.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.runtime.system.ArgumentOutOfRangeException2;
import com.aspose.slides.runtime.system.ArrayUtil;
import com.aspose.slides.runtime.system.Converter;
import com.aspose.slides.runtime.system.IntegerUtil;
import com.aspose.slides.runtime.system.StringUtil;
import com.aspose.slides.internal.system.io.ByteStream;

public final class TiffImage extends ImageBase {

	// region Fields

	private final List<TiffFrame> frames = new List<TiffFrame>();

	/**
	 * Must be a frame whose owner is this image. It stays null when the image is built from an
	 * empty array and is set to null by releaseResources, and getActiveFrame throws in both cases.
	 */
	private TiffFrame activeFrame;
	// 0x4949 ("II"), the little-endian byte order marker
	private int byteOrder = 18761;

	// endregion

	// region Constructors

	public TiffImage(TiffFrame frame) {
		if (frame == null) {
			throw new ArgumentNullException2("frame");
		}

		// The frame is added first because addFrame sets its owner to this image, and
		// setActiveFrame rejects a frame owned by another image.
		this.addFrame(frame);
		this.byteOrder = frame.getOptions().getByteOrder();
		this.setActiveFrame(frame);
		this.setPixelLoader(new TiffImageAdapter(this));
	}

	public TiffImage(TiffFrame[] frames) {
		if (frames == null) {
			throw new ArgumentNullException2("frames");
		}

		// An empty array leaves no active frame and keeps the default byte order, so size and
		// resolution calls throw until a frame is added and made active.
		if (frames.length > 0) {
			this.addFrames(frames);
			this.setActiveFrame(frames[0]);
			this.byteOrder = this.getActiveFrame().getOptions().getByteOrder();
		}

		this.setPixelLoader(new TiffImageAdapter(this));
	}

	// endregion

	// region Properties

	public int getByteOrder() {
		verifyNotDisposed();
		return byteOrder;
	}

	public void setByteOrder(int value) {
		verifyNotDisposed();
		byteOrder = value;
	}

	@Override
	public double getHorizontalResolution() {
		// When the active frame has no XResolution tag, the base class value is used.
		if ((getActiveFrame().getOptions().getXResolution() == null)) {
			return super.getHorizontalResolution();
		}

		return getActiveFrame().getOptions().getXResolution().floatValue();
	}

	@Override
	public void setHorizontalResolution(double value) {
		// The vertical value is kept from the YResolution tag, or from the base class when that
		// tag is absent, because setResolution always rewrites both tags.
		if ((getActiveFrame().getOptions().getYResolution() == null)) {
			setResolution(value, super.getVerticalResolution());
		} else {
			setResolution(value, getActiveFrame().getOptions().getYResolution().floatValue());
		}
	}

	@Override
	public DitheringOptions getPixelFormat() {
		return activeFrame.getPixelFormat();
	}

	@Override
	public void renderTo(DitheringOptions ditheringOptions) {
		// Renders each frame, not just the active one.
		for (int i = 0; i < frames.size(); i++) {
			frames.get_Item(i).renderTo(ditheringOptions);
		}

	}

	@Override
	public double getVerticalResolution() {
		if ((getActiveFrame().getOptions().getYResolution() == null)) {
			return super.getVerticalResolution();
		}

		return getActiveFrame().getOptions().getYResolution().floatValue();
	}

	@Override
	public void setVerticalResolution(double value) {
		if ((getActiveFrame().getOptions().getXResolution() == null)) {
			setResolution(super.getHorizontalResolution(), value);
		} else {
			setResolution(getActiveFrame().getOptions().getXResolution().floatValue(), value);
		}

	}

	@Override
	public int getHeight() {
		verifyNotDisposed();
		return getActiveFrame().getHeight();
	}

	public TiffFrame getActiveFrame() {
		verifyNotDisposed();
		if (activeFrame == null) {
			throw new IllegalStateException("TiffImageException: There is no active frame selected.");
		}

		return activeFrame;
	}

	public void setActiveFrame(TiffFrame value) {
		verifyNotDisposed();
		// Passing null clears the active frame.
		if ((value != null) && value.getImage() != this) {
			throw new IllegalStateException("TiffImageException: The active frame cannot be set as it belongs to another image.");
		}

		activeFrame = value;
	}

	public TiffFrame[] getFrames() {
		verifyNotDisposed();
		// Returns a new array, so changing it does not change the image's frame list.
		TiffFrame[] res = new TiffFrame[frames.size()];
		frames.copyToTArray(res, 0);
		return res;
	}

	// endregion

	// region Methods

	@Override
	public int getWidth() {
		verifyNotDisposed();
		return getActiveFrame().getWidth();
	}

	@Override
	public int getFrameHeight() {
		verifyNotDisposed();
		return getActiveFrame().getFrameHeight();
	}

	@Override
	public final boolean isValid() {
		// Stops at the first invalid frame. An image with no frames counts as valid.
		TiffFrame[] frames = getFrames();
		boolean res = true;
		for (int i = 0; i < frames.length; i++) {
			res = frames[i].isValid();
			if (!res) {
				break;
			}

		}

		return res;

	}

	public ColorPalette getPalette() {
		return activeFrame.getTagSet();
	}

	public void setPalette(ColorPalette value) {
		activeFrame.setTagSet(value);
	}

	@Override
	public void setResolution(double horizontal, double vertical) {
		// Both tags become n/1 Rationals made by converting the double to long, so a fractional
		// resolution is not kept.
		getActiveFrame().getOptions().setXResolution(new Rational(Converter.toLong(horizontal)));
		getActiveFrame().getOptions().setYResolution(new Rational(Converter.toLong(vertical)));
	}

	@Override
	public final void flush() {
		TiffFrame[] frames = getFrames();
		for (int i = 0; i < frames.length; i++) {
			frames[i].flush();
		}

	}

	@Override
	public void setCompression(int compression) {
		getActiveFrame().setCompression(compression);
	}

	/**
	 * Applies the compression to each frame, whereas setCompression affects only the active frame.
	 */
	public void setFramesCompression(int compression) {
		for (TiffFrame frame : getFrames()) {
			frame.setCompression(compression);
		}

	}

	public void applyFrameOptions(float dpi, boolean bitsPerSample, int compression) {
		for (TiffFrame frame : getFrames()) {
			frame.applyFrameOptions(dpi, bitsPerSample, compression);
		}

	}

	public void addFrame(TiffFrame frame) {
		verifyNotDisposed();
		// Accepts a frame with no owner or one already owned by this image; the frame is then
		// claimed and appended.
		if (frame.getImage() != null && frame.getImage() != this) {
			throw new IllegalStateException("TiffImageException: Frame belongs to other image");
		}

		frame.setImage(this);
		frames.addItem(frame);
	}

	public void appendImage(TiffImage image) {
		// Clones each non-null frame, so the source image keeps its own frames and only the copies
		// join this image.
		int count = image.frames.size();
		for (int i = 0; i < count; i++) {
			TiffFrame frame = image.frames.get_Item(i);
			if (frame != null) {
				addFrame(TiffFrame.cloneFrame(frame));
			}

		}

	}

	public void addFrames(TiffFrame[] frames) {
		verifyNotDisposed();
		if (frames == null) {
			throw new ArgumentNullException2("TiffImageException: Frames parameter is null");
		}

		// All frames are checked before any ownership is changed, so a bad element leaves the
		// image untouched.
		for (int i = 0; i < frames.length; i++) {
			if (frames[i] == null) {
				throw new ArgumentNullException2("TiffImageException: Frame is null or not TiffFrame type");
			}

			if (frames[i].getImage() != this && frames[i].getImage() != null) {
				throw new ArgumentException2("TiffImageException: Frame belongs to other image");
			}

		}

		for (TiffFrame frame : frames) {
			frame.setImage(this);
		}

		this.frames.addRange(ArrayUtil.asList(frames));
	}

	public void insertFrame(int index, TiffFrame frame) {
		verifyNotDisposed();
		if (frame == null) {
			throw new ArgumentNullException2("TiffImageException: Frame Is NULL");
		}

		if (frame.getImage() != this && frame.getImage() != null) {
			throw new ArgumentException2("TiffImageException: Frame belongs to other image");
		}

		// The index must name an existing slot, so index == size() is rejected; addFrame appends
		// at the end.
		if (this.frames.size() <= index || index < 0) {
			throw new ArgumentException2("TiffImageException: Invalid index or Frame is null");
		}

		frame.setImage(this);
		this.frames.insertItem(index, frame);
	}

	public TiffFrame removeFrameAt(int index) {
		verifyNotDisposed();
		if (index < 0 || index >= this.frames.size()) {
			throw new ArgumentException2("TiffImageException: Invalid index");
		}

		TiffFrame tiffFrame = this.frames.get_Item(index);
		// Neither the active frame nor the only remaining frame can be removed, so an image keeps
		// at least one frame.
		if (getActiveFrame() == tiffFrame) {
			throw new IllegalStateException("TiffImageException: Unable to remove current frame");
		}

		if (this.frames.size() > 1) {
			this.frames.removeAt(index);
		} else {
			throw new IllegalStateException("TiffImageException: Unable to remove last frame");
		}

		return tiffFrame;
	}

	public void removeFrame(TiffFrame frame) {
		verifyNotDisposed();
		if (frame == null) {
			throw new ArgumentNullException2("frame");
		}

		if (frame.getImage() != this) {
			throw new ArgumentOutOfRangeException2("frame", "The frame does not belong to the current TIFF image.");
		}

		if (getActiveFrame() == frame) {
			throw new IllegalStateException("TiffImageException: Unable to remove current frame");
		}

		if (frames.size() > 1) {
			frames.removeItem(frame);
		} else {
			throw new IllegalStateException("TiffImageException: Unable to remove last frame");
		}

	}

	@Override
	public void fillFrames(int mode, int height, int width) {
		verifyNotDisposed();
		for (TiffFrame frame : frames) {
			frame.fillFrames(mode, height, width);
		}

	}

	public void scaleFrames(int color, int brightness, int contrast) {
		// The target height in color and the width in brightness are turned into ratios against
		// the active frame. Each frame's own height and width are scaled by those ratios, with 0.5
		// added before the int conversion. For example, color 200 with an active height of 100
		// gives a ratio of 2, and a 50-row frame becomes 100.
		double yscale = TypeUtil.toDouble(color, 9) / getFrameHeight();
		double xscale = TypeUtil.toDouble(brightness, 9) / getWidth();
		for (TiffFrame frame : frames) {
			frame.fillFrames(TypeUtil.toInt(yscale * frame.getFrameHeight() + 0.5, 14), TypeUtil.toInt(xscale * frame.getWidth() + 0.5, 14), contrast);
		}

	}

	@Override
	public void crop(Rectangle2 rectangle) {
		verifyNotDisposed();
		// An empty rectangle, or one with any negative coordinate or size, is rejected before any
		// frame is touched.
		if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0 || rectangle.getHeight() < 0) {
			throw new ArgumentException2("Rectangle incorrect.", "rectangle");
		}

		for (int i = 0; i < frames.size(); i++) {
			// A failing frame aborts the loop, and the exception names its index. Frames before it
			// have already been cropped.
			try {
				frames.get_Item(i).crop(rectangle.toRectangle());
			} catch (RuntimeException ex) {
				throw new IllegalStateException(StringUtil.concat("ImageException: Can't crop image. Frame index: ", IntegerUtil.toString(i)), ex);
			}

		}

	}

	@Override
	public void cropRegion(int areaX, int areaY, int areaWidth, int areaHeight) {
		verifyNotDisposed();
		for (int i = 0; i < frames.size(); i++) {
			try {
				frames.get_Item(i).cropRegion(areaX, areaY, areaWidth, areaHeight);
			} catch (RuntimeException ex) {
				throw new IllegalStateException(StringUtil.concat("ImageException: Can't crop image. Frame index: ", IntegerUtil.toString(i)), ex);
			}

		}

	}

	@Override
	protected void writeTo(ByteStream stream) {
		verifyNotDisposed();
		// The writer uses the stored byte order, so setByteOrder must be called before saving to
		// take effect.
		writeFrames(TiffWriterFactory.create(stream, this.byteOrder));
	}

	// endregion

	// region Protected methods

	@Override
	protected void releaseResources() {
		// Disposes each frame, then empties the list and drops the active frame so that later
		// accessors fail, and finally lets the base class release its own resources.
		verifyNotDisposed();
		for (TiffFrame frame : this.frames) {
			frame.dispose();
		}

		frames.clear();
		this.activeFrame = null;
		super.releaseResources();
	}

	@Override
	protected void copyPixels(Rectangle2 rectangle, int[] pixels) {
		verifyNotDisposed();
		// Reads only from the active frame.
		getActiveFrame().readPixels(rectangle.toRectangle(), pixels);
	}

	// endregion

	// region Private methods

	private void writeFrames(TiffWriter writer) {
		verifyNotDisposed();
		// The stream is rewound so the header lands at offset 0. Bytes 4 to 7 of the 8-byte TIFF
		// header, which hold the first IFD offset, are not written by writeHeader.
		writer.getBaseStream().seek(0, 0);
		writeHeader(writer);
		// the first frame follows the 8-byte header
		writer.setPosition(8);
		for (int i = 0; i < this.frames.size(); i++) {
			TiffFrame frame = this.frames.get_Item(i);
			// Passes true only for the final frame, together with that frame's own options and tag
			// set.
			TiffFrame.writeFrame(frame, writer, i == this.frames.size() - 1, frame.getOptions(), frame.getTagSet());
		}

	}

	private void writeHeader(TiffWriter writer) {
		writer.writeShort((short)byteOrder);
		// TIFF identifier
		writer.writeShort((short)42);
	}

	// endregion
}
