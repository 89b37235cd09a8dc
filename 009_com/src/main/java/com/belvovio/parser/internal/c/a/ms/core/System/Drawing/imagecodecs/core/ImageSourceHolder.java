/*
 * Abstract owner of an OffsetStream image source that subclasses cache and write out. setSource
 * runs the onSourceChanged hook before storing the stream. writeTo caches the data first when the
 * target is the source's own base stream. Managed disposal disposes the source and clears it.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.runtime.ms.System.IO.BinaryStream;

public abstract class ImageSourceHolder extends DisposableBase
{
    //#region Fields

    private OffsetStream source;

    //#endregion

    //#region Properties

    public OffsetStream getSource()
    {
        return source;
    }

    public void setSource(OffsetStream value)
    {
        if (value == null)
            throw new ArgumentNullException("value");

        // The hook sees the new stream while getSource still returns the old one, and the finally
        // stores the value even if the hook throws.
        try
        {
            onSourceChanged(value);
        }
        finally
        {
            source = value;
        }
    }

    public abstract boolean isCached();

    //#endregion

    //#region Methods

    public void writeTo(BinaryStream stream)
    {
        this.throwIfDisposed();

        // writeContent would write into the same stream the source reads from, so the data is
        // cached first; the caller's position is saved because cacheData may move it.
        if (source != null && stream == source.getBaseStream() && !isCached())
        {
            long position = stream.getPosition();
            this.cacheData();
            stream.setPosition(position);
        }

        writeContent(stream);
    }

    public abstract void cacheData();

    protected abstract void writeContent(BinaryStream stream);

    //#region Destructor

    @Override
    protected void disposeManaged()
    {
        if (source != null)
        {
            source.dispose();
            source = null;
        }

        super.disposeManaged();
    }

    //#endregion

    protected void onSourceChanged(OffsetStream value)
    {
    }

    //#endregion
}
