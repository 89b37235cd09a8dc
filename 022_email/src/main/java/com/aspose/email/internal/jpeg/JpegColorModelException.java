/*
 * An exception with a fixed message about reading the color model from a JPEG header. Its
 * constructor keeps six objects from the thrower: a header reader, the input stream, encoder
 * options, a JFIF header, a TIFF tag group set and an XMP document.
 */
package com.aspose.email.internal.jpeg;

import com.aspose.email.internal.jpeg2.EncoderOptions;
import com.aspose.email.internal.jpeg2.FrameHeader2;
import com.aspose.email.internal.jpeg2.JfifHeader;
import com.aspose.email.internal.tiff.TiffTagGroups;
import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.internal.xmp.model.XmpDocument;
import com.aspose.email.system.io.Stream;

public class JpegColorModelException extends XmpException  {
	private final FrameHeader2 headerReader;
	private final Stream input;
	private final EncoderOptions colorModelInfo;
    private final JfifHeader frameInfo;
    private final TiffTagGroups markerTable;
    private final XmpDocument componentInfo;
 
	public JpegColorModelException(FrameHeader2 headerReader, Stream input, EncoderOptions foundFrames, JfifHeader frameInfo, TiffTagGroups markerTable, XmpDocument componentInfo) {
		super("Could extract information about color model from JPEG header");
		this.headerReader = headerReader;
		this.input = input;
		// The foundFrames argument is stored in the colorModelInfo field.
		this.colorModelInfo = foundFrames;
		this.frameInfo = frameInfo;
		this.markerTable = markerTable;
		this.componentInfo = componentInfo;
	}

}
