/*
 * Stores string parameters under lower-cased keys and keeps a separate list of keys spelled as the
 * caller gave them. Every change made through set_Item, add, clear or remove raises the modified
 * flag, and each of these methods throws InvalidOperationException while readOnly is true.
 * parseParameters walks a header value, splits it into semicolon-separated name=value pairs and
 * passes each pair to set_Item, so parsed parameters also mark the collection modified.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Represents Unique collection of key/value, provides ability to track outstanding modifications
 * */
public class TrackingStringDictionary {

    /**
     * Keeps the caller's spelling of each key; this list is replaced, not emptied, by clear.
     */
    private List<String> keys = new List<String>();
    private final Dictionary<String, String> values = new Dictionary<String, String>();

    private boolean modified;
    private boolean readOnly;

    TrackingStringDictionary() {
    }

    /**
     * Passes the key straight to values, whose keys are all lower-cased, so only a lower-case key
     * can match here; get_Item lower-cases the key first.
     */
    public final boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public final String get_Item(String key) {
        // An absent key yields null rather than an exception.
        key = StringHelper.toLowerCase(key);
        if (!values.containsKey(key)) {
            return null;
        }
        return values.get_Item(key);
    }

    public final void set_Item(String key, String value) {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }

        // The list check uses the exact spelling, so repeating a spelling adds nothing, but a new
        // casing of an existing key is listed again while values keeps a single entry.
        if (!keys.containsItem(key)) {
            keys.addItem(key);
        }

        String lowKey = key;
        lowKey = StringHelper.toLowerCase(lowKey);
        values.set_Item(lowKey, value);
        this.modified = true;
    }

    final boolean isModified() {
        return this.modified;
    }

    final void setModified(boolean value) {
        this.modified = value;
    }

    public final Iterable<String> getKeys() {
        return this.getKeyList();
    }

    List<String> getKeyList() {
        return this.keys;
    }

    public final void add(String key, String value) {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }

        // Unlike set_Item, this appends the key without checking the list, and a duplicate is left
        // to the values dictionary's addItem.
        this.keys.addItem(key);
        String lowKey = key;
        lowKey = StringHelper.toLowerCase(lowKey);
        values.addItem(lowKey, value);
        this.modified = true;
    }

    public final void clear() {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }

        values.clear();
        // A list obtained earlier from getKeyList keeps its old entries, because a fresh list
        // replaces it.
        this.keys = new List<String>();
        this.modified = true;
    }

    public final void remove(String key) {
        if (this.readOnly) {
            throw new InvalidOperationException("The collection is read-only.");
        }

        String lowerkey = StringHelper.toLowerCase(key);
        values.removeItemByKey(lowerkey);
        // The list removal uses the caller's spelling, so an entry added with a different casing
        // stays in keys even though its value is gone.
        keys.removeItem(key);
        this.modified = true;
    }

    /**
     * Text before the first semicolon is skipped. For example, with "text/plain; charset=utf-8"
     * and startIndex 0, the semicolon is found at 10, the name is read from 11, '=' is at 19, and
     * the unquoted value "utf-8" runs to the end, giving set_Item("charset", "utf-8").
     */
    final void parseParameters(String value, int startIndex) {
        while (true) {
            int currentIndexArr[] = new int[]{startIndex};
            // skipWhitespace returns false at the end of input, which ends parsing, and it returns
            // the moved index through the one-element array.
            boolean atEofLine = !HeaderParser.skipWhitespace(value, currentIndexArr, false);
            startIndex = currentIndexArr[0];
            if (atEofLine) {
                break;
            }

            int semicolonIndex = StringHelper.indexOf(value, ';', startIndex);
            // Since some mailers to have
            // 1) a semicolon before the whitespace (the semicolon is the start of the next parameter), e.g:
            //
            // X-TNEF-Correlator:; format="text"\r\n   returnedMesssage="signed"
            //
            // or 2) a semicolon after the whitespace, e.g:
            //
            // X-Mailer: FileMaker Pro 7.0v5\r\n   ;
            if (semicolonIndex >= 0) {
                // Skips spaces after the semicolon, and each further semicolon in a run such as ";
                // ;" moves semicolonIndex forward; the first other character stops the scan.
                for (int i = semicolonIndex; i < value.length(); i++) {
                    if (value.charAt(i) == ' ') {
                        continue;
                    }

                    if (value.charAt(i) == ';') {
                        // Found second semicolon that is still part of this parameter.
                        // In the above example that's semicolon #2
                        semicolonIndex = i;
                    }

                    if (value.charAt(i) != ';') {
                        // Anything but another semicolon means "stop"
                        break;
                    }
                }
            }

            if (semicolonIndex < 0) {
                break;
            }

            // A semicolon at the very end of the value ends the loop with no further parameter.
            startIndex = semicolonIndex + 1;

            if (startIndex >= value.length()) {
                break;
            }

            int currentIndexArr1[] = new int[]{startIndex};
            String parameterName = HeaderParser.parseToken(value, currentIndexArr1, (TextBuilder) null);
            startIndex = currentIndexArr1[0];
            if (StringHelper.hasInvalidChars(parameterName)) {
                //Headers contain unknown symbols !
                throw new FormatException("An invalid character was found in header value.");
            }

            // A name with no '=' after it ends parsing without raising FormatException.
            int equalIndex = StringHelper.indexOf(value, '=', startIndex);
            if (equalIndex < 0) {
                break;
            }

            startIndex = equalIndex + 1;

            if (startIndex >= value.length()) {
                break;
            }

            currentIndexArr1 = new int[]{startIndex};
            atEofLine = !HeaderParser.skipWhitespace(value, currentIndexArr1, false);
            startIndex = currentIndexArr1[0];
            if (atEofLine) {
                //Headers contain unknown symbols !
                throw new FormatException("An invalid character was found in header value.");
            }

            String parameterValue;
            // A quoted value runs to the next double quote, or to the end if none is found;
            // startIndex then steps past the closing quote, and the next round looks for the
            // following semicolon from there.
            if (value.charAt(startIndex) == '\"') {
                startIndex++;
                int quoteIndex = StringHelper.indexOf(value, '\"', startIndex);
                if (quoteIndex < 0) {
                    quoteIndex = value.length();
                }
                parameterValue = StringHelper.trim(StringHelper.substring(value, startIndex, quoteIndex - startIndex), new char[0]);
                startIndex = quoteIndex + 1;
            } else {
                // An unquoted value runs to the next semicolon or to the end; startIndex stays on
                // that semicolon so the next round finds it.
                semicolonIndex = StringHelper.indexOf(value, ';', startIndex);
                if (semicolonIndex < 0) {
                    semicolonIndex = value.length();
                }
                int paramStartIndex = startIndex;
                parameterValue = StringHelper.substring(value, paramStartIndex, semicolonIndex - paramStartIndex);
                parameterValue = StringHelper.trim(parameterValue, new char[0]);
                startIndex = semicolonIndex;
            }

            // Going through set_Item stores the name lower-cased, sets modified, and throws if the
            // collection is read-only.
            this.set_Item(parameterName, parameterValue);
        }
    }

}
