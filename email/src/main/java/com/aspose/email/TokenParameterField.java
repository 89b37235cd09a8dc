/*
 * A ParameterKind command with kind 0 that sends a value list, a single value or a pair, followed
 * by a modified-UTF-7 format argument. After loading, it matches a pattern against the last
 * response only and keeps capture group 1.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.ms.System.StringHelper;

class TokenParameterField extends EnumParameterBase {
    private volatile Iterable<String> values;
    private volatile String value;
    private volatile String secondValue;
    private final String format;
    private String parsedValue;

    public TokenParameterField(CompletableImapOperation session, String value, String format) {
        // Every constructor passes kind 0, so send always emits the name registered for 0.
        super(session, 0);
        this.value = value;
        this.secondValue = null;
        this.format = format;
    }

    public TokenParameterField(CompletableImapOperation session, Iterable<String> values, String format) {
        super(session, 0);
        this.values = values;
        this.format = format;
    }

    public TokenParameterField(CompletableImapOperation session, String firstToken, String secondToken, String format) {
        super(session, 0);
        this.value = firstToken;
        this.secondValue = secondToken;
        this.format = format;
    }

    @Override
    public String buildArguments() {
        MessageBuilder valueBuilder = new MessageBuilder();
        if (this.values != null) {
            for (String value : this.values) {
                // Items are comma-joined, so ["A","B"] gives "A,B" before the format argument is
                // added.
                valueBuilder.append(valueBuilder.length() > 0 ? "," : "").append(value);
            }
        } else if (this.value != null && this.secondValue == null) {
            valueBuilder.append(this.value);
        } else {
            // This branch is also taken when value is null and no list was given.
            valueBuilder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.value, this.secondValue}));
        }
        valueBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ImapUtf7Codec.encodeModifiedUtf7(this.format)});
        return valueBuilder.toString();
    }

    @Override
    public void loadResult() {
        super.loadResult();
        CharsetMatch match;
        String firstMailboxNamePath = this.getLastResponse().getText();
        match = CharsetProbe.match(firstMailboxNamePath, ResourceStringDecoder.decode(new byte[]{}));
        // Only the last response is examined, and a failed match leaves parsedValue null.
        this.parsedValue = match.isSuccess() ? match.getGroups().get(1).getValue() : null;
    }

    public final String getParsedValue() {
        return this.parsedValue;
    }
}
