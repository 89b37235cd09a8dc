package com.aspose.email;

/** 
 <p>Specifies the synchronization type.</p>
*/
public final class SyncFolderType extends com.aspose.email.system.Enum
{
	/** 
	 <p>The folder item will be synchronized.</p>
	*/
	public static final int Items = 1;

	/** 
	 <p>The folder subfolder will be synchronized.</p>
	*/
	public static final int SubFolders = 2;

	/** 
	 <p>The folder item and subfolder will be synchronized.</p>
	*/
	public static final int All = 3;
	static
	{
		com.aspose.email.system.Enum.register(new SyncFolderTypeDescriptor(SyncFolderType.class, Integer.class));
	}

	private SyncFolderType()
	{
	}
}
