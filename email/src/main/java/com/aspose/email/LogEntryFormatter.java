/*
 * Formats a LogEntry to text and caches the string in the entry's formatCache, keyed by this
 * formatter, so later calls return the cached text. Entries with contextual properties give one
 * formatted line per message line, each optionally preceded by the prefix in braces. Entries
 * without them put the timestamp on the first line and indent later lines to its width plus a tab.
 * Header and footer are empty.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class LogEntryFormatter extends Formatter {

    public LogEntryFormatter() {
    }


    public LogEntryFormatter(String headerFormat) {
        super(headerFormat);
    }


    public static final String KEY_NAME = ByteStringHelper.decode( new byte[]{});


    public static final String KEY_CATEGORY = ByteStringHelper.decode( new byte[]{});


    public static final String KEY_THREAD = ByteStringHelper.decode( new byte[]{});


    public static final String KEY_SOURCE = ByteStringHelper.decode( new byte[]{});


    public static final String KEY_PREFIX = ByteStringHelper.decode( new byte[]{});


    @Override
    public String format(LogEntry logEntry) {
        // The cache key is this formatter instance, so formatters with different header formats
        // keep separate texts.
        if (logEntry.formatCache.containsKey(this)) {
            return logEntry.formatCache.get_Item(this);
        }
        TextBuilder text = new TextBuilder();

        // This is an unchecked cast, so a properties object of another type fails here.
        Dictionary<String, String> props = (Dictionary<String, String>) logEntry.getContextualProperties();
        String result;
        if (props != null) {
            String threadID = props.get_Item(KEY_THREAD);
            String name = props.get_Item(KEY_NAME);
            String category = props.get_Item(KEY_CATEGORY);
            String source = props.get_Item(KEY_SOURCE);
            String prefix = props.containsKey(KEY_PREFIX) ? props.get_Item(KEY_PREFIX) : null;

            // process per line
            String message = logEntry.getMessage();
            if (StringHelper.isNullOrEmpty(message)) {
                // This return skips the cache, so an empty message is checked again on every call.
                return "";
            }
            for (String line : StringHelper.split(message, new String[]{"\n", ByteStringHelper.decode( new byte[]{})}, 0)) {
                if (prefix != null) {
                    text.appendLine("{" + prefix + "}");
                }
                // Each piece of the message is formatted with name, category, thread id, source
                // and the line as arguments 0 to 4.
                text.appendLine(StringHelper.format(ByteStringHelper.decode( new byte[]{}), new Object[]{name, category, threadID, source, line}));
            }
        } else {
            String timeStamp = logEntry.getTimeStampValue().toString();
            // This space run as long as the timestamp aligns continuation lines; for example, a
            // 19-character timestamp gives 19 spaces before the tab.
            char[] timeStampSpace = new char[timeStamp.length()];
            for (int i = 0; i < timeStampSpace.length; i++) {
                timeStampSpace[i] = ' ';
            }
            // '\r' is removed first, so CRLF text splits cleanly on '\n' alone.
            String[] lines = StringHelper.splitOnChar(StringHelper.replace(logEntry.getMessage(), "\r", ""), '\n');
            int lineno = 0;
            for (String linenum : lines) {
                // lineno++ == 0 is true only for the first line, which alone carries the
                // timestamp.
                if (lineno++ == 0) {
                    text.appendFormat(ByteStringHelper.decode( new byte[]{}), new Object[]{timeStamp, linenum});
                } else {
                    text.appendChars(timeStampSpace);
                    text.append("\t");
                    text.appendLine(linenum);
                }
            }
        }

        result = text.toString();
        logEntry.formatCache.addItem(this, result);
        return result;
    }


    @Override
    public String getHeader() {
        return StringHelper.EMPTY;
    }


    @Override
    public String getFooter() {
        return StringHelper.EMPTY;
    }
}
