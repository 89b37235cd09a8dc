/*
 * Keeps tags keyed by tag id and hands them out by section number, looked up through
 * ExifTagSections, keeping only tags that ExifTagSections.isValid accepts; an empty section comes
 * back as null, not an empty array.
 */
package com.aspose.email.internal.exif;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * A set of tags that can be separated into image-related and exif-related tags
 */
public class TagSet {
    public boolean enabled;
    protected Dictionary<Integer, TiffTag> tagMap;
    private boolean sorted = true;

    public TagSet() {
        this.tagMap = new Dictionary<>();
    }

    /**
     * Replaces every stored tag; a null array just leaves the map empty.
     */
    public void setTags(TiffTag[] value) {
        tagMap.clear();
        if (value != null) {
            for (TiffTag tag : value) {
                tagMap.set_Item(tag.getTagId(), tag);
            }
        }
    }

    public TiffTag[] getImageTags() {
        return getTags(1);
    }

    public TiffTag[] getExifTags() {
        return getTags(2);
    }

    /**
     * Tags whose tag word has no section entry are left out of every section, and the result
     * follows the map's iteration order.
     */
    protected TiffTag[] getTags(int section) {
        List<TiffTag> result = new List<>();
        for (TiffTag tag : tagMap.getValues()) {
            if (ExifTagSections.sections.containsKey(tag.getTagWord())) {
                if (ExifTagSections.sections.get_Item(tag.getTagWord()) == section) {
                    if (ExifTagSections.isValid(tag)) {
                        result.addItem(tag);
                    }
                }
            }
        }
        if (result.size() > 0) {
            return result.toArray(new TiffTag[0]);
        } else return null;
    }
}
