/*
 * Parses EPS files that begin with a binary header. The header holds offset and length pairs for a
 * PostScript section, a WMF section and a TIFF section, plus a 16-bit checksum. parseStream loads
 * the whole stream into memory and hands it to parseBinary, which checks each section's bounds and
 * the checksum and then copies the sections out. The PostScript text is run line by line through
 * the inherited parseLine via parseDsc. toPostScript then rebuilds a DSC header from the parsed
 * fields, and the image stores that regenerated text rather than the original PostScript bytes,
 * next to the raw WMF and TIFF bytes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.eps;

import com.belvovio.parser.internal.c.a.pd.internal.eps.EpsBinaryImage;
import com.belvovio.parser.internal.c.a.pd.internal.eps.EpsImage;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.io.StringReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.metadata.MetadataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.Encoding;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.io.Stream;

/**
 * EPS binary parser.
 */
public class EpsBinaryParser extends EpsParserBase {
    /**
     * Four-byte magic value that matchesSignature in the base class compares against the first
     * bytes of the stream.
     */
    public static final byte[] SIGNATURE = new byte[] { (byte) 0xC5, (byte) 0xD0, (byte) 0xD3, (byte) 0xC6 };

    @Override
    public byte[] getSignature() {
        return SIGNATURE;
    }

    /**
     * Feeds each line of the DSC text to parseLine, which fills the header fields of epsObject and
     * tracks any Photoshop block in the parser's shared state. Reading stops when the text runs
     * out or parseLine returns false. The result is null when no %! line supplied a PostScript
     * version, and parseBinary then returns null. The reader is disposed even if parseLine throws.
     */
    public EpsBinaryImage parseDsc(String dsc, EpsBinaryImage epsObject) {
        StringReader reader = new StringReader(dsc);
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!parseLine(line, epsObject)) {
                    break;
                }
            }
            if (Strings.isNullOrEmpty(epsObject.getPostScriptVersion())) {
                epsObject = null;
            }
        } finally {
            reader.dispose();
        }
        return epsObject;
    }

    /**
     * Builds a minimal DSC header from the fields of epsBinaryObject. Each optional comment is
     * written only when its value is present, followed by empty prolog and setup sections and an
     * optional %%Page: line. As a side effect it overwrites the object's bounding box string with
     * one built from the two corner points.
     */
    public String toPostScript(EpsBinaryImage epsBinaryObject) {
        if (epsBinaryObject == null) {
            // Clears the Photoshop block state before throwing so the parser can be reused for the
            // next file.
            reset();
            throw new ArgumentNullException(
                    "Can't get PostScript string from null EPS binary object");
        }

        TextBuilder sb = new TextBuilder();
        if (!Strings.isNullOrEmpty(epsBinaryObject.getPostScriptVersion())) {
            sb.appendLine(Strings.concat("%!", epsBinaryObject.getPostScriptVersion()));
        }

        if (!Strings.isNullOrEmpty(epsBinaryObject.getTitle())) {
            sb.appendLine(Strings.concat("%%Title:", " ", epsBinaryObject.getTitle()));
        }

        if (!Strings.isNullOrEmpty(epsBinaryObject.getCreator())) {
            sb.appendLine(Strings.concat("%%Creator:", " ", epsBinaryObject.getCreator()));
        }

        if (!Strings.isNullOrEmpty(epsBinaryObject.getCreationDateString())) {
            sb.appendLine(Strings.concat("%%CreationDate:", " ", epsBinaryObject.getCreationDateString()));
        }

        // Both corners are needed. The string is ordered lower-left x, y, then upper-right x, y,
        // so corners (0,0) and (612,792) give the line %%BoundingBox: 0 0 612 792.
        if (epsBinaryObject.getBoundingBoxUpperRight() != null && epsBinaryObject.getBoundingBoxLowerLeft() != null) {
            epsBinaryObject.setBoundingBoxString(
                    Strings.format("{0} {1} {2} {3}",
                            epsBinaryObject.getBoundingBoxLowerLeft().getX(),
                            epsBinaryObject.getBoundingBoxLowerLeft().getY(),
                            epsBinaryObject.getBoundingBoxUpperRight().getX(),
                            epsBinaryObject.getBoundingBoxUpperRight().getY()));
            sb.appendLine(
                    Strings.concat("%%BoundingBox:", " ", epsBinaryObject.getBoundingBoxString()));
        }

        if (epsBinaryObject.getPageCount() != null) {
            sb.appendLine(
                    Strings.concatObjects(new Object[] {
                                    "%%Pages:", " ", epsBinaryObject.getPageCount()
                            }));
        }

        // These structural markers are written unconditionally, so even an object with no fields
        // yields these five lines.
        sb.appendLine("%%EndComments");

        sb.appendLine("%%BeginProlog");
        sb.appendLine("%%EndProlog");
        sb.appendLine("%%BeginSetup");
        sb.appendLine("%%EndSetup");

        if (epsBinaryObject.getPageComment() != null) {
            sb.appendLine(
                    Strings.concatObjects(new Object[] {
                                    "%%Page:", " ", epsBinaryObject.getPageComment()
                            }));
        }

        return sb.toString();
    }

    @Override
    protected EpsImage parseBinary(byte[] imageBytes) {
        // Photoshop block state from an earlier file must not carry into this one.
        reset();

        long psOffset = getPsOffset(imageBytes);
        // Offsets are unsigned 32-bit values, hence the mask. The section may not start inside the
        // 30-byte header, whose last field is the two-byte checksum at 0x1C.
        if ((psOffset & 0xffffffffL) < 30L) {
            throw new ArgumentException(
                    "EPS Binary PostScript offset is less than header size");
        }

        long psSize = getPsLength(imageBytes);
        // The end of each section, offset plus length taken modulo 2^32, must lie within the
        // array. With offset 30 and length 100, the array needs at least 130 bytes. The same check
        // is repeated below for the WMF and TIFF sections.
        long psArgSize = (psOffset & 0xffffffffL) + (psSize & 0xffffffffL) & 0xffffffffL;
        if (imageBytes.length < psArgSize) {
            throw new ArgumentException(
                    "EPS Binary byte array size is less than needed for passed PostScript section size and offset");
        }

        long wmfOffset = getWmfOffset(imageBytes);
        long wmfSize = getWmfLength(imageBytes);
        long wmfArgSize = (wmfOffset & 0xffffffffL) + (wmfSize & 0xffffffffL) & 0xffffffffL;
        if (imageBytes.length < wmfArgSize) {
            throw new ArgumentException(
                    "EPS Binary byte array size is less than needed for passed WMF section size and offset");
        }

        long tiffOffset = getTiffOffset(imageBytes);
        long tiffSize = getTiffLength(imageBytes);
        long tiffArgSize = (tiffOffset & 0xffffffffL) + (tiffSize & 0xffffffffL) & 0xffffffffL;
        if (imageBytes.length < tiffArgSize) {
            throw new ArgumentException(
                    "EPS Binary byte array size is less than needed for passed TIFF section size and offset");
        }

        // The stored and computed values are compared on their low 16 bits only.
        int calculatedHash = computeChecksum(imageBytes);
        int originalHash = getHeaderChecksum(imageBytes);
        // 0xFFFF and 0 mean that no checksum was written
        if ((originalHash & 0xffff) != (calculatedHash & 0xffff)
                && (originalHash & 0xffff) != 0xffff
                && (originalHash & 0xffff) != 0) {
            throw new ArgumentException("EPS Binary header checksum is invalid");
        }

        EpsBinaryImage epsObject = null;
        // Arrays are allocated even for zero-length sections, so setSections always receives
        // non-null WMF and TIFF arrays.
        byte[] postScriptBytes = new byte[(int) (psSize & 0xffffffffL)];
        byte[] wmfBytes = new byte[(int) (wmfSize & 0xffffffffL)];
        byte[] tiffBytes = new byte[(int) (tiffSize & 0xffffffffL)];

        if ((psSize & 0xffffffffL) > 0L) {
            System.arraycopy(imageBytes, Convert.toInt32(Long.valueOf(psOffset)), postScriptBytes, 0,
                    Convert.toInt32(Long.valueOf(psSize)));
            // The PostScript section is decoded with the platform's default encoding before line
            // parsing.
            String dsc = Encoding.getDefault().getString(
                    postScriptBytes, 0, postScriptBytes.length);
            epsObject = parseDsc(dsc, EpsBinaryImage.create(false));
            // Without a %! version line the section is not accepted, so the whole parse yields
            // null instead of an image.
            if (epsObject == null) {
                return null;
            }
            epsObject.markAsParsed();
            // Metadata is read from the original DSC text, not from the header regenerated later
            // by toPostScript.
            epsObject.setMetadata(MetadataReader.read(dsc));
        }

        if ((wmfSize & 0xffffffffL) > 0L) {
            System.arraycopy(imageBytes, Convert.toInt32(Long.valueOf(wmfOffset)), wmfBytes, 0,
                    Convert.toInt32(Long.valueOf(wmfSize)));
        }

        if ((tiffSize & 0xffffffffL) > 0L) {
            System.arraycopy(imageBytes, Convert.toInt32(Long.valueOf(tiffOffset)), tiffBytes, 0,
                    Convert.toInt32(Long.valueOf(tiffSize)));
        }

        // A file with an empty PostScript section still yields an image, created with the flag
        // true instead of the false used above.
        if (epsObject == null) {
            epsObject = EpsBinaryImage.create(true);
        }

        // The PostScript passed here is the header rebuilt by toPostScript; the original
        // PostScript bytes are not passed on.
        epsObject.setSections(toPostScript(epsObject), wmfBytes, tiffBytes);
        return epsObject;
    }

    @Override
    protected EpsImage parseStream(Stream reader) {
        // parse has already moved the stream to position 0, and matchesSignature restored it
        // there, so the buffer is read from the start of the file. The stream length is cast to
        // int.
        byte[] buffer = new byte[(int) (reader.getLength())];
        reader.read(buffer, 0, buffer.length);
        return parseBinary(buffer);
    }

    /**
     * Header fields are read here and in the getters below: PostScript offset at 0x4 and length at
     * 0x8, WMF offset and length at 0xC and 0x10, TIFF offset and length at 0x14 and 0x18. Each is
     * an unsigned 32-bit value read by ByteReader.
     */
    private static long getPsOffset(byte[] imageBytes) {
        return ByteReader.readUInt32(imageBytes, 0x4);
    }

    private static long getPsLength(byte[] imageBytes) {
        return ByteReader.readUInt32(imageBytes, 0x8);
    }

    private static long getWmfOffset(byte[] imageBytes) {
        return ByteReader.readUInt32(imageBytes, 0xc);
    }

    private static long getWmfLength(byte[] imageBytes) {
        return ByteReader.readUInt32(imageBytes, 0x10);
    }

    private static long getTiffOffset(byte[] imageBytes) {
        return ByteReader.readUInt32(imageBytes, 0x14);
    }

    private static long getTiffLength(byte[] imageBytes) {
        return ByteReader.readUInt32(imageBytes, 0x18);
    }

    /**
     * The stored checksum is the unsigned 16-bit value at 0x1C, the last two bytes of the 30-byte
     * header.
     */
    private static int getHeaderChecksum(byte[] imageBytes) {
        return ByteReader.readUInt16(imageBytes, 0x1c);
    }

    // XOR of the 16-bit words of the header before the checksum field
    private static int computeChecksum(byte[] imageBytes) {
        int checksum = 0;
        // Words start at 0x0, 0x2, and so on up to 0x1A, so bytes 0–27 are covered and the
        // stored checksum at 0x1C is not part of the sum.
        for (int i = 0; i < 0x1c; i += 2) {
            // Masking keeps the running value to 16 bits; for example, words 0x1234 and 0x00FF
            // give 0x12CB.
            checksum = (checksum & 0xffff ^ ByteReader.readUInt16(imageBytes, i)
                    & 0xffff) & 0xffff;
        }
        return checksum;
    }
}
