/*
 * Holds key-usage flags as an int bit field taken from a DER BIT STRING. decode folds the bit
 * string's content bytes into bits, and encode writes a BIT STRING wrapped in an OCTET STRING.
 * hasUsage tests a flag mask against bits. toString emits a label for each set flag it checks,
 * separated by the tab string, and then the raw value.
 */
package com.aspose.email.internal.extensions;

public class KeyUsage extends com.aspose.email.internal.x509.Asn1Extension
{
    /**
     * Content bytes after the unused-bits byte, folded in big-endian order. For example, content
     * {0x07, 0x80} gives 0x80 = 128.
     */
    private int bits;
    
    public KeyUsage(com.aspose.email.internal.x509.Asn1Extension rhs)
    {
        super(rhs);
    }
    
    public KeyUsage()
    {
        oid = StringDecoder.decode("");
    }
    
    @Override
    protected void decode()
    {
        com.aspose.email.internal.cl.Asn1Node tree = new com.aspose.email.internal.cl.Asn1Node(encoded.getValue());
        // Tag 3 is BIT STRING, and any other tag is rejected.
        if (tree.getTag() != 3)
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(""));
        }
        
        // the first content byte holds the count of unused bits
        for (int index = 1; index < tree.getValue().length; index++)
        {
            // Each step shifts the running value left by one byte and adds the next unsigned byte.
            // For example, {0x00, 0x01, 0x80} gives 0x0180 = 384.
            bits = (bits << 8) + (tree.getValue()[index] & 0xff);
        }
    }
    
    @Override
    protected void encode()
    {
        encoded = new com.aspose.email.internal.cl.Asn1Node((byte)4);
        // rest is a working copy that the loop shifts, so bits itself stays unchanged for the
        // content byte written below.
        int rest = bits;
        byte shift = 16;
        // Only the low 16 bits are considered. A zero value there takes the else branch.
        if ((0xffff & rest) > 0)
        {
            shift = (byte)(16 - 1);
            // shift left until the highest bit of the 16-bit value is set
            while ((0xff & shift) > 0 && ((0xffff & rest) & 0x8000) != 0x8000)
            {
                rest <<= 1;
                shift--;
            }
            
            if (bits > 0xff)
            {
                encoded.add(new com.aspose.email.internal.cl.Asn1Node((byte)3, new byte[]{  }));
            }
            else
            {
                encoded.add(new com.aspose.email.internal.cl.Asn1Node((byte)3, new byte[]{ shift, (byte)bits }));
            }
            
        }
        else
        {
            encoded.add(new com.aspose.email.internal.cl.Asn1Node((byte)3, new byte[]{  }));
        }
        
    }
    
    public boolean hasUsage(int bit)
    {
        // The result is true only when every bit of the mask is set in bits, so a mask of 0 always
        // returns true.
        int mask = com.aspose.email.internal.b.ValueConverter.toInt32(bit);
        return (mask & bits) == mask;
    }
    
    /**
     * @return 
     * A {@link String} that represents this instance.
     */
    @Override 
    public String toString()
    {
        // The separator is added only once the builder already holds text, so the output never
        // starts with it.
        String tab = StringDecoder.decode("");
        com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
        // Flags are tested from 128 down to 1 and then 2048, and the labels appear in that order
        // rather than in numeric order.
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
        
        if (hasUsage(8))
        {
            if (builder.getLength() > 0)
            {
                builder.appendString(tab);
            }
            
            builder.appendString(StringDecoder.decode(""));
        }
        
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
        
        if (hasUsage(2048))
        {
            if (builder.getLength() > 0)
            {
                builder.appendString(tab);
            }
            
            builder.appendString(StringDecoder.decode(""));
        }
        
        builder.appendString(StringDecoder.decode(""));
        // After the labels, the raw bits value is appended, formatted with the invariant culture
        // and wrapped by the two surrounding strings.
        builder.appendString(Int32Extensions.format(bits, StringDecoder.decode(""), com.aspose.email.internal.globalization.CultureInfo.getInvariant()));
        builder.appendString(StringDecoder.decode(""));
        builder.appendString(com.aspose.email.internal.convert.DoubleHelper.NEW_LINE);
        return builder.toString();
    }
}
