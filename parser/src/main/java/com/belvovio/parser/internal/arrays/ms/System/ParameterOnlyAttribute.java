/*
 * Marker annotation that Target limits to parameters. With no Retention it defaults to CLASS, so
 * reflection cannot see it at run time.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER}) public @interface ParameterOnlyAttribute {
}
