/*
 * Contract for parts appended to a base selector's text, as ComplexSelector does.
 */
package com.belvovio.parser.internal.css.selector;

public interface PseudoPart
{
    String toPseudoText();
}
