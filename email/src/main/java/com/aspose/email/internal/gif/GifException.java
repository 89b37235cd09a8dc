/*
 * Exception for GIF format problems, such as a frame whose pixels are used when neither the frame
 * nor the image has a palette.
 */
package com.aspose.email.internal.gif;

class GifException extends com.aspose.email.system.exceptions.Exception
{
    public GifException(String message)
    {
        super(message);
    }
}
