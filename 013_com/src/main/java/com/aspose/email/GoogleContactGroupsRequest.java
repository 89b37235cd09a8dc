/*
 * Requests the list of contact groups and adds one GoogleContactGroup per array item as
 * readResponse parses the reply. The constructor fixes the URI and method, and collectParams adds
 * no parameters. sendRequest returns only the collection filled so far, so it is read after the
 * response is handled.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;

class GoogleContactGroupsRequest extends XmlResponseCommand
{

	protected ContactGroupCollection contactGroups = new ContactGroupCollection();

	GoogleContactGroupsRequest(IBaseGmailClient provider)
	{
		super(provider);
		requestUri = ByteStringHelper.decode(new byte[] {});
		requestMethod = ByteStringHelper.decode(new byte[] {});
	}

	@Override
	protected void collectParams(NameValueCollection parameters)
	{

	}

	@Override
	protected void readResponse(JsonReader reader, TextBuffer source)
	{
		// Unlike the contacts requests, no null check follows, so the loop needs getArray to
		// return a list.
		PropertyList gropsList = reader.getArray(ByteStringHelper.decode(new byte[] {}));

		for (int i = 0; i < gropsList.getCount(); i++)
		{
			JsonReader groupReader = gropsList.getItem(i);
			GoogleContactGroup contactGroup = new GoogleContactGroup();
			// The group is added before its fields are set; the same object is filled in place
			// afterwards.
			contactGroups.addItem(contactGroup);

			contactGroup.setTitle(groupReader.getString(ByteStringHelper.decode(new byte[] {})));
			contactGroup.setId(groupReader.getString(ByteStringHelper.decode(new byte[] {})));
		}
	}

	public final ContactGroupCollection sendRequest()
	{
		return contactGroups;
	}
}
