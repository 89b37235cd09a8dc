/*
 * Coded command with code 0 whose arguments are either a comma-joined list of names, a single
 * argument, or two arguments passed through a format pattern. In every form the label follows,
 * encoded by MailboxNameCodec. After a response arrives, processResponse matches the last
 * response's text against a pattern and keeps its first group in responseText, or null when there
 * is no match.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.TextBuilder;

class CodedCommandWithArgs extends CodedCommand {
    private final String label;
    private volatile Iterable<String> names;
    private volatile String firstArg;
    private volatile String secondArg;

    public CodedCommandWithArgs(CompletableImapOperation target, String first, String label) {
        super(target, 0);
        this.firstArg = first;
        this.secondArg = null;
        this.label = label;
    }

    public CodedCommandWithArgs(CompletableImapOperation target, Iterable<String> names, String label) {
        super(target, 0);
        this.names = names;
        this.label = label;
    }

    public CodedCommandWithArgs(CompletableImapOperation target, String first, String second, String label) {
        super(target, 0);
        this.firstArg = first;
        this.secondArg = second;
        this.label = label;
    }

    @Override
    public String buildArguments() {
        TextBuilder builder = new TextBuilder();

        if (names != null) {
            for (String current : names) {
                // The comma goes before every name but the first, since the builder is empty only
                // then; an empty iterable adds nothing before the label.
                builder.append(builder.length() > 0 ? "," : "").append(current);
            }
        } else if ((firstArg != null) && (secondArg == null)) {
            builder.append(this.firstArg);
        } else {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.firstArg, this.secondArg}));
        }

        // The label is appended after the arguments in every branch.
        builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encode(label)});

        return builder.toString();
    }

    private String responseText;

    @Override
    public void processResponse() {
        super.processResponse();

        RegexMatch match = CharsetConverter.match(getLastResponse().getText(), StringDecoder.decode(new byte[]{}));

        // Only the last response is examined; earlier responses do not affect responseText.
        responseText = (match.isSuccess() ? match.getGroups().get(1).getValue() : null);
    }

    public final String getResponseText() {
        return responseText;
    }
}
