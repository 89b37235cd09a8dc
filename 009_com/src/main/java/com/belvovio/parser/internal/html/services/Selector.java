/*
 * Builds element selectors: a static factory starts from a type condition or a match-all
 * condition, and fluent builder calls widen or narrow that condition or append attribute handlers.
 * Matching an HtmlElement uses only the combined condition; the handlers collected in the rules
 * list are kept for callers to read through getRules. The builder and the built selector are the
 * same object, so calls made after build still change it.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.DimensionAttributeHandler;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.HtmlAttributeHandler;
import com.belvovio.parser.internal.vendor.engine.pd.internal.attributes.LengthAttributeHandler;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.PlainAttributeHandler;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.vendor.engine.pd.internal.pseudo.PseudoClassHandler;
import com.belvovio.parser.internal.vendor.engine.pd.internal.reactive.Condition;
import com.belvovio.parser.internal.vendor.engine.pd.internal.reactive.ConditionBase;
import com.belvovio.parser.internal.vendor.engine.pd.internal.runtime.ValueConverter;

public abstract class Selector {
    /**
     * Starts as the factory's condition and is replaced by a new wrapping condition on each
     * withType or withNamespace call.
     */
    protected Condition<HtmlElement> matcher;
    /**
     * Filled in call order, one handler per with-names call.
     */
    private List2<HtmlAttributeHandler> rules;

    /**
     * Private, so only the nested classes can extend Selector, and every instance comes from
     * byType or any.
     */
    private Selector() {
        setRules(new Future2<HtmlAttributeHandler>());
    }

    public static <T extends HtmlElement> SelectorBuilder byType(Class<T> type) {
        return new SelectorBuilderImpl(new TypeSelector<T>(type));
    }

    public static SelectorBuilder any() {
        return new SelectorBuilderImpl(new AnySelector());
    }

    public List2<HtmlAttributeHandler> getRules() {
        return rules;
    }

    private void setRules(List2<HtmlAttributeHandler> value) {
        rules = value;
    }

    /**
     * Consults only the matcher; the handlers in getRules play no part in the result.
     */
    public boolean matches(HtmlElement element) {
        return matcher.test(element);
    }

    public interface SelectorBuilder {
        <T extends HtmlElement> SelectorBuilder withType(Class<T> type);

        SelectorBuilder withNamespace(String namespace);

        SelectorBuilder withClassNames(String... names);

        SelectorBuilder withTagNames(String... names);

        SelectorBuilder withAttributes(String... names);

        SelectorBuilder withPseudoClasses(String... names);

        Selector build();
    }

    private static class SelectorBuilderImpl extends Selector implements SelectorBuilder {
        public SelectorBuilderImpl(Condition<HtmlElement> matcher) {
            this.matcher = matcher;
        }

        @Override
        public <T extends HtmlElement> SelectorBuilder withType(Class<T> type) {
            // The new condition wraps the current one, so grouping follows call order:
            // byType(A).withNamespace(n).withType(B) builds A.and(n).or(B), not A.and(n.or(B)).
            matcher = matcher.or(new TypeSelector<T>(type));
            return this;
        }

        @Override
        public SelectorBuilder withNamespace(String namespace) {
            // Applies to whatever condition has been built so far, including any earlier withType
            // alternatives.
            matcher = matcher.and(new NamespaceSelector(namespace));
            return this;
        }

        @Override
        public SelectorBuilder withClassNames(String... names) {
            // The names array is handed to the handler as given; each call adds a separate handler
            // even for names already added.
            this.getRules().addItem(new PlainAttributeHandler(names));
            return this;
        }

        @Override
        public SelectorBuilder withTagNames(String... names) {
            this.getRules().addItem(new LengthAttributeHandler(names));
            return this;
        }

        @Override
        public SelectorBuilder withAttributes(String... names) {
            this.getRules().addItem(new DimensionAttributeHandler(names));
            return this;
        }

        @Override
        public SelectorBuilder withPseudoClasses(String... names) {
            this.getRules().addItem(new PseudoClassHandler(names));
            return this;
        }

        @Override
        public Selector build() {
            // Returns the same instance rather than a snapshot, so a selector shared after build
            // keeps changing if the builder is used again.
            return this;
        }
    }

    private static abstract class FilterBase extends ConditionBase<HtmlElement> {
    }

    private static class AnySelector extends FilterBase {
        private AnySelector() {
            super();
        }

        public boolean matches(HtmlElement element) {
            // Accepts every element, which is the starting condition for any().
            return true;
        }

        @Override
        public boolean test(Object obj) {
            // The cast means a non-null argument that is not an HtmlElement throws
            // ClassCastException; the other two selectors cast the same way.
            return matches((HtmlElement) obj);
        }
    }

    private static class TypeSelector<T> extends FilterBase {
        private Class<T> type;

        public TypeSelector(Class<T> type) {
            this.type = type;
        }

        public boolean matches(HtmlElement element) {
            // The type test goes through ValueConverter.isInstanceOf with the stored Class.
            return ValueConverter.isInstanceOf(element, type);
        }

        @Override
        public boolean test(Object obj) {
            return matches((HtmlElement) obj);
        }
    }

    private static class NamespaceSelector extends FilterBase {
        private String namespaceUri;

        public NamespaceSelector(String namespaceUri) {
            this.namespaceUri = namespaceUri;
        }

        public boolean matches(HtmlElement element) {
            // Compares the stored URI with the element's namespace URI through
            // StringUtils.areEqual.
            return StringUtils.areEqual(namespaceUri, element.getNamespaceURI());
        }

        @Override
        public boolean test(Object obj) {
            return matches((HtmlElement) obj);
        }
    }
}
