/*
 * Holds the attributes gathered while an image is loaded: pixel size, colour depth, palette and
 * transparent-colour sources, JPEG segment, TIFF writer, XMP metadata, a label, raw bytes and a
 * frame list. Each field has a plain getter and setter with no checks, so any value, including
 * null or a negative size, is stored as given and read back unchanged. Nothing here links the
 * fields to one another, so keeping them consistent is up to the code that fills the object.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.core.lib.imaging.exif.TiffWriter;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegSegment;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.colors.ColorSet;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.lists.ColorSetList;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegImageSink;
import com.belvovio.parser.internal.xmp.XmpMeta2;

public class ImageLoadState
{
	private int width;
	private int height;
	private int colorDepth;
	private JpegImageSink colorModel;
	private StreamSource palette;
	private StreamSource transparentColor;
	private JpegSegment jpegData;
	private TiffWriter dimensions;
	private XmpMeta2 metadata;
	private String label;
	/**
	 * Stored by reference, so later changes to the caller's array show through getData.
	 */
	private byte[] data;


	private ColorSetList<ColorSet> frames;


	public final int getWidth()
	{
		return width;
	}


	public final void setWidth(int value)
	{
		width = value;
	}


	public final int getHeight()
	{
		return height;
	}


	public final void setHeight(int value)
	{
		height = value;
	}


	public final int getColorDepth()
	{
		return colorDepth;
	}


	public final void setColorDepth(int value)
	{
		colorDepth = value;
	}


	public final JpegImageSink getColorModel()
	{
		return colorModel;
	}


	public final void setColorModel(JpegImageSink value)
	{
		colorModel = value;
	}


	public final StreamSource getPalette()
	{
		return palette;
	}


	public final void setPalette(StreamSource value)
	{
		palette = value;
	}


	public final StreamSource getTransparentColor()
	{
		return transparentColor;
	}


	public final void setTransparentColor(StreamSource value)
	{
		transparentColor = value;
	}


	public final JpegSegment getJpegData()
	{
		return jpegData;
	}


	public final void setJpegData(JpegSegment value)
	{
		jpegData = value;
	}


	public final TiffWriter getDimensions()
	{
		return dimensions;
	}


	public final void setDimensions(TiffWriter value)
	{
		dimensions = value;
	}


	public final XmpMeta2 getMetadata()
	{
		return metadata;
	}


	public final void setMetadata(XmpMeta2 value)
	{
		metadata = value;
	}


	public final String getLabel()
	{
		return label;
	}


	public final void setLabel(String value)
	{
		label = value;
	}


	public final byte[] getData()
	{
		return data;
	}


	public final void setData(byte[] value)
	{
		data = value;
	}


	/**
	 * Unlike the other accessors, the frame accessors are not final and can be overridden by a
	 * subclass.
	 */
	public ColorSetList<ColorSet> getFrames()
	{
		return frames;
	}


	public void setFrames(ColorSetList<ColorSet> value)
	{
		frames = value;
	}
}
