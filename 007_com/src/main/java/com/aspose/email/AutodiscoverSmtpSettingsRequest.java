package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 Class for request of getting SmtpSettings via Autodiscover service
*/
class AutodiscoverSmtpSettingsRequest extends AutodiscoverRequest {
    private static final String operationName = com.aspose.ms.System.StringHelper.concat(new String[]{});
    private final boolean requireHttps;
    private List smtpAddresses;
    private List settingNames;

    /** 
     Gets a parameter (MailboxSmtpAddress) to request

     @return SmtpAddresses
    */
    final List getSmtpAddresses() {
        return smtpAddresses;
    }

    /** 
     Sets a parameter (MailboxSmtpAddress) to request


     @param value SmtpAddresses
    */
    final void setSmtpAddresses(List value) {
        smtpAddresses = value;
    }

    /** 
     Gets a parameter (RequestedUserSetting) to request

     @return SettingNames
    */
    final List getSettingNames() {
        return settingNames;
    }

    /** 
     Sets a parameter (RequestedUserSetting) to request


     @param value SettingNames
    */
    final void setSettingNames(List value) {
        settingNames = value;
    }

    /** 
     Partner token returned by the server
    */
    private String partnerToken;

    private void setPartnerToken(String value) {
        partnerToken = value;
    }

    /** 
     Partner token secret returned by the server
    */
    private String partnerTokenSecret;

    private void setPartnerTokenSecret(String value) {
        partnerTokenSecret = value;
    }

    AutodiscoverSmtpSettingsRequest(AutodiscoverService service, com.aspose.email.internal.core.Uri url) {
        this(service, url, false);
    }

    AutodiscoverSmtpSettingsRequest(AutodiscoverService service, com.aspose.email.internal.core.Uri url, boolean requireHttps) {
        super(service, url);
        this.requireHttps = requireHttps;
        if (requireHttps && !com.aspose.ms.System.StringHelper.startsWith(url.getScheme(), StringDecoder.decode(new byte[]{}), (short)5)) {
            throw new ServiceValidationException("Https is required when partner token is expected.");
        }

    }

    @Override
    void prepare() {
        super.prepare();

        // define parameter
        MessageHelper.checkNotNullOrEmpty(getSmtpAddresses(), StringDecoder.decode(new byte[]{}));
        MessageHelper.checkNotNullOrEmpty(getSettingNames(), StringDecoder.decode(new byte[]{}));

        if (getSettingNames().size() == 0) {
            throw new ServiceValidationException("At least one setting must be requested.");
        }

        if (getSmtpAddresses().size() == 0) {
            throw new ServiceValidationException("At least one SMTP address must be requested.");
        }

        // define parameter
        for (String smtpAddress : (Iterable<String>) getSmtpAddresses()) {
            if (com.aspose.ms.System.StringHelper.isNullOrEmpty(smtpAddress)) {
                throw new ServiceValidationException("A valid SMTP address must be specified.");
            }

        }
    }

    /** 
     Request execution

     @return Response collection
    */
    final GetUserSettingsResponseCollection getSettingsResponse() {
        // apply list of SMTP address to responses
        GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection) execute();
        if (response.getErrorCode() == 0) {
            assignSmtpAddresses(response);
        }
        return response;
    }

    /** 
     Assign SMTP address to the response object

     @param response The response object.
    */
    private void assignSmtpAddresses(GetUserSettingsResponseCollection response) {
        for (int i = 0; i < response.getCount(); i++) {
            ((GetUserSettingsResponse) response.get_Item(i)).setSmtpAddress((String) getSmtpAddresses().get_Item(i));
        }
    }

    /** 
     Gets the body tag

     Overrides base method

    */
    @Override
    String getBodyTag() {
        return StringTable.text47;
    }

    /** 
     Gets the response tag

     Overrides base method

    */
    @Override
    String getResponseTag() {
        return StringTable.text53;
    }

    /** 
     Gets the request tag

    */
    @Override
    String getRequestTag() {
        return operationName;
    }

    @Override
    AutodiscoverResponse createResponse() {
        return new GetUserSettingsResponseCollection();
    }

    @Override
    void writeCustomBody(XmlWriter writer) {
        writer.writeAttributeValue(StringDecoder.decode(new byte[]{}), "", (Object) MessageHelper.KEY_10_TEXT);
    }

    @Override
    void writeRequestExtras(XmlWriter writer) {
        if (requireHttps) {
            // write the secret key element
            writer.writeElementValue(10, StringTable.text12, com.aspose.email.internal.core.Converter.encode(AutodiscoverServiceBase.getSecretKey()));
        }

    }

    @Override
    void writeCustomFooter(XmlWriter writer) {
        writer.writeStartElement(10, StringTable.text49);

        writer.writeStartElement(10, StringTable.text44);
        for (String smtpAddress : (Iterable<String>) getSmtpAddresses()) {
            writer.writeStartElement(10, StringTable.text14);// write SmtpAddress
            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(smtpAddress)) {
                writer.writeElementValue(10, StringTable.text9, smtpAddress);// write values of SmtpAddress
            }

            writer.writeEndElement();
        }

        writer.writeEndElement();

        writer.writeStartElement(10, StringTable.text45);
        for (int item : (Iterable<Integer>) getSettingNames()) {
            writer.writeElementValue(10, StringTable.text46, com.aspose.email.system.Enum.getName(UserSettingName.class, item));// write values of RequestedUserSetting
        }

        writer.writeEndElement();

        writer.writeEndElement();
    }

    /** 
     Reads the server version

     @param reader Xml reader

     Overrides base method

    */
    @Override
    void readServerVersion(XmlReader reader) {
        super.readServerVersion(reader);

        if (requireHttps) {
            if (reader.isStartElement(10, StringTable.text122))// partner token
            {
                setPartnerToken(reader.readElementValue());
            }

            if (reader.isStartElement(10, StringTable.text123))// partner token secret
            {
                setPartnerTokenSecret(reader.readElementValue());
            }
        }
    }
}
