/*
 * Fetches one access-control rule, addressed by calendar id and rule id. parseStream reads the
 * response body into the rule field, which sendRequest returns; it stays null until parseStream
 * has run.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.StreamReader;

class AccessRuleReader extends GmailResponseReader
{
	private AccessControlRule rule;

	public AccessRuleReader(IBaseGmailClient client, String calendarId, String ruleId)
	{
		super(client);
		this.url = StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { calendarId, ruleId });
		this.httpMethod = StringDecoder.decodeString(new byte[] {});
	}

	@Override
	protected void parseStream(StreamReader reader, TextBuilder result)
	{
		AccessControlRule[] rule = { this.rule };
		new AclRulesReader().readRule(reader, rule);
		this.rule = rule[0];
	}

	public final AccessControlRule sendRequest()
	{
		return rule;
	}
}
