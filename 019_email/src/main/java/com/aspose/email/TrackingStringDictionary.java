/*
 * Holds header parameters as a name/value map that records whether it has changed. Values are
 * stored under lowercased keys, while a separate list keeps the keys in their original case and
 * insertion order. Each mutating method first checks the read-only flag and then sets the modified
 * flag, which owners read and reset through isModified and setModified. parseParameters fills the
 * map from header text by calling set_Item.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public class TrackingStringDictionary
{
    /**
     * Keys in original case and insertion order. set_Item adds a key only when that exact spelling
     * is not already present; add appends it without checking.
     */
    private List<String> keys;
    private final Dictionary<String, String> values;
    /**
     * Set by every successful change, including clear, and cleared only through setModified.
     */
    private boolean modified;
    private boolean readOnly;

    TrackingStringDictionary()
    {
        keys = new List<String>();
        this.values = new Dictionary<String, String>();
    }

    public final boolean containsKey(String key)
    {
        // Unlike get_Item, the key is not lowercased here, so only a lowercase key can match a
        // stored entry.
        return this.values.containsKey(key);
    }

    public final String get_Item(String key)
    {
        // Lookup ignores case because values are stored under the lowercase form. A missing key
        // gives null rather than an exception.
        key = StringHelper.toLowerInvariant(key);
        if (!this.values.containsKey(key))
        {
            return null;
        }
        return this.values.get_Item(key);
    }

    public final void set_Item(String key, String value)
    {
        if (this.readOnly)
        {
            throw new InvalidOperationException("The collection is read-only.");
        }
        // The list compares keys as given, so setting Name and then name keeps both spellings in
        // the list but only one value.
        if (!keys.containsItem(key))
        {
            keys.addItem(key);
        }
        key = StringHelper.toLowerInvariant(key);
        this.values.set_Item(key, value);
        this.modified = true;
    }

    final boolean isModified()
    {

        return this.modified;
    }

    final void setModified(boolean value)
    {
        this.modified = value;
    }

    public final Iterable<String> getKeys()
    {
        return this.getKeyList();
    }

    List<String> getKeyList()
    {

        return keys;
    }

    public final void add(String key, String value)
    {
        if (this.readOnly)
        {
            throw new InvalidOperationException("The collection is read-only.");
        }
        keys.addItem(key);
        key = StringHelper.toLowerInvariant(key);
        values.addItem(key, value);
        this.modified = true;
    }

    public final void clear()
    {
        if (this.readOnly)
        {
            throw new InvalidOperationException("The collection is read-only.");
        }
        values.clear();
        // A new list replaces the old one, so a list obtained earlier from getKeyList keeps its
        // old contents.
        keys = new List<String>();
        this.modified = true;
    }

    public final void remove(String key)
    {
        if (this.readOnly)
        {
            throw new InvalidOperationException("The collection is read-only.");
        }
        values.removeItemByKey(StringHelper.toLowerInvariant(key));
        // The value is removed by its lowercase key, but the list entry is removed only by the
        // exact spelling passed in.
        keys.removeItem(key);
        this.modified = true;
    }

    /**
     * Reads name=value pairs that follow semicolons, starting at offset, and stores each with
     * set_Item; any text before the first semicolon is skipped. Parsing stops without error when
     * no semicolon or equals sign follows or the text ends. It throws FormatException for an empty
     * name or when nothing follows the equals sign.
     */
    final void parseParameters(String parameters, int offset)
    {
        while (true)
        {
            // shared position, advanced by the TextValidator calls
            int[] position = new int[] { offset };
            if (TextValidator.skipWhitespace(parameters, position, false))
            {
                int startPos = position[0];
                int semicolonPos = StringHelper.indexOf(parameters, ';', startPos);
                if (semicolonPos >= 0)
                {
                    // A run of semicolons and spaces counts as one separator: semicolonPos moves
                    // to the last semicolon before the next other character. Example: in "a; ;b=1"
                    // the first semicolon is at 1, the scan moves it to 3, and the name is read
                    // from 4.
                    for (int k = semicolonPos; k < parameters.length(); k++)
                    {
                        if (parameters.charAt(k) != ' ')
                        {
                            if (parameters.charAt(k) != ';')
                            {
                                break;
                            }
                            semicolonPos = k;
                        }
                    }
                }
                if (semicolonPos < 0)
                {
                    break;
                }
                offset = semicolonPos + 1;
                if (offset >= parameters.length())
                {
                    break;
                }
                position[0] = offset;
                String name = TextValidator.readToken(parameters, position, (TextBuilder) null);
                int equalPos = position[0];
                if (StringHelper.isNullOrEmpty(name))
                {
                    throw new FormatException("An invalid character was found in header value.");
                }
                int nextPos = StringHelper.indexOf(parameters, '=', equalPos);
                if (nextPos < 0)
                {
                    break;
                }
                offset = nextPos + 1;
                if (offset >= parameters.length())
                {
                    break;
                }
                position[0] = offset;
                boolean hasValue = TextValidator.skipWhitespace(parameters, position, false);
                int valuePos = position[0];
                if (!hasValue)
                {
                    throw new FormatException("An invalid character was found in header value.");
                }
                String value;
                // A quoted value runs to the next quote, or to the end of the text if there is
                // none, and parsing resumes after the closing quote.
                if (parameters.charAt(valuePos) == '"')
                {
                    int pos = valuePos + 1;
                    int endPos = StringHelper.indexOf(parameters, '"', pos);
                    if (endPos < 0)
                    {
                        endPos = parameters.length();
                    }
                    value = StringHelper.trimChars(StringHelper.substring(parameters, pos, endPos - pos), new char[]{});
                    offset = endPos + 1;
                }
                else
                {
                    // An unquoted value ends at the next semicolon. offset stays on that semicolon
                    // so the next pass finds it as the separator.
                    int pos = valuePos;
                    int endPos = StringHelper.indexOf(parameters, ';', pos);
                    if (endPos < 0)
                    {
                        endPos = parameters.length();
                    }
                    value = StringHelper.trimChars(StringHelper.substring(parameters, pos, endPos - pos), new char[]{});
                    offset = endPos;
                }
                this.set_Item(name, value);
            }
            else
            {
                break;
            }
        }
    }
}
