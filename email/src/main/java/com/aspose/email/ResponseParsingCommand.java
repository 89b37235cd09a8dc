/*
 * IMAP command that builds its arguments from a comma-joined list of names, a single argument, or
 * two arguments through a format pattern, followed by the label encoded with MailboxNameCodec.
 * After a response it searches for a result: first in the last response's text, then in each
 * response's name in turn. It stops at the first match, and parsedResult stays null when nothing
 * matches.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.TextBuilder;

class ResponseParsingCommand extends ImapCommand {

    private final String label;
    private volatile Iterable<String> names;
    private volatile String firstArg;
    private volatile String secondArg;

    /**
     * secondArg is left null here, so buildArguments uses the single-argument form whenever first
     * is non-null.
     */
    public ResponseParsingCommand(CompletableImapOperation target, String first, String label) {
        super(StringDecoder.decode(new byte[]{}), target);
        firstArg = first;
        this.label = label;
    }

    public ResponseParsingCommand(CompletableImapOperation target, Iterable<String> names, String label) {
        super(StringDecoder.decode(new byte[]{}), target);
        this.names = names;
        this.label = label;
    }

    public ResponseParsingCommand(CompletableImapOperation target, String first, String second, String label) {
        super(StringDecoder.decode(new byte[]{}), target);
        firstArg = first;
        secondArg = second;
        this.label = label;
    }

    @Override
    public String buildArguments() {
        TextBuilder builder = new TextBuilder();

        // Names are joined with commas, none before the first; when names is null, firstArg
        // decides between the single and the two-argument forms.
        if (names != null) {
            for (String current : names) {
                builder.append(builder.length() > 0 ? "," : "").append(current);
            }
        } else if ((firstArg != null) && (secondArg == null)) {
            builder.append(firstArg);
        } else {
            builder.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{firstArg, secondArg}));
        }

        builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{MailboxNameCodec.encode(label)});

        return builder.toString();
    }

    private String parsedResult;

    @Override
    public void processResponse() {
        super.processResponse();

        // The last response is checked first; the individual responses are scanned by name only
        // when it has no match.
        parsedResult = extractResult(getLastResponse().getText());
        if (parsedResult != null) {
            return;
        }

        // Responses are searched in iteration order, and the first match ends the search without
        // examining later responses.
        for (ImapResponse current : getResponses()) {
            parsedResult = extractResult(current.getName());
            if (parsedResult != null) {
                return;
            }
        }
    }

    /**
     * Returns the first capture group of the pattern's match on input, or null when the pattern
     * does not match.
     */
    private String extractResult(String input) {
        RegexMatch match = CharsetConverter.match(input, StringDecoder.decode(new byte[]{}));
        return (match.isSuccess() ? match.getGroups().get(1).getValue() : null);
    }

    public final String getParsedResult() {
        return parsedResult;
    }
}
