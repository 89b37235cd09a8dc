/*
 * Keeps TIFF tags in one map keyed by tag id, and each entry also records the IFD index it belongs
 * to, so a tag id lives in at most one IFD at a time. Subclasses read an IFD's tags with
 * getEntries and add or replace them with setEntries or the typed setters, which all route through
 * TagEntry.add. An IFD index of -1 means every IFD when reading, clear everything first when
 * bulk-setting, and keep the stored or default IFD for single setters.
 */
package com.belvovio.parser.internal.core.lib.imaging.exif;

import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.RationalTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.ShortArrayTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.StringTag;
import com.belvovio.parser.internal.core.lib.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.lib.imaging.system.containers.ObjectList;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.lib.imaging.system.tifftags.TiffTagInfo;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.lib.imaging.runtime.collections.Generic.ItemList;

import java.util.Iterator;

public class TiffTagCollection {
    /**
     * Maps tag id to entry; adding a tag whose id is already present overwrites the old entry
     * rather than keeping both.
     */
    private final ObjectList<TagEntry> entries = new ObjectList<TagEntry>();

    protected boolean containsTag(int tagId) {
        return entries.containsKey(tagId);
    }

    /**
     * Collects the tags whose recorded IFD equals ifdIndex, or every tag when ifdIndex is -1; an
     * empty map or an unmatched index yields an empty array, never null.
     */
    protected TiffTag[] getEntries(int ifdIndex) {
        ItemList<TiffTag> tags = new ItemList<TiffTag>();
        Iterator iterator = entries.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                TagEntry entry = (TagEntry) iterator.next();
                if (ifdIndex == -1 || entry.getIfdIndex() == ifdIndex) {
                    tags.addItem(entry.getTag());
                }
            }
        } finally {
            // The iterator is disposed only when it implements Disposable, and the finally block
            // runs even if the cast or the add throws.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return tags.toArray(new TiffTag[0]);
    }

    protected void setEntries(int ifdIndex, TiffTag[] value) {
        // Only -1 wipes the whole map; a concrete index adds on top of the existing tags, so tags
        // from an earlier call for the same IFD that are absent from value stay in place.
        if (ifdIndex == -1) {
            entries.clear();
        }

        // A null array adds nothing, and after a -1 call it leaves the collection empty.
        if (value != null) {
            for (TiffTag tag : value) {
                // When ifdIndex is -1 the clear above has removed the stored entries, so each tag
                // takes its TiffTagInfo default or index 0.
                TagEntry.add(entries, tag, ifdIndex);
            }
        }
    }

    /**
     * Returns the tag's first rational value, or null when the tag is missing, is not a
     * RationalTag, or holds no values.
     */
    protected DpiInfo getRationalTag(int tagId) {
        DpiInfo result = null;
        TiffTag tag = getTagEntry(tagId);
        if (TypeHelper.isInstance(tag, RationalTag.class)) {
            RationalTag rt = ((RationalTag) tag);
            if (rt.getValues().length > 0) {
                result = rt.getValues()[0];
            }
        }

        return result;
    }

    /**
     * Replaces any existing tag with this id by a single-value RationalTag; an ifdIndex of -1
     * keeps the tag in the IFD it already occupied.
     */
    protected void setRationalTag(int tagId, DpiInfo dpiInfo, int ifdIndex) {
        RationalTag tag = new RationalTag(tagId);
        tag.setValues(new DpiInfo[]{dpiInfo});

        TagEntry.add(entries, tag, ifdIndex);
    }

    protected void setAsciiTag(int tagId, String value, int ifdIndex) {
        StringTag tag = new StringTag(tagId);
        tag.setText(value);

        TagEntry.add(entries, tag, ifdIndex);
    }

    protected void setShortTag(int tagId, int value, int ifdIndex) {
        ShortArrayTag tag = new ShortArrayTag(tagId);
        tag.setValues(new int[]{value});

        TagEntry.add(entries, tag, ifdIndex);
    }

    /**
     * Looks the tag up by id alone, whatever IFD it is stored under, and returns null for an
     * unknown id.
     */
    protected TiffTag getTagEntry(int tagId) {
        TiffTag tag = null;
        if (entries.containsKey(tagId)) {
            tag = entries.get(tagId).getTag();
        }

        return tag;
    }

    /**
     * Pairs a tag with its IFD index; instances are created only through add, which sets both
     * fields together.
     */
    private static class TagEntry {
        private int ifdIndex;

        public int getIfdIndex() {
            return ifdIndex;
        }

        private TiffTag tag;

        TiffTag getTag() {
            return tag;
        }

        public Object getValue() {
            Object value = null;
            if (tag != null) {
                value = tag.getValue();
            }

            return value;
        }

        public static void add(ObjectList<TagEntry> dictionary, TiffTag value, int ifd) {
            // A null tag is rejected before anything is read from it, so no entry is ever stored
            // without a tag.
            if (value == null) {
                throw new ArgumentNullException2("value");
            }

            int tagId = value.getId();
            // without an explicit IFD, keep the stored one or use the tag's default
            if (ifd == -1) {
                // Example: setting tag 282 with ifd -1 while it is stored under index 1 keeps
                // index 1; a new 282 takes its index from TiffTagInfo, and an id unknown there
                // goes to index 0.
                if (dictionary.containsKey(tagId)) {
                    ifd = dictionary.get(tagId).ifdIndex;
                } else if (TiffTagInfo.getInstance().containsKey(tagId)) {
                    ifd = TiffTagInfo.getInstance().get(tagId);
                } else {
                    ifd = 0;
                }
            }

            TagEntry entry = new TagEntry();
            entry.tag = value;
            entry.ifdIndex = ifd;
            dictionary.set(value.getId(), entry);
        }

        @Override
        public String toString() {
            return TypeHelper.castTo(getValue(), String.class);
        }
    }
}
