/*
 * JpegException carrying an integer code and an optional FrameHeader array. The array stays null
 * until setSegments is called.
 */
package com.aspose.email.internal.jpeg;

import com.aspose.email.internal.jpeg2.FrameHeader;

public class JpegSegmentException extends JpegException {
	
	public JpegSegmentException(String message, int code) {
		super(message);
		_code = code;
	}

	/**
	 * Field initializers run before the constructor body, so the code passed in replaces this
	 * zero.
	 */
	private int _code = 0;
	public final  int getCode()
	{
		return _code;
	}
	
	private FrameHeader[] _segments;
	public final FrameHeader[] getSegments() {
		return _segments;
	}
	public final void setSegments(FrameHeader[] value) {
		_segments = value;
	}
}
