/*
 * Builds and runs an Autodiscover request that asks for a set of user settings for one or more
 * SMTP addresses. The constructor records whether a partner token is expected. If one is, it
 * throws when the check on url.p() fails, with a message saying HTTPS is required. validate checks
 * that addresses and settings are present. writeRequestFooter writes a Request element holding one
 * User per address and a RequestedSettings list. getUserSettingsResponse executes the request and,
 * on success, copies each address into the response item at the same position.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.conversion.y;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.j;

class AutodiscoverUserSettingsRequest extends AutodiscoverRequestBase
{
	private static final String requestNamespace = r.a(new String[]{});
	/**
	 * Fixed at construction, this flag controls two things: whether writeExtraRequest writes the
	 * partner token secret, and whether readElement reads the partner token elements.
	 */
	private final boolean partnerTokenRequired;
	/**
	 * Order matters, because applyResponseSettings pairs the address at index n with response item
	 * n.
	 */
	private i<String> smtpAddresses;
	private i<Integer> requestedSettings;
	private String email;
	private String domain;

	AutodiscoverUserSettingsRequest(AutodiscoverService service, y url)
	{
		this(service, url, false);
	}

	AutodiscoverUserSettingsRequest(AutodiscoverService service, y url, boolean partnerTokenRequired)
	{
		super(service, url);

		this.partnerTokenRequired = partnerTokenRequired;
		// The URL check runs only when a partner token is expected, so plain requests are built
		// for any URL.
		if (partnerTokenRequired && !r.h(url.p(), StringDecoder.decode(new byte[]{}), (short) 5))
		{
			throw new XmlException2("Https is required when partner token is expected.");
		}
	}

	@Override
	void validate()
	{
		// Base checks run first, so their errors surface before the argument checks here.
		super.validate();

		EmailXmlHelper.checkNotNullArgument(getSmtpAddresses(), StringDecoder.decode(new byte[]{}));
		EmailXmlHelper.checkNotNullArgument(getRequestedSettings(), StringDecoder.decode(new byte[]{}));

		// A non-null but empty set of settings or addresses is still rejected.
		if (getRequestedSettings().size() == 0)
			throw new XmlException2("At least one setting must be requested.");

		if (getSmtpAddresses().size() == 0)
			throw new XmlException2("At least one SMTP address must be requested.");

		// Any address for which r.a returns true makes the whole request fail validation.
		for (String smtpAddress : getSmtpAddresses())
		{
			if (r.a(smtpAddress))
			{
				throw new XmlException2("A valid SMTP address must be specified.");
			}
		}
	}

	final GetUserSettingsResponseCollection getUserSettingsResponse()
	{
		// The cast holds because createResponse builds a GetUserSettingsResponseCollection for
		// execute to fill.
		GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection)execute();

		// Addresses are attached only when the error code is 0; otherwise the collection is
		// returned untouched.
		if (response.getErrorCode() == 0)
		{
			applyResponseSettings(response);
		}

		return response;
	}

	private void applyResponseSettings(GetUserSettingsResponseCollection response)
	{
		// Relies on the response listing users in the order writeRequestFooter wrote them. With
		// three addresses, item 0 gets address 0 and item 2 gets address 2.
		for (int i = 0; i < response.getCount(); i++)
		{
			((GetUserSettingsResponse)response.get_Item(i)).setSmtpAddress(getSmtpAddresses().get_Item(i));
		}
	}

	@Override
	String getRootElementName()
	{
		return TagNames.GET_USER_SETTINGS_REQUEST_MESSAGE;
	}

	@Override
	String getResponseElementName()
	{
		return TagNames.GET_USER_SETTINGS_RESPONSE_MESSAGE;
	}

	@Override
	String getUserEmail()
	{
		return requestNamespace;
	}

	@Override
	AutodiscoverResponse createResponse()
	{
		return new GetUserSettingsResponseCollection();
	}

	@Override
	void writeRequestContent(XmlWriterAdapter writer)
	{
		writer.writeAttribute(StringDecoder.decode(new byte[]{}), "", (Object)EmailXmlHelper.nameCode10);
	}

	@Override
	void writeExtraRequest(XmlWriterAdapter writer)
	{
		if (this.partnerTokenRequired)
		{
			// The secret is written only for partner token requests, after being passed through
			// K.a.
			writer.writeElement(10, TagNames.PARTNER_TOKEN_SECRET, K.a(AutodiscoverServiceBase.getPartnerTokenSecret()));
		}
	}

	@Override
	void writeRequestFooter(XmlWriterAdapter writer)
	{
		// Each writeElementStart here is paired with a later endDocument call. This gives Request
		// containing Users, then RequestedSettings.
		writer.writeElementStart(10, TagNames.REQUEST);
		writer.writeElementStart(10, TagNames.USERS);

		for (String smtpAddress : getSmtpAddresses())
		{
			writer.writeElementStart(10, TagNames.USER);
			// A User element is still written for an address that fails the r.a test, only without
			// a Mailbox child.
			if (!r.a(smtpAddress))
			{
				writer.writeElement(10, TagNames.MAILBOX, smtpAddress);
			}
			writer.endDocument();
		}

		writer.endDocument();
		writer.writeElementStart(10, TagNames.REQUESTED_SETTINGS);

		for (int requestedSetting : getRequestedSettings())
		{
			// Each integer is written through j.getName together with UserSettingName.class, so
			// the values are expected to be UserSettingName values.
			writer.writeElement(10, TagNames.SETTING, j.getName(UserSettingName.class, requestedSetting));
		}

		// These two calls pair with the RequestedSettings and Request starts, in that order.
		writer.endDocument();
		writer.endDocument();
	}

	@Override
	void readElement(XmlReaderWrapper reader)
	{
		super.readElement(reader);

		// Partner token elements are looked at only when a token was requested at construction;
		// their results go into the email and domain fields.
		if (partnerTokenRequired)
		{
			if (reader.isStartElementOf(10, TagNames.PARTNER_TOKEN))
			{
				setEmail(reader.getElementName());
			}
			if (reader.isStartElementOf(10, TagNames.PARTNER_TOKEN_REFERENCE))
			{
				setDomain(reader.getElementName());
			}
		}
	}

	final i<String> getSmtpAddresses()
	{
		return smtpAddresses;
	}

	final void setSmtpAddresses(i<String> value)
	{
		smtpAddresses = value;
	}

	final i<Integer> getRequestedSettings()
	{
		return requestedSettings;
	}

	final void setRequestedSettings(i<Integer> value)
	{
		requestedSettings = value;
	}

	private void setEmail(String value)
	{
		email = value;
	}

	private void setDomain(String value)
	{
		domain = value;
	}
}
