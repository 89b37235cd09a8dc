/*
 * Holds one IMAP line with its tag, offset, literal size and literal bytes, and can rewrite that
 * line for the tokenizer. buildQuotedText finds the size marker in the raw text and replaces it
 * with the decoded literal in double quotes. getQuotedText caches that result, and formatPart
 * feeds either the quoted text or the raw text to an ImapTokenizer.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;

class HeaderLine {
    private volatile String rawText;
    private volatile int literalSize;
    private volatile EncodingProvider encoder = EncodingProvider.getDefault();
    private volatile byte[] data = new byte[0];
    private volatile String tag;
    private volatile int offset;
    private volatile String quotedText;

    HeaderLine() {
    }

    /**
     * Rejects a null source, then copies each field across; the data array is shared rather than
     * copied, and the quoted text is rebuilt lazily.
     */
    HeaderLine(HeaderLine headerLine) {
        this(Guard.requireNonNull(headerLine, zbfb.a(new byte[]{})).getTag(), headerLine.getOffset(),
                headerLine.getLiteralSize(), headerLine.getRawText(), headerLine.getData());
    }

    HeaderLine(String tag, int offset, int literalSize, String rawText, byte[] data) {
        this.tag = tag;
        this.offset = offset;
        this.literalSize = literalSize;
        this.rawText = rawText;
        this.data = data;
    }

    final String getRawText() {
        return rawText;
    }

    final String getQuotedText() {
        // The quoted form is built once and cached, but a null or empty result is rebuilt on every
        // call.
        if (StringHelper.isNullOrEmpty(quotedText)) {
            quotedText = buildQuotedText();
        }

        return quotedText;
    }

    final int getLiteralSize() {
        return literalSize;
    }

    final String getTag() {
        return tag;
    }

    final int getOffset() {
        return offset;
    }

    public final byte[] getData() {
        return data;
    }

    // Replaces the literal size marker in the raw text with the quoted literal data
    private String buildQuotedText() {
        StringBuilder sb = new StringBuilder();
        int previousEndIndex = 0;
        int index;
        int length;

        String rawText = getRawText();
        if (getData() != null && getData().length > 0) {
            byte[] data = getData();
            // The literal bytes are decoded with the default encoding, encoded words are decoded,
            // and double quotes in the text are replaced before it is wrapped in quotes.
            String dataString = StringHelper.replace(MimePart.decodeEncodedWords(encoder.getString(data)), "\"", zbfb.a(new byte[]{}));
            // The marker is built from the byte length of the data, so it must match the size text
            // in rawText exactly.
            String lenSubstring = StringHelper.format(zbfb.a(new byte[]{}), new Object[]{Integer.valueOf(data.length)});
            index = StringHelper.indexOf(rawText, lenSubstring, previousEndIndex);
            // Raw text that lacks the marker cannot be rebuilt and fails with ImapException.
            if (index == -1) {
                throw new ImapException("Index out of range: {0}",
                        StringHelper.concat(new String[]{lenSubstring, zbfb.a(new byte[]{}), getRawText()}));
            }

            index -= previousEndIndex;
            if (index > 0) {
                sb.append(StringHelper.substring(rawText, previousEndIndex, index));
            }

            sb.append(StringHelper.concat(new String[]{"\"", dataString, "\""}));
            // previousEndIndex now points just past the marker. If the marker is 4 characters
            // long, starts at 10 and sits in a 20-character line, characters 0–9 were copied and
            // the quoted data appended; this value becomes 14, and the last 6 characters are
            // copied next.
            previousEndIndex += index + lenSubstring.length();
            length = rawText.length() - previousEndIndex;
            if (length > 0) {
                sb.append(StringHelper.substring(rawText, previousEndIndex, length));
            }
        } else {
            // Without literal data the raw text is used as is.
            sb.append(getRawText());
        }

        return sb.toString();
    }

    final ImapTokenizer toFormattedPart() {
        return formatPart(true);
    }

    /**
     * true tokenizes the text with the literal inlined as a quoted string; false tokenizes the raw
     * line unchanged.
     */
    final ImapTokenizer formatPart(boolean quotedText) {
        return new ImapTokenizer(quotedText ? getQuotedText() : getRawText());
    }

    @Override
    public String toString() {
        return getRawText();
    }
}
