/*
 * Collects every access-control rule of one calendar by paging. Each response is parsed into a
 * page of rules that is appended to an accumulating list. While a response supplies a continuation
 * token, parseStream calls executeCore again to request the next page with it, so each further
 * page adds one nested call. sendRequest only returns what has already been gathered, so the
 * request must have run first.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeyValueCollection;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AccessRulePageReader extends GmailResponseReader
{
	private final ArrayList rules = new ArrayList();
	private String nextToken;
	private String pageToken;
	/**
	 * Page size sent as a query parameter with every request.
	 */
	private final int PAGE_SIZE = 10000;

	public AccessRulePageReader(IBaseGmailClient client, String calendarId)
	{
		super(client);
		this.url = StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { calendarId });
		this.httpMethod = StringDecoder.decodeString(new byte[] {});
	}

	@Override
	protected void addQueryParams(KeyValueCollection param)
	{
		param.add(StringDecoder.decodeString(new byte[] {}), Formatter.formatInt(PAGE_SIZE));
		// The token parameter is added only after a page has supplied one, so the first request
		// carries only the page size.
		if (this.nextToken != null)
			param.add(StringDecoder.decodeString(new byte[] {}), this.nextToken);
	}

	@Override
	protected void parseStream(StreamReader reader, TextBuilder result)
	{
		AccessControlRule[][] v1 = { null };
		String[] v2 = { this.nextToken };
		String[] v3 = { this.pageToken };
		// The tokens go in and come back out through one-slot arrays, and the new values replace
		// the fields.
		new AclRulesReader().readRules(reader, v1, v2, v3);
		AccessControlRule[] page = v1[0];
		this.nextToken = v2[0];
		this.pageToken = v3[0];
		rules.addRange(Array.boxing(page));

		// fetch the next page while the response names one
		if (this.nextToken != null)
			executeCore();
	}

	public final AccessControlRule[] sendRequest()
	{
		return TypeHelper.castArray(rules.toArray(TypeHelper.createArray(AccessControlRule.class)), AccessControlRule[].class);
	}
}
