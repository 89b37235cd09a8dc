package com.aspose.email;

/**
* Facet that shows the service used for the online meeting.
* 
**/
public final class GraphOnlineMeetingProvider extends com.aspose.email.system.Enum 
{
	private GraphOnlineMeetingProvider()
	{ }
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(GraphOnlineMeetingProvider.class, Integer.class)
		{
			{
				
	addConstant(ResourceStringReader.decodeString(new byte[] {}), Unknown);
	addConstant(ResourceStringReader.decodeString(new byte[] {}), SkypeForBusiness);
	addConstant(ResourceStringReader.decodeString(new byte[] {}), SkypeForConsumer);
	addConstant(ResourceStringReader.decodeString(new byte[] {}), TeamsForBusiness);
			}
		});
	}
	public static final int SkypeForBusiness = 1;
	/**
	* Online meeting provider is Skype for Consumer.
	* 
	*/
	public static final int SkypeForConsumer = 2;
	/**
	* Online meeting provider is unknown.
	* 
	*/
	public static final int Unknown = 0;
	/**
	* Online meeting provider is Teams for Business.
	* 
	*/
	public static final int TeamsForBusiness = 3;

	

}
