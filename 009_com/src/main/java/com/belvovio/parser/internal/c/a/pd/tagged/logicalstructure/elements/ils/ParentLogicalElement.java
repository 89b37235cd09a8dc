package com.belvovio.parser.internal.c.a.pd.tagged.logicalstructure.elements.ils;

import com.belvovio.parser.internal.pdf.annotations.AnnotationBase3;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;

/**
 * Base class for logical elements which have a collection of kids.
 */
public abstract class ParentLogicalElement extends ContainerLogicalElement {
    private Future2<AnnotationBase3> kids;

    /**
     * Returns the kids field itself, so changes made through it affect this element.
     */
    public final Future2<AnnotationBase3> getKids() {
        return kids;
    }

}
