/*
 * Builds a property table: the constructor gives the inherited properties field an empty
 * StringDictionary and fills the inherited definitions list with thirteen FormatTemplate entries,
 * each pairing a name with a numeric tag and a kind code. createConverter returns a new instance,
 * so each converter built through it gets its own table and list rather than sharing one.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

class MapiPropertyTable extends MhtConverter {
public MapiPropertyTable() {
super();
this.properties = new StringDictionary();
this.definitions = new List();
// The list keeps the order of these calls, so inserting or removing an entry shifts the position
// of every entry after it.
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)3604510, 0));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)33028, 1));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)33029, 1));
// Entries of kind 3 also pass the enum class their value maps to, task priority here and task
// status on the next line; the other kinds pass no type.
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)2490371, 3, ResponseCodeFormatter.typeOf(MapiTaskPriority.class)));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)33025, 3, ResponseCodeFormatter.typeOf(MapiTaskStatus.class)));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)33026, 2));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)33041, 5));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)33040, 5));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)33055, 0));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)0, 0));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)34105, 0));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)34100, 0));
this.definitions.addItem(new FormatTemplate(StringDecoder.decode(new byte[]{}), (long)34101, 0));
}

@Override
MapiMessageConverter createConverter() {
return new MapiPropertyTable();
}
}
