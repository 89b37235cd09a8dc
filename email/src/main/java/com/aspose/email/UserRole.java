package com.aspose.email;

/// <summary>
/// Represents the role of the user.
/// </summary>
public final class UserRole extends com.aspose.email.system.Enum
{
    /// <summary>
    /// No role.
    /// </summary>
    public static final int None = 0;

    /// <summary>
    /// Role is Read only.
    /// </summary>
    public static final int Reader = 1;

    /// <summary>
    /// Role is Contributor.
    /// </summary>
    public static final int Contributor = 2;

    /// <summary>
    /// Role is Owner.
    /// </summary>
    public static final int Owner = 3;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(UserRole.class, Integer.class)
        {
            {
                addConstant(ByteStringDecoder.decode(new byte[] {}), 0L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 1L);
                addConstant(
                    ByteStringDecoder.decode(new byte[] {}), 2L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 3L);
            }
        });
    }

    private UserRole()
    {
    }
}
