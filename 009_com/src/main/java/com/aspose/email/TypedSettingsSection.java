/*
 * Reads one typed XML settings section into many string fields, three boolean flags and two lists
 * of key/value entries, then writes requested values into a user-settings response. parseFrom
 * dispatches each element by its position in tagTable, and the type element sets mode through
 * lookupType. At applySettings time, selectEntries uses mode to pick primary plus secondary
 * entries, primary plus tertiary entries, the two entry lists, or nothing. Dictionaries are
 * rebuilt from the current fields on every call, so parseFrom must run before applySettings.
 * getAllKeys lists every key any mode can produce.
 */
package com.aspose.email;

import com.belvovio.parser.internal.common.ported.framework.helpers.lookup.NameList;
import com.belvovio.parser.internal.common.ported.framework.helpers.lookup.TextConvert;
import com.belvovio.parser.internal.conversion.BooleanHelper;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.common.ported.framework.system.collections.generic.KeyValuePair;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;

final class TypedSettingsSection
{
    /**
     * These are the three type names that lookupType recognises; buildTypeCodes maps them to modes
     * 0, 1 and 2.
     */
    private static final String typeKeyOne = StringDecoder.decode(new byte[] {});
    private static final String typeKeyTwo = StringDecoder.decode(new byte[] {});
    private static final String typeKeyThree = StringDecoder.decode(new byte[] {});
    private String recordName;
    private String recordLocale;
    /**
     * Used under keys 20 and 58 only when overrideValue is null.
     */
    private String fallbackValue;
    /**
     * joinWithGroup prepends this to most values in the secondary and tertiary dictionaries; if it
     * is null or empty, those joined entries become null and are not written.
     */
    private String prefix;
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String sixthValue;
    private String fifthValue;
    private String ninthValue;
    private String eighthValue;
    private String tenthValue;
    private String eleventhValue;
    private String twelfthValue;
    private String thirteenthValue;
    private String fourteenthValue;
    private String fifteenthValue;
    private String overrideValue;
    private String sixteenthValue;
    private String seventeenthValue;
    private String eighteenthValue;
    private String nineteenthValue;
    private String twentiethValue;
    private String twentyFirstValue;
    private String headerValue;
    private String footerValue;
    private String trailerValue;
    /**
     * Set true when its element has any text, and reported under key 64 in mode 0.
     */
    private boolean hasContent;
    private boolean flagOne;
    private boolean flagTwo;
    private String extraValueOne;
    private String extraValueTwo;
    /**
     * Both entry lists exist from construction, entriesA at its declaration and entriesB in the
     * constructor. So readEntries can always append to them, and mode 2 reports them as non-null
     * values even when they are empty.
     */
    private final EntryList2 entriesB;
    private final EntryList2 entriesA = new EntryList2();
    /**
     * Selects the dictionary in selectEntries; it stays 0, the primary plus secondary set, when no
     * type element is read.
     */
    private int mode;
    /**
     * The 39 names, at positions 0 to 38, are the case numbers in parseFrom (0 to 37) and
     * readEntries (38). Entry lists share this table, so inside a list only the name at position
     * 38 is kept and every other element is skipped.
     */
    private static final NameList tagTable = new NameList(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Raw field values, with no prefix, under keys 32 to 43 and 82; modes 0 and 1 both use this
     * set.
     */
    private ObjectDictionary<Integer, Object> collectPrimaryEntries()
    {
        ObjectDictionary<Integer, Object> dictionary = new ObjectDictionary<Integer, Object>();
        dictionary.addItem(35, this.secondValue);
        dictionary.addItem(33, this.firstValue);
        dictionary.addItem(37, this.thirdValue);
        dictionary.addItem(38, this.fourthValue);
        dictionary.addItem(36, this.fifthValue);
        dictionary.addItem(34, this.ninthValue);
        dictionary.addItem(32, this.eighthValue);
        dictionary.addItem(39, this.sixthValue);
        dictionary.addItem(40, this.tenthValue);
        dictionary.addItem(41, this.eleventhValue);
        dictionary.addItem(42, this.twelfthValue);
        dictionary.addItem(43, this.fifteenthValue);
        dictionary.addItem(82, this.fourteenthValue);
        return dictionary;
    }

    /**
     * Mode 0 values: the text fields under keys 7 to 19 pass through joinWithGroup, key 20 prefers
     * overrideValue over fallbackValue, and keys 64 and 74 carry hasContent and flagTwo as text.
     */
    private ObjectDictionary<Integer, Object> collectSecondaryEntries()
    {
        ObjectDictionary<Integer, Object> dictionary = new ObjectDictionary<Integer, Object>();
        dictionary.addItem(28, this.recordName);
        dictionary.addItem(64, BooleanHelper.formatBoolean(this.hasContent));
        dictionary.addItem(6, this.prefix);
        dictionary.addItem(10, this.joinWithGroup(this.secondValue));
        dictionary.addItem(8, this.joinWithGroup(this.firstValue));
        dictionary.addItem(12, this.joinWithGroup(this.thirdValue));
        dictionary.addItem(13, this.joinWithGroup(this.fourthValue));
        dictionary.addItem(11, this.joinWithGroup(this.fifthValue));
        dictionary.addItem(9, this.joinWithGroup(this.ninthValue));
        dictionary.addItem(7, this.joinWithGroup(this.eighthValue));
        dictionary.addItem(14, this.joinWithGroup(this.sixthValue));
        dictionary.addItem(15, this.joinWithGroup(this.tenthValue));
        dictionary.addItem(16, this.joinWithGroup(this.eleventhValue));
        dictionary.addItem(17, this.joinWithGroup(this.twelfthValue));
        dictionary.addItem(18, this.joinWithGroup(this.thirteenthValue));
        dictionary.addItem(19, this.joinWithGroup(this.fifteenthValue));
        // For example, a null overrideValue with fallbackValue "x" gives "x"; any non-null
        // overrideValue, even an empty one, wins.
        dictionary.addItem(20, this.overrideValue == null ? this.fallbackValue : this.overrideValue);
        dictionary.addItem(21, this.sixteenthValue);
        dictionary.addItem(5, this.footerValue);
        dictionary.addItem(4, this.headerValue);
        dictionary.addItem(22, this.eighteenthValue);
        dictionary.addItem(24, this.trailerValue);
        dictionary.addItem(26, this.seventeenthValue);
        dictionary.addItem(27, this.twentyFirstValue);
        dictionary.addItem(74, TextConvert.ofBoolean(this.flagTwo));
        return dictionary;
    }

    /**
     * Mode 1 values: the same joined fields under keys 45 to 57, plus the locale, flagOne and the
     * extra values; here flagTwo appears as key 86.
     */
    private ObjectDictionary<Integer, Object> collectTertiaryEntries()
    {
        ObjectDictionary<Integer, Object> dictionary = new ObjectDictionary<Integer, Object>();
        dictionary.addItem(48, this.joinWithGroup(this.secondValue));
        dictionary.addItem(46, this.joinWithGroup(this.firstValue));
        dictionary.addItem(50, this.joinWithGroup(this.thirdValue));
        dictionary.addItem(51, this.joinWithGroup(this.fourthValue));
        dictionary.addItem(49, this.joinWithGroup(this.fifthValue));
        dictionary.addItem(47, this.joinWithGroup(this.ninthValue));
        dictionary.addItem(44, this.prefix);
        dictionary.addItem(45, this.joinWithGroup(this.eighthValue));
        dictionary.addItem(52, this.joinWithGroup(this.sixthValue));
        dictionary.addItem(53, this.joinWithGroup(this.tenthValue));
        dictionary.addItem(54, this.joinWithGroup(this.eleventhValue));
        dictionary.addItem(55, this.joinWithGroup(this.twelfthValue));
        dictionary.addItem(56, this.joinWithGroup(this.thirteenthValue));
        dictionary.addItem(57, this.joinWithGroup(this.fifteenthValue));
        dictionary.addItem(58, this.overrideValue == null ? this.fallbackValue : this.overrideValue);
        dictionary.addItem(59, this.sixteenthValue);
        dictionary.addItem(29, this.headerValue);
        dictionary.addItem(31, this.recordLocale);
        dictionary.addItem(30, BooleanHelper.formatBoolean(this.flagOne));
        dictionary.addItem(60, this.eighteenthValue);
        dictionary.addItem(62, this.trailerValue);
        dictionary.addItem(87, this.nineteenthValue);
        dictionary.addItem(94, this.twentiethValue);
        dictionary.addItem(86, BooleanHelper.formatBoolean(this.flagTwo));
        dictionary.addItem(95, this.extraValueOne);
        dictionary.addItem(96, this.extraValueTwo);
        return dictionary;
    }

    /**
     * The primary and secondary key sets do not overlap, so each value is added once and the
     * result holds 13 + 25 = 38 entries.
     */
    private ObjectDictionary<Integer, Object> collectCombinedOne()
    {
        ObjectDictionary<Integer, Object> dictionary = new ObjectDictionary<Integer, Object>();
        for (KeyValuePair<Integer, Object> entry : this.collectPrimaryEntries())
        {
            dictionary.addItem(entry.getKey(), entry.getValue());
        }

        for (KeyValuePair<Integer, Object> entry : this.collectSecondaryEntries())
        {
            dictionary.addItem(entry.getKey(), entry.getValue());
        }

        return dictionary;
    }

    /**
     * The same merge with the tertiary set; no key repeats, giving 13 + 26 = 39 entries.
     */
    private ObjectDictionary<Integer, Object> collectCombinedTwo()
    {
        ObjectDictionary<Integer, Object> dictionary = new ObjectDictionary<Integer, Object>();
        for (KeyValuePair<Integer, Object> entry : this.collectPrimaryEntries())
        {
            dictionary.addItem(entry.getKey(), entry.getValue());
        }

        for (KeyValuePair<Integer, Object> entry : this.collectTertiaryEntries())
        {
            dictionary.addItem(entry.getKey(), entry.getValue());
        }

        return dictionary;
    }

    /**
     * Mode 2 values are the entry lists themselves, not strings, under keys 25 and 63.
     */
    private ObjectDictionary<Integer, Object> collectLegacyEntries()
    {
        ObjectDictionary<Integer, Object> dictionary = new ObjectDictionary<Integer, Object>();
        dictionary.addItem(25, this.entriesA);
        dictionary.addItem(63, this.entriesB);
        return dictionary;
    }

    /**
     * All four key sets are disjoint, so the list holds 66 distinct keys; only the keys are read,
     * so the field values at call time do not matter.
     */
    private GenericList<Integer> collectAllKeys()
    {
        GenericList<Integer> keys = new GenericList<Integer>();
        keys.addRange(this.collectPrimaryEntries().getKeys());
        keys.addRange(this.collectSecondaryEntries().getKeys());
        keys.addRange(this.collectTertiaryEntries().getKeys());
        keys.addRange(this.collectLegacyEntries().getKeys());
        return keys;
    }

    /**
     * Rebuilt on each call; the codes are the mode numbers that selectEntries switches on.
     */
    private ObjectDictionary<String, Integer> buildTypeCodes()
    {
        ObjectDictionary<String, Integer> dictionary = new ObjectDictionary<String, Integer>();
        dictionary.addItem(typeKeyOne, 0);
        dictionary.addItem(typeKeyTwo, 1);
        dictionary.addItem(typeKeyThree, 2);
        return dictionary;
    }

    TypedSettingsSection()
    {
        this.entriesB = new EntryList2();
    }

    final void parseFrom(XmlReaderWrapper reader)
    {
        XmlReaderChecks.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        while (true)
        {
            reader.moveToNextNode();
            // Only nodes of type 1 are dispatched; any other node goes straight to the end check.
            if (reader.getNodeType() == 1)
            {
                String name = reader.getNamespaceUri();
                switch (tagTable.indexOf(name))
                {
                    case 0:
                        // For example, typeKeyTwo yields mode 1, so applySettings later uses
                        // primary plus tertiary entries; a later type element overwrites an
                        // earlier one.
                        this.setMode(this.lookupType(reader.readElementValue()));
                        break;
                    case 1:
                        this.recordLocale = reader.readElementValue();
                        break;
                    case 2:
                        this.headerValue = reader.readElementValue();
                        break;
                    case 3:
                        this.footerValue = reader.readElementValue();
                        break;
                    // The value is consumed without being stored; case 10 does the same.
                    case 4:
                        reader.readElementValue();
                        break;
                    case 5:
                        this.recordName = reader.readElementValue();
                        break;
                    case 6:
                        this.seventeenthValue = reader.readElementValue();
                        break;
                    case 7:
                        this.overrideValue = reader.readElementValue();
                        break;
                    case 8:
                        this.sixteenthValue = reader.readElementValue();
                        break;
                    case 9:
                        this.fallbackValue = reader.readElementValue();
                        break;
                    case 10:
                        reader.readElementValue();
                        break;
                    case 11:
                        this.trailerValue = reader.readElementValue();
                        break;
                    case 12:
                        this.eighteenthValue = reader.readElementValue();
                        break;
                    case 13:
                        this.twentyFirstValue = reader.readElementValue();
                        break;
                    // The list element's own name is passed as the end name, so readEntries stops
                    // at this list's closing tag and parsing then resumes in the section.
                    case 14:
                        readEntries(reader, this.entriesA, reader.getNamespaceUri());
                        break;
                    case 15:
                        readEntries(reader, this.entriesB, reader.getNamespaceUri());
                        break;
                    // flagOne is the result of comparing the element text with the literal under
                    // comparison mode 5; case 35 sets flagTwo the same way.
                    case 16:
                        this.flagOne = InternalStrings.equalsComparison(reader.readElementValue(), "", (short) 5);
                        break;
                    // Any non-empty text, such as "false", sets hasContent to true; only empty
                    // text sets it false.
                    case 17:
                        this.hasContent = reader.readElementValue().length() > 0;
                        break;
                    case 18:
                        this.prefix = reader.readElementValue();
                        break;
                    case 19:
                        this.eighthValue = reader.readElementValue();
                        break;
                    case 20:
                        this.firstValue = reader.readElementValue();
                        break;
                    case 21:
                        this.ninthValue = reader.readElementValue();
                        break;
                    case 22:
                        this.secondValue = reader.readElementValue();
                        break;
                    case 23:
                        this.fifthValue = reader.readElementValue();
                        break;
                    case 24:
                        this.thirdValue = reader.readElementValue();
                        break;
                    case 25:
                        this.fourthValue = reader.readElementValue();
                        break;
                    case 26:
                        this.nineteenthValue = reader.readElementValue();
                        break;
                    case 27:
                        this.twentiethValue = reader.readElementValue();
                        break;
                    case 28:
                        this.sixthValue = reader.readElementValue();
                        break;
                    case 29:
                        this.tenthValue = reader.readElementValue();
                        break;
                    case 30:
                        this.eleventhValue = reader.readElementValue();
                        break;
                    case 31:
                        this.twelfthValue = reader.readElementValue();
                        break;
                    case 32:
                        this.thirteenthValue = reader.readElementValue();
                        break;
                    case 33:
                        this.fourteenthValue = reader.readElementValue();
                        break;
                    case 34:
                        this.fifteenthValue = reader.readElementValue();
                        break;
                    case 35:
                        this.flagTwo = InternalStrings.equalsComparison(reader.readElementValue(), "", (short) 5);
                        break;
                    case 36:
                        this.extraValueOne = reader.readElementValue();
                        break;
                    case 37:
                        this.extraValueTwo = reader.readElementValue();
                        break;
                    // Unknown elements are skipped so that their contents are not dispatched as
                    // section fields.
                    default:
                        reader.skipElement();
                }
            }

            // Checked after every node, so the section ends only at its own end element, not at
            // the end of a nested field.
            if (reader.isEndElementOf(0, TagNames.typedSettingsSection))
            {
                return;
            }
        }
    }

    // Unknown type names map to 3, for which no entries are selected.
    private int lookupType(String typeName)
    {
        return !this.buildTypeCodes().containsKey(typeName) ? 3 : this.buildTypeCodes().get_Item(typeName);
    }

    /**
     * Collects entry elements into the given list until the end element named endElementName is
     * reached. Each entry takes its key from an attribute and its value from the element text.
     */
    private static void readEntries(XmlReaderWrapper reader, EntryList2 entries, String endElementName)
    {
        while (true)
        {
            reader.moveToNextNode();
            if (reader.getNodeType() == 1)
            {
                String name = reader.getNamespaceUri();
                switch (tagTable.indexOf(name))
                {
                    case 38:
                        String key = reader.getAttribute(TagNames.entryKeyAttribute);
                        String value = reader.readElementValue();
                        EntryPair pair = new EntryPair(key, value);
                        entries.getEntries().addItem(pair);
                        break;
                    default:
                        reader.skipElement();
                }
            }

            // Only the list's named end element stops the loop; the end tag of an individual entry
            // does not.
            if (reader.isEndElementOf(0, endElementName))
            {
                return;
            }
        }
    }

    /**
     * Returns prefix followed by value when both are non-empty, else null; for example, prefix
     * "ab" and value "cd" give "abcd", while an empty prefix gives null for every field.
     */
    private String joinWithGroup(String value)
    {
        return !InternalStrings.isNullOrEmpty(this.prefix) && !InternalStrings.isNullOrEmpty(value) ? InternalStrings.concatAll(new String[]{this.prefix, value}) : null;
    }

    /**
     * Writes each selected entry whose key is in requestedKeys. Unlike the basic section, only
     * null values are dropped, so an empty string read from XML is still written.
     */
    final void applySettings(GenericList<Integer> requestedKeys, GetUserSettingsResponse response)
    {
    	// selectEntries returns null for mode 3 and any other unlisted mode, and then nothing is
    	// written.
    	ObjectDictionary<Integer, Object> selected = this.selectEntries();
        if (selected != null)
        {
            // Iterates the selected dictionary, so a requested key outside the current mode's set
            // is ignored.
            for (KeyValuePair<Integer, Object> e : selected)
                if (requestedKeys.containsItem(e.getKey()))
                {
                    Object value = e.getValue();
                    if (value != null)
                        response.getSettings().set_Item(e.getKey(), value);
                }
        }
    }

    final int getMode()
    {
        return this.mode;
    }

    /**
     * Also called by parseFrom for the type element; any int is stored, and values outside 0 to 2
     * select nothing.
     */
    final void setMode(int value)
    {
        this.mode = value;
    }

    /**
     * Maps mode to a freshly built dictionary of the current field values; mode 3, which an
     * unknown type name produces, and any other value return null.
     */
    private ObjectDictionary<Integer, Object> selectEntries()
    {
        switch (this.getMode())
        {
            case 0:
                return this.collectCombinedOne();
            case 1:
                return this.collectCombinedTwo();
            case 2:
                return this.collectLegacyEntries();
            default:
                return null;
        }
    }

    /**
     * A new, unparsed instance is enough because only the key sets are read.
     */
    static GenericList<Integer> getAllKeys()
    {
        return (new TypedSettingsSection()).collectAllKeys();
    }
}
