/*
 * Defines bit-flag constants for file compatibility options and, when the class loads, registers
 * them with the shared Enum registry as a flagged enum. Each non-zero value is a distinct power of
 * two.
 */
package com.aspose.email;

    /// <summary>
    /// Defines the file compatibility mode flags.
    /// </summary>       
    public final class FileCompatibilityMode extends com.aspose.email.system.Enum       			
    {
        public static final int None = 0x00000000;                                             //None = 0x00000000				
        public static final int AllowCROnly = 0x00000001;                                      //AllowCROnly = 0x00000001 .
        public static final int PreserveTnefAttachments = 0x00000002;                          //PreserveTnefAttachments = 0x00000002
    
        static
        {
            // FlaggedEnum covers combined values: AllowCROnly | PreserveTnefAttachments gives 3,
            // and None (0) means no flag is set.
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FileCompatibilityMode.class, Integer.class)
            {{
                addConstant(ResourceStringDecoder.decode(new byte[] {}), FileCompatibilityMode.None);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), FileCompatibilityMode.AllowCROnly);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), FileCompatibilityMode.PreserveTnefAttachments);
            }});
        }
    
        private FileCompatibilityMode() {}
    }
