/*
 * Stores string values by key and keeps a separate list of the keys as callers first spelled them.
 * Lookups go through StringHelper.normalizeKey, while enumeration returns the caller's spelling.
 * Each of set_Item, add, clear and remove first checks the read-only flag and then sets the dirty
 * flag, which callers can read and reset through getDirty and setDirty. parseParameters walks a
 * header value from a given index, splits it into name=value pairs at ';' and '=' with
 * AddressParser's help, and stores each pair through set_Item, so parsed pairs are tracked the
 * same way as direct writes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class TrackingStringDictionary {

    /**
     * Keys in the form first passed to set_Item or add, in insertion order; getKeys returns this
     * same list object, not a copy.
     */
    private List<String> keyList = new List<>();

    /**
     * Values indexed by normalized key; every mutator updates both this map and keyList together.
     */
    private final Dictionary<String, String> items = new Dictionary<>();
    private boolean dirty;
    private boolean readOnly;

    TrackingStringDictionary() {
    }

    public final boolean containsKey(String key) {
        return items.containsKey(key);
    }

    /**
     * The key is normalized before lookup, so spellings that normalize alike read the same entry;
     * an absent key yields null instead of an exception.
     */
    public final String get_Item(String key) {
        key = StringHelper.normalizeKey(key);
        if (!items.containsKey(key)) {
            return null;
        }
        return items.get_Item(key);
    }

    public final void set_Item(String key, String value) {
        if (readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }
        // Only a raw key not already listed is appended, so repeated writes to the same key keep a
        // single list entry.
        if (!keyList.containsItem(key)) {
            keyList.addItem(key);
        }
        key = StringHelper.normalizeKey(key);
        items.set_Item(key, value);
        dirty = true;
    }

    final boolean getDirty() {
        return dirty;
    }

    final void setDirty(boolean value) {
        dirty = value;
    }

    public final Iterable<String> getKeys() {
        return getKeyList();
    }

    List<String> getKeyList() {
        return this.keyList;
    }

    public final void add(String name, String value) {
        if (readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }


        this.keyList.addItem(name);

        name = StringHelper.normalizeKey(name);
        items.addItem(name, value);
        dirty = true;
    }

    public final void clear() {
        if (readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }
        items.clear();
        // Assigning a new list, rather than emptying the old one, leaves any list returned earlier
        // by getKeys with its old contents.
        keyList = new List<>();
        dirty = true;
    }

    public final void remove(String key) {
        if (readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }
        items.removeItemByKey(StringHelper.normalizeKey(key));
        // The list entry is removed by the raw key, since that is the form set_Item and add
        // stored.
        keyList.removeItem(key);
        dirty = true;
    }

    // Reads the "name=value" parameters separated by ';' starting at the given index.
    final void parseParameters(String headerValue, int index) {
        while (true) {
            // The one-element array carries the index into the AddressParser calls and back out;
            // its value is copied to index after each call.
            int[] tempIndex = {index};

            boolean parsed = AddressParser.tryParseToken(headerValue, tempIndex, false);
            index = tempIndex[0];
            if (!parsed) {
                return;
            }


            // Runs of spaces and ';' after the first ';' are skipped up to the last ';' in the
            // run. For example, with "x; ;n=v" the loop sets startIndex to 1, then 3, and stops at
            // 'n', so the name is read from index 4.
            int startIndex = StringHelper.indexOf(headerValue, ';', index);
            if (startIndex >= 0) {
                for (int i = startIndex; i < headerValue.length(); i++) {
                    if (headerValue.charAt(i) != ' ') {
                        if (headerValue.charAt(i) != ';') {
                            break;
                        }
                        startIndex = i;
                    }
                }
            }
            // A missing separator, or a separator as the last character, ends parsing without
            // error.
            if (startIndex < 0) {
                return;
            }
            if ((startIndex + 1) >= headerValue.length()) {
                return;
            }
            index = startIndex + 1;
            tempIndex[0] = index;
            String name = AddressParser.parseWord(headerValue, tempIndex,
                    (com.aspose.email.internal.text.TextBuffer) null);
            index = tempIndex[0];
            if (StringHelper.isNullOrEmpty(name)) {
                throw new FormatException("An invalid character was found in header value.");
            }
            // A name with no following '=' ends parsing silently instead of throwing.
            startIndex = StringHelper.indexOf(headerValue, '=', index);
            if (startIndex < 0) {
                return;
            }
            if ((startIndex + 1) >= headerValue.length()) {
                return;
            }
            index = startIndex + 1;
            tempIndex[0] = index;
            if (!AddressParser.tryParseToken(headerValue, tempIndex, false)) {
                throw new FormatException("An invalid character was found in header value.");
            }
            index = tempIndex[0];
            String value;
            // A quoted value runs to the next '"' and may contain ';'; an unclosed quote throws.
            if (headerValue.charAt(index) == '"') {
                int start = index + 1;
                int quoteEnd = StringHelper.indexOf(headerValue, '"', start);
                if (quoteEnd < 0) {
                    throw new FormatException("An invalid character was found in header value.");
                }
                value = StringHelper.trimChars(StringHelper.substring(headerValue, start, quoteEnd - start), ' ', '\t', '\r', '\n');
                index = quoteEnd + 1;
            } else {
                // An unquoted value runs to the next ';' or to the end; index stays on that ';' so
                // the next pass finds it.
                int valueStart = index;
                int valueEnd = StringHelper.indexOf(headerValue, ';', valueStart);
                if (valueEnd < 0) {
                    valueEnd = headerValue.length();
                }
                value = StringHelper.trimChars(StringHelper.substring(headerValue, valueStart, valueEnd - valueStart), ' ', '\t', '\r', '\n');
                index = valueEnd;
            }

            // Going through set_Item means a repeated name overwrites the earlier value and a
            // read-only dictionary throws.
            set_Item(name, value);
        }
    }
}
