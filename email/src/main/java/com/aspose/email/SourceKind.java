/*
 * Registers the enum-style constants 0, 1 and 2 with an Integer underlying type, so the codes
 * NoteConverter keeps in sourceKind can be named in its error messages; the private constructor
 * prevents instances.
 */
package com.aspose.email;

final class  SourceKind extends  com.aspose.email.system.Enum
{
    static 
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SourceKind.class, Integer.class)
        {{
            
            addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
            addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
        }});
    }
    
    private SourceKind() 
    {
        super();
    }
}
