package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
* The content type.
*/
class ContentType2 implements Comparable {

/**
* Gets the raw value.
* 
* @return The raw value.
*/
public RawValue getRaw()
{
if (secondary != null)
{
return new RawValue(primary.getValue().Clone(), secondary.getValue().Clone());
}
return fallback;
}
/**
* Gets the subtype.
* 
* @return The subtype.
*/
public BooleanProperty getSubtype()
{
if (secondary == null)
{
BooleanProperty subtype = new BooleanProperty(fallback.resolve(primary.getValue().Clone()).Clone());
subtype.setEnabled(primary.isEnabled());
return subtype;
}
return secondary;
}
/**
* Gets the type.
* 
* @return The type.
*/
public BooleanProperty getType() {
    return primary;
}
private final BooleanProperty primary;


public void setEnabled(boolean enabled)
{
primary.setEnabled(enabled);
if (secondary != null)
{
getSubtype().setEnabled(enabled);
}
}


public void setEncoding(TimeZoneData encoding)
{
primary.setEnabled(false);
primary.setTimeZone(encoding);
if (secondary != null)
{
getSubtype().setEnabled(false);
getSubtype().setTimeZone(encoding);
}
}
private BooleanProperty secondary;
private RawValue fallback;

public ContentType2(String value)
{
ArgumentGuard.requireNonNull(value,
		StringDecoder.decode(new byte[] {}));
primary =
		new BooleanProperty(
				com.aspose.ms.System.StringHelper.substring(value, 0, com.aspose.ms.System.StringHelper.indexOf(
						value, '/') - 0));
try
{
secondary = new BooleanProperty(
		com.aspose.ms.System.StringHelper.substring(value, com.aspose.ms.System.StringHelper.indexOf(
				value, '/') + 1));
}
catch (FormatException ex)
{
// the part after '/' does not parse, keep the whole value raw
fallback = new RawValue(value);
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
builder.append(primary);
builder.append('/');
if (secondary != null)
{
builder.append(secondary);
}
else
{
builder.append(fallback);
}
return builder.toString();
}
/**
* Compares the content type to the specified content type.
* 
* @param value The content type to compare.
* @return A value that indicates the relative order.
*/
public final int compareValues(ContentType2 value)
{
if (value == null)
{
throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
}
int typeDiff = this.getType().getValue().compareTo(value.getType().getValue().Clone());
if (typeDiff != 0)
{
return typeDiff;
}
if (secondary != null)
{
int subtypeDiff = secondary.getValue().compareTo(value.getSubtype().getValue().Clone());
if (subtypeDiff != 0)
{
return subtypeDiff;
}
}
return this.getRaw().compareWith(value.getRaw());
}

/**
* Whether all parts equal those of the specified content type.
* 
* @param value The content type to compare.
*/
protected boolean equalsContent(ContentType2 value)
{
return TimeStamp.areEqual(primary, value.primary) && TimeStamp.areEqual(secondary, value.secondary) && RawValue.areEqual(fallback, value.fallback);
}


@Override
public boolean equals(Object obj)
{
if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, obj))
{
return false;
}
if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, obj))
{
return true;
}
if (com.aspose.email.internal.b.ObjectComparer.getType(obj) !=
		com.aspose.email.internal.b.ObjectComparer.getType(this))
{
return false;
}
return equalsContent((ContentType2)obj);
}


@Override
public int hashCode()
{
return this.getType().hashCode() + this.getSubtype().hashCode() + this.getRaw().hashCode();
}

@Override
public int compareTo(Object obj)
{
return compareValues((ContentType2) obj);
}
}
