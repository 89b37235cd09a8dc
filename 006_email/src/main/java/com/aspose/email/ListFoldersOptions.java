package com.aspose.email;

/**
* List Folders operations.
* 
*/
public final class ListFoldersOptions extends com.aspose.email.system.Enum
{
	/**
	* Nothing
	*/
	public final static int None = 0;
	/**
	* Obtain list of subscribed folders.
	*/
	public final static int Subscribed = 1;
	/**
	* Obtain remote folders
	*/
	public final static int Remote = 2;
	/**
	* Recursive match option.
	*/
	public final static int RecursiveMatch = 4;
	static
	{
		com.aspose.email.system.Enum.register(new FourValueFlagEnum(ListFoldersOptions.class, Integer.class));
	}

	private ListFoldersOptions()
	{
	}
}
