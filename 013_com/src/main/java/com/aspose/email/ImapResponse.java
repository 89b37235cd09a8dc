/*
 * Holds one IMAP server response: its tag, sequence number, count, text, final line and the list
 * of literal byte blocks. The copy constructor passes the source's getter values to the full
 * constructor, so the copy holds the same literal list instance, not a duplicate. createTokenizer
 * tokenizes the final line, not the text, and toString returns the text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.collections.generic.List;

class ImapResponse
{
    private volatile String text;
    private volatile int count;
    private volatile Encodings encoder = Encodings.getInstance();
    private volatile List<byte[]> data = new List<byte[]>();
    private volatile String tag;
    private volatile int sequence;
    private volatile String line;

    ImapResponse()
    {
    }

    ImapResponse(ImapResponse target)
    {
        this(Checks.requireNonNull(target, ResourceStringDecoder.decode(new byte[]{})).getTag(), target.getSequence(), target.getCount(), target.getText(), target.getLine(), target.getData() );
    }

    /**
     * The line parameter becomes the text, while finalLine becomes the line that getLine returns
     * and createTokenizer parses.
     */
    ImapResponse(String tag, int sequence, int count, String line, String finalLine, List<byte[]> literals)
    {
        this.tag = tag;
        this.sequence = sequence;
        this.count = count;
        this.text = line;
        this.line = finalLine;
        this.data = literals;
    }

    final String getText()
    {
        return text;
    }

    final String getLine()
    {
        return line;
    }

    final int getCount()
    {
        return count;
    }

    final String getTag()
    {
        return tag;
    }

    final int getSequence()
    {
        return sequence;
    }

    public final List<byte[]> getData()
    {
        return data;
    }

    final ImapTokenizer createTokenizer()
    {
        return new ImapTokenizer(getLine());
    }

    @Override
    public String toString()
    {
        return getText();
    }
}
