/*
 * Models a parsed font program as a RootFolderId: a font entry that supplies the name and scale,
 * plus two integer-keyed dictionaries of data blocks exposed as global and local subroutines. The
 * constructor passes index 0 and a null table entry to the base class and creates both
 * dictionaries empty, so lookups on a fresh instance find nothing. Nested value types describe
 * blocks and font entries. A block is raw bytes with an offset, extended with hint flags or
 * vertical metrics. A font entry is a name and a scale, extended with bytes or a count. All of
 * them expose getters only.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.lib.runtime.Collections.Generic.Dictionary;

public class FontProgram2 extends RootFolderId {
    private FontEntryBase fontEntry;
    /**
     * Returned by getGlobalSubroutines, so this field backs the global subroutine map, while
     * charStringBlocks backs the local one.
     */
    private Dictionary<Integer, DataBlock> privateBlocks;
    private Dictionary<Integer, DataBlock> charStringBlocks;

    public FontProgram2() {
        super(0, (TableEntry) null);
        privateBlocks = new Dictionary<Integer, DataBlock>();
        charStringBlocks = new Dictionary<Integer, DataBlock>();
    }

    @Override
    public String getName() {
        // Reads through fontEntry, so the entry must be non-null before the name is requested.
        return getFontEntry().getName();
    }

    /**
     * Gets blocks in global subr index.
     */
    public final Dictionary<Integer, DataBlock> getGlobalSubroutines() {
        return privateBlocks;
    }

    /**
     * Gets blocks in local subr index.
     */
    public final Dictionary<Integer, DataBlock> getLocalSubroutines() {
        return charStringBlocks;
    }

    /**
     * Gets a reference to font entry.
     */
    public final FontEntryBase getFontEntry() {
        return fontEntry;
    }

    /**
     * Base for subroutine blocks, holding the block bytes and the offset of its data; the
     * subclasses add per-block metadata on top of these two fields.
     */
    public abstract static class DataBlock {
        private byte data[];
        private int offset;


        /**
         * Gets a block data.
         */
        public final byte[] getData() {
            return data;
        }

        /**
         * Gets a data offset.
         */
        public final int getOffset() {
            return offset;
        }
    }

    public abstract static class FontEntryBase {
        private String name;
        private float scale;

        /**
         * Gets the font name.
         */
        public final String getName() {
            return name;
        }

        /**
         * Gets the font scale.
         */
        public final float getScale() {
            return scale;
        }
    }


    public static class ByteFontEntry extends FontEntryBase {
        private byte data[];

        /**
         * Gets an array of bytes.
         */
        public final byte[] getBytes() {
            return data;
        }
    }


    public static class CharstringHints extends DataBlock {
        private short flags;

        /**
         * Gets charstring's flags.
         */
        public final short getFlags() {
            return flags;
        }
    }

    public static class GlyphMetrics extends DataBlock {
        private short flags;

        private short ascent;

        private short descent;

        private short lineGap;

        private short style;

        public final short getFlags() {
            return flags;
        }

        public final short getAscent() {
            return ascent;
        }

        public final short getDescent() {
            return descent;
        }

        public final short getLineGap() {
            return lineGap;
        }

        public final short getStyle() {
            return style;
        }
    }

    /**
     * Font entry with a count.
     */
    public static class IndexedFontEntry extends FontEntryBase {
        private int count;

        /**
         * Gets count of entries.
         */
        public final int getCount() {
            return count;
        }
    }
}
