/*
 * Fixes both ArtRecord constructor values, 0xF01F and 0x7A8, and adds nothing else.
 */
package com.belvovio.parser.internal.powerpoint.records;

public class BlipRecord extends ArtRecord {
    public BlipRecord() {
        super(0xF01F, (short) 0x7A8);
    }
}
