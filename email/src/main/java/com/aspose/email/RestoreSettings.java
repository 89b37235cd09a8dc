package com.aspose.email;

/**
Contains Exchange restore settings.
*/
public class RestoreSettings
{
	private int options;
	private ExchangeFolderInfoCollection folders;
	private BeforeItemCallback beforeItemCallback;

	/**
	Gets specifying further details of restore operation.
	*/
	public final int getOptions()
	{
		return options;
	}

	public final void setOptions(int value)
	{
		options = value;
	}

	/**
	Gets the folders to restore; null restores every folder of the storage.
	*/
	public final ExchangeFolderInfoCollection getFolders()
	{
		return folders;
	}

	public final void setFolders(ExchangeFolderInfoCollection value)
	{
		folders = value;
	}

	/**
	Gets the callback called before each item is restored.
	*/
	public final BeforeItemCallback getBeforeItemCallback()
	{
		return beforeItemCallback;
	}

	public final void setBeforeItemCallback(BeforeItemCallback value)
	{
		beforeItemCallback = value;
	}
}
