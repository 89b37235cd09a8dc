package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimePartReader implements IDisposable
{

    /**
     * Stream for reading bytes
     */
	protected Stream inputStream;
    /**
     * Buffer for input stream.
     */
	protected byte[] buffer;
    /**
     * Current position in the buffer.
     */
    protected int position = -1;

    /**
     * Current segment Stream
     */
    protected MemoryStream segmentStream;
    /**
     * Segment start position.
     */
    protected int segmentStart;
    /**
     * Flag: end of part has been reached.
     */
	private boolean endOfPart;

    private String lineBreak;
    /**
     * Currently processed byte.
     */
    protected byte currentByte;

    private int bufferLength;

    private boolean disposed;
    private boolean lastPart;

	/** 
	 Creates a new instance of the class.
	 
	 @param stream Stream for reading bytes.
	*/
    public MimePartReader(Stream stream)
    {
        // ArgumentNullException should be thrown if the stream is null
        if (stream == null)
        {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        // NotSupportedException should be thrown if stream can't be read
        if (!stream.canRead())
        {
            throw new NotSupportedException(zblm.a(new byte[]{}));
        }

        if (stream.getPosition() == stream.getLength())
            stream.seek(0L, 0);

        this.inputStream = stream;

        // call initialize subroutine
        initializeReader();
    }

    /**
     * Initialize subroutine for the stream reader.
     */
    protected void initialize()
    {
    }

    /**
     * Initializes stream.
     */
    private void initializeReader()
    {
        // call custom initializer for derived classes
        initialize();

        // setting the buffer length
        this.bufferLength = 102400;
        this.bufferLength = (int) MathHelper.min(this.inputStream.getLength(), this.bufferLength);
        this.buffer = new byte[this.bufferLength];

        // and reading the first buffer of data
        this.bufferLength = this.inputStream.read(this.buffer, 0, this.bufferLength);
        advance();

        // check for UTF8 BOM
        skipUtf8Bom();

        // ignore whitespaces and colons coming first
        while (currentByte == (byte)' ' || currentByte == (byte)'\t' || currentByte == (byte)'\r' || currentByte == (byte)0x0A || currentByte == (byte)':')
            advance();
    }

    /**
     * Gets a value indicating whether the end of output stream has been reached.
     * True if the end of stream is reached.
     */
    public final boolean isEndOfStream()
    {
        return this.bufferLength == 0;
    }

    /**
     * Gets a value indicating whether the end of part stream has been reached.
     * True if the end of part is reached.
     */
    public final boolean isEndOfPart()
    {
        return endOfPart;
    }

    public final void setEndOfPart(boolean value)
    {
        endOfPart = value;
    }

    /**
     * Gets current byte
     */
    protected final byte getCurrentByte()
    {
        return currentByte;
    }

    final int getPosition()
    {
        return position;
    }

    final void setPosition(int value)
    {
        position = value;
    }

    /**
     * Gets or sets current segment start.
     */
    protected final int getSegmentStart()
    {
        return segmentStart;
    }
    protected final void setSegmentStart(int value)
    {
        segmentStart = value;
    }

    /**
     * Gets segment stream
     */
    protected final MemoryStream getSegmentStream()
    {
        return segmentStream;
    }

    protected final void setSegmentStream(MemoryStream value)
    {
        segmentStream = value;
    }

    /**
     * Gets the buffer
     */
    protected final byte[] getBuffer()
    {
        return buffer;
    }

    /**
     * INTERNAL USE ONLY!
     * Disposes the object and all it's resources
     */
    @Override
    public final void dispose()
    {
        disposeResources(true);
        com.aspose.email.internal.core.DisposeHelper.suppressFinalize(this);
    }

    /**
     * INTERNAL USE ONLY!
     * Reads next part as stream.
     * 
     * @param boundary
     * @return Stream
     */
    public final Stream readPartStream(byte[] boundary)
    {
        // if case end of stream then return null
        if (isEndOfStream())
            return null;

        //handling no boundary case for both attachments and messages
        if (boundary == null || boundary.length == 0)
            return this.readRemaining();

        // set end of part to false
        this.endOfPart = false;

        // initialize the segment stream
        this.segmentStream = new MemoryStream();
        this.segmentStart = this.position;

        int trailingBytesCount = 0;
        boolean isFirstSegment = true;
        while (true)
        {
            // advance till newline or dash is found
            if ((currentByte == (byte)0x0D) || (currentByte == (byte)0x0A) || (currentByte == (byte)'-'))
            {
                // skip all trailing bytes

                if (!lastPart) {
                    trailingBytesCount = skipNewLine();
                }
                else
                    trailingBytesCount += skipNewLine();

                // check if two dashes follow
                if (currentByte == (byte)'-')
                {
                    advance();
                    if (currentByte == (byte)'-')
                    {
                        advance();
                        trailingBytesCount += 2;
                        // check the boundary for the rest of the bytes
                        if (matchesBoundaryBytes(boundary))
                        {
                            trailingBytesCount += boundary.length;
                            // two more dashes mark the closing boundary
                            if (currentByte == (byte)'-')
                            {
                                advance();
                                trailingBytesCount++;
                                if (currentByte == (byte)'-')
                                {
                                    trailingBytesCount++;
                                    advance();
                                    this.endOfPart = true;
                                }
                            }

                            lastPart = endOfPart;
                            //skip white space
                            while ((currentByte & 0xFF) == 0x20)
                            {
                                trailingBytesCount++;
                                advance();
                            }

                            int n = skipNewLine();
                            if (n > 0 || isEndOfStream())
                            {
                                trailingBytesCount += n;
                                break;
                            }
                        } // third dash was not found
                    } // second dash was not found or two dashes were not in a line
                }
                else if (isFirstSegment && segmentStream.getLength() + this.position - segmentStart == trailingBytesCount)
                {
                    segmentStart = this.position;

                    segmentStream = new MemoryStream();
                    isFirstSegment = false;
                }

                // reset trailing bytes count
                if (!lastPart) {
                    trailingBytesCount = 0;
                }
                this.endOfPart = false;
            }
            else
            {
                // byte is not interesting
                advance();
            }

            if (bufferLength <= 0)
                break;
        }

        // if there are any remaining bytes, write it to the segment stream
        if (segmentStart < this.position)
        {
            this.segmentStream.write(this.buffer, segmentStart, this.position - segmentStart);
        }

        // truncate
        if (trailingBytesCount > 0)
        {
            if (this.segmentStream.getLength() >= trailingBytesCount)
                this.segmentStream.setLength(this.segmentStream.getLength() - (long)trailingBytesCount);
            else
            {
                this.segmentStream.setLength(0L);
            }
        }

        // return the data with trailing newlines cut out
        MemoryStream result = this.segmentStream;
        this.segmentStream = null;

        result.seek(0L, 0);

        return result;
    }

    /**
     * Check if bytes in boundary matches current byte and those coming after it.
     * @param boundary byte array
     * @return True if bytes in boundary matches current byte and those coming after.
     */
    private boolean matchesBoundaryBytes(byte[] boundary)
    {
        boolean result = true;
        for (byte b : boundary)
        {
            if (currentByte != b)
            {
                result = false;
                break;
            }

            advance();
        }

        // check for next char
        if (((currentByte & 0xFF) != 0x0D) && ((currentByte & 0xFF) != 0x0A) && ((currentByte & 0xFF) != '-') && ((currentByte & 0xFF) != ' '))
        {
            if (!isEndOfStream())
                result = false;
        }

        return result;
    }

    /**
     * INTERNAL USE ONLY!
     * Reads next header.
     * 
     * @return RtfProperty
     */
    public final RtfProperty readHeaderField()
    {
        // store current position in case the header is invalid
        int tmpPosition = this.position;
        // reset end of part logic
        this.endOfPart = false;
        // reading field name
        String fieldName = readFieldName();
        // field name is empty
        if (StringHelper.isNullOrEmpty(fieldName))
        {
            return null;
        }

        // reading field value
        byte[] value = readFieldValue();

        // a particular field name and value pair ends the headers; restore the position
        if ((zblm.a(new byte[]{}).equals(fieldName)) &&
            (zblm.a(new byte[]{}).equals(com.aspose.email.internal.text.EncodingProvider.getTextEncoding().getString(value))))
        {
            this.position = tmpPosition;
            return null;
        }

        // return the header field object
        lastPart = false;
        return new RtfProperty(fieldName, value);
    }

    /**
     * INTERNAL USE ONLY!
     * Reads next part, as byte array.
     * 
     * @return Byte array.
     */
    public final byte[] readPartBytes()
    {
        // store the position to restore it afterwards
        int tmpPosition = this.position;

        // initialize the segment stream
        this.segmentStream = new MemoryStream();
        this.segmentStart = this.position;

        int leadingBytesCount = 0;

        boolean retVal = false;

        // strip away any white space at the beginning
        if ((currentByte & 0xFF) == 0x0D || (currentByte & 0xFF) == 0x0A)
        {
            // skip leading newline
            leadingBytesCount = skipNewLine();

            // verify that we've got dashes 
            if ((currentByte & 0xFF) == '-')
            {
                advance();
                if ((currentByte & 0xFF) == '-')
                {
                    advance();
                    retVal = true;
                    leadingBytesCount += 2;
                }
            }
        }

        // return null if return value is false
        if (!retVal)
        {
            // reset the segment stream
            this.segmentStream = null;
            // reset the stream position
            this.position = tmpPosition + leadingBytesCount;

            // the byte array must be omitted
            return null;
        }

        // advance till newline is found
        while ((currentByte & 0xFF) != 0x0D && (currentByte & 0xFF) != 0x0A)
            advance();

        if (segmentStart + leadingBytesCount < this.position - leadingBytesCount)
        {
            // cut from the beginning of the segment
            this.segmentStream.write(this.buffer, segmentStart + leadingBytesCount, this.position - segmentStart - leadingBytesCount);
        }

        // constructing result byte array
        byte[] res = segmentStream.toArray();
        // it moves to newline, so we will not skip it in this reading
        this.position = tmpPosition - 1;
        if (buffer != null)
            advance();

        return res;

    }

    /**
     * INTERNAL USE ONLY!
     * Checks if current position is boundary.
     * 
     * @param boundary
     * @return true if boundary.
     */
    public final boolean isBoundary(byte[] boundary)
    {
        segmentStart = position;

        // skip newline bytes
        skipNewLine();

        // if the end of stream has been reached then return false
        if (isEndOfStream())
            return false;

        // verify that we've got dashes 
        if (currentByte == (byte)'-')
        {
            advance();
            if (currentByte == (byte)'-')
            {
                advance();

                if (matchesBoundaryBytes(boundary))
                {
                    if (currentByte != (byte)'-')
                    {
                        // boundary matched
                        position = segmentStart;
                        return true;
                    }

                    advance();
                    if (currentByte == (byte)'-')
                    {
                        // closing boundary
                        advance();
                        position = segmentStart;
                        return false;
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
     * INTERNAL USE ONLY!
     * Moves position to next boundary.
     * 
     * @param boundary
     * @return void
     */
    public final void skipBoundary(byte[] boundary)
    {

        // skip all whitespaces
        while ((currentByte & 0xFF) == 0x20)
        {
            advance();
        }

        // skip 2 newline bytes
        skipNewLine();
        skipNewLine();

        // verify that we've got dashes 
        if (currentByte == (byte)'-')
        {
            advance();
            if (currentByte == (byte)'-')
            {
                advance();
                if (matchesBoundaryBytes(boundary))
                {
                    // two more dashes mark the closing boundary
                    if (currentByte == (byte)'-')
                    {
                        advance();
                        if (currentByte == (byte)'-')
                        {
                            advance();
                            this.endOfPart = true;
                        }
                    }
                }

                lastPart = endOfPart;
                skipNewLine();
            }
        }
    }

    /**
     * Disposes resources.
     * 
     * @param disposing Indicates whether perform normal dispose.
     */
    protected void disposeResources(boolean disposing)
    {
        if (!disposed)
        {
            if (disposing)
            {
                // dispose the streams
                if (inputStream != null)
                    inputStream.dispose();
                if (segmentStream != null)
                    segmentStream.dispose();
            }

            // set the streams to null to release the memory
            segmentStream = null;
            inputStream = null;
        }
        disposed = true;
    }

    /**
     * Skips newline bytes like \r, \n, \r\n
     * 
     * @return Number of bytes skipped.
     */
    protected int skipNewLine()
    {
        int bytesSkipped = 0;

        // if not on newline, return
        if (currentByte != (byte)0x0D && currentByte != (byte)0x0A)
        {
            // no newline found, return
            return bytesSkipped;
        }

        // if a carriage return was found, count it
        if (currentByte == (byte)0x0D) // CR
        {
            bytesSkipped++;
            advance();
            lineBreak = "\r";
        }
        else
        {
            lineBreak = StringHelper.empty;
        }

        // if a newline was found, count it
        if (currentByte == (byte)0x0A) // LF
        {
            bytesSkipped += 1;

            lineBreak = StringHelper.concat(lineBreak, "\n");
            advance();
        }

        return bytesSkipped;
    }

    /**
     * Moves to next byte, uses and updates the buffer as needed.
     */
    void advance()
    {
        // incrementing current position
        position++;

        // check that we've reached the end of the buffer
        if (position >= bufferLength)
        {
            // if there is no reading in progress then put the whole currently read data in the segment stream
            if (this.segmentStream == null)
            {
                this.segmentStream = new MemoryStream();
            }
            segmentStream.write(this.buffer, segmentStart, bufferLength - segmentStart);

            // get the new buffer and return the first char of it
            position = 0;
            segmentStart = 0;
            if (inputStream.getPosition() < inputStream.getLength())
            {
                bufferLength = inputStream.read(buffer, 0, bufferLength);
                currentByte = buffer[0];
            }
            else
            {
                // end of stream case
                bufferLength = 0;
                buffer = null;
                currentByte = 0x00;
            }
        }
        else
        {
            // we haven't reached the end of the buffer - just get the new char
            currentByte = buffer[position];
        }
    }

    /**
     * Returns the whole remaining data as a stream.
     * 
     * @return The stream with the data read from the input stream.
     */
    private Stream readRemaining()
    {
        // skipping the newline bytes
        skipNewLine();
        if (isEndOfStream())
            return null;
        MemoryStream s = new MemoryStream();

        // here we certainly have at least one character which can be read

        // the preread buffer
        if (this.position < bufferLength)
        {
            // if we have the current buffer we should append data from it
            s.write(this.buffer, this.position, bufferLength - this.position);
        }

        // the whole buffers
        while (true)
        {
            bufferLength = inputStream.read(this.buffer, 0, bufferLength);
            if (bufferLength < 1)
                break;
            s.write(this.buffer, 0, bufferLength);

        }

        s.seek(0L, 0);

        return s;

    }

    /**
     * Reads the header field name.
     * 
     * @return Field name.
     */
    protected String readFieldName()
    {
        // checking next bytes
        if (!(!this.isEndOfStream() && (this.currentByte & 0xFF) >= 0x21 && (this.currentByte & 0xFF) <= 0x7E && (this.currentByte & 0xFF) != 0x3A
                    || (getCurrentByte() & 0xFF) == 0xff
                    || !this.isEndOfStream() && (this.currentByte & 0xFF) >= 0x80))
            return null;

        // first we check if it is the end of the headers, equal to two newlines
        this.segmentStart = this.position;
        this.segmentStream = null;
        byte ch1 = this.currentByte;

        // iterate over the buffers till the end
        while (!isEndOfStream())
        {
            // if newline is found then we might have reached the end of headers
            if (((ch1 & 0xFF) == 0x3c) && ((this.currentByte & 0xFF) == 0x0D || (this.currentByte & 0xFF) == 0x0A) && (segmentStart < this.position))
            {
                // we can't be sure we've got the header field ending since a newline might be immediate prefix for the next header
                // so we need to roll back to the state when we started extracting the header field name
                if (this.segmentStream == null)
                    this.position -= this.position - this.segmentStart + 1;
                else
                {
                    // there is a segment stream, so we should roll back a bit differently
                    // concatting stored field name, current segment and the rest of the buffer
                    byte[] temp = this.segmentStream.toArray();

                    this.buffer = MapiPropertyHelper.concatTwo(temp, this.buffer);
                    this.bufferLength = buffer.length;
                    // resetting the position
                    this.position = -1;
                    this.segmentStream = null;
                }

                return null;

            }
            if (((currentByte & 0xFF) > 0x1F) && ((currentByte & 0xFF) != 0x7F))
            {
                // define action dependently on the current char
                // a space not followed by a colon means WSP folding
                if (((currentByte & 0xFF) == 0x20) && !(isColonAhead()) || (currentByte & 0xFF) == 0x0D || (currentByte & 0xFF) == 0x0A)
                {
                    // save new line count
                    int newLineCounter = 0;

                    // check the next bytes till we have WSP
                    while ((currentByte & 0xFF) != 0x0D && (currentByte & 0xFF) != 0x0A)
                    {

                        // check the end of stream; return null means that we've not got the header field since the stream is ended
                        if (isEndOfStream())
                            return null;

                        advance();
                    }

                    // read all newline we meet
                    while (skipNewLine() > 0)
                        newLineCounter++;

                    // check for the end of the stream
                    if (isEndOfStream())
                        return null;

                    // remove all the previous bytes we read before WSP folding (including CR LF by default)
                    this.segmentStream = null;
                    // If we have 2 newlines in a row, then we have reached the end of headers block, to why return null
                    if (newLineCounter > 1)
                        return null;
                    // storing actual segment start
                    this.segmentStart = this.position;
                    this.segmentStream = null;
                }
            }
            else
            {
                this.segmentStart = this.position + 1;
                this.segmentStream = null;
            }

            // getting the next byte
            if (isEndOfStream())
                break;
            advance();
            if ((currentByte & 0xFF) == 0x3a)
                break;
        }

        // obtaining the header field name
        if (this.segmentStream != null)
        {
            if ((this.position - 1) > this.segmentStart)
                this.segmentStream.write(this.buffer, this.segmentStart, this.position - this.segmentStart);

            // getting the byte array
            byte[] ba = this.segmentStream.toArray();

            this.segmentStream = null;

            // converting from byte array to the string and returning
            return StringHelper.trim(com.aspose.email.internal.text.EncodingProvider.getTextEncoding().getString(ba), new char[] {});
        }

        // field name is empty
        if (this.position == this.segmentStart)
            return null;

        // creating string from bytes
        return StringHelper.trim(com.aspose.email.internal.text.EncodingProvider.getTextEncoding().getString(this.buffer, this.segmentStart, this.position - this.segmentStart), new char[] {});
    }

    private boolean isColonAhead()
    {
        int colonPos = this.position;
        boolean colonFound = false;
        while (colonPos < this.bufferLength)
        {
            if (this.buffer[colonPos] == 0x3a)
            {
                colonFound = true;
                break;
            }
            else if (this.buffer[colonPos] == 0x20)
                colonPos++;
            else
                break;
        }

        if (colonFound)
        {
            this.position = colonPos - 1;
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Reads header field value.
     * 
     * @return Value of the header field.
     */
    protected byte[] readFieldValue()
    {
        // return null array if the end of stream reached
        if (isEndOfStream())
            return null;

        // skip the first ':'
        if (currentByte == (byte)':')
        {
            advance();

        }

        //skip whitespaces
        while (currentByte == (byte)' ')
        {
            advance();

        }

        //skipping the horizontal tab
        if (currentByte == (byte)'\t')
        {
            advance();

        }

        this.segmentStart = this.position;
        this.segmentStream = null;

        int trailingBytesCount = 0;

        // iterate over the buffers till the end
        while (true)
        {
            // if newline is found, continue while whitespace bytes or > is encountered
            if (currentByte == (byte)0x0D || currentByte == (byte)0x0A)
            {
                trailingBytesCount = skipNewLine();
                if (!isEndOfStream() && ((currentByte & 0xFF) == 0x20 || (currentByte & 0xFF) == 9 || (currentByte & 0xFF) == 0x3e))
                    trailingBytesCount = 0;
                else
                    break;
            }

            if (isEndOfStream())
            {
                break;
            }

            advance();
        }

        // obtaining the header field value
        if (this.segmentStream != null)
        {
            if ((this.position - trailingBytesCount) > this.segmentStart)
            {
                this.segmentStream.write(this.buffer, this.segmentStart, this.position - this.segmentStart - trailingBytesCount);
            }
            else
            {
                int xtra = trailingBytesCount - (this.position - this.segmentStart);
                if (xtra > 0)
                {
                    if (this.segmentStream.getLength() >= xtra)
                        this.segmentStream.setLength(this.segmentStream.getLength() - (long)xtra);
                }
            }
            // getting the byte array
            byte[] ba = this.segmentStream.toArray();
            // closing the stream to free some memory
            this.segmentStream.close();
            return ba;
        }

        if (this.position - trailingBytesCount < this.segmentStart || this.buffer == null)
        {
            return new byte[] {};
        }

        // creating
        byte[] fieldValue = new byte[this.position - trailingBytesCount - this.segmentStart];
        com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(this.buffer), segmentStart, Array.boxing(fieldValue), 0, fieldValue.length);

        return fieldValue;
    }

    /**
     * Skips UTF8 byte order bytes if present.
     */
    private void skipUtf8Bom()
    {
        if ((currentByte & 0xFF) == 0xEF)
        {
            advance();
            if ((currentByte & 0xFF) == 0xBB)
            {
                advance();
                if ((currentByte & 0xFF) == 0xBF)
                    advance();
            }
        }
    }

}
