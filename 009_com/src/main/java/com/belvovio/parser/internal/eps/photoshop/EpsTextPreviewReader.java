/*
 * Reads the hex-encoded preview carried in the comment lines of a text EPS and turns it into a
 * bitmap. Lines are scanned one at a time. A %%BeginPreview: line allocates a bit buffer sized
 * from its four numbers, each following single-% line adds hex bytes to it, and %%EndPreview
 * checks the line count and reduces the buffer to one bit per pixel through compactPreview.
 * lineCount, hexByteCount and the two flags carry progress between lines of one parse, so an
 * instance must be reset before it reads another document. toImage then maps each bit to one of
 * two named colours in a TIFF raster.
 */
package com.belvovio.parser.internal.eps.photoshop;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsImage;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsMetadata;
import com.belvovio.parser.internal.core.graphics.imaging.fileformats.tiff.TiffImage;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.graphics.imaging.runtime.io.StreamReader;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.core.graphics.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.graphics.imaging.tools.collections.BitArray;
import com.belvovio.parser.internal.c.a.i.t.postscript.DocumentParser;
import com.belvovio.parser.internal.core.port.impl.system.io.LineReader;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

/**
 * [Reader] should be used to obtain preview from EPS image that contains ASCII Hex Binary Data
 */
public class EpsTextPreviewReader extends EpsParserBase {
    /**
     * Expected document header string
     */
    public static final byte[] PREFIX = {'%', '!'};

    /**
     * Hex lines consumed so far; compared with the declared line count at %%EndPreview.
     */
    private int lineCount = 0;
    /**
     * Bytes already written into the raw buffer, which is also the write offset for the next hex
     * line.
     */
    private long hexByteCount = 0;
    /**
     * Set once a %%BeginPreview: line is accepted; after that, further BeginPreview lines are no
     * longer recognised.
     */
    private boolean previewStarted = false;
    /**
     * Set at a valid %%EndPreview; together with previewStarted it stops any further hex lines
     * from being accepted.
     */
    private boolean previewEnded = false;

    @Override
    public byte[] getHeader() {
        return PREFIX;
    }

    @Override
    public void reset() {
        // Clears base-class state as well as the per-parse counters and flags, so a reader taken
        // from the pool starts afresh.
        super.reset();
        lineCount = 0;
        hexByteCount = 0;
        previewStarted = false;
        previewEnded = false;
    }

    /**
     * Returns [TiffImage] instance initialized from given [EpsImage] instance
     */
    public static RasterImage2 toImage(EpsImage image) {
        // The first two BeginPreview numbers serve as width and height. The stream source must
        // hold at least one bit per pixel, as compactPreview leaves it: for 10 × 4 that is 40
        // bits, read row by row at index x + y * width.
        int width = image.getPreviewOffset();
        int height = image.getPreviewLength();
        BitArray bitsArray = new BitArray(image.getStreamSource());

        int[] pixels = new int[width * height];
        int namedColorB = Color2.getNamedColorB().getArgb();
        int namedColorC = Color2.getNamedColorC().getArgb();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (bitsArray.get(x + y * width)) {         // BitsArray is TopToBottom ordered
                    pixels[x + y * width] = namedColorB;
                } else {
                    pixels[x + y * width] = namedColorC;
                }
            }
        }
        StreamSource source = new StreamSource();

        // The options carry a fresh stream source for the new TIFF image and are closed once the
        // pixels have been set.
        TiffOptions tiffOptions = new TiffOptions(0);
        tiffOptions.setStreamSource(source);
        RasterImage2 image2 = (TiffImage) Image2.create(tiffOptions, width, height);
        image2.setPixels(image2.getBounds(), pixels);
        tiffOptions.close();

        return image2;
    }

    @Override
    protected EpsMetadata parseBinaryData(byte[] rawData) {
        // Decodes the bytes with the default encoding and scans them line by line; the image is
        // closed on every path that does not return it.
        String dataString = EncodingProvider.getDefaultEncoding().getString(rawData, 0, rawData.length);
        LineReader lineReader = new LineReader(dataString);
        try {
            EpsImage image = EpsImage.create(false);
            boolean needFreeResources = true;
            try {
                for (String line; (line = lineReader.readLine()) != null; ) {
                    // A line handled as preview content or as metadata lets the scan continue, and
                    // the first unhandled line ends it. If no preview has begun by then, the data
                    // is treated as having none and null is returned.
                    if (parseLine(line, image) || parseMetadataLine(line, image)) {
                        continue;
                    }
                    if (!previewStarted && !previewEnded) {
                        return null;
                    }
                    break;
                }
                // Reached only when the loop ends without returning null, so the image survives
                // for the checks below.
                needFreeResources = false;
            } finally {
                if (needFreeResources) {
                    image.close();
                }
            }

            if (StringHelper.isNullOrEmpty(image.getPreviewString())) {
                image.close();
                return null;
            }

            // A BeginPreview without a matching EndPreview leaves the flags unequal; the reverse
            // case already throws inside parseLine.
            if (previewStarted != previewEnded) {
                reset();
                image.close();
                throw new ArgumentException2("BeginPreview and EndPreview sections should correspond and contain valid info");
            }

            return image;
        } finally {
            lineReader.dispose();
        }
    }

    @Override
    protected EpsMetadata readBinary(Stream stream) {
        EpsImage rv = EpsImage.create(false);
        boolean needFreeResources = true;
        try {
            StreamReader inputStreamReader = new StreamReader(stream);
            String data = inputStreamReader.readToEnd();
            rv.setStreamSource(DocumentParser.parse(data));
            LineReader lineReader = new LineReader(data);
            try {
                for (String line; (line = lineReader.readLine()) != null; ) {
                    if (parseLine(line, rv) || parseMetadataLine(line, rv)) {
                        continue;
                    }
                    if (!previewStarted && !previewEnded) {
                        return null;
                    }
                    break;
                }
            } finally {
                lineReader.dispose();
            }
            if (StringHelper.isNullOrEmpty(rv.getPreviewString())) {
                return null;
            }
            if (previewStarted != previewEnded) {
                reset();
                throw new ArgumentException2("BeginPreview and EndPreview sections should correspond and contain valid info");
            }
            // Resets on success too, so counters from this document do not carry into the reader's
            // next use.
            reset();
            needFreeResources = false;
            return rv;
        } finally {
            // rv is closed on the null returns and on exceptions; it is handed to the caller only
            // on the success path.
            if (needFreeResources) {
                rv.close();
            }
        }
    }

    /**
     * Returns true only when the line was consumed as a BeginPreview or hex data line; an accepted
     * %%EndPreview still returns false. The hex branch needs an open, unfinished preview and a
     * line that starts with a single % and not with %!, so %%-prefixed comments inside the preview
     * are not taken as data.
     */
    private boolean parseLine(String line, EpsImage image) {
        if (!previewStarted && StringHelper.startsWithCurrent(line, "%%BeginPreview:")) {
            return beginPreview(line, image);
        } else if (previewStarted && !previewEnded &&
                (!StringHelper.startsWithCurrent(line, "%!") &&
                        !StringHelper.startsWithCurrent(line, "%%") &&
                        StringHelper.startsWithCurrent(line, "%"))) {
            return parseHexLine(line, image);
        } else if (StringHelper.startsWithCurrent(line, "%%EndPreview")) {
            // The fourth BeginPreview number is the expected count of hex lines, e.g. declaring 4
            // and supplying 3 throws here. This check runs before the started test, so an
            // EndPreview with no BeginPreview also reaches it.
            if (lineCount != image.getDataLength()) {
                reset();
                throw new ArgumentException2("Lines count provided for BeginPreview and actual lines count are not equal");
            }
            if (previewStarted) {
                previewEnded = true;
                compactPreview(image);
            } else {
                reset();
                throw new ArgumentException2("BeginPreview and EndPreview sections should correspond and contain valid info");
            }
        } else if (previewStarted && !previewEnded &&
                (!StringHelper.startsWithCurrent(line, "%") || StringHelper.startsWithCurrent(line, "%%"))) {
            return false;
        }
        // Lines that match no branch are left for parseMetadataLine to try.
        return false;
    }

    /**
     * Reduces the raw bits to one per pixel. With a data offset of 1 the raw bytes are used as
     * they are. Otherwise every group of dataOffset bits contributes its last bit, e.g. with 4 the
     * bits at indices 3, 7, 11 and so on, and the kept bits are packed into a new byte array.
     */
    private static void compactPreview(EpsImage image) {
        if (image.getDataOffset() == 1) {
            image.setImageData(image.getRawData());
            image.setStreamSource(new BitArray(image.getImageData()));
        } else {
            int dataOffset = image.getDataOffset();

            int offsetInBoolsArray = dataOffset - 1;
            BitArray streamSource = new BitArray(image.getRawData());
            boolean[] newBoolsArr = new boolean[streamSource.length() / dataOffset];
            for (int i = 0; i < newBoolsArr.length; i++) {
                newBoolsArr[i] = streamSource.get(i * dataOffset + offsetInBoolsArray);
            }
            image.setStreamSource(new BitArray(newBoolsArr));
            // Rounds up to whole bytes: 40 bits need 5 bytes and 41 need 6.
            int newBytesNumber = newBoolsArr.length / 8;
            if (newBoolsArr.length % 8 > 0) {
                newBytesNumber++;
            }
            byte[] targetArray = new byte[newBytesNumber];
            image.setImageData(targetArray);
            image.getStreamSource().writeBytes(targetArray, 0);
        }
    }

    /**
     * Parses the space-separated numbers after %%BeginPreview: as previewOffset, previewLength,
     * dataOffset and dataLength, in that order. It then allocates the raw buffer for previewOffset
     * × previewLength × dataOffset bits.
     */
    private boolean beginPreview(String line, EpsImage image) {
        String beginPreviewDescription = StringHelper.replaceString(line, "%%BeginPreview:", "");
        beginPreviewDescription = StringHelper.trimWhitespace(beginPreviewDescription);
        String[] beginPreviewDescriptionArray = StringHelper.splitChar(beginPreviewDescription, ' ');
        int lengthOfBeginPreviewArguments = beginPreviewDescriptionArray.length;
        // Fewer than four numbers is an error, while a fifth or later number passes through the
        // loop without effect.
        if (lengthOfBeginPreviewArguments < 4) {
            reset();
            throw new ArgumentException2(StringHelper.concatAll(new String[]{"BeginPreview arguments are not valid. BeginPreview line: ", line}));
        }

        for (int i = 0; i < lengthOfBeginPreviewArguments; i++) {
            switch (i) {
                case 0:
                    image.setPreviewOffset(IntConverter.parse(StringHelper.trimWhitespace(beginPreviewDescriptionArray[i])));
                    break;
                case 1:
                    image.setPreviewLength(IntConverter.parse(StringHelper.trimWhitespace(beginPreviewDescriptionArray[i])));
                    break;
                case 2:
                    image.setDataOffset(IntConverter.parse(StringHelper.trimWhitespace(beginPreviewDescriptionArray[i])));
                    break;
                case 3:
                    image.setDataLength(IntConverter.parse(StringHelper.trimWhitespace(beginPreviewDescriptionArray[i])));
                    break;
            }
        }
        int dataOffset = image.getDataOffset();
        int previewLength = image.getPreviewLength();
        int previewOffset = image.getPreviewOffset();
        // Negative values are rejected here. dataLength is not checked at this point, but it must
        // later equal the hex line count.
        if (dataOffset < 0 || previewLength < 0 || previewOffset < 0) {
            reset();
            throw new ArgumentException2(StringHelper.concatAll(new String[]{"BeginPreview arguments are not valid. BeginPreview line: ", line}));
        }
        // The third factor is multiplied only while the partial product fits in an int, so the
        // long product cannot itself overflow. Either way, a total above Integer.MAX_VALUE bits is
        // rejected.
        long longSize = (long) dataOffset * previewLength;
        if (longSize <= Integer.MAX_VALUE) {
            longSize *= previewOffset;
        }
        if (longSize > Integer.MAX_VALUE) {
            reset();
            throw new ArgumentException2(StringHelper.concatAll(new String[]{"BeginPreview arguments are not valid. BeginPreview line: ", line}));
        }
        int size = (int) longSize;
        // Bits are rounded up to bytes: 10 × 4 × 1 = 40 bits gives 5 bytes.
        int newBytesNumber = size / 8;
        if (size % 8 > 0) {
            newBytesNumber++;
        }
        byte[] baseBytesChunk = new byte[newBytesNumber];
        image.setRawData(baseBytesChunk);
        // Marks the preview as open, so the following single-% lines are read as hex data.
        previewStarted = true;
        return true;
    }

    /**
     * Writes one data line into the raw buffer at the running byte offset. After the % replacement
     * and trimming, the text is read two characters per byte in base 16: the line %FF00A0 yields 3
     * bytes placed at hexByteCount, which then grows by 3.
     */
    private boolean parseHexLine(String line, EpsImage image) {
        String strData = StringHelper.replaceString(line, "%", StringHelper.EMPTY);
        strData = StringHelper.trimWhitespace(strData);
        int length = strData.length();
        if (length > 255) {
            reset();
            throw new ArgumentOutOfRangeException2(StringHelper.concatAll(new String[]{"Hex string length max value is 255, actual is ", IntConverter.toString(length)}));
        }
        long longPos = hexByteCount;
        byte[] rawData = image.getRawData();
        // The check uses the byte count rounded up, so a line that would write past the size
        // declared in BeginPreview throws before any of its bytes are stored; a missing buffer
        // fails the same way.
        if (rawData == null || longPos + (length + 1) / 2 > rawData.length) {
            reset();
            throw new ArgumentOutOfRangeException2("Preview hex data exceeds the size declared in BeginPreview");
        }
        int pos = (int) longPos;
        for (int j = 0; j < length; j += 2) {
            rawData[pos + j / 2] = ValueConverter.toByte(StringHelper.substringRange(strData, j, 2), 16);
        }
        // One increment per accepted line, feeding the count that is compared at %%EndPreview.
        lineCount++;
        hexByteCount += (length + 1) / 2;
        return true;
    }
}
