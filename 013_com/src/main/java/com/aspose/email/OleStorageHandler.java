/*
 * Pulls an embedded title out of an OLE storage and serializes that storage to bytes. extractTitle
 * looks for the first property entry whose name matches and reads that stream. It checks the bytes
 * for any marker in either of two encodings, then decodes the text and removes null characters. It
 * matches a pattern built from the markers and returns the last path segment of the last capture.
 * toBytes stores that result in the shared title field, which getTitle returns and extractTitle
 * falls back to, and then saves the whole storage as a compound document.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertySetId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OleStorageHandler implements OleObjectHandler {
    /**
     * Used twice: encoded to bytes for the presence check, and joined into the match pattern.
     */
    private final String[] markers = new String[] {
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
    };

    /**
     * Builds the pattern used at the match step: the decoded leading string followed by every
     * marker joined with no separator.
     */
    public final String getPrefix() {
        return StringHelper.concat(
                new String[]  {
                    StringDecoder.decode(new byte[]{}),
                    StringHelper.join("", markers),
                    ""
                }
            );
    }

    OleStorageHandler() {
    }

    /**
     * Only this constructor sets a format; the no-argument one leaves it null.
     */
    OleStorageHandler(PropertySetId propertySetId) {
        format = new OleDocumentFormat(propertySetId.getId());
    }

    /**
     * Separators used to split the captured value into path segments.
     */
    static char[] separators = new char[] {92};

    /**
     * Copies every character except char 0, so "A\0B" becomes "AB".
     */
    private String stripNulls(String str) {

        StringBuilderWrapper sb = new StringBuilderWrapper(100);
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch != 0) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    // Reads the matching stream and returns the last path segment captured by the pattern;
    // falls back to the stored title when no such stream exists.
    public String extractTitle(MapiPropertyDescriptor property, MapiPropertyList properties, OleStorage storage) {
        List.Enumerator enumerator = properties.iterator();
        try {
            while (enumerator.hasNext()) {
                MapiPropertyDescriptor entry = (MapiPropertyDescriptor) enumerator.next();
                // Only the first matching entry is examined, because every branch below returns;
                // the finally block disposes the enumerator on each of those returns.
                if (StringHelper.compare(entry.getName(), "", (short)5) == 0) {

                    Stream stream = storage.getStream(entry.getName());
                    // Clamps the read length between zero, the declared size and the stream
                    // length, capped at Integer.MAX_VALUE so the int cast cannot overflow: a
                    // declared size of -3 gives 0, and a size of 500 on a 200-byte stream gives
                    // 200.
                    long size = Math.min(Math.max((long) entry.getSize(), 0L), Math.min(stream.getLength(), (long) Integer.MAX_VALUE));

                    byte[] buffer = new byte[(int) size];

                    // Rewinds first, so the read starts at offset zero whatever position the
                    // stream was left at.
                    stream.seek(0L, 0);
                    stream.read(buffer, 0, (int) size);
                    if (matchesEncoding(buffer, EncodingProvider.getPrimary()) == false && matchesEncoding(buffer, EncodingProvider.getAlternate()) == false) {
                        return null;
                    }

                    // Decodes with the primary encoding even when only the alternate encoding's
                    // marker bytes were found.
                    String text = EncodingProvider.getPrimary().getString(buffer);

                    if (StringHelper.isNullOrEmpty(text) == false) {
                        text = stripNulls(text);
                    }
                    RegexMatchResult m = RegexRunner.match(new PatternMatcher(this.getPrefix()), new RegexInput(text));
                    if (!m.isFailure() && m.getCaptures().getCount() > 0) {
                        if (StringHelper.isNullOrEmpty(m.getCaptures().get(m.getCaptures().getCount() - 1).getValue())) {
                            return null;
                        } else {
                            // Keeps only the last segment, so a capture "a", sep, "b", sep, "c"
                            // yields "c", which is then trimmed.
                            String[] names = StringHelper.split(m.getCaptures().get(m.getCaptures().getCount() - 1).getValue(), separators);
                            if (names != null && names.length > 0) {
                                String fileName = names[names.length - 1];
                                return StringHelper.trim(fileName, new char[]{48});
                            } else {
                                return null;
                            }
                        }
                    } else {
                        return null;
                    }
                }
            }
        } finally {
            if (enumerator != null) {
                enumerator.dispose();
            }
        }
        // Reached only when no entry matched; returns whatever title is currently stored, possibly
        // one set earlier through setTitle.
        return this.getTitle();
    }

    /**
     * Encodes each marker with the given encoding and reports whether the buffer contains any of
     * those byte sequences.
     */
    private boolean matchesEncoding(byte[] buffer, EncodingProvider encoding) {
        List<byte[]> markerBytes = new List<byte[]>();
        for (String marker : markers) {
            byte[] markerByte = encoding.getBytes(marker);
            markerBytes.addItem(markerByte);
        }
        return ByteArrayUtils.containsAny(buffer, markerBytes);
    }

    @Override
    public byte[] toBytes(MapiPropertyDescriptor property, MapiPropertyList properties, OleStorage storage){
        // Assigned before saving, so getTitle reflects the storage most recently serialized.
        this.title = extractTitle(property, properties, storage);
        CompoundDocument doc = new CompoundDocument(storage);
        MemoryStream destination = new MemoryStream();
        try {
            // The stream is disposed in finally after its buffer has been taken.
            doc.save(destination);
            return destination.getBuffer();
        } finally {
            if (destination != null) {
                destination.dispose();
            }
        }
    }

    private OleDocumentFormat format;

    @Override
    public OleDocumentFormat getFormat() {
        OleDocumentFormat result = this.format;
        // Falls back to the unknown format for instances made without a property set id.
        if (result == null) {
            result = OleDocumentFormat.getUnknown();
        }
        return result;
    }

    private String title;

    @Override
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

}
