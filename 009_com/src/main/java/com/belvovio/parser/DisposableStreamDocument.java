/*
 * Loads a document from a binary stream and wraps it in an element iterator. getContent and reset
 * pass straight through to that iterator, and the dispose pattern releases it.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.GC;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;

final class DisposableStreamDocument implements ResettableResource
{
    private DocumentElementIterator resource;

    public DisposableStreamDocument(BinaryStream stream)
    {
        resource = new DocumentElementIterator(WordProcessingUtils.loadDocument(stream, null));
    }

    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            this.dispose(false);
        }
        finally
        {
            super.finalize();
        }
    }

    @Override
    public final ContentToken getContent()
    {
        return resource.getContent();
    }

    @Override
    public final void reset()
    {
        resource.reset();
    }

    @Override
    public final void dispose()
    {
        dispose(true);
        // After an explicit dispose the finalizer has nothing left to release, so it is
        // suppressed.
        GC.suppressFinalize(this);
    }

    /**
     * Only the explicit path (isDisposing true) releases the iterator, because the finalizer
     * passes false and does nothing. Nulling the field makes a second dispose a no-op.
     */
    private void dispose(boolean isDisposing)
    {
        if (isDisposing && resource != null)
        {
            resource.dispose();
            resource = null;
        }
    }
}
