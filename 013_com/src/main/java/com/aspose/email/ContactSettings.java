/*
 * Reads a block of text and flag fields from an XML reader, then turns those fields into
 * integer-keyed setting values for a GetUserSettingsResponse. parseFrom walks the child elements
 * and fills a field from each element's position in tagTable. One element sets a mode that picks
 * which of three output groups is produced, and item-list elements are gathered by readItemList
 * into two VCardPairList fields. applySettings builds the group for the current mode from the
 * collect methods and copies only the requested keys that have non-null values. allKeys lists
 * every key any group can produce.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.BoolParser;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class ContactSettings {
    /**
     * The three mode names accepted by lookupType; buildKeyIndex maps them, in this order, to
     * modes 0, 1 and 2.
     */
    private static final String modeKeyZero = ResourceStringDecoder.decode(new byte[]{});
    private static final String modeKeyOne = ResourceStringDecoder.decode(new byte[]{});
    private static final String modeKeyTwo = ResourceStringDecoder.decode(new byte[]{});

    private String userName;

    private String emailAddress;

    /**
     * Used as the email value for keys 20 and 58 only when primaryEmail is null; an empty
     * primaryEmail still takes precedence over it.
     */
    private String fallbackAddress;

    private String displayName;

    private String firstName;

    private String lastName;

    private String middleName;

    private String nickname;

    private String company;

    private String title;

    private String department;

    private String jobTitle;

    private String phone;

    private String fax;

    private String mobile;

    /**
     * Missing from the common group, unlike phone, fax and mobile, so it is emitted only in its
     * displayName-prefixed form (keys 18 and 56).
     */
    private String pager;

    /**
     * Only the common group carries this field, so it is emitted unchanged in both mode 0 and mode
     * 1.
     */
    private String webSite;

    private String notes;

    private String primaryEmail;

    private String secondaryEmail;

    /**
     * street and country appear only in the detail group, so they reach the response only in mode
     * 0.
     */
    private String street;

    private String city;

    private String state;

    private String zipCode;

    private String country;

    private String homeAddress;

    private String workAddress;

    private String postalCode;

    private boolean hidden;

    private boolean enabled;

    private boolean verified;

    /**
     * sortKey, sortOrder, state, zipCode and enabled appear only in the extended group, so they
     * reach the response only in mode 1.
     */
    private String sortKey;

    private String sortOrder;

    /**
     * Filled by readItemList and placed by reference as the value of key 63, so the settings entry
     * is this same object; basicItems plays the same role for key 25.
     */
    private final VCardPairList extendedItems;

    private final VCardPairList basicItems = new VCardPairList();

    /**
     * Defaults to 0, so when the parsed input has no mode element the mode-0 group is produced.
     */
    private int mode;

    /**
     * Raw field values shared by modes 0 and 1; unlike the detail and extended groups, nothing
     * here is prefixed with displayName. A null field becomes a null value, which applySettings
     * later skips.
     */
    private Dictionary<Integer, Object> collectCommonSettings() {
        Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
        settings.addItem(35, this.lastName);
        settings.addItem(33, this.firstName);
        settings.addItem(37, this.middleName);
        settings.addItem(38, this.company);
        settings.addItem(36, this.title);
        settings.addItem(34, this.nickname);
        settings.addItem(32, this.jobTitle);
        settings.addItem(39, this.department);
        settings.addItem(40, this.phone);
        settings.addItem(41, this.fax);
        settings.addItem(42, this.mobile);
        settings.addItem(43, this.notes);
        settings.addItem(82, this.webSite);
        return settings;
    }

    /**
     * Mode-0 group. Name, phone, pager and note fields go through joinWithGroup, so they carry a
     * value only when displayName is also set, while the user, display, email and address fields
     * are copied as they are.
     */
    private Dictionary<Integer, Object> collectDetailSettings() {
        Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
        settings.addItem(28, this.userName);
        // The two flags are converted differently here: hidden through BoolParser.parse and
        // verified through TypeCaster.cast, whereas the extended group uses BoolParser.parse for
        // both of its flags.
        settings.addItem(64, BoolParser.parse(this.hidden));
        settings.addItem(6, this.displayName);
        settings.addItem(10, this.joinWithGroup(this.lastName));
        settings.addItem(8, this.joinWithGroup(this.firstName));
        settings.addItem(12, this.joinWithGroup(this.middleName));
        settings.addItem(13, this.joinWithGroup(this.company));
        settings.addItem(11, this.joinWithGroup(this.title));
        settings.addItem(9, this.joinWithGroup(this.nickname));
        settings.addItem(7, this.joinWithGroup(this.jobTitle));
        settings.addItem(14, this.joinWithGroup(this.department));
        settings.addItem(15, this.joinWithGroup(this.phone));
        settings.addItem(16, this.joinWithGroup(this.fax));
        settings.addItem(17, this.joinWithGroup(this.mobile));
        settings.addItem(18, this.joinWithGroup(this.pager));
        settings.addItem(19, this.joinWithGroup(this.notes));
        // Falls back only on null: primaryEmail null with fallbackAddress "x" gives "x", but
        // primaryEmail "" stays "".
        String emailValue = this.primaryEmail == null ? this.fallbackAddress : this.primaryEmail;
        settings.addItem(20, emailValue);
        settings.addItem(21, this.secondaryEmail);
        settings.addItem(5, this.workAddress);
        settings.addItem(4, this.homeAddress);
        settings.addItem(22, this.city);
        settings.addItem(24, this.postalCode);
        settings.addItem(26, this.street);
        settings.addItem(27, this.country);
        settings.addItem(74, TypeCaster.cast(this.verified));
        return settings;
    }

    /**
     * Mode-1 group, built like the detail group but under its own key range and with the extra
     * fields emailAddress, enabled, state, zipCode, sortKey and sortOrder. Its keys don't overlap
     * the common group's, so collectModeOne adds each key once.
     */
    private Dictionary<Integer, Object> collectExtendedSettings() {
        Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
        settings.addItem(48, this.joinWithGroup(this.lastName));
        settings.addItem(46, this.joinWithGroup(this.firstName));
        settings.addItem(50, this.joinWithGroup(this.middleName));
        settings.addItem(51, this.joinWithGroup(this.company));
        settings.addItem(49, this.joinWithGroup(this.title));
        settings.addItem(47, this.joinWithGroup(this.nickname));
        settings.addItem(44, this.displayName);
        settings.addItem(45, this.joinWithGroup(this.jobTitle));
        settings.addItem(52, this.joinWithGroup(this.department));
        settings.addItem(53, this.joinWithGroup(this.phone));
        settings.addItem(54, this.joinWithGroup(this.fax));
        settings.addItem(55, this.joinWithGroup(this.mobile));
        settings.addItem(56, this.joinWithGroup(this.pager));
        settings.addItem(57, this.joinWithGroup(this.notes));
        // This local shadows the emailAddress field; the field's own value goes separately to key
        // 31.
        String emailAddress = this.primaryEmail == null ? this.fallbackAddress : this.primaryEmail;
        settings.addItem(58, emailAddress);
        settings.addItem(59, this.secondaryEmail);
        settings.addItem(29, this.homeAddress);
        settings.addItem(31, this.emailAddress);
        settings.addItem(30, BoolParser.parse(this.enabled));
        settings.addItem(60, this.city);
        settings.addItem(62, this.postalCode);
        settings.addItem(87, this.state);
        settings.addItem(94, this.zipCode);
        settings.addItem(86, BoolParser.parse(this.verified));
        settings.addItem(95, this.sortKey);
        settings.addItem(96, this.sortOrder);
        return settings;
    }

    /**
     * Merges the common and detail groups into one dictionary; their key sets are disjoint, so no
     * key is added twice.
     */
    private Dictionary<Integer, Object> collectModeZero() {
        Dictionary<Integer, Object> results = new Dictionary<Integer, Object>();
        for (KeyValuePair<Integer, Object> pair : this.collectCommonSettings()) {
            results.addItem(pair.getKey(), pair.getValue());
        }
        for (KeyValuePair<Integer, Object> pair : this.collectDetailSettings()) {
            results.addItem(pair.getKey(), pair.getValue());
        }
        return results;
    }

    /**
     * Same merge as collectModeZero, with the extended group in place of the detail group.
     */
    private Dictionary<Integer, Object> collectModeOne() {
        Dictionary<Integer, Object> results = new Dictionary<Integer, Object>();
        for (KeyValuePair<Integer, Object> pair : this.collectCommonSettings()) {
            results.addItem(pair.getKey(), pair.getValue());
        }
        for (KeyValuePair<Integer, Object> pair : this.collectExtendedSettings()) {
            results.addItem(pair.getKey(), pair.getValue());
        }
        return results;
    }

    /**
     * Mode-2 group: the two list fields themselves, which are never null, so applySettings writes
     * them whenever their keys are requested.
     */
    private Dictionary<Integer, Object> collectListSettings() {
        Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
        settings.addItem(25, this.basicItems);
        settings.addItem(63, this.extendedItems);
        return settings;
    }

    /**
     * Concatenates the keys of all four groups and discards the values computed along the way. The
     * four key sets don't overlap, so each key appears once in the result.
     */
    private List<Integer> collectAllKeys() {
        List<Integer> allKeys = new List<Integer>();
        allKeys.addRange(this.collectCommonSettings().getKeys());
        allKeys.addRange(this.collectDetailSettings().getKeys());
        allKeys.addRange(this.collectExtendedSettings().getKeys());
        allKeys.addRange(this.collectListSettings().getKeys());
        return allKeys;
    }

    /**
     * Built anew on each call, and lookupType calls it twice per lookup: once for the test and
     * once for the value.
     */
    private Dictionary<String, Integer> buildKeyIndex() {
        Dictionary<String, Integer> keyLookup = new Dictionary<String, Integer>();
        keyLookup.addItem(modeKeyZero, 0);
        keyLookup.addItem(modeKeyOne, 1);
        keyLookup.addItem(modeKeyTwo, 2);
        return keyLookup;
    }

    ContactSettings() {
        extendedItems = new VCardPairList();
    }

    /**
     * Reads the header, then visits nodes until the end element named by
     * StringConstants2.decodedText22. Fields are never reset and the item lists only grow, so
     * calling this twice on one instance mixes both inputs.
     */
    final void parseFrom(XmlElementReader reader) {
        XmlUtility.readHeader(reader, ResourceStringDecoder.decode(new byte[]{}));
        do {
            reader.advance();
            // continue in a do-while still evaluates the loop condition, so a matching end element
            // reached here still ends the loop.
            if (reader.getNodeType() != 1) {
                continue;
            }

            // Case numbers are positions in tagTable, so the two must be changed together.
            switch (tagTable.indexOf(reader.getLocalName())) {
                case 0:
                    // The text becomes a mode number at once, so a later mode element in the same
                    // block overrides an earlier one.
                    this.setMode(this.lookupType(reader.readElementValue()));
                    break;
                case 1:
                    this.emailAddress = reader.readElementValue();
                    break;
                case 2:
                    this.homeAddress = reader.readElementValue();
                    break;
                case 3:
                    this.workAddress = reader.readElementValue();
                    break;
                case 4:
                    // Cases 4 and 10 consume the element's text and store nothing, which keeps the
                    // reader in step.
                    reader.readElementValue();
                    break;
                case 5:
                    this.userName = reader.readElementValue();
                    break;
                case 6:
                    this.street = reader.readElementValue();
                    break;
                case 7:
                    this.primaryEmail = reader.readElementValue();
                    break;
                case 8:
                    this.secondaryEmail = reader.readElementValue();
                    break;
                case 9:
                    this.fallbackAddress = reader.readElementValue();
                    break;
                case 10:
                    reader.readElementValue();
                    break;
                case 11:
                    this.postalCode = reader.readElementValue();
                    break;
                case 12:
                    this.city = reader.readElementValue();
                    break;
                case 13:
                    this.country = reader.readElementValue();
                    break;
                case 14:
                    // The current local name is passed as the end tag, so the nested loop stops at
                    // this element's own closing tag and control returns to this loop.
                    readItemList(reader, this.basicItems, reader.getLocalName());
                    break;
                case 15:
                    readItemList(reader, this.extendedItems, reader.getLocalName());
                    break;
                case 16:
                    this.enabled = StringHelper.parseFlag(reader.readElementValue(), "", (short) 5);
                    break;
                case 17:
                    // Any non-empty text sets hidden: "false" has length 5 and so gives true, and
                    // only empty text gives false.
                    this.hidden = reader.readElementValue().length() > 0;
                    break;
                case 18:
                    this.displayName = reader.readElementValue();
                    break;
                case 19:
                    this.jobTitle = reader.readElementValue();
                    break;
                case 20:
                    this.firstName = reader.readElementValue();
                    break;
                case 21:
                    this.nickname = reader.readElementValue();
                    break;
                case 22:
                    this.lastName = reader.readElementValue();
                    break;
                case 23:
                    this.title = reader.readElementValue();
                    break;
                case 24:
                    this.middleName = reader.readElementValue();
                    break;
                case 25:
                    this.company = reader.readElementValue();
                    break;
                case 26:
                    this.state = reader.readElementValue();
                    break;
                case 27:
                    this.zipCode = reader.readElementValue();
                    break;
                case 28:
                    this.department = reader.readElementValue();
                    break;
                case 29:
                    this.phone = reader.readElementValue();
                    break;
                case 30:
                    this.fax = reader.readElementValue();
                    break;
                case 31:
                    this.mobile = reader.readElementValue();
                    break;
                case 32:
                    this.pager = reader.readElementValue();
                    break;
                case 33:
                    this.webSite = reader.readElementValue();
                    break;
                case 34:
                    this.notes = reader.readElementValue();
                    break;
                case 35:
                    this.verified = StringHelper.parseFlag(reader.readElementValue(), "", (short) 5);
                    break;
                case 36:
                    this.sortKey = reader.readElementValue();
                    break;
                case 37:
                    this.sortOrder = reader.readElementValue();
                    break;
                default:
                    // Elements not matched by any case are passed over with readEndElement rather
                    // than read as values.
                    reader.readEndElement();
                    break;
            }
        } while (!reader.isEndElementOfType(0, StringConstants2.decodedText22));
    }

    // Unrecognised mode names map to 3, for which no settings are selected
    private int lookupType(String type) {
        return (this.buildKeyIndex().containsKey(type)) ? this.buildKeyIndex().get_Item(type) : 3;
    }

    /**
     * Collects each child whose tagTable position is 38 into pairList as a VCardPair, taking the
     * type from an attribute and the data from the element text; other children are passed over.
     * Pairs are appended, so repeats are kept in input order and earlier contents stay.
     */
    private static void readItemList(XmlElementReader reader, VCardPairList pairList, String endName) {
        do {
            reader.advance();
            if (reader.getNodeType() != 1) {
                continue;
            }

            switch (tagTable.indexOf(reader.getLocalName())) {
                case 38:
                    String type = reader.getAttribute(StringConstants2.decodedText1);
                    String data = reader.readElementValue();
                    VCardPair pair = new VCardPair(type, data);
                    pairList.getItems().addItem(pair);
                    break;
                default:
                    reader.readEndElement();
                    break;
            }
        } while (!reader.isEndElementOfType(0, endName));
    }

    /**
     * Returns displayName directly followed by group with no separator, e.g. "A" and "B" give
     * "AB". If either is null or empty the result is null, and applySettings then skips that key.
     */
    private String joinWithGroup(String group) {
        return (!StringHelper.isNullOrEmpty(this.displayName) && !StringHelper.isNullOrEmpty(group)) ? StringHelper.concat(new String[]{this.displayName, group}) : null;
    }

    /**
     * The group is rebuilt from the current fields on each call, and only pairs whose key is in
     * keys and whose value is non-null are written to the target's settings through set_Item.
     * Requested keys outside the current mode's group are ignored, and for a mode outside 0 to 2
     * selectSettings returns null, so nothing is written.
     */
    final void applySettings(List<Integer> keys, GetUserSettingsResponse target) {
        Iterable<KeyValuePair<Integer, Object>> settings = this.selectSettings();
        if (settings != null) {
            for (KeyValuePair<Integer, Object> pair : settings) {
                if (keys.containsItem(pair.getKey())) {
                    Object value = pair.getValue();
                    if (value != null) {
                        ((IGenericDictionary) target.getSettings()).set_Item(pair.getKey(), value);
                    }
                }
            }
        }
    }

    final int getMode() {
        return this.mode;
    }

    /**
     * Accepts any int; values other than 0, 1 and 2 make selectSettings return null.
     */
    final void setMode(int value) {
        this.mode = value;
    }

    /**
     * Maps the mode to a freshly built group: 0 gives common plus detail, 1 gives common plus
     * extended, and 2 gives the two item lists.
     */
    private Dictionary<Integer, Object> selectSettings() {
        switch (this.getMode()) {
            case 0:
                return this.collectModeZero();
            case 1:
                return this.collectModeOne();
            case 2:
                return this.collectListSettings();
            default:
                return null;
        }
    }

    /**
     * A blank instance is enough because collectAllKeys uses only keys; its values, all null,
     * false or empty, are discarded.
     */
    static List<Integer> allKeys() {
        return new ContactSettings().collectAllKeys();
    }

    /**
     * Element names in a fixed order: parseFrom's case numbers and readItemList's case 38 are
     * positions in this list, so inserting or moving a name shifts which field every later element
     * fills.
     */
    private static final MediaTypeTable tagTable = new MediaTypeTable(
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "",
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
