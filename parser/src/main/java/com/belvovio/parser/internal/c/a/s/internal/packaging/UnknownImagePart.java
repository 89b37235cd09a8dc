/*
 * Fallback image part type. Unlike the GIF, JPEG and WDP types, it does not override isRequired.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class UnknownImagePart extends ImagePart {
    @Override
    public String getFileExtension() {
        return "image";
    }

    @Override
    public String getContentType() {
        return "image/unknown";
    }
}
