package com.aspose.email;

/**
 * Describes a single Exchange delegate user.
 */
public final class ExchangeDelegateUser {
    private ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
    private ExchangeDelegatePermissions folderPermissions = new ExchangeDelegatePermissions();
    /**
     * Bit combination of ExchangeDelegateOptions; 0 (None) until set.
     */
    private int options;

    public ExchangeDelegateUser() {
    }

    /**
     * Sets the address and applies one permission level to all six delegate folders.
     */
    public ExchangeDelegateUser(String primarySmtpAddress, int permissionLevel) {
        userInfo.setPrimarySmtpAddress(primarySmtpAddress);
        folderPermissions.setPermissionLevel(permissionLevel);
    }

    /**
     * Gets the information about the user this delegate mailbox belongs to.
     */
    public ExchangeFolderUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Sets the information about the user this delegate mailbox belongs to.
     */
    public void setUserInfo(ExchangeFolderUserInfo value) {
        // Replaces the held object; null is stored as given.
        userInfo = value;
    }

    /**
     * Gets the folder permission level of this delegate mailbox.
     */
    public ExchangeDelegatePermissions getFolderPermissions() {
        return folderPermissions;
    }

    /**
     * Sets the folder permission level of this delegate mailbox.
     */
    public void setFolderPermissions(ExchangeDelegatePermissions value) {
        folderPermissions = value;
    }

    /**
     * Options for delegate mailbox, a combination of {@link ExchangeDelegateOptions} flags.
     *
     * @see com.aspose.email.ExchangeDelegateOptions
     */
    public int getOptions() {
        return options;
    }

    public void setOptions(int value) {
        options = value;
    }
}
