/*
 * Abstract name/value pair whose value comes from subclasses through getValue. toString writes
 * name=value and formats the value with QuoteUtil when it contains a separator. isSameAs, equals
 * and hashCode compare or hash the name together with the current value, so the result of equality
 * changes if getValue changes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
* The named value.
*/
abstract class NamedValue2
{
/**
* Whether the value contains a separator character and so has to be quoted.
*/
protected boolean hasSeparator()
{
// A null value never counts as having a separator.
String value = getValue();
if (value != null && com.aspose.ms.System.StringHelper.indexOfAny(value, separators) > -1)
{
return true;
}
return false;
}

/**
 * A value containing any of these three characters is quoted by toString.
 */
private static final char[] separators = { ':', ';', ',' };

public String getName() {
    return name;
}

static final String NAME_ONE = StringDecoder.decode(new byte[] {});

static final String NAME_TWO = StringDecoder.decode(new byte[] {});

static final String NAME_THREE = StringDecoder.decode(new byte[] {});

static final String NAME_FOUR = StringDecoder.decode(new byte[] {});

static final String NAME_FIVE = StringDecoder.decode(new byte[] {});

static final String NAME_SIX = StringDecoder.decode(new byte[] {});

static final String NAME_SEVEN = StringDecoder.decode(new byte[] {});

static final String NAME_EIGHT = StringDecoder.decode(new byte[] {});

static final String NAME_NINE = StringDecoder.decode(new byte[] {});

static final String NAME_TEN = StringDecoder.decode(new byte[] {});

static final String NAME_ELEVEN = StringDecoder.decode(new byte[] {});

static final String NAME_TWELVE = StringDecoder.decode(new byte[] {});

static final String NAME_THIRTEEN = StringDecoder.decode(new byte[] {});

static final String NAME_FOURTEEN = StringDecoder.decode(new byte[] {});

static final String NAME_FIFTEEN = StringDecoder.decode(new byte[] {});

static final String NAME_SIXTEEN = StringDecoder.decode(new byte[] {});

static final String NAME_SEVENTEEN = StringDecoder.decode(new byte[] {});

static final String NAME_EIGHTEEN = StringDecoder.decode(new byte[] {});

static final String NAME_NINETEEN = StringDecoder.decode(new byte[] {});

static final String NAME_TWENTY = StringDecoder.decode(new byte[] {});

static final String NAME_TWENTY_ONE = StringDecoder.decode(new byte[] {});

static final String NAME_TWENTY_TWO = StringDecoder.decode(new byte[] {});
private final String name;


protected NamedValue2(String name)
{
this.name = name;
}

@Override
public String toString()
{
// The displayed text comes from toStringOrEmpty, but hasSeparator calls getValue again, so quoting
// is decided on the raw value. For example, a value "a;b" is formatted and "ab" is written as is.
String value = QuoteUtil.toStringOrEmpty((Object)getValue());
return getName() + "=" + (this.hasSeparator() ? QuoteUtil.formatValue((Object)value) : value);
}

protected abstract String getValue();


/**
 * Names and values are both compared with ObjectComparer.areEqual, after the null and
 * same-reference checks.
 */
public boolean isSameAs(NamedValue2 other)
{
if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, other))
{
return false;
}
if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, other))
{
return true;
}
return (com.aspose.email.internal.b.ObjectComparer.areEqual(other.name, name) &&
		com.aspose.email.internal.b.ObjectComparer.areEqual(other.getValue(),
				getValue()));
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
		com.aspose.email.internal.hg.TypeHelper.fromClass(NamedValue2.class))
{
return false;
}
return this.isSameAs((NamedValue2)obj);
}

@Override
public int hashCode()
{
// Null name and null value are hashed as empty strings, so hashCode does not throw on null. The
// name is case-folded first, so names that differ only in case hash the same.
String nameStr = name;
if (nameStr == null) nameStr = "";
String valueStr = getValue();
if (valueStr == null) valueStr = "";
return StringHelper.foldCase(nameStr).hashCode() + valueStr.hashCode();
}
}
