package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class StreamWrapper extends StreamCopier {
    private Stream stream;

    // Encapsulates access to a stream object.
    StreamWrapper() {
    }

    // Encapsulates access to a stream object.
    // Source stream object.
    StreamWrapper(Stream source) {
        stream = source;
    }

    final Stream getStream() {
        return stream;
    }

    // Returns a value indicating whether current stream supports reading.
    // <code>true</code> if the stream supports reading; otherwise, <code>false</code>.
    @Override
    public boolean canRead() {
        return stream.canRead();
    }

    // Returns a value indicating whether current stream supports seeking.
    // <code>true</code> if the stream supports seeking; otherwise, <code>false</code>.
    @Override
    public boolean canSeek() {
        return stream.canSeek();
    }

    // Returns a value indicating whether current stream supports writing.
    // <code>true</code> if the stream supports writing; otherwise, <code>false</code>.
    @Override
    public boolean canWrite() {
        return stream.canWrite();
    }

    // Returns the stream length.
    // A <see cref="long">Int64</see> value that contains the stream length, in bytes.
    @Override
    public long getLength() {
        return stream.getLength();
    }

    // Gets current position within the stream.
    // A <see cref="long">Int64</see> value that contains current position, in bytes, within the stream.
    @Override
    public long getPosition() {
        return stream.getPosition();
    }

    // Sets current position within the stream.
    // The value to set.
    @Override
    public void setPosition(long value) {
        stream.setPosition(value);
    }

    // Begins an asynchronous read operation.
    // The <paramref name="buffer"/> array of <b>Byte</b>s to use as data source.
    // The zero-based  byte offset in <paramref name="buffer"/>  at which to begin reading bytes.
    // The maximum number of bytes to read.
    // An <see cref="AsyncCallback">AsyncCallback</see> delegate.type that represents a method to invoke when
    // the asynchronous read operation completes.
    // A user-defined object that contains information about the asynchronous read request. This object is
    // passed to the <paramref name="callback"/> delegate.
    // An <see cref="IAsyncResult">IAsyncResult</see> object that references the asynchronous read.
    @Override
    public IAsyncResult beginRead(byte[] buffer, int offset,
                                  int count, AsyncCallback callback, Object state) {

        return stream.beginRead(buffer, offset, count, callback, state);
    }

    // Begins an asynchronous write operation.
    // The <paramref name="buffer"/> array of <b>Byte</b>s to use as data source.
    // The byte offset in <paramref name="buffer"/>  at which to begin writing bytes.
    // The maximum number of bytes to write.
    // An <see cref="AsyncCallback"> delegate</see> type that represents a method to invoke when
    // the asynchronous write operation completes.
    // A user-defined object that contains information about the asynchronous write request. This object is
    // passed to the <paramref name="callback"/> delegate.
    // An <see cref="IAsyncResult">IAsyncResult</see> object that references the asynchronous write.
    @Override
    public IAsyncResult beginWrite(byte[] buffer, int offset,
                                   int count, AsyncCallback callback, Object state) {

        return stream.beginWrite(buffer, offset, count, callback, state);
    }

    /**
     * <p>Ends an asynchronous read operation.</p>
     * @param asyncResult The <see cref="IAsyncResult"/> object returned by calling the <see cref="beginRead"/> method of this instance.
     * @return The number of bytes read from the stream, between zero (0) and the number of bytes you requested. Streams
     * return zero (0) only at the end of the stream, otherwise, they should block until at least one byte is available.
     */
    @Override
    public int endRead(IAsyncResult asyncResult) {

        if (asyncResult == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        int result;
        return result = stream.endRead(asyncResult);
    }

    // Finishes an asynchronous write operation.
    // The <see cref="IAsyncResult"/> object returned by calling the <see cref="beginWrite">BeginWrite</see> method of this instance.
    @Override
    public void endWrite(IAsyncResult asyncResult) {

        if (asyncResult == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        stream.endWrite(asyncResult);
    }

    // Closes the current stream and releases any resources (such as sockets and file handles) associated with the
    // current stream.
    @Override
    public void close() {

        if (stream != null) {
            stream.close();
        }
    }

    @Override
    protected void dispose(boolean disposing) {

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

        int result;
        return result = stream.read(buffer, offset, count);
    }

    // Sets the current position of this stream to the given value.
    // The point relative to origin from where to obtain position.
    // The reference point used to obtain the new position.
    // The new position within the stream.
    @Override
    public long seek(long offset, int origin) {

        long result;
        return result = stream.seek(offset, origin);
    }

    // Sets the length of the stream.
    // The desired length of the current stream in bytes.
    @Override
    public void setLength(long value) {
        stream.setLength(value);
    }

    // Writes a sequence of bytes to the current stream and advances the current position within this stream by the
    // number of bytes written.
    // An array of <b>Byte</b> values that contains data to write to the stream.
    // The zero-based byte offset in <paramref name="buffer"/> at which to begin
    // copying bytes to the current stream.
    // The number of bytes to be written to the current stream.
    @Override
    public void write(byte[] buffer, int offset, int count) {
        stream.write(buffer, offset, count);
    }
}
