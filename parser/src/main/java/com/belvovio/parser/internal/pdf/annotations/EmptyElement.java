/*
 * Declares a class with no fields, methods or explicit constructors.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class EmptyElement {}
