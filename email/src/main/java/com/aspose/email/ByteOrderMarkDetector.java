package com.aspose.email;

class ByteOrderMarkDetector {
	static final byte[] FIRST_MARK;
	static final byte[] SECOND_MARK;

	static {

		FIRST_MARK = new byte[]{};
		SECOND_MARK = new byte[]{};
	}

	ByteOrderMarkDetector() {
	}

	// Returns 0 or 1 for the mark found at the offset, 2 when neither matches
	static int detect(byte[] buffer, int offset) {
		if (ByteArrayUtils.startsWithAt(buffer, offset, FIRST_MARK)) {
			return 0;
		} else {
			return ByteArrayUtils.startsWithAt(buffer, offset, SECOND_MARK) ? 1 : 2;
		}
	}
}
