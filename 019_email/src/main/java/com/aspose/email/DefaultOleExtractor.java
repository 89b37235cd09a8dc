/*
 * Pulls a text result and a byte copy out of an OLE compound storage. extractText reads the entry
 * with a fixed name and checks its bytes against the marker strings in two encodings. It then
 * matches a pattern built from the markers to get the last path segment. extractBytes stores that
 * text in the shared field and saves the whole storage to a byte array. getResult returns whatever
 * text the latest extractBytes or setText left behind.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.Bytes;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class DefaultOleExtractor implements OleExtractor {
    DefaultOleExtractor() {
    }

    /**
     * Only this constructor sets a format; the no-argument one leaves it null, and getFormat maps
     * null to unknown.
     */
    DefaultOleExtractor(Bytes signature) {
        this.format = new OleDocumentFormat(signature.copy());
    }

    /**
     * matchesEncoding encodes these markers and getMarkerName joins them into the pattern, so both
     * depend on this one set and its order.
     */
    private final String[] markers = new String[]
            {
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
            };

    public final String getMarkerName() {
        return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), StringHelper.join("", markers), ""});
    }

    static char[] pathSeparators = new char[]{92};
    private String text;
    private OleDocumentFormat format;

    // drops NUL characters
    private String normalizeText(String text) {
        TextBuilder output = new TextBuilder(100);
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != 0) {
                output.append(text.charAt(i));
            }
        }
        return output.toString();
    }

    public String extractText(PropertyEntry mainEntry, EntryList entries, CompoundStorage storage) {
        List.Enumerator enumerator = entries.iterator();
        try {
            while (enumerator.hasNext()) {
                PropertyEntry entry = (PropertyEntry) enumerator.next();
                // Any entry whose name differs from the fixed stream name under comparison mode 5
                // is skipped.
                if (StringHelper.compare(entry.getName(), "", (short) 5) != 0) {
                    continue;
                }

                // The buffer is sized from the entry's recorded size. The stream is rewound so the
                // entry is read from its start.
                byte[] signature = new byte[(int) entry.getSize()];
                Stream stream = storage.getStream(entry.getName());
                stream.seek(0L, 0);
                stream.read(signature, 0, (int) entry.getSize());

                // If neither the primary nor the fallback encoding of any marker appears in the
                // raw bytes, null is returned before any pattern matching.
                if (!matchesEncoding(signature, TextEncoding.getTextEncoding())
                        && !matchesEncoding(signature, TextEncoding.getFallbackEncoding())) {
                    return null;
                }

                // Decoding always uses the primary encoding, even when only the fallback encoding
                // matched.
                String text = TextEncoding.getTextEncoding().getString(signature);
                if (!StringHelper.isNullOrEmpty(text)) {
                    text = normalizeText(text);
                }

                zaxsResultCheck:
                {
                    // A failed parse, zero matches or an empty last match falls through to the
                    // null return below.
                    MatchResult parseResult = PatternMatcher.match(new CharsetConverter(getMarkerName()), new ParserInput(text));
                    if (!parseResult.hasFailed()
                            && parseResult.getMatches().getCount() > 0
                            && !StringHelper.isNullOrEmpty(parseResult.getMatches().getItem(parseResult.getMatches().getCount() - 1).getValue())) {
                        // take the last path segment of the final match
                        String[] tokens = StringHelper.split(parseResult.getMatches().getItem(parseResult.getMatches().getCount() - 1).getValue(), DefaultOleExtractor.pathSeparators);
                        if (tokens != null && tokens.length > 0) {
                            // Example: a last match of dir\file00 splits into dir and file00, and
                            // trimming trailing '0' characters gives file.
                            return StringHelper.trimEnd(tokens[tokens.length - 1], new char[]{'0'});
                        }
                        return null;
                    }
                }

                // The first entry with the fixed name decides the result; later entries are never
                // examined.
                return null;
            }
        } finally {
            if (enumerator != null) {
                enumerator.dispose();
            }
        }

        // Reached only when no entry has the fixed name, so the text left by an earlier call is
        // returned.
        return this.getResult();
    }

    private boolean matchesEncoding(byte[] signature, TextEncoding encoding) {
        List markerBytes = new List<>();
        String[] markers = this.markers;
        for (String marker : markers) {
            markerBytes.addItem(encoding.getBytes(marker));
        }

        return ByteArrays.containsAny(signature, markerBytes);
    }

    @Override
    public byte[] extractBytes(PropertyEntry mainEntry, EntryList entries, CompoundStorage storage) {
        // Text extraction runs first only to fill the text field for getResult. The returned bytes
        // are the saved storage, not that text.
        text = extractText(mainEntry, entries, storage);
        OleStorage oleStorage = new OleStorage(storage);
        MemoryStream ms = new MemoryStream();

        try {
            oleStorage.save(ms);
            return ms.toArray();
        } finally {
            if (ms != null) {
                ms.dispose();
            }

        }

    }

    @Override
    public OleDocumentFormat getFormat() {
        OleDocumentFormat theformat = format;
        if (theformat == null)
            theformat = OleDocumentFormat.getUnknown();

        return theformat;
    }

    @Override
    public String getResult() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
