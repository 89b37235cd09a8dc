/*
 * Turns the responses of an IMAP quota root command into ImapQuotaRoot objects. processResponse
 * groups quotas under the root names announced by untagged lines that parseQuotaRoot recognises.
 * Other untagged lines are read as quotas for a root announced earlier. A tagged response whose
 * status is not 1 makes it throw. getQuotaRoots returns the collected roots as an array.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.d;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;

class ImapQuotaRootsCommand extends ImapCommand
{
	final i<ImapQuotaRoot> quotaRoots = new i<ImapQuotaRoot>();

	public ImapQuotaRootsCommand(EventedCommand parent, String mailboxName)
	{
		super(StringDecoder.decode(new byte[]{}), parent, mailboxName);
	}

	@Override
	public void processResponse()
	{
		super.processResponse();

		// Cleared first, so a repeated processResponse holds only the roots from the current
		// responses.
		quotaRoots.clear();

		a_2<String, i<ImapQuota>> quotas = new a_2<String, i<ImapQuota>>();
		for (ImapResponse response : getResponses())
		{
			if (response.getResponseType() == 1)
			{
				ImapQuotaRoot quotaRoot = parseQuotaRoot(response.getText());
				if (quotaRoot != null)
				{
					quotas.addItem(quotaRoot.getQuotaRootName(), new i<ImapQuota>());
				}
				else
				{
					// A quota line must name a root announced earlier in the responses, because
					// its group is looked up by that root name.
					ImapQuota quota = ImapQuotaListCommand.parseQuota(response.getText());
					quotas.get_Item(quota.getQuotaRootName()).addItem(quota);
				}
			}
			else if (response.getResponseType() == 2)
			{
				if (response.getStatus() != 1)
				{
					throw new ImapException((response.getText()));
				}
			}
		}

		for (h pair : quotas)
		{
			// Every root gets this command's mailbox name; the mailbox parsed from the line only
			// served to recognise it.
			ImapQuotaRoot quotaRoot = new ImapQuotaRoot(getMailboxName(), (String) pair.getKey(), (d) pair.getValue());
			if (quotaRoot != null)
			{
				quotaRoots.addItem(quotaRoot);
			}
		}
	}

	public final ImapQuotaRoot[] getQuotaRoots()
	{
		return quotaRoots.toArray(new ImapQuotaRoot[0]);
	}

	protected ImapQuotaRoot parseQuotaRoot(String reponseLine)
	{
		// A null line is treated as empty, so it is split like any other line and ends up
		// returning null.
		if (reponseLine == null)
		{
			reponseLine = "";
		}

		// Only a line that splits into exactly four parts, with "*" first and a second part
		// matching a fixed keyword, counts as a root line; parts three and four give the mailbox
		// and root names.
		String[] parts = r.a(r.b(reponseLine), ' ');
		if (parts.length == 4 && "*".equals(r.b(parts[0])) && StringDecoder.decode(new byte[]{}).equals(r.i(r.b(parts[1]))))
		{
			String mailboxName = r.b(parts[2]);
			String quotaRootName = r.b(parts[3]);

			return new ImapQuotaRoot(mailboxName, quotaRootName);
		}

		// Returning null tells processResponse to read the line as a quota instead.
		return null;
	}
}
