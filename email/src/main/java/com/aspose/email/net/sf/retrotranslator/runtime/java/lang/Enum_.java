package com.aspose.email.net.sf.retrotranslator.runtime.java.lang;

import java.io.Serializable;

/**
 * Retrotranslator runtime stand-in: the Java 5 library member that the retrotranslated code calls through it. (the java.lang.Enum base: a constant with a name and an ordinal)
 */
public abstract class Enum_ implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String name;
    private final int ordinal;

    protected Enum_(String name, int ordinal)
    {
        this.name = name;
        this.ordinal = ordinal;
    }

    public final String name()
    {
        return name;
    }

    public final int ordinal()
    {
        return ordinal;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
