package com.aspose.email;

/** Describes the provider of the meeting.*/
public final class GraphOnlineMeetingProvider extends com.aspose.email.system.Enum
{
	/** Unknown meeting provider.*/
	public static final int Unknown = 0;
	/** Skype for Business meeting provider.*/
	public static final int SkypeForBusiness = 1;
	/** Skype consumer meeting provider.*/
	public static final int SkypeForConsumer = 2;
	/** Teams for Business meeting provider.*/
	public static final int TeamsForBusiness = 3;
	private GraphOnlineMeetingProvider()
	{	
	}
	
	static {
		register(new SimpleEnum(GraphOnlineMeetingProvider.class, Integer.class) {{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L); }});
	}
}
