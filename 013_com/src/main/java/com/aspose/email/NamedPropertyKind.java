package com.aspose.email;

/**
 Specifies whether the named property is present as a numerical identifier, or as a string identifier.
 
*/
public final class NamedPropertyKind extends com.aspose.email.system.Enum
{

	static
	{
		{
			com.aspose.email.system.Enum.register(new SimpleEnum(NamedPropertyKind.class, Integer.class)
				{
					{
						addConstant(zbpb.a(new byte[]{}), 0L); //Named property is represented by numerical identifier.

						addConstant(zbpb.a(new byte[]{}), 1L); //Named property is represented by string identifier.

					}
				});
		}
	}


	/**
	 Named property is represented by numerical identifier.
	
	*/
	
	public final static int Numerical = 0;
	
	/**
	 Named property is represented by string identifier.
	
	*/
	
	public final static int String = 1;
	
}
