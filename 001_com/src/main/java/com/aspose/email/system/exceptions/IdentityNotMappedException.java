/*
 * Exception that holds a collection of identities that could not be mapped, built on
 * SystemException with a default-message, message-only and message-plus-cause constructor.
 */
package com.aspose.email.system.exceptions;

public final class IdentityNotMappedException extends SystemException 
{
    /**
     * Stays null until getUnmappedIdentities first runs, because no constructor fills it.
     */
    private com.aspose.email.internal.identity.IdentityCollection unmappedIdentities;
    
    public IdentityNotMappedException()
    {
        super(OverflowException$ArgumentException.decrypt(""));
    }

    public IdentityNotMappedException(String message) 
    {
        super(message);
    }

    public IdentityNotMappedException(String message, java.lang.Exception inner) 
    {
        super(message, inner);
    }

    /**
     * Creates the collection on first call and returns that same instance afterwards, so entries
     * added through the returned reference remain visible on later calls.
     */
    public com.aspose.email.internal.identity.IdentityCollection getUnmappedIdentities() {
        if (unmappedIdentities == null)
            unmappedIdentities = new com.aspose.email.internal.identity.IdentityCollection();
        return unmappedIdentities;
    }

    public void getObjectData(com.aspose.email.internal.serialization.SerializationInfo info,	com.aspose.email.internal.serialization.StreamingContext context) 
    {
        throw new NotImplementedException();
    }
}
