/*
 * Runs a keyed computation over a cipher-mode engine, feeding data through an engine adapter and
 * resetting it with the stored key at the start of each computation. The inherited stage field
 * tracks whether a computation is open: processBlocks opens one and takeOutput closes it. Once
 * disposed, every entry point throws.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.common.EngineAdapter;
import com.aspose.email.internal.util.ArrayHelper;
import com.aspose.email.system.exceptions.ObjectDisposedException;

public class SymmetricTransform extends KeyedCipherTransform {

    private CipherMode engine;
    private EngineAdapter transform;
    private boolean finished;

    public SymmetricTransform() {
        init(ResourceStrings.decode(""), null);
    }

    /**
     * When key is null the engine keeps its own key, which is then copied into the key field;
     * stage is still zero here, so setKey does not throw.
     */
    private void init(String name, byte[] key) {
        engine = CipherMode.create(name);
        engine.setOption(3);

        if (key != null)
            engine.setKey(key);

        blockSize = engine.getBlockSize();
        setKey(engine.getKey());
        transform = new EngineAdapter(engine);
        finished = false;
    }

    @Override
    protected void markDisposed(boolean disposing) {
        // The finished flag makes repeated disposal a no-op.
        if (!finished) {
            if (key != null)
                ArrayHelper.clear(key, 0, key.length);
            if (engine != null)
                engine.clear();

            if (disposing) {
                key = null;
                engine = null;
            }
            super.markDisposed(disposing);
            finished = true;
        }
    }

    @Override
    public void finish() {
        if (finished)
            throw new ObjectDisposedException(AesCore.decryptString(""));

        // Reinitializes the adapter with the current key so the next update begins a fresh
        // computation.
        stage = 0;
        transform.init(key);
    }

    @Override
    protected void processBlocks(byte[] buffer, int start, int length) {
        if (finished)
            throw new ObjectDisposedException(ResourceStrings.decode(""));

        // the first block after a reset starts a new computation
        if (stage == 0) {
            finish();
            stage = 1;
        }
        transform.update(buffer, start, length);
    }

    @Override
    protected byte[] takeOutput() {
        if (finished)
            throw new ObjectDisposedException(StringTableH.decode(""));

        stage = 0;
        return transform.doFinal();
    }
}
