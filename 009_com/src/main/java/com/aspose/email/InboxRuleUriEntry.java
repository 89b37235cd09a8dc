/*
 * Reads an inbox rule addressed by a required identifier; null or blank input throws
 * AsposeArgumentException. The response is decoded as in InboxRuleEntry, with a kind 11 identifier
 * under the rule resource path used as the rule id.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;

class InboxRuleUriEntry extends ContentEntry<InboxRule>
{
	private final ItemIdentifier uri;

	public InboxRuleUriEntry(EntryContext context, final String uri)
	{
		super(context);
		if ("".equals(r.b(uri == null ? "" : uri)))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		}
		this.uri = ItemIdentifier.parse(uri);
	}

	@Override
	public String getPath()
	{
		String str = uri.getId();
		if (str == null)
		{
			str = "";
		}
		if (r.b(str).length() == 0)
		{
			return uri.getPath();
		}
		else
		{
			// With an id, the path uses the fixed rule resource path rather than the identifier's
			// own path. Without one, the identifier path is returned.
			return r.a(new String[]{InboxRuleCodec.resourcePath, "/", uri.getId()});
		}
	}

	@Override
	public int getOrder()
	{
		return uri == null || uri.getOrder() == 0 ? super.getOrder() : uri.getOrder();
	}

	@Override
	public String getTitle()
	{
		return uri == null || uri.getOrder() == 0 ? super.getTitle() : uri.getTitle();
	}

	@Override
	protected void setContent(String value)
	{
		c json = new c(value);

		this.setValue(InboxRuleCodec.fromJson(json));
		// getOrder and getTitle fall back to the base values when the parsed identifier has order
		// 0.
		ItemIdentifier uri = new ItemIdentifier(11, json.g(""), null, InboxRuleCodec.resourcePath, this.getOrder(), this.getTitle());
		this.getValue().setRuleId(ItemIdentifier.toId(uri));
	}
}
