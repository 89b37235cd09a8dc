/*
 * Reads four string values from a user settings section of an XML stream and copies the requested
 * ones into a GetUserSettingsResponse. readSettings walks the nodes until the section's closing
 * tag and stores each recognised element's text according to its position in valueKeys.
 * applySettings then maps those fields to the keys 0, 1, 2 and 89 through getValues and writes
 * only the values that were requested and are non-empty. getAllKeys lists those keys without
 * needing parsed data.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class UserSettingsSection {

    /**
     * The keys are fixed and do not depend on field values, which lets getAllKeys use an empty
     * instance.
     */
    private Dictionary<Integer, String> getValues() {
        Dictionary result = new Dictionary();
        result.addItem(0, primaryValue);
        result.addItem(1, secondaryValue);
        result.addItem(2, tertiaryValue);
        result.addItem(89, extraValue);
        return result;
    }

    final void readSettings(XmlReader reader) {
        ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        while (true) {
            reader.read();
            switch (reader.getNodeType()) {
                case 1:
                    switch (valueKeys.indexOf(reader.getLocalName())) {
                        case 0: primaryValue = reader.readElementContentAsString(); break;
                        case 1: secondaryValue = reader.readElementContentAsString(); break;
                        case 2: tertiaryValue = reader.readElementContentAsString(); break;
                        case 3: extraValue = reader.readElementContentAsString(); break;
                        default:
                            reader.skip();
                    }
            }
            if (reader.isEndElement(0, ProtocolConstants.userSectionElement)) {
                break;
            }
        }
    }

    /**
     * Unlike ProtocolSettingsSection, empty strings are skipped as well as nulls, so only
     * non-empty requested values overwrite entries in response.
     */
    final void applySettings(List<Integer> list, GetUserSettingsResponse response) {
        for (KeyValuePair<Integer, String> pair : getValues()) {
            if (!list.containsItem(pair.getKey())) {
                continue;
            }
            String value = pair.getValue();
            if (!StringHelper.isNullOrEmpty(value)) {
                ((IGenericDictionary) response.getSettings()).set_Item(pair.getKey(), value);
            }
        }
    }

    static IGenericEnumerable<Integer> getAllKeys() {
        return new UserSettingsSection().getValues().getKeys();
    }

    /**
     * Each name's position is its case label in readSettings, so reordering this list changes
     * which field an element fills.
     */
    private static final CategoryMapping valueKeys = new CategoryMapping(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    private String primaryValue;
    private String secondaryValue;
    private String tertiaryValue;
    private String extraValue;
}
