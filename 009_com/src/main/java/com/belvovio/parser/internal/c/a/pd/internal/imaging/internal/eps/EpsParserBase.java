/*
 * Provides shared machinery for EPS parsers: signature detection, reading DSC header comments line
 * by line into an EpsImage, and collecting a hex-encoded Photoshop image resource block. parse
 * resets state, checks the signature at position 0 and hands the stream to the subclass's
 * parseStream, which then calls parseLine for each line of PostScript text. Four private fields
 * carry a %BeginPhotoshop to %EndPhotoshop block across those calls, so lines must arrive in file
 * order and reset must run before each new file. When the block ends, its bytes become a thumbnail
 * image, and buildDscLines can write that thumbnail back out as the same kind of hex block.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.eps;

import com.belvovio.parser.internal.c.a.pd.internal.collections.List;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Image;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Point;
import com.belvovio.parser.internal.c.a.pd.internal.eps.EpsImage;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.DateFormatException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.collections.ByteList;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources.ImageResource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources.ImageResourceSerializer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Bytes;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.DateTime;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Integers;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.Encoding;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.thumbnail.ThumbnailResource;
import com.belvovio.parser.internal.c.a.pd.internal.io.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.io.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.raster.RasterImage;

import java.text.DateFormat;
import java.text.ParseException;

/**
 * EPS parser base class.
 */
public abstract class EpsParserBase {
    /**
     * Holds the bytes decoded from the hex lines of the current Photoshop block.
     */
    private final ByteList resourceBuffer = new ByteList();
    /**
     * Set by %BeginPhotoshop and %EndPhotoshop and cleared only by reset, so a second begin or end
     * marker in the same file is rejected.
     */
    private boolean beginSeen = false;
    private boolean endSeen = false;
    /**
     * Byte count declared on the %BeginPhotoshop line, checked against resourceBuffer when the
     * block ends.
     */
    private int expectedSize = 0;

    /**
     * Gets the EPS file signature.
     *
     * @return The signature bytes.
     */
    public abstract byte[] getSignature();

    /**
     * Public entry that clears the Photoshop block state. Every error check in this class calls it
     * before throwing, so a failed parse leaves the parser ready for the next file.
     */
    public void reset() {
        resetState();
    }

    /**
     * Checks whether the stream matches the EPS signature.
     *
     * @param reader Input stream reader.
     * @return True if signature matches.
     */
    public boolean matchesSignature(Stream reader) {
        // Returns false without reading when fewer bytes remain than the signature length. On
        // every other path the stream position is restored, so callers read again from the same
        // spot.
        long startPosition = reader.getPosition();
        byte[] signature = getSignature();
        int length = signature.length;

        if (reader.getPosition() + length > reader.getLength()) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            // Each signature byte is masked to 0–255 before it is compared with the byte read from
            // the stream.
            if ((signature[i] & 0xff) != reader.readByte()) {
                reader.setPosition(startPosition);
                return false;
            }
        }

        reader.setPosition(startPosition);
        return true;
    }

    /**
     * Parses an EPS stream.
     *
     * @param reader Input stream reader.
     * @return Parsed document or null if signature did not match.
     */
    public EpsImage parse(Stream reader) {
        reset();
        // Detection always starts at the beginning of the stream, wherever the caller left it.
        reader.setPosition(0);
        EpsImage document = null;
        if (matchesSignature(reader)) {
            document = parseStream(reader);
        }
        return document;
    }

    /**
     * Parses a single DSC line.
     *
     * @param line Line text.
     * @param epsDocument Document object.
     * @return Always true.
     */
    public boolean parseLine(String line, EpsImage epsDocument) {
        // Lines inside a Photoshop block, and the block's begin and end markers, are consumed here
        // and skip the header checks below.
        if (handleComment(line, epsDocument)) {
            return true;
        }

        // Each header key is taken only from its first occurrence: once a field holds a value,
        // later lines with that key fall through. A value of (atend) is ignored and leaves the
        // field empty, so a later line can still fill it.
        if (Strings.isNullOrEmpty(epsDocument.getPostScriptVersion()) && Strings.startsWith(line, "%!")) {
            String content = Strings.replace(line, "%!", Strings.EMPTY);
            content = Strings.trim(content);
            if (!isAtEnd(content)) {
                epsDocument.setPostScriptVersion(content);
            }
        } else if (Strings.isNullOrEmpty(epsDocument.getCreationDateString()) && Strings.startsWith(line, "%%CreationDate:")) {
            String content = Strings.replace(line, "%%CreationDate:", Strings.EMPTY);
            content = Strings.trim(content);
            if (!isAtEnd(content)) {
                epsDocument.setCreationDateString(content);

                // The stored creation date string keeps its parentheses; only the copy given to
                // the date parser loses them.
                content = Strings.replace(content, "(", Strings.EMPTY);
                content = Strings.replace(content, ")", Strings.EMPTY);

                DateTime now = DateTime.getNow();
                try {
                    // The date is parsed with the default-locale date format. If parsing fails,
                    // both the creation date and its string are replaced by the current time.
                    java.util.Date d = DateFormat.getDateInstance().parse(content);
                    epsDocument.setCreationDate(DateTime.fromDate(d));
                } catch (DateFormatException | ParseException ex) {
                    epsDocument.setCreationDate(now);
                    epsDocument.setCreationDateString(now.toString());
                }
            }
        } else if (Strings.isNullOrEmpty(epsDocument.getTitle()) && Strings.startsWith(line, "%%Title:")) {
            String content = Strings.replace(line, "%%Title:", Strings.EMPTY);
            content = Strings.trim(content);
            if (!isAtEnd(content)) {
                epsDocument.setTitle(content);
            }
        } else if (Strings.isNullOrEmpty(epsDocument.getCreator()) && Strings.startsWith(line, "%%Creator:")) {
            String content = Strings.replace(line, "%%Creator:", Strings.EMPTY);
            content = Strings.trim(content);
            if (!isAtEnd(content)) {
                epsDocument.setCreator(content);
            }
        } else if (epsDocument.getPageCount() == null && Strings.startsWith(line, "%%Pages:")) {
            String content = Strings.replace(line, "%%Pages:", Strings.EMPTY);
            content = Strings.trim(content);
            if (!isAtEnd(content)) {
                epsDocument.setPageCount(Integers.parse(content));
            }
        } else if (epsDocument.getBoundingBoxLowerLeft().isEmpty() && epsDocument.getBoundingBoxUpperRight().isEmpty() && Strings.startsWith(line, "%%BoundingBox:")) {
            parseBoundingBox(line, epsDocument);
        }
        return true;
    }

    protected abstract EpsImage parseBinary(byte[] imageBytes);

    protected abstract EpsImage parseStream(Stream reader);

    /**
     * Joins the lines from buildDscLines with line breaks and encodes them with the default
     * encoding. applyResources stores the result as the Photoshop metadata.
     */
    protected byte[] encodeMetadata(EpsImage epsDocument) {
        TextBuilder sb = new TextBuilder();
        String[] lines = buildDscLines(epsDocument);
        for (String line : lines) {
            sb.appendLine(line);
        }

        return Encoding.getDefault().getBytes(sb.toString());
    }

    /**
     * Renders the thumbnail as DSC comment lines: a %BeginPhotoshop: line with the byte count, hex
     * lines of up to 32 bytes (64 hex digits) each, and %EndPhotoshop. When there is no thumbnail,
     * the array is empty. The resource is always written with ID 0x040C.
     */
    protected String[] buildDscLines(EpsImage epsDocument) {
        List<String> lines = new List<String>();
        if (epsDocument.getPhotoshopThumbnail() != null) {
            ThumbnailResource thumbnailMetadata = new ThumbnailResource(epsDocument.getPhotoshopThumbnail());
            byte[] thumbnailBytes = ImageResourceSerializer.serialize(
                    new ImageResource((short) 0x040C, thumbnailMetadata.toBytes()));
            int size = thumbnailBytes.length;
            lines.addItem(Strings.concat("%BeginPhotoshop:", " ", Integers.toString(size)));
            // lineNumber indexes the list directly, and index 0 holds the begin line, so the first
            // hex line is index 1. With 40 bytes, i=0 and i=32 each start a new line and the rest
            // append, giving two hex lines of 32 and 8 bytes.
            int lineNumber = 0;
            // Hex dump of the resource block, 32 bytes per comment line
            for (int i = 0; i < size; i++) {
                String hexValue = Bytes.format(thumbnailBytes[i], "X2");
                if (i % 32 == 0) {
                    lineNumber++;
                    lines.addItem(Strings.concat("% ", hexValue));
                } else {
                    lines.set_Item(lineNumber, lines.get_Item(lineNumber) + hexValue);
                }
            }

            lines.addItem("%EndPhotoshop");
        }

        return lines.toArray(new String[0]);
    }

    /**
     * Unlike the other header keys, a bounding box of (atend) is an error here.
     */
    private void parseBoundingBox(String line, EpsImage epsDocument) {
        String content = Strings.replace(line, "%%BoundingBox:", Strings.EMPTY);
        content = Strings.trim(content);
        if (isAtEnd(content)) {
            reset();
            throw new ArgumentException(
                    Strings.concat("BoundingBox arguments are not valid. BoundingBox line: ", line));
        }

        epsDocument.setBoundingBoxString(content);
        // Runs of spaces produce empty tokens, which are skipped. For example, 0  0 612 792 gives
        // the coordinates 0, 0, 612 and 792, read as lower-left x, y and upper-right x, y.
        String[] boxParts = Strings.split(content, ' ');
        String[] coords = new String[4];
        int coordsCount = 0;
        for (String item : boxParts) {
            if (!Strings.isNullOrEmpty(item)) {
                coords[coordsCount++] = item;
            }
        }

        if (coordsCount < 4) {
            reset();
            throw new ArgumentException(
                    Strings.concat("BoundingBox arguments are not valid. BoundingBox line: ", line));
        }

        epsDocument.setBoundingBoxLowerLeft(new Point(Integers.parse(coords[0]), Integers.parse(coords[1])));
        epsDocument.setBoundingBoxUpperRight(new Point(Integers.parse(coords[2]), Integers.parse(coords[3])));
    }

    // DSC value deferred to the trailer
    private boolean isAtEnd(String content) {
        return "(atend)".equals(content);
    }

    /**
     * Returns true when the line belongs to a Photoshop block and was handled here. Returns false
     * to let parseLine treat it as an ordinary header line.
     */
    private boolean handleComment(String line, EpsImage epsDocument) {
        if (Strings.startsWith(line, "%BeginPhotoshop:")) {
            return beginPhotoshop(line);
        }

        if (Strings.startsWith(line, "%EndPhotoshop")) {
            if (!beginSeen) {
                reset();
                throw new ArgumentException("EndPhotoshop DSC comment appeared, but BeginPhotoshop hadn't");
            }

            if (endSeen) {
                reset();
                throw new ArgumentException("EndPhotoshop DSC comment appears more than once");
            }

            endSeen = true;
            // An end marker with no decoded hex bytes since the begin marker is rejected.
            if (resourceBuffer.getCount() == 0) {
                reset();
                throw new ArgumentException(
                        "Begin(End)Photoshop DSC comments appeared, but Image resource block is invalid");
            }

            applyResources(epsDocument);
            return true;
        }

        // Only single-% comment lines between the markers count as hex data. %% and %! lines still
        // go to the header checks, even inside the block.
        if (beginSeen && !endSeen && Strings.startsWith(line, "%") && !Strings.startsWith(line, "%!") && !Strings.startsWith(line, "%%")) {
            return parseHexLine(line, epsDocument);
        }

        return false;
    }

    private void resetState() {
        expectedSize = 0;
        beginSeen = false;
        endSeen = false;
        resourceBuffer.clear();
    }

    private boolean beginPhotoshop(String line) {
        if (beginSeen) {
            reset();
            throw new ArgumentException("BeginPhotoshop DSC comment appears more than once");
        }

        String content = Strings.replace(line, "%BeginPhotoshop:", Strings.EMPTY);
        content = Strings.trim(content);
        // The declared size replaces any earlier value and the buffer is emptied, so hex data
        // starts fresh.
        expectedSize = Integers.parse(content);
        resourceBuffer.clear();
        beginSeen = true;
        return true;
    }

    private boolean parseHexLine(String line, EpsImage epsDocument) {
        // Every % in the line is removed, not only the leading one. Each pair of characters is
        // then parsed as a base-16 byte, so % 0A1B2C adds 0x0A, 0x1B and 0x2C.
        String content = Strings.replace(line, "%", Strings.EMPTY);
        content = Strings.trim(content);
        int length = content.length();
        // A line may hold at most 255 characters after trimming; full lines written by
        // buildDscLines hold 64 hex digits.
        if (length > 255) {
            reset();
            throw new ArgumentOutOfRangeException(
                    Strings.concat("Hex string length max value is 255, actual is ", Integers.toString(length)));
        }

        for (int i = 0; i < length; i += 2) {
            resourceBuffer.add(Convert.toByte(Strings.substring(content, i, 2), 16));
        }

        return true;
    }

    private void applyResources(EpsImage epsDocument) {
        // The declared size must match exactly: %BeginPhotoshop: 40 followed by 39 decoded bytes
        // throws.
        if (resourceBuffer.getCount() != expectedSize) {
            reset();
            throw new ArgumentException(
                    Strings.format("BeginPhotoshop metadata size argument was {0}, but actual size is {1}",
                            expectedSize, resourceBuffer.getCount()));
        }

        List<ImageResource> imageResources =
                ImageResourceSerializer.deserializeAll(resourceBuffer.toArray());
        int count = imageResources.size();
        // Only the first resource whose ID is 0x0409 or 0x040C is used, and the method returns
        // after it. If none matches, the document is left unchanged.
        for (int i = 0; i < count; i++) {
            ImageResource tag = imageResources.get_Item(i);
            if (tag.getId() != 0x0409 && tag.getId() != 0x040C) {
                continue;
            }

            ThumbnailResource photoshopThumbnail = ThumbnailResource.fromBytes(tag.getData());
            epsDocument.setPhotoshopThumbnailResource(photoshopThumbnail);
            // The thumbnail's image data is loaded through Image.load and passed through
            // TypeCast.tryCast to RasterImage.
            epsDocument.setPhotoshopThumbnail(TypeCast.tryCast(
                    Image.load(new MemoryStream(photoshopThumbnail.getImageData())), RasterImage.class));
            // This must follow setPhotoshopThumbnail, because encodeMetadata re-serializes the
            // thumbnail just stored.
            epsDocument.setPhotoshopMetadata(encodeMetadata(epsDocument));
            return;
        }
    }
}
