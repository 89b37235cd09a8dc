/*
 * Models a counter-style at-rule as plain string descriptors plus an ordered symbol list, and
 * registers rule type 11, the same code RuleFactory uses to create it. Its text form comes from
 * the shared serializer, and assigning text throws. getSymbols renders the list by quoting each
 * entry and joining the entries with single spaces.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.css.CssCounterStyleRule;
import com.belvovio.parser.internal.html.dom.css.ICssRule;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;

public class CounterStyleRule extends CssRule implements CssCounterStyleRule {
    private String name;
    private String system;
    private String prefix;
    private String suffix;
    private String fallback;
    /**
     * Created empty here and handed out live by getSymbolList, so symbols are filled by adding to
     * that list rather than through a setter.
     */
    private List<String> symbols = new List<>();

    public CounterStyleRule(StyleSheet s, ICssRule p) {
        super(s, p, (short) 11);
    }

    @Override
    public String getCssText() {
        return CssSerializer.serializeNode(this);
    }

    @Override
    public void setCssText(String value) {
        // Setting text always throws NotImplementedException; rules of this kind are built by
        // assigning their fields.
        throw new NotImplementedException();
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    @Override
    public String getSystem() {
        return this.system;
    }

    public void setSystem(String value) {
        this.system = value;
    }

    @Override
    public String getSymbols() {
        // An empty list yields an empty string rather than a pair of quotes.
        if (this.symbols.size() == 0) {
            return StringUtils.EMPTY;
        }
        TextBuilder builder = new TextBuilder();
        Enumerator enumerator = this.symbols.getEnumerator();
        enumerator.hasNext();
        // The first symbol is written without a leading space and every later one with a space
        // before it, so symbols a, b and c render as 'a' 'b' 'c'.
        builder.appendFormat("'{0}'", enumerator.next());
        while (enumerator.hasNext()) {
            builder.appendFormat(" '{0}'", enumerator.next());
        }
        return builder.toString();
    }

    @Override
    public String getPrefix() {
        return this.prefix;
    }

    public void setPrefix(String value) {
        this.prefix = value;
    }

    @Override
    public String getSuffix() {
        return this.suffix;
    }

    public void setSuffix(String value) {
        this.suffix = value;
    }

    @Override
    public String getFallback() {
        return this.fallback;
    }

    public void setFallback(String value) {
        this.fallback = value;
    }

    public List<String> getSymbolList() {
        return this.symbols;
    }
}
