/*
 * Builds the default time zone templates as a tree of items. createDefaultTemplates calls
 * buildSingleEntry and then buildDualEntry, adds each result to one ItemList, and logs each item
 * after adding it. Each builder collects property headers for one or two child rules, wraps them
 * in a StandardTimeRule or DaylightTimeRule, and returns a parent Item whose own headers carry
 * only the time zone name. The builders share no state. The class also holds a private CodeMap
 * table that is built once when the class loads.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;

class ItemFactory
{
	static ItemList createDefaultTemplates()
	{
		ItemList itemList=new ItemList();
		Item item;
		// Passing null for optional and rule means this standard rule gets only description,
		// caption and summary headers.
		item=buildSingleEntry(EncodedStrings.decode(new byte[]{}),null,null,EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}));
		itemList.addItem(item);		
		// The item is logged only after it has been added, as a decoded prefix joined to
		// item.toString().
		Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}),item.toString()));
		// Eleven non-null strings are passed here, so both the standard and the daylight rule get
		// optional and recurrence headers too.
		item=buildDualEntry(EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}));
		itemList.addItem(item);		
		Logger2.log(StringHelper.concat(EncodedStrings.decode(new byte[]{}),item.toString()));
		return itemList;
	}
	static Item buildSingleEntry(String tzName,String optional,String rule,String description,String caption,String summary)
	{
		HeaderCollection2 item1Headers=new HeaderCollection2();
		// A null optional adds no header and does not stop the build. The headers go in the order
		// optional, description, caption, rule, summary.
		if(optional!=null)
			item1Headers.add(new OptionalProperty(optional));
		item1Headers.add(new DescriptionProperty(description));
		item1Headers.add(new CaptionProperty(caption));
		if(rule!=null)
			item1Headers.add(new RecurrenceRuleConverter(new HeaderCollection(),rule));
		item1Headers.add(new SummaryProperty(summary));
		// The rule takes the property headers, so the parent item's own headers hold nothing but
		// the time zone name.
		StandardTimeRule standardTimeRule=new StandardTimeRule(item1Headers);
		HeaderCollection2 item0Headers=new HeaderCollection2();
		item0Headers.add(new TimeZoneNameProperty(tzName));
		ItemList hgItemList = new ItemList();
		hgItemList.addItem(standardTimeRule);
		return new Item(item0Headers,hgItemList);
	}
	static Item buildDualEntry(
		String tzName,
		String optional1,
		String rule1,String descr1,String capt1,String summ1,
		String optional2,
		String rule2,String descr2,String capt2,String summ2
		)
	{
		HeaderCollection2 item1Headers=new HeaderCollection2();
		HeaderCollection2 item2Headers=new HeaderCollection2();
		if(optional1!=null)
			item1Headers.add(new OptionalProperty(optional1));
		if(optional2!=null)
			item2Headers.add(new OptionalProperty(optional2));
		item1Headers.add(new DescriptionProperty(descr1));
		item1Headers.add(new CaptionProperty(capt1));
		item2Headers.add(new DescriptionProperty(descr2));
		item2Headers.add(new CaptionProperty(capt2));
		if(rule1!=null)
			item1Headers.add(new RecurrenceRuleConverter(new HeaderCollection(),rule1));
		if(rule2!=null)
			item2Headers.add(new RecurrenceRuleConverter(new HeaderCollection(),rule2));
		item1Headers.add(new SummaryProperty(summ1));
		item2Headers.add(new SummaryProperty(summ2));
		// The first header set becomes the standard rule and the second the daylight rule. The
		// child list adds them in that order.
		StandardTimeRule standardTimeRule=new StandardTimeRule(item1Headers);
		DaylightTimeRule item2Converter=new DaylightTimeRule(item2Headers);
		HeaderCollection2 item0Headers=new HeaderCollection2();
		item0Headers.add(new TimeZoneNameProperty(tzName));
			
		ItemList hgItemList = new ItemList();
		hgItemList.addItem(standardTimeRule);
		hgItemList.addItem(item2Converter);
		
		return new Item(item0Headers,hgItemList);
	}
	
	/**
	 * Built once at class load from 25 decoded strings.
	 */
	private static final CodeMap keyTable=new CodeMap(EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}),EncodedStrings.decode(new byte[]{}));
}
