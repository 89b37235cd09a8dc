/*
 * Writes indented lines into a t builder: a nested block, a closing line, and string, boolean and
 * int fields. Each field writer formats one line and passes it to writeClosingLine, while
 * writeBlock writes an opening line around fieldname, lets writeChild write the nested content at
 * depth + 1 and then a closing line around content. Overloads without writeComma pass true.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.a_2;

/**
 * Internal functionality.
 */
class JsonWriter {
	public final void writeBlock(t builder, int depth, String fieldname, String content, a_2<Integer> writeChild) {
		writeBlock(builder, depth, true, fieldname, content, writeChild);
	}

	public final void writeBlock(t builder, int depth, boolean writeComma, String fieldname, String content, a_2<Integer> writeChild) {
		if (writeComma) {
			builder.jv(StringDecoder.decode(new byte[] {}));
		}
		// Worked case: depth 2 and fieldname "items" give ab.b(9), and writeChild then runs with
		// depth 3, so each level adds 2 to the ab.b argument.
		builder.d(r.a(new String[] { StringDecoder.decode(new byte[] {}), ab.b(2 * depth + fieldname.length()), StringDecoder.decode(new byte[] {}) }), fieldname);
		writeChild.invoke(depth + 1);
		// The closing line is sized from content, not from fieldname.
		builder.d(r.a(new String[] { StringDecoder.decode(new byte[] {}), ab.b(2 * depth + content.length()), "}" }), content);
	}

	public final void writeClosingLine(t builder, int depth, boolean writeComma, String content) {
		if (writeComma) {
			builder.jv(StringDecoder.decode(new byte[] {}));
		}
		// Every field writer ends here, so writeComma and depth behave the same for all of them.
		builder.d(r.a(new String[] { StringDecoder.decode(new byte[] {}), ab.b(2 * depth + content.length()), "}" }), content);
	}

	public final void writeStringField(t builder, int depth, String fieldname, String content) {
		writeStringField(builder, depth, true, fieldname, content);
	}

	public final void writeStringField(t builder, int depth, boolean writeComma, String fieldname, String content) {
		String line;		
		// A null content uses its own format holding only fieldname and skips the escaping loop.
		if (content == null) {
			line = r.a(StringDecoder.decode(new byte[] {}), new Object[] { fieldname });
		} else {			
			t quoted = new t();
			for (int i = 0; i < content.length(); ++i) {
				char pos = content.charAt(i);
				// '"', '\\', newline, carriage return, form feed and tab each become their own
				// decoded constant; every other character goes to quoted.V as it is.
				switch (pos) {
				case '"':
					quoted.jv(StringDecoder.decode(new byte[] {}));
					break;
				case '\\':
					quoted.jv(StringDecoder.decode(new byte[] {}));
					break;
				case '\n':
					quoted.jv(StringDecoder.decode(new byte[] {}));
					break;
				case '\r':
					quoted.jv(StringDecoder.decode(new byte[] {}));
					break;
				case '\f':
					quoted.jv(StringDecoder.decode(new byte[] {}));
					break;
				case '\t':
					quoted.jv(StringDecoder.decode(new byte[] {}));
					break;
				default:
					quoted.V(pos);
					break;
				}
			}
			line = r.a(StringDecoder.decode(new byte[] {}), new Object[] { fieldname, quoted });
		}
		writeClosingLine(builder, depth, writeComma, line);
	}

	public final void writeBoolField(t builder, int depth, String fieldname, boolean content) {
		writeBoolField(builder, depth, true, fieldname, content);
	}

	public final void writeBoolField(t builder, int depth, boolean writeComma, String fieldname, boolean content) {
		writeClosingLine(builder, depth, writeComma, r.a(StringDecoder.decode(new byte[] {}), new Object[] { fieldname, Boolean.valueOf(content) }));
	}

	public final void writeIntField(t builder, int depth, String fieldname, int content) {
		writeIntField(builder, depth, true, fieldname, content);
	}

	public final void writeIntField(t builder, int depth, boolean writeComma, String fieldname, int content) {
		writeClosingLine(builder, depth, writeComma, r.a(StringDecoder.decode(new byte[] {}), new Object[] { fieldname, Integer.valueOf(content) }));
	}
}
