/*
 * Expands the border-radius shorthand into its four corner longhands. The declared value is split
 * into components, which are collected into a first list up to a separator token and into a second
 * list after it. Each non-empty list is brought to four entries by the inherited
 * expandToFourValues. Entry i of each list then feeds one corner, in the order top-left,
 * top-right, bottom-right, bottom-left. When a second list exists, each corner receives a pair of
 * components; otherwise it receives a single one.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

import java.util.Iterator;

public class BorderRadiusProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.ShorthandProperty {
    @Override
    public String getName() {
        return "border-radius";
    }

    @Override
    public int getId() {
        return 51;
    }

    @Override
    public void expand(com.belvovio.parser.internal.chart.render.html.internal.registry.PropertyRegistry context,
            com.belvovio.parser.internal.chart.render.html.internal.parsing.DeclarationTarget target, com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue value,
            boolean important) {
        // Components before the separator collect here, and components after it go to
        // secondValues.
        com.belvovio.parser.internal.chart.render.html.Collections.Generic.IGenericList firstValues = new com.belvovio.parser.internal.chart.render.html.Collections.Generic.GenericList<>();
        com.belvovio.parser.internal.chart.render.html.Collections.Generic.IGenericList secondValues = new com.belvovio.parser.internal.chart.render.html.Collections.Generic.GenericList<>();
        com.belvovio.parser.internal.chart.render.html.Collections.Generic.IGenericList allValues = com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValues.splitComponents(value);
        // currentValues is the list being filled. It starts at firstValues and is switched only
        // once, so one pass over allValues splits the components while keeping their original
        // order.
        com.belvovio.parser.internal.chart.render.html.Collections.Generic.IGenericList currentValues = firstValues;
        Iterator iterator = allValues.getIterator();
        try {
            while (iterator.hasNext()) {
                com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue item = (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)iterator.next();
                // A separator token switches to the second value list; a second separator is an error
                if (item.getTokenType() == 4) {
                    // The throw happens before any setLonghands call, so a value with two
                    // separators sets no corner at all.
                    if (currentValues == secondValues)
                        throw unexpectedTokenError(item.getTokenType());
                    currentValues = secondValues;
                    continue;
                }
                currentValues.addItem(item);
            }
        } finally {
            // The iterator is disposed only when it implements Disposable. Because this runs in
            // finally, it also runs when the separator check throws.
            if (com.belvovio.parser.internal.chart.render.html.internal.util.TypeHelper.isInstanceOf(iterator, com.belvovio.parser.internal.chart.render.html.ms.System.Disposable.class))
                ((com.belvovio.parser.internal.chart.render.html.ms.System.Disposable)iterator).dispose();
        }
        // The corner statements below read indexes 0 to 3. The list returned here must therefore
        // hold at least four items, however few components were given, for example one or two.
        com.belvovio.parser.internal.chart.render.html.Collections.Generic.IGenericList horizontal = expandToFourValues(firstValues, com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue.class);
        // A separator followed by no components leaves secondValues empty, so it is not expanded
        // and the value is treated as having no second list. Example: 10px 20px / 5px gives
        // firstValues [10px, 20px] and secondValues [5px].
        if (secondValues.size() != 0) {
            secondValues = expandToFourValues(secondValues, com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue.class);
        }
        // The check is repeated on the possibly replaced list, and its result decides whether each
        // corner gets a pair or a single component.
        if (secondValues.size() != 0) {
            // Each corner takes the same index from both lists. Index 0 pairs the first entries
            // for top-left, and so on around to index 3 for bottom-left.
            setLonghands(target, "border-top-left-radius", com.belvovio.parser.internal.chart.render.html.ms.System.ArrayWrapper.wrapGeneric(new com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue[] { (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)horizontal.get_Item(0), (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)secondValues.get_Item(0) }), important);
            setLonghands(target, "border-top-right-radius", com.belvovio.parser.internal.chart.render.html.ms.System.ArrayWrapper.wrapGeneric(new com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue[] { (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)horizontal.get_Item(1), (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)secondValues.get_Item(1) }), important);
            setLonghands(target, "border-bottom-right-radius", com.belvovio.parser.internal.chart.render.html.ms.System.ArrayWrapper.wrapGeneric(new com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue[] { (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)horizontal.get_Item(2), (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)secondValues.get_Item(2) }), important);
            setLonghands(target, "border-bottom-left-radius", com.belvovio.parser.internal.chart.render.html.ms.System.ArrayWrapper.wrapGeneric(new com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue[] { (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)horizontal.get_Item(3), (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)secondValues.get_Item(3) }), important);
        } else {
            // With no second list, each corner longhand gets a one-element array holding only its
            // entry from the first list.
            setLonghands(target, "border-top-left-radius", com.belvovio.parser.internal.chart.render.html.ms.System.ArrayWrapper.wrapGeneric(new com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue[] { (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)horizontal.get_Item(0) }), important);
            setLonghands(target, "border-top-right-radius", com.belvovio.parser.internal.chart.render.html.ms.System.ArrayWrapper.wrapGeneric(new com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue[] { (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)horizontal.get_Item(1) }), important);
            setLonghands(target, "border-bottom-right-radius", com.belvovio.parser.internal.chart.render.html.ms.System.ArrayWrapper.wrapGeneric(new com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue[] { (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)horizontal.get_Item(2) }), important);
            setLonghands(target, "border-bottom-left-radius", com.belvovio.parser.internal.chart.render.html.ms.System.ArrayWrapper.wrapGeneric(new com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue[] { (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)horizontal.get_Item(3) }), important);
        }
    }
}
