package com.aspose.email;

/// <summary>
/// Represents the type of folder.
/// </summary>
public final class ImapSpecialFolderTypes extends com.aspose.email.system.Enum
{
	/// <summary>
	/// Represents the regular folder.
	/// </summary>
	@Deprecated
	public static final int Regular = 0;
	
	/// <summary>
	/// Represents the folder that does not have special support from the server.
	/// </summary>
	public static final int NotSpecified = 0;
	
	/// <summary>
	/// Virtual folder that is used to store all messages and show it.
	/// </summary>
	public static final int All = 1;
	
	/// <summary>
	/// The archive folder used to store mail that has already been read or processed.
	/// </summary>
	public static final int Archive = 2;
	
	/// <summary>
	/// Represents the folder used to store drafts of outgoing mail. 
	/// </summary>
	public static final int Drafts = 3;
	
	/// <summary>
	/// Represents the Flagged folder.
	/// </summary>
	public static final int Flagged = 4;
	
	/// <summary>
	/// The mail that was considered as Spam.
	/// </summary>
	public static final int Junk = 5;
	
	/// <summary>
	/// The folder that is used to store outgoing emails.
	/// </summary>
	public static final int Sent = 6;
	
	/// <summary>
	/// Represents the trash folder.
	/// </summary>
	public static final int Trash = 7;
	
	/// <summary>
	/// The Important folder, used to mark emails that were considered as important.
	/// </summary>
	public static final int Important = 8;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapSpecialFolderTypes.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), NotSpecified);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Regular);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), All);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Archive);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Drafts);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Flagged);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Junk);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Sent);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Trash);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), Important);
			}
		});
	}
	
	private ImapSpecialFolderTypes()
	{}
	
}
