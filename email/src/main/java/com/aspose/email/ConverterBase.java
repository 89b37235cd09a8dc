/*
 * Abstract base holding a finished flag and a position, exposed through getters. Subclasses
 * implement translateCount, convertChunk and consume, and attach and release are empty hooks.
 * dispose runs release and then unregisters the object from ObjectRegistry.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.system.IDisposable;

abstract class ConverterBase implements IDisposable {
    protected boolean finished;
    protected int position;

    protected ConverterBase() {
        super();
    }

    protected void release() {
    }

    public abstract int translateCount(final int p0, final int p1);

    public abstract boolean convertChunk(final char[][] p0, final int[] p1, final int[] p2, final int[] p3);

    public abstract void consume(final int p0);

    public void attach(final CharSink sink) {
    }

    @Override
    public void dispose() {
        this.release();
        ObjectRegistry.unregister(this);
    }

    public boolean isFinished() {
        return this.finished;
    }

    public int getPosition() {
        return this.position;
    }
}
