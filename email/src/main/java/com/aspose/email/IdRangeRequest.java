/*
 * Builds an IMAP argument string from message ids or an id range plus a label, then extracts one
 * value from the server's last response. buildArguments writes the ids, a lone start, or a
 * formatted start/count pair, and appends the label encoded as modified UTF-7. verifyResponse runs
 * the base check first, then stores regex group 1 as resultId.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.text.HtmlStringBuilder;

class IdRangeRequest extends ImapCommand {
    private volatile Iterable<Integer> ids;
    private volatile int start;
    private volatile int count;
    private final String label;
    private String resultId;

    public IdRangeRequest(CompletableImapOperation parent, int start, String label) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent);
        this.start = start;
        this.label = label;
    }

    public IdRangeRequest(CompletableImapOperation parent, Iterable<Integer> ids, String label) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent);
        this.ids = ids;
        this.label = label;
    }

    public IdRangeRequest(CompletableImapOperation parent, int start, int count, String label) {
        super(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), parent);
        this.start = start;
        this.count = count;
        this.label = label;
    }

    @Override
    public String buildArguments() {
        HtmlStringBuilder query = new HtmlStringBuilder();
        if (ids != null) {
            for (int i : ids) {
                // The separator is added only once the builder has content, so ids 3 and 7 give
                // "3,7" with no leading comma. Empty ids leave nothing before the label.
                query.append(query.getLength() > 0 ? "," : "").appendInt(i);
            }
        } else if (start > 0 && count <= 0) {
            query.appendInt(start);
        } else {
            query.append(StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{start, count}));
        }

        query.appendFormat(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{ImapUtf7Codec.encodeModifiedUtf7(label)});
        return query.toString();
    }

    @Override
    public void verifyResponse() {
        super.verifyResponse();
        ImageTagMatch match = com.aspose.email.internal.regex.ImageTagPattern.match(
                this.getLastResponse().getText(),
                com.aspose.email.ResourceStringDecoder.decode(new byte[]{}));

        // resultId stays null until verifyResponse runs, and it is null again when the pattern
        // does not match.
        this.resultId = match.isSuccess() ? match.getGroups().get(1).getValue() : null;
    }

    public final String getResultId() {
        return this.resultId;
    }
}
