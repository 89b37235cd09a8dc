/*
 * Accepts any value in consume and discards it without doing anything.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

public class NullSink
{
    public static void consume(Object value)
    {
    }
}
