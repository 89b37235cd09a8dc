/*
 * Wraps key data as a SecretKeySpec that can be exported after a guard check, and marked destroyed
 * once.
 */
package com.belvovio.parser.internal.c.a.pd.internal.tls;

import com.belvovio.parser.internal.c.a.pd.internal.material.KeyData;
import com.belvovio.parser.internal.c.a.pd.internal.exports.KeyExport;
import com.belvovio.parser.internal.c.a.pd.internal.exports.KeyExportImpl;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.Destroyable;

final class DestroyableKeySpec
        extends SecretKeySpec
        implements Destroyable {
    /**
     * Transient, so Java serialization of this key leaves it out.
     */
    private transient KeyData keyMaterial;

    private AtomicBoolean destroyed;

    DestroyableKeySpec(KeyData keyMaterial) {
        super(keyMaterial.getEncoded(), keyMaterial.getAlgorithm());
        this.keyMaterial = keyMaterial;
        this.destroyed = new AtomicBoolean(false);
    }

    public KeyExport exportKey() {
        KeyGuard.checkExportable(this);

        // The export is built from the held key data's encoded bytes and algorithm.
        return new KeyExportImpl(keyMaterial.getEncoded(), keyMaterial.getAlgorithm());
    }

    @Override
    public void destroy() {
        // getAndSet flips the flag atomically, so only the first destroy call clears the
        // reference; later calls do nothing.
        if (!destroyed.getAndSet(true)) {
            keyMaterial = null;
        }
    }

    @Override
    public boolean isDestroyed() {
        return destroyed.get();
    }
}
