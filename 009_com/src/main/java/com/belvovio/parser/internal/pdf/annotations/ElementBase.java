/*
 * Declares a subclass of Action that adds no members of its own.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class ElementBase extends Action {
}
