/*
 * Declares an empty abstract class; subclasses inherit no fields or methods.
 */
package com.belvovio.parser.internal.pdf.annotations;

public abstract class AnnotationBase4 {
}
