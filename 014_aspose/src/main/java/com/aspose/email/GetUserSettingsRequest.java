package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.TextBuffer2;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents GetUserSettings request.
 */
class GetUserSettingsRequest extends AutodiscoverRequestBase
{
	/**
	 * Root element name.
	 */
	private static final String RESPONSE_NAME = StringHelper.concat(new String[] {});

	private final boolean partnerTokenRequired;
	private List<String> smtpAddresses;
	private List<Integer> requestedSettings;

	private String internalEwsUrl;
	private String externalEwsUrl;

	/**
	 * Creates new instance of the <see cref="GetUserSettingsRequest"/> class.
	 * 
	 * @param service
	 *            Autodiscover service.
	 * @param url
	 *            Autodiscover url.
	 */
	GetUserSettingsRequest(AutodiscoverService service, TextBuffer2 url)
	{
		this(service, url, false);
	}

	/**
	 * Creates new instance of the <see cref="GetUserSettingsRequest"/> class.
	 * 
	 * @param service
	 *            The service.
	 * @param url
	 *            Autodiscover url.
	 * @param partnerTokenRequired
	 *            Flag which indicates whether partner token is required or
	 *            not.
	 */
	GetUserSettingsRequest(AutodiscoverService service, TextBuffer2 url, boolean partnerTokenRequired)
	{
		super(service, url);

		this.partnerTokenRequired = partnerTokenRequired;
		if (partnerTokenRequired && !StringHelper.equalsWithComparison(url.getScheme(), StringDecoder.decodeString(new byte[] {}), (short) 5))
		{
			throw new InvalidSettingsException("Https is required when partner token is expected.");
		}
	}

	@Override
	void validate()
	{
		super.validate();

		ListValidator.validateParam(getSmtpAddresses(), StringDecoder.decodeString(new byte[] {}));
		ListValidator.validateParam(getRequestedSettings(), StringDecoder.decodeString(new byte[] {}));

		if (getRequestedSettings().size() == 0)
		{
			throw new InvalidSettingsException("At least one setting must be requested.");
		}

		if (getSmtpAddresses().size() == 0)
		{
			throw new InvalidSettingsException("At least one SMTP address must be requested.");
		}

		for (String smtpAddress : getSmtpAddresses())
		{
			if (StringHelper.isNullOrEmpty(smtpAddress))
			{
				throw new InvalidSettingsException("A valid SMTP address must be specified.");
			}
		}
	}

	/**
	 * Read response from server.
	 * 
	 * @return Response collection.
	 */
	final GetUserSettingsResponseCollection getSettingsResponse()
	{
		GetUserSettingsResponseCollection response = ((GetUserSettingsResponseCollection)(internalExecute()));
		if (response.getErrorCode() == 0)
		{
			assignSmtpAddresses(response);
		}

		return response;
	}

	/**
	 * Assigns smtp addresses.
	 * 
	 * @param response
	 *            Response collection.
	 */
	private void assignSmtpAddresses(GetUserSettingsResponseCollection response)
	{
		for (int i = 0; i < response.getCount(); i++)
		{
			GetUserSettingsResponse r = (GetUserSettingsResponse) response.get_Item(i);
			r.setSmtpAddress(getSmtpAddresses().get_Item(i));
		}
	}

	/**
	 * Gets the name of the request element.
	 */
	@Override
	String getRequestElement()
	{
		return StringConstants3.encodedString047;
	}

	@Override
	String getResponseElement()
	{
		return StringConstants3.encodedString053;
	}

	/**
	 * Gets the name of the root element.
	 */
	@Override
	String getRootName()
	{
		return RESPONSE_NAME;
	}

	/**
	 * Creates response object.
	 */
	@Override
	AutodiscoverResponse createResponse()
	{
		return new GetUserSettingsResponseCollection();
	}

	/**
	 * Writes request header.
	 * 
	 * @param writer
	 */
	@Override
	void writeRequestHeader(XmlElementWriter writer)
	{
		writer.writeValue(StringDecoder.decodeString(new byte[] {}), "", (Object)(ListValidator.HEADER_VALUE));
	}

	/**
	 * Writes extra request parameters. Used only when partner token usage is
	 * required.
	 * 
	 * @param writer
	 *            <see cref="XmlElementWriter"/> instance.
	 */
	@Override
	void writeExtras(XmlElementWriter writer)
	{
		if (partnerTokenRequired)
		{
			writer.writeElementValue(10, StringConstants3.encodedString012, HexParser.encode(AutodiscoverServiceBase.getRandomKey()));
		}
	}

	/**
	 * Writes document body.
	 * 
	 * @param writer
	 *            Writer.
	 */
	@Override
	void writeBody(XmlElementWriter writer)
	{
		writer.writeStartElement(10, StringConstants3.encodedString049);
		writer.writeStartElement(10, StringConstants3.encodedString048);
		for (String address : getSmtpAddresses())
		{
			writer.writeStartElement(10, StringConstants3.encodedString014);
			if (!StringHelper.isNullOrEmpty(address))
			{
				writer.writeElementValue(10, StringConstants3.encodedString009, address);
			}
			writer.writeEndElement();
		}
		writer.writeEndElement();
		writer.writeStartElement(10, StringConstants3.encodedString045);
		for (int setting : getRequestedSettings())
		{
			writer.writeElementValue(10, StringConstants3.encodedString046, com.aspose.email.system.Enum.getName(UserSettingName.class, setting));
		}
		writer.writeEndElement();
		writer.writeEndElement();

	}

	/**
	 * Overridden. Reads XML body of the response.
	 * 
	 * @param reader
	 *            XML element reader.
	 */
	@Override
	void readBody(PropertyReader2 reader)
	{
		super.readBody(reader);

		if (partnerTokenRequired)
		{
			if (reader.isStartElement(10, StringConstants3.encodedString122))
			{
				setInternalEwsUrl(reader.readElementValue());
			}
			if (reader.isStartElement(10, StringConstants3.encodedString123))
			{
				setExternalEwsUrl(reader.readElementValue());
			}
		}
	}

	/**
	 * Gets SMTP addresses.
	 */
	final List<String> getSmtpAddresses()
	{
		return smtpAddresses;
	}

	/**
	 * Sets SMTP addresses.
	 */
	final void setSmtpAddresses(List<String> value)
	{
		smtpAddresses = value;
	}

	/**
	 * Gets requested settings.
	 */
	final List<Integer> getRequestedSettings()
	{
		return requestedSettings;
	}

	/**
	 * Sets requested settings.
	 */
	final void setRequestedSettings(List<Integer> value)
	{
		requestedSettings = value;
	}

	/**
	 * Sets internal EWS URL.
	 */
	private void setInternalEwsUrl(String value)
	{
		internalEwsUrl = value;
	}

	/**
	 * Sets external EWS URL.
	 */
	private void setExternalEwsUrl(String value)
	{
		externalEwsUrl = value;
	}

}
