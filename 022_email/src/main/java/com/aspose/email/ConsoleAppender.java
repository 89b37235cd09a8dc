/*
 * Writes each log entry to the console as text from the current formatter, which starts as a debug
 * formatter.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ConsoleWriter;

/** 
 Prints log entries to the console.
*/
public class ConsoleAppender extends Appender {
    public ConsoleAppender() {
        setFormatter(new DebugFormatter());
    }

    @Override
    public void append(LogEntry entry) {
        ConsoleWriter.write(getFormatter().format(entry));
    }
}
