package com.aspose.email;

/** 
 <p>Specifies the way how the restore producing.</p>
*/
public final class RestoreOptions extends com.aspose.email.system.Enum
{
    /** 
     <p>Specifies that only method call is allowed (items and folders will not be restored)</p>
    */
    public static final int None = 0;
    /** 
     <p>Specifies that restore should be recursive.</p>
    */
    public static final int Recursive = 1;
    /** 
     <p>Returned if restored folder(s) should appear in the provided store only.</p>
    */
    public static final int RemoveNonexistentFolders = 2;
    /** 
     <p>Returned if restored item(s) should appear in the provided store only.</p>
    */
    public static final int RemoveNonexistentItems = 4;
    
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RestoreOptions.class, java.lang.Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
                addConstant(StringDecoder.decode(new byte[] {}), 4L);
            }
        });
    }

    private RestoreOptions() {

    }
}
