package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Builds item lists of {@link ContentItemPair} instances.
 */
class ItemListBuilder {

    /**
     * Creates the sample item list, writing each added item to the debug log.
     * @return The sample item list.
     */
    static ItemList2 createSampleItems()
    {
        ItemList2 items = new ItemList2();
        ContentItemPair srcSingleItem = createSingleContentItem(
        		XorStringDecoder.decode(new byte[]{}),
        		null,
        		null,
            XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}),
        		XorStringDecoder.decode(new byte[]{})
        );
      
        items.addItem(srcSingleItem);
        String label;
        DebugLog.write(StringUtils.concat(label = XorStringDecoder.decode(new byte[]{}), srcSingleItem.toString()));
        
        ContentItemPair srcPairedItem = createPairedContentItem(
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
               XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{}),
             XorStringDecoder.decode(new byte[]{})
        );
        
        items.addItem(srcPairedItem);
        String pairedLabel;
        DebugLog.write(StringUtils.concat(pairedLabel = XorStringDecoder.decode(new byte[]{}), srcPairedItem.toString()));

        return items;
    }

    /**
     * Creates a content item pair with a single settings collection.
     * @param calendarId The calendar id of the item pair.
     * @param addDateTime The optional date/time list value.
     * @param delDateTime The optional recurrence value.
     * @param uri The URI property value.
     * @param address The address property value.
     * @param dateTime The string property value.
     * @return The content item pair with a single settings collection.
     */
    static ContentItemPair createSingleContentItem(
        String calendarId,
        String addDateTime,
        String delDateTime,
        String uri,
        String address,
        String dateTime)
    {
      final ContentLineCollection settings = new ContentLineCollection();
      if(addDateTime!= null)
        settings.add(new DateTimeListValue(addDateTime));
        
      settings.add(new UriProperty(uri));
      settings.add(new AddressProperty(address));
      if(delDateTime != null)
        settings.add(new RecurrenceProperty(new RecurrenceItemList(),delDateTime));
      settings.add(new StringProperty(dateTime));

      DefaultSettingsCollection setting = new DefaultSettingsCollection(settings);

      final ContentLineCollection contentLinesCollection = new ContentLineCollection();
      contentLinesCollection.add(new CalendarId(calendarId));

     
      ItemList2 mapiPropertyCollectionList = new ItemList2();
      mapiPropertyCollectionList.addItem(setting);

      return (new ContentItemPair(contentLinesCollection, mapiPropertyCollectionList));
    }

    /**
     * Creates a content item pair with a settings collection and an attribute.
     * @param calendarId The calendar id of the item pair.
     * @param addEventTime1 The optional date/time list value for the
     * <b>DefaultSettingsCollection</b>.
     * @param delEventTime1 The optional recurrence value for the
     * <b>DefaultSettingsCollection</b>.
     * @param uri1 The URI property value for the <b>DefaultSettingsCollection</b>.
     * @param address1 The address property value for the <b>DefaultSettingsCollection</b>.
     * @param dateTime1 The string property value for the
     * <b>DefaultSettingsCollection</b>.
     * @param addEventTime2 The optional date/time list value for the
     * <b>KeyedAttribute</b>.
     * @param delEventTime2 The optional recurrence value for the
     * <b>KeyedAttribute</b>.
     * @param uri2 The URI property value for the <b>KeyedAttribute</b>.
     * @param address2 The address property value for the <b>KeyedAttribute</b>.
     * @param dateTime2 The string property value for the
     * <b>KeyedAttribute</b>.
     * @return The settings collection and attribute pair.
     */
    static ContentItemPair createPairedContentItem(
        String calendarId,
        String addEventTime1,
        String delEventTime1,
        String uri1,
        String address1,
        String dateTime1,
        String addEventTime2,
        String delEventTime2,
        String uri2,
        String address2,
        String dateTime2)
    {
      final ContentLineCollection settings = new ContentLineCollection();     
      final ContentLineCollection attribute = new ContentLineCollection();

      if(addEventTime1!= null)
          settings.add(new DateTimeListValue(addEventTime1));
      if(addEventTime2!= null)
          attribute.add(new DateTimeListValue(addEventTime2));
      
      settings.add(new UriProperty(uri1));
      settings.add(new AddressProperty(address1));
      attribute.add(new UriProperty(uri2));
      attribute.add(new AddressProperty(address2));
      if(delEventTime1 != null)
	    settings.add(new RecurrenceProperty(new RecurrenceItemList(),delEventTime1));
      if(delEventTime2 != null)
	    attribute.add(new RecurrenceProperty(new RecurrenceItemList(),delEventTime2));
      settings.add(new StringProperty(dateTime1));
      attribute.add(new StringProperty(dateTime2));

      DefaultSettingsCollection setting = new DefaultSettingsCollection(settings);
      KeyedAttribute attr = new KeyedAttribute(attribute);

      final ContentLineCollection contentlines = new ContentLineCollection();
      contentlines.add(new CalendarId(calendarId));

      ItemList2 mapiPropertyCollectionList = new ItemList2();
      mapiPropertyCollectionList.addItem(setting);
      mapiPropertyCollectionList.addItem(attr);

      return (new ContentItemPair(contentlines, mapiPropertyCollectionList));
    }
}
