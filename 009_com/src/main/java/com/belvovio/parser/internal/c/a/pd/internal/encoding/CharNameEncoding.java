/*
 * Maps a character to a one-character string holding the code that the inherited CMap gives for
 * it, replacing the base mapper's string lookup.
 */
package com.belvovio.parser.internal.c.a.pd.internal.encoding;

import com.belvovio.parser.internal.c.a.pd.internal.cmap2.CMapObject;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.tables.CharMapper;

public class CharNameEncoding extends CharMapper {
    public CharNameEncoding(CMapObject map) {
        super(map);
    }

    @Override
    public String getString(char c) {
        int charcode = map.getCode(c);
        return StringUtils.newString(new char[]{(char) charcode});
    }
}
