/*
 * Reads three consecutive 32-bit integers, twelve bytes in all, into a TripletValue in first,
 * second, third order.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.TripletValue;

public class TripletReader {
    public static TripletValue readTriplet(BinaryReader reader) {
        TripletValue triplet = new TripletValue();
        triplet.setFirst(reader.readInt32());
        triplet.setSecond(reader.readInt32());
        triplet.setThird(reader.readInt32());
        return triplet;
    }
}
