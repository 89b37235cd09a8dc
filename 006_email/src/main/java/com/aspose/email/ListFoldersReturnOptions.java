package com.aspose.email;

/**
* List Folders Return operations.
* 
*/
public final class ListFoldersReturnOptions extends com.aspose.email.system.Enum
{
	/**
	* Nothing
	*/
	public final static int None = 0;
	/**
	* Obtain Subscribed return option
	*/
	public final static int Subscribed = 1;
	/**
	* Obtain Children return option
	*/
	public final static int Children = 2;
	static
	{
		com.aspose.email.system.Enum.register(new ThreeValueFlagEnum(ListFoldersReturnOptions.class, Integer.class));
	}

	private ListFoldersReturnOptions()
	{
	}
}
