/*
 * Maps each 16-bit EMF+ record type code to one handler object and returns the matching handler to
 * EmfPlusRecordReader.readRecords. The table is built once in the static initializer, and nothing
 * in this class changes it afterwards. A code with no entry gets the shared SkipRecordHandler, so
 * an unknown record is passed over by its payload size rather than stopping the read. The same
 * handler objects serve every record of every document, so a handler has to keep no per-record
 * state; the handlers in the records.handlers package hold no fields and work only through their
 * arguments.
 */
package com.belvovio.parser.internal.c.a.i.t.records4;

import com.belvovio.parser.internal.c.a.i.t.records.handlers.DrawImageRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.DrawPathRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.DrawStringRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.FillRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.MatrixRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.ObjectRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.PairRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.PathRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.PointRecordHandler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16385Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16386Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16388Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16392Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16394Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16395Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16396Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16397Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16398Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16399Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16400Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16401Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16403Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16404Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16405Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16406Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16410Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16411Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16412Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16413Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16414Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16415Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16416Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16417Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16418Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16419Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16420Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16421Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16422Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16425Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16427Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16428Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16430Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16431Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16432Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16433Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16434Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16435Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16436Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16437Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16440Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16441Handler;
import com.belvovio.parser.internal.core.shared.imaging.graphics.records.handlers.Record16442Handler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.ScaleRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.SkipRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.records.handlers.TransformRecordHandler;
import com.belvovio.parser.internal.core.shared.imaging.system.collections.Generic.Dictionary;

/**
 * Package-private, so only code in the records4 package, such as EmfPlusRecordReader, can ask for
 * a handler.
 */
class EmfPlusRecordRegistry
{
    /**
     * Keys are boxed Short values, matching forType's short argument once it is boxed. Each of the
     * 54 codes below is added once.
     */
    private static Dictionary<Short, EmfPlusRecordHandler> handlersByType;
    /**
     * Fallback for any code not in the map; a single instance is reused because it reads only its
     * arguments. Its field initializer runs before the static block in textual order, and the
     * block does not use it.
     */
    private static SkipRecordHandler unknownRecordHandler = new SkipRecordHandler();

    /**
     * Runs once when the class is first used, before forType can be reached, so lookups always see
     * the full table.
     */
    static
    {
        // Created here and then filled entry by entry below.
        handlersByType = new Dictionary<Short, EmfPlusRecordHandler>();

        // Register a handler for each EMF+ record type
        handlersByType.addItem(Short.valueOf((short) 16437), new Record16437Handler());
        // Insertion order has no effect on lookups, which go by key.
        handlersByType.addItem(Short.valueOf((short) 16433), new Record16433Handler());
        handlersByType.addItem(Short.valueOf((short) 16435), new Record16435Handler());
        handlersByType.addItem(Short.valueOf((short) 16434), new Record16434Handler());
        handlersByType.addItem(Short.valueOf((short) 16436), new Record16436Handler());
        // 16387 uses ScaleRecordHandler, which copies the full payload, getDepth() bytes, without
        // parsing it.
        handlersByType.addItem(Short.valueOf((short) 16387), new ScaleRecordHandler());
        handlersByType.addItem(Short.valueOf((short) 16386), new Record16386Handler());
        handlersByType.addItem(Short.valueOf((short) 16388), new Record16388Handler());
        handlersByType.addItem(Short.valueOf((short) 16385), new Record16385Handler());
        // 16393 reads a single int through PrimitiveReader.
        handlersByType.addItem(Short.valueOf((short) 16393), new ObjectRecordHandler());
        // 16402 reads two floats and one compressed or full-float point.
        handlersByType.addItem(Short.valueOf((short) 16402), new PathRecordHandler());
        // 16409, 16407 and 16408 end in point lists sized by getCount(); only 16409 and 16407 also
        // accept the relative point form.
        handlersByType.addItem(Short.valueOf((short) 16409), new DrawPathRecordHandler());
        handlersByType.addItem(Short.valueOf((short) 16407), new DrawImageRecordHandler());
        handlersByType.addItem(Short.valueOf((short) 16408), new DrawStringRecordHandler());
        // 16438 reads four ints, glyphs and points, then a color only when its color flag is 1.
        handlersByType.addItem(Short.valueOf((short) 16438), new FillRecordHandler());
        handlersByType.addItem(Short.valueOf((short) 16399), new Record16399Handler());
        handlersByType.addItem(Short.valueOf((short) 16410), new Record16410Handler());
        handlersByType.addItem(Short.valueOf((short) 16411), new Record16411Handler());
        handlersByType.addItem(Short.valueOf((short) 16397), new Record16397Handler());
        handlersByType.addItem(Short.valueOf((short) 16405), new Record16405Handler());
        handlersByType.addItem(Short.valueOf((short) 16401), new Record16401Handler());
        handlersByType.addItem(Short.valueOf((short) 16395), new Record16395Handler());
        handlersByType.addItem(Short.valueOf((short) 16412), new Record16412Handler());
        handlersByType.addItem(Short.valueOf((short) 16406), new Record16406Handler());
        handlersByType.addItem(Short.valueOf((short) 16398), new Record16398Handler());
        handlersByType.addItem(Short.valueOf((short) 16404), new Record16404Handler());
        handlersByType.addItem(Short.valueOf((short) 16400), new Record16400Handler());
        handlersByType.addItem(Short.valueOf((short) 16396), new Record16396Handler());
        handlersByType.addItem(Short.valueOf((short) 16394), new Record16394Handler());
        handlersByType.addItem(Short.valueOf((short) 16403), new Record16403Handler());
        // Codes 16389, 16390 and 16391 have no entry, so forType gives them the skip handler.
        handlersByType.addItem(Short.valueOf((short) 16392), new Record16392Handler());
        // 16439 is likewise absent from the table and falls back to skipping.
        handlersByType.addItem(Short.valueOf((short) 16440), new Record16440Handler());
        handlersByType.addItem(Short.valueOf((short) 16414), new Record16414Handler());
        handlersByType.addItem(Short.valueOf((short) 16419), new Record16419Handler());
        handlersByType.addItem(Short.valueOf((short) 16420), new Record16420Handler());
        handlersByType.addItem(Short.valueOf((short) 16417), new Record16417Handler());
        handlersByType.addItem(Short.valueOf((short) 16418), new Record16418Handler());
        handlersByType.addItem(Short.valueOf((short) 16413), new Record16413Handler());
        handlersByType.addItem(Short.valueOf((short) 16416), new Record16416Handler());
        handlersByType.addItem(Short.valueOf((short) 16415), new Record16415Handler());
        // 16423 reads two full-float points followed by an int.
        handlersByType.addItem(Short.valueOf((short) 16423), new PointRecordHandler());
        // 16424 reads one int; any bytes left in its record are skipped by readRecords.
        handlersByType.addItem(Short.valueOf((short) 16424), new TransformRecordHandler());
        handlersByType.addItem(Short.valueOf((short) 16425), new Record16425Handler());
        handlersByType.addItem(Short.valueOf((short) 16422), new Record16422Handler());
        handlersByType.addItem(Short.valueOf((short) 16421), new Record16421Handler());
        handlersByType.addItem(Short.valueOf((short) 16442), new Record16442Handler());
        handlersByType.addItem(Short.valueOf((short) 16441), new Record16441Handler());
        handlersByType.addItem(Short.valueOf((short) 16428), new Record16428Handler());
        handlersByType.addItem(Short.valueOf((short) 16427), new Record16427Handler());
        handlersByType.addItem(Short.valueOf((short) 16431), new Record16431Handler());
        handlersByType.addItem(Short.valueOf((short) 16430), new Record16430Handler());
        handlersByType.addItem(Short.valueOf((short) 16432), new Record16432Handler());
        // 16426 reads a single color through ColorReader.
        handlersByType.addItem(Short.valueOf((short) 16426), new MatrixRecordHandler());
        // 16429 reads two floats into a PairRecord.
        handlersByType.addItem(Short.valueOf((short) 16429), new PairRecordHandler());
    }

    /**
     * Returns the registered handler for a code, or the skip handler otherwise. Example: 16438
     * yields the FillRecordHandler instance, while 16439 yields unknownRecordHandler, which seeks
     * past getDepth() bytes and returns true. readRecords then calls readRecord on the result with
     * the header Shape2 wrapped in a one-element array.
     */
    public static EmfPlusRecordHandler forType(short type)
    {
        // Start from the fallback so a missed lookup needs no extra branch.
        EmfPlusRecordHandler handler = unknownRecordHandler;

        // get_Item is only reached for keys that containsKey has just confirmed, so it is never
        // asked for a missing code.
        if (handlersByType.containsKey(type)) {
            handler = handlersByType.get_Item(type);
        }

        // Never null: either a registered handler or the shared skip handler.
        return handler;
    }
}
