package com.aspose.email;

import com.aspose.email.CharsetDetector;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class CharacterCounts {
	/// 
	/// Character counts collection.
	/// 
	private CodePageDetector detector;

	/// 
	/// Initializes a new instance of the <see cref="CharacterCounts" /> class.
	/// 
	public CharacterCounts() {
		this.detector = new CodePageDetector();
		this.detector.allocateCounts();
	}

	/// 
	/// Adds a character to the counts list.
	/// 
	/// The character to add.
	public final void addChar(char c) {
		this.detector.countChar(c);
	}

	/// 
	/// Adds a string to the counts list.
	/// 
	/// The string to add.
	/// <paramref name="str" />
	/// was <c>null</c>.
	public final void addString(String str) /* NOTNULL */ {
		if (str == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.detector.countString(str, 0, str.length());
	}

	/// 
	/// Adds an array of characters to the counts list.
	/// 
	/// 
	/// An array that contains the data to add.
	/// 
	/// 
	/// The zero-based position in the character array to start from.
	/// 
	/// 
	/// The number of characters to add.
	/// 
	/// 
	/// <paramref name="chars" /> was <c>null</c>.
	public final void addChars(char [] chars/* NOTNULL */, int offset, int length) {
		if (chars == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Check offset range
		if (offset < 0 || offset > chars.length) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		// Check length range
		if (length < 0 || length > chars.length) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		// Is the offset + legth OK to be performed?
		if ((chars.length - offset) < length) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		// OK, add the specified characters
		this.detector.countChars(chars, offset, length);
	}

	/// 
	/// Detects a code page based on the character counts in the collection.
	/// 
	/// 
	/// The detected code page number.
	public final int detectCodePage() {

		return this.detector.guessCodePage(false, false);
	}

	/// 
	/// Reset the count list (empty the list).
	/// 
	public final void reset() {
		this.detector.clearCounts();
	}
}
