/*
 * Looks up a property name in the style context, then either stores the parsed value in a
 * declaration block or hands the raw values to the property's own writer. The block is chosen once
 * in the constructor and exposed through getHandler.
 */
package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.base.ValueHandlerBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.rules.DeclarationBlock;
import com.belvovio.parser.internal.css.rules.DeclarationBlockImpl;
import com.belvovio.parser.internal.css.rules.RootStyleNode;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.external.libs.imaging.core.dom.HasCode;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.value.CssStyleBlock;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * Assigns properties to handler nodes and delegates to property-specific handlers.
 */
class PropertyAssigner implements PropertyHandler {
    private final DeclarationBlock handler;
    private final StyleContext context;

    /**
     * Initializes a new instance of the {@code PropertyAssigner} class.
     *
     * @param context the style context.
     * @param source  the declaration source.
     */
    public PropertyAssigner(StyleContext context, HasCode source) {
        this.context = context;
        // With a source, the block is a RootStyleNode around a new CssStyleBlock for the same
        // context; without one, it is a plain DeclarationBlockImpl.
        if (source != null) {
            this.handler = new RootStyleNode(new CssStyleBlock(context), source, context);
        } else {
            this.handler = new DeclarationBlockImpl(context);
        }
    }

    /**
     * Gets the declaration handler.
     *
     * @return the declaration handler.
     */
    public DeclarationBlock getHandler() {
        return this.handler;
    }

    @Override
    public void setProperty(String propertyName, CssValue propertyValues, boolean important) {
        // Lookup ignores case: the name is lower-cased with invariant rules before the context is
        // searched, and -1 means the name is unknown.
        int index = this.context.indexOfName(StringHelper.toLowerInvariant(propertyName));

        if (index != -1) {
            ValueHandlerBase property = this.context.getPropertyAt(index);
            if (!this.context.isImportantAt(index)) {
                Node2 valueNode = property.parseValue(propertyValues, this.context);
                // A parsed node whose kind is not 2 must come from a single value. If more sibling
                // values follow, the whole declaration is rejected with an exception naming the
                // property.
                if (valueNode.getKind() != 2 && propertyValues.getNext() != null) {
                    throw ErrorFactory.invalidPropertyValues(propertyName);
                }

                this.handler.setDeclaration(index, valueNode, important);
            } else {
                // The writer receives this assigner as its handler, so it can call setProperty
                // back for the values it produces.
                PropertyValueWriter writer = TypeHelper.castTo(property, PropertyValueWriter.class);
                writer.writeProperty(this.context, this, propertyValues, important);
            }
        } else {
            // An unknown name is reported to the context's policy instead of being thrown, so
            // whether parsing stops depends on that policy.
            this.context.getPolicy().onError(
                    new CssException(StringHelper.formatWithArgs("Invalid property name '{0}'.", new Object[]{propertyName})));
        }
    }
}
