package com.aspose.email;

/** 
 A bit mask of the conference solution types supported by the conference application.
 This is an optional property and MAY be empty.
*/
public final class AllowedConferenceSolutionTypes extends com.aspose.email.system.Enum
{
	/** 
	 Do not use this member.
	 Reserved for future use.
	*/
	public static final int NotDefined = 0;
	/** 
	 AllowedConferenceSolutionTypes.Allow a Google Hangouts URL.
	*/
	public static final int eventHangout = 1;
	/** 
	 AllowedConferenceSolutionTypes.Allow a solution based on a Google Hangout URL
	 that trigger the creation of a named Hangout URL that is
	 regenerated when the event is updated. When this conference solution
	 type is added, the named Hangout pattern will be assumed.
	*/
	public static final int eventNamedHangout = 2;
	/** 
	 AllowedConferenceSolutionTypes.Allow external conference URL's that are generated automatically on
	 request upon the calendar event. This is intended for conference
	 providers that are not yet supported by the client UI, therefore
	 the developer will pass the conference URL in [MS-ASAIRS] formatted data
	 via EWS, and Google will convert it into a Google Calendar-style event
	 conference data model.
	*/
	public static final int hangoutsMeet = 3;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AllowedConferenceSolutionTypes.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
				addConstant(StringDecoder.decode(new byte[]{}), 3L);
			}
		});
	}
	private AllowedConferenceSolutionTypes()
	{
	}
}
