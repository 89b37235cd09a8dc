package com.aspose.email;

import com.aspose.email.internal.b.AddressValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 Represents the ResponseParser for the "GetUserSettings" call.
 */
final class UserSettingsHandler extends ResponseParser
{    
    /**
     Returns the list of supported settings by this configurator.
     */
    private static List<Integer> buildSupportedSettings()
    {
        List<Integer> supported = new List<Integer>();
        supported.addRange(UserSettingsSection.getSettingKeys());
        supported.addRange(ProtocolEntry.getSettingKeys());
        supported.addItem(65);
        return supported;
    }

    private final UserSettingsSection userSection;
    private UserSettingsParser settingsParser;

    /**
     Instantiates a new user settings response parser.
     */
    public UserSettingsHandler()
    {
        userSection = new UserSettingsSection();
        settingsParser = new UserSettingsParser();
    }
    private static final List<Integer> SUPPORTED_SETTINGS = buildSupportedSettings();

    /**
     Returns a value indicating whether the specified setting is supported by this
     object.
     
     @param setting The setting.
     @return Returns true if the specified setting is supported by this object, else
     returns false.
     */
    static boolean isSupported(int setting)
    {
        return SUPPORTED_SETTINGS.containsItem(setting);
    }

    /**
     Returns the name of this parser.
     */
    @Override
    String getName()
    {
        return ResourceStringReader.decodeString(new byte[]{});
    }

    /**
     Handles the exception response.
     
     @param text The value whose text becomes the error message.
     */
    @Override
    void write(AddressValue text)
    {
        settingsParser = new UserSettingsParser();
        settingsParser.setErrorMessage(text.toString());
        settingsParser.setErrorCode(1);
    }

    /**
     Parses the body of the response.
     
     @param reader The XML reader.
     */
    @Override
    boolean readSettings(PropertyReader2 reader)
    {
        if (!super.readSettings(reader))
        {
            switch (elementNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    userSection.readFrom(reader);
                    return true;
                case 1:
                    settingsParser.readResponse(reader);
                    return true;
            }
            reader.skipElement();
        }
        else
        {
            return true;
        }
        return false;
    }

    /**
     Gets the results of this response as a GetUserSettingsResponse.
     
     @param smtpAddress String containing the SMTP address.
     @param requested The list of requested settings.
     */
    @Override
    GetUserSettingsResponse requestSettings(String smtpAddress, List<Integer> requested)
    {
        GetUserSettingsResponse result = new GetUserSettingsResponse();
        
        result.setSmtpAddress(smtpAddress);
        
        if (getSettings() != null)
        {
            result.setErrorCode(10);
            result.setErrorMessage(getSettings().getMessage());
        }
        else
        {
            switch (getVersion())
            {
                case 0:
                    result.setErrorCode(10);
                    result.setErrorMessage("The Autodiscover service response was invalid.");
                    break;
                case 1:
                    result.setErrorCode(2);
                    result.setErrorMessage(StringHelper.EMPTY);
                    result.setRedirectTarget(getElementName());
                    break;
                case 2:
                    result.setErrorCode(1);
                    result.setErrorMessage(StringHelper.EMPTY);
                    result.setRedirectTarget(getElementName());
                    break;
                case 3:
                    result.setErrorCode(0);
                    result.setErrorMessage(StringHelper.EMPTY);
                    userSection.applyTo(requested, result);
                    settingsParser.applySettings(requested, result);
                    // Walk over unexecuted requests to note as error
                    addUnsupportedErrors(requested, result);
                    break;
                default:
                    ListValidator.assertTrue(false, ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
        }

        return result;
    }
    
    private void addUnsupportedErrors(List<Integer> requested, GetUserSettingsResponse result)
    {
        // Walk over unexecuted requests to note as error
        List<Integer> unsupportedSettings = new List<Integer>();
        Iterator requestedIterator = requested.iterator();
        while (requestedIterator.hasNext())
        {
            int item = (Integer) requestedIterator.next();
            if (!isSupported(item))
            {
                unsupportedSettings.addItem(item);
            }
        }
        
        Iterator unsupportedIterator = unsupportedSettings.iterator();
        while (unsupportedIterator.hasNext())
        {
            int unexecuted = (Integer) unsupportedIterator.next();
            UserSettingError error = new UserSettingError();
            error.setErrorCode(5);
            error.setSettingName(com.aspose.email.system.Enum.getName(UserSettingName.class, unexecuted));
            error.setErrorMessage(StringHelper.format("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.", new Object[] { com.aspose.email.system.Enum.getName(UserSettingName.class, unexecuted) }));
            result.getUserSettingErrors().addItem(error);
        }
    }

    /**
     Gets the version of this parser.
     */
    @Override
    int getVersion()
    {
        return (settingsParser != null) ? settingsParser.getErrorCode() : 0;
    }

    /**
     Gets the text stored by the settings parser.
     */
    @Override
    String getElementName()
    {
        return settingsParser.getErrorMessage();
    }

    /**
     The element lookup table.
     */
    private static final DayNameTable elementNames = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));

}
