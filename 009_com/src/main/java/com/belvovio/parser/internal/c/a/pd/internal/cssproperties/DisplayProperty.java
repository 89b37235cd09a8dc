/*
 * Defines the display property for the cascade: its name, value type, non-inherited status, inline
 * initial value and the keyword table that maps display texts to shared keyword values.
 * resolveDisplay first lets the base ValueResolver produce the specified value, then adjusts it
 * using the element's resolved position and float, its owner document, its specified
 * flex-direction and the resolved display of its parent. The displayTypes set supplies the
 * positions that the two switch statements test, so its order and the case numbers must change
 * together.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ContentOperatorSet;

/**
 * The display CSS property.
 */
public class DisplayProperty extends ValueResolver {
    /**
     * Keyword texts accepted for display, each mapped to a shared CssKeywords constant; filled
     * once in the static block and returned from getKeywords.
     */
    private static final KeywordMap<CssValueBase> keywords;
    /**
     * Order matters: resolveDisplay switches on a value's position here, so table is 0, block 1,
     * table-cell 8, inline 10, flex 12 and inline-flex 14; list-item, run-in and none are not
     * listed.
     */
    private static final ContentOperatorSet displayTypes = new ContentOperatorSet("table", "block",
            "table-row-group", "table-column", "table-column-group", "table-header-group", "table-footer-group",
            "table-row", "table-cell", "table-caption", "inline", "inline-block", "flex", "inline-table", "inline-flex");

    static {
        keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywords.put("inline", CssKeywords.NamedColors.INLINE);
        keywords.put("block", CssKeywords.NamedColors.BLOCK);
        keywords.put("list-item", CssKeywords.NamedColors.LIST_ITEM);
        keywords.put("run-in", CssKeywords.NamedColors.RUN_IN);
        keywords.put("inline-block", CssKeywords.NamedColors.INLINE_BLOCK);
        keywords.put("table", CssKeywords.NamedColors.TABLE);
        keywords.put("inline-table", CssKeywords.NamedColors.INLINE_TABLE);
        keywords.put("table-row-group", CssKeywords.NamedColors.TABLE_ROW_GROUP);
        keywords.put("table-header-group", CssKeywords.NamedColors.TABLE_HEADER_GROUP);
        keywords.put("table-footer-group", CssKeywords.NamedColors.TABLE_FOOTER_GROUP);
        keywords.put("table-row", CssKeywords.NamedColors.TABLE_ROW);
        keywords.put("table-column-group", CssKeywords.NamedColors.TABLE_COLUMN_GROUP);
        keywords.put("table-column", CssKeywords.NamedColors.TABLE_COLUMN);
        keywords.put("table-cell", CssKeywords.NamedColors.TABLE_CELL);
        keywords.put("table-caption", CssKeywords.NamedColors.TABLE_CAPTION);
        // flex and inline-flex use the lower-case constants that resolveDisplay compares against
        // by reference.
        keywords.put("flex", CssKeywords.NamedColors.flex);
        keywords.put("inline-flex", CssKeywords.NamedColors.inlineFlex);
        keywords.put("none", CssKeywords.NamedColors.NONE);
    }


    /**
     * Gets the property name.
     *
     * @return the property name
     */
    @Override
    public String getPropertyName() {
        return "display";
    }

    /**
     * Gets the type of the value.
     *
     * @return the value type
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.DISPLAY;
    }

    /**
     * Checks if is inherited.
     *
     * @return true, if is inherited
     */
    @Override
    public boolean isInherited() {
        // display is not passed down by inheritance; resolveDisplay reads the parent's display
        // itself when it needs it.
        return false;
    }

    /**
     * Gets the initial value.
     *
     * @return the initial value
     */
    @Override
    public CssValueBase getInitialValue() {
        // With nothing else set an element is inline, index 10 in displayTypes, so the adjustments
        // below may still turn it into block or inline-block.
        return CssKeywords.NamedColors.INLINE;
    }

    /**
     * Resolve display. Adjusts the specified display value to the element's position,
     * float and the display of its parent.
     *
     * @param element          the element
     * @param resolver         the resolver
     * @param pseudo           the pseudo
     * @param stylesDeclaration the styles declaration
     * @param parentValue      the parent value
     * @return the css value base
     */
    @Override
    public CssValueBase resolveDisplay(HtmlElement element, CascadeResolver resolver, String pseudo,
                                       CssStyleDeclaration stylesDeclaration, CssValueBase parentValue, int refDisplay) {
        // The base class gives the specified value before any adjustment; none is returned
        // unchanged, so such elements skip every position, float and parent lookup.
        CssValueBase specVal = super.resolveDisplay(element, resolver, pseudo, stylesDeclaration, parentValue, refDisplay);
        if (specVal.equals(CssKeywords.NamedColors.NONE)) {
            return specVal;
        }
        // Because && binds tighter than ||, this block is skipped only when the value is flex or
        // inline-flex and the specified flex-direction is the column constant, compared by
        // reference; that case falls through to the final return.
        if (specVal != CssKeywords.NamedColors.flex
                && specVal != CssKeywords.NamedColors.inlineFlex
                || resolver.getSpecifiedValue(element, pseudo, CssValueType.FLEX_DIRECTION)
                != CssKeywords.NamedColors.column) {
            CssValueBase position = resolver.resolveValue(element, pseudo,
                    resolver.getDefaultValue(CssValueType.POSITION));
            CssValueBase parentValue2 = null;
            // For a pseudo-element the element itself stands in as the parent; a plain element
            // without a parent leaves parentValue2 null.
            HtmlElement parent = pseudo == null ? element.getParentElement() : element;
            if (parent != null) {
                parentValue2 = resolver.resolveValue(parent, null,
                        resolver.getDefaultValue(CssValueType.DISPLAY));
            }
            if (!CssValueBase.areEqual(parentValue2,
                    CssKeywords.NamedColors.flex)
                    && !CssValueBase.areEqual(parentValue2,
                    CssKeywords.NamedColors.inlineFlex)) {
                // The value stays as it is when the element is neither absolute nor fixed, has
                // float none, and is null or owned by the resolver's document.
                if (!CssKeywords.NamedColors.ABSOLUTE.equals(position)
                        && !CssKeywords.NamedColors.FIXED.equals(position)
                        && CssKeywords.NamedColors.NONE.equals(resolver.resolveValue(element, pseudo,
                        resolver.getDefaultValue(CssValueType.FLOAT)))
                        && (element == null || element.getOwnerDocument() == resolver.getDocument())
                        && !CssValueBase.areEqual(parentValue2,
                        CssKeywords.NamedColors.flex)
                        && !CssValueBase.areEqual(parentValue2,
                        CssKeywords.NamedColors.inlineFlex)) {
                    return specVal;
                }
                // Reached when position is absolute or fixed, float is not none, or the element
                // belongs to another document. Indices 2 to 11 (table inner types, inline,
                // inline-block) become block, inline-table (13) becomes table, inline-flex (14)
                // becomes flex; table, block and flex stay. Example: an absolutely positioned
                // inline element has index 10 and returns block.
                switch (displayTypes.indexOf(specVal.getCssText())) {
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        return CssKeywords.NamedColors.BLOCK;
                    case 13:
                        return CssKeywords.NamedColors.TABLE;
                    case 14:
                        return CssKeywords.NamedColors.flex;
                    default:
                        return specVal;
                }
            }
            // Parent display is flex or inline-flex, and position and float are not consulted on
            // this path. table (0) becomes inline-table, indices 1 to 11 become inline-block, flex
            // (12) becomes inline-flex; inline-table and inline-flex stay. Example: a block child
            // of a flex parent has index 1 and returns inline-block.
            switch (displayTypes.indexOf(specVal.getCssText())) {
                case 0:
                    return CssKeywords.NamedColors.INLINE_TABLE;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    return CssKeywords.NamedColors.INLINE_BLOCK;
                case 12:
                    return CssKeywords.NamedColors.inlineFlex;
                default:
                    return specVal;
            }
        }
        // Only reached for flex or inline-flex whose specified flex-direction is column; both
        // become block.
        return CssKeywords.NamedColors.BLOCK;
    }

    /**
     * Gets the keywords.
     *
     * @return the keywords
     */
    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        // Returns the shared static map filled in the static block.
        return keywords;
    }
}
