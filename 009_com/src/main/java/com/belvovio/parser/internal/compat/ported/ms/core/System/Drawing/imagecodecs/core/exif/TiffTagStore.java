package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.exif;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.adapter.ms.System.IDisposable;
import com.belvovio.parser.internal.common.adapter.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.common.adapter.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.ShortTagValue;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes.TiffRationalTag;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Iterator;

/**
 * TIFF tags storage.
 */
public class TiffTagStore {

    /**
     * Tags collection.
     */
    private final Dictionary<Integer, TagEntry> entries = new Dictionary<Integer, TagEntry>();

    /**
     * Looks up by tag ID across all groups, since entries are keyed by ID only.
     */
    protected boolean containsTag(int tagId) {
        return this.entries.containsKey(tagId);
    }

    /**
     * Gets the tags for specified group.
     *
     * @param group The target group.
     *
     * @return Returns tags for specified group.
     */
    protected TiffTag[] getTags(final int group) {
        // A group of -1 selects every entry; any other value selects only entries stored with that
        // group. Order follows the dictionary's value order.
        GenericList<TiffTag> list = new GenericList<TiffTag>();
        Iterator<TagEntry> iterator = this.entries.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                TagEntry entry = iterator.next();
                if (group == -1 || entry.getGroup() == group) {
                    list.addItem(entry.getTag());
                }
            }
        } finally {
            // The iterator may hold resources, so it is released even when the loop throws.
            if (iterator instanceof IDisposable) {
                ((IDisposable) iterator).dispose();
            }
        }
        return (TiffTag[]) list.toArray(new TiffTag[0]);
    }

    /**
     * Sets the TIFF tags for specified group.
     *
     * @param group The target TIFF image group.
     * @param tags  The tags to set for group.
     */
    protected void setTags(final int group, final TiffTag[] tags) {
        // With -1 the store is replaced as a whole: everything is cleared first, and each new tag
        // then takes its group from TagEntry.put. Any other group merges, replacing only entries
        // with the same IDs and moving them to that group.
        if (group == -1) {
            this.entries.clear();
        }

        // A null array leaves the store as it is after the optional clear. A later tag with a
        // repeated ID overwrites an earlier one. A null element throws midway and keeps the tags
        // already added.
        if (tags != null) {
            for (TiffTag tag : tags) {
                TagEntry.put(this.entries, tag, group);
            }
        }
    }

    /**
     * Gets the first item of value from the TIFF tag.
     *
     * @param tagId Tag ID to get an item.
     *
     * @return Returns the first rational of value from the TIFF tag or null.
     */
    protected LongRational getFirstItem(int tagId) {
        // Returns null when the tag is missing, is not a rational tag, or holds no rationals.
        LongRational item = null;
        TiffTag tag = this.getTag(tagId);
        if (tag instanceof TiffRationalTag) {
            TiffRationalTag rationalTag = (TiffRationalTag) tag;
            if (rationalTag.getRationals().length > 0) {
                item = rationalTag.getRationals()[0];
            }
        }

        return item;
    }

    /**
     * Sets a single rational value to specified TIFF tag.
     *
     * @param tagId The tag ID to set an item.
     * @param item  The item to set.
     * @param group The target TIFF group.
     */
    protected void setItem(int tagId, LongRational item, int group) {
        // Replaces any existing entry with this ID, whatever its type, with a one-element rational
        // tag.
        TiffRationalTag rationalTag = new TiffRationalTag(tagId);
        rationalTag.setRationals(new LongRational[]{item});
        TagEntry.put(this.entries, rationalTag, group);
    }

    /**
     * Gets the first item of integer value from the TIFF tag or default value.
     *
     * @param tagId        Tag ID
     * @param defaultValue Default tag value.
     *
     * @return Returns the first integer of tag data or default value if element was not found by specified ID.
     */
    protected int getIntOrDefault(int tagId, int defaultValue) {
        // Falls back to the default when the tag is missing, is not a SHORT tag, or has no values.
        int value = defaultValue;
        TiffTag tag = this.getTag(tagId);
        if (tag instanceof ShortTagValue) {
            ShortTagValue shortTag = (ShortTagValue) tag;
            if (shortTag.getValues().length > 0) {
                value = shortTag.getValues()[0];
            }
        }

        return value;
    }

    /**
     * Sets a single int value to specified TIFF SHORT tag.
     *
     * @param tagId The tag ID to set an item.
     * @param value The tag value.
     * @param group The target TIFF group.
     */
    protected void setIntValue(int tagId, int value, int group) {
        // Like setItem, this replaces an entry of any type that shares the ID.
        ShortTagValue shortTag = new ShortTagValue(tagId);
        shortTag.setValues(new int[]{value});
        TagEntry.put(this.entries, shortTag, group);
    }

    /**
     * Gets the single tag value by specified tag ID.
     *
     * @param tagId Tag Identifier to get value.
     *
     * @return The TIFF tag or (null).
     */
    protected TiffTag getTag(int tagId) {
        TiffTag tag = null;
        // Null when no entry has this ID.
        if (this.entries.containsKey(tagId)) {
            tag = this.entries.get_Item(tagId).getTag();
        }

        return tag;
    }

    /**
     * Represents the tag entry for internal tags storage.
     */
    private static class TagEntry {

        /**
         * The target image group.
         */
        private int group;

        /**
         * The TIFF tag.
         */
        private TiffTag tag;

        /**
         * Gets the target image group
         *
         * @return The target image group.
         */
        public int getGroup() {
            return group;
        }

        /**
         * Sets the target image group
         *
         * @param value The target image group.
         */
        private void setGroup(int value) {
            group = value;
        }

        /**
         * Gets the TIFF tag.
         *
         * @return The tag.
         */
        public TiffTag getTag() {
            return tag;
        }

        /**
         * Sets the TIFF tag.
         *
         * @param value The tag.
         */
        private void setTag(TiffTag value) {
            tag = value;
        }

        /**
         * Gets the tag value.
         *
         * @return The tag value or null.
         */
        public Object getValue() {
            Object value = null;
            if (this.getTag() != null) {
                value = this.getTag().getValue();
            }

            return value;
        }

        /**
         * Sets a TIFF tag to specified dictionary
         *
         * @param entries The TIFF tags dictionary.
         * @param value   The TIFF tag value.
         */
        public static void put(Dictionary<Integer, TagEntry> entries, TiffTag value, int group) {
            if (value == null) {
                throw new ArgumentNullException("value");
            }

            int id = value.getId();
            // Group -1 means keep or infer: reuse the group of the entry being replaced, else the
            // default group listed for this ID, else group 0. An explicit group is stored as
            // given.
            if (group == -1) {
                if (entries.containsKey(id)) // Set the current target group.
                {
                    group = entries.get_Item(id).getGroup();
                } else if (TagGroups.defaultGroups.containsKey(id)) {
                    group = TagGroups.defaultGroups.get_Item(id);
                } else {
                    group = 0;
                }
            }

            // A fresh entry is stored instead of updating the old one, so tag and group are
            // swapped together.
            TagEntry entry = new TagEntry();
            entry.setTag(value);
            entry.setGroup(group);
            entries.set_Item(value.getId(), entry);
        }

        /**
         * Converts the tag value to string.
         *
         * @return The string representation of tag value.
         */
        @Override
        public String toString() {
            return (String) TypeCast.asType(this.getValue(), String.class);
        }
    }
}
