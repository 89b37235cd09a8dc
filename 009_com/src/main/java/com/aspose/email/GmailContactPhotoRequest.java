/*
 * JSON request that uploads a contact photo and records an id from the reply. The constructor
 * builds path around the name parsed from the photo's Google id and keeps both the photo and its
 * data. getRequestBody writes the data, after K.a, into a JSON object. onJsonResponse writes a
 * value from the first element of a response array back onto the photo's id.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.c.a.e.i.hv.a_2;
import com.belvovio.parser.internal.c.a.e.i.hv.c;

class GmailContactPhotoRequest extends GmailJsonRequest
{
	private final ContactPhoto photo;
	private final byte[] photoData;
	
	GmailContactPhotoRequest(IBaseGmailClient client, ContactPhoto photo)
	{
		super(client);
		TaggedValue2 resId_Ref = TaggedValue2.parseTagged(photo.getId().getGoogleId());
		path = StringDecoder.decode(new byte[]{}) + resId_Ref.getName() + StringDecoder.decode(new byte[]{});
		query = StringDecoder.decode(new byte[]{});
		this.photo = photo;
		// getData is called only once, here, so the body sends the data as it was when the request
		// was constructed.
		this.photoData = photo.getData();
	}
	
	@Override
	protected byte[] getRequestBody()
	{
		c body = new c();
		body.d(StringDecoder.decode(new byte[]{}), K.a(photoData));
		body.d(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		return l.r().c(body.toString());
	}
	
	@Override
	protected void onJsonResponse(c jsonObject, t outputStream)
	{
		// If the expected member is absent, the method returns and the photo's id is left
		// unchanged.
		if (jsonObject.li(StringDecoder.decode(new byte[]{})) == null)
		{
			return;
		}
		a_2 data = jsonObject.li(StringDecoder.decode(new byte[]{})).lh(StringDecoder.decode(new byte[]{}));
		// It also stops when the array is null or data.a() is 0, so element 0 is read only from a
		// non-empty array.
		if (data == null || data.a() == 0)
		{
			return;
		}
		photo.getId().set(StringDecoder.decode(new byte[]{}), data.sq(0).o(StringDecoder.decode(new byte[]{})));
	}
}
