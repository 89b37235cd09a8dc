package com.belvovio.parser.internal.eps.photoshop;

import com.belvovio.parser.internal.bundled.imaging.graphics.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.bundled.imaging.graphics.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.postscript.DocumentParser;
import com.belvovio.parser.internal.core.port.impl.system.io.LineReader;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.bundled.imaging.graphics.ff.eps.EpsBinaryMetadata;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsMetadata;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Класс обработки EPS файла, размещенного в бинарном виде - в том числе может содержать данные Photoshop.
 * <p>
 * Структура заголовка EPS в бинарном виде:
 * <table>
 * <tr>
 * <td><b>Байты</b></td>
 * <td><b>Описание</b></td>
 * </tr>
 * <tr>
 * <td>1-4</td>
 * <td><code>C5 D0 D3 C6</code> - заголовок Bin файла</td>
 * </tr>
 * <tr>
 * <td>5-8</td>
 * <td><code>4 байта (UInt32)</code> - Смещение PostScript данных в файле</td>
 * </tr>
 * <tr>
 * <td>9-12</td>
 * <td><code>4 байта (UInt32)</code> - Длина PostScript данных</td>
 * </tr>
 * <tr>
 * <td>13-16</td>
 * <td><code>4 байта (UInt32)</code> - Смещение Windows Metafile данных</td>
 * </tr>
 * <tr>
 * <td>17-20</td>
 * <td><code>4 байта (UInt32)</code> - Длина Windows Metafile данных</td>
 * </tr>
 * <tr>
 * <td>21-24</td>
 * <td><code>4 байта (UInt32)</code> - Смещение Tiff-данных</td>
 * </tr>
 * <tr>
 * <td>25-28</td>
 * <td><code>4 байта (UInt32)</code> - Длина Tiff-данных</td>
 * </tr>
 * <tr>
 * <td>29-30</td>
 * <td><code>2 байта (UInt16)</code> - EPS чексумма</td>
 * </tr>
 * <tr>
 * <td>31-...</td>
 * <td>Сами данные EPS, WMF и TIFF хранятся после заголовка, их расположение задается смещениями</td>
 * </tr>
 * </table>
 */
public class EpsBinaryParser extends EpsParserBase {
    /**
     * Magic bytes that matchesHeader compares at offset 0. The 30-byte header layout is described
     * above.
     */
    public static final byte[] HEADER_BYTES =
                                            //   C5D0 D3C6
                                            new byte[] { (byte) 0xC5, (byte) 0xD0, (byte) 0xD3, (byte) 0xC6 };

    @Override
    public byte[] getHeader() { return HEADER_BYTES; }

    /**
     * Parse whole text of EPS image
     */
    public EpsBinaryMetadata parsePostScript(String text,
            EpsBinaryMetadata image)

    {
        // Parse DSC comments
        String line;
        // Every line is read, because parseLine never returns false. The reader is disposed in
        // finally on every path.
        LineReader sr = new LineReader(text);
        try {
            while ((line = sr.readLine()) != null) {
                if (!parseLine(line, image)) {
                    break;
                }
            }
            // the text is EPS only if it has the "%!" header line
            if (!StringHelper.isNullOrEmpty(image.getPostScriptVersion())) {
                return image;
            } else {
                return null;
            }
        } finally {
            sr.dispose();
        }
    }

    /**
     * Builds String, which represents DSC comments, that contain only necessary metadata
     */
    public String toPostScriptString(EpsBinaryMetadata image) {

        // Writes only the recognised DSC fields, skipping each one that is empty, followed by a
        // fixed set of section markers.
        if (image == null) {
            reset();
            throw new ArgumentNullException2(
                    "Can't get PostScript string from null EPS binary object");
        }

        TextBuffer sb = new TextBuffer();
        if (!StringHelper.isNullOrEmpty(image.getPostScriptVersion())) {
            sb.appendLine(
                    StringHelper.concatAll(new String[]{"%!", image.getPostScriptVersion()}));
        }
        if (!StringHelper.isNullOrEmpty(image.getTitle())) {
            sb.appendLine(
                    StringHelper
                            .concatAll(new String[]{"%%Title:", " ", image.getTitle()}));
        }
        if (!StringHelper.isNullOrEmpty(image.getCreator())) {
            sb.appendLine(
                    StringHelper.concatAll(new String[]{"%%Creator:", " ",
                            image.getCreator()}));
        }
        if (!StringHelper.isNullOrEmpty(image.getCreationDateString())) {
            sb.appendLine(
                    StringHelper.concatAll(new String[]{"%%CreationDate:", " ",
                            image.getCreationDateString()}));
        }
        if (image.getBoundingBoxUpperRight() != null && image.getBoundingBoxLowerLeft() != null) {
            // The image's bounding box text is overwritten from its two corners so that it always
            // matches the points. For example, corners (0,0) and (612,792) give "0 0 612 792".
            image.setBoundingBox(
                    StringHelper.formatWithArgs("{0} {1} {2} {3}",
                            new Object[]{Integer.valueOf(image.getBoundingBoxLowerLeft().getX()),
                                    Integer.valueOf(image.getBoundingBoxLowerLeft().getY()),
                                    Integer.valueOf(image.getBoundingBoxUpperRight().getX()),
                                    Integer.valueOf(image.getBoundingBoxUpperRight().getY())}));

            sb.appendLine(StringHelper.concatAll(new String[]{"%%BoundingBox:", " ",
                    image.getBoundingBox()}));
        }
        if (image.getPageCount() != null) {
            sb.appendLine(StringHelper.concatObjects(new Object[]{"%%Pages:", " ",
                    image.getPageCount()}));
        }
        // These markers are always written, even when no field is.
        sb.appendLine("%%EndComments");
        sb.appendLine("%%BeginProlog");
        sb.appendLine("%%EndProlog");
        sb.appendLine("%%BeginSetup");
        sb.appendLine("%%EndSetup");
        if (image.getPage() != null) {
            sb.appendLine(StringHelper.concatObjects(new Object[]{"%%Page:", " ",
                    image.getPage()}));
        }
        return sb.toString();
    }

    /**
     * Reads the 30-byte binary header, checks that every section lies inside the array, then
     * copies each section out.
     */
    @Override
    protected EpsMetadata parseBinaryData(byte[] imageBin) {
        reset();
        // Смещение начала данных PS от начала файла и его длина
        long psOffset = getPostScriptOffset(imageBin);
        // 30 - размер бинарного заголовка
        if ((psOffset & 0xFFFFFFFFL) < 30L) {
            throw new ArgumentException2(
                    "EPS Binary PostScript offset is less than header size");
        }
        long psLength = getPostScriptLength(imageBin);
        // UInt32 values are masked so they stay unsigned. Their sum is below 2^33 and cannot
        // overflow a long. For example, offset 30 and length 100 need at least 130 bytes.
        if ((long) imageBin.length < (psOffset & 0xFFFFFFFFL) + (psLength & 0xFFFFFFFFL)) {
            throw new ArgumentException2(
                    "EPS Binary byte array size is less than needed for passed PostScript section size and offset");
        }

        // Смещение начала данных WMF от начала файла и его длина
        long wmfOffset = getWmfOffset(imageBin);
        long wmfLength = getWmfLength(imageBin);
        if ((long) imageBin.length < (wmfOffset & 0xFFFFFFFFL) + (wmfLength & 0xFFFFFFFFL)) {
            throw new ArgumentException2(
                    "EPS Binary byte array size is less than needed for passed WMF section size and offset");
        }

        // Смещение начала данных TIFF от начала файла и его длина
        long tiffOffset = getTiffOffset(imageBin);
        long tiffLength = getTiffLength(imageBin);
        if ((long) imageBin.length < (tiffOffset & 0xFFFFFFFFL) + (tiffLength & 0xFFFFFFFFL)) {
            throw new ArgumentException2(
                    "EPS Binary byte array size is less than needed for passed TIFF section size and offset");
        }

        // XOR of the fourteen 16-bit words at offsets 0, 2, ..., 26, kept within 0..0xFFFF.
        int actualChSum = computeChecksum(imageBin);
        int expectedChsum = getHeaderChecksum(imageBin) & 0xFFFF;

        // Checksum may be left unset (0 or 0xFFFF)
        if ((expectedChsum != (actualChSum & 0xFFFF)) && ((expectedChsum != 0xFFFF)) && (expectedChsum != 0)) {
            throw new ArgumentException2(
                    "EPS Binary header checksum is invalid");
        }

        // Parse multipart data
        EpsBinaryMetadata doc = null;

        // Zero-length sections become empty arrays, so setSections never receives null.
        byte[] epsSection = new byte[(int) (psLength & 0xFFFFFFFFL)];
        byte[] wmfSection = new byte[(int) (wmfLength & 0xFFFFFFFFL)];
        byte[] tiffSection = new byte[(int) (tiffLength & 0xFFFFFFFFL)];

        // Metadata is read from the PS section; WMF and TIFF sections are only copied
        if ((psLength & 0xFFFFFFFFL) > 0L) {
            System.arraycopy(imageBin, ValueConverter.toInt32(Long.valueOf(psOffset)), epsSection, 0,
                    ValueConverter.toInt32(Long.valueOf(psLength)));

            String postScriptData = EncodingProvider.getDefault()
                    .getString(epsSection, 0,
                            epsSection.length);
            // A PS section without a "%!" line makes the whole result null, even when WMF or TIFF
            // data is present.
            doc = parsePostScript(postScriptData, EpsBinaryMetadata.create(false));
            if (doc == null) {
                return null;
            }

            // Parse document
            doc.initialize();
            doc.setDocument(DocumentParser.parse(postScriptData));
        }

        // Internal WMF/TIFF images
        if ((wmfLength & 0xFFFFFFFFL) > 0L) {
            System.arraycopy(imageBin, ValueConverter.toInt32(Long.valueOf(wmfOffset)), wmfSection, 0,
                    ValueConverter.toInt32(Long.valueOf(wmfLength)));
        }

        if ((tiffLength & 0xFFFFFFFFL) > 0L) {
            System.arraycopy(imageBin, ValueConverter.toInt32(Long.valueOf(tiffOffset)), tiffSection, 0,
                    ValueConverter.toInt32(Long.valueOf(tiffLength)));
        }

        if (doc == null) {
            // We could not have PS section, only WMF (+ thumb in TIFF, for example)
            doc = EpsBinaryMetadata.create(true);
        }
        // The stored PostScript text is rebuilt from the parsed fields rather than taken from the
        // original section bytes.
        doc.setSections(toPostScriptString(doc), wmfSection, tiffSection);

        return doc;
    }

    /**
     * Reads the whole stream into one array. parseDocument has set the position to 0, and
     * matchesHeader leaves it there.
     */
    @Override
    protected EpsMetadata readBinary(
            Stream strm) {
        // From beginning
        byte[] imageData = new byte[(int) strm.getLength()];
        strm.read(imageData, 0, imageData.length);

        return parseBinaryData(imageData);
    }

    /**
     * Возвращает смещение PostScript-данных в файле
     */
    private static long getPostScriptOffset(byte[] imageData) {
        // The six UInt32 header fields sit at offsets 4, 8, 12, 16, 20 and 24, each read as a
        // long.
        return ByteConverter
                .getUInt32(imageData,
                        4);
    }

    /**
     * Возвращает длину PostScript-данных
     */
    private static long getPostScriptLength(byte[] imageData) {
        return ByteConverter
                .getUInt32(imageData,
                        8);
    }

    private static long getWmfOffset(byte[] imageData) {
        return ByteConverter
                .getUInt32(imageData,
                        12);
    }

    private static long getWmfLength(byte[] imageData) {
        return ByteConverter
                .getUInt32(imageData,
                        16);
    }

    private static long getTiffOffset(byte[] imageData) {
        return ByteConverter
                .getUInt32(imageData,
                        20);
    }

    private static long getTiffLength(byte[] imageData) {
        return ByteConverter
                .getUInt32(imageData,
                        24);
    }

    /**
     * The UInt16 checksum follows the six UInt32 fields, at offset 28.
     */
    private static int getHeaderChecksum(byte[] imageData) {
        return ByteConverter
                .getUInt16(imageData,
                        28);
    }

    /**
     * Считает чексумму посредством XOR двубайтных слов первых 28 байт.
     */
    private static int computeChecksum(byte[] imageData) {
        int toRet = 0;
        for (int i = 0; i < 28; i += 2) {
            toRet ^= (int) (ByteConverter
                    .getUInt16(imageData,
                            i)
                    & 0xFFFF);
            toRet &= 0xFFFF;
        }

        return toRet;
    }

}
