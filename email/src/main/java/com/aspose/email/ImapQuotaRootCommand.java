/*
 * Runs an IMAP quota-root query for a mailbox and groups the reply into ImapQuotaRoot objects.
 * processResponses first opens a group for each line that parses as a quota-root line. It then
 * adds each other offset-1 line, parsed as a quota, to the group named by its root. Finally it
 * builds one ImapQuotaRoot per group, using the command's argument as the mailbox name.
 * getQuotaRoots returns the result as a new array.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaRootCommand extends ImapCommand
{
    final List<ImapQuotaRoot> quotaRoots = new List<ImapQuotaRoot>();

    public ImapQuotaRootCommand(CompletableImapOperation parent, String mailBoxName)
    {
        super(StringDecoder.decodeString(new byte[]{}), parent, mailBoxName);
    }

    @Override
    public void processResponses()
    {
        super.processResponses();
        // Cleared so that each run reports only its own roots.
        quotaRoots.clear();

        // quotas grouped by the name of their quota root
        Dictionary<String, List<ImapQuota>> quotas = new Dictionary<String, List<ImapQuota>>();
        for (ImapResponse line : getResponses())
        {
            if (line.getOffset() == 1)
            {
                ImapQuotaRoot quotaRoot = parseQuotaRoot(line.getName());
                if (quotaRoot != null)
                {
                    // A root line opens an empty group. Later quota lines are added to a group by
                    // root name, so a root line has to come before the quotas that name it.
                    quotas.addItem(quotaRoot.getQuotaRootName(), new List<ImapQuota>());
                }
                else
                {
                    ImapQuota quota = ImapQuotaCommand.parseQuota(line.getName());
                    quotas.get_Item(quota.getQuotaRootName()).addItem(quota);
                }
            }
            else if (line.getOffset() == 2)
            {
                // A line at offset 2 whose index is not 1 ends processing with an ImapException
                // carrying its text, before any root is built.
                if (line.getIndex() != 1)
                {
                    throw new ImapException(line.getName());
                }
            }
        }

        for (KeyValuePair<String, List<ImapQuota>> kvp : quotas)
        {
            ImapQuotaRoot quotaRoot = new ImapQuotaRoot(getArgument(), kvp.getKey(), kvp.getValue());
            if (quotaRoot != null)
            {
                quotaRoots.addItem(quotaRoot);
            }
        }
    }

    public final ImapQuotaRoot[] getQuotaRoots()
    {
        return quotaRoots.toArray((new ImapQuotaRoot[0]));
    }

    /**
     * Accepts exactly four space-separated words: "*", the decoded keyword (compared after
     * uppercasing), the mailbox name and the root name. For example, mailbox INBOX with root
     * "user" gives new ImapQuotaRoot("INBOX", "user"). Any other word count returns null.
     */
    protected ImapQuotaRoot parseQuotaRoot(String str)
    {
        str = str != null ? str : "";
        String[] strList = StringHelper.split(StringHelper.trim(str), ' ');
        if (strList.length != 4)
        {
            return null;
        }

        if (!"*".equals(StringHelper.trim(strList[0])) || !StringDecoder.decodeString(new byte[]{}).equals(StringHelper.uppercase(StringHelper.trim(strList[1]))))
        {
            return null;
        }

        String str1 = StringHelper.trim(strList[2]);
        String str2 = StringHelper.trim(strList[3]);
        return new ImapQuotaRoot(str1, str2);
    }
}
