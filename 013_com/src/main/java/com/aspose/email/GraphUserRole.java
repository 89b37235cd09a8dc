/*
 * Holds integer role constants and registers them with the Enum registry, so fromString and
 * toString can map between a role's name and its number.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class GraphUserRole extends Enum
{
    public static final int None = 0;

    public static final int Reader = 1;

    public static final int Contributor = 2;

    public static final int Owner = 3;

    static
    {
        Enum.register(new SimpleEnum(GraphUserRole.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }

    private GraphUserRole()
    {
    }

    /**
     * Calling this static method runs the static block first, so the registrations exist before
     * the name is parsed.
     */
    public static long fromString(String userRole)
    {
        return Enum.parse(GraphUserRole.class, userRole);
    }

    public static String toString(long userRole)
    {
        return Enum.getName(GraphUserRole.class, userRole);
    }
}
