/*
 * DrawRecord variant whose only difference from its base is reporting record type 322.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

public final class ShapeDrawRecord extends DrawRecord {

    @Override
    public int getType() {
        return 322;
    }
}
