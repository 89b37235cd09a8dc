package com.aspose.email;

/**
 * 
 * Parses payload header information.
 *
 */
class PayloadHeader 
	extends TypedRecord
{
	public PayloadHeader() 
	{
	}

	//
	// parses the record
	//
	public PayloadHeader(byte[] b, int[] offset, int[] length) 
	{
		super(b, offset, length);
		
		// remember current state
		int bufferOffset = offset[0];
		int bufferLength = length[0];
		// move back to include the record data
		offset[0] -= super.getDataLength();
		length[0] += super.getDataLength();
		// wrap the data in a stream
		com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream(b, offset[0], length[0]);
		try
		{
			com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(stream);
			try
			{
				// read 16-byte identifier
				this.key = new com.aspose.email.internal.net.IPAddress(reader.readBytes(4));
				// read flags byte
				this.flags = Integer.valueOf((reader.readByte() & 0xFF));
			    // read data
			    body = reader.readBytes(super.getDataLength() - 5);
			    // Adjust the offset/length of the stream
			    offset[0] += super.getDataLength();
			    length[0] -= super.getDataLength();
			}
			finally
			{
				reader.dispose();
			}
		}
		finally
		{
			stream.dispose();
		}
		// restore the offset and length
		offset[0] = bufferOffset;
		length[0] = bufferLength;

	}	
	
	private byte[] body;
	private com.aspose.email.internal.net.IPAddress key;
	private int flags;
}
