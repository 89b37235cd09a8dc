package com.aspose.email;

class MapiPropertyBag extends BaseComponent
{

	private PropertyEntryList properties = new PropertyEntryList();

	public PropertyEntryList getProperties()
	{
		return this.properties;
	}

	public TypedItem getBodyItem()
	{
		return (TypedItem)this.getProperty(OptionBase.BODY);
	}

	public ConfigValue getCategoryItem()
	{
		return (ConfigValue)this.getProperty(OptionBase.CATEGORY);
	}

	public TextDateProperty getOwnerItem()
	{
		return (TextDateProperty)this.getProperty(OptionBase.OWNER);
	}

	public AttachmentItem getAttachmentItem()
	{
		return (AttachmentItem)this.getProperty(OptionBase.ATTACHMENT);
	}

	public AddressProperty getFlagItem()
	{
		return (AddressProperty)this.getProperty(OptionBase.FLAG);
	}

	public IntegerValue getRecipientItem()
	{
		return (IntegerValue)this.getProperty(OptionBase.RECIPIENT);
	}

	public ImapTokenKind getSenderItem()
	{
		return (ImapTokenKind)this.getProperty(OptionBase.SENDER);
	}

	public StringOption getStoreItem()
	{
		return (StringOption)this.getProperty(OptionBase.STORE);
	}

	public StringValueProperty getSizeItem()
	{
		return (StringValueProperty)this.getProperty(OptionBase.SIZE);
	}

	public FlagProperty getDateItem()
	{
		FlagProperty result = (FlagProperty)this.getProperty(OptionBase.DATE);
		return result;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MapiPropertyBag"/> class.
	/// </summary>
	public MapiPropertyBag()
	{
		super(BaseTokenType.TOKEN_D);
		getSettings().add(new DateTextProperty());
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MapiPropertyBag"/> class.
	/// </summary>
	/// <param name="elementList">The base element list.</param>
	public MapiPropertyBag(ElementList elementList)
	{
		super(BaseTokenType.TOKEN_D, elementList);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MapiPropertyBag"/> class with the given properties.
	/// </summary>
	/// <param name="elementList">The base element list.</param>
	/// <param name="props">The property entries.</param>
	public MapiPropertyBag(ElementList elementList, PropertyEntryList props)
	{
		super(BaseTokenType.TOKEN_D, elementList);
		this.properties = props;
	}

	/// <summary>
	/// Get an entire message representation as a String.
	/// </summary>
	/// <returns>The entire list of settings as a single String.</returns>
	@Override
	public String toString()
	{
		com.aspose.email.internal.text.HtmlStringBuilder builder = new com.aspose.email.internal.text.HtmlStringBuilder();
		builder.append(BEGIN).append(':').append(this.getName()).append(TextUtil.EMPTY);
        builder.append(this.getSettings());
        builder.append(this.getProperties());
        builder.append(END).append(':').append(this.getName()).append(TextUtil.EMPTY);
		return builder.toString();
	}
}
