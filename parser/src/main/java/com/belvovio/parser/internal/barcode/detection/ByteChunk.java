/*
 * Holds a private copy of a byte pattern together with a start value and the precomputed sum of
 * its bytes read as unsigned.
 */
package com.belvovio.parser.internal.barcode.detection;

class ByteChunk {
	public byte[] bytes;
	public int start;
	public int sum;

	protected static int sumBytes(byte[] arr) {
		int sum = 0;
		for (int i = 0; i < arr.length; i++) {
			// Masking with 0xFF reads each byte as 0 to 255, so byte -1 adds 255.
			sum += (int) (short) (arr[i] & 0xFF);
		}

		return sum;
	}

	protected byte[] toByteArray(int[] arr) {
		byte[] result = new byte[arr.length];
		for (int i = 0; i < result.length; i++) {
			// The cast keeps only the low 8 bits, so 300 is stored as 44 and also summed as 44.
			result[i] = (byte) arr[i];
		}

		return result;
	}

	public ByteChunk(byte[] bytes, int start) {
		// The array is cloned so that later changes to the caller's array cannot alter bytes or
		// make sum stale.
		this.bytes = bytes.clone();
		this.start = start;
		this.sum = sumBytes(this.bytes);
	}

	public ByteChunk(int[] bytes, int start) {
		this.bytes = toByteArray(bytes);
		this.start = start;
		this.sum = sumBytes(this.bytes);
	}

	/**
	 * A char start is stored as its numeric code, e.g. '*' becomes 42.
	 */
	public ByteChunk(int[] bytes, char start) {
		this.bytes = toByteArray(bytes);
		this.start = (int) start;
		this.sum = sumBytes(this.bytes);
	}
}
