/*
 * Defines the flag-for-action values as int constants from -1 to 10 and registers them with the
 * system Enum registry as a simple, non-flag enum backed by Integer. The private constructor
 * blocks instances, so the class only serves its constants and that registration.
 */
package com.aspose.email;

/** 
 This is the definition of the flagged values.
*/
public final class FlaggedForAction extends com.aspose.email.system.Enum
{
	/**
	 * Undefined is the only negative value, one below Any at 0, which keeps the other values in a
	 * contiguous 0 to 10 range.
	 */
	public static final int Undefined = -1;
	public static final int Any = 0;
	public static final int Call = 1;
	public static final int DoNotForward = 2;
	public static final int FollowUp = 3;
	public static final int FYI = 4;
	public static final int Forward = 5;
	public static final int NoResponseNecessary = 6;
	public static final int Read = 7;
	public static final int Reply = 8;
	public static final int ReplyToAll = 9;
	public static final int Review = 10;

	private FlaggedForAction()
	{

	}

	static
	{
		// Runs once when the class loads and registers the constants with values -1 through 10, in
		// the same order as the fields above, each widened to long as addConstant takes it.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FlaggedForAction.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), -1L);
                addConstant(StringDecoder.decode(new byte[]{}), (long)0);
                addConstant(StringDecoder.decode(new byte[]{}), (long)1);
                addConstant(StringDecoder.decode(new byte[]{}), (long)2);
                addConstant(StringDecoder.decode(new byte[]{}), (long)3);
                addConstant(StringDecoder.decode(new byte[]{}), (long)4);
                addConstant(StringDecoder.decode(new byte[]{}), (long)5);
                addConstant(StringDecoder.decode(new byte[]{}), (long)6);
                addConstant(StringDecoder.decode(new byte[]{}), (long)7);
                addConstant(StringDecoder.decode(new byte[]{}), (long)8);
                addConstant(StringDecoder.decode(new byte[]{}), (long)9);
                addConstant(StringDecoder.decode(new byte[]{}), (long)10);
			}
		});
	}
}
