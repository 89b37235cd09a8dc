/*
 * Detects from a stream's first twelve bytes whether it holds a boxed JPEG 2000 file or a bare
 * codestream, then builds the matching codestream object and resets its header style. The
 * constructor depends on a fixed order. detectHeader fills decoderType, and createDecoder picks
 * RawCodestream for type 0 or TiledCodestream for type 1. The memory scope is then attached, and
 * configureDecoder gives the main header a symbol and a fresh ComponentStyle with depth and mode
 * set to zero. getImageInfo returns that style, and detectHeader leaves the stream at offset 0.
 */
package com.belvovio.parser.internal.imaging.jpeg2000.decoder;

import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.vendor.media.imaging.engine.Exceptions.BaseException;
import com.belvovio.parser.internal.vendor.media.imaging.engine.codestream.BarcodeSymbol;
import com.belvovio.parser.internal.vendor.media.imaging.engine.codestream.CipherData;
import com.belvovio.parser.internal.vendor.media.imaging.engine.codestream.ComponentStyle;
import com.belvovio.parser.internal.vendor.media.imaging.engine.codestream.Jpeg2000Codestream;
import com.belvovio.parser.internal.vendor.media.imaging.engine.codestream.RawCodestream;
import com.belvovio.parser.internal.vendor.media.imaging.engine.codestream.TiledCodestream;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.imaging.pixels.Helpers;
import com.belvovio.parser.internal.graphics.rendering.FontOptions;
import com.belvovio.parser.internal.c.a.i.formats.jpeg2000.Jpeg2000Exception;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Class responsible for decoding image
 */
public class Jp2Decoder {
    // field to hold current decoder type
    private int decoderType;

    // field to hold current jpeg2000 codestream
    private Jpeg2000Codestream decoder;

    //region Constructor

    /**
     * Initializes a new instance of the {@link Jp2Decoder} class.
     */
    public Jp2Decoder(Stream stream, MemoryScope memory, RenderState state) {
        // decoderType still holds its default 0 here; the one-element array lets detectHeader pass
        // the detected type back, and an unsupported header throws before any decoder is created.
        int[] type = new int[]{decoderType};
        detectHeader(stream, true, type);
        this.decoderType = type[0];
        // get font options
        FontOptions options = TypeHelper.castTo(state, FontOptions.class);
        // initialize decoder
        this.decoder = createDecoder(options);
        // set memory scope for the decoder
        decoder.setMemoryScope(memory);
        // finally configure decoder
        configureDecoder();
    }

    //endregion

    //region Property

    /**
     * Gets current decoder.
     */
    public Jpeg2000Codestream getDecoder() {
        return decoder;
    }

    /**
     * Gets image information
     */
    public ComponentStyle getImageInfo() {
        return decoder.getMainHeader().getSymbol().getStyle();
    }

    //endregion

    //region Methods

    public static boolean detectHeader(Stream stream, boolean throwIfFail, int[] type) {
        // list of signatures for different files
        final byte[] fileSignature = new byte[]{0x0, 0x0, 0x0, 0xC, 0x6A, 0x50, 0x20, 0x20, 0x0D, 0x0A, (byte) 0x87, 0x0A};

        // The three four-byte signatures are compared only against the first four bytes read, not
        // against the full twelve.
        final byte[] jp2Signature = new byte[]{0x0D, 0x0A, (byte) 0x87, 0x0A};

        final byte[] j2kSignature = new byte[]{(byte) 0xFF, 0x4F, (byte) 0xFF, 0x51};

        final byte[] jpxSignature = new byte[]{0, 0, 0, 0xc};

        // Resetting to 0 first means a failed detection with throwIfFail false leaves type 0
        // behind.
        type[0] = 0;

        stream.seek(0L, 0);
        byte[] r = new byte[fileSignature.length];
        stream.read(r, 0, (int) fileSignature.length);

        // Rewinding to offset 0 after the read leaves the stream at its start whatever the
        // detection outcome.
        stream.seek(0L, 0);
        byte[] p = new byte[4];
        System.arraycopy(r, 0, p, 0, 4);

        // Any of the three boxed-file signatures selects type 1, and the codestream signature
        // selects type 0; anything else fails.
        if (Helpers.equalBytes(r, fileSignature) || Helpers.equalBytes(p, jp2Signature) || Helpers.equalBytes(p, jpxSignature)) {
            type[0] = 1;

        } else if (Helpers.equalBytes(p, j2kSignature)) {
            type[0] = 0;

        } else {
            if (throwIfFail) {
                throw new BaseException("File header is invalid or is not supported. Supported jp2 and j2k headers.");
            } else {
                return false;
            }
        }

        return true;
    }

    private Jpeg2000Codestream createDecoder(FontOptions options) {
        // When no options are given the value falls back to 130; otherwise the options' weight is
        // passed to the codestream constructor.
        int value = options == null ? 130 : options.getWeight();
        switch (this.decoderType) {
            case 0: {
                return new RawCodestream(value);
            }
            case 1: {
                return new TiledCodestream(value);
            }
            default: {
                // detectHeader only ever sets 0 or 1 or throws, so this branch is not reached
                // through the constructor.
                throw new Jpeg2000Exception("No appropriated decoder for decoding found.");
            }
        }
    }

    private void configureDecoder() {
        // get main header of the codestream
        CipherData mainHeader = decoder.getMainHeader();
        // check for symbol
        if (mainHeader.getSymbol() == null) {
            mainHeader.setSymbol(new BarcodeSymbol());
        }

        // The style is replaced unconditionally, discarding any style the codestream already had,
        // and getImageInfo returns this new object.
        mainHeader.getSymbol().setStyle(new ComponentStyle());

        // get color style
        ComponentStyle cs = mainHeader.getSymbol().getStyle();

        // set the color depth to 0
        cs.setDepth(0);

        cs.setMode(0);
    }

    //endregion
}
