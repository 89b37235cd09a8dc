/*
 * Builds an Autodiscover user-settings request for a list of SMTP addresses and integer setting
 * ids, and reads its response. validateRequest checks the lists given through the setters, and
 * writeSettings serializes them as XML. createResponse supplies the
 * GetUserSettingsResponseCollection that getSettingsResult later labels with the address at the
 * same index. When partnerTokenRequired is set, the URL must pass a scheme check, a Base64 random
 * key is written and a partner token and its URL are read back.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Helper;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class GetUserSettingsRequest extends AutodiscoverCommand {
    private static final String responseElement = StringHelper.join(new String[]{});
    
    /**
     * Fixed at construction, this flag gates three things: the URL scheme check, the partner key
     * written into the request, and the reading of the partner token elements.
     */
    private final boolean partnerTokenRequired;
    private List<String> smtpAddresses;
    private List<Integer> requestedSettings;
    private String partnerToken;
    private String partnerTokenUrl;
    
    GetUserSettingsRequest(AutodiscoverService service, ContentReference contentReference) 
    {
        this(service, contentReference, false);
    }

    GetUserSettingsRequest(
            AutodiscoverService service,
            ContentReference contentReference,
            boolean partnerTokenRequired) 
    {
        super(service, contentReference);
        this.partnerTokenRequired = partnerTokenRequired;
        if (partnerTokenRequired) {
            // Rejects the URL unless matchesScheme accepts it, which the error message describes
            // as requiring HTTPS, and the check runs only when a partner token is expected.
            if (!StringHelper.matchesScheme(contentReference.getUrl(), zbfb.a(new byte[]{}), (short)5))
                throw new AutodiscoverException("Https is required when partner token is expected.");
        }
    }

    @Override
    void validateRequest() {
        // Base validation runs first, then the setting list is checked for emptiness before the
        // address list. Every address must be non-null and non-empty, so ["a@x", ""] fails on its
        // second entry.
        super.validateRequest();
        MailHelper.requireNonEmpty(getSmtpAddresses(), zbfb.a(new byte[]{}));
        MailHelper.requireNonEmpty(getRequestedSettings(), zbfb.a(new byte[]{}));
        if (getRequestedSettings().size() == 0)
            throw new AutodiscoverException("At least one setting must be requested.");
        if (getSmtpAddresses().size() != 0) {
            for (String smtpAddress : getSmtpAddresses()) {
                if (StringHelper.isNullOrEmpty(smtpAddress)) {
                    throw new AutodiscoverException("A valid SMTP address must be specified.");
                }
            }
        } else {
            throw new AutodiscoverException("At least one SMTP address must be requested.");
        }
    }

    final GetUserSettingsResponseCollection getSettingsResult() {
        GetUserSettingsResponseCollection responseCollection = (GetUserSettingsResponseCollection) getResponse();
        // Addresses are attached only when the error code is 0, and with any other code the
        // responses come back unlabelled.
        if (responseCollection.getErrorCode() == 0) {
            applySettings(responseCollection);
        }
        return responseCollection;
    }

    private void applySettings(GetUserSettingsResponseCollection responseCollection) {
        // Pairs responses and addresses by index: with addresses [a, b] and two responses,
        // response 0 gets a and response 1 gets b. The collection must therefore not hold more
        // responses than there are addresses.
        for (int i = 0; i < responseCollection.getCount(); i++) {
            ((GetUserSettingsResponse) responseCollection.get_Item(i)).setSmtpAddress((String) getSmtpAddresses().get_Item(i));
        }
    }

    @Override
    String getRequestName() {
        return ProtocolConstants.userSettingsRequestName;
    }

    @Override
    String getResponseName() {
        return ProtocolConstants.userSettingsResponseName;
    }

    @Override
    String getResponseElement() {
        return responseElement;
    }

    @Override
    AutodiscoverResponse createResponse() {
        return new GetUserSettingsResponseCollection();
    }

    @Override
    void writeRequestHeader(XmlWriter xmlWriter) {
        xmlWriter.writeValue(zbfb.a(new byte[]{}), "", (Object) MailHelper.requestHeaderValue);
    }

    @Override
    void writeOptionalToken(XmlWriter xmlWriter) {
        if (partnerTokenRequired) {
            // The key from getRandomKey is sent Base64-encoded inside the partner key element.
            byte[] randomKey = AutodiscoverServiceBase.getRandomKey();
            xmlWriter.writeElement(10, ProtocolConstants.partnerKeyElement, Base64Helper.toBase64(randomKey));
        }
    }

    @Override
    void writeSettings(XmlWriter xmlWriter) {
        // Writes a Request element holding two parts. Users contains one User per address, with a
        // Mailbox child only for a non-empty address. RequestedSettings contains one Setting per
        // id, named through the UserSettingName enum.
        xmlWriter.writeStartElement(10, ProtocolConstants.requestElement);
        {
            xmlWriter.writeStartElement(10, ProtocolConstants.usersElement);
            {
                for (String smtp : getSmtpAddresses()) {
                    xmlWriter.writeStartElement(10, ProtocolConstants.userElement);
                    if (!StringHelper.isNullOrEmpty(smtp)) {
                        xmlWriter.writeElement(10, ProtocolConstants.mailboxElement, smtp);
                    }
                    xmlWriter.writeEndElement();
                }
            }
            xmlWriter.writeEndElement();
            xmlWriter.writeStartElement(10, ProtocolConstants.requestedSettingsElement);
            {
                for (int setting : getRequestedSettings()) {
                    xmlWriter.writeElement(10,
                            ProtocolConstants.settingElement,
                            com.aspose.email.system.Enum.getName(UserSettingName.class, setting));
                }
            }
            xmlWriter.writeEndElement();
        }
        xmlWriter.writeEndElement();
    }

    @Override
    void readResponse(XmlReader reader) {
        // Base parsing runs before the partner elements are looked for, and the token is checked
        // before its URL. Either may be absent, which leaves its field unchanged.
        super.readResponse(reader);

        if (partnerTokenRequired) {
            if (reader.hasElement(10, ProtocolConstants.partnerTokenElement)) {
                String partnerToken = reader.readList();
                setPartnerToken(partnerToken);
            }

            if (reader.hasElement(10, ProtocolConstants.partnerTokenUrlElement)) {
                String partnerTokenUrl = reader.readList();
                setPartnerTokenUrl(partnerTokenUrl);
            }
        }
    }

    final List<String> getSmtpAddresses() {
        return smtpAddresses;
    }

    final void setSmtpAddresses(List<String> smtpAddresses) {
        this.smtpAddresses = smtpAddresses;
    }

    final List<Integer> getRequestedSettings() {
        return requestedSettings;
    }

    final void setRequestedSettings(List<Integer> requestedSettings) {
        this.requestedSettings = requestedSettings;
    }

    private void setPartnerToken(String partnerToken) {
        this.partnerToken = partnerToken;
    }

    private void setPartnerTokenUrl(String partnerTokenUrl) {
        this.partnerTokenUrl = partnerTokenUrl;
    }
}
