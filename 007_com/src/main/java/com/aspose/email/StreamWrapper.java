package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class StreamWrapper extends StreamCopier {

    /// The base stream.

    private Stream baseStream;

    /// Creates a new instance of <see cref="StreamWrapper"/>.

    StreamWrapper() {
    }

    StreamWrapper(Stream baseStream) {
        this.baseStream = baseStream;
    }

    /// Gets the base stream.

    Stream getBaseStream() {
        return baseStream;
    }

    /// Gets a value indicating whether the base stream supports reading.

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    /// Gets a value indicating whether the base stream supports seeking.

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    /// Gets a value indicating whether the base stream supports writing.

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    /// Gets the length in bytes of the base stream.

    @Override
    public long getLength() {
        return baseStream.getLength();
    }

    /// Gets or sets the position within the base stream.

    @Override
    public long getPosition() {
        return baseStream.getPosition();
    }

    @Override
    public void setPosition(long value) {
        baseStream.setPosition(value);
    }

    /// Begins an asynchronous read operation on the base stream.

    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        return baseStream.beginRead(buffer, offset, count, callback, state);
    }

    /// Begins an asynchronous write operation on the base stream.

    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        return baseStream.beginWrite(buffer, offset, count, callback, state);
    }

    /// Waits for the pending asynchronous read to complete.

    @Override
    public int endRead(IAsyncResult asyncResult) {
        int returnValue;
        if (asyncResult == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        returnValue = baseStream.endRead(asyncResult);
        return returnValue;
    }

    /// Ends an asynchronous write operation.

    @Override
    public void endWrite(IAsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        baseStream.endWrite(asyncResult);
    }

    /// Closes the base stream, if any.

    @Override
    public void close() {
        if (baseStream != null) {
            baseStream.close();
        }
    }

    /// Disposes the base stream when disposing is true.

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (baseStream != null) {
                baseStream.dispose();
            }
        }
        super.dispose(disposing);
    }

    /// Flushes the base stream.

    @Override
    public void flush() {
        baseStream.flush();
    }

    /// Reads a sequence of bytes from the base stream.

    @Override
    public int read(byte[] buffer, int offset, int count) {
        int returnValue;
        returnValue = baseStream.read(buffer, offset, count);
        return returnValue;
    }

    /// Sets the position within the base stream.

    @Override
    public long seek(long offset, int origin) {
        long returnValue;
        returnValue = baseStream.seek(offset, origin);
        return returnValue;
    }

    /// Sets the length of the base stream.

    @Override
    public void setLength(long value) {
        baseStream.setLength(value);
    }

    /// Writes a sequence of bytes to the base stream.

    @Override
    public void write(byte[] buffer, int offset, int count) {
        baseStream.write(buffer, offset, count);
    }
}
