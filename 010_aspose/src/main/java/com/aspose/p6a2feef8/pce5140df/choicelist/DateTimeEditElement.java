/*
 * A text-edit control for date and time values whose constructor adds a "picker" attribute. accept
 * brackets the base traversal between begin and end callbacks. applyData copies a field value into
 * the text box. When the template's picture clause starts with "date", it then reparses that text
 * as a date and reformats it with a pattern built from the clause.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

public class DateTimeEditElement extends TextEdit  {
    public DateTimeEditElement()
    {
        KeyEnumerator.defineValue(this, "picker", com.aspose.slides.internal.util.ValueConverter.cloneValue(KeywordTokensThroughForEleven.doToken));
    }

    @Override
    public void accept(com.aspose.internal.layout.ElementVisitor visitor)
    {
        visitor.beginDateTimeEdit(this);
        super.accept(visitor);
        visitor.endDateTimeEdit(this);
    }

    @Override
    public com.aspose.p6a2feef8.layout.PropertyValue createInstance()
    {
        return new DateTimeEditElement();
    }

    public static String getElementName2()
    {
        return "dateTimeEdit";
    }
    @Override
    public java.lang.String getElementName()
    {
        return getElementName2();
    }

    @Override
    public String[] getAllowedChildren()
    {
        return new String[] { OutlineEffect.tagName(), GraphicFrameData.tagName(), ExtrasElement.tagName(), Spacing.tagName()};
    }

    @Override
    protected void applyData(ValueField valueField)
    {
        String value = valueField.readValue();
        // A null field value becomes empty text, and empty text ends the method before any picture
        // lookup.
        if (value == null)
        {
            value = "";
        }
        getTextBox().setText(value);
        if (com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(getTextBox().getText()))
        {
            return;
        }

        // The picture node is found relative to the template through the path
        // "..#ui[0].#picture[0]". A missing node, or one that is not a PictureElement, gives null
        // and leaves the text unformatted.
        PictureElement picture = com.aspose.slides.internal.util.ValueConverter.cast(findTemplate(getOwnerNode()).resolveNode("..#ui[0].#picture[0]"), PictureElement.class);
        if (picture != null && !com.aspose.slides.p6a2feef8.convert.StringHelper.isNullOrEmpty(picture.getData()) && com.aspose.slides.p6a2feef8.convert.StringHelper.startsWith(picture.getData(), "date"))
        {
            try
            {
                // Translate the date picture clause into a date format pattern
                final com.aspose.slides.ms.convert.text.TextBuilder builder = new com.aspose.slides.ms.convert.text.TextBuilder();
                // Example: "date{YYYY-MM-DD}". The leading "date" is skipped, the braces are
                // dropped, Y and D become lowercase, and the dashes and M pass through unchanged,
                // which yields "yyyy-MM-dd".
                for (int i = 0; i < picture.getData().length(); i++)
                {
                    char it = picture.getData().charAt(i);
                    switch (it)
                    {
                        case 'D':
                            builder.appendChar('d');
                            break;
                        case 'Y':
                            builder.appendChar('y');
                            break;
                        case 'd':
                            // A 'd' that does not start the word "date" is dropped, because
                            // neither branch appends it.
                            if ((i + 3 < picture.getData().length()) && picture.getData().charAt(i + 1) == 'a' && picture.getData().charAt(i + 2) == 't' && picture.getData().charAt(i + 3) == 'e')
                            {
                                i += 3;
                            }
                            break;
                        case '{':case '}':
                            break;
                        default:
                            builder.appendChar(it);
                            break;
                    }
                }
                // Any RuntimeException from parsing or formatting is swallowed, so the box keeps
                // the unformatted text already set above.
                final com.aspose.slides.p6a2feef8.convert.DateValue valueContainer = com.aspose.slides.p6a2feef8.convert.DateValue.parse(getTextBox().getText()).getDate();
                getTextBox().setText(valueContainer.format(builder.toString()));
            }
            catch (RuntimeException ignore)
            {
            }
        }
    }
}
