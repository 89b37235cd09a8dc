package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.external.libs.imaging.core.dom.HasCode;
import com.belvovio.parser.internal.css.value.CssStyleBlock;
import com.belvovio.parser.internal.css.values.Lookup;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * A root declaration block whose declarations are also copied into the style block found through
 * its resolver.
 */
public class RootStyleNode extends RowLayout {

    private HasCode resolver;

    public RootStyleNode(CssStyleBlock style, HasCode lookup, StyleContext context) {
        super(style, context);

        resolver = lookup;
    }

    /**
     * Sets the declaration here and mirrors it into the style block found through the resolver.
     */
    @Override
    public void setDeclaration(int name, Node2 data, boolean isImportant) {
        super.setDeclaration(name, data, isImportant);

        // While the resolver is unset, as during construction, only the local declaration
        // changes. A resolver that is not a Lookup throws, after the local declaration has
        // already been set.
        if (this.resolver == null) {
            return;
        }
        CssStyleBlock style = ((Lookup) this.resolver).find(null);

        // When no style block is found, only the local declaration changes.
        if (style != null) {
            style.setValue(name, data);
            style.setImportant(name, isImportant);
            // The copied value is marked as not defaulted, so it counts as explicitly set.
            style.setDefaulted(name, false);
        }
    }

    @Override
    protected DeclarationBlock parseBlock(String properties) {
        // The block is parsed through the same resolver used for mirroring.
        return (DeclarationBlock) this.getContext().parse(properties, this.resolver);
    }
}
