/*
 * Named component that keeps a NamedItemList beside its parameters. Typed getters fetch values by
 * ContentLine section keys and cast them to fixed types. toString wraps the name, the parameters
 * and the list in begin and end framing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class PropertyHeader extends NamedComponent
{
    /**
     * Name passed to the superclass by every constructor, so every instance carries the same type
     * key.
     */
    static final String typeKey = StringDecoder.decode(new byte[]{});
    private NamedItemList header;

    public NamedItemList getHeader()
    {
        return header;
    }

	/**
	 * Each section getter casts whatever is stored under its key, so a value of another type
	 * stored there throws ClassCastException.
	 */
	public IntegerProperty getSectionOne() {
        return (IntegerProperty) getValueByKey(ContentLine.SECTION_ONE);
    }

    public TextAttribute2 getSectionTwo() {
        return (TextAttribute2) getValueByKey(ContentLine.SECTION_TWO);
    }

    public DateTimeProperty getSectionThree() {
        return (DateTimeProperty) getValueByKey(ContentLine.SECTION_THREE);
    }

    public ListProperty getSectionFour() {
        return (ListProperty) getValueByKey(ContentLine.SECTION_FOUR);
    }

    public ResourceItem getSectionFive() {
        return (ResourceItem) getValueByKey(ContentLine.SECTION_FIVE);
    }

    public BinaryProperty getSectionSix() {
        return (BinaryProperty) getValueByKey(ContentLine.SECTION_SIX);
    }

    public RecurrenceProperty getSectionSeven() {
        return (RecurrenceProperty) getValueByKey(ContentLine.SECTION_SEVEN);
    }

    public ItemSize getSectionEight() {
        return (ItemSize) getValueByKey(ContentLine.SECTION_EIGHT);
    }

    public DefaultCommand getSectionNine() {
        return (DefaultCommand) getValueByKey(ContentLine.SECTION_NINE);
    }

    public ItemValueProperty getSectionTen() {
        return (ItemValueProperty) getValueByKey(ContentLine.SECTION_TEN);
    }

    public StringPropertyValue2 getSectionEleven() {
        return (StringPropertyValue2) getValueByKey(ContentLine.SECTION_ELEVEN);
    }

    /**
     * Only this constructor adds a DateTimeField to the parameters; the other two leave the
     * parameters as the superclass sets them up.
     */
    public PropertyHeader()
    {
        super(typeKey);
        header = new NamedItemList();

        getParameters().add(new DateTimeField());
    }

    public PropertyHeader(ContentLineCollection components)
    {
        super(typeKey, components);
        header = new NamedItemList();
    }

    /**
     * Keeps the caller's list object itself, so later changes by either side are seen by both.
     */
    public PropertyHeader(ContentLineCollection components, NamedItemList content)
    {
        super(typeKey, components);
        header = content;
    }

    @Override
    public String toString() {
        // Output order is beginToken, ':', name, DEFAULT_TEXT, parameters, header list, endToken,
        // ':', name, DEFAULT_TEXT; the name therefore appears twice, once after each token.
        TextBuilder dataBuilder = new TextBuilder();
        dataBuilder.append(beginToken);
        dataBuilder.append(':');
        dataBuilder.append(getName());
        dataBuilder.append(CsvUtils.DEFAULT_TEXT);
        dataBuilder.append(getParameters());
        dataBuilder.append(getHeader());
        dataBuilder.append(endToken);
        dataBuilder.append(':');
        dataBuilder.append(getName());
        dataBuilder.append(CsvUtils.DEFAULT_TEXT);
        return dataBuilder.toString();
    }
}
