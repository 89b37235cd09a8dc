/*
 * Holds the client's pipelining mode and whether the server supports pipelining, both guarded by
 * one lock, and resolves them to an on/off decision in to_Boolean. The static conversions build a
 * status from a boolean or from a mode, and in either case server support starts as false.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

public class PipeliningStatus
{
    /**
     * Both fields are read and written only while holding stateLock.
     */
    private int clientMode;
    private boolean supportedByServer;
    private final Object stateLock = new Object();

    PipeliningStatus() {
        this(false, PipeliningMode.Auto);
    }

    PipeliningStatus(boolean supportedByServer) {
        this(supportedByServer, PipeliningMode.Auto);
    }

    PipeliningStatus(int clientMode) {
        this(false, clientMode);
    }

    PipeliningStatus(boolean supportedByServer, int clientMode)
    {
        this.clientMode = clientMode;
        this.supportedByServer = supportedByServer;
    }

    public final boolean getSupportedByServer()
    {
        synchronized (stateLock) {
            return supportedByServer;
        }
    }

    final void setSupportedByServer(boolean value)
    {
        synchronized (stateLock) {
            supportedByServer = value;
        }
    }

    public final int getClientMode()
    {
        synchronized (stateLock) {
            return clientMode;
        }
    }

    public final void setClientMode(int value)
    {
        synchronized (stateLock) {
            clientMode = value;
        }
    }

    public final boolean getPipeliningEnabled()
    {
        return to_Boolean(this);
    }

    /**
     * Maps true to Enabled and false to Disabled, so the result no longer depends on server
     * support.
     */
    public static PipeliningStatus to_PipeliningStatus(boolean pipeliningEnabled)
    {
        return new PipeliningStatus(pipeliningEnabled ? PipeliningMode.Enabled : PipeliningMode.Disabled);
    }

    public static PipeliningStatus to_PipeliningStatus(int clientMode)
    {
        return new PipeliningStatus(clientMode);
    }

    /**
     * Auto follows server support, Enabled is true, and Disabled or any other number is false. For
     * example, mode Auto with server support false yields false. Mode and support are read under
     * separate lock holds, so they are not one joint snapshot.
     */
    public static boolean to_Boolean(PipeliningStatus status)
    {
        if(status == null) throw new AsposeArgumentNullException();

        switch (status.getClientMode())
        {
            case PipeliningMode.Auto:
                return status.getSupportedByServer();

            case PipeliningMode.Enabled:
                return true;

            default:
                return false;
        }
    }

    public boolean to_Boolean()
    {
        return to_Boolean(this);
    }

    /**
     * Returns only the mode; a null argument throws, as it does in to_Boolean.
     */
    public static int to_PipeliningMode(PipeliningStatus o)
    {
        if(o == null) throw new AsposeArgumentNullException();

        return o.getClientMode();
    }

    public String toString()
    {
        return StringHelper.format(
            StringDecoder.decode(new byte[]{}), 
            ResponseCodeFormatter.format(getSupportedByServer()),
            ResponseCodeFormatter.format(getClientMode())
        );
    }
}
