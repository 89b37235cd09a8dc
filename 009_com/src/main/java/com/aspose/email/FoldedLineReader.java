/*
 * Reads one header from a byte stream through MultipartReader: initialize returns the header name,
 * and readRemaining and skipBom each return the value bytes. skipBom reads from the current byte.
 * It skips one optional ':', then any spaces, then at most one tab. It then scans until it reaches
 * a CR or LF that is not preceded by '='. A line break that is preceded by '=' is consumed by
 * skipLineBreak, and the scan continues on the next line. The bytes are returned from dataStream
 * when the called methods have filled it, and otherwise as a copy of the buffer from segmentStart.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.system.io.e;

/**
 *The {@code FoldedLineReader} class represents a stream reader that is used to read a line of bytes
 *from the MIME folded line.
 **/
class FoldedLineReader extends MultipartReader
{

	/**
	 * Initializes a new instance of the {@code FoldedLineReader} class with the specified stream.
	 * 
	 * @param stream The stream reader for processing of a Folded line.
	 */
	public FoldedLineReader(e stream)
    {
		super(stream);
    }
    
    final String initialize()
	{
        String name = this.readHeaderName();
        return name;
	}
    
    final byte[] readRemaining()
	{
        byte[] data = this.readHeaderValue();
        return data;
	}
    
    /**
     * Returns the current byte unchanged; no line test is made here.
     */
    final byte isHeaderLine()
	{
        return this.currentByte;
	}
    
    final byte[] skipBom()
    {
        // Returns null at end of stream, unlike the empty array returned further down when there
        // is nothing to copy.
        if(this.isEndOfStream())
		{
			return null;
        }

        if((currentByte & 0xFF) == (byte)':')
		{
            this.advance();
        }

		while ((currentByte & 0xFF) == (byte)' ')
		{
            this.advance();
        }

        if((currentByte & 0xFF) == (byte)'\t')
		{
            this.advance();
        }

        // Marks where the value bytes begin in the buffer. dataStream is cleared so that the
        // result depends only on what the loop's calls leave in it.
        this.segmentStart = this.position;
        this.dataStream = null; 

        // Holds how many line-break bytes the last skipLineBreak consumed, so that a break at the
        // very end can be cut from the result.
        int trailingCount = 0;
        while(true)
		{
			if((currentByte & 0xFF) == (byte)'\r'|| (currentByte & 0xFF) == (byte)'\n')
			{
				// a line break not preceded by '=' ends the value
				if (this.position > 0 && (char)(this.buffer[this.position - 1] & 0xFF) != '=')
				{
					break;
				}

				// If the stream ends right after this break, trailingCount is kept so the break
				// bytes are excluded from the value.
				trailingCount = this.skipLineBreak();  
				if(this.isEndOfStream())
				{
                    break;
				}
				
                // More data follows the break, so the skipped bytes are not trailing and nothing
                // is cut.
                trailingCount = 0;
            }

            if(this.isEndOfStream())
			{
				break;
			}

            this.advance();
        }

        if(this.dataStream != null)
		{
            if(this.position - trailingCount > this.segmentStart)
			{
                this.dataStream.write(this.buffer, this.segmentStart, this.position - this.segmentStart - trailingCount);
            }
            else
            {
            	// The trailing break bytes reach back before segmentStart, so the excess is cut
            	// from dataStream instead. For example, position - segmentStart = 1 and
            	// trailingCount = 2 give diff 1, and the length shrinks by 1.
            	int diff = trailingCount - (this.position - this.segmentStart);
            	if(diff > 0 && this.dataStream.getLength() >= diff)
            	{
            		this.dataStream.setLength(this.dataStream.getLength() - diff);
                }
            }
            		
            byte[] array = this.dataStream.toArray();
            this.dataStream.close();
            return array;
        }
        else
		{
            if(this.position - trailingCount >= this.segmentStart && this.buffer != null)
			{
                // For example, segmentStart 10, position 20 and trailingCount 2 give an 8-byte
                // copy.
                byte[] array = new byte[((this.position - trailingCount - this.segmentStart))];
                G.a(b.bG(this.buffer), this.segmentStart , b.bG(array), 0, array.length);
                return array;
            }
            else
            {
                return new byte[0];
            }
        }        
    }

    /**
     * This override and the ones after it only delegate to MultipartReader.
     */
    @Override
    public boolean equals(Object obj)
    {
        return super.equals(obj);
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public String toString()
    {
        return super.toString();
    }

    @Override
    protected void dispose(boolean disposing)
    {
        super.dispose(disposing);
    }

    @Override
    protected String readHeaderName()
    {
        return super.readHeaderName();
    }

    @Override
    protected byte[] readHeaderValue()
    {
        return super.readHeaderValue();
    }

    @Override
    protected int skipLineBreak()
    {
        return super.skipLineBreak();
    }

    @Override
    void advance()
    {
        super.advance();
    }
}
