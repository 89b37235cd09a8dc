/*
 * Carries error details on an event built with the type "error": message, file name, line, column
 * and the error object. Each constructor reads these values once from an ErrorEventInit
 * dictionary, whose getters fall back to empty strings or zero when a key is absent. The setters
 * are private, so the fields stay as the constructor left them.
 */
package com.belvovio.parser.internal.html.dom.events;

import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.common.vendor.pd.internal.accessors.DictionaryAccessor;

public class ErrorEvent extends Event {
    private String message;
    private String fileName;
    private long lineNumber;
    private long columnNumber;
    private Object error;

    public ErrorEvent(final Exception exception) {
        // The anonymous subclass's instance initializer stores the exception under the "error" key
        // before the delegating constructor reads that key back.
        this(new ErrorEventInit() {{
            setErrorValue(exception);
        }});
    }

    public ErrorEvent(ErrorEventInit init) {
        super("error", init);
        this.setMessage(init.getMessage());
        this.setFileName(init.getFilename());
        this.setColumnNumber(init.getColno());
        this.setLineNumber(init.getLineno());
        this.setError(init.getErrorValue());
    }

    public ErrorEvent(Exception exception, ErrorEventInit eventInit) {
        this(eventInit);
        // Runs after the delegating constructor, so the explicit exception replaces any "error"
        // entry the init dictionary held.
        this.setError(exception);
    }

    public String getMessage() {
        return message;
    }

    private void setMessage(String value) {
        message = value;
    }

    public String getFileName() {
        return fileName;
    }

    private void setFileName(String value) {
        fileName = value;
    }

    public long getLineNumber() {
        return lineNumber;
    }

    private void setLineNumber(long lineNumber) {
        this.lineNumber = lineNumber;
    }

    public long getColumnNumber() {
        return columnNumber;
    }

    private void setColumnNumber(long columnNumber) {
        this.columnNumber = columnNumber;
    }

    public Object getError() {
        return error;
    }

    private void setError(Object error) {
        this.error = error;
    }

    /**
     * Only filename and error have typed setters here; message, lineno and colno are read with
     * defaults of an empty string or 0L.
     */
    public static class ErrorEventInit extends EventInit {
        public String getMessage() {
            return DictionaryAccessor.getItem(String.class, Object.class, String.class, this, "message", StringUtils.EMPTY);
        }

        public String getFilename() {
            return DictionaryAccessor.getItem(String.class, Object.class, String.class, this, "filename", StringUtils.EMPTY);
        }

        public void setFilename(String valueFile) {
            this.set_Item("filename", valueFile);
        }

        public long getLineno() {
            return DictionaryAccessor.getItem(String.class, Object.class, Long.class, this, "lineno", 0L);
        }

        public long getColno() {
            return DictionaryAccessor.getItem(String.class, Object.class, Long.class, this, "colno", 0L);
        }

        public Object getErrorValue() {
            // The default passed for a missing "error" key is the integer 0, not null.
            return DictionaryAccessor.getItem(String.class, Object.class, Object.class, this, "error", 0);
        }

        public void setErrorValue(Object valueError) {
            this.set_Item("error", valueError);
        }
    }

}
