/*
 * Holds a header collection plus an optional text code page, and offers static helpers that turn
 * header text into RFC 2047 encoded words and back. Stored values and the content type are read
 * and written through the collection under names from HeaderTable. Encoding picks a code page,
 * encodes the bytes with a line-limited encoder and wraps each output line as its own encoded
 * word, folded with CRLF and a space. Decoding scans for "=?charset?encoding?text?=" segments and
 * buffers consecutive UTF-8 words so their bytes are joined before decoding. When decoding changes
 * nothing, the original string is returned.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.CodePageEntry;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.CharUtils;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

class MailHeader extends EncodingBase implements IPreferredTextEncodingProvider
{
    /**
     * Starts as an empty collection that the second constructor replaces; getHeaders returns this
     * same instance, so changes made through it are seen here.
     */
    HeaderCollection headers = new HeaderCollection();

    MailHeader()
    {
    }

    /**
     * Null is rejected, so getHeaders cannot return null after this constructor.
     */
    MailHeader(HeaderCollection headers)
    {
        if (headers == null)
        {
            throw new ArgumentNullException("headers");
        }

        this.headers = headers;
    }

    /**
     * Null until set; the Charset accessors convert to and from it through CodePage.toCharset and
     * CodePage.fromCharset.
     */
    private CodePage textEncoding;

    @Override
    CodePage getTextEncoding()
    {
        return textEncoding;
    }

    @Override
    public java.nio.charset.Charset getPreferredTextEncoding()
    {
        return CodePage.toCharset(getTextEncoding());
    }

    @Override
    void setTextEncoding(CodePage value)
    {
        textEncoding = value;
    }

    @Override
    public void setPreferredTextEncoding(java.nio.charset.Charset value)
    {
        setTextEncoding(CodePage.fromCharset(value));
    }

    String getStoredValue()
    {
        return getHeaders().get_Item(HeaderTable.nameByIndex(5));
    }

    /**
     * A null or empty value removes the entry instead of storing an empty header, so
     * getStoredValue afterwards reads the header as absent.
     */
    void setStoredValue(String value)
    {
        if (StringArrayUtil.isNullOrEmpty(value))
        {
            getHeaders().remove(HeaderTable.nameByIndex(5));
        }
        else
        {
            getHeaders().set_Item(HeaderTable.nameByIndex(5), value);
        }
    }

    String getAltStoredValue()
    {
        return getHeaders().get_Item(HeaderTable.nameByIndex(6));
    }

    /**
     * Same rule as setStoredValue: null or empty removes the entry.
     */
    void setAltStoredValue(String value)
    {
        if (StringArrayUtil.isNullOrEmpty(value))
        {
            getHeaders().remove(HeaderTable.nameByIndex(6));
        }
        else
        {
            getHeaders().set_Item(HeaderTable.nameByIndex(6), value);
        }
    }

    HeaderCollection getHeaders()
    {
        return headers;
    }

    /**
     * Looks only at the first value stored under the content-type name.
     */
    ContentType getContentType()
    {
        return TypeUtils.tryCast(getHeaders().getFirstValue(HeaderTable.nameByIndex(8)), ContentType.class);
    }

    void setContentType(ContentType value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        getHeaders().addKey(HeaderTable.nameByIndex(8), value);
    }

    /**
     * Uses reference comparison, so a code page counts only if it is the very instance returned by
     * one of these four getters.
     */
    static boolean isSupportedEncoding(CodePage codePage)
    {
        return codePage == CodePage.getUtf8() || codePage == CodePage.getAscii() || codePage == CodePage.getUtf32() || codePage == CodePage.getBigEndianUnicode();
    }

    /**
     * Returns the input unchanged unless some character is above 128; the first such character
     * sends the whole string through encodeEncodedWords. For example, "Hello" comes back as is,
     * while "Grüße" (ü is 252) is encoded in full.
     */
    static String encodeHeaderValue(String value, CodePage codePage, boolean base64)
    {
        for (int i = 0; i < value.length(); i++)
        {
            if (value.charAt(i) > 128)
            {
                return encodeEncodedWords(value, codePage, base64);
            }
        }

        return value;
    }

    static String encodeEncodedWords(String value, CodePage codePage, boolean base64)
    {
        StringBuilderWriter sb = new StringBuilderWriter();
        // With no code page, ASCII text without bare CR or LF passes through unencoded; otherwise
        // UTF-8 is used.
        if (codePage == null && isAsciiFoldable(value, false))
        {
            return value;
        }

        if (codePage == null)
        {
            codePage = CodePage.forName("utf-8");
        }

        String chName = codePage.getWebName();

        // Big-endian Unicode is labelled "utf-16be" instead of its web name.
        if (codePage == CodePage.getBigEndianUnicode())
        {
            chName = "utf-16be";
        }

        // Builds the shared prefix "=?charset?", then the encoding marker and "?"; every output
        // line later reuses this prefix.
        sb.append("=?");
        sb.append(chName);
        sb.append("?");

        if (base64)
        {
            sb.append("");
        }
        else
        {
            sb.append("");
        }

        sb.append("?");
        byte[] bytes = codePage.getBytes(value);
        String prefix = sb.toString();
        String buffer;

        if (base64)
        {
            // Width is 75 minus the prefix and the 2 characters of the closing "?=", so each
            // encoded word stays within 75 characters; a 10-character prefix leaves 75 - 12 = 63
            // for payload.
            Base64Encoder2 be = new Base64Encoder2(75 - (prefix.length() + 2));
            be.encode(bytes, 0, Array.boxing(bytes).getLength());
            // The encoder output is plain ASCII, so decoding it with the default code page gives
            // the payload text.
            buffer = CodePage.getDefault().decode(be.getOutput().getBytes(), 0, be.getOutput().getLength());
        }
        else
        {
            // iso-2022-jp gets -1 instead of the computed width.
            FixedLineEncoder be = StringArrayUtil.equalsText(StringArrayUtil.toLower(codePage.getWebName()), "iso-2022-jp") ? new FixedLineEncoder(-1) : new FixedLineEncoder(75 - (prefix.length() + 2));

            be.encode(bytes, 0, Array.boxing(bytes).getLength());
            buffer = CodePage.getDefault().decode(be.getOutput().getBytes(), 0, be.getOutput().getLength());

            // The soft break inserted here becomes a hard CRLF at the "=\r\n" replacement below,
            // so the word is split at that point.
            if (StringArrayUtil.equalsText(StringArrayUtil.toLower(codePage.getWebName()), "iso-2022-jp"))
            {
                int index = StringArrayUtil.indexOfWith(buffer, "", (short) 4);
                if (index != -1)
                {
                    buffer = StringArrayUtil.insert(buffer, index, "=\r\n");
                }
            }

            buffer = StringArrayUtil.replace(buffer, "_", "");
            buffer = StringArrayUtil.replace(buffer, "?", "");
            // Tabs are escaped as "=09"; soft breaks turn into real CRLFs so the split below
            // starts a new word there; spaces become "_" last, after the earlier replacements have
            // run.
            buffer = StringArrayUtil.replace(buffer, "\t", "=09");
            buffer = StringArrayUtil.replace(buffer, "=\r\n", "\r\n");
            buffer = StringArrayUtil.replace(buffer, " ", "_");
        }

        String[] lines = StringArrayUtil.splitByChars(buffer, new char[]{}, (short) 1);

        sb = new StringBuilderWriter();
        // Each line becomes prefix + line + "?=", and every line after the first starts with "\r\n
        // " as a fold; lines "a" and "b" give "=?p?a?=\r\n =?p?b?=".
        for (String line : lines)
        {

            sb.appendFormat("{2}{0}{1}?=", new Object[]{prefix, line, (sb.length() == 0) ? StringArrayUtil.EMPTY : "\r\n "});
        }

        return sb.toString();
    }

    /**
     * Reads the bytes as ASCII and tries encoded-word decoding. Only when that changes nothing
     * does the default code page apply. If that code page's body name is "iso-2022-jp", non-ASCII
     * bytes are read as shift_jis and ASCII bytes with the default code page. For any other
     * default code page, only non-ASCII bytes are re-read.
     */
    static String decodeBytes(byte[] bytes, CodePage defaultCodePage)
    {
        String defaultText = CodePage.getAscii().getString(bytes);
        String text = decodeHeaderValue(defaultText);
        if (StringArrayUtil.areEqual(defaultText, text))
        {
            if (defaultCodePage != null)
            {
                if (StringArrayUtil.areEqual(defaultCodePage.getBodyName(), "iso-2022-jp"))
                {
                    if (!isAsciiBytes(bytes))
                        defaultCodePage = CodePage.forName("shift_jis");
                    return defaultCodePage.getString(bytes);
                }
                else
                    if (!isAsciiBytes(bytes))
                        text = defaultCodePage.getString(bytes);
            }
        }

        return text;
    }

    /**
     * Null or empty gives an empty string. Splitting on "''" into exactly two parts, as with
     * "utf-8''abc", decodes "abc" with the code page named "utf-8". Any other split result decodes
     * the whole value with ParameterDecoder.decode.
     */
    static String decodeExtendedValue(String value)
    {
        if (StringArrayUtil.isNullOrEmpty(value))
        {
            return StringArrayUtil.EMPTY;
        }

        String[] parts = StringArrayUtil.splitByStrings(value, new String[]{"''"}, 0);

        if (Array.boxing(parts).getLength() == 2)
        {
            CodePage encoding = CodePage.forName(parts[0]);
            return ParameterDecoder.decodeWithCodePage(parts[1], encoding);
        }

        return ParameterDecoder.decode(value);
    }

    static String decodeHeaderValue(String value)
    {
        if (StringArrayUtil.isNullOrEmpty(value))
        {
            return StringArrayUtil.EMPTY;
        }

        // Kept so the exact input can be returned when decoding changes nothing.
        final String originalValue = value;

        int start = 0;

        // strip the listed characters before parsing.
        value = StringArrayUtil.replace(value, StringArrayUtil.fromChars(new char[]{}),
                StringArrayUtil.EMPTY);

        // Single-element arrays let the anonymous Action below replace these values, since
        // captured locals must be final.
        final StringBuilderWriter[] result =
        {
            new StringBuilderWriter()
        };

        final StringBuilderWriter[] pendingText =
        {
            new StringBuilderWriter()
        };
        final String[] lastCharset =
        {
            null
        };
        final String[] lastEncoding =
        {
            null
        };

        // Flushes the UTF-8 buffer: decodes it with the last charset and encoding, appends the
        // text and starts a new buffer. An empty buffer adds nothing.
        final Action fixNoDelimitedWordBoundary = new Action<Object>()
        {
            @Override
            public void invoke(Object arg)
            {
                if (pendingText[0].length() > 0)
                {
                    result[0].append(MailHeader.decodeWord(lastCharset[0], lastEncoding[0], pendingText[0].toString()));
                }

                pendingText[0] = new StringBuilderWriter();
            }
        };

        // Each pass copies plain text up to the next "=?" and then reads one encoded word. A
        // malformed word (missing '?', empty charset, rejected encoding, no "?=") flushes the
        // buffer, copies the rest verbatim and ends the loop.
        while (start < value.length())
        {
            int sep = StringArrayUtil.indexOf(value, "=?", start);
            if (sep == -1)
            {
                fixNoDelimitedWordBoundary.invoke(null);
                result[0].append(StringArrayUtil.substringFrom(value, start));
                break;
            }

            // Gaps that are only whitespace are dropped, so spaces between adjacent encoded words
            // vanish as RFC 2047 requires; an empty gap adds nothing either.
            if (sep > 0)
            {
                String str = StringArrayUtil.substring(value, start, sep - start);
                if (!isWhitespaceOnly(str))
                {
                    fixNoDelimitedWordBoundary.invoke(null);
                    result[0].append(str);
                }
            }

            start = sep;
            sep = start + 2;

            // get charset name.
            int delimiter = StringArrayUtil.indexOfChar(value, '?', sep);
            if (delimiter == -1)
            {
                fixNoDelimitedWordBoundary.invoke(null);
                result[0].append(StringArrayUtil.substringFrom(value, start));
                break;
            }

            String charset = StringArrayUtil.substring(value, sep, delimiter - sep);
            if (StringArrayUtil.isNullOrEmpty(charset))
            {
                fixNoDelimitedWordBoundary.invoke(null);
                result[0].append(StringArrayUtil.substringFrom(value, start));
                break;
            }

            sep = delimiter + 1;

            // get encoding.
            delimiter = StringArrayUtil.indexOfChar(value, '?', sep);
            if (delimiter == -1)
            {
                fixNoDelimitedWordBoundary.invoke(null);
                result[0].append(StringArrayUtil.substringFrom(value, start));
                break;
            }

            String encoding = StringArrayUtil.substring(value, sep, delimiter - sep);
            if (StringArrayUtil.isNullOrEmpty(encoding) || !"".equals(StringArrayUtil.toLower(encoding)) &&
                    !"".equals(StringArrayUtil.toLower(encoding)))
            {
                fixNoDelimitedWordBoundary.invoke(null);
                result[0].append(StringArrayUtil.substringFrom(value, start));
                break;
            }

            sep = delimiter + 1;

            // get the actual content.
            delimiter = StringArrayUtil.indexOf(value, "?=", sep);
            if (delimiter == -1)
            {
                fixNoDelimitedWordBoundary.invoke(null);
                result[0].append(StringArrayUtil.substringFrom(value, start));
                break;
            }

            String content = StringArrayUtil.substring(value, sep, delimiter - sep);

            // Any change of charset or encoding flushes the buffer, so each batch is decoded with
            // a single charset.
            if (!StringArrayUtil.areEqual(lastCharset[0], charset) || !StringArrayUtil.areEqual(lastEncoding[0], encoding))
                fixNoDelimitedWordBoundary.invoke(null);

            // Only "utf-8" in any letter case maps to case 0 and is buffered; any other charset,
            // such as "iso-8859-1", takes the default branch and is decoded word by word at once.
            switch (utf8Charset.indexOf(StringArrayUtil.toLower(charset)))
            {
                case 0:
                    // consecutive utf-8 words are joined before decoding
                    if (StringArrayUtil.areEqual(lastCharset[0], charset) && StringArrayUtil.areEqual(lastEncoding[0], encoding))
                    {
                        // flush when the pending text ends with '='
                        if (pendingText[0].length() != 0 && pendingText[0].charAt(pendingText[0].length() - 1) == '=')
                        {
                            fixNoDelimitedWordBoundary.invoke(null);
                        }
                    }

                    pendingText[0].append(content);
                    break;
                default:
                    result[0].append(decodeWord(charset, encoding, content));
                    break;
            }

            // Non-UTF-8 words update these too, so a UTF-8 word that follows one starts a new
            // batch.
            lastCharset[0] = charset;
            lastEncoding[0] = encoding;

            // Moves past "?=" to continue scanning after this word.
            start = delimiter + 2;
        }

        // Decodes whatever UTF-8 text is still buffered when the input ends.
        fixNoDelimitedWordBoundary.invoke(null);

        // CR and LF become spaces, so folded input decodes to a single line.
        value = result[0].replace('\r', ' ').replace('\n', ' ').toString();

        // If the result equals the input with the stripped characters removed, the untouched input
        // is returned; plain "Hello" comes back as the same string.
        return StringArrayUtil.areEqual(StringArrayUtil.replace(originalValue,
                StringArrayUtil.fromChars(new char[]{}), StringArrayUtil.EMPTY), value) ? originalValue : value;
    }

    /**
     * After trimming, "=?utf-8?B?abc?=" splits on '?' into "=", "utf-8", "B", "abc" and "=", which
     * passes the checks. Its charset is looked up in CharsetLookup first, then by name. Input with
     * any other shape gives null.
     */
    static CodePage getWordCharset(String encodedWord)
    {
        if (StringArrayUtil.isNullOrEmpty(encodedWord))
        {
            return null;
        }

        String[] hwParts = StringArrayUtil.splitByChar(StringArrayUtil.trim(encodedWord), '?');
        if (Array.boxing(hwParts).getLength() >= 5 && "=".equals(hwParts[0]) && StringArrayUtil.endsWith(hwParts[4], "="))
        {
            String charsetName = hwParts[1];

            if (StringArrayUtil.isNullOrEmpty(charsetName))
            {
                return null;
            }

            CodePage[] encodingRef = {
                    null
            };
            boolean found = CharsetLookup.tryGetEncoding(charsetName, encodingRef);
            CodePage encoding = encodingRef[0];
            if (found)
            {
                return encoding;
            }

            return getEncodingByName(charsetName);
        }

        return null;
    }

    /**
     * Matches the trimmed name against each registered code page name, ignoring case, and the
     * first match wins. With no match, FallbackCodePage supplies the result instead of null.
     */
    static CodePage getEncodingByName(String name)
    {
        for (CodePageEntry encoding : CodePage.getEncodings())
        {

            // Comparing code page names case insensitively
            if (StringArrayUtil.equalsText(StringArrayUtil.toLower(StringArrayUtil.trim(name)),
                    StringArrayUtil.toLower(encoding.getName())))
            {
                return encoding.getEncoding();
            }
        }

        return FallbackCodePage.get();
    }

    /**
     * Null or empty input returns false without running the regex.
     */
    static boolean isEncodedWordPresent(String value)
    {
        if (StringArrayUtil.isNullOrEmpty(value))
        {
            return false;
        }

        if (RegexHelper.matches(value, "", 66).getCount() > 0)
        {
            return true;
        }

        return false;
    }

    static boolean matchesEncodedWord(String value)
    {
        if (StringArrayUtil.isNullOrEmpty(value))
        {
            return false;
        }

        return RegexHelper.matches(value, "", 66).getCount() > 0;
    }

    /**
     * Any character above 127 fails. A CRLF-space fold is accepted only when it starts the string
     * or follows '=', and ends the string or comes before '='. In that case the loop skips the
     * fold and the '=' after it. Other CR or LF characters fail only when requireLegalFolding is
     * false.
     */
    static boolean isAsciiFoldable(String value, boolean requireLegalFolding)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        for (int i = 0; i < value.length(); i++)
        {
            if (value.charAt(i) > 127)
            {
                return false;
            }

            if (value.charAt(i) == '\r' && i + 2 < value.length() && value.charAt(i + 1) == '\n' && value.charAt(i + 2) == ' ' && (i == 0 || value.charAt(i - 1) == '=') && (i + 3 == value.length() || value.charAt(i + 3) == '='))
            {
                i += 3;
            }
            else if (!requireLegalFolding)
            {
                if (value.charAt(i) == '\r' || value.charAt(i) == '\n')
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The 0xFF mask turns signed bytes into 0 to 255, so any byte from 0x80 to 0xFF fails.
     */
    static boolean isAsciiBytes(byte[] bytes)
    {
        for (byte b : bytes)
        {
            if ((b & 0xFF) > 127)
                return false;
        }

        return true;
    }

    /**
     * Fails on any character above 255; CR and LF fail only when allowEol is false.
     */
    static boolean isLatin1Text(String value, boolean allowEol)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);

            if (c > 255)
            {
                return false;
            }

            if (!allowEol && (c == '\r' || c == '\n'))
            {
                return false;
            }
        }

        return true;
    }

    void writeHeaders(MessageSink sink, boolean buffered)
    {
        throw new NotImplementedException();
    }

    /**
     * Both charset and encoding must be non-empty, or ArgumentException is thrown.
     */
    private static String decodeWord(String charset, String encoding, String value)
    {
        if (StringArrayUtil.isNullOrEmpty(charset))
        {
            throw new ArgumentException("charset should be specified");
        }

        if (StringArrayUtil.isNullOrEmpty(encoding))
        {
            throw new ArgumentException("Transfer encoding should be specified");
        }

        boolean b64 = StringArrayUtil.areEqualWith(encoding, "", (short) 5);

        // In the non-base64 form "_" stands for a space, so it is rewritten as "=20" before
        // decoding.
        if (!b64)
        {
            value = StringArrayUtil.replace(value, "_", "=20");
        }

        // The decoders write into this same array and return the decoded length, which limits the
        // final decode.
        byte[] bytes = CodePage.getAscii().getBytes(value);

        int length;
        if (b64)
        {
            length = (new Base64Encoder2()).decode(bytes, 0, Array.boxing(bytes).getLength());
        }
        else
        {
            length = (new FixedLineEncoder()).decode(bytes, 0, Array.boxing(bytes).getLength());
        }

        CodePage[] codePageRef = {
                null
        };
        boolean found = !CharsetLookup.tryGetEncoding(charset, codePageRef);
        CodePage codePage = codePageRef[0];

        // Reached when CharsetLookup does not know the charset; the name scan then always returns
        // a code page.
        if (found)
        {
            codePage = getEncodingByName(charset);
        }

        return codePage.decode(bytes, 0, length);
    }

    /**
     * Null gives false and empty gives true, which is why empty gaps between words add nothing in
     * decodeHeaderValue.
     */
    private static boolean isWhitespaceOnly(String value)
    {
        if (value == null)
        {
            return false;
        }

        for (int i = 0; i < value.length(); i++)
        {
            if (!CharUtils.isWhiteSpace(value.charAt(i)))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Maps only "utf-8" to index 0; decodeHeaderValue uses this to decide which words are
     * buffered.
     */
    private static final StringIndexMap utf8Charset = new StringIndexMap("utf-8");

}
