/*
 * Holds a property key built from one long and two long/flag pairs that share one flag value. It
 * also offers static helpers that build an array filled with fresh instances and copy array
 * ranges.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.ms.java.Struct;

import java.lang.reflect.Array;

class SubnodeRecord {
    private PropertyKey time;
    private LongFlagPair startTime;
    private LongFlagPair endTime;

    /**
     * startTime and endTime both take the same value as their flag.
     */
    public SubnodeRecord(long time, long startTime, long endTime, int value) {
        this.time = new PropertyKey(time);
        this.startTime = new LongFlagPair(startTime, value);
        this.endTime = new LongFlagPair(endTime, value);
    }

    public final PropertyKey getTime() {
        return time;
    }

    public final LongFlagPair getStartTime() {
        return startTime;
    }

    public final LongFlagPair getEndTime() {
        return endTime;
    }

    SubnodeRecord() {
    }

    /**
     * Each slot gets its own object from the class's no-argument constructor. Any construction
     * failure is rethrown wrapped in a RuntimeException. A length of 0 gives an empty array.
     */
    public static Object[] createArray(Class cls, int length) {
        Object[] array = (Object[]) Array.newInstance(cls, length);
        for (int i = 0; i < array.length; i++) {
            try {
                array[i] = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return array;
    }

    public static void copyArray(Object sourceArray, int sourceIndex,
                                 Object destinationArray, int destinationIndex, int length) {
        // The component types must be identical; even a subtype relation throws
        // NotImplementedException.
        if (sourceArray.getClass().getComponentType() != destinationArray.getClass().getComponentType())
            throw new NotImplementedException();

        // struct elements are copied by value
        if (Struct.class.isAssignableFrom(sourceArray.getClass().getComponentType())) {
            for (int i = 0; i < length; ++i)
                Array.set(destinationArray, destinationIndex + i,
                        ((Struct) Array.get(sourceArray, sourceIndex + i)).Clone());
        } else {
            // Non-struct elements are copied as plain references or primitive values.
            java.lang.System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
        }
    }

}
