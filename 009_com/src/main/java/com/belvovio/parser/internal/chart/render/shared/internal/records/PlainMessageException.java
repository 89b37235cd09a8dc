/*
 * Exception carrying only a message, handed unchanged to BaseException.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

class PlainMessageException extends BaseException
{

    // Constructor
    public PlainMessageException(final String message)
    {
        super(message);
    }
}
