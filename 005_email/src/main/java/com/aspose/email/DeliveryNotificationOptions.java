package com.aspose.email;

/** 
 Provides values that specify types of delivery notifications requested by the sender.
*/ 
public final class DeliveryNotificationOptions extends com.aspose.email.system.Enum
{
	/** 
	 A delivery status notification will not be generated.
	*/ 
	public static final int None = 0;
	/** 
	 A delivery status notification is generated if the delivery is successful.
	*/ 
	public static final int OnSuccess = 1;
	/** 
	 A delivery status notification is generated if the delivery is unsuccessful.
	*/ 
	public static final int OnFailure = 2;
	/** 
	 A delivery status notification is generated if the delivery is delayed.
	*/ 
	public static final int Delay = 4;
	/** 
	 Never send a delivery status notification.
	*/ 
	public static final int Never = 134217728;
	static
	{
		register(new FlaggedEnum(DeliveryNotificationOptions.class, Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[] {}), None);
				addConstant(EncodedStrings.decode(new byte[] {}), OnSuccess);
				addConstant(EncodedStrings.decode(new byte[] {}), OnFailure);
				addConstant(EncodedStrings.decode(new byte[] {}), Delay);
				addConstant(EncodedStrings.decode(new byte[] {}), Never);
			}
		});
	}
	
	private DeliveryNotificationOptions()
	{
	}
}
