/*
 * Fetches one inbox rule. The constructor rejects a null or blank path, and getFilter addresses
 * the rule through InboxRuleMapper.lookupKey and the item id. onResponseText maps the JSON to an
 * InboxRule and gives it an encoded rule id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;

/// 
	/// Represents a get request for inbox rule content.
	/// 
	class InboxRuleRequest2 extends AbstractRestRequest<InboxRule>
	{
		private final EntryId locator;
		
		public InboxRuleRequest2(GraphApiClient client, String path)
		{
			super(client);
			
			if (StringUtil.trim(path != null ? path : "").equals(""))
				throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
			locator = EntryId.fromString(path);
		}

		@Override
		public String getFilter()
		{
			String itemId = locator.getItemId() != null ? locator.getItemId() : "";
			if (StringUtil.trim(itemId).length() == 0)
				return locator.getChangeKey();

			// With an item id present the locator's change key is not used; the fixed lookup key
			// forms the path instead, e.g. item id "r1" gives lookupKey + "/r1".
			return StringUtil.concat(new String[]{InboxRuleMapper.lookupKey, "/", locator.getItemId()});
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
			JsonObject obj = new JsonObject(json);
			setResult(InboxRuleMapper.readInboxRule(obj));
			// Type 11 with the lookup key as change key; resource type and secondary id come from
			// the overrides, so nonzero locator flags carry into the rule id.
			EntryId entryId = new EntryId(11, obj.getString(""), null, InboxRuleMapper.lookupKey, getResourceType(), getResourceId2());
			getResult().setRuleId(EntryId.toEncodedString(entryId));
		}
	}
