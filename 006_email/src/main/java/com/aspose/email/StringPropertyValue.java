package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;

/**
* <p>A property whose data is built from text or raw bytes.</p>
*/
class StringPropertyValue extends MapiProperty
{
    private byte[] rawBytes;
    private boolean compressed = true;
    private String text;

    /**
    * <p>A default private constructor.</p>
    */
    private StringPropertyValue()
    {
        super(0x10090102L);
    }

    /**
    * <p>Creates a property from text.</p>
    */
    public StringPropertyValue(final String text)
    {
        this();
        this.text = text;
        signedFlag = 6L;
    }

    /**
    * <p>Creates a property from raw bytes.</p>
    */
    public StringPropertyValue(final byte[] bytes, final boolean compressed)
    {
        this();
        rawBytes = bytes;
        this.compressed = compressed;
    }

    /**
    * <p>Creates a property from raw bytes.</p>
    */
    public StringPropertyValue(final byte[] bytes)
    {
        this(bytes, false);
    }

    /**
    * <p>Creates a property from raw bytes and ready data.</p>
    */
    public StringPropertyValue(final byte[] originalBytes, final byte[] compressedBytes)
    {
        this(originalBytes, false);
        data = compressedBytes;
    }

    /**
    * <p>Gets string raw bytes.</p>
    */
    public final byte[] getRawBytes()
    {
        return rawBytes;
    }

    /**
    * <p>Gets current property data.</p>
    */
    @Override
    public byte[] getData()
    {
        if (data != null)
        {
            return data;
        }
        if (text != null)
        {
            final String text = MimeTextCodec.encodeFolded(this.text);
            EncodingHelper encoding;
            try
            {
                final TextBuffer buffer = new TextBuffer();
                buffer.append(text);
                encoding = EncodingUtils.getEncodingById(buffer.getLength());
                buffer.clear();
            }
            catch (RuntimeException re)
            {
                encoding = EncodingHelper.getDefaultEncoding();
            }
            rawBytes = encoding.encode(text);
        }
        if (rawBytes == null)
        {
            return null;
        }
        data = (compressed) ? new Compressor().compress(rawBytes) : Compressor.decompress(rawBytes);
        return data;
    }

    /**
    * <p>Makes field by field copy of given instance.</p>
    */
    @Override
    MapiProperty copy()
    {
        final StringPropertyValue result;
        (result = new StringPropertyValue()).signedFlag = signedFlag;
        result.text = text;
        result.rawBytes = rawBytes;
        result.data = data;
        result.compressed = compressed;
        return result;
    }
}
