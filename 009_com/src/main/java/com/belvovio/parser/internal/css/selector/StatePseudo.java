/*
 * Package-private base that groups the form and element state pseudo-classes and adds no
 * behaviour.
 */
package com.belvovio.parser.internal.css.selector;

abstract class StatePseudo extends PseudoSelector
{
    protected StatePseudo(String name)
    {
        super(name);
    }
}
