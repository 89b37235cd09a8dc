/*
 * Runs an IMAP quota-root command for a mailbox and builds one ImapQuotaRoot per root named in the
 * reply, each carrying the quotas reported for it. process walks the untagged lines in order. A
 * line that parseQuotaRoot accepts opens an empty quota list under its root name; any other line
 * is tried as a quota through ImapQuotaCommand.parseQuota and appended to its root's list. Each
 * dictionary entry then becomes an ImapQuotaRoot for this command's mailbox.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaRootCommand extends ImapCommand {
    final List<ImapQuotaRoot> quotaRoots = new List();

    public ImapQuotaRootCommand(CompletableRequest request, String mailboxName) {
        super(ResourceStringDecoder.decode(new byte[]{}), request, mailboxName);
    }

    @Override
    public void process() {
        super.process();
        this.quotaRoots.clear();
        // quotas grouped by the name of their quota root
        Dictionary quotasByRoot = new Dictionary<>();
        for (ImapResponseLine line : this.getResponses()) {
            if (line.getSequence() == 1) {
                ImapQuotaRoot root = this.parseQuotaRoot(line.getLine());
                if (root != null) {
                    // A root line has to come before the quota lines of that root, because those
                    // quota lines are added to the list created here, which is looked up by root
                    // name.
                    quotasByRoot.addItem(root.getQuotaRootName(), new List());
                } else {
                    ImapQuota quota = ImapQuotaCommand.parseQuota(line.getLine());
                    if (quota != null) {
                        ((List)quotasByRoot.get_Item(quota.getQuotaRootName())).addItem(quota);
                    }
                }
            } else if (line.getSequence() == 2 && line.getCount() != 1) {
                throw new ImapException(line.getLine());
            }
        }

        for (KeyValuePair pair : (Iterable<KeyValuePair>) quotasByRoot) {
            ImapQuotaRoot root = new ImapQuotaRoot(this.getMailboxName(), (String)pair.getKey(), (IGenericEnumerable)pair.getValue());
            if (root != null) {
                this.quotaRoots.addItem(root);
            }
        }

    }

    public final ImapQuotaRoot[] getQuotaRoots() {
        return this.quotaRoots.toArray(new ImapQuotaRoot[0]);
    }

    // Parses a line of the form "* <keyword> <mailbox> <root>".
    protected ImapQuotaRoot parseQuotaRoot(String text) {
        text = StringHelper.trim(text == null ? "" : text);
        String[] parts = StringHelper.split(text, ' ');
        // Exactly four space-separated tokens are required: "* <keyword> INBOX user" gives mailbox
        // INBOX and root user. A mailbox name containing a space splits into more tokens and is
        // rejected with null.
        if (parts.length == 4 && "*".equals(StringHelper.trim(parts[0])) && ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.normalizeCase(StringHelper.trim(parts[1])))) {
            String mailboxName = StringHelper.trim(parts[2]);
            String rootName = StringHelper.trim(parts[3]);
            return new ImapQuotaRoot(mailboxName, rootName);
        } else {
            return null;
        }
    }
}
