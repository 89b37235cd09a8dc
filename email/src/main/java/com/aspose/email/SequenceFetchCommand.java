/*
 * Builds and reads an IMAP command that names a set of message sequence numbers and one fetch
 * item. buildArguments writes the set as a comma list, a single number or a formatted start/end
 * pair, followed by the fetch item in modified UTF-7. After completion, loadResult searches the
 * final response, then each intermediate response, for a pattern. It keeps the first group-1
 * capture as the result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.text.MessageBuilder;

class SequenceFetchCommand extends ImapCommand {
    private volatile Iterable<Integer> sequenceIds;
    private volatile int startSequence, endSequence;
    private final String fetchItem;
    private String        result;

    public SequenceFetchCommand(CompletableImapOperation session, int startSequence, String fetchItem) {
        super(zbmn.a(new byte[]{}), session);
        this.startSequence = startSequence;
        this.fetchItem = fetchItem;
    }

    public SequenceFetchCommand(CompletableImapOperation session, final Iterable<Integer> in_sequenceIds, String fetchItem) {
        super(zbmn.a(new byte[]{}), session);
        this.sequenceIds = in_sequenceIds;
        this.fetchItem = fetchItem;
    }

    public SequenceFetchCommand(CompletableImapOperation session, int start, int end, String fetchItem) {
        super(zbmn.a(new byte[]{}), session);
        this.startSequence = start;
        this.endSequence = end;
        this.fetchItem = fetchItem;
    }

    @Override
    public String buildArguments() {
        final MessageBuilder builder = new MessageBuilder();
        // An explicit id list takes priority over start/end; commas go only between items, and an
        // empty list produces no set.
        if (this.sequenceIds != null) {
            for (Integer in_sequenceIds : this.sequenceIds) {
                builder.append((builder.length() > 0) ? "," : "").appendInt(in_sequenceIds);
            }
        } else {
            // A positive start with end at or below 0 gives a single number, e.g. start 5 from the
            // first constructor gives "5". Any other pair, e.g. 5 and 9, goes through the format.
            if ((this.startSequence > 0) && (this.endSequence <= 0)) {
                builder.appendInt(this.startSequence);
            } else {
                builder.append(StringHelper.format(zbmn.a(new byte[]{}),
                        new Object[]{Integer.valueOf(this.startSequence), Integer.valueOf(this.endSequence)}));
            }

        }

        builder.appendFormat(zbmn.a(new byte[]{}), new Object[]{ImapUtf7Codec.encodeModifiedUtf7(this.fetchItem)});
        return builder.toString();
    }


    @Override
    public void loadResult() {
        // The base loading runs first, so the responses searched below are already gathered.
        super.loadResult();
        // Look in the completion response first
        this.result = this.extractValue(this.getLastResponse().getText());
        if (this.result != null) {
            return;
        }

        // Then look in the intermediate responses
        for (final ImapResponse response : this.getResponses()) {
            this.result = this.extractValue(response.getText());
            if (this.result != null) {
                return;
            }
        }

    }

    /**
     * Returns the first capture group of a successful match, or null, so result stays null when no
     * response matches.
     */
    private String extractValue(String rawResponse) {
        final CharsetMatch detect = CharsetProbe.match(rawResponse, zbmn.a(new byte[]{}));
        if (detect.isSuccess()) {
            return detect.getGroups().get(1).getValue();
        }
        return null;
    }

    public final String getResult() {
        return this.result;
    }

}
