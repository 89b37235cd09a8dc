/*
 * Declares a Disposable contract that exposes a DateTime through getBounds, a Guid through the
 * getMatrix and setMatrix pair, and a PdfFormField through getFunction.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Guid;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFormField;

public interface StateDescriptor extends Disposable {
    DateTime getBounds();

    Guid getMatrix();

    void setMatrix(Guid value);

    PdfFormField getFunction();
}
