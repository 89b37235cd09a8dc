/*
 * Interface with no members.
 */
package com.belvovio.parser.internal.css.values;

public interface Empty
{
}
