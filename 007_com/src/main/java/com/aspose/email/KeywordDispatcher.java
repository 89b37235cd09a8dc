/*
 * Reads the value that follows a keyword from a stream, picking a read method by the keyword's
 * index in ItemStreamReader's key table; the object is passed around as a Predicate so a caller
 * can run it once per keyword.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class KeywordDispatcher extends Predicate {
final ItemStreamReader owner;
final StreamReader reader;
final String[] keywords;
final String[] values;

KeywordDispatcher(ItemStreamReader owner, StreamReader reader, String[] keywords, String[] values) {
super();
this.owner = owner;
this.reader = reader;
this.keywords = keywords;
this.values = values;
}

public boolean handleKeyword(String keyword) {
String[] stringValue = {null};
int[] intValue = {0};
boolean[] boolValue = {false};
// Only indexes 15 and 16 fill this object's shared keywords and values arrays; other known indexes
// read into the local one-element holders above, which leave nothing in this object, and an
// unknown index reads nothing.
switch(ItemStreamReader.keyTable.getIndex(keyword)) {
case 14:
this.owner.readString(this.reader, stringValue);
break;
case 15:
this.owner.readString(this.reader, this.keywords);
break;
case 16:
this.owner.readString(this.reader, this.values);
break;
case 17:
this.owner.readBoolean(this.reader, boolValue);
break;
case 18:
this.owner.readBoolean(this.reader, boolValue);
break;
case 19:
this.owner.readBoolean(this.reader, boolValue);
break;
case 20:
this.owner.readBoolean(this.reader, boolValue);
break;
case 21:
this.owner.readString(this.reader, stringValue);
break;
case 22:
this.owner.readString(this.reader, stringValue);
break;
case 23:
this.owner.readInt(this.reader, intValue);
break;
default:
break;
}
return true;
}

@Override
public boolean invoke(Object value) {
// A value that is not a String fails the cast with ClassCastException.
return this.handleKeyword(((String)value));
}
}
