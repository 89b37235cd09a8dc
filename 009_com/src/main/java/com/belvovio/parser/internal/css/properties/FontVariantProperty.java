/*
 * Expands the font-variant shorthand into its six longhand properties. It looks up each longhand's
 * handler in the StyleContext and borrows its keyword table, then walks the values, adding each
 * one to the list of the first longhand whose table knows it. The values "normal" and "initial" go
 * to all six lists, and so do values of type 12. It writes the six lists only after the whole
 * input has been accepted.
 */
package com.belvovio.parser.internal.css.properties;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.html.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.html.rendering.engine.css.values.StyleValue;
import com.belvovio.parser.internal.html.rendering.engine.system.collections.Generic.ItemList;

public class FontVariantProperty extends PropertyValueWriter {
    @Override
    public String getName() {
        return "font-variant";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.FONTVARIANT;
    }

    @Override
    public void writeProperty(StyleContext context, PropertyHandler propertyHandler, CssValue value, boolean important) {
        // Each lookup is cast to CalcValueParser, so the context must register all six longhands
        // with handlers of that type; otherwise the cast throws before any value is read.
        CalcValueParser fontVariantAlternatesProperty = (CalcValueParser) context.getPropertyByKey(PropertyId.FONTVARIANTALTERNATES);
        StringDictionary<StyleValue> fontVariantAlternates = fontVariantAlternatesProperty.getValueRegistry();

        CalcValueParser fontVariantCapsProperty = (CalcValueParser) context.getPropertyByKey(PropertyId.FONTVARIANTCAPS);
        StringDictionary<StyleValue> fontVariantCaps = fontVariantCapsProperty.getValueRegistry();

        CalcValueParser fontVariantEastAsianProperty = (CalcValueParser) context.getPropertyByKey(PropertyId.FONTVARIANTEASTASIAN);
        StringDictionary<StyleValue> fontVariantEastAsian = fontVariantEastAsianProperty.getValueRegistry();

        CalcValueParser fontVariantLigaturesProperty = (CalcValueParser) context.getPropertyByKey(PropertyId.FONTVARIANTLIGATURES);
        StringDictionary<StyleValue> fontVariantLigatures = fontVariantLigaturesProperty.getValueRegistry();

        CalcValueParser fontVariantNumericProperty = (CalcValueParser) context.getPropertyByKey(PropertyId.FONTVARIANTNUMERIC);
        StringDictionary<StyleValue> fontVariantNumeric = fontVariantNumericProperty.getValueRegistry();

        CalcValueParser fontVariantPositionProperty = (CalcValueParser) context.getPropertyByKey(PropertyId.FONTVARIANTPOSITION);
        StringDictionary<StyleValue> fontVariantPosition = fontVariantPositionProperty.getValueRegistry();

        // Each list collects values for one longhand and is filled in the order the values appear.
        ItemList<CssValue> alternates = new ItemList<CssValue>();
        ItemList<CssValue> caps = new ItemList<CssValue>();
        ItemList<CssValue> eastAsian = new ItemList<CssValue>();
        ItemList<CssValue> ligatures = new ItemList<CssValue>();
        ItemList<CssValue> numeric = new ItemList<CssValue>();
        ItemList<CssValue> position = new ItemList<CssValue>();

        // A value holding several words is flattened into a list here, so "small-caps
        // tabular-nums" is handled one item at a time.
        Iterator iterator = ValueNodeBase.toList(value).iterator();
        while (iterator.hasNext()) {
            CssValue val = (CssValue) iterator.next();
            switch (val.getType()) {
                // keyword
                case 35:
                    // Lowercased before lookup because every table key is lowercase; "Normal" and
                    // "NORMAL" both become "normal".
                    String keyword = StringHelper.toLowerInvariant(val.getText());

                    // "initial" is handled the same as "normal": a single "normal" ident goes into
                    // all six lists, and the keyword tables are never consulted.
                    if ("normal".equals(keyword) || "initial".equals(keyword)) {
                        // One shared node is added to all six lists, not six copies.
                        CssValue normal = ValueNodeBase.createIdent(null, "normal");
                        alternates.addItem(normal);
                        caps.addItem(normal);
                        eastAsian.addItem(normal);
                        ligatures.addItem(normal);
                        numeric.addItem(normal);
                        position.addItem(normal);
                    } else if (fontVariantAlternates.get(keyword) != null) {
                        alternates.addItem(val);
                    } else if (fontVariantCaps.get(keyword) != null) {
                        caps.addItem(val);
                    } else if (fontVariantEastAsian.get(keyword) != null) {
                        eastAsian.addItem(val);
                    } else if (fontVariantLigatures.get(keyword) != null) {
                        ligatures.addItem(val);
                    } else if (fontVariantNumeric.get(keyword) != null) {
                        numeric.addItem(val);
                    } else if (fontVariantPosition.get(keyword) != null) {
                        position.addItem(val);
                    } else {
                        // Throwing here abandons the whole shorthand: the setPropertyList calls
                        // below never run, so no longhand is partly written.
                        throw invalidKeyword(keyword);
                    }
                    break;

                // passed on unchanged to every sub-property
                case 12:
                    // The same value object goes into all six lists unchanged. Repeated values are
                    // not removed, so "normal normal" puts two entries in each list.
                    alternates.addItem(val);
                    caps.addItem(val);
                    eastAsian.addItem(val);
                    ligatures.addItem(val);
                    numeric.addItem(val);
                    position.addItem(val);
                    break;

                default:
                    // Any value type other than 35 or 12 makes the whole declaration fail before
                    // anything is written.
                    throw invalidType(val.getType());
            }
        }

        // All six longhands are written on every call that gets this far, including those whose
        // list is still empty. Each write passes along the same important flag.
        setPropertyList(propertyHandler, "font-variant-alternates", alternates, important);
        setPropertyList(propertyHandler, "font-variant-caps", caps, important);
        setPropertyList(propertyHandler, "font-variant-east-asian", eastAsian, important);
        setPropertyList(propertyHandler, "font-variant-ligatures", ligatures, important);
        setPropertyList(propertyHandler, "font-variant-numeric", numeric, important);
        setPropertyList(propertyHandler, "font-variant-position", position, important);
    }
}
