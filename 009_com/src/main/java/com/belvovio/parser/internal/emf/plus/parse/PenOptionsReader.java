/*
 * Reads an optional color and up to two drawable contents, chosen by bits 2, 4, 8 and 0x10 of the
 * flags given at construction.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.DrawableContent;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.PenOptions;

class PenOptionsReader {
    private final int flags;

    public PenOptionsReader(int flags){
        this.flags = flags;
    }

    public final PenOptions readPenOptions(BinaryReader reader){
        PenOptions penOptions = new PenOptions();

        if ((flags & 2) > 0) {
            penOptions.setColor(ColorReader.readColor(reader));
        }

        // The array always has two slots, and unread slots stay null. With bit 4 clear and bit 8
        // set, text goes to slot 1, or to both slots when 0x10 is set. With bit 4 set and bit 8
        // clear, slot 0 gets a polygon, or text when 0x10 is set. Any other combination reads
        // nothing.
        DrawableContent[] contents = new DrawableContent[2];

        if ((flags & 4) == 0){
            if ((flags & 8) != 0){
                if ((flags & 0x10) == 0){
                    contents[1] = TextReader2.readText(reader);
                }
                else {
                    contents[0] = TextReader2.readText(reader);
                    contents[1] = TextReader2.readText(reader);
                }
            }
        }
        else {
            if ((flags & 8) == 0){
                if ((flags & 0x10) == 0){
                    contents[0] = PolygonReader.readPolygon(reader);
                }
                else {
                    contents[0] = TextReader2.readText(reader);
                }
            }
        }

        penOptions.setContents(contents);

        return penOptions;
    }
}
