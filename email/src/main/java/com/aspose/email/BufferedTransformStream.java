package com.aspose.email;

import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

class BufferedTransformStream extends Stream implements StreamSource, Cloneable/*! <summary>
            A stream that passes its data through a buffer and a decoder while reading or writing.
            </summary> */ {
    private final byte mode/*! <summary>0 for a read-stream, 1 for a write-stream</summary> */;
    private BaseDecoder transform;
    private Stream baseStream;
    private byte[] buffer;
    private int bufferPosition/*! <summary>Buffer position</summary> */;
    private int bufferLength/*! <summary>Number of buffered bytes not yet transformed</summary> */;
    private long knownLength/*! <summary>Length of the transformed stream</summary> */;
    private boolean endOfInput/*! <summary>Indicates end of decoded input stream.</summary> */;
    private long position/*! <summary>Position in the transformed stream</summary> */;
    private boolean leaveOpen/*! <summary>TRUE to leave the base stream opened when disposed.</summary> */;
    
    /*! <summary>
            Instantiate a buffered transform stream.
            </summary> */
    public BufferedTransformStream(Stream baseStream, BaseDecoder transform, byte mode) {
        if (baseStream == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode( new byte[] {} ));
        if (transform == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode( new byte[] {} ));
        if (0 == mode) {
            if (!baseStream.canRead())
                throw new NotSupportedException();
        } else {
            if (!baseStream.canWrite())
                throw new NotSupportedException();
        }
        this.baseStream = baseStream;
        this.transform = transform;
        this.mode = mode;
        this.leaveOpen = true;
        this.knownLength = Long.MAX_VALUE;
        buffer = new byte[4096];
    }
    
    /*! <summary>
            Throws an ObjectDisposedException if the stream is closed.
            </summary> */
    private void checkNotDisposed() {
        if (!isOpen())
            throw new ObjectDisposedException(ResourceStringDecoder.decode( new byte[] {} ));
    }
    
    /*! <summary>
            Returns a new, cloned instance of this stream.
            </summary> */
    @Override
    public final Stream getStream() {
        checkNotDisposed();
        // Cloning is only supported for read-streams.
        if (1 == this.mode)
            throw new NotSupportedException();
        
        StreamSource streamSource = TypeConverter.asType(this.baseStream, StreamSource.class);
        
        // If the base stream cannot be cloned but is seekable, wrap it.
        if (null == streamSource && this.baseStream.canSeek()) {
            this.baseStream = new ReadOnlySourceStream(this.baseStream, leaveOpen);
            this.leaveOpen = true;
            streamSource = TypeConverter.asType(this.baseStream, StreamSource.class);
        }
        
        if (null == streamSource)
            throw new NotSupportedException();
        
        BufferedTransformStream newStream = (BufferedTransformStream)cloneStream();
        newStream.buffer = TypeConverter.asType(Array.boxing(buffer).deepClone(), byte[].class);
        newStream.baseStream = streamSource.getStream();
        newStream.transform = transform.copy();
        
        return newStream;
    }
    
    /*! <summary>
            Close the Stream.
            </summary> */
    @Override
    public final void close() {
        if (isOpen()) {
            if (canWrite())
                flushBuffer(true);
            
            baseStream = null;
            transform.dispose();
            transform = null;
            
            super.close();
        }
    }
    
    /*! <summary>
            Disposes the stream.
            </summary> */
    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (baseStream != null)
                baseStream.dispose();
            if (transform != null)
                transform.dispose();
        }
        baseStream = null;
        transform = null;
        super.dispose(disposing);
    }
    
    /*! <summary>
            Flushes the decoder in write-mode.
            </summary> */
    @Override
    public final void flush() {
        checkNotDisposed();
        if (!canWrite())
            throw new NotSupportedException();
        flushBuffer(false);
        baseStream.flush();
    }
    
    /*! <summary>
            Flushes the transformation buffer
            </summary> */
    private void flushBuffer(boolean endOfInput) {
        Range2 range = new Range2();
        do {
            transform.decodeBuffer(null, 0, 0, buffer, 0, buffer.length, endOfInput, range);
            baseStream.write(buffer, 0, range.getLength());
        } while (0 < range.getLength() && !range.isClosed());
    }
    
    /*! <summary>
            Read decoded data.
            </summary> */
    @Override
    public final int read(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        if (!canRead())
            throw new NotSupportedException();
        if (null == buffer)
            throw new ArgumentNullException(ResourceStringDecoder.decode( new byte[] {} ));
        if (offset + count > buffer.length)
            throw new ArgumentOutOfRangeException();
        if (0 > offset || 0 > count)
            throw new ArgumentOutOfRangeException((offset < 0 ? ResourceStringDecoder.decode( new byte[] {} ) : ResourceStringDecoder.decode( new byte[] {} )));
        
        int readLength = 0;
        
        // Decode state until no more data or the maximum request can be satisfied.
        while (!endOfInput && count != 0) {
            Range2 range = new Range2();
            
            if (bufferLength == 0) {
                bufferPosition = 0;
                bufferLength = baseStream.read(this.buffer, 0, 4096);
            }
            
            transform.decodeBuffer(this.buffer, bufferPosition, bufferLength, buffer, offset, count, (bufferLength == 0), range);
            if (0 == bufferLength && range.isClosed())
                endOfInput = true;
            
            count -= range.getLength();
            offset += range.getLength();
            readLength += range.getLength();
            position += range.getLength();
            
            bufferPosition += range.getOffset();
            bufferLength -= range.getOffset();
        }
        
        return readLength;
    }
    
    /*! <summary>
            Seeks in the decoded stream; only possible in read-mode.
            </summary> */
    @Override
    public final long seek(long offset, int origin) {
        checkNotDisposed();
        if (!canSeek())
            throw new NotSupportedException();
        
        if (origin == 1/*Stream.CurrentPosition*/)
            offset += this.position;
        else if (origin == 2/*Stream.EndPosition*/) {
            if (this.knownLength == Long.MAX_VALUE && offset == 0)
                offset = Long.MAX_VALUE;
            else
                offset += getLength();
        }
        
        if (offset < 0)
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode( new byte[] {} ));
        
        // Seek backwards
        if (offset < position) {
            bufferPosition = bufferLength = 0;
            endOfInput = false;
            transform.reset();
            // The encoded stream has to be seeked to the start and must handle seeking as well.
            baseStream.seek(0, 0/*Stream.StartPosition*/);
            position = 0;
        }
        
        // Seek forwards
        if (offset > position) {
            long remain = offset - position;
            byte[] bounce = new byte[4096];
            
            while (remain > 0) {
                int readLength = read(bounce, 0, (int)IntegerHelper.min(remain, 4096L));
                if (0 == readLength) {
                    // This occurs if the seek value is greater than the decoded Length. After this at least the decoded
                    // Length is known.
                    if (this.knownLength == Long.MAX_VALUE)
                        this.knownLength = position;
                    offset = position;
                    break;
                }
                remain -= readLength;
            }
        }
        
        return offset;
    }
    
    /*! <summary>
            SetLength an encoded stream not supported.
            </summary> */
    @Override
    public final void setLength(long value) {
        checkNotDisposed();
        throw new NotSupportedException();
    }
    
    /*! <summary>
            Encodes and writes data in write-mode.
            </summary> */
    @Override
    public final void write(byte[] buffer, int offset, int count) {
        checkNotDisposed();
        if (!canWrite())
            throw new NotSupportedException();
        if (null == buffer)
            throw new ArgumentNullException(ResourceStringDecoder.decode( new byte[] {} ));
        if (count + offset > buffer.length)
            throw new ArgumentException();
        if (0 > offset || 0 > count)
            throw new ArgumentOutOfRangeException((offset < 0 ? ResourceStringDecoder.decode( new byte[] {} ) : ResourceStringDecoder.decode( new byte[] {} )));
        
        // Encode state until all data has been encoded.
        while (0 != count) {
            Range2 range = new Range2();
            
            transform.decodeBuffer(buffer, offset, count, this.buffer, 0, this.buffer.length, false, range);
            
            count -= range.getOffset();
            offset += range.getOffset();
            position += range.getOffset();
            
            baseStream.write(this.buffer, 0, range.getLength());
        }
    }
    
    /*! <summary>
            In read-mode, can read when open.
            </summary> */
    @Override
    public final boolean canRead() {
        return 0 == mode && isOpen();
    }
    
    /*! <summary>
            In read-mode, can seek if the base stream can seek.
            </summary> */
    @Override
    public final boolean canSeek() {
        return 0 == mode && isOpen() && baseStream.canSeek();
    }
    
    /*! <summary>
            In write-mode, can write when open.
            </summary> */
    @Override
    public final boolean canWrite() {
        return 1 == mode && isOpen();
    }
    
    private boolean isOpen() {
        return null != this.baseStream;
    }
    
    /*! <summary>
            In write-mode the length is the number of bytes written.
            In read-mode it is the decoded stream length.
            </summary> */
    @Override
    public final long getLength() {
        checkNotDisposed();
        
        if (0 != this.mode)
            return this.position;
        
        // length is not known, need to decode the whole stream
        if (Long.MAX_VALUE == this.knownLength) {
            Stream stream = getStream();
            long length = this.position;
            byte[] bounce = new byte[4096];
            long readLength;
            do {
                length += readLength = stream.read(bounce, 0, 4096);
            } while (readLength > 0);
            this.knownLength = length;
        }
        
        return this.knownLength;
    }
    
    /*! <summary>
            Gets or sets the position in the decoded stream.
            </summary> */
    
    @Override
    public final long getPosition() {
        checkNotDisposed();
        return this.position;
    }
    
    @Override
    public final void setPosition(long value) {
        checkNotDisposed();
        this.position = value;
        this.seek(value, 0/*Stream.StartPosition*/);
    }
    
    /*! <summary>
            Clones the stream.
            </summary> */
    
    protected Object cloneStream() {
        try {
            return clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e); // can't happen
        }
    }
}
