/*
 * Expands the border-right shorthand into border-right-color, border-right-style and
 * border-right-width. Each component of the value is sorted by token type. Keyword components are
 * looked up in the keyword maps of three other registered properties to decide which longhands
 * accept them, and one component can go into several lists. Any list left empty receives an
 * initial component, and each list is then handed to setLonghands for its own longhand.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

import java.util.Iterator;

public class BorderRightProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.ShorthandProperty {
    @Override
    public String getName() {
        return "border-right";
    }

    @Override
    public int getId() {
        return 52;
    }

    @Override
    public void expand(com.belvovio.parser.internal.chart.render.html.internal.registry.PropertyRegistry context,
            com.belvovio.parser.internal.chart.render.html.internal.parsing.DeclarationTarget target, com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue value,
            boolean important) {
        // The three maps are fetched from the registry by ids 59, 62 and 63. These casts throw
        // ClassCastException if those ids hold properties of other types.
        com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap colorMap = ((com.belvovio.parser.internal.chart.render.html.internal.propertytypes.KeywordProperty)context.getProperty(59)).getKeywordMap();
        com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap styleMap = ((com.belvovio.parser.internal.chart.render.html.internal.propertytypes.KeywordProperty)context.getProperty(62)).getKeywordMap();
        com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap widthMap = ((com.belvovio.parser.internal.chart.render.html.internal.propertytypes.KeywordLengthProperty)context.getProperty(63)).getKeywordMap();
        com.belvovio.parser.internal.chart.render.html.Collections.Generic.GenericList colors = new com.belvovio.parser.internal.chart.render.html.Collections.Generic.GenericList<>();
        com.belvovio.parser.internal.chart.render.html.Collections.Generic.GenericList styles = new com.belvovio.parser.internal.chart.render.html.Collections.Generic.GenericList<>();
        com.belvovio.parser.internal.chart.render.html.Collections.Generic.GenericList widths = new com.belvovio.parser.internal.chart.render.html.Collections.Generic.GenericList<>();
        boolean noStyle = false;
        Iterator iterator = com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValues.splitComponents(value).getIterator();
        try {
            while (iterator.hasNext()) {
                com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue item = (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)iterator.next();
                switch (item.getTokenType()) {
                    // Token type 12 is offered to all three longhands, so the same component lands
                    // in each list.
                    case 12:
                        colors.addItem(item);
                        styles.addItem(item);
                        widths.addItem(item);
                        continue;
                    // Types 13 to 23 go only to the width list.
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        widths.addItem(item);
                        continue;
                    // Type 27 goes only to the color list.
                    case 27:
                        colors.addItem(item);
                        continue;
                    // Only type 35 leaves the switch and reaches the keyword lookup below. Any
                    // other unlisted type is skipped without error by the default continue.
                    case 35:
                        break;
                    default:
                        continue;
                }
                // Keyword tokens are sorted into whichever longhand accepts them
                String s = com.belvovio.parser.internal.chart.render.html.ms.System.StringExtensions.ToLowerInvariant(item.getStringValue());
                if (colorMap.get(s) != null)
                    colors.addItem(item);
                if (styleMap.get(s) != null) {
                    styles.addItem(item);
                    if ("none".equals(s))
                    noStyle=true;
                }
                if (widthMap.get(s) != null)
                    widths.addItem(item);
            }
        } finally {
            if (com.belvovio.parser.internal.chart.render.html.internal.util.TypeHelper.isInstanceOf(iterator, com.belvovio.parser.internal.chart.render.html.ms.System.Disposable.class))
                ((com.belvovio.parser.internal.chart.render.html.ms.System.Disposable)iterator).dispose();
        }
        // A longhand that received nothing is given a component built from the text initial. This
        // way each of the three longhands is still set when the value names none of them.
        if (colors.size() == 0)
            colors.addItem(com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValues.createComponent(null, "initial"));
        if (styles.size() == 0)
            styles.addItem(com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValues.createComponent(null, "initial"));
        if (widths.size() == 0)
            widths.addItem(com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValues.createComponent(null, "initial"));
        setLonghands(target, "border-right-color", colors, important);
        setLonghands(target, "border-right-style", styles, important);
        setLonghands(target, "border-right-width", widths, important);
    }
}
