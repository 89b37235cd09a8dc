package com.belvovio.parser.internal.c.a.i.t.imageerrors;

import com.belvovio.parser.internal.core.media.imaging.errors.ImageException2;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffDirectory;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegSegment;
import com.belvovio.parser.internal.c.a.i.t.jpeg.AdobeMarker;
import com.belvovio.parser.internal.xmp.XmpMeta2;

/**
 * The exception that is thrown when information about the color model cannot be extracted from a JPEG header.
 */
public class ColorModelException extends ImageException2
{
	/**
	 * All four references are transient, so they are not serialized and come back null after
	 * deserialization.
	 */
	private final transient AdobeMarker imageSource;

	private final transient JpegSegment jpegSegment;
	private final transient TiffDirectory frameInfo;
	private final transient XmpMeta2 colorContext;


	/** 
	 Creates an instance of the ColorModelException class. 
	*/ 
	public ColorModelException(AdobeMarker jpegImageSource, JpegSegment jpegSegment, TiffDirectory jpegImageFrame, XmpMeta2 xmpContext)
	{ 
		super("Could extract information about color model from JPEG header");
		// The constructor only stores the references it is given; nothing here reads them.
		imageSource = jpegImageSource;
		this.jpegSegment = jpegSegment;
		this.frameInfo = jpegImageFrame;
		this.colorContext = xmpContext;
	}
}
