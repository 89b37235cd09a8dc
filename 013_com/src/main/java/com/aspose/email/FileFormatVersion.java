/*
 * Holds the integer codes 0 and 1 as file format versions and registers each one under a name as a
 * SimpleEnum in a static initializer; the private constructor means no instance is ever created.
 */
package com.aspose.email;

/**
 * Enumeration of File Format Version
 * 
 */
public final class FileFormatVersion extends com.aspose.email.system.Enum {
    /**
     * The unicode version.
     * 
     */
    public static final int Unicode = 0;
    /**
     * The ANSI version.
     * 
     */
    public static final int ANSI = 1;
    
    static {
		com.aspose.email.system.Enum.register(new SimpleEnum(FileFormatVersion.class, Integer.class) {
			{
				addConstant(ByteStringHelper.decode( new byte[] {
                            
						}), 0L);
				addConstant(ByteStringHelper.decode( new byte[] {
                            
						}), 1L);
			}
		});
    }

    private FileFormatVersion() {
    }
}
