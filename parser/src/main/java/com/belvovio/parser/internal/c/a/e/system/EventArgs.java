/*
 * Base class for event arguments; Empty is one shared instance for events that carry no data.
 */
package com.belvovio.parser.internal.c.a.e.system;

public class EventArgs
{

    public static final EventArgs Empty = new EventArgs();

}
