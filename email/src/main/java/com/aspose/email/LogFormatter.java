/*
 * Turns a LogEntry into text and caches the result on the entry, keyed by formatter. When the
 * entry carries contextual properties, each message line is rendered through a pattern with four
 * context values and the line, optionally preceded by a braced prefix line. Without context, the
 * first line is paired with the timestamp, and continuation lines are indented by spaces as wide
 * as the timestamp plus a tab. Header and footer are both empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Formatter object to format LogEntry values as text.
 */
class LogFormatter extends Formatter {
    public LogFormatter() {
    }

    public LogFormatter(String tmpL) {
        super(tmpL);
    }

    public static final String KEY_ARG0 = EncodedStrings.decode(new byte[]{});
    public static final String KEY_ARG1 = EncodedStrings.decode(new byte[]{});
    public static final String KEY_ARG2 = EncodedStrings.decode(new byte[]{});
    public static final String KEY_ARG3 = EncodedStrings.decode(new byte[]{});
    public static final String KEY_PREFIX = EncodedStrings.decode(new byte[]{});
    // the names the protocol and exchange clients put their entries' values under (in the order of the arguments)
    public static final String KEY_THREAD = KEY_ARG0;
    public static final String KEY_CATEGORY = KEY_ARG1;
    public static final String KEY_LEVEL = KEY_ARG2;
    public static final String KEY_SOURCE = KEY_ARG3;
    /**
     * KEY_EXTRA is the prefix key, so a value stored under it becomes the braced line written
     * above every message line.
     */
    public static final String KEY_EXTRA = KEY_PREFIX;


    @Override
    public String format(LogEntry entry) {

        // Try to get the cached value.
        if (entry.formatCache.containsKey(this)) {
            // The cache is keyed by this formatter object, so two formatters keep separate results
            // for the same entry. Later calls return the first result without rebuilding it.
            return entry.formatCache.get_Item(this);
        }

        TextBuilder builder = new TextBuilder();

        Dictionary context = (Dictionary) entry.getContextualProperties();

        if (context != null) {
            String arg2 = (String) context.get_Item(KEY_ARG2);
            String arg0 = (String) context.get_Item(KEY_ARG0);
            String arg1 = (String) context.get_Item(KEY_ARG1);
            String arg3 = (String) context.get_Item(KEY_ARG3);
            // The prefix is read only when its key exists, so entries without it get no braced
            // line. The four argument values are read without such a check.
            String prefix = context.containsKey(KEY_PREFIX) ? (String) context.get_Item(KEY_PREFIX) : null;

            String tmpB = entry.getMessage();
            // An empty message returns before the cache is written, so later calls for that entry
            // run this path again.
            if (StringHelper.isNullOrEmpty(tmpB)) {
                return "";
            }

            // Each piece of the split message gets its own optional prefix line and formatted
            // line; a two-line message with a prefix produces four lines. All pieces share the
            // same four context values.
            for (String line : StringHelper.split(tmpB, new String[]{"\n", EncodedStrings.decode(new byte[]{})}, 0)) {
                if (prefix != null) {
                    builder.appendLine("{" + prefix + "}");
                }

                builder.appendLine(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{arg0, arg1, arg2, arg3, line}));
            }
        } else {
            String time = entry.getTimeStampValue().toString();
            // The filler is as wide as the timestamp text, so a 19-character timestamp gives 19
            // spaces followed by a tab before each continuation line.
            char[] spaceFiller = new char[time.length()];
            for (int i = 0; i < spaceFiller.length; i++) {
                spaceFiller[i] = ' ';
            }
            int count = 0;

            // Carriage returns are removed before splitting on newline, so CRLF line ends leave no
            // stray carriage return at the end of a line.
            for (String line : StringHelper.split(StringHelper.replace(entry.getMessage(), "\r", ""), '\n')) { // Separate and format each line of the message, indenting continuation lines.
                // The post-increment makes this test true only on the first iteration.
                if (count++ == 0) {
                    builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{time, line});
                } else {
                    builder.append(spaceFiller);
                    builder.append("\t");
                    builder.appendLine(line);
                }
            }
        }

        String tmp = builder.toString();
        // Storing the text here lets the next call for the same entry and formatter return it from
        // the cache check at the top.
        entry.formatCache.addItem(this, tmp);
        return tmp;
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
