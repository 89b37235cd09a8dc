/*
 * Sends Exchange Web Services requests that mark items as junk, mark every item in folders read or
 * unread, create a folder or a nested folder path, and search for people as contacts. Each group
 * of public overloads fills in defaults and funnels into one worker method. The defaults are no
 * move to the junk folder, read receipts suppressed, and the inbox when no folder is named. A
 * worker checks its arguments, builds the request object, sends it through getClient(), and turns
 * the response messages into results or exceptions. The client, mailbox info, separator setting
 * and the id, permission and folder converters are all inherited members.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PersonaType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

import javax.xml.bind.JAXBElement;

/**
 * Constructor arguments go to the base class unchanged, and this class declares no fields, so all
 * state lives in inherited members.
 */
class EwsClient2 extends EwsClientOperations implements IEWSClient {
    public EwsClient2(String serviceUrl, ICredentials credentials, WebProxy proxy, boolean useSsl, String clientInfo, ServerVersionInfo sserverVersion, CookieJar cookieJar) {
        super(serviceUrl,credentials, proxy,useSsl, clientInfo, sserverVersion,cookieJar);
    }

    /**
     * Leaves items in their folder and throws ExchangeException if any item fails; otherwise it
     * returns the ids reported in the response.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, String... ids) {
        return markAsJunk(isJunk,false,Array.toGenericList(ids));
    }

    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveToJunkFolder,String... ids) {
        return markAsJunk(isJunk,moveToJunkFolder,Array.toGenericList(ids));
    }

    @Override
    public String[] markAsJunk(boolean isJunk, Iterable itemIds) {
        return markAsJunk(isJunk,false,itemIds);
    }

    /**
     * The one-element arrays act as out parameters for the six-argument overload, and only the
     * error list decides the outcome. If any item failed, one ExchangeException is raised whose
     * text is a leading string followed by every error line joined with no separator. For example,
     * two failures give lead + error1 + error2. Otherwise the succeeded ids are returned.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveToJunkFolder, Iterable itemIds) {
        // Each slot starts null and the worker replaces it with a fresh array; if the worker
        // throws first, none of them is read.
        String[][] movedItemIds=new String[][]{null};
        String[][] messages=new String[][]{null};
        String[][] errors=new String[][]{null};

        markAsJunk(isJunk,moveToJunkFolder,itemIds, movedItemIds, messages, errors);
        String[] result=movedItemIds[0];
        if(errors[0].length!=0){
            ItemTarget errorMessageBuilder = new ItemTarget();
            errorMessageBuilder.append(beg.a(new byte[]{}));

            for (String line : errors[0]) {
                errorMessageBuilder.append(line);
            }
            throw new ExchangeException(errorMessageBuilder.toString());
        }
        return result;
    }

    /**
     * Sends one MarkAsJunk request for all ids and sorts the per-item replies instead of throwing
     * on them. On return, movedItemIds[0] holds the succeeded ids and messages[0] the failed ids.
     * errors[0] holds one formatted line per failure with id, response code and text, all in
     * response order. For example, three ids where the second fails give arrays of length 2, 1 and
     * 1. A null or empty itemIds throws before any request is sent.
     */
    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable itemIds, String[][] movedItemIds, String[][] messages, String[][] errors) {
        if (itemIds == null)
        {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}),beg.a(new byte[]{}));
        }

        // Copying into a List lets the empty check count the ids and reads a single-pass Iterable
        // only once.
        List ids = new List();
        for (Object id : itemIds)
        {
            ids.add(id);
        }

        if (ids.size() == 0)
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        MarkAsJunkType markAsJunk = new MarkAsJunkType();
        markAsJunk.setIsJunk( isJunk);
        markAsJunk.setMoveItem( moveItem);

        markAsJunk.setItemIds((new NonEmptyArrayOfBaseItemIdsType()));

        // Each element must be a String or the cast below throws ClassCastException; ids keep
        // their input order in the request.
        for (Object itemId : ids)
        {
            ItemIdType itemIdObj = new ItemIdType();
            itemIdObj.setId((String)itemId);
            markAsJunk.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemIdObj);
        }

        MarkAsJunkResponseType response = getClient().markAsJunk(markAsJunk);

        List resItemIds = new List();
        List failedItemIds = new List();
        List errorMessages = new List();

        // Each response entry is a JAXBElement wrapping a MarkAsJunkResponseMessageType; any other
        // payload fails the cast.
        for (Object msg : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            JAXBElement msgElement =(JAXBElement) msg;
            MarkAsJunkResponseMessageType markMsg =((MarkAsJunkResponseMessageType) msgElement.getValue());
            if (markMsg.getResponseClass() !=  ResponseClassType.SUCCESS)
            {
                // A failed item is identified by the moved-item id of its own response message,
                // the same field read for successes.
                String failedItemId = markMsg.getMovedItemId().getId();
                failedItemIds.addItem(failedItemId);
                errorMessages.addItem(StringHelper.format(beg.a(new byte[]{}),new Object[]{failedItemId,ResponseCodeFormatter.format(markMsg.getResponseCode()),markMsg.getMessageText()}));
            }
            else
            {
                resItemIds.addItem(markMsg.getMovedItemId().getId());
            }
        }

        // Arrays are sized exactly to the lists, so when nothing fails, messages[0] and errors[0]
        // are zero-length rather than null. The three-argument overload relies on this when it
        // reads errors[0].length.
        movedItemIds[0] =new String[resItemIds.size()];
        resItemIds.copyTo(movedItemIds[0]);

        messages[0] = new String[failedItemIds.size()];
        failedItemIds.copyTo(messages[0]);

        errors[0] = new String[errorMessages.size()];
        errorMessages.copyTo(errors[0]);
    }

    /**
     * Applies only to the inbox, whose id comes from the mailbox info, and suppresses read
     * receipts.
     */
    @Override
    public void markAllItemsAsRead() {
        markAllItems(true, true, getMailboxInfo().getInboxUri());
    }

    @Override
    public void markAllItemsAsUnread() {
        markAllItems(false, true, getMailboxInfo().getInboxUri());
    }

    /**
     * Every overload here without a suppressReadReceipt argument passes true, so read receipts are
     * suppressed unless the caller asks otherwise.
     */
    @Override
    public void markAllItemsAsRead(String... folders) {
        markAllItems(true, true, Array.toGenericList(folders));
    }

    @Override
    public void markAllItemsAsUnread(String... folders) {
        markAllItems(false, true, Array.toGenericList(folders));
    }

    @Override
    public void markAllItemsAsRead(Iterable folders) {
        markAllItems(true, true, folders);
    }

    @Override
    public void markAllItemsAsUnread(Iterable folders) {
        markAllItems(false, true, folders);
    }

    @Override
    public void markAllItems(boolean isRead, String... folders) {
        markAllItems(isRead, true, Array.toGenericList(folders));
    }

    @Override
    public void markAllItems(boolean isRead, boolean suppressReadReceipt, String... folders) {
        markAllItems(isRead, suppressReadReceipt, Array.toGenericList(folders));
    }

    /**
     * Marks every item in the given folders with a single MarkAllItemsAsRead request. folders must
     * be non-null and non-empty, and each element must be a String that toFolderIdType turns into
     * a folder id. For three folders the request carries three ids in input order, but only the
     * first response message is examined. If its class is not SUCCESS, ExchangeException is thrown
     * with the formatted response code and message text.
     */
    @Override
    public void markAllItems(boolean isRead, boolean suppressReadReceipt, Iterable folders) {
        if (folders == null) {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}),beg.a(new byte[]{}));
        }
        List folderIds = new List();
        for (Object folder : folders) {
            folderIds.add(folder);
        }
        if (folderIds.size()==0) {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }
        MarkAllItemsAsReadType markAllAsRead = new MarkAllItemsAsReadType();
        markAllAsRead.setSuppressReadReceipts( suppressReadReceipt);
        markAllAsRead.setReadFlag( isRead);

        markAllAsRead.setFolderIds((new NonEmptyArrayOfBaseFolderIdsType()));

        for (Object folderId : folderIds)
        {
            markAllAsRead.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderIdType((String) folderId));
        }

        MarkAllItemsAsReadResponseType response = getClient().markAllItemsAsRead(markAllAsRead);
        ResponseMessageType mess = (ResponseMessageType)((JAXBElement)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (mess.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}),new Object[]{ResponseCodeFormatter.format(mess.getResponseCode()),mess.getMessageText()}));
        }
    }

    /**
     * Creates one folder, or a chain of nested folders when the name holds separators, under
     * parentFolderId, and returns the created folder's info. displayName must be non-empty or
     * AsposeArgumentException is thrown. parentFolderId must be a FolderIdType, since it is cast
     * for the request target.
     */
    @Override
    ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId, String displayName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null)
        {
            new AsposeArgumentNullException(beg.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(displayName))
        {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        TargetFolderIdType parentFolder = new TargetFolderIdType();
        parentFolder.setFolderId((FolderIdType) parentFolderId);

        List extendedProperties = new List();
        extendedProperties.addRange(Array.toGenericList(new ExtendedPropertyType[]{}));

        // Backslashes are treated like slashes before splitting, so Projects\Alpha/Notes becomes
        // Projects/Alpha/Notes and splits into three segments.
        String[] dname = StringHelper.split(StringHelper.replace(displayName, "\\","/"),new String[]{"/"}, 1);
        // A path with separators is created level by level
        if (getUseSlashAsFolderSeparator() && dname.length !=1 )
        {
            // folderClass is not applied in this branch, and the request carries one FolderType
            // per segment instead of the full name.
            CreateFolderPathType createFolderPath = new CreateFolderPathType();
            createFolderPath.setParentFolderId( parentFolder);

            createFolderPath.setRelativeFolderPath((new NonEmptyArrayOfFoldersType()));

            // Built once and shared by every level, so each created folder gets the same
            // permissions. It stays null when permissions is null or empty.
            PermissionSetType permissionObj = null;
            if (permissions != null && permissions.size() > 0)
            {
                permissionObj = new PermissionSetType();
                permissionObj.setPermissions(new ArrayOfPermissionsType());
                for (int index = 0; index < permissions.size(); index++)
                {
                    permissionObj.getPermissions().getPermission().add(toPermissionType((ExchangeFolderPermission) permissions.get_Item(index)));
                }
            }

            // Segments are added in path order, outermost first, so each one becomes the next
            // level below the parent.
            for (String str : dname) {
                FolderType folder = new FolderType();
                folder.setDisplayName(str);

                folder.setPermissionSet(permissionObj);

                if (extendedProperties.size() > 0)
                {
                    folder.getExtendedProperty().addAll(extendedProperties);
                }

                createFolderPath.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(folder);
            }

            CreateFolderPathResponseType response = getClient().createFolderPath(createFolderPath);
            ExchangeFolderInfo folderObj = null;

            // Any failed reply throws AsposeInvalidOperationException at once with its code and
            // text. Among successful replies, folderObj is overwritten by each one that carries a
            // folder, so for A/B/C it ends as the last such reply. It stays null if no reply
            // carries a folder.
            for (Object msg :response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                JAXBElement element = (JAXBElement) msg;
                FolderInfoResponseMessageType infoResponse = (FolderInfoResponseMessageType) element.getValue();
                if (infoResponse.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new AsposeInvalidOperationException(StringHelper.format(beg.a(new byte[]{}),new Object[]{infoResponse.getResponseCode(),infoResponse.getMessageText()}));
                }

                if (infoResponse.getFolders() != null && infoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null &&
                        infoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0)
                {
                    folderObj = toExchangeFolderInfo((BaseFolderType) infoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
                }
            }

            return folderObj;
        }
        else
        {
            // Reached when slash separation is off or the name has one segment; the folder takes
            // the whole displayName, separators included.
            FolderType folder = new FolderType();

            if (extendedProperties.size() > 0)
            {
                folder.getExtendedProperty().addAll(extendedProperties);
            }
            folder.setDisplayName(displayName);
            // A null or empty folderClass leaves the folder class unset in the request.
            if (!StringHelper.isNullOrEmpty(folderClass))
            {
                folder.setFolderClass(folderClass);
            }

            if (permissions != null && permissions.size() > 0)
            {
                folder.setPermissionSet(new PermissionSetType());
                folder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
                for (int index = 0; index < permissions.size(); index++)
                {
                    folder.getPermissionSet().getPermissions().getPermission().add(toPermissionType((ExchangeFolderPermission) permissions.get_Item(index)));
                }
            }

            CreateFolderType createFolder = new CreateFolderType();

            createFolder.setFolders((new NonEmptyArrayOfFoldersType()));
            createFolder.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folder);

            createFolder.setParentFolderId(parentFolder);

            CreateFolderResponseType response = getClient().createFolder(createFolder);
            // Only the first response message is read, matching the single folder in the request.
            FolderInfoResponseMessageType infoResponse =  (FolderInfoResponseMessageType)((JAXBElement)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
            if (infoResponse.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new AsposeInvalidOperationException(StringHelper.format(beg.a(new byte[]{}),new Object[]{infoResponse.getResponseCode(),infoResponse.getMessageText()}));
            }

            // A SUCCESS reply without any folder is still treated as failure rather than returning
            // without a result.
            if (infoResponse.getFolders() == null || infoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder() == null || infoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() == 0)
            {
                throw new AsposeInvalidOperationException(beg.a(new byte[]{}));
            }
            return toExchangeFolderInfo((BaseFolderType) infoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
        }
    }

    /**
     * Searches the Directory distinguished folder for query, requesting up to maxEntries results
     * from offset 0 at the beginning, so only the first page is fetched. The result holds one
     * Contact per returned persona, built by toContact in response order. An empty persona list
     * gives an empty array.
     */
    @Override
    public Contact[] findPeople(String query, int maxEntries) {
        FindPeopleType findPeople = new FindPeopleType();

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.DIRECTORY);

        TargetFolderIdType targetFolderId = new TargetFolderIdType();
        targetFolderId.setItem(folderId);

        findPeople.setParentFolderId( targetFolderId);

        IndexedPageViewType indexedPageView = new IndexedPageViewType();
        indexedPageView.setMaxEntriesReturned(maxEntries);
        indexedPageView.setOffset( 0);
        indexedPageView.setBasePoint( IndexBasePointType.BEGINNING);

        findPeople.setIndexedPageItemView( indexedPageView);

        findPeople.setQueryString( query);

        FindPeopleResponseMessageType response = getClient().findPeople(findPeople);

        java.util.List<PersonaType> personas = response.getPeople().getPersona();
        Contact[] result = new Contact[personas.size()];
        // count marks the next free slot; the array is sized to the persona list, so it cannot
        // overrun.
        int count=0;
        for (PersonaType persona:personas)
        {
            result[count++]=toContact(persona);
        }

        return result;
    }

    /**
     * Uses the same first-page paging as the directory search, but in the folder that
     * toFolderIdType derives from folder, and with no query string. A null mailQuery sends no
     * restriction, so the page is unfiltered.
     */
    @Override
    public Contact[] findPeople(String folder, MailQuery mailQuery, int maxEntries) {
        FindPeopleType findPeople = new FindPeopleType();

        TargetFolderIdType folderId = new TargetFolderIdType();
        folderId.setItem(toFolderIdType(folder));

        findPeople.setParentFolderId( folderId);

        IndexedPageViewType indexedPageView = new IndexedPageViewType();
        indexedPageView.setMaxEntriesReturned( maxEntries);
        indexedPageView.setOffset( 0);
        indexedPageView.setBasePoint( IndexBasePointType.BEGINNING);

        findPeople.setIndexedPageItemView( indexedPageView);

        if (mailQuery != null)
        {
            findPeople.setRestriction(toRestriction(mailQuery));
        }
        FindPeopleResponseMessageType response = getClient().findPeople(findPeople);

        java.util.List<PersonaType> personas = response.getPeople().getPersona();
        Contact[] result = new Contact[personas.size()];
        int count=0;
        for (PersonaType persona:personas)
        {
            result[count++]=toContact(persona);
        }

        return result;
    }
    /**
     * Copies name, company, department and filing fields from a persona into a new Contact. An
     * email address is added only when the persona has one; it is marked preferred and placed in
     * the Email1 category. The persona's generation is stored as the contact suffix, and the other
     * fields are copied as given.
     */
    private Contact toContact(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PersonaType persona) {
        Contact contact = new Contact();
        if (persona.getEmailAddress() != null)
        {
            EmailAddressType emailAddress = persona.getEmailAddress();
            EmailAddress address = new EmailAddress(emailAddress.getEmailAddress(), emailAddress.getName());
            address.setRoutingType(emailAddress.getRoutingType());
            address.setPrefered(true);
            address.setCategory(EmailAddressCategory.getEmail1());

            contact.getEmailAddresses().add(address);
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
}
