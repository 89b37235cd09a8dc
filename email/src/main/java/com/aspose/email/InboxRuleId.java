/*
 * Sends an inbox rule through a GraphClientImpl and reads the stored rule back from the reply. The
 * rule's id is parsed once in the constructor into a composite id, which supplies the path, the
 * resource type and the second resource id. The response is mapped to an InboxRule whose id is
 * rebuilt from the returned JSON.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.ms.System.StringHelper;

class InboxRuleId extends GraphRequestExecutor<InboxRule> {
	private final com.aspose.email.CompositeEntryId itemId;
	private final com.aspose.email.InboxRule rule;

	public InboxRuleId(GraphClientImpl client, InboxRule m) {
		super(client);
		itemId = com.aspose.email.CompositeEntryId.tryParse(m.getRuleId());
		rule = m;
	}

	@Override
	public String getPathSuffix() {
		return StringHelper.concat(
				new String[] { InboxRuleMapper.lookupKey, "/", itemId.getId() });
	}

	@Override
	protected int getVersion() {
		return 2;
	}

	@Override
	public int getResourceType() {
		// A nonzero generation in the parsed id overrides the inherited resource type; otherwise
		// the base value is used. getResourceId2 follows the same rule.
		return itemId != null && itemId.getGeneration() != 0 ? itemId.getGeneration()
				: super.getResourceType();
	}

	@Override
	public String getResourceId2() {
		return itemId != null && itemId.getGeneration() != 0 ? itemId.getExtra()
				: super.getResourceId2();
	}

	@Override
	protected String getPayload() {
		// Two properties, one of them with an empty key, are dropped from the serialized rule
		// before it is sent.
		JsonObject jsonObject = InboxRuleMapper
				.writeInboxRule(rule);
		if (jsonObject.has(""))
			jsonObject.remove("");
		if (jsonObject.has(EncodedStrings.decode(new byte[]{})))
			jsonObject.remove(EncodedStrings.decode(new byte[]{}));
		return jsonObject.toString();
	}

	@Override
	protected void handleResponse(String body) {
		JsonObject obj = new JsonObject(
				body);
		setResult(
				InboxRuleMapper.readInboxRule(obj));
		// The new id combines kind 11, the id read from the response, the lookup key, and this
		// request's resource type and second resource id.
		com.aspose.email.CompositeEntryId entryId = new com.aspose.email.CompositeEntryId(
				11, obj.getString(""), null,
				InboxRuleMapper.lookupKey, getResourceType(), getResourceId2());
		getResult().setRuleId(com.aspose.email.CompositeEntryId.toId(entryId));
	}
}
