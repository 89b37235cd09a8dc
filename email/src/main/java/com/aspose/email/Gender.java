package com.aspose.email;

/// <summary>
///     Specifies the gender of a contact.
/// </summary>
public final class Gender extends com.aspose.email.system.Enum {
    /// <summary>
    ///     Gender is not specified.
    /// </summary>
    public static final int Unspecified = 0;
    /// <summary>
    ///     Gender is female.
    /// </summary>
    public static final int Female = 1;
    /// <summary>
    ///     Gender is male.
    /// </summary>
    public static final int Male = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Gender.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private Gender() {
    }
}
