/*
 * Reads and writes a ChordRecord: a rectangle, an int32 stored as left, two floats stored as top
 * and right, a 32-bit count and that many EmfObject entries. The objects are read and written by
 * ObjectReader, built with the record start (taken as 8 bytes before the current stream position)
 * and the value 2. Writing emits this full layout only when there is at most one object; with more
 * it writes nothing and only sets mode.value to 2.
 */
package com.belvovio.parser.internal.emf.handlers;

import java.util.ArrayList;
import java.util.List;
import com.belvovio.parser.internal.ext.graphics.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.ext.graphics.imaging.core.objectio.ObjectReader;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObject;
import com.belvovio.parser.internal.emf.records.ChordRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;

public class ObjectArrayRecordHandler2 extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        // The base passed to ObjectReader assumes 8 bytes of the record were already consumed when
        // read() starts.
        long position = binaryReader.getBaseStream().getPosition() - 8;
        ChordRecord chordRecord = new ChordRecord(emfRecordArr[0]);
        chordRecord.setBounds(RectangleIo.readRectangle(binaryReader));
        chordRecord.setLeft(binaryReader.readInt32());
        chordRecord.setTop(binaryReader.readSingle());
        chordRecord.setRight(binaryReader.readSingle());
        int count = binaryReader.readInt32();
        // A negative count is rejected; zero leaves an empty object array.
        if (count < 0) {
            throw new ArgumentOutOfRangeException2("count");
        }
        List<EmfObject> points = new ArrayList<EmfObject>();
        for (int i = 0; i < count; i++) {
            // A fresh ObjectReader with the same base is built for each object, whereas write()
            // reuses a single one.
            points.add(new ObjectReader(position, 2).readObject(binaryReader));
        }
        chordRecord.setPoints(points.toArray(new EmfObject[0]));
        emfRecordArr[0] = chordRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        ChordRecord chordRecord = (ChordRecord) emfRecord;
        EmfObject[] points = chordRecord.getPoints();
        // With two or more objects nothing reaches the stream here; only the mode passed in by the
        // caller changes.
        if (points.length > 1) {
            mode.value = 2;
        } else {
            // Same base rule as in read(): the record start is 8 bytes before the writer's current
            // position.
            long position = binaryWriter.getBaseStream().getPosition() - 8;
            RectangleIo.writeRectangle(binaryWriter, chordRecord.getBounds());
            binaryWriter.writeInt32(chordRecord.getLeft());
            binaryWriter.writeSingle(chordRecord.getTop());
            binaryWriter.writeSingle(chordRecord.getRight());
            // The count written is the array length, which is 0 or 1 in this branch.
            binaryWriter.writeInt32(points.length);
            ObjectReader objectReader = new ObjectReader(position, 2);
            for (int i = 0; i < points.length; i++) {
                objectReader.writeObject(binaryWriter, points[i]);
            }
        }
    }
}
