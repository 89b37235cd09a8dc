/*
 * Defines thirteen bit flags that describe client actions on a calendar item, each a power of two
 * from 1 to 4096, and registers them with the flag-aware enum registry when the class loads. Each
 * flag has its own bit, so several can be ORed into one int; for example RespondedAccept |
 * ModifiedStartTime gives 32 + 128 = 160.
 */
package com.aspose.email;

/**
 * Flags that describe the actions a client performed on a calendar item.
 */
public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum
{
	public static final int Manager = 1;
	public static final int Delegate = 2;
	public static final int DeletedWithNoResponse = 4;
	public static final int DeletedExceptionWithNoResponse = 8;
	public static final int RespondedTentative = 16;
	public static final int RespondedAccept = 32;
	public static final int RespondedDecline = 64;
	public static final int ModifiedStartTime = 128;
	public static final int ModifiedEndTime = 256;
	public static final int ModifiedLocation = 512;
	public static final int RespondedExceptionDecline = 1024;
	public static final int Canceled = 2048;
	public static final int ExceptionCanceled = 4096;

	/**
	 * The registered values must stay in step with the int fields above. The largest, 4096, is bit
	 * 12, which is well within the Integer value type given to the registry.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarClientIntent.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 4L);
				addConstant(StringDecoder.decode(new byte[]{}), 8L);
				addConstant(StringDecoder.decode(new byte[]{}), 16L);
				addConstant(StringDecoder.decode(new byte[]{}), 32L);
				addConstant(StringDecoder.decode(new byte[]{}), 64L);
				addConstant(StringDecoder.decode(new byte[]{}), 128L);
				addConstant(StringDecoder.decode(new byte[]{}), 256L);
				addConstant(StringDecoder.decode(new byte[]{}), 512L);
				addConstant(StringDecoder.decode(new byte[]{}), 1024L);
				addConstant(StringDecoder.decode(new byte[]{}), 2048L);
				addConstant(StringDecoder.decode(new byte[]{}), 4096L);
			}
		});
	}

	/**
	 * The private constructor blocks instantiation, so the class only holds constants.
	 */
	private MapiCalendarClientIntent()
	{
	}
}
