/*
 * Settings for JPEG encoding: quality, tables, density, thumbnail, comment and colour-space data,
 * plus render context and document from the base. The default constructor fills encoder defaults
 * and then derives the scale factor from quality 75. Quality and scale factor change together only
 * through setQuality. The copy constructor and memberwiseClone give an independent options object
 * whose reference fields, including the byte arrays, are shared with the source.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffWriter;
import com.belvovio.parser.internal.core.shared.graphics.ff.jpeg.JpegHuffmanTable;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegSegment;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.core.shared.graphics.runtime.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.shared.graphics.xmp.IXmpMeta;

public class JpegEncoderOptions extends ImageOptionsBase
{
	private JpegHuffmanTable huffmanTable;
	private int scaleFactor, quality, restartInterval, sampling, progressiveScans, densityX, densityY, memoryLimit;
	private byte[] quantTable;
	private StreamSource lumaTable, chromaTable;
	private ScaledDimensions dimensions;

	private boolean optimized;
	private TiffWriter colorSpace;
	private JpegSegment thumbnail;
	private byte[] thumbnailData;
	private byte transform;
	private byte precision;
	private String comment;

	/**
	 * Defaults to no restart interval, no custom luma or chroma tables, precision 8,
	 * non-progressive and optimized output.
	 */
	public JpegEncoderOptions()
	{
		this.restartInterval = 0;
		this.lumaTable = null;
		this.chromaTable = null;
		this.sampling = 1;
		this.precision = 8;
		// 104857600 equals 100 × 1024 × 1024.
		this.memoryLimit = 104857600;
		this.progressiveScans = 0;
		this.optimized = true;
		this.transform = 1;
		// Runs last so the range check and scale derivation apply to the default, leaving
		// scaleFactor at 50 (200 - 75 * 2).
		this.setQuality(75);
	}

	/**
	 * Copies every field of this class. quantTable and thumbnailData keep the source's arrays, so
	 * a change to an element shows in both objects.
	 */
	public JpegEncoderOptions(JpegEncoderOptions opt)
	{
		super(opt);
		this.precision = opt.precision;
		this.chromaTable = opt.chromaTable;
		this.sampling = opt.sampling;
		this.comment = opt.comment;
		this.restartInterval = opt.restartInterval;
		this.memoryLimit = opt.memoryLimit;
		this.colorSpace = opt.colorSpace;
		this.quantTable = opt.quantTable;
		this.thumbnail = opt.thumbnail;
		this.densityX = opt.densityX;
		this.densityY = opt.densityY;
		this.huffmanTable = opt.huffmanTable;
		this.optimized = opt.optimized;
		this.quality = opt.quality;
		this.lumaTable = opt.lumaTable;
		this.progressiveScans = opt.progressiveScans;
		this.scaleFactor = opt.scaleFactor;
		this.thumbnailData = opt.thumbnailData;
		this.transform = opt.transform;
		this.dimensions = opt.dimensions;
		// Document and render context are copied explicitly after the base copy constructor runs.
		this.setDocument(opt.getDocument());
		this.renderContext = opt.renderContext;
	}

	@Override
	public IXmpMeta getRenderContext()
	{
		return this.renderContext;
	}

	@Override
	public void setRenderContext(IXmpMeta value)
	{
		this.renderContext = value;
	}
	
	public JpegSegment getThumbnail()
	{
		return this.thumbnail;
	}

	public void setThumbnail(JpegSegment value)
	{
		this.thumbnail = value;
	}

	public String getComment()
	{
		return this.comment;
	}

	public void setComment(String value)
	{
		this.comment = value;
	}

	public TiffWriter getColorSpace()
	{
		return this.colorSpace;
	}

	public void setColorSpace(TiffWriter value)
	{
		this.colorSpace = value;
	}

	public int getRestartInterval()
	{
		return this.restartInterval;
	}

	public void setRestartInterval(int value)
	{
		this.restartInterval = value;
	}

	public int getSampling()
	{
		return this.sampling;
	}

	public void setSampling(int value)
	{
		this.sampling = value;
	}

	public byte getPrecision()
	{
		return this.precision;
	}

	public void setPrecision(byte value)
	{
		this.precision = value;
	}

	/**
	 * Rejects values outside 1..100 before touching any field, so a failed call leaves quality and
	 * scaleFactor unchanged. On success both are updated together: quality 90 gives scale 20, and
	 * quality 25 gives 200.
	 */
	public void setQuality(int value)
	{
		if (value > 100 || value < 1)
			throw new ArgumentOutOfRangeException2("Quality must be between 1 and 100.");

		this.quality = value;
		this.scaleFactor = qualityToScale(value);
	}

	/**
	 * No setter exists; the value is only written by setQuality and the copy constructor, so it
	 * always matches the quality it was derived from.
	 */
	public int getScaleFactor()
	{
		return scaleFactor;
	}

	/**
	 * Never assigned except by the copy constructor, which shares the source's instance rather
	 * than copying it.
	 */
	public ScaledDimensions getDimensions()
	{
		return this.dimensions;
	}

	public StreamSource getLumaTable()
	{
		return this.lumaTable;
	}

	public void setLumaTable(StreamSource value)
	{
		this.lumaTable = value;
	}

	public StreamSource getChromaTable()
	{
		return this.chromaTable;
	}

	public void setChromaTable(StreamSource value)
	{
		this.chromaTable = value;
	}

	public int getDensityX()
	{
		return this.densityX;
	}

	public void setDensityX(int value)
	{
		this.densityX = value;
	}

	public int getDensityY()
	{
		return this.densityY;
	}

	public void setDensityY(int value)
	{
		this.densityY = value;
	}

	public JpegHuffmanTable getHuffmanTable()
	{
		return this.huffmanTable;
	}

	public void setHuffmanTable(JpegHuffmanTable value)
	{
		this.huffmanTable = value;
	}

	/**
	 * Getter and setter hand the array reference through unchanged, so the caller and these
	 * options share one array.
	 */
	public byte[] getQuantTable()
	{
		return this.quantTable;
	}

	public void setQuantTable(byte[] value)
	{
		this.quantTable = value;
	}

	public byte[] getThumbnailData()
	{
		return this.thumbnailData;
	}

	public void setThumbnailData(byte[] value)
	{
		this.thumbnailData = value;
	}

	public int getProgressiveScans()
	{
		return this.progressiveScans;
	}

	public boolean isOptimized()
	{
		return this.optimized;
	}

	/**
	 * The copy keeps this instance's exact type and shares every reference-typed setting with it.
	 */
	@Override
	protected Object memberwiseClone()
	{
		return new JpegEncoderOptions(this);
	}

	public final byte getTransform()
	{
		return this.transform;
	}

	// Converts a quality clamped to 1-100 into a scale factor.
	private static int qualityToScale(int quality)
	{
		// The clamping also covers callers other than setQuality, mapping 0 or negatives to 1 and
		// anything above 100 to 100.
		if (quality <= 0)
			quality = 1;

		if (quality > 100)
			quality = 100;

		// Both branches meet at 50 (5000 / 50 = 100 and 200 - 100 = 100), so the curve is
		// continuous. Integer division truncates: quality 30 gives 166, quality 1 gives 5000, and
		// quality 100 gives 0.
		if (quality < 50)
			quality = 5000 / quality;
		else
			quality = 200 - quality * 2;

		return quality;
	}
}
