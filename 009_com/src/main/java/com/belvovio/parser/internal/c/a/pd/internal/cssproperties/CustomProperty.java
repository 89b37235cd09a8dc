/*
 * Describes a custom property whose name the caller supplies, and turns a chain of parsed value
 * nodes into a single value list. resolveValue starts at the given node and follows
 * getPreviousSibling until it reaches null. It converts type 35 and type 36 nodes to identifiers
 * itself and hands every other non-zero type to the PropertyBase resolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.propertymodel.PropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;

public class CustomProperty extends PropertyBase {
    /**
     * Set once in the constructor and returned unchanged as the property name.
     */
    private final String customName;

    public CustomProperty(String customName) {
        this.customName = customName;
    }

    @Override
    public String getPropertyName() {
        return this.customName;
    }

    @Override
    public CssValueType getKind() {
        return CssValueType.CUSTOM;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // A new empty list is built on each call, so no two callers share one initial value.
        return new CssValueList();
    }

    @Override
    public CssValueBase resolveValue(CssValue node, CascadeResolver cascade) {
        Future2<CssValueBase> list = new Future2();

        // The node passed in must not be null, because its type is read before any check. Values
        // are collected in the order they are met, starting with the given node.
        while (true) {
            switch (node.getType()) {
                case 0:
                    // Type 0 nodes add nothing to the list.
                    break;
                case 35:
                    list.addItem(IdentifierValue.ofCustomIdentifier(node.getName()));
                    break;
                case 36:
                    list.addItem(IdentifierValue.ofIdentifier(node.getName()));
                    break;
                default:
                    CssValueBase value = super.resolveValue(node, cascade);
                    list.addItem(value);
            }

            node = node.getPreviousSibling();
            if (node == null) {
                return new CssValueList(list);
            }
        }
    }
}
