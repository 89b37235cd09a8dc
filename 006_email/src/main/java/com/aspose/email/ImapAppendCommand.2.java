/*
 * Sends one or more message bodies as a single IMAP command, one body per send call. Bodies wait
 * on a stack in their given order. The first plain body is preceded by the tag, the command name,
 * an optional label and an optional encoding name; raw bodies are written as bytes without that
 * prefix. awaitResponses blocks between sends, and verifyResponse gathers integers into the
 * collected list from responses whose length is 1.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ObjectStack;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.List;

class ImapAppendCommand extends ImapCommand3 {
    private final ObjectStack pending = new ObjectStack();
    private final List collected = new List();
    /**
     * Set once the tag and command name go out, so later plain bodies are written without them.
     */
    private volatile boolean prefixWritten;

    public ImapAppendCommand(CompletableCommand command, EncodedText[] messages) {
        super(StringDecoder.decode(new byte[]{}), command);
        // pushed in reverse so the first message is popped first
        for (int i = messages.length - 1; i >= 0; i--) {
            EncodedText message = messages[i];
            pending.push(message);
        }
    }

    @Override
    public void awaitResponses() {
        lock.waitOne();
        // The event is reset only while more than one body remains pending, so each later wait
        // blocks until it is signalled again.
        if (pending.size() > 1) {
            lock.reset();
        }
        // Before a raw body goes out, a non-empty first response is turned into an ImapException
        // carrying its decoded text.
        if (TypeCast.isInstance(pending.peek(), RawEncodedText.class)) {
            BodyPartSpec bPart = getResponses()[0];
            if (bPart.getLength() != 0) {
                throw new ImapException(bPart.getDecodedValue());
            }
        }
    }

    @Override
    public void send() {
        EncodedText body = (EncodedText) pending.pop();
        ByteWriter writer = new ByteWriter();
        RawEncodedText raw = (RawEncodedText) TypeCast.cast(body, RawEncodedText.class);
        if (raw != null) {
            writer.writeBytes(raw.getData());
            writer.writeString(newLine);
        } else {
            if (!this.prefixWritten) {
                writer.writeString(getTag());
                writer.writeChar(' ');
                writer.writeString(getCommandName());
                writer.writeChar(' ');
                // The label is added only when the connection option is explicitly true and the
                // body has a non-empty label; a null option counts as false.
                if (getConnection().getOptions().getIncludeLabels() != null && getConnection().getOptions().getIncludeLabels().booleanValue() && !StringUtils.isNullOrEmpty(body.getLabel())) {
                    writer.writeFormatted(StringDecoder.decode(new byte[]{}), body.getLabel());
                }
                if (body.getEncoding() != null) {
                    writer.writeString(StringDecoder.decode(new byte[]{}));
                    writer.writeString(StringUtils.toText(CodepageDefaults.getEncodingName(body.getEncoding())));
                    writer.writeChar(' ');
                }
                this.prefixWritten = true;
            }
            writer.writeString(body.getBuilder().toString());
            writer.writeString(newLine);
        }
        getWriter().write(writer.toByteArray());
        // Finished is set only after the last pop, so the caller calls send once for each queued
        // body.
        if (pending.size() == 0) {
            setFinished(true);
        }
    }

    /**
     * Gets the collected items.
     */
    public final List getCollected() {
        return collected;
    }

    @Override
    public void verifyResponse() {
        super.verifyResponse();
        BodyPartSpec[] responses;
        int count = (responses = getResponses()).length;
        for (int i = 0; i < count; i++) {
            BodyPartSpec response;
            switch ((response = responses[i]).getLength()) {
                case 1:
                    ValueScanner scanner;
                    (scanner = response.createScanner()).hasNext();
                    scanner.hasNext();
                    while (scanner.hasNext()) {
                        int[] parsed = new int[]{0};
                        // Values that fail to parse are skipped; parsed ones are stored widened to
                        // long.
                        boolean success = IntFormatter.tryParse(scanner.readValue(), parsed);
                        int value = parsed[0];
                        if (success) {
                            collected.addItem((long) value);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
