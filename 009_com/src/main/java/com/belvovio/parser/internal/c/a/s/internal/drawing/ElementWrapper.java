/*
 * Adds no behaviour of its own; both constructors pass straight to NamespaceDeclarations, with or
 * without a reader.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;

public class ElementWrapper extends NamespaceDeclarations
{
    public ElementWrapper(final XmlReader reader)
    {
        super(reader);
    }

    public ElementWrapper()
    {
        super();
    }
}
