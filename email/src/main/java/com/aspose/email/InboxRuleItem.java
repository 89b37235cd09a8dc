/*
 * Sends one inbox rule as a REST request and reads the rule back. The constructor parses the rule
 * id into parts that shape the filter path, resource type and resource id. getBaseNamespace
 * supplies the rule mapped to JSON, with two keys dropped if present. onResponseText reads the
 * returned rule and gives it a new encoded id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class InboxRuleItem extends AbstractRestRequest<InboxRule>
{
	private final InboxRule rule;
	private final EntryIdentifier uniqueIdParts;

	public InboxRuleItem(SyncContext context, InboxRule rule)
	{
		super(context);
		this.uniqueIdParts = EntryIdentifier.parseId(rule.getRuleId());
		this.rule = rule;
	}

	@Override
	public String getFilter()
	{
		return StringHelper.concat(new String[]{InboxRuleMapper.lookupKey, "/", uniqueIdParts.getItemId()});
	}

	@Override
	protected int getOffset()
	{
		return 2;
	}

	@Override
	public int getResourceType()
	{
		// Without parsed parts, or with version 0, the base value is used; otherwise the id's
		// version is returned.
		return uniqueIdParts != null && uniqueIdParts.getVersion() != 0 ? uniqueIdParts.getVersion() : super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		return uniqueIdParts == null || uniqueIdParts.getVersion() == 0 ? super.getResourceId2() : uniqueIdParts.getOwnerId();
	}

	@Override
	protected String getBaseNamespace()
	{
		com.aspose.email.internal.json.JsonObject reader = InboxRuleMapper.writeInboxRule(rule);
		if (reader.containsKey(""))
			reader.remove("");
		if (reader.containsKey(StringExtensions.decode(new byte[]{})))
			reader.remove(StringExtensions.decode(new byte[]{}));

		return reader.toString();
	}

	@Override
	protected void onResponseText(String text)
	{
		JsonReader reader = new JsonReader(text);
		setResult(InboxRuleMapper.readInboxRule(reader));
		// The new id is built from the response value, the lookup key, and this request's own
		// resource type and id.
		EntryIdentifier identifier = new EntryIdentifier(11, reader.getString(""), null,
				InboxRuleMapper.lookupKey, getResourceType(), getResourceId2());
		getResult().setRuleId(EntryIdentifier.encodeId(identifier));
	}
}
