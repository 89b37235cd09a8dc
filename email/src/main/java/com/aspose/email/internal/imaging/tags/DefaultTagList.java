package com.aspose.email.internal.imaging.tags;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;

/**
 Provides a list of default TAGs
 */
public class DefaultTagList implements TagProvider {

    /**
     The tags
     */
    private int[] tags = {
            256, // ImageWidth
            257, // ImageLength
            259, // Compression
            262, // PhotometricInterpretation
            258, // BitsPerSample
            277, // SamplesPerPixel
            338, // ExtraSamples
            278, // RowsPerStrip
            320, // ColorMap
            273, // StripOffsets
            279, // StripByteCounts
            296, // ResolutionUnit
            282, // XResolution
            283 // YResolution
    };

    /**
     Gets a list of tags

     @return A list of tags
     */
    @Override
    public final IGenericList<Integer> getTags() {
        // The array order, not numeric order, is the build order: PhotometricInterpretation (262)
        // comes before BitsPerSample (258).
        return Array.toGenericList(Array.boxing(this.tags));
    }
}
