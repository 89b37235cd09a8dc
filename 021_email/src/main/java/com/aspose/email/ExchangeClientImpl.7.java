package com.aspose.email;

import com.aspose.email.internal.common.BooleanExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.xml.QueryStreamReader;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.AndType;
import com.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.microsoft.schemas.exchange.services._2006.types.NotType;
import com.microsoft.schemas.exchange.services._2006.types.OrType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

class ExchangeClientImpl extends EWSClient implements IEWSClient {

	protected String serviceUrl;

	protected Object lock = new Object();

	/**
	 * Fetches attachments for all given items in one GetItem call and stores them back into the
	 * same ItemType objects, so the caller's list is updated in place and nothing is returned.
	 */
	void loadItemAttachments(List<ItemType> items) {
		GetItemType request = new GetItemType();
		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		for (ItemType itemType : items) {
			request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemType.getItemId());
		}

		request.setItemShape(new ItemResponseShapeType());
		// ID_ONLY plus the single ITEM_ATTACHMENTS path keeps the response to ids and attachments,
		// which is all the matching below reads.
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

		PathToUnindexedFieldType pathProperty = new PathToUnindexedFieldType();
		pathProperty.setFieldURI(UnindexedFieldURIType.ITEM_ATTACHMENTS);

		request.getItemShape().setAdditionalProperties(new NonEmptyArrayOfPathsToElementType());
		request.getItemShape().getAdditionalProperties().getPath().add(Factory.createFieldURI(pathProperty));

		ExchangeSoapClient requestContext = createRequestContext();
		GetItemResponseType response = requestContext.getItem(request);
		int index = 0;
		// Response messages that are not SUCCESS are skipped silently, and the items they belong
		// to keep their current attachments.
		for (JAXBElement<?> element : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			ResponseMessageType responseMessage = (ResponseMessageType) element.getValue();
			if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
				ItemInfoResponseMessageType message = (ItemInfoResponseMessageType) responseMessage;
				for (ItemType restrictedItemType : message.getItems().getItemOrMessageOrCalendarItem()) {
					// Responses are expected in request order, so the item at the same position is
					// checked first; the id search below is only the fallback when that position
					// does not match.
					if (StringExtensions.equals(restrictedItemType.getItemId().getId(), items.get(index).getItemId().getId())) {
						items.get(index).setAttachments(restrictedItemType.getAttachments());
					} else {
						for (ItemType itemType : items) {
							if (StringExtensions.equals(itemType.getItemId().getId(), restrictedItemType.getItemId().getId())) {
								itemType.setAttachments(restrictedItemType.getAttachments());
								break;
							}
						}
					}
					// Advances only for items inside successful response messages, so after an
					// error message the positions no longer line up and later items go through the
					// id search instead.
					index++;
				}
			}
		}
	}

	/**
	 * Create EWS restriction for a {@link MailQuery}.
	 */
	RestrictionType buildRestriction(MailQuery mailQuery)
	{
		// Selects the Key element under the MailQuery wrapper; the wrapper name must stay the same
		// as the element written below or getElement finds nothing.
		final String rootNode = StringExtensions.format("{0}/{1}", new Object[]{"MailQuery", "Key"});

		RestrictionType restriction = new RestrictionType();
		//Create DOM parser from MailQuery object
		QueryStreamReader queryStreamReader = new QueryStreamReader();
		MemoryStream ms = new MemoryStream();
		try {
			XmlStreamWriter writer = XmlStreamWriter.create(ms);
			writer.writeStartElement("MailQuery");
			mailQuery.writeTo(writer);
			writer.writeEndElement();
			writer.flush();

			// Rewinds the stream before reading, otherwise the reader starts at the end of what
			// was just written and sees an empty document.
			ms.seek(0L, 0);
			queryStreamReader.read(ms);
			// The writer is closed only after the read; the stream itself is always disposed in
			// the finally block, even when writing or reading throws.
			writer.close();
		} finally {
			if (ms != null) ms.dispose();
		}

		// The restriction holds exactly one root expression; if no Key element was found,
		// parseSearchExpression gets null and throws ArgumentNullException.
		restriction.getExistsOrExcludesOrIsEqualTo().add(parseSearchExpression(queryStreamReader.getElement(rootNode)));

		//Return restriction
		return restriction;
	}

	/**
	 * Translates parsed xml MailQuery document to searchExpression. According to the XML Root node it
	 * may be handled conditional OR or AND.
	 */
	SearchExpressionType parseSearchExpression(XmlElement xmlQuery)
	{
		//If xmlQuery node is null then throw error
		if (xmlQuery == null)
			throw new ArgumentNullException("xmlQuery");

		//Set root node
		SearchExpressionType xmlNode = null;

		//If subnode exists then set this node
		if (xmlQuery.getAttributes() != null)
		{
			//if we found conditional node then generate appropriate
			//query else single field expression
			if (xmlQuery.getAttributes().getAttribute("Disjunction") != null)
			{
				//Get conditional value
				String disjunctionValue = xmlQuery.getAttributes().getAttribute("Disjunction").getValue();

				//Temporary list of parsed subexpressions
				com.aspose.email.system.collections.generic.List<SearchExpressionType> searchExpretionList = new com.aspose.email.system.collections.generic.List<SearchExpressionType>();

				//if value is AND then put AND type node
				if ("And".equals(disjunctionValue))
				{
					// Each child is parsed recursively and added in document order; a node with no
					// children gives an empty And.
					xmlNode = new AndType();
					//Scan in subnode
					Iterator iterator = xmlQuery.getChildren().iterator();
					while (iterator.hasNext())
					{
						//parse subnode
						searchExpretionList.addItem(parseSearchExpression((XmlElement) iterator.next()));
					}
					//put subnodes
					for (SearchExpressionType xmlNodeType : searchExpretionList)
					{
						((AndType) xmlNode).getExistsOrExcludesOrIsEqualTo().add(xmlNodeType);
					}
				}

				//if value is OR then put OR type node
				if ("Or".equals(disjunctionValue))
				{
					// Disjunction values are compared case-sensitively, so anything other than
					// exactly "And" or "Or" leaves the result null.
					xmlNode = new OrType();
					//Scan in subnodes
					Iterator iterator = xmlQuery.getChildren().iterator();
					while (iterator.hasNext())
					{
						//parse subnode
						searchExpretionList.addItem(parseSearchExpression((XmlElement) iterator.next()));
					}
					//put subnodes
					for (SearchExpressionType xmlNodeType : searchExpretionList)
					{
						((OrType) xmlNode).getExistsOrExcludesOrIsEqualTo().add(xmlNodeType);
					}
				}
			}
			else if (xmlQuery.getAttributes().getAttribute("Name") != null)
			{
				// A leaf node is recognised by its Name attribute; a null result here, caused by
				// an empty Name or a missing or empty Operator, becomes an error rather than being
				// returned.
				xmlNode = parseFieldExpression(xmlQuery);

				if (xmlNode == null)
				{
					throw new InvalidOperationException("It is not possible to create the search key");
				}
			}
		}

		// Null is returned for a node with no attributes, with neither Disjunction nor Name, or
		// with an unknown Disjunction value.
		return xmlNode;
	}

	/**
	 * Method creates a particular expression in according to given XML node
	 */
	SearchExpressionType parseFieldExpression(XmlElement node)
	{
		//If node is null then throw error
		if (node == null)
			throw new ArgumentNullException("node");
		//Let's create expression entity
		if (node.getAttributes() != null)
		{
			//Define the search condition
			String fieldName = StringExtensions.Empty;
			// Field indices from fieldLookup are 0 to 8 for text, 9 to 10 for dates and 11 to 13
			// for booleans; operators share the same lookup with indices 14 to 19.
			String fieldOperatpr = StringExtensions.Empty;
			String fieldValue = StringExtensions.Empty;
			boolean ignoreCase = true;

			//Parsing the condition
			if (node.getAttributes().getAttribute("IgnoreCase") != null)
			{
				// The one-element array serves as an out parameter; ignoreCase takes whatever
				// tryParse leaves in slot 0, starting from the default of true.
				boolean[] parsed = {ignoreCase};
				BooleanExtensions.tryParse(node.getAttributes().getAttribute("IgnoreCase").getValue(), parsed);
				ignoreCase = parsed[0];
			}

			if (node.getAttributes().getAttribute("Name") != null)
			{
				fieldName = node.getAttributes().getAttribute("Name").getValue();
			}

			if (node.getAttributes().getAttribute("Operator") != null)
			{
				fieldOperatpr = node.getAttributes().getAttribute("Operator").getValue();
			}

			if (node.getAttributes().getAttribute("Value") != null)
			{
				fieldValue = node.getAttributes().getAttribute("Value").getValue();
			}

			if (!StringExtensions.isNullOrEmpty(fieldName) && !StringExtensions.isNullOrEmpty(fieldOperatpr))
			{
				//Create the search condition
				switch (fieldLookup.getIndex(fieldName))
				{
					// text fields
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
						return createTextExpression(fieldName, fieldOperatpr, fieldValue, ignoreCase);
					// date fields
					case 9:
					case 10:
						// Parsed with the invariant culture, so the value must use a
						// culture-neutral format; an empty or missing Value makes the parse fail.
						DateTime dt = DateTime.parse(fieldValue, CultureInfo.getInvariantCulture()).Clone();
						// values longer than a plain date also carry a time part
						int searchTime = 0;
						// A plain yyyy-MM-dd value is 10 characters and searches by date only,
						// while yyyy-MM-dd HH:mm is 16 characters and sets searchTime to 1.
						if (fieldValue.length() > 12)
							searchTime = 1;
						return createDateSearchExpression(fieldName, fieldOperatpr, dt.Clone(), searchTime);
					// boolean fields
					case 11:
					case 12:
					case 13:
						return createBooleanExpression(fieldName, fieldOperatpr, fieldValue);
					default:
						throw new InvalidOperationException(StringExtensions.format("Exchange protocol does not support \"{0}\" as field name", new Object[]{fieldName}));
				}
			}
		}
		// Also reached when Name or Operator is missing or empty.
		return null;
	}

	SearchExpressionType createBooleanExpression(String fieldName, String operator, String value) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		switch (fieldLookup.getIndex(fieldName)) {
		case 11:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
			break;
		case 12:
			path.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
			break;
		case 13:
			path.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
			break;
		default:
			throw new InvalidOperationException(StringExtensions.format("Exchange protocol does not support \"{0}\" as field name", new Object[]{fieldName}));
		}

		ConstantValueType constant = new ConstantValueType();
		// Only "true", in any letter case, gives "1"; any other text, including "yes", "1" or
		// null, gives "0".
		constant.setValue(Boolean.parseBoolean(value) ? "1" : "0");

		SearchExpressionType expression = null;
		// Boolean fields accept only the equals operator, index 14; every other operator throws.
		switch (fieldLookup.getIndex(operator)) {
		// equals
		case 14:
			IsEqualToType equalsToType = new IsEqualToType();
			equalsToType.setPath(Factory.createFieldURI(path));
			FieldURIOrConstantType uriType = new FieldURIOrConstantType();
			uriType.setConstant(constant);
			equalsToType.setFieldURIOrConstant(uriType);
			expression = equalsToType;
			break;
		default:
			throw new NotSupportedException(StringExtensions.format("Exchange protocol not support \"{0}\" operator for text fields", new Object[]{operator}));
		}

		return expression;
	}

	/**
	 * Maps a text field and one of the operators 14 to 19 to a Contains expression, wrapped in Not
	 * for the negated operators.
	 */
	SearchExpressionType createTextExpression(String fieldName, String operator, String value, boolean ignoreCase) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		switch (fieldLookup.getIndex(fieldName)) {
		case 0:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
			break;
		case 1:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
			break;
		case 2:
			// Indices 2 and 4 both search the item body.
			path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
			break;
		case 3:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
			break;
		case 4:
			path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
			break;
		case 5:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
			break;
		case 6:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
			break;
		case 7:
			path.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
			break;
		case 8:
			path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
			break;
		default:
			throw new InvalidOperationException(StringExtensions.format("Exchange protocol does not support \"{0}\" as field name", new Object[]{fieldName}));
		}

		ConstantValueType constant = new ConstantValueType();
		// When the Value attribute is absent this is an empty string, which still gives a valid
		// Contains expression.
		constant.setValue(value);

		SearchExpressionType expression = null;
		switch (fieldLookup.getIndex(operator)) {
		case 14: {
			// field equals - full string Contains expression
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
			containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
			expression = containsExpressionType;
			break;
		}
		case 15: {
			// field contains - substring Contains expression
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
			containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);
			expression = containsExpressionType;
			break;
		}
		case 16: {
			// field does not contain - Not(substring Contains expression)
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
			containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);
			NotType notType = new NotType();
			notType.getExistsOrExcludesOrIsEqualTo().add(containsExpressionType);
			expression = notType;
			break;
		}
		case 17: {
			// field empty - Contains expression with empty value
			constant.setValue(StringExtensions.Empty);
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
			expression = containsExpressionType;
			break;
		}
		case 18: {
			// field not empty - Not(Contains expression(empty value))
			constant.setValue(StringExtensions.Empty);
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
			NotType notType = new NotType();
			notType.getExistsOrExcludesOrIsEqualTo().add(containsExpressionType);
			expression = notType;
			break;
		}
		case 19: {
			// field not equals - Not(full string Contains expression)
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
			containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
			NotType notType = new NotType();
			notType.getExistsOrExcludesOrIsEqualTo().add(containsExpressionType);
			expression = notType;
			break;
		}
		default:
			throw new NotSupportedException(StringExtensions.format("Exchange protocol not support \"{0}\" operator for text fields", new Object[]{operator}));
		}
		return expression;
	}
}
