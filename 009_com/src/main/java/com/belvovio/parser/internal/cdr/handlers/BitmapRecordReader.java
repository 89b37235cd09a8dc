/*
 * Reads an image record into a CdrImageRecord and puts it in the document's paths map under an id
 * that is read first. Below version 500 the record is a whole file starting with 'B','M', and
 * those bytes are copied as they are. Later versions skip a header whose size depends on the
 * version, then let readBitmapHeader fill in size, depth, palette and pixel data. From version 700
 * on, a second header at a stored offset is read as a pattern and put in the strokes map under the
 * same id.
 */
package com.belvovio.parser.internal.cdr.handlers;

import static com.belvovio.parser.internal.core.common.graphics.readers.util.Casts.as;

import com.belvovio.parser.internal.core.common.graphics.exceptions.ReaderException;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrImageRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Document2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.core.common.graphics.fonts.FontInfo;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.DataReader;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.ParseContext;
import com.belvovio.parser.internal.io2.Stream;

public class BitmapRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int recEndPos) {
        CdrImageRecord r = as(element, CdrImageRecord.class);
        if (r == null) return;

        int id = reader.readIntOfSize(context.getCoordinateSize());
        Stream stream = reader.getStream();
        Document2 document = context.getDocument();

        if (context.getVersion() < 500) {
            if ((reader.readByte() & 0xFF) != 'B') {
                return;
            }
            if ((reader.readByte() & 0xFF) != 'M') {
                return;
            }

            int fileSize = reader.readInt();
            // Both signature bytes and the four-byte size have been consumed, so stepping back six
            // bytes makes the copied data begin at the signature.
            stream.seek(-6L, 1);

            // The size counts from the signature, so it must be positive and fit in what is left;
            // otherwise the record is dropped without being stored.
            if (fileSize <= 0 || fileSize > reader.remaining()) {
                return;
            }

            byte[] data = reader.readBytes(fileSize);
            if (data.length != 0 && fileSize == data.length) {
                r.setData(data);
                r.setId(id);
                document.getPaths().put(id, r);
            }

            return;
        }

        long additionalBitmapHeaderOffset = 0;

        if (context.getVersion() < 600) {
            stream.seek(14L, 1);
        } else if (context.getVersion() < 700) {
            stream.seek(46L, 1);
        } else {
            stream.seek(4L, 1);
            long startPos = stream.getPosition();
            stream.seek(12L, 1);
            int lenRef = reader.readInt();
            int dataOffset = reader.readInt();
            stream.seek(12L, 1);

            // After 12 skipped bytes, two ints and 12 more skipped bytes, the stream sits 32 bytes
            // past startPos. A mismatch with lenRef throws only when a default font exists and its
            // scale is zero; otherwise reading goes on.
            if (stream.getPosition() != startPos + lenRef) {
                FontInfo font = context.getDefaultFont();

                if (font != null) {
                    if (font.getFontScale() == 0) {
                        throw new ReaderException("Wrong stream position for reading bitmap data.");
                    }
                }
            }

            stream.seek(14L, 1);
            if (dataOffset > 0) {
                // For example, startPos 200 and dataOffset 80 put the pattern header at absolute
                // position 280; a zero or negative offset means no pattern is read.
                additionalBitmapHeaderOffset = startPos + dataOffset;
            }
        }

        readBitmapHeader(reader, r, false);
        r.setId(id);

        document.getPaths().put(id, r);
        if (additionalBitmapHeaderOffset > 0) {
            reader.getStream().seek(additionalBitmapHeaderOffset, 0);
            reader.getStream().seek(14L, 1);

            CdrImageRecord pattern = new CdrImageRecord();
            readBitmapHeader(reader, pattern, true);
            pattern.setId(id);
            document.getStrokes().put(id, pattern);
        }
    }

    private static void readBitmapHeader(DataReader reader, CdrImageRecord r, boolean isPattern) {
        r.setBitDepth(reader.readInt());
        Stream stream = reader.getStream();
        stream.seek(4L, 1);
        r.setWidth(reader.readInt());
        r.setHeight(reader.readInt());
        stream.seek(4L, 1);
        r.setCompression(reader.readInt());
        r.setColorCount(reader.readInt());
        int dataSize = reader.readInt();
        stream.seek(32L, 1);

        // Pattern headers and bit depths 5 and 6 carry no palette; otherwise a palette is read
        // only when compression is below 24.
        if (r.getCompression() < 24 && r.getBitDepth() != 5 && r.getBitDepth() != 6 && !isPattern) {
            stream.seek(2L, 1);
            int colorCount = reader.readShort() & 0xFFFF;
            // Each entry takes three bytes, so with 30 bytes left at most 10 entries are read.
            if ((colorCount & 0xffff) > reader.remaining() / 3)
                colorCount = (int) (reader.remaining() / 3);

            int[] palette = new int[colorCount & 0xffff];

            r.setPalette(palette);

            for (int j = 0; j < (colorCount & 0xffff); j++) {
                // The first byte lands in bits 0 to 7, the second in 8 to 15 and the third in 16
                // to 23, which leaves the top byte zero.
                palette[(j)] = (reader.readByte() & 0xFF) |
                        (reader.readByte() & 0xFF) << 8 |
                        (reader.readByte() & 0xFF) << 16;
            }
        }

        if (dataSize <= 0) {
            return;
        }

        // A size past the end is cut to what remains, so only the available bytes are requested.
        if (dataSize > reader.remaining())
            dataSize = (int) reader.remaining();

        r.setData(reader.readBytes(dataSize));
    }
}
