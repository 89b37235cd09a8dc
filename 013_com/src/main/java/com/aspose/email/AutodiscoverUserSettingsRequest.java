/*
 * Builds an Autodiscover request that asks for selected user settings for one or more SMTP
 * addresses, then tags each response with its address. Callers set both lists through the setters
 * before calling getUserSettings: validate rejects null or empty lists, and writeBody walks both
 * lists. When requireHttps is set, the request adds a random-key SOAP header and reads a redirect
 * URL and a partner token back from the response headers.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ContactItem;
import com.aspose.email.internal.common.ConversionHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents a request to get information about the capabilities and configuration of different protocols available to
 * a user.
 */
class AutodiscoverUserSettingsRequest extends AutodiscoverRequest {
    private static final String NAMESPACE
            = StringHelper.concat(new String[]{});
    private final boolean requireHttps;
    private List<String> smtpAddresses;
    private List<Integer> settingNames;
    private String redirectUrl;
    private String partnerToken;

    AutodiscoverUserSettingsRequest(AutodiscoverService service, ContactItem contact) {
        this(service, contact, false);
    }

    AutodiscoverUserSettingsRequest(AutodiscoverService service, ContactItem contact, boolean requireHttps) {
        super(service, contact);
        this.requireHttps = requireHttps;
        // With requireHttps set, construction fails at once if the contact's scheme does not start
        // with the decoded prefix, so no request object exists for a non-matching scheme.
        if (requireHttps && !StringHelper.startsWith(contact.getScheme(),
                ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
            throw new AutodiscoverException("Https is required when partner token is expected.");
        }
    }

    @Override void validate() {
        super.validate();
        MailHelper.requireNonNull(getSmtpAddresses(), ResourceStringDecoder.decode(new byte[] {}));
        MailHelper.requireNonNull(getSettingNames(), ResourceStringDecoder.decode(new byte[] {}));
        // The null checks run first so that these size() calls cannot fail on a null list; the
        // setting list is checked before the address list.
        if (getSettingNames().size() == 0) throw new AutodiscoverException("At least one setting must be requested.");
        if (getSmtpAddresses().size() == 0) throw new AutodiscoverException("At least one SMTP address must be requested.");
        // Each address must be non-null and non-empty, so writeBody never writes an empty address
        // element for a list that passed validation.
        for (String smtpAddress : getSmtpAddresses()) {
            if (StringHelper.isNullOrEmpty(smtpAddress))
                throw new AutodiscoverException("A valid SMTP address must be specified.");
        }
    }


    final GetUserSettingsResponseCollection getUserSettings() {
        GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection) executeRequest();
        // Addresses are attached only when the collection's error code is 0; otherwise the
        // responses are returned without them.
        if (response.getErrorCode() == 0) {
            applyAddresses(response);
        }
        return response;
    }

    private void applyAddresses(final GetUserSettingsResponseCollection responses) {
        // Responses are paired with addresses by position: for addresses [a, b], response 0 gets a
        // and response 1 gets b.
        for (int i = 0; i < responses.getCount(); i++) {
            ((GetUserSettingsResponse) responses.get_Item(i)).setSmtpAddress(getSmtpAddresses().get_Item(i));
        }
    }

    @Override String getRequestElementName() {
        return StringConstants2.decodedText47;
    }

    @Override String getResponseElementName() {
        return StringConstants2.decodedText53;
    }

    @Override String getActionName() {
        return NAMESPACE;
    }

    @Override AutodiscoverResponse createResponse() {
        return new GetUserSettingsResponseCollection();
    }

    @Override void writeAttributes(AutodiscoverXmlWriter writer) {
        writer.writeAttribute(ResourceStringDecoder.decode(new byte[] {}), "", (Object) MailHelper.namespaceUri);
    }

    @Override
    void writeSoapHeaders(AutodiscoverXmlWriter writer) {
        // The random-key header is written only in requireHttps mode; otherwise no SOAP headers
        // are added.
        if (requireHttps)
            writer.writeElementValue(10, StringConstants2.decodedText12, ConversionHelper.toText(AutodiscoverServiceBase.getRandomKey()));
    }

    @Override void writeBody(AutodiscoverXmlWriter writer) {
        // Writes an outer element holding two lists: one wrapper element per address, then one
        // element per requested setting.
        writer.writeStartElement(10, StringConstants2.decodedText49);
        writer.writeStartElement(10, StringConstants2.decodedText44);
        for (String address : getSmtpAddresses()) {
            writer.writeStartElement(10, StringConstants2.decodedText14);
            if (!StringHelper.isNullOrEmpty(address)) writer.writeElementValue(10, StringConstants2.decodedText9, address);
            writer.writeEndElement();
        }
        writer.writeEndElement();
        writer.writeStartElement(10, StringConstants2.decodedText45);
        for (int setting : getSettingNames()) {
            // Each integer setting is written as the name of the matching UserSettingName
            // constant, not as its number.
            writer.writeElementValue(10, StringConstants2.decodedText46, com.aspose.email.system.Enum.getName(UserSettingName.class, setting));
        }
        writer.writeEndElement();
        writer.writeEndElement();
    }

    @Override void readSoapHeaders(AutodiscoverXmlReader reader) {
        super.readSoapHeaders(reader);
        // Each header value is read only if the reader is at its start element. The second check
        // runs after any read done by the first.
        if (this.requireHttps) {
            if (reader.isStartElement(10, StringConstants2.decodedText122))
                this.setRedirectUrl(reader.readElementValue());
            if (reader.isStartElement(10, StringConstants2.decodedText123))
                this.setPartnerToken(reader.readElementValue());
        }
    }

    final List<String> getSmtpAddresses() {
        return smtpAddresses;
    }

    final void setSmtpAddresses(List<String> value) {
        smtpAddresses = value;
    }

    final List<Integer> getSettingNames() {
        return settingNames;
    }

    final void setSettingNames(List<Integer> value) {
        settingNames = value;
    }

    private void setRedirectUrl(final String value) {
        redirectUrl = value;
    }

    private void setPartnerToken(final String value) {
        partnerToken = value;
    }
}
