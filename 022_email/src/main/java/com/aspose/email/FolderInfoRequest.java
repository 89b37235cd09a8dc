/*
 * Fetches information about one folder. The constructor rejects a null or blank path, and
 * getCustomPath sends either the change key alone or the change key plus the item id.
 * setRequestPath builds a GraphFolderInfo from the JSON together with the locator and a parent
 * path.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;

import java.io.File;

/// 
	/// Represents a get request for folder information.
	/// 
	class FolderInfoRequest extends AbstractRestRequest<GraphFolderInfo>
	{
		private final EntryId locator;
		
		public FolderInfoRequest(GraphApiClient client, String path)
		{
			super(client);
			
			if (StringUtil.trim(path != null ? path : "").equals(""))
				throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
			locator = EntryId.fromString(path);
			httpMethods.addItem(StringDecoder.decode(new byte[]{}));
		}

		@Override
		public String getCustomPath()
		{
			String itemId = locator.getItemId() != null ? locator.getItemId() : "";
			if (StringUtil.trim(itemId).length() == 0)
				return locator.getChangeKey();

			return StringUtil.concat(new String[]{locator.getChangeKey(), "/", locator.getItemId()});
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
			String changeKey = locator.getChangeKey();
			// With no item id the change key is itself a folder path; when it has a slash after
			// its first character, File.getParent drops the last segment, e.g. "a/b/c" gives "a/b"
			// where '/' is the file separator.
			if ((locator.getItemId() == null || "".equals(locator.getItemId().trim()))
					&& changeKey.indexOf("/") > 0)
			{
				changeKey = (new File(changeKey)).getParent();
			}

			setResult(GraphFolderInfo.fromResponse(new JsonObject(json), locator, changeKey));
		}
	}
