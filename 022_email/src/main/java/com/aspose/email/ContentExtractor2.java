/*
 * Pulls one text value out of an OLE storage and serializes that storage to bytes. getBytes first
 * calls findContentValue and stores its result in the content field, then writes the whole storage
 * through CompoundFile. findContentValue reads the stream of the first record whose name matches,
 * checks it for a header name as UTF-16 or ASCII bytes, decodes it, and runs a regex built from
 * the same header names. The last backslash-separated piece of the last match, with '0' characters
 * trimmed, becomes the value.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ContentExtractor2 implements ContentExtractor {
    ContentExtractor2() {
    }

    /**
     * The GUID is copied into the format, so getFormat reports a format only for instances built
     * this way.
     */
    ContentExtractor2(GuidGenerator guid) {
        format = new OleDocumentFormat(guid.copy());
    }

    /**
     * These seven names are used twice: as byte patterns in matchesEncoding and, joined with no
     * separator, inside the regex from getHeaderString.
     */
    private final String[] headerNames = {
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    };

    /**
     * The result is used directly as a regex pattern, so the decoded prefix and names are read as
     * regex syntax, not literal text.
     */
    public final String getHeaderString() {
        return StringUtil.concat(new String[]{
                StringDecoder.decode(new byte[]{}),
                StringUtil.join("", headerNames),
                ""
        });
    }

    /**
     * Backslash, used to split the matched value so that only its last segment is kept.
     */
    static char[] separatorChars = new char[]{92};
    private OleDocumentFormat format;
    private String content;

    private String stripNulls(String value) {
        TextBuilder sb = new TextBuilder(100);
        char[] chars = value.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            if (chars[i] > 0)
                sb.append(chars[i]);
        }

        return sb.toString();
    }

    // Reads the content value from the first record with an empty name.
    public String findContentValue(RecordItem header, RecordCollection entries, OleStorage storage) {
        List.Enumerator enumerator = entries.iterator();
        try {
            while (enumerator.hasNext()) {
                RecordItem record = (RecordItem) enumerator.next();
                // Any record whose name does not compare equal to the empty string under option 5
                // is skipped, so only such records are examined.
                if (StringUtil.compare(record.getName(), "", (short) 5) != 0) {
                    continue;
                }

                long length = record.getLength();
                Stream stream = storage.getStream(record.getName());
                // A negative length, or one past the stream's end, yields null; this also keeps
                // the int cast below within the stream's size.
                if (length < 0 || length > stream.getLength()) {
                    return null;
                }

                byte[] array = new byte[(int) length];

                // Rewinds before reading so the bytes start at offset zero whatever the stream's
                // current position is.
                stream.seek((long) 0, 0);
                stream.read(array, 0, (int) length);

                // At least one header name must appear in the raw bytes, encoded as UTF-16 or as
                // ASCII, before any decoding is attempted.
                if (!matchesEncoding(array, TextEncoding.getUnicode()) && !matchesEncoding(array, TextEncoding.getAscii())) {
                    return null;
                }

                // The bytes are decoded as UTF-16 even when only the ASCII pattern matched.
                String utf16 = TextEncoding.getUnicode().getString(array);
                if (!StringUtil.isNullOrEmpty(utf16)) {
                    // Remove embedded null characters.
                    utf16 = stripNulls(utf16);
                }

                OperationResult result = ContentFetcher.fetchContent(
                        new Pattern2(this.getHeaderString()),
                        new TimedCommandArgs(utf16)
                );

                // The first matching record decides the result: every branch below returns, so
                // later records are never examined.
                if (!result.isFailed() && result.getContent().getCount() > 0) {
                    if (!StringUtil.isNullOrEmpty(result.getContent().getItem(result.getContent().getCount() - 1).getValue())) {
                        String[] components = StringUtil.split(
                                result.getContent().getItem(result.getContent().getCount() - 1).getValue(),
                                separatorChars
                        );

                        if (components != null && components.length > 0) {
                            // For a last match value of x\y\1200, splitting gives x, y and 1200,
                            // and trimming '0' characters returns 12.
                            return StringUtil.trimChars(components[components.length - 1], new char[]{'0'});
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        } finally {
            if (enumerator != null)
                enumerator.dispose();
        }

        // Reached only when no record name matches; it returns the current field, so getBytes
        // leaves content unchanged in that case.
        return this.getContent();
    }

    /**
     * Encodes each header name with the given encoding and reports whether any of those byte
     * sequences occurs anywhere in the content.
     */
    private boolean matchesEncoding(byte[] content, TextEncoding encoding) {
        final List headerPtnList = new List<>();
        for (String header : headerNames) {
            headerPtnList.addItem(encoding.getBytes(header));
        }

        return ByteArrayUtils.containsAnyPattern(content, headerPtnList);
    }


    @Override
    public byte[] getBytes(RecordItem header, RecordCollection entries, OleStorage storage) {
        // The content lookup runs first as a side effect; the storage is serialized whether or not
        // a value was found.
        content = findContentValue(header, entries, storage);

        CompoundFile cf = new CompoundFile(storage);
        MemoryStream ms = new MemoryStream();
        try {
            cf.writeStream(ms);
            return ms.toArray();
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    @Override
    public OleDocumentFormat getFormat() {
        // Instances made with the no-argument constructor leave format null and report the unknown
        // format.
        return format != null ? format : OleDocumentFormat.getUnknown();
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        content = value;
    }
}
