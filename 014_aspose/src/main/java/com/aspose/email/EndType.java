package com.aspose.email;

/**
 * <p>Specifies type of the recurrence range end condition.</p>
 */
public final class EndType extends com.aspose.email.system.Enum
{
    /**
     * <p>No end date.</p>
     */
    public static final int None = 0;
    /**
     * <p>Regular occurrences ending by specified end date.</p>
     */
    public static final int Until = 1;
    /**
     * <p>Regular occurrences specified by the total occurrences count.</p>
     */
    public static final int Count = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EndType.class, Integer.class) {{
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
            }});
    }

    private EndType()
    {
    }
}
