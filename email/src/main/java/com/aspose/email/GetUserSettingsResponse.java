package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.objectmodel.Collection;

/// <summary>
/// Contains the settings for a single user as returned by the GetUserSettings
/// operation.
/// </summary>
public final class GetUserSettingsResponse extends AutodiscoverResponse {
    private String smtpAddress;
    private String redirectTarget;
    private IGenericDictionary<Integer, Object> settings;
    private Collection<UserSettingError> userSettingErrors;

    public GetUserSettingsResponse() {
        setSmtpAddress(StringHelper.EMPTY);
        setSettings(new Dictionary<Integer, Object>());
        setUserSettingErrors(new Collection<UserSettingError>());
    }

    /// <summary>
    /// Returns the value of a particular setting of the user.
    /// </summary>
    /// <returns>The value of the setting.</returns>
    /// <remarks>If the setting is not present, null is returned.</remarks>
    /// <typeparam name="T">Type of the expected value.</typeparam>
    /// <param name="setting">One of the enumerated user settings.</param>
    public <T> T tryGetSettingValue(int setting) {
        if (getSettings().containsKey(setting)) {
            return (T) getSettings().get_Item(setting);
        }

        return null;
    }

    /// <summary>
    /// Gets the SMTP address of the user.
    /// </summary>
    public final String getSmtpAddress() {
        return smtpAddress;
    }

    final void setSmtpAddress(String smtpAddress) {
        this.smtpAddress = smtpAddress;
    }

    /// <summary>
    /// Gets the redirect target.
    /// </summary>
    public final String getRedirectTarget() {
        return redirectTarget;
    }

    final void setRedirectTarget(String redirectTarget) {
        this.redirectTarget = redirectTarget;
    }

    /// <summary>
    /// Gets the user settings that are returned by the Autodiscover service.
    /// </summary>
    public final IGenericDictionary<Integer, Object> getSettings() {
        return settings;
    }

    final void setSettings(IGenericDictionary<Integer, Object> settings) {
        this.settings = settings;
    }

    /// <summary>
    /// Gets a collection of the errors that occurred during the GetUserSettings operation.
    /// </summary>
    public final Collection<UserSettingError> getUserSettingErrors() {
        return userSettingErrors;
    }

    final void setUserSettingErrors(Collection<UserSettingError> userSettingErrors) {
        this.userSettingErrors = userSettingErrors;
    }

    /// <summary>
    /// Parses a response from the given XmlReader
    /// </summary>
    /// <param name="reader">The reader</param>
    /// <param name="endElementName">XML element name at which parsing
    /// should stop</param>
    @Override
    void parseResponse(XmlReader reader, String endElementName) {
        ArgumentChecks.requireNonNull(reader, EncodedStrings.decode(new byte[]{}));

        do {
            reader.read();

            if (reader.getNodeType() == 1) {
                switch (categoryMapper.indexOf(reader.getName())) {
                    case 0:
                        this.setRedirectTarget(reader.getValue());
                        break;

                    case 1:
                        this.readUserSettingErrors(reader);
                        break;

                    case 2:
                        this.readSettings(reader);
                        break;
                    default:
                        super.parseResponse(reader, endElementName);
                        break;
                }
            }
        }
        while (!reader.isEndElement(10, endElementName));
    }

    /// <summary>
    /// Reads UserSettings from the given XmlReader
    /// </summary>
    /// <param name="reader">The reader</param>
    final void readSettings(XmlReader reader) {
        if (!reader.isEmptyElement()) {
            do {
                reader.read();

                if ((reader.getNodeType() == 1) && ElementNames.userSetting.equals(reader.getName())) {
                    String name = reader.readString(6, ElementNames.settingType);
                    switch (categoryMapper.indexOf(name)) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            this.readSetting(reader);
                            break;
                        default:
                            Preconditions2.requireConditionWithMessages(false, EncodedStrings.decode(new byte[]{}),
                                    StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{name}));
                            break;
                    }
                }
            }
            while (!reader.isEndElement(10, ElementNames.userSettings));
        }
    }

    /// <summary>
    /// Reads each individual UserSetting from the given XmlReader
    /// </summary>
    /// <param name="reader">The reader</param>
    private void readSetting(XmlReader reader) {
        String settingKey = null;
        Object settingValue;
        settingValue = null;
        do {
            reader.read();

            if (reader.getNodeType() == 1) {
                switch (categoryMapper.indexOf(reader.getName())) {
                    case 8:
                        settingKey = reader.readValue(String.class);
                        break;

                    case 9:
                        settingValue = reader.getValue();
                        break;

                    case 10:
                        settingValue = ContactFieldList.parse(reader);
                        break;

                    case 11:
                        settingValue = RecipientList.readRecipientList(reader);
                        break;

                    case 12:
                        settingValue = ItemCollection.parseItems(reader);
                        break;

                    case 13:
                        settingValue = SettingsRecordList.read(reader);
                        break;
                    default:
                        break;
                }
            }

        } while (!reader.isEndElement(10, ElementNames.userSetting));

        try {
            int type = (int) com.aspose.email.system.Enum.parse(UserSettingName.class, settingKey);
            this.getSettings().addItem(type, settingValue);
        } catch (AsposeArgumentException e) {
            Preconditions2.requireConditionWithMessages(false, EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Reads the list of UserSettingErrors from the given XmlReader
    /// </summary>
    /// <param name="reader">The reader</param>
    private void readUserSettingErrors(XmlReader reader) {
        if (!reader.isEmptyElement()) {
            do {
                reader.read();

                if ((reader.getNodeType() == 1) && ElementNames.userSettingError.equals(reader.getName())) {
                    UserSettingError userSettingError = new UserSettingError();
                    userSettingError.parse(reader);
                    this.getUserSettingErrors().addItem(userSettingError);
                }
            }
            while (!reader.isEndElement(10, ElementNames.userSettingErrors));
        }
    }

    // Maps element and type names to the case indexes used by the readers above.
    private static final CategoryMapper categoryMapper;

    static {
        categoryMapper = new CategoryMapper(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
    }
}
