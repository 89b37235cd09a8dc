/*
 * Marker subtype with only the implicit no-argument constructor, which calls SystemException2's.
 */
package com.belvovio.parser.internal.exceptions;

public class DataException extends SystemException2
{
}
