package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.util.Operators;
import com.aspose.email.system.Action;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.nio.charset.Charset;

/// <summary>
/// Represents base class for entities that have headers.
/// </summary>
class MimeEntity extends MailContext implements IPreferredTextEncodingProvider
{
    // Fields
    
    /// <summary>
    /// Charset name of the encoding used when no encoding is given.
    /// </summary>
    static final String defaultCharsetName = beg.a(new byte[]{});
    /// <summary>
    /// Holds the entity headers.
    /// </summary>
    HeaderCollection headers = new HeaderCollection();
    
    private TextEncoding preferredEncoding;
    private static final KeywordLookup encodingNameIndex = new KeywordLookup(beg.a(new byte[]{}));
    
    // Constructor

    /// <summary>
    /// Creates a new instance of this entity.
    /// </summary>
    MimeEntity()
    {
    }

    /// <summary>
    /// Creates a new instance of this entity with the given headers.
    /// </summary>
    /// <param name="headers">Entity headers.</param>
    MimeEntity(HeaderCollection headers)
    {
        if (headers == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
        this.headers = headers;
    }

    /// <summary>
    /// Preferred text encoding of this entity.
    /// </summary>
    @Override
    TextEncoding getTextEncodingInternal() {
        return preferredEncoding;
    }
    @Override public Charset getPreferredTextEncoding() {
        return TextEncoding.toCharset(getTextEncodingInternal());
    }

    /// <summary>
    /// Preferred text encoding of this entity.
    /// </summary>
    @Override
    void setTextEncodingInternal(TextEncoding value) {
        preferredEncoding = value;
    }
    @Override public void setPreferredTextEncoding(Charset value) {
        setTextEncodingInternal(TextEncoding.fromCharset(value));
    }

    /// <summary>
    /// Description of the (inner) entitybody part.
    /// </summary>
    String getContentDescription() {
        return getHeaders().get_Item(HeaderNameTable.getName(5));
    }
    void setContentDescription(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNameTable.getName(5));
        } else {
            getHeaders().set_Item(HeaderNameTable.getName(5), value);
        }
    }

    /// <summary>
    /// Identifier of the (inner) entitybody part.
    /// </summary>
    String getContentId() {
        return getHeaders().get_Item(HeaderNameTable.getName(6));
    }
    void setContentId(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNameTable.getName(6));
        } else {
            getHeaders().set_Item(HeaderNameTable.getName(6), value);
        }
    }

    // Methods

    /// <summary>
    /// Gets the headers associated with this entity.
    /// </summary>
    HeaderCollection getHeaders() {
        return headers;
    }

    /// <summary>
    /// Gets or sets the MIME media type of this entity.
    /// </summary>
    ContentType getContentType() {
        return (ContentType) Operators.as(headers.getFirstObject(HeaderNameTable.getName(8)), ContentType.class);
    }
    void setContentType(ContentType value) {
        if (value == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
        headers.putValue(HeaderNameTable.getName(8), value);
    }

    /// <summary>
    /// Returns true if any of the unicode encodings are used
    /// </summary>
    static boolean isUnicodeEncoding(TextEncoding encoding) {
        return (encoding == TextEncoding.getUnicode() || encoding == TextEncoding.getUTF8() || encoding == TextEncoding.getUTF7() || encoding == TextEncoding.getBigEndianUnicode());
    }

    /// <summary>
    /// Returns header encoded text, breaks long lines into RFC2047-compliant lines.
    /// </summary>
    static String encodeHeaderText(String s, TextEncoding encoding, boolean multiline) {
        for (int i = 0; i < s.length(); i++) {
            char c;
            if ((c = s.charAt(i)) > '\u0080') {
                return encodeEncodedWords(s, encoding, multiline);
            }
        }

        return s;
    }

    /// <summary>
    /// Returns header encoded text, breaks long lines into RFC2047-compliant lines.
    /// </summary>
    static String encodeEncodedWords(String s, TextEncoding encoding, boolean multiline) {
        ItemTarget sb = new ItemTarget();

        //initial guess for encoding check
        if (encoding == null && isSevenBitText(s, false)) {
            return s;
        }

        //if no encoding specified, set a proper default encoding
        if (encoding == null) {
            encoding = EncodingResolver.getEncoding(defaultCharsetName);
        }

        String charsetName = EncodingResolver.getCharsetName(encoding);
        if (encoding == TextEncoding.getBigEndianUnicode()) {
            charsetName = beg.a(new byte[]{});
        }

        sb.append("=?");
        sb.append(charsetName);
        sb.append("?");
        sb.append(multiline? "" : "");
        sb.append("?");

        String encodedText, buffer = sb.toString();

        if (multiline) {
            encodedText = QuotedPrintableDecodeStream.encodeText(s, encoding, 75 - buffer.length());
        } else {
            byte[] byteText = encoding.getBytes(s);
            Base64DecodeStream b64encoder = null;

            if (StringHelper.isEqual(StringHelper.toUpper(charsetName), beg.a(new byte[]{}))) {
                b64encoder = new Base64DecodeStream(-1);
            } else {
                b64encoder = new Base64DecodeStream(75 - (buffer.length() + 2));
            }
            b64encoder.encode(byteText, 0, byteText.length);

            encodedText = TextEncoding.getASCII().getString(b64encoder.getOutput().getBuffer(), 0, b64encoder.getOutput().getCount());

            if (StringHelper.isEqual(StringHelper.toUpper(charsetName), beg.a(new byte[]{}))) {
                int index;
                if ((index = StringHelper.indexOfWithComparison(encodedText, beg.a(new byte[]{}), (short)4)) != -1) {
                    encodedText = StringHelper.insert(encodedText, index, beg.a(new byte[]{}));
                }
            }

            encodedText = StringHelper.replace(encodedText, "_", beg.a(new byte[]{}));
            encodedText = StringHelper.replace(encodedText, "?", beg.a(new byte[]{}));
            encodedText = StringHelper.replace(encodedText, "\t", beg.a(new byte[]{}));
            encodedText = StringHelper.replace(encodedText, beg.a(new byte[]{}), beg.a(new byte[]{}));
            encodedText = StringHelper.replace(encodedText, " ", "_");
        }

        //now append chunks to encoded string
        String[] strEncText = StringHelper.split(encodedText, new char[]{}, (short)1);
        sb = new ItemTarget();
        for (String part : strEncText) {
            sb.appendFormat(beg.a(new byte[]{}), new Object[]{ buffer, part, sb.getLength() == 0 ? StringHelper.Empty : beg.a(new byte[]{}) });
        }

        return sb.toString();
    }

    /// <summary>
    /// Returns decoded text from the given byte array; encoded words are decoded,
    /// other text is read in the given encoding.
    /// </summary>
    static String decodeBytesToText(byte[] data, TextEncoding defaultEncoding) {
        String unicodeStr, resultStr;
        resultStr = decodeEncodedWords(unicodeStr = TextEncoding.getUTF8().getString(data));

        // if there are no any encoded words, return the text
        // represented in the specified encoding
        if (StringHelper.areEqual(unicodeStr, resultStr) && defaultEncoding != null) {
            if (StringHelper.areEqual(defaultEncoding.getWebName(), beg.a(new byte[]{}))) {
                if (!isSevenBitBytes(data)) {
                    defaultEncoding = EncodingResolver.getEncoding(beg.a(new byte[]{}));
                }
                resultStr = defaultEncoding.getString(data);
            } else if (!isSevenBitBytes(data)) {
                resultStr = defaultEncoding.getString(data);
            }
        }

        return resultStr;
    }

    /// <summary>
    /// Decode encoded text from header.
    /// </summary>
    static String decodeQuotedHeader(String s) {
        if (StringHelper.isNullOrEmpty(s)) {
            return StringHelper.Empty;
        }
        String charset = null;

        String[] parts = StringHelper.split(s, new String[]{"\'"}, 0);
        String decodedText = s;
        TextEncoding enc = TextEncoding.getUTF8();

        if (parts.length == 2) {
            charset = parts[0];
            decodedText = parts[1];
        } else if (parts.length == 3) {
            charset = parts[0];
            decodedText = parts[2];
        }

        try {
            if (charset != null) {
                enc = EncodingResolver.getEncoding(parts[0]);
            }
        } catch (RuntimeException err) {
            // unknown charset name: return the text without decoding
            return decodedText;
        }

        return HeaderDecoder.decodeText(decodedText, enc);
    }

    /// <summary>
    /// Decode RFC 2047-encoding.
    /// </summary>
    static String decodeEncodedWords(String s) {
        if (StringHelper.isNullOrEmpty(s)) {
            return StringHelper.Empty;
        }

        String temp = StringHelper.replace(s, beg.a(new byte[]{}), StringHelper.Empty);

        int i = 0;
        int start, end, nextWord;
        boolean trim = true;
        String value, mimeCharset, mimeEncoding;
        ItemTarget sb = null;
        ItemTarget buff = new ItemTarget();    // temporary sb for a
                                                // sequence of encoded words
        final ItemTarget[] stringBuilderArray = new ItemTarget[] { buff };

        sb = new ItemTarget();
        ItemTarget[] sb_ref = new ItemTarget[] { sb };
        final String[] mimeCharsetArray = new String[] { null };
        final String[] encodingArray = new String[] { null };

        Action processor = new DecodedSegmentFlusher(stringBuilderArray, sb_ref, mimeCharsetArray, encodingArray);
        sb = sb_ref[0];

        while (i < temp.length()) {
            /*
             * Special case, checked once: the first "=?" and "?=" overlap.
             */

            if (trim) {
                trim = false;
                start = StringHelper.indexOf(temp, "=?", 0);
                end = StringHelper.indexOf(temp, "?=", 0);
                if (end == start + 1) {
                    i = end + 1;
                    sb.append(StringHelper.replace(StringHelper.substring(temp, 0, i++), "?", beg.a(new byte[]{})));
                    continue;
                }
            }

            /*
             * Find the start of the MIME encoded word prefix. Usually, there is
             * no text between encoded words. Any text is preserved.
             */

            start = StringHelper.indexOf(temp, "=?", i);
            if (start == -1) {
                processor.invoke(null);
                sb.append(StringHelper.substring(temp, i));
                break;
            }

            if ((start > 0)) {
                value = StringHelper.substring(temp, i, start - i);
                if (!isSpaceOnly(value)) {
                    // process a sequence of words
                    processor.invoke(null);
                    sb.append(value);
                }
            }

            int wordStart = start;
            start += 2;

            /*
             * Get the charset portion of the encoded word.
             */

            end = StringHelper.indexOf(temp, '?', start);

            if (end == -1) {
                processor.invoke(null);
                sb.append(StringHelper.substring(temp, wordStart));
                break;
            }

            // signal charset tag
            mimeCharset = StringHelper.substring(temp, start, end - start);
            if (StringHelper.isNullOrEmpty(mimeCharset)) {
                processor.invoke(null);
                sb.append(StringHelper.substring(temp, wordStart));
                break;
            }

            start = end + 1;

            /*
             * Get the encoding portion of the encoded word.
             */

            end = StringHelper.indexOf(temp, '?', start);

            if (end == -1) {
                processor.invoke(null);
                sb.append(StringHelper.substring(temp, wordStart));
                break;
            }

            // signal encoding tag
            mimeEncoding = StringHelper.substring(temp, start, end - start);
            if (StringHelper.isNullOrEmpty(mimeEncoding) || !"".equals(StringHelper.toUpper(mimeEncoding)) && !"".equals(StringHelper.toUpper(mimeEncoding))) {
                processor.invoke(null);
                sb.append(StringHelper.substring(temp, wordStart));
                break;
            }

            /*
             * Get the text portion of the encoded word.
             */

            start = end + 1;

            // Patch to handle a special case when another word (or a next header) begins
            // Without closing "?=".
            end = StringHelper.indexOf(temp, "?=", start);
            nextWord = StringHelper.indexOf(temp, "=?", start);

            if ((nextWord > 0) && (end > nextWord)) {
                nextWord = StringHelper.indexOf(temp, "?", start, nextWord - start);
                if ((nextWord > 0)) {
                    end = nextWord;
                }
            }

            if (end == -1) {
                processor.invoke(null);
                sb.append(StringHelper.substring(temp, wordStart));
                break;
            }

            value = StringHelper.substring(temp, start, end - start);

            /*
             * If the encoded word has the same encoding/charset as the previous
             * encoded word, concatenate the words into a single block,
             * otherwise, decode the block.
             */

            if (!StringHelper.areEqual(mimeCharsetArray[0], mimeCharset) || !StringHelper.areEqual(encodingArray[0], mimeEncoding)) {
                processor.invoke(null);
            }

            switch (encodingNameIndex.indexOf(StringHelper.toUpper(mimeCharset))) {
                case 0 :
                    if (StringHelper.areEqual(mimeCharsetArray[0], mimeCharset) && StringHelper.areEqual(encodingArray[0], mimeEncoding) && stringBuilderArray[0].getLength() != 0 && stringBuilderArray[0].charAt(stringBuilderArray[0].getLength() - 1) == '=') {
                        processor.invoke(null);
                    }
                    stringBuilderArray[0].append(value);
                    break;
                default :
                    sb.append(decodeEncodedText(mimeCharset, mimeEncoding, value));
                    break;
            }

            mimeCharsetArray[0] = mimeCharset;
            encodingArray[0] = mimeEncoding;

            i = end + 2;
        }

        // Process a sequence of words if any
        processor.invoke(null);

        temp = StringHelper.replace(sb.toString(), beg.a(new byte[]{}), StringHelper.Empty);

        return StringHelper.areEqual(StringHelper.replace(s, beg.a(new byte[]{}), StringHelper.Empty), temp)? s : temp;
    }

    /// <summary>
    /// Parse encoded-word charset and return the correlated encoding.
    /// </summary>
    /// <param name="s">Encoded word, e.g. =?SOME-CHARSET?\w?code-chars?=.</param>
    static TextEncoding parseEncodedWordCharset(String s) {
        if (StringHelper.isNullOrEmpty(s)) {
            return null;
        }

        String[] parts = StringHelper.split(StringHelper.trim(s), '?');

        if ((parts.length < 5) || !"=".equals(parts[0]) || !StringHelper.startsWith(parts[4], "=")) {
            return null;
        }

        String charset = parts[1];

        if (StringHelper.isNullOrEmpty(charset)) {
            return null;
        }

        boolean nameExists;
        TextEncoding enc;
        final TextEncoding[] encRef = new TextEncoding[] { null };
        nameExists = CodePage.tryGetEncodingByName(charset, encRef);

        enc = encRef[0];
        if (nameExists) {
            return enc;
        }

        return findEncodingByName(charset);
    }

    /// <summary>
    /// Finds the encoding with the given name among the known encodings.
    /// </summary>
    static TextEncoding findEncodingByName(String name) {
        // check the name against the list of known encodings
        EncodingInfo[] encodings = EncodingResolver.getEncodings();

        // now iterate thru the list of encodings and find if there is a valid one
        name = StringHelper.trim(name);

        for (EncodingInfo codepageData : encodings) {
            if (StringHelper.isEqual(StringHelper.toUpper(name), StringHelper.toUpper(codepageData.getName()))) {
                return codepageData.getEncoding();
            }
        }

        return MimeReader.defaultEncoding;
    }

    /// <summary>
    /// Determine if parameter conforms to RFC 2047. Syntax checking.
    /// </summary>
    /// <param name="s">Text to verify</param>
    /// <returns>true if syntax is correct, false otherwise</returns>
    static boolean isRfc2047Encoded(String s) {
        if (StringHelper.isNullOrEmpty(s)) {
            return false;
        }

        MatchCollection match;
        if ((match = Regex.matches(s, beg.a(new byte[]{}), 66)).getCount() > 0) {
            return true;
        }

        return false;
    }

    /// <summary>
    /// Determine whether a string conforms to RFC 2231.
    /// </summary>
    /// <param name="s">String to check.</param>
    /// <returns>true if it is conformant, else false.</returns>
    static boolean isRfc2231Encoded(String s) {
        if (StringHelper.isNullOrEmpty(s)) {
            return false;
        }
        MatchCollection match;
        if ((match = Regex.matches(s, beg.a(new byte[]{}), 66)).getCount() > 0) {
            return true;
        }
        return false;
    }

    /// <summary>
    /// Indicate whether string is a 7 bit string, that is, all
    /// chars are below the value 128.
    /// </summary>
    static boolean isSevenBitText(String text, boolean multiline) {
        if (text == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > '\u007f') {
                return false;
            }
            if (text.charAt(i) == '\r' &&
                        i + 2 < text.length() &&
                        text.charAt(i + 1) == '\n' &&
                        text.charAt(i + 2) == ' ' &&
                        (i == 0 || text.charAt(i - 1) == '=') &&
                        (i + 3 == text.length() || text.charAt(i + 3) == '=')) {
                i += 3;
            } else if (!multiline && (text.charAt(i) == '\r' || text.charAt(i) == '\n')) {
                return false;
            }
        }

        return true;
    }

    /// <summary>
    /// Indicate whether array of bytes is a 7 bit data.
    /// </summary>
    static boolean isSevenBitBytes(byte[] data) {
        byte b;
        for (byte t : data) {
            if (((b = t) & 0xff) > 127) {
                return false;
            }
        }
        return true;
    }

    /// <summary>
    /// Indicates whether a string is ISO-8859-1
    /// or Latin-1 white-categorised: all chars are <= 255
    /// </summary>
    static boolean isLatin1Text(String text, boolean multiline) {
        if (text == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        char c;
        for (int i = 0; i < text.length(); i++) {
            if ((c = text.charAt(i)) > '\u00ff') {
                return false;
            }
            if (!multiline && (c == '\r' || c == '\n')) {
                return false;
            }
        }

        return true;
    }

    /// <summary>
    /// Writes the entity of this message to the given <see cref="MailWriter"/>.
    /// </summary>
    /// <param name="writer">A <see cref="MailWriter"/> to write this entity to.</param>
    /// <param name="writeTopLevelPart">A value specifying whether this entity is a top level entity.</param>
    void writeTo(MailWriter writer, boolean writeTopLevelPart) {
        throw new NotImplementedException();
    }

    /// <summary>
    /// Helper function to decode the text of B and Q encoded words with the given charset
    /// </summary>
    /// <param name="mimeCharset">A ContentType-like token, e.g. KOI8-E</param>
    /// <param name="mimeEncoding">B or Q value (any string)</param>
    /// <param name="text">Text to decode</param>
    /// <returns>The decoded text</returns>
    static String decodeEncodedText(String mimeCharset, String mimeEncoding, String text) {
        if (StringHelper.isNullOrEmpty(mimeCharset)) {
            throw new ArgumentException(beg.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(mimeEncoding)) {
            throw new ArgumentException(beg.a(new byte[]{}));
        }

        boolean qEncoding = StringHelper.equalsWithComparison(mimeEncoding, "", (short)5);
        boolean valid = true;

        // no decoding if the data is invalid
        if (!(valid = isSevenBitText(text, true))) {
            return text;
        }

        // remove tab if required
        if (qEncoding) {
            text = StringHelper.replace(text, "\t", "");
        } else {
            text = StringHelper.replace(text, "_", beg.a(new byte[]{}));
        }

        // there must be requested encoding
        TextEncoding enc;
        final TextEncoding[] encRef = new TextEncoding[] { null };
        boolean invalidCodepageName = !CodePage.tryGetEncodingByName(mimeCharset, encRef);

        enc = encRef[0];
        if (invalidCodepageName) {
            enc = findEncodingByName(mimeCharset);
        }

        byte[] bytes = TextEncoding.getASCII().getBytes(text);
        int byteCount;

        //now decode using obtained codepage
        if (qEncoding) {
            QuotedPrintableDecodeStream decoder = new QuotedPrintableDecodeStream();
            byteCount = decoder.decode(bytes, 0, bytes.length);
        } else {
            Base64DecodeStream decoder = new Base64DecodeStream();
            byteCount = decoder.decode(bytes, 0, bytes.length);
        }

        //now get decoded string
        if (bytes.length == 0 && byteCount == 0) {
            return "";
        } else {
            return enc.getString(bytes, 0, byteCount);
        }
    }

    /// <summary>
    /// Returns true if it whitespace (only!) string. Returns false when string is nullreference.
    /// </summary>
    private static boolean isSpaceOnly(String s) {
        if (s == null) {
            return false;
        }

        for (int i = 0; i < s.length(); i++) {
            if (!CharHelper.isWhiteSpace(s.charAt(i))) {
                return false;
            }
        }

    return true;
    }
}
