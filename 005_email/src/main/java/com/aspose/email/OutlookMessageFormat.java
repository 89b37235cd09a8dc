package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Specifies MAPI message format.
 */
public final class OutlookMessageFormat extends Enum
{
    /** Specifies that the data needs to be converted to ANSI format. */
	public static final int ASCII = 0;
    /** Specifies that the data does not need to be converted. */
	public static final int Unicode = 1;

    static
    {
            Enum.register(new Enum.SimpleEnum(OutlookMessageFormat.class, Integer.class)
            {
                {
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                }
            });
    }
}
