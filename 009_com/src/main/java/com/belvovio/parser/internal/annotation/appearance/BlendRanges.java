/*
 * Serializes an optional single point and an optional point array as a length-prefixed block.
 * getSize counts 8 bytes per present point, and writeTo writes that size first, then each point's
 * left and then top as ints, single point before the array.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.shaded.imaging.core.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

public final class BlendRanges {
    private Point2 point;
    private Point2[] points;

    public int getSize() {
        int num = 0;
        if (this.point != null) {
            num = num + 8;
        }
        if (this.points != null) {
            // Example: a single point plus an array of 3 gives 8 + 24 = 32.
            num = num + (8 * this.points.length);
        }
        return num;
    }

    public void writeTo(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException2("streamContainer");
        }

        // The size prefix counts only point bytes, not its own 4 bytes.
        streamContainer.write(ByteConverter.intToBytes(getSize()));
        if (this.point != null) {
            streamContainer.write(ByteConverter.intToBytes(this.point.getLeft()));
            streamContainer.write(ByteConverter.intToBytes(this.point.getTop()));
        }

        if (this.points != null) {
            for (Point2 point : this.points) {
                streamContainer.write(ByteConverter.intToBytes(point.getLeft()));
                streamContainer.write(ByteConverter.intToBytes(point.getTop()));
            }
        }
    }
}
