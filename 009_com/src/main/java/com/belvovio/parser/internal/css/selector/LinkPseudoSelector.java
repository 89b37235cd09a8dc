/*
 * Renders :link; the prefix is null, and ColonPrefixedSelector ignores it when rendering.
 */
package com.belvovio.parser.internal.css.selector;

public class LinkPseudoSelector extends ColonPrefixedSelector
{
    public LinkPseudoSelector()
    {
        super(null, "link");
    }
}
