/*
 * File specification that compares by file path alone, with equals and hashCode both taken from
 * getFilePath.
 */
package com.belvovio.parser.internal.pdf.annotations;

import java.util.logging.Logger;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

public final class FileSpecification extends FontStyleBase
{
    private static final Logger logger = LoggerFactory.getLogger(FileSpecification.class.getName());

    private String filePath;

    public String getFilePath()
    {
        return filePath;
    }

    /**
     * Another FileSpecification is compared by path through StringUtils.areEqual. Any other object
     * falls back to the superclass equals.
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean _r;

        outer: {
            if (ValueConverter.isType(obj, FileSpecification.class))
            {
                FileSpecification that = (FileSpecification) obj;

                _r = StringUtils.areEqual(that.getFilePath(), getFilePath());
                break outer;
            }

            return super.equals(obj);
        }

        return _r;
    }

    /**
     * Hashes only the path, and a null path gives 0 through Objects.hashCode.
     */
    @Override
    public int hashCode()
    {
        return java.util.Objects.hashCode(getFilePath());
    }
}
