package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Specifies type of the named property
/// </summary>
public final class NamedPropertyKind extends Enum {
    /// <summary>
    /// Named property is identified by numerical value
    /// </summary>
    public static final int Numerical = 0;
    /// <summary>
    /// Named property is identified by string value
    /// </summary>
    public static final int String = 1;

    static {
        Enum.register(new SimpleEnum(NamedPropertyKind.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }
}
