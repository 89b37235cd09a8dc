/*
 * Encodes bytes as uuencode through repeated encode calls that may stop whenever the output buffer
 * fills. state 0 marks a fresh run, and then encode queues the begin line when fileName is set.
 * Each later line is built whole in lineBuffer and then drained to the caller. A data line holds
 * up to 45 input bytes as a length character, 60 characters and CRLF. A finished run ends with an
 * empty line and, when fileName is set, the end line. positionInfo reports bytes consumed and
 * produced and whether the call completed; completing a finished run sets state back to 0.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.lang.ObjectCaster;

/** @hide */

class UuEncoder extends Base64Codec implements Cloneable 
{
    private static byte[] endLine;
    private static byte[] beginHeader;
    private byte[] fileName;

    /**
     * 0 before a run starts. It is raised when the header or a data line begins, which keeps the
     * next call from starting over.
     */
    private int state;
    /**
     * 63 bytes: one length character, up to 60 encoded characters and CRLF. While a line is built,
     * lineLen is its fill level. Once lineReady is set, linePos is the part already copied out and
     * lineLen the part left.
     */
    private byte[] lineBuffer;
    private int linePos;
    private int lineLen;
    /**
     * Input bytes in the current data line, written as its length character.
     */
    private int lineCount;
    /**
     * Up to three input bytes waiting to become four output characters.
     */
    private byte[] group;
    private int groupLen;
    private boolean lineReady;

    /**
     * Maps the low six bits to 0x20 plus their value, except zero, which becomes 0x60 instead of a
     * space. For example, 0x3F gives 0x5F and 0x40 masks to zero and gives 0x60.
     */
    private static byte uuEncodeChar(int sixBits)
    {
        return (sixBits & 0x3F) != 0 ? (byte)((sixBits & 0x3F) + 0x20) : (byte)0x60;
    }

    /**
     * Input is checked only when inputLength is nonzero, and the output must offer at least one
     * byte.
     */
    @SuppressWarnings("static-access")
	final void encode(byte[] inputData, int inputOffset, int inputLength, byte[] outData, int outOffset, int outLength, boolean finished, ParseState positionInfo)
    {
        if(inputLength != 0)
        {
        	if (inputData == null)
    		{
    			throw new com.aspose.ms.System.IllegalArgumentException("input");
    		}
        	if (inputOffset < 0 || inputOffset >= inputData.length)
        	{
        		throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: inputIndex");
        	}
        	if (inputLength < 0 || inputLength > inputData.length - inputOffset)
        	{
        		throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: inputSize");
        	}
        }
    	if (outData == null)
    	{
    		throw new com.aspose.ms.System.IllegalArgumentException("output");
    	}
    	if (outOffset < 0 || outOffset >= outData.length)
    	{
    		throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: outputIndex");
    	}
    	if (outLength <= 0 || outLength > outData.length - outOffset)
    	{
    		throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: outputSize");
    	}
        int copyLen;
        if (this.state == 0)
        {
            this.lineReady = false;
            this.lineLen = 0;
            com.aspose.ms.System.ByteArrayUtil.clear(this.group, 0, this.group.length);
            this.groupLen = 0;

            // The header line is the begin prefix, the file name and the inherited lineEnd, queued
            // as a ready line.
            if (this.fileName != null)
            {
                this.copyBytes(beginHeader, 0, this.lineBuffer, 0, beginHeader.length);
                this.lineLen = beginHeader.length;
                this.copyBytes(this.fileName, 0, this.lineBuffer, this.lineLen, this.fileName.length);
                this.lineLen += this.fileName.length;
                this.copyBytes(lineEnd, 0, this.lineBuffer, this.lineLen, lineEnd.length);
                this.lineLen += lineEnd.length;
                this.linePos = 0;
                this.lineReady = true;

                ++this.state;
            }
        }
        // The start offsets are stored here and turned into consumed and produced counts by
        // subtraction at each return.
        positionInfo.setPosition(inputOffset);
        positionInfo.setLimit(outOffset);

        while (true)
        {
            if (this.lineReady)
            {
                // A line that does not fit is copied in part. The call then returns, and the next
                // call resumes at linePos.
                copyLen = Math.min(this.lineLen, outLength);
                this.copyBytes(this.lineBuffer, this.linePos, outData, outOffset, copyLen);
                outLength -= copyLen;
                outOffset += copyLen;
                this.lineLen -= copyLen;
                this.linePos += copyLen;

                if (this.lineLen != 0)
                {
                    positionInfo.setPosition(inputOffset - positionInfo.getPosition());
                    positionInfo.setLimit(outOffset - positionInfo.getLimit());
                    // Complete means all input was taken and, for a finished run, the pending line
                    // was fully written.
                    positionInfo.setComplete(inputLength == 0 && (!finished || this.lineLen == 0));
                    if (finished && positionInfo.isComplete())
                    {
                        this.state = 0;
                    }

                    return;
                }
                this.lineReady = false;
                // A drained line of exactly 3 bytes is the empty closing line, a length character
                // plus CRLF. Without fileName the run ends there; otherwise the end line follows.
                if (3 == this.linePos)
                {
                    if (this.fileName == null)
                    {
                        positionInfo.setPosition(inputOffset - positionInfo.getPosition());
                        positionInfo.setLimit(outOffset - positionInfo.getLimit());
                        positionInfo.setComplete(inputLength == 0 && (!finished || this.lineLen == 0));
                        if (finished && positionInfo.isComplete())
                        {
                            this.state = 0;
                        }

                        return;
                    }
                    
                    this.copyBytes(endLine, 0, this.lineBuffer, 0, endLine.length);
                    this.lineLen = endLine.length;
                    this.linePos = 0;
                    this.lineReady = true;
                    continue;
                }
                else if (5 == this.linePos)
                {
                    // A 5-byte line starting with 'e' is the end line, so the run is over.
                    if (this.fileName != null && this.lineBuffer[0] == 'e')
                    {
                        positionInfo.setPosition(inputOffset - positionInfo.getPosition());
                        positionInfo.setLimit(outOffset - positionInfo.getLimit());
                        positionInfo.setComplete(inputLength == 0 && (!finished || this.lineLen == 0));
                        if (finished && positionInfo.isComplete())
                        {
                            this.state = 0;
                        }

                        return;
                    }
                }

                this.linePos = 0;
            }
            // Starts a new data line with slot 0 reserved for the length character, which is
            // filled in when the line closes.
            if (this.lineLen == 0)
            {
                this.lineBuffer[this.lineLen++] = 0;
                this.linePos = 0;
                this.lineCount = 0;

                ++this.state;
            }
            while (inputLength != 0 || finished)
            {
                if (inputLength != 0)
                {
                    // copyLen is 1 to 3. The bit tests copy two bytes and then one, covering each
                    // case without a loop.
                    copyLen = Math.min(3 - this.groupLen, inputLength);

                    if ((copyLen & 2) != 0)
                    {
                        this.group[this.groupLen++] = inputData[inputOffset++];
                        this.group[this.groupLen++] = inputData[inputOffset++];
                    }
                    if ((copyLen & 1) != 0)
                    {
                        this.group[this.groupLen++] = inputData[inputOffset++];
                    }

                    inputLength -= copyLen;

                    // Waits for a full group. Once input runs out, only a finishing call goes on
                    // to encode the partial group.
                    if (this.groupLen != 3)
                    {
                        continue;
                    }
                }
                if (this.groupLen != 0)
                {
                    // A partial final group is padded with zero bytes, but lineCount adds only the
                    // real bytes. For example, two bytes give four characters and a count of 2.
                    if (3 != this.groupLen)
                    {
                        com.aspose.ms.System.ByteArrayUtil.clear(this.group, this.groupLen, 3 - this.groupLen);
                    }
                    this.lineBuffer[this.lineLen++] = uuEncodeChar(((this.group[0] & 0xff) >> 2));
                    this.lineBuffer[this.lineLen++] = uuEncodeChar(((this.group[0] & 0xff) << 4) | ((this.group[1] & 0xff) >> 4));
                    this.lineBuffer[this.lineLen++] = uuEncodeChar(((this.group[1] & 0xff) << 2) | ((this.group[2] & 0xff) >> 6));
                    this.lineBuffer[this.lineLen++] = uuEncodeChar((this.group[2] & 0xff));
                    this.lineCount += this.groupLen;
                    this.groupLen = 0;
                }
                // A line closes at 61 bytes, which is the length character plus 15 groups from 45
                // input bytes. It also closes when finishing with no input left; after a full line
                // that gives the empty closing line.
                if (this.lineLen != 61 && (!finished || inputLength != 0))
                {
                    continue;
                }
                this.lineBuffer[0] = uuEncodeChar(this.lineCount);
                this.lineBuffer[this.lineLen++] = (byte)'\r';
                this.lineBuffer[this.lineLen++] = (byte)'\n';
                this.lineReady = true;
                break;
            }
            // No line was completed, so all input is buffered and the call returns.
            if (!this.lineReady)
            {
                positionInfo.setPosition(inputOffset - positionInfo.getPosition());
                positionInfo.setLimit(outOffset - positionInfo.getLimit());
                positionInfo.setComplete(inputLength == 0 && (!finished || this.lineLen == 0));
                if (finished && positionInfo.isComplete())
                {
                    this.state = 0;
                }

                return;
            }
        }
    }

    public UuEncoder()
    {
    	 this.lineBuffer = new byte[63];
    	 this.group = new byte[3];
    }

    static
    {
    	endLine = TextEncoding.getAscii().getBytes("end\r\n");
    	beginHeader = TextEncoding.getAscii().getBytes("begin 600 ");
    }

    final void reset()
    {
        // Returns to state 0, so the next encode starts a new run.
        this.state = 0;
        this.lineLen = 0;
        this.linePos = 0;
        this.lineCount = 0;
        this.groupLen = 0;
    }

    /**
     * Gives the clone its own lineBuffer, group and fileName arrays, so the two encoders do not
     * share partial lines.
     */
    final Base64Codec cloneEncoder() throws CloneNotSupportedException
    {
        UuEncoder result;
		result = (UuEncoder) ObjectCaster.cast(super.clone(), UuEncoder.class);
		
        result.lineBuffer = (byte[]) ObjectCaster.cast(this.lineBuffer.clone(), byte[].class);
        result.group = (byte[]) ObjectCaster.cast(this.group.clone(), byte[].class);
        if (this.fileName != null)
        {
            result.fileName = (byte[]) ObjectCaster.cast(this.fileName.clone(), byte[].class);
        }
        return result;
    }
    
}
