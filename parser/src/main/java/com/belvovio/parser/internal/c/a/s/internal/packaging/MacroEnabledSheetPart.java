/*
 * Overrides only the content type. Everything else comes from PackageRelationshipPart.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public class MacroEnabledSheetPart extends PackageRelationshipPart {
    @Override
    public String getContentType() {
        return "application/vnd.ms-excel.sheet.macroEnabled.12";
    }
}
