package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumType;

/**
 * Document permissions.
 * Important: the values look like flags but **cannot
 * be combined** via the **| operator**
 */
public final class DocumentPermission extends EnumType
{
    /**
     * AnnotationModification (3) equals NoChanges | FillingInForms (1 | 2), so an OR of two
     * permissions turns into a third.
     */
    static
    {
        register(new EnumType.EnumDefinition(DocumentPermission.class, Integer.class)
        {
            {
                addValue("NoChanges", 1L);
                addValue("FillingInForms", 2L);
                addValue("AnnotationModification", 3L);
            }
        });
    }

    private DocumentPermission()
    {
    }
}
