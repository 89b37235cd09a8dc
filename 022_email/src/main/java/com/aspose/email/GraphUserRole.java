package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents list user role enumeration
 */
public final class GraphUserRole extends Enum
{
    /**
     * The user does not have any special rights.
     */
    public static final int None = 0;

    /**
     * The user has only read access.
     */
    public static final int Reader = 1;

    /**
     * The user is a contributor.
     */
    public static final int Contributor = 2;

    /**
     * The user is the owner.
     */
    public static final int Owner = 3;

    public static long fromString(final String userRole)
    {
        return Enum.parse(GraphUserRole.class, userRole);
    }

    public static String toString(final long userRole)
    {
        return getName(GraphUserRole.class, userRole);
    }


   private GraphUserRole() {}

    static
    {
        Enum.register(new Enum.SimpleEnum(GraphUserRole.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
                addConstant(StringDecoder.decode(new byte[] {}), 3L);
            }
        });
    }
}
