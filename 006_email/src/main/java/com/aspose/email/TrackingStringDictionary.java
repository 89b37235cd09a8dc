/*
 * Stores string parameters under case-normalized keys, while a separate list keeps each key in the
 * spelling it was given, and raises a modified flag on every change. Reads and writes pass names
 * through StringUtils.normalizeCase before touching the dictionary, but the key list is matched on
 * the raw name. parseParameters walks a header value from a start position, reads each
 * semicolon-separated name=value pair and stores it through set_Item, so parsed pairs also pass
 * the read-only check and set the modified flag.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class TrackingStringDictionary {
    /**
     * Raw key spellings in insertion order; clear swaps in a new list, so a list obtained earlier
     * from getKeyList keeps its old entries.
     */
    private List keyList = new List();

    /**
     * Passes the name to the dictionary unchanged, unlike get_Item, which normalizes it first.
     */
    public final boolean containsKey(String name) {
        return this.values.containsKey(name);
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value.
     */
    public final String get_Item(String name) {
        name = StringUtils.normalizeCase(name);
        if (!this.values.containsKey(name)) {
            return null;
        }

        return (String) this.values.get_Item(name);

    }

    public final void set_Item(String name, String value) {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }

        // The raw-name check keeps one list entry per exact spelling, while the dictionary entry
        // is overwritten for any spelling that normalizes to the same key.
        if (!this.keyList.containsItem(name)) {
            this.keyList.addItem(name);
        }

        name = StringUtils.normalizeCase(name);

        this.values.set_Item(name, value);
        this.modified = true;
    }

    final boolean getModified() {
        return modified;
    }

    final void setModified(boolean value) {
        modified = value;
    }

    private final Dictionary values = new Dictionary();

    public final Iterable getKeys() {
        return this.getKeyList();
    }

    List getKeyList() {
        return this.keyList;
    }

    TrackingStringDictionary() {

    }

    private boolean modified;
    private boolean readOnly;

    public final void add(String key, String value) {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }

        // Unlike set_Item, the key is appended without a duplicate check.
        keyList.addItem(key);

        key = StringUtils.normalizeCase(key);

        values.addItem(key, value);
        modified = true;
    }

    public final void clear() {
        if (readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }

        values.clear();
        keyList = new List();
        modified = true;
    }

    public final void remove(String key) {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }

        // The dictionary is searched by the normalized key, the list by the key exactly as passed.
        values.removeItemByKey(StringUtils.normalizeCase(key));

        keyList.removeItem(key);
        modified = true;
    }

    /**
     * Expects pos to sit before the first ';', since text up to that separator is skipped; it
     * stops at end of input, when no ';' follows, or at a name without '='. An empty name, only
     * whitespace after '=', or an unclosed quote raises FormatException.
     */
    final void parseParameters(String headerValue, int pos) {
        while (true) {
            int[] nRetPos = {pos};
            boolean atEnd = !HeaderParser.skipWhitespace(headerValue, nRetPos, false);
            pos = nRetPos[0];
            if (atEnd) {
                return;
            }

            // Parameter spearator
            int separator = StringUtils.indexOf(headerValue, ';', pos);
            // Collapses a run of spaces and semicolons so the separator lands on the last ';' of
            // the run; for "a; ;b=1" the first ';' is at 1, the one at 3 replaces it, and the scan
            // stops at 'b', giving pos 4.
            if (separator >= 0) {
                int i = separator;
                for (; i < headerValue.length(); i++) {
                    if (headerValue.charAt(i) == ' ') {
                        continue;
                    }

                    if (headerValue.charAt(i) == ';') {
                        separator = i;
                        continue;
                    }

                    break;
                }
            }

            if (separator < 0) {
                return;
            }

            pos = separator + 1;

            if (pos >= headerValue.length()) {
                return;
            }

            // Token
            String token = null;
            nRetPos = new int[]{pos};
            token = HeaderParser.readToken(headerValue, nRetPos, null);
            pos = nRetPos[0];
            if (StringUtils.isNullOrEmpty(token)) {
                throw new FormatException("An invalid character was found in header value.");
            }

            // Token-value separator
            int equalsSign = StringUtils.indexOf(headerValue, '=', pos);
            if (equalsSign < 0) {
                return;
            }

            pos = equalsSign + 1;

            if (pos >= headerValue.length()) {
                return;
            }

            // Skip white space
            nRetPos = new int[]{pos};
            boolean noValue = !HeaderParser.skipWhitespace(headerValue, nRetPos, false);
            pos = nRetPos[0];
            if (noValue) {
                throw new FormatException("An invalid character was found in header value.");
            }

            String value = null;

            // quoted value?
            if (headerValue.charAt(pos) == '"') {
                // Skip the quote sign
                separator = StringUtils.indexOf(headerValue, '"', pos + 1);
                if (separator < 0) {
                    throw new FormatException("An invalid character was found in header value.");
                }

                // Takes the characters between the opening quote and the next '"' and trims
                // spaces, tabs, CR and LF; separator then moves past the closing quote so the next
                // search for ';' starts after it.
                value = StringUtils.trim(StringUtils.substring(headerValue, pos + 1, separator - pos - 1),
                        ' ', '\t', '\r', '\n');
                separator++;

            }
            // no, simple value?
            else {
                // Parameter spearator
                separator = StringUtils.indexOf(headerValue, ';', pos);
                // With no further ';', the unquoted value runs to the end of input.
                if (separator < 0) {
                    separator = headerValue.length();
                }

                value = StringUtils.trim(StringUtils.substring(headerValue, pos, separator - pos),
                        ' ', '\t', '\r', '\n');

            }

            // A repeated parameter name overwrites the earlier value.
            set_Item(token, value);

            pos = separator;
        }
    }
}
