package com.aspose.email;

/**
 
 Indicates the type of the data which is loaded into the <code>Stream</code> object.*/
public final class OutlookMessageFormat extends com.aspose.email.system.Enum
{
	/** 
	 The on-disk storage (by default) has ASCII strings in UNICODE properties.
	 This format is used by CDO library, Outlook emulation.*/
	public final static int ASCII = 0;
	/** 
	 The on-disk storage (by default) has UNICODE strings in UNICODE properties.
	 "Out of the box" Outlook storage.*/
	public final static int Unicode = 1;

	static
	{
		register(new SimpleEnum(OutlookMessageFormat.class, Integer.class)
				{
					{
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), ASCII);
						 addConstant(ResourceStringDecoder.decode(new byte[]{}), Unicode);
					}
				});
	}
}
