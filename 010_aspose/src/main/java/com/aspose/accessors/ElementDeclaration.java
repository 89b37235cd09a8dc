/*
 * Builds an ElementNode from parsed style properties. The static read method takes four properties
 * from the context's AbstractStyleCollection: the name as formatted text, and a type reference
 * normalized by normalizeToken that defaults to token400. It also takes a mode parsed to a
 * ReservedWordSet3C through HandlerRegistry, and a children list that keeps only ValueNode
 * entries. Name and children can be replaced later through setters, while mode and type reference
 * have no setters.
 */
package com.aspose.accessors;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.css.CssKeywords;
import com.aspose.styles.ParseContext;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.accessors.internal.css.IntegerValue;
import com.aspose.handlers.AbstractStyleCollection;
import com.aspose.styles.collections.nodes.ValueNode;
import com.aspose.css.internal.HandlerRegistry;

public class ElementDeclaration implements ElementNode  {
    private String name;
    private IGenericList<ElementChild> children;
    /**
     * read reassigns this on both branches, so the initializer matters only for instances made
     * with the default constructor.
     */
    private ReservedWordSet3C mode = ReservedWordSet3C.NONE_TOKEN;
    private IntegerValue typeRef;

    public static ElementDeclaration read(ParseContext styleParser) {
        AbstractStyleCollection itemList = (AbstractStyleCollection)styleParser.getStyles();
        ElementDeclaration result = new ElementDeclaration();
        StyleValue nameItem = itemList.getByProperty(PropertyKeys.NAME);
        if (nameItem != null) {
            result.name = nameItem.format();
        }
        // Normalization runs before the null check. For BOLD the stored reference wraps token700;
        // a missing property comes back from normalizeToken as null and takes the else branch,
        // which wraps token400.
        StyleValue typeRefItem = normalizeToken(itemList.getByProperty(PropertyKeys.TYPE_REF));
        if (typeRefItem != null) {
            result.typeRef = new IntegerValue(typeRefItem);
        } else {
            result.typeRef = new IntegerValue(CssKeywords.token400);
        }
        StyleValue modeItem = itemList.getByProperty(PropertyKeys.MODE);
        if (modeItem != null) {
            result.mode = (ReservedWordSet3C)HandlerRegistry.getHandler(ReservedWordSet3C.class).parse(modeItem.format());
        } else {
            result.mode = ReservedWordSet3C.NONE_TOKEN;
        }
        // Always a fresh list, so getChildren returns a non-null, possibly empty list after read
        // even without a children property.
        result.children = new List<ElementChild>();
        StyleValue childrenItem = itemList.getByProperty(PropertyKeys.CHILDREN);
        if (childrenItem != null) {
            // The cast assumes the children property is a ValueList. Items other than ValueNode
            // are skipped, so a list of three with one other item yields two children, each with
            // only its value set.
            for (StyleValue child : (ValueList)childrenItem) {
                if (ValueConverter.isInstanceOf(child, ValueNode.class)) {
                    ElementChild resultChild = new ElementChild();
                    resultChild.setValue(((ValueNode)child).getValue());
                    result.children.addItem(resultChild);
                }
            }
        }
        return result;
    }

    @Override
    public String getName() {
        return name;
    }
    public void setName(String value) {
        name = value;
    }

    @Override
    public IGenericList<ElementChild> getChildren() {
        return children;
    }
    public void setChildren(IGenericList<ElementChild> value) {
        children = value;
    }

    @Override
    public ReservedWordSet3C getMode() {
        return mode;
    }

    @Override
    public IntegerValue getTypeRef() {
        return typeRef;
    }
    
    // Replaces a few keyword tokens with fixed substitutes; any other value passes through.
    private static StyleValue normalizeToken(StyleValue item) {
        // Matching is by reference, so a distinct but equal StyleValue instance passes through
        // unchanged; BOLDER and LIGHTER fall to token400 like normalValue.
        if (item == CssKeywords.normalValue) {
            return CssKeywords.token400;
        }
        if (item == CssKeywords.BOLD) {
            return CssKeywords.token700;
        }
        if (item == CssKeywords.BOLDER) {
            return CssKeywords.token400;
        }
        if (item == CssKeywords.LIGHTER) {
            return CssKeywords.token400;
        }
        return item;
    }
}
