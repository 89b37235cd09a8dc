package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;

class ItemFactory {
    static NamedItemList createSampleItems() {
        NamedItemList bags = new NamedItemList();
        SettingsContainer bagA = createSimpleEntity(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        bags.addItem(bagA);
        DebugChecks.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), bagA.toString()));
        SettingsContainer bagB = createAlternateEntity(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        bags.addItem(bagB);
        DebugChecks.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), bagB.toString()));
        return bags;
    }
    
    static SettingsContainer createSimpleEntity(final String name, final String property, final String rule, final String timeSpan, final String duration, final String text) {
        final HeaderCollection2 header = new HeaderCollection2();
        if (property != null) {
            header.add(new TextProperty3(property));
        }
        header.add(new TimeSpanValueElement(timeSpan));
        header.add(new DurationValueElement(duration));
        if (rule != null) {
            header.add(new RecurrenceRuleProperty(new ItemList(), rule));
        }
        header.add(new TextValueElement(text));
        final ByteDataSource bag = new ByteDataSource(header);
        final HeaderCollection2 headers = new HeaderCollection2();
        headers.add(new TextElement(name));
        final NamedItemList bags = new NamedItemList();
        bags.addItem(bag);
        final SettingsContainer entity = new SettingsContainer(headers, bags);
        return entity;
    }
    
    static SettingsContainer createAlternateEntity(final String name, final String firstProperty, final String firstRule, final String firstTimeSpan, final String firstDuration, final String firstText, final String secondProperty, final String secondRule, final String secondTimeSpan, final String secondDuration, final String secondText) {
        final HeaderCollection2 header1 = new HeaderCollection2();
        final HeaderCollection2 header2 = new HeaderCollection2();
        if (firstProperty != null) {
            header1.add(new TextProperty3(firstProperty));
        }
        if (secondProperty != null) {
            header2.add(new TextProperty3(secondProperty));
        }
        header1.add(new TimeSpanValueElement(firstTimeSpan));
        header1.add(new DurationValueElement(firstDuration));
        header2.add(new TimeSpanValueElement(secondTimeSpan));
        header2.add(new DurationValueElement(secondDuration));
        if (firstRule != null) {
            header1.add(new RecurrenceRuleProperty(new ItemList(), firstRule));
        }
        if (secondRule != null) {
            header2.add(new RecurrenceRuleProperty(new ItemList(), secondRule));
        }
        header1.add(new TextValueElement(firstText));
        header2.add(new TextValueElement(secondText));
        final ByteDataSource bag1 = new ByteDataSource(header1);
        final DefaultMailCommand bag2 = new DefaultMailCommand(header2);
        final HeaderCollection2 headers = new HeaderCollection2();
        headers.add(new TextElement(name));
        final NamedItemList bags = new NamedItemList();
        bags.addItem(bag1);
        bags.addItem(bag2);
        final SettingsContainer entity = new SettingsContainer(headers, bags);
        return entity;
    }
    
    private static final ContactSchema stringTable = new ContactSchema(StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
