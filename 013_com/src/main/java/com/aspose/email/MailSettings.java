/*
 * Holds settings read field by field from a ProtoReader and copies chosen ones into a
 * GetUserSettingsResponse under integer setting keys. deserialize fills the string and flag fields
 * and the two entry lists. It also sets mode, looked up from a three-entry string map, and mode
 * picks which key-to-value table applySettings uses. The tables are rebuilt from the current
 * fields on each call: common plus primary for mode 0, common plus secondary for mode 1, and the
 * two lists for mode 2. Null values are never written. getDefaultKeys lists every key the four
 * tables can produce.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class MailSettings {
    /**
     Mode selector values used in XML parsing via lookup table.
     */
    private static final String kind0Key;
    /**
     * Together with kind0Key these are the only strings getModeIndex recognises, giving modes 0, 1
     * and 2; all three are set once in the static initializer.
     */
    private static final String kind1Key;
    private static final String kind2Key;

    private String name;
    private String address;
    /**
     * Used in place of primaryName by both getPrimarySettings and getSecondarySettings whenever
     * primaryName was never read.
     */
    private String fallbackValue;
    /**
     * Prefix joined to most primary and secondary values by combineWithDomain; while it is null or
     * empty, all those combined values become null and are not written.
     */
    private String domain;
    private String host;
    private String login;
    private String password;
    private String token;
    private String label;
    private String server;
    private String port;
    private String protocol;
    private String path;
    private String query;
    private String extension;
    private String scheme;
    private String prefix;
    private String extra;
    private String primaryName;
    private String displayName;
    private String region;
    private String language;
    private String timeZone;
    private String culture;
    private String signature;
    private String secret;
    private String clientId;
    private String version;
    /**
     * Set from case 17 as true for any non-empty string, without parsing the text as a flag.
     */
    private boolean hasContent;
    /**
     * Exposed only in the secondary table, under key 30.
     */
    private boolean secure;
    /**
     * Exposed in both tables, converted under key 74 for mode 0 and boxed under key 86 for mode 1.
     */
    private boolean trusted;
    private String nonce;
    private String state;
    /**
     * Filled by readItems from case 15 and exposed under key 63 in mode 2; it is final and created
     * in the constructor, so it is never null.
     */
    private final EntryList extraParams;
    /**
     * Filled by readItems from case 14 and exposed under key 25 in mode 2; initialized here, so it
     * is never null.
     */
    private final EntryList headers = new EntryList();
    /**
     * Selects the table in getSettingsForMode; it stays 0 on a fresh instance, so input without a
     * mode field uses the common plus primary settings.
     */
    private int mode;

    /**
     * Pairs shared by modes 0 and 1; unlike the other tables these values are taken raw, without
     * the domain prefix, and null entries stay here until applySettings filters them.
     */
    private Dictionary<Integer, Object> getCommonSettings() {
        Dictionary<Integer, Object> result = new Dictionary<Integer, Object>();

        result.addItem(35, login);

        result.addItem(33, host);

        result.addItem(37, password);

        result.addItem(38, token);

        result.addItem(36, server);

        result.addItem(34, port);

        result.addItem(32, protocol);

        result.addItem(39, label);

        result.addItem(40, path);

        result.addItem(41, query);

        result.addItem(42, extension);

        result.addItem(43, extra);

        result.addItem(82, prefix);

        return result;
    }

    /**
     * Mode 0 table. Most strings pass through combineWithDomain, so with any domain set and login
     * null, key 10 maps to null and is later skipped.
     */
    private Dictionary<Integer, Object> getPrimarySettings() {
        Dictionary<Integer, Object> result = new Dictionary<Integer, Object>();

        result.addItem(28, name);

        result.addItem(64, BooleanParser.box(hasContent));

        result.addItem(6, domain);

        result.addItem(10, combineWithDomain(login));

        result.addItem(8, combineWithDomain(host));

        result.addItem(12, combineWithDomain(password));

        result.addItem(13, combineWithDomain(token));

        result.addItem(11, combineWithDomain(server));

        result.addItem(9, combineWithDomain(port));

        result.addItem(7, combineWithDomain(protocol));

        result.addItem(14, combineWithDomain(label));

        result.addItem(15, combineWithDomain(path));

        result.addItem(16, combineWithDomain(query));

        result.addItem(17, combineWithDomain(extension));

        result.addItem(18, combineWithDomain(scheme));

        result.addItem(19, combineWithDomain(extra));

        // A local copy, so the fallback never overwrites the field: an unset primaryName yields
        // fallbackValue here while the field itself stays null.
        String primaryName = this.primaryName;

        if (primaryName == null) {
            primaryName = fallbackValue;
        }

        result.addItem(20, primaryName);

        result.addItem(21, displayName);

        result.addItem(5, clientId);

        result.addItem(4, secret);

        result.addItem(22, language);

        result.addItem(24, version);

        result.addItem(26, region);

        result.addItem(27, signature);

        result.addItem(74, TypeConverter.convert(trusted));

        return result;
    }

    /**
     * Mode 1 table, parallel to getPrimarySettings but under other keys and with extra fields such
     * as address, secure, timeZone, culture, nonce and state; domain itself is stored raw under
     * key 44.
     */
    private Dictionary<Integer, Object> getSecondarySettings() {
        Dictionary<Integer, Object> result = new Dictionary<Integer, Object>();

        result.addItem(48, combineWithDomain(server));

        result.addItem(46, combineWithDomain(host));

        result.addItem(50, combineWithDomain(password));

        result.addItem(51, combineWithDomain(token));

        result.addItem(49, combineWithDomain(server));

        result.addItem(47, combineWithDomain(port));

        result.addItem(44, domain);

        result.addItem(45, combineWithDomain(protocol));

        result.addItem(52, combineWithDomain(label));

        result.addItem(53, combineWithDomain(path));

        result.addItem(54, combineWithDomain(query));

        result.addItem(55, combineWithDomain(extension));

        result.addItem(56, combineWithDomain(scheme));

        result.addItem(57, combineWithDomain(extra));

        String primaryName = this.primaryName;

        if (primaryName == null) {
            primaryName = fallbackValue;
        }

        result.addItem(58, primaryName);

        result.addItem(59, displayName);

        result.addItem(29, secret);

        result.addItem(31, address);

        result.addItem(30, BooleanParser.box(secure));

        result.addItem(60, language);

        result.addItem(62, version);

        result.addItem(87, timeZone);

        result.addItem(94, culture);

        result.addItem(86, BooleanParser.box(trusted));

        result.addItem(95, nonce);

        result.addItem(96, state);

        return result;
    }

    /**
     * Merges the common and primary tables into a fresh dictionary; their key sets do not overlap,
     * so no key is added twice.
     */
    private Dictionary<Integer, Object> getModeOneSettings() {
        Dictionary<Integer, Object> result = new Dictionary<Integer, Object>();

        for (KeyValuePair<Integer, Object> entry : getCommonSettings()) {
            result.addItem(entry.getKey(), entry.getValue());
        }

        for (KeyValuePair<Integer, Object> entry : getPrimarySettings()) {
            result.addItem(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * Same merge as getModeOneSettings but with the secondary table, whose keys are also disjoint
     * from the common ones.
     */
    private Dictionary<Integer, Object> getModeTwoSettings() {
        Dictionary<Integer, Object> result = new Dictionary<Integer, Object>();

        for (KeyValuePair<Integer, Object> entry : getCommonSettings()) {
            result.addItem(entry.getKey(), entry.getValue());
        }

        for (KeyValuePair<Integer, Object> entry : getSecondarySettings()) {
            result.addItem(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * Mode 2 table, passing the two list objects themselves under keys 25 and 63.
     */
    private Dictionary<Integer, Object> getListSettings() {
        Dictionary<Integer, Object> result = new Dictionary<Integer, Object>();

        result.addItem(25, headers);

        result.addItem(63, extraParams);

        return result;
    }

    /**
     * Concatenates the keys of all four tables regardless of mode; keys are added unconditionally,
     * so any instance, even an empty one, gives the same list.
     */
    private List<Integer> getAllKeys() {
        List<Integer> result = new List<Integer>();

        result.addRange(getCommonSettings().getKeys());

        result.addRange(getPrimarySettings().getKeys());

        result.addRange(getSecondarySettings().getKeys());

        result.addRange(getListSettings().getKeys());

        return result;
    }

    /**
     * Built anew on each call; getModeIndex calls it twice per lookup.
     */
    private Dictionary<String, Integer> getModeIndexMap() {
        Dictionary<String, Integer> map = new Dictionary<String, Integer>();

        map.addItem(kind0Key, 0);
        map.addItem(kind1Key, 1);
        map.addItem(kind2Key, 2);

        return map;
    }

    /**
     * Only extraParams is set here, since it is final without an initializer; all other fields
     * start null, false or 0.
     */
    MailSettings() {
        this.extraParams = new EntryList();
    }

    /**
     * Reads tags until the reader reports the end of the enclosing field named by
     * StringConstants3.decodedString22, mapping each field name to a case index through
     * fieldTable.
     */
    final void deserialize(final ProtoReader reader) {
        Checks.requireNonNull(reader, ResourceStringDecoder.decode(new byte[]{}));

        do {
            reader.readTag();

            // Tags of any other wire type are neither read nor skipped here; the loop just moves
            // on to the next tag.
            if (reader.getWireType() == 1) {
                // The case index is the name's position in fieldTable; any index outside cases 0
                // to 37 falls to default and is skipped.
                int keyIndex = fieldTable.indexOf(reader.getFieldNumber());

                switch (keyIndex) {
                    case 0:
                        // The mode arrives as a string; an unrecognised one becomes 3, which
                        // getSettingsForMode maps to no table, so applySettings then writes
                        // nothing.
                        setMode(getModeIndex(reader.readString()));
                        break;
                    case 1:
                        address = reader.readString();
                        break;
                    case 2:
                        secret = reader.readString();
                        break;
                    case 3:
                        clientId = reader.readString();
                        break;
                    case 4:
                        // Cases 4 and 10 consume their value without storing it, so the reader
                        // moves past the field.
                        reader.readString();
                        break;
                    case 5:
                        name = reader.readString();
                        break;
                    case 6:
                        region = reader.readString();
                        break;
                    case 7:
                        primaryName = reader.readString();
                        break;
                    case 8:
                        displayName = reader.readString();
                        break;
                    case 9:
                        fallbackValue = reader.readString();
                        break;
                    case 10:
                        reader.readString();
                        break;
                    case 11:
                        version = reader.readString();
                        break;
                    case 12:
                        language = reader.readString();
                        break;
                    case 13:
                        signature = reader.readString();
                        break;
                    case 14:
                        // Nested list: readItems reads entries until the end of the field with
                        // this same name, then the outer loop resumes after it.
                        readItems(reader, headers, reader.getFieldNumber());
                        break;
                    case 15:
                        readItems(reader, extraParams, reader.getFieldNumber());
                        break;
                    case 16:
                        // Same flag parsing as trusted in case 35.
                        secure = StringHelper.parseFlag(reader.readString(), "", (short) 5);
                        break;
                    case 17:
                        // Any non-empty text sets the flag, even text such as "false".
                        hasContent = reader.readString().length() > 0;
                        break;
                    case 18:
                        domain = reader.readString();
                        break;
                    case 19:
                        protocol = reader.readString();
                        break;
                    case 20:
                        host = reader.readString();
                        break;
                    case 21:
                        port = reader.readString();
                        break;
                    case 22:
                        login = reader.readString();
                        break;
                    case 23:
                        server = reader.readString();
                        break;
                    case 24:
                        password = reader.readString();
                        break;
                    case 25:
                        token = reader.readString();
                        break;
                    case 26:
                        timeZone = reader.readString();
                        break;
                    case 27:
                        culture = reader.readString();
                        break;
                    case 28:
                        label = reader.readString();
                        break;
                    case 29:
                        path = reader.readString();
                        break;
                    case 30:
                        query = reader.readString();
                        break;
                    case 31:
                        extension = reader.readString();
                        break;
                    case 32:
                        scheme = reader.readString();
                        break;
                    case 33:
                        prefix = reader.readString();
                        break;
                    case 34:
                        extra = reader.readString();
                        break;
                    case 35:
                        trusted = StringHelper.parseFlag(reader.readString(), "", (short) 5);
                        break;
                    case 36:
                        nonce = reader.readString();
                        break;
                    case 37:
                        state = reader.readString();
                        break;
                    default:
                        // Unrecognised fields are skipped whole so their content is not read as
                        // later fields.
                        reader.skipField();
                        break;
                }
            }
        }

        while (!reader.reachedEnd(0, StringConstants3.decodedString22));
    }

    /**
     * Returns 0, 1 or 2 for the three mode keys and 3 for anything else; 3 has no case in
     * getSettingsForMode.
     */
    private int getModeIndex(String key) {
        if (!getModeIndexMap().containsKey(key)) {
            return 3;
        }

        return getModeIndexMap().get_Item(key);
    }

    /**
     * Appends entries to list until the end of the field named closeTag. Only fields at fieldTable
     * index 38 become entries, each a VCardKeyValue of a named string and the field's text;
     * everything else is skipped. A list read twice accumulates both runs.
     */
    private static void readItems(final ProtoReader reader, final EntryList list, final String closeTag) {
        do {
            reader.readTag();

            if (reader.getWireType() == 1) {
                int index = fieldTable.indexOf(reader.getFieldNumber());

                switch (index) {
                    case 38:
                        String key = reader.readNamedString(StringConstants3.decodedString1);
                        String value = reader.readString();

                        VCardKeyValue header = new VCardKeyValue(key, value);

                        list.getEntries().addItem(header);

                        break;
                    default:
                        reader.skipField();
                        break;
                }
            }
        } while (!reader.reachedEnd(0, closeTag));
    }

    /**
     * Example: with domain null and login set, this returns null, so applySettings leaves key 10
     * unwritten; with both set it joins domain then key.
     */
    private String combineWithDomain(final String key) {
        if (StringHelper.isNullOrEmpty(domain) || StringHelper.isNullOrEmpty(key)) {
            return null;
        }

        return StringHelper.join(new String[]{domain, key});
    }

    /**
     * Writes values from the current mode's table into the response settings, only for keys
     * present in keys; set_Item replaces any existing entry for such a key, and nothing is written
     * when the mode has no table.
     */
    final void applySettings(final List<Integer> keys, final GetUserSettingsResponse response) {
        // Rebuilt from the current fields, so calls after deserialize see what it read.
        Dictionary<Integer, Object> settings = getSettingsForMode();

        if (settings != null) {
            for (KeyValuePair<Integer, Object> setting : settings) {
                if (keys.containsItem(setting.getKey())) {
                    Object value = setting.getValue();

                    // Null values are skipped so unset settings neither add nor overwrite response
                    // entries.
                    if (value != null) {
                        ((IGenericDictionary) response.getSettings()).set_Item(setting.getKey(), value);
                    }
                }
            }
        }
    }

    final int getMode() {
        return mode;
    }

    final void setMode(int value) {
        this.mode = value;
    }

    /**
     * Maps modes 0, 1 and 2 to their tables; any other mode, such as 3 from an unknown mode string
     * or any value given to setMode, yields null.
     */
    private Dictionary<Integer, Object> getSettingsForMode() {
        switch (getMode()) {
            case 0:
                return getModeOneSettings();

            case 1:
                return getModeTwoSettings();

            case 2:
                return getListSettings();
        }

        return null;
    }

    /**
     * A fresh instance suffices because only keys are needed, as getAllKeys shows.
     */
    static List<Integer> getDefaultKeys() {
        MailSettings source = new MailSettings();

        List<Integer> keys = source.getAllKeys();

        return keys;
    }

    /**
     * Ordered field-name table: a name's position is the case index used by deserialize (0 to 37)
     * and readItems (38).
     */
    private static final FieldMap fieldTable;

    static {
        kind0Key = ResourceStringDecoder.decode(new byte[]{});
        kind1Key = ResourceStringDecoder.decode(new byte[]{});
        kind2Key = ResourceStringDecoder.decode(new byte[]{});

        // Entry order must match the case numbers in deserialize and readItems; inserting or
        // removing an entry shifts every later case.
        fieldTable = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "", ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
    }
}
