/*
 * Wraps a GraphicsContext created for an image, saving its state on construction and restoring
 * that state before disposing the context.
 */
package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.drawing.bitmap.GraphicsContext;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;
import com.belvovio.parser.internal.runtime.Disposable;

public class RenderHandle implements Disposable {
    private GraphicsContext handle;
    private final int handleId;
    private boolean disposed = false;

    public RenderHandle(ImageSize image) {
        this(image.getImageBase());
    }

    public RenderHandle(ImageBase image) {
        handle = GraphicsContext.create(image);
        // The saved-state token is kept so that releaseHandle restores exactly this state.
        handleId = handle.saveState();
    }

    @Override
    public void dispose() {
        disposeInternal(true);
        NullSink.suppressFinalize(this);
    }

    /**
     * The disposing flag is not checked here, so the handle is released on either path.
     */
    protected void disposeInternal(boolean disposing) {
        if (disposed)
            return;

        releaseHandle();
        disposed = true;
    }

    /**
     * Setting handle to null makes later calls do nothing, and after release getHandle returns
     * null.
     */
    public void releaseHandle() {
        if (handle != null) {
            handle.restoreState(handleId);
            handle.dispose();
            handle = null;
        }
    }

    public GraphicsContext getHandle() {
        return handle;
    }
}
