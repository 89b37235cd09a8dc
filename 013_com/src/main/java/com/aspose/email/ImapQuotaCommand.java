/*
 * Runs an IMAP quota command for a mailbox and turns its untagged reply lines into ImapQuota
 * objects. process lets the base class handle the exchange first, then parses every response line
 * of sequence 1 with parseQuota, skipping lines that don't match, and getQuotas copies the
 * collected list into an array. parseQuota is static so the quota-root command can reuse it on its
 * own reply lines.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaCommand extends ImapCommand {
    protected List<ImapQuota> quotas = new List();

    public ImapQuotaCommand(CompletableRequest request, String mailboxName) {
        super(ResourceStringDecoder.decode(new byte[]{}), request, mailboxName);
    }

    public ImapQuotaCommand(String command, CompletableRequest request) {
        super(command, request);
    }

    public final ImapQuota[] getQuotas() {
        return this.quotas.toArray(new ImapQuota[0]);
    }

    @Override
    public void process() {
        super.process();
        // Clearing before parsing means a repeated process call rebuilds the list instead of
        // appending duplicates.
        this.quotas.clear();
        for (ImapResponseLine line : this.getResponses()) {
            if (line.getSequence() == 1) {
                ImapQuota quota = parseQuota(line.getLine());
                if (quota != null) {
                    this.quotas.addItem(quota);
                }
            }
        }

    }

    // Parses a line of the form "* <keyword> <root> (<resource> <usage> <limit>)".
    static ImapQuota parseQuota(String text) {
        // A null line is treated as empty, which has no '(' and therefore yields null.
        String line = StringHelper.trim(text == null ? "" : text);
        int openIndex = StringHelper.indexOf(line, '(');
        if (openIndex == -1) {
            return null;
        } else {
            // The text before the parenthesis must split into exactly three tokens: the asterisk,
            // the keyword (compared after case normalization) and the quota root name.
            String[] head = StringHelper.split(StringHelper.substring(line, 0, openIndex - 1), ' ');
            if (head.length == 3 && "*".equals(StringHelper.trim(head[0])) && ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.normalizeCase(StringHelper.trim(head[1])))) {
                String rootName = StringHelper.trim(head[2]);
                // Both parentheses are removed and the rest is split on spaces. Only a single
                // resource triple is accepted, so "(STORAGE 10 512 MESSAGE 1 100)" splits into six
                // values and returns null.
                String[] values = StringHelper.split(StringHelper.replace(StringHelper.replace(StringHelper.substringFrom(line, openIndex), "(", ""), ")", ""), ' ');
                if (values.length != 3) {
                    return null;
                } else {
                    String resourceName = StringHelper.trim(values[0]);
                    int usage = com.aspose.email.internal.core.ByteStringConverter.parseInt(values[1]);
                    int limit = com.aspose.email.internal.core.ByteStringConverter.parseInt(values[2]);
                    return new ImapQuota(rootName, resourceName, usage, limit);
                }
            } else {
                return null;
            }
        }
    }
}
