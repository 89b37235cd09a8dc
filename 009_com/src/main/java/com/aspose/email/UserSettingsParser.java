/*
 * Turns a parsed settings XML reply into a GetUserSettingsResponse. tryReadHeader sends each
 * recognised element either to a TextBlock section or to a ResponseReader. fetchUserSettings then
 * picks an error code from the header or from the reader's response code, exposed by getVersion.
 * On success it lets both sections fill the requested settings and reports the unsupported ones.
 * readFrom skips XML entirely and sets up a redirect result.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.y;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.j;

final class UserSettingsParser extends TaggedBlockParser {
    /**
     * Built once when the class loads. It holds the ids the two sections can fill plus 65, which
     * ResponseReader fills from its user setting collection.
     */
    private static final i<Integer> SUPPORTED_SETTINGS = buildSupportedSettings();
    private final TextBlock settingsSection = new TextBlock();
    private ResponseReader responseReader;
    private static final e SECTION_NAMES = new e(zbno.a(new byte[]{}),
            zbno.a(new byte[]{}));

    private static i<Integer> buildSupportedSettings() {
        i<Integer> result = new i<Integer>();
        result.addRange(TextBlock.getKeys2());
        result.addRange(TypeGroup.getAllKeys());
        result.addItem(65);
        return result;
    }

    public UserSettingsParser() {
        responseReader = new ResponseReader();
    }

    static boolean isSupported(int setting) {
        return SUPPORTED_SETTINGS.containsItem(setting);
    }

    @Override
    final String getTypeName() {
        return zbno.a(new byte[]{});
    }

    @Override
    final void readFrom(y data) {
        // A fresh reader drops anything parsed earlier. Code 1 makes fetchUserSettings return
        // error code 2, with the redirect target set to data's string as read back by
        // getDisplayName.
        responseReader = new ResponseReader();
        responseReader.setMessage(data.toString());
        responseReader.setResponseCode(1);
    }

    @Override
    final boolean tryReadHeader(XmlReaderWrapper reader) {
        // The base class gets the first chance. An element it does not take is matched by
        // namespace URI, and an unknown one is skipped and reported as not consumed.
        if (super.tryReadHeader(reader))
            return true;

        switch (SECTION_NAMES.a(reader.getNamespaceUri())) {
            case 0:
                settingsSection.parseFrom(reader);
                return true;
            case 1:
                responseReader.parseFrom(reader);
                return true;
            default:
                reader.skipElement();
                return false;
        }
    }

    @Override
    final GetUserSettingsResponse fetchUserSettings(String emailAddress, i<Integer> requestedSettings) {
        GetUserSettingsResponse retVal = new GetUserSettingsResponse();
        retVal.setEmailAddress(emailAddress);

        // A header wins over the response code: the result is error code 10 with the header's
        // message and no settings.
        if (getHeader() != null) {
            retVal.setErrorCode(10);
            retVal.setErrorMessage(getHeader().getMessage());
        } else {
            // Version 0 gives error 10, version 1 gives error 2 with a redirect, version 2 gives
            // error 1 with a redirect, and version 3 gives error 0 with settings. This matches how
            // ResponseReader turns action values into codes.
            switch (getVersion()) {
                case 0:
                    retVal.setErrorCode(10);
                    retVal.setErrorMessage("The Autodiscover service response was invalid.");
                    break;
                case 1:
                    retVal.setErrorCode(2);
                    retVal.setErrorMessage(r.a);
                    retVal.setRedirectTarget(getDisplayName());
                    break;
                case 2:
                    retVal.setErrorCode(1);
                    retVal.setErrorMessage(r.a);
                    retVal.setRedirectTarget(getDisplayName());
                    break;
                case 3:
                    retVal.setErrorCode(0);
                    retVal.setErrorMessage(r.a);

                    // Apply the requested settings from each section
                    settingsSection.applySettings(requestedSettings, retVal);
                    responseReader.applySettings(requestedSettings, retVal);
                    // This runs after both sections, so the errors add to whatever they wrote.
                    addUnsupportedErrors(requestedSettings, retVal);
                    break;
                default:
                    EmailXmlHelper.checkArgument(false, zbno.a(new byte[]{}), zbno.a(new byte[]{}));
                    break;
            }
        }
        return retVal;
    }

    // Reports every requested setting that this endpoint does not support
    private void addUnsupportedErrors(i<Integer> requestedSettings, GetUserSettingsResponse response) {
        i<Integer> unsupportedSettings = new i<Integer>();
        for (int setting : requestedSettings)
            if (!isSupported(setting))
                unsupportedSettings.addItem(setting);

        // Each unsupported id gets error code 5, and the same name is placed in both the setting
        // name and the message.
        for (int setting : unsupportedSettings) {
            UserSettingError error = new UserSettingError();
            error.setErrorCode(5);
            error.setSettingName(j.getName(UserSettingName.class, setting));
            error.setErrorMessage(r.a("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.",
                    new Object[]{j.getName(UserSettingName.class, setting)}));
            response.getUserSettingErrors().addItem(error);
        }
    }

    @Override
    final int getVersion() {
        // With no reader, 0 sends fetchUserSettings into the invalid-response branch.
        if (responseReader != null)
            return responseReader.getResponseCode();
        else {
            return 0;
        }
    }

    @Override
    final String getDisplayName() {
        return responseReader.getMessage();
    }
}
