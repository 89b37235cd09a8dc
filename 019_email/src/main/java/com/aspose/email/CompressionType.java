/*
 * Int constants for data compression: NotDefined -1, None 0 and Deflate 1, registered at class
 * load. The value -1 marks an unset choice, separate from an explicit choice of no compression.
 */
package com.aspose.email;

/**
  Compression type on data.
*/
public final class CompressionType extends com.aspose.email.system.Enum {
    static {
        // Registered through FlaggedEnum, not SimpleEnum as in the other types here, with the same
        // three values as the fields.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(CompressionType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), -1L);
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
            }
        });
    }

    private CompressionType() {
    }

    /**
     <p>Not defined.</p>
    */
    public static final int NotDefined = -1;

    /**
     <p>No compression.</p>
    */
    public static final int None = 0;

    /**
     <p>Deflate compression.</p>
    */
    public static final int Deflate = 1;
}
