package com.aspose.email;

/**
 * defines valid statuses for calendar client intent.
 */
public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarClientIntent.class, Integer.class) {
			{
				addConstant(zblm.a(new byte[]{}), 1L);
				addConstant(zblm.a(new byte[]{}), 2L);
				addConstant(zblm.a(new byte[]{}), 4L);
				addConstant(zblm.a(new byte[]{}), 8L);
				addConstant(zblm.a(new byte[]{}), 16L);
				addConstant(zblm.a(new byte[]{}), 32L);
				addConstant(zblm.a(new byte[]{}), 64L);
				addConstant(zblm.a(new byte[]{}), 128L);
				addConstant(zblm.a(new byte[]{}), 256L);
				addConstant(zblm.a(new byte[]{}), 512L);
				addConstant(zblm.a(new byte[]{}), 1024L);
				addConstant(zblm.a(new byte[]{}), 2048L);
				addConstant(zblm.a(new byte[]{}), 4096L);
			}
		});
	}

	/**
	 * Person sending the message is the organizer of the meeting item.
	 */
	public static final int Manager = 1;
	/**
	 * Person sending the message is the delegate.
	 */
	public static final int Delegate = 2;
	/**
	 * Meeting item is deleted from the organizers inbox and has not been responded to.
	 */
	public static final int DeletedWithNoResponse = 4;
	/**
	 * An exception to a meeting item is deleted from the organizers inbox and has not been responded to.
	 */
	public static final int DeletedExceptionWithNoResponse = 8;
	/**
	 * Person sending the message has responded tentative to this meeting item.
	 */
	public static final int RespondedTentative = 16;
	/**
	 * Person sending the message has responded accept to this meeting item.
	 */
	public static final int RespondedAccept = 32;
	/**
	 * Person sending the message has responded decline to this meeting item.
	 */
	public static final int RespondedDecline = 64;
	/**
	 * The organizer, or an invitee that has received a delegate log provided by another invitee, has modified the StartDate value from the value specified in a prior meeting item invitation or update.
	 */
	public static final int ModifiedStartTime = 128;
	/**
	 * The organizer, or an invitee that has received a delegate log provided by another invitee, has modified the EndDate value from the value specified in a prior meeting item invitation or update.
	 */
	public static final int ModifiedEndTime = 256;
	/**
	 * The be defined recipient, or an invitee that has received a delegate log provided by another invitee, has modified the Location value from the value specified in a prior appointment item invitation or update.
	 */
	public static final int ModifiedLocation = 512;
	/**
	 * The person sending e-mail has declined to attend this meeting as an exception of the normal appointment collection.
	 */
	public static final int RespondedExceptionDecline = 1024;
	/**
	 * The organizer has canceled the meeting item instance.
	 */
	public static final int Canceled = 2048;
	/**
	 * The organizer has canceled the meeting exception item object.
	 */
	public static final int ExceptionCanceled = 4096;

	private MapiCalendarClientIntent() {
	}
}
