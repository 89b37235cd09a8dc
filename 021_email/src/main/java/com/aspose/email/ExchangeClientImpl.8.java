package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.AndType;
import com.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NotType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Implements IEWSClient on top of EWSClient: it builds date search expressions for item queries,
 * retrieves contacts from a folder and reports the server version.
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient {

	protected Object lock = new Object();
	protected String serviceUrl;

	SearchExpressionType createDateSearchExpression(String field,
			String queryOperator, DateTime value, int dateTimeKind) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		// Only field indices 9 and 10 set a field URI, for received and sent time respectively.
		switch (itemFieldLookup.getIndex(field)) {
		case 9:
			path.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
			break;
		case 10:
			path.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
			break;
		}

		SearchExpressionType expression = null;
		// The operator name goes through the same itemFieldLookup as the field name. With
		// dateTimeKind 0 the time of day is dropped and each comparison is widened to whole days.
		// Lower bounds use 00:00:00 and upper bounds use 23:59:59, so no part of the given day
		// lands on the wrong side of the test.
		switch (itemFieldLookup.getIndex(queryOperator)) {
		case 23:
			ConstantValueType constant = new ConstantValueType();
			if (dateTimeKind == 0) {
				// The DateTime components are written unchanged with a Z suffix, so the value is
				// sent as UTC and no time-zone conversion happens here. Month and day are padded
				// to two digits, so month 3 and day 5 give "-03-05". The year is not padded.
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T00:00:00Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
			} else {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())),
								ObjectConverter.box(Integer.valueOf(value.getHour())),
								ObjectConverter.box(Integer.valueOf(value.getMinute())),
								ObjectConverter.box(Integer.valueOf(value.getSecond())) }));
			}
			FieldURIOrConstantType value1 = new FieldURIOrConstantType();
			value1.setConstant(constant);
			IsGreaterThanOrEqualToType isGreaterThanOrEqualTo = new IsGreaterThanOrEqualToType();
			isGreaterThanOrEqualTo.setPath(Factory.createFieldURI(path));
			isGreaterThanOrEqualTo.setFieldURIOrConstant(value1);

			return isGreaterThanOrEqualTo;

		// Strictly-less is compared against the start of the day, so with dateTimeKind 0 the given
		// day itself is excluded.
		case 20:
			constant = new ConstantValueType();
			if (dateTimeKind == 0) {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T00:00:00Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
			} else {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())),
								ObjectConverter.box(Integer.valueOf(value.getHour())),
								ObjectConverter.box(Integer.valueOf(value.getMinute())),
								ObjectConverter.box(Integer.valueOf(value.getSecond())) }));
			}
			value1 = new FieldURIOrConstantType();
			value1.setConstant(constant);
			IsLessThanType isLessThanType = new IsLessThanType();
			isLessThanType.setPath(Factory.createFieldURI(path));
			isLessThanType.setFieldURIOrConstant(value1);

			return isLessThanType;

		// Less-or-equal is compared against 23:59:59, so with dateTimeKind 0 the whole given day
		// is included.
		case 21:
			constant = new ConstantValueType();
			if (dateTimeKind == 0) {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T23:59:59Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
			} else {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}Z", new Object[]
								{
								ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())),
								ObjectConverter.box(Integer.valueOf(value.getHour())),
								ObjectConverter.box(Integer.valueOf(value.getMinute())),
								ObjectConverter.box(Integer.valueOf(value.getSecond())) }));
			}
			value1 = new FieldURIOrConstantType();
			value1.setConstant(constant);
			IsLessThanOrEqualToType isLessThanOrEqualTo = new IsLessThanOrEqualToType();
			isLessThanOrEqualTo.setPath(Factory.createFieldURI(path));
			isLessThanOrEqualTo.setFieldURIOrConstant(value1);

			return isLessThanOrEqualTo;

		// Strictly-greater is compared against 23:59:59, so with dateTimeKind 0 the whole given
		// day is excluded.
		case 22:
			constant = new ConstantValueType();
			if (dateTimeKind == 0) {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T23:59:59Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
			} else {
				constant
						.setValue(StringHelper.format(
								"{0}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}Z",
								new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
										ObjectConverter.box(Integer.valueOf(value.getMonth())),
										ObjectConverter.box(Integer.valueOf(value.getDay())),
										ObjectConverter.box(Integer.valueOf(value.getHour())),
										ObjectConverter.box(Integer.valueOf(value.getMinute())),
										ObjectConverter.box(Integer.valueOf(value.getSecond())) }));
			}
			value1 = new FieldURIOrConstantType();
			value1.setConstant(constant);
			IsGreaterThanType isGreaterThanType = new IsGreaterThanType();
			isGreaterThanType.setPath(Factory.createFieldURI(path));
			isGreaterThanType.setFieldURIOrConstant(value1);

			return isGreaterThanType;

		// Both operators build the same expression. When queryOperator is "=" the expression is
		// returned as is; any other string that reaches here gets it wrapped in a Not.
		case 14:
		case 19:
			if (dateTimeKind == 0) {
				// Whole-day match: from the start to the end of the given day
				constant = new ConstantValueType();
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T00:00:00Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
				value1 = new FieldURIOrConstantType();
				value1.setConstant(constant);
				IsGreaterThanOrEqualToType greaterThanOrEqualTo = new IsGreaterThanOrEqualToType();
				greaterThanOrEqualTo.setPath(Factory.createFieldURI(path));
				greaterThanOrEqualTo.setFieldURIOrConstant(value1);

				constant = new ConstantValueType();
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T23:59:59Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
				value1 = new FieldURIOrConstantType();
				value1.setConstant(constant);
				IsLessThanOrEqualToType lessThanOrEqualTo = new IsLessThanOrEqualToType();
				lessThanOrEqualTo.setPath(Factory.createFieldURI(path));
				lessThanOrEqualTo.setFieldURIOrConstant(value1);

				// The And of the two inclusive bounds matches any time within the given day.
				AndType and = new AndType();
				and.getExistsOrExcludesOrIsEqualTo().add(greaterThanOrEqualTo);
				and.getExistsOrExcludesOrIsEqualTo().add(lessThanOrEqualTo);

				expression = and;
			} else {
				// With a time part, equality is exact to the second.
				constant = new ConstantValueType();
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())),
								ObjectConverter.box(Integer.valueOf(value.getHour())),
								ObjectConverter.box(Integer.valueOf(value.getMinute())),
								ObjectConverter.box(Integer.valueOf(value.getSecond())) }));
				value1 = new FieldURIOrConstantType();
				value1.setConstant(constant);
				IsEqualToType isEqualTo = new IsEqualToType();
				isEqualTo.setPath(Factory.createFieldURI(path));
				isEqualTo.setFieldURIOrConstant(value1);

				expression = isEqualTo;
			}

			if ("=".equals(queryOperator)) {
				return expression;
			} else {
				NotType notType = new NotType();
				notType.getExistsOrExcludesOrIsEqualTo().add(expression);

				return notType;
			}

		// Operators without a case above are rejected here rather than returning a null
		// expression.
		default:
			throw new NotSupportedException(StringHelper.format(
					"Exchange protocol not support \"{0}\" operator for date fields",
					new Object[] { queryOperator }));
		}
	}

	@Override
	public Contact[] getContacts(String folder) {
		return getContacts(folder, 0);
	}

	/**
	 * This takes two round trips: FindItem returns ids only, then fetchContacts asks for all
	 * properties of those ids. type is a bit set. Bit 1 or bit 2 loads item attachments, and bit 2
	 * also loads contact photos. A null or empty folder name is rejected before any request.
	 */
	@Override
	public Contact[] getContacts(String folder, int type) {
		if (folder == null) {
			throw new ArgumentNullException("folder");
		}

		if (folder.length() == 0) {
			throw new ArgumentException("folder should not be empty.");
		}

		FindItemType params = new FindItemType();
		params.setTraversal(ItemQueryTraversalType.SHALLOW);
		params.setItemShape(new ItemResponseShapeType());
		params.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		params.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
		params.getParentFolderIds().getFolderIdOrDistinguishedFolderId()
				.add(toBaseFolderId(folder));

		FindItemResponseType response = this.createRequestContext().findItem(
				params);
		// Repeat the request once if it failed while the server reports a version above 8.0
		if ((createRequestContext().getRequestServerVersion() == null || createRequestContext()
				.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
				&& (response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null
						|| response.getResponseMessages()
								.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
								.size() < 1 || ((ResponseMessageType) ((JAXBElement<?>) response
						.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
						.get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
				&& ServerVersionHelper.hasMajorVersion(getServerVersion())
				&& (getServerVersion().getMajorVersion().intValue() > 8 || getServerVersion()
						.getMajorVersion().intValue() == 8
						&& getServerVersion().getMinorVersion().intValue() > 0)) {
			// Because && binds tighter than ||, the version test reads "major above 8, or major
			// exactly 8 with minor above 0". So 8.0 does not retry, while 8.1 and 14.0 do. Only
			// the first response message's class is checked. hasMajorVersion is tested before the
			// major version is read. The second response replaces the first whatever its outcome.
			response = this.createRequestContext().findItem(params);
		}

		final com.aspose.email.system.collections.generic.List<ItemIdType> ids = new com.aspose.email.system.collections.generic.List<>();
		// Messages without a root folder, or with an empty view, add no ids. If no ids are
		// collected, fetchContacts returns an empty array without a second request.
		for (final JAXBElement<?> message : response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			FindItemResponseMessageType messageType = (FindItemResponseMessageType) ((JAXBElement<?>) message)
					.getValue();
			if (messageType.getRootFolder() != null
					&& messageType.getRootFolder().getTotalItemsInView()
							.intValue() > 0) {
				for (ItemType item : messageType.getRootFolder().getItems()
						.getItemOrMessageOrCalendarItem()) {
					ids.addItem(item.getItemId());
				}
			}
		}

		return this.fetchContacts(ids, type);
	}

	/**
	 * An empty id list returns an empty array at once, because the GetItem id array must hold at
	 * least one id.
	 */
	Contact[] fetchContacts(com.aspose.email.system.collections.generic.List<ItemIdType> itemIds, int type) {
		if (itemIds.size() == 0) {
			return new Contact[] {};
		}

		GetItemType params = new GetItemType();
		params.setItemShape(new ItemResponseShapeType());
		params.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		params.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		Iterator<ItemIdType> iterator = itemIds.iterator();
		while (iterator.hasNext()) {
			ItemIdType itemId = (ItemIdType) iterator.next();
			params.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()
					.add(itemId);
		}

		GetItemResponseType response = this.createRequestContext().getItem(params);

		ArrayList listContact = new ArrayList();
		ArrayList listContactPhoto = new ArrayList();

		for (JAXBElement<?> cim : response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			List<ItemType> listItems = (List<ItemType>) ((ItemInfoResponseMessageType) ((JAXBElement<?>) cim)
					.getValue()).getItems().getItemOrMessageOrCalendarItem();
			// Attachment loading is kept ahead of mapping, which reads from these same item
			// objects.
			if ((1 & type) == 1 || (2 & type) == 2) {
				this.loadItemAttachments(listItems);
			}

			for (ItemType item : listItems) {
				ContactItemType contactItem = (ContactItemType) item;
				if (contactItem != null) {
					Contact contact = (new ContactItemMapper(contactItem)).map();
					// A photo is collected only when bit 2 of type is set and it has an EWS id.
					// All collected photos are loaded in one call after every response message has
					// been mapped.
					if (contact.getPhoto() != null
							&& contact.getPhoto().getId().getEWSId() != null
							&& (2 & type) == 2) {
						listContactPhoto.addItem(contact.getPhoto());
					}
					listContact.addItem(contact);
				}
			}
		}

		// The photo call is skipped entirely when no contact qualified.
		if (listContactPhoto.size() > 0) {
			this.loadContactPhotos(ObjectConverter.cast(
					listContactPhoto.toArray(ObjectConverter.toType(ContactPhoto.class)),
					ContactPhoto[].class));
		}

		return ObjectConverter.cast(
				listContact.toArray(ObjectConverter.toType(Contact.class)),
				Contact[].class);
	}

	@Override
	public MapiContact[] listContacts(String folder) {
		return listContacts(folder, 0);
	}

	/**
	 * This takes a single round trip: FindItem already asks for all properties, so no GetItem
	 * follows. The type bits mean the same as in getContacts. Photos are loaded one call per
	 * contact here, unlike the single batch in fetchContacts.
	 */
	@Override
	public MapiContact[] listContacts(String folder, int type) {
		if (folder == null) {
			throw new ArgumentNullException("folder");
		}

		if (folder.length() == 0) {
			throw new ArgumentException("folder should not be empty.");
		}

		FindItemType params = new FindItemType();
		params.setTraversal(ItemQueryTraversalType.SHALLOW);
		params.setItemShape(new ItemResponseShapeType());
		params.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		params.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
		params.getParentFolderIds().getFolderIdOrDistinguishedFolderId()
				.add(toBaseFolderId(folder));

		FindItemResponseType response = this.createRequestContext().findItem(
				params);
		// Repeat the request once if it failed while the server reports a version above 8.0
		if ((createRequestContext().getRequestServerVersion() == null || createRequestContext()
				.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
				&& (response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null
						|| response.getResponseMessages()
								.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
								.size() < 1 || ((ResponseMessageType) ((JAXBElement<?>) response
						.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
						.get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
				&& ServerVersionHelper.hasMajorVersion(getServerVersion())
				&& (getServerVersion().getMajorVersion().intValue() > 8 || getServerVersion()
						.getMajorVersion().intValue() == 8
						&& getServerVersion().getMinorVersion().intValue() > 0)) {
			response = this.createRequestContext().findItem(params);
		}

		ArrayList listMapiContact = new ArrayList();

		for (JAXBElement<?> message : response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			FindItemResponseMessageType messageItem = (FindItemResponseMessageType) ((JAXBElement<?>) message)
					.getValue();
			if (messageItem.getRootFolder() != null
					&& messageItem.getRootFolder().getTotalItemsInView()
							.intValue() > 0) {
				List<ItemType> listItems = (List<ItemType>) messageItem.getRootFolder().getItems()
						.getItemOrMessageOrCalendarItem();

				if ((1 & type) == 1 || (2 & type) == 2) {
					this.loadItemAttachments(listItems);
				}

				for (ItemType item : listItems) {
					// Items for which the conversion yields null are skipped by the null test
					// below.
					ContactItemType contactItem = ((ContactItemType) ObjectConverter.as(
							(Object) item, ContactItemType.class));
					if (contactItem != null) {
						MapiContact mapiContact = (new ContactItemMapper2(contactItem)).map();
						if (mapiContact.getPhoto() != null
								&& mapiContact.getPhoto().getId().getEWSId() != null
								&& (2 & type) == 2) {
							this.loadContactPhoto(mapiContact.getPhoto());
						}
						listMapiContact.addItem(mapiContact);
					}
				}
			}
		}

		return ObjectConverter.cast(
				listMapiContact.toArray(ObjectConverter
						.toType(MapiContact.class)), MapiContact[].class);
	}

	/**
	 * Maps the requested server version to a code, from 0 for EXCHANGE_2007 up to 5 for
	 * EXCHANGE_2013. Any other version throws.
	 */
	@Override
	public int getExchangeType() {
		switch (createRequestServerVersion(getServerVersion()).getVersion()) {
		case EXCHANGE_2007:
			return 0;
		case EXCHANGE_2007_SP_1:
			return 1;
		case EXCHANGE_2010:
			return 2;
		case EXCHANGE_2010_SP_1:
			return 3;
		case EXCHANGE_2010_SP_2:
			return 4;
		case EXCHANGE_2013:
			return 5;
		}

		throw new AsposeException("Unsupported version is discovered");
	}

	/**
	 * When no server version is known yet, fetchMailboxInfo is called before formatting.
	 */
	@Override
	public String getVersionInfo() {
		if (getServerVersion() == null) {
			fetchMailboxInfo();
		}
		return formatServerVersion(getServerVersion());
	}

}
