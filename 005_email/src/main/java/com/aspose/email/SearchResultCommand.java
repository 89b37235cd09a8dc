/*
 * Sends a search request that may be split over several lines, some of them literal data, and
 * collects the numbers the server returns. The request lines sit on a stack and each send call
 * pops one. checkResult runs between sends, and validateResponse parses the numeric results into
 * getNumbers.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.ElementStack;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.collections.generic.List;

class SearchResultCommand extends ImapCommand {
    private final ElementStack<LineBuffer> responses = new ElementStack<LineBuffer>();
    private final List<Long> numbers = new List<Long>();
    private volatile boolean headerWritten;

    public SearchResultCommand(CompletableImapOperation parentCommand, LineBuffer[] searchResults) {
        super(EncodedStrings.decode(new byte[]{}), parentCommand);

        // Pushing in reverse leaves the first array element on top, so send pops the lines in
        // their original order.
        for (int i = searchResults.length - 1; i >= 0; i--) {
            LineBuffer response = searchResults[i];
            responses.push(response);
        }
    }

    @Override
    public void checkResult() {
        lock.waitOne();

        // When more than one line is still queued, the lock is reset so that a later wait blocks
        // again.
        if (responses.size() > 1) {
            lock.reset();
        }

        // When the next queued line is a literal, the first server response is checked first, and
        // a non-zero index aborts with the server's quoted text.
        if (TypeCast.isInstance(responses.peek(), LiteralLineBuffer.class)) {
            ServerResponse response = getResponses()[0];
            if (response.getIndex() != 0) {
                throw new ImapException(response.getQuotedText());
            }
        }
    }

    @Override
    public void send() {
        LineBuffer response = responses.pop();

        ByteBuilder builder = new ByteBuilder();

        LiteralLineBuffer literal = TypeCast.castOrNull(response, LiteralLineBuffer.class);
        if (literal != null) {
            builder.writeBytes(literal.getData());
            builder.writeString(lineTerminator);
        } else {
            // The tag, the command name and the optional return and charset parts are written only
            // for the first non-literal line; later lines carry just their text.
            if (!headerWritten) {
                builder.writeString(getMailboxNameValue());
                builder.writeChar(' ');
                builder.writeString(this.getCommandName());
                builder.writeChar(' ');
                if (getImapClient().getCapabilities().getUseSearchReturn() != null
                        && getImapClient().getCapabilities().getUseSearchReturn()
                        && !StringHelper.isNullOrEmpty(response.getName())) {
                    builder.writeFormatted(EncodedStrings.decode(new byte[]{}), response.getName());
                }

                if (response.getEncoding() != null) {
                    builder.writeString(EncodedStrings.decode(new byte[]{}));
                    builder.writeString(StringHelper.toUpper(EncodingUtils.getWebName(response.getEncoding())));
                    builder.writeChar(' ');
                }

                headerWritten = true;
            }

            builder.writeString(response.getBuffer().toString());
            builder.writeString(lineTerminator);
        }

        getTransport().write(builder.toBytes());

        // Marks the command canceled once the last queued line has been written.
        if (responses.size() == 0) {
            setCanceled(true);
        }
    }

    public final List<Long> getNumbers() {
        return numbers;
    }

    @Override
    public void validateResponse() {
        super.validateResponse();
        for (ServerResponse response : getResponses()) {
            switch (response.getIndex()) {
                case 1:
                    ResponseReader valueReader = response.toValue();
                    // The first two tokens of a result response are skipped. Each later token that
                    // parses as a number is added, and any other token is ignored.
                    valueReader.hasNext();
                    valueReader.hasNext();
                    while (valueReader.hasNext()) {
                        int[] number = new int[] {0};
                        boolean result = NumberParser.tryParse(valueReader.getToken(), number);

                        if (result) {
                            numbers.addItem((long)number[0]);
                        }
                    }

                    break;
            }
        }
    }
}
