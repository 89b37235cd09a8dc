/*
 * Reads JSON-style text character by character from an f reader, one value per call. pending holds
 * a single character already taken from the reader but not yet used; readNextChar and readString
 * hand it out first, which lets readNumber give back its terminator and readArray peek for ']'.
 * readObject and readArray walk the punctuation and call back once per field or element, and
 * readDictionary and readStringArray plug readString into those callbacks. Every value reader also
 * accepts a four-letter word starting with 'n' or 'N', matched against a decoded constant, and
 * then yields no value.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.I;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.v;

class JsonReader {
	
	// character read ahead and given back to the next read
	protected Character pending;

	/**
	 * Characters for which I.l holds are skipped until a '"' opens the string; any other first
	 * character throws unless it starts the n-word, which returns with result[0] still null.
	 */
	public final void readString(f reader, String[] result) {
		result[0] = null;
		
		t builder = new t();
		char[] buffer = new char[4];
		boolean string = false;
		boolean escaped = false;
		
		while (true) {
			
			char current;
			if (pending != null) {				
				current = (char)pending;
				pending = null;
			} else {
				// When read gives 0 characters the loop ends quietly, even inside an open string,
				// leaving result[0] null rather than throwing.
				if (reader.read(buffer, 0, 1) == 0) {
					break;
				}
				current = buffer[0];
			}
			
			if (!string) {
				if (I.l(current)) {
					continue;
				}
				
				switch (current) {
				case '"':
					string = true;
					continue;
				case 'n':
				case 'N':
					if (reader.read(buffer, 0, 3) != 3) {
						throw new GoogleClientException("Unexpected end of stream");
					}
					String value = "" + current + buffer[0] + buffer[1] + buffer[2];
					if (StringDecoder.decode(new byte[] {}).equals(r.e(value))) {
						return;
					}
					throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { value }));
				default:
					throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { b.O(current) }));
				}
			}
			
			// escaped covers exactly the one character after a backslash; an escape not listed,
			// such as \/, is passed to builder.V like a plain character.
			if (escaped) {
				switch (current) {
				case '"':
					builder.jv("\"");
					break;
				case '\\':
					builder.jv("\\");
					break;
				case 'b':
					builder.jv("\b");
					break;
				case 'f':
					builder.jv("\f");
					break;
				case 'n':
					builder.jv("\n");
					break;
				case 'r':
					builder.jv("\r");
					break;
				case 't':
					builder.jv("\t");
					break;
				case 'u':
					if (reader.read(buffer, 0, 4) != 4) {
						throw new GoogleClientException("Unexpected end of stream");
					}
					builder.V(K.b(Integer.valueOf(K.N("" + buffer[0] + buffer[1] + buffer[2] + buffer[3], 16))));
					break;
				default:
					builder.V(current);
					break;
				}
				escaped = false;
			} else {
				switch (current) {
				case '"':
					// An unescaped '"' closes the string; whatever follows stays in the reader for
					// the next call.
					result[0] = builder.toString();
					return;
				case '\\':
					escaped = true;
					break;
				default:
					builder.V(current);
					break;
				}
			}
		}
	}
	
	public final void readInt(f reader, int[] result) {
		Integer[] value = new Integer[] { null };
		readNumber(reader, value);
		// A null from readNumber, the n-word case, becomes 0, so the caller can't tell it from a
		// real zero.
		if (value[0] == null) {
			result[0] = 0;
		} else {			
			result[0] = (int)value[0];
		}
	}
	
	/**
	 * Collects characters passing I.c plus '+', '-', '.', 'e' and 'E' until ':', ',', ']' or '}',
	 * and hands the text to K.d with no check beyond that set; any other character throws.
	 */
	public final void readNumber(f reader, Integer[] result) {		
		result[0] = null;
		
		t builder = new t();
		char[] buffer = new char[4];
		
		while (true) {
			
			// readNextChar skips I.l characters and throws at end of stream, so a number must be
			// followed by one of the four terminators.
			char current = readNextChar(reader);
			
			switch (current) {
			case ':':
			case ',':
			case ']':
			case '}':
				result[0] = K.d(builder.toString());
				// the terminator belongs to the caller
				pending = current;
				return;
			case 'n':
			case 'N':
				if (reader.read(buffer, 0, 3) != 3) {
					throw new GoogleClientException("Unexpected end of stream");
				}
				String value = "" + current + buffer[0] + buffer[1] + buffer[2];
				if (StringDecoder.decode(new byte[] {}).equals(r.e(value))) {
					return;
				}
				throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { value }));
			default:
				if (I.c(current) || current == '+' || current == '-' || current == '.' || current == 'e' || current == 'E') {
					builder.V(current);
				} else {
					throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { b.O(current) }));
				}
			}

		}
	}
	
	public final void readBoolean(f reader, boolean[] result) {
		Boolean[] value = new Boolean[] { null };
		readBooleanObject(reader, value);
		// As in readInt, the n-word yields a default, here false.
		if (value[0] == null) {
			result[0] = false;
		} else {
			result[0] = value[0];
		}
	}
	
	public final void readBooleanObject(f reader, Boolean[] result) {
		result[0] = null;
		
		char[] buffer = new char[5];
		char current = readNextChar(reader);
		
		// The first character sets how many more are read: three after 't' or 'T', four after 'f'
		// or 'F', three after 'n' or 'N'; the joined word, after r.e, must equal that branch's
		// decoded constant or it throws.
		switch (current) {
		case 't':
		case 'T':
			if (reader.read(buffer, 0, 3) != 3) {
				throw new GoogleClientException("Unexpected end of stream");
			}
			if (StringDecoder.decode(new byte[] {}).equals(r.e("" + current + buffer[0] + buffer[1] + buffer[2]))) {
				result[0] = true;
				return;
			}
			throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { "" + current + buffer[0] + buffer[1] + buffer[2] }));
		case 'f':
		case 'F':
			if (reader.read(buffer, 0, 4) < 4) {
				throw new GoogleClientException("Unexpected end of stream");
			}
			if (StringDecoder.decode(new byte[] {}).equals(r.e("" + current + buffer[0] + buffer[1] + buffer[2] + buffer[3]))) {
				result[0] = false;
				return;
			}
			throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { "" + current + buffer[0] + buffer[1] + buffer[2] + buffer[3] }));
		case 'n':
		case 'N':
			if (reader.read(buffer, 0, 3) != 3) {
				throw new GoogleClientException("Unexpected end of stream");
			}
			if (StringDecoder.decode(new byte[] {}).equals(r.e("" + current + buffer[0] + buffer[1] + buffer[2]))) {
				return;
			}
			throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { "" + current + buffer[0] + buffer[1] + buffer[2] }));
		default:
			throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { b.O(current) }));
		}
	}
	
	/**
	 * pending is returned and cleared first, so a peeked character is delivered exactly once;
	 * otherwise characters are read one at a time, I.l ones are skipped, and end of stream throws
	 * instead of returning a marker.
	 */
	public final char readNextChar(final f reader) {
		Guard.requireNonNull(reader, StringDecoder.decode(new byte[] {}));
		
		if (pending != null) {
			char result = (char)pending;
			pending = null;
			return result;
		}
		
		char[] buffer = new char[1];
		while (true) {
			if (reader.read(buffer, 0, 1) == 0) {
				throw new GoogleClientException("Unexpected end of stream");
			}
			if (!I.l(buffer[0])) {
				break;
			}
		}
		return buffer[0];
	}
	
	public final void readDictionary(final f reader, final a_2<String, String> dictionary) {		
		readObject(reader, new v() {
			// Stores each value under its field name, null for the n-word, and returns true so
			// readObject keeps going.
			public boolean readEntry(String name) {
				String[] value = new String[] { null };
				readString(reader, value);
				dictionary.addItem(name, value[0]);
				return true;
			}

			@Override
			public boolean invoke(Object o) {
				return readEntry((String) o);
			}
		});
	}
	
	public final void readStringArray(final f reader, final String[][] result) {		
		final com.belvovio.parser.internal.c.a.e.s.collections.a_2[] list = new com.belvovio.parser.internal.c.a.e.s.collections.a_2[] { new com.belvovio.parser.internal.c.a.e.s.collections.a_2() };
		
		readArray(reader, new com.belvovio.parser.internal.c.a.e.s.a_2() {
			public void readElement(Integer index) {
				String[] value = new String[] { null };
				readString(reader, value);
				// Null values are dropped, so the array can be shorter than the input; the n-word
				// for the whole array leaves list[0] empty.
				if (value[0] != null) list[0].addItem(value[0]);
			}

			@Override
			public void invoke(Object o) {
				readElement((Integer) o);
			}
		});
		
		result[0] = b.c(list[0].l(b.p(String.class)), String[].class);
	}
	
	public final void readArray(f reader, com.belvovio.parser.internal.c.a.e.s.a_2<Integer> elementReader) {
		
		char current = readNextChar(reader);
		char[] buffer = new char[4];
		
		switch (current) {
		case '[':
			int index = 0;
			
			while (true) {
				// The next character is peeked into pending; unless it is ']', the callback reads
				// the element starting from it, as readString and readNumber do, with index
				// counting from 0.
				if ((pending = readNextChar(reader)) != ']') {				
					elementReader.invoke(index++);
				}
				// Worked case: "[]" peeks ']', skips the callback and reads it back to return;
				// "[1,]" reads 1, takes ',', then peeks ']' and also returns, so a trailing comma
				// passes.
				current = readNextChar(reader);
				switch (current) {
				case ',':
					continue;
				case ']':
					return;
				default:
					throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { b.O(current) }));
				}
			}
		case 'n':
		case 'N':
			if (reader.read(buffer, 0, 3) != 3) {
				throw new GoogleClientException("Unexpected end of stream");
			}
			String value = "" + current + buffer[0] + buffer[1] + buffer[2];
			if (!StringDecoder.decode(new byte[] {}).equals(r.e(value))) {				
				throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { value }));
			}
			break;
		default:
			throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { b.O(current) }));
		}
	}
	
	public final void readObject(f reader, v<String> elementReader) {		
		char current = readNextChar(reader);
		char[] buffer = new char[4];
		
		switch (current) {
		case '{':
			while (true) {
				
				String[] names = new String[] { null };
				// A name is needed before any '}', so "{}" throws from readString; a name for
				// which r.a holds also throws.
				readString(reader, names);
				
				String name = names[0];
				
				if (r.a(name)) {
					throw new GoogleClientException("Field name is empty");
				}
				
				current = readNextChar(reader);
				if (current != ':') {
					throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { b.O(current) }));
				}
				// The callback reads the value; a false return stops at once and leaves the rest
				// of the object in the reader.
				if (!elementReader.invoke(name)) {			
					return;
				}
				
				current = readNextChar(reader);
				
				switch (current) {
				case ',':
					continue;
				case '}':
					return;
				default:
					throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { b.O(current) }));
				}
			}
		case 'n':
		case 'N':
			if (reader.read(buffer, 0, 3) != 3) {
				throw new GoogleClientException("Unexpected end of stream");
			}
			String value = "" + current + buffer[0] + buffer[1] + buffer[2];
			if (!StringDecoder.decode(new byte[] {}).equals(r.e(value))) {				
				throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { value }));
			}
			break;
		default:
			throw new GoogleClientException(r.a("Unexpected data has been read: '{0}'", new Object[] { b.O(current) }));
		}
	}
	
}
