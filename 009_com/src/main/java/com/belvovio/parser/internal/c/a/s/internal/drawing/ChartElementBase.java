/*
 * Passes the reader to ExtensionItem's constructor, or uses its no-argument one, and adds nothing
 * else.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class ChartElementBase extends ExtensionItem {
    public ChartElementBase(final XmlReader reader) {
        super(reader);
    }

    public ChartElementBase() {
    }
}
