package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.html.HtmlException;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ExposedProperty;

/**
 * Represents exceptions that may occur when working with the DOM.
 */
public class DomException extends HtmlException {

    private int code;
    private String name;

    /**
     * Without a code the exception reports code 0 and the name "UnknownError".
     */
    public DomException(String message) {
        this(0, "UnknownError", message);
    }

    public DomException(int code, String name, String message) {
        super(message);
        setCode(code);
        setName(name);
    }

    /**
     * Gets the code of the exception.
     *
     * @return The code.
     */
    @ExposedProperty(name = "Code")
    public long getCode() {
        // Stored as an int and widened to long; the setter only accepts int, so the value stays
        // within int range.
        return code;
    }

    @ExposedProperty(name = "Code")
    private void setCode(int value) {
        code = value;
    }

    /**
     * Gets the short name of the exception.
     *
     * @return The name.
     */
    @ExposedProperty(name = "Name")
    public String getName() {
        return name;
    }

    @ExposedProperty(name = "Name")
    private void setName(String value) {
        name = value;
    }

    /**
     * Gets the message of the exception.
     *
     * @return The message.
     */
    @Override
    @ExposedProperty(name = "Message")
    public String getMessage() {
        return super.getMessage();
    }
}
