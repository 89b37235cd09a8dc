package com.belvovio.parser.internal.shared.engine.core.tools.readers;

import com.belvovio.parser.internal.io2.Stream;

/**
 * Helper methods for working with streams
 */
public final class StreamHelper {
    /**
     * Checks whether the stream is at the end.
     */
    public static boolean isEndOfStream(Stream stream) {
        // Using >= also treats a position past the length as the end.
        return stream.getPosition() >= stream.getLength();
    }

    /**
     * Gets the length of the remaining part of the stream.
     */
    public static long remainingLength(Stream stream) {
        // The result is negative when the position is past the length.
        return stream.getLength() - stream.getPosition();
    }

    /**
     * Moves the stream to the specified position if it is currently before it.
     *
     * @param stream The stream.
     * @param position The new position.
     */
    public static void advanceTo(Stream stream, long position)
    {
        // Only moves forward; a target at or before the current position leaves the stream
        // untouched.
        if (stream.getPosition() < position)
        {
            stream.setPosition(position);
        }
    }
}
