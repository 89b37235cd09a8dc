/*
 * Fetches mail items from an Exchange Web Services server and converts between numeric MAPI
 * property type codes and the EWS property type enum. The message fetch overloads funnel into
 * fetchMessages(uris, properties) or fetchMapiMessages, and both call getItemsById, which returns
 * each converted MailMessage paired with its raw ItemType. fetchItem works differently: it sends
 * an id-only GetItem request, then a second all-properties request with extended property paths,
 * then a GetAttachment request to fill in attachment content before building a MapiMessage. Static
 * helpers build deduplicated property path arrays for these requests, and every server call opens
 * a new binding through createServiceBinding.
 */
package com.aspose.email;
import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.specialized.StringCollection;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient
{
	private static String decodeText(String text)
	{
		com.aspose.email.internal.regex.CharsetConverter c =
				new com.aspose.email.internal.regex.CharsetConverter(
						StringDecoder.decode(new byte[] {
						}));
		return c.replace(text, "");
	}

	/**
	 * Convert string array to ExtendedPropertyType object.
	 * 
	 * @param strings
	 *            string array
	 * @param extProp
	 *            ExtendedPropertyType object
	 * @return extProp parameter
	 */
	private static ExtendedPropertyType toExtendedStringArray(
			com.aspose.email.system.collections.generic.List<String> strings, ExtendedPropertyType extProp)
	{
		// Copies the list into an array, then attaches it to extProp, so the caller's object is
		// changed in place and returned for chaining.
		NonEmptyArrayOfPropertyValuesType values = new NonEmptyArrayOfPropertyValuesType();
		values.setItems(strings.toArray(new String[0]));
		extProp.setItem(values);
		return extProp;
	}

	static MapiPropertyTypeType toMapiPropertyType(int mapiType)
	{
		// Array types are the scalar code with 0x1000 added, e.g. 4099 = 0x1003 = INTEGER (3) +
		// 0x1000 gives INTEGER_ARRAY. Two codes map to STRING (30 and 31) and two to STRING_ARRAY,
		// so toMapiTypeCode cannot restore 30 or 4126 from the enum value.
		switch (mapiType)
		{
			case 1:
				return MapiPropertyTypeType.NULL;
			case 2:
				return MapiPropertyTypeType.SHORT;
			case 3:
				return MapiPropertyTypeType.INTEGER;
			case 4:
				return MapiPropertyTypeType.FLOAT;
			case 5:
				return MapiPropertyTypeType.DOUBLE;
			case 6:
				return MapiPropertyTypeType.CURRENCY;
			case 7:
				return MapiPropertyTypeType.APPLICATION_TIME;
			case 10: // PtypErrorCode = 0xa
				return MapiPropertyTypeType.ERROR;
			case 11:
				return MapiPropertyTypeType.BOOLEAN;
			case 20:
				return MapiPropertyTypeType.LONG;
			case 30: // PtypString8, 0x1e
			case 31: // PtypString, 0x1f
				return MapiPropertyTypeType.STRING;
			case 64:
				return MapiPropertyTypeType.SYSTEM_TIME;
			case 72:
				return MapiPropertyTypeType.CLSID;
			case 258:
				return MapiPropertyTypeType.BINARY;
			case (4098):
				return MapiPropertyTypeType.SHORT_ARRAY;
			case (4099):
				return MapiPropertyTypeType.INTEGER_ARRAY;
			case (4100):
				return MapiPropertyTypeType.FLOAT_ARRAY;
			case (4101):
				return MapiPropertyTypeType.DOUBLE_ARRAY;
			case (4102):
				return MapiPropertyTypeType.CURRENCY_ARRAY;
			case (4103):
				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
			case (4116):
				return MapiPropertyTypeType.LONG_ARRAY;
			case (4126):
			case (4127):
				return MapiPropertyTypeType.STRING_ARRAY;
			case (4160):
				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
			case (0x1048):
				return MapiPropertyTypeType.CLSID_ARRAY;
			case (4354): // = 0x1102
				return MapiPropertyTypeType.BINARY_ARRAY;
			case 13:
				return MapiPropertyTypeType.OBJECT;
			// These known codes have no EWS equivalent and raise an argument exception, while any
			// unlisted code raises an out-of-range exception instead.
			case 0:
			case 251:
			case 253:
			case 254:
			case (4107):
				throw new AsposeArgumentException("Value '{0}' do not supported.", TypeHelper.box(mapiType));
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeHelper.box(mapiType)
						.intValue());
		}
	}

	/**
	 * Converts simple property type to MAPI property type code
	 * 
	 * @param propType
	 *            EWS property type
	 * @return MAPI property type code
	 */
	static int toMapiTypeCode(MapiPropertyTypeType propType)
	{
		// Each string type maps back to the Unicode code (31, or 4127 for arrays), so STRING read
		// from code 30 returns as 31. A value with no case, including null-like enum additions,
		// falls to the out-of-range exception.
		switch (propType)
		{
			case NULL:
				return 1;
			case SHORT:
				return 2;
			case INTEGER:
				return 3;
			case FLOAT:
				return 4;
			case DOUBLE:
				return 5;
			case CURRENCY:
				return 6;
			case APPLICATION_TIME:
				return 7;
			case ERROR:
				return 0x0a /* = PtypErrorCode */;
			case BOOLEAN:
				return 11;
			case LONG:
				return 20;
			case STRING:
				return 31; // PtypString (String), 0x1f
			case SYSTEM_TIME:
				return 64/* = 0x40 */;
			case CLSID:
				return 72/* = 0x48 */;
			case OBJECT:
				return 13;
			case BINARY:
				return 258/* = 0x102 */;
			case SHORT_ARRAY:
				return 4098;
			case INTEGER_ARRAY:
				return 4099;
			case FLOAT_ARRAY:
				return 4100;
			case DOUBLE_ARRAY:
				return 4101;
			case CURRENCY_ARRAY:
				return 4102/* = 0x1006 */;
			case APPLICATION_TIME_ARRAY:
				return 4103;
			case LONG_ARRAY:
				return 4116;
			case STRING_ARRAY:
				return 4127;
			case SYSTEM_TIME_ARRAY:
				return 4160;
			case CLSID_ARRAY:
				return 0x1048;
			case BINARY_ARRAY:
				return 4354/* = 0x1102 */;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
						new Object[] { TypeHelper.box(propType) });
		}

	}

	/**
	 * Connection settings shared with subclasses; serverVersion starts as null, so readers must
	 * handle an unknown server version.
	 */
	protected String folderUri;
	protected String mailbox;

	protected boolean isSecure;
	protected String password;
	protected ServerVersionInfo serverVersion = null;
	TimeZoneDefinitionType timeZone;

	static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> descriptors)
	{
		// Path list built from descriptors only, with no custom or known paths.
		return buildPathElementsAll(descriptors, null, null);
	}

	/**
	 * optimization_params is not passed on; only the two path sources reach buildPathElementsAll.
	 */
	static BasePathToElementType[] buildPathElementsFrom(Iterable<BasePathToElementType> customPaths,
			Iterable<BasePathToElementType> knownPaths, int optimization_params)
	{
		return buildPathElementsAll(null, customPaths, knownPaths);
	}

	static BasePathToElementType[] buildPathElementsWith(Iterable<PropertyDescriptor> descriptors,
			Iterable<BasePathToElementType> customPaths)
	{
		return buildPathElementsAll(descriptors, customPaths, null);
	}

	/**
	 * Merges paths in a fixed order: custom paths, then known paths, then descriptors. An
	 * extended-field path is kept only when its descriptor is not already in d, while every other
	 * kind of path is appended without a duplicate check. Example: custom [ext A, field F], known
	 * [ext A], descriptors [A, B] yields [ext A, F, ext B]. Returns null rather than an empty
	 * array when nothing is collected, which buildGetItemRequest treats as no additional
	 * properties.
	 */
	static BasePathToElementType[] buildPathElementsAll(Iterable<PropertyDescriptor> descriptors,
			Iterable<BasePathToElementType> customPaths, Iterable<BasePathToElementType> knownPaths)
	{
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> d =
				new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		com.aspose.email.system.collections.generic.List<BasePathToElementType> p =
				new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
		if (customPaths != null)
		{
			for (BasePathToElementType x : customPaths)
			{
				// Only extended-field paths can be mapped to a descriptor, so only they take part
				// in deduplication.
				PathToExtendedFieldType path = TypeHelper.tryCast(x, PathToExtendedFieldType.class);

				if (path != null)
				{
					PropertyDescriptor descriptor = propertyDescriptorFromPath(path);
					if (d.indexOf(descriptor) == -1)
					{
						p.addItem(path);
						d.addItem(descriptor);
					}
				}
				else
				{
					p.addItem(x);
				}
			}
		}
		if (knownPaths != null)
		{
			for (BasePathToElementType x : knownPaths)
			{
				PathToExtendedFieldType path = TypeHelper.tryCast(x, PathToExtendedFieldType.class);

				if (path != null)
				{
					PropertyDescriptor descriptor = propertyDescriptorFromPath(path);
					if (d.indexOf(descriptor) == -1)
					{
						p.addItem(path);
						d.addItem(descriptor);
					}
				}
				else
				{
					p.addItem(x);
				}
			}
		}
		if (descriptors != null)
		{
			for (PropertyDescriptor d1 : descriptors)
			{
				// Descriptors already covered by an earlier extended path are skipped, so a path
				// given explicitly wins over one generated by toExtendedFieldPath.
				if (d.indexOf(d1) == -1)
				{
					p.addItem(toExtendedFieldPath(d1));
					d.addItem(d1);
				}
			}
		}

		return p.size() > 0 ? p.toArray(new BasePathToElementType[0]) : null;
	}

	// classifies the property by the range its ID falls into
	static boolean isNamedProperty(PidTagPropertyDescriptor d)
	{
		// Returns true for IDs in 0xe00–0xfff, 0x3400–0x35ff, 0x6000–0x67ff and 0x7c00–0xffff, and
		// false for every other ID, including 0 and anything above 0xffff. Example: 0x8005 hits
		// the last range and gives true, and 0x0037 hits the first range and gives false.
		if (d.getId() >= 0x1 && d.getId() <= 0xbff)
			return false;
		if (d.getId() >= 0xc00 && d.getId() <= 0xdff)
			return false;
		if (d.getId() >= 0xe00 && d.getId() <= 0xfff)
			return true;
		if (d.getId() >= 0x1000 && d.getId() <= 0x2fff)
			return false;
		if (d.getId() >= 0x3000 && d.getId() <= 0x33ff)
			return false;
		if (d.getId() >= 0x3400 && d.getId() <= 0x35ff)
			return true;
		if (d.getId() >= 0x3600 && d.getId() <= 0x36ff)
			return false;
		if (d.getId() >= 0x3700 && d.getId() <= 0x38ff)
			return false;
		if (d.getId() >= 0x3900 && d.getId() <= 0x39ff)
			return false;
		if (d.getId() >= 0x3a00 && d.getId() <= 0x3bff)
			return false;
		if (d.getId() >= 0x3c00 && d.getId() <= 0x3cff)
			return false;
		if (d.getId() >= 0x3d00 && d.getId() <= 0x3dff)
			return false;
		if (d.getId() >= 0x3e00 && d.getId() <= 0x3eff)
			return false;
		if (d.getId() >= 0x4000 && d.getId() <= 0x57ff)
			return false;
		if (d.getId() >= 0x5800 && d.getId() <= 0x5fff)
			return false;
		if (d.getId() >= 0x6000 && d.getId() <= 0x65ff)
			return true;
		if (d.getId() >= 0x6600 && d.getId() <= 0x67ff)
			return true;
		if (d.getId() >= 0x6800 && d.getId() <= 0x7bff)
			return false;
		if (d.getId() >= 0x7c00 && d.getId() <= 0x7fff)
			return true;
		if (d.getId() >= 0x8000 && d.getId() <= 0xffff)
			return true;
		return false;
	}

	/**
	 * Fetches given message
	 * 
	 * @param messageUri
	 *            unique ID of message which should be returned
	 * @return MailMessage object. Null is returned if there is no
	 *         messages for given ID
	 */
	public MailMessage fetchMessage(String messageUri)
	{
		// An empty or null URI is rejected before any server call.
		if (StringHelper.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(
					StringDecoder.decode(new byte[] {}));
		}

		// Wraps the single URI in a one-element list and passes null, so no custom properties are
		// requested.
		MailMessageCollection messages = fetchMessages(
				Array.toGenericList(new String[] { messageUri }), null);
		return messages.size() >= 1 ? messages.get_Item(0) : null;
	}

	/**
	 * Fetches given message
	 * 
	 * @param messageUri
	 *            unique ID of message which should be returned
	 * @param extendedProperties
	 *            extended properties descriptors
	 * @return MailMessage object. Null is returned if there is no
	 *         messages for given ID
	 */
	public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties)
	{
		// Unlike the one-argument overload, this does not check messageUri before the request is
		// built.
		MailMessageCollection messages = fetchMessages(
				Array.toGenericList(new String[] { messageUri }), extendedProperties);
		return messages.size() >= 1 ? messages.get_Item(0) : null;
	}

	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
	{

		return fetchMessagesByInfo(messageInfos);

	}

	public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> messageInfos)
	{
		com.aspose.email.system.collections.generic.List<String> uris;

		// The null check runs before iteration, so a null argument fails fast and an empty
		// iterable returns an empty collection without contacting the server.
		if (messageInfos == null)
		{
			throw new AsposeArgumentNullException(
					StringDecoder.decode(new byte[] {}));
		}
		uris = new com.aspose.email.system.collections.generic.List<String>();
		for (ExchangeMessageInfo m : messageInfos)
		{
			// Each info contributes its unique URI in iteration order, and the resulting messages
			// follow that order.
			uris.addItem(m.getUniqueUri());
		}
		if (uris.size() == 0)
			return new MailMessageCollection();
		return fetchMessages(uris);
	}

	public MailMessageCollection fetchMessages(StringCollection messageUris)
	{
		com.aspose.email.system.collections.generic.List<String> uris;

		// A null collection throws, while an empty one returns an empty collection before any list
		// is built.
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(
					StringDecoder.decode(new byte[] {}));
		}
		if (messageUris.size() == 0)
			return new MailMessageCollection();
		uris = new com.aspose.email.system.collections.generic.List<String>();
		Iterator iterator = messageUris.iterator();
		while (iterator.hasNext())
		{
			// The raw iterator yields Object, so each element is cast to String, and a non-string
			// element would fail here with ClassCastException.
			uris.addItem((String) iterator.next());
		}
		return fetchMessages(uris);
	}

	/**
	 * Retrieves messages from server by their IDs.
	 * 
	 * @param uniqueUris
	 *            IDs of messages.
	 * @return fetched messages
	 */
	public MailMessageCollection fetchMessages(Iterable<String> uniqueUris)
	{
		// Passes an empty descriptor list rather than null, so the full overload always receives a
		// non-null iterable.
		return fetchMessages(uniqueUris, Array.toGenericList(new PropertyDescriptor[0]));
	}

	/**
	 * Retrieves messages from server by their IDs.
	 * 
	 * @param uniqueUris
	 *            IDs of messages.
	 * @param customProperties
	 *            custom properties to populate to fetched messages.
	 * @return fetched messages
	 */
	public MailMessageCollection fetchMessages(Iterable<String> uniqueUris,
			Iterable<PropertyDescriptor> customProperties)
	{
		// Only the MailMessage half of each pair is kept; the raw ItemType is dropped because no
		// extra properties are copied on this path.
		Iterable<MessageItemPair> pairs = getItemsById(uniqueUris, customProperties);

		MailMessageCollection collection = new MailMessageCollection();
		for (MessageItemPair pair : pairs)
		{
			collection.addItem(pair.getMessage());
		}
		return collection;
	}

	/**
	 * Keeps the converted MailMessage together with the ItemType it came from, so
	 * fetchMapiMessages can copy server properties that the MailMessage does not carry.
	 */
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

	/**
	 * Fetches MAPI message.
	 * 
	 * @param uniqueUri
	 *            MAPI message unique URI to fetch.
	 * @return MAPI message
	 */
	@Deprecated
	public MapiMessage fetchMapiMessage(String uniqueUri)
	{
		return fetchMapiMessage(uniqueUri, null);
	}

	/**
	 * Fetches MAPI message and loads into custom properties specified by descriptors.
	 * 
	 * @param uniqueUri
	 *            message unique URI
	 * @param customProperties
	 *            list of custom property descriptors which should be loaded to message
	 * @return MAPI message
	 */
	@Deprecated
	public MapiMessage fetchMapiMessage(String uniqueUri, Iterable<PropertyDescriptor> customProperties)
	{
		MapiMessage[] messages = fetchMapiMessages(Array.toGenericList(new String[] { uniqueUri }),
				customProperties);
		// A null or empty result array gives null; otherwise the first message is returned.
		return messages == null || messages.length == 0 ? null : messages[0];
	}

	/**
	 * Fetches MAPI messages.
	 * 
	 * @param uniqueUris
	 *            message unique URI
	 * @return array of fetched MAPI messages
	 */
	public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris)
	{
		return fetchMapiMessages(uniqueUris, null);
	}

	/**
	 * Fetches MAPI message and loads into custom properties specified by descriptors.
	 * 
	 * @param uniqueUris
	 *            message unique URI
	 * @param customProperties
	 *            list of custom property descriptors which should be loaded to message
	 * @return array of fetched MAPI messages
	 */
	public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris,
			Iterable<PropertyDescriptor> customProperties)
	{
		// Custom descriptors come first, then the common known property set is always appended, so
		// the server returns those properties even when customProperties is null.
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> collectionsList =
				new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		if (customProperties != null)
		{
			for (PropertyDescriptor property : customProperties)
			{
				collectionsList.add(property);
			}
		}
		// add the common set of properties
		collectionsList.addRange(Array.toGenericList(KnownPropertyList.getValues().find(
				new Bytes[] { KnownPropertySets.COMMON.getValue() })));

		com.aspose.email.system.collections.generic.List<MessageItemPair> messageItemPairs =
				getItemsById(uniqueUris, collectionsList);

		com.aspose.email.system.collections.generic.List<MapiMessage> messages =
				new com.aspose.email.system.collections.generic.List<MapiMessage>(messageItemPairs.size());
		// Output order and size match the pairs returned by getItemsById.
		for (MessageItemPair pair : messageItemPairs)
		{
			// The MailMessage is converted first, then properties are copied from the raw item, so
			// copied values overwrite anything the conversion set.
			MapiMessage message = MapiMessage.fromMailMessage(pair.getMessage());

			// populate additional properties
			MapiMessageUtil.copyProperties(pair.getItem2(), message);
			messages.addItem(message);
		}
		return messages.toArray(new MapiMessage[0]);
	}

	public MapiMessage fetchItem(String id)
	{
		if (StringHelper.isNullOrEmpty(id))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					StringDecoder.decode(new byte[] {}));
		}
		// The first request asks only for the item id; convertItem then uses that id for the full
		// all-properties request.
		GetItemType request = buildGetItemRequest(id, DefaultShapeNamesType.ID_ONLY, null);
		com.aspose.email.system.collections.generic.List<ItemType> responses = requestItems(request);
		// Takes the first item from the response, and convertItem issues the second GetItem
		// request plus any attachment request.
		return convertItem(responses.get_Item(0), (Iterable<PropertyDescriptor>) null);
	}

	public MapiMessage fetchItem(String id, Iterable<PropertyDescriptor> extendedPropertyUris)
	{
		if (StringHelper.isNullOrEmpty(id))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					StringDecoder.decode(new byte[] {}));
		}
		GetItemType request = buildGetItemRequest(id, DefaultShapeNamesType.ID_ONLY, null);
		com.aspose.email.system.collections.generic.List<ItemType> responses = requestItems(request);
		// Same two-request route as the one-argument overload, but the given descriptors shape the
		// extended property paths in the second request.
		return convertItem(responses.get_Item(0), extendedPropertyUris);
	}

	private GetItemType buildGetItemRequest(String itemID, DefaultShapeNamesType shape,
			BasePathToElementType[] additionalProperties)
	{
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType request1 =
				new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType();
		request1.setItemShape(new ItemResponseShapeType());
		request1.getItemShape().setBaseShape(shape);
		// Additional properties are set only when there is at least one path, so a null array from
		// buildPathElementsAll leaves the shape with its base properties alone.
		if (additionalProperties != null && additionalProperties.length > 0)
		{
			request1.getItemShape().setAdditionalProperties(additionalProperties);
		}
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType id = parseItemId(itemID);
		// Clears the change key so only the item id is sent with the request.
		id.setChangeKey(null);
		request1.setItemIds(new BaseItemIdType[] { id });
		return request1;
	}

	private com.aspose.email.system.collections.generic.List<ItemType> requestItems(GetItemType request1)
	{
		com.aspose.email.system.collections.generic.List<ItemType> items =
				new com.aspose.email.system.collections.generic.List<ItemType>();
		// A new service binding is created for each request, so no binding state is shared between
		// calls.
		SoapMessageProcessor sp = createServiceBinding();
		List<ResponseMessageType> messages = sp.getItem(request1).getResponseMessages().getItems();
		// A response with no messages is treated as failure rather than as an empty result.
		if (messages == null || messages.size() == 0)
			throw new ExchangeException("Object(s) retrieving failed.");
		for (ResponseMessageType m : messages)
		{
			// Stops at the first non-success message, so items gathered from earlier messages are
			// discarded with the exception; "-" stands in when the response code is null.
			if (m.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", m
						.getResponseCode() != null ? m.getResponseCode().toString() : "-", m.getMessageText());
			}
			// Only item-info responses carry items; other response message types add nothing to
			// the list.
			ItemInfoResponseMessageType r2 = TypeHelper.tryCast(m, ItemInfoResponseMessageType.class);
			if (r2 != null)
			{
				items.addRange(r2.getItems().getItems());
			}
		}
		return items;
	}

	// builds MAPI message from common ItemType
	private MapiMessage convertItem(ItemType response, Iterable<PropertyDescriptor> customProperties)
	{
		// Uses the id returned by the id-only request and builds extended paths from that item and
		// the requested descriptors.
		String itemID = response.getItemId().getId();
		ExtendedPropertyPathBuilder request2 = new ExtendedPropertyPathBuilder(response, customProperties);
		GetItemType request = buildGetItemRequest(itemID, DefaultShapeNamesType.ALL_PROPERTIES, request2.build());
		com.aspose.email.system.collections.generic.List<ItemType> items = requestItems(request);
		// load attachments
		loadAttachments(items.get(0));

		MapiMessage message = MapiMessageUtil.toMapiMessage(items.get(0), this);
		return message;
	}

	private void loadAttachments(ItemType containerItem)
	{
		// Items without attachments return at once with no server call.
		if (containerItem.getAttachments() != null && containerItem.getAttachments().size() > 0)
		{
			// Ids are gathered in attachment order, so the response at position ind is matched to
			// the container attachment at the same index.
			RequestAttachmentIdType[] attachmentIds =
					new RequestAttachmentIdType[containerItem.getAttachments().size()];

			for (int attachmentItemIndex = 0; attachmentItemIndex < containerItem.getAttachments().size(); attachmentItemIndex++)
			{
				AttachmentType attachmentItem;
				attachmentItem = (AttachmentType) containerItem.getAttachmentsEx().get(attachmentItemIndex);
				RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
				attachmentId.setId(attachmentItem.getAttachmentId().getId());
				attachmentIds[attachmentItemIndex] = attachmentId;
			}

			// All attachments of one item are requested in a single GetAttachment call with a
			// default attachment shape.
			GetAttachmentType request = new GetAttachmentType();
			request.setAttachmentIds(attachmentIds);
			request.setAttachmentShape(new AttachmentResponseShapeType());
			List<ResponseMessageType> response =
					createServiceBinding().getAttachment(request).getResponseMessages()
							.getItems();

			for (int ind = 0; ind < response.size(); ind++)
			{
				AttachmentInfoResponseMessageType messageType =
						TypeHelper.tryCast(response.get(ind), AttachmentInfoResponseMessageType.class);

				// Only the first attachment of each response message is used, and messages that
				// are not attachment-info responses or have no attachments are skipped.
				if (messageType != null
						&& messageType.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
				{
					FileAttachmentType fileAttachment =
							TypeHelper.tryCast(messageType.getAttachments().get(0), FileAttachmentType.class);

					if (fileAttachment != null)
					{
						(((FileAttachmentType) containerItem.getAttachmentsEx().get(ind)))
								.setContent(fileAttachment.getContent());
					}
					ItemAttachmentType itemAttachment =
							TypeHelper.tryCast(messageType.getAttachments().get(0), ItemAttachmentType.class);
					if (itemAttachment != null)
					{
						(((ItemAttachmentType) containerItem.getAttachmentsEx().get(ind)))
								.setItem(itemAttachment.getItem());

						// An attached item may carry attachments of its own, so the method
						// recurses, sending one more GetAttachment request for each nested level.
						loadAttachments(itemAttachment.getItem());
					}
				}
			}
		}
	}

	/**
	 * Requests every listed id with the all-properties shape, so MIME content is included as well.
	 */
	private static GetItemType buildGetItemRequestForIds(BaseItemIdType[] idList)
	{
		GetItemType itemRequest = new GetItemType();
		itemRequest.setItemIds(idList);
		itemRequest.setItemShape(allPropertiesShape());
		return itemRequest;
	}

	/**
	 * A new shape is built on each call, so a caller can change the returned object without
	 * affecting other requests.
	 */
	protected static ItemResponseShapeType allPropertiesShape()
	{
		ItemResponseShapeType shape = new ItemResponseShapeType();
		shape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		// The ALL_PROPERTIES base shape alone does not return MIME content, so it is requested
		// explicitly.
		shape.setIncludeMimeContent(true);
		return shape;
	}
}
