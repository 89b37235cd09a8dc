/*
 * Turns a log entry into text and caches the result on the entry, keyed by this formatter. When
 * the entry has contextual properties, each message line is formatted with the session, thread,
 * host and user values. Otherwise the first line carries the entry's prefix, and later lines are
 * indented to the prefix width. Header and footer are always empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;

class ContextualLogFormatter extends Formatter {
    /**
     * Key for the session value in an entry's contextual properties; threadKey, hostKey and
     * userKey below do the same for their values.
     */
    public final static String sessionKey = StringDecoder.decode(new byte[] {});

    public final static String threadKey = StringDecoder.decode(new byte[] {});

    public final static String hostKey = StringDecoder.decode(new byte[] {});

    public final static String userKey = StringDecoder.decode(new byte[] {});

    public ContextualLogFormatter() {
    }

    /**
     * The base Formatter receives customFormat, but format below builds its text from its own
     * decoded patterns.
     */
    public ContextualLogFormatter(String customFormat) {
        super(customFormat);
    }

    @Override
    public String format(LogEntry logEntry) {
        String res;
        // The cache is keyed by formatter instance, so formatters of different kinds keep separate
        // results for one entry, and a repeat call skips all the work below.
        if (logEntry.formattedCache.containsKey(this))
        {
            return logEntry.formattedCache.get_Item(this);
        }

        TextBuilder result = new TextBuilder();
        // A null map selects the prefix layout in the else branch instead of the contextual one.
        Dictionary<String, String> props = (Dictionary<String, String>) logEntry.getContextualProperties();
        if (props != null)
        {
            String host = props.get_Item(hostKey);
            String session = props.get_Item(sessionKey);
            String thread = props.get_Item(threadKey);
            String user = props.get_Item(userKey);

            String message = logEntry.getMessage();
            // The pattern receives five arguments, in the order session, thread, host, user and
            // then the line.
            String format = StringDecoder.decode(new byte[] {});

            // This returns before the cache is written, so an empty message is checked again on
            // every call and nothing is stored for it.
            if (StringHelper.isNullOrEmpty(message))
            {
                return "";
            }

            // The message splits on "\n" and on a second decoded separator, and every piece gets
            // its own output line that repeats all four context values.
            for (String line : StringHelper.split(message,
                new String[]{ "\n", StringDecoder.decode(new byte[] {}) },
                0))
            {
                result.appendLine(StringHelper.format(format, new Object[]{ session, thread, host, user, line }));
            }
        }
        else
        {
            // Without context the prefix marks only the first line, and the lines after it are
            // aligned under the prefix width.
            String prefix = logEntry.getPrefix().toString();

            // blank padding as wide as the prefix, for continuation lines
            char[] repeatedBuffer = new char[prefix.length()];
            for (int i = 0; i < repeatedBuffer.length; i++)
            {
                repeatedBuffer[i] = ' ';
            }

            int index = 0;
            // Carriage returns are removed before the split on '\n', so "a\r\nb" gives "a" and "b"
            // rather than "a\r" and "b".
            for (String line : StringHelper.split(StringHelper.replace(logEntry.getMessage(), "\r", ""), '\n'))
            {

                // The post-increment compares the old value, so only the first piece takes this
                // branch.
                if (index++ == 0)
                {
                    // The prefix and the first line are joined by a decoded pattern through
                    // appendFormat, so any line break after them comes only from that pattern.
                    result.appendFormat(StringDecoder.decode(new byte[] {}), new Object[]{ prefix, line });
                }
                else
                {
                    // With a 4-character prefix, the message "a\nb" gives the second line as four
                    // spaces, a tab, then "b".
                    result.append(repeatedBuffer);
                    result.append("\t");
                    result.appendLine(line);
                }
            }
        }

        res = result.toString();
        // The cache is filled only after the whole string is built, so an exception partway leaves
        // no entry.
        logEntry.formattedCache.addItem(this, res);

        return res;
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
