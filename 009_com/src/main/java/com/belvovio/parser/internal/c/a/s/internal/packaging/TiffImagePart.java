/*
 * Image part type for TIFF data stored inside the package, with the file extension tiff and the
 * content type image/tiff.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class TiffImagePart extends ImagePart {
    public TiffImagePart() {
    }

    @Override
    public String getFileExtension() {
        return "tiff";
    }

    @Override
    public String getContentType() {
        return "image/tiff";
    }

    @Override
    public boolean isExternal() {
        return false;
    }
}
