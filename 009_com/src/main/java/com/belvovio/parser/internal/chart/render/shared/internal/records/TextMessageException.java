/*
 * Exception carrying only a message, passed straight to BaseException.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

class TextMessageException extends BaseException
{

    // Constructor
    public TextMessageException(final String message)
    {
        super(message);
    }
}
