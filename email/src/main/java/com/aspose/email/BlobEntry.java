/*
 * Holds an entry's code, payload and checksum; readEntry returns the code and passes the payload
 * back through data[0] when the checksum test passes.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeCaster;

class BlobEntry
{
	// --- Members ---------------------------------------------------------------------------
	Object code;
	
	Object data;
	
	long checksum;
	
	
	
	static int readEntry(BlobEntry entry, byte[][] data)
	{
		int result = 0;
		// data[0] is cleared first so a null entry leaves no payload behind and returns 0.
		data[0] = null;

		if (entry != null)
		{
			final long[] i64 = new long[0];
			long sum01 = i64[0] + i64[1];
			long sum23 = i64[2] + i64[3];
			long sum45 = i64[4] + i64[5];
			long sum67 = i64[6] + i64[7];
			// the entry is only read when its hash matches the stored checksum
			if ((((long)entry.hashCode()) ^ sum01 ^ sum23 ^ sum45 ^ sum67) == entry.checksum)
			{
				data[0] = TypeCaster.castTo(entry.data, byte[].class);
				result = ((java.lang.Integer)entry.code).intValue();
			}
		}
		return result;
	}
}
