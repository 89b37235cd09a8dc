package com.aspose.email.system;

/**
 * Base of the classes that hold the data of an event; {@link #Empty} stands for an event without data.
 */
public class EventArgs
{
    /**
     * An event without data.
     */
    public static final EventArgs Empty = new EventArgs();
}
