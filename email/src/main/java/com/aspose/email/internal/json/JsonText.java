/*
 * Parses in one recursive-descent pass over the text, keeping a single cursor, pos, that every
 * read method advances. parseObject and parseArray are the entry points, and both require nothing
 * but whitespace after the top value. Nested objects come from factory.newObject(), so the
 * caller's object type decides the type of every nested object, while arrays are always plain
 * JsonArray. Writing is static and recursive: write dispatches on the value's runtime type, and
 * quote escapes strings. Parse errors are thrown as JsonException carrying the character offset.
 */
package com.aspose.email.internal.json;

import java.util.Iterator;
import java.util.Map;

/**
 * Reads and writes JSON text (RFC 8259) for JsonObject, JsonReader and JsonArray.
 * Numbers read as Integer, Long or Double; objects are made by the factory object's newObject().
 */
final class JsonText {
    private final String s;
    /**
     * Only its newObject() is used; for parseObject it is the target itself.
     */
    private final JsonObject factory;
    /**
     * Index of the next unread character; every read method advances it, and error() reports it.
     */
    private int pos;

    private JsonText(String s, JsonObject factory) {
        this.s = s;
        this.factory = factory;
    }

    static void parseObject(String text, JsonObject target) {
        if (text == null) {
            throw new IllegalArgumentException("text");
        }
        JsonText p = new JsonText(text, target);
        p.skipSpace();
        p.readObjectInto(target);
        p.skipSpace();
        // Rejects trailing content: "{}x" fails at offset 2, while trailing whitespace is
        // accepted.
        if (p.pos != p.s.length()) {
            throw p.error("unexpected text after the object");
        }
    }

    static void parseArray(String text, JsonArray target, JsonObject factory) {
        if (text == null) {
            throw new IllegalArgumentException("text");
        }
        JsonText p = new JsonText(text, factory);
        p.skipSpace();
        p.readArrayInto(target);
        p.skipSpace();
        if (p.pos != p.s.length()) {
            throw p.error("unexpected text after the array");
        }
    }

    private IllegalArgumentException error(String what) {
        return new JsonException("Invalid JSON at " + pos + ": " + what);
    }

    private void skipSpace() {
        while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
            pos++;
        }
    }

    private char next() {
        if (pos >= s.length()) {
            throw error("unexpected end");
        }
        return s.charAt(pos++);
    }

    private void expect(char c) {
        skipSpace();
        if (next() != c) {
            // Steps back so that the reported offset is the offending character, not the one after
            // it; at the end of the text, next() has already thrown "unexpected end".
            pos--;
            throw error("'" + c + "' expected");
        }
    }

    private void readObjectInto(JsonObject target) {
        expect('{');
        skipSpace();
        if (pos < s.length() && s.charAt(pos) == '}') {
            pos++;
            return;
        }
        while (true) {
            skipSpace();
            // Also catches a trailing comma: in {"a":1,} the '}' after the comma is not a quote,
            // so parsing fails here.
            if (pos >= s.length() || s.charAt(pos) != '"') {
                throw error("member name expected");
            }
            pos++;
            String key = readString();
            expect(':');
            // A repeated name overwrites the earlier value directly in the map, bypassing put and
            // wrap, which parsed values never need.
            target.map().put(key, readValue());
            skipSpace();
            char c = next();
            if (c == '}') {
                return;
            }
            if (c != ',') {
                pos--;
                throw error("',' or '}' expected");
            }
        }
    }

    private void readArrayInto(JsonArray target) {
        expect('[');
        skipSpace();
        if (pos < s.length() && s.charAt(pos) == ']') {
            pos++;
            return;
        }
        while (true) {
            // A trailing comma fails in readValue: in [1,] the ']' reaches readNumber, which finds
            // no number characters and throws "value expected".
            target.list().add(readValue());
            skipSpace();
            char c = next();
            if (c == ']') {
                return;
            }
            if (c != ',') {
                pos--;
                throw error("',' or ']' expected");
            }
        }
    }

    private Object readValue() {
        skipSpace();
        if (pos >= s.length()) {
            throw error("value expected");
        }
        char c = s.charAt(pos);
        if (c == '{') {
            // Made through the factory, so a subclass parser returns its own type for nested
            // objects.
            JsonObject o = factory.newObject();
            readObjectInto(o);
            return o;
        }
        if (c == '[') {
            JsonArray a = new JsonArray();
            readArrayInto(a);
            return a;
        }
        if (c == '"') {
            pos++;
            return readString();
        }
        // Literals are matched by prefix only; the characters after them are checked by the
        // caller, which expects ',' or a closing bracket.
        if (s.startsWith("true", pos)) {
            pos += 4;
            return Boolean.TRUE;
        }
        if (s.startsWith("false", pos)) {
            pos += 5;
            return Boolean.FALSE;
        }
        if (s.startsWith("null", pos)) {
            pos += 4;
            return null;
        }
        return readNumber();
    }

    private Object readNumber() {
        int start = pos;
        boolean real = false;
        // Collects a run of digits, signs, '.', 'e' and 'E' without checking their order; the
        // parse below decides whether the run is valid.
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (c == '.' || c == 'e' || c == 'E') {
                real = true;
            } else if (!(c == '-' || c == '+' || (c >= '0' && c <= '9'))) {
                break;
            }
            pos++;
        }
        String n = s.substring(start, pos);
        if (n.length() == 0) {
            throw error("value expected");
        }
        try {
            // Whole numbers go through Long.parseLong and shrink to Integer when in range: "42"
            // gives Integer 42, and "3000000000" gives a Long.
            if (!real) {
                long v = Long.parseLong(n);
                if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
                    return Integer.valueOf((int) v);
                }
                return Long.valueOf(v);
            }
            return Double.valueOf(n);
        } catch (NumberFormatException e) {
            if (!real) {
                // Integers too big for a long become Double; for example, "99999999999999999999"
                // gives 1.0E20.
                return Double.valueOf(n);
            }
            // A number with '.' or an exponent that Double.valueOf rejects, such as "1.2.3", is a
            // parse error.
            throw error("bad number '" + n + "'");
        }
    }

    /** Reads a string whose opening quote is already consumed. */
    private String readString() {
        StringBuilder sb = new StringBuilder();
        while (true) {
            char c = next();
            if (c == '"') {
                return sb.toString();
            }
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            c = next();
            switch (c) {
                case 'b':
                    sb.append('\b');
                    break;
                case 'f':
                    sb.append('\f');
                    break;
                case 'n':
                    sb.append('\n');
                    break;
                case 'r':
                    sb.append('\r');
                    break;
                case 't':
                    sb.append('\t');
                    break;
                case 'u':
                    if (pos + 4 > s.length()) {
                        throw error("bad escape");
                    }
                    sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                    pos += 4;
                    break;
                default:
                    // Any other escaped character stands for itself, which covers \", \\ and \/.
                    sb.append(c);
                    break;
            }
        }
    }

    static void write(StringBuilder sb, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof JsonObject) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : ((JsonObject) value).map().entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                quote(sb, e.getKey());
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (value instanceof JsonArray) {
            // JsonArray is tested before Iterable, so it is written from its backing list.
            // Iterables, Object[] and Maps that a caller stored unwrapped are still written as
            // arrays and objects.
            writeList(sb, ((JsonArray) value).list().iterator());
        } else if (value instanceof Iterable) {
            writeList(sb, ((Iterable<?>) value).iterator());
        } else if (value instanceof Object[]) {
            writeList(sb, java.util.Arrays.asList((Object[]) value).iterator());
        } else if (value instanceof Boolean) {
            sb.append(value.toString());
        } else if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            // JSON has no NaN or infinity, so such a Double or Float is written as null. Other
            // numbers use toString; for example, 1.0E20 stays 1.0E20, which JSON accepts.
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                sb.append("null");
            } else {
                sb.append(value.toString());
            }
        } else if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                // Keys of a plain Map are turned into strings with String.valueOf, so an Integer
                // key 5 becomes "5" and a null key becomes "null".
                quote(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else {
            // Any other type, such as a Character or an enum, is written as its quoted toString
            // form.
            quote(sb, value.toString());
        }
    }

    private static void writeList(StringBuilder sb, Iterator<?> it) {
        sb.append('[');
        boolean first = true;
        while (it.hasNext()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            write(sb, it.next());
        }
        sb.append(']');
    }

    static void quote(StringBuilder sb, String text) {
        sb.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        sb.append('"');
    }
}
