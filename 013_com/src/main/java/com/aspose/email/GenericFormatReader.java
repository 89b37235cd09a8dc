/*
 * Reads a generic embedded OLE document. It can keep a format identifier, and it recovers a
 * document name from the directory entry with the empty name. That entry's bytes are checked
 * against a fixed set of signatures, in UTF-8 or in Unicode encoding, and a name is then pulled
 * out of the text with a pattern built from those signatures. encode stores the found name in
 * text, which getName returns, and then serializes the whole storage root as a compound file, so
 * getName returns null until encode or setText has run.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class GenericFormatReader implements FormatReader
{

    /**
     *  Initializes a new instance of the <see cref="T:Aspose.Email.GenericFormatReader" /> class.
     * 
     *  @param formatId The format identifier for which a generic reader should be created.
     */
    GenericFormatReader(GuidGenerator formatId)
    {
        // The identifier is copied before it is wrapped into the format that getFormat reports.
        documentFormat = new OleDocumentFormat(formatId.copy());
    }

    /**
     * With no identifier, documentFormat stays null and getFormat falls back to the unknown
     * format.
     */
    GenericFormatReader()
    {
    }

    private final String[] signatures = new String[]{ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{})};

    public final String getHeader()
    {
        // The pattern is a decoded prefix followed by all signatures joined with no separator, and
        // extractName runs it against the entry's text.
        return StringHelper.concat(new String[]{ByteStringHelper.decode(new byte[]{}),
            StringHelper.join("", signatures), ""
    });
    }

    // Separator used to split the matched value
    static char[] separator = new char[] {'\\'};

    private String text;
    private OleDocumentFormat documentFormat;
    /**
     * Drops every NUL character, so UTF-16 text decoded as UTF-8 reads as plain text; for example
     * "A\0B\0" becomes "AB".
     */
    private String stripNulls(String input)
    {
        TextBuffer output = new TextBuffer(100);
        for (int i = 0; i < input.length(); i++)
        {
            char c = input.charAt(i);
            if (c != 0)
                output.append(c);
        }
        return output.toString();
    }
    public String extractName(EntryInfo oleContainer, EntryCollection directory, StorageNode root)
    {
        // attempt to identify the name by reading through the streams
        List.Enumerator enumerator = directory.iterator();
        try
        {
            while (enumerator.hasNext())
            {
                EntryInfo ix = (EntryInfo) enumerator.next();
                // only the entry with an empty name is read
                if (StringHelper.compare(ix.getName(), "", (short) 5) != 0)
                    continue;

                Stream input = root.getStream(ix.getName());
                // The read length is the entry size, capped by the stream length and
                // Integer.MAX_VALUE and never below zero; for example, size 500 on a 300-byte
                // stream reads 300 bytes.
                long available = Math.min(input.getLength(), (long) Integer.MAX_VALUE);
                int length = (int) Math.max(0L, Math.min(ix.getSize(), available));
                byte[] buffer = new byte[length];
                input.seek(0L, 0);
                input.read(buffer, 0, length);
                if (matchesSignature(buffer, com.aspose.email.internal.text.Encodings.getUtf8()) || matchesSignature(buffer, com.aspose.email.internal.text.Encodings.getUnicode()))
                {
                    String content = com.aspose.email.internal.text.Encodings.getUtf8().getString(buffer);
                    if (!StringHelper.isNullOrEmpty(content))
                    {
                        content = stripNulls(content);
                    }
                    // Matching runs under a timeout, and a timeout yields no name.
                    TaskResult taskResult = TimeoutRunner.runWithTimeout(new PatternMatcher(this.getHeader()), new ExecutionOptions(content));
                    if (taskResult.isTimedOut())
                        return null;
                    TextMatchCollection matches = taskResult.getResult();
                    if (matches.getCount() > 0 && !StringHelper.isNullOrEmpty(matches.getItem(matches.getCount() - 1).getValue()))
                    {
                        // The last match is split on backslashes, its final segment is kept, and
                        // '0' characters are trimmed from both ends; for example "a\b\00doc00"
                        // gives "doc".
                        String[] temp = StringHelper.split(matches.getItem(matches.getCount() - 1).getValue(), separator);
                        if (temp != null && temp.length > 0)
                            return StringHelper.trim(temp[temp.length - 1], new char[]{'0'});
                    }
                    return null;
                }
                // Only the first entry with the empty name is examined; if its bytes match no
                // signature, null is returned rather than the stored name.
                return null;
            }
        }
        finally
        {
            if (enumerator != null) enumerator.dispose();
        }

        // Reached only when no entry has the empty name, so the previously stored name is
        // returned.
        return getName();
    }

    private boolean matchesSignature(byte[] buffer, com.aspose.email.internal.text.Encodings encoding)
    {
        // Each signature is encoded with the given encoding, and the buffer matches if it contains
        // any of the resulting byte sequences.
        List<byte[]> signatures = new List<byte[]>();
        for (String s : this.signatures)
        {
            signatures.addItem(encoding.getBytes(s));
        }
        return ByteUtils.containsAny(buffer, signatures);
    }

    @Override
    public byte[] encode(EntryInfo oleContainer, EntryCollection directory, StorageNode root)
    {
        // The name is found and stored here as a side effect of encoding, which is what getName
        // later reports.
        this.text = extractName(oleContainer, directory, root);

        CompoundFile file = new CompoundFile(root);
        MemoryStream buffer = new MemoryStream();
        try
        {
            file.writeTo(buffer);
            return buffer.getBuffer();
        }
        finally
        {
            // The stream is disposed even when writing fails.
            if (buffer != null) buffer.dispose();
        }
    }

    @Override
    public OleDocumentFormat getFormat()
    {
        OleDocumentFormat format = documentFormat;
        if (format == null)
            format = OleDocumentFormat.getUnknown();
        return format;
    }

    /**
     *  Gets the recommended name of the document.
     * 
     *  @return The name of the document or empty string.
     */
    @Override
    public String getName()
    {
        return text;
    }

    /**
     * @param text the text
     */
    public void setText(String text)
    {
        this.text = text;
    }

}
