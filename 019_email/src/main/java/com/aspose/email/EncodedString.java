/*
 * Keeps a header value as raw bytes and as decoded text, along with the encoding that links the
 * two. Setting the bytes decodes the text again. Setting the text or the encoding encodes it again
 * as a header value and stores that result's bytes in the default charset. getText decodes with
 * the default charset when no text is cached. applyEncoding reads the same bytes under another
 * encoding, and duplicate gives a copy with its own byte array.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;

class EncodedString
{
    private byte[] data;
    private String text;
    private TextEncoding encoding;

    /// <summary>
    /// Initializes a new instance of the EncodedString class.
    /// </summary>
    public EncodedString()
    {

    }

    EncodedString(String source)
    {
        // The encoding is still null here, so setData leaves the text empty and getText decodes
        // these bytes with the default charset when asked.
        this.setData(MimeParser.defaultCharset.getBytes(source));
    }

    EncodedString(final byte[] value, final TextEncoding encoding)
    {
        // The encoding is set before setData because setData reads it to decode the text; swapping
        // the two lines would leave the text empty.
        this.encoding = encoding;
        this.setData(value);
    }

    /// <summary>
    /// Gets or sets the bytes of the value.
    /// </summary>
    public final byte[] getData()
    {
        return this.data;
    }

    public final void setData(byte[] value)
    {
        this.data = value;

        if (value == null || value.length == 0 || this.encoding == null)
        {
            this.text = StringHelper.EMPTY;
        }
        else
        {
            this.text = MimeHeaderCodec.toStringWithCharset(value, this.encoding);
        }
    }

    public final String getText()
    {
        // Empty text with non-empty bytes means nothing has been decoded yet. The result is
        // returned but not cached, so every call decodes again.
        if (StringHelper.isNullOrEmpty(this.text) && this.data != null && this.data.length > 0)
        {
            TextEncoding encodingToUse = this.encoding;
            if (encodingToUse == null)
            {
                encodingToUse = MimeParser.defaultCharset;
            }
            return MimeHeaderCodec.toStringWithCharset(this.data, encodingToUse);
        }
        else
        {
            return this.text;
        }
    }

    /// <summary>
    /// Gets or sets the string representation of the current instance using the current encoding.
    /// </summary>
    public final void setText(String value)
    {
        this.text = value;

        // automatically update Data
        if (StringHelper.isNullOrEmpty(value))
        {
            this.data = null;
        }
        else
        {
            // The data ends up holding the encoded header form, not the value's raw bytes in the
            // chosen encoding.
            final String encodedText = MimeHeaderCodec.encodeHeaderValue(value, this.getEncoding(), MimeHeaderCodec.isMultiByteEncoding(this.getEncoding()));
            this.data = MimeParser.defaultCharset.getBytes(encodedText);
        }

    }

    /// <summary>
    /// Gets or sets the current encoding of the instance.
    /// </summary>
    public final TextEncoding getEncoding()
    {
        return this.encoding;
    }

    public final void setEncoding(TextEncoding value)
    {
        // The check is by reference, so passing the same encoding instance skips encoding again.
        if (this.encoding == value)
        {
            return;
        }

        this.encoding = value;

        // automatically update Data
        if (!StringHelper.isNullOrEmpty(this.text))
        {
            final String encodedText = MimeHeaderCodec.encodeHeaderValue(this.text, this.getEncoding(), MimeHeaderCodec.isMultiByteEncoding(this.getEncoding()));
            this.data = MimeParser.defaultCharset.getBytes(encodedText);
        }
    }

    final void applyEncoding(TextEncoding textEncoding)
    {
        // The text is cleared so that setData rebuilds it from the unchanged bytes; setEncoding
        // instead rewrites the bytes from the text.
        this.text = null;
        this.encoding = textEncoding;
        this.setData(this.data);
    }

    /**
     * Returns a String that represents the current EncodedString.
     */
    public String toString()
    {
        if (this.data == null || this.text == null)
        {
            return StringHelper.EMPTY;
        }
        // If the bytes decoded with the current encoding still equal the text, the encoded header
        // form of the text is returned. Otherwise the result is the bytes decoded with the default
        // charset.
        String originalString = (this.encoding != null) ? this.encoding.getString(this.data) : null;
        String result = (this.encoding != null && StringHelper.areEqual(originalString, this.text)) ? MimeHeaderCodec.encodeHeaderValue(this.text, this.getEncoding(), MimeHeaderCodec.isMultiByteEncoding(this.getEncoding())) : MimeParser.defaultCharset.getString(this.data);

        return result;
    }

    final EncodedString duplicate()
    {
        EncodedString copy = new EncodedString();
        copy.text = this.text;
        copy.encoding = this.encoding;

        // Text and encoding are shared by reference; only the byte array is copied, and null bytes
        // stay null.
        if (this.data == null)
        {
            return copy;
        }

        copy.data = new byte[this.data.length];
        ArrayCopier.copy(Array.boxing(this.data), 0, Array.boxing(copy.data), 0, copy.data.length);

        return copy;
    }
}
