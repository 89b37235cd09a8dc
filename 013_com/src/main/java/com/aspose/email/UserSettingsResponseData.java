/*
 * Holds the endpoint part of an Autodiscover response: readSettings fills it from XML, and
 * applySettings later copies it into a GetUserSettingsResponse. One name table drives both element
 * dispatch (indices 0 to 5) and the mapping of the response status value to an error code (indices
 * 6 to 8). UserSettingsResponder reads the error code and settings URL back to decide between an
 * error, a redirect and success.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class UserSettingsResponseData {
    /**
     * Endpoint settings keyed by their mode; readSettings allows at most one entry per mode.
     */
    private final Dictionary<Integer, EndpointSettings> endpoints;
    private final SettingList settingsCollection;
    private String redirectUrl;
    private int errorCode;
    private String settingsUrl;

    public UserSettingsResponseData() {
        this.endpoints = new Dictionary<Integer, EndpointSettings>();
        this.settingsCollection = new SettingList();
    }

    final void readSettings(XmlElementReader reader) {
        AutodiscoverXml.ensureStartElement(reader, ResourceStringDecoder.decode(new byte[]{}));
        // read child elements until the end of this element is reached
        do {
            // Because the reader advances before each check, the start element verified above is
            // never dispatched itself, and the loop stops at the matching end element.
            reader.advance();
            // Only nodes of type 1 are dispatched; nodes of any other type are passed over.
            if (reader.getNodeType() == 1) {
                switch (this.elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        this.setRedirectUrl(reader.readElementValue());
                        break;
                    case 1:
                        this.parseResponse(reader);
                        break;
                    case 2:
                        EndpointSettings settings = new EndpointSettings();
                        settings.parseFrom(reader);
                        // A second entry with a mode already seen makes the whole response invalid
                        // instead of replacing the first one.
                        if (this.endpoints.containsKey(settings.getMode())) {
                            throw new ServiceResponseException("The Autodiscover service response was invalid.");
                        }

                        this.endpoints.addItem(settings.getMode(), settings);
                        break;
                    case 3:
                    // Both names fill the same field, so the last one read wins.
                    case 4:
                        this.setSettingsUrl(reader.readElementValue());
                        break;
                    case 5:
                        StringFieldRecord setting = StringFieldRecord.read(reader);
                        this.settingsCollection.getItems().addItem(setting);
                        break;
                    default:
                        reader.skipElement();
                        break;
                }
            }
        } while (!reader.isEndElementOfType(0, StringConstants2.decodedText17));

    }

    // maps the element value to the error code
    private void parseResponse(XmlElementReader reader) {
        String elementName = reader.readElementValue();
        // Value names 6, 7 and 8 give codes 3, 1 and 2; any other value gives 0, which
        // UserSettingsResponder reports as an invalid response with code 10.
        switch (this.elementNames.indexOf(elementName)) {
            case 6:
                this.setErrorCode(3);
                break;
            case 7:
                this.setErrorCode(1);
                break;
            case 8:
                this.setErrorCode(2);
                break;
            default:
                this.setErrorCode(0);
                break;
        }

    }

    final void applySettings(List<Integer> keys, GetUserSettingsResponse response) {
        // Each endpoint fills its own keys first; key 65 is then answered with the whole raw
        // setting list read from the response.
        Iterator iterator = this.endpoints.getValues().iterator();

        while (iterator.hasNext()) {
            EndpointSettings settings = (EndpointSettings) iterator.next();
            settings.applySettings(keys, response);
        }

        if (keys.containsItem(65)) {
            response.getSettings().set_Item(65, this.settingsCollection);
        }

    }

    final void setRedirectUrl(String value) {
        this.redirectUrl = value;
    }

    final int getErrorCode() {
        return this.errorCode;
    }

    final void setErrorCode(int value) {
        this.errorCode = value;
    }

    final String getSettingsUrl() {
        return this.settingsUrl;
    }

    final void setSettingsUrl(String value) {
        this.settingsUrl = value;
    }

    private static final MediaTypeTable elementNames = new MediaTypeTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
