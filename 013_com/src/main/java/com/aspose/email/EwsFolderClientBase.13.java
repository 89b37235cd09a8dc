package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.BoolConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsNotEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class EwsFolderClientBase extends EWSClient
{
    protected String serverUrl;
    protected boolean trackingEnabled;
    protected String userName;
    protected String password;
    private ExchangeMailboxInfo cachedMailboxInfo;
    protected ServerVersionInfo serverVersion;

    private ExchangeImpersonationType impersonation;
    String folderName;
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    private static class MessageItemPair
    {
        private MailMessage message;
        private ItemType item;

        public final MailMessage getMessage()
        {
            return message;
        }

        private void setMessage(MailMessage value)
        {
            message = value;
        }

        public final ItemType getItem2()
        {
            return item;
        }

        private void setItem2(ItemType value)
        {
            item = value;
        }

        public MessageItemPair(MailMessage message, ItemType item)
        {
            setMessage(message);
            setItem2(item);
        }
    }

    // Path to the item's draft flag.
    private static final PathToUnindexedFieldType isDraftFieldPath = toFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

    private SearchExpressionType buildDateComparison(BasePathToElementType fieldPath, FilterTerm filter, DateTime date,
                                                  int i)
    {
        SearchExpressionType expression = null;
        switch (searchOperatorTable.indexOf(filter.getOperator()))
        {
            case 39:
                {
                    final ConstantValueType constant = new ConstantValueType();
                    if (i == 0)
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType left = new FieldURIOrConstantType();
                    left.setItem(constant);
                    final IsLessThanType expr = new IsLessThanType();
                    expr.setItem(fieldPath);
                    expr.setFieldURIOrConstant(left);
                    expression = expr;
                    break;
                }

            case 40:
                {
                    final ConstantValueType constant = new ConstantValueType();
                    if (i == 0)
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType left = new FieldURIOrConstantType();
                    left.setItem(constant);
                    final IsLessThanOrEqualToType expr = new IsLessThanOrEqualToType();
                    expr.setItem(fieldPath);
                    expr.setFieldURIOrConstant(left);
                    expression = expr;
                    break;
                }

            case 41:
                {
                    final ConstantValueType constant = new ConstantValueType();
                    if (i == 0)
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType left = new FieldURIOrConstantType();
                    left.setItem(constant);
                    final IsGreaterThanType expr = new IsGreaterThanType();
                    expr.setItem(fieldPath);
                    expr.setFieldURIOrConstant(left);
                    expression = expr;
                    break;
                }

            case 42:
                {
                    final ConstantValueType constant = new ConstantValueType();

                    if (i == 0)
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType constantUri = new FieldURIOrConstantType();
                    constantUri.setItem(constant);
                    final IsGreaterThanOrEqualToType expr = new IsGreaterThanOrEqualToType();
                    expr.setItem(fieldPath);
                    expr.setFieldURIOrConstant(constantUri);
                    expression = expr;
                    break;
                }

            case 43:
            case 44:
                {
                    // Equality is expressed as a range: field >= date AND field <= date, negated for inequality.
                    final ConstantValueType constant = new ConstantValueType();
                    if (i == 0)
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType constantUri = new FieldURIOrConstantType();
                    constantUri.setConstant(constant);
                    final IsGreaterThanOrEqualToType expr = new IsGreaterThanOrEqualToType();
                    expr.setItem(fieldPath);
                    expr.setFieldURIOrConstant(constantUri);
                    final ConstantValueType right = new ConstantValueType();
                    if (i == 0)
                    {
                        right.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        right.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType constantUri2 = new FieldURIOrConstantType();
                    constantUri2.setConstant(right);
                    final IsLessThanOrEqualToType expr2 = new IsLessThanOrEqualToType();
                    expr2.setItem(fieldPath);
                    expr2.setFieldURIOrConstant(constantUri2);
                    final AndType and = new AndType();
                    and.getExistsOrExcludesOrIsEqualTo().add(expr);
                    and.getExistsOrExcludesOrIsEqualTo().add(expr2);
                    expression = and;
                    if ("=".equals(filter.getOperator()))
                    {
                        return expression;
                    }
                    final NotType not = new NotType();
                    not.getExistsOrExcludesOrIsEqualTo().add(expression);
                    expression = not;
                    break;
                }

            default:
                throw new NotSupportedException(StringHelper.format(zbmn.a(new byte[]{}),
                        new Object[]{filter.getOperator()}));
        }
        return expression;
    }

    private SearchExpressionType buildTwoOperandExpression(BasePathToElementType fieldPath, FilterTerm filter)
    {
        SearchExpressionType expression;
        TwoOperandExpressionType expr;
        switch (searchOperatorTable.indexOf(filter.getOperator()))
        {
            case 43:
                expr = new IsEqualToType();
                break;

            case 44:
                expr = new IsNotEqualToType();
                break;

            case 39:
                expr = new IsLessThanType();
                break;

            case 40:
                expr = new IsLessThanOrEqualToType();
                break;

            case 41:
                expr = new IsGreaterThanType();
                break;

            case 42:
                expr = new IsGreaterThanOrEqualToType();
                break;

            default:
                throw new AsposeNotSupportedException(StringHelper.format(zbmn.a(new byte[]{}),
                        new Object[]{filter.getOperator()}));
        }

        expr.setItem(fieldPath);
        final ConstantValueType constant = new ConstantValueType();
        constant.setValue(filter.getValue6());
        final FieldURIOrConstantType constantUri = new FieldURIOrConstantType();
        constantUri.setItem(constant);
        expr.setFieldURIOrConstant(constantUri);
        expression = expr;
        return expression;
    }

    private SearchExpressionType buildContainsExpression(BasePathToElementType fieldPath, FilterTerm filter)
    {
        SearchExpressionType expression;
        final ContainsExpressionType expr = new ContainsExpressionType();
        expr.setItem(ObjectFactory.getFactoryPath(fieldPath));
        expr.setConstant(new ConstantValueType());
        expr.getConstant().setValue(filter.getValue6());
        expr.setContainmentComparison(filter.isIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
        switch (searchOperatorTable.indexOf(filter.getOperator()))
        {
            case 43:
            case 47:
                expr.setContainmentMode(ContainmentModeType.FULL_STRING);
                expression = expr;
                break;

            case 44:
            case 48:
                expr.setContainmentMode(ContainmentModeType.FULL_STRING);
                final NotType not = new NotType();
                not.setItem(expr);
                expression = not;
                break;

            case 45:
                expr.setContainmentMode(ContainmentModeType.SUBSTRING);
                expression = expr;
                break;

            case 46:
                expr.setContainmentMode(ContainmentModeType.SUBSTRING);
                final NotType not2 = new NotType();
                not2.setItem(expr);
                expression = not2;
                break;

            default:
                throw new NotSupportedException(StringHelper.format(zbmn.a(new byte[]{}),
                        new Object[]{filter.getOperator()}));
        }
        return expression;
    }

    private static class FilterTerm
    {
        private boolean ignoreCase;
        private String name;
        private String operator;
        private String value;

        public FilterTerm(String name, String operator, String value, boolean ignoreCase)
        {
            setName2(name);
            setOperator(operator);
            setIgnoreCase(ignoreCase);
            if (("=".equals(operator)) || ("!=".equals(operator)))
            {
                // Equality against a boolean literal is stored as "1" or "0".
                switch (searchOperatorTable.indexOf(value))
                {
                    case 49:
                        setValue2("1");
                        break;

                    case 50:
                        setValue2("0");
                        break;

                    default:
                        setValue2(value);
                        break;
                }
            }
            else
            {
                setValue2(value);
            }
        }

        public final void normalizeStatus()
        {
            String tmpvalue = getValue6();
            final TaskStatusType exTaskStatus = TaskConverter2.convertStatus(
                    (int) com.aspose.email.system.Enum.parse(TypeCaster.toType(ExchangeTaskStatus.class), tmpvalue));
            setValue2(Integer.toString(exTaskStatus.ordinal()));
        }

        public final boolean parseExtendedProperty(PropertyDescriptor[] property)
        {
            final boolean retVal = true;
            byte[] bytes;
            property[0] = null;
            // An extended property name carries the encoded descriptor after the prefix.
            if (StringHelper.startsWith(getName3(), ExtendedPropertiesComparisonField.fieldPrefix))
            {
                bytes = BoolConverter
                        .toBytes(HtmlEscaper.unescapeHtml(StringHelper.removePrefix(getName3(), ExtendedPropertiesComparisonField.fieldPrefix, "")));
                property[0] = PropertyDescriptor.parse(TextEncoding.getDefault().decode(bytes));
                return retVal;
            }

            return false;
        }

        public final boolean isIgnoreCase()
        {
            return ignoreCase;
        }

        private void setIgnoreCase(boolean value)
        {
            ignoreCase = value;
        }

        public final String getName3()
        {
            return name;
        }

        private void setName2(String value)
        {
            name = value;
        }

        public final String getOperator()
        {
            return operator;
        }

        private void setOperator(String value)
        {
            operator = value;
        }

        public final String getValue6()
        {
            return value;
        }

        private void setValue2(String value)
        {
            this.value = value;
        }

    }

    /**
     * Enumerates messages from the inbox.
     * 
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages()
    {
        return findMessages(getMailboxInfo().getInboxUri(), 0, null, false, null);
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri)
    {
        return findMessages(folderUri, 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri, int options,
            Iterable<PropertyDescriptor> properties)
    {
        return findMessages(folderUri, 0, null, options, properties);
    }

    /**
     * Enumerates messages based on message URIs.
     * 
     * @param uris A list of message URIs.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(java.lang.Iterable<String> uris)
    {
        if (uris == null)
        {
            throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
        }

        final com.aspose.email.system.collections.generic.List<ItemType> items =
                new com.aspose.email.system.collections.generic.List<ItemType>();
        for (String uri : uris)
        {
            final ItemType item = new ItemType();
            item.setItemId(new ItemIdType());
            item.getItemId().setId(uri);
            items.addItem(item);
        }

        return findMessagesByList(items, Array.toGenericList(new PropertyDescriptor[0]));
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri)
    {
        return findMessages(folderUri, 0, null, false, null);
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folder The folder from which messages will be enumerated.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder)
    {
        return findMessages(folder.getUri(), 0, null, false, null);
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folder The folder from which messages will be enumerated.
     * @param messageInfoOptions Message options.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int messageInfoOptions)
    {
        return findMessages(folder, 0, null, messageInfoOptions, null);
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folder The folder from which messages will be enumerated.
     * @param count the maximum number of messages.
     * @param messageInfoOptions Message options.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int count, int messageInfoOptions)
    {
        return findMessages(folder, count, null, messageInfoOptions, null);
    }

    /**
     * @param folderUri The folder from which messages will be enumerated.
     * @param recursive Whether to search subfolders.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, boolean recursive)
    {
        return findMessages(folderUri, 0, null, recursive, null);
    }

    /**
     * Enumerates messages from the specified folder of the specified mailbox.
     * 
     * @param mailboxUri The mailbox URI.
     * @param folderUri The folder from which messages will be enumerated.
     * @param recursive Whether to search subfolders.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String mailboxUri, String folderUri, boolean recursive)
    {
        return findMessages(mailboxUri, folderUri, 0, null, recursive, null);
    }

    /**
     * Enumerates messages from the specified folder which match the specified query.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query)
    {
        return findMessages(folderUri, 0, query, false, null);
    }

    /**
     * Enumerates messages from the specified folder which match the specified query.
     * 
     * @param mailboxUri The mailbox URI.
     * @param folderUri The folder from which messages will be enumerated.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String mailboxUri, String folderUri, MailQuery query)
    {
        return findMessages(mailboxUri, folderUri, 0, query, false, null);
    }

    /**
     * Enumerates messages from the specified folder which match the specified query.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @param recursive Whether to search subfolders.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean recursive)
    {
        return findMessages(folderUri, 0, query, recursive, null);
    }

    /**
     * Enumerates messages from the specified folder which match the specified query.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @param maxNumberOfMessages Maximum number of matching entries to return.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query)
    {
        return findMessages(folderUri, maxNumberOfMessages, query, false, null);
    }

    /**
     * Enumerates messages from the specified folder which match the specified query.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param maxNumberOfMessages Maximum number of matching entries to return.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @param recursive Whether to search subfolders.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query,
            boolean recursive)
    {
        return findMessages(null, folderUri, maxNumberOfMessages, query, recursive, null);
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param itemsPerPage Message count per page.
     * @return Message page list.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemsPerPage)
    {
        final ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        fillPage(pageInfo.getItems(), pageInfo, folderUri);
        return pageInfo;
    }

    /**
     * Enumerates messages from the specified folder and matching the specified query.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @param itemsPerPage Message count per page.
     * @return Message page list.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemsPerPage)
    {
        final ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        fillPage(pageInfo.getItems(), query, pageInfo, folderUri);
        return pageInfo;
    }
}
