/*
 * Pseudo-selector passing the name last-of-type to the PseudoSelector constructor.
 */
package com.belvovio.parser.internal.css.selector;

public class LastOfTypePseudoClass extends PseudoSelector {
    public LastOfTypePseudoClass() {
        super("last-of-type");
        
    }
}
