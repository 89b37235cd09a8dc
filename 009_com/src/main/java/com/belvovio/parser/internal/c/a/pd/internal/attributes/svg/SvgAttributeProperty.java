/*
 * Parses attribute text into a TValue with the converter that the document's FormatterProvider
 * holds for the property's value type. Subclasses then wrap that result into the exposed TProperty
 * through wrapParsed. Null text is replaced by the initial value. If parsing throws a
 * DomException2, the error is reported to the document's NodeFilter when one is registered, and
 * the initial value is parsed instead.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.svg;

import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.FormatterProvider;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.ValueParser;
import com.belvovio.parser.internal.html.dom.DomException2;
import com.belvovio.parser.internal.html.dom.ElementRecord;
import com.belvovio.parser.internal.html.dom.NodeFilter;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;

public abstract class SvgAttributeProperty<TProperty, TValue> extends SvgProperty<TProperty> {
    /**
     * Reads type argument 1 of the runtime class's first parameterized superclass, whichever class
     * that is. createValueType uses it unless a subclass overrides that method.
     */
    private Class itemType = getTypeArgument(1);

    protected SvgAttributeProperty(SvgElement element,
                                   String namespace,
                                   String name,
                                   int flags) {
        super(element, namespace, name, flags);
    }

    protected SvgAttributeProperty(SvgElement element,
                                   String namespace,
                                   String name,
                                   String fallbackName,
                                   int flags) {
        super(element, namespace, name, fallbackName, flags);
    }

    @SuppressWarnings("unchecked")
    @Override
    public TProperty parseValue(String value) {
        // The value type comes from SvgProperty.getValueType, which is computed once and cached.
        // The converter itself is looked up again on every call.
        ValueParser<TValue> parser = (ValueParser<TValue>)this.getStyleContext().getService(FormatterProvider.class).getConverter(this.getValueType());
        TValue r;
        try {
            String text = value;
            if (text == null) {
                text = getInitialValue();
            }
            r = parser.parse(this.getStyleContext(), text);
        } catch (DomException2 ex) {
            // the parse error is reported and the initial value is used instead
            NodeFilter logService = this.getStyleContext().getService(NodeFilter.class);
            // When no NodeFilter service exists, nothing is reported, but the fallback parse below
            // still runs.
            if (logService != null){
                logService.accept(new ElementRecord((byte) 2,
                        StringUtils.format("Unexpected value \"{0}\" during \"{1}\" attribute parsing.", new Object[]{value, this.getAttributeName()}),
                        ex.getName(), ex, null, null));
            }
            // This fallback parse is outside the try, so if the initial value is also invalid, its
            // exception reaches the caller.
            r = parser.parse(this.getStyleContext(), getInitialValue());
        }
        // Subclasses choose the exposed form. For example, SvgListPropertyBase copies the items
        // into a new list, and SvgValueListProperty wraps each item.
        return this.wrapParsed(r);
    }

    protected abstract TProperty wrapParsed(TValue value);

    @Override
    protected TypeKey createValueType() {
        return TypeKey.of(this.itemType);
    }
}
