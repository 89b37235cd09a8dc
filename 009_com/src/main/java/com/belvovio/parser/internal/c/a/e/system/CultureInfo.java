/*
 * Contract that supplies a default value object for a given RuntimeType.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.conversion.RuntimeType;

public interface CultureInfo
{

    Object getDefaultValue(RuntimeType type);

}
