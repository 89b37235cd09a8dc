/*
 * Parses the Photoshop section and DSC comments of EPS documents. A subclass supplies the header
 * bytes and the binary reader; parseDocument checks the header and hands the stream to that
 * reader, which feeds text lines through parseLine. Photoshop data between the %BeginPhotoshop and
 * %EndPhotoshop lines is gathered as hex into a byte buffer, checked against the declared size and
 * split into image resource blocks; the thumbnail block becomes the document's thumbnail and its
 * re-encoded comment lines. The Photoshop flags, size and buffer are instance state kept across
 * lines, so parseDocument resets them first and each explicit error check resets them before
 * throwing; one instance should parse one document at a time.
 */
package com.belvovio.parser.internal.eps.photoshop;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.bundled.imaging.graphics.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.bundled.imaging.graphics.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.bundled.imaging.graphics.core.Exceptions.FormatException2;
import com.belvovio.parser.internal.bundled.imaging.graphics.core.buffers.ByteAccumulator;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.common.core.imaging.impl.imageresources.ImageResourceBlock;
import com.belvovio.parser.internal.common.core.imaging.impl.imageresources.ImageResourceCodec;
import com.belvovio.parser.internal.core.graphics.imaging.tools.photoshop.PhotoshopThumbnail;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsMetadata;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImage;
import com.belvovio.parser.internal.bundled.imaging.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

import java.text.DateFormat;
import java.text.ParseException;

public abstract class EpsParserBase
{
    /**
     * Holds the bytes decoded from the hex lines of the Photoshop block; it is cleared on reset
     * and again at each %BeginPhotoshop line.
     */
    private final ByteAccumulator resourceBuffer = new ByteAccumulator();

    /**
     * These two flags keep the marker order: begin at most once, end at most once and only after
     * begin; hex lines are taken only while begin is set and end is not.
     */
    private boolean beginPhotoshopSeen = false;
    private boolean endPhotoshopSeen = false;
    /**
     * Byte count declared on the %BeginPhotoshop line; readPhotoshopResources requires the buffer
     * length to equal it.
     */
    private int photoshopSize = 0;
    public abstract byte[] getHeader();

    public void reset() { resetState(); }

    /**
     * Compares the next header-length bytes of the stream with getHeader() and puts the stream
     * position back on both outcomes, so the reader that follows starts from the same byte.
     */
    public boolean matchesHeader(Stream stream) {
        long pos = stream.getPosition();
        byte[] headerToCompare = getHeader();
        int headerSize = headerToCompare.length;
        // A stream too short for the header is rejected before any byte is read; for example a
        // 4-byte header at position 0 of a 3-byte stream gives 0 + 4 > 3.
        if (stream
                .getPosition() + headerSize > stream
                .getLength()) {
            // if file size is less, than header size, then it doesn't match
            return false;
        }
        // check, that start of this image check with bytes, using for header
        // detection
        for (int i = 0; i < headerSize; i++) {
            // The header byte is masked to 0..255 before the comparison, so bytes such as 0xC5 are
            // compared as unsigned values; the first mismatch stops the scan.
            if ((headerToCompare[i] & 0xFF) != stream.readByte()) {
                stream.setPosition(pos);
                return false;
            }
        }
        // reset position to old
        stream.setPosition(pos);
        return true;
    }

    /**
     * Parse EPS document from stream in any format
     * 
     * @param strm EPS document stream
     * @return returns document if it matched parser requirements, else returns null
     */
    public EpsMetadata parseDocument(
            Stream strm) {
        // Clears Photoshop state left by an earlier document or a failed parse, then rewinds so
        // the header test always starts at byte 0.
        reset();
        strm.setPosition(0L);
        EpsMetadata result = null;

        // A stream whose header does not match yields null and readBinary is not called.
        if (matchesHeader(strm)) {
            result = readBinary(strm);
        }
        return result;
    }

    protected abstract EpsMetadata parseBinaryData(byte[] data);

    protected abstract EpsMetadata readBinary(Stream strm);

    // Parses a DSC comment line into the metadata object. Photoshop metadata lines are handled first.
    // Always returns true, so that reading goes on to the next line
    public boolean parseLine(String line, EpsMetadata image) {
        // Photoshop markers and hex lines are tried first; only lines that parsePhotoshopLine
        // refuses reach the DSC checks below.
        if (parsePhotoshopLine(line, image)) {
            return true;
        }
        // If we don't understand this line and it is not Photoshop metadata,
        // than just skip it. Below we describe, which data we try to extract
        if (StringHelper.isNullOrEmpty(image.getPostScriptVersion())
                && StringHelper.startsWithCurrent(line, "%!")) {
            // Software version. Line example - "%!PS-Adobe-3.0 EPSF-3.0"
            // Image is considered as EPS, if it starts with this line
            String str = StringHelper.trimWhitespace(StringHelper
                    .replaceString(line, "%!", StringHelper.empty));
            // Every field below is set only while still empty, so the first occurrence wins and
            // later duplicates are skipped; a value of "(atend)" leaves the field empty so a later
            // line can fill it.
            if (!isAtEnd(str)) {
                image.setPostScriptVersion(str);
            }
        } else if (StringHelper
                .isNullOrEmpty(image.getCreationDateString())
                && StringHelper
                        .startsWithCurrent(line, "%%CreationDate:")) {
            // Creation date of image
            // Line example "%%CreationDate: 06/26/13   13:06:15"
            String str = StringHelper.trimWhitespace(StringHelper
                    .replaceString(line, "%%CreationDate:", StringHelper.empty));
            if (!isAtEnd(str)) {
                image.setCreationDateString(str);

                // Also try to parse creation date, without the brackets
                str = StringHelper
                        .replaceString(
                                StringHelper.replaceString(str, "(",
                                        StringHelper.empty),
                                ")", StringHelper.empty);

                DateConverter defaultDate = DateConverter
                        .getDefault();
                // On a parse failure the date and the stored date string are both replaced by the
                // default converter value, so the raw text from the line is not kept.
                try {
                    image.setCreationDate(DateConverter.fromDate(
                            DateFormat.getDateInstance().parse(str)));
                } catch (FormatException2 ex) {
                    image.setCreationDate(defaultDate);
                    image.setCreationDateString(defaultDate.toString());
                } catch (ParseException e) {
                    image.setCreationDate(defaultDate);
                    image.setCreationDateString(defaultDate.toString());
                }
            }
        } else if (StringHelper.isNullOrEmpty(image.getTitle()) && StringHelper
                .startsWithCurrent(line, "%%Title:")) {
            // Title of image
            // Line example "%%Title: test4"
            String str = StringHelper.trimWhitespace(StringHelper.replaceString(line, "%%Title:",
                    StringHelper.empty));
            if (!isAtEnd(str)) {
                image.setTitle(str);
            }
        } else if (StringHelper.isNullOrEmpty(image.getCreator()) && StringHelper
                .startsWithCurrent(line, "%%Creator:")) {
            // Creator of image
            // Line example "%%Creator: Corel PHOTO-PAINT"
            String str = StringHelper.trimWhitespace(StringHelper
                    .replaceString(line, "%%Creator:", StringHelper.empty));
            if (!isAtEnd(str)) {
                image.setCreator(str);
            }
        } else if (image.getPageCount() == null
                && StringHelper
                        .startsWithCurrent(line, "%%Pages:")) {
            // States how much pages document has
            // Line example "%%Pages: (atend)"
            String str = StringHelper.trimWhitespace(StringHelper
                    .replaceString(line, "%%Pages:", StringHelper.empty));
            // An "(atend)" page count leaves getPageCount() null, so a later %%Pages line is still
            // accepted.
            if (!isAtEnd(str)) {
                image.setPageCount(Integer.valueOf(IntConverter
                        .parse(str)));
            }
        } else if (image.getBoundingBoxLowerLeft().isEmpty()) {
            if (image.getBoundingBoxUpperRight().isEmpty()) {
                if (StringHelper
                        .startsWithCurrent(line, "%%BoundingBox:")) {
                    parseBoundingBox(line, image);
                }
            }
        }

        return true;
    }

    /**
     * Joins the Photoshop comment lines, each followed by a line break, and encodes the text with
     * the default encoding.
     */
    protected byte[] encodeComments(EpsMetadata image) {
        TextBuffer sb = new TextBuffer();
        String[] comments = buildPhotoshopComments(image);
        for (String comment : comments) { sb.appendLine(comment); }
        return EncodingProvider.getDefault()
                .getBytes(
                        sb.toString());
    }

    /**
     * Re-encodes the thumbnail as a single image resource block with id 1036, written as a size
     * line, hex lines and an end marker; an image without a Photoshop thumbnail gives an empty
     * array.
     */
    protected String[] buildPhotoshopComments(EpsMetadata image) {
        ItemList<String> lines = new ItemList<String>();

        // Photoshop metadata (and with it the thumbnail) is written only when the image has it
        if (image.getPhotoshopThumbnail() != null) {
            PhotoshopThumbnail thumb = new PhotoshopThumbnail(
                    image.getPhotoshopThumbnail());
            // Thumbnail
            byte[] photoshopData = ImageResourceCodec
                    .serializeBlock(
                            new ImageResourceBlock(
                                    (short) 1036, thumb.toBytes()));
            int blockLength = photoshopData.length;
            lines.addItem(StringHelper.concatAll(new String[]{"%BeginPhotoshop:", " ",
                    IntConverter.toString(blockLength)}));
            // the data is written as hex, 32 bytes per comment line
            int line = 0;
            for (int i = 0; i < blockLength; i++) {
                String currChar = ByteUtil
                        .formatByte(photoshopData[i], "X2");
                if (i % 32 == 0) {
                    line++;
                    lines.addItem(StringHelper.concatAll(new String[]{"% ", currChar}));
                } else {
                    lines.set_Item(line, lines.get_Item(line) + currChar);
                }
            }
            lines.addItem("%EndPhotoshop");
        }

        return (String[]) lines.toArray(new String[0]);
    }

    /**
     * Reads "%%BoundingBox:" values as lower-left x y and upper-right x y. Empty pieces from
     * repeated spaces are dropped: "0 0  612 792" gives corners (0,0) and (612,792). The raw text
     * is stored with setBoundingBox before the count is checked.
     */
    private void parseBoundingBox(String line, EpsMetadata metadata) {
        String args = StringHelper.trimWhitespace(StringHelper
                .replaceString(line, "%%BoundingBox:", StringHelper.empty));
        // Unlike the other DSC fields, an "(atend)" bounding box is an error, not a deferred
        // value.
        if (isAtEnd(args)) {
            reset();
            throw new ArgumentException2(
                    "BoundingBox arguments are not valid. BoundingBox line: " + line);
        }
        metadata.setBoundingBox(args);
        // skip empty values
        String[] tempArgs = StringHelper.splitChar(args, ' ');
        String[] resultArgs = new String[4];
        int currentArgs = 0;
        for (String arg : tempArgs) {
            if (!StringHelper.isNullOrEmpty(arg)) {
                resultArgs[currentArgs++] = arg;
            }
        }
        if (currentArgs < 4) {
            reset();
            throw new ArgumentException2(
                    "BoundingBox arguments are not valid. BoundingBox line: " + line);
        }
        metadata.setBoundingBoxLowerLeft(
                new Point2(
                        IntConverter
                                .parse(resultArgs[0]),
                        IntConverter
                                .parse(resultArgs[1])));

        metadata.setBoundingBoxUpperRight(
                new Point2(
                        IntConverter
                                .parse(resultArgs[2]),
                        IntConverter
                                .parse(resultArgs[3])));
    }

    /**
     * An exact match after trimming, so only the full "(atend)" text counts.
     */
    private boolean isAtEnd(String str) { return "(atend)".equals(str); }

    /**
     * Parses Photoshop binary metadata from EPS image. Returns false, if the line is not a part of Photoshop
     * metadata.
     */
    private boolean parsePhotoshopLine(String line, EpsMetadata doc) {

        if (StringHelper
                .startsWithCurrent(line, "%BeginPhotoshop:")) {
            return beginPhotoshop(line);
        } else if (StringHelper
                .startsWithCurrent(line, "%EndPhotoshop")) {
            // An end marker without a begin marker, or a second end marker, is an error rather
            // than a skipped line.
            if (!beginPhotoshopSeen) {
                reset();
                throw new ArgumentException2(
                        "EndPhotoshop DSC comment appeared, but BeginPhotoshop hadn't");
            }
            if (endPhotoshopSeen) {
                // Photoshop metadata was already read
                reset();
                throw new ArgumentException2(
                        "EndPhotoshop DSC comment appears more than once");
            }
            endPhotoshopSeen = true;

            // Check, that we have read metadata between the
            // Begin(End)Photoshop tags
            if (resourceBuffer.getLength() == 0) {
                reset();
                throw new ArgumentException2(
                        "Begin(End)Photoshop DSC comments appeared, but Image resource block is invalid");
            }
            readPhotoshopResources(doc);
            return true;

        } else if (beginPhotoshopSeen
                && !endPhotoshopSeen
                && StringHelper
                        .startsWithCurrent(line, "%")
                && !StringHelper
                        .startsWithCurrent(line, "%!")
                && !StringHelper
                        .startsWithCurrent(line, "%%"))

        {
            return parseHexLine(line, doc);
        }

        return false;
    }

    private void resetState() {
        photoshopSize = 0;
        beginPhotoshopSeen = false;
        endPhotoshopSeen = false;
        resourceBuffer.clear();
    }

    private boolean beginPhotoshop(String line) {
        // A second %BeginPhotoshop line throws; otherwise the declared size is parsed from the
        // text after the marker and the buffer restarts empty.
        if (beginPhotoshopSeen) {
            reset();
            throw new ArgumentException2(
                    "BeginPhotoshop DSC comment appears more than once");
        }
        String strSize = StringHelper.trimWhitespace(
                StringHelper.replaceString(line, "%BeginPhotoshop:",
                        StringHelper.empty));
        photoshopSize = IntConverter.parse(strSize);
        resourceBuffer.clear();
        beginPhotoshopSeen = true;
        return true;
    }

    /**
     * Removes every "%" and trims, then reads the text two characters at a time as base-16 bytes;
     * "% 0A1B" gives the bytes 0x0A and 0x1B. The 255-character limit admits the 64-character
     * lines built by buildPhotoshopComments.
     */
    private boolean parseHexLine(String line, EpsMetadata doc) {
        // get hex string, remove % chars
        String hex = StringHelper.trimWhitespace(StringHelper
                .replaceString(line, "%", StringHelper.empty));
        int hexLen = hex.length();
        if (hexLen > 255) {
            reset();
            throw new ArgumentOutOfRangeException2(
                    "Hex string length max value is 255, actual is "
                            + IntConverter
                                    .toString(hexLen));
        }

        // Convert hex to byte
        for (int i = 0; i < hexLen; i += 2) {
            byte byteToWrite = ValueConverter.toByte(
                    StringHelper.substringRange(hex, i, 2), 16);
            resourceBuffer.writeByte(byteToWrite);
        }
        return true;
    }

    /**
     * Runs at %EndPhotoshop: checks the size, splits the buffer into resource blocks and takes the
     * first block with id 1033 or 1036 as the thumbnail.
     */
    private void readPhotoshopResources(EpsMetadata doc) {
        // Check, that both metadata sizes, that exists in PhotoShop comment and
        // which we
        // received are same
        if (resourceBuffer.getLength() != photoshopSize) {
            reset();
            throw new ArgumentException2(
                    StringHelper
                            .formatWithArgs(
                                    "BeginPhotoshop metadata size argument was {0}, but actual size is {1}",
                                    new Object[]{Integer.valueOf(photoshopSize), Integer.valueOf(resourceBuffer.getLength())}));

        }

        // parse resource blocks
        ItemList<ImageResourceBlock> photoshopResources = ImageResourceCodec
                .parseBlocks(
                        resourceBuffer.toArray());

        // get thumbnail
        int count = photoshopResources.size();
        for (int i = 0; i < count; i++) {
            ImageResourceBlock block = (ImageResourceBlock) photoshopResources.get_Item(i);
            if (block.getId() == 1033 || block.getId() == 1036) {
                PhotoshopThumbnail thumb = PhotoshopThumbnail
                        .parse2(
                                block.getData());
                doc.setPhotoshopThumbnail(thumb);
                // The thumbnail's image data is opened as an image and cast to JpegImage for the
                // document thumbnail.
                doc.setThumbnail(TypeHelper
                        .castAs(Image2
                                        .openFromStart(
                                                new MemoryStream(
                                                        thumb.getImageData())),
                                JpegImage.class));
                // The comments are rebuilt from the stored thumbnail, so they are always written
                // with block id 1036 even when the source block was 1033; break keeps only the
                // first thumbnail block.
                doc.setPhotoshopComments(encodeComments(doc));
                break;
            }
        }
    }
}
