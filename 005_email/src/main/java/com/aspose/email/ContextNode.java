/*
 * Component created with CONTEXT_TOKEN that keeps a separate HeaderList2 of properties beside its
 * settings. Typed getters look up a property by an OptionBase key and cast it to the expected
 * class, so a property stored under a key with another type throws ClassCastException. toString
 * writes BEGIN, a colon and the name, then the settings and properties, then END, a colon and the
 * name again.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;

class ContextNode extends BaseComponent {
	private HeaderList2 properties;

	public HeaderList2 getProperties() {
		return this.properties;
	}

	public DateValueProperty getTitle() {
		return (DateValueProperty) this.getProperty(OptionBase.TITLE);
	}

	public ConfigValue getMarkup() {
		return (ConfigValue) this.getProperty(OptionBase.MARKUP);
	}

	public TextDateProperty getPriority() {
		return (TextDateProperty) this.getProperty(OptionBase.PRIORITY);
	}

	public DateProperty getFilter() {
		return (DateProperty) this.getProperty(OptionBase.FILTER);
	}

	public AddressProperty getAddress() {
		return (AddressProperty) this.getProperty(OptionBase.ADDRESS);
	}

	public AttachmentProperty getAttachment() {
		return (AttachmentProperty) this.getProperty(OptionBase.ATTACHMENT);
	}

	public BodyProperty getBody() {
		return (BodyProperty) this.getProperty(OptionBase.BODY);
	}

	public StringOption getCaption() {
		return (StringOption) this.getProperty(OptionBase.CAPTION);
	}

	public SummaryProperty getSummary() {
		return (SummaryProperty) this.getProperty(OptionBase.SUMMARY);
	}

	public StringValueProperty getReference() {
		return (StringValueProperty) this.getProperty(OptionBase.REFERENCE);
	}

	public TextOption getLocation() {
		return (TextOption) this.getProperty(OptionBase.LOCATION);
	}

	/**
	 * Only the no-argument constructor adds a DateTextProperty to the settings; the others start
	 * from the given elements alone.
	 */
	public ContextNode() {
		super(CONTEXT_TOKEN);
		this.properties = new HeaderList2();
		this.getSettings().add(new DateTextProperty());
	}

	public ContextNode(ElementList elements) {
		super(CONTEXT_TOKEN, elements);
		this.properties = new HeaderList2();
	}

	/**
	 * The given list is kept by reference, so changes made to it through either holder are seen by
	 * both.
	 */
	public ContextNode(ElementList elements, HeaderList2 properties) {
		super(CONTEXT_TOKEN, elements);
		this.properties = properties;
	}

	@Override
	public String toString() {
		HtmlStringBuilder builder = new HtmlStringBuilder();
		builder.append(BEGIN);
		builder.append(':');
		builder.append(this.getName());
		builder.append(TextUtil.EMPTY);
		builder.append(this.getSettings());
		builder.append(this.getProperties());
		builder.append(END);
		builder.append(':');
		builder.append(this.getName());
		builder.append(TextUtil.EMPTY);
		return builder.toString();
	}
}
