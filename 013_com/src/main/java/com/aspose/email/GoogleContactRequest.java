/*
 * Fetches a single contact. Its id is parsed from a length-prefixed string and appended to the
 * base URL. readResponse converts the whole reply with MailItemConverter, and sendRequest returns
 * that contact, which is null until a response has been read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.json.JsonReader;

class GoogleContactRequest extends XmlResponseCommand
{

	private Contact contact;

	public GoogleContactRequest(IBaseGmailClient provider, String cId)
	{
		super(provider);
		// cId must parse as a LengthPrefixedValue; only its value part goes into the URL.
		LengthPrefixedValue objCId = LengthPrefixedValue.parse(cId);
		baseUrl = ByteStringHelper.decode(new byte[] {}) + objCId.getValue();
		httpMethod = ByteStringHelper.decode(new byte[] {});
	}

	@Override
	protected void collectParams(NameValueCollection parameters)
	{
		parameters.set(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
	}

	@Override
	protected void readResponse(JsonReader reader, TextBuffer source)
	{
		MailItemConverter converter = new MailItemConverter(reader);
		contact = converter.toContact();
	}

	public final Contact sendRequest()
	{
		return contact;
	}
}
