/*
 * Maps record type codes to the RecordWriter that writes each record's body, and hands back a
 * shared fallback writer for any code with no entry. The static initializer fills the table once,
 * and RecordStreamWriter calls forType for every record it writes. Each registered instance
 * therefore serves every record of its type for as long as the class is loaded. Nothing in this
 * class adds or removes entries after initialization.
 */
package com.belvovio.parser.internal.c.a.s.internal.ds;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.s.internal.be.BackgroundColorChunk;
import com.belvovio.parser.internal.c.a.s.internal.be.BarcodeProduct;
import com.belvovio.parser.internal.c.a.s.internal.be.BaseProduct;
import com.belvovio.parser.internal.c.a.s.internal.be.CcittReader;
import com.belvovio.parser.internal.c.a.s.internal.be.CipherData;
import com.belvovio.parser.internal.c.a.s.internal.be.CipherStep;
import com.belvovio.parser.internal.c.a.s.internal.be.ChartTransformMatrix;
import com.belvovio.parser.internal.c.a.s.internal.be.DefaultWriter;
import com.belvovio.parser.internal.c.a.s.internal.be.DiagramProduct;
import com.belvovio.parser.internal.c.a.s.internal.be.EmailsProduct;
import com.belvovio.parser.internal.c.a.s.internal.be.EndChunk;
import com.belvovio.parser.internal.c.a.s.internal.be.ExtractOptions;
import com.belvovio.parser.internal.c.a.s.internal.be.Group;
import com.belvovio.parser.internal.c.a.s.internal.be.ImageHeaderChunk;
import com.belvovio.parser.internal.c.a.s.internal.be.ImagesProduct;
import com.belvovio.parser.internal.c.a.s.internal.be.IndexRange;
import com.belvovio.parser.internal.c.a.s.internal.be.LicenseProduct;
import com.belvovio.parser.internal.c.a.s.internal.be.PaletteChunk;
import com.belvovio.parser.internal.c.a.s.internal.be.PointF;
import com.belvovio.parser.internal.c.a.s.internal.be.RawChunk;
import com.belvovio.parser.internal.c.a.s.internal.be.StringList;
import com.belvovio.parser.internal.c.a.s.internal.be.TiffFrameBase;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16386;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16387;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16393;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16395;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16397;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16398;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16400;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16401;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16402;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16403;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16404;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16405;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16407;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16408;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16409;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16410;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16411;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16412;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16414;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16421;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16424;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16425;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16426;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16427;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16428;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16431;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16432;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16433;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16434;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16436;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16437;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16438;
import com.belvovio.parser.internal.c.a.s.internal.be.Writer16442;

public class RecordWriterRegistry {
    /**
     * Keys are stored as boxed Short values, so every code below is cast to short before
     * insertion, matching the short that forType receives.
     */
    private static final Dictionary<Short, RecordWriter> writers = new Dictionary<>();
    /**
     * Returned for any type absent from the map, including 16389 to 16391 and 16439 inside the
     * registered span. Because of this fallback, forType never returns null.
     */
    private static final DefaultWriter defaultWriter = new DefaultWriter();

    static {
        // Insertion order has no effect on lookups, because the 54 codes registered here are all
        // distinct, running from 16385 to 16442. Each is a positive value below 32768, so the cast
        // to short keeps it unchanged.
        writers.addItem((short) 16437, new Writer16437());
        writers.addItem((short) 16433, new Writer16433());
        // Classes not named after their code, like this one, are registered the same way. The
        // map's value type makes each one a RecordWriter, and here it is used only through
        // writeBody.
        writers.addItem((short) 16435, new IndexRange());
        writers.addItem((short) 16434, new Writer16434());
        writers.addItem((short) 16436, new Writer16436());
        writers.addItem((short) 16387, new Writer16387());
        writers.addItem((short) 16386, new Writer16386());
        writers.addItem((short) 16388, new BaseProduct());
        writers.addItem((short) 16385, new LicenseProduct());
        writers.addItem((short) 16393, new Writer16393());
        writers.addItem((short) 16402, new Writer16402());
        writers.addItem((short) 16409, new Writer16409());
        writers.addItem((short) 16407, new Writer16407());
        writers.addItem((short) 16408, new Writer16408());
        writers.addItem((short) 16438, new Writer16438());
        writers.addItem((short) 16399, new CcittReader());
        writers.addItem((short) 16410, new Writer16410());
        writers.addItem((short) 16411, new Writer16411());
        writers.addItem((short) 16397, new Writer16397());
        writers.addItem((short) 16405, new Writer16405());
        writers.addItem((short) 16401, new Writer16401());
        writers.addItem((short) 16395, new Writer16395());
        writers.addItem((short) 16412, new Writer16412());
        writers.addItem((short) 16406, new Group());
        writers.addItem((short) 16398, new Writer16398());
        writers.addItem((short) 16404, new Writer16404());
        writers.addItem((short) 16400, new Writer16400());
        writers.addItem((short) 16396, new BarcodeProduct());
        writers.addItem((short) 16394, new EmailsProduct());
        writers.addItem((short) 16403, new Writer16403());
        writers.addItem((short) 16392, new ChartTransformMatrix());
        writers.addItem((short) 16440, new CipherData());
        writers.addItem((short) 16414, new Writer16414());
        writers.addItem((short) 16419, new BackgroundColorChunk());
        writers.addItem((short) 16420, new StringList());
        writers.addItem((short) 16417, new PaletteChunk());
        writers.addItem((short) 16418, new DiagramProduct());
        writers.addItem((short) 16413, new EndChunk());
        writers.addItem((short) 16416, new ExtractOptions());
        writers.addItem((short) 16415, new ImageHeaderChunk());
        writers.addItem((short) 16423, new TiffFrameBase());
        writers.addItem((short) 16424, new Writer16424());
        writers.addItem((short) 16425, new Writer16425());
        writers.addItem((short) 16422, new RawChunk());
        writers.addItem((short) 16421, new Writer16421());
        writers.addItem((short) 16442, new Writer16442());
        writers.addItem((short) 16441, new ImagesProduct());
        writers.addItem((short) 16428, new Writer16428());
        writers.addItem((short) 16427, new Writer16427());
        writers.addItem((short) 16431, new Writer16431());
        writers.addItem((short) 16430, new CipherStep());
        writers.addItem((short) 16432, new Writer16432());
        writers.addItem((short) 16426, new Writer16426());
        // To change the writer for a code, change its entry here. Because the instances are
        // shared, any state a writer keeps carries over from one record to the next.
        writers.addItem((short) 16429, new PointF());
    }

    /**
     * Checks membership first and reads the entry only when it exists, so an unregistered code
     * falls back to defaultWriter. Example: forType((short) 16437) returns the Writer16437
     * instance, while forType((short) 16439) returns defaultWriter.
     */
    public static RecordWriter forType(short type) {
        RecordWriter registeredWriter = defaultWriter;
        if (writers.containsKey(type)) {
            registeredWriter = writers.get_Item(type);
        }
        return registeredWriter;
    }
}
