/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvovio.parser.internal.reflection;

 public class EmptyMarker {
}
