/*
 * Adds one EmfTextFormat field, written through setFormat, to an ExtraEmfRecord built from an
 * existing record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.core.imaging.graphics.ff.emf.emf.objects.EmfTextFormat;

public final class ExtTextRecord
        extends ExtraEmfRecord {
    private EmfTextFormat format;

    public final void setFormat( EmfTextFormat value) {
        this.format = value;
    }

    public ExtTextRecord(EmfRecord tag) {
        super(tag);
    }
}
