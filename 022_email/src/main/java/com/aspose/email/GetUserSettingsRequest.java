/*
 * Builds and sends an autodiscover SOAP request for the user settings of one or more SMTP
 * addresses. setSmtpAddresses and setRequestedSettings must be called first, because validate and
 * the XML writers read both lists. The writers emit an optional partner-token header and a body
 * listing users and requested settings, and readSoapHeader picks up partner-token values when they
 * were asked for. getUserSettings runs the exchange and, on success, pairs each response with the
 * address at the same position.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.system.collections.generic.List;


class GetUserSettingsRequest extends AutodiscoverRequest {
	private final boolean partnerTokenRequired;


	GetUserSettingsRequest(AutodiscoverService service, TextValue smtpAddress) {
		this(service, smtpAddress, false);
	}

	/**
	 * When a partner token is requested, the address's scheme is checked and the constructor
	 * throws AutodiscoverException unless it matches the scheme the message calls Https, so no
	 * such request is ever built for another scheme.
	 */
	GetUserSettingsRequest(AutodiscoverService service, TextValue smtpAddress, boolean partnerTokenRequired) {
		super(service, smtpAddress);
		this.partnerTokenRequired = partnerTokenRequired;

		if (partnerTokenRequired && !StringUtil.equalsWithComparison(smtpAddress.getScheme(), StringDecoder.charset(new byte[]{}), (short)5)) {
			throw new AutodiscoverException("Https is required when partner token is expected.");
		}
	}

	// Validate request.
	@Override
	void validate() {
		// first validate base properties
		super.validate();

		// Both lists go through CalendarSource.validateParam before their sizes are read below.
		CalendarSource.validateParam(getSmtpAddresses(), StringDecoder.charset(new byte[]{}));
		CalendarSource.validateParam(getRequestedSettings(), StringDecoder.charset(new byte[]{}));

		// Empty lists are rejected, so every request carries at least one setting and one address.
		if (getRequestedSettings().size() == 0) {
			throw new AutodiscoverException("At least one setting must be requested.");
		}

		if (getSmtpAddresses().size() == 0) {
			throw new AutodiscoverException("At least one SMTP address must be requested.");
		}

		// Each address must be non-empty: a list such as ["a@x", ""] passes the size check but
		// fails here.
		for (String address : getSmtpAddresses()) {
			if (StringUtil.isNullOrEmpty(address)) {
				throw new AutodiscoverException("A valid SMTP address must be specified.");
			}
		}
	}

	// Executes the request; on success the requested addresses are assigned to the responses.
	final GetUserSettingsResponseCollection getUserSettings() {
		GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection) internalExecute();

		// Addresses are attached only when the error code is 0; otherwise the collection is
		// returned without them.
		if (response.getErrorCode() == 0) {
			assignSmtpAddresses(response);
		}

		return response;
	}

	private void assignSmtpAddresses(GetUserSettingsResponseCollection response) {
		// Pairing is by position, response i gets address i, so the order of responses must match
		// the order in which writeElementsToXml wrote the users.
		for (int i = 0; i < response.getCount(); ++i) {
			((GetUserSettingsResponse) response.get_Item(i)).setSmtpAddress(getSmtpAddresses().get_Item(i));
		}
	}

	// Gets request type.
	@Override
	String getRequestType() {
		return StringConstants.USER_SETTINGS_REQUEST_NAME;
	}

	// Gets SOAP action associated with the request.
	@Override
	String getSoapAction() {
		return StringConstants.USER_SETTINGS_SOAP_ACTION;
	}

	// Gets request namespace.
	@Override
	String getRequestNamespace() {
		return REQUEST_NAMESPACE;
	}

	// Creates an empty response.
	@Override
	AutodiscoverResponse createServiceResponse() {
		return new GetUserSettingsResponseCollection();
	}

	// Write existing attribute to the request in string format.
	@Override
	void writeAttributesToXml(RequestWriter writer) {
		// Writes a single attribute whose value is CalendarSource.REQUEST_ATTRIBUTE_VALUE.
		writer.writeAttributeValue(StringDecoder.charset(new byte[]{}), "", (Object) CalendarSource.REQUEST_ATTRIBUTE_VALUE);
	}

	// Write the request header to the XML writer.
	@Override
	void writeSoapHeaders(RequestWriter writer) {
		// Partner Token is requested only when required
		if (partnerTokenRequired) {
			// The binary secret is a fresh random key from AutodiscoverServiceBase,
			// Base64-encoded, and is written only when partnerTokenRequired is set.
			writer.writeElementValue(10, StringConstants.BINARY_SECRET, Base64.encode(AutodiscoverServiceBase.getRandomKey()));
		}
	}

	// Write the request to the XML writer.
	@Override
	void writeElementsToXml(RequestWriter writer) {
		// Nesting is Request, then Users with one User per address, then RequestedSettings with
		// one Setting per entry; the end calls below close Users, then RequestedSettings, then
		// Request.
		writer.writeStartElement(10, StringConstants.REQUEST);
		writer.writeStartElement(10, StringConstants.USERS);
		for (String address : getSmtpAddresses()) {
			writer.writeStartElement(10, StringConstants.USER);

			// An empty address still gets a User element, only without a Mailbox child.
			if (!StringUtil.isNullOrEmpty(address)) {
				writer.writeElementValue(10, StringConstants.MAILBOX, address);
			}

			writer.writeEndElement();
		}

		writer.writeEndElement();
		writer.writeStartElement(10, StringConstants.REQUESTED_SETTINGS);
		for (int requestedSetting : getRequestedSettings()) {
			// Each integer setting is written as the name of its UserSettingName constant, looked
			// up through Enum.getName.
			writer.writeElementValue(10, StringConstants.SETTING, com.aspose.email.system.Enum.getName(UserSettingName.class, requestedSetting));
		}

		writer.writeEndElement();
		writer.writeEndElement();
	}

	// Reads the response header.
	@Override
	void readSoapHeader(ResponseReader reader) {
		// The base header is read first; only when a partner token was requested are the token and
		// its reference read, into redirectUrl and alternateUrl.
		super.readSoapHeader(reader);

		if (partnerTokenRequired) {
			if (reader.isStartElement(10, StringConstants.PARTNER_TOKEN)) {
				setRedirectUrl(reader.readElementValue());
			}
			if (reader.isStartElement(10, StringConstants.PARTNER_TOKEN_REFERENCE)) {
				setAlternateUrl(reader.readElementValue());
			}
		}
	}

	// Email address for which the settings should be obtained.
	private List<String> smtpAddresses;

	// Collection of requested settings.
	private List<Integer> requestedSettings;

	private String redirectUrl;
	private String alternateUrl;

	final List<String> getSmtpAddresses() {
		return smtpAddresses;
	}

	final void setSmtpAddresses(List<String> value) {
		smtpAddresses = value;
	}

	final List<Integer> getRequestedSettings() {
		return requestedSettings;
	}

	final void setRequestedSettings(List<Integer> value) {
		requestedSettings = value;
	}

	private void setRedirectUrl(String value) {
		redirectUrl = value;
	}

	private void setAlternateUrl(String value) {
		alternateUrl = value;
	}

	private static final String REQUEST_NAMESPACE = StringUtil.concat(new String[]{});
}
