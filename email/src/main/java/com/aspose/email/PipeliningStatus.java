package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeHelper;

public class PipeliningStatus {

    private int clientMode;
    private boolean supportedByServer;
    private final Object lock = new Object();

    PipeliningStatus() {
        this(false, 0);
    }

    /**
     * The pipeliningStatus.
     *
     * @param supported The supported.
     */
    PipeliningStatus(boolean supported) {
        this(supported, 0);
    }

    /**
     * The pipeliningStatus.
     *
     * @param mode The mode.
     */
    PipeliningStatus(int mode) {
        this(false, mode);
    }

    /**
     * The pipeliningStatus.
     *
     * @param supportedByServer The supported.
     * @param clientMode        The mode.
     */
    PipeliningStatus(boolean supportedByServer, int clientMode) {
        this.clientMode = clientMode;
        this.supportedByServer = supportedByServer;
    }

    /**
     * Property boolean Gets if pipelining is supported by server.
     *
     * @return boolean
     */
    public final boolean getSupportedByServer() {
        synchronized (this.lock) {
            return this.supportedByServer;
        }
    }

    /**
     * Sets if pipelining is supported by server.
     *
     * @param value The obj.
     */
    final void setSupportedByServer(boolean value) {
        synchronized (this.lock) {
            supportedByServer = value;
        }
    }

    /**
     * Property Int32 Gets client pipelining mode.
     *
     * @return int32
     */
    public final int getClientMode() {
        synchronized (this.lock) {
            return this.clientMode;
        }
    }

    /**
     * Set Int32 Sets client pipelining mode.
     *
     * @param value The obj.
     */
    public final void setClientMode(int value) {
        synchronized (this.lock) {
            clientMode = value;
        }
    }

    /**
     * Property boolean Gets if pipelining is actually enabled.
     *
     * @return boolean
     */
    public final boolean getPipeliningEnabled() {
        return to_Boolean(this);
    }

    /**
     * Converts to PipeliningStatus The mode.
     *
     * @param mode The mode.
     * @return PipeliningStatus
     */
    public static PipeliningStatus to_PipeliningStatus(boolean mode) {
        return new PipeliningStatus(mode ? PipeliningMode.Enabled : PipeliningMode.Disabled);
    }

    /**
     * Converts to PipeliningStatus The mode.
     *
     * @param mode The mode.
     * @return PipeliningStatus
     */
    public static PipeliningStatus to_PipeliningStatus(int mode) {
        return new PipeliningStatus(mode);
    }

    /**
     * Converts to Boolean The status.
     *
     * @param status The status.
     * @return boolean
     */
    public static boolean to_Boolean(PipeliningStatus status) {
        if (status == null) {
            throw new AsposeArgumentNullException();
        }
        switch (status.getClientMode()) {
            case PipeliningMode.Enabled:
                return true;

            case PipeliningMode.Auto:
                return status.getSupportedByServer();
            case PipeliningMode.Disabled:
                return false;
        }
        return false;
    }

    /**
     * Can cast to boolean.
     *
     * @return boolean
     */
    public boolean to_Boolean() {
        return to_Boolean(this);
    }

    /**
     * Converts to PipeliningMode The status.
     *
     * @param status The status.
     * @return PipeliningMode
     */
    public static int to_PipeliningMode(PipeliningStatus status) {
        if (status == null) {
            throw new AsposeArgumentNullException();
        }
        return status.getClientMode();
    }

    /**
     * Format as a string.
     *
     * @return the specified string represents.
     */
    @Override
    public String toString() {
        return StringHelper.format(
                ResourceStringReader.decodeString(
                        new byte[]{}),
                TypeHelper.asString(this.getSupportedByServer()),
                TypeHelper.intToString(this.getClientMode()));
    }
}
