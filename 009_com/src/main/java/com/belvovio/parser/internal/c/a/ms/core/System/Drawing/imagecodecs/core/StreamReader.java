/*
 * Reads a fixed window of the stream, bufferSize bytes starting at startOffset, into one reused
 * buffer. Each readNext seeks to the current offset, reads up to the rest of the window, and
 * advances by the bytes actually read. The outcome comes back in a ByteStateSnapshot. A short read
 * leaves the rest of the window for the next call, and code 1 marks the window as used up.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.common.runtime.ms.System.Int32;
import com.belvovio.parser.internal.common.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.runtime.ms.System.MathHelper;
import com.belvovio.parser.internal.common.runtime.ms.System.Strings;
import com.belvovio.parser.internal.common.runtime.ms.System.SystemArray;

public class StreamReader
{
    //#region Fields

    private final BinaryStream stream;
    private final long endOffset;
    private final byte[] buffer;
    private int lastReadCount;
    private long offset;

    //#endregion

    //#region Constructors

    public StreamReader(BinaryStream stream, long startOffset, long bufferSize)
    {
        if (stream == null)
            throw new ArgumentNullException("stream");
        // Zero is allowed and gives an empty buffer, so the first readNext already reports that
        // there is no more data.
        if (bufferSize < 0)
            throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");

        this.stream = stream;
        this.offset = startOffset;
        if (bufferSize == 0)
            buffer = new byte[0];
        else
            buffer = BufferAllocator.allocateBytes(bufferSize);
        // Example: a startOffset of 100 and a bufferSize of 50 give an endOffset of 150.
        this.endOffset = this.offset + bufferSize;
    }

    //#endregion

    //#region Methods

    public ByteStateSnapshot readNext()
    {
        String errorMessage = null;
        int errorCode = 0;
        lastReadCount = 0;
        // Bounded by the buffer length, so the int cast fits. After a 30-byte read from offset
        // 100, the next call asks for min(50, 20) = 20 bytes.
        int readCount = (int)MathHelper.min(SystemArray.wrap(buffer).getLongLength(), endOffset - offset);
        if (readCount > 0)
        {
            //Тип: void
            {
                // Seeks before every read, so the reader does not depend on where the stream's
                // position was left.
                stream.seek(offset, 0);
            }
            int count = stream.read(buffer, 0, readCount);
            if (count > 0)
            {
                {
                    offset += count;
                }
                {
                    lastReadCount = count;
                }
            }
            else
            {
                {
                    // Code 2: the window still had bytes left, but the read returned none.
                    errorCode = 2;
                }
                //Тип: string
                {
                    errorMessage = Strings.concat("Cannot read ", Int32.toString(readCount), " bytes from stream.");
                }
            }
        }
        else if (readCount == 0)
        {
            {
                // Code 1: the window is used up.
                errorCode = 1;
            }
            //Тип: string
            {
                errorMessage = "There is no more data to read.";
            }
        }
        // The snapshot fields are reused: name carries the error message, count the error code (0
        // on success), data the shared buffer and offset the number of bytes read. Because data is
        // the same array, the next readNext overwrites its contents.
        ByteStateSnapshot readResult = new ByteStateSnapshot();
        readResult.name = errorMessage;
        readResult.count = errorCode;
        readResult.data = buffer;
        readResult.offset = lastReadCount;
        return readResult;
    }

    //#endregion
}
