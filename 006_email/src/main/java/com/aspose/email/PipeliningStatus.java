/*
 * Keeps the client's pipelining mode and whether the server supports pipelining, and turns the two
 * into one on/off decision. Both fields are read and written under one private lock object. The
 * static conversion helpers wrap a mode or a boolean in a new status, or read the decision or mode
 * back out.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 *  Indicates whether mail server supports pipelining and pipelining mode on the client side
 */
public class PipeliningStatus
{
    private int clientMode;
    private boolean supportedByServer;

    /**
     * The default is no server support and mode Auto, so getPipeliningEnabled reports false until
     * setSupportedByServer(true) is called.
     */
    PipeliningStatus()
    {
        this (false, PipeliningMode.Auto);
    }

    PipeliningStatus(boolean supportedByServer)
    {
        this(supportedByServer, PipeliningMode.Auto);
    }

    PipeliningStatus(int pipeliningMode)
    {
        this(false, pipeliningMode);
    }

    PipeliningStatus(boolean supportedByServer, int pipeliningMode)
    {
        clientMode = pipeliningMode;
        this.supportedByServer = supportedByServer;
    }

    /**
     * Java runs field initializers before constructor bodies wherever they appear, so this lock
     * exists before any accessor can use it.
     */
    private final Object lock = new Object();

    /**
     * Indicates whether mail server supports pipelining
     */
    public final boolean getSupportedByServer()
    {
        synchronized (lock)
        {
            return supportedByServer;
        }
    }

    /**
     * Sets whether mail server supports pipelining
     */
    final void setSupportedByServer(boolean value)
    {
        synchronized (lock)
        {
            supportedByServer = value;
        }
    }

    /**
     * Returns pipelining mode on client side
     */
    public final int getClientMode()
    {
        synchronized (lock)
        {
            return clientMode;
        }
    }

    /**
     * Sets pipelining mode on client side
     */
    public final void setClientMode(int value)
    {
        synchronized (lock)
        {
            clientMode = value;
        }
    }

    /**
     * Returns true if pipelining is enabled for the client mode and server support
     */
    public final boolean getPipeliningEnabled()
    {
        return to_Boolean(this);
    }

    public static PipeliningStatus to_PipeliningStatus(boolean canEnable)
    {
        // A boolean maps only to Enabled or Disabled, never Auto, so the stored server flag
        // (false) has no effect on the decision.
        return new PipeliningStatus(canEnable ? PipeliningMode.Enabled : PipeliningMode.Disabled);
    }

    public static PipeliningStatus to_PipeliningStatus(int pipeliningMode)
    {
        return new PipeliningStatus(pipeliningMode);
    }

    public static boolean to_Boolean(PipeliningStatus value)
    {
        if (value == null)
        {
            // A null status throws rather than counting as disabled.
            throw new com.aspose.email.AsposeArgumentNullException();
        }
        // Auto defers to server support, Enabled is always true, and Disabled or any unrecognized
        // value is false; for example, a mode of 5 yields false.
        switch(value.getClientMode())
        {
            case PipeliningMode.Auto:
                return value.getSupportedByServer();

            case PipeliningMode.Enabled:
                return true;

            case PipeliningMode.Disabled:
            default:
                return false;
        }
    }

    public boolean to_Boolean()
    {
        return to_Boolean(this);
    }

    public static int to_PipeliningMode(PipeliningStatus value)
    {
        if (value == null)
        {
            throw new com.aspose.email.AsposeArgumentNullException();
        }

        return value.getClientMode();
    }

    @Override
    public String toString()
    {
        return StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {getSupportedByServer(), getClientMode()});
    }
}
