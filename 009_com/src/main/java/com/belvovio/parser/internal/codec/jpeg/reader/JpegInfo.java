/*
 * Mutable holder that parseSegments fills while it walks the markers and that parseJpeg copies
 * into a JpegImage. Every field starts at zero or null and stays that way unless a matching marker
 * sets it.
 */
package com.belvovio.parser.internal.codec.jpeg.reader;

import com.belvovio.parser.internal.core.common.engine.imaging.jpeg.JpegFrameData;
import com.belvovio.parser.internal.jpeg.markers.ResolutionInfo;
import com.belvovio.parser.internal.gif.cache.MetadataWriter;
import com.belvovio.parser.internal.c.a.e.i.dt.stream.StreamWrapper;

public class JpegInfo
{
	private int width; public int getWidth() { return width; } public void setWidth(int value) { width = value; }

	private int height; public int getHeight() { return height; } public void setHeight(int value) { height = value; }

	/**
	 * parseSegments stores the resolved colorspace code here (0 to 5), not a bit depth.
	 */
	private int precision; public int getPrecision() { return precision; } public void setPrecision(int value) { precision = value; }

	private JpegFrameData frame; public JpegFrameData getFrame() { return frame; } public void setFrame(JpegFrameData value) { frame = value; }

	/**
	 * Holds a wrapper over the decode state's stream. It is set only when that stream had data
	 * when the frame header was read.
	 */
	private StreamWrapper thumbnail; public StreamWrapper getThumbnail() { return thumbnail; } public void setThumbnail(StreamWrapper value) { thumbnail = value; }

	/**
	 * Set to a default color profile in the same branch as the thumbnail, otherwise null.
	 */
	private StreamWrapper preview; public StreamWrapper getPreview() { return preview; } public void setPreview(StreamWrapper value) { preview = value; }

	/**
	 * parseSegments puts the JFIF APP0 data here. The Adobe segment only steers the colorspace
	 * choice.
	 */
	private ResolutionInfo adobe; public ResolutionInfo getAdobe() { return adobe; } public void setAdobe(ResolutionInfo value) { adobe = value; }

	private MetadataWriter metadata; public MetadataWriter getMetadata() { return metadata; } public void setMetadata(MetadataWriter value) { metadata = value; }

	private String comment; public String getComment() { return comment; } public void setComment(String value) { comment = value; }


	public JpegInfo()
	{
	}
}
