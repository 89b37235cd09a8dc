/*
 * Parses an Autodiscover user-settings response and turns it into a GetUserSettingsResponse. While
 * reading, tryReadEntry sends each recognized child element to one of two holders, userSettings or
 * endpointSettings. fetchSettings then uses the error code parsed into endpointSettings, returned
 * by getVersion, to choose between an error, a redirect or a filled response. writeTo replaces the
 * parsed endpoint data with a redirect to the given destination. Requested keys outside the
 * supported list are reported as per-setting errors.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ContactItem;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class UserSettingsResponder extends UserSettingsParser {
    /**
     * Union of the keys both holders can fill, plus key 65, which
     * UserSettingsResponseData.applySettings answers with its raw setting list; isSupported looks
     * keys up here.
     */
    private static final List<Integer> supportedSettings = buildSupportedSettings();
    private final UserSettingsSection userSettings;
    private UserSettingsResponseData endpointSettings;
    /**
     * Element names are matched by position in tryReadEntry: index 0 goes to userSettings and
     * index 1 to endpointSettings.
     */
    private static final MediaTypeTable responseElements = new MediaTypeTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

    private static List<Integer> buildSupportedSettings() {
        List<Integer> result = new List<Integer>();
        result.addRange(UserSettingsSection.allKeys());
        result.addRange(EndpointSettings.allKeys());
        result.addItem(65);
        return result;
    }

    public UserSettingsResponder() {
        this.userSettings = new UserSettingsSection();
        this.endpointSettings = new UserSettingsResponseData();
    }

    static boolean isSupported(int name) {
        return supportedSettings.containsItem(name);
    }

    @Override
    String getKind() {
        return ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    void writeTo(ContactItem destination) {
        // Drops any parsed endpoint data; error code 1 makes getVersion return 1, so fetchSettings
        // later answers with error code 2 and uses the destination text as the redirect target.
        this.endpointSettings = new UserSettingsResponseData();
        this.endpointSettings.setSettingsUrl(destination.toString());
        this.endpointSettings.setErrorCode(1);
    }

    @Override
    boolean tryReadEntry(XmlElementReader reader) {
        // The base parser gets the first chance at each element; names neither it nor the table
        // match are skipped and reported as not consumed by returning false.
        if (super.tryReadEntry(reader)) {
            return true;
        } else {
            switch (this.responseElements.indexOf(reader.getLocalName())) {
                case 0:
                    this.userSettings.parseFrom(reader);
                    return true;
                case 1:
                    this.endpointSettings.readSettings(reader);
                    return true;
                default:
                    reader.skipElement();
                    return false;
            }
        }
    }

    @Override
    GetUserSettingsResponse fetchSettings(String email, List<Integer> requestedSettings) {
        GetUserSettingsResponse response = new GetUserSettingsResponse();
        response.setEmailAddress(email);
        // A parsed item, when present, takes precedence over the version and always yields error
        // code 10 with its message.
        if (this.getParsedItem() != null) {
            response.setErrorCode(10);
            response.setErrorMessage(this.getParsedItem().getMessage());
        } else {
            // Version 0 gives code 10 (invalid response), 1 gives code 2 and 2 gives code 1, both
            // redirecting to the settings URL, and 3 gives code 0 with the settings filled in.
            switch (this.getVersion()) {
                case 0:
                    response.setErrorCode(10);
                    response.setErrorMessage("The Autodiscover service response was invalid.");
                    break;
                case 1:
                    response.setErrorCode(2);
                    response.setErrorMessage(StringHelper.EMPTY);
                    response.setRedirectTarget(this.getNamespace());
                    break;
                case 2:
                    response.setErrorCode(1);
                    response.setErrorMessage(StringHelper.EMPTY);
                    response.setRedirectTarget(this.getNamespace());
                    break;
                case 3:
                    response.setErrorCode(0);
                    response.setErrorMessage(StringHelper.EMPTY);
                    this.userSettings.applySettings(requestedSettings, response);
                    this.endpointSettings.applySettings(requestedSettings, response);
                    this.applyUnsupportedErrors(requestedSettings, response);
                    break;
                default:
                    MailHelper.checkArgument(false, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                    break;
            }
        }

        return response;
    }

    /**
     * Collects the unsupported keys first, then adds one error with code 5 for each collected key,
     * named through UserSettingName; a key requested twice yields two errors.
     */
    private void applyUnsupportedErrors(List<Integer> requestedSettings, GetUserSettingsResponse response) {
        List<Integer> unsupportedSettings = new List<Integer>();
        Iterator iterator = requestedSettings.iterator();

        while (iterator.hasNext()) {
            int s = (Integer) iterator.next();
            if (!isSupported(s)) {
                unsupportedSettings.addItem(s);
            }
        }

        iterator = unsupportedSettings.iterator();

        while (iterator.hasNext()) {
            int s = (Integer) iterator.next();
            UserSettingError error = new UserSettingError();
            error.setErrorCode(5);
            error.setSettingName(com.aspose.email.system.Enum.getName(UserSettingName.class, s));
            error.setErrorMessage(StringHelper.format("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.", new Object[]{com.aspose.email.system.Enum.getName(UserSettingName.class, s)}));
            response.getUserSettingErrors().addItem(error);
        }

    }

    @Override
    int getVersion() {
        // Returns the code stored by UserSettingsResponseData.parseResponse or by writeTo; with no
        // endpoint data the version is 0, which fetchSettings reports as an invalid response.
        return this.endpointSettings != null ? this.endpointSettings.getErrorCode() : 0;
    }

    @Override
    String getNamespace() {
        return this.endpointSettings.getSettingsUrl();
    }
}
