/*
 * Describes one participation status: a parameter named "PARTSTAT" whose value is kept as text.
 * The seven shared instances hold the standard status words, and getValue returns the stored text.
 */
package com.aspose.email;

/** 
 <p>Describes the status of a participant.</p>
*/
final class ParticipationStatus extends NameValuePair
{
	/** 
	 Needs action.
	*/
	public static ParticipationStatus NEEDS_ACTION = new ParticipationStatus("NEEDS-ACTION");
	/** 
	 Accepted.
	*/
	public static ParticipationStatus ACCEPTED = new ParticipationStatus("ACCEPTED");
	/** 
	 Declined.
	*/
	public static ParticipationStatus DECLINED = new ParticipationStatus("DECLINED");
	/** 
	 Tentative.
	*/
	public static ParticipationStatus TENTATIVE = new ParticipationStatus("TENTATIVE");
	/** 
	 Delegated.
	*/
	public static ParticipationStatus DELEGATED = new ParticipationStatus("DELEGATED");
	/** 
	 Completed.
	*/
	public static ParticipationStatus COMPLETED = new ParticipationStatus("COMPLETED");
	/** 
	 In process.
	*/
	public static ParticipationStatus IN_PROCESS = new ParticipationStatus("IN-PROCESS");

	private String value;
	public ParticipationStatus(String value)
	{
		super("PARTSTAT");
		// The text is unquoted when the object is built, so a quoted argument is stored and
		// returned without its quotes.
		this.value = PackedTypeValue.unquote(value);
	}

	final String getValue()
	{
		return this.value;
	}
}
