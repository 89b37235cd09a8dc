/*
 * Collects four account setting strings from an XML reader and copies the requested ones into a
 * response. ReadFrom stores each recognised element's text in the field chosen by its index in
 * fieldIds. BuildSettingsMap pairs those fields with setting keys, and applySettings copies the
 * non-empty ones that were asked for. ReadFrom must run before applySettings, otherwise every
 * field is null and nothing is copied.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 * Handles parsing of account setting XML fragments.
 */

final class UserSettingFields
{
    /**
     * Each field stays null until ReadFrom meets its element. They follow mapper indices 0 to 3.
     */
    private String fieldValueA;
    private String fieldValueB;
    private String fieldValueC;
    private String fieldValueD;

    /**
     * Maps element names to the index of the field they are stored in.
     */
    private static final ValueMapper fieldIds = new ValueMapper(
        XorStringDecoder.decode(new byte[]{}),
        XorStringDecoder.decode(new byte[]{}),
        XorStringDecoder.decode(new byte[]{}),
        XorStringDecoder.decode(new byte[]{}));

    /**
     * A new map is built on every call from the current field values. The fourth field is keyed 89
     * rather than 3, so setting keys do not match mapper indices.
     */
    private Dictionary<Integer, String> BuildSettingsMap()
    {
        Dictionary<Integer, String> map = new Dictionary<Integer, String>();

        map.addItem(0, this.fieldValueA);
        map.addItem(1, this.fieldValueB);
        map.addItem(2, this.fieldValueC);
        map.addItem(89, this.fieldValueD);

        return map;
    }

    /**
     * Parses an XML fragment starting at {@code contents} and extracts '&lt;UserSettings&gt;' properties.
     *
     * @param contents A non-{@code null} XML fragment reader.
     */
    final void ReadFrom(XmlNodeReader contents)
    {
        ArgumentChecks.requireNonNull(contents, XorStringDecoder.decode(new byte[]{}));

        // The reader advances before the first check, so the node it is on at entry is never
        // examined. Inside a do-while, continue still evaluates the end-element test.
        do
        {
            contents.advance();
            // only element nodes carry setting values
            if (contents.getNodeType() != 1)
                continue;

            switch (UserSettingFields.fieldIds.indexOf(contents.getLocalName()))
            {
                case 0:
                    this.fieldValueA = contents.readString();
                    continue;
                case 1:
                    this.fieldValueB = contents.readString();
                    continue;
                case 2:
                    this.fieldValueC = contents.readString();
                    continue;
                case 3:
                    this.fieldValueD = contents.readString();
                    continue;
                default:
                    // Unrecognised elements are skipped whole, and break leaves only the switch,
                    // so the loop test runs next.
                    contents.readUntilEnd();
                    break;
            }
        }
        while (!contents.isEndElementNs(0, XorStringDecoder.decode(new byte[]{})));
    }

    final void applySettings(List<Integer> keys, GetUserSettingsResponse target)
    {
        for (KeyValuePair<Integer, String> property : this.BuildSettingsMap())
        {
            // A value is copied only when its key is requested and its text is non-empty. For
            // example, with keys [0, 89], fieldValueA "x" and fieldValueD "", only key 0 is set.
            if (keys.containsItem(property.getKey()) &&
                /*data found */
                !StringUtils.isNullOrEmpty(property.getValue()))
            {
                target.getSettings().set_Item(property.getKey(), property.getValue());
            }
        }
    }

    /**
     * Available account settings.
     *
     * @return the keys of the supported settings
     */
    static IGenericEnumerable<Integer> getSettingKeys()
    {
        // A fresh instance has only null values; it is used just to obtain the key set 0, 1, 2 and
        // 89.
        UserSettingFields fields = new UserSettingFields();
        return fields.BuildSettingsMap().getKeys();
    }
}
