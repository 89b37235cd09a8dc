package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 
 Reads MIME parts, headers and boundaries from a stream.
*/
class MimePartReader implements IDisposable
{
    protected byte currentByte;
    protected int position = -1;
    protected int segmentStart;
    private String lineEnd;
    private int bufferLength;
    protected MemoryStream segmentBuffer;
    protected Stream stream;
    protected byte[] buffer;
    private boolean allowBinaryHeaders = true;
    private boolean lastSegment;
    private boolean finished;

    /**
     Creates Mime Part reader instance.
    
     @param stream Data stream.
     @param allowBinaryHeaders Whether header names may start with bytes outside the printable ASCII range.
    */
    public MimePartReader(Stream stream, boolean allowBinaryHeaders)
    {
        this(stream);
        this.allowBinaryHeaders = allowBinaryHeaders;            
    }

    /**
     Creates Mime Part reader instance.
    
     @param stream Data stream.
    */
    public MimePartReader(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        if (!stream.canRead())
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));

        if (stream.getPosition() == stream.getLength())
            stream.seek(0, 0);

        this.stream = stream;
        initialize();
    }

    /**
     Performs initialization before the first buffer is read. Can be overridden in derived classes.
    */
    protected void onInit()
    {
    }

    private void initialize()
    {
        onInit();
        bufferLength = 102400;
        bufferLength = (int)Alignment.min(stream.getLength(), bufferLength);
        buffer = new byte[bufferLength];
        bufferLength = stream.read(buffer, 0, bufferLength);

        advance();
        skipUtf8Bom();
        while (currentByte == 0x20 /*SPACE*/ || currentByte == 0x09 /*TAB*/
            || currentByte == 0x0d || currentByte == 0x0a || currentByte == 0x3a /*':'*/)
        {
            advance();
        }        
    }

    /**
     
     Gets End of buffer flag.
    */
    public final boolean isAtEnd()
    {
        return bufferLength == 0;
    }

    /**
     
     Gets Finished flag.
    */
    public final boolean isFinished()
    {
        return finished;
    }
    /**
     
     Sets Finished flag.
    */
    public final void setFinished(boolean value)
    {
        finished = value;
    }

    /**
     
     Gets current byte.
    */
    protected final byte getCurrentByte()
    {
        return currentByte;
    }
    /**
     
     Gets current position.
    */
    final int getPosition()
    {
        return position;
    }
    /**
     
     Sets current position.
    */
    final void setPosition(int value)
    {
        position = value;
    }
    /**
     
     Gets segment start position.
    */
    protected final int getSegmentStart()
    {
        return segmentStart;
    }
    /**
     
     Sets segment start position.
    */
    protected final void setSegmentStart(int value)
    {
        segmentStart = value;
    }
    /**
     
     Gets segment buffer.
    */
    protected final MemoryStream getSegmentBuffer()
    {
        return segmentBuffer;
    }
    /**
     
     Sets segment buffer.
    */
    protected final void setSegmentBuffer(MemoryStream value)
    {
        segmentBuffer = value;
    }
    /**
     
     Gets buffer array.
    */
    protected final byte[] getBuffer()
    {
        return buffer;
    }

    /**
     Releases resources.
    */
    @Override
    public final void dispose()
    {
        releaseResources(true);
        DisposeHelper.suppressFinalize(this);
    }

    /**
     Reads data from MimePart stream until boundary occurence
    
     @param boundary Boundary
     
    */
    public final Stream readUntilBoundary(byte[] boundary)
    {
        // skip boundary
        if (isAtEnd())
            return null;

        if (boundary == null || boundary.length == 0)
            return readRemaining();

        // determine the end of the stream
        finished = false;
        // initialize the segment buffer
        this.segmentBuffer = new MemoryStream();
        segmentStart = position;
        int trailingBytes = 0;
        boolean firstLine = true;

        do
        {
            if (currentByte == 0x0D || currentByte == 0x0A || currentByte == 0x2D)
            {
                // search for CR LF "--"

                // a line break or a dash might be the start of the boundary,
                // so the line break is skipped and its length is remembered;
                // this can take more than one loop pass, so the
                // trailing bytes are stored in a variable
                if (!lastSegment)
                    // if the MIME part is not the last one trailing bytes will be overridden
                    // in case of finding the last MIME part it is legal to collect multiple ending bytes
                    trailingBytes = skipLineEnd();
                else
                    trailingBytes += skipLineEnd();

                if (currentByte == 0x2D)
                {
                    advance();
                    if (currentByte == 0x2D)
                    {
                        advance();
                        trailingBytes += 2;
                        if (matchesBoundary(boundary))
                        {
                            trailingBytes += boundary.length;

                            if (currentByte == 0x2D)
                            {
                                advance();
                                trailingBytes++;
                                if (currentByte == 0x2D)
                                {
                                    trailingBytes++;
                                    advance();
                                    finished = true;
                                }
                            }

                            lastSegment = finished;

                            // skip spaces after the boundary
                            while ((currentByte & 0xFF) == 0x20)
                            {
                                trailingBytes++;
                                advance();
                            }
                                

                            // the boundary counts only when a line break or the end of data follows
                            int lineEndBytes = skipLineEnd();

                            if (lineEndBytes > 0 || isAtEnd())
                            {
                                trailingBytes += lineEndBytes;
                                break;
                            }
                        }
                    }
                }
                else if (firstLine && segmentBuffer.getLength() + position - segmentStart == trailingBytes)
                {
                    // the first line held nothing but the line break: discard the segment buffer content
                    segmentStart = position;
                    this.segmentBuffer = new MemoryStream();
                    firstLine = false;
                }
                if (!lastSegment)
                    trailingBytes = 0;

                finished = false;
            }
            else // just advance the pointer
                advance();
        }
        while (bufferLength > 0);

        if (segmentStart < position)
            this.segmentBuffer.write(buffer, segmentStart, position - segmentStart);

        if (trailingBytes > 0)
        {
            // if we got trailing bytes reset the segmentBuffer length 
            // so that it doesn't contain the boundary.            
            if (segmentBuffer.getLength() >= trailingBytes)
                    this.segmentBuffer.setLength(segmentBuffer.getLength() - trailingBytes);
            else
                this.segmentBuffer.setLength(0);
        }

        Stream result = this.segmentBuffer;
        this.segmentBuffer = null;
        result.seek(0, 0);
        return result;
    }

    // determines whether the buffer contains the boundary
    private boolean matchesBoundary(byte[] boundary)
    {
        boolean boundaryMatches = true;

        for (byte boundaryChar : boundary)
        {
            if (currentByte == boundaryChar)
            {
                advance();
            }
            else
            {
                boundaryMatches = false;
                break;
            }
        }

        if (((currentByte & 0xFF) == 0x0D) || ((currentByte & 0xFF) == 0x0A) || ((currentByte & 0xFF) == 0x2D) || ((currentByte & 0xFF) == 0x20) || isAtEnd())
        {
            return boundaryMatches;
        }

        return false;
    }

    /**
     Reads header from stream.
    
     @return The parsed header 
    */
    public final NamedData readHeader()
    {
        final int p = position;
        finished = false;
        String key = readHeaderName();
        if (StringHelper.isNullOrEmpty(key))
            return null;

        byte[] chunk = readHeaderValue();

        if (StringDecoder.decodeString(new byte[]{}).equals(key) && StringDecoder.decodeString(new byte[]{}).equals(Encoding.getUTF8().decode(chunk)))
        {
            // not a header: restore the position
            position = p;
            return null;
        }

        lastSegment = false;
        return new NamedData(key, chunk);
    }

    /**
     Reads chunk - field data fragment.
    
     @return The parsed chunk 
    */
    public final byte[] readChunk()
    {
        final int p = position;
        segmentBuffer = new MemoryStream();
        segmentStart = position;
        int trailingBytes = 0;
        boolean isChunk = false;

        if (((currentByte & 0xFF) == 0x0D) || ((currentByte & 0xFF) == 0x0A))
        {
            trailingBytes = skipLineEnd();

            if ((currentByte & 0xFF) == 0x2D)
            {
                advance();
                if ((currentByte & 0xFF) == 0x2D)
                {
                    advance();
                    isChunk = true;
                    trailingBytes += 2;
                }
            }
        }

        if (!isChunk)
        {
            // reset the segment buffer for other attempts
            segmentBuffer = null;
            position = p + trailingBytes;
            return null;
        }

        // skip everything up to the end of this line
        while (((currentByte & 0xFF) != 0x0D) && ((currentByte & 0xFF) != 0x0A))
            advance();

        if (segmentStart + trailingBytes < position - trailingBytes)
        {
            segmentBuffer.write(buffer, segmentStart + trailingBytes, position - segmentStart - trailingBytes);
        }

        byte[] chunkData = segmentBuffer.toArray();

        position = p - 1;
        if (buffer != null)
            advance();

        return chunkData;
    }

    /**
     Checks on whether additional parts exist in stream.
    
     @param boundary Boundary.
     @return Indicator of additional parts existence in stream.
    */
    public final boolean hasNextPart(byte[] boundary)
    {
        // remember the start to be able to step back
        segmentStart = position;
        skipLineEnd();
        if (isAtEnd())
            return false;

        if (currentByte == 45)
        {
            advance();
            if (currentByte == 45)
            {
                advance();
                if (matchesBoundary(boundary))
                {
                    if (currentByte == 45)
                    {
                        advance();
                        if (currentByte == 45)
                        {
                            advance();
                            position = segmentStart;
                            return false; // meaning we had the end boundary and there is no next part
                        }
                    }
                    else
                    {
                        position = segmentStart;
                        return true; // we had the boundary
                    }
                }
            }
        }

        position = segmentStart - 1;
        if (buffer != null)
            advance();

        return false;
    }

    /**
     Skip boundary.
    
     @param boundary Boundary.
    */
    public final void skipBoundary(byte[] boundary)
    {
        while ((currentByte & 0xFF) == 0x20)
            advance();

        skipLineEnd(); // first line break
        skipLineEnd(); // second line break

        if (currentByte == 45) // --
        {
            advance(); // 1st -
            if (currentByte == 45)
            {
                advance(); // 2nd -
                if (matchesBoundary(boundary))
                    if (currentByte == 45)
                    {
                        advance();
                        if (currentByte == 45)
                        {
                            advance();
                            finished = true;
                        }
                    }

                lastSegment = finished;

                skipLineEnd(); // last line break
            }
        }
    }

    /**
     Releases the unmanaged resources used by the Object and optionally releases the managed resources.
    
     @param disposing true to release both managed and unmanaged resources; false to release only unmanaged resources. 
    */
    protected void releaseResources(boolean disposing)
    {
        if (!disposed)
        {
            if (disposing)
            {
                if (stream != null)
                    stream.dispose();

                if (segmentBuffer != null)
                    segmentBuffer.dispose();
            }

            segmentBuffer = null;
            stream = null;
        }
        disposed = true;
    }
    private boolean disposed;

    protected int skipLineEnd()
    {
        if ((currentByte == 0x0D) || (currentByte == 0x0A))
        {
            int length = 0;
            StringBuilder s = new StringBuilder();

            if (currentByte == 0x0D)
            {
                advance();
                length++;
                s.append("\r");
            }

            if (currentByte == 0x0A)
            {
                advance();
                length++;
                s.append("\n");
            }
            lineEnd = s.toString();
            return length;
        }

        return 0;
    }

    void advance()
    {
        position++;
        if (position >= bufferLength)
        {
            if (segmentBuffer == null)
                segmentBuffer = new MemoryStream();

            segmentBuffer.write(buffer, segmentStart, bufferLength - segmentStart); // write the segment of the buffer into the segmentBuffer stream
            // reset the position because now we are going to have a new buffer
            position = 0;
            segmentStart = 0;
            if (stream.getPosition() < stream.getLength())
            {
                int nextChunk = stream.read(buffer, 0, bufferLength);
                bufferLength = nextChunk; // remember number of elements we got from the stream.Read
                currentByte = buffer[0];
            }
            else
            {
                // reset the buffer
                bufferLength = 0;
                buffer = null;
                currentByte = 0;
            }
        }
        else
        {
            currentByte = buffer[position];
        }
    }

    private Stream readRemaining()
    {
        skipLineEnd();                        

        if (isAtEnd())
            return null;                        

        MemoryStream outSegBuf = new MemoryStream();

        if (position < bufferLength)
            outSegBuf.write(buffer, position, bufferLength - position);                            

        do
        {
            bufferLength = stream.read(buffer, 0, bufferLength);

            if (bufferLength < 1)
                break;                            

            outSegBuf.write(buffer, 0, bufferLength);
        }
        while (true);

        outSegBuf.seek(0, 0);
        return outSegBuf;
    }

    /**
     Reads header name from stream.
    
     @return The parsed header name
    */
    protected String readHeaderName()
    {
        if (isAtEnd() || (getCurrentByte() & 0xFF) < 0x21 || (getCurrentByte() & 0xFF) > 0x7E || (getCurrentByte() & 0xFF) == 0x3A)
            if (!(allowBinaryHeaders && (((getCurrentByte() & 0xFF) == 0xFF) || (!isAtEnd() && (getCurrentByte() & 0xFF) > 0x7F))))
            // the first byte is not 0x21-0x7E (our valid header text)
            // return null: the caller will not consider this to be a valid header

            return null;

        segmentStart = position;
        segmentBuffer = null;

        byte thisb = getCurrentByte();
        while (!isAtEnd())
        {
            // a name starting with '<' that runs into a line break marks the start of another message
            if ((thisb & 0xFF) == 0x3C &&
                ((getCurrentByte() & 0xFF) == 0x0D || (getCurrentByte() & 0xFF) == 0x0A) && segmentStart < position)
            {
                if (segmentBuffer == null)
                    position -= position - segmentStart + 1;
                else
                {
                    byte[] buf = segmentBuffer.toArray();
                    buffer = PropertyCodec.concat(buf, buffer);
                    bufferLength = buffer.length;
                    position = -1; // NOTE: position will be incremented later
                    segmentBuffer = null;
                }
                return null;
            }

            if ((getCurrentByte() & 0xFF) > 0x1F && (getCurrentByte() & 0xFF) != 0x7F)
            {
                // a space that is not followed by a colon ends the line without a header name
                if ((getCurrentByte() & 0xFF) == 0x20 && !isFollowedByColon() || (getCurrentByte() & 0xFF) == 0x0D || (getCurrentByte() & 0xFF) == 0x0A)
                {
                    int step = 0;

                    while (!((getCurrentByte() & 0xFF) == 0x0D || (getCurrentByte() & 0xFF) == 0x0A))
                    {
                        if (isAtEnd())
                            return null;

                        advance();
                    }

                    while (skipLineEnd() > 0)
                    {
                        step++;
                    }

                    if (isAtEnd())
                        return null;

                    segmentBuffer = null;

                    if (step > 1)
                        return null;

                    segmentStart = position;
                    segmentBuffer = null;
                }
            }
            else
            {
                segmentStart = position + 1;
                segmentBuffer = null;
            }

            // check the symbol for separator
            if (isAtEnd())
                break;

            advance();
            if ((getCurrentByte() & 0xFF) == 0x3A)
                break;
        }

        if (segmentBuffer != null)// segments joined together
        {
            if (position - 1 > segmentStart)
            {

                segmentBuffer.write(buffer, segmentStart, position - segmentStart);
            }

            byte[] segmentBytes = segmentBuffer.toArray();
            segmentBuffer = null;
            // trim the name
            String trimmedName = StringHelper.trim(Encoding.getUTF8().decode(segmentBytes), new char[0]);
            return trimmedName;
        }



        if (position == segmentStart)
            return null;
        else
        {
            String hName = Encoding.getUTF8().decodeRange(buffer, segmentStart, position - segmentStart);
            String trimmedName = StringHelper.trim(hName, new char[0]);
            return trimmedName;
        }
    }

    private boolean isFollowedByColon()
    {
        for (int i = position; i < bufferLength; i++)
        {
            if (buffer[i] == ':')
            {
                position = i - 1; // because caller method will advance it further to colon
                return true;
            }
            if (buffer[i] != 0x20)
                return false;
        }
        return false;
    }

    /**
     Reads header value from stream.
    
     @return Header value
    */
    protected byte[] readHeaderValue()
    {
        if (isAtEnd())
            return null;

        if (currentByte == 0x3A) // ':'
            advance();

        // consume whitespace
        while (currentByte == 0x20) // SPACE
            advance();

        if (currentByte == 0x09) // TAB
            advance();

        segmentStart = position;
        segmentBuffer = null;
        int trailingBytes = 0;

        while (true)
        {
            if (currentByte == 0x0D || currentByte == 0x0A)
            {
                trailingBytes = skipLineEnd();
                if (!isAtEnd() && ((currentByte & 0xFF) == 0x20 || (currentByte & 0xFF) == 0x09 || (currentByte & 0xFF) == 0x3E)) // a line starting with a space, a tab or '>' continues the value
                {
                    trailingBytes = 0;
                }
                else
                    break;
            }

            if (isAtEnd())
                break;

            advance();
        }

        if (segmentBuffer != null) // segments joined together
        {
            if (position - trailingBytes > segmentStart)
            {
                segmentBuffer.write(buffer, segmentStart, position - segmentStart - trailingBytes); // length of lineEnd cannot be greater then existing data 
            }
            else
            {
                int segmentLength = position - segmentStart; // data length in the segment
                int outLength = trailingBytes - segmentLength; // line ending chars already written to the segment buffer
                if (outLength > 0 && segmentBuffer.getLength() >= outLength)
                    segmentBuffer.setLength(segmentBuffer.getLength() - outLength); // drop those line ending chars from the segment buffer
            }

            byte[] segmentBytes = segmentBuffer.toArray();
            segmentBuffer.close();

            return segmentBytes;
        }
        else if (position - trailingBytes >= segmentStart && buffer != null) 
        {
            // determine the data slice for the value            
            byte[] segmentBytes = new byte[position - trailingBytes - segmentStart];
            // copy the data from the buffer

            ArrayUtil.copy(Array.boxing(buffer), segmentStart, Array.boxing(segmentBytes), 0, segmentBytes.length);
            return segmentBytes;
        }
        else
            return new byte[]{};
    }

    private void skipUtf8Bom()
    {
        if ((currentByte & 0xff) == 0xEF)
        {
            advance();
            if ((currentByte & 0xff) == 0xBB)
            {
                advance();
                if ((currentByte & 0xff) == 0xBF)
                {
                    advance();
                }
            }
        }
    }

}
