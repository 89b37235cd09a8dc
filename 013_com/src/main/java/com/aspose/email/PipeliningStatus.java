package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;

/**
 * The status of pipelining.
 * All public members of this class are thread-safe.
 */
public class PipeliningStatus {
    private final Object lock = new Object();

    private int clientMode;
    private boolean supportedByServer;

    PipeliningStatus() {
        this(false, PipeliningMode.Auto);
    }

    PipeliningStatus(boolean isSupported) {
        this(isSupported, PipeliningMode.Auto);
    }

    PipeliningStatus(int clientPipelinemode) {
        this(false, clientPipelinemode);
    }

    PipeliningStatus(boolean isSupported, int clientMode) {
        this.clientMode = clientMode;
        this.supportedByServer = isSupported;
    }

    /**
     * Returns a value indicating if pipelining is supported by the server.
     *
     * @return Boolean
     */
    public final boolean getSupportedByServer() {
        boolean result = false;
        synchronized (this.lock) {
            result = this.supportedByServer;
        }
        return result;
    }

    final void setSupportedByServer(boolean value) {
        synchronized (this.lock) {
            this.supportedByServer = value;
        }
    }


    /**
     * Gets the pipelining mode of the client.
     *
     * @return int
     */
    public final int getClientMode() {
        int result = 0;

        synchronized (this.lock) {
            result = this.clientMode;
        }

        return result;
    }

    public final void setClientMode(int value) {
        synchronized (this.lock) {
            this.clientMode = value;
        }

    }

    /**
     * Returns a value indicating if pipelining is enabled for client server communication.
     * The answer is based on the client pipelining mode:
     * {@code PipeliningMode.Enabled} returns true,
     * {@code PipeliningMode.Auto} returns the value of {@link #getSupportedByServer()},
     * and any other mode returns false.
     *
     * @return Boolean
     */
    public final boolean getPipeliningEnabled() {
        return PipeliningStatus.to_Boolean(this);
    }

    /**
     * Boolean to PipeliningStatus
     */
    public static PipeliningStatus to_PipeliningStatus(boolean from) {
        return new PipeliningStatus((from) ? PipeliningMode.Enabled : PipeliningMode.Disabled);
    }

    /**
     * Integer to PipeliningStatus
     */
    public static PipeliningStatus to_PipeliningStatus(int from) {
        return new PipeliningStatus(from);
    }

    /**
     * PipeliningStatus to Boolean
     */
    public static boolean to_Boolean(PipeliningStatus from) {
        if (from == null) {
            throw new AsposeArgumentNullException();
        }

        switch (from.getClientMode()) {
        case PipeliningMode.Auto:
            return from.getSupportedByServer();
        case PipeliningMode.Enabled:
            return true;
        default:
            return false;
        }
    }

    /**
     * Converts this object into Boolean type instance.
     */
    public boolean to_Boolean() {
        return PipeliningStatus.to_Boolean(this);
    }

    /**
     * To the pipelining mode.
     */
    public static int to_PipeliningMode(PipeliningStatus from) {
        if (from == null) {
            throw new AsposeArgumentNullException();
        }

        return from.getClientMode();
    }

    /**
     * Returns a string that represents the current object.
     */
    @Override
    public String toString() {
        return StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxBoolean(this.getSupportedByServer()), TypeConverter.boxInt(this.getClientMode())});
    }
}
