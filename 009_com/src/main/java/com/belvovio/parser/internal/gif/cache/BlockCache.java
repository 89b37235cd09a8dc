/*
 * Keeps TIFF tags keyed by tag id, each paired with the frame it belongs to, so one id maps to
 * exactly one tag at a time. Every write goes through CacheEntry.put, which replaces any entry
 * with the same id and resolves a frame of -1 into a concrete frame. Frame -1 also acts as a
 * wildcard on read, where getBlocks then returns every cached tag. The typed getters read only the
 * first element of rational or unsigned-short array tags and fall back to null or a caller default
 * otherwise.
 */
package com.belvovio.parser.internal.gif.cache;

import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.RationalArrayValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UnsignedShortArrayValue;
import com.belvovio.parser.internal.bundled.imaging.core.formats.helpers.NumericConverter;
import com.belvovio.parser.internal.c.a.e.i.tiff.LongRational;
import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

import java.util.Iterator;

/**
 * Represents a TIFF tags cache.
 */
public class BlockCache {

    /**
     * Represents cache entry.
     */
    private static class CacheEntry {

        private int frame;

        public int getFrame() {
            return this.frame;
        }

        private void setFrame(int value) {
            this.frame = value;
        }

        private TiffTag block;

        public TiffTag getBlock() {
            return this.block;
        }

        private void setBlock(TiffTag value) {
            this.block = value;
        }

        /**
         * Returns null when the entry holds no tag, so callers such as toString must accept a null
         * value.
         */
        public Object getData() {
            Object result = null;
            if (this.getBlock() != null)
                result = this.getBlock().getValue();

            return result;
        }

        /**
         * Throws for a null tag; a frame of -1 is resolved in order: the frame of the existing
         * entry with the same id, then the value from Group.defaults, then 0. For example, putting
         * tag 5 with frame -1 while tag 5 is cached under frame 2 stores the new tag under frame
         * 2.
         */
        public static void put(ObjectDictionary<Integer, CacheEntry> blocks, TiffTag value, int frame) {
            if (value == null)
                throw new ArgumentNullException2("value");

            int id = value.getId();
            int targetFrame = frame;
            // we do not get default frame value from Value, we use cached value.
            if (targetFrame == -1) {
                if (blocks.containsKey(id))
                    targetFrame = blocks.get_Item(id).getFrame();
                else
                {
                    // One we are here, this means we did not get active frame from above.
                    // So try if such a tag is a common one and then we will have default frame;
                    if (Group.defaults.containsKey(id)) {
                        targetFrame = Group.defaults.get_Item(id);
                    } else
                        targetFrame = 0;
                }
            }

            // Store or replace the entry for this tag.
            CacheEntry x = new CacheEntry();
            x.setBlock(value);
            x.setFrame(targetFrame);
            // Keyed by the tag id, so an earlier tag with the same id is overwritten rather than
            // duplicated.
            blocks.set_Item(value.getId(), x);
        }

        @Override
        public String toString() {
            return NumericConverter.cast(this.getData(), String.class);
        }
    }

    /**
     * Maps tag id to its cache entry; shared by all getters and setters of this class.
     */
    private final ObjectDictionary<Integer, CacheEntry> blocks;

    /**
     * Initialize new instance of the BlockCache class.
     */
    public BlockCache() {
        this.blocks = new ObjectDictionary<Integer, CacheEntry>();
    }

    protected boolean containsBlock(int id) {
        return this.blocks.containsKey(id);
    }

    /**
     * With frame -1 every tag is returned; otherwise only tags whose resolved frame matches, in
     * the dictionary's value order.
     */
    protected TiffTag[] getBlocks(int frame) {
        final GenericList<TiffTag> result = new GenericList<TiffTag>();
        final Iterator<CacheEntry> iterator = this.blocks.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                final CacheEntry item = iterator.next();
                if (frame != -1 && item.getFrame() != frame)
                    continue;

                result.addItem(item.getBlock());
            }
        } finally {
            // The iterator is disposed only if it implements Disposable, and this happens even
            // when iteration throws.
            if (NumericConverter.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        return result.toArray(new TiffTag[0]);
    }

    /**
     * Frame -1 first empties the cache, so each tag then put with -1 finds no prior entry and
     * takes its frame from Group.defaults or 0. Any other frame keeps entries of other frames, but
     * a tag whose id is already cached is replaced and moved to this frame. A null array only
     * performs the clear, while a null element makes put throw.
     */
    protected void setBlocks(int frame, TiffTag[] value) {
        if (frame == -1) {
            this.blocks.clear();
        }

        if (value != null) {
            for (final TiffTag tag : value) {
                CacheEntry.put(this.blocks, tag, frame);
            }
        }
    }

    /**
     * Returns null when the tag is missing, is not a rational array, or holds no rationals.
     */
    protected LongRational getFirstImage(int id) {
        LongRational value = null;
        final TiffTag tag = this.getBlock(id);
        if (NumericConverter.isInstance(tag, RationalArrayValue.class)) {
            RationalArrayValue block = (RationalArrayValue) tag;
            if (block.getRationals().length > 0)
                value = block.getRationals()[0];
        }

        return value;
    }

    /**
     * Stores the value as a one-element rational array, replacing any tag with this id.
     */
    protected void setFirstImage(int id, LongRational value, int frame) {
        RationalArrayValue block = new RationalArrayValue(id);
        block.setRationals(new LongRational[]{value});
        CacheEntry.put(this.blocks, block, frame);
    }

    /**
     * For a cached unsigned-short tag holding {300, 72} this returns 300; a missing, differently
     * typed or empty tag yields defaultValue.
     */
    protected int getFirstValue(int id, int defaultValue) {
        int value = defaultValue;
        final TiffTag tag = this.getBlock(id);
        if (NumericConverter.isInstance(tag, UnsignedShortArrayValue.class)) {
            UnsignedShortArrayValue block = (UnsignedShortArrayValue) tag;
            if (block.getUnsignedShorts().length > 0)
                value = block.getUnsignedShorts()[0];
        }

        return value;
    }

    protected void setFirstValue(int id, int value, int frame) {
        UnsignedShortArrayValue block = new UnsignedShortArrayValue(id);
        block.setUnsignedShorts(new int[]{value});
        CacheEntry.put(this.blocks, block, frame);
    }

    /**
     * Returns null for an unknown id instead of throwing.
     */
    protected TiffTag getBlock(int id) {
        TiffTag block = null;
        if (this.blocks.containsKey(id)) {
            block = this.blocks.get_Item(id).getBlock();
        }

        return block;
    }
}
