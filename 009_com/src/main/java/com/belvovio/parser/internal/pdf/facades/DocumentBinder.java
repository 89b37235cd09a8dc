/*
 * Attaches a DocumentObject to a facade, but only when ValueConverter reports that the facade can
 * be cast to DocumentHolder. For any other object, bindDocument does nothing.
 */
package com.belvovio.parser.internal.pdf.facades;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.DocumentObject;

public class DocumentBinder {

	public static void bindDocument(Object facade, DocumentObject document)
    {
        if (ValueConverter.canCast(facade, DocumentHolder.class))
        {
            ValueConverter.cast(facade, DocumentHolder.class).setDocument(document);
        }
    }
}
