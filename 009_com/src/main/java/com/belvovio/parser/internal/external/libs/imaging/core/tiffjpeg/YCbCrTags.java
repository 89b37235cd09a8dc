/*
 * Turns the two-value TIFF YCbCrSubSampling tag into three ScanComponent entries for the JPEG
 * decoder. Component 1 receives the tag's horizontal and vertical factors. Components 2 and 3
 * always get fixed factors of 1 and 1.
 */
package com.belvovio.parser.internal.external.libs.imaging.core.tiffjpeg;

import com.belvovio.parser.internal.c.a.i.t.jpeg.ScanComponent;
import com.belvovio.parser.internal.external.libs.imaging.errors.ImageException;

public final class YCbCrTags {
    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * The method validates the value of TIFF Tag YCbCrSubSampling and
     * create array of ScanComponent directives for JPEG Decoder.
     * </summary>
     * <param name="subsampling">Subsampling scheme.</param>
     * <returns>ScanComponent directives.</returns>
     * *
     * -----------------------------------------------------------------------------------------------------------
     */
    public static ScanComponent[] createSubsamplingTags(int[] subsampling) {
        // Only a length of exactly two is accepted. Any other length throws ImageException, and a
        // null array throws NullPointerException here.
        if (subsampling.length != 2) {
            throw new ImageException("Invalid value of TIFF Tag YCbCrSubsampling.");
        }

        // The values are narrowed to byte without a range check. A factor of 2 stays 2, but 256
        // would become 0.
        byte hSubsampling = (byte) subsampling[0];
        byte vSubsampling = (byte) subsampling[1];

        ScanComponent[] components = new ScanComponent[3];
        // The tag's factors go into the first component only, in the same argument slots where the
        // other two components have their fixed 1 values.
        components[0] = new ScanComponent((byte) 1, hSubsampling, vSubsampling, (byte) 0, (byte) 0, (byte) 0);

        components[1] = new ScanComponent((byte) 2, (byte) 1, (byte) 1,(byte) 0, (byte) 1, (byte) 0);
        components[2] = new ScanComponent((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0);

        return components;
    }
}
