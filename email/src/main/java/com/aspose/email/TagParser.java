/*
 * Reads a DNS record's data as a one-byte count, a run of bytes and, when the count is non-zero, a
 * name. Parsing starts at the record data, getDataLength() bytes back from where the base
 * constructor stopped.
 */
package com.aspose.email;

import com.aspose.email.system.Array;

class TagParser extends DnsRecord
{
	public TagParser()
	{
	}

	public TagParser(byte[] data, int[] offset, int[] remaining)
	{
		super(data, offset, remaining);
		// These are the positions after the base constructor's own parsing, so the caller resumes
		// right after the record.
		int savedOffset = offset[0];
		int savedRemaining = remaining[0];
		offset[0] -= super.getDataLength();
		this.tagByte = data[offset[0]++] & 0xff;
		int byteCount;
		// The byte run is ceil((128 - tagByte) / 8) bytes long: tagByte 64 gives 8, 60 gives 9,
		// and 0 gives 16.
		byte[] valueBytes = new byte[byteCount = com.aspose.email.internal.b.BooleanConverter.toInt32(Double.valueOf(com.aspose.email.internal.core.IntMath.ceiling((128 - this.tagByte) / 8.0)))];
		com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(data), offset[0], Array.boxing(valueBytes), 0, byteCount);
		offset[0] += byteCount;
		remaining[0] -= byteCount;
		this.firstValue = DnsNameCodec.formatHexWords(valueBytes);
		if (this.tagByte > 0)
		{
			this.secondValue = DnsNameCodec.readNameLabels(data, offset, remaining);
		}
		else
		{
			this.secondValue = com.aspose.email.internal.util.StringUtils.EMPTY;
		}
		// restore the caller's position after parsing
		offset[0] = savedOffset;
		remaining[0] = savedRemaining;
	}

	private int tagByte;

	private String firstValue;

	private String secondValue;
}
