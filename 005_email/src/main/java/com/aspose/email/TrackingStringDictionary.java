/*
 * Holds MIME-style header parameters as a string map whose keys are case-folded, while a separate
 * list keeps the keys in their original spelling and insertion order. Every mutator first checks
 * the read-only flag, throwing InvalidOperationException if it is set, and then marks the
 * collection modified; callers can reset that flag through setModified. parseParameters fills the
 * map from a header value, skipping the part before the first semicolon and storing each
 * name=value pair through set_Item.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class TrackingStringDictionary {

    /**
     * Not final, because clear replaces it with a new list; a list obtained earlier from
     * getKeyList keeps the old keys after a clear.
     */
    private List<String> keys = new List<String>();
    private final Dictionary<String, String> values;
    private boolean modified;
    private boolean readOnly;

    TrackingStringDictionary() {
        this.values = new Dictionary<String, String>();
    }

    public final boolean containsKey(String key) {
        return this.values.containsKey(key);
    }

    /**
     * The key is case-folded before lookup, so "Charset" and "charset" read the same entry; a
     * missing key returns null instead of throwing.
     */
    public final String get_Item(String key) {
        key = StringHelper.foldCase(key);
        if (!this.values.containsKey(key)) {
            return null;
        }
        return this.values.get_Item(key);
    }

    /**
     * The original spelling is recorded in the key list before folding. Setting "Charset" and then
     * "charset" therefore leaves both spellings in the list but only one value in the map.
     */
    public final void set_Item(String key, String value) {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }
        if (!this.keys.containsItem(key)) {
            this.keys.addItem(key);
        }
        key = StringHelper.foldCase(key);
        this.values.set_Item(key, value);
        this.modified = true;
    }

    final boolean isModified() {
        return this.modified;
    }

    final void setModified(boolean value) {
        this.modified = value;
    }

    public final java.lang.Iterable<String> getKeys() {
        return getKeyList();
    }

    List<String> getKeyList() {
        return this.keys;
    }

    public final void add(String key, String value) {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }
        this.keys.addItem(key);
        key = StringHelper.foldCase(key);
        this.values.addItem(key, value);
        this.modified = true;
    }

    public final void clear() {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }
        this.values.clear();
        this.keys = new List<String>();
        this.modified = true;
    }

    /**
     * The map entry is removed by its folded key and the key list entry by the exact spelling
     * passed in.
     */
    public final void remove(String key) {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }
        this.values.removeItemByKey(StringHelper.foldCase(key));
        this.keys.removeItem(key);
        this.modified = true;
    }

    /**
     * Example: for "text/plain; charset=utf-8" starting at 0, the text before the first semicolon
     * is skipped and charset is stored with the value utf-8. A quoted value such as name="a b"
     * gives a b, and the scan resumes after the closing quote.
     */
    final void parseParameters(String headerValue, int pos) {
        while (true) {
            // skip white space
            int[] posRef = {pos};
            boolean noMoreInput = !MailHeaderParser.findNextSignificant(headerValue, posRef, false);
            int start = posRef[0];
            if (noMoreInput) {
                return;
            }

            // find next semicolon.
            int index = StringHelper.indexOf(headerValue, ';', start);
            if (index >= 0) {
                // Scans past spaces and any further semicolons so that index ends on the last
                // semicolon of a run. Example: in "; ;x=1" index moves from the first semicolon to
                // the second.
                for (int i = index; i < headerValue.length(); i++) {
                    if (headerValue.charAt(i) != ' ') {
                        if (headerValue.charAt(i) != ';') {
                            break;
                        }
                        index = i;
                    }
                }
            }
            if (index < 0) {
                return;
            }

            // Skip ;
            index++;
            if (index >= headerValue.length()) {
                return;
            }

            // check parameter name
            posRef[0] = index;
            String parameterName = MailHeaderParser.readToken(headerValue, posRef, (StringBuilderWriter) null);
            int nameEnd = posRef[0];
            // An empty parameter name is treated as malformed input rather than the end of the
            // parameters.
            if (StringHelper.isNullOrEmpty(parameterName)) {
                throw new FormatException("An invalid character was found in header value.");
            }

            // check '='
            index = StringHelper.indexOf(headerValue, '=', nameEnd);
            if (index < 0) {
                return;
            }

            // Skip '='
            index++;
            if (index >= headerValue.length()) {
                break;
            }

            // Skip white space.
            posRef[0] = index;
            // A name and '=' followed only by white space is malformed and throws.
            boolean missingValue = !MailHeaderParser.findNextSignificant(headerValue, posRef, false);
            int valueStart = posRef[0];
            if (missingValue) {
                throw new FormatException("An invalid character was found in header value.");
            }

            String parameterValue;
            if (headerValue.charAt(valueStart) == '"') {
                // quoted string
                int quotedStart = valueStart + 1;
                // The value ends at the next double quote with no escape handling; a missing
                // closing quote throws FormatException.
                pos = StringHelper.indexOf(headerValue, '"', quotedStart);
                if (pos < 0) {
                    throw new FormatException("An invalid character was found in header value.");
                }
                parameterValue = StringHelper.trimChars(StringHelper.substring(headerValue, quotedStart, pos - quotedStart),
                        ' ', '\t', '\r', '\n');
                pos++;
            } else {
                // Look for next ';'
                pos = StringHelper.indexOf(headerValue, ';', valueStart);
                if (pos < 0) {
                    pos = headerValue.length();
                }
                parameterValue = StringHelper.trimChars(StringHelper.substring(headerValue, valueStart, pos - valueStart),
                        ' ', '\t', '\r', '\n');
            }
            // Goes through set_Item, so each parsed parameter is case-folded, recorded in the key
            // list and marks the collection modified.
            this.set_Item(parameterName, parameterValue);
        }
    }
}
