package com.aspose.email;

/** 
 This class presents optional properties for creating MAPI folder.
*/
public class FolderCreationOptions
{
	private boolean createHierarchy = false;
	private boolean allowNameCaseDifference = false;
	private String containerClass = StringDecoder.decode(new byte[]{});
	private boolean enforceContainerClassMatching;

	/** 
	 Default constructor.
	*/
	public FolderCreationOptions()
	{
	}

	/** 
	 Creates options with the given hierarchy and name case settings.
	 
	 @param createHierarchy Whether to create hierarchy or only one folder.
	 @param allowNameCaseDifference Whether to allow name case difference.
	*/
	public FolderCreationOptions(boolean createHierarchy, boolean allowNameCaseDifference)
	{
		setCreateHierarchy(createHierarchy);
		setAllowNameCaseDifference(allowNameCaseDifference);
	}

	/** 
	 Creates options with the given hierarchy, name case and container class settings.
	 
	 @param createHierarchy Whether to create hierarchy or only one folder.
	 @param allowNameCaseDifference Whether to allow name case difference.
	 @param containerClass Container class for the folder.
	*/
	public FolderCreationOptions(boolean createHierarchy, boolean allowNameCaseDifference, String containerClass)
	{
		this(createHierarchy, allowNameCaseDifference);
		setContainerClass(containerClass);
	}

	/** 
	 Whether to create hierarchy or only one folder.
	*/
	public final boolean getCreateHierarchy()
	{
		return createHierarchy;
	}
	/** 
	 Whether to create hierarchy or only one folder.
	*/
	public final void setCreateHierarchy(boolean value)
	{
		createHierarchy = value;
	}

	/** 
	 Whether to allow name case difference.
	*/
	public final boolean getAllowNameCaseDifference()
	{
		return allowNameCaseDifference;
	}
	/** 
	 Whether to allow name case difference.
	*/
	public final void setAllowNameCaseDifference(boolean value)
	{
		allowNameCaseDifference = value;
	}

	/** 
	 Whether the folder has to match the specified container class.
	*/
	public final boolean getEnforceContainerClassMatching()
	{
		return enforceContainerClassMatching;
	}
	/** 
	 Whether the folder has to match the specified container class.
	*/
	public final void setEnforceContainerClassMatching(boolean value)
	{
		enforceContainerClassMatching = value;
	}

	/** 
	 Container class for this folder.
	*/
	public final String getContainerClass()
	{
		return containerClass;
	}
	/** 
	 Container class for this folder.
	*/
	public final void setContainerClass(String value)
	{
		containerClass = value;
	}
}
