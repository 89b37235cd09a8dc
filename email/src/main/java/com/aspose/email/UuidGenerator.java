/*
 * Derives a name-based UUID by running SHA-1 over the namespace id's bytes followed by the UTF-8
 * name. The hash is cut to 16 bytes, and the version 5 and variant bits are set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.z.Sha1Hash;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

class UuidGenerator
{
	public static GuidGenerator fromName(GuidGenerator namespaceId, String name)
	{
		if (name == null)
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}));
		byte nsupuB[] = namespaceId.toByteArray();
		// The first three fields are byte-reversed within their 4, 2 and 2 byte groups before
		// hashing, and again before the result is built.
		UuidGenerator.reorderUuidBytes(nsupuB);
		byte nameBytes[] = Encodings.getUtf8().getBytes(name);
		byte nsupuH[];
		Sha1Hash sha1 = Sha1Hash.create();
		try
		{
			sha1.transformBlock(nsupuB, 0, nsupuB.length, null, 0);
			sha1.transformFinalBlock(nameBytes, 0, nameBytes.length);
			nsupuH = sha1.getHash();
		}
		finally
		{
			if (sha1 != null)
				sha1.dispose();
		}

		byte returnValue[] = new byte[16];
		// SHA-1 yields 20 bytes; only the first 16 are kept.
		Array.copy(Array.boxing(nsupuH), 0, Array.boxing(returnValue), 0, 16);
		// Version nibble: 0xA7 becomes (0xA7 & 0x0F) | 0x50 = 0x57. Byte 8 keeps its low six bits
		// under the variant prefix 10, so 0xFF becomes 0xBF.
		returnValue[6] = (byte) ((returnValue[6] & 0xff & (byte) 0x0F) | (0x50));
		returnValue[8] = (byte) ((returnValue[8] & 0xff & (byte) 0x3F) | 0x80);

		// reorder bytes,
		UuidGenerator.reorderUuidBytes(returnValue);
		return new GuidGenerator(returnValue);
	}

	//##################### PRIVATE STATIC HELPERS ###################

	private static void reorderUuidBytes(byte[] bytes)
	{
		swapBytes(bytes, 0, 3);
		swapBytes(bytes, 1, 2);
		swapBytes(bytes, 4, 5);
		swapBytes(bytes, 6, 7);
	}

	private static void swapBytes(byte[] bytes, int index1, int index2)
	{
		byte swap = bytes[index1];
		bytes[index1] = bytes[index2];
		bytes[index2] = swap;
	}
}
