/*
 * Carries out three Exchange Web Services operations on top of ExchangeEwsClient: marking items as
 * junk, setting the read state of all items in folders, and creating nested folder paths. The
 * convenience overloads fill in defaults and funnel into one full-parameter method per operation.
 * Each of those checks its input, builds a request object, sends it through createRequestContext()
 * and reads the response classes from the reply. The junk operation reports results through
 * one-element array out-parameters, which the array-returning overload unpacks and turns into an
 * ExchangeException when any item failed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ews.ObjectConverter;
import com.aspose.email.internal.net.NetworkCredentials;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.JAXBElement;

class EWSClientImpl extends ExchangeEwsClient implements IEWSClient {

	/**
	 * Holds no state of its own; every connection setting is passed unchanged to
	 * ExchangeEwsClient.
	 */
	public EWSClientImpl(String baseServiceUrl, NetworkCredentials credentials, ProxySettings proxySettings,
			boolean trustAllCertificates, String requestedServerVersion, ServerVersionInfo serverInfo,
			ExchangeCookieContainer cookieContainer) {
		super(baseServiceUrl, credentials, proxySettings, trustAllCertificates, requestedServerVersion, serverInfo,
				cookieContainer);
	}

	@Override
	public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
		// Varargs are wrapped as a generic list, and moveItem defaults to false, so the call
		// reaches the four-argument overload and then the out-parameter method.
		return markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
	}

	@Override
	public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
		return markAsJunk(isJunk, moveItem, Array.toGenericList(messageUriEn));
	}

	@Override
	public String[] markAsJunk(boolean isJunk, IGenericEnumerable<String> messageUriEn) {
		return markAsJunk(isJunk, false, messageUriEn);
	}

	@Override
	public String[] markAsJunk(boolean isJunk, boolean moveItem, IGenericEnumerable<String> messageUriEn) {
		// The three values start as null and are replaced by whatever the out-parameter method
		// stores in slot 0 of each holder array.
		String[] movedMessageIds = null, failedMessageIds = null, errorMessages = null;
		// Each one-element array acts as a by-reference slot: the callee assigns element 0 and the
		// results are read back after the call.
		String[][] tempVar = new String[1][];
		tempVar[0] = movedMessageIds;
		String[][] tempVar2 = new String[1][];
		tempVar2[0] = failedMessageIds;
		String[][] tempVar3 = new String[1][];
		tempVar3[0] = errorMessages;
		markAsJunk(isJunk, moveItem, messageUriEn, tempVar, tempVar2, tempVar3);
		movedMessageIds = tempVar[0];
		failedMessageIds = tempVar2[0];
		errorMessages = tempVar3[0];
		// The callee always stores an array, possibly of length 0, so the length check cannot meet
		// a null. One failed item is enough to throw, and then the ids of the items that did
		// succeed are not returned.
		if (errorMessages.length != 0) {
			TextBuilder sb = new TextBuilder();
			sb.appendLine("Errors arisen while MarkAsJunk is executed:");
			for (String errorMessage : errorMessages) {
				sb.appendLine(errorMessage);
			}
			throw new ExchangeException(sb.toString());
		}
		return movedMessageIds;
	}

	@Override
	public void markAsJunk(boolean isJunk, boolean moveItem, IGenericEnumerable<String> messageUriEn,
			String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages)

	{

		// Both checks run before any request is built, so a null or empty input never reaches the
		// server.
		if (messageUriEn == null)
			throw new ArgumentNullException("Enumeration of message uri can't be null");

		// Copying the enumeration into a list once lets it be size-checked and then iterated, even
		// if the source can only be walked a single time.
		List<String> msgUriList = new List<String>(messageUriEn);
		if (msgUriList.size() == 0)
			throw new ArgumentException("Enumeration of message uri can't be empty");

		MarkAsJunkType request = new MarkAsJunkType();

		request.setIsJunk(isJunk);

		request.setMoveItem(moveItem);

		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

		for (String msgUri : msgUriList) {
			// Each message URI is sent unchanged as an EWS item id, with no parsing or conversion.
			ItemIdType itemId = new ItemIdType();
			itemId.setId(msgUri);

			request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
		}

		// send request

		MarkAsJunkResponseType response = createRequestContext().markAsJunk(request);

		// parse response

		List<String> movedIds = new List<String>();
		List<String> failedIds = new List<String>();
		List<String> errors = new List<String>();

		// Each response element is cast to MarkAsJunkResponseMessageType, and its response class
		// decides whether the item is counted as moved or failed.
		for (JAXBElement<? extends ResponseMessageType> responseMsg : response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			MarkAsJunkResponseMessageType msg = (MarkAsJunkResponseMessageType) responseMsg.getValue();

			if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
				// A failed item's id comes from the same MovedItemId field that successful items
				// use.
				String failedId = msg.getMovedItemId().getId();
				failedIds.addItem(failedId);
				// For a failed id "abc", the entry reads "abc: [<response code>] <message text>",
				// where the code is turned into text by ObjectConverter.
				errors.addItem(StringHelper.format("{0}: [{1}] {2}", new Object[] { failedId,
						ObjectConverter.toString(msg.getResponseCode()),
						msg.getMessageText() }));
			} else
				movedIds.addItem(msg.getMovedItemId().getId());
		}

		// Each output array is sized to match its list exactly. When nothing falls into a category
		// the caller gets an empty array, never null.
		movedMessageIds[0] = new String[movedIds.size()];
		movedIds.copyTo(movedMessageIds[0]);

		failedMessageIds[0] = new String[failedIds.size()];
		failedIds.copyTo(failedMessageIds[0]);

		errorMessages[0] = new String[errors.size()];
		errors.copyTo(errorMessages[0]);
	}

	@Override
	public void markAllItemsAsRead() {
		// Only the inbox is affected, and read receipts are suppressed, because the second
		// argument is true.
		markAllItems(true, true, new String[] { getMailboxInfo().getInboxUri() });
	}

	@Override
	public void markAllItemsAsUnread() {
		markAllItems(false, true, new String[] { getMailboxInfo().getInboxUri() });
	}

	@Override
	public void markAllItemsAsRead(String... folderIds) {
		// The folder-list overloads always pass true for suppressReadReceipts. Only the
		// three-argument markAllItems lets a caller choose.
		markAllItems(true, true, Array.toGenericList(folderIds));
	}

	@Override
	public void markAllItemsAsUnread(String... folderIds) {
		markAllItems(false, true, Array.toGenericList(folderIds));
	}

	@Override
	public void markAllItemsAsRead(IGenericEnumerable<String> folderIds) {
		markAllItems(true, true, folderIds);
	}

	@Override
	public void markAllItemsAsUnread(IGenericEnumerable<String> folderIds) {
		markAllItems(false, true, folderIds);
	}

	@Override
	public void markAllItems(boolean read, String... folderIds) {
		// This overload also defaults suppressReadReceipts to true.
		markAllItems(read, true, Array.toGenericList(folderIds));
	}

	@Override
	public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
		markAllItems(read, suppressReadReceipts, Array.toGenericList(folderIds));
	}

	@Override
	public void markAllItems(boolean read, boolean suppressReadReceipts, IGenericEnumerable<String> folderIds) {
		// As with markAsJunk, a null or empty folder list is rejected before any request is built.
		if (folderIds == null)
			throw new ArgumentNullException("Enumeration of folder uri can't be null");

		List<String> folderUriList = new List<String>(folderIds);
		if (folderUriList.size() == 0)
			throw new ArgumentException("Enumeration of folder uri can't be empty");

		MarkAllItemsAsReadType request = new MarkAllItemsAsReadType();

		request.setSuppressReadReceipts(suppressReadReceipts);

		request.setReadFlag(read);

		request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());

		for (String folderUri : folderUriList) {
			// parseFolderIdUri turns each folder URI string into the folder id element the request
			// needs.
			request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(parseFolderIdUri(folderUri));
		}

		// send request and check the first response message

		ResponseMessageType resp = (ResponseMessageType) ((JAXBElement) createRequestContext().markAllItemsAsRead(request)
				.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
				.get(0)).getValue();

		// A non-success response becomes an ExchangeException carrying the response code and
		// message text.
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format("Error arisen while MarkAllItemsAsRead is executed: \r\n[{0}] {1}",
					new Object[] { ObjectConverter.toString(resp.getResponseCode()), resp.getMessageText() }));
	}

	@Override
	public void createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
		if (StringHelper.isNullOrEmpty(parentFolderUri))
			throw new ArgumentException("Uri of parent folder should not be null or empty");

		if (StringHelper.isNullOrEmpty(name))
			throw new ArgumentException("Name of new folder should not be null or empty");

		// Backslashes are turned into forward slashes before splitting, so "A\\B/C" gives three
		// segments: "A", "B" and "C".
		String[] folderNames = StringHelper.split(StringHelper.replace(name, "\\", "/"), '/');

		// A name with no separator is handed to the superclass createFolder, and no
		// CreateFolderPath request is sent.
		if (folderNames.length == 1)
			super.createFolder(parentFolderUri, name, null);

		else {
			// prepare request

			CreateFolderPathType request = new CreateFolderPathType();

			// The parent URI is resolved through parseFolderIdUri and wrapped as the target folder
			// for the whole path.
			TargetFolderIdType parentFolderId = new TargetFolderIdType();
			parentFolderId.setFolderId(parseFolderIdUri(parentFolderUri));
			request.setParentFolderId(parentFolderId);

			request.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());

			PermissionSetType permissionType = null;

			// The permission set is built once and the same object is attached to every folder in
			// the path. It stays null when the collection is null or empty, so no permissions are
			// sent.
			if (permissions != null && permissions.size() > 0) {
				ArrayOfPermissionsType permArray = new ArrayOfPermissionsType();
				for (int i = 0; i < permissions.size(); i++)
					permArray.getPermission().add(toPermissionType(permissions.get_Item(i)));

				permissionType = new PermissionSetType();
				permissionType.setPermissions(permArray);
			}

			// Folders are added in the order the segments appear, so the request describes the
			// path from the top level down.
			for (String folderName : folderNames) {
				FolderType fr = new FolderType();
				fr.setDisplayName(folderName);
				fr.setPermissionSet(permissionType);
				request.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(fr);
			}

			// send request and parse response

			for (JAXBElement<? extends ResponseMessageType> msg : createRequestContext().createFolderPath(request)
					.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
				ResponseMessageType resp = (ResponseMessageType) msg.getValue();

				// The first non-success response throws InvalidOperationException. This code does
				// not undo folders the server has already created earlier in the path.
				if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new InvalidOperationException(
							StringHelper.format("Create folder failed. Response Code: {0}, MessageText: {1}",
									new Object[] { ObjectConverter.toString(resp.getResponseCode()),
											resp.getMessageText() }));
				}
			}
		}
	}

}
