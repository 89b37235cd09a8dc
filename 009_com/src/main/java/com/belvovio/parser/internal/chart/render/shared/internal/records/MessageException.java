/*
 * Exception carrying only a message, passed unchanged to BaseException.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

class MessageException extends BaseException
{

    // Constructor
    public MessageException(final String message)
    {
        super(message);
    }
}
