/*
 * Extracts embedded data from the first stream in allStreams whose name matches under
 * StringUtil.compare with mode 5. It skips fixed-size fields and null-terminated strings in that
 * stream and returns all remaining bytes. If no stream matches, the base extractor handles the
 * request.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.Stream;

class OleContentExtractor  
	extends ContentExtractor2
{
	@Override
	public byte[] getBytes(RecordItem streamInfo, RecordItemCollection allStreams, CompoundStorage compoundFile) 
	{
		for (RecordItem currentStream : allStreams) 
		{
			if (StringUtil.compare(currentStream.getName(), "", (short) 5) == 0) 
			{
				byte[] buf = new byte[8];
				Stream ms = compoundFile.getStream(currentStream.getName());
				ms.seek(0L, 0);
				
				// These 6 bytes, and the 8 and 4 read below, are read only to move the position.
				// Their contents are discarded.
				ms.read(buf, 0, 6);
				
				// Skip class string 			
				skipNullTerminated(ms);
				
				// Skip file name
				skipNullTerminated(ms);
				
				ms.read(buf, 0, 8);
				
				int dataLen = 0;
				// Skip path and buffer len
				skipNullTerminated(ms);
				
				ms.read(buf, 0, 4);
				
				// Read data		
				dataLen = (int)(ms.getLength() - ms.getPosition());							
				buf = new byte[dataLen];				
				ms.read(buf, 0, buf.length);
				
				return buf;
			}
		}
		
		return super.getBytes(streamInfo, allStreams, compoundFile);
	}

	/**
	 * Reads until a zero byte or the end of the stream (-1), so a missing terminator consumes the
	 * rest of the stream instead of looping forever.
	 */
	private static void skipNullTerminated(Stream ms)
	{
		int b;
		do
		{
			b = ms.readByte();
		}
		while (b != 0 && b != -1);
	}

	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getUnknown();
	}	
}
