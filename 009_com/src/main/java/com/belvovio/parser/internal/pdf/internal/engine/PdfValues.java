/*
 * Static helpers for a PDF engine, holding no mutable state besides constant tables. Typed getters
 * read a named entry from a PdfDictionary and return null or a caller default when the entry is
 * absent or of another kind. Other helpers convert between numeric PDF color arrays and color
 * objects, read streams and classpath or jar resources into bytes or Stream objects, compare
 * strings loosely, and skip whitespace in a byte stream. A further group builds the evaluation and
 * license text from stored data. Exceptions on the stream and resource paths are logged at INFO
 * level and turned into null or rethrown as PdfException or IllegalStateException.
 */
package com.belvovio.parser.internal.pdf.internal.engine;

import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.PdfDocument;
import com.belvovio.parser.internal.pdf.annotations.PdfDocument3;
import com.belvovio.parser.internal.pdf.exceptions.PdfException;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.Color2;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.CodePageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Environment;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.DirectoryUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.TimeSpan;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.strategy.LicenseData;
import com.belvovio.parser.internal.c.a.pd.internal.strategy.LicenseHandler;
import com.belvovio.parser.internal.c.a.pd.internal.strategy.LicenseReader;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.ContentSource;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.CodeSource;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class PdfValues {

    /**
     * Receives the INFO-level records for exceptions that the stream, path and resource helpers
     * below catch and do not rethrow.
     */
    private final static Logger logger = LoggerFactory.getLogger(PdfValues.class.getName());

    /**
     * Base64 text turned into the default evaluation message by decodeEncodedText; getLicenseText
     * also falls back to it.
     */
    private static String encodedEvaluationText = "RXZhbHVhdGlvbiBPbmx5LiBDcmVhdGVkIHdpdGggQXNwb3NlLlBERi4gQ29weXJpZ2h0IDIwMDItMjAyMyBBc3Bvc2UgUHR5IEx0ZC4=";
    private static String evaluationMessage = "Evaluation Only. Created with Aspose.Pdf. Copyright 2002-2017 Example Vendor Corp.";
    private static String[] linuxFontDirs ={"/usr/share/fonts", "/usr/share/fonts/truetype/msttcorefonts", "/usr/share/fonts/msttcore", "/usr/local/share/fonts", "~/.fonts"};
    private static String[] macFontDirs = { "/System/Library/Fonts",
                                    "/System/Library/Fonts/Supplemental",
                                    "/Library/Fonts",
                                    "/System Folder/Fonts"};
    private static String emptyText = "";
    private static String[] xmlSpecialChars = {"&", "<", ">", "\\", "'"};
    private static String[] xmlEscapes = {"&amp;", "&lt;", "&gt;", "&quot;", "&apos;"};

    /**
     * Copies the stream from its current position to its end into a new array, reading 16384-byte
     * chunks until read returns zero or less. The stream is not rewound first, so bytes before the
     * current position are left out. The MemoryStream is disposed in the finally block even when
     * read throws.
     */
    public static byte[] readStreamToBytes(Stream stream)
    {
        byte[] buffer = new byte[16384];
        MemoryStream arrayStream = new MemoryStream();
        try
        {
            int bytesRead;
            while((bytesRead = stream.read(buffer,0, buffer.length)) > 0)
            {
                arrayStream.write(buffer, 0, bytesRead);
            }

            return arrayStream.toByteArray();
        }
        finally
        {
            if(arrayStream != null)
            {
                arrayStream.dispose();
            }
        }
    }

    /**
     * The entry is read through asFormField and its getValue result is returned. A missing key, or
     * an object that yields no form field, gives null.
     */
    public static String getStringEntry(PdfDictionary dict, String name)
    {
        PdfFormField str = null;
        PdfObject obj = dict.getObjectByKey(name);
        if (obj != null)
            str = obj.asFormField();

        return (str != null) ? str.getValue() : null;
    }

    /**
     * Same lookup pattern as getStringEntry, but the entry is viewed through asFontGlyph and its
     * getName is returned. Null means the key is missing or the object has no such view.
     */
    public static String getTextEntry(PdfDictionary dict, String name)
    {
        FontGlyphInfo str = null;
        PdfObject obj = dict.getObjectByKey(name);
        if (obj != null)
            str = obj.asFontGlyph();
        return (str != null) ? str.getName() : null;
    }

    /**
     * Returns the stream held inside the content-stream entry, rewound to position 0 so the caller
     * reads from the start. The object returned is the one held by the entry, so reading it moves
     * that shared position for every other user.
     */
    public static Stream getStreamEntry(PdfDictionary dict, String name)
    {
        PdfContentStream str = null;
        PdfObject obj = dict.getObjectByKey(name);
        if (obj != null)
            str = obj.asContentStream();

        if (str != null)
        {
            str.getNames().getStream().setPosition(0L);
            return str.getNames().getStream();
        }

        return null;
    }

    /**
     * Copies the items of an array entry into a Future2 sized to the array. Null is returned both
     * when the key is absent and when the entry is not an array, so callers cannot tell these
     * cases apart.
     */
    public static Future2<PdfObject> getEntryList(PdfDictionary dict, String name)
    {
        if (dict.getObjectByKey(name) != null)
        {
            PdfArray arr = dict.getObjectByKey(name).asArray();
            if (arr != null)
            {
                Future2<PdfObject> list = new Future2<PdfObject>(arr.size());
                for (PdfObject obj : arr)
                {
                    list.addItem(obj);
                }
                return list;
            }
            return null;
        }
        else
            return null;

    }

    /**
     * containsKey is checked first, so a missing key gives null without calling asDictionary. A
     * present key whose value is not a dictionary yields whatever asDictionary returns.
     */
    public static PdfDictionary getDictionaryEntry(PdfDictionary dict, String name)
    {
        if (dict.containsKey(name))
            return dict.getObjectByKey(name).asDictionary();

        return null;
    }

    /**
     * A reference is returned as it is. A bare dictionary is wrapped in a new reference whose
     * object number is the catalog's current xref object count, with generation 0. Any other
     * object gives null.
     */
    public static PdfReference toContentEntry(PdfObject obj, PdfCatalog catalog)
    {
        if (obj instanceof PdfReference)
        {
            return ValueConverter.castTo(obj, PdfReference.class);
        }
        else if (obj instanceof PdfDictionary)
        {
            return PdfObjectFactory.createReference(catalog, catalog.getXref().getObjectCount(), 0, obj);
        }

        return null;
    }

    /**
     * Returns defValue when the key is missing or its value yields no NumberObject. A present
     * number uses getInt, whatever its stored precision.
     */
    public static int getIntEntry(PdfDictionary dict, String name, int defValue)
    {
        NumberObject num = null;
        PdfObject obj = dict.getObjectByKey(name);
        if (obj != null)
            num = obj.asNumber();

        if (num != null)
            return num.getInt();
        else
            return defValue;
    }


    /**
     * Double counterpart of getIntEntry, with the same defValue rule.
     */
    public static double getDoubleEntry(PdfDictionary dict, String name, double defValue)
    {
        NumberObject num = null;
        PdfObject obj = dict.getObjectByKey(name);
        if (obj != null)
            num = obj.asNumber();

        if (num != null)
            return num.getDouble();
        else
            return defValue;
    }

    /**
     * Scales each 0..255 AWT channel to a 0.0..1.0 PDF number; for example red 255 becomes 1.0 and
     * green 128 becomes about 0.502. Alpha is dropped.
     */
    public static PdfArray createRgbArray(PdfCatalog catalog,Color color)
    {
        PdfNewArray array = new PdfNewArray(catalog);
        array.add(new PdfNumber((double)(color.getRed() & 255) / 255.0));
        array.add(new PdfNumber((double)(color.getGreen() & 255) / 255.0));
        array.add(new PdfNumber((double)(color.getBlue() & 255) / 255.0));
        return array;
    }

    /**
     * One item is read as gray and three items as RGB. Each value in 0..1 is scaled by 255 and
     * rounded half up; for example 0.5 gives 127.5 + 0.5 = 128, so gray 0.5 becomes (128,128,128).
     * A null array, any other size, or a non-number item returns Color2.EMPTY instead of throwing.
     */
    public static Color2 toColorModel(PdfArray array)
    {
        if (array == null)
        {
            return Color2.EMPTY;
        }
        else
        {
            switch (array.size())
            {
                case 1:
                    if (array.getItem(0) instanceof PdfNumber)
                    {
                        int gray = (int) (PdfNumber.getValueOf(ValueConverter.castTo(array.getItem(0), PdfNumber.class)) * 255.0 + 0.5);
                        return Color2.fromRgb(gray, gray, gray);
                    }
                    return Color2.EMPTY;
                case 3:
                    if (array.getItem(0) instanceof PdfNumber && array.getItem(1) instanceof PdfNumber && array.getItem(2) instanceof PdfNumber)
                    {
                        return Color2.fromRgb(
                                ValueConverter.toInt(PdfNumber.getValueOf(ValueConverter.castTo(array.getItem(0), PdfNumber.class)) *255.0 + 0.5, 14),
                                ValueConverter.toInt(PdfNumber.getValueOf(ValueConverter.castTo(array.getItem(1), PdfNumber.class)) *255.0 + 0.5, 14),
                                ValueConverter.toInt(PdfNumber.getValueOf(ValueConverter.castTo(array.getItem(2), PdfNumber.class)) *255.0 + 0.5, 14));
                    }
                    return Color2.EMPTY;
                default:
                    return Color2.EMPTY;
            }
        }
    }

    /**
     * Same size and type rules as toColorModel, but it returns null instead of an empty color.
     * java.awt.Color throws IllegalArgumentException for channels outside 0..255, so values above
     * about 1.0 or below 0 in the array make this method throw.
     */
    public static Color toAwtColor(PdfArray array)
    {
        if (array == null)
        {
            return null;
        }
        else
        {
            switch (array.size())
            {
                case 1:
                    if (array.getItem(0) instanceof PdfNumber)
                    {
                        int gray = (int) (PdfNumber.getValueOf(ValueConverter.castTo(array.getItem(0), PdfNumber.class)) * 255.0 + 0.5);
                        return new Color(gray, gray, gray);
                    }
                    return null;
                case 3:
                    if (array.getItem(0) instanceof PdfNumber && array.getItem(1) instanceof PdfNumber && array.getItem(2) instanceof PdfNumber)
                    {
                        return new Color(
                                (int) (ValueConverter.castTo(array.getItem(0), PdfNumber.class).doubleValue() *255.0 + 0.5),
                                (int) (ValueConverter.castTo(array.getItem(1), PdfNumber.class).doubleValue() *255.0 + 0.5),
                                (int) (ValueConverter.castTo(array.getItem(2), PdfNumber.class).doubleValue() *255.0 + 0.5));
                    }
                    return null;
                default:
                    return null;
            }
        }
    }

    /**
     * A string ending in "ID" is appended as it is. Any other string gets CR LF and a space
     * appended after it. Strings of length 0 or 1 skip the suffix check.
     */
    public static void appendWithNewline(StringBuilder sb, String str)
    {
        if (str.length() > 1 && "ID".equals(StringUtils.substring(str, str.length() - 2, 2)))
            sb.append(str);
        else
            sb.append(StringUtils.format("{0}\r\n ", new Object[] { str }));
    }

    /**
     * Decodes the stored base64 message each time it is called; nothing is cached.
     */
    public static String getEvaluationText()
    {
        return decodeEncodedText(encodedEvaluationText);
    }


    /**
     * A null document throws PathException before any lookup. Otherwise the license bytes are read
     * through the document's handler and each byte is XORed with a fixed key. Only the low eight
     * bits of that result are kept by the byte cast.
     */
    public static String getLicenseText(PdfDocument3 document)
    {
        if (document == null)
            throw new PathException("Document context is null for license");

        LicenseHandler handler = InternalBridge.getHandler(document);
        if (handler != null)
        {
            LicenseData licenseDate = LicenseReader.read(handler);
            if (licenseDate != null && licenseDate.getData() != null)
                if (licenseDate.getData().length > 0)
                {
                    int key = 417;
                    byte[] bytes = new byte[licenseDate.getData().length];

                    for (int i = 0; i < licenseDate.getData().length; i++)
                    {
                        bytes[i] = (byte)(ValueConverter.toInt(licenseDate.getData()[i], 6) ^ key);
                    }

                    // The decoded text is used only when it is not empty. A missing handler,
                    // missing or empty data, or empty decoded text all fall through to the encoded
                    // evaluation text.
                    String eText = CodePageDecoder.getInstance().decodeRange(bytes, 0, bytes.length);
                    if (eText.length() > 0)
                        return eText;
                }
        }

        return decodeEncodedText(encodedEvaluationText);

    }

    /**
     * The parameter holds base64 input, not decoded text. Its bytes are turned into a String by
     * the shared CodePageDecoder instance.
     */
    private static String decodeEncodedText(String decodedString)
    {
        byte[] bytes = Convert.decodeBase64(decodedString);
        String evaluationText = CodePageDecoder.getInstance().decodeBytes(bytes);
        return evaluationText;
    }

    /**
     * The message is built from a char array at each call instead of being stored as a string
     * field.
     */
    public static String getCollectionLimitMessage()
    {
        return new String(new char[] { 'A', 't', ' ', 'm', 'o', 's', 't', ' ', '4', ' ', 'e', 'l', 'e', 'm', 'e', 'n', 't', 's', ' ', '(', 'f', 'o', 'r', ' ', 'a', 'n', 'y', ' ', 'c', 'o', 'l', 'l', 'e', 'c', 't', 'i', 'o', 'n', ')', ' ', 'c', 'a', 'n', ' ', 'b', 'e', ' ', 'v', 'i', 'e', 'w', 'e', 'd', ' ', 'i', 'n', ' ', 'e', 'v', 'a', 'l', 'u', 'a', 't', 'i', 'o', 'n', ' ', 'm', 'o', 'd', 'e', '.' });
    }

    /**
     * Anything whose lower-cased os.name contains neither "windows" nor "mac os" counts as
     * Unix-like. System.getProperty returning null for os.name would throw NullPointerException
     * here.
     */
    public static boolean isUnixLikeOs()
    {
        String osName = System.getProperty("os.name").toLowerCase();
        return !osName.contains("windows") && !osName.contains("mac os");
    }

    /**
     * Unix-like systems get "/". On other systems the lower-cased full name of the system folder
     * is returned, with trailing separator characters trimmed. Any exception is logged and
     * rethrown as PdfException.
     */
    public static String getPathSeparator() {
        try {
            return PdfValues.isUnixLikeOs() ? "/" : StringUtils.trimEnd(StringUtils.toLowerCase(DirectoryUtil.getDirectoryInfo(Environment.getSystemFolderPath()).getFullName()), PathConstants.separatorChar);
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception occur", e);
            throw new PdfException("Unable to run method in the partial trust environment", e);
        }
    }

    public static void init()
    {
    }

    /**
     * The stream must be seekable and report its length, because it is rewound to 0 and a buffer
     * of exactly getLength bytes is filled by a single read call. The result of read is not
     * checked, so a short read leaves zero bytes at the end of the array.
     */
    public static byte[] readAllBytes(Stream stream)
    {
        // origin 0: from the beginning of the stream
        stream.seek(0L, 0);
        byte[] bytes = new byte[(int)stream.getLength()];
        stream.read(bytes, 0, bytes.length);
        return bytes;
    }

    /**
     * Opens the descriptor's stream, wraps it, rewinds it and reads all its bytes. Only in the
     * wrapped case is the InputStream closed in a finally block, where close errors are logged and
     * ignored. A RuntimeException from any step is logged and gives null.
     */
    public static byte[] readBytesFromSource(ContentSource source)
    {
        try
        {
            InputStream in = source.getDescriptor().openStream();
            if (source.getDescriptor().isWrapped())
            {
                try
                {
                    Stream stream = Stream.fromStream(in);
                    stream.seek(0L, 0);
                    return readAllBytes(stream);
                }
                finally
                {
                    if (in != null)
                    {
                        try
                        {
                            in.close();
                        }
                        catch (IOException e)
                        {
                            logger.log(Level.INFO, "Exception occur", e);
                        }
                    }
                }
            }
            else
            {
                Stream stream = Stream.fromStream(in);
                stream.seek(0L, 0);
                return readAllBytes(stream);
            }
        }
        catch(RuntimeException e)
        {
            logger.log(Level.INFO, "Exception occur", e);

            return null;
        }
    }

    /**
     * Drops every character whose Unicode category is CONTROL (Cc), such as tab, CR and LF.
     * Characters in other categories are kept, including format characters (Cf). A null argument
     * throws NullPointerException.
     */
    public static String removeFormatChars(String s)
    {
        StringBuilder result = new StringBuilder();
        for (char c : s.toCharArray())
        {
            if (Character.getType(c) != Character.CONTROL)
                result.append(c);
        }
        return result.toString();
    }

    /**
     * The float arguments are widened and their difference is compared against Double.MIN_VALUE
     * with a strict less-than.
     */
    public static boolean isNearlyEqualFloat(float a, float b)
    {
        return MathUtils.abs(a - b) < Double.MIN_VALUE;
    }

    public static boolean isNearlyEqual(double a, double b)
    {
        return MathUtils.abs(a - b) < Double.MIN_VALUE;
    }

    /**
     * The tolerance is exclusive: a difference exactly equal to delta returns false.
     */
    public static boolean isWithin(double x, double y, double delta)
    {
        return MathUtils.abs(x - y) < delta;
    }

    /**
     * Tries a lookup relative to PdfDocument's class first. If that fails, it opens the jar or
     * file at that class's code-source location as a zip. It then scans every entry whose name
     * starts with the folder name and matches folder+resource case-insensitively, and loads each
     * match through the class loader with and without a leading slash.
     */
    public static InputStream getResourceStream(String strFolderName, String strResourceName) {
        InputStream resourceStream = PdfDocument.class.getResourceAsStream(strFolderName + strResourceName);
        String jarFileName = null;

        // could not found using Resource class, try using ClassLoader
        if (resourceStream == null) {
            CodeSource aFileCode = PdfDocument.class.getProtectionDomain().getCodeSource();
            if (aFileCode != null) {
                try {
                    URL jarURL = aFileCode.getLocation();
                    ZipInputStream aZipStream = new ZipInputStream(jarURL.openStream());
                    try {
                        // iterate around JAR-file content and find appropriate resource
                        while (true) {
                            // The scan runs to the last entry without stopping at a match, so when
                            // names differ only in case, the last matching entry wins.
                            ZipEntry srcEntry = aZipStream.getNextEntry();
                            if (srcEntry == null) {
                                break;
                            }

                            String strEntryName = srcEntry.getName();
                            if (strEntryName.startsWith(strFolderName)) // check for prefix
                            {
                                // compare names ignoring case
                                if (StringUtils.toUpper(strEntryName).equals((strFolderName + strResourceName).toUpperCase())) {
                                    jarFileName = strEntryName;
                                    resourceStream = PdfValues.class.getClassLoader().getResourceAsStream(jarFileName);
                                    if (resourceStream == null) {
                                        resourceStream = PdfValues.class.getClassLoader().getResourceAsStream("/" + jarFileName);
                                    }
                                }
                            }
                        }
                    } finally {
                        aZipStream.close();
                    }
                } catch (Exception e2) {
                    logger.log(Level.INFO, "Exception occurs on resource loading", e2);
                }
            }
        }
        return resourceStream;
    }

    /**
     * Method loads resource stream from appropriate place in class path.
     *
     * @param strFolderName resource folder name
     * @param strResourceName resource name
     * @return initialized Stream object
     */
    public static Stream loadResourceStream(String strFolderName, String strResourceName) {

        InputStream resourceStream = getResourceStream(strFolderName, strResourceName);
        if (resourceStream != null) {
            // The Stream is built and rewound to 0 before the source InputStream is closed. An
            // error from close is only logged and the Stream is still returned.
            Stream sourceStream = Stream.fromStream(resourceStream);
            sourceStream.setPosition(0L);
            try {
                resourceStream.close();
            } catch (IOException e3) {
                logger.log(Level.INFO, "Exception occurs on inputStream closing", e3);
            }

            return sourceStream;
        }

        // Only the resource name appears in the message, not the folder.
        throw new IllegalStateException(String.format("Resource file %s not found in assembly", strResourceName));
    }

    public static void logException(Exception ex)
    {
        LoggerFactory.report(ex);
    }

    public static long getCurrentTicks()
    {
        // Multiplies -1 shifted left through ValueConverter by the ticks of a TimeSpan built from
        // Environment.getZero, then shifts the product right through ValueConverter.
        final long ticks = ValueConverter.shiftRight(ValueConverter.shiftLeft(-1L,12) * new TimeSpan(Environment.getZero()).getTicks(), 14);
        return ticks;
    }

    /**
     * Turns on the factory's secure-processing feature and turns off external general and
     * parameter entities before creating the builder. setFeature throws
     * ParserConfigurationException if the parser implementation does not support one of these
     * features.
     */
    public static DocumentBuilder createSecureDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return factory.newDocumentBuilder();
    }

    private static Future2<String> stringCache = null;

    /**
     * With no leading wildcard, both strings must be the same length and differ in exactly one
     * position. For example "abXd" against "abYd": the forward scan stops at i=2 and the backward
     * scan stops at j=2, so i==j and the result is true. Identical strings return false.
     */
    public static boolean matchesWithWildcard(String check, String template, boolean wildcardAtStart, boolean ignoreCase)
    {
        if (StringUtils.isNullOrEmpty(check) || StringUtils.isNullOrEmpty(template))
            return false;

        // With wildcardAtStart, check must be exactly one character longer than template, because
        // the match allows one extra character in check.
        if (!wildcardAtStart && (check.length() != template.length()))
            return false;
        else if (wildcardAtStart && (check.length() != (template.length() + 1)))
            return false;

        if (ignoreCase) {
            check = StringUtils.toLowerCase(check);
            template = StringUtils.toLowerCase(template);
        }

        int i = 0;
        int len = wildcardAtStart ? (check.length() - 1) : check.length();
        for (; i < len; ++i)
            if (check.charAt(i) != template.charAt(i))
                break;

        // With no wildcard, the forward scan reaching the end means the strings are equal, and
        // that case is rejected.
        if (!wildcardAtStart && (i == check.length()))
            return false;

        // with a leading wildcard the template is one character shorter
        int offset = wildcardAtStart ? 1 : 0;

        int j = check.length() - 1;
        for (; j >= offset; --j)
            if (check.charAt(j) != template.charAt(j - offset))
                break;

        // In wildcard mode the two scans meet on the extra character. For example "abcd" against
        // "abd" stops the forward scan at i=2 (c vs d) and the backward scan at j=2 (c vs b), so
        // the result is true.
        return (i == j);
    }

    /**
     * Equal-length, non-empty strings are similar when at most two positions differ. Identical
     * strings count as similar, and "abcd" against "xbcy" (two differences) is also similar.
     * Strings of different lengths are never similar, even if one character was inserted.
     */
    public static boolean isSimilarString(String first, String second)
    {
        if (StringUtils.isNullOrEmpty(first) || StringUtils.isNullOrEmpty(second))
        {
            return false;
        }

        if (first.length() != second.length())
        {
            return false;
        }

        int counter = 0;
        for (int i = 0; i < first.length(); ++i)
        {
            if (first.charAt(i) != second.charAt(i))
            {
                ++counter;
            }
        }

        return counter <= 2;
    }

    /**
     * Reads bytes until one is not whitespace or the stream ends (readByte returns -1). The byte
     * is cast to char, so the whitespace test works on single bytes.
     */
    public static void skipWhitespace(Stream stream)
    {
        int b = -1;
        do
        {
            b = stream.readByte();
        } while (b != -1 && CharNames.isWhitespace((char)b));

        // After a non-whitespace byte the stream steps back one byte, so the next read returns
        // that byte. At end of stream no seek is made.
        if (b != -1)
        {
            // origin 1: step back from the current position
            stream.seek(-1L, 1);
        }
    }


}
