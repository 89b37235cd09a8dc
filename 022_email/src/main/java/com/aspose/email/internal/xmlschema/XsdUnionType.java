/*
 * Datatype whose values must match one of several member types, which are tried in the order
 * given. Both tryParseValue overloads run the union facets checker and find the first member that
 * parses the value. They wrap the result together with that member in an XsdTypeResolver, which
 * compare later unpacks. The member array is the one passed to the constructor, and getTypes
 * returns it as is.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.helpers.Operators;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.OverflowException;
import com.aspose.email.system.exceptions.XmlSchemaException;

public class XsdUnionType extends XsdSimpleTypeBase
{
	private static final com.aspose.email.internal.runtime.Type extendedObjectType = Operators.typeOf(Object.class);
	private static final com.aspose.email.internal.runtime.Type extendedObjectArrayType = Operators.typeOf(Object[].class);
	/**
	 * This is the array passed to the constructor, not a copy; its order decides which member wins
	 * when several accept a value.
	 */
	private XsdElementType[] members;

	public XsdUnionType(XsdElementType[] types)
	{
		members = types;
	}

	@Override
	public ValueConverter createValueConverter(XmlSchemaType schemaType)
	{
		return XsdListConverter.create(schemaType);
	}

	/**
	 * Both values must be XsdTypeResolver wrappers with the same schema type instance, and that
	 * type's datatype then compares the unwrapped values; any other pair yields -1.
	 */
	@Override
	public int compare(Object value1, Object value2)
	{
		XsdTypeResolver xtr1 = Operators.as(value1, XsdTypeResolver.class);
		XsdTypeResolver xtr2 = Operators.as(value2, XsdTypeResolver.class);
		if (xtr1 != null && xtr2 != null)
		{
			XmlSchemaType valueType = xtr1.getSchemaType();
			if (valueType == xtr2.getSchemaType())
			{
				return valueType.getDatatype().compare(xtr1.getTypedValue(), xtr2.getTypedValue());
			}
		}

		return -1;
	}
	@Override
	public com.aspose.email.internal.runtime.Type getValueType()
	{
		return extendedObjectType;
	}
	@Override
	public int getTypeCode()
	{
		return 10;
	}

	@Override
	public FacetsChecker getFacetsChecker()
	{
		return unionFacetsChecker;
	}

	@Override
	public com.aspose.email.internal.runtime.Type getListValueType()
	{
		return extendedObjectArrayType;
	}
	@Override
	public int getRestrictionFlags()
	{
		return 24;
	}
	public final XsdElementType[] getTypes()
	{
		return members;
	}

	/**
	 * Returns false as soon as one member type's getVariety() is 1, and true otherwise, including
	 * for an empty member list.
	 */
	public final boolean hasAtomicMembers()
	{
		for (int i = 0; i < members.length; i++)
		{
			if (members[i].getType().getVariety() == 1)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true when schemaTypes contains the type of any member.
	 */
	public final boolean containsMemberType(XsdSchemaTypes schemaTypes)
	{
		for (int i = 0; i < members.length; i++)
		{
			if (schemaTypes.contains(members[i].getType()))
			{
				return true;
			}
		}
		return false;
	}
	@Override
	public RuntimeException tryParseValue(String s, NameTable nameTable, XmlNamespaceResolver nsResolver, Object[] typedValue)
	{
		XsdElementType resultType = null;
		typedValue[0] = null;
		String[] normalized = {s};
		// Lexical facets run on the whole string before any member is tried, and they may replace
		// s with a normalized form.
		RuntimeException exception = unionFacetsChecker.checkLexicalFacets(normalized, this);
		s = normalized[0];
		if (exception != null)
		{
			return exception;
		}
		// typedValue is shared across attempts; the first member that returns no error leaves its
		// value there and stops the loop.
		for (int i = 0; i < members.length; i++)
		{
			if (members[i].getType().tryParseValue(s, nameTable, nsResolver, typedValue) == null)
			{
				resultType = members[i];
				break;
			}
		}
		if (resultType == null)
		{
			// value must match one of the union member types
			return new XmlSchemaException("The value '{0}' is not valid according to any of the memberTypes of the union.", s);
		}
		// The parsed value is wrapped with the matching member, so the value facets and compare
		// can see which member produced it.
		typedValue[0] = new XsdTypeResolver(resultType, typedValue[0]);
		exception = unionFacetsChecker.checkObjectValueFacets(typedValue[0], this);
		if (exception != null)
		{
			return exception;
		}
		return null;
	}

	@Override
	public RuntimeException tryParseValue(Object value, NameTable nameTable, XmlNamespaceResolver nsResolver, Object[] typedValue)
	{
		// Null input throws here instead of returning an error, unlike every other failure in this
		// method.
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		typedValue[0] = null;

		String s = Operators.as(value, String.class);
		// Strings go to the string overload, so they are lexically checked before any member is
		// tried.
		if (s != null)
		{
			return tryParseValue(s, nameTable, nsResolver, typedValue);
		}
		Object retVal = null;
		XsdElementType resultType = null;
		boolean valid = false;
		for (int i = 0; i < members.length; i++)
		{
			// Each member gets a fresh one-element array seeded with the value from the previous
			// attempt.
			Object[] tempArgument0 = new Object[1];
			tempArgument0[0] = retVal;
			valid = members[i].getType().tryParseValue(value, nameTable, nsResolver, tempArgument0) == null;
			retVal = tempArgument0[0];
			if (valid)
			{
				resultType = members[i];
				break;
			}
		}
		// A null retVal after the loop is reported as a value that matched no member.
		if (retVal == null)
		{
			// value must match one of the union member types
			return new XmlSchemaException("The value '{0}' is not valid according to any of the memberTypes of the union.", value.toString());
		}
		try
		{
			// For non-string input, lexical facets can only be checked after the parsed value is
			// turned back into a string by the value converter.
			if (this.hasLexicalFacets())
			{
				s = (String) getValueConverter().changeType(retVal, Operators.typeOf(String.class), nsResolver);
				String[] normalized = {s};
				RuntimeException exception = unionFacetsChecker.checkLexicalFacets(normalized, this);
				s = normalized[0];
				if (exception != null)
				{
					return exception;
				}
			}
			typedValue[0] = new XsdTypeResolver(resultType, retVal);
			// Without value facets, the wrapped value is accepted with no further facet check.
			if (!this.hasValueFacets())
			{
				return null;
			}
			RuntimeException exception = unionFacetsChecker.checkObjectValueFacets(typedValue[0], this);
			if (exception == null)
			{
				return null;
			}
			return exception;
		}
		catch (ClassCastException | FormatException | OverflowException | ArgumentException e)
		{
			return e;
		}
	}
}
