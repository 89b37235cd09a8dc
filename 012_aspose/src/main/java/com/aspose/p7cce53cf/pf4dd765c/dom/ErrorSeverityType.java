/*
 * Maps the names Warning, Error and FatalError to 1, 2 and 3, the values of ErrorSeverity's byte
 * constants.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.runtime.system.EnumDefinition;

final class ErrorSeverityType extends EnumDefinition
{
    ErrorSeverityType(Class enumType, Class underlyingType)
    {
        super(enumType, underlyingType);
        addValue("Warning", 1);
        addValue("Error", 2);
        addValue("FatalError", 3);
    }
}
