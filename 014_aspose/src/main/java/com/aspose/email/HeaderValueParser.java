/*
 * Turns mail header values into typed objects and back. parseHeaderValue takes a string, while
 * parseHeaderObject takes a header name with raw bytes and decodes them with the default or the
 * forced encoding before parsing. Both look up the lowercased header name in the shared
 * headerSettings table and switch on its position to build content types, addresses, priorities,
 * sensitivities, dates or message values. Unknown names yield the plain string. toHeaderString
 * renders address objects back to text, and unfoldHeader removes CRLF pairs from raw bytes for one
 * header kind.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.ByteArrayOutputStream;

class HeaderValueParser
{
    /**
     * One table serves two lookups: header names (positions 0–16 and 27) and value keywords for
     * priority and sensitivity (positions 17–26). Its order must stay in step with every case
     * label below. For example, "cc" sits at 6, "1" at 19 and "5" at 20.
     */
    private static final DayNameTable headerSettings = 
        new DayNameTable(
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		"",
        		"cc",
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		"1",
        		"5",
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {}),
        		StringDecoder.decodeString(new byte[] {})
        );

    static String toHeaderString(Object headerValue)
    {
        if (headerValue == null) return null;

        // The collection check comes before the single-address check so that each type gets its
        // own rendering: display form for a collection, encoded form for one address.
        final MailAddressCollection mac = TypeHelper.<MailAddressCollection>as(headerValue, MailAddressCollection.class);
        if (mac != null) return mac.toDisplayString();

        final MailAddress ma = TypeHelper.<MailAddress>as(headerValue, MailAddress.class);
        if (ma != null) return ma.toEncodedString();

        // Any other value, including strings, is rendered with toString.
        final String s = headerValue.toString();

        return s;
    }

    /**
	 * Parsing header value given as a string
	 *  @param name of the header
	 *  @param value - the header value
	 */
    static Object parseHeaderValue(String name, String value)
    {
        if (StringHelper.isNullOrEmpty(name))
        {
        	throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        // An empty value gives null here, whereas parseHeaderObject returns an empty string for
        // empty data.
        if (StringHelper.isNullOrEmpty(value))
        {
            return null;
        }

        switch (headerSettings.indexOf(StringHelper.toLower(name)))
        {
            case 0:
                {
                    return new ContentType(value);
                }

            case 1:
                {
                    return new ContentDisposition(value);
                }

            case 2:
            case 3:
                {
                    MailAddress ma = null;
                    int ci = 0;
                    // The parser reports a position through this one-element array; the result is
                    // copied into ci but not read afterwards.
                    int[] cc = new int[] { ci };
                    ma = MailAddressParser.parse(value, cc, false);
                    ci = cc[0];

                    // fall back to a simple pattern match for the address
                    if (StringHelper.isNullOrEmpty(ma.getAddress()))
                    {
                        PatternMatch m = PatternMatcher.match(value, 
                            StringDecoder.decodeString(new byte[] {}));
                        if (m.isSuccess())
                        {
                            // The matched text is cut out of the value, and the remainder with '<'
                            // and '>' trimmed from both ends becomes the display name.
                            String displayName = StringHelper.replace(value, m.getValue(), StringHelper.EMPTY);
                            displayName = StringHelper.trimChars(displayName, '>', '<');
                            ma = new MailAddress(m.getValue(), displayName);
                        }
                    }

                    return ma;
                }

            case 5:
            case 6:
            case 7:
            case 8:
                {
                    MailAddressCollection addrList = new MailAddressCollection();
                    addrList.addParsed(value, false);
                    return addrList;
                }

            case 9:
                {
                    return new EncodedString(value);
                }

            case 10:
                {
                    // The value is looked up in the same table as header names; anything outside
                    // positions 17 and 18, including unknown words, gives Normal.
                    switch (headerSettings.indexOf(StringHelper.toLower(value)))
                    {
                        case 17:
                            return MailPriority.High;
                        case 18:
                            return MailPriority.Low;
                    }

                    return MailPriority.Normal;
                }

            case 11:
                {
                    switch (headerSettings.indexOf(StringHelper.toLower(value)))
                    {
                        // Traced with the literals in the table: the value "1" (position 19) gives
                        // High, "5" (position 20) gives Low, and every other value gives Normal.
                        case 19:
                            return MailPriority.High;
                        case 20:
                            return MailPriority.Low;
                    }

                    return MailPriority.Normal;
                }

            case 12:
                {
                    switch (headerSettings.indexOf(StringHelper.toLower(value)))
                    {
                        case 21:
                            return MailPriority.High;
                        case 22:
                            return MailPriority.Low;
                    }

                    return MailPriority.Normal;
                }

            case 13:
                {
                    switch (headerSettings.indexOf(StringHelper.toLower(value)))
                    {
                        case 23:
                            return MailSensitivity.CompanyConfidential;

                        case 24:
                            return MailSensitivity.Private;

                        case 25:
                            return MailSensitivity.Normal;

                        case 26:
                            return MailSensitivity.Personal;
                    }

                    // A value matching none of the four sensitivity keywords gives None, not
                    // Normal.
                    return MailSensitivity.None;
                }

            case 14:
            case 15:
                {
                    return new DateTimeValue(value);
                }

            case 16:
                {
                    return new MessageValue(value);
                }
        }

        // default
        return value;
    }
    
    /**
	 * Parsing header object
	 *  @param nvp - header name and array of bytes of the header value
	 *  @param forceEncoding - forced encoding if exists
	 */
    static Object parseHeaderObject(NamedData nvp, Encoding forceEncoding)
    {
        if (nvp == null)
        {	
        	throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(nvp.getName()))
        {	
        	throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        // Null or empty data gives an empty string rather than null.
        if (nvp.getData() == null || nvp.getData().length < 1)
        {
            return StringHelper.EMPTY;
        }

        String value;

        // All-ASCII bytes always use the default encoding, even when an encoding is forced.
        if (HeaderEncodingUtil.isAscii(nvp.getData()) || forceEncoding == null)
        {
            value = EncodingDefaults.defaultEncoding.decode(nvp.getData());
        }
        else
        {
            value = forceEncoding.decode(nvp.getData());
        }

        // substitute the forced encoding's name and store the re-encoded data
        if (StringHelper.contains(value, StringDecoder.decodeString(new byte[] {})) &&
            forceEncoding != null)
        {
            value = StringHelper.replace(
                value,
                StringDecoder.decodeString(new byte[] {}),
                StringHelper.format(
                      StringDecoder.decodeString(new byte[] {}),
                      new Object[] { TextEncodingUtils.getDisplayName(forceEncoding) }));

            // The rewritten text is stored back into the caller's NamedData, so later steps that
            // read nvp.getData(), and the caller itself, see the new bytes.
            nvp.setData(HeaderEncodingUtil.isAscii(nvp.getData()) ?
                EncodingDefaults.defaultEncoding.encode(value) :
                forceEncoding.encode(value));
        }

        // CR and LF are removed without inserting anything, so "a\r\n b" becomes "a b" because the
        // continuation line keeps its leading space.
        value = StringHelper.replace(value, "\r", StringHelper.EMPTY);
        value = StringHelper.replace(value, "\n", StringHelper.EMPTY);
        value = StringHelper.trim(value);

        if (StringHelper.isNullOrEmpty(value)) return StringHelper.EMPTY;

        switch(headerSettings.indexOf(StringHelper.toLower(nvp.getName())))
        {
            case 0:
                {
                    return new ContentType(value);
                }

            case 1:
                {
                    return new ContentDisposition(value);
                }

            case 2:
            case 3:
                {
                    int ci = 0;
                    // Unlike parseHeaderValue, there is no pattern fallback here; the parser's
                    // result is returned as is.
                    return MailAddressParser.parse(value, new int[] { 0 }, false);
                }

            case 5:
            case 6:
            case 7:
            case 8:
            // Position 27 appears only in this method, so parseHeaderValue returns that header as
            // a plain string.
            case 27:
                {
                    MailAddressCollection addrList = new MailAddressCollection();
                    addrList.addParsed(value, false);
                    return addrList;
                }

            case 9:
                {
                    // This case works from the stored bytes, not the CR/LF-stripped string, so it
                    // removes line breaks at byte level itself.
                    byte[] data = unfoldHeader(nvp.getData());
            		
                    // 1. Try to determine encoding.
                    
            		Encoding enc = HeaderEncodingUtil.findEncoding(EncodingDefaults.defaultEncoding.decode(data));
            		
            		// An encoding named inside the header text takes precedence, and the forced
            		// encoding is used only when none is found.
            		if (enc == null) enc = forceEncoding;
                    
                    // Rewrite encoded words and keep the result as ASCII bytes.
                    if (!HeaderEncodingUtil.isAscii(data) && enc != null)
                    {	
                        value = enc.decode(data);
                        // "=?" opens an RFC 2047 encoded word. Such words are repaired, re-encoded
                        // with enc into an ASCII form, and written back into nvp, replacing the
                        // raw data.
                        if (StringHelper.contains(value, "=?"))
                        {
                            value = HeaderEncodingUtil.repairEncodedWords(value);

                            data = Encoding.getASCII().encode(
                            			HeaderEncodingUtil.encode(value, enc, true));

                            nvp.setData(data);
                        }
                    }

                    // 3. Decode with the chosen encoding
                    EncodedString enString = new EncodedString(data, enc);
                    
					// Test if it decodes...if not, try again with UTF8.
					try
					{
						// getText is called only to see whether the bytes decode; the string
						// itself is discarded.
						String s = enString.getText(); 
						
					}
					catch (Exception ex)
					{
						// Invalid text.
	                    enString.setText(Encoding.getUTF8().decode(enString.getBytes()));
	                }

                    // 4. Re-decode the raw bytes with the chosen encoding (not for ASCII)
                    if (enc != null
                        && !ArrayComparer.areEqual(enc, Encoding.getASCII())
                        && StringHelper.equals(enString.getText(), enc.decode(enString.getBytes()), (short)4))
                    {
                        // For encodings other than ASCII, when the comparison in mode 4 finds the
                        // current text equal to enc's decoding of the bytes, that decoding
                        // replaces the text.
                        enString.setText(enc.decode(enString.getBytes()));
                    }

                    return enString;
                }

            case 10:
                {
                    switch (headerSettings.indexOf(StringHelper.toLower(value)))
                    {
                        case 17:
                            return MailPriority.High;
                        case 18:
                            return MailPriority.Low;
                    }

                    return MailPriority.Normal;
                }

            case 11:
                {
                    // Here the value is returned as a string, unlike parseHeaderValue, which maps
                    // it to a priority.
                    return value;
                }

            case 12:
                {
                    switch (headerSettings.indexOf(StringHelper.toLower(value)))
                    {
                        case 21:
                            return MailPriority.High;
                        case 22:
                            return MailPriority.Low;
                    }

                    return MailPriority.Normal;
                }

            case 13:
                {
                    switch (headerSettings.indexOf(StringHelper.toLower(value)))
                    {
                        case 23:
                            return MailSensitivity.CompanyConfidential;

                        case 24:
                            return MailSensitivity.Private;

                        case 25:
                            return MailSensitivity.Normal;

                        case 26:
                            return MailSensitivity.Personal;
                    }

                    return MailSensitivity.None;
                }

            case 14:
            case 15:
                {
                    return new DateTimeValue(value);
                }

            case 16:
                {
                    return new MessageValue(value);
                }
        }

        // default
        return value;
    }

    /**
     * A small state machine that drops each CRLF pair; a null header gives an empty array.
     */
    private static byte[] unfoldHeader(byte[] header)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        
        int status = 0; 
        
        if (header == null) header = new byte[0];

        for (byte b : header)
        {
            switch (status)
            {
                // States: 0 copies bytes until a CR, 1 expects an LF, and 2 copies the first byte
                // after a CRLF.
                case 0:  // wait CR
                    if ((b & 0xFF) == 13)
                    {
                        status++;
                        continue;
                    }
                    break;
                case 1:  // wait LF
                    if ((b & 0xFF) == 10)
                    {
                        status++;
                        continue;
                    }
                    // a CR not followed by LF drops both bytes
                    status = 0;
                    continue;
                // That first byte is written even when it is CR, so "\r\n\r\n" comes out as
                // "\r\n": the second CR is copied in state 2 and the final LF in state 0.
                case 2:  // after CRLF the next byte (folding whitespace included) is written
                    break;
            }

            status = 0;

            output.write(b);

        }

        return output.toByteArray();
    }
}
