/*
 * Runs an IMAP quota query for one quota root and turns the response lines into ImapQuota objects.
 * parse lets the base class collect the response first. It then passes each line with index 1 to
 * parseQuota and keeps the ones that parse. parseQuota is static so that the quota root command
 * can reuse it on its own lines.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

@SuppressWarnings("unused")
class ImapQuotaListCommand extends ImapCommand {
    public ImapQuotaListCommand(String command, NotifyingOperation owner) {
        super(command, owner);
    }

    public ImapQuotaListCommand(NotifyingOperation owner, String quotaRoot) {
        super(StringDecoder.decode(new byte[] {}), owner, quotaRoot);
    }

    public final ImapQuota[] getQuotas() {
        return (ImapQuota[]) quotas.toArray(new ImapQuota[0]);
    }

    @Override
    public void parse() {
        super.parse();

        // Clearing first stops a repeated parse from adding the same quotas twice.
        quotas.clear();
        for (ImapResponseLine l : getResponseLines()) {
            if (((ImapResponseLine) l).getIndex() == 1) {
                ImapQuota quota = parseQuota(((ImapResponseLine) l).getLine());
                if (quota != null) {
                    quotas.addItem(quota);
                }
            }
        }
    }

    /**
     * Parses a line shaped like '* KEYWORD root (RESOURCE usage limit)' and returns null when the
     * shape does not match. A null line is treated as empty and so also gives null.
     */
    static ImapQuota parseQuota(String line) {
        if (line == null)
            line = "";

        int paramListStart;
        String quotaRoot;
        String resource;
        int usage;
        int limit;

        line = StringUtil.trim(line);
        paramListStart = StringUtil.indexOf(line, '(');
        if (paramListStart == -1)
            return null;
        // The text before the parenthesis must split into exactly three words: '*', the decoded
        // keyword compared after upper-casing, and the quota root name.
        String[] header = StringUtil.split(StringUtil.substring(line, 0, paramListStart - 1), ' ');
        if (header.length != 3 || !"*".equals(StringUtil.trim(header[0])) || !StringDecoder.decode(new byte[] {}).equals(StringUtil.toUpper(StringUtil.trim(header[1]))))
            return null;
        quotaRoot = StringUtil.trim(header[2]);
        String params = StringUtil.substringFrom(line, paramListStart);
        params = StringUtil.replace(params, "(", "");
        params = StringUtil.replace(params, ")", "");
        // Once the parentheses are removed, exactly three space-separated values are needed. So
        // "(STORAGE 10 512 MESSAGE 3 100)" splits into six and gives null.
        String[] quotaParams = StringUtil.split(params, ' ');
        if (quotaParams.length != 3)
            return null;
        resource = StringUtil.trim(quotaParams[0]);

        // The second and third values become the usage and the limit, in that order.
        usage = Base64.toInt32(quotaParams[1]);
        limit = Base64.toInt32(quotaParams[2]);

        return new ImapQuota(quotaRoot, resource, usage, limit);

    }

    protected List<ImapQuota> quotas = new List<ImapQuota>();
}
