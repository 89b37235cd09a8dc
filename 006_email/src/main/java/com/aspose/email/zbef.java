package com.aspose.email;

///
/// A status and a data object guarded by a checksum.
///
class zbef {
	///
	/// The status.
	///
	Object a;
	///
	/// The data.
	///
	Object b;
	///
	/// The checksum.
	///
	long c;

	///
	/// Extracts the data and its status when the checksum matches the
	/// object's hash code combined with the key values.
	/// @param blob The holder; may be null.
	/// @param out_data Receives the data, or null.
	/// @return The status, or zero if nothing was extracted.
	///
	static int a(zbef blob, byte[][] out_data) {
		int status = 0;
		out_data[0] = null;

		if (blob != null) {
			long[] key;
			long part1 = (key = new long[]{})[0] + key[1];
			long part2 = key[2] + key[3];
			long part3 = key[4] + key[5];
			long part4 = key[6] + key[7];

			long expected;
			if ((expected = blob.hashCode() ^ part1 ^ part2 ^ part3 ^ part4) == blob.c) {
				out_data[0] = (byte[]) com.aspose.email.internal.hu.zb.c(
						blob.b, byte[].class);
				status = (Integer) blob.a;
			}
		}

		return status;
	}

}
