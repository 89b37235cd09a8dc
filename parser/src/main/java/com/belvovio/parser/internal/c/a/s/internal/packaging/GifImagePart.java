/*
 * GIF image part type. The relationship filter comes from ImagePart, and the part is reported as
 * optional.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class GifImagePart extends ImagePart {
    public GifImagePart() {
    }

    @Override
    public String getFileExtension() {
        return "gif";
    }

    @Override
    public String getContentType() {
        return "image/gif";
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
