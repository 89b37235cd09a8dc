package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Retrieves a set of pre-defined user settings information.
/// </summary>
class GetUserSettingsRequest extends AutodiscoverRequestBase
{
    /**
     * SOAP action for this request.
     */
    private static final String soapAction = StringHelper.concat(new String[] {});

    private final boolean httpsRequired;

    private List<String> smtpAddresses;

    private List<Integer> requestedSettings;

    private String partnerToken;

    private String redirectUrl;

    /**
     * Initializes a new instance of the {@link GetUserSettingsRequest} class.
     *
     * @param service     An Autodiscover service.
     * @param requestUrl The URL of the Autodiscover service.
     */
    GetUserSettingsRequest(AutodiscoverService service, RequestContext requestUrl)
    {
        this(service, requestUrl, false);
    }

    /**
     * Initializes a new instance of the {@link GetUserSettingsRequest} class.
     *
     * @param service       An Autodiscover service.
     * @param requestUrl    The URL of the Autodiscover service.
     * @param httpsRequired Whether a partner token is expected; the URL must then use HTTPS.
     */
    GetUserSettingsRequest(AutodiscoverService service, RequestContext requestUrl, boolean httpsRequired)
    {
        super(service, requestUrl);
        this.httpsRequired = httpsRequired;
        if ((this.httpsRequired) && !(StringHelper.equalsWithComparison(requestUrl.getScheme(),
                StringDecoder.decode(new byte[] {}), (short)5)))
        {
            throw new ServiceException("Https is required when partner token is expected.");
        }
    }

    /**
     * Performs post bind validation.
     */
    @Override
	void validate()
    {
        super.validate();
        ListUtils.validateParam(this.getSmtpAddresses(), StringDecoder.decode(new byte[] {}));
        ListUtils.validateParam(this.getRequestedSettings(), StringDecoder.decode(new byte[] {}));
        if (this.getRequestedSettings().size() == 0)
        {
            throw new ServiceException("At least one setting must be requested.");
        }

        if (this.getSmtpAddresses().size() == 0)
        {
            throw new ServiceException("At least one SMTP address must be requested.");
        }

        for (String smtpAddress : getSmtpAddresses())
        {
            if (StringHelper.isNullOrEmpty(smtpAddress))
            {
                throw new ServiceException("A valid SMTP address must be specified.");
            }
        }
    }

    /**
     * Gets the response.
     *
     * @returns GetUserSettingsResponseCollection.
     */
    final GetUserSettingsResponseCollection getSettingsResponses()
    {
        GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection)this.internalExecute();
        if (response.getErrorCode() == 0)
        {
            this.applyAddresses(response);
        }

        return response;
    }

    /**
     * Apply addresses.
     *
     * @param response The response.
     */
    private void applyAddresses(GetUserSettingsResponseCollection response)
    {
        for (int k = 0; k < response.getCount(); k++)
        {
            response.get_Item(k).setSmtpAddress(this.getSmtpAddresses().get_Item(k));
        }
    }

    /**
     * Gets name of the request XML element.
     *
     * @returns Request XML element name.
     */
    @Override
	String getRequestName()
    {
        return XmlNames.getUserSettingsRequestElement;
    }

    /**
     * Gets name of the response XML element.
     *
     * @returns Response XML element name.
     */
    @Override
	String getResponseName()
    {
        return XmlNames.getUserSettingsResponseElement;
    }

    /**
     * Gets SOAP action for this request.
     *
     * @returns SOAP action for this request.
     */
    @Override
	String getSoapAction()
    {
        return soapAction;
    }

    /**
     * Creates the response.
     *
     * @returns Autodiscover response.
     */
    @Override
	AutodiscoverResponse createResponse()
    {
        return new GetUserSettingsResponseCollection();
    }

    /**
     * Writes the header.
     *
     * @param writer The writer.
     */
    @Override
	void writeHeader(XmlWriter writer)
    {
        writer.writeElementValue(StringDecoder.decode(new byte[] {}), "", (Object) ListUtils.headerValue);
    }

    @Override
	void writePartnerToken(XmlWriter writer)
    {
        if ((this.httpsRequired))
        {
            writer.writeElementString(10, XmlNames.partnerKeyElement,
                    ByteStringConverter.convert(AutodiscoverServiceBase.getRandomKey()));
        }
    }

    /**
     * Writes the body.
     *
     * @param writer The writer.
     */
    @Override
	void writeBody(XmlWriter writer)
    {
        writer.writeStartElement(10, XmlNames.requestElement);
        writer.writeStartElement(10, XmlNames.usersElement);

        for (String address : this.getSmtpAddresses())
        {
            writer.writeStartElement(10, XmlNames.userElement);
            if (!(StringHelper.isNullOrEmpty(address)))
            {
                writer.writeElementString(10, XmlNames.smtpAddressElement, address);
            }

            writer.writeEndElement();
        }

        writer.writeEndElement();
        writer.writeStartElement(10, XmlNames.requestedSettingsElement);
        for (int setting : this.getRequestedSettings())
        {
            writer.writeElementString(10, XmlNames.settingElement,
                    com.aspose.email.system.Enum.getName(UserSettingName.class, setting));
        }

        writer.writeEndElement();
        writer.writeEndElement();
    }

    /**
     * Tries to read element from XML.
     *
     * @param reader The reader.
     */
    @Override
	void readResponseBody(ProtoReader reader)
    {
        super.readResponseBody(reader);
        if ((this.httpsRequired))
        {
            if (reader
                    .isStartElement(10, XmlNames.partnerTokenElement))
            {
                this.setPartnerToken(reader.readElementValue());
            }

            if ((reader
                    .isStartElement(10, XmlNames.redirectUrlElement)))
            {
                this.setRedirectUrl(reader.readElementValue());
            }
        }
    }

    final List<String> getSmtpAddresses()
    {
        return this.smtpAddresses;
    }

    final void setSmtpAddresses(List<String> value)
    {
        this.smtpAddresses = value;
    }

    final List<Integer> getRequestedSettings()
    {
        return this.requestedSettings;
    }

    final void setRequestedSettings(List<Integer> value)
    {
        this.requestedSettings = value;
    }

    private void setPartnerToken(String value)
    {
        this.partnerToken = value;
    }

    private void setRedirectUrl(String value)
    {
        this.redirectUrl = value;
    }
}
