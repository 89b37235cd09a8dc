package com.aspose.email;

/**
 * The user that has the certain folder permission.
 */
public final class ExchangeFolderUserInfo {
    private String sid;
    private String primarySmtpAddress;
    /**
     * Account type defaults to 2; getDefaultUser uses 0 and getAnonymousUser uses 1.
     */
    private int userAccountType = 2;
    private String displayName;

    /**
     * The anonymous user permission.
     */
    public static ExchangeFolderUserInfo getAnonymousUser() {
        // Returns a new instance on each call, so changing one does not affect later calls.
        ExchangeFolderUserInfo folderUserInfo = new ExchangeFolderUserInfo();
        folderUserInfo.userAccountType = 1;
        return folderUserInfo;
    }

    /**
     * The default user for the folder.
     */
    public static ExchangeFolderUserInfo getDefaultUser() {
        ExchangeFolderUserInfo folderUserInfo = new ExchangeFolderUserInfo();
        folderUserInfo.userAccountType = 0;
        return folderUserInfo;
    }

    /**
     * This security identifier (SID) of the user.
     */
    public String getSid() {
        return sid;
    }

    /**
     * This security identifier (SID) of the user.
     */
    public void setSid(String value) {
        sid = value;
    }

    /**
     * Primary SMTP address.
     */
    public String getPrimarySmtpAddress() {
        return primarySmtpAddress;
    }

    /**
     * Primary SMTP address.
     */
    public void setPrimarySmtpAddress(String value) {
        primarySmtpAddress = value;
    }

    /**
     * This specifies the type of the user
     */
    public int getUserAccountType() {
        return userAccountType;
    }

    /**
     * This specifies the type of the user
     */
    public void setUserAccountType(int value) {
        // Stored as given, with no range check.
        userAccountType = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }
}
