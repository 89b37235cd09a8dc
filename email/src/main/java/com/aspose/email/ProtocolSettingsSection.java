/*
 * Parses a protocol settings section from XML into string, boolean and entry-list fields, then
 * copies a mode-dependent subset of them into a GetUserSettingsResponse. readSettings walks nodes
 * until the section's closing tag and dispatches each element by its position in fieldKeys. One
 * element selects the mode, two fill entry lists through readEntries, and the rest set single
 * fields. applySettings must run after readSettings, because getSettingsByMode builds a fresh
 * numeric-key dictionary from the current fields for mode 0, 1 or 2. Only keys in the caller's
 * list whose values are non-null are written, and getAllSettingKeys reports every key that any
 * mode can produce.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class ProtocolSettingsSection {
    /**
     * Entry list filled by readEntries for the element at position 15 of fieldKeys and handed out
     * whole under key 63; it is final, so the object returned by getAttributeSettings is the same
     * one readEntries appends to.
     */
    private final VCardNameEntryList extensions;

    ProtocolSettingsSection() {
        extensions = new VCardNameEntryList();
    }

    /**
     * Consumes nodes until the protocol section's end tag. A field whose element is absent keeps
     * its previous value, and a repeated element overwrites the earlier one.
     */
    final void readSettings(XmlReader reader) {
        ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        while (true) {
            // Each pass advances one node before dispatch, and the end check below runs whether or
            // not the node was handled by a case.
            reader.read();
            // Only node type 1 is dispatched; all other node types go straight to the end check.
            switch (reader.getNodeType()) {
                case 1:
                    // The case number is the element name's position in fieldKeys, so reordering
                    // that list changes which field each element fills. Names at other positions,
                    // including the entry element at 38, go to default.
                    switch (fieldKeys.indexOf(reader.getLocalName())) {
                        // getKindIndex turns the text into a mode; for an unrecognised value
                        // applySettings then writes nothing.
                        case 0: setMode(getKindIndex(reader.readElementContentAsString())); break;
                        case 1: emailAddress = reader.readElementContentAsString(); break;
                        case 2: serverVersion = reader.readElementContentAsString(); break;
                        case 3: clientVersion = reader.readElementContentAsString(); break;
                        // The content is read and discarded so the reader moves past this element
                        // without storing anything; case 10 does the same.
                        case 4: reader.readElementContentAsString(); break;
                        case 5: serverId = reader.readElementContentAsString(); break;
                        case 6: cultureCode = reader.readElementContentAsString(); break;
                        case 7: displayNameOverride = reader.readElementContentAsString(); break;
                        case 8: mailboxName = reader.readElementContentAsString(); break;
                        case 9: fallbackValue = reader.readElementContentAsString(); break;
                        case 10: reader.readElementContentAsString(); break;
                        case 11: regionName = reader.readElementContentAsString(); break;
                        case 12: shortDate = reader.readElementContentAsString(); break;
                        case 13: longTime = reader.readElementContentAsString(); break;
                        // Nested entries are collected until the closing tag with this same
                        // element name, and they are appended to attributes rather than replacing
                        // it.
                        case 14: readEntries(reader, attributes, reader.getLocalName()); break;
                        case 15: readEntries(reader, extensions, reader.getLocalName()); break;
                        // The comparison ignores case. Any text that does not match the literal
                        // sets allowRelay to false, overwriting an earlier true.
                        case 16: allowRelay = StringHelper.areEqual(reader.readElementContentAsString(), "", StringComparison.OrdinalIgnoreCase); break;
                        // Any non-empty text sets hideDeleted, so content such as "false" (length
                        // 5) still yields true; only empty content yields false.
                        case 17: hideDeleted = reader.readElementContentAsString().length() > 0; break;
                        case 18: parentId = reader.readElementContentAsString(); break;
                        case 19: country = reader.readElementContentAsString(); break;
                        case 20: timeZone = reader.readElementContentAsString(); break;
                        case 21: timeZoneName = reader.readElementContentAsString(); break;
                        case 22: locale = reader.readElementContentAsString(); break;
                        case 23: weekStart = reader.readElementContentAsString(); break;
                        case 24: dateFormat = reader.readElementContentAsString(); break;
                        case 25: timeFormat = reader.readElementContentAsString(); break;
                        case 26: longDate = reader.readElementContentAsString(); break;
                        case 27: shortTime = reader.readElementContentAsString(); break;
                        case 28: language = reader.readElementContentAsString(); break;
                        case 29: dayOfWeek = reader.readElementContentAsString(); break;
                        case 30: hourFormat = reader.readElementContentAsString(); break;
                        case 31: dateSeparator = reader.readElementContentAsString(); break;
                        case 32: numberFormat = reader.readElementContentAsString(); break;
                        case 33: currency = reader.readElementContentAsString(); break;
                        case 34: measureUnit = reader.readElementContentAsString(); break;
                        case 35: isDefault = StringHelper.areEqual(reader.readElementContentAsString(), "", StringComparison.OrdinalIgnoreCase); break;
                        case 36: customField = reader.readElementContentAsString(); break;
                        case 37: extraField = reader.readElementContentAsString(); break;
                        // Unrecognised elements are skipped together with their subtree, so their
                        // children are never dispatched as top-level fields.
                        default: reader.skip();
                    }
            }
            // Parsing ends at the section's closing tag, and the nodes after it are left for the
            // caller.
            if (reader.isEndElement(0, ProtocolConstants.protocolSectionElement)) {
                break;
            }
        }
    }

    // Unknown kinds map to 3, which selects no settings.
    private int getKindIndex(String kind) {
        if (!getKeyIndexMap().containsKey(kind)) {
            return 3;
        }
        return getKeyIndexMap().get_Item(kind);
    }

    /**
     * Adds one VCardNameEntry for each entry element (position 38 in fieldKeys) found before the
     * closing tag named endName, and skips other child elements with their subtrees. The method is
     * static, so it changes only the list passed in.
     */
    private static void readEntries(XmlReader reader, VCardNameEntryList target, String endName) {
        while (true) {
            reader.read();
            switch (reader.getNodeType()) {
                case 1:
                    switch (fieldKeys.indexOf(reader.getLocalName())) {
                        case 38: {
                            // The name attribute is read before the content so that the name and
                            // the value both come from the same element.
                            String name = reader.getAttribute(ProtocolConstants.entryAttributeName);
                            String value = reader.readElementContentAsString();
                            VCardNameEntry entry = new VCardNameEntry(name, value);
                            target.getItems().addItem(entry);
                            break;
                        }
                        default:
                            reader.skip();
                            break;
                    }
                    break;
            }
            // endName is the name of the element that opened the list, so this loop stops at the
            // list's own end tag, not at the section's.
            if (reader.isEndElement(0, endName)) {
                break;
            }
        }
    }

    // Joins parentId with the given value; null when either part is missing.
    private String combineWith(String other) {
        // For example, parentId "P" and other "L" give "PL". An empty parentId alone makes every
        // prefixed setting null, so applySettings skips all of them.
        return (StringHelper.isNullOrEmpty(parentId) || StringHelper.isNullOrEmpty(other))
                ? null
                : StringHelper.concat(new String[] { parentId, other });
    }

    /**
     * For each pair whose key is in list, a non-null value overwrites that key in response through
     * set_Item. For example, with mode 1 and list holding 30 and 31, the boxed allowRelay is
     * written, and emailAddress is written only if it was read.
     */
    final void applySettings(List<Integer> list, GetUserSettingsResponse response) {
        // Null when mode is not 0, 1 or 2, which leaves response untouched.
        Iterable settings = getSettingsByMode();
        if (settings != null) {
            for (KeyValuePair<Integer, Object> pair : (Iterable<KeyValuePair<Integer, Object>>) settings) {
                if (!list.containsItem(pair.getKey())) {
                    continue;
                }
                Object value = pair.getValue();
                // Null values are skipped rather than written, so any value already in response
                // for that key stays; the two entry lists are never null here.
                if (value != null) {
                    ((IGenericDictionary) response.getSettings()).set_Item(pair.getKey(), value);
                }
            }
        }
    }

    private String serverId;

    final int getMode() {
        return mode;
    }

    final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Starts at 0, so if readSettings never sets it, applySettings uses the merged display and
     * account settings.
     */
    private int mode;

    /**
     * Mode 0 pairs display with account settings, mode 1 pairs display with mail settings, and
     * mode 2 gives only the two entry lists.
     */
    private Dictionary<Integer, Object> getSettingsByMode() {
        switch (getMode()) {
            case 0:
                return getMergedSettings();
            case 1:
                return getExtendedSettings();
            case 2:
                return getAttributeSettings();
            default:
                return null;
        }
    }

    private String emailAddress;
    /**
     * Used for keys 20 and 58 only when displayNameOverride is null; an empty override still wins.
     */
    private String fallbackValue;

    /**
     * A fresh instance is enough because the key sets do not depend on field values. The list
     * holds every key any mode can produce, in display, account, mail, attribute order.
     */
    static List<Integer> getAllSettingKeys() {
        return new ProtocolSettingsSection().getAllKeys();
    }

    /**
     * Element names indexed by position, where the position is the case label in readSettings and
     * position 38 marks an entry inside a list; the order must stay in step with those switches.
     */
    private static final CategoryMapping fieldKeys = new CategoryMapping(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Values are stored as read, without the parentId prefix that the account and mail groups
     * apply to the same fields. Fields that were never read stay null and are skipped by
     * applySettings.
     */
    private Dictionary<Integer, Object> getDisplaySettings() {
        Dictionary result = new Dictionary();
        result.addItem(35, locale);
        result.addItem(33, timeZone);
        result.addItem(37, dateFormat);
        result.addItem(38, timeFormat);
        result.addItem(36, weekStart);
        result.addItem(34, timeZoneName);
        result.addItem(32, country);
        result.addItem(39, language);
        result.addItem(40, dayOfWeek);
        result.addItem(41, hourFormat);
        result.addItem(42, dateSeparator);
        result.addItem(43, measureUnit);
        result.addItem(82, currency);
        return result;
    }

    /**
     * Most locale-related fields are prefixed with parentId through combineWith, while parentId
     * itself goes unprefixed under key 6.
     */
    private Dictionary<Integer, Object> getAccountSettings() {
        Dictionary result = new Dictionary();
        result.addItem(28, serverId);
        // hideDeleted is boxed, so key 64 is written whenever it is requested, even if its element
        // was never read.
        result.addItem(64, BooleanHelper.box(hideDeleted));
        result.addItem(6, parentId);
        result.addItem(10, combineWith(locale));
        result.addItem(8, combineWith(timeZone));
        result.addItem(12, combineWith(dateFormat));
        result.addItem(13, combineWith(timeFormat));
        result.addItem(11, combineWith(weekStart));
        result.addItem(9, combineWith(timeZoneName));
        result.addItem(7, combineWith(country));
        result.addItem(14, combineWith(language));
        result.addItem(15, combineWith(dayOfWeek));
        result.addItem(16, combineWith(hourFormat));
        result.addItem(17, combineWith(dateSeparator));
        result.addItem(18, combineWith(numberFormat));
        result.addItem(19, combineWith(measureUnit));
        result.addItem(20, null != displayNameOverride ? displayNameOverride : fallbackValue);
        result.addItem(21, mailboxName);
        result.addItem(5, clientVersion);
        result.addItem(4, serverVersion);
        result.addItem(22, shortDate);
        result.addItem(24, regionName);
        result.addItem(26, cultureCode);
        result.addItem(27, longTime);
        // Unlike mail key 86, which holds the boxed boolean, key 74 holds isDefault as formatted
        // by ResponseCodeFormatter.
        result.addItem(74, ResponseCodeFormatter.format(isDefault));
        return result;
    }

    /**
     * Mirrors the account group with its own key numbers and adds emailAddress and the boxed
     * allowRelay; prefixed fields again become null when parentId is empty.
     */
    private Dictionary<Integer, Object> getMailSettings() {
        Dictionary result = new Dictionary();
        result.addItem(48, combineWith(locale));
        result.addItem(46, combineWith(timeZone));
        result.addItem(50, combineWith(dateFormat));
        result.addItem(51, combineWith(timeFormat));
        result.addItem(49, combineWith(weekStart));
        result.addItem(47, combineWith(timeZoneName));
        result.addItem(44, parentId);
        result.addItem(45, combineWith(country));
        result.addItem(52, combineWith(language));
        result.addItem(53, combineWith(dayOfWeek));
        result.addItem(54, combineWith(hourFormat));
        result.addItem(55, combineWith(dateSeparator));
        result.addItem(56, combineWith(numberFormat));
        result.addItem(57, combineWith(measureUnit));
        result.addItem(58, null != displayNameOverride ? displayNameOverride : fallbackValue);
        result.addItem(59, mailboxName);
        result.addItem(29, serverVersion);
        result.addItem(31, emailAddress);
        result.addItem(30, BooleanHelper.box(allowRelay));
        result.addItem(60, shortDate);
        result.addItem(62, regionName);
        result.addItem(87, longDate);
        result.addItem(94, shortTime);
        result.addItem(86, BooleanHelper.box(isDefault));
        result.addItem(95, customField);
        result.addItem(96, extraField);
        return result;
    }

    /**
     * The display keys (32 to 43 and 82) and the account keys do not overlap, so each addItem here
     * adds a new key; renumbering a key in either group could create a collision.
     */
    private Dictionary<Integer, Object> getMergedSettings() {
        Dictionary result = new Dictionary();
        for (KeyValuePair pair : getDisplaySettings()) {
            result.addItem(pair.getKey(), pair.getValue());
        }
        for (KeyValuePair pair : getAccountSettings()) {
            result.addItem(pair.getKey(), pair.getValue());
        }
        return result;
    }

    /**
     * Works like getMergedSettings but with the mail keys, which also do not overlap the display
     * keys.
     */
    private Dictionary<Integer, Object> getExtendedSettings() {
        Dictionary result = new Dictionary();
        for (KeyValuePair pair : getDisplaySettings()) {
            result.addItem(pair.getKey(), pair.getValue());
        }
        for (KeyValuePair pair : getMailSettings()) {
            result.addItem(pair.getKey(), pair.getValue());
        }
        return result;
    }

    /**
     * Returns the list objects themselves, so the entries that readEntries appended are what
     * applySettings writes under keys 25 and 63.
     */
    private Dictionary<Integer, Object> getAttributeSettings() {
        Dictionary result = new Dictionary();
        result.addItem(25, attributes);
        result.addItem(63, extensions);
        return result;
    }

    /**
     * Collects the keys of all four groups, including groups the current mode never returns.
     */
    private List<Integer> getAllKeys() {
        List result = new List();
        result.addRange(getDisplaySettings().getKeys());
        result.addRange(getAccountSettings().getKeys());
        result.addRange(getMailSettings().getKeys());
        result.addRange(getAttributeSettings().getKeys());
        return result;
    }

    /**
     * Rebuilt on every call, and getKindIndex calls it twice per lookup; it maps the three kind
     * names to modes 0, 1 and 2.
     */
    private Dictionary<String, Integer> getKeyIndexMap() {
        Dictionary result = new Dictionary();
        result.addItem(keyZero, 0);
        result.addItem(keyOne, 1);
        result.addItem(keyTwo, 2);
        return result;
    }

    /**
     * Kind names read from the mode element; each one selects the mode of the same number in
     * getKeyIndexMap.
     */
    private static final String keyZero = StringDecoder.decode(new byte[]{});
    private static final String keyOne = StringDecoder.decode(new byte[]{});
    private static final String keyTwo = StringDecoder.decode(new byte[]{});
    private String timeZone;
    private String locale;
    private String dateFormat;
    private String timeFormat;
    private String language;
    private String weekStart;
    private String timeZoneName;
    private String country;
    private String dayOfWeek;
    private String hourFormat;
    private String dateSeparator;
    private String numberFormat;
    private String currency;
    private String measureUnit;
    private String displayNameOverride;
    private String mailboxName;
    private String cultureCode;
    private String shortDate;
    private String longDate;
    private String regionName;
    private boolean hideDeleted;
    private boolean allowRelay;
    private boolean isDefault;
    private String customField;
    private String extraField;
    /**
     * Final and created here, so getAttributeSettings never yields null under key 25.
     */
    private final VCardNameEntryList attributes = new VCardNameEntryList();
    private String shortTime;
    private String longTime;
    private String serverVersion;
    private String clientVersion;
    private String parentId;
}
