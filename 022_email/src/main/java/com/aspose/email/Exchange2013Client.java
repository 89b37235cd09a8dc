/*
 * Runs mail-server operations as SOAP requests: marking items as junk, marking every item in
 * folders as read or unread, creating a folder or a nested folder path, searching people,
 * archiving items, listing searchable mailboxes and fetching the messages of a conversation. Each
 * public method turns its arguments into a generated schema request object and sends it through
 * the request handler inherited from the base client. It then maps the response messages back to
 * library types and throws when a response class is not success. Overloads feed one core method
 * per operation, so argument checks live only in that core method. The class declares no fields of
 * its own; the handler, mailbox info, timezone and folder-separator flag all come from the base
 * class.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationRequestsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationNodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PersonaType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchableMailboxType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/**
 * Client that overrides base operations with request types that need a newer server schema, while
 * inheriting connection handling, id conversion and folder mapping.
 */
class Exchange2013Client extends ExchangeEwsClient implements IEWSClient
{
    /**
     * Passes every argument unchanged to the base class and does no further setup.
     */
    public Exchange2013Client(String serviceUrl, ICredentials credentials, WebProxy proxy, boolean data, String tz, ServerVersionInfo schema) {
        super(serviceUrl, credentials, proxy, data, tz, schema);
    }

    /**
     * Marks the given items without moving them; through the iterable overload this throws if any
     * item fails.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUriEn)
    {
        return markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
    }
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn)
    {
        return markAsJunk(isJunk, moveItem, Array.toGenericList(messageUriEn));
    }
    @Override
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn)
    {
        return markAsJunk(isJunk, false, messageUriEn);
    }
    /**
     * Uses one-element arrays as by-reference slots that the out-parameter overload fills. The
     * core method always assigns all three slots, possibly with empty arrays, so the length check
     * below cannot meet null.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        String[] moved = null;
        String[] failed = null;
        String[] errors = null;
        String[][] ref_moved = new String[][]{moved};
        String[][] ref_failed = new String[][]{failed};
        String[][] ref_errors = new String[][]{errors};
        markAsJunk(isJunk, moveItem, messageUriEn, ref_moved, ref_failed, ref_errors);
        moved = ref_moved[0];
        failed = ref_failed[0];
        errors = ref_errors[0];
        // A single failing item makes the whole call throw, even when other items succeeded. The
        // message is a fixed prefix followed by every error text, joined with no separator.
        if (errors.length != 0) {
            TextBuilder sb = new TextBuilder();
            sb.append(StringDecoder.decode(new byte[]{}));
            for (String msg : errors) {
                sb.append(msg);
            }
            throw new ExchangeException(sb.toString());
        }
        return moved;
    }
    /**
     * Core junk operation. It sends one request for all ids and sorts the per-item responses into
     * succeeded ids, failed ids and error texts. Each out array must have at least one element,
     * because slot 0 is replaced.
     */
    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages)
    {
        // Null and empty input are both rejected before any request is built, so the server never
        // receives an empty id list.
        if (messageUriEn == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // Copies the iterable into a list so that its emptiness can be tested and it can be walked
        // again below, while the caller's iterable is traversed only once.
        List<String> lst = new List<String>();
        for (String uri : messageUriEn)
        {
            lst.add(uri);
        }

        if (lst.size() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MarkAsJunkType req = new MarkAsJunkType();
        req.setIsJunk(isJunk);
        req.setMoveItem(moveItem);
        req.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

        // Each string becomes a plain item id with no change key; the order of the input is kept
        // in the request.
        for (String msgUri : lst)
        {
            ItemIdType i = new ItemIdType();
            i.setId(msgUri);
            req.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(i);
        }
        MarkAsJunkResponseType resp = getRequestHandler().markAsJunk(req);

        List<String> succeed = new List<String>();
        List<String> failed = new List<String>();
        List<String> errors = new List<String>();

        // Each response message is cast to the junk response type. The reported ids come from the
        // moved-item id in the response, not from the input strings.
        for (JAXBElement<? extends ResponseMessageType> item : resp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            MarkAsJunkResponseMessageType msg = (MarkAsJunkResponseMessageType) item.getValue();
            if (msg.getResponseClass() != ResponseClassType.SUCCESS)
            {
                String id = msg.getMovedItemId().getId();
                failed.addItem(id);
                // The error text combines the failing id, the response code as an enum string and
                // the server's message text.
                errors.addItem(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{id, TypeCaster.toEnumString(msg.getResponseCode()), msg.getMessageText()}));
            }
            else
            {
                succeed.addItem(msg.getMovedItemId().getId());
            }
        }

        // Copies each list into an exactly sized array. For example, three ids with one failure
        // give a moved array of length 2 and failed and error arrays of length 1.
        movedMessageIds[0] = new String[succeed.size()];
        succeed.copyTo(movedMessageIds[0]);
        failedMessageIds[0] = new String[failed.size()];
        failed.copyTo(failedMessageIds[0]);
        errorMessages[0] = new String[errors.size()];
        errors.copyTo(errorMessages[0]);
    }

    /**
     * With no folder argument, only the mailbox's inbox is marked, and read receipts are
     * suppressed.
     */
    @Override
    public void markAllItemsAsRead() {
        markAllItems(true, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    @Override
    public void markAllItemsAsUnread()
    {
        markAllItems(false, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    @Override
    public void markAllItemsAsRead(String... folderIds)
    {
        markAllItems(true, true, Array.toGenericList(folderIds));
    }

    @Override
    public void markAllItemsAsUnread(String... folderIds)
    {
        markAllItems(false, true, Array.toGenericList(folderIds));
    }

    @Override
    public void markAllItemsAsRead(Iterable<String> folderIds)
    {
        markAllItems(true, true, folderIds);
    }

    @Override
    public void markAllItemsAsUnread(Iterable<String> folderIds)
    {
        markAllItems(false, true, folderIds);
    }

    /**
     * Overloads without the flag default suppressReadReceipts to true.
     */
    @Override
    public void markAllItems(boolean read, String... folderIds)
    {
        markAllItems(read, true, Array.toGenericList(folderIds));
    }

    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds)
    {
        markAllItems(read, suppressReadReceipts, Array.toGenericList(folderIds));
    }

    /**
     * Core method for marking every item in one or more folders. All folders go into a single
     * request, and failure raises one exception carrying the response code and text.
     */
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        // Null and empty folder lists are rejected before any request is sent, in the same way as
        // the junk operation.
        if (folderIds == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        List<String> lst = new List<String>();
        for (String folderId : folderIds)
        {
            lst.add(folderId);
        }

        if (lst.size() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MarkAllItemsAsReadType req = new MarkAllItemsAsReadType();
        req.setSuppressReadReceipts(suppressReadReceipts);
        req.setReadFlag(read);
        req.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        for (String folderId : lst)
        {
            // Each string is resolved by the inherited toFolderId helper, which decides the
            // concrete folder-id type put into the request.
            req.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(folderId));
        }

        // Only the first response message is examined, so the outcome of the whole request is
        // judged from that one entry.
        ResponseMessageType msg = (ResponseMessageType) ((JAXBElement) getRequestHandler().markAllItemsAsRead(req).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (msg.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.toEnumString(msg.getResponseCode()), msg.getMessageText()}));
        }
    }

    /**
     * Creates one folder, or a chain of nested folders, under parent and returns the info of the
     * created folder. The permissions are converted with toPermission and attached to each folder
     * created.
     */
    @Override
    ExchangeFolderInfo createFolderCore(BaseFolderIdType parent, String folderName, ExchangeFolderPermissionCollection permissions,
                         String folderClass) {
      if (parent == null) {
        new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
      }
      if (StringUtil.isNullOrEmpty(folderName)) {
        throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
      }
      TargetFolderIdType targetFolderId = new TargetFolderIdType();
      targetFolderId.setItem(parent);
      List<ExtendedPropertyType> properties = new List<ExtendedPropertyType>();
      properties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

      // Backslashes are normalised to slashes before splitting. For example, "A\B/C" yields three
      // names: A, B and C. A name with no separator yields one element and takes the single-folder
      // branch.
      String[] names = StringUtil.split(StringUtil.replace(folderName,"\\", "/"), new String[]{"/"}, 1);
      // A nested path is created level by level in a single CreateFolderPath request
      if ((getUseSlashAsFolderSeparator()) && (names.length != 1)) {
        CreateFolderPathType req = new CreateFolderPathType();
        req.setParentFolderId(targetFolderId);
        req.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());
        // One permission set object is built once and shared by every level of the path.
        // folderClass is not applied on this branch.
        PermissionSetType perms = null;
        if ((permissions != null) && (permissions.size() > 0)) {
          perms = new PermissionSetType();
          perms.setPermissions(new ArrayOfPermissionsType());
          for (int i = 0; i < permissions.size(); i++)
          {
            perms.getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
          }
        }

        // Folders are added in path order, so each name becomes a child of the one before it,
        // relative to the parent folder.
        for (String name : names) {
          FolderType f = new FolderType();
          f.setDisplayName(name);
          f.setPermissionSet(perms);
          if (properties.size() > 0) {
            f.getExtendedProperty().addAll(properties);
          }
          req.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(f);
        }

        CreateFolderPathResponseType resp = getRequestHandler().createFolderPath(req);
        ExchangeFolderInfo result = null;
        // Any non-success message throws. The result is overwritten by each successful message
        // that carries a folder, so the last such folder wins. Null is returned when no message
        // carries a folder.
        for (JAXBElement<? extends ResponseMessageType> m : resp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
          FolderInfoResponseMessageType roo = (FolderInfoResponseMessageType)m.getValue();
          if (roo.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeInvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{roo.getResponseCode(), roo.getMessageText()}));
          }
          if ((roo.getFolders() != null) && (roo.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null) && (roo.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0)) {
            result = toFolderInfo((BaseFolderType) roo.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
          }
        }

        return result;
      }

      // Single-folder branch. The display name is the unmodified folderName, and the folder class
      // is set only when it is non-empty.
      FolderType folder = new FolderType();
      if (properties.size() > 0) {
        folder.getExtendedProperty().addAll(properties);
      }
      folder.setDisplayName(folderName);
      if (!StringUtil.isNullOrEmpty(folderClass)) {
        folder.setFolderClass(folderClass);
      }
      if ((permissions != null) && (permissions.size() > 0)) {
        folder.setPermissionSet(new PermissionSetType());
        folder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
        for (int i = 0; i < permissions.size(); i++) {
          folder.getPermissionSet().getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
        }
      }
      CreateFolderType request = new CreateFolderType();
      request.setFolders(new NonEmptyArrayOfFoldersType());
      request.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folder);
      request.setParentFolderId(targetFolderId);

      // Only the first response message is read. Unlike the path branch, a success response
      // without a folder is an error here rather than a null result.
      FolderInfoResponseMessageType item = (FolderInfoResponseMessageType)((JAXBElement)getRequestHandler().createFolder(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
      if (item.getResponseClass() != ResponseClassType.SUCCESS) {
        throw new AsposeInvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{item.getResponseCode(), item.getMessageText()}));
      }
      if ((item.getFolders() == null) || (item.getFolders().getFolderOrCalendarFolderOrContactsFolder() == null) || (item.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() == 0)) {
        throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
      }
      return toFolderInfo((BaseFolderType) item.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
    }

    /**
     * Searches the directory folder with a free-text query and converts each returned persona into
     * a contact, keeping the server's order.
     */
    @Override
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        FindPeopleType request = new FindPeopleType();
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.DIRECTORY);
        TargetFolderIdType targetFolderId = new TargetFolderIdType();
        targetFolderId.setItem(folderId);
        request.setParentFolderId(targetFolderId);
        IndexedPageViewType indexedPageViewType = new IndexedPageViewType();
        // A limit of zero or less means no limit and is sent as Integer.MAX_VALUE. For example,
        // maxNumberOfItems = -1 requests up to 2147483647 entries.
        indexedPageViewType.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);
        // Paging always starts at offset 0 from the beginning, and only this one page is
        // requested, so at most maxEntriesReturned results come back.
        indexedPageViewType.setOffset(0);
        indexedPageViewType.setBasePoint(IndexBasePointType.BEGINNING);
        request.setIndexedPageItemView(indexedPageViewType);
        request.setQueryString(queryString);
        java.util.List<PersonaType> collection = this.getRequestHandler().findPeople(request).getPeople().getPersona();
        Contact[] result = new Contact[collection.size()];
        int i = 0;
        for (PersonaType persona : collection) {
            result[i]=convertPersona(persona);
            i++;
        }
        return result;
    }

    /**
     * Same paging as the query-string overload, but searches the given folder and filters through
     * a restriction built from the MailQuery instead of a query string.
     */
    @Override
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        FindPeopleType request = new FindPeopleType();
        TargetFolderIdType targetFolderId = new TargetFolderIdType();
        targetFolderId.setItem(toFolderId(folderUri));
        request.setParentFolderId(targetFolderId);
        IndexedPageViewType indexedPageViewType = new IndexedPageViewType();
        indexedPageViewType.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);
        indexedPageViewType.setOffset(0);
        indexedPageViewType.setBasePoint(IndexBasePointType.BEGINNING);
        request.setIndexedPageItemView(indexedPageViewType);
        // With a null query no restriction is set, so every persona in the folder is eligible up
        // to the limit.
        if (query != null)
            request.setRestriction(toRestriction(query));
        java.util.List<PersonaType> collection = this.getRequestHandler().findPeople(request).getPeople().getPersona();
        Contact[] result = new Contact[collection.size()];
        int i = 0;
        for (PersonaType persona : collection) {
            result[i]=convertPersona(persona);
            i++;
        }
        return result;
    }

    /**
     * Copies persona name and organisation fields into a new contact. The persona's generation
     * becomes the suffix.
     */
    private Contact convertPersona(PersonaType persona) {
        Contact contact = new Contact();
        // At most one email address is copied; when present it is marked preferred and filed under
        // the Email1 category.
        if(persona.getEmailAddress() != null) {
            EmailAddressType emailAddressType = persona.getEmailAddress();
            EmailAddress emailAddress = new EmailAddress(emailAddressType.getEmailAddress(), emailAddressType.getName());
            emailAddress.setRoutingType(emailAddressType.getRoutingType());
            emailAddress.setPrefered(true);
            emailAddress.setCategory(EmailAddressCategory.getEmail1());
            contact.getEmailAddresses().add(emailAddress);
        }
        contact.setGivenName(persona.getGivenName());
        contact.setMiddleName(persona.getMiddleName());
        contact.setSurname(persona.getSurname());
        contact.setSuffix(persona.getGeneration());
        contact.setCompanyName(persona.getCompanyName());
        contact.setFileAs(persona.getFileAs());
        contact.setNickname(persona.getNickname());
        contact.setDisplayName(persona.getDisplayName());
        contact.setDepartmentName(persona.getDepartment());
        return contact;
    }

    /**
     * The item id comes from the message's object-URI property. If that property is absent the id
     * stays null, and archiveItemById throws.
     */
    @Override
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        MapiProperty prop = item.getProperty(KnownPropertyList.OBJECT_URI);
        ItemIdType id = null;
        if (prop != null) {
            id = ExchangeWebServiceClient.toItemId((String) prop.getValue());
        }

        archiveItemById(sourceFolderUri, id);
    }

    @Override
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        // Converts the appointment only to read the item id it carries.
        AppointmentConverter builder = new AppointmentConverter(appointment,5);
        archiveItemById(sourceFolderUri, builder.convert().getItemId());
    }

    @Override
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        // Converts the task with the client's timezone id only to read the item id it carries.
        TaskConverter builder = new TaskConverter(task, getTimezoneId());

        archiveItemById(sourceFolderUri, builder.convert().getItemId());
    }

    @Override
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        archiveItemById(sourceFolderUri, ExchangeWebServiceClient.toItemId(uniqueId));
    }

    /**
     * Shared archive step for every overload. It sends one archive request naming the source
     * folder and a single item id.
     */
    void archiveItemById(String sourceFolderUri, ItemIdType itemId) {
        // Rejects a null id before any request object is built.
        if (itemId == null) {
            throw new AsposeArgumentNullException(StringUtil.format("Parameter can not be null", new Object[0]));
        }
        SoapRequestHandler handler = getRequestHandler();
        ArchiveItemType request = new ArchiveItemType();
        request.setArchiveSourceFolderId(new TargetFolderIdType());
        request.getArchiveSourceFolderId().setItem(toFolderId(sourceFolderUri));
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        request.getItemIds().add(itemId);

        // The handler's result is not inspected, so failures surface only if the handler itself
        // throws.
        handler.archiveItem(request);
    }

    /**
     * Lists the searchable mailboxes as contacts holding a display name and a primary SMTP address
     * as Email1. Any RuntimeException raised inside the block makes the method return the
     * base-class listing instead.
     */
    @Override
    public MapiContactCollection listMailboxes(String filter) {
        try {
            SoapRequestHandler handler = getRequestHandler();
            GetSearchableMailboxesType request = new GetSearchableMailboxesType();
            // The trimmed copy is used only to test for emptiness. A null or whitespace-only
            // filter sends no filter, while a non-blank filter is sent untrimmed.
            String filterStr = filter == null ? "" : filter.trim();
            if (!"".equals(filterStr)) {
                request.setSearchFilter(filter);
            }
            GetSearchableMailboxesResponseMessageType response = handler.getSearchableMailboxes(request);
            // Only the ERROR class is treated as failure; other non-success classes go on to read
            // the mailbox list.
            if (response.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringUtil.format("Operation failed. Response code: {0}, Message text: {1}", new Object[]{TypeCaster.toEnumString(response.getResponseCode()), response.getMessageText()}));
            }
            MapiContactCollection result = new MapiContactCollection();

            // A response without a mailbox list yields an empty collection rather than an error.
            if (response.getSearchableMailboxes() != null && response.getSearchableMailboxes().getSearchableMailbox() != null) {
                for (SearchableMailboxType mailbox : response.getSearchableMailboxes().getSearchableMailbox()) {
                    MapiContact contact = new MapiContact();
                    contact.setNameInfo(new MapiContactNamePropertySet());
                    contact.getNameInfo().setDisplayName(mailbox.getDisplayName());

                    contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                    contact.getElectronicAddresses().setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(mailbox.getPrimarySmtpAddress()));
                    result.add(contact);
                }
            }

            return result;
        } catch (RuntimeException ex) {
            return super.listMailboxes(filter);
        }
    }

    /**
     * Fetches every message in one conversation with full properties and MIME content, and returns
     * them as mail messages.
     */
    @Override
    public MailMessageCollection fetchConversationMessages(String conversationId) {
        // A null or empty conversation id is rejected before any request is built.
        if (StringUtil.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        GetConversationItemsType request = new GetConversationItemsType();
        request.setConversations(new ArrayOfConversationRequestsType());
        ConversationRequestType conversationRequestType = new ConversationRequestType();
        request.getConversations().getConversation().add(conversationRequestType);
        conversationRequestType.setConversationId(new ItemIdType());
        conversationRequestType.getConversationId().setId(conversationId);

        // Internet headers and the draft flag are requested explicitly on top of the
        // all-properties shape.
        BasePathToElementType[] additionalProperties = new BasePathToElementType[]
        {
            toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
            toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };

        List<PropertyDescriptor> specialProperties = new List<PropertyDescriptor>();
        // Three extended properties are also requested, so that converted messages can carry the
        // display-to list, the verb stream and the transport headers.
        specialProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setIncludeMimeContent(true);
        // Merges the special properties, the shape's current additional properties (empty on this
        // new shape) and the two unindexed fields into one property list.
        request.getItemShape().setAdditionalProperties(mergeAdditionalProperties(specialProperties, toPathList(request.getItemShape().getAdditionalProperties()), Array.toGenericList(additionalProperties)));


        GetConversationItemsResponseType response = getRequestHandler().getConversationItems(request);
        MailMessageCollection messageCollection = new MailMessageCollection();
        // Response messages of other types are skipped. Each conversation node's items are
        // converted and appended in the order the server lists the nodes.
        for (ResponseMessageType rm : response.getResponseMessages().getItems()) {
            if (rm instanceof GetConversationItemsResponseMessageType) {
                GetConversationItemsResponseMessageType cm = (GetConversationItemsResponseMessageType)rm;
                for (ConversationNodeType node : cm.getConversation().getConversationNodes().getConversationNode()) {
                    messageCollection.addMessages(convertItems(node.getItems().getItemsArray(), (Iterable<String>)null));
                }
            }
        }
        return messageCollection;
    }

}
