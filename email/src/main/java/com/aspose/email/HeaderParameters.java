/*
 * Stores header parameters in a NormalizedMap and uses a dirty flag to record whether they
 * changed; addParameter, putValue, put and clear each set it, and only clearDirty resets it.
 * parseParameters walks a header value from an offset, takes each name=value pair that follows a
 * semicolon and adds it through addParameter, so parsing also marks the map dirty.
 */
package com.aspose.email;

import com.aspose.email.private_.normalizedmap.NormalizedMap;
import com.aspose.ms.System.FormatException;
import com.aspose.ms.System.StringHelper;

final class HeaderParameters extends NormalizedMap {
    private boolean dirty;

    HeaderParameters() {
        super((byte) 0);
    }

    public final String getValue(String name) {
        return super.getValue(name);
    }

    public final void addParameter(String name, String value) {
        super.putValue(name, value);
        dirty = true;
    }

    final boolean isDirty() {
        return dirty;
    }

    final void clearDirty(boolean flag) {
        dirty = false;
    }

    public final String putValue(String name, String value) {
        dirty = true;
        return super.putValue(name, value);
    }

    public final void clear() {
        super.clear();
        dirty = true;
    }

    final void parseParameters(String s, int offset) {
        while (true) {
            int[] cursor = {offset};
            // Text before the next ';', such as the main header value, is skipped. A missing ';',
            // a ';' at the very end, or a name with no later '=' ends parsing without an error.
            boolean failed = !MailHeaderParser.findNextSignificant(s, cursor, false);
            int pos = cursor[0];
            int semi;
            if (failed || (semi = s.indexOf(59, pos)) < 0) {
                return;
            }
            pos = semi + 1;
            if (pos >= s.length()) {
                return;
            }
            cursor[0] = pos;
            String name = MailHeaderParser.readOptionalToken(s, cursor, null);
            int afterName = cursor[0];
            // A ';' followed by no readable token is rejected rather than skipped.
            if (StringHelper.isNullOrEmpty(name)) {
                throw new FormatException("An invalid character was found in header value.");
            }
            int eq;
            if ((eq = s.indexOf(61, afterName)) < 0) {
                return;
            }
            pos = eq + 1;
            if (pos >= s.length()) {
                // An '=' at the very end leaves the loop without adding that parameter.
                break;
            }
            cursor[0] = pos;
            boolean failed2 = !MailHeaderParser.findNextSignificant(s, cursor, false);
            int valueStart = cursor[0];
            if (failed2) {
                throw new FormatException("An invalid character was found in header value.");
            }
            String value;
            // A quoted value runs to the next double quote, and offset resumes after it. An
            // unquoted value runs to the next ';' or the end, and offset stays on that ';' so the
            // next pass finds it. For a;b="c";d=e the first pass takes c and the second takes e.
            if (s.charAt(valueStart) == '"') {
                int valueBegin = valueStart + 1;
                if ((offset = s.indexOf(34, valueBegin)) < 0) {
                    throw new FormatException("An invalid character was found in header value.");
                }
                value = StringHelper.trimChars(s.substring(valueBegin, valueBegin + (offset - valueBegin)), new char[]{});
                offset++;
            } else {
                int valueBegin = valueStart;
                if ((offset = s.indexOf(59, valueBegin)) < 0) {
                    offset = s.length();
                }
                value = StringHelper.trimChars(s.substring(valueBegin, valueBegin + (offset - valueBegin)), new char[]{});
            }
            if (value == null) {
                throw new FormatException("An invalid character was found in header value.");
            }
            addParameter(name, value);
        }
    }

    /**
     * Routes map-style puts through putValue so they also set dirty; a non-String key or value
     * throws ClassCastException.
     */
    public final Object put(Object key, Object value) {
        return putValue((String) key, (String) value);
    }
}
