package com.aspose.email;

/** 
 Provides values that specify an action taken by the Mail Transport Agent (MTA) on the recipient's behalf. 
*/ 
public final class DSNAction extends com.aspose.email.system.Enum
{
	/** 
	 The action was not specified.
	*/ 
	public static final int None = 0;
	/** 
	 The message is delayed. The MTA has been unable to deliver the message but it will continue 
	 trying to deliver the message.
	*/ 
	public static final int Delayed = 1;
	/** 
	 The message is delivered successfully.
	*/ 
	public static final int Delivered = 2;
	/** 
	 The MTA can't deliver the message to the <b>Final-recipient</b> but it has expanded to one or more 
	 either group members or aliases.
	*/ 
	public static final int Expanded = 3;
	/** 
	 The MTA can't deliver the message.
	*/ 
	public static final int Failed = 4;
	/** 
	 The MTA couldn't deliver the message to the  Final-recipient  but has forwarded the message to 
	 an address not specified in the original recipient.
	*/ 
	public static final int Relayed = 5;
	static
	{
		register(new SimpleEnum(DSNAction.class, Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[] {}), None);
				addConstant(EncodedStrings.decode(new byte[] {}), Delayed);
				addConstant(EncodedStrings.decode(new byte[] {}), Delivered);
				addConstant(EncodedStrings.decode(new byte[] {}), Expanded);
				addConstant(EncodedStrings.decode(new byte[] {}), Failed);
				addConstant(EncodedStrings.decode(new byte[] {}), Relayed);
			}
		});
	}
	
	private DSNAction()
	{
	}
}
