package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;

/**
 * <p>
 * Provides a standardized decoration mechanism for log entries.
 * </p>
 */
public class StandardFormatter extends com.aspose.email.Formatter {
    /**
     * Initializes a new instance of this class.
     */
    public StandardFormatter() {
    }

    /**
     * Initializes a new instance of this class.
     * 
     * @param headerText text to include at the head of every log execution.
     */
    public StandardFormatter(StringBuilder headerText) {
        super(headerText);
    }

    /**
     * Initializes a new instance of this class.
     * 
     * @param headerText text to include at the head of every log execution.
     */
    public StandardFormatter(String headerText) {
        super(headerText);
    }

    /**
     * <p>
     * Returns the specified log entry as a formatted string.
     * </p>
     * 
     * @param entry log entry.
     */
    @Override
    public String format(LogEntry entry) {
        if (entry.formatNames.containsKey(this)) {
            return entry.formatNames.get_Item(this);
        }

        // format the entry
        HtmlStringBuilder b = new HtmlStringBuilder();
        String timestamp = entry.getTimeStampInternal().toString();

        // generate padding
        char[] pad = new char[timestamp.length()];
        for (int i = 0; i < pad.length; i++) {
            pad[i] = ' ';
        }

        // format the data
        String[] lines = StringHelper.split(StringHelper.replace(entry.getMessage(), "\r", ""), '\n');

        int idx = 0;
        for (String line : lines) {
            if (idx++ == 0) {
                b.appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { timestamp, line });
            } else {
                b.appendChars(pad);
                b.append("\t");
                b.appendLine(line);
            }
        }
        String s = b.toString();

        // store and return the result
        entry.formatNames.addItem(this, s);
        return s;
    }

    /**
     * <p>
     * Returns the header for this formatter.
     * </p>
     */
    @Override
    public String getHeader() {
        return StringHelper.EMPTY;
    }

    /**
     * <p>
     * Returns the footer for this formatter.
     * </p>
     */
    @Override
    public String getFooter() {
        return StringHelper.EMPTY;
    }
}
