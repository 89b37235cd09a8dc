/*
 * Holds the legacy flag action codes as int constants from -1 (Undefined) to 10, with no
 * instances. A static block registers each value with the shared Enum registry, so the generic
 * Enum code can map between names and these numbers.
 */
package com.aspose.email;

/** 
 Specifies legacy usage for flag.
*/
public final class FlaggedForAction extends com.aspose.email.system.Enum
{
	/** 
	 The Undefined.
	*/
	public static final int Undefined = -1;
	/** 
	 The Any.
	*/
	public static final int Any = 0;
	/** 
	 The Call.
	*/
	public static final int Call = 0x00000001;
	/** 
	 The DoNotForward.
	*/
	public static final int DoNotForward = 0x00000002;
	/** 
	 The FollowUp.
	*/
	public static final int FollowUp = 0x00000003;
	/** 
	 The For your information.
	*/
	public static final int FYI = 0x00000004;
	/** 
	 The Forward.
	*/
	public static final int Forward = 0x00000005;
	/** 
	 The NoResponseNecessary.
	*/
	public static final int NoResponseNecessary = 0x00000006;
	/** 
	 The Read.
	*/
	public static final int Read = 0x00000007;
	/** 
	 The Reply.
	*/
	public static final int Reply = 0x00000008;
	/** 
	 The ReplyToAll.
	*/
	public static final int ReplyToAll = 0x00000009;
	/** 
	 The Review.
	*/
	public static final int Review = 0x0000000A;

	/**
	 * Runs once, when the class is first initialized, so registration is done before any Enum
	 * lookup that loads this class.
	 */
	static
	{
		// The anonymous subclass adds its constants in its own initializer, and Integer.class
		// marks the int type of the fields.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FlaggedForAction.class, Integer.class) {{
			// Each registered value is written as a long and must equal its field, e.g. -1L for
			// Undefined, so a changed field needs its entry changed too.
			addConstant(StringDecoder.decode(new byte[] {}), -1L);
			addConstant(StringDecoder.decode(new byte[] {}), 0L);
			addConstant(StringDecoder.decode(new byte[] {}), 1L);
			addConstant(StringDecoder.decode(new byte[] {}), 2L);
			addConstant(StringDecoder.decode(new byte[] {}), 3L);
			addConstant(StringDecoder.decode(new byte[] {}), 4L);
			addConstant(StringDecoder.decode(new byte[] {}), 5L);
			addConstant(StringDecoder.decode(new byte[] {}), 6L);
			addConstant(StringDecoder.decode(new byte[] {}), 7L);
			addConstant(StringDecoder.decode(new byte[] {}), 8L);
			addConstant(StringDecoder.decode(new byte[] {}), 9L);
			addConstant(StringDecoder.decode(new byte[] {}), 10L);
		}});
	}

	/**
	 * Private, so callers use only the static constants.
	 */
	private FlaggedForAction()
	{
		super();
		
	}

}
