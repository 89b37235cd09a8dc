package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * A type of a reaction to a message.
 */
public final class ReactionType extends Enum {
    /**
     * User liked the message
     */
    public static final int Like = 0;
    /**
     * User wants to emphasize his love to the message
     */
    public static final int Heart = 1;
    /**
     * User wants to celebrate the message
     */
    public static final int Celebrate = 2;
    /**
     * User thinks that the message is hilarious
     */
    public static final int Laugh = 3;
    /**
     * User is surprised for reading that message
     */
    public static final int Surprised = 4;
    /**
     * User is sad for reading the message
     */
    public static final int Sad = 5;
    /**
     * Unknown unsupported type of the reaction
     */
    public static final int Unknown = 6;

    static {
        register(new Enum.SimpleEnum(ReactionType.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), 2L);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), 3L);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), 4L);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), 5L);
                addConstant(ResourceStringReader.decodeString(new byte[] {}), 6L);
            }
        });
    }

    private ReactionType() {

    }
}
