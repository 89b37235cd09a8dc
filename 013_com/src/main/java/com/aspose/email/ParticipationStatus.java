package com.aspose.email;

/** 
 Represents calendar participant status.
*/
public final class ParticipationStatus extends com.aspose.email.system.Enum
{
	/** 
	 Initializes a new instance of the ParticipationStatus class.
	*/
	private ParticipationStatus()
	{
	}

	/** 
	 The calendar participant has not yet responded to the invitation.
	*/
	public static final int NeedsAction = 0;

	/** 
	 The calendar participant has accepted the invitation.
	*/
	public static final int Accepted = 1;

	/** 
	 The calendar participant has declined the invitation.
	*/
	public static final int Declined = 2;

	/** 
	 The calendar participant has tentatively accepted the invitation.
	*/
	public static final int Tentative = 3;

	/** 
	 The calendar participant has delegated someone else to participate.
	*/
	public static final int Delegated = 4;


	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ParticipationStatus.class, Integer.class)
				{
					{
						addConstant(ByteStringHelper.decode(new byte[]{}), 0l);
						addConstant(ByteStringHelper.decode(new byte[]{}), 1l);
						addConstant(ByteStringHelper.decode(new byte[]{}), 2l);
						addConstant(ByteStringHelper.decode(new byte[]{}), 3l);
						addConstant(ByteStringHelper.decode(new byte[]{}), 4l);
					}
				});
	}}
