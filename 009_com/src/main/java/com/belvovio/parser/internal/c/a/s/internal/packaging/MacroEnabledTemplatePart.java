/*
 * Overrides only the content type. Everything else comes from PresentationBaseContentType, which
 * PresentationPartIndex checks when it gathers document parts.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class MacroEnabledTemplatePart extends PresentationBaseContentType {
    @Override
    public String getContentType() {
        return "application/vnd.ms-powerpoint.template.macroEnabled.main+xml";
    }
}
