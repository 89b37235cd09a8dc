/*
 * Package entry that adds a content type string and a required flag to PackageContext. One
 * constructor builds it from a container and a relationship chunk, leaving the content type null;
 * the other builds it from a name, a content type and data bytes.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

import com.belvovio.parser.internal.vendor.office.shared.internal.chunks.PaletteChunk;

public class PartName extends PackageContext {
    private String contentType;

    public final String getContentType() {
        return contentType;
    }

    public final void setContentType(String value) {
        contentType = value;
    }

    private boolean required;

    public final boolean isRequired() {
        return required;
    }

    public final void setRequired(boolean value) {
        required = value;
    }

    public PartName(CellsProduct container, PaletteChunk relationship) {
        super(container, relationship);
    }

    public PartName(CellsProduct container, String name, String contentTyperef, byte[] data) {
        super(container, name, data);
        setContentType(contentTyperef);
    }
}
