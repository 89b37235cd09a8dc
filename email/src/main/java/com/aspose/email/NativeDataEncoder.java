package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class NativeDataEncoder extends OleFormatProvider
{
	/** 
	 Encode a byte array for a specific record
	 @param record Provides access to record information.
	 @param entries The entries should be used to encode the record.
	 @param context Provides a method to get a readable stream.
	 @return byte[].
	*/
	@Override
	public byte[] renderBody(StorageEntry record, StorageEntryList entries, StorageNode context)
	{
		for (StorageEntry e : entries)
		{
			if (StringHelper.compare(e.getName(), "", (short)(4 | 0x1)) == 0)
			{
				byte[] header = new byte[8];
				int len = 0;
				
				Stream stm = context.getStream(e.getName());
				stm.seek(0, 0);
				stm.read(header, 0, 6);
				
				// Skip a null-terminated string
				while (stm.readByte() > 0);
				
				// Skip a null-terminated string
				while (stm.readByte() > 0);
				
				stm.read(header, 0, 8);
				
				// Skip a null-terminated string
				while (stm.readByte() > 0);
				
				stm.read(header, 0, 4);
				len = (int)(stm.getLength() - stm.getPosition());
				
				byte[] ret = new byte[len];
				stm.read(ret, 0, ret.length);
				return ret;
			}
		}
		return super.renderBody(record, entries, context);
	}
	
	/** 
	 The OLE document format instance.
	*/
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getUnknown();
	}
}
