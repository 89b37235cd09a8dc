/*
 * Message-only exception that hands its text straight to XmpTypeException.
 */
package com.aspose.email.internal.imageerrors;

import com.aspose.email.internal.xmp.XmpTypeException;

public class ImageFormatException extends XmpTypeException {
	
	public ImageFormatException(String message) {
		super(message);
	}

}
