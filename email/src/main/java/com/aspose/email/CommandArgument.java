/*
 * Immutable value that holds a position, a label and a symbol character, each set once in the
 * constructor. toString passes the absolute position, the signed position, the symbol and the
 * label, in that order, to a fixed format string; for position -3 the first two arguments are 3
 * and -3.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;

class CommandArgument {

    private final String label;

    private final int position;

    private final char symbol;

    CommandArgument(int pos, String label, char symbol) {
        this.position = pos;
        this.label = label;
        this.symbol = symbol;
    }

    final String getLabel() {
        return label;
    }

    final int getPosition() {
        return position;
    }

    final char getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {
                        TypeCaster.box(MathHelper.abs(getPosition())),
                        TypeCaster.box(getPosition()),
                        TypeCaster.box(getSymbol()), getLabel() });
    }
}
