/*
 * Lists inbox rules through the paged request base. Each page is read into a new list. Every rule
 * is mapped by InboxRuleMapper and given an id encoded from a FolderId built from the rule's key,
 * the mapper's lookup key, and this request's resource type and mailbox.
 */
package com.aspose.email;

import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

class InboxRuleListTask extends PagedGraphHttpRequest<List<InboxRule>>
{
	public InboxRuleListTask(GraphClientImpl graphClient)
	{
		super(graphClient);
	}

	@Override
	public String getPath()
	{
		return InboxRuleMapper.lookupKey;
	}

	@Override
	protected void parsePage(DataNode jobj)
	{
		setResult(new List<InboxRule>());
		// Unlike the other list tasks, this one iterates the array without a null check.
		JsonArray rules = jobj.getArray(StringDecoder.decode(new byte[]{}));
		for (DataNode rule : (Iterable<DataNode>) (Iterable) rules)
		{
			InboxRule inboxRule = InboxRuleMapper.readInboxRule(rule);
			// The encoded id carries the request's resource type and mailbox, so that later calls
			// can use it to reach the same rule.
			FolderId fid = new FolderId(11, rule.getString(""), null, InboxRuleMapper.lookupKey, getResourceType(), getResourceId2());
			inboxRule.setRuleId(FolderId.encodeId(fid));
			getResult().addItem(inboxRule);
		}
	}
}
