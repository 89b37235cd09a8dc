/*
 * Fetches a resource whose response arrives as text and returns it as bytes. The locator gives the
 * path as change key, a slash, the item id and a fixed suffix, and nonzero flags override the
 * resource type and parent id. onResponseText encodes the text with the default TextEncoding.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;

/// 
	/// Represents a get request whose response text is returned as bytes.
	/// 
	class RawContentRequest extends AbstractRestRequest<byte[]>
	{

		private final EntryId locator;

		public RawContentRequest(GraphClientImpl client, String path)
		{
			super(client);
			locator = EntryId.fromString(path);
		}

		@Override
		public String getFilter()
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
		protected void onResponseText(String response)
		{
			setResult(TextEncoding.getDefault().encode(response));
		}
	}
