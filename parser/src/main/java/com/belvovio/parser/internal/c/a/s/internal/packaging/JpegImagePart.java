/*
 * JPEG image part type. It reports the part as optional and inherits the image relationship
 * filter.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class JpegImagePart extends ImagePart {
    @Override
    public String getFileExtension() {
        // Uses the four-letter form.
        return "jpeg";
    }

    @Override
    public String getContentType() {
        return "image/jpeg";
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
