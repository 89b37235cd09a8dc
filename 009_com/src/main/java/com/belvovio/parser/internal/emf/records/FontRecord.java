/*
 * Holds an int index and an EmfFont for a SizedEmfRecord; it can only be built from an existing
 * record, and both fields stay 0 and null until set.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.core.imaging.graphics.ff.emf.emf.objects.EmfFont;

public final class FontRecord
        extends SizedEmfRecord {
    private int index;

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex( int value) {
        this.index = value;
    }

    private EmfFont font;

    public final EmfFont getFont() {
        return this.font;
    }

    public final void setFont( EmfFont value) {
        this.font = value;
    }

    public FontRecord(EmfRecord tag) {
        super(tag);
    }
}
