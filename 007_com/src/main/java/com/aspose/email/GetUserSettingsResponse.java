/*
 * Holds the answer to an Autodiscover user-settings request and fills itself from an XmlReader.
 * parseResponse walks the reader until the end element named by elementName. It stores the element
 * at lookup position 0 as the redirect target, hands position 1 to readUserSettingErrors and
 * position 2 to readSettings, and passes anything else to the base parser. readSettings hands each
 * accepted setting to readSettingEntry, which pairs a name with a value and adds it to the shared
 * settings dictionary under the integer parsed from UserSettingName. The constructor seeds an
 * empty address, dictionary and error collection, while redirectTarget stays null until a response
 * sets it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.objectmodel.Collection;

public final class GetUserSettingsResponse extends AutodiscoverResponse {
    private String smtpAddress;
    private String redirectTarget;
    private IGenericDictionary settings;
    private Collection userSettingErrors;
    /**
     * Every switch in this class dispatches on positions in this one lookup: 0 to 2 are top-level
     * children, 3 to 7 are the accepted setting type attributes, 8 is the setting name, and 9 to
     * 13 are the different value forms.
     */
    private static final com.aspose.email.internal.collections.KeywordLookup elementNames = new com.aspose.email.internal.collections.KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    public GetUserSettingsResponse() {
        setSmtpAddress(StringHelper.EMPTY);
        setSettings(new Dictionary());
        setUserSettingErrors(new Collection());
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value, which happens
     * when a setting entry had no recognised value element.
     */
    public final Object tryGetSettingValue(int key) {
        if (getSettings().containsKey(key)) {
            return getSettings().get_Item(key);
        }
        return null;
    }

    public final String getSmtpAddress() {
        return smtpAddress;
    }

    final void setSmtpAddress(String value) {
        smtpAddress = value;
    }

    public final String getRedirectTarget() {
        return redirectTarget;
    }

    final void setRedirectTarget(String value) {
        redirectTarget = value;
    }

    public final IGenericDictionary getSettings() {
        return settings;
    }

    final void setSettings(IGenericDictionary value) {
        settings = value;
    }

    public final Collection getUserSettingErrors() {
        return userSettingErrors;
    }

    final void setUserSettingErrors(Collection value) {
        userSettingErrors = value;
    }

    @Override
    final void parseResponse(XmlReader reader, String elementName) {
        // The reader is checked before any read so that a null reader is reported up front rather
        // than failing inside the loop.
        Checks.checkNotNull(reader, StringDecoder.decode(new byte[]{}));
        // The read comes before the test, so the reader first moves off the current node; the loop
        // stops only when it stands on the end element whose name was passed in.
        do {
            reader.read();
            // Only nodes of type 1 are dispatched; every other node is read past without action.
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        setRedirectTarget(reader.readElementValue());
                        break;
                    case 1:
                        readUserSettingErrors(reader);
                        break;
                    case 2:
                        readSettings(reader);
                        break;
                    default:
                        // Unknown children go to the base class with the same elementName, so
                        // fields common to all Autodiscover responses are still filled.
                        super.parseResponse(reader, elementName);
                        break;
                }
            }
        }
        while (!reader.isEndElement(10, elementName)) ;
    }

    final void readSettings(XmlReader reader) {
        // An empty settings element has no separate end tag, so the loop that waits for one would
        // run past it; it is skipped entirely.
        if (!reader.isEmptyElement()) {
            do {
                reader.read();
                if ((reader.getNodeType() == 1) && (StringTable.userSetting.equals(reader.getLocalName()))) {
                    String userSettingName = reader.readAttributeValue(6, StringTable.typeAttribute);
                    {
                        // Only type attributes at lookup positions 3 to 7 are read as entries; any
                        // other name is reported through checkArgument with a false condition,
                        // formatted with the offending name.
                        switch (elementNames.indexOf(userSettingName)) {
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                readSettingEntry(reader);
                                break;
                            default:
                                MessageHelper.checkArgument(false, StringDecoder.decode(new byte[]{}),
                                                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { userSettingName }));
                                break;
                        }
                    }
                }
            }
            while (!reader.isEndElement(10, StringTable.userSettings));
        }
    }

    /**
     * Reads one setting up to its closing element. If several value elements appear, the last one
     * read wins. For example, a name child followed by one plain value child sets name by case 8
     * and value by case 9, and the pair is then stored.
     */
    private void readSettingEntry(XmlReader reader) {
        String name = null;
        Object value = null;

        do {
            reader.read();
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 8:
                        name = (String) reader.readValue(String.class);
                        break;
                    case 9:
                        value = reader.readElementValue();
                        break;
                    case 10:
                        value = PairList.parse(reader);
                        break;
                    case 11:
                        value = ContentItemList.read(reader);
                        break;
                    case 12:
                        value = ItemCollection.parseItems(reader);
                        break;
                    case 13:
                        value = ItemRecordList.read(reader);
                        break;
                    default:
                        break;
                }
            }
        }
        while (!reader.isEndElement(10, StringTable.userSetting));
        // The name is turned into its UserSettingName integer only after the whole entry is read,
        // because the name and value children may come in either order.
        try {
            int key = (int) com.aspose.email.system.Enum.parse(UserSettingName.class, name);
            getSettings().addItem(key, value);
        } catch (AsposeArgumentException ex) {
            MessageHelper.checkArgument(false, StringDecoder.decode(new byte[]{}),
                                        StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Builds one UserSettingError per matching child, each loading its own fields from the reader,
     * and appends them in document order; an empty element is skipped for the same reason as in
     * readSettings.
     */
    private void readUserSettingErrors(XmlReader reader) {
        if (!reader.isEmptyElement()) {
            do {
                reader.read();
                if ((reader.getNodeType() == 1) && (StringTable.userSettingError.equals(reader.getLocalName()))) {
                    UserSettingError userSettingError = new UserSettingError();
                    userSettingError.loadFromXml(reader);
                    getUserSettingErrors().addItem(userSettingError);
                }
            }
            while (!reader.isEndElement(10, StringTable.userSettingErrors));
        }
    }
}
