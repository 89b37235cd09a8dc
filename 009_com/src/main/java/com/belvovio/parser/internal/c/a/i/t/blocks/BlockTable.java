package com.belvovio.parser.internal.c.a.i.t.blocks;

import com.belvovio.parser.internal.core.lib.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.tiff.RationalLong;
import com.belvovio.parser.internal.tiff.values.RationalArrayValue;
import com.belvovio.parser.internal.tiff.values.UnsignedShortArrayValue;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.lib.imaging.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.lib.imaging.runtime.collections.Generic.ItemList;

import java.util.Iterator;

/**
 Collection of TIFF blocks
 */
public class BlockTable {
    /**
     * Keyed by tag ID, so each tag holds at most one entry and a later put for the same tag
     * replaces the earlier one.
     */
    private final Dictionary<Integer, BlockEntry> blocks = new Dictionary<Integer, BlockEntry>();

    /**
     * Checks if block of specified type is present in the collection
     *
     * @param type Block type
     * @return True is block is found
     */
    protected boolean hasBlock(int type) {
        return blocks.containsKey(type);
    }

    /**
     * Gets a set of blocks of a given or any type
     *
     * @param type Block type, pass -1 to return all blocks.
     */
    protected ExifEntry[] getBlocksByType(int type) {
        ItemList<ExifEntry> result = new ItemList<ExifEntry>();
        Iterator<BlockEntry> enumerator = blocks.getValues().getEnumerator();
        try {
            while (enumerator.hasNext()) {
                BlockEntry p = enumerator.next();
                // A type of -1 matches every entry.
                if (type == -1 || p.getType() == type)
                    result.addItem(p.getBlock());
            }
        }
        finally {
            if (TypeHelper.isInstanceOf(enumerator, Disposable.class))
                ((Disposable) enumerator).dispose();
        }
        return result.toArray(new ExifEntry[0]);
    }

    /**
     * Adds or overwrites specified blocks to the collection
     *
     * @param type Block type to use, pass -1 when in parse mode.
     * @param blocks Blocks to add
     */
    protected void addBlocks(int type, ExifEntry[] blocks) {
        // Parse mode starts from an empty table, so a null or empty array leaves the table empty.
        // Because of the clear, put with -1 can only inherit a type from a duplicate tag earlier
        // in this same array.
        if (type == -1)
            this.blocks.clear();

        if (blocks != null) {
            for (ExifEntry block : blocks)
                BlockEntry.put(this.blocks, block, type);
        }
    }

    /**
     * Gets a single pixel dimension defined in a specified block. This methods is safe and returns null when block is not found.
     *
     * @param blockType Block type
     * @return Double value stored in RationalLong type.
     */
    protected RationalLong getFirstPixelData(int blockType) {
        // Null when the tag is missing, holds something other than rationals, or has no values.
        // Only the first rational is returned.
        RationalLong result = null;
        ExifEntry block = getBlock(blockType);
        if (TypeHelper.isInstanceOf(block, RationalArrayValue.class)) {
            RationalArrayValue rationals = (RationalArrayValue) block;
            if (rationals.getRationals().length > 0)
                result = rationals.getRationals()[0];
        }
        return result;
    }

    /**
     * Adds a single pixel dimension definition to a specified block
     *
     * @param blockType Block type
     * @param data Double value stored in RationalLong type.
     * @param type Block type to use, pass -1 when in parse mode.
     */
    protected void addPixelDataBlock(int blockType, RationalLong data, int type) {
        // The new entry is stored under its tag ID and replaces any entry already stored for that
        // tag.
        RationalArrayValue rationals = new RationalArrayValue(blockType);
        rationals.setRationals(new RationalLong[]{ data });
        BlockEntry.put(blocks, rationals, type);
    }

    /**
     * Gets an integer value stored in a specified block. This methods is safe and returns the default value if block is not found or invalid.
     *
     * @param blockType Block type
     * @param defaultValue Default integer value
     * @return Returns an integer value stored in the block.
     */
    protected int getIntBlockValue(int blockType, int defaultValue) {
        // Falls back to defaultValue when the tag is missing, holds another value kind, or has no
        // values.
        int result = defaultValue;
        ExifEntry block = getBlock(blockType);
        if (TypeHelper.isInstanceOf(block, UnsignedShortArrayValue.class)) {
            UnsignedShortArrayValue shorts = (UnsignedShortArrayValue) block;
            if (shorts.getInts().length > 0)
                result = shorts.getInts()[0];
        }
        return result;
    }

    /**
     * Adds an integer value block to the collection
     *
     * @param blockType Block type to add
     * @param data Integer value to store in the specified block
     * @param type Block type to use, pass -1 when in parse mode.
     */
    protected void addIntBlock(int blockType, int data, int type) {
        UnsignedShortArrayValue shorts = new UnsignedShortArrayValue(blockType);
        shorts.setInts(new int[]{ data });
        BlockEntry.put(blocks, shorts, type);
    }

    /**
     * Searches collection for a specific block
     *
     * @param blockType A block type to search
     * @return The block if found, otherwise is null.
     */
    protected ExifEntry getBlock(int blockType) {
        ExifEntry result = null;
        if (blocks.containsKey(blockType))
            result = blocks.get_Item(blockType).getBlock();
        return result;
    }

    /**
     * Pairs a stored block with its block type.
     */
    private static class BlockEntry {
        private int type;

        public int getType() {
            return type;
        }

        private void setType(int value) {
            type = value;
        }

        private ExifEntry block;

        public ExifEntry getBlock() {
            return block;
        }

        private void setBlock(ExifEntry value) {
            block = value;
        }

        public Object getData() {
            Object result = null;
            if (getBlock() != null)
                result = getBlock().getValue();
            return result;
        }

        /**
         * Stores value under its tag ID, replacing any existing entry. A null value throws before
         * the table is touched.
         */
        public static void put(Dictionary<Integer, BlockEntry> blocks, ExifEntry value, int type) {
            if (value == null) {
                throw new ArgumentNullException2("value");
            }
            int key = value.getTagId();
            int blockType = type;
            if (blockType == -1) {
                // Keep the existing entry's type, else fall back to the default type table
                if (blocks.containsKey(key))
                    blockType = blocks.get_Item(key).getType();
                else if (BlockDefaults.defaultTypes.containsKey(key))
                    blockType = BlockDefaults.defaultTypes.get_Item(key).intValue();
                else
                    blockType = 0;
            }
            // A new entry is always built, so the block object for the tag is replaced even when
            // its type is kept.
            BlockEntry be = new BlockEntry();
            be.setBlock(value);
            be.setType(blockType);
            blocks.set_Item(value.getTagId(), be);
        }

        @Override
        public String toString() {
            return TypeHelper.castAs(getData(), String.class);
        }
    }
}
