/*
 * Wraps a parsed dictionary and returns the value stored under key 1230, cast to FontDictValue,
 * which CffTable.hasRos tests against null.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.components.ported.engine.fonts.cff.FontDictValue;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;

class CffTopDict {
    private final Hashtable2 topDictMap;

    CffTopDict(Hashtable2 topDictMap) {
        this.topDictMap = topDictMap;
    }

    FontDictValue getRosEntry() {
        return (FontDictValue)this.topDictMap.get(1230);
    }
}
