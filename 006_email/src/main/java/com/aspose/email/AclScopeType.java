package com.aspose.email;

/**
 * Represents the Role Type for Access Control List
 */
public final class AclScopeType extends com.aspose.email.system.Enum {
   
    public final static int Default = 0;
   
    public final static int user = 1;
    
    public final static int group = 2;
    
    public final static int domain = 3;

    /** Hide default constructor.*/
    private AclScopeType() {
    }

    static {
        com.aspose.email.system.Enum.register(new zm(AclScopeType.class, Integer.class));
    }
}
