/*
 * Expands the cue shorthand into cue-before and cue-after from one or two split components; a
 * single component serves both longhands.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

public class CueProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.ShorthandProperty {
    @Override
    public String getName() {
        return "cue";
    }

    @Override
    public int getId() {
        return 87;
    }

    @Override
    public void expand(com.belvovio.parser.internal.chart.render.html.internal.registry.PropertyRegistry context,
            com.belvovio.parser.internal.chart.render.html.internal.parsing.DeclarationTarget target, com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue value,
            boolean important) {
        com.belvovio.parser.internal.chart.render.html.Collections.Generic.IGenericList values = com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValues.splitComponents(value);
        // The count is checked before the single value is duplicated. With three or more
        // components, the error names the third one; for example, a b c reports c.
        if (values.size() > 2)
            throw com.belvovio.parser.internal.chart.render.html.internal.parsing.ParseErrors.unexpectedValue(((com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)values.get_Item(2)).toString());
        // The one component is copied so that cue-before and cue-after both receive it.
        if (values.size() == 1)
            values.addItem(values.get_Item(0));
        // Both longhands are set directly on the target with the shared important flag, not
        // through setLonghands.
        target.setProperty("cue-before", (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)values.get_Item(0), important);
        target.setProperty("cue-after", (com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue)values.get_Item(1), important);
    }
}
