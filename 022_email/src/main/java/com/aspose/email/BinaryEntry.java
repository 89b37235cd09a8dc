package com.aspose.email;

import com.aspose.email.internal.b.zar;
import com.aspose.email.internal.b.zbd;
import com.aspose.email.internal.b.zd;
import com.aspose.email.internal.b.zh;
import com.aspose.email.system.Array;

class BinaryEntry extends zbaj
{
		public BinaryEntry()
		{
		}

		public BinaryEntry(byte[] byteArray, int[] offset,
								  int[] length)
		{
			super(byteArray, offset, length);
			int cachedOffset = offset[0];
			int cachedLength = length[0];

			// Change offset
			offset[0] -= super.c();

			// Read 8 low bits where length of entry names is encoded.
			lengthCode = byteArray[offset[0]++] & 0xFF;

			// Length of the entry name is derived from (128 - lengthCode)/8
			int entryLength;

			entryLength = zh.g(Double.valueOf(zbd.b((128 - lengthCode) / 8.0)));

			byte[] fixedName = new byte[entryLength];
			zd.a(Array.boxing(byteArray), offset[0], Array.boxing(fixedName), 0,
					entryLength);

			// Move the offset.
			offset[0] += entryLength;
			length[0] -= entryLength;

			name = zot.a(fixedName);

			// The value is read only when a length code is present.
			if (lengthCode > 0)
			{
				this.value = zot.d(byteArray, offset, length);
			}
			else
			{
				this.value = zar.a;
			}

			offset[0] = cachedOffset;
			length[0] = cachedLength;
		}

	/// <summary>
	/// Codes length of the field name.
	/// </summary>
	private int lengthCode;

	/// <summary>
	/// Entry name.
	/// </summary>
	private String name;

	/// <summary>
	/// Value of the entry.
	/// </summary>
	private String value;
}
