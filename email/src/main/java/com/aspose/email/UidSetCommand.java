/*
 * Builds an IMAP command argument that names a message set and a mailbox, and reads a name back
 * from the server's responses. buildCommand writes the set from uids when they are given, else a
 * single start value, else a formatted start/end pair, and then appends the encoded mailbox.
 * processResponses checks the last response's text, then each response's name, and keeps the first
 * match.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.Match;

class UidSetCommand extends ImapCommand {
    private volatile Iterable<Integer> uids;
    private volatile int startUid;
    private volatile int endUid;
    private final String mailboxName;
    private String resolvedName;

    public UidSetCommand(CompletableImapOperation commandExecutor, int startUid, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), commandExecutor);
        this.startUid = startUid;
        this.mailboxName = mailboxName;
    }

    public UidSetCommand(CompletableImapOperation commandExecutor, Iterable<Integer> uids, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), commandExecutor);
        this.uids = uids;
        this.mailboxName = mailboxName;
    }

    public UidSetCommand(CompletableImapOperation commandExecutor, int startUid, int endUid, String mailboxName) {
        super(StringDecoder.decode(new byte[] {}), commandExecutor);
        this.startUid = startUid;
        this.endUid = endUid;
        this.mailboxName = mailboxName;
    }

    @Override
    public String buildCommand() {
        TextBuilder sb = new TextBuilder();
        // A list is joined with commas, so [3, 5, 9] becomes "3,5,9"; an empty list writes no set
        // at all.
        if (this.uids != null) {
            for (int uid : this.uids) {
                sb.append((sb.length() > 0) ? "," : "").append(uid);
            }
        } else if (this.startUid > 0 && this.endUid <= 0) {
            sb.append(this.startUid);
        } else {
            sb.append(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { this.startUid, this.endUid }));
        }
        sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { MailboxNameCodec.encode(this.mailboxName) });
        return sb.toString();
    }

    @Override
    public void processResponses() {
        super.processResponses();
        // The last response is checked first, and the loop runs only if it did not match.
        // resolvedName stays null when no response matches.
        this.resolvedName = this.extractName(getLastResponse().getText());
        if (this.resolvedName != null)
            return;
        for (ImapResponse response : getResponses()) {
            this.resolvedName = this.extractName(response.getName());
            if (this.resolvedName != null)
                return;
        }
    }

    // Returns the first captured group of the pattern, or null when it does not match.
    private String extractName(String text) {
        Match match = com.aspose.email.internal.regex.CharsetConverter.match(text, StringDecoder.decode(new byte[] {}));
        if (match.isSuccess())
            return match.getGroups().get(1).getValue();
        return null;
    }

    public final String getResolvedName() {
        return this.resolvedName;
    }
}
