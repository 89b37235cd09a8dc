/*
 * Sends an IMAP command whose content is a stack of holders, one holder per writeNextItem call,
 * and collects numeric ids from the server's reply. The constructor pushes the items in reverse so
 * that pops return them in array order. Before the first text holder, writeNextItem writes the
 * tag, the command name and optional name and charset parts. Byte-array holders are sent raw.
 * checkResult waits on the event lock between items, and collectSearchResults turns lines with
 * index 1 into matchedIds.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.d.ItemStack;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.collections.generic.List;

class ImapFetchCommand extends ImapCommand {
    private final ItemStack<ContentHolder> pendingItems = new ItemStack<ContentHolder>();

    public ImapFetchCommand(NotifyingOperation operation, ContentHolder[] items) {
        super(StringDecoder.decode(new byte[]{}), operation);

        for (int i = items.length - 1; i >= 0; i--) {
            ContentHolder current = items[i];
            pendingItems.push(current);
        }
    }

    @Override
    public void checkResult() {
        // Blocks until the lock is signalled, then resets it while more than one item is pending
        // so the next wait blocks again.
        this.eventLock.waitOne();
        if (this.pendingItems.size() > 1) {
            this.eventLock.reset();
        }

        // When the next item is raw bytes, a first response line with a non-zero index stops the
        // command by throwing its text as an ImapException.
        if (TypeCaster.is(pendingItems.peek(), EncodedByteArray.class)) {
            ImapResponseLine imapResponseLine = this.getResponseLines()[0];
            if (imapResponseLine.getIndex() != 0) {
                throw new ImapException(imapResponseLine.getLine());
            }
        }
    }

    @Override
    public void writeNextItem() {
        ContentHolder holder = pendingItems.pop();
        ByteWriter2 firstToken = new ByteWriter2();

        EncodedByteArray byteArray = TypeCaster.as(holder, EncodedByteArray.class);
        // Raw bytes skip the header and are followed only by the line end.
        if (byteArray != null) {
            firstToken.writeBytes(byteArray.getBytes());
            firstToken.writeString(this.lineEnd);

        } else {
            // headerWritten makes the tag and command name go out once, ahead of the first text
            // item only.
            if (!this.headerWritten) {
                firstToken.writeString(this.getTag());
                firstToken.writeChar(' ');
                firstToken.writeString(this.getCommandName());
                firstToken.writeChar(' ');
                // getIncludeItemName is a Boolean here, so it is checked for null before it is
                // unboxed.
                if (getClient().getSettings().getIncludeItemName() != null
                        && getClient().getSettings().getIncludeItemName() && !StringUtil.isNullOrEmpty(holder.getName())) {
                    firstToken.writeFormat(StringDecoder.decode(new byte[]{}), holder.getName());
                }

                if (holder.getSource() != null) {
                    firstToken.writeString(StringDecoder.decode(new byte[]{}));
                    // The holder's source is turned into its code page name and upper-cased before
                    // it is written.
                    firstToken.writeString(StringUtil.toUpperInvariant(CodePages.getCodePageName(holder.getSource())));
                    firstToken.writeChar(' ');
                }
                this.headerWritten = true;
            }

            firstToken.writeString(holder.getText().toString());
            firstToken.writeString(this.lineEnd);
        }

        this.getConnection().send(firstToken.toByteArray());

        // The command is marked complete after the last item has been sent.
        if (this.pendingItems.size() == 0) {
            this.setCompleted(true);
        }
    }

    private final List<Long> matchedIds = new List<Long>();

    public final List<Long> getMatchedIds() {
        return matchedIds;
    }

    @Override
    public void collectSearchResults() {
        super.collectSearchResults();

        ImapResponseLine[] imapResponseLines = this.getResponseLines();
        int lIdx, lineLen;

        for (lIdx = 0, lineLen = imapResponseLines.length; lIdx < lineLen; lIdx++) {

            ImapResponseLine line = imapResponseLines[lIdx];
            // Only lines with index 1 add ids; every other line is ignored.
            switch (line.getIndex()) {
            case 1:
                ImapTokenizer tokenizer = line.createTokenizer();

                // skip the two leading tokens
                tokenizer.hasNext();
                tokenizer.hasNext();
                // Tokens that do not parse as an int are skipped; each parsed value is widened to
                // long before it is stored.
                while (tokenizer.hasNext()) {
                    boolean parsed;
                    int[] currValue;
                    currValue = new int[]{0};
                    parsed = Int32Parser.tryParse(tokenizer.currentToken(), currValue);
                    int value = currValue[0];
                    if (parsed) {
                        this.matchedIds.addItem((long) value);
                    }

                }
                break;
            default:
                break;
            }
        }

    }
    /**
     * volatile so that a change made on one thread is seen by the others.
     */
    private volatile boolean headerWritten;
}
