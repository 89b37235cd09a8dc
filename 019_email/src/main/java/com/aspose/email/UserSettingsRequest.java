/*
 * Builds and checks an autodiscover request for user settings. Callers set the SMTP addresses and
 * setting names; validate rejects null or empty lists and empty addresses. writeBody emits a Users
 * element with one User per address, then a RequestedSettings list that names each setting by its
 * UserSettingName enum name. getUserSettings runs the request and, on success, pairs each response
 * with the address at the same index. The constructor flag stored as useHttps also controls the
 * token header and whether redirect elements are read.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.system.collections.generic.List;

class UserSettingsRequest extends AutodiscoverRequest {
    private static final String xmlName = StringHelper.concat(new String[]{});

    /**
     * Instantiates a new get user settings request
     *
     * @param service       the service
     * @param requestedUrl  the requested url
     */

    UserSettingsRequest(AutodiscoverService service, StringWrapper requestedUrl) {
        // Passes false, so no URL check is made, no token header is written and redirect elements
        // are ignored.
        this(service, requestedUrl, false);
    }


    UserSettingsRequest(AutodiscoverService service, StringWrapper requestedUrl, boolean acceptGzipContent) {
        super(service, requestedUrl);
        this.useHttps = acceptGzipContent;

        // With the flag set, the requested URL must match a pattern, otherwise XmlFormatException
        // is thrown during construction.
        if (acceptGzipContent && !StringHelper.matches(requestedUrl.getValue(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            throw new XmlFormatException("Https is required when partner token is expected.");
        }
    }

    @Override
    void validate() {
        // Base validation runs first; null lists are rejected next, then an empty settings list is
        // reported before an empty address list.
        super.validate();

        EmailUtils.requireNotNull(getSmtpAddresses(), StringDecoder.decode(new byte[]{}));
        EmailUtils.requireNotNull(getSettingNames(), StringDecoder.decode(new byte[]{}));

        if (getSettingNames().size() == 0) {
            throw new XmlFormatException("At least one setting must be requested.");
        }

        if (getSmtpAddresses().size() == 0) {
            throw new XmlFormatException("At least one SMTP address must be requested.");
        }

        for (String smtpAddress : getSmtpAddresses()) {
            // Each address must be non-null and non-empty; a string of only spaces passes this
            // check.
            if (StringHelper.isNullOrEmpty(smtpAddress)) {
                throw new XmlFormatException("A valid SMTP address must be specified.");
            }
        }

    }

    /**
     * Assigns a corresponding SMTP address to each and every response.
     *
     * @return the get user settings response collection
     */
    final GetUserSettingsResponseCollection getUserSettings() {
        GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection) executeRequest();

        // Addresses are assigned only when the error code is 0; on an error the responses keep no
        // address.
        if (response.getErrorCode() == 0) {
            assignSmtpAddresses(response);
        }

        return response;
    }

    /**
     * Assigns the SMTP addresses to each response in collection.
     */
    private void assignSmtpAddresses(GetUserSettingsResponseCollection response) {
        // Response i gets address i, so responses must come back in request order and there must
        // be at least as many addresses as responses.
        for (int i = 0; i < response.getCount(); i++) {
            ((GetUserSettingsResponse) response.get_Item(i)).setSmtpAddress((String) getSmtpAddresses().get_Item(i));
        }

    }

    @Override
    String getRequestElement() {
        return StringConstants.userSettingsRequestElement;
    }

    @Override
    String getResponseElement() {
        return StringConstants.userSettingsResponseElement;
    }

    @Override
    String getRootElement() {
        return xmlName;
    }

    @Override
    AutodiscoverResponse createResponse() {
        return new GetUserSettingsResponseCollection();
    }

    @Override
    void writeHeaders(AutodiscoverXmlWriter writer) {
        writer.writeAttributeValue(StringDecoder.decode(new byte[]{}), "", (Object) EmailUtils.typeName10);
    }

    @Override
    void writeTokenHeader(AutodiscoverXmlWriter writer) {
        if (useHttps) {
            // A new random key is Base64-encoded each time the header is written, and only when
            // useHttps is set.
            writer.writeElementValue(10, StringConstants.tokenElement, Base64Util.encode(AutodiscoverServiceBase.getRandomKey()));
        }
    }

    @Override
    void writeBody(AutodiscoverXmlWriter writer) {
        writer.writeStartElement(10, StringConstants.requestElement);

        writer.writeStartElement(10, StringConstants.usersElement);

        for (String smtpAddress : getSmtpAddresses()) {
            writer.writeStartElement(10, StringConstants.userElement);
            // A null or empty address still yields a User element, just without a Mailbox child.
            if (!StringHelper.isNullOrEmpty(smtpAddress)) {
                writer.writeElementValue(10, StringConstants.mailboxElement, smtpAddress);
            }
            writer.writeEndElement();
        }

        writer.writeEndElement();

        writer.writeStartElement(10, StringConstants.requestedSettingsElement);

        for (int userSettingName : getSettingNames()) {
            // Each stored int is converted to its UserSettingName enum name for the Setting
            // element.
            writer.writeElementValue(10, StringConstants.settingElement, com.aspose.email.system.Enum.getName(UserSettingName.class, userSettingName));
        }
        // The first call closes RequestedSettings and the second closes the outer Request element
        // opened at the top.
        writer.writeEndElement();
        writer.writeEndElement();
    }

    @Override
    void readResponseBody(AutodiscoverXmlReader reader) {
        // The base body is read first; redirect address and target are captured only under
        // useHttps, and only when the reader is positioned at those elements.
        super.readResponseBody(reader);

        if (useHttps) {
            if (reader.isElementOfType(10, StringConstants.redirectAddressElement)) {
                setRedirectAddress(reader.getElementName());
            }

            if (reader.isElementOfType(10, StringConstants.redirectTargetElement)) {
                setRedirectTarget(reader.getElementName());
            }
        }
    }

    // / <summary>
    // / Gets the SMTP addresses to request settings for.
    // / </summary>
    private List<String> smtpAddresses;

    final List<String> getSmtpAddresses() {
        return smtpAddresses;
    }

    // / <summary>
    // / Sets the SMTP addresses to request settings for.
    // / </summary>

    final void setSmtpAddresses(List<String> value) {
        smtpAddresses = value;
    }

    // / <summary>
    // / Gets the settings to request.
    // / </summary>
    private List<Integer> requestedSettings;

    final List<Integer> getSettingNames() {
        return requestedSettings;
    }

    // / <summary>
    // / Sets the settings to request.
    // / </summary>
    final void setSettingNames(List<Integer> value) {
        requestedSettings = value;
    }

    /**
     * Set once by the constructor and read by writeTokenHeader and readResponseBody.
     */
    private final boolean useHttps;
    private String redirectAddress;
    private String redirectTarget;

    private void setRedirectAddress(String value) {
        this.redirectAddress = value;
    }

    private void setRedirectTarget(String value) {
        this.redirectTarget = value;
    }
}
