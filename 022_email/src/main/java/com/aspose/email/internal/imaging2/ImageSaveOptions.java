/*
 * Holds encoder settings for saving an image: a quality level with its derived scale, predictor,
 * sampling factor and bit depth. It also holds luma and chroma tables supplied as StreamWrapper
 * objects, a comment, JFIF and resolution metadata, metrics, dimensions and raw header and footer
 * bytes. The XMP document lives in the options field inherited from ImageOptions. Quality and its
 * scale are always written together.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.streams2.StreamWrapper;
import com.aspose.email.internal.imagedata.ImageOptions;
import com.aspose.email.internal.jpeg2.JfifHeader;
import com.aspose.email.internal.jpeg2.JpegLsePresets;
import com.aspose.email.internal.tiff.ResolutionWriter;
import com.aspose.email.internal.xmp.model.XmpDocument;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ImageSaveOptions extends ImageOptions {
	/**
	 * Starts at quality 75, which computeQualityScale turns into a scale of 200 - 150 = 50.
	 */
	public ImageSaveOptions() {
		this.setQuality(75);
	}

	/**
	 * Copies quality and its scale directly, without revalidating them, along with the tables,
	 * metadata, metrics, colour context and XMP document. Width, height, transform, header and
	 * footer bytes are not copied and keep their declared defaults.
	 */
	public ImageSaveOptions(ImageSaveOptions options) {
		super(options);

		this.quality = options.quality;
		this.qualityScale = options.qualityScale;
		this.predictor = options.predictor;
		this.lumaTable = options.lumaTable;
		this.chromaTable = options.chromaTable;
		this.samplingFactor = options.samplingFactor;
		this.comment = options.comment;
		this.metadata2 = options.metadata2;
		this.profile = options.profile;
		this.bitDepth = options.bitDepth;
		this.setMetrics(options.getMetrics());
		this.setColorContext(options.getColorContext());
		this.options = options.options;
	}

	public final int getMaxMemory() {
		return this.maxMemory;
	}

	/**
	 * Reads the options field inherited from ImageOptions, so getOptions and setOptions share
	 * storage with the base class.
	 */
	@Override
	public XmpDocument getOptions() {
		return super.options;
	}

	@Override
	public void setOptions(XmpDocument value) {
		super.options = value;
	}

	public final JfifHeader getProfile() {
		return this.profile;
	}

	public final void setProfile(JfifHeader value) {
		this.profile = value;
	}

	public final String getComment() {
		return this.comment;
	}

	public final void setComment(String value) {
		this.comment = value;
	}

	public final ResolutionWriter getMetadata3() {
		return this.metadata2;
	}

	public final void setMetadata(ResolutionWriter value) {
		this.metadata2 = value;
	}

	public final int getPredictor() {
		return predictor;
	}

	public final void setPredictor(int value) {
		predictor = value;
	}

	public final int getSamplingFactor() {
		return samplingFactor;
	}

	public final void setSamplingFactor(int value) {
		samplingFactor = value;
	}

	public final byte getBitDepth() {
		return bitDepth;
	}

	public final void setBitDepth(byte value) {
		bitDepth = value;
	}

	private int quality;

	/**
	 * Rejects values outside 1 to 100 inclusive before touching any state, so a failed call leaves
	 * both quality and qualityScale unchanged. Otherwise the two are updated together.
	 */
	public final void setQuality(int value) {
		if (value > 100 || value < 1) {
			throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
		}

		this.quality = value;
		this.qualityScale = computeQualityScale(value);
	}

	/**
	 * Derived from quality and has no setter, so it only changes through setQuality or the copy
	 * constructor.
	 */
	private int qualityScale;

	public final int getQualityScale() {
		return qualityScale;
	}

	private ImageMetrics metrics;

	public final ImageMetrics getMetrics() {
		return metrics;
	}

	public final void setMetrics(ImageMetrics value) {
		metrics = value;
	}

	private StreamWrapper lumaTable;

	public final StreamWrapper getLumaTable() {
		return lumaTable;
	}

	public final void setLumaTable(StreamWrapper value) {
		lumaTable = value;
	}

	private StreamWrapper chromaTable;

	public final StreamWrapper getChromaTable() {
		return chromaTable;
	}

	public final void setChromaTable(StreamWrapper value) {
		chromaTable = value;
	}

	private int width;

	public final int getWidth() {
		return width;
	}

	public final void setWidth(int value) {
		width = value;
	}

	private int height;

	public final int getHeight() {
		return height;
	}

	public final void setHeight(int value) {
		height = value;
	}

	private JpegLsePresets transform;

	public final JpegLsePresets getTransform() {
		return transform;
	}

	public final void setTransform(JpegLsePresets value) {
		transform = value;
	}

	/**
	 * Held by reference, so the getter returns the same array and a caller's changes to it are
	 * visible here.
	 */
	private byte[] headerBytes;

	public final byte[] getHeaderBytes() {
		return headerBytes;
	}

	public final void setHeaderBytes(byte[] value) {
		headerBytes = value;
	}

	private byte[] footerBytes;

	public final byte[] getFooterBytes() {
		return footerBytes;
	}

	public final void setFooterBytes(byte[] value) {
		footerBytes = value;
	}

	private int scanCount = 0;

	public final int getScanCount() {
		return scanCount;
	}

	private boolean optimized = true;

	public final boolean isOptimized() {
		return optimized;
	}

	private int predictor = 0;

	private int samplingFactor = 1;

	private String comment;

	private ResolutionWriter metadata2;

	private JfifHeader profile;

	private byte bitDepth = 8;

	/**
	 * Maps quality to a scale that falls as quality rises: below 50 it is 5000 / quality with
	 * integer division, otherwise 200 - 2 * quality. For example 10 gives 500, 49 gives 102, 50
	 * gives 100 and 100 gives 0.
	 */
	private static int computeQualityScale(int quality) {
		// Clamps to 1..100 so the division below never sees zero.
		if (quality <= 0) {
			quality = 1;
		}

		if (quality > 100) {
			quality = 100;
		}

		return quality < 50 ? (5000 / quality) : (200 - (quality * 2));
	}

	/**
	 * Defaults to 100 * 1024 * 1024 = 104,857,600; getMaxMemory reports it, and this class has no
	 * setter for it.
	 */
	private int maxMemory = 100 * 1024 * 1024;
}
