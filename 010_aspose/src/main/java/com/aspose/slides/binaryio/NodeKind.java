/*
 * Integer flag constants registered with EnumBase through a TypeConverter. Values combine by
 * bitwise OR, so ALL is 7 and CDATA is 3. XmlReader.seekElementOf tests bits 1, 2 and 4 of its
 * flags argument to pick which extra node types end a search.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
public final class NodeKind extends EnumBase {
    public static final int NONE = 0;
    public static final int ELEMENT = 1;
    public static final int ATTRIBUTE = 1 << 1;
    public static final int TEXT = 1 << 2;
    public static final int CDATA = 1 | (1 << 1);
    public static final int ALL = 1 | (1 << 1) | (1 << 2);

    static {
        EnumBase.register(new TypeConverter(NodeKind.class, Integer.class));
    }

    private NodeKind() {}
}
