/*
 * Specializes NameTreeBase with the Names key and wraps each child reference through
 * PdfObjectFactory.toNameTree, so child nodes come back as factory-built NameTreeNode values.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public class NameTreeWrapper extends NameTreeBase {
    public NameTreeWrapper(PdfReference reference) {
        super(reference);
    }

    @Override
    protected String getKey() {
        return "Names";
    }

    @Override
    protected NameTreeNode wrap(PdfReference reference) {
        return PdfObjectFactory.toNameTree(reference);
    }
}
