/*
 * Describes one frame of a WebP image by its width, height, per-channel depth and alpha flag, for
 * use as a raster block inside WebPImage. A frame is either created blank at a given size or built
 * from a decoded EncodedImage, whose header info supplies the alpha flag and is set as the header.
 * hasAlpha and getColorModel prefer attached metadata and the owning document over the frame's own
 * fields. Saving is not done per frame.
 */
package com.belvovio.parser.internal.c.a.pd.internal.webp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.webpcodec.ImageHeaderInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.encoding.EncodedImage;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.color.ColorModel;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.BaseImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RasterImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.io.ByteReader;

public class WebPFrame extends BaseImage implements RasterImage, Block
{
	private int height;
	private int width;
	private boolean alphaFlag;
	private short depthR;
	private short depthG;
	private short depthB;
	private final int bitsPerSample;

	public WebPFrame(int width, int height)
	{
		this.width = width;
		this.height = height;
		this.bitsPerSample = 32;
	}


	WebPFrame(EncodedImage image)
	{
		ImageHeaderInfo headerInfo = new ImageHeaderInfo(image);
		this.width = image.getWidth();
		this.height = image.getHeight();
		this.alphaFlag = headerInfo.hasAlpha();
		this.depthR = (short)image.getDepth();
		// Only depthR is taken from the image; depthG and depthB stay 0 on this path.
		this.bitsPerSample = ImageHeaderInfo.getDefaultBitsPerSample();
		this.setHeader(headerInfo);
	}

	@Override
	public int getBitsPerSample()
	{
		return this.bitsPerSample;
	}

	@Override
	public int getHeight()
	{
		return this.height;
	}

	@Override
	public int getWidth()
	{
		return this.width;
	}

	@Override
	public boolean hasAlpha()
	{
		// Header metadata wins, then TIFF metadata; alphaFlag is used only when the metadata is
		// absent or of neither type.
		ImageMetadata meta = this.getMetadata();
		if (meta != null)
		{
			ImageHeaderInfo hi = ImageHelper.tryCast(meta, ImageHeaderInfo.class);
			if (hi != null)
				return hi.hasAlpha();

			TiffMetadata fi = ImageHelper.tryCast(meta, TiffMetadata.class);
			if (fi != null)
				return fi.hasAlpha();
		}

		return this.alphaFlag;
	}

	@Override
	public ColorModel getColorModel()
	{
		// Uses the owning document's color model once the frame has a document, otherwise the base
		// class default.
		ImageDocument document = this.getDocument();
		return document != null
				? document.getColorModel()
				: super.getColorModel();
	}

	public short getDepthR()
	{
		return this.depthR;
	}

	public short getDepthG()
	{
		return this.depthG;
	}

	public short getDepthB()
	{
		return this.depthB;
	}
	
	@Override
	public final int getChannelDepthR()
	{
		return depthR;
	}
	
	@Override
	public final int getChannelDepthB()
	{
		return depthB;
	}
	
	@Override
	public final int getChannelDepthG()
	{
		return depthG;
	}

	@Override
	public final int getChannelCount()
	{
		return 1;
	}


	@Override
	public final TiffMetadata getFrameInfo()
	{
		return this;
	}
	@Override
	protected void saveTo(ByteReader stream)
	{
		// Frames cannot be saved on their own; WebPImage.saveTo writes them through its ImageSaver
		// instead.
		throw new NotImplementedException2();
	}

	@Override
	protected void resizeTo(int width, int height)
	{
		// Only the stored dimensions change here.
		this.width = width;
		this.height = height;
	}
}
