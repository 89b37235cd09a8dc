package com.aspose.email.internal.parsing;

import java.util.ArrayList;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.system.exceptions.XmlSchemaException;

/**
 * An object of a schema read from XML: its source position (line, column, source URI), the
 * attributes read from other namespaces, and the compilation it was last checked in.
 */
public abstract class Node3 extends com.aspose.email.internal.blocks.Element2
{
    /** Attributes from other namespaces, in the order they were read; null when none. */
    ArrayList<XmlAttribute> parameterList;

    private Guid compilationId = Guid.Empty;

    Guid getCompilationId()
    {
        return compilationId;
    }

    void setCompilationId(Guid value)
    {
        compilationId = value;
    }

    /** Checks this object as a part of the schema; returns the number of errors found. */
    int emit(ParseContext context, Element2 schema)
    {
        return 0;
    }

    /** Validates this object after the schema is compiled; returns the number of errors found. */
    int render(ParseContext context, Element2 schema)
    {
        return 0;
    }

    /**
     * Reports an error to the context's handlers; with no context or no handler it is thrown as an
     * XmlSchemaException.
     */
    static void reportError(ParseContext context, String message, com.aspose.email.system.exceptions.Exception inner)
    {
        XmlSchemaException error = new XmlSchemaException(message, inner);
        if (context == null || !context.hasHandlers())
        {
            throw error;
        }
        context.raise(null, error);
    }
}
