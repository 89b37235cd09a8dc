/*
 * Carries raster read options as a TransparencySpec subclass holding a header stream source, a
 * HuffmanTable array and a QuantTable array; JpegReader.parseImage hands the object to its decoder
 * state when the options it receives are an ImageInfo.
 */
package com.aspose.ms.system.drawing.options;

import com.aspose.ms.palette.ExistingStreamSource;
import com.aspose.ms.palette.TransparencySpec;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.QuantTable;

/**
 Provides options for controlling specific raster image properties.
 */
public class ImageInfo extends TransparencySpec
{
	/**
	 The header.
	 */
	private ExistingStreamSource header;

	public ExistingStreamSource getHeader() {
		return header;
	}

	public void setHeader( ExistingStreamSource value ) {
		this.header = value;
	}

	/**
	 The segments.
	 */
	private HuffmanTable[] segments;

	public HuffmanTable[] getSegments() {
		return segments;
	}

	/**
	 * Stores the given array reference itself.
	 */
	public void setSegments( HuffmanTable[] value ) {
		this.segments = value;
	}

	/**
	 The markers.
	 */
	private QuantTable[] markers;

	public QuantTable[] getMarkers() {
		return markers;
	}

	public void setMarkers( QuantTable[] value ) {
		this.markers = value;
	}
}
