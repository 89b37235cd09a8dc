/*
 * Turns an OLE storage into the bytes of a saved compound document and records a file name
 * recovered from one of its streams. export first calls extractName, which finds the first
 * property entry whose name matches and reads that stream. The stream must contain one of the
 * signature markers in Unicode or ASCII form. The name is then taken from the last path segment of
 * the last match of a pattern built from the same markers. The result is stored in text and read
 * back through getExtension.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class GenericOleExporter implements OleObjectExporter
{

    GenericOleExporter()
    {
    }

    /**
     * Builds the format from a copy of the registry. The no-argument constructor leaves format
     * null.
     */
    GenericOleExporter(EnvironmentInfo info)
    {
        format = new OleDocumentFormat(info.copy());
    }

    /**
     * Removes the NUL characters from the string.
     *
     * @param nonIsoString String that may contain NUL characters
     * @return The string without NUL characters
     */
    private String removeNulChars(String nonIsoString)
    {
        // For example, a, NUL, b, NUL becomes "ab". The 100 is only the builder's starting
        // capacity.
        TextBuilder builder = new TextBuilder(100);
        for (int i = 0; i < nonIsoString.length(); i++)
        {
            char ch = nonIsoString.charAt(i);
            if (ch == (char) 0)
            {
                // do not add this character
            }
            else
            {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * Gets the file name stored in the matching stream.
     * @return The file name if found, null if the matching stream holds none,
     *         otherwise the current extension when no stream matches.
     */
    public String extractName(PropertyEntry oleStream,
            PropertyCollection enumerator, NamedStreamCollection storage)
    {
        List.Enumerator nodeEnumerator = enumerator.iterator();
        try
        {
            // Every path through the loop body returns, so at most one matching entry is examined.
            while (nodeEnumerator.hasNext())
            {
                PropertyEntry node = (PropertyEntry) nodeEnumerator.next();
                if (StringHelper.compareWithComparison(node.getName(),
                        "", (short) 5) != 0)
                {
                    continue;
                }
                // Reads the whole stream, from its start, into a buffer sized from the entry's
                // recorded size.
                byte[] buffer = new byte[(int) node.getSize()];
                Stream stream = storage.getMemoryStream(node.getName());
                stream.seek(0L, 0);
                stream.read(buffer, 0, (int) node.getSize());

                // If the stream holds no marker in either encoding, null is returned at once.
                if (!matchesSignature(buffer, Encoding.getUnicode())
                        && !matchesSignature(buffer, Encoding.getASCII()))
                {
                    return null;
                }
                // Whichever encoding matched, the bytes are decoded with the Unicode encoding and
                // then stripped of NUL characters.
                String package_ = Encoding.getUnicode().decode(buffer);
                if (!StringHelper.isNullOrEmpty(package_))
                {
                    package_ = removeNulChars(package_);
                }

                // The pattern runs through TimedRunner. A failed result, no matches, or an empty
                // last match all give null.
                TaskResult result = TimedRunner.runWithTimeout(new PatternMatcher(this.buildSignature()), new TaskOptions(package_));
                if (!result.isFailed()
                        && result.getOutput().getCount() > 0
                        && !StringHelper.isNullOrEmpty(result.getOutput().get(result.getOutput().getCount() - 1).getValue()))
                {
                    // Only the last match counts. It is split on backslashes, and '0' characters
                    // are trimmed from the final segment, so dir\a.txt0 gives a.txt.
                    String[] segments = StringHelper.split(result.getOutput().get(result.getOutput().getCount() - 1).getValue(), pathSeparator);
                    if (segments != null && segments.length > 0)
                    {
                        return StringHelper.trimChars(segments[segments.length - 1], new char[]
                        { '0' });
                    }
                    return null;
                }
                return null;
            }
        }
        finally
        {
            // The enumerator is disposed whether the loop returns, throws or finishes.
            if (nodeEnumerator != null)
            {
                nodeEnumerator.dispose();
            }
        }
        // With no matching entry, the current text is returned. That is the value from an earlier
        // export or setText, or null on a fresh exporter.
        return getExtension();
    }

    private boolean matchesSignature(byte[] buffer, Encoding encoding)
    {
        // Each marker is encoded afresh on every call. The buffer matches if it contains any one
        // of the encoded patterns.
        boolean result = false;
        List<byte[]> patterns = new List();
        for (String marker : signatureMarkers)
        {
            patterns.addItem(encoding.encode(marker));
        }
        result = ByteArrayUtils.containsAny(buffer, patterns);
        return result;
    }

    /**
     * Concatenates a decoded leading part, the joined markers and a literal tail into the pattern
     * that extractName runs.
     */
    public final String buildSignature()
    {
        String[] parts = new String[]
        { StringDecoder.decodeString(new byte[] {}), StringHelper.join("", signatureMarkers), "" };
        return StringHelper.concat(parts);
    }

    @Override
    public byte[] export(PropertyEntry rootNode, PropertyCollection property,
            NamedStreamCollection storage)
    {
        // The name is extracted before saving, so getExtension reflects this storage once export
        // returns.
        this.text = extractName(rootNode, property, storage);
        CompoundDocument doc = new CompoundDocument(storage);
        MemoryStream ms = new MemoryStream();
        try
        {
            // The memory stream is disposed in the finally block even when saving fails.
            doc.save(ms);
            byte[] compoundDocContainer = ms.toArray();
            return compoundDocContainer;
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }

    /**
     * Seven markers, decoded per instance and used by both the byte check and the pattern.
     */
    private final String[] signatureMarkers = new String[]
    { StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}),
            StringDecoder.decodeString(new byte[] {}) };

    static char[] pathSeparator = new char[]
    { '\\' };

    @Override
    public String getExtension()
    {
        return text;
    }

    public void setText(String value)
    {
        this.text = value;
    }

    private String text;

    @Override
    public OleDocumentFormat getFormat()
    {
        // Exporters built without a registry have no format and report
        // OleDocumentFormat.getUnknown().
        OleDocumentFormat temp = format;
        if (temp == null)
        {
            temp = OleDocumentFormat.getUnknown();
        }
        return temp;
    }

    private OleDocumentFormat format;
}
