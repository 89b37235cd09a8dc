/*
 * Fills in JPEG data on sourceImage from explicit arguments or, failing those, from destImage. For
 * a StripImage source it sets the JPEG tables, and for a JpegImage source it sets the tag entries.
 * Each part runs only when the source has that type, so a source of neither type is left
 * unchanged.
 */
package com.aspose.email.internal.tiffcopy;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.tiff2.TiffStripImage;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff3.JpegImage;
import com.aspose.email.internal.tiff3.StripImage;

public class ProfileDataCopier {
    public static void copyProfileData(TiffStripImage sourceImage, TiffStripImage destImage, byte[] jpegTables, TiffTagValue[] jpegEntries) {
        StripImage stripSourceImage = TypeCaster.tryCast(sourceImage, StripImage.class);

        if (stripSourceImage != null) {
            // A non-null jpegTables wins. Otherwise the tables come from destImage when it is a
            // StripImage, and null is stored if it is not.
            byte[] tables = (byte[]) ((jpegTables != null)
                    ? jpegTables
                    : ((TypeCaster.isInstance(destImage, StripImage.class)) ? ((StripImage) ((destImage instanceof StripImage) ? destImage : null)).getJpegTables() : null));

            stripSourceImage.setJpegTables(tables);
        }

        JpegImage jpegSourceImage = TypeCaster.tryCast(sourceImage, JpegImage.class);

        if (jpegSourceImage != null) {
            TiffTagValue[] entries = (TiffTagValue[]) ((jpegEntries != null)
                    ? jpegEntries
                    : ((TypeCaster.isInstance(destImage, JpegImage.class)) ? ((JpegImage) ((destImage instanceof JpegImage) ? destImage : null)).getEntries() : null));

            jpegSourceImage.setEntries(entries);
        }
    }
}
