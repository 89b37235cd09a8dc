package com.aspose.email;

/**
 * Represents autodiscovery error codes that can be returned by the autodiscover service.
 */
public final class AutodiscoverErrorCode extends com.aspose.email.system.Enum {
    /**
     * No error.
     */
    public static final int NoError = 0;
    /**
     * The user's mailbox is hosted on a different e-mail server.
     */
    public static final int RedirectAddress = 1;
    /**
     * The request is redirected to another URL.
     */
    public static final int RedirectUrl = 2;
    /**
     * The user's mailbox could not be located.
     */
    public static final int InvalidUser = 3;
    /**
     * The autodiscovery request is not valid.
     */
    public static final int InvalidRequest = 4;
    /**
     * One of the autodiscovery settings specified in the request is not valid.
     */
    public static final int InvalidSetting = 5;
    /**
     * The setting is not available.
     */
    public static final int SettingIsNotAvailable = 6;
    /**
     * The autodiscovery service is busy.
     */
    public static final int ServerBusy = 7;
    /**
     * The domain provided in the user's e-mail address is not valid for autodiscovery.
     */
    public static final int InvalidDomain = 8;
    /**
     * The domain provided in the user's e-mail address is not federated.
     */
    public static final int NotFederated = 9;
    /**
     * An internal server error occurred.
     */
    public static final int InternalServerError = 10;
    static {
        com.aspose.email.system.Enum.register(new ServerVersionEnum(AutodiscoverErrorCode.class, Integer.class));
    }

    private AutodiscoverErrorCode() {
    }
}
