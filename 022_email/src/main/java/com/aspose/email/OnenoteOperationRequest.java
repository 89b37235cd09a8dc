/*
 * Fetches one GraphOnenoteOperation. The constructor rejects a null or blank path. getCustomPath
 * uses the operation entity name with the item id, or the locator's change key alone when the item
 * id is blank. setRequestPath builds the result from the JSON and replaces its id with an encoded
 * EntryId.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;

/// 
	/// Represents OneNote operation request.
	/// 
	class OnenoteOperationRequest extends AbstractRestRequest<GraphOnenoteOperation>
	{

		private final EntryId locator;

		public OnenoteOperationRequest(GraphApiClient client, String path)
		{
			super(client);

			if (StringUtil.trim(path != null ? path : "").equals(""))
				throw new AsposeArgumentException("Parameter '{0}' is not specified",
						StringDecoder.decode(new byte[]{}));
			locator = EntryId.fromString(path);
		}

		@Override
		public String getCustomPath()
		{
			String itemId = locator.getItemId() != null ? locator.getItemId() : "";
			if (StringUtil.trim(itemId).length() == 0)
				return locator.getChangeKey();

			return StringUtil.concat(new String[]{GraphOnenoteOperation.entityName, "/", locator.getItemId()});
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
			setResult(GraphOnenoteOperation.fromJson(jsonObject));
			// Type 13 with the entity name as change key; resource type and secondary id come from
			// the overrides, so nonzero locator flags carry into the new id.
			EntryId entryId = new EntryId(13, jsonObject.getString(""), null, GraphOnenoteOperation.entityName, getResourceType(), getResourceId2());
			getResult().setId(EntryId.toEncodedString(entryId));
		}
	}
