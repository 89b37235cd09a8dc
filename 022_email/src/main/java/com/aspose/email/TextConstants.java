/*
 * Holds seven package-wide string constants, each assigned once in its own static initializer
 * block from StringDecoder.decode when the class is loaded.
 */
package com.aspose.email;

class TextConstants {
	static final String FIRST;

	static final String SECOND;

	static final String THIRD;

	static final String FOURTH;

	static final String FIFTH;
	static final String SIXTH;
	static final String SEVENTH;

	static {
		// Static blocks run in source order at class initialization, so each final field is set
		// before use.
		FIRST = StringDecoder.decode(new byte[]{});
	}

	static {
		SECOND = StringDecoder.decode(new byte[]{});
	}

	static {
		THIRD = StringDecoder.decode(new byte[]{});
	}

	static {
		FOURTH = StringDecoder.decode(new byte[]{});
	}

	static {
		FIFTH = StringDecoder.decode(new byte[]{});
	}

	static {
		SIXTH = StringDecoder.decode(new byte[]{});
	}

	static {
		SEVENTH = StringDecoder.decode(new byte[]{});
	}
}
