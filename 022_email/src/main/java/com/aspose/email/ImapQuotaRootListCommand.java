/*
 * Runs an IMAP quota root query for a mailbox and builds one ImapQuotaRoot for each root named in
 * the response. parse reads the lines in order. A line that parses as a root header opens an empty
 * quota list under that root's name. Any other data line is parsed as a quota and added to its
 * root's list. Each grouped list then becomes an ImapQuotaRoot tied to the mailbox argument of the
 * command.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

@SuppressWarnings("unused")
class ImapQuotaRootListCommand extends ImapCommand {
    public ImapQuotaRootListCommand(NotifyingOperation owner, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), owner, mailboxName);
    }

    @Override
    public void parse() {
        super.parse();
        quotaRoots.clear();
        // quotas grouped by the name of their quota root
        Dictionary<String, List<ImapQuota>> temp = new Dictionary<String, List<ImapQuota>>();
        for (ImapResponseLine l : getResponseLines()) {
            // Lines with index 1 carry data. A line with index 2 whose size is not 1 is raised as
            // an ImapException, with that line as the message.
            if (l.getIndex() == 1) {
                ImapQuotaRoot qr = parseQuotaRoot(l.getLine());
                if (qr != null) {
                    // A root header has to come before the quotas of that root, because a quota
                    // line finds its list by root name.
                    temp.addItem(qr.getQuotaRootName(), new List<ImapQuota>());
                } else {
                    ImapQuota quota = ImapQuotaListCommand.parseQuota(l.getLine());
                    temp.get_Item(quota.getQuotaRootName()).addItem(quota);
                }
            } else if (l.getIndex() == 2 && l.getSize() != 1) {
                throw new ImapException(l.getLine());
            }
        }

        // Each root becomes an ImapQuotaRoot built from the command's mailbox argument, the root
        // name and that root's quotas.
        for (KeyValuePair<String, List<ImapQuota>> pair : temp) {
            ImapQuotaRoot qr = new ImapQuotaRoot(getArgument(), pair.getKey(), pair.getValue());
            if (qr != null)
                quotaRoots.addItem(qr);
        }
    }

    public final ImapQuotaRoot[] getQuotaRoots() {
        return (ImapQuotaRoot[]) quotaRoots.toArray(new ImapQuotaRoot[0]);
    }

    protected ImapQuotaRoot parseQuotaRoot(String line) {
        if (line == null)
            line = "";

        line = StringUtil.trim(line);
        String[] header = StringUtil.split(line, ' ');
        // A header is accepted only as exactly four words: '*', the decoded keyword after
        // upper-casing, the mailbox name and the root name. For example, '* KEYWORD INBOX root'
        // gives mailbox INBOX and root 'root'.
        if (header.length != 4 || !"*".equals(StringUtil.trim(header[0])) || !StringDecoder.decode(new byte[] {}).equals(StringUtil.toUpper(StringUtil.trim(header[1]))))
            return null;
        String mailboxName = StringUtil.trim(header[2]);
        String quotaRootName = StringUtil.trim(header[3]);

        return new ImapQuotaRoot(mailboxName, quotaRootName);

    }

    final List<ImapQuotaRoot> quotaRoots = new List<ImapQuotaRoot>();
}
