package com.aspose.email;

/**
* Specifies the ordering of contact names. The ordering is based on combinations of the following:
*/

@Deprecated
public final class DisplayNameOrdering extends com.aspose.email.system.Enum
{
	//ExStart: PrefixFirstMiddleLastSuffix
	//ExFor:DisplayNameOrdering.PrefixFirstMiddleLastSuffix
	/** 
	 The prefix, the first name, the middle name, the last name, and then, the suffix.
	 A middle name could be omitted. 
	*/
	public static final int PrefixFirstMiddleLastSuffix = 0;
	//ExEnd:PrefixFirstMiddleLastSuffix

	//ExStart: PrefixFirstMiddleLast
	//ExFor:DisplayNameOrdering.PrefixFirstMiddleLast
	/** 
	 The prefix, the first name, the middle name, and then, the last name. 
	 A middle name could be omitted. 
	*/
	public static final int PrefixFirstMiddleLast = 1;
	//ExEnd:PrefixFirstMiddleLast

	//ExStart: FirstMiddleLastSuffix
	//ExFor:DisplayNameOrdering.FirstMiddleLastSuffix
	/**	
	 The first name, the middle name, the last name, and then, the suffix.
	 A middle name could be omitted. 
	*/
	public static final int FirstMiddleLastSuffix = 2;
	//ExEnd:FirstMiddleLastSuffix

	//ExStart: FirstMiddleLast
	//ExFor:DisplayNameOrdering.FirstMiddleLast
	/**
	 The first name, a middle name, and then, the last name. 
	 A middle name could be omitted.
	*/
	public static final int FirstMiddleLast = 3;
	//ExEnd:FirstMiddleLast

	//ExStart: PrefixFirstLastSuffix
	//ExFor:DisplayNameOrdering.PrefixFirstLastSuffix
	public static final int PrefixFirstLastSuffix = 4;
	//ExEnd:PrefixFirstLastSuffix

	//ExStart: PrefixFirstLast
	//ExFor:DisplayNameOrdering.PrefixFirstLast
	public static final int PrefixFirstLast = 5;
	//ExEnd:PrefixFirstLast

	//ExStart: FirstLastSuffix
	//ExFor:DisplayNameOrdering.FirstLastSuffix
	public static final int FirstLastSuffix = 6;
	//ExEnd:FirstLastSuffix

	//ExStart: FirstLast
	//ExFor:DisplayNameOrdering.FirstLast
	public static final int FirstLast = 7;
	//ExEnd:FirstLast

	//ExStart: PrefixLastFirstMiddleSuffix
	//ExFor:DisplayNameOrdering.PrefixLastFirstMiddleSuffix
	public static final int PrefixLastFirstMiddleSuffix = 8;
	//ExEnd:PrefixLastFirstMiddleSuffix

	//ExStart: PrefixLastFirstMiddle
	//ExFor:DisplayNameOrdering.PrefixLastFirstMiddle
	public static final int PrefixLastFirstMiddle = 9;
	//ExEnd:PrefixLastFirstMiddle

	//ExStart: LastFirstMiddleSuffix
	//ExFor:DisplayNameOrdering.LastFirstMiddleSuffix
	public static final int LastFirstMiddleSuffix = 10;
	//ExEnd:LastFirstMiddleSuffix

	//ExStart: LastFirstMiddle
	//ExFor:DisplayNameOrdering.LastFirstMiddle
	public static final int LastFirstMiddle = 11;
	//ExEnd:LastFirstMiddle

	//ExStart: PrefixLastFirstSuffix
	//ExFor:DisplayNameOrdering.PrefixLastFirstSuffix
	public static final int PrefixLastFirstSuffix = 12;
	//ExEnd:PrefixLastFirstSuffix

	//ExStart: PrefixLastFirst
	//ExFor:DisplayNameOrdering.PrefixLastFirst
	public static final int PrefixLastFirst = 13;
	//ExEnd:PrefixLastFirst

	//ExStart: LastFirstSuffix
	//ExFor:DisplayNameOrdering.LastFirstSuffix
	public static final int LastFirstSuffix = 14;
	//ExEnd:LastFirstSuffix

	//ExStart: LastFirst
	//ExFor:DisplayNameOrdering.LastFirst
	public static final int LastFirst = 15;
	//ExEnd:LastFirst

	//ExStart: FirstName
	//ExFor:DisplayNameOrdering.FirstName
	public static final int FirstName = 16;
	//ExEnd:FirstName

	//ExStart: LastName
	//ExFor:DisplayNameOrdering.LastName
	/**	
	 The last name.
	*/
	public static final int LastName = 17;
	//ExEnd:LastName

	private DisplayNameOrdering() {}
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DisplayNameOrdering.class, Integer.class)
			{
				{
					addConstant(StringDecoder.decode(new byte[] {}), PrefixFirstMiddleLastSuffix);
					addConstant(StringDecoder.decode(new byte[] {}), PrefixFirstMiddleLast);
					addConstant(StringDecoder.decode(new byte[] {}), FirstMiddleLastSuffix);
					addConstant(StringDecoder.decode(new byte[] {}), FirstMiddleLast);
					addConstant(StringDecoder.decode(new byte[] {}), PrefixFirstLastSuffix);
					addConstant(StringDecoder.decode(new byte[] {}), PrefixFirstLast);
					addConstant(StringDecoder.decode(new byte[] {}), FirstLastSuffix);
					addConstant(StringDecoder.decode(new byte[] {}), FirstLast);
					addConstant(StringDecoder.decode(new byte[] {}), PrefixLastFirstMiddleSuffix);
					addConstant(StringDecoder.decode(new byte[] {}), PrefixLastFirstMiddle);
					addConstant(StringDecoder.decode(new byte[] {}), LastFirstMiddleSuffix);
					addConstant(StringDecoder.decode(new byte[] {}), LastFirstMiddle);
					addConstant(StringDecoder.decode(new byte[] {}), PrefixLastFirstSuffix);
					addConstant(StringDecoder.decode(new byte[] {}), PrefixLastFirst);
					addConstant(StringDecoder.decode(new byte[] {}), LastFirstSuffix);
					addConstant(StringDecoder.decode(new byte[] {}), LastFirst);
					addConstant(StringDecoder.decode(new byte[] {}), FirstName);
					addConstant(StringDecoder.decode(new byte[] {}), LastName);
				}
			});
	}
}
