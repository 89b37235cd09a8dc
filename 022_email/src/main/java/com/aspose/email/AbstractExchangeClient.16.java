package com.aspose.email;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.interop.TypeCaster;
import com.aspose.email.internal.text.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class AbstractExchangeClient extends EWSClient {
    protected String userName;
    protected boolean useImpersonation;
    protected String domain;
    protected String password;
    private ExchangeMailboxInfo mailboxInfo;
    protected ServerVersionInfo serverVersion;

    // includeTime == 0 formats the date only; any other value adds hours and minutes.
    private SearchExpressionType buildDateSearchExpression(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType pathToElement, SearchCondition searchCondition, DateTime dateTime, int includeTime) {
        ConstantValueType constantValue;
        FieldURIOrConstantType fieldUriOrConstant;

        SearchExpressionType result = null;

        switch (ELEMENT_NAMES.indexOf(searchCondition.getOperator())) {
            case 39:
                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                fieldUriOrConstant = new FieldURIOrConstantType();
                fieldUriOrConstant.setItem(constantValue);
                IsLessThanType lessThanType = new IsLessThanType();
                lessThanType.setItem(pathToElement);
                lessThanType.setFieldURIOrConstant(fieldUriOrConstant);
                result = lessThanType;

                break;
            case 40:
                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                fieldUriOrConstant = new FieldURIOrConstantType();
                fieldUriOrConstant.setItem(constantValue);
                IsLessThanOrEqualToType typeValue2 = new IsLessThanOrEqualToType();
                typeValue2.setItem(pathToElement);
                typeValue2.setFieldURIOrConstant(fieldUriOrConstant);
                result = typeValue2;

                break;
            case 41:
                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                fieldUriOrConstant = new FieldURIOrConstantType();
                fieldUriOrConstant.setItem(constantValue);
                IsGreaterThanType typeValue3 = new IsGreaterThanType();
                typeValue3.setItem(pathToElement);
                typeValue3.setFieldURIOrConstant(fieldUriOrConstant);
                result = typeValue3;

                break;
            case 42:
                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                fieldUriOrConstant = new FieldURIOrConstantType();
                fieldUriOrConstant.setItem(constantValue);
                IsGreaterThanOrEqualToType isGreaterThanEqualType = new IsGreaterThanOrEqualToType();
                isGreaterThanEqualType.setItem(pathToElement);
                isGreaterThanEqualType.setFieldURIOrConstant(fieldUriOrConstant);
                result = isGreaterThanEqualType;

                break;
            case 43:
            case 44:
                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                FieldURIOrConstantType fieldUriOrC = new FieldURIOrConstantType();
                fieldUriOrC.setConstant(constantValue);
                IsGreaterThanOrEqualToType isGreaterThanEqualType1 = new IsGreaterThanOrEqualToType();
                isGreaterThanEqualType1.setItem(pathToElement);
                isGreaterThanEqualType1.setFieldURIOrConstant(fieldUriOrC);

                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                fieldUriOrConstant = new FieldURIOrConstantType();
                fieldUriOrConstant.setConstant(constantValue);
                IsLessThanOrEqualToType isLessThanValue1 = new IsLessThanOrEqualToType();
                isLessThanValue1.setItem(pathToElement);
                isLessThanValue1.setFieldURIOrConstant(fieldUriOrConstant);

                AndType andValue = new AndType();
                andValue.getExistsOrExcludesOrIsEqualTo().add(isGreaterThanEqualType1);
                andValue.getExistsOrExcludesOrIsEqualTo().add(isLessThanValue1);

                if ("=".equals(searchCondition.getOperator())) {
                    result = andValue;
                    break;
                }

                NotType notType = new NotType();
                notType.getExistsOrExcludesOrIsEqualTo().add(andValue);

                result = notType;

                break;
            default:
                throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchCondition.getOperator()}));
        }

        return result;
    }

    private SearchExpressionType buildTwoOperandExpression(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType pathToElement, SearchCondition searchCondition) {
        TwoOperandExpressionType expressionType;
        switch (ELEMENT_NAMES.indexOf(searchCondition.getOperator())) {
            case 39:
                expressionType = new IsLessThanType();
                break;
            case 40:
                expressionType = new IsLessThanOrEqualToType();
                break;
            case 41:
                expressionType = new IsGreaterThanType();
                break;
            case 42:
                expressionType = new IsGreaterThanOrEqualToType();
                break;
            case 43:
                expressionType = new IsEqualToType();
                break;
            case 44:
                expressionType = new IsNotEqualToType();
                break;
            default:
                throw new AsposeNotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchCondition.getOperator()}));
        }

        expressionType.setItem(pathToElement);

        ConstantValueType constantValue = new ConstantValueType();
        constantValue.setValue(searchCondition.getValue());

        FieldURIOrConstantType fieldUriOrConstantType = new FieldURIOrConstantType();
        fieldUriOrConstantType.setItem(constantValue);

        expressionType.setFieldURIOrConstant(fieldUriOrConstantType);

        return expressionType;
    }

    private SearchExpressionType buildContainsExpression(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType pathToElement, SearchCondition searchCondition) {
        ContainsExpressionType containsExpressionType = new ContainsExpressionType();
        containsExpressionType.setItem(ObjectFactory.getFactoryPath(pathToElement));

        containsExpressionType.setConstant(new ConstantValueType());
        containsExpressionType.getConstant().setValue(searchCondition.getValue());

        containsExpressionType.setContainmentComparison(searchCondition.getIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);

        switch (ELEMENT_NAMES.indexOf(searchCondition.getOperator())) {
            case 45:
                containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);
                break;
            case 46:
                containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);

                NotType notExpression = new NotType();
                notExpression.setItem(containsExpressionType);

                return notExpression;
            case 43:
            case 47:
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
                break;
            case 44:
            case 48:
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);

                NotType notExpression2 = new NotType();
                notExpression2.setItem(containsExpressionType);

                return notExpression2;
            default:
                throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchCondition.getOperator()}));
        }

        return containsExpressionType;
    }

    private static class SearchCondition {
        private boolean ignoreCase;
        private String propertyName;
        private String operator;
        private String value;

        ///<summary>
        // Constructor of SearchCondition
        ///</summary>
        ///<param name="propertyName">Property name.</param>
        ///<param name="operator">operator.</param>
        ///<param name="value">value.</param>
        ///<param name="ignoreCase">whether ignore case.</param>
        public SearchCondition(String propertyName, String operator, String value, boolean ignoreCase) {
            this.setPropertyName(propertyName);
            this.setOperator(operator);
            this.setIgnoreCase(ignoreCase);

            if ("=".equals(operator) || "!=".equals(operator)) {
                switch (ELEMENT_NAMES.indexOf(value)) {
                    case 49:
                        this.setValue("1");
                        break;
                    case 50:
                        this.setValue("0");
                        break;
                    default:
                        this.setValue(value);
                        break;
                }
            } else {
                this.setValue(value);
            }
        }

        ///<summary>
        // Convert task status to value
        ///</summary>
        public final void convertTaskStatusToValue() {
            TaskStatusType enumValue = TaskConverter.toTaskStatus((int) com.aspose.email.system.Enum.parse(TypeCaster.typeOf(ExchangeTaskStatus.class), getValue()));
            this.setValue(Integer.toString(enumValue.ordinal()));
        }

        ///<summary>
        // Parse extended property.
        ///</summary>
        ///<param name="propertyDescriptor">Property descriptor.</param>
        ///<returns>Extended property or not.</returns>
        public final boolean parseExtendedProperty(PropertyDescriptor[] propertyDescriptor) {
            propertyDescriptor[0] = null;
            if (StringUtil.startsWith(this.getPropertyName(), ExtendedPropertiesComparisonField.namePrefix)) {
                byte[] tagInfo = Base64.decode(HttpUtility.htmlDecode(StringUtil.replace(this.getPropertyName(), ExtendedPropertiesComparisonField.namePrefix, "")));
                propertyDescriptor[0] = PropertyDescriptor.parse(TextEncoding.getEncoding().getString(tagInfo));
                return true;
            }

            return false;
        }

        ///<summary>
        // Get or set whether ignoring case.
        ///</summary>
        public final boolean getIgnoreCase() {
            return ignoreCase;
        }

        private void setIgnoreCase(boolean value) {
            ignoreCase = value;
        }

        ///<summary>
        // Get or set property name.
        ///</summary>
        public final String getPropertyName() {
            return propertyName;
        }

        private void setPropertyName(String value) {
            propertyName = value;
        }

        ///<summary>
        // Get or set operator.
        ///</summary>
        public final String getOperator() {
            return operator;
        }

        private void setOperator(String value) {
            operator = value;
        }

        ///<summary>
        // Get or set value.
        ///</summary>
        public final String getValue() {
            return value;
        }

        private void setValue(String value) {
            this.value = value;
        }
    }

    ///<summary>
    // List messages from inbox. 
    ///</summary>
    ///<returns>Listed message information.</returns>
    public ExchangeMessageInfoCollection listMessages() {
        return findMessageInfos(getMailboxInfo().getInboxUri(), 0, null, false, null);
    }

    ///<summary>
    // List messages in the given folder. 
    ///</summary>
    ///<param name="folder">The folder.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder) {
        return findMessageInfos(folder, 0, null, false, null);
    }

    ///<summary>
    // List messages by option, loading the given extended properties. 
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="options">Option for listing.</param>
    ///<param name="extendedProperties">Extended properties to load.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options, Iterable<PropertyDescriptor> extendedProperties) {
        return findMessageInfosByOptions(folder, 0, null, options, extendedProperties);
    }

    ///<summary>
    // List messages by ids
    ///</summary>
    ///<param name="iDs">IDs of the messages.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs) {
        if (iDs == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();
        for (String id : iDs) {
            ItemType item = new ItemType();
            item.setItemId(new ItemIdType());
            item.getItemId().setId(id);
            list.addItem(item);
        }

        return toMessageInfos(list, Array.toGenericList(new PropertyDescriptor[0]));
    }

    ///<summary>
    // List messages from public folder. 
    ///</summary>
    ///<param name="folderUri">The folder Uri for searching.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri) {
        return findMessageInfos(folderUri, 0, null, false, null);
    }

    ///<summary>
    // List messages from public folder. 
    ///</summary>
    ///<param name="folder">The folder info for searching.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder) {
        return findMessageInfos(folder.getUri(), 0, null, false, null);
    }

    ///<summary>
    // List messages by option, 
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="options">Option for listing.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        return findMessageInfosByOptions(folder, 0, null, options, null);
    }

    ///<summary>
    // List specific amount of messages by option. 
    ///</summary>
    ///<param name="folder">The folder name for searching.</param>
    ///<param name="maxNumberOfMessages">The number of messages expected.</param>
    ///<param name="options">Option for listing.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
        return findMessageInfosByOptions(folder, maxNumberOfMessages, null, options, null);
    }

    ///<summary>
    // List messages, include sub folders or not.
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="recursive">Whether to include sub folders.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed messages.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
        return findMessageInfos(folder, 0, null, recursive, null);
    }

    ///<summary>
    // List messages from other mailbox 
    ///</summary>
    ///<param name="mailbox">Other mailbox user.</param>
    ///<param name="folder">The folder name.</param>
    ///<param name="recursive">Whether to include sub folders.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed messages.</returns>
    public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, boolean recursive) {
        return findMessageInfosInFolder(mailbox, folder, 0, null, recursive, null);
    }

    ///<summary>
    // List messages by MailQuery.
    ///</summary>
    ///<param name="folder">The folder name for search.</param>
    ///<param name="query">Querier for searching.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query) {
        return findMessageInfos(folder, 0, query, false, null);
    }

    ///<summary>
    // List messages by MailQuery from other mailbox.
    ///</summary>
    ///<param name="mailbox">Other mailbox user.</param>
    ///<param name="folder">The folder name for search.</param>
    ///<param name="query">Querier for searching.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, MailQuery query) {
        return findMessageInfosInFolder(mailbox, folder, 0, query, false, null);
    }

    ///<summary>
    // List messages by MailQuery. 
    ///</summary>
    ///<param name="folder">The folder name for search.</param>
    ///<param name="query">Querier for searching.</param>
    ///<param name="recursive">Whether to include sub folders.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
        return findMessageInfos(folder, 0, query, recursive, null);
    }

    ///<summary>
    // List specific number of  messages by MailQuery. 
    ///</summary>
    ///<param name="folder">The folder name for search.</param>
    ///<param name="maxNumberOfMessages">The number of messages expected.</param>
    ///<param name="query">Querier for searching.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query) {
        return findMessageInfos(folder, maxNumberOfMessages, query, false, null);
    }

    ///<summary>
    // List specific number of  messages by MailQuery. 
    ///</summary>
    ///<param name="folder">The folder name for search.</param>
    ///<param name="maxNumberOfMessages">The number of messages expected.</param>
    ///<param name="query">Querier for searching.</param>
    ///<param name="recursive">Whether to include sub folders.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive) {
        return findMessageInfosInFolder(null, folder, maxNumberOfMessages, query, recursive, null);
    }

    ///<summary>
    // List all messages by "PageInfo" in given folder.
    ///</summary>
    ///<param name="folder">The folder name or path.</param>
    ///<param name="itemsPerPage">Size of page.</param>
    ///<returns>Collection of ExchangeMessagePageInfo class with listed message.</returns>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage) {
        ExchangeMessagePageInfo messagePageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        fillPageMessages(messagePageInfo.getItems(), messagePageInfo, folder);
        return messagePageInfo;
    }

    ///<summary>
    // List messages by "PageInfo" for given query.
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="query">Querier for searching.</param>
    ///<param name="itemsPerPage">Size of page.</param>
    ///<returns>Collection of ExchangeMessagePageInfo class with listed messages.</returns>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage) {
        ExchangeMessagePageInfo messagePageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        fillPageMessagesWithQuery(messagePageInfo.getItems(), query, messagePageInfo, folder);
        return messagePageInfo;
    }

    ///<summary>
    // List messages by "PageInfo" in given folder.
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="itemsPerPage">Size of page.</param>
    ///<param name="offset">The offset page num</param>
    ///<returns>Collection of ExchangeMessagePageInfo class with listed messages.</returns>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo messagePageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPageMessages(messagePageInfo.getItems(), messagePageInfo, folder);
        return messagePageInfo;
    }

    ///<summary>
    // List messages by "PageInfo" for given query.
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="query">Querier for searching.</param>
    ///<param name="itemsPerPage">Size of page.</param>
    ///<param name="offset">The offset page num</param>
    ///<returns>Collection of ExchangeMessagePageInfo class with listed messages.</returns>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo messagePageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPageMessagesWithQuery(messagePageInfo.getItems(), query, messagePageInfo, folder);
        return messagePageInfo;
    }
}
