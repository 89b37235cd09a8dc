/*
 * Marker interface: a PdfArray type for function arrays that adds no members.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l2f;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;

public interface PdfFunctionArray extends PdfArray {
}
