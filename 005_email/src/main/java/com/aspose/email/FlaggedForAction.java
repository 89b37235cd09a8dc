/*
 * Declares the Outlook flag actions as integer constants from -1 to 10 and registers each with a
 * name through SimpleEnum when the class loads; the private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the action for which the Microsoft Outlook performs.
 */
final public class FlaggedForAction extends Enum {
    /**
     * Undefined uses -1 so it stays apart from Any, which takes 0.
     */
    public final static int Undefined = -1;
    public final static int Any = 0;
    public final static int Call = 1;
    public final static int DoNotForward = 2;
    public final static int FollowUp = 3;
    public final static int FYI = 4;
    public final static int Forward = 5;
    public final static int NoResponseNecessary = 6;
    public final static int Read = 7;
    public final static int Reply = 8;
    public final static int ReplyToAll = 9;
    public final static int Review = 10;

    static {
        // Each of the twelve constants is added once, in value order from -1 to 10.
        Enum.register(new SimpleEnum(FlaggedForAction.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), Undefined);
                addConstant(EncodedStrings.decode(new byte[]{}), Any);
                addConstant(EncodedStrings.decode(new byte[]{}), Call);
                addConstant(EncodedStrings.decode(new byte[]{}), DoNotForward);
                addConstant(EncodedStrings.decode(new byte[]{}), FollowUp);
                addConstant(EncodedStrings.decode(new byte[]{}), FYI);
                addConstant(EncodedStrings.decode(new byte[]{}), Forward);
                addConstant(EncodedStrings.decode(new byte[]{}), NoResponseNecessary);
                addConstant(EncodedStrings.decode(new byte[]{}), Read);
                addConstant(EncodedStrings.decode(new byte[]{}), Reply);
                addConstant(EncodedStrings.decode(new byte[]{}), ReplyToAll);
                addConstant(EncodedStrings.decode(new byte[]{}), Review);

            }
        });
    }

    private FlaggedForAction() {
    }
}
