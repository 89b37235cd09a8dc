package com.aspose.email;

/** 
 Options for CreateSubFolder method.
*/
public class FolderCreationOptions
{
	private boolean createHierarchy = false;
	private boolean allowNameCaseDifference = false;
	private String containerClass = StringDecoder.decode(new byte[] {});
	private boolean enforceContainerClassMatching;

	/** 
	 Constructor for FolderCreationOptions.
	*/
	public FolderCreationOptions()
	{
	}

	/** 
	 Initializes a new FolderCreationOptions instance.
	 
	 @param createHierarchy Boolean value indicating if the hierarchy is to be created in case it does not exist or not.
	 @param allowNameCaseDifference Comparison mode: if it is set to true, folder names differing in case only should be allowed, otherwise not.
	*/
	public FolderCreationOptions(boolean createHierarchy, boolean allowNameCaseDifference)
	{
		this.setCreateHierarchy(createHierarchy);
		this.setAllowNameCaseDifference(allowNameCaseDifference);
	}

	/** 
	 Initializes a new FolderCreationOptions instance.
	 
	 @param createHierarchy Boolean value indicating if the hierarchy is to be created in case it does not exist or not.
	 @param allowNameCaseDifference Comparison mode: if it is set to true, folder names differing in case only should be allowed, otherwise not.
	 @param containerClass class of the container item such as getMapiFolderType property value of FolderInfo class.
	*/
	public FolderCreationOptions(boolean createHierarchy, boolean allowNameCaseDifference, String containerClass)
	{
		this(createHierarchy, allowNameCaseDifference);
		this.setContainerClass(containerClass);
	}

	/** 
	 Gets the property determining whether to create missing folders hierarchy or not.
	 The default value is false.
	*/
	public final boolean getCreateHierarchy()
	{
		return createHierarchy;
	}
	/** 
	 Sets the property determining whether to create missing folders hierarchy or not.
	*/
	public final void setCreateHierarchy(boolean value)
	{
		createHierarchy = value;
	}

	/** 
	 Gets the value indicating whether to use case sensitive folder name comparison or not.
	 If value equals to true, mail storage is case sensitive when comparing folder names,
	 and name differing in case only are allowed.
	 The default value is false.
	*/
	public final boolean getAllowNameCaseDifference()
	{
		return allowNameCaseDifference;
	}
	/** 
	 Sets the value indicating whether to use case sensitive folder name comparison or not.
	*/
	public final void setAllowNameCaseDifference(boolean value)
	{
		allowNameCaseDifference = value;
	}

	/** 
	 Gets the value indicating whether to match the containerClass of the specified folder to the existing one or not.
	 If value equals to true, mail storage attempts to match the folder having same containerClass,
	 otherwise it tries to match the folder having same name.
	 The default value is false.
	*/
	public final boolean getEnforceContainerClassMatching()
	{
		return enforceContainerClassMatching;
	}
	/** 
	 Sets the value indicating whether to match the folder containerClass or not
	*/
	public final void setEnforceContainerClassMatching(boolean value)
	{
		enforceContainerClassMatching = value;
	}

	/** 
	 Gets the container class of the folder.
	 values can be one of the
	 IPF.Note
	 IPF.Note.OutlookHomepage
	 IPF.Imap
	 IPF.Contact
	 IPF.Journal
	 IPF.Appointment
	 IPF.Task
	 IPF.Stickynote
	 IPF.Configuration
	*/
	public final String getContainerClass()
	{
		return containerClass;
	}
	/** 
	 Sets the value indicating the container class of the folder.
	*/
	public final void setContainerClass(String value)
	{
		containerClass = value;
	}
}
