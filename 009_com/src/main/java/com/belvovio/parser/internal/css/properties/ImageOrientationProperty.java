/*
 * Registers image-orientation by its name and PropertyId with no keyword table or parsing of its
 * own, so all value handling is inherited from BaseValueParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.BaseValueParser;

public class ImageOrientationProperty extends BaseValueParser
{
    @Override
    public String getName()
    {
        return "image-orientation";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.IMAGE_ORIENTATION;
    }
}
