package com.aspose.email.internal.imaging;

import com.aspose.email.internal.convert.FormatHelper;
import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

/** 
 This class implements reading fixed-sized chunks from a stream. 
*/
public class StreamChunkReader
{
	private final Stream stream;
	private final long endPosition;
	private final byte[] buffer;
	private int bytesRead;
	private long position;

	/** 
	 Creates a new stream reader instance.
	 
	 @param stream The stream to read from
	 @param start The stream position to start reading at.
	 @param length The length of the chunk
	*/
	public StreamChunkReader(Stream stream, long start, long length)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceDecoder.decode(""));
		}

		if (length < 0)
		{
			throw new ArgumentOutOfRangeException(ResourceDecoder.decode(""), 
				ResourceDecoder.decode(""));
		}

		this.stream = stream;
		position = start;
		buffer = (length == 0) ? new byte[0] : ByteArrays.allocate(length);
		endPosition = position + length;
	}

	/** 
	 Reads a new chunk of data from the stream
	 
	 @return The result of the reading operation.
	*/
	public ReadResult read()
	{
		int errorStatus = 0;
		String errorMessage = null;
		bytesRead = 0;
		int bytesToRead = (int)MathHelper.min(Array.boxing(buffer).getLongLength(), endPosition - 
			position);
		if (bytesToRead > 0)
		{
			stream.seek(position, 0);
			int bytesReadCount = stream.read(buffer, 0, bytesToRead);
			if (bytesReadCount > 0)
			{
				position += bytesReadCount;
				bytesRead = bytesReadCount;
			}
			else
			{
				errorMessage = StringUtil.concatAll(new String[] { StringDecoder.decode(""), 
					FormatHelper.intToText(bytesToRead), StringDecoder.decode("") });
				errorStatus = 2;
			}
		}
		else if (bytesToRead == 0)
		{
			errorStatus = 1;
			errorMessage = StringDecoder.decode("");
		}

		ReadResult result = new ReadResult();
		result.error = errorMessage;
		result.status = errorStatus;
		result.buffer = buffer;
		result.bytesRead = bytesRead;

		return result;
	}
}
