/*
 * Produces the sorted list of tag values for a DICOM output frame. buildTags checks its arguments
 * and creates a one-use builder, which adds identification, image and pixel tags and then sorts
 * them by tag. Each value is wrapped in a TagValue, whose constructor rejects a value of the wrong
 * type for its tag, so such a mismatch fails here. The constructor is private and buildTags
 * returns only the list, so buildTagList runs once per builder and no tag is added twice.
 */
package com.belvovio.parser.internal.dicom.writer;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.dicom.DicomTag;
import com.belvovio.parser.internal.c.a.i.t.dicom.DicomTags;
import com.belvovio.parser.internal.core.common.imaging.impl.lookup.ByteLookup;
import com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport.PhotometricNames;
import com.belvovio.parser.internal.c.a.i.t.util2.AbstractComparer;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

public class FrameTagBuilder {
    private final DicomOptions options;
    private final Rectangle2 frame = new Rectangle2();
    private final ColorEncoding colorEncoding;
    private final int frameCount;
    private final ItemList<TagValue> tagValues;
    
    private FrameTagBuilder(DicomOptions options, Rectangle2 rect, ColorEncoding colorEncoding, int frameCount) {
        this.options = options;
        // frame is this builder's own Rectangle2, filled from rect by copyTo; rect is not
        // null-checked, so a null rect fails at this call.
        rect.copyTo(this.frame);
        this.colorEncoding = colorEncoding;
        this.frameCount = frameCount;
        this.tagValues = new ItemList<TagValue>();
    }
    
    public static ItemList<TagValue> buildTags(DicomOptions options, Rectangle2 rect, ColorEncoding colorEncoding, int frameCount) {
        if (options == null) {
            throw new ArgumentNullException2("options");
        }
        if (colorEncoding == null) {
            throw new ArgumentNullException2("colorEncoding");
        }
        if (frameCount <= 0) { 
            throw new ArgumentOutOfRangeException2("frameCount", "The frame count must be positive");
        }
        return new FrameTagBuilder(options, rect, colorEncoding, frameCount).buildTagList();
    }
    
    public final ItemList<TagValue> buildTagList() {
        addIdentificationTags();
        addImageTags();
        addPixelTags();
        // Sorting makes the output order independent of the order in which the groups above add
        // their tags.
        tagValues.sortWith(new AbstractComparer<TagValue>() {
            @Override
            public int compare(TagValue tagValue1, TagValue tagValue2) {
                return tagValue1.getTag().compare(tagValue2.getTag());
            }
        });

        return tagValues;
    }
    
    private void addIdentificationTags() {
        addTag(DicomTags.ImplementationVersionName, "1.0.0");
        addTag(DicomTags.ImplementationClassUid, "1.3.6.1.4.1.25403.1.1.1");
        addTag(DicomTags.TransferSyntaxUid, DicomTransferSyntax.getTransferSyntaxUid(options));
        addTag(DicomTags.IccProfile, ByteLookup.getValues());
    }

    private void addImageTags() {
        addTag(DicomTags.SamplesPerPixel, (short)colorEncoding.getSamplesPerPixel());
        addTag(DicomTags.PhotometricInterpretation, PhotometricNames.getPhotometricName(colorEncoding.getPhotometricInterpretation()));
        // Masking with 0xFFFF and then casting keeps the low 16 bits: 40000 becomes the short
        // -25536, with the same bit pattern.
        addTag(DicomTags.BitsAllocated, (short)(colorEncoding.getBitsAllocated() & 0xFFFF));
        addTag(DicomTags.BitsStored, (short)colorEncoding.getBitsStored());
        addTag(DicomTags.HighBit, (short)colorEncoding.getHighBit());
        addTag(DicomTags.PixelRepresentation, (short)colorEncoding.getPixelRepresentation());
        addTag(DicomTags.PlanarConfiguration, (short)(colorEncoding.getPlanarConfiguration() & 0xFFFF));
    }
    
    private void addPixelTags() {
        addTag(DicomTags.SopClassUid, "1.2.840.10008.5.1.4.1.1.7");
        // Rows and Columns are also cut to 16 bits, so a height of 70000 is stored as 4464.
        addTag(DicomTags.Rows, (short)(frame.getHeight() & 0xFFFF));
        addTag(DicomTags.Columns, (short)(frame.getWidth() & 0xFFFF));
        // NumberOfFrames is stored as a string rather than a short.
        addTag(DicomTags.NumberOfFrames, IntConverter.toStringValue(frameCount));
    }
    
    private void addTag(DicomTag tag, Object value) {
        tagValues.addItem(new TagValue(tag, value));
    }
}
