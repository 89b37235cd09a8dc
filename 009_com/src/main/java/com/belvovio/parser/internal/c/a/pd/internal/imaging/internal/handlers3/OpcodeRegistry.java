/*
 * Maps 16-bit opcode values to the handler object that processes chunks carrying that opcode. A
 * static initializer fills one shared map once, when the class is first loaded, with a single
 * handler instance per opcode. Every lookup for the same opcode therefore returns the same object,
 * so a handler that keeps instance state would carry it from one chunk to the next. getHandler
 * never returns null: opcodes missing from the map fall back to a shared NoOpHandler whose handle
 * method does nothing, so unknown chunks are skipped silently rather than failing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers3;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.StringArray;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode400DHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.IndexRange;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4011Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode400BHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.CipherStep;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4029Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.ChartTransformMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4016Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode400EHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.PointF;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4010Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode400CHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode400AHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4013Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.PatternNode;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.ExtractOptions;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4026Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.CipherData;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4025Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode402EHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode401EHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.EndChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.PixelSizeChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.ImageHeaderChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.CellsProduct;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.PaletteChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.ImagesProduct;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.EmailsProduct;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4020Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.DiagramProduct;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.BaseProduct;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.LicenseProduct;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode402DHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4028Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4027Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.TiffRgbFrame;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4012Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4019Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4017Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.TiffEmptyFrame;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.TiffFrameBase;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode4036Handler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.LengthResolver;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Opcode401BHandler;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.CcittReader;

import java.util.HashMap;
import java.util.Map;

public class OpcodeRegistry {

    /**
     * Filled only by the static block and read afterwards without synchronization. The (short)
     * casts in the initializer are required because an int literal cannot box to the Short key
     * type; all registered codes lie between 0x4001 and 0x4036, below Short.MAX_VALUE, so the
     * casts keep their values unchanged.
     */
    private static Map<Short, OpcodeHandler> handlers = new HashMap<>();

    /// <summary>
    /// Handler used for opcodes without a registered handler; it ignores them.
    /// </summary>
    private static NoOpHandler defaultHandler = new NoOpHandler();

    static {
        // Entries are not in key order, which does not matter for hash lookup, but each key must
        // appear once because put silently replaces an earlier handler for a repeated key. The 48
        // entries cover 0x4001 and 0x4008 through 0x4036; 0x4002 through 0x4007 have no entry and
        // reach the no-op default.
        handlers.put((short) 0x4035, new DiagramProduct());
        handlers.put((short) 0x4031, new TiffFrameBase());
        handlers.put((short) 0x4033, new com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.BackgroundColorChunk());
        handlers.put((short) 0x4032, new com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.opcodes.Group());
        handlers.put((short) 0x4034, new EndChunk());

        handlers.put((short) 0x4001, new PatternNode());
        handlers.put((short) 0x4009, new TiffRgbFrame());
        handlers.put((short) 0x4012, new Opcode4012Handler());
        handlers.put((short) 0x4019, new Opcode4019Handler());
        handlers.put((short) 0x4017, new Opcode4017Handler());
        handlers.put((short) 0x4018, new TiffEmptyFrame());
        handlers.put((short) 0x4036, new Opcode4036Handler());

        handlers.put((short) 0x400F, new LengthResolver());
        handlers.put((short) 0x401A, new StringArray());
        handlers.put((short) 0x401B, new Opcode401BHandler());

        handlers.put((short) 0x400D, new Opcode400DHandler());
        handlers.put((short) 0x4015, new IndexRange());
        handlers.put((short) 0x4011, new Opcode4011Handler());
        handlers.put((short) 0x400B, new Opcode400BHandler());
        handlers.put((short) 0x401C, new CipherStep());
        handlers.put((short) 0x4016, new Opcode4016Handler());
        handlers.put((short) 0x400E, new Opcode400EHandler());
        handlers.put((short) 0x4014, new PointF());
        handlers.put((short) 0x4010, new Opcode4010Handler());
        handlers.put((short) 0x400C, new Opcode400CHandler());
        handlers.put((short) 0x400A, new Opcode400AHandler());
        handlers.put((short) 0x4013, new Opcode4013Handler());
        handlers.put((short) 0x4008, new CcittReader());

        handlers.put((short) 0x401E, new Opcode401EHandler());
        handlers.put((short) 0x4023, new PixelSizeChunk());
        handlers.put((short) 0x4024, new ImageHeaderChunk());
        handlers.put((short) 0x4021, new CellsProduct());
        handlers.put((short) 0x4022, new ImagesProduct());
        handlers.put((short) 0x401D, new EmailsProduct());

        handlers.put((short) 0x4020, new Opcode4020Handler());
        handlers.put((short) 0x401F, new BaseProduct());

        handlers.put((short) 0x4027, new Opcode4027Handler());
        handlers.put((short) 0x4028, new Opcode4028Handler());
        handlers.put((short) 0x4029, new Opcode4029Handler());
        handlers.put((short) 0x4026, new Opcode4026Handler());
        handlers.put((short) 0x4025, new Opcode4025Handler());
        handlers.put((short) 0x402C, new ExtractOptions());
        handlers.put((short) 0x402B, new ChartTransformMatrix());
        handlers.put((short) 0x402F, new CipherData());
        handlers.put((short) 0x402E, new Opcode402EHandler());
        handlers.put((short) 0x4030, new PaletteChunk());
        handlers.put((short) 0x402A, new LicenseProduct());
        handlers.put((short) 0x402D, new Opcode402DHandler());
    }

    /**
     * The short argument is boxed to Short, whose equals compares numeric value, so any
     * caller-built opcode matches the registered key. For example 0x4030 yields the PaletteChunk
     * instance, while 0x4003, a negative value or anything above 0x4036 yields the default
     * handler.
     */
    public static OpcodeHandler getHandler(short opcode) {
        OpcodeHandler handler = handlers.get(opcode);
        // Falling back here instead of returning null lets callers invoke handle on the result
        // unconditionally.
        return handler != null ? handler : defaultHandler;
    }
}
