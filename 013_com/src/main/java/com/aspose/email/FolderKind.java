/*
 * Defines the folder kinds as the integer codes 1 and 2 and registers each under a name through
 * FlaggedEnum; the two values sit in separate bits, and the private constructor prevents
 * instances.
 */
package com.aspose.email;

/**
 * The folder kind.
 * 
 */
public final class FolderKind extends com.aspose.email.system.Enum {
    /**
     * Normal folder.
     * 
     */
    public static final int Normal = 1;
    /**
     * Search folder.
     * 
     */
    public static final int Search = 2;
    
    static {
		com.aspose.email.system.Enum.register(new FlaggedEnum(FolderKind.class, Integer.class) {
			{
				addConstant(ByteStringHelper.decode( new byte[] {
                           
						}), 1L);
				addConstant(ByteStringHelper.decode( new byte[] {
                             
						}), 2L);
			}
		});
    }

    private FolderKind() {
    }
}
