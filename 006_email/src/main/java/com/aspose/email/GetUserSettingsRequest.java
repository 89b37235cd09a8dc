package com.aspose.email;

import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * The WebRequest for getUserSettings.
 *
 */
class GetUserSettingsRequest extends AutodiscoverRequestBase {
    private static final String clientName;

    static {
        clientName = com.aspose.email.internal.util.StringUtils.concat(new String[]{});
    }

    private List smtpAddresses;
    private List settingNames;

    private final boolean partnerTokenRequired;

    private String primaryAddress;
    private String secondaryAddress;

    /**
     * Initializes a new GetUserSettingsRequest.
     *
     * @param service An AutodiscoverService.
     * @param encodingInfo The Autodiscover endpoint.
     */
    GetUserSettingsRequest(AutodiscoverService service, EncodingInfo encodingInfo) {
        this(service, encodingInfo, false);
    }

    /**
     * Initializes a new GetUserSettingsRequest.
     *
     * @param service An AutodiscoverService.
     * @param encodingInfo The Autodiscover endpoint.
     * @param partnerTokenRequired Whether a partner token is expected.
     */
    GetUserSettingsRequest(AutodiscoverService service, EncodingInfo encodingInfo, boolean partnerTokenRequired) {
        super(service, encodingInfo);
        this.partnerTokenRequired = partnerTokenRequired;

        if (partnerTokenRequired && !com.aspose.email.internal.util.StringUtils.startsWith(encodingInfo.getUrl(), XorStringDecoder.decode(new byte[]{}), (short) 5)) {
            throw new AutodiscoverException("Https is required when partner token is expected.");
        }
    }

    @Override
    void prepare() {
        super.prepare();

        ArgumentChecker.requireNonEmpty(getSmtpAddresses(), XorStringDecoder.decode(new byte[]{}));
        ArgumentChecker.requireNonEmpty(getSettingNames(), XorStringDecoder.decode(new byte[]{}));

        if (getSettingNames().size() == 0) {
            throw new AutodiscoverException("At least one setting must be requested.");
        }
        if (getSmtpAddresses().size() == 0) {
            throw new AutodiscoverException("At least one SMTP address must be requested.");
        }

        String address;
        for(Iterator I = getSmtpAddresses().iterator(); I.hasNext();) {
            address = (String) I.next();
            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(address)) {
                throw new AutodiscoverException("A valid SMTP address must be specified.");
            }
        }
    }

    /**
     * Executes and returns the AutodiscoverResponseCollection.
     *
     * @return AutodiscoverResponseCollection.
     */
    final GetUserSettingsResponseCollection getSettingsResponse() {
        GetUserSettingsResponseCollection response;
        response = (GetUserSettingsResponseCollection) this.execute();
        if (response.getErrorCode() == 0) {
            assignSmtpAddresses(response);
        }

        return response;
    }

    // Assigns the requested SMTP address to each response
    private void assignSmtpAddresses(GetUserSettingsResponseCollection response) {
        for(int i = 0; i < response.getCount(); i++) {
            ((GetUserSettingsResponse) response.get_Item(i)).setSmtpAddress((String) getSmtpAddresses().get_Item(i));
        }
    }

    /**
     * Gets the name of the response element.
     *
     * @return The name of the response element.
     */
    @Override
    String getResponseElementName() {
        return StringConstants.settingsResponseElementName;
    }

    /**
     * Get the name of the response.
     *
     * @return The name of the response.
     */
    @Override
    String getResponseName() {
        return StringConstants.settingsResponseName;
    }

    /**
     * Get the client name.
     *
     * @return The client name.
     */
    @Override
    String getClientName() {
        return GetUserSettingsRequest.clientName;
    }

    /**
     * Initializes a Response.
     *
     * @return A GetUserSettingsResponseCollection instance.
     */
    @Override
    AutodiscoverResponse createResponse() {
        return new GetUserSettingsResponseCollection();
    }

    /**
     * Writes the XML attributes of the response element.
     *
     * @param writer The XML writer.
     */
    @Override
    void writeResponseElement(XmlElementWriter writer) {
        writer.writeAttribute(XorStringDecoder.decode(new byte[]{}), "", (Object)ArgumentChecker.defaultValue);
    }

    /**
     * Writes the request header.
     *
     * @param writer The XML writer.
     */
    @Override
    void writeRequestHeader(XmlElementWriter writer) {
        if (partnerTokenRequired) {
            writer.writeElement(10, StringConstants.partnerTokenElement, com.aspose.email.internal.core.BooleanConverter.toString(AutodiscoverServiceBase.getPartnerToken()));
        }
    }

    /**
     * Writes the elements.
     *
     * @param writer The XML writer.
     */
    @Override
    void writeResponseContent(XmlElementWriter writer) {
        writer.writeStartElement(10, StringConstants.settingsRequestElement);

        writer.writeStartElement(10, StringConstants.addressListElement);
        for(String address : (Iterable<String>) getSmtpAddresses()) {
            writer.writeStartElement(10, StringConstants.addressEntryElement);
            if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(address)) {
                writer.writeElement(10, StringConstants.addressElement, address);
            }
            writer.endElement();
        }
        writer.endElement();

        writer.writeStartElement(10, StringConstants.settingNamesElement);
        for(int name: (Iterable<Integer>) getSettingNames()) {
            writer.writeElement(10, StringConstants.settingNameElement, com.aspose.email.system.Enum.getName(UserSettingName.class, name));
        }
        writer.endElement();

        writer.endElement();
    }

    /**
     * Reads the response.
     *
     * @param reader The XML reader.
     */
    @Override
    void readServerInfo(XmlNodeReader reader) {
        super.readServerInfo(reader);

        if (partnerTokenRequired) {
            if(reader.isStartElementNs(10, StringConstants.primaryAddressElement)) {
                setPrimaryAddress(reader.readElementName());
            }

            if(reader.isStartElementNs(10, StringConstants.secondaryAddressElement)) {
                setSecondaryAddress(reader.readElementName());
            }
        }
    }

    /**
     * Gets or sets SMTP addresses.
     *
     * @return The address list.
     */
    final List getSmtpAddresses() { return smtpAddresses; }
    final void setSmtpAddresses(List value) { smtpAddresses = value; }

    /**
     * Gets or sets the Autodiscover setting names.
     *
     * @return The setting names.
     */
    final List getSettingNames() { return settingNames; }
    final void setSettingNames(List value) { settingNames = value; }

    private void setPrimaryAddress(String value) { primaryAddress = value; }

    private void setSecondaryAddress(String value) { secondaryAddress = value; }
}
