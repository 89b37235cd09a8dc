package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
///     Resolves the name and data of an OLM attachment.
/// </summary>
class OlmAttachmentResolver implements PropertyResolver {
    /// <summary>
    ///     Creates data resolver.
    /// </summary>
    OlmAttachmentResolver() {
    }

    /// <summary>
    ///     Creates data resolver.
    /// </summary>
    OlmAttachmentResolver(BinaryValue bytes) {
        format = new OleDocumentFormat(bytes.getValue());
    }

    private final String[] markers = new String[]{
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{})
    };

    /**
     * Builds the pattern used to find the attachment path.
     */
    public final String getPattern() {
        return StringHelper.concat(new String[]
                {
                        ResourceStringDecoder.decode(new byte[]{}),
                        StringHelper.join("", markers),
                        ""
                });
    }

    /// <summary>
    ///     Paths separators list.
    /// </summary>
    static char[] pathSeparators = new char[]{'\\'};

    /// <summary>
    ///     Attachment full name.
    /// </summary>
    private String name;

    /// <summary>
    ///     Attachment format.
    /// </summary>
    private OleDocumentFormat format;

    /// <summary>
    ///     Save attachment to the stream.
    /// </summary>
    /// <param name="values">Collection with values.</param>
    /// <param name="resourceTypes">Attachment resource types list.</param>
    /// <param name="fileStorage">OLM file storage.</param>
    /// <returns>Attachment data.</returns>
    @Override
    public byte[] getData(OlmResource values, final OlmResourceList resourceTypes,
                          final OlmFileStorage fileStorage) {
        name = readName(values, resourceTypes, fileStorage);
        final CompoundFile compoundFile = new CompoundFile(fileStorage);
        final MemoryStream outStream = new MemoryStream();
        try {
            compoundFile.save(outStream);
            return outStream.getBuffer();
        } finally {
            if (outStream != null) {
                outStream.dispose();
            }
        }
    }

    /// <summary>
    ///     Gets attachment document format.
    /// </summary>
    @Override
    public OleDocumentFormat getFormat() {
        OleDocumentFormat result = format;
        if (result == null) {
            result = OleDocumentFormat.getUnknown();
        }
        return result;
    }

    /// <summary>
    ///     Gets attachment full name.
    /// </summary>
    /// <returns>Attachment full name.</returns>
    @Override
    public String getName() {
        return name;
    }

    /// <summary>
    ///     Sets attachment full name.
    /// </summary>
    /// <param name="value">Attachment full name.</param>
    public void setName(String value) {
        name = value;
    }

    /// <summary>
    ///     Reads attachment name.
    /// </summary>
    /// <param name="values">Collection with values.</param>
    /// <param name="resourceTypes">Attachment resource types list.</param>
    /// <param name="fileStorage">OLM file storage.</param>
    /// <returns>Attachment name, if found; otherwise, <c>null</c>.</returns>
    public String readName(OlmResource values, OlmResourceList resourceTypes,
                           OlmFileStorage fileStorage) {
        final List.Enumerator enumerator = resourceTypes.iterator();
        try {
            while (enumerator.hasNext()) {
                final OlmResource res = (OlmResource) enumerator.next();
                if (StringHelper.compare(res.getName(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) != 0) {
                    continue;
                }

                final byte[] buff = new byte[(int) res.getSize()];
                final Stream resStream = fileStorage.getStream(res.getName());
                resStream.seek(0, 0);
                resStream.read(buff, 0, (int) res.getSize());
                if (!matchesEncoding(buff, TextEncoding.getUnicode())
                        && !matchesEncoding(buff, TextEncoding.getBigEndianUnicode())) {
                    return null;
                }

                String val = TextEncoding.getUnicode().getString(buff);
                if (!StringHelper.isNullOrEmpty(val)) {
                    val = stripNulls(val);
                }

                final CharsetProbe refs = RegexHelper.matches(val,
                        getPattern());
                if (refs.getCount() <= 0 || StringHelper.isNullOrEmpty(refs
                        .getItem(refs.getCount() - 1).getValue())) {
                    return null;
                }

                final String[] parts = StringHelper.split(
                        refs.getItem(refs.getCount() - 1).getValue(),
                        pathSeparators);
                if (parts == null || parts.length <= 0) {
                    return null;
                }

                return StringHelper.trim(parts[parts.length - 1],
                        new char[]
                                {'0'}
                );
            }
        } finally {
            if (enumerator != null) {
                enumerator.dispose();
            }
        }

        return getName();
    }

    /**
     * Checks that array contains any marker encoded with the given charset.
     *
     * @param buffer  Check array.
     * @param charset Charset used.
     * @return The value <c>true</c>, if the array contains marker; otherwise, <c>false</c>.
     */
    private boolean matchesEncoding(final byte[] buffer, TextEncoding charset) {
        final List<byte[]> markerList = new List<byte[]>();
        for (String marker : markers) {
            markerList.addItem(charset.getBytes(marker));
        }

        return ByteArrayUtils.containsAnyPattern(buffer, markerList);
    }

    /**
     * Removes all zero characters within the text.
     *
     * @param src text to process.
     * @return Text without zero characters.
     */
    private String stripNulls(final String src) {
        MessageBuilder sb = new MessageBuilder(100);

        for (int i = 0; i < src.length(); ++i) {
            char ch = src.charAt(i);
            if (ch != 0) {
                sb.append(ch);
            }
        }

        return sb.toString();
    }
}
