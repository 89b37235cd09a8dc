package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.Guid;

/** A schema: the root of the objects read from one schema document; each instance is its own compilation. */
public class Element2 extends Node3
{
    public Element2()
    {
        setCompilationId(Guid.newGuid());
    }
}
