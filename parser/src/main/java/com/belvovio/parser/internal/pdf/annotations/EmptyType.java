/*
 * Declares a public class with no fields, methods or behavior.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class EmptyType {}
