/*
 * Static helpers that probe a stream's format with FormatDetector and copy a stream into memory.
 * detectFormatA and detectFormatB save the stream position and restore it in a finally block, so
 * the caller's read position survives even when loading throws; detectFormatC neither saves nor
 * restores it. bufferStream reads the whole stream from its start into a new MemoryStream while
 * holding the sync root of a registry-acquired wrapper, then puts the position back.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.api.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.api.imaging.impl.detection.FormatDetector;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

public final class StreamUtils {

    public static boolean detectFormatA(Stream stream) {
        // A null stream yields false rather than an exception.
        boolean result = false;

        if (stream != null) {
            long position = stream.getPosition();
            try {
                FormatDetector detector = new FormatDetector();
                detector.load(stream);
                result = detector.isFormatA();
                detector.close();
            } finally {
                stream.setPosition(position);
            }
        }

        return result;
    }

    public static boolean detectFormatB(Stream stream) {
        boolean result = false;

        if (stream != null) {
            long position = stream.getPosition();
            try {
                FormatDetector detector = new FormatDetector();
                detector.load(stream);
                result = detector.isFormatB();
                detector.close();
            } finally {
                stream.setPosition(position);
            }
        }

        return result;
    }

    public static boolean detectFormatC(Stream stream) {
        boolean result = false;

        if (stream != null) {
            FormatDetector detector = new FormatDetector();
            detector.load(stream);
            result = detector.isFormatC();
            detector.close();
        }

        return result;
    }

    public static Stream bufferStream(Stream stream, boolean defensive_p) {
        if (stream == null) {
            // defensive_p picks the null policy: true returns null, false throws
            // ArgumentNullException2.
            if (defensive_p) {
                return null;
            }
            throw new ArgumentNullException2("stream");
        }

        Stream result = null;
        SynchronizedStream syncStream = null;

        try {
            syncStream = SynchronizedStreamRegistry.getInstance().acquire(stream);

            // Seeks and reads happen in one block on the wrapper's sync root, so code
            // synchronizing on the same root cannot move the position in between.
            synchronized (syncStream.getSyncRoot()) {
                long originalPosition = syncStream.getPosition();
                // Copying starts at offset 0 whatever the current position; the original is
                // restored afterwards.
                syncStream.setPosition(0);

                long remaining = syncStream.getLength();
                result = new MemoryStream();

                // The buffer holds the whole length at once: a 5000-byte stream gets a 5000-byte
                // buffer, so one read suffices unless read returns fewer bytes.
                byte[] buffer = new byte[(int) remaining];
                while (remaining > 0) {
                    int bytesRead = syncStream.read(buffer, 0, (int) MathHelper.min((long) buffer.length, remaining));
                    result.write(buffer, 0, bytesRead);
                    remaining -= bytesRead;
                }

                syncStream.setPosition(originalPosition);
            }
        } finally {
            // Release runs even on failure; if acquire threw, syncStream is still null here.
            SynchronizedStreamRegistry.getInstance().releaseStream(syncStream);
        }

        return result;
    }
}
