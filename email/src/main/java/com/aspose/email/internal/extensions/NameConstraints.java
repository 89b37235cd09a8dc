/*
 * Wraps a NameSubtrees object built from the decoded DER SEQUENCE. It exposes that object's
 * permitted and excluded lists and its text form. Only decode is overridden here. The state
 * therefore comes either from encoded or from the empty NameSubtrees created by the no-argument
 * constructor.
 */
package com.aspose.email.internal.extensions;

public class NameConstraints extends com.aspose.email.internal.x509.Asn1Extension
{
    private NameSubtrees subtrees;
    
    public NameConstraints()
    {
        oid = StringDecoder.decode("");
        // This gives the getters and toString a non-null object to call before any decode.
        subtrees = new NameSubtrees();
    }
    
    public NameConstraints(com.aspose.email.internal.x509.Asn1Extension rhs)
    {
        super(rhs);
    }
    
    @Override
    protected void decode()
    {
        com.aspose.email.internal.cl.Asn1Node tree = new com.aspose.email.internal.cl.Asn1Node(encoded.getValue());
        // The outer element must be a SEQUENCE (tag 48).
        if (com.aspose.email.internal.helpers.BitHelper.castToInt32(tree.getTag(), 6) != 48)
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(StringDecoder.decode(""));
        }
        
        // The whole sequence node is handed over, and NameSubtrees splits it into its permitted
        // and excluded parts.
        subtrees = new NameSubtrees(tree);
    }
    
    /**
     * Gets the permitted sub-tree.
     * 
     * @return The permitted sub-tree.
     */
    public String[] getPermittedSubtrees()
    {
        return subtrees.getPermitted();
    }
    
    /**
     * Gets the excluded sub-tree.
     * 
     * @return The excluded sub-tree.
     */
    public String[] getExcludedSubtrees()
    {
        return subtrees.getExcluded();
    }
    
    /**
     * @return 
     * A {@link String} that represents this instance.
     */
    @Override 
    public String toString()
    {
        return subtrees.toString();
    }
}
