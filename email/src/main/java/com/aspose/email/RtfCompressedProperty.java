/*
 * A MAPI property for the RTF body that builds its stored bytes lazily. It can start from text,
 * from raw RTF bytes marked compressed or not, or from ready data. getData returns cached data
 * when present. Otherwise it encodes the text into raw bytes, then compresses them or wraps them
 * uncompressed, and caches the result. copy carries all of this state to a new instance.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Property that holds RTF body data, stored compressed or uncompressed.
 */
class RtfCompressedProperty extends MapiProperty
{
    private byte[] rawBytes;
    /**
     * Only the byte-array constructors change this, so a property built from text is always
     * compressed.
     */
    private boolean compressed = true;
    private String text;

    private RtfCompressedProperty()
    {
        super(269025538L);
    }

    public RtfCompressedProperty(String value)
    {
        this();
        text = value;
        signedFlag = 6;
    }

    public RtfCompressedProperty(byte[] value, boolean isCompressed)
    {
        this();
        rawBytes = value;
        compressed = isCompressed;
    }

    public RtfCompressedProperty(byte[] value)
    {
        this(value, false);
    }

    public RtfCompressedProperty(byte[] value, byte[] data)
    {
        this(value, false);
        this.data = data;
    }

    public final byte[] getRawBytes()
    {
        return rawBytes;
    }

    @Override
    public byte[] getData()
    {
        // Once data is set, it is returned as is and the text and raw bytes are not encoded again.
        if (data != null)
        {
            return data;
        }

        if (text != null)
        {
            String text = TextCodec.encodeHeaderWord(this.text);
            TextEncoding encoding;

            try
            {
                TextAppender encodingDetector = new TextAppender();
                encodingDetector.append(text);
                // The encoding is chosen from the appended text's length; if that step throws, the
                // default encoding is used.
                encoding = CodecHelper2.getEncoding(encodingDetector.getLength());
                encodingDetector.clear();
            }
            catch (RuntimeException tmpEx)
            {
                encoding = TextEncoding.getDefaultEncoding();
            }

            rawBytes = encoding.getBytes(text);
        }

        // A property built without text or bytes has nothing to encode and returns null.
        if (rawBytes == null)
        {
            return null;
        }

        data = compressed ? new RtfCompressor().compress(rawBytes) : RtfCompressor.wrapUncompressed(rawBytes);
        return data;
    }

    @Override
    MapiProperty copy()
    {
        RtfCompressedProperty prop = new RtfCompressedProperty();
        prop.signedFlag = signedFlag;
        prop.text = this.text;
        prop.rawBytes = this.rawBytes;
        prop.data = this.data;
        prop.compressed = this.compressed;
        return prop;
    }
}
