/*
 * Holds static lookup tables of preset effect entries and translates between preset keys, entry
 * codes and per-entry value lists. It also carries a plain instance record of size, visibility,
 * brushes, stream and position properties. The static initializer fills the tables once when the
 * class loads, so every instance and every static lookup shares the same data. A lookup first
 * picks a table by a group byte through getTable, then either reads an entry by key or scans
 * entries in position order to map a code back to its key. The instance properties are unchecked
 * get/set pairs that never touch the tables.
 */
package com.belvovio.parser.internal.chart.render;

class AnimationPresets extends FormatBase2 {
    /**
     * A table row holding a code plus either a list of values, a name, or neither, depending on
     * which constructor built it; its fields are final.
     */
    static class EffectEntry {
        private final int code;
        private final int[] values;
        private final String name;

        /**
         * Code-only entry: values and name both stay null, so containsValue is always false for it
         * and getValueAt returns 0 for it.
         */
        public EffectEntry(int code) {
            this.code = code;
            this.values = null;
            this.name = null;
        }

        /**
         * The values array is stored as passed, not copied.
         */
        public EffectEntry(int code, int... values) {
            this.code = code;
            this.values = values;
            this.name = null;
        }

        public EffectEntry(int code, String name) {
            this.code = code;
            this.values = null;
            this.name = name;
        }

        public final int getCode() {
            return code;
        }

        public final String getName() {
            return name;
        }

        /**
         * Returns the stored array itself, so a caller that writes into it changes the shared
         * static table entry for every later lookup.
         */
        public final int[] getValues() {
            return values;
        }

        /**
         * Linear scan that is false when values is null or empty; for values {2,5},
         * containsValue(5) is true and containsValue(3) is false.
         */
        public final boolean containsValue(int value) {
            if (this.values != null) {
                for (int v : this.values) {
                    if (v == value) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private boolean locked;

    /**
     * Shared by every instance; entry types 0 and 1 both select it in getTable.
     */
    private static final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> primaryTable = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry>();

    private static final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> secondaryTable = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry>();

    /**
     * Selected by byte 3, but getValueAt and findIndexForValue return 0 for group 3 without
     * reading any table.
     */
    private static final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> pathEffects = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry>();

    /**
     * Selected by byte 5 in getTable, not by 4.
     */
    private static final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> mediaCallIds = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry>();

    /**
     * Selected by byte 4 in getTable; getValueAt and findIndexForValue still short-circuit group 4
     * to 0.
     */
    private static final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> quaternaryTable = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry>();

    /**
     * getTable never returns this table; findIndexForValue and getCodeByIndex read it directly,
     * and findIndexForValue treats its keys as the numbers listed in other tables' value lists.
     */
    private static final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> indexTable = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry>();

    /**
     * Maps an outer integer key to an inner integer-to-string map; nameMapTwo and nameMapThree
     * below have the same shape.
     */
    private static final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, String>> firstSetStrings = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, String>>();

    private static final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, String>> nameMapTwo = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, String>>();

    private static final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, String>> nameMapThree = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, String>>();

    private int width;
    private int height;
    private boolean visible;
    private CellFormat section;
    private IndexProvider stream;
    private com.belvovio.parser.internal.chart.render.core.internal.drawing.Brush fillBrush;
    private com.belvovio.parser.internal.chart.render.core.internal.drawing.Brush strokeBrush;
    private com.belvovio.parser.internal.chart.render.core.internal.drawing.Box box;
    private com.belvovio.parser.internal.chart.render.core.internal.drawing.BorderStyle borderStyle;
    private byte opacity;
    private float scale;
    private byte mode = 0;
    private boolean enabled;
    private com.belvovio.parser.internal.chart.render.core.internal.drawing.FontStyle fontStyle;
    private int offset;
    private int length;
    private int count;
    private ContentData owner;

    static {
        initTables();
        initMappings();
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final boolean getVisible() {
        return visible;
    }

    public final void setVisible(boolean value) {
        visible = value;
    }

    public final CellFormat getSection() {
        return section;
    }

    public final void setSection(CellFormat value) {
        section = value;
    }

    public final IndexProvider getStream() {
        return stream;
    }

    public final void setStream(IndexProvider value) {
        stream = value;
        stream = new IndexProvider[]{stream}[0];
    }

    /**
     * Replaces whatever setStream stored with a new in-memory stream; the previous reference is
     * simply dropped.
     */
    final void initStream() {
        stream = new MemoryStream();
    }

    public final com.belvovio.parser.internal.chart.render.core.internal.drawing.Brush getFillBrush() {
        return fillBrush;
    }

    public final void setFillBrush(com.belvovio.parser.internal.chart.render.core.internal.drawing.Brush value) {
        fillBrush = value;
    }

    public final com.belvovio.parser.internal.chart.render.core.internal.drawing.Brush getStrokeBrush() {
        return strokeBrush;
    }

    public final void setStrokeBrush(com.belvovio.parser.internal.chart.render.core.internal.drawing.Brush value) {
        strokeBrush = value;
    }

    public final com.belvovio.parser.internal.chart.render.core.internal.drawing.BorderStyle getBorderStyle() {
        return borderStyle;
    }

    public final void setBorderStyle(com.belvovio.parser.internal.chart.render.core.internal.drawing.BorderStyle value) {
        borderStyle = value;
    }

    public final byte getOpacity() {
        return opacity;
    }

    public final void setOpacity(byte value) {
        opacity = value;
    }

    public final float getScale() {
        return scale;
    }

    public final void setScale(float value) {
        scale = value;
    }

    public final byte getMode() {
        return mode;
    }

    public final void setMode(byte value) {
        mode = value;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public final com.belvovio.parser.internal.chart.render.core.internal.drawing.FontStyle getFontStyle() {
        return fontStyle;
    }

    public final void setFontStyle(com.belvovio.parser.internal.chart.render.core.internal.drawing.FontStyle value) {
        fontStyle = value;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int value) {
        offset = value;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final ContentData getOwner() {
        return owner;
    }

    public final void setOwner(ContentData value) {
        owner = value;
    }

    public final boolean getLocked() {
        return locked;
    }

    public final void setLocked(boolean value) {
        locked = value;
    }

    final com.belvovio.parser.internal.chart.render.core.internal.drawing.Box getBox() {
        return box;
    }

    final void setBox(com.belvovio.parser.internal.chart.render.core.internal.drawing.Box value) {
        box = value;
    }

    /**
     * Starts at -1 and the class declares no setter for it; start and end below follow the same
     * pattern.
     */
    private int index = -1;

    public final int getIndex() {
        return index;
    }

    private int start = -1;

    public final int getStart() {
        return start;
    }

    private int end = -1;

    public final int getEnd() {
        return end;
    }

    /**
     * level and size keep their default 0; no method here assigns them.
     */
    private int level;
    private int size;

    public final int getLevel() {
        return level;
    }

    public final int getSize() {
        return size;
    }

    /**
     * Chooses the table by entryType, then reads the entry keyed by presetClass; an entryType
     * outside 0 to 5 throws from getTable before any key lookup.
     */
    public static int getCode(int presetClass, byte entryType) {
        return ((EffectEntry) getTable(entryType).get_Item(presetClass)).getCode();
    }

    /**
     * Bytes 0 and 1 share the primary table, 4 maps to quaternaryTable and 5 to mediaCallIds. Any
     * other byte throws ReaderOperationException, so a caller never receives null.
     */
    public static com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> getTable(byte entryType) {
        final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2 result;
        switch (entryType) {
            case 0x00:
            case 0x01:
                result = primaryTable;
                break;
            case 0x02:
                result = secondaryTable;
                break;
            case 0x03:
                result = pathEffects;
                break;
            case 0x04:
                result = quaternaryTable;
                break;
            case 0x05:
                result = mediaCallIds;
                break;
            default:
                throw new ReaderOperationException("Not found approriate value!");
        }
        return result;
    }

    /**
     * Groups 3 and 4 return 0 before getTable is consulted.
     */
    public static int getValueAt(byte presetGroup, int entryIndex, long variant) {
        if (presetGroup == 0x03 || presetGroup == 0x04) {
            return 0;
        }

        final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> dict = getTable(presetGroup);
        // The one-element array acts as an out parameter that tryGetValue fills with the found
        // entry.
        EffectEntry[] found = {null};

        // Falls through to 0 when the key is missing, the entry has no values, or variant is past
        // the end. Example: for values {4,7,9}, variant 1 gives 7 and variant 3 gives 0.
        if (dict.tryGetValue(Integer.valueOf(entryIndex), found) && found[0].getValues() != null && found[0].getValues().length > variant) {
            return found[0].getValues()[(int) variant];
        }
        return 0;
    }

    /**
     * Reverse lookup checked against a group entry. It walks indexTable in position order, and for
     * each entry whose code equals expectedValue it asks whether the group entry at entryIndex
     * lists that entry's key among its values. The first key passing both tests is returned,
     * otherwise 0. Example: indexTable key 12 has code 300 and group 2 entry 5 has values {12,14},
     * so findIndexForValue(2,5,300) returns 12.
     */
    public static int findIndexForValue(byte presetGroup, int entryIndex, long expectedValue) {
        if (presetGroup == 0x03 || presetGroup == 0x04) {
            return 0;
        }

        final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> source = indexTable;
        for (int i = 0; i < source.size(); i++) {
            final int key = ((EffectEntry) source.values().get_Item(i)).getCode();
            if (key == expectedValue) {
                final int idx = (Integer) source.keys().get_Item(i);

                // getTable is reached only after a code match, so an out-of-range group byte
                // throws only when expectedValue equals some indexTable code.
                final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> dict = getTable(presetGroup);
                EffectEntry[] found = {null};

                if (dict.tryGetValue(Integer.valueOf(entryIndex), found) && found[0].containsValue(idx)) {
                    return (Integer) source.keys().get_Item(i);
                }
            }
        }
        return 0;
    }

    /**
     * Reads indexTable directly, with no group byte involved.
     */
    public static int getCodeByIndex(int typeIndex) {
        return indexTable.get_Item(typeIndex).getCode();
    }

    /**
     * Scans the chosen table in position order and returns the key of the first entry whose code
     * equals styleCode, so with duplicate codes the earliest entry wins. styleCode is a long
     * compared with int codes, so a value outside the int range never matches.
     */
    public static int getIndexByCode(long styleCode, byte configId) {
        final com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary2<Integer, EffectEntry> lookup = getTable(configId);
        if (lookup != null) {
            for (int i = 0; i < lookup.size(); i++) {
                final int entry = ((EffectEntry) lookup.values().get_Item(i)).getCode();
                if (entry == styleCode) {
                    return (Integer) lookup.keys().get_Item(i);
                }
            }
        }
        // no entry with this code: fall back to 31
        return 31;
    }
}
