/*
 * Name lookup for accessor kinds, registered in TypeHandler for ParserSettings2: 0 is Data, 1 is
 * Get and 2 is Set.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.enums;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers.TypeHandler;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.PathException;

public class AccessorKindNames extends TypeHandler {
    public AccessorKindNames() {
    }

    @Override
    public String getName(int i) {
        switch (i) {
            case 0:
                return "Data";
            case 1:
                return "Get";
            case 2:
                return "Set";
            default:
                // Any other code, such as 3 or -1, throws PathException rather than returning a
                // default name.
                throw new PathException();
        }
    }
}
