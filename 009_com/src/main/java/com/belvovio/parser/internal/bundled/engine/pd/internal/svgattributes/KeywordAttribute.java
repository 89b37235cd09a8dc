/*
 * Parses an attribute whose value is either a keyword from a subclass table or an angle, producing
 * a pair of an integer code and an SvgAngle. parseKeyword picks the code from the table or falls
 * back to code 2 and parses the text as an angle through the style context's converter, then hands
 * the pair to mapValue. compute wraps such a pair into an IntegerProperty and an SvgAngleProperty.
 */
package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.ValueParser;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.FormatterProvider;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.Pair;
import com.belvovio.parser.internal.html.dom.DomException2;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngleProperty;

public abstract class KeywordAttribute extends DualValueAttribute {

    protected static Dictionary<String, Integer> keywordTable;

    public KeywordAttribute(SvgElement attachedElement, String name, String dval, int lineType) {
        super(attachedElement, name, dval, lineType);
    }

    /**
     * Subclasses supply the keyword-to-code table that parseKeyword looks up.
     */
    protected abstract Dictionary<String, Integer> getKeywordTable();

    @Override
    protected Pair compute(Pair value, Func1 isEnableDisplayMode, Func1 decodeCixAndCiy) {
        // The first item must be an Integer and the second an SvgAngle, or the casts throw.
        return new Pair<>(new IntegerProperty((Integer) value.getFirst(), isEnableDisplayMode),
                new SvgAngleProperty((SvgAngle) value.getSecond(), decodeCixAndCiy));
    }

    public Pair<IntegerProperty, SvgAngleProperty> parseKeyword(String keyword) {
        // Starting angle, kept as the result whenever the text is found in the keyword table.
        SvgAngle pex = new SvgAngle(getStyleContext(), 0.0F, 1);
        int i;
        try {
            // Null or empty text is replaced by the default before lookup.
            if (StringUtils.isNullOrEmpty(keyword)) {
                keyword = getDefaultValue();
            }
            if (getKeywordTable().containsKey(keyword)) {
                i = getKeywordTable().get_Item(keyword);
            } else {
                // Text not in the table gets code 2 and is read as an angle; for example "45deg"
                // yields the pair (2, parsed angle), while a table keyword yields (its code, the
                // starting angle).
                i = 2;
                ValueParser pds = getStyleContext().getService(FormatterProvider.class).getConverter(TypeKey.of(SvgAngle.class));
                try {
                    String defval = keyword;
                    if (defval == null) {
                        defval = getDefaultValue();
                    }
                    pex = (SvgAngle) pds.parse(getStyleContext(), defval);
                } catch (RuntimeException e) {
                    pex = (SvgAngle) pds.parse(getStyleContext(), getDefaultValue());
                }
            }
        } catch (DomException2 domException2) {
            // On a DOM exception the code becomes 2 and the angle stays at whatever value it held
            // when the exception was thrown.
            i = 2;
        }
        return mapValue(new Pair<>(i, pex));
    }

    @Override
    public Object parseValue(String value) {
        return parseKeyword(value);
    }
}
