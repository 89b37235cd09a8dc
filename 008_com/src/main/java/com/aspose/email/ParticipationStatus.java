package com.aspose.email;

/** Status of the attending participant.
*/
public final class ParticipationStatus extends com.aspose.email.system.Enum
{
	/// Default status value for attendee.
	public static final int NeedsAction = 0;
	/// Status value for attendee which specifies that event is accepted.
	public static final int Accepted = 1;
	/// Status value for attendee which specifies that event is declined.
	public static final int Declined = 2;
	/// Status value for attendee which specifies that event is tentative.
	public static final int Tentative = 3;
	/// Status value for attendee which specifies that event is delegated.
	public static final int Delegated = 4;

        static {
		register(new SimpleEnum(ParticipationStatus.class, java.lang.Integer.class) { {
				addConstant(StringDecoder.decode(new byte[] {}), ParticipationStatus.NeedsAction);
				addConstant(StringDecoder.decode(new byte[] {}), ParticipationStatus.Accepted);
				addConstant(StringDecoder.decode(new byte[] {}), ParticipationStatus.Declined);
				addConstant(StringDecoder.decode(new byte[] {}), ParticipationStatus.Tentative);
				addConstant(StringDecoder.decode(new byte[] {}), ParticipationStatus.Delegated);
			} });
	}
 
	private ParticipationStatus(){}

}
