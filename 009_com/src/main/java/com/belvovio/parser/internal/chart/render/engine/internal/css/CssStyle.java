/*
 * Builds a Style from a parsed Node whose content must be a BaseProduct. parse reads a name, a
 * font family, a size and a list of rule entries by fixed numeric property keys, and getName and
 * getRules expose the result. The family value first passes through normalizeFamily, which folds
 * four keyword values onto DEFAULT or FALLBACK before a FontValue is made. Each named item in the
 * rule list becomes a Rule that carries only its name.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.css;

import com.belvovio.parser.internal.chart.render.engine.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.engine.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.chart.render.engine.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.dz.TypeHandlerRegistry;
import com.belvovio.parser.internal.chart.render.engine.internal.reflection.TypeHelper;
import com.belvovio.parser.internal.chart.render.engine.internal.handlers.BaseProduct;
import com.belvovio.parser.internal.chart.render.engine.internal.items.NamedItem;
import com.belvovio.parser.internal.chart.render.engine.internal.fonts.FontValue;
import com.belvovio.parser.internal.chart.render.engine.internal.properties.Keywords;
import com.belvovio.parser.internal.chart.render.engine.internal.properties.Node;
import com.belvovio.parser.internal.chart.render.engine.internal.properties.Property;
import com.belvovio.parser.internal.chart.render.engine.internal.properties.PropertyList;
import com.belvovio.parser.internal.chart.render.engine.internal.units.LengthUnit;

import java.util.Iterator;

public class CssStyle implements Style {
    private String name;
    private GenericCollection<Rule> rules;
    /**
     * Holds the index TypeHandlerRegistry returns for the size value under the LengthUnit type,
     * and stays 0 when there is no size property.
     */
    private int handlerIndex = 0;
    private FontValue family;

    /**
     * When a property comes back null, the name stays null, the family becomes DEFAULT, the index
     * stays 0 and rules is an empty list, so getRules is non-null after parse. Property 298 must
     * be a PropertyList or null, or the cast throws ClassCastException.
     */
    public static CssStyle parse(Node entry) {
        BaseProduct bundle = (BaseProduct) entry.getContent();

        CssStyle style = new CssStyle();

        Property nameProperty = bundle.getProperty(114);

        if (nameProperty != null) {
            style.name = nameProperty.getValue();
        }

        Property familyProperty = normalizeFamily(bundle.getProperty(127));

        if (familyProperty != null) {
            style.family = new FontValue(familyProperty);
        } else {
            style.family = new FontValue(Keywords.Values.DEFAULT);
        }

        Property size = bundle.getProperty(119);

        if (size != null) {
            style.handlerIndex = TypeHandlerRegistry.indexOf(TypeHelper.typeOf(LengthUnit.class), size.getValue());
        } else {
            style.handlerIndex = 0;
        }

        style.rules = new GenericList<Rule>();

        PropertyList rules = (PropertyList) bundle.getProperty(298);
        if (rules != null) {
            Iterator e = rules.getIterator();
            try {
                while (e.hasNext()) {
                    Property iProperty = (Property) e.next();
                    // Entries that are not NamedItem are skipped, so the rule count can be lower
                    // than the list size.
                    if (TypeHelper.isInstance(iProperty, NamedItem.class)) {
                        Rule rule = new Rule();
                        rule.setName(((NamedItem) iProperty).getName());
                        style.rules.addItem(rule);
                    }
                }
            } finally {
                // The finally block disposes a Disposable iterator even when a cast inside the
                // loop throws.
                if (TypeHelper.isOfType(e, Disposable.class)) {
                    ((Disposable) e).dispose();
                }
            }
        }

        return style;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final GenericCollection<Rule> getRules() {
        return this.rules;
    }

    /**
     * Compares by reference, so only the shared keyword instances are mapped. For example,
     * VARIANT_B gives FALLBACK and VARIANT_C gives DEFAULT, while null or any other value is
     * returned as is.
     */
    private static Property normalizeFamily(Property fontFamily) {
        if (fontFamily == Keywords.Values.VARIANT_A) {
            return Keywords.Values.DEFAULT;
        } else if (fontFamily == Keywords.Values.VARIANT_B) {
            return Keywords.Values.FALLBACK;
        } else if (fontFamily == Keywords.Values.VARIANT_C || fontFamily == Keywords.Values.VARIANT_D) {
            return Keywords.Values.DEFAULT;
        } else {
            return fontFamily;
        }
    }
}
