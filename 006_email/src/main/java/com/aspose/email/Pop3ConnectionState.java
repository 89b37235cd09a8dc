package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumeration of POP3 connection states.
 */
public final class Pop3ConnectionState extends Enum
{
    static
    {
        Enum.register(new Pop3SecurityMode(Pop3ConnectionState.class, Integer.class));
    }

    /**
     * Authentication state.
     */
    public final static int Authentication = 0;
    /**
     * Transaction state.
     */
    public final static int Transaction = 1;
    /**
     * Update state.
     */
    public final static int Update = 2;

    private Pop3ConnectionState()
    {
    }
}
