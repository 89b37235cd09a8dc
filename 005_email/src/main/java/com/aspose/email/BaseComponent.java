/*
 * Holds a named component together with its settings list. It renders itself as a begin marker
 * with the name, then the settings, then an end marker with the name, and it hands name lookups to
 * the settings list.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;

abstract class BaseComponent {
    /**
     * BEGIN and END bracket the text from toString, and PropertyFactory2 compares incoming names
     * against the type-name constants below.
     */
    static final String BEGIN = ResourceStringDecoder.decode(new byte[]{});
    static final String END = ResourceStringDecoder.decode(new byte[]{});
    static final String CONTEXT_NODE_TYPE = ResourceStringDecoder.decode(new byte[]{});
    static final String PROPERTY_BAG_TYPE = ResourceStringDecoder.decode(new byte[]{});
    static final String ALTERNATE_TYPE = ResourceStringDecoder.decode(new byte[]{});
    static final String EXTENDED_TYPE = ResourceStringDecoder.decode(new byte[]{});
    static final String HEADERED_TYPE = ResourceStringDecoder.decode(new byte[]{});
    static final String NESTED_TYPE = ResourceStringDecoder.decode(new byte[]{});
    static final String CUSTOM_TYPE = ResourceStringDecoder.decode(new byte[]{});
    private final String name;
    private final ElementList settings;

    public String getName()
    { return this.name; }

    protected BaseComponent(String name) {
        this(name, new ElementList());
    }

    protected BaseComponent(String name, ElementList list) {
        this.name = name;
        ElementList effective = list;
        // A null list is replaced by a new ElementList, so getSettings never returns null.
        if (list == null) {
            effective = new ElementList();
        }
        this.settings = effective;
    }

    @Override public String toString() {
        HtmlStringBuilder builder = new HtmlStringBuilder();
        // Output order is BEGIN, ':' and the name, then the settings, then END, ':' and the name
        // again, with TextUtil.EMPTY after each name.
        builder.append(BaseComponent.BEGIN);
        builder.appendChar(':');
        builder.append(this.getName());
        builder.append(TextUtil.EMPTY);
        builder.appendValue(this.getSettings());
        builder.append(END);
        builder.appendChar(':');
        builder.append(this.getName());
        builder.append(TextUtil.EMPTY);
        return builder.toString();
    }

    public final ElementList getSettings()
    { return this.settings; }

    /**
     * Both lookups use the same settings list: getSubSettings filters it by name and getProperty
     * asks it for a single match.
     */
    public final ElementList getSubSettings(String name)
    { return this.getSettings().filterByName(name); }

    public final OptionBase getProperty(String name)
    { return this.getSettings().findByName(name); }
}
