/*
 * Collects every access-control rule of one calendar across result pages. addQueryParams sends the
 * page size and, once a page has returned a next token, that token. readResponse parses one page
 * with AclReader, appends its rules, and stores the next and sync tokens. It calls fetchNextPage
 * while a next token is present, so rules keep accumulating until a page arrives without one.
 * getRules returns everything accumulated as a typed array.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.f.QueryParameters;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

 class AclRuleListRequest extends GmailRequestBase
	{	
		private final ArrayList rules = new ArrayList();        

        private String nextPageToken;
        private String syncToken;
        private final int pageSize = 10000;

		public AclRuleListRequest(IBaseGmailClient cnn, String calendarId)
		{
			super(cnn);
			requestUri = StringExtensions.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {calendarId});

			requestName = ResourceStringDecoder.decode(new byte[] {});
		}		

		@Override  protected void addQueryParams(QueryParameters query)
		{
			// The page size is sent on every page request, the first included.
			query.add(ResourceStringDecoder.decode(new byte[] {}), NumberParser.toString(10000));
			if (nextPageToken!= null)
				query.add(ResourceStringDecoder.decode(new byte[] {}), nextPageToken);
		}		

		@Override protected void readResponse(
			StreamReader sr,
			HtmlStringBuilder rawResponse)
		{
			final AccessControlRule[][] rulesBuffer = {null};
			final String[] nextTokenBuffer = {nextPageToken};
			final String[] syncTokenBuffer = {syncToken};
			// Single-element arrays serve as out parameters; the token slots start with the
			// current values and the rule slot starts null.
			new AclReader().readRules(sr, rulesBuffer, nextTokenBuffer, syncTokenBuffer);
			final AccessControlRule[] rls = rulesBuffer[0];
			nextPageToken = nextTokenBuffer[0];
			syncToken = syncTokenBuffer[0];

			// Appending rather than replacing keeps the rules of all earlier pages.
			rules.addRange(Array.boxing(rls));
			if (nextPageToken!= null)
				fetchNextPage();
		}		

		public final AccessControlRule[] getRules()
		{
			return TypeCast.castArray(rules.toArray(TypeCast.newArray(AccessControlRule.class)), AccessControlRule[].class);
		}		
	}
