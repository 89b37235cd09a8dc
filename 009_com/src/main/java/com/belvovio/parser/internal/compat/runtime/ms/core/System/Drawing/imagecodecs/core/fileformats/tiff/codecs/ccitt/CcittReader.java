/*
 * Holds one reader record: a mode byte, a sub-mode byte, a position and its own StateInfo. Records
 * come from createInitial or from triples in an int array. The constructor passes its own
 * StateInfo to copyTo instead of keeping the caller's instance.
 */
package com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt;

import com.belvovio.parser.internal.compat.runtime.ms.System.EnumHelper;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.StateInfo;
import com.belvovio.parser.internal.compat.runtime.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.enums.CcittMode;

public class CcittReader {

    private final StateInfo state = new StateInfo();

    private byte mode;
    private byte subMode;
    private int position;

    private CcittReader(byte mode, byte subMode, int position, StateInfo state) {
        this.mode = mode;
        this.subMode = subMode;
        this.position = position;
        state.copyTo(this.state);
    }

    public static CcittReader createInitial() {
        StateInfo state = new StateInfo();
        state.valid = true;
        state.errorMessage = null;

        // Starts in mode 12, sub-mode 0, position 0, with a state marked valid and no error
        // message.
        return new CcittReader((byte)12, (byte)0, 0, state.copy());
    }

    public byte getMode() {
        return this.mode;
    }

    public byte getSubMode() {
        return this.subMode;
    }

    public int getPosition() {
        return this.position;
    }

    public static CcittReader fromArray(int[] readerData, int index) {
        // Records are stored as flat triples of mode, sub-mode and position, so index 2 reads
        // elements 6, 7 and 8. The byte casts keep only the low 8 bits of the first two.
        index = index * 3;
        byte mode = (byte)readerData[index];
        byte subMode = (byte)readerData[index + 1];
        int position = readerData[index + 2];
        StateInfo state = new StateInfo();
        state.valid = true;
        return new CcittReader(mode, subMode, position, state.copy());
    }

    @Override
    public String toString() {
        // Formats as the CcittMode name of the mode followed by the position.
        return Strings.concat(new Object[]{EnumHelper.toString(CcittMode.class, this.mode), Integer.valueOf(this.position)});
    }
}
