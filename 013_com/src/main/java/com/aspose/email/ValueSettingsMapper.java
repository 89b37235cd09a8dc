/*
 * Reads four string values from a ProtoReader and copies the requested ones into a
 * GetUserSettingsResponse under keys 0, 1, 2 and 89. deserialize fills the fields. applySettings
 * writes each value whose key is in the requested list and whose text is neither null nor empty,
 * and getKeys2 reports the keys from a fresh instance.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class ValueSettingsMapper {
    private String userName;
    private String password;
    private String serverUrl;
    private String displayName;

    /**
     * Rebuilt on each call so it reflects the current fields, while the key set stays fixed.
     */
    private Dictionary<Integer, String> getValues() {
        Dictionary<Integer, String> result = new Dictionary<Integer, String>();

        result.addItem(0, userName);
        result.addItem(1, password);
        result.addItem(2, serverUrl);
        result.addItem(89, displayName);

        return result;
    }

    /**
     * Reads until the end of the field named by StringConstants3.decodedString14; names map
     * through fieldTable to cases 0 to 3, other names are skipped, and tags of other wire types
     * are passed over.
     */
    final void deserialize(final ProtoReader reader) {
        Checks.requireNonNull(reader, ResourceStringDecoder.decode(new byte[]{}));

        do {
            reader.readTag();

            if (reader.getWireType() == 1) {
                int keyIndex = fieldTable.indexOf(reader.getFieldNumber());

                switch (keyIndex) {
                    case 0:
                        userName = reader.readString();
                        break;
                    case 1:
                        password = reader.readString();
                        break;
                    case 2:
                        serverUrl = reader.readString();
                        break;
                    case 3:
                        displayName = reader.readString();
                        break;
                    default:
                        reader.skipField();
                        break;
                }
            }
        }

        while (!reader.reachedEnd(0, StringConstants3.decodedString14));
    }

    /**
     * Unlike MailSettings, empty strings are skipped as well as null, and any existing response
     * entry for a written key is replaced.
     */
    final void applySettings(final List<Integer> keys, final GetUserSettingsResponse response) {
        for (KeyValuePair<Integer, String> setting : getValues()) {
            if (keys.containsItem(setting.getKey())) {
                String value = setting.getValue();

                if (!StringHelper.isNullOrEmpty(value)) {
                    ((IGenericDictionary) response.getSettings()).set_Item(setting.getKey(), value);
                }
            }
        }
    }

    static IGenericEnumerable<Integer> getKeys2() {
        return new ValueSettingsMapper().getValues().getKeys();
    }

    /**
     * The order of names gives the case indices in deserialize.
     */
    private static final FieldMap fieldTable = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
