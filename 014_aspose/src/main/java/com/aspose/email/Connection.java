/*
 * Identifies one connection by a main id, a sub id and a shared settings object, and tracks
 * whether it has been disposed. Every getter throws once the disposed flag is set, so toString and
 * matches also throw after disposal. The flag is read and written under its own lock, and
 * setDisposed is package-visible so that an owning ConnectionBase can mark it during its own
 * disposal.
 */
package com.aspose.email;

import com.aspose.email.internal.b.zax;
import com.aspose.email.internal.ky.zb;

class Connection implements IConnection {

    private final int connectionId;
    private final int subId;
    private final zjs config;
    /**
     * Set either by dispose below or by the owning ConnectionBase through setDisposed.
     */
    private volatile boolean disposed;
    private final Object disposedLock = new Object();

    public Connection(zjs config, int mainId, int subId) {
        this.connectionId = mainId;
        this.subId = subId;
        this.config = config;
    }

    public final int getSubId() {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        return subId;
    }

    @Override
    public final int getConnectionId() {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        return connectionId;
    }

    public final zjs getSettings() {
        if (isDisposed()) {
            throw new AsposeException("Object has been disposed.");
        }

        return config;
    }

    @Override
    public final boolean isDisposed() {
        synchronized (disposedLock) {
            return disposed;
        }
    }

    final void setDisposed(boolean value) {
        synchronized (disposedLock) {
            disposed = value;
        }
    }

    @Override
    public final void dispose() {
        // A second dispose call returns here before the main-connection check runs.
        if (isDisposed()) {
            return;
        }

        // Throws instead of disposing when this id equals the settings' d() value.
        if (config.d() == this.getConnectionId()) {
            throw new AsposeException("Main connection can not be disposed manually.");
        }
        setDisposed(true);

        config.a(new int[]{this.getConnectionId()});
    }

    @Override
    public String toString() {
        // A sub id of -1 selects the one-argument format; any other value is also passed to the
        // formatter.
        if (getSubId() == -1) {
            return zax.a(zbpi.a(new byte[]{}), new Object[]{this.getConnectionId()});
        } else {
            return zax.a(zbpi.a(new byte[]{}), new Object[]{this.getConnectionId(), this.getSubId()});
        }
    }

    @Override
    public boolean equals(Object other) {
        return matches(zb.a(other, Connection.class));
    }

    public final boolean matches(Connection other) {
        // Returns false for null. Settings are compared by reference, so two connections with
        // equal ids but different settings objects do not match.
        return !(other==null) && getConnectionId() == (other).getConnectionId() && getSubId() == (other).getSubId() && (getSettings() == (other).getSettings());
    }
}
