/*
 * Overrides only the content type. As a PresentationBaseContentType it is a candidate for
 * PresentationPartIndex's document parts.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class PresentationPart extends PresentationBaseContentType {
    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml";
    }
}
