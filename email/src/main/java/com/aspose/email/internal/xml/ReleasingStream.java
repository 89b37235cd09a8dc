/*
 * Wraps a stream so that disposing it also gives its key back through a ResourceReleaser. The
 * constructor stores the three references. Every I/O call and property getter or setter then goes
 * straight to the inner stream. Both dispose and finalize clear innerStream, the one piece of
 * state they share. Dispose also clears the callback, so a later finalize does not release the
 * same key a second time.
 */
package com.aspose.email.internal.xml;

import com.aspose.email.internal.runtime.ObjectDisposer;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

/**
 * Stream that forwards every operation to an inner stream and calls the release callback with
 * releaseKey when disposed or finalized. Dispose sets the inner stream to null, so forwarded calls
 * work only before that.
 */
public class ReleasingStream extends Stream
{
    /**
     * Protected, so subclasses see the same reference; it holds null once dispose or finalize has
     * run.
     */
    protected Stream innerStream;

    /**
     * May be null, in which case neither dispose nor finalize notifies anyone.
     */
    private ResourceReleaser disposeCallback;
    private String releaseKey;

    /**
     * Nothing is checked here: with a null innerStream every forwarded call throws
     * NullPointerException, and dispose skips both the callback and close.
     */
    public ReleasingStream(Stream innerStream, ResourceReleaser disposeCallback, String releaseKey)
    {
        this.innerStream = innerStream;
        this.disposeCallback = disposeCallback;
        this.releaseKey = releaseKey;
    }

    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            // Finalization releases the key but never closes the inner stream.
            if (disposeCallback != null)
                disposeCallback.release(releaseKey);
            this.innerStream = null;
        }
        finally
        {
            super.finalize();
        }
    }

    @Override
    protected void dispose(boolean disposing)
    {
        try
        {
            // Only an explicit dispose with a live inner stream releases the key and closes the
            // stream, callback first. innerStream is then null, so a second dispose does neither.
            if (disposing && this.innerStream != null)
            {
                if (disposeCallback != null)
                    disposeCallback.release(releaseKey);
                // Cleared before close, so the key is released only once even if close throws and
                // finalize runs later.
                disposeCallback = null;
                this.innerStream.close();
            }
            // Runs even when disposing is false, so a later dispose(true) finds null and neither
            // releases the key nor closes the stream.
            this.innerStream = null;
            ObjectDisposer.dispose(this);
        }
        finally
        {
            // In the finally block, so the base dispose runs even when the callback or close
            // throws.
            super.dispose(disposing);
        }
    }

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
    {
        return this.innerStream.beginRead(buffer, offset, count, callback, state);
    }

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
    {
        return this.innerStream.beginWrite(buffer, offset, count, callback, state);
    }

    @Override
    public int endRead(IAsyncResult asyncResult)
    {
        return this.innerStream.endRead(asyncResult);
    }

    @Override
    public void endWrite(IAsyncResult asyncResult)
    {
        this.innerStream.endWrite(asyncResult);
    }

    @Override
    public void flush()
    {
        this.innerStream.flush();
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        return this.innerStream.read(buffer, offset, count);
    }

    @Override
    public int readByte()
    {
        return this.innerStream.readByte();
    }

    @Override
    public long seek(long offset, int origin)
    {
        return this.innerStream.seek(offset, origin);
    }

    @Override
    public void setLength(long value)
    {
        this.innerStream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        this.innerStream.write(buffer, offset, count);
    }

    @Override
    public void writeByte(byte value)
    {
        this.innerStream.writeByte(value);
    }

    @Override
    public boolean canRead()
    {
        // After dispose this throws NullPointerException rather than returning false, as do
        // canSeek and canWrite.
        return this.innerStream.canRead();
    }


    @Override
    public boolean canSeek()
    {
        return this.innerStream.canSeek();
    }

    @Override
    public boolean canWrite()
    {
        return this.innerStream.canWrite();
    }

    @Override
    public long getLength()
    {
        return this.innerStream.getLength();
    }

    @Override
    public long getPosition()
    {
        return this.innerStream.getPosition();
    }

    @Override
    public void setPosition(long value)
    {
        this.innerStream.setPosition(value);
    }


}
