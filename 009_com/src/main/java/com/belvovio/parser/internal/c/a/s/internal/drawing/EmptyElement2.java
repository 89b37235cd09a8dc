/*
 * Stands for an element whose content is not kept: the reader constructor only calls skipElement
 * on it.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;

public class EmptyElement2 extends XmlParserBase {

    public EmptyElement2(final XmlReader reader) {
        skipElement(reader);
    }

    public EmptyElement2() {
    }
}
