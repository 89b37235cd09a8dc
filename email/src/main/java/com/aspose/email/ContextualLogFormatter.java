/*
 * Formats a LogEntry as text and caches the result in the entry's formatCache, keyed by this
 * formatter, so later calls for the same entry return the stored string. When contextual
 * properties are present, each message line becomes its own formatted line carrying the category,
 * level, logger name and thread. A braced tag line precedes each of them when a tag is set.
 * Without those properties, the first line is formatted with the entry's timestamp and later lines
 * are indented to sit beneath it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class ContextualLogFormatter extends Formatter {
    public static final String KEY_CATEGORY = StringDecoder.decodeString(new byte[]{});

    public static final String KEY_LEVEL = StringDecoder.decodeString(new byte[]{});

    public static final String KEY_LOGGER_NAME = StringDecoder.decodeString(new byte[]{});

    public static final String KEY_THREAD = StringDecoder.decodeString(new byte[]{});

    public static final String KEY_TAG = StringDecoder.decodeString(new byte[]{});

    public ContextualLogFormatter() {
        super();
    }

    public ContextualLogFormatter(String format) {
        super(format);
    }

    @Override
    public String format(LogEntry value) {
        // The cache is checked first, so changes made to an entry after its first formatting are
        // not seen by this formatter.
        if (value.formatCache.containsKey(this)) {
            return value.formatCache.get_Item(this);
        }

        TextBuilder sb = new TextBuilder();

        Dictionary<String, String> d = (Dictionary<String, String>) value.getContextualProperties();
        if (d != null) {
            String loggerName = d.get_Item(KEY_LOGGER_NAME);
            String category = d.get_Item(KEY_CATEGORY);
            String level = d.get_Item(KEY_LEVEL);
            String thread = d.get_Item(KEY_THREAD);
            // Only the tag is guarded with containsKey; the other four keys are read directly.
            String tag = d.containsKey(KEY_TAG) ? d.get_Item(KEY_TAG) : null;

            String message = value.getMessage();
            // A null or empty message returns "" before anything is cached, so that result is
            // worked out again on each call.
            if (StringHelper.isNullOrEmpty(message)) {
                return "";
            }

            // Splits on "\n" and on a second separator, and each resulting piece is formatted
            // separately.
            for (String line : StringHelper.split(message, new String[]{ "\n" , (StringDecoder.decodeString(new byte[]{}))}, 0)) {
                if (tag != null) {
                    // With tag "mail", every message line is preceded by its own "{mail}" line,
                    // not just the first.
                    sb.appendLine("{" + tag + "}");
                }

                sb.appendLine(StringHelper.format((StringDecoder.decodeString(new byte[]{})), new Object[]{ category, level, loggerName, thread, line }));
            }
        } else {
            String timestamp = value.getTimeStampValue().toString();

            // Blank padding that aligns continuation lines under the first one
            char[] timestampPrefix = new char[timestamp.length()];
            // For a 19-character timestamp this fills 19 spaces; the tab added later completes the
            // indent.
            for (int i = 0; i < timestampPrefix.length; i++) {
                timestampPrefix[i] = ' ';
            }

            // Carriage returns are stripped first so CRLF text splits the same way as LF text.
            String[] lines = StringHelper.split(StringHelper.replace(value.getMessage(), "\r", ""), '\n');

            int i = 0;
            for (String line : lines) {
                // i++ tests the old value, so only the first line takes the timestamp format.
                if (i++ == 0) {
                    sb.appendFormat((StringDecoder.decodeString(new byte[]{})), new Object[]{ timestamp, line});
                } else {
                    sb.append(timestampPrefix);
                    sb.append("\t");
                    sb.appendLine(line);
                }
            }
        }

        String formatValue = sb.toString();
        // This point is reached only on a cache miss, so the entry is stored once for this
        // formatter.
        value.formatCache.addItem(this, formatValue);

        return formatValue;
    }

    @Override
    public String getHeader() {
        // No header or footer text surrounds the formatted entries.
        return StringHelper.EMPTY;
    }

    @Override
    public String getFooter() {
        return StringHelper.EMPTY;
    }
}
