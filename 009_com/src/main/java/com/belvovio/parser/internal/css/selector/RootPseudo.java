/*
 * Structural pseudo-class that renders as :root through the default PseudoSelector text.
 */
package com.belvovio.parser.internal.css.selector;

public class RootPseudo extends PseudoSelector
{
    public RootPseudo()
    {
        super("root");
    }
}
