package com.aspose.email;

/**
 Contains codes that indicate error condition of Autodiscover service response.
*/
public final class AutodiscoverErrorCode extends com.aspose.email.system.Enum
{
    /**
     No error.
    */
    public static final int NoError = 0;
    /**
     Redirects response to e-mail address.
    */
    public static final int RedirectAddress = 1;
    /**
     Redirects response to different URL.
    */
    public static final int RedirectUrl = 2;
    /**
     Invalid user.
    */
    public static final int InvalidUser = 3;
    /**
     Invalid request.
    */
    public static final int InvalidRequest = 4;
    /**
     Invalid setting.
    */
    public static final int InvalidSetting = 5;
    /**
     Setting is not available.
    */
    public static final int SettingIsNotAvailable = 6;
    /**
     Server busy.
    */
    public static final int ServerBusy = 7;
    /**
     Invalid domain.
    */
    public static final int InvalidDomain = 8;
    /**
     Not federated.
    */
    public static final int NotFederated = 9;
    /**
     Internal server error.
    */
    public static final int InternalServerError = 10;

    private AutodiscoverErrorCode()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AutodiscoverErrorCode.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 9L);
                addConstant(StringDecoder.decode(new byte[]{}), 10L);
            }
        });
    }
}
