/*
 * Reads up to four text values from child elements of an XML reader and copies the requested,
 * non-empty ones into a GetUserSettingsResponse under fixed integer keys. parseFrom fills the
 * fields from each element's position in tagTable, and applySettings maps them to keys through
 * collectEntries. allKeys reports the key set from a blank instance.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class SimpleSettingsParser {
    private String primaryValue;

    private String secondaryValue;

    private String tertiaryValue;

    private String quaternaryValue;

    /**
     * The fourth value goes under key 89 rather than 3, so for that field the tagTable position
     * and the output key differ.
     */
    private Dictionary<Integer, String> collectEntries() {
        Dictionary<Integer, String> entries = new Dictionary<Integer, String>();
        entries.addItem(0, this.primaryValue);
        entries.addItem(1, this.secondaryValue);
        entries.addItem(2, this.tertiaryValue);
        entries.addItem(89, this.quaternaryValue);
        return entries;
    }

    /**
     * Loops until the end element named by StringConstants2.decodedText14. A repeated element
     * overwrites the earlier value, and unmatched elements are passed over with readEndElement.
     */
    final void parseFrom(XmlElementReader reader) {
        ArgumentGuard.checkNotNull(reader, ResourceStringDecoder.decode(new byte[]{}));
        do {
            reader.advance();
            if (reader.getNodeType() != 1) {
                continue;
            }

            switch (tagTable.indexOf(reader.getLocalName())) {
                case 0:
                    this.primaryValue = reader.readElementValue();
                    break;
                case 1:
                    this.secondaryValue = reader.readElementValue();
                    break;
                case 2:
                    this.tertiaryValue = reader.readElementValue();
                    break;
                case 3:
                    this.quaternaryValue = reader.readElementValue();
                    break;
                default:
                    reader.readEndElement();
                    break;
            }
        } while (!reader.isEndElementOfType(0, StringConstants2.decodedText14));
    }

    /**
     * Empty strings are skipped as well as nulls, so an element that was present but empty writes
     * nothing.
     */
    final void applySettings(List<Integer> selectedKeys, GetUserSettingsResponse response) {
        for (KeyValuePair<Integer, String> pair : this.collectEntries()) {
            if (selectedKeys.containsItem(pair.getKey())) {
                String value = pair.getValue();
                if (!StringHelper.isNullOrEmpty(value)) {
                    ((IGenericDictionary) response.getSettings()).set_Item(pair.getKey(), value);
                }
            }
        }
    }

    /**
     * The blank instance's values are all null; only its key set of 0, 1, 2 and 89 is used.
     */
    static IGenericEnumerable<Integer> allKeys() {
        return new SimpleSettingsParser().collectEntries().getKeys();
    }

    /**
     * Positions in this list are the case numbers in parseFrom.
     */
    private static final MediaTypeTable tagTable = new MediaTypeTable(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
