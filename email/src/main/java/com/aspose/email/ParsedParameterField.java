/*
 * An IMAP command that sends a value list, a single value or a pair, followed by a format argument
 * encoded in IMAP modified UTF-7. After the reply arrives, it extracts one captured value with a
 * pattern match. It checks the last response first, then every collected response in order.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.ms.System.StringHelper;

class ParsedParameterField extends ImapCommand {
    private volatile Iterable<String> values;
    private volatile String value;
    private volatile String secondValue;
    private final String format;
    private String parsedValue;

    public ParsedParameterField(CompletableImapOperation session, String firstTokenValue, String format) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.value = firstTokenValue;
        this.format = format;
    }

    public ParsedParameterField(CompletableImapOperation session, Iterable<String> value, String format) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.values = value;
        this.format = format;
    }

    public ParsedParameterField(CompletableImapOperation session, String firstValue, String secondValue, String format) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.value = firstValue;
        this.secondValue = secondValue;
        this.format = format;
    }

    @Override
    public String buildArguments() {
        MessageBuilder valueBuilder = new MessageBuilder();
        if (this.values != null) {
            for (String value : this.values) {
                // Items are comma-joined with no separator before the first one, so ["A","B"]
                // gives "A,B".
                valueBuilder.append(valueBuilder.length() > 0 ? "," : "").append(value);
            }
        } else if (this.value != null && this.secondValue == null) {
            valueBuilder.append(this.value);
        } else {
            // This branch handles a set secondValue, and also a null value when no list was given.
            valueBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.value, this.secondValue}));
        }
        // The format is always appended after the value part, whichever branch built it.
        valueBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ImapUtf7Codec.encodeModifiedUtf7(this.format)});
        return valueBuilder.toString();
    }

    @Override
    public void loadResult() {
        super.loadResult();
        String firstMailboxNamePath = this.getLastResponse().getText();
        // parsedValue is overwritten here, so a result from an earlier load never survives.
        this.parsedValue = this.parseValue(firstMailboxNamePath);
        if (this.parsedValue != null) {
            return;
        }
        // Each response is tried in turn and the first successful match wins. If none match,
        // parsedValue stays null.
        for (ImapResponse secondNamePart : this.getResponses()) {
            String secondMailboxNamePath = secondNamePart.getText();
            this.parsedValue = this.parseValue(secondMailboxNamePath);
            if (this.parsedValue != null) {
                return;
            }
        }
    }

    private String parseValue(String namePath) {
        CharsetMatch match;
        match = CharsetProbe.match(namePath, ResourceStringDecoder.decode(new byte[]{}));
        // Returns capture group 1 of a successful match, or null when the pattern does not match.
        return match.isSuccess() ? match.getGroups().get(1).getValue() : null;
    }

    public final String getParsedValue() {
        return this.parsedValue;
    }
}
