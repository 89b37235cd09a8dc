/*
 * Adapts a Stream to the BaseStream type. Its properties, reads, writes, seeks and asynchronous
 * calls are forwarded to the wrapped stream. Closing or disposing the wrapper also closes or
 * disposes the wrapped stream.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * Stream to Internal Stream
 */
class StreamWrapper extends BaseStream {
    /**
     * Null after the no-argument constructor. In that state every forwarding member except close
     * and dispose throws a NullPointerException.
     */
    private Stream stream;



    StreamWrapper() {

    }



    StreamWrapper(Stream stream) {
        this.stream = stream;
    }


    /**
    
     Getter of the internal stream
    */
    final Stream getStream() {
        return stream;
    }


    @Override
    public boolean canRead() {
        return stream.canRead();

    }

    @Override
    public boolean canSeek() {
        return stream.canSeek();

    }

    @Override
    public boolean canWrite() {
        return stream.canWrite();

    }

    @Override
    public long getLength() {
        return stream.getLength();

    }

    @Override
    public long getPosition() {
        return stream.getPosition();

    }

    @Override
    public void setPosition(long value) {
        stream.setPosition(value);
    }


    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback,
                                  Object state) {
        return stream.beginRead(buffer, offset, count, callback, state);

    }


    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback,
                                   Object state) {
        return stream.beginWrite(buffer, offset, count, callback, state);

    }

    @Override
    public int endRead(IAsyncResult asyncResult) {
        // A null async result is rejected here with ArgumentNullException before it reaches the
        // wrapped stream.
        if (asyncResult == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        return stream.endRead(asyncResult);

    }

    @Override
    public void endWrite(IAsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        stream.endWrite(asyncResult);
    }

    @Override
    public void close() {
        // Close tolerates a missing wrapped stream. Otherwise it closes the wrapped stream, so the
        // stream is unusable through any other holder afterwards.
        if (stream != null) {
            stream.close();
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // The wrapped stream is disposed only on explicit disposal, when disposing is true. The
        // base dispose runs in every case, after the wrapped stream.
        if (disposing && stream != null) {
            stream.dispose();
        }
        super.dispose(disposing);
    }

    @Override
    public void flush() {
        stream.flush();

    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return stream.read(buffer, offset, count);

    }



    @Override
    public long seek(long offset, int origin) {
        return stream.seek(offset, origin);

    }

    @Override
    public void setLength(long value) {
        stream.setLength(value);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }


}
