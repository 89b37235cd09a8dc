/*
 * Operator view of a PDF object; Serializer uses getOperator to decide on spacing and then keeps
 * it as its state.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.serialization;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ContentScanner;

public interface OperatorContext {

    int getOperator();

    boolean accepts(ContentScanner scanner);

    boolean matches(byte[] value);

    boolean apply(byte[] value, ContentScanner scanner, PdfObject[] objects);

    void setFlag(boolean flag);
}
