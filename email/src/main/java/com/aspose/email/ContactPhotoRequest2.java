/*
 * Loads a contact photo in two steps: this request's JSON response supplies a photo type name,
 * then a PhotoDataRequest for the same id fetches the image bytes, and both are combined into a
 * MapiContactPhoto.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;

class ContactPhotoRequest2 extends AbstractRestRequest<MapiContactPhoto>
{
	private final EntryIdentifier resourceId;

	public ContactPhotoRequest2(GraphClientImpl clientToUse, String resourceId) {
		super(clientToUse);
		
		// A null or empty id is replaced by the known contact folders id before parsing.
		if (StringHelper.isNullOrEmpty(resourceId))
			resourceId = GraphKnownFolders.ContactFolders;
		
		this.resourceId = EntryIdentifier.parseId(resourceId);
		
		// A warning is added to the inherited warnings list each time this request is constructed.
		warnings.addItem(ByteStringHelper.decode(new byte[]{}));
	}

	@Override
	public String getFilter() {
		String objectId = resourceId.getItemId();
		 if (objectId == null)
			 objectId = "";

		// The slash and item id are added only when the trimmed item id is non-empty, e.g. entity
		// type contacts with id abc gives contacts/abc plus the suffix, while a blank id gives
		// contacts plus the suffix.
		String filter = new TextBuffer().append(resourceId.getEntityType()).
				append(StringHelper.trim(objectId).length() == 0 ?
                    "" : StringHelper.concat(new String[]{"/", resourceId.getItemId()}))
                    .append(ByteStringHelper.decode(new byte[]{})).toString();
		return filter;
	}

	@Override
	public int getResourceType() {
		return resourceId != null && resourceId.getVersion() != 0 ?
                resourceId.getVersion() : super.getResourceType();
	}

	@Override
	public String getResourceId2() {
		return resourceId != null && resourceId.getVersion() != 0 ?
                resourceId.getOwnerId() : super.getResourceId2();
	}

	@Override
	protected void onResponseText(String body) {
		 JsonReader reader = new JsonReader(body);
		 String photoTypeKey = reader.getString(ByteStringHelper.decode(new byte[]{}));
		 // The photo bytes come from a second request, run with retries inside this response
		 // handler and using this request's id encoded again.
		 PhotoDataRequest data = new PhotoDataRequest((GraphClientImpl)getClient(),
		 EntryIdentifier.encodeId(resourceId));
		 byte[] photo = data.executeWithRetry();
		 setResult(new MapiContactPhoto(photo, toPhotoType(photoTypeKey)));
	}

	private static int toPhotoType(String value){
		if (StringHelper.isNullOrEmpty(value))
			return -1;
		
	   // The cases depend on the order of names in photoTypeLookup: positions 0 and 1 both map to
	   // 0, and a name at position 3 maps to 1; any other index gives -1, as does a null or empty
	   // name.
	   switch (photoTypeLookup.getIndex(value))
	   {
	       case 0:
	       case 1:
	           return 0;
	       case 3:
	           return 1;
	       case 5:
	           return 2;
	       case 2:
	           return 3;
	       case 4:
	           return 4;
	   }
		
		return -1;
	}
	
    private static final FieldMap photoTypeLookup = new FieldMap
            (
                ByteStringHelper.decode(new byte[]{}),
                ByteStringHelper.decode(new byte[]{}),
                ByteStringHelper.decode(new byte[]{}),
                ByteStringHelper.decode(new byte[]{}),
                ByteStringHelper.decode(new byte[]{}),
                ByteStringHelper.decode(new byte[]{}));
}
