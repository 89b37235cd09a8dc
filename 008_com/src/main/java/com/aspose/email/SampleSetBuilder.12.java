package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.ms.System.StringHelper;

class SampleSetBuilder {
    private static final CategoryMapping CATEGORY_MAPPING = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    static NamedItemList buildSampleSet() {
        NamedItemList sampleSet = new NamedItemList();
        Item firstItem = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        sampleSet.addItem(firstItem);
        Assertions.check(StringHelper.format(StringDecoder.decode(new byte[]{}), firstItem.toString()));
        Item secondItem = createItemWithExtras(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        sampleSet.addItem(secondItem);
        Assertions.check(StringHelper.format(StringDecoder.decode(new byte[]{}),
                secondItem.toString()));
        return sampleSet;
    }

    static Item createItem(String headerName, String dateValue, String parameterValue, String primaryText, String secondaryText, String trailingText) {
        HeaderCollection2 properties = new HeaderCollection2();
        if (dateValue != null) {
            properties.add(new DateValueProperty(dateValue));
        }
        properties.add(new PrimaryTextProperty(primaryText));
        properties.add(new SecondaryTextProperty(secondaryText));
        if (parameterValue != null) {
            properties.add(new ParameterizedProperty(new PropertyParameters(), parameterValue));
        }
        properties.add(new TrailingTextProperty(trailingText));
        SmtpDefaultContext context = new SmtpDefaultContext(properties);
        HeaderCollection2 headers = new HeaderCollection2();
        headers.add(new StringProperty(headerName));
        NamedItemList children = new NamedItemList();
        children.addItem(context);
        return new Item(headers, children);
    }

    static Item createItemWithExtras(String headerName, String dateValue, String parameterValue, String primaryText, String secondaryText,
            String trailingText, String extraDateValue, String extraParameterValue, String extraPrimaryText,
            String extraSecondaryText, String extraTrailingText) {
        HeaderCollection2 properties = new HeaderCollection2();
        HeaderCollection2 extraProperties = new HeaderCollection2();
        if (dateValue != null) {
            properties.add(new DateValueProperty(dateValue));
        }
        if (extraDateValue != null) {
            extraProperties.add(new DateValueProperty(extraDateValue));
        }
        properties.add(new PrimaryTextProperty(primaryText));
        properties.add(new SecondaryTextProperty(secondaryText));
        extraProperties.add(new PrimaryTextProperty(extraPrimaryText));
        extraProperties.add(new SecondaryTextProperty(extraSecondaryText));
        if (parameterValue != null) {
            properties.add(new ParameterizedProperty(new PropertyParameters(), parameterValue));
        }
        if (extraParameterValue != null) {
            extraProperties.add(new ParameterizedProperty(new PropertyParameters(), extraParameterValue));
        }
        properties.add(new TrailingTextProperty(trailingText));
        extraProperties.add(new TrailingTextProperty(extraTrailingText));

        SmtpDefaultContext context = new SmtpDefaultContext(properties);
        ExtendedPropertyList extendedList = new ExtendedPropertyList(extraProperties);
        HeaderCollection2 headers = new HeaderCollection2();
        headers.add(new StringProperty(headerName));
        NamedItemList children = new NamedItemList();
        children.addItem(context);
        children.addItem(extendedList);
        return new Item(headers, children);
    }
}
