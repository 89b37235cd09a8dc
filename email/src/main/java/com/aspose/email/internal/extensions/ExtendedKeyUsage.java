/*
 * Keeps a list of OID strings that are read from and written to a DER SEQUENCE of OBJECT
 * IDENTIFIERs, wrapped in an OCTET STRING. decode fills usages from the inherited encoded node,
 * and encode rebuilds encoded from usages. toString maps each OID through the six-entry oidNames
 * table to a label, using a fallback label for any other OID. getUsages returns the live list, so
 * edits to it are what the next encode writes.
 */
package com.aspose.email.internal.extensions;

public class ExtendedKeyUsage extends com.aspose.email.internal.x509.Asn1Extension
{
    private com.aspose.email.system.collections.ArrayList usages;
    
    /**
     * The position of each OID in this set, 0 to 5, chooses the label in toString's switch, so
     * reordering the entries changes the output.
     */
    private static final com.aspose.email.internal.collections.AlgorithmSet oidNames = new com.aspose.email.internal.collections.AlgorithmSet(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")); 
    
    public ExtendedKeyUsage(com.aspose.email.internal.x509.Asn1Extension rhs)
    {
        super(rhs);
    }
    
    public ExtendedKeyUsage()
    {
        oid = StringDecoder.decode("");
        usages = new com.aspose.email.system.collections.ArrayList();
    }
    
    @Override
    protected void decode()
    {
        // A new list is made on every decode, so repeated decodes replace the entries instead of
        // appending to them.
        usages = new com.aspose.email.system.collections.ArrayList();
        com.aspose.email.internal.cl.Asn1Node tree = new com.aspose.email.internal.cl.Asn1Node(encoded.getValue());
        // The outer element must be a SEQUENCE (tag 48), otherwise decoding fails.
        if (com.aspose.email.internal.helpers.BitHelper.castToInt32(tree.getTag(), 6) != 48)
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(""));
        }
        
        for (int index = 0; index < tree.getCount(); index++)
        {
            // Every child of the sequence is decoded as an OID, in order, so the list keeps the
            // encoded order.
            usages.addItem(com.aspose.email.internal.cl.Asn1Codec.decodeOid(tree.getElement(index)));
        }
    }
    
    @Override
    protected void encode()
    {
        com.aspose.email.internal.cl.Asn1Node seq = new com.aspose.email.internal.cl.Asn1Node((byte)48);
        // Entries are read as String, so the list must hold only strings. Any other element type
        // would fail here with a ClassCastException.
        for (java.util.Iterator<String> item = usages.iterator(); item.hasNext();)
        {
            String usage = item.next();
            seq.add(com.aspose.email.internal.cl.Asn1Codec.encodeOid(usage));
        }
        
        encoded = new com.aspose.email.internal.cl.Asn1Node((byte)4);
        encoded.add(seq);
    }
    
    /**
     * Gets the usages.
     * 
     * @return The usages.
     */
    public com.aspose.email.system.collections.ArrayList getUsages()
    {
        // This is the field itself rather than a copy.
        return usages;
    }
    
    @Override
    public String toString()
    {
        com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
        for (String item : (Iterable<String>) usages)
        {
            // Any index other than 0 to 5, including one for an OID not in the set, takes the
            // default label.
            switch (oidNames.indexOf(item))
            {
                case 0:
                    builder.appendString(StringDecoder.decode(""));
                    break;
                case 1:
                    builder.appendString(StringDecoder.decode(""));
                    break;
                case 2:
                    builder.appendString(StringDecoder.decode(""));
                    break;
                case 3:
                    builder.appendString(StringDecoder.decode(""));
                    break;
                case 4:
                    builder.appendString(StringDecoder.decode(""));
                    break;
                case 5:
                    builder.appendString(StringDecoder.decode(""));
                    break;
                default:
                    builder.appendString(StringDecoder.decode(""));
                    break;
            }
            
            // After the label, each entry writes the OID itself and a line break through the
            // format string, giving one line per usage.
            builder.appendFormat(StringDecoder.decode(""), new Object[] { item, com.aspose.email.internal.convert.DoubleHelper.getNewLine() });
        }
        
        return builder.toString();
    }
}
