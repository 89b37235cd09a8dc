/*
 * Reports the type key under which ConverterRegistry files an implementer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.conversion2;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;

public interface TargetTyped {
    TypeKey getTargetType();
}
