/*
 * Defines four int codes, 0 through 3, for how often a task regenerates, and registers them with
 * the shared Enum registry so each value can be matched to a name.
 */
package com.aspose.email;

/**
 * Represents regenerating type of a task
 */
public final class TaskRegeneratingType extends com.aspose.email.system.Enum
{
    /**
     * Daily regeneration
     */
    public static final int Daily = 0;
    /**
     * Weekly regeneration
     */
    public static final int Weekly = 1;
    /**
     * Monthly regeneration
     */
    public static final int Monthly = 2;
    /**
     * Yearly regeneration
     */
    public static final int Yearly = 3;

    static {
        // Registration runs once, when the class loads; each long passed here must equal the int
        // field of the same rank above.
        register(new com.aspose.email.system.Enum.SimpleEnum(TaskRegeneratingType.class, Integer.class) {
            {
                addConstant(ByteStringHelper.decode(new byte[] {  }), 0L);
                addConstant(ByteStringHelper.decode(new byte[] {  }), 1L);
                addConstant(ByteStringHelper.decode(new byte[] {  }), 2L);
                addConstant(ByteStringHelper.decode(new byte[] {  }), 3L);
            }
        });
    }

    private TaskRegeneratingType()
    {
    }
}
