/*
 * JSON request that sends a contact as the bytes from ContactVCardSerializer and reads the JSON
 * reply into resultContact with ContactReader. sendHttpRequest returns resultContact, which is
 * null until onJsonResponse has run. fillQueryParams is overridden to add no parameters.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.c.a.e.i.f.f;
import com.belvovio.parser.internal.c.a.e.i.hv.c;

class GmailContactRequest2 extends GmailJsonRequest
{
	protected Contact contact;
	private Contact resultContact;
	
	GmailContactRequest2(IBaseGmailClient client, Contact contact, String file)
	{
		super(client);
		path = StringDecoder.decode(new byte[]{});
		query = StringDecoder.decode(new byte[]{});
		this.contact = contact;
	}
	
@Override
    protected void fillQueryParams(f queryParams)
	{
	}
	
@Override
    protected byte[] getRequestBody()
	{
		ContactVCardSerializer serializer = new ContactVCardSerializer(contact);
		return serializer.serialize();
	}
	
@Override
    protected void onJsonResponse(c jsonObject, t stream)
	{
		ContactReader reader = new ContactReader(jsonObject);
		resultContact = reader.read();
	}
	
	public final Contact sendHttpRequest()
	{
		return resultContact;
	}
}
