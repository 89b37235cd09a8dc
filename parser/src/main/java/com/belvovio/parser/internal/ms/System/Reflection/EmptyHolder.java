/*
 * A type with no fields or methods, so instances carry only their class.
 */
package com.belvovio.parser.internal.ms.System.Reflection;

public class EmptyHolder {
}
