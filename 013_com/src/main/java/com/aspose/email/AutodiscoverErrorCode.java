package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies error code.
 */
public final class AutodiscoverErrorCode extends Enum {

    /**
     * Autodiscover completed successfully.
     */
    public static final int NoError = 0; // 0x00000000

    /**
     * Client should redirect to another address.
     */
    public static final int RedirectAddress = 1; // 0x00000001

    /**
     * Client should redirect to another URL.
     */
    public static final int RedirectUrl = 2; // 0x00000002

    /**
     * User is not found.
     */
    public static final int InvalidUser = 3; // 0x00000003

    /**
     * Provided e-mail is not well-formed address or URL.
     */
    public static final int InvalidRequest = 4; // 0x00000004

    /**
     * Requested setting is not known.
     */
    public static final int InvalidSetting = 5; // 0x00000005

    /**
     * Requested setting is not implemented.
     */
    public static final int SettingIsNotAvailable = 6; // 0x00000006

    /**
     * Service is overloaded.
     */
    public static final int ServerBusy = 7; // 0x00000007

    /**
     * Requested domain is not found.
     */
    public static final int InvalidDomain = 8; // 0x00000008

    /**
     * The user account is not federated.
     */
    public static final int NotFederated = 9; // 0x00000009

    /**
     * Autodiscover service failed with internal error.
     */
    public static final int InternalServerError = 10; // 0x0000000A

    private AutodiscoverErrorCode() {

    }

    static {
        register(new SimpleEnum(AutodiscoverErrorCode.class, Integer.class) {
            {
                addConstant(ByteStringHelper.decode(new byte[]{}), NoError);
                addConstant(ByteStringHelper
                    .decode(new byte[]{}),
                    RedirectAddress);
                addConstant(ByteStringHelper
                    .decode(new byte[]{}),
                    RedirectUrl);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    InvalidUser);
                addConstant(ByteStringHelper
                    .decode(new byte[]{}),
                    InvalidRequest);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    InvalidSetting);
                addConstant(ByteStringHelper
                    .decode(new byte[]{}),
                    SettingIsNotAvailable);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    ServerBusy);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    InvalidDomain);
                addConstant(ByteStringHelper.decode(new byte[]{}),
                    NotFederated);
                addConstant(
                    ByteStringHelper.decode(new byte[]{}),
                    InternalServerError);
            }
        });
    }

}
