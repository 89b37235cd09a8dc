/*
 * Reads a length, then two arrays of that same length, text first and language second, so both
 * arrays always share the count read first.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.engine.imaging.metafile.arrays.ArrayReaders;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.TextData;

class TextReader2 {
    public static TextData readText(BinaryReader reader) {
        TextData text = new TextData();
        text.setLength(reader.readInt32());
        text.setText(ArrayReaders.readArray(text.getLength(), reader));
        text.setLanguage(ArrayReaders.readArray(text.getLength(), reader));
        return text;
    }
}
