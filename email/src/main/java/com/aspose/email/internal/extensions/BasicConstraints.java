/*
 * Reads and writes a basic-constraints style extension made of an optional CA flag and an optional
 * path length. decode parses the inherited encoded node into ca and pathLength, and encode
 * rebuilds encoded from those two fields. encoded is a DER OCTET STRING wrapping a SEQUENCE.
 * toString renders both fields as two text lines, where a pathLength of -1 means no limit was
 * present.
 */
package com.aspose.email.internal.extensions;

public class BasicConstraints extends com.aspose.email.internal.x509.Asn1Extension
{
    private boolean ca;
    private int pathLength;
    
    public BasicConstraints()
    {
        oid = StringDecoder.decode("");
        // -1 marks "no path length"; encode skips any negative value, and toString prints a
        // separate label for -1.
        pathLength = -1;
    }
    
    public BasicConstraints(com.aspose.email.internal.x509.Asn1Extension rhs)
    {
        super(rhs);
    }
    
    @Override
    protected void decode()
    {
        // Both fields are reset first, so decoding a sequence that omits either element leaves the
        // defaults rather than values from an earlier decode.
        ca = false;
        pathLength = -1;
        com.aspose.email.internal.cl.Asn1Node tree = new com.aspose.email.internal.cl.Asn1Node(encoded.getValue());
        // 48 is the DER SEQUENCE tag (0x30), and any other outer tag is rejected.
        if (tree.getTag() != 48)
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(""));
        }
        
        int index = 0;
        // The post-increment leaves index pointing at the next element. The null checks below
        // cover an empty or one-element sequence.
        com.aspose.email.internal.cl.Asn1Node node = tree.getElement(index++);
        // optional BOOLEAN, then optional INTEGER
        if (node != null && node.getTag() == 1)
        {
            // Only the DER true byte 0xFF sets ca. For example, a content byte of 0x01 yields
            // false.
            ca = (node.getValue()[0] & 0xff) == 0xff;
            // The cursor advances only when a BOOLEAN was consumed, so an INTEGER in first
            // position is still read below.
            node = tree.getElement(index++);
        }
        
        if (node != null && node.getTag() == 2)
        {
            pathLength = com.aspose.email.internal.cl.Asn1Codec.decodeInt(node);
        }
        
    }
    
    @Override
    protected void encode()
    {
        com.aspose.email.internal.cl.Asn1Node seq = new com.aspose.email.internal.cl.Asn1Node((byte)48);
        if (ca)
        {
            // The BOOLEAN is written only when true, following DER's rule that a default false
            // value is omitted.
            seq.add(new com.aspose.email.internal.cl.Asn1Node((byte)1, new byte[]{ (byte)0xff }));
        }
        
        // The path length is written only alongside a true CA flag and only when it is zero or
        // more.
        if (ca && pathLength >= 0)
        {
            seq.add(com.aspose.email.internal.cl.Asn1Codec.encodeInt(pathLength));
        }
        
        // Tag 4 is OCTET STRING, the same wrapper whose value decode parses.
        encoded = new com.aspose.email.internal.cl.Asn1Node((byte)4);
        encoded.add(seq);
    }
    
    /**
     * Gets a value indicating whether this instance can act as a CA.
     */
    public boolean isCa()
    {
        return ca;
    }
    
    /**
     * @return 
     * A {@link String} that represents this instance.
     */
    @Override 
    public String toString()
    {
        com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
        builder.appendString(StringDecoder.decode(""));
        builder.appendString(ca ? StringDecoder.decode("") : StringDecoder.decode(""));
        builder.appendString(com.aspose.email.internal.convert.DoubleHelper.NEW_LINE);
        builder.appendString(StringDecoder.decode(""));
        // -1 gets its own label, while any other value, including 0, is printed as an
        // invariant-culture integer.
        if (pathLength == -1)
        {
            builder.appendString(StringDecoder.decode(""));
        }
        else
        {
            builder.appendString(com.aspose.email.internal.convert.FormatHelper.intToString(pathLength, com.aspose.email.internal.globalization.CultureInfo.getInvariant()));
        }
        
        builder.appendString(com.aspose.email.internal.convert.DoubleHelper.NEW_LINE);
        return builder.toString();
    }
}
