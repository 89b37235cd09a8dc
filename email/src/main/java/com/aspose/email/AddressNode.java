package com.aspose.email;

import com.aspose.email.internal.b.AddressValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

/**
 Represents a node with an e-mail address in MIME header.
 */
class AddressNode extends ResolvedNode
{
static final String ADDRESS_TYPE = StringDecoder.decode(new byte[]{});
private AddressValue value;

/**
 Instantiates a new instance.
 */
public AddressNode()
{
super(ADDRESS_TYPE);
}

/**
 Instantiates a new instance.
 
 @param path The node path.
 @param text The field text.
 */
public AddressNode(HeaderCollection2 path, String text)
{
super(ADDRESS_TYPE, path);
setValue(text);
}

/**
 Keeps the raw text when it cannot be parsed as an address value.
 */
class FallbackAddress extends AddressValue
{
private final String textField;

public FallbackAddress(String text, int i)
{
super("", i);

textField = text;
}

public String getText()
{
return textField;
}

@Override
public String toString()
{
return textField;
}
}

/**
 Parses the raw text provided.
 
 @param text The raw text.
 */
@Override
protected void setValue(String text)
{
String normalText = normalize(text);
try
{
value = new AddressValue(normalText, 0);
}
catch (Exception e)
{
value = new FallbackAddress(normalText, 0);
}
}

/**
 Gets the buffered text.
 
 @return The text of the address.
 */
@Override
protected String getValue()
{
return (value == null) ? null : value.toString();
}

private String normalize(String text)
{
if (StringHelper.isNullOrEmpty(text))
{
return text;
}
String emailTag = ResourceStringReader.decodeString(new byte[]{});
int emailTagIndex = StringHelper.indexOf(text, emailTag, StringComparison.OrdinalIgnoreCase);
if (emailTagIndex >= 0)
{
String afterTag = StringHelper.substring(text, emailTagIndex + emailTag.length());
if (StringHelper.areEqual(ResourceStringReader.decodeString(new byte[]{}), afterTag) || StringHelper.startsWith(afterTag, ResourceStringReader.decodeString(new byte[]{})))
{
return afterTag;
}
int emailShortcutOpenIndex = StringHelper.indexOf(afterTag, "<", StringComparison.OrdinalIgnoreCase);
if (emailShortcutOpenIndex >= 0)
{
int emailShortcutClosedIndex = StringHelper.indexOf(afterTag, ">", StringComparison.OrdinalIgnoreCase);
if (emailShortcutClosedIndex >= 0)
{
String emailShortcut = StringHelper.substring(afterTag, emailShortcutOpenIndex + 1, emailShortcutClosedIndex - (emailShortcutOpenIndex + 1));
return StringHelper.concat(new String[] { emailTag, emailShortcut });
}
}
}
return text;
}
}
