package com.aspose.email;

/**
 * Intent Client flags
*/
public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum
{
	private MapiCalendarClientIntent()
	{
	}

	/**
	 * Client is a manager.
	*/
	public static final int Manager = 0x00000001;

	/**
	 * Client is a delegate.
	*/
	public static final int Delegate = 0x00000002;

	/**
	 * Client deleted the item with no response.
	*/
	public static final int DeletedWithNoResponse = 0x00000004;

	/**
	 * Client deleted the exception with no response.
	*/
	public static final int DeletedExceptionWithNoResponse = 0x00000008;

	/**
	 * Client responded with tentative of type MeetingTentativeResponse.
	*/
	public static final int RespondedTentative = 0x00000010;

	/**
	 * Client responded with accept of type MeetingAcceptResponse.
	*/
	public static final int RespondedAccept = 0x00000020;

	/**
	 * Client responded with decline of type MeetingDeclineResponse.
	*/
	public static final int RespondedDecline = 0x00000040;

	/**
	 * Client modified the start time of an occurrence.
	*/
	public static final int ModifiedStartTime = 0x00000080;

	/**
	 * Client modified the end time of an occurrence.
	*/
	public static final int ModifiedEndTime = 0x00000100;

	/**
	 * Client modified the location of an occurrence.
	*/
	public static final int ModifiedLocation = 0x00000200;

	/**
	 * Client responded with decline of type MeetingExceptionDecline.
	*/
	public static final int RespondedExceptionDecline = 0x00000400;

	/**
	 * Client canceled the entire recurrence.
	*/
	public static final int Canceled = 0x00000800;

	/**
	 * Client canceled the occurrence.
	*/
	public static final int ExceptionCanceled = 0x00001000;

	static
	{
		com.aspose.email.system.Enum.register(new MapiCalendarClientIntentValues(MapiCalendarClientIntent.class, Integer.class));
	}
}
