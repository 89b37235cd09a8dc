/*
 * Runs an IMAP quota query for a mailbox and turns the untagged reply lines into ImapQuota
 * objects. Each run of processResponses rebuilds the quotas list from that run's responses,
 * keeping only lines at offset 1 that parse. getQuotas returns the list as a new array. parseQuota
 * is static and is also used by ImapQuotaRootCommand to read quota lines.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaCommand extends ImapCommand
{
    protected List<ImapQuota> quotas = new List<ImapQuota>();

    public ImapQuotaCommand(CompletableImapOperation parent, String mailboxName)
    {
        super(StringDecoder.decodeString(new byte[]{}), parent, mailboxName);
    }

    public ImapQuotaCommand(String command, CompletableImapOperation parent)
    {
        super(command, parent);
    }

    public final ImapQuota[] getQuotas()
    {
        return quotas.toArray((new ImapQuota[0]));
    }

    @Override
    public void processResponses()
    {
        super.processResponses();
        // Cleared after the base processing, so a repeated run does not keep the quotas of an
        // earlier one.
        quotas.clear();

        for (ImapResponse line : getResponses())
        {
            if (line.getOffset() == 1)
            {
                ImapQuota quota = parseQuota(line.getName());
                if (quota != null)
                {
                    quotas.addItem(quota);
                }
            }
        }
    }

    /**
     * Expects "*", the decoded reply keyword (compared after uppercasing) and a root name, then
     * one parenthesised triple of resource, usage and limit. For example, a root "user" followed
     * by "(STORAGE 10 512)" gives root "user", resource STORAGE, usage 10 and limit 512. Any other
     * shape returns null.
     */
    static ImapQuota parseQuota(String str)
    {
        str = str != null ? str : "";
        str = StringHelper.trim(str);
        int index = StringHelper.indexOf(str, '(');
        if (index == -1)
        {
            return null;
        }

        // The head ends one character before the parenthesis, which drops the space before it. It
        // is then split on single spaces, so a doubled space gives more than three parts and the
        // line is rejected.
        String[] quotaStartVector = StringHelper.split(StringHelper.substring(str, 0, index - 1), ' ');
        if (quotaStartVector.length != 3)
        {
            return null;
        }

        if (!"*".equals(StringHelper.trim(quotaStartVector[0])) || !StringDecoder.decodeString(new byte[]{}).equals(StringHelper.uppercase(StringHelper.trim(quotaStartVector[1]))))
        {
            return null;
        }

        String quotaName = StringHelper.trim(quotaStartVector[2]);
        String quotaString = StringHelper.substring(str, index);
        // Both parentheses are stripped and only one triple is read. A line listing two resources
        // splits into six parts and returns null.
        quotaString = StringHelper.replace(StringHelper.replace(quotaString, "(", ""), ")", "");

        String[] quotaVector = StringHelper.split(quotaString, ' ');
        if (quotaVector.length != 3)
        {
            return null;
        }

        String quotaResource = StringHelper.trim(quotaVector[0]);
        int usage = IntParser.parse(quotaVector[1]);
        int limit = IntParser.parse(quotaVector[2]);
        return new ImapQuota(quotaName, quotaResource, usage, limit);
    }
}
