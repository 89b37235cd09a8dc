package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.system.io.MemoryStream;

/**
 * Segment header class representing segment structure.
 */
class SegmentHeader extends DnsRecord
{

	private IPAddress segmentInfo;

	/**
	 * Initializes a new instance of the SegmentHeader class.
	 */
	public SegmentHeader()
	{
	}


	/**
	 * Constructs segment header; offset and length are restored before returning.
	 */
	public SegmentHeader(byte[] data, int[] offset, int[] length)
	{
		super(data, offset, length);

		final int savedOffset = offset[0];
		final int savedLength = length[0];

		offset[0] -= getDataLength();
		length[0] += getDataLength();

		BinaryReader br = new BinaryReader(new MemoryStream(data, offset[0], length[0]));

		try
		{
			this.segmentInfo = new IPAddress(br.readBytes(4));
		}
		finally
		{
			if(br != null) br.dispose();
		}

		offset[0] = savedOffset;
		length[0] = savedLength;
	}
}
