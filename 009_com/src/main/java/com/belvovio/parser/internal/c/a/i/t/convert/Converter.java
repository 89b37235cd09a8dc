/*
 * One-method contract that maps an input value to a converted value.
 */
package com.belvovio.parser.internal.c.a.i.t.convert;

public interface Converter<TFrom, TTo>
{
    TTo convert(TFrom value);
}
