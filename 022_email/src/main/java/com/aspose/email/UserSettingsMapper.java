/*
 * Reads one user-settings element from a ResponseReader into private string, boolean and list
 * fields, then copies the requested ones into a GetUserSettingsResponse under integer setting ids.
 * parseFrom has to run before copyRequested, because the id-to-value maps are built from the
 * fields at the moment copyRequested is called. The version text read during parsing picks the map
 * set that gets copied: 0 gives folder plus account settings, 1 gives folder plus server settings,
 * 2 gives the two custom lists, and any other value copies nothing. Element names are matched
 * against one shared static lookup, and the position of a name there picks the switch branch.
 * getRequestedKeys lists every id any version can produce, taken from a fresh instance.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.BooleanFormatter;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class UserSettingsMapper {

    //region Private Data Members

    private static final String KEY_NAME_ONE = StringDecoder.decode(new byte[] {});
    /**
     * With KEY_NAME_ONE, these are the only version strings getNameIndex turns into 0, 1 and 2;
     * any other version text becomes 3.
     */
    private static final String KEY_NAME_TWO = StringDecoder.decode(new byte[] {});
    private static final String KEY_NAME_THREE = StringDecoder.decode(new byte[] {});

    /**
     * Each string stays null until parseFrom meets its element, and a null value is never copied
     * into the response.
     */
    private String accountName;
    private String userName;
    private String fallbackEmail;
    private String locale;
    private String timeZone;
    private String signature;
    private String sentItemsFolder;
    private String draftsFolder;
    private String outboxFolder;
    private String inboxFolder;
    private String trashFolder;
    private String spamFolder;
    private String archiveFolder;
    private String contactsFolder;
    private String calendarFolder;
    private String tasksFolder;
    private String notesFolder;
    private String journalFolder;

    /**
     * replyAddress wins over fallbackEmail only when it is non-null; an empty replyAddress is
     * still used as it is.
     */
    private String replyAddress;
    private String replyName;
    private String serverUrl;
    private String serverPath;
    private String proxyHost;
    private String proxyPort;
    private String syncToken;
    private String remoteHost;
    private String remoteName;
    private String mailboxPath;
    /**
     * These booleans stay false when their element is absent, and the maps turn them into strings
     * before copying.
     */
    private boolean autoSave;
    private boolean autoSync;
    private boolean secureConnection;
    private String clientId;
    private String clientSecret;
    /**
     * Both lists are filled by readList and offered under ids 25 and 63; each parse appends items
     * and never clears what is already there.
     */
    private final ParamList userOptions;
    private final ParamList customFields = new ParamList();
    /**
     * Defaults to 0, so a response with no version element is handled as version 0 (folder plus
     * account settings).
     */
    private int settingsVersion;


    //endregion


    UserSettingsMapper() {
        // userOptions is final and has no inline initializer, so the constructor must assign it;
        // customFields is created inline instead.
        userOptions = new ParamList();
    }

    //region Private Methods

    /**
     * Maps element names to the indexes used by the parse switches.
     */
    private static final ColorIndex tagLookup = new ColorIndex(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            "",
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));


    /**
     * Returns the folder settings shared by versions 0 and 1.
     *
     * @return A dictionary with the values.
     */
    private Dictionary<Integer, Object> getFolderSettings() {
        // Values here are the raw field strings without the locale prefix; the version 0 and
        // version 1 maps add prefixed copies of the same fields under other ids.
        Dictionary<Integer, Object> map
                = new Dictionary<Integer, Object>();

        map.addItem(35, signature);

        map.addItem(33, timeZone);

        map.addItem(37, sentItemsFolder);

        map.addItem(38, draftsFolder);

        map.addItem(36, inboxFolder);

        map.addItem(34, trashFolder);

        map.addItem(32, spamFolder);

        map.addItem(39, outboxFolder);

        map.addItem(40, archiveFolder);

        map.addItem(41, contactsFolder);

        map.addItem(42, calendarFolder);

        map.addItem(43, journalFolder);

        map.addItem(82, notesFolder);

        return map;
    }


    /**
     * Returns the account settings used by version 0.
     *
     * @return A dictionary with the values.
     */
    private Dictionary<Integer, Object> getAccountSettings() {
        Dictionary<Integer, Object> map
                = new Dictionary<Integer, Object>();

        map.addItem(28, accountName);

        // Booleans are stored as text, so every value in the version 0 and 1 maps is a String.
        map.addItem(64, BooleanConverter.toString(autoSave));

        map.addItem(6, locale);

        // joinWithPrefix returns null when locale or the value is empty, and copyRequested skips
        // nulls, so these ids appear only when both parts are set.
        map.addItem(10, joinWithPrefix(signature));

        map.addItem(8, joinWithPrefix(timeZone));

        map.addItem(12, joinWithPrefix(sentItemsFolder));

        map.addItem(13, joinWithPrefix(draftsFolder));

        map.addItem(11, joinWithPrefix(inboxFolder));

        map.addItem(9, joinWithPrefix(trashFolder));

        map.addItem(7, joinWithPrefix(spamFolder));

        map.addItem(14, joinWithPrefix(outboxFolder));

        map.addItem(15, joinWithPrefix(archiveFolder));

        map.addItem(16, joinWithPrefix(contactsFolder));

        map.addItem(17, joinWithPrefix(calendarFolder));

        map.addItem(18, joinWithPrefix(tasksFolder));

        map.addItem(19, joinWithPrefix(journalFolder));

        // Example: replyAddress null and fallbackEmail set gives id 20 the fallbackEmail value;
        // with both null the entry is null and is not copied.
        String v = replyAddress;
        if (v == null)
            v = fallbackEmail;
        map.addItem(20, v);

        map.addItem(21, replyName);

        map.addItem(5, remoteName);

        map.addItem(4, remoteHost);

        map.addItem(22, serverPath);

        map.addItem(24, mailboxPath);

        map.addItem(26, serverUrl);

        map.addItem(27, syncToken);

        // Id 74 is formatted with BooleanFormatter, while id 64 uses BooleanConverter, so the text
        // forms of the two booleans need not match.
        map.addItem(74, BooleanFormatter.format(secureConnection));

        return map;
    }


    /**
     * Returns the server settings used by version 1.
     *
     * @return A dictionary with the values.
     */
    private Dictionary<Integer, Object> getServerSettings() {
        // Ids here (29–31, 44–62, 86–96) do not overlap the folder ids (32–43, 82), so merging the
        // two maps adds no key twice.
        Dictionary<Integer, Object> map
                = new Dictionary<Integer, Object>();

        map.addItem(48, joinWithPrefix(inboxFolder));

        map.addItem(46, joinWithPrefix(timeZone));

        map.addItem(50, joinWithPrefix(sentItemsFolder));

        map.addItem(51, joinWithPrefix(draftsFolder));

        map.addItem(49, joinWithPrefix(inboxFolder));

        map.addItem(47, joinWithPrefix(trashFolder));

        map.addItem(44, locale);

        map.addItem(45, joinWithPrefix(spamFolder));

        map.addItem(52, joinWithPrefix(outboxFolder));

        map.addItem(53, joinWithPrefix(archiveFolder));

        map.addItem(54, joinWithPrefix(contactsFolder));

        map.addItem(55, joinWithPrefix(calendarFolder));

        map.addItem(56, joinWithPrefix(tasksFolder));

        map.addItem(57, joinWithPrefix(journalFolder));

        // Uses the same null-only fallback as id 20 in the account map.
        String v = replyAddress;
        if (v == null)
            v = fallbackEmail;
        map.addItem(58, v);

        map.addItem(59, replyName);

        map.addItem(29, remoteHost);

        map.addItem(31, userName);

        map.addItem(30, BooleanConverter.toString(autoSync));

        map.addItem(60, serverPath);

        map.addItem(62, mailboxPath);

        map.addItem(87, proxyHost);

        map.addItem(94, proxyPort);

        map.addItem(86, BooleanConverter.toString(secureConnection));

        map.addItem(95, clientId);

        map.addItem(96, clientSecret);

        return map;
    }


    /**
     * Version 0 view. The folder ids and account ids are disjoint, so the order of the two loops
     * does not change the result.
     */
    private Dictionary<Integer, Object> getFolderAndAccountSettings() {
        Dictionary<Integer, Object> map
                = new Dictionary<Integer, Object>();

        for (KeyValuePair<Integer, Object> kvp : this.getFolderSettings())
            map.addItem(kvp.getKey(), kvp.getValue());

        for (KeyValuePair<Integer, Object> kvp : this.getAccountSettings())
            map.addItem(kvp.getKey(), kvp.getValue());

        return map;
    }

    /**
     * Version 1 view, built the same way from the folder and server maps.
     */
    private Dictionary<Integer, Object> getFolderAndServerSettings() {
        Dictionary<Integer, Object> map
                = new Dictionary<Integer, Object>();

        for (KeyValuePair<Integer, Object> kvp : this.getFolderSettings())
            map.addItem(kvp.getKey(), kvp.getValue());

        for (KeyValuePair<Integer, Object> kvp : this.getServerSettings())
            map.addItem(kvp.getKey(), kvp.getValue());

        return map;
    }

    /**
     * Values here are the ParamList objects themselves, not strings, so the response receives the
     * live lists filled by readList.
     */
    private Dictionary<Integer, Object> getCustomSettings() {
        Dictionary<Integer, Object> map
                = new Dictionary<Integer, Object>();

        map.addItem(25, customFields);

        map.addItem(63, userOptions);

        return map;
    }


    /**
     * Keys come from all four maps no matter what the field values are, so the list is the same
     * for every instance. The shown key sets are disjoint, so no id is listed twice.
     */
    private List<Integer> getAllKeys() {
        List<Integer> result = new List<Integer>();

        result.addRange(this.getFolderSettings().getKeys());

        result.addRange(this.getAccountSettings().getKeys());

        result.addRange(this.getServerSettings().getKeys());

        result.addRange(this.getCustomSettings().getKeys());

        return result;
    }


    /**
     * A new map is built on every call; getNameIndex calls this twice for each lookup of a known
     * name.
     */
    private Dictionary<String, Integer> getNameIndexMap() {
        Dictionary<String, Integer> nameIndexMap = new Dictionary<String, Integer>();

        nameIndexMap.addItem(KEY_NAME_ONE, 0);

        nameIndexMap.addItem(KEY_NAME_TWO, 1);

        nameIndexMap.addItem(KEY_NAME_THREE, 2);

        return nameIndexMap;
    }


    /**
     * Returns the locale prefix concatenated with the given value.
     *
     * @param value A string value.
     *
     * @return The concatenated string value, or null if either part is empty.
     */
    private String joinWithPrefix(String value) {
        // Example: locale "en" and value "Inbox" gives "enInbox"; an empty or null locale makes
        // every prefixed entry null.
        if (StringUtil.isNullOrEmpty(locale) || StringUtil.isNullOrEmpty(value))
            return null;

        return StringUtil.concat(new String[] { locale, value });
    }

    //endregion

    final void parseFrom(ResponseReader reader) {
        // Fails fast on a null reader before any read is attempted.
        Guard.requireNonNull(reader, StringDecoder.decode(new byte[] {}));
        // Reads node by node. Matched elements have their content consumed, unmatched ones are
        // skipped, and the loop stops at the closing user-settings element.
        while (true) {
            reader.read();

            if (reader.getNodeType() == 1) {
                switch (UserSettingsMapper.tagLookup.indexOf(reader.getLocalName())) {
                    case 0:
                        // Version text becomes 0, 1, 2 or 3 through getNameIndex; 3 later makes
                        // getSettingsForVersion return null, so nothing is copied.
                        this.setSettingsVersion(getNameIndex(reader.readElementContentAsString()));
                        break;

                    case 1:
                        this.userName = reader.readElementContentAsString();
                        break;

                    case 2:
                        this.remoteHost = reader.readElementContentAsString();
                        break;

                    case 3:
                        this.remoteName = reader.readElementContentAsString();
                        break;

                    case 4:
                        // The content is read and discarded only to move the reader past this
                        // element.
                        reader.readElementContentAsString();
                        break;

                    case 5:
                        this.accountName = reader.readElementContentAsString();
                        break;

                    case 6:
                        this.serverUrl = reader.readElementContentAsString();
                        break;

                    case 7:
                        this.replyAddress = reader.readElementContentAsString();
                        break;

                    case 8:
                        this.replyName = reader.readElementContentAsString();
                        break;

                    case 9:
                        this.fallbackEmail = reader.readElementContentAsString();
                        break;

                    case 10:
                        // Same as the earlier discard branch: content is consumed so parsing
                        // continues after the element.
                        reader.readElementContentAsString();
                        break;

                    case 11:
                        this.mailboxPath = reader.readElementContentAsString();
                        break;

                    case 12:
                        this.serverPath = reader.readElementContentAsString();
                        break;

                    case 13:
                        this.syncToken = reader.readElementContentAsString();
                        break;

                    case 14:
                        // The current element's own name is passed as the end marker, so readList
                        // consumes the nested items and stops at this list's closing tag.
                        readList(reader, this.customFields, reader.getLocalName());
                        break;

                    case 15:
                        readList(reader, this.userOptions, reader.getLocalName());
                        break;

                    case 16:
                        this.autoSync = StringUtil.equals(reader.readElementContentAsString(), "", (short) 5);
                        break;

                    case 17:
                        // Any non-empty content sets autoSave to true, including text such as
                        // "false"; only empty content leaves it false.
                        this.autoSave = reader.readElementContentAsString().length() > 0;
                        break;

                    case 18:
                        this.locale = reader.readElementContentAsString();
                        break;

                    case 19:
                        this.spamFolder = reader.readElementContentAsString();
                        break;

                    case 20:
                        this.timeZone = reader.readElementContentAsString();
                        break;

                    case 21:
                        this.trashFolder = reader.readElementContentAsString();
                        break;

                    case 22:
                        this.signature = reader.readElementContentAsString();
                        break;

                    case 23:
                        this.inboxFolder = reader.readElementContentAsString();
                        break;

                    case 24:
                        this.sentItemsFolder = reader.readElementContentAsString();
                        break;

                    case 25:
                        this.draftsFolder = reader.readElementContentAsString();
                        break;

                    case 26:
                        this.proxyHost = reader.readElementContentAsString();
                        break;

                    case 27:
                        this.proxyPort = reader.readElementContentAsString();
                        break;

                    case 28:
                        this.outboxFolder = reader.readElementContentAsString();
                        break;

                    case 29:
                        this.archiveFolder = reader.readElementContentAsString();
                        break;

                    case 30:
                        this.contactsFolder = reader.readElementContentAsString();
                        break;

                    case 31:
                        this.calendarFolder = reader.readElementContentAsString();
                        break;

                    case 32:
                        this.tasksFolder = reader.readElementContentAsString();
                        break;

                    case 33:
                        this.notesFolder = reader.readElementContentAsString();
                        break;

                    case 34:
                        this.journalFolder = reader.readElementContentAsString();
                        break;

                    case 35:
                        this.secureConnection = StringUtil.equals(reader.readElementContentAsString(), "", (short) 5);
                        break;

                    case 36:
                        this.clientId = reader.readElementContentAsString();
                        break;

                    case 37:
                        this.clientSecret = reader.readElementContentAsString();
                        break;

                    // Unknown elements are skipped with their whole subtree, so their child names
                    // never reach this switch.
                    default:
                        reader.skip();
                }
            }

            // Checked after every node, including right after a branch above consumed an element,
            // so the loop ends as soon as the closing user-settings tag is current.
            if (!reader.isEndElement(0, StringConstants.userSettingsElement)) {
                continue;
            }

            break;
        }

    }

    /**
     * Example: a string equal to KEY_NAME_TWO gives 1, and unknown or empty text gives 3.
     */
    private int getNameIndex(final String name) {
        return getNameIndexMap().containsKey(name) ? getNameIndexMap()
                .get_Item(name) : 3;
    }

    /**
     * Appends one Param to destination for each item element found inside the list, and skips
     * every other element. Returns on the end tag named terminatingTag.
     */
    private static void readList(ResponseReader reader, ParamList destination, String terminatingTag) {
        while (true) {
            reader.read();
            if (reader.getNodeType() == 1) {

                switch (UserSettingsMapper.tagLookup.indexOf(reader.getLocalName())) {
                    // An item element gives its key from the key attribute and its value from the
                    // element text; a missing attribute is passed to Param as whatever
                    // getAttribute returns.
                    case 38:
                        final String key = reader.getAttribute(StringConstants.keyAttribute);
                        final String v = reader.readElementContentAsString();
                        final Param p = new Param(key, v);
                        destination.getItems().addItem(p);
                        break;

                    default:
                        reader.skip();
                        break;
                }

            }

            // Ends on the list's own closing tag, which leaves the reader there for parseFrom's
            // next read.
            if (!reader.isEndElement(0, terminatingTag)) {
                continue;
            }

            break;
        }
    }

    /**
     * Copies only the ids that are both in requestedKeys and present in the current version's map
     * with a non-null value. Ids that were requested but belong to another version are ignored.
     */
    final void copyRequested(List<Integer> requestedKeys, GetUserSettingsResponse response) {
        Iterable<KeyValuePair<Integer, Object>> settings = this.getSettingsForVersion();

        // Null when the settings version is not recognized.
        if (settings != null) {

            for (KeyValuePair<Integer, Object> kvp : settings) {
                if (requestedKeys.containsItem(kvp.getKey())) {
                    Object v = kvp.getValue();

                    // Null covers unset fields and prefixed entries with an empty locale or value,
                    // so those ids never reach the response.
                    if (v != null)
                        response.getSettings().set_Item(kvp.getKey(), v);
                }
            }

        }

    }

    final int getSettingsVersion() {
        return this.settingsVersion;
    }

    final void setSettingsVersion(int value) {
        this.settingsVersion = value;
    }

    /**
     * Builds the maps fresh from the current fields each time, so a change after parsing shows up
     * in the next copy.
     */
    private Dictionary<Integer, Object> getSettingsForVersion() {
        switch (getSettingsVersion()) {
            case 0 :
                return this.getFolderAndAccountSettings();
            case 1 :
                return this.getFolderAndServerSettings();
            case 2 :
                return this.getCustomSettings();
            default :
                return null;
        }
    }

    /**
     * A fresh, unparsed instance is enough here, because getAllKeys depends only on the ids and
     * not on any field value.
     */
    static List<Integer> getRequestedKeys() {
        return new UserSettingsMapper().getAllKeys();
    }
}
