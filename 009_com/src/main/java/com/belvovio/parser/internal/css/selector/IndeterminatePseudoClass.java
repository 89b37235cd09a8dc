/*
 * State pseudo-class carrying the name indeterminate, passed to StatePseudo.
 */
package com.belvovio.parser.internal.css.selector;

public class IndeterminatePseudoClass extends StatePseudo {
    public IndeterminatePseudoClass() {
        super("indeterminate");
        
    }
}
