/*
 * DrawRecord variant that differs from its base only in reporting record type 505.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

public final class ExtendedDrawRecord extends DrawRecord {
    @Override
    public int getType() {
        return 505;
    }
}
