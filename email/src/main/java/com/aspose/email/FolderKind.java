package com.aspose.email;

/** 
 This enumeration contains values for kind for a storage folder.
*/
public final class FolderKind extends com.aspose.email.system.Enum
{
	/** 
	 Default value containing folders which can contain message info objects.
	*/
	public static final int Normal = 0x01;
	/** 
	 It specifies that the folder is a search folder, which contains the appropriate message info objects according to the search criteria.
	*/
	public static final int Search = 0x02;

	private FolderKind()
	{

	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(FolderKind.class, Integer.class) {
			{
                    addConstant(StringDecoder.decode(new byte[]{}), 0x01L);
                    addConstant(StringDecoder.decode(new byte[]{}), 0x02L);
			}
		});
	}
}
