/*
 * Declares an abstract part type that adds nothing to OfficeContentTypeBase.
 */
package com.belvovio.parser.internal.c.a.s.internal.packaging;

public abstract class AbstractXmlPart extends com.belvovio.parser.internal.c.a.s.internal.packaging.OfficeContentTypeBase
{
}
