/*
 * Iterable that walks a String one character at a time and boxes each one as a Character. Its
 * iterator advances its position inside hasNext rather than next.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import java.util.Iterator;

class CharSequenceIterable implements Iterable<Character> {
	final String text;
	final TextOperatorHost owner;

	CharSequenceIterable(TextOperatorHost textOperatorHost, String str) {
		this.owner = textOperatorHost;
		this.text = str;
	}

	@Override
	public Iterator<Character> iterator() {
		return new Iterator() {
			int index = 0;
			char value;

			// advances to the next character and caches it for next()
			@Override
			public boolean hasNext() {
				if (index < text.length()) {
					value = text.charAt(index++);
					return true;
				}
				return false;
			}

			@Override
			public Character next() {
				// Returns the character cached by the last hasNext call. So each next must follow
				// a hasNext that returned true, and calling next twice in a row repeats the same
				// value.
				return value;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}

		};
	}
}
