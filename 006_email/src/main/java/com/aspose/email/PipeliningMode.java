package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumeration of pipelining modes on the client side.
 */
public final class PipeliningMode extends Enum
{
    static
    {
        Enum.register(new ConnectionStateEnum(PipeliningMode.class, Integer.class));
    }

    /**
     * Let the server to make a decision to enable or disable pipelining.
     */
    public final static int Auto = 0;
    /**
     * Enable pipelining.
     */
    public final static int Enabled = 1;
    /**
     * Disable pipelining.
     */
    public final static int Disabled = 2;

    private PipeliningMode()
    {
    }
}
