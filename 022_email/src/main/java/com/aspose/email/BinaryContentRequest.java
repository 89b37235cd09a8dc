/*
 * Downloads the raw bytes of one item: the path is decoded into an EntryId that supplies the
 * request path and, when its flags are nonzero, the resource type and parent id, and setBody
 * stores the response body unchanged as the result; ContactPhotoRequest2 runs it for photo bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/// 
	/// Represents a get request for binary content.
	/// 
	class BinaryContentRequest extends AbstractRestRequest<byte[]>
	{

		private final EntryId locator;

		public BinaryContentRequest(GraphApiClient client, String path)
		{
			super(client);
			locator = EntryId.fromString(path);
		}

		@Override
		public String getCustomPath()
		{
			return StringUtil.concat(new String[]{locator.getChangeKey(), "/", locator.getItemId(), StringDecoder.decode(new byte[]{})});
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
		protected void setBody(byte[] data)
		{
			setResult(data);
		}
	}
