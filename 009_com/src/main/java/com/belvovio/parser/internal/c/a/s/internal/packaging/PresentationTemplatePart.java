/*
 * Overrides only the content type. Its PresentationBaseContentType ancestry makes it eligible as a
 * document part in PresentationPartIndex.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class PresentationTemplatePart extends PresentationBaseContentType {
    @Override
    public String getContentType() {
        return "application/vnd.openxmlformats-officedocument.presentationml.template.main+xml";
    }
}
