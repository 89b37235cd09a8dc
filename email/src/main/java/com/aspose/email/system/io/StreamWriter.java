package com.aspose.email.system.io;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/** 
 <p>Implements a textwriter for writing characters to a stream in a particular 
 encoding.</p>
*/
public class StreamWriter extends TextWriter
{
    private Encodings encoding;
    private Stream stream;
    private byte byteBuffer[];
    private char charBuffer[];
    private int byteCount;
    private int charCount;
    private boolean autoFlush;
    private boolean disposed;
    private boolean preambleWritten;
    public static StreamWriter Null = new StreamWriter(Stream.Null, com.aspose.email.internal.text.Utf8NoBomEncoding.INSTANCE, 1);

    /** 
     Constructs a new StreamWriter object for the specified stream,
	 using the default encoding EncodingBase.getDefault() and the default buffer size.
	 @param stream The stream to write to.
	 @exception ArgumentNullException stream is null.
	 @exception ArgumentException stream is not writeable.
    */
    public StreamWriter(Stream stream)
    {
        this(stream, com.aspose.email.internal.text.Utf8NoBomEncoding.INSTANCE, 1024);
    }

    /** 
     Constructs a new StreamWriter object for the specified stream,
	 using the specified encoding and the default buffer size.
	 @param stream The stream to write to.
	 @param encoding The character encoding to use.
	 @exception ArgumentNullException stream is null.
	 @exception ArgumentException stream is not writeable.
    */
    public StreamWriter(Stream stream, Encodings encoding)
    {
        this(stream, encoding, 1024);
    }

    void initialize(Encodings encoding, int bufferSize)
    {
        this.encoding = encoding;
        this.byteCount = 0;
        this.charCount = 0;
        this.charBuffer = new char[Math.max(bufferSize, 256)];
        this.byteBuffer = new byte[encoding.getMaxByteCount(this.charBuffer.length)];
		if(stream.canSeek() && stream.getPosition() > 0)
			 preambleWritten = true;
    }

    /** 
     Constructs a new StreamWriter object for the specified stream,
	 using the specified encoding and buffer size.
	 @param stream The stream to write to.
	 @param encoding The character encoding to use.
	 @param bufferSize The size of the character buffer.
	 @exception ArgumentNullException stream is null.
	 @exception ArgumentException stream is not writeable.
	 @exception ArgumentOutOfRangeException bufferSize is &lt;= 0.
    */
    public StreamWriter(Stream stream, Encodings encoding, int bufferSize)
    {
        if (null == stream)
        {
            throw new ArgumentNullException(CipherHelper.unscramble(""));
        }
        if (null == encoding)
        {
            throw new ArgumentNullException(CipherHelper.unscramble(""));
        }
        if (bufferSize <= 0)
        {
            throw new ArgumentOutOfRangeException(CipherHelper.unscramble(""));
        }
        if (!stream.canWrite())
        {
            throw new ArgumentException(CipherHelper.unscramble(""));
        }
        this.stream = stream;
        initialize(encoding, bufferSize);
    }

    /** 
     Constructs a new StreamWriter object for the specified path,
	 using the default encoding EncodingBase.getDefault() and the default buffer size.
	 @param path The path to create/overwrite a file for.
	 @exception ArgumentNullException path is null.
    */
    public StreamWriter(String path)
    {
        this(path, false, com.aspose.email.internal.text.Utf8NoBomEncoding.INSTANCE, 4096);
    }

    /** 
     Constructs a new StreamWriter object for the specified path,
	 using the default encoding EncodingBase.getDefault() and the default buffer size.
	 @param path The path to create/open a file for.
	 @param append Open the file in append mode if true.
	 @exception ArgumentNullException path is null.
    */
    public StreamWriter(String path, boolean append)
    {
        this(path, append, com.aspose.email.internal.text.Utf8NoBomEncoding.INSTANCE, 4096);
    }

    /** 
     Constructs a new StreamWriter object for the specified path,
	 using the specified encoding and the default buffer size.
	 @param path The path to create/overwrite a file for.
	 @param append Open the file in append mode if true.
	 @param encoding The encoding to use.
	 @exception ArgumentNullException path is null.
    */
    public StreamWriter(String path, boolean append, Encodings encoding)
    {
        this(path, append, encoding, 4096);
    }

    /** 
     Constructs a new StreamWriter object for the specified path,
	 using the specified encoding and buffer size.
	 @param path The path to create/overwrite a file for.
	 @param append Open the file in append mode if true.
	 @param encoding The encoding to use.
	 @param bufferSize The size of the character buffer.
	 @exception ArgumentNullException path is null.
	 @exception ArgumentOutOfRangeException bufferSize is &lt;= 0.
    */
    public StreamWriter(String path, boolean append, Encodings encoding, int bufferSize)
    {
        if (path == null)
        {
            throw new ArgumentNullException(StreamStringCipher.unscramble(""));
        }
        if (null == encoding)
        {
            throw new ArgumentNullException(StreamStringCipher.unscramble(""));
        }
        if (bufferSize <= 0)
        {
            throw new ArgumentOutOfRangeException(StreamStringCipher.unscramble(""));
        }
        // open the file for appending or create it anew
        stream = new FileStream(path, append
        	? 6
        	: 2, 2, 1);
        if (append)
        {
            stream.setPosition(stream.getLength());
        }
        else
        {
            stream.setLength(0L);
        }
        initialize(encoding, bufferSize);
    }

    /** 
     Gets/Sets the autoflush mode.
	 If true, flushes the internal buffers and the underlying buffer for each write call.
    */
    public boolean getAutoFlush()
    {
        return autoFlush;
    }

    public void setAutoFlush(boolean value)
    {
        autoFlush = value;
        if (autoFlush)
        {
            flush();
        }
    }

    /** 
     Gets the base stream.
    */
    public Stream getBaseStream()
    {
        return stream;
    }

    /** 
     Gets the current encoding.
    */
    @Override
    public Encodings getEncoding()
    {
        return encoding;
    }

    /** 
     Disposes of the object; if <b>disposing</b> is true, flushes any unwritten data and closes the underlying stream.
    */
    @Override
    protected void dispose(boolean disposing)
    {
        RuntimeException failure = null;
        if (!disposed && disposing && stream != null)
        {
            try
            {
                flush();
            }
            catch (RuntimeException exc)
            {
                failure = exc;
            }
            disposed = true;
            try
            {
                stream.close();
            }
            catch (RuntimeException exc)
            {
                if (failure == null)
                {
                    failure = exc;
                }
            }
        }
        stream = null;
        byteBuffer = null;
        encoding = null;
        charBuffer = null;
        if (failure != null)
        {
            throw failure;
        }
    }

    /** 
     Flushes any unwritten data to the underlying stream.
    */
    @Override
    public void flush()
    {
        checkNotDisposed();
        encodeBuffer();
        if (byteCount > 0)
        {
            writeBytes();
            stream.flush();
        }
    }

    private void writeBytes()
    {
        if (!preambleWritten && byteCount > 0)
        {
            byte preamble[] = encoding.getPreamble();
			if(preamble.length > 0)
				stream.write(preamble, 0, preamble.length); 			
            preambleWritten = true;
        }
        stream.write(byteBuffer, 0, byteCount);
        byteCount = 0;
    }

    private void encodeBuffer()
    {
        if (byteCount > 0)
        {
            writeBytes();
        }
        if (charCount > 0)
        {
            byteCount += encoding.getBytes(charBuffer, 0, charCount, byteBuffer, byteCount);
            charCount = 0;
        }
    }

    /** 
     Writes characters directly to the buffer.
	 @param buffer The character buffer.
	 @param index The start index in the buffer.
	 @param count The character count.
    */
    @Override
    public void write(char buffer[], int index, int count)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException(StreamStringCipher.unscramble(""));
        }
        if (index < 0)
        {
            throw new ArgumentOutOfRangeException(StreamStringCipher.unscramble(""), StreamStringCipher.unscramble(""));
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException(StreamStringCipher.unscramble(""), StreamStringCipher.unscramble(""));
        }
        if (index > buffer.length - count)
        {
            throw new ArgumentException(StreamStringCipher.unscramble(""));
        }
        checkNotDisposed();
        writeChars(buffer, index, count);
        if (autoFlush)
        {
            flush();
        }
    }

    private void writeChars(char buffer[], int index, int count)
    {
        for (; count > 0; )
        {
            int remaining = charBuffer.length - charCount;
            if (remaining == 0)
            {
                encodeBuffer();
                remaining = charBuffer.length;
            }
            if (remaining > count)
            {
                remaining = count;
            }
            ArrayCopier.copy(Array.boxing(buffer), 2*index, Array.boxing(charBuffer), 2*charCount, 2*remaining);
            count -= remaining;
            index += remaining;
            charCount += remaining;
        }
    }

    private void writeString(String str)
    {
        int length = str.length();
        for (int index = 0; length > 0; )
        {
            int remaining = charBuffer.length - charCount;
            if (remaining == 0)
            {
                encodeBuffer();
                remaining = charBuffer.length;
            }
            if (remaining > length)
            {
                remaining = length;
            }
            for (int i = 0; i < remaining; ++i)
            {
                charBuffer[i + charCount] = str.charAt(i + index);
            }
            length -= remaining;
            index += remaining;
            charCount += remaining;
        }
    }

    /** 
     Writes a single character.
	 @param value The character to be written.
    */
    @Override
    public void write(char value)
    {
        checkNotDisposed();
        if (charCount >= charBuffer.length)
        {
            encodeBuffer();
        }
        charBuffer[charCount++] = value;
        if (autoFlush)
        {
            flush();
        }
    }

    /** 
     Writes a character array.
	 @param value The character array to be written.
    */
    @Override
    public void write(char value[])
    {
        checkNotDisposed();
        if (value != null)
        {
            writeChars(value, 0, value.length);
        }
        if (autoFlush)
        {
            flush();
        }
    }

    /** 
     Writes a string.
	 @param value The string to be written.
    */
    @Override
    public void write(String value)
    {
        checkNotDisposed();
        if (value != null)
        {
            writeString(value);
        }
        if (autoFlush)
        {
            flush();
        }
    }

    /** 
     Flushes any pending data, closes the internal streams and object.
    */
    @Override
    public void close()
    {
        dispose(true);
    }

    private void checkNotDisposed()
    {
        if (disposed)
        {
            throw new ObjectDisposedException(CipherHelper.unscramble(""));
        }
    }
}
