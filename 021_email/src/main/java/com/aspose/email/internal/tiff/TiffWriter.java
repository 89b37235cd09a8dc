/*
 * Stores resolution tags in the inherited tag map and serializes the held tags into a
 * little-endian TIFF byte array. buildTiffBytes writes IFD0, then the Exif and GPS IFDs when they
 * have entries, then an optional thumbnail IFD followed by the saved thumbnail bytes. Before
 * writing, it sums each group's directory and data sizes. It uses those sums to compute the
 * absolute offsets carried by IFD0's Exif and GPS pointer entries and by its next-IFD link. The
 * write order below must match the order those sums assume.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.binaryio.BinaryStreamWriter;
import com.aspose.email.internal.conversion.Operators;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.tiffcore.TiffEntry;
import com.aspose.email.internal.tiffcore.TiffEntryWriter;
import com.aspose.email.internal.tiff.TiffRational;
import com.aspose.email.internal.tiffentries.TiffLongEntry;
import com.aspose.email.internal.tiffentries.TiffRationalEntry;
import com.aspose.email.internal.tiffentries.TiffShortEntry;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;

public final class TiffWriter extends TiffTagContainer {
    /**
     * When non-null, buildTiffBytes links a second IFD from IFD0 and appends this image as written
     * by its save method; when null, IFD0's next-IFD link is written as 0.
     */
    private Image thumbnail;

    public int getResolutionUnit() {
        // Returns the first value of the 0x0128 entry, or 2 when the tag is absent; the stored
        // entry is expected to be a TiffShortEntry.
        return Operators.castToInt32(
            Integer.valueOf(tags.containsKey(Integer.valueOf(0x0128))
                ? ((TiffShortEntry) tags.get_Item(Integer.valueOf(0x0128))).getValues()[0]
                : Operators.castToUInt16(Integer.valueOf(2), 9)),
            8);
    }

    public void setResolutionUnit(int value) {
        TiffShortEntry entry;
        // An existing TiffShortEntry is reused, while an entry of another type under 0x0128 is
        // removed and replaced, so the tag ends up holding a one-element short array.
        if (!tags.containsKey(0x0128)) {
            entry = new TiffShortEntry(0x0128);
        } else if (Operators.isInstanceOf(tags.get_Item(Integer.valueOf(0x0128)), TiffShortEntry.class)) {
            entry = (TiffShortEntry) tags.get_Item(0x0128);
        } else {
            tags.removeItemByKey(0x0128);
            entry = new TiffShortEntry(0x0128);
        }

        entry.setValues(new int[] { value });
        tags.set_Item(0x0128, entry);
    }

    public void setThumbnail(Image value) {
        this.thumbnail = value;
    }

    public TiffRational getXResolution() {
        // Returns null rather than a default when tag 0x011A is absent, otherwise the first
        // rational of the stored entry.
        if (tags.containsKey(Integer.valueOf(0x011A))) {
            return ((TiffRationalEntry) tags.get_Item(Integer.valueOf(0x011A))).getValues()[0];
        } else {
            return null;
        }
    }

    public void setXResolution(TiffRational value) {
        TiffRationalEntry entry;
        // Same reuse-or-replace rule as setResolutionUnit, storing value as the only element of a
        // new array.
        if (!tags.containsKey(0x011A)) {
            entry = new TiffRationalEntry(0x011A);
        } else if (Operators.isInstanceOf(tags.get_Item(Integer.valueOf(0x011A)), TiffRationalEntry.class)) {
            entry = (TiffRationalEntry) tags.get_Item(0x011A);
        } else {
            tags.removeItemByKey(0x011A);
            entry = new TiffRationalEntry(0x011A);
        }

        entry.setValues(new TiffRational[1]);
        entry.getValues()[0] = value;
        tags.set_Item(0x011A, entry);
    }

    public TiffRational getYResolution() {
        // Like getXResolution, yields null when 0x011B is absent.
        if (tags.containsKey(Integer.valueOf(0x011B))) {
            return ((TiffRationalEntry) tags.get_Item(Integer.valueOf(0x011B))).getValues()[0];
        } else {
            return null;
        }
    }

    public void setYResolution(TiffRational value) {
        TiffRationalEntry entry;
        // Same reuse-or-replace rule for tag 0x011B.
        if (!tags.containsKey(0x011B)) {
            entry = new TiffRationalEntry(0x011B);
        } else if (Operators.isInstanceOf(tags.get_Item(Integer.valueOf(0x011B)), TiffRationalEntry.class)) {
            entry = (TiffRationalEntry) tags.get_Item(0x011B);
        } else {
            tags.removeItemByKey(0x011B);
            entry = new TiffRationalEntry(0x011B);
        }

        entry.setValues(new TiffRational[1]);
        entry.getValues()[0] = value;
        tags.set_Item(0x011B, entry);
    }

    TiffEntry[] getIfd0Entries() {
        // Passes group index 0 to the inherited getIfdEntries; buildTiffBytes writes the result as
        // IFD0.
        return getIfdEntries(0);
    }

    public byte[] buildTiffBytes() {
        // All output goes into one in-memory stream, so getPosition and getLength give absolute
        // offsets from the TIFF header, which the pointer values need.
        BinaryStreamWriter exif = new BinaryStreamWriter(new MemoryStream());

        exif.writeUInt16(0x4949); // "II": little-endian byte order
        exif.writeUInt16(0x002A); // TIFF magic number
        exif.writeUInt32(8);      // Offset of the first IFD

        TiffEntry[] arrayifd0 = getIfd0Entries();
        TiffEntry[] arrayExif = getExifEntries();
        TiffEntry[] arrayGps = getGpsEntries();

        // Null groups become empty arrays so the size loops and length checks below need no null
        // tests.
        TiffEntry[] ifd0 = arrayifd0 == null ? new TiffEntry[] {} : arrayifd0;
        TiffEntry[] exifEntries = arrayExif == null ? new TiffEntry[] {} : arrayExif;
        TiffEntry[] gpsEntries = arrayGps == null ? new TiffEntry[] {} : arrayGps;
        Image img = thumbnail;
        long offset = 0;
        // Each entry costs 12 directory bytes plus its reported data size; for example, two
        // entries reporting 0 and 8 bytes give offset 32.
        for (TiffEntry ee : ifd0) {
            offset += Operators.castToInt64(Operators.castToUInt32(ee.getDataSize(), 10) + 12, 10);
        }

        long exifOffset = 0;
        // The Exif group's size, used to place the GPS IFD after it.
        for (TiffEntry ee : exifEntries) {
            exifOffset += Operators.castToInt64(Operators.castToUInt32(ee.getDataSize(), 10) + 12, 10);
        }

        long gpsOffset = 0;
        // The GPS group's size, used to place the thumbnail IFD after it.
        for (TiffEntry ee : gpsEntries) {
            gpsOffset += Operators.castToInt64(Operators.castToUInt32(ee.getDataSize(), 10) + 12, 10);
        }

        if ((exifEntries != null) && (exifEntries.length > 0)) {
            // Array.resize replaces the array held in the wrapper
            TiffEntry[][] ifd0Ref = { ifd0 };
            Array.resize(ifd0Ref, ifd0Ref[0].length + 1);
            ifd0 = ifd0Ref[0];
            ifd0[ifd0.length - 1] = new TiffLongEntry(0x8769);
            // The Exif pointer entry and, when GPS entries exist, the GPS pointer entry both
            // enlarge IFD0, so 12 bytes are added for each. The added 8, 2 and 4 are the header,
            // IFD0's count and its next link. Continuing the example with both groups present,
            // offset becomes 56 and the Exif IFD starts at 70.
            offset += 12 + (((gpsEntries != null) && (gpsEntries.length > 0)) ? 12 : 0);
            ((TiffLongEntry) ifd0[ifd0.length - 1]).setValues(new long[1]);
            ((TiffLongEntry) ifd0[ifd0.length - 1]).getValues()[0] = Operators.castToUInt32(offset + 8 + 2 + 4, 11);
        }

        // The GPS pointer skips past the Exif IFD's 2-byte count, its entries and data
        // (exifOffset), and its 4-byte next link.
        if ((gpsEntries != null) && (gpsEntries.length > 0)) {
            TiffEntry[][] ifd0Ref = { ifd0 };
            Array.resize(ifd0Ref, ifd0Ref[0].length + 1);
            ifd0 = ifd0Ref[0];
            ifd0[ifd0.length - 1] = new TiffLongEntry(0x8825);
            ((TiffLongEntry) ifd0[ifd0.length - 1]).setValues(new long[1]);
            ((TiffLongEntry) ifd0[ifd0.length - 1]).getValues()[0] = Operators.castToUInt32(offset + 8 + 2 + 4 + 2 + exifOffset + 4, 11);
        }

        // The count includes any pointer entries appended above.
        exif.writeUInt16(Operators.castToUInt16(Integer.valueOf(ifd0.length), 9));
        // IFD0's out-of-line data starts right after its directory: 8 header bytes, 2 count bytes,
        // 12 per entry and the 4-byte next link.
        TiffEntryWriter.writeEntries(exif, ifd0, Operators.castToUInt32(Integer.valueOf((ifd0.length * 12) + 10 + 4), 9));

        if (img != null) {
            // The link points past IFD0, the Exif IFD and the GPS IFD to where the thumbnail IFD
            // is written.
            exif.writeUInt32(Operators.castToUInt32(Long.valueOf(offset + 8 + 2 + 4 + 2 + exifOffset + 4 + 2 + gpsOffset + 4), 11));
        } else {
            exif.writeUInt32(0);
        }

        // Data follows the link, matching the offset given to writeEntries.
        TiffEntryWriter.writeData(exif, ifd0);

        if ((exifEntries != null) && (exifEntries.length > 0)) {
            exif.writeUInt16(Operators.castToUInt16(Integer.valueOf(exifEntries.length), 9));
            // This data offset comes from the current stream position rather than a precomputed
            // sum, and a 0 link ends the Exif chain.
            TiffEntryWriter.writeEntries(exif, exifEntries, Operators.castToUInt32(Long.valueOf(exif.getPosition() + (exifEntries.length * 12) + 4), 11));
            exif.writeUInt32(0);
            TiffEntryWriter.writeData(exif, exifEntries);
        }

        if ((gpsEntries != null) && (gpsEntries.length > 0)) {
            // The GPS IFD uses the same count, entries, 0 link and data layout.
            exif.writeUInt16(Operators.castToUInt16(Integer.valueOf(gpsEntries.length), 9));
            TiffEntryWriter.writeEntries(exif, gpsEntries, Operators.castToUInt32(Long.valueOf(exif.getPosition() + (gpsEntries.length * 12) + 4), 11));
            exif.writeUInt32(0);
            TiffEntryWriter.writeData(exif, gpsEntries);
        }

        if (img != null) {
            MemoryStream thumbStream = new MemoryStream();
            img.save(thumbStream);

            // Per TIFF, these six tags give compression 6 (old-style JPEG), 72 by 72 resolution in
            // inches (unit 2), and in 0x0201 and 0x0202 the offset and length of the image bytes.
            TiffEntry[] thumbEntries = new TiffEntry[6];

            TiffShortEntry entry1 = new TiffShortEntry(0x0103);
            entry1.setValues(new int[] { 6 });

            TiffRationalEntry entry2 = new TiffRationalEntry(0x011A); // XResolution
            entry2.setValues(new TiffRational[] { new TiffRational(72, 1) });

            TiffRationalEntry entry3 = new TiffRationalEntry(0x011B); // YResolution
            entry3.setValues(new TiffRational[] { new TiffRational(72, 1) });

            TiffShortEntry entry4 = new TiffShortEntry(0x0128);
            entry4.setValues(new int[] { 2 });

            TiffLongEntry entry5 = new TiffLongEntry(0x0201);
            // This offset is replaced below once the IFD's own size is summed.
            entry5.setValues(new long[] { Operators.castToUInt32(Long.valueOf(exif.getLength() + (12 * 6) + 6), 11) });

            TiffLongEntry entry6 = new TiffLongEntry(0x0202);
            entry6.setValues(new long[] { Operators.castToUInt32(Long.valueOf(thumbStream.getLength()), 11) });

            thumbEntries[0] = entry1;
            thumbEntries[1] = entry2;
            thumbEntries[2] = entry3;
            thumbEntries[3] = entry4;
            thumbEntries[4] = entry5;
            thumbEntries[5] = entry6;

            // The image bytes start after this IFD: the current stream length, 2 count bytes, the
            // entries and their data (thumbOffset), and the 4-byte link, which makes up the 6.
            long thumbOffset = 0;
            for (int i = 0; i < 6; i++) {
                thumbOffset += Operators.castToInt64(Operators.castToUInt32(thumbEntries[i].getDataSize(), 10) + 12, 10);
            }

            ((TiffLongEntry) thumbEntries[4]).getValues()[0] = Operators.castToUInt32(exif.getLength() + thumbOffset + 6, 11);

            exif.writeUInt16(Operators.castToUInt16(Integer.valueOf(thumbEntries.length), 9));
            TiffEntryWriter.writeEntries(exif, thumbEntries, Operators.castToUInt32(Long.valueOf(exif.getPosition() + (thumbEntries.length * 12) + 4), 11));
            exif.writeUInt32(0);
            TiffEntryWriter.writeData(exif, thumbEntries);
            // The saved image bytes go last, at the offset stored in 0x0201.
            exif.write(thumbStream.toArray(), 0, Operators.castToInt32(Long.valueOf(thumbStream.getLength()), 11));
        }

        // Returns the whole stream, header included.
        return exif.toArray();
    }
}
