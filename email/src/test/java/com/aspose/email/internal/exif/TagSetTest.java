/*
 * Checks that TagSet sorts the tags it is given into directories by tag id, and leaves out tags
 * that have no value or belong to no directory.
 */
package com.aspose.email.internal.exif;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.email.internal.tagvalue.LongArrayValue;
import com.aspose.email.internal.tagvalue.ShortArrayValue;
import com.aspose.email.internal.tiff.TiffTag;
import org.junit.jupiter.api.Test;

class TagSetTest {

    @Test
    void tagsGoToTheirExifDirectoryAndEmptyTagsAreLeftOut() {
        ShortArrayValue orientation = new ShortArrayValue(274); // primary image directory
        orientation.setValues(new int[] {1});
        LongArrayValue width = new LongArrayValue(40962); // EXIF directory: PixelXDimension
        width.setValues(new long[] {640});
        ShortArrayValue empty = new ShortArrayValue(40961); // EXIF ColorSpace without a value
        ShortArrayValue unknown = new ShortArrayValue(50000); // listed in no directory
        unknown.setValues(new int[] {1});

        TagSet set = new TagSet();
        // The tags are handed over in one array; setTags decides which list each one joins.
        set.setTags(new TiffTag[] {orientation, width, empty, unknown});

        // Directory 0 holds only the orientation tag.
        assertEquals(1, set.getTags(0).length);
        assertEquals(274, set.getTags(0)[0].getTagId());
        // The image tags hold only tag 40962; tag 50000 appears in no list.
        assertEquals(1, set.getImageTags().length);
        assertEquals(40962, set.getImageTags()[0].getTagId());
        // The EXIF list is null rather than an empty array, because its only candidate,
        // ColorSpace, had no value.
        assertNull(set.getExifTags());
    }
}
