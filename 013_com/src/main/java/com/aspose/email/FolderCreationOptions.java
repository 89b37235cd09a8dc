/*
 * Stores four folder creation settings, three boolean flags and a container class string, with no
 * validation on any setter. The constructors only pre-fill some of them and leave the others at
 * their initial values.
 */
package com.aspose.email;

public class FolderCreationOptions {
    /**
     * Both this flag and allowNameCaseDifference start false, and so does
     * enforceContainerClassMatching through the Java default.
     */
    private boolean createHierarchy = false;
    public final boolean getCreateHierarchy()
    {
        return createHierarchy;
    }
    public final void setCreateHierarchy(boolean value)
    {
        createHierarchy = value;
    }
    private boolean allowNameCaseDifference = false;
    public final boolean getAllowNameCaseDifference()
    {
        return allowNameCaseDifference;
    }
    public final void setAllowNameCaseDifference(boolean value)
    {
        allowNameCaseDifference = value;
    }
    private boolean enforceContainerClassMatching;
    public final boolean getEnforceContainerClassMatching()
    {
        return enforceContainerClassMatching;
    }
    public final void setEnforceContainerClassMatching(boolean value)
    {
        enforceContainerClassMatching = value;
    }

    /**
     * Starts with a fixed decoded string, so a default instance already has a container class; the
     * setter replaces it with any value, null included.
     */
    private String containerClass = ByteStringHelper.decode( new byte[] {
    
           
        } );
    public final String getContainerClass()
    {
        return containerClass;
    }
    public final void setContainerClass(String value)
    {
        containerClass = value;
    }

    

    

    public FolderCreationOptions()
    {
    }

    

    public FolderCreationOptions(boolean createHierarchy, boolean allowNameCaseDifference)
    {
        this.setCreateHierarchy(createHierarchy);
        this.setAllowNameCaseDifference(allowNameCaseDifference);
    }

    /**
     * Chains to the two-flag constructor, then replaces the default container class;
     * enforceContainerClassMatching stays false whichever constructor runs.
     */
    public FolderCreationOptions(boolean createHierarchy, boolean allowNameCaseDifference, String containerClass)
    {
        this(createHierarchy, allowNameCaseDifference);
        this.setContainerClass(containerClass);
    }
}
