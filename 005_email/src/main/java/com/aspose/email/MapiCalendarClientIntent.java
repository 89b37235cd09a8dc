package com.aspose.email;

/**
 * Represents the client intent flags of an appointment item.
 */
public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum
{
	/**
	 * The Manager intent.
	 */

	public static final int Manager = 0x0001;
	/**
	 * The Delegate intent.
	 */

	public static final int Delegate = 0x0002;
	/**
	 * The DeletedWithNoResponse intent.
	 */

	public static final int DeletedWithNoResponse = 0x0004;
	/**
	 * The DeletedExceptionWithNoResponse intent.
	 */

	public static final int DeletedExceptionWithNoResponse = 0x0008;
	/**
	 * The RespondedTentative intent.
	 */

	public static final int RespondedTentative = 0x0010;
	/**
	 * The RespondedAccept intent.
	 */

	public static final int RespondedAccept = 0x0020;
	/**
	 * The RespondedDecline intent.
	 */

	public static final int RespondedDecline = 0x0040;
	/**
	 * The ModifiedStartTime intent.
	 */

	public static final int ModifiedStartTime = 0x0080;
	/**
	 * The ModifiedEndTime intent.
	 */

	public static final int ModifiedEndTime = 0x0100;
	/**
	 * The ModifiedLocation intent.
	 */

	public static final int ModifiedLocation = 0x0200;
	/**
	 * The RespondedExceptionDecline intent.
	 */

	public static final int RespondedExceptionDecline = 0x0400;
	/**
	 * The Canceled intent.
	 */

	public static final int Canceled = 0x0800;
	/**
	 * The ExceptionCanceled intent.
	 */

	public static final int ExceptionCanceled = 0x1000;

	static
	{
		register(new FlaggedEnum(MapiCalendarClientIntent.class, Integer.class) {{

			addConstant(EncodedStrings.decode(new byte[]{}), Manager);
			addConstant(EncodedStrings.decode(new byte[]{}), Delegate);
			addConstant(EncodedStrings.decode(new byte[]{}), DeletedWithNoResponse);
			addConstant(EncodedStrings.decode(new byte[]{}), DeletedExceptionWithNoResponse);
			addConstant(EncodedStrings.decode(new byte[]{}), RespondedTentative);
			addConstant(EncodedStrings.decode(new byte[]{}), RespondedAccept);
			addConstant(EncodedStrings.decode(new byte[]{}), RespondedDecline);
			addConstant(EncodedStrings.decode(new byte[]{}), ModifiedStartTime);
			addConstant(EncodedStrings.decode(new byte[]{}), ModifiedEndTime);
			addConstant(EncodedStrings.decode(new byte[]{}), ModifiedLocation);
			addConstant(EncodedStrings.decode(new byte[]{}), RespondedExceptionDecline);
			addConstant(EncodedStrings.decode(new byte[]{}), Canceled);
			addConstant(EncodedStrings.decode(new byte[]{}), ExceptionCanceled);
		}});
	}

	private MapiCalendarClientIntent()
	{
	}
}
