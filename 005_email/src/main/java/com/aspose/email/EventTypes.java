/*
 * Defines event types as power-of-two integer codes and registers them as a flagged enum. This
 * lets a set of events travel as one int: Created | Deleted gives 6.
 */
package com.aspose.email;

/** 
 Represents event types.
*/
public final class EventTypes extends com.aspose.email.system.Enum
{
	private EventTypes() {}

	/**
	 * None is 0, so it adds no bit to a combination. Each later value doubles the one before, so
	 * every type owns exactly one bit.
	 */
	public static final int None = 0;
	public static final int Copied = 1;
	public static final int Created = 2;
	public static final int Deleted = 4;
	public static final int FreeBusyChanged = 8;
	public static final int Modified = 16;
	public static final int Moved = 32;
	public static final int NewMail = 64;
	static 
	{
		// FlaggedEnum registration matches the bit layout of the constants above, unlike the
		// SimpleEnum types nearby.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(EventTypes.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Copied);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Created);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Deleted);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), FreeBusyChanged);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Modified);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Moved);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), NewMail);
			}
		});
	}
}
