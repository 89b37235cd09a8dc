package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
* The content type list.
*/
class ContentTypeList extends List
{
private boolean strict;
public boolean isStrict() {
    return strict;
}
private TimeZoneData encoding;

/**
* Initializes a new instance of the ContentTypeList class.
*/
public ContentTypeList()
{
this(true);
}
/**
* Initializes a new instance of the ContentTypeList class.
* 
* @param strict The value.
*/
public ContentTypeList(boolean strict)
{
super();
this.strict = strict;
}
/**
* Initializes a new instance of the ContentTypeList class.
* 
* @param value The value.
*/
public ContentTypeList(String value)
{
this();
Tokenizer tokens = new Tokenizer(value, ",");
while (tokens.hasNextToken())
{
this.addValue(new ContentType2(tokens.nextToken()));
}
}
/**
* Gets a string that represents this object.
* 
* @return A string that represents this object.
*/
public String toString()
{
com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
Iterator<ContentType2> enumer = this.iterator();
while (enumer.hasNext())
{
ContentType2 value = enumer.next();
builder.append(value.toString()).append(',');
}
if (builder.length() > 0)
{
return builder.toString(0, builder.length() - 1);
}
return builder.toString();
}
/**
* Adds the specified value.
* 
* @param value The value.
*/
public final boolean addValue(ContentType2 value)
{
if (this.isStrict())
{
value.setEnabled(true);
}
else
{
value.setEncoding(encoding);
}
super.addItem(value);
return true;
}


@Override
public boolean add(Object value)
{
return addValue((ContentType2)value);
}
}
