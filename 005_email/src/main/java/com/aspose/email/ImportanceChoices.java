package com.aspose.email;

/// <summary>
/// Specifies the importance of a MAPI mail message.
/// </summary>
public final class ImportanceChoices extends com.aspose.email.system.Enum
{
	/// <summary>
	/// Unspecified importance level
	/// </summary>
	public static final int Undefined = -1;
	/// <summary>
	/// The mail message is of low importance.
	/// </summary>
	public static final int Low = 0;
	
	/// <summary>
	/// The mail message is of normal importance.
	/// </summary>
	public static final int Normal = 1;
	
	/// <summary>
	/// The mail message is of high importance.
	/// </summary>
	public static final int High = 2;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImportanceChoices.class, Integer.class) 
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), -1);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Low);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Normal);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), High);
			}
		});
	}
	
	private ImportanceChoices()
	{}
	
}
