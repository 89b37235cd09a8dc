package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaRootCommand extends ImapCommand
{
    final List<ImapQuotaRoot> quotaRoots = new List<ImapQuotaRoot>();

    public ImapQuotaRootCommand(AsyncCommand2 parent, String mailBoxName)
    {
        super(StringDecoder.decodeString(new byte[]{}), parent, mailBoxName);
    }

    @Override
    public void verifyDefault()
    {
        super.verifyDefault();
        quotaRoots.clear();

        // quotas grouped by the name of their quota root
        Dictionary<String, List<ImapQuota>> quotas = new Dictionary<String, List<ImapQuota>>();
        for (ImapResponseLine line : getResponses())
        {
            if (line.getIndex() == 1)
            {
                ImapQuotaRoot quotaRoot = parseQuotaRoot(line.getValue());
                if (quotaRoot != null)
                {
                    quotas.addItem(quotaRoot.getQuotaRootName(), new List<ImapQuota>());
                }
                else
                {
                    ImapQuota quota = ImapQuotaCommand.parseQuota(line.getValue());
                    quotas.get_Item(quota.getQuotaRootName()).addItem(quota);
                }
            }
            else if (line.getIndex() == 2)
            {
                if (line.getSize() != 1)
                {
                    throw new ImapException(line.getValue());
                }
            }
        }

        for (KeyValuePair<String, List<ImapQuota>> kvp : quotas)
        {
            ImapQuotaRoot quotaRoot = new ImapQuotaRoot(getMailboxName(), kvp.getKey(), kvp.getValue());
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
