/*
 * A subclass of XmpTypeException that only passes a message to its parent.
 */
package com.aspose.email.internal.imageerrors;

import com.aspose.email.internal.xmp.XmpTypeException;

public class ImageDataException extends XmpTypeException {
	
	public ImageDataException(String message) {
		super(message);
	}

}
