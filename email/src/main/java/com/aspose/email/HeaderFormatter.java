/*
 * Prepares mail headers and bodies for signing. writeHeaders emits the selected headers as raw
 * bytes through a HeaderWriter, and formatHeaders produces canonical "name:value" text.
 * canonicalize normalizes a body under rule 0 or 1. Both header methods take their names from
 * copyHeaderList, which never returns an empty list and appends one fixed name when it is absent.
 * A requested header that the collection lacks throws ArgumentException.
 */
package com.aspose.email;

import com.aspose.email.internal.io.StringLineReader;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.CharsetUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class HeaderFormatter {
    public static byte[] writeHeaders(HeaderCollection headers, com.aspose.email.HeaderNameList headerNames) {
        java.lang.Iterable list = copyHeaderList(headerNames);

        MemoryStream stream = new MemoryStream();
        try {
            HeaderWriter writer = new HeaderWriter(stream);
            try {
                for (String name : (Iterable<String>) list) {
                    // Null names are skipped, not treated as missing.
                    if (name == null) {
                        continue;
                    }

                    if (!headers.contains(name)) {
                        throw new ArgumentException(StringHelper.concat(new String[]{}));
                    }

                    writer.appendHeader(name, headers.get(name), false);
                }

                // Flushing before toArray makes any output still buffered in the writer part of
                // the returned bytes; the writer and then the stream are disposed afterwards.
                writer.flushBuffer();

                return stream.toArray();
            } finally {
                writer.dispose();
            }
        } finally {
            stream.dispose();
        }
    }

    public static String formatHeaders(HeaderCollection headers, com.aspose.email.HeaderNameList headerNames) {
        TextBuilder buffer = new TextBuilder();
        for (String name : copyHeaderList(headerNames)) {
            if (name == null) {
                continue;
            }

            if (!headers.contains(name)) {
                throw new ArgumentException(StringHelper.concat(new String[]{}));
            }

            String value = headers.get(name);

            // Each entry is the trimmed, lowercased name, ':', and the trimmed value with inner
            // whitespace runs folded to single spaces, followed by a separator.
            buffer.append(StringHelper.toLowerCase(StringHelper.trim(name)));
            buffer.append(':');
            buffer.append(foldWhitespace(StringHelper.trim(value)));
            buffer.append(EncodedStrings.decode(new byte[]{}));
        }
        // Cuts the separator after the last entry so the text ends with a header value.
        buffer.setLength(buffer.getLength() - EncodedStrings.decode(new byte[]{}).length());
        return buffer.toString();
    }

    public static String canonicalize(String value, int algorithm) {
        // A null or empty body returns a fixed result without consulting the algorithm.
        if (StringHelper.isNullOrEmpty(value)) {
            return EncodedStrings.decode(new byte[]{});
        }

        switch (algorithm) {
            // Rule 0 only trims the end of the body and adds one newline.
            case 0:
                return StringHelper.concat(new String[]{
                        StringHelper.trimEnd(value, new char[0]), CharsetUtils.getNewLine()});

            // Rule 1 trims the end of each line and folds its whitespace runs, then trims the end
            // of the joined text and adds one newline.
            case 1:
                TextBuilder buffer = new TextBuilder(value.length());

                StringLineReader reader = new StringLineReader(StringHelper.trimEnd(value, new char[0]));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String trimmedLine = StringHelper.trimEnd(line, new char[0]);

                        buffer.appendLine(HeaderFormatter.foldWhitespace(trimmedLine));
                    }
                }
                finally { reader.dispose(); }

                return StringHelper.concat(new String[]{
                        StringHelper.trimEnd(buffer.toString(), new char[0]), CharsetUtils.getNewLine()});

            default:
                throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Works on a copy, so the additions below never change the caller's list.
     */
    private static HeaderNameList copyHeaderList(HeaderNameList value) {
        HeaderNameList result = new HeaderNameList();
        for (String element : value) {
            result.addItem(element);
        }

        if (result.size() == 0)
        {
            result.addItem(EncodedStrings.decode(new byte[]{}));
        }

        if (!result.containsItem(EncodedStrings.decode(new byte[]{})))
        {
            result.addItem(EncodedStrings.decode(new byte[]{}));
        }

        return result;
    }

    // collapses every run of whitespace into a single space
    private static String foldWhitespace(String value) {
        if (value == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        TextBuilder buffer = new TextBuilder(value.length());

        boolean whitespace = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);

            // Leading whitespace becomes one space and a trailing run is dropped: "a \t b  " gives
            // "a b", and "  a" gives " a". Callers trim first.
            if (CharHelper.isWhiteSpace(c))
            {
                whitespace = true;
            }

            else {
                if (whitespace)
                {
                    buffer.append(' ');
                }

                buffer.append(c);

                whitespace = false;
            }
        }

        return buffer.toString();
    }

}
