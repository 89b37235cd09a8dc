package com.belvovio.parser.internal.pdf.annotations;

import java.util.logging.Logger;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

/**
 * Represents a reference object; all instances compare equal.
 */
public final class ReferenceObject extends FontStyleBase
{
    /**
     * An object to use for logging.
     */
    private static final Logger logger = LoggerFactory.getLogger(ReferenceObject.class.getName());

    @Override
    public boolean equals (Object obj)
    {
        // Any ReferenceObject equals any other regardless of state; other types fall back to the
        // base comparison.
        if (obj instanceof ReferenceObject)
            return true;
        return super.equals(obj);
    }

    @Override
    public int hashCode()
    {
        return ReferenceObject.class.hashCode();
    }
}
