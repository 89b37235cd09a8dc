/*
 * Fetches one task list. The constructor rejects a null or empty path, and getFilter sends the
 * change key, adding "/itemId" only when the item id is not blank. onResponseText builds a
 * GraphTaskListInfo and stores an encoded EntryId in its properties as the object URI.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;

/// 
	/// Represents a request operation for task list.
	/// 
	class TaskListRequest2 extends AbstractRestRequest<GraphTaskListInfo>
	{
		
		private final EntryId locator;
		
		public TaskListRequest2(GraphApiClient client, String path)
		{
			super(client);

			// Only null and empty are rejected; a path of spaces still reaches EntryId.fromString,
			// unlike the requests that trim first.
			if (StringUtil.isNullOrEmpty(path))
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			locator = EntryId.fromString(path);
		}

		@Override
		public String getFilter()
		{
			String itemId = locator.getItemId() != null ? locator.getItemId() : "";
			return new TextBuilder()
					.append(locator.getChangeKey())
					.append(StringUtil.trim(itemId).length() == 0 ? "" : StringUtil.concat(new String[]{"/", locator.getItemId()}))
					.toString();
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
		protected void onResponseText(String json)
		{
			JsonObject jsonObject = new JsonObject(json);
			setResult(GraphTaskListInfo.fromJson(jsonObject));

			// Type, change key, flags and parent id are copied from the locator, while the id and
			// second id part come from two JSON fields, so the URI pairs the returned ids with the
			// request's location.
			EntryId entryId = new EntryId(locator.getType(), jsonObject.getString(""), jsonObject.getString(StringDecoder.decode(new byte[]{})), locator.getChangeKey(), locator.getFlags(), locator.getParentId());
			getResult().getProperties().setProperty(KnownPropertyList.OBJECT_URI, entryId.encode());
		}
	}
