package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;

/**
 * The list of integers.
 */
class IntegerList extends GenericList<Integer> {
	/**
	 * Initializes a new instance of the class.
	 */
	public IntegerList() {
	}

	/**
	 * Initializes a new instance of the class.
	 *
	 * @param integers The integers as a comma-separated string.
	 */
	public IntegerList(String integers) {
		Tokenizer items = new Tokenizer(integers, ",");
		while (items.hasMoreTokens()) {
			this.addItem(IntFormatter.parse(items.nextToken()));
		}
	}

	/**
	 * Returns a String that represents the current Object.
	 *
	 * @return A String that represents the current Object.
	 */
	@Override
	public String toString() {
		TextBuffer stringBuilder = new TextBuffer();
		for (int integer : this) {
			stringBuilder.appendInt(integer).appendChar(',');
		}

		if (stringBuilder.size() > 0) {
			return stringBuilder.substring(0, stringBuilder.size() - 1);
		} else {
			return stringBuilder.toString();
		}
	}
}
