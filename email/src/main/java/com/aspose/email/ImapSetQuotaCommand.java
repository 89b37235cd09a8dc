/*
 * IMAP command that stores a quota root, a resource name and a limit and renders all three into
 * its command string.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;

class ImapSetQuotaCommand extends ImapQuotaCommand
{
	private final String quotaRoot;
	private final String resourceName;
	private final int limit;
	
	public ImapSetQuotaCommand(CompletableImapOperation operation, String quotaRoot, String resourceName, int limit)
	{
		super(zbny.a(new byte[]{}), operation);
		this.quotaRoot = quotaRoot;
		this.resourceName = resourceName;
		this.limit = limit;
	}
	
	@Override
	public String getCommandString()
	{
		// The int limit is boxed so it can go into the Object array passed to the format call.
		return StringUtil.format(zbny.a(new byte[]{}), new Object[] { quotaRoot, resourceName, TypeCaster.box(limit) });
	}
}
