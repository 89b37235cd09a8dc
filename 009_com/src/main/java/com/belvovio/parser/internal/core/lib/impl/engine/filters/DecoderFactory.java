/*
 * Maps a filter name to a new decoder through the position of that name in filterNames. Each call
 * builds a fresh object, because decoders keep per-stream state such as SubFileDecoder's count and
 * finished flag. The caller still sets the reader and, for SubFileDecode, calls initialize.
 */
package com.belvovio.parser.internal.core.lib.impl.engine.filters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.lib.impl.engine.decoders.Ascii85Decoder;
import com.belvovio.parser.internal.core.lib.impl.engine.decoders.DctDecoder;
import com.belvovio.parser.internal.core.lib.impl.engine.decoders.DecoderBase;
import com.belvovio.parser.internal.core.lib.impl.engine.decoders.RunLengthDecoder;
import com.belvovio.parser.internal.core.lib.impl.engine.decoders.SubFileDecoder;

/**
 * Factory class of decoders objects
 * <p/>
 */
public final class DecoderFactory {
    public static final KeywordIndex filterNames = new KeywordIndex("ASCII85Decode", "DCTDecode", "RunLengthDecode", "SubFileDecode");

    public static DecoderBase createDecoder(String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException2("name");
        }
        // The case numbers follow the argument order of filterNames, so "RunLengthDecode" at
        // position 2 gives a RunLengthDecoder. Reordering either list changes the mapping, and any
        // index other than 0 to 3 throws NotSupportedException2.
        switch (filterNames.indexOf(name)) {
            case 0:
                return new Ascii85Decoder();

            case 1:
                return new DctDecoder();

            case 2:
                return new RunLengthDecoder();

            case 3:
                return new SubFileDecoder();

            default:
                throw new NotSupportedException2(StringHelper.formatWithArgs("Decoder '{0}' is not supported", new Object[]{name}));
        }
    }
}
