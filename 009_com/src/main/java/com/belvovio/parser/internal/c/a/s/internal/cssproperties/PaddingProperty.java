/*
 * Expands the padding shorthand into padding-top, padding-right, padding-bottom and padding-left.
 * The split components are filled out to four by copying earlier entries, and more than four are
 * refused. Each entry is then set on the target in top, right, bottom, left order.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

public class PaddingProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.ShorthandProperty {
    @Override
    public String getName() {
        return "padding";
    }

    @Override
    public int getId() {
        return 198;
    }

    @Override
    public void expand(com.belvovio.parser.internal.chart.render.html.internal.registry.PropertyRegistry context, com.belvovio.parser.internal.chart.render.html.internal.parsing.DeclarationTarget target,
            com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue value, boolean important) {
        com.belvovio.parser.internal.chart.render.html.Collections.Generic.IGenericList values = com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValues.splitComponents(value);
        // Fill in the missing sides in top, right, bottom, left order
        switch (values.size()) {
            // One value repeats to all sides. Two values copy top to bottom and right to left, so
            // 1px 2px becomes 1px 2px 1px 2px. Three values copy right to left, so 1px 2px 3px
            // gives a left of 2px.
            case 1:
                values.addItem(values.get_Item(0));
                values.addItem(values.get_Item(0));
                values.addItem(values.get_Item(0));
                break;
            case 2:
                values.addItem(values.get_Item(0));
                values.addItem(values.get_Item(1));
                break;
            case 3:
                values.addItem(values.get_Item(1));
                break;
        }
        // Four or more components skip the switch, so a list of five or more reaches this check
        // unchanged and the error names the fifth component.
        if (values.size() > 4)
            throw invalidValueError((com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)values.get_Item(4));
        // Nothing is set on the target before the count check, so a rejected declaration leaves
        // all four longhands untouched.
        target.setProperty("padding-top", (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)values.get_Item(0), important);
        target.setProperty("padding-right", (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)values.get_Item(1), important);
        target.setProperty("padding-bottom", (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)values.get_Item(2), important);
        target.setProperty("padding-left", (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)values.get_Item(3), important);
    }
}
