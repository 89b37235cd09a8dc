/*
 * Decodes key-usage flags from a DER BIT STRING into an int and renders them as text. Unlike
 * KeyUsage in this package, it overrides no encode. Its toString checks only the masks 128, 64,
 * 32, 16, 4, 2 and 1, so flags 8 and 2048 get no label but still appear in the raw value printed
 * at the end.
 */
package com.aspose.email.internal.extensions;

public class KeyUsageLegacy extends com.aspose.email.internal.x509.Asn1Extension
{
    private int bits;
    
    public KeyUsageLegacy()
    {
        oid = StringDecoder.decode("");
    }
    
    public KeyUsageLegacy(com.aspose.email.internal.x509.Asn1Extension rhs)
    {
        super(rhs);
    }
    
    @Override
    protected void decode()
    {
        com.aspose.email.internal.cl.Asn1Node tree = new com.aspose.email.internal.cl.Asn1Node(encoded.getValue());
        // The tag must be BIT STRING (3), otherwise decoding fails.
        if (com.aspose.email.internal.helpers.BitHelper.castToInt32(tree.getTag(), 6) != 3)
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(""));
        }
        
        // the first content byte holds the count of unused bits
        for (int index = 1; index < tree.getValue().length; index++)
        {
            // Bytes after the leading unused-bits byte are folded in big-endian order. For
            // example, {0x00, 0x02, 0x01} gives 0x0201 = 513.
            bits = (bits << 8) + com.aspose.email.internal.helpers.BitHelper.castToInt32(tree.getValue()[index], 6);
        }
    }
    
    public boolean hasUsage(int bit)
    {
        int mask = com.aspose.email.internal.b.ValueConverter.toInt32(com.aspose.email.internal.helpers.BitHelper.box(bit));
        // The result is true only when all bits of the mask are present, so a mask of 0 yields
        // true.
        return (mask & bits) == mask;
    }
    
    /**
     * @return 
     * A {@link String} that represents this instance.
     */
    @Override 
    public String toString()
    {
        // This separator goes between labels only, never before the first one.
        String tab = StringDecoder.decode("");
        com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
        if (hasUsage(128))
        {
            builder.appendString(StringDecoder.decode(""));
        }
        
        if (hasUsage(64))
        {
            if (builder.getLength() > 0)
            {
                builder.appendString(tab);
            }
            
            builder.appendString(StringDecoder.decode(""));
        }
        
        if (hasUsage(32))
        {
            if (builder.getLength() > 0)
            {
                builder.appendString(tab);
            }
            
            builder.appendString(StringDecoder.decode(""));
        }
        
        if (hasUsage(16))
        {
            if (builder.getLength() > 0)
            {
                builder.appendString(tab);
            }
            
            builder.appendString(StringDecoder.decode(""));
        }
        
        // Mask 8 is not checked here, so the labels jump from 16 to 4.
        if (hasUsage(4))
        {
            if (builder.getLength() > 0)
            {
                builder.appendString(tab);
            }
            
            builder.appendString(StringDecoder.decode(""));
        }
        
        if (hasUsage(2))
        {
            if (builder.getLength() > 0)
            {
                builder.appendString(tab);
            }
            
            builder.appendString(StringDecoder.decode(""));
        }
        
        if (hasUsage(1))
        {
            if (builder.getLength() > 0)
            {
                builder.appendString(tab);
            }
            
            builder.appendString(StringDecoder.decode(""));
        }
        
        // The raw value follows the labels, formatted with the invariant culture, so it shows
        // every set bit, including unlabelled ones.
        builder.appendString(StringDecoder.decode(""));
        builder.appendString(Int32Extensions.format(bits, StringDecoder.decode(""), com.aspose.email.internal.globalization.CultureInfo.getInvariant()));
        builder.appendString(StringDecoder.decode(""));
        builder.appendString(com.aspose.email.internal.convert.DoubleHelper.getNewLine());
        return builder.toString();
    }
}
