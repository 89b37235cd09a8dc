/*
 * Handles the background-position property: it declares five position keywords and an initial pair
 * of zero percentages, and turns cascaded values into a horizontal and vertical pair. computeValue
 * gathers a chain of parsed values into one list. resolveCascadedValue completes that list to two
 * entries, puts the horizontal entry first, and maps the entries through resolveHorizontal and
 * resolveVertical. Those two methods turn keywords into 0%, 50% or 100% and pass other values
 * through. For inherit they call resolveInParent, which reads the parent's computed style and
 * resolves that value with the same axis logic.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssparser.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.CssValueList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;

public class BackgroundPositionProperty extends CssKeywordPropertyBase {
    /**
     * The map is static and shared by all instances, and the static block fills it once;
     * getKeywords returns this same map.
     */
    private static final KeywordMap<CssValueBase> keywordValues = new KeywordMap<>(CssValueBase.class);

    public BackgroundPositionProperty() {
    }

    static {
        // Center is valid on either axis, while left and right resolve only horizontally and top
        // and bottom only vertically.
        keywordValues.put("left", CssKeywords.NamedColors.left);
        keywordValues.put("center", CssKeywords.NamedColors.center);
        keywordValues.put("right", CssKeywords.NamedColors.right);
        keywordValues.put("top", CssKeywords.NamedColors.top);
        keywordValues.put("bottom", CssKeywords.NamedColors.bottom);
    }

    @Override
    public String getPropertyName() {
        return "background-position";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BACKGROUND_POSITION;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // Each call builds a fresh list holding percent0 twice, one entry per axis, which is the
        // same two-entry shape that resolveCascadedValue returns.
        CssValueList list = new CssValueList();
        list.add(CssKeywords.NamedColors.percent0);
        list.add(CssKeywords.NamedColors.percent0);
        return list;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordValues;
    }

    @Override
    public CssValueBase computeValue(CssValue value, CascadeResolver resolver) {
        CssValueList list = new CssValueList();

        // Computes every value of the chain into one list
        do {
            // The base class computes each link on its own, and the loop stops when
            // getPreviousSibling returns null, so a lone value gives a one-entry list; because
            // this is a do-while, value must not be null on entry.
            list.add(super.computeValue(value, resolver));
            value = value.getPreviousSibling();
        } while(value != null);

        return list;
    }

    @Override
    public CssValueBase resolveCascadedValue(HtmlElement element, CascadeResolver cascadeResolver, String propertyName, CssStyleDeclaration propertyStyle, CssValueBase value, int cascadePriority) {
        // The cascaded value is cast to CssValueList and needs at least one entry; only the first
        // two entries are read and replaced.
        Future2<CssValueBase> valueList = new Future2<>((CssValueList) value);
        // A single value is completed with "center" as the vertical one
        if (valueList.size() == 1) {
            // Example: top becomes [top, center], and the swap branch below turns it into [50%,
            // 0%]; left becomes [left, center] and resolves in place to [0%, 50%].
            valueList.addItem(CssKeywords.NamedColors.center);
        }

        // Reordering is considered only when both entries are keywords; if either is not a
        // keyword, inherit included, the pair is read as horizontal then vertical.
        if (this.isKeyword((CssValueBase)valueList.get_Item(0)) && this.isKeyword((CssValueBase)valueList.get_Item(1))) {
            // Entered only when neither entry already fixes the order, meaning the first is not
            // left or right and the second is not top or bottom.
            if (!CssValueBase.areEqual((CssValueBase)valueList.get_Item(0), CssKeywords.NamedColors.left) && !CssValueBase.areEqual((CssValueBase)valueList.get_Item(0), CssKeywords.NamedColors.right) && !CssValueBase.areEqual((CssValueBase)valueList.get_Item(1), CssKeywords.NamedColors.top) && !CssValueBase.areEqual((CssValueBase)valueList.get_Item(1), CssKeywords.NamedColors.bottom)) {
                // Example: center center passes and resolves in place to [50%, 50%], while center
                // left fails because of left and is swapped to [0%, 50%].
                if (!CssValueBase.areEqual((CssValueBase)valueList.get_Item(0), CssKeywords.NamedColors.top) && !CssValueBase.areEqual((CssValueBase)valueList.get_Item(0), CssKeywords.NamedColors.bottom) && !CssValueBase.areEqual((CssValueBase)valueList.get_Item(1), CssKeywords.NamedColors.left) && !CssValueBase.areEqual((CssValueBase)valueList.get_Item(1), CssKeywords.NamedColors.right)) {
                    valueList.set_Item(0, this.resolveHorizontal(element, (CssValueBase)valueList.get_Item(0), propertyName, cascadePriority, cascadeResolver));
                    valueList.set_Item(1, this.resolveVertical(element, (CssValueBase)valueList.get_Item(1), propertyName, cascadePriority, cascadeResolver));
                } else {
                    // Keywords given in vertical-horizontal order are swapped
                    CssValueBase newFirst = this.resolveHorizontal(element, (CssValueBase)valueList.get_Item(1), propertyName, cascadePriority, cascadeResolver);
                    // Both results come from the original entries before either is written back,
                    // because writing index 0 first would lose the value the vertical result
                    // needs.
                    CssValueBase newSecond = this.resolveVertical(element, (CssValueBase)valueList.get_Item(0), propertyName, cascadePriority, cascadeResolver);
                    valueList.set_Item(0, newFirst);
                    valueList.set_Item(1, newSecond);
                }
            } else {
                // Example: left top keeps its order and becomes [0%, 0%]. Top top also lands here,
                // and resolveHorizontal then throws on top.
                valueList.set_Item(0, this.resolveHorizontal(element, (CssValueBase)valueList.get_Item(0), propertyName, cascadePriority, cascadeResolver));
                valueList.set_Item(1, this.resolveVertical(element, (CssValueBase)valueList.get_Item(1), propertyName, cascadePriority, cascadeResolver));
            }
        } else {
            valueList.set_Item(0, this.resolveHorizontal(element, (CssValueBase)valueList.get_Item(0), propertyName, cascadePriority, cascadeResolver));
            valueList.set_Item(1, this.resolveVertical(element, (CssValueBase)valueList.get_Item(1), propertyName, cascadePriority, cascadeResolver));
        }

        return new CssValueList(valueList);
    }

    /**
     * Left, center and right become 0%, 50% and 100%, and any other keyword raises an
     * invalid-identifier error. Non-keywords come back unchanged, except inherit, which is
     * replaced by the parent's value resolved with this same method.
     */
    private CssValueBase resolveHorizontal(HtmlElement element, CssValueBase value, String propertyName, int propertyId, CascadeResolver cascadeResolver) {
        if (this.isKeyword(value)) {
            if (CssValueBase.areEqual(value, CssKeywords.NamedColors.left)) {
                return CssKeywords.NamedColors.percent0;
            } else if (CssValueBase.areEqual(value, CssKeywords.NamedColors.center)) {
                return CssKeywords.NamedColors.percent50;
            } else if (CssValueBase.areEqual(value, CssKeywords.NamedColors.right)) {
                return CssKeywords.NamedColors.percent100;
            } else {
                throw CssErrors.invalidIdentifier(value.getCssText());
            }
        } else {
            if (CssValueBase.areEqual(value, CssKeywords.NamedColors.inherit)) {
                // The callback points back to resolveHorizontal, so an inherit found in the parent
                // is followed further up until a concrete value is reached or the lookup falls
                // back to 0%.
                value = this.resolveInParent(element, propertyName, propertyId, cascadeResolver, new ValueResolver() {
                    @Override
                    public CssValueBase resolve(HtmlElement parentElement, CssValueBase parentValue, String name, int id, CascadeResolver resolver) {
                        return BackgroundPositionProperty.this.resolveHorizontal(parentElement, parentValue, name, id, resolver);
                    }
                });
            }

            return value;
        }
    }

    /**
     * Mirrors resolveHorizontal for the vertical axis: top, center and bottom give 0%, 50% and
     * 100%, and any other keyword throws.
     */
    private CssValueBase resolveVertical(HtmlElement element, CssValueBase value, String propertyName, int propertyId, CascadeResolver cascadeResolver) {
        if (this.isKeyword(value)) {
            if (CssValueBase.areEqual(value, CssKeywords.NamedColors.top)) {
                return CssKeywords.NamedColors.percent0;
            } else if (CssValueBase.areEqual(value, CssKeywords.NamedColors.center)) {
                return CssKeywords.NamedColors.percent50;
            } else if (CssValueBase.areEqual(value, CssKeywords.NamedColors.bottom)) {
                return CssKeywords.NamedColors.percent100;
            } else {
                throw CssErrors.invalidIdentifier(value.getCssText());
            }
        } else {
            if (CssValueBase.areEqual(value, CssKeywords.NamedColors.inherit)) {
                value = this.resolveInParent(element, propertyName, propertyId, cascadeResolver, new ValueResolver() {
                    @Override
                    public CssValueBase resolve(HtmlElement parentElement, CssValueBase parentValue, String name, int id, CascadeResolver resolver) {
                        return BackgroundPositionProperty.this.resolveVertical(parentElement, parentValue, name, id, resolver);
                    }
                });
            }

            return value;
        }
    }

    /**
     * Falls back to 0% when the element has no parent, when the parent has no computed style for
     * this property name, or when that style has no value under propertyId; otherwise the callback
     * resolves the parent's value and may recurse again.
     */
    private CssValueBase resolveInParent(HtmlElement element, String propertyName, int propertyId, CascadeResolver cascadeResolver, ValueResolver valueResolver) {
        HtmlElement parent = element.getParentElement();
        if (parent == null) {
            return CssKeywords.NamedColors.percent0;
        } else {
            CssStyleDeclaration style = parent.getComputedStyleOf(propertyName);
            if (style == null) {
                return CssKeywords.NamedColors.percent0;
            } else {
                CssValueBase parentValue = style.getValueById(propertyId);
                return parentValue == null ? CssKeywords.NamedColors.percent0 : valueResolver.resolve(parent, parentValue, propertyName, propertyId, cascadeResolver);
            }
        }
    }

    /**
     * This callback lets the two axes share resolveInParent, with each caller forwarding to its
     * own resolve method.
     */
    private abstract static class ValueResolver extends DelegateBase {
        public abstract CssValueBase resolve(HtmlElement element, CssValueBase value, String propertyName, int propertyId, CascadeResolver cascadeResolver);
    }
}
