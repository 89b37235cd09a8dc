/*
 * Turns attribute text into typed values. parse wraps the string in a lexer, then a token stream,
 * then a value stream, and hands that stream with the node to the subclass's parseValue.
 * getTypeDescriptor reports the parsed type, which it reads by reflection from the concrete
 * subclass's generic superclass and then caches.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.converter;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.lexer.PostScriptLexer;
import com.belvovio.parser.internal.shaded.lib.pd.internal.valuesyntax.ValueStream;
import com.belvovio.parser.internal.shaded.lib.pd.internal.textstreams.StringCharStream;
import com.belvovio.parser.internal.shaded.lib.pd.internal.textstreams.TokenStream;
import com.belvovio.parser.internal.html.dom.BrowsingContext;

import java.lang.reflect.ParameterizedType;

public abstract class AttributeValueParser<T> implements ValueParser<T> {
    /**
     * Each parse call gets a new character stream, lexer, token stream and value stream over its
     * own content, so nothing is shared between calls.
     */
    protected static ValueStream createParser(String content) {
        PostScriptLexer lexer = new PostScriptLexer(new StringCharStream(content));
        TokenStream tokens = new TokenStream(lexer);
        return new ValueStream(tokens);
    }

    public abstract NodeValueHolder<T> createHolder(BrowsingContext node);

    public abstract T parseValue(BrowsingContext node, ValueStream parser);

    @Override
    public T parse(BrowsingContext node, String content) {
        return parseValue(node, createParser(content));
    }

    /**
     * Stays null until the first getTypeDescriptor call. The concrete class must extend
     * AttributeValueParser directly with a class argument, e.g. AttributeValueParser<Integer>
     * gives TypeKey.of(Integer.class).
     */
    private TypeKey cachedType = null;

    @Override
    public TypeKey getTypeDescriptor() {
        if (this.cachedType == null) {
            // the parsed type is the first type argument of the concrete subclass
            this.cachedType = TypeKey.of(((Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]));
        }
        return this.cachedType;
    }
}
