package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.ms.System.StringComparison;

// [Internal] The class provides methods for comparing values.
class ImapSearchEvaluator
{
    // Gets a property value by the property name.
    //
    // @param node Representation of the folder node.
    // @param tagName Name of property.
    // @return The property value.
    static String getPropertyValue(XmlNode node, String tagName)
    {
        if (node.getAttributes() != null && node.getAttributes().getNamedItem(tagName) != null)
        {
            return node.getAttributes().getNamedItem(tagName).getValue();
        }

        throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
    }

    // Compares DateTime values.
    //
    // @param messageProperty The value that is being checked for compliance.
    // @param trigger The name of the operator that will be used to compare the values.
    // @param expectedValue The value to compare.
    // @param scope If 0, only the date part of the checked value is compared.
    // @return The value indicating whether the compared values match the specified comparison operator.
    static boolean compareDates(DateTime messageProperty, String trigger, DateTime expectedValue, int scope)
    {
        if (StringHelper.isNullOrEmpty(trigger))
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        DateTime messageDate = messageProperty.Clone();
        if (scope == 0)
        {
            messageDate = new DateTime(messageProperty.getYear(), messageProperty.getMonth(), messageProperty.getDay());
        }

        switch (operators.getIndex(trigger))
        {
            case 0:
                return DateTime.op_LessThan(messageDate, expectedValue);

            case 1:
                return DateTime.op_GreaterThanOrEqual(messageDate, expectedValue);

            case 2:
                return DateTime.op_Equality(messageDate, expectedValue);

            case 3:
                return DateTime.op_GreaterThan(messageDate, expectedValue);

            case 4:
                return DateTime.op_LessThanOrEqual(messageDate, expectedValue);

            case 5:
                return DateTime.op_Inequality(messageDate, expectedValue);

            default:
                throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { trigger }));

        }
    }

    // Compares string values.
    //
    // @param element The value that is being checked for compliance.
    // @param trigger The name of the operator that will be used to compare the values.
    // @param expectedValue The value to compare.
    // @param ignoreCase The value indicating whether to ignore case.
    // @return The value indicating whether the compared values match the specified comparison operator.
    static boolean compareStrings(String element, String trigger, String expectedValue, boolean ignoreCase)
    {
        if (StringHelper.isNullOrEmpty(trigger))
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        switch (operators.getIndex(trigger))
        {
            case 2:
                return StringHelper.compare(element, expectedValue, ignoreCase) == 0;

            case 5:
                return StringHelper.compare(element, expectedValue, ignoreCase) != 0;

            case 6:
                if (StringHelper.isNullOrEmpty(element))
                {
                    return false;
                }

                if (ignoreCase)
                {
                    return StringHelper.indexOf(element, expectedValue, StringComparison.OrdinalIgnoreCase) >= 0;
                }

                return StringHelper.contains(element, expectedValue);

            case 7:
                return StringHelper.areEqual(element, StringHelper.EMPTY);

            case 8:
                if (StringHelper.isNullOrEmpty(element))
                {
                    return true;
                }

                if (ignoreCase)
                {
                    return StringHelper.indexOf(element, expectedValue, StringComparison.OrdinalIgnoreCase) < 0;
                }

                return !(StringHelper.contains(element, expectedValue));

            case 9:
                return !StringHelper.areEqual(element, StringHelper.EMPTY);

            default:
                throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { trigger }));

        }
    }

    // Compares numeric values.
    //
    // @param messageSize The value that is being checked for compliance.
    // @param trigger The name of the operator that will be used to compare the values.
    // @param expectedValue The value to compare.
    // @return The value indicating whether the compared values match the specified comparison operator.
    static boolean compareNumbers(long messageSize, String trigger, long expectedValue)
    {
        if (StringHelper.isNullOrEmpty(trigger))
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        switch (operators.getIndex(trigger))
        {
            case 0:
                return messageSize < expectedValue;

            case 1:
                return messageSize >= expectedValue;

            case 2:
                return messageSize == expectedValue;

            case 3:
                return messageSize > expectedValue;

            case 4:
                return messageSize <= expectedValue;

            case 5:
                return messageSize != expectedValue;

            default:
                throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { trigger }));

        }
    }

    // Defines recognizable names for a matcher.
    private static final FieldMap operators = new FieldMap(new String[] { "<", ">=", "=", ">", "<=", "!=", ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}) });
}
