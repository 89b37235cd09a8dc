/*
 * Fetches a contact photo in two steps. setRequestPath first reads the content type from this
 * request's JSON response. It then runs a BinaryContentRequest for the same locator to get the
 * image bytes and wraps both in a MapiContactPhoto. A null or empty path falls back to the contact
 * folders location.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;

/// 
	/// Represents a get request for a contact photo.
	/// 
	class ContactPhotoRequest2 extends AbstractRestRequest<MapiContactPhoto>
	{
		private final EntryId locator;
        /**
         * Six content types in a fixed order; mapContentType depends on their positions, so
         * reordering or inserting an entry changes the codes it returns.
         */
        private static final ColorIndex contentTypes = new ColorIndex(
        		StringDecoder.decode(new byte[]{}), 
        		StringDecoder.decode(new byte[]{}), 
        		StringDecoder.decode(new byte[]{}), 
        		StringDecoder.decode(new byte[]{}), 
        		StringDecoder.decode(new byte[]{}), 
        		StringDecoder.decode(new byte[]{}));

		public ContactPhotoRequest2(GraphApiClient client, String path)
		{
			super(client);
			locator = EntryId.fromString(StringUtil.isNullOrEmpty(path) ? GraphKnownFolders.ContactFolders : path);
			httpMethods.addItem(StringDecoder.decode(new byte[]{}));
		}

		@Override
		public String getCustomPath()
		{
			String itemId = locator.getItemId() != null ? locator.getItemId() : "";
			return new TextBuilder()
					.append(locator.getChangeKey())
					.append(StringUtil.trim(itemId).length() == 0 ? "" : StringUtil.concat(new String[]{"/", locator.getItemId()}))
					.append(StringDecoder.decode(new byte[]{})).toString();
			
		}

		@Override
		public int getResourceType()
		{
			return (locator == null || locator.getFlags() == 0) ? super.getResourceType() : locator.getFlags();
		}

		@Override
		public String getResourceId2()
		{
			return (locator == null || locator.getFlags() == 0) ? super.getResourceId2() : locator.getParentId();
		}

		@Override
		protected void setRequestPath(String json)
		{
			JsonObject jsonObject = new JsonObject(json);

			String contentType = jsonObject.getString(StringDecoder.decode(new byte[]{}));

			// this resource is binary
			BinaryContentRequest binaryContentRequest = new BinaryContentRequest(
					(GraphApiClient)getClient(), EntryId.toEncodedString(locator));
			// This runs synchronously with retries inside the response handler, so the result is
			// set only after the bytes arrive. Re-encoding the locator gives the binary request
			// the same change key, item id, flags and parent id.
			byte[] content = binaryContentRequest.executeWithRetry();
			setResult(new MapiContactPhoto(content, mapContentType(contentType)));
		}

		private static int mapContentType(String contentType)
		{
			if (StringUtil.isNullOrEmpty(contentType))
				return -1;

			// Positions map to codes, e.g. the third entry (index 2) gives 3, while the first two
			// both give 0; any index outside 0 to 5 gives -1, as does a null or empty type.
			switch (contentTypes.indexOf(contentType))
			{
				case 0: return 0;
				case 1: return 0;
				case 2: return 3;
				case 3: return 1;
				case 4: return 4;
				case 5: return 2;
				default:
					return -1;
			}
		}
	}
