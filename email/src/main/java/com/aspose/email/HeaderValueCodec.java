/*
 * Holds a header collection and a preferred text encoding, and offers accessors for the subject,
 * comments and content-type headers. It also carries static helpers that turn header text into
 * MIME encoded words ("=?charset?marker?text?=") and back. On the encode path, encodeHeaderValue
 * hands any text with high characters to encodeEncodedWords, which builds the prefix, encodes the
 * bytes with a line budget of 75 characters, and emits one word per line. On the decode path,
 * decodeBytes reads raw bytes as UTF-8 and runs decodeEncodedWords, which scans for encoded words,
 * groups neighbouring words that share a charset, and decodes each group through encodeWordWith.
 * Charset names are resolved by CodePageInfo first, with findCharset as a substring fallback.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.lang.CharUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;
import com.aspose.email.ms.System.StringComparison;

class HeaderValueCodec extends EncodingValueHolder implements IPreferredTextEncodingProvider
{
    /**
     * Charset name that encodeEncodedWords uses when the caller passes no encoding and the text is
     * not plain ASCII.
     */
    static final String fallbackCharsetName = ByteStringHelper.decode(new byte[] {
    });
    /**
     * Starts as an empty collection, so the no-argument constructor still leaves getHeaders
     * usable; the other constructor replaces it.
     */
    HeaderCollection headers = new HeaderCollection();

    HeaderValueCodec(HeaderCollection headers)
    {
        // Rejecting null here lets the header accessors dereference the collection without checks.
        if (headers == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {
            }));
        }
        this.headers = headers;
    }

    HeaderValueCodec()
    {
    }

    final String getSubject()
    {
        // Reads the header named by MimeHeaderNames for index 5; setSubject writes and removes
        // that same name.
        return getHeaders().get_Item(MimeHeaderNames.getName(5));
    }

    final void setSubject(String value)
    {
        // Null or empty removes the header instead of storing a blank value, so a later get finds
        // it absent.
        if (StringHelper.isNullOrEmpty(value))
        {
            getHeaders().remove(MimeHeaderNames.getName(5));
        }
        else
        {
            getHeaders().set_Item(MimeHeaderNames.getName(5), value);
        }
    }

    final String getComments()
    {
        return getHeaders().get_Item(MimeHeaderNames.getName(6));
    }

    final void setComments(String value)
    {
        // Same rule as setSubject: null or empty removes the header named for index 6.
        if (StringHelper.isNullOrEmpty(value))
        {
            getHeaders().remove(MimeHeaderNames.getName(6));
        }
        else
        {
            getHeaders().set_Item(MimeHeaderNames.getName(6), value);
        }
    }

    final HeaderCollection getHeaders()
    {
        return headers;
    }

    final ContentType getContentType()
    {
        // safeCast gives null when the first item under that name is missing or is not a
        // ContentType, so callers must handle a null result.
        return TypeConverter.safeCast(headers.getFirstItem(MimeHeaderNames.getName(8)), ContentType.class);
    }

    final void setContentType(ContentType value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {
            }));
        }
        // replaceValue swaps the stored item, so the collection does not gain a second header with
        // the same name.
        headers.replaceValue(MimeHeaderNames.getName(8), value);
    }

    /**
     * Backing store shared by getValue/setValue and by the Charset-based preferred-encoding
     * accessors; it is null until something sets it.
     */
    private Encodings encoding;

    @Override
    Encodings getValue()
    {
        return encoding;
    }

    @Override
    public final Charset getPreferredTextEncoding()
    {
        return CharsetResolver.getCharset(getValue());
    }

    @Override
    void setValue(Encodings value)
    {
        encoding = value;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value)
    {
        // Converts the Charset to an Encodings and stores it through setValue, so both views read
        // the same field.
        setValue(Encodings.fromCharset(value));
    }

    static boolean isSpecialCharset(Encodings charset)
    {
        // Compares by reference against instances from Encodings and EncodingHelper (Unicode,
        // UTF-8, UTF-32, UTF-7 and the code page 50220 encoding); any other instance returns
        // false.
        if (charset == Encodings.getUnicode() || charset == Encodings.getUtf8() || charset == Encodings.getUtf32() || charset == Encodings.getUtf7() || charset == EncodingHelper.getEncodingByCodePage(50220))
        {
            return true;
        }
        return false;
    }

    static String encodeHeaderValue(String value, Encodings encoding, boolean quotedPrintable)
    {
        // The first character whose code is above 128 sends the whole value to encodeEncodedWords;
        // otherwise the value comes back unchanged. A null value fails on length().
        for (int index = 0; index < value.length(); index++)
        {
            if ((int) value.charAt(index) > 128)
            {
                return encodeEncodedWords(value, encoding, quotedPrintable);
            }
        }
        return value;
    }

    static String encodeEncodedWords(String value, Encodings encoding, boolean quotedPrintable)
    {
        TextBuffer temporaryBuilder = new TextBuffer();
        // When no encoding is given and the text is ASCII with no CR or LF (ignoreCRLF is false),
        // the text is returned unencoded.
        if (encoding == null && isAsciiText(value, false))
        {
            return value;
        }
        if (encoding == null)
        {
            // fall back to the default charset.
            encoding = EncodingHelper.getEncodingByName(fallbackCharsetName);
        }
        // The prefix charset name comes from the encoding's code-page name; UTF-7 is given a fixed
        // name instead.
        String charsetName = EncodingHelper.getCodePageName(encoding);
        if (encoding == Encodings.getUtf7())
        {
            charsetName = ByteStringHelper.decode(new byte[] {
            });
        }
        // Builds the word prefix "=?name?marker?". Its length sets the per-line budget for both
        // encoders below.
        temporaryBuilder.append("=?");
        temporaryBuilder.append(charsetName);
        temporaryBuilder.append("?");
        temporaryBuilder.append(quotedPrintable ? "" : "");
        temporaryBuilder.append("?");

        String header = temporaryBuilder.toString();
        String encodedtext;

        if (quotedPrintable)
        {
            // The remaining budget is 75 minus the prefix length, so a prefix plus one encoded
            // line stays within 75 characters.
            encodedtext = Base64Stream2.encode(value, encoding, 75 - header.length());
        }
        else
        {
            // The value's bytes go through a QuotedPrintableStream. It has no line limit (-1) when
            // the lowercase charset name contains a fixed string; otherwise the limit is 75 minus
            // the prefix minus 2, which leaves room for the closing "?=". For example, a
            // 12-character prefix allows 61 characters.
            byte[] data = encoding.getBytes(value);
            QuotedPrintableStream stream = StringHelper.contains(StringHelper.toLower(charsetName), ByteStringHelper.decode(new byte[] {
            })) ? new QuotedPrintableStream(-1) : new QuotedPrintableStream(75 - (header.length() + 2));
            stream.write(data, 0, data.length);
            // Only the first getLength() bytes of the output buffer are valid, so just that many
            // are read as ASCII.
            encodedtext = Encodings.getAscii().getString(stream.getOutput().getBuffer(), 0, stream.getOutput().getLength());
            // For the same charset match as above, a fixed string is inserted before the last
            // occurrence of another fixed string.
            if (StringHelper.contains(StringHelper.toLower(charsetName), ByteStringHelper.decode(new byte[] {
            })))
            {
                int index = StringHelper.lastIndexOf(encodedtext, ByteStringHelper.decode(new byte[] {
                }), StringComparison.Ordinal);
                if (index != -1)
                {
                    encodedtext = StringHelper.insert(encodedtext, index, ByteStringHelper.decode(new byte[] {
                    }));
                }
            }
            // The escapes run in this order so that "_" is escaped before spaces become "_";
            // reversing the order would escape the underscores made from spaces.
            encodedtext = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(encodedtext, "_", ByteStringHelper.decode(new byte[] {
            })), "?", ByteStringHelper.decode(new byte[] {
            })), "\t", ByteStringHelper.decode(new byte[] {
            })), ByteStringHelper.decode(new byte[] {
            }), ByteStringHelper.decode(new byte[] {
            })), " ", "_");
        }
        // Each encoded line is split out so that it becomes a separate encoded word.
        String[] lines = StringHelper.split(encodedtext, new char[] { }, (short) 1);
        TextBuffer resultBuilder = new TextBuffer();
        for (String line : lines)
        {
            int currentLength = resultBuilder.getLength();
            // Every line is formatted with the same prefix. The separator argument is empty only
            // for the first word (the buffer is still empty), so the output does not start with a
            // separator.
            resultBuilder.appendFormat(ByteStringHelper.decode(new byte[] {
            }), header, line, currentLength == 0 ? StringHelper.EMPTY : ByteStringHelper.decode(new byte[] {
            }));
        }
        return resultBuilder.toString();
    }

    /**
     * Returns the decoded words whenever decodeEncodedWords changed the text. When it made no
     * change, the bytes are re-read with preferredEncoding, unless that is null. For one fixed
     * encoding name, non-ASCII bytes switch to another fixed encoding. For any other encoding,
     * all-ASCII bytes reuse the UTF-8 string already computed.
     */
    static String decodeBytes(byte[] data, Encodings preferredEncoding)
    {
        // check the encoded-words characters.
        String possibleStringData = Encodings.getUtf8().getString(data);
        String result = HeaderValueCodec.decodeEncodedWords(possibleStringData);
        if (StringHelper.areEqual(possibleStringData, result))
        {
            if (preferredEncoding == null)
            {
                return result;
            }
            if (StringHelper.areEqual(preferredEncoding.getName(), ByteStringHelper.decode(new byte[] {
            })))
            {
                if (isAsciiBytes(data) == false)
                {
                    preferredEncoding = EncodingHelper.getEncodingByName(ByteStringHelper.decode(new byte[] {
                    }));
                }
                return preferredEncoding.getString(data);
            }
            else
            {
                if (isAsciiBytes(data)) // get computed ascii result.
                {
                    return result;
                }
                return preferredEncoding.getString(data);
            }
        }
        return result;
    }

    static String decodeHeaderValue(String headerValue)
    {
        if (StringHelper.isNullOrEmpty(headerValue))
        {
            return StringHelper.EMPTY;
        }
        // Splits a parameter value on apostrophes into charset'text or charset'language'text. For
        // example, "utf-8'en'%41" gives three parts and is URL-decoded with the encoding found for
        // "utf-8". Any other part count keeps the whole value as text and uses UTF-8.
        String[] parts = StringHelper.split(headerValue, new String[] {
                "'"
            }, 0);
        String encodingString = null;
        String languageTag = null;
        String encodedMessage = headerValue;
        Encodings encoding = Encodings.getUtf8();
        if (parts.length == 2)
        {
            encodingString = parts[0];
            encodedMessage = parts[1];
        }
        else if (parts.length == 3)
        {
            encodingString = parts[0];
            languageTag = parts[1];
            encodedMessage = parts[2];
        }

        try
        {
            // If the charset lookup throws a RuntimeException, the text is returned still
            // percent-encoded instead of the error propagating.
            if (encodingString != null)
            {
                encoding = EncodingHelper.getEncodingByName(parts[0]);
            }
        }
        catch (RuntimeException tex)
        {
            return encodedMessage;
        }

        return HttpUtility.urlDecode(encodedMessage, encoding);
    }

    static String decodeEncodedWords(String headerValue)
    {
        if (StringHelper.isNullOrEmpty(headerValue))
        {
            return StringHelper.EMPTY;
        }
        else
        {
            // A fixed sequence is removed from the input before scanning. The same removal is
            // applied to the result and to the input in the final comparison.
            String encodingString = StringHelper.replace(headerValue, ByteStringHelper.decode(new byte[] {
            }), StringHelper.EMPTY);
            // Collects the raw text of words taken by the special branch below; it is decoded once
            // after the loop with the last charset and encoding parsed.
            TextBuffer tempString = new TextBuffer();
            // One-element arrays let the anonymous flush Action reassign these values, because
            // captured Java locals must be effectively final.
            final TextBuffer[] resultString = new TextBuffer[] {
                new TextBuffer()
            };
            final TextBuffer[] tempBuffer = new TextBuffer[] {
                new TextBuffer()
            };
            final String[] previousCharset = new String[] {
                null
            };
            final String[] previousEncoding = new String[] {
                null
            };
            String charset = null;
            String encoding = null;
            int index = 0;
            boolean initial = true;
            // Decodes the pending same-charset run with the previous charset and encoding, appends
            // it, then clears the buffer. It is called before any literal text is appended so
            // output order matches input order.
            final Action flush = new Action()
            {
                public void invoke(Object o)
                {
                    if (tempBuffer[0].getLength() > 0)
                    {
                        resultString[0].append(HeaderValueCodec.encodeWordWith(previousCharset[0], previousEncoding[0], tempBuffer[0].toString()));
                    }
                    tempBuffer[0] = new TextBuffer();
                }
            };

            while (index < encodingString.length())
            {
                if (initial)
                {
                    initial = false;
                    int atoz1 = StringHelper.indexOf(encodingString, "=?", 0);
                    int atoz2 = StringHelper.indexOf(encodingString, "?=", 0);
                    // Runs only on the first pass, when the first "?=" starts one character after
                    // the first "=?" (overlapping as "=?="). For "a=?=b", index becomes 3, "a=?"
                    // is copied with its '?' replaced, the '=' is dropped, and scanning resumes at
                    // 'b'.
                    if (atoz2 == atoz1 + 1)
                    {
                        index = atoz2 + 1;
                        resultString[0].append(StringHelper.replace(StringHelper.substring(encodingString, 0, index++), "?", ByteStringHelper.decode(new byte[] {
                        })));
                        continue;
                    }
                }
                int beginBoundary = StringHelper.indexOf(encodingString, "=?", index);
                // With no further "=?", the pending run is flushed and the remainder is copied
                // literally.
                if (beginBoundary == -1)
                {
                    flush.invoke(null);
                    resultString[0].append(StringHelper.substring(encodingString, index));
                    break;
                }
                else if (beginBoundary > 0)
                {
                    // Text between words is kept only if it is not whitespace. Whitespace between
                    // adjacent encoded words is dropped so they can be joined; an empty gap also
                    // counts as blank.
                    String text = StringHelper.substring(encodingString, index, beginBoundary - index);
                    if (!isBlankText(text))
                    {
                        flush.invoke(null);
                        resultString[0].append(text);
                    }
                }
                int beginIndex = beginBoundary;
                int endCharset = StringHelper.indexOf(encodingString, '?', beginBoundary + 2);
                // Each malformed word (no '?' after the charset, empty charset, no '?' after the
                // marker, an unaccepted marker, no terminator) flushes the pending run, copies
                // everything from its "=?" literally, and ends the scan.
                if (endCharset == -1)
                {
                    flush.invoke(null);
                    resultString[0].append(StringHelper.substring(encodingString, beginIndex));
                    break;
                }
                charset = StringHelper.substring(encodingString, beginBoundary + 2, endCharset - (beginBoundary + 2));
                if (StringHelper.isNullOrEmpty(charset))
                {
                    flush.invoke(null);
                    resultString[0].append(StringHelper.substring(encodingString, beginIndex));
                    break;
                }
                int endEncoding = StringHelper.indexOf(encodingString, '?', endCharset + 1);
                if (endEncoding == -1)
                {
                    flush.invoke(null);
                    resultString[0].append(StringHelper.substring(encodingString, beginIndex));
                    break;
                }
                encoding = StringHelper.substring(encodingString, endCharset + 1, endEncoding - (endCharset + 1));
                // The marker must be non-empty and match one of the two accepted markers, ignoring
                // case; anything else is treated as malformed.
                if (StringHelper.isNullOrEmpty(encoding) || "".equals(StringHelper.toLower(encoding)) == false && "".equals(StringHelper.toLower(encoding)) == false)
                {
                    flush.invoke(null);
                    resultString[0].append(StringHelper.substring(encodingString, beginIndex));
                    break;
                }
                // encoded text.
                int endText = StringHelper.indexOf(encodingString, "?=", endEncoding + 1);
                // If a later "=?" begins before the found "?=", a '?' lying between the text start
                // and that "=?" is taken as the end instead. This keeps one word from swallowing
                // the next.
                int altEnd = StringHelper.indexOf(encodingString, "=?", endEncoding + 1);
                if (altEnd > 0 && endText > altEnd)
                {
                    int liner = StringHelper.indexOfInRange(encodingString, "?", endEncoding + 1, altEnd - (endEncoding + 1));
                    if (liner > 0)
                    {
                        endText = liner; // adjust.
                    }
                }
                if (endText == -1)
                {
                    // unterminated text.
                    flush.invoke(null);
                    resultString[0].append(StringHelper.substring(encodingString, beginIndex));
                    break;
                }
                String encodedText = StringHelper.substring(encodingString, endEncoding + 1, endText - (endEncoding + 1));
                // A change of charset or marker from the previous word flushes the pending run, so
                // bytes from different charsets are never decoded together. Execution then
                // continues into the switch.
                if (previousCharset[0] != null && previousEncoding[0] != null && (StringHelper.areEqual(previousCharset[0], charset) == false || StringHelper.areEqual(previousEncoding[0], encoding) == false))
                {
                    // if the current charset/encoding is different than previous ones, then this become a non-joinable block.
                    flush.invoke(null);
                }
                else if (!StringHelper.isNullOrEmpty(encoding) && "".equals(StringHelper.toLower(encoding)) && (!StringHelper.endsWith(encodedText, "=") || endText == encodingString.length() - 2) && !StringHelper.isNullOrEmpty(charset) && ByteStringHelper.decode(new byte[] {
                        }).equals(StringHelper.toLower(charset)))
                {
                    // Words in this branch bypass the switch. Their raw text is gathered in
                    // tempString and decoded together after the loop, and index skips the
                    // two-character "?=".
                    tempString.append(encodedText);
                    previousCharset[0] = charset;
                    previousEncoding[0] = encoding;
                    index = endText + 2; // ?= length.
                    continue;
                }
                // lookupTable classifies the lowercase charset. Index 0 charsets accumulate in
                // tempBuffer so consecutive words decode as one byte run; any other charset is
                // decoded and appended at once.
                switch (lookupTable.getIndex(StringHelper.toLower(charset)))
                {
                    case 0:
                    {
                        if (StringHelper.areEqual(previousCharset[0], charset) && StringHelper.areEqual(previousEncoding[0], encoding))
                        {
                            if (tempBuffer[0].getLength() != 0 && tempBuffer[0].charAt(tempBuffer[0].getLength() - 1) == '=')
                            {
                                // a pending block that ends with '=' is flushed first.
                                flush.invoke(null);
                            }
                        }
                        tempBuffer[0].append(encodedText);
                        break;
                    }
                    default:
                    {
                        resultString[0].append(encodeWordWith(charset, encoding, encodedText));
                        break;
                    }
                }
                // The recorded charset and marker are what the next word is compared against;
                // index skips the "?=".
                previousCharset[0] = charset;
                previousEncoding[0] = encoding;
                index = endText + 2; // ?= length.
            }

            // Flushes whatever run is still pending once the scan ends.
            flush.invoke(null);

            // Words gathered in tempString are decoded with the charset and marker of the last
            // word parsed and placed after all other output.
            String finalResult = tempString.getLength() > 0 ? StringHelper.concat(new String[] {
                StringHelper.replace(resultString[0].toString(), ByteStringHelper.decode(new byte[] {
                }), StringHelper.EMPTY),
                encodeWordWith(charset, encoding, tempString.toString())
            }) : StringHelper.replace(resultString[0].toString(), ByteStringHelper.decode(new byte[] {
            }), StringHelper.EMPTY);
            // Returns the original input when decoding changed nothing beyond the stripped
            // sequence; decodeBytes relies on this equality to detect that no encoded words were
            // present.
            return StringHelper.areEqual(StringHelper.replace(headerValue, ByteStringHelper.decode(new byte[] {
            }), StringHelper.EMPTY), finalResult) ? headerValue : finalResult;
        }
    }

    static Encodings parseCharset(String encodedWord)
    {
        if (StringHelper.isNullOrEmpty(encodedWord))
        {
            return null;
        }
        // "=?utf-8?B?abc?=" splits on '?' into "=", "utf-8", "B", "abc", "=". A valid word needs
        // at least five parts, with a first part of exactly "=" and a fifth part starting with
        // "=".
        String temp = StringHelper.trim(encodedWord);
        String[] parts = StringHelper.split(temp, '?');
        if (parts.length < 5 || "=".equals(parts[0]) == false || StringHelper.startsWith(parts[4], "=") == false)
        {
            return null;
        }
        String charset = parts[1];
        if (StringHelper.isNullOrEmpty(charset))
        {
            return null;
        }

        final Encodings[] encoding = new Encodings[] {
            null
        };
        // An exact name lookup is tried first; if it fails, findCharset's substring scan is used.
        boolean result = CodePageInfo.tryGetEncodingByName(charset, encoding);
        if (result)
        {
            return encoding[0];
        }
        return findCharset(charset);
    }

    static Encodings findCharset(String charset)
    {
        // Returns the first encoding whose lowercase name occurs inside the lowercase input, so a
        // listed name "abc" matches "xabcx". When several names match, the order of
        // getAllEncodings decides. With no match, DefaultEncodings.defaultEncoding is returned.
        EncodingInfo[] charsets = EncodingHelper.getAllEncodings();
        charset = StringHelper.trim(charset);
        for (EncodingInfo aCharset : charsets)
        {
            if (StringHelper.contains(StringHelper.toLower(charset), StringHelper.toLower(aCharset.getName()))) // ignore case.
            {
                return aCharset.getEncoding();
            }
        }
        return DefaultEncodings.defaultEncoding;
    }

    static boolean containsEncodedWord(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            return false;
        }
        // The regex, built with option value 66, runs under TimeoutRunner; a timed-out match
        // counts as false rather than throwing.
        TaskResult result = TimeoutRunner.runWithTimeout(new Regex(ByteStringHelper.decode(new byte[] {
        }), 66), new ExecutionOptions(value));
        return !result.isTimedOut() && result.getResult().getCount() > 0;
    }

    static boolean isEncodedWord(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            return false;
        }
        TaskResult result = TimeoutRunner.runWithTimeout(new Regex(ByteStringHelper.decode(new byte[] {
        }), 66), new ExecutionOptions(value));
        // Same shape as containsEncodedWord: a timeout or zero matches gives false.
        return !result.isTimedOut() && result.getResult().getCount() > 0;
    }

    // Methods
    private static String encodeWordWith(String charset, String encoding, String text)
    {
        // Decodes one word payload to text using the given charset and marker. An empty charset or
        // marker is rejected with ArgumentException.
        if (StringHelper.isNullOrEmpty(charset))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[]
            {
            }));
        }
        if (StringHelper.isNullOrEmpty(encoding))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[]
            {
            }));
        }

        // isQuoted selects Base64Stream2 decoding below; otherwise QuotedPrintableStream is used.
        boolean isQuoted = StringHelper.areEqual(encoding, "", StringComparison.OrdinalIgnoreCase);

        // A payload containing characters above 0x7F is not encoded text and is returned as is; CR
        // and LF are allowed here.
        if (!isAsciiText(text, true))
        {
            return text;
        }

        if (isQuoted)
        {
            text = StringHelper.replace(StringHelper.replace(text, "\t", ""), ".", "");
            // leave text that holds special characters as is
            if (containsTspecials(text))
            {
                return text;
            }
        }
        else
        {
            // In the quoted-printable branch, underscores are replaced with a fixed sequence
            // before decoding.
            text = StringHelper.replace(text, "_", ByteStringHelper.decode(new byte[]
            {
            }));
        }

        final Encodings[] resolved = new Encodings[]
        {
            null
        };

        boolean notFound = !CodePageInfo.tryGetEncodingByName(charset, resolved);

        if (notFound)
        {
            resolved[0] = findCharset(charset);
        }

        // The payload is taken as ASCII bytes and decoded by the chosen stream. len is the decoded
        // count, and only the first len bytes are kept.
        byte[] bytes = Encodings.getAscii().getBytes(text);
        int len = 0;

        if (isQuoted)
        {
            Base64Stream2 stream = new Base64Stream2();

            len = stream.decode(bytes, 0, bytes.length);
        }
        else
        {
            QuotedPrintableStream base64 = new QuotedPrintableStream();
            len = base64.decode(bytes, 0, bytes.length);
        }
        byte[] newBytes = new byte[len];
        Array.copy(Array.boxing(bytes), Array.boxing(newBytes), len);

        // For the code page 50220 encoding, the concrete encoding is detected from the decoded
        // bytes before the string is built.
        if (resolved[0].getCodePage() == 50220)
        {
            resolved[0] = EncodingHelper.detectEncoding(resolved[0], new MemoryStream(newBytes));
        }

        return resolved[0].getString(newBytes);
    }

    private static boolean containsTspecials(String text)
    {
        // True when the text contains a double quote, an asterisk or a semicolon.
        return StringHelper.contains(text, "\"") || StringHelper.contains(text, "*") || StringHelper.contains(text, ";");
    }

    static boolean isAsciiBytes(byte[] data)
    {
        byte[] clone = data;
        for (byte value : clone)
        {
            // Java bytes are signed, so 0x80 to 0xFF read as negative; masking with 0xFF makes
            // them compare above 0x7F. An empty array returns true.
            if ((0xFF & value) > 0x7F)
            {
                return false;
            }
        }
        return true;
    }

    static boolean isAsciiText(String text, boolean ignoreCRLF)
    {
        // Null throws. Any character above 0x7F returns false.
        if (text == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {
            }));
        }
        for (int index = 0; index < text.length(); index++)
        {
            if ((int) text.charAt(index) > 0x7F)
                // out of scope 
            {
                return false;
            }
            else if ((int) text.charAt(index) == '\r' && index + 2 < text.length() && text.charAt(index + 1) == '\n' && text.charAt(index + 2) == ' ' && (index == 0 || text.charAt(index - 1) == '=') && (index + 3 == text.length() || text.charAt(index + 3) == '='))
            {
                // folding accepted
                index += 3;
            }
            else if (ignoreCRLF == false && ((int) text.charAt(index) == '\r' || (int) text.charAt(index) == '\n'))
            {
                return false;
            }
        }
        return true;
    }

    static boolean isLatin1Text(String text, boolean ignoreCRLF)
    {
        // Accepts characters up to 0xFF. CR or LF return false unless ignoreCRLF is true. Null
        // throws, and an empty string returns true.
        if (text == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {
            }));
        }
        for (int index = 0; index < text.length(); index++)
        {
            char ch = text.charAt(index);
            if ((int) ch > 0xFF)
                // out of scope 
            {
                return false;
            }
            else if (ignoreCRLF == false)
            {
                if ((int) ch == '\r' || (int) ch == '\n')
                {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isBlankText(String blankText)
    {
        // Blank text (LWSP) is used between encoded words; it is ignored when unfolding.
        if (blankText == null)
        {
            // Null is not blank, but an empty string is, because the loop never runs.
            return false;
        }
        for (int index = 0; index < blankText.length(); index++)
        {
            if (CharUtil.isWhitespace(blankText.charAt(index)) == false)
            {
                return false;
            }
        }
        return true;
    }

    final String getBodyText()
    {
        // Returns body text only when this object is a MimePart whose content is a MemoryStream;
        // otherwise it returns "". The bytes are read as ASCII.
        MimePart part = TypeConverter.safeCast(this, MimePart.class);
        if (part == null)
        {
            return "";
        }
        MemoryStream contentStream = TypeConverter.safeCast(part.getContent(), MemoryStream.class);
        if (contentStream == null)
        {
            return "";
        }
        return Encodings.getAscii().getString(contentStream.toArray());
    }

    void convertWithProgress(MailRequest request, boolean saveOnCloning, boolean validateAddress, ProgressEventHandlerInfo info, ConversionProgressEventHandler progressHandler)
    {
        throw new NotImplementedException();
    }

    /**
     * Built from a fixed string. decodeEncodedWords looks up lowercase charset names in it, and
     * index 0 marks charsets whose consecutive words are joined before decoding.
     */
    private static final FieldMap lookupTable = new FieldMap(ByteStringHelper.decode(new byte[] { }));
}
