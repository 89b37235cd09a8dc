/*
 * Exception that passes its message to BaseException and keeps a separate prefix string in its own
 * field.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

class PrefixedMessageException extends BaseException
{
    private final String prefix;

    // Constructor
    public PrefixedMessageException(final String message, final String prefix)
    {
        super(message);
        this.prefix = prefix;
    }
}
