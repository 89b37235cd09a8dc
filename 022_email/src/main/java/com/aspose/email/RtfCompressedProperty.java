/*
 * MAPI property whose data is produced lazily from either text or raw bytes. getData returns
 * cached data if present. Otherwise it encodes the text into bytes, then either compresses them or
 * stores them uncompressed, and caches the result.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

class RtfCompressedProperty extends MapiProperty
{
    private byte[] bytes;

    private String text;
    /**
     * Chooses compression in getData: the text constructor keeps true, and the byte constructors
     * without a flag set false.
     */
    private boolean encoded = true;

    private RtfCompressedProperty()
    {
        super(269025538L);
    }

    public RtfCompressedProperty(String text)
    {
        this();
        this.text = text;
        this.signedFlag = 0x6L;
    }

    public RtfCompressedProperty(byte[] bytes, boolean encoded)
    {
        this();
        this.bytes = bytes;
        this.encoded = encoded;
    }

    public RtfCompressedProperty(byte[] bytes)
    {
        this(bytes, false);
    }

    public RtfCompressedProperty(byte[] bytes, byte[] data)
    {
        this(bytes, false);
        this.data = data;
    }

    public final byte[] getBytes()
    {
        return bytes;
    }

    @Override
    public byte[] getData()
    {
        // Once data is set, by a constructor or an earlier call, text and bytes are ignored.
        if (data != null)
            return data;

        if (text != null)
        {
            String normalizedValue = HeaderDetector.normalizeText(text);
            TextEncoding encoding;
            try
            {
                // The text's detected charset picks the encoding, and any runtime failure falls
                // back to the default encoding.
                CharsetDetector charsetD = new CharsetDetector();
                charsetD.detect(normalizedValue);
                encoding = CodePages.encodingByName(charsetD.getCharsetName());
                charsetD.close();
            }
            catch (RuntimeException e)
            {
                encoding = TextEncoding.getDefault();
            }

            bytes = encoding.getBytes(normalizedValue);
        }

        // With neither text nor bytes there is nothing to produce, so null is returned and nothing
        // is cached.
        if (bytes == null)
            return null;

        data = encoded ? new RtfCompressor().compress(bytes) : RtfCompressor.storeUncompressed(bytes);
        return data;
    }

    @Override
    MapiProperty deepClone()
    {
        // The copy shares the same array references as this property.
        RtfCompressedProperty p = new RtfCompressedProperty();
        p.signedFlag = this.signedFlag;
        p.text = this.text;
        p.bytes = this.bytes;
        p.data = this.data;
        p.encoded = this.encoded;
        return p;
    }
}
