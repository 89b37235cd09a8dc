package com.aspose.email;

/**
 Internal property.
*/
class LazyMapiProperty extends MapiProperty
{
    private LazyMapiProperty()
    {
        super(0x10090102L);
    }

    /**
     Initializes a new instance of the LazyMapiProperty class.
 
     @param text The text.
    */
    public LazyMapiProperty(String text)
    {
        this();
        this.text = text;
        signedFlag = 6L;
    }

    /**
     Initializes a new instance of the LazyMapiProperty class.
 
     @param compressedData The raw bytes.
     @param compressed     Value indicating whether the raw bytes are compressed when the data is built.
    */
    public LazyMapiProperty(byte[] compressedData, boolean compressed)
    {
        this();
        this.bytes = compressedData;
        this.compressed = compressed;
    }

    /**
     Initializes a new instance of the LazyMapiProperty class.
 
     @param compressedData The raw bytes.
    */
    public LazyMapiProperty(byte[] compressedData)
    {
        this(compressedData, false);
    }

    /**
     Initializes a new instance of the LazyMapiProperty class.
 
     @param compressedData   The raw bytes.
     @param uncompressedData The property data.
    */
    public LazyMapiProperty(byte[] compressedData, byte[] uncompressedData)
    {
        this(compressedData, false);
        data = uncompressedData;
    }

    /**
     Gets the raw bytes.
    */
    private byte[] bytes;

    public final byte[] getBytes()
    {
        return bytes;
    }

    /**
     Gets the property data, building it from the text or raw bytes on first use.
    */
    @Override
    public byte[] getData()
    {
        if (data != null) return data;

        if (text != null)
        {
            String currentText = text;
            currentText = TextCodec.encodeHeaderWord(currentText);
            com.aspose.email.internal.text.EncodingProvider encoding;
            try
            {
                // pick an encoding for the text, falling back to the default one
                TextAppender appender = new TextAppender();
                appender.append(currentText);
                encoding = EncodingUtils.getEncodingByCodePage(appender.getLength());
                appender.clear();
            }
            catch (RuntimeException exception)
            {
                encoding = com.aspose.email.internal.text.EncodingProvider.getDefault();
            }

            bytes = encoding.getBytes(currentText);
        }

        if (bytes == null)
            return null;

        data = compressed ? new RtfCompressor().compress(bytes) : RtfCompressor.wrapUncompressed(bytes);
        return data;
    }

    /**
     This flag is set to true by default and indicates that the raw bytes are compressed
     when the property data is built.
    */
    private boolean compressed = true;
    private String text;

    @Override
    MapiProperty copy()
    {
        LazyMapiProperty copy = new LazyMapiProperty();
        copy.signedFlag = this.signedFlag;
        copy.text = this.text;
        copy.bytes = this.bytes;
        copy.data = this.data;
        copy.compressed = this.compressed;
        return copy;
    }
}
