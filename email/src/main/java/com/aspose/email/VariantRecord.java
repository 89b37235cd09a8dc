package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.lang.BoolConverter;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents generalized domain name identifier section of Sender ID record
*/
/**  Represents generalized domain name identifier section of Sender ID record*/
class VariantRecord extends DnsRecord
{
	public VariantRecord()
	{
	}

	public VariantRecord(byte[] data, int[] position, int[] length)
	{
		super(data, position, length);
		int pos = position[0];
		int len = length[0];
		position[0] -= super.getDataLength();

		// byte
		variant = data[position[0]++] & 0xFF;

		// copy the (128 - variant) bits that follow, rounded up to whole bytes
		if (variant > 128)
		{
			throw new ArgumentException("Invalid variant record data.");
		}

		int addrDataLen = BoolConverter.toInt32(Double.valueOf(MathUtils.ceiling((128 - variant) / 8.0)));
		if (addrDataLen > data.length - position[0])
		{
			throw new ArgumentException("Invalid variant record data.");
		}

		byte[] addrData = new byte[addrDataLen];
		ArrayCopy.copy(Array.boxing(data), position[0], Array.boxing(addrData), 0, addrDataLen);
		position[0] += addrDataLen;
		length[0] -= addrDataLen;

		identifier = DnsNameCodec.formatHexWords(addrData);
		if (variant > 0)
		{
			payload = DnsNameCodec.readNameLabels(data, position, length);
		}
		else
		{
			payload = StringHelper.EMPTY;
		}

		position[0] = pos;
		length[0] = len;
	}

	private int variant;

	private String identifier;

	private String payload;
}
