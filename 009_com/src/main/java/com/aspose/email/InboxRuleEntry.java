/*
 * Wraps an InboxRule for sending to the fixed rule resource path. getContent starts from
 * InboxRuleCodec.toJson. setContent decodes the response with fromJson, then assigns a rule id
 * built from an identifier of kind 11.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.hv.c;

class InboxRuleEntry extends ContentEntry<InboxRule>
{
	private final InboxRule rule;

	public InboxRuleEntry(EntryContext context, final InboxRule rule)
	{
		super(context);
		this.rule = rule;
	}

	@Override
	public String getPath()
	{
		return InboxRuleCodec.resourcePath;
	}

	@Override
	protected int getKind()
	{
		return 1;
	}

	@Override
	protected String getContent()
	{
		c group = InboxRuleCodec.toJson(rule);

		if (group.h(""))
			group.lk("");

		if (group.h(StringDecoder.decode(new byte[]{})))
			group.lk(StringDecoder.decode(new byte[]{}));
		return group.toString();
	}

	@Override
	protected void setContent(String value)
	{
		c json = new c(value);
		this.setValue(InboxRuleCodec.fromJson(json));
		// setValue must run first, because the rule id is set on the stored value obtained through
		// getValue.
		ItemIdentifier uri = new ItemIdentifier(11, json.g(""), null, InboxRuleCodec.resourcePath, this.getOrder(), this.getTitle());
		this.getValue().setRuleId(ItemIdentifier.toId(uri));
	}
}
