/*
 * Base for elements that hold a name and an ItemContext of options, with getChild and getItem
 * forwarding to that context. toString frames the options between an openToken line and a
 * closeToken line, each followed by ':', the name and StringEncoder.LINE_BREAK.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;

/**
 * Internal functionality.
 */
abstract class NamedElement {
	static final String openToken = StringDecoder.decode(new byte[] {});
	static final String closeToken = StringDecoder.decode(new byte[] {});
	/**
	 * typeKey, nameKey and boolType are the only type names ElementFactory accepts together with a
	 * non-null children collection.
	 */
	static final String typeKey = StringDecoder.decode(new byte[] {});
	static final String nameKey = StringDecoder.decode(new byte[] {});
	static final String valueKey = StringDecoder.decode(new byte[] {});
	static final String separatorKey = StringDecoder.decode(new byte[] {});
	static final String boolType = StringDecoder.decode(new byte[] {});
	static final String itemKey = StringDecoder.decode(new byte[] {});
	static final String optionKey = StringDecoder.decode(new byte[] {});

	private final String name;
	private final ItemContext options;

	public String getName() {
		return this.name;
	}

	protected NamedElement(String name) {
		this(name, new ItemContext());
	}

	protected NamedElement(String name, ItemContext options) {
		this.name = name;
		// A null context becomes a new ItemContext, so getOptions never returns null and getChild
		// and getItem can call into it directly.
		this.options = options == null ? new ItemContext() : options;
	}
    
	@Override
    public String toString() {
    	t sb = new t();
    	sb.jv(openToken);	sb.V(':');	sb.jv(getName());	sb.jv(StringEncoder.LINE_BREAK);
    	sb.au(getOptions());
    	sb.jv(closeToken);	sb.V(':');	sb.jv(getName());	sb.jv(StringEncoder.LINE_BREAK);
    	return sb.toString();
    }

    public final ItemContext getOptions() {
        return options;
    }

    public final ItemContext getChild(String name) {
    	return getOptions().getChild(name);
    }

    public final PropertyBase getItem(String name) {
    	return getOptions().getItem(name);
    }
}
