/*
 * Keeps a header text value together with its raw byte form. Setting the text or the charset
 * encodes the text as a MIME encoded-word in the current charset and stores the result as
 * default-charset bytes. The constructors go the other way and decode given bytes into text.
 * toString returns the text only when the charset turns the stored bytes back into exactly that
 * text; otherwise it decodes the bytes with the default charset.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;

class EncodedString
{
    /**
     * Raw form of the value: null after setText with null or empty text, and after decode it is
     * the very array that was passed in, not a copy.
     */
    private byte[] bytes;
    /** 
     Backing field for the Text property. The text associated with this instance.
    */
    private String text;
    /** 
     Backing field for the Charset property. The character encoding for this instance.
    */
    private TextEncoding charset;

    /** 
     The text associated with this instance.
    */
    public final String getText()
    {
        return this.text;
    }

    public final void setText(String value)
    {
        text = value;

        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(text))
        {
            bytes = null;
        }
        else
        {
            // The result depends on this.charset, which is why setCharset repeats this step
            // whenever the charset changes.
            bytes = DefaultCharset.getEncoding().getBytes(MimeHeaders.encodeWord(text, this.charset,
                    MimeHeaders.isSpecialEncoding(this.charset)));
        }
    }

    public EncodedString()
    {

    }

    EncodedString(String value)
    {
        decode(DefaultCharset.getEncoding().getBytes(value));
    }

    EncodedString(byte[] rawText, TextEncoding encoding)
    {
        // The charset must be set before decode, because decode reads it to choose how to decode
        // 8-bit bytes.
        this.charset = encoding;
        decode(rawText);
    }

    private void decode(byte[] rawText)
    {
        this.bytes = rawText;

        if (rawText == null || rawText.length == 0)
        {
            text = "";
            return;
        }

        TextEncoding ce = charset != null ? charset : DefaultCharset.getEncoding();
        String decodedText = MimeHeaders.decodeWord(TextEncoding.getUtf8().getString(rawText));
        // If encoded-word decoding leaves the UTF-8 reading unchanged, the bytes are treated as
        // plain text. Seven-bit input keeps that UTF-8 reading, and only input with high-bit bytes
        // is re-decoded with the charset, except iso-2022-jp, which is always re-decoded.
        if (decodedText.equals(TextEncoding.getUtf8().getString(rawText)) && ce != null)
        {
            if (ce.getWebName().equals("iso-2022-jp"))
            {
                // iso-2022-jp uses only seven-bit bytes, so input with high-bit bytes is read as
                // shift_jis instead.
                if (!MimeHeaders.isSevenBitBytes(rawText))
                {
                    ce = TextEncoding.forName("shift_jis");
                }

                decodedText = ce.getString(rawText);
            }
            else if (!MimeHeaders.isSevenBitBytes(rawText))
            {
                decodedText = ce.getString(rawText);
            }
        }

        text = decodedText;
    }

    public final TextEncoding getCharset()
    {
        return charset;
    }

    public final void setCharset(TextEncoding value)
    {
        // Re-encode the stored bytes with the new encoding.
        if (charset == value)
        {
            return;
        }
        charset = value;
        // With null or empty text the previous bytes are left in place.
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(text))
        {
            bytes = DefaultCharset.getEncoding().getBytes(MimeHeaders.encodeWord(text, this.charset,
                    MimeHeaders.isSpecialEncoding(this.charset)));
        }
    }

    public String toString()
    {
        if ((charset != null) && (charset.getString(bytes).equals(text)))
        {
            return text;
        }
        return DefaultCharset.getEncoding().getString(bytes);
    }

    final EncodedString copy()
    {
        EncodedString encodedString = new EncodedString();
        encodedString.text = text;
        encodedString.charset = charset;

        if (bytes == null)
        {
            return encodedString;
        }

        // The byte array is copied so the copy and this instance never share it.
        encodedString.bytes = new byte[bytes.length];
        com.aspose.ms.System.ArrayHelper.copy(bytes, 0, encodedString.bytes, 0, encodedString.bytes.length);

        return encodedString;
    }
}
