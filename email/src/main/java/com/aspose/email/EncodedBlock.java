/*
 * Parses one DNS resource record's data into a prefix value, a hex-formatted address part and an
 * optional name. It reads through the shared one-element position and length arrays, then restores
 * both, so the caller continues from where the base constructor left them.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.common.ByteArrayHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class EncodedBlock extends DnsRecord
{
	private int flags;

	private String name;

	private String value;

	public EncodedBlock()
	{
	}

	public EncodedBlock(byte[] data, int[] position, int[] divisionalRecordLength)
	{
		super(data, position, divisionalRecordLength);

		int br1 = position[0];
		int br2 = divisionalRecordLength[0];

		// br1, the position after the base constructor, bounds the reads; stepping back by
		// getDataLength() moves to where this record's own data is read from.
		position[0] -= super.getDataLength();

		this.flags = data[position[0]++] & 0xff;
		if (flags > 128)
		{
			throw new ArgumentException("Invalid prefix length in resource record.");
		}

		// the byte count shrinks as the leading value grows, up to 128 bits
		int bytesCount = ByteArrayHelper.toInt32(Double.valueOf(MathHelper.ceiling((128 - flags) / 8.0)));

		// For example, a prefix of 64 needs ceil(64/8) = 8 bytes, a prefix of 0 needs 16 and 128
		// needs none.
		if (bytesCount > Math.min(br1, data.length) - position[0])
		{
			throw new ArgumentException("Resource record data is shorter than expected.");
		}

		byte[] nameBuffer = new byte[bytesCount];
		ArrayHelper.copy(Array.boxing(data), position[0], Array.boxing(nameBuffer), 0, bytesCount);
		position[0] += bytesCount;
		divisionalRecordLength[0] -= nameBuffer.length;

		this.name = DnsNameCodec.formatHexWords(nameBuffer);

		// A zero prefix skips name parsing and leaves the value empty.
		if (flags > 0)
		{
			this.value = DnsNameCodec.readNameLabels(data, position, divisionalRecordLength);
		}
		else
		{
			this.value = StringHelper.EMPTY;
		}

		position[0] = br1;
		divisionalRecordLength[0] = br2;
	}
}
