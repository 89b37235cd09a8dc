package com.aspose.email;

public class FolderCreationOptions {
    private boolean createHierarchy = false;
    private boolean allowNameCaseDifference = false;
    private String containerClass = zbpi.a(new byte[]{});
    private boolean enforceContainerClassMatching = false;

    public FolderCreationOptions() {
    }

    /**
     * Init folder options
     * @param createHierarchy Create hierarchy of not-existing parent folders.
     * @param allowNameCaseDifference Determines whether create folder with different character
     * cases in the same name.
     */
    public FolderCreationOptions(boolean createHierarchy, boolean allowNameCaseDifference) {
        setCreateHierarchy(createHierarchy);
        setAllowNameCaseDifference(allowNameCaseDifference);
    }

    /**
     * Init folder options
     * @param createHierarchy Create hierarchy of not-existing parent folders.
     * @param allowNameCaseDifference Determines whether create folder with different character
     * cases in the same name.
     * @param containerClass Container class for created folder.
     */
    public FolderCreationOptions(boolean createHierarchy, boolean allowNameCaseDifference, String containerClass) {
        this(createHierarchy, allowNameCaseDifference);
        setContainerClass(containerClass);
    }

    /**
     * Gets whether create hierarchy of not-existing parent folders.
     */
    public final boolean getCreateHierarchy() {
        return createHierarchy;
    }

    /**
     * Sets whether create hierarchy of not-existing parent folders.
     *
     * Default is ''false''.
     */
    public final void setCreateHierarchy(boolean value) {
        createHierarchy = value;
    }

    /**
     * Gets whether different character
     * cases in folder name is allowed.
     */
    public final boolean getAllowNameCaseDifference() {
        return allowNameCaseDifference;
    }

    /**
     * Sets whether different character
     * cases in folder name is allowed.
     *
     * Default is ''false''.
     */
    public final void setAllowNameCaseDifference(boolean value) {
        allowNameCaseDifference = value;
    }
    
    /**
     * Gets whether the container class would be enforced during folder creation.
     */
    public final boolean getEnforceContainerClassMatching() {
        return enforceContainerClassMatching;
    }

    
    /**
     * Sets whether the container class would be enforced during folder creation.
     */
    public final void setEnforceContainerClassMatching(boolean value) {
    	enforceContainerClassMatching = value;
    }

    /**
     * Gets Container class.
     */
    public final String getContainerClass() {
        return containerClass;
    }

    /**
     * Sets Container class.
     */
    public final void setContainerClass(String value) {
        containerClass = value;
    }
}
