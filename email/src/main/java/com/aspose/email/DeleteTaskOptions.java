package com.aspose.email;

/**
 Specifies behavior when performing deletion operations.
 */

@Deprecated
public final class DeleteTaskOptions extends com.aspose.email.system.Enum
{
    static
    {
        register(new FlaggedEnum(DeleteTaskOptions.class, Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), 0);
                addConstant(zbpi.a(new byte[]{}), 1);
            }
        });
    }

    private DeleteTaskOptions()
    {
        super();
    }
    /**
     Specifies that delete action should be performed in a default way.

     */
    public static final int None = 0;

    /**
     Specifies that received folder must be deleted immediately, without moving to Deleted items folder.

     */
    public static final int DeletePermanently = 1;
}
