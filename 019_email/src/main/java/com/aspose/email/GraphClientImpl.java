/*
 * Implements each mailbox, folder, attachment, category, override and rule operation by building a
 * request object for that one operation around this client and calling its execute method; the
 * paged message listing calls createPageInfo instead. Most methods are a single request, but
 * fetchMessage, createMessage and updateMessage chain several requests so that attachments, which
 * travel separately from the message, end up consistent with the message. createMessage for a
 * MailMessage creates the item and then moves it into the target folder. The notebook and OneNote
 * methods issue no request.
 */
package com.aspose.email;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GraphClientImpl extends GraphClient implements  IGraphClient {

    public  GraphClientImpl(IMultipleServicesTokenProvider provider, String baseUri) {
        super(provider, baseUri);
    }

    public  GraphClientImpl(ITokenProvider provider, String mailbox) {
        super(provider, mailbox);
    }

    @Override
    public void delete(String itemUri) {
        // The request's result is discarded, so only a failure inside execute tells the caller
        // anything.
        new ResourcePath(this, itemUri).execute();
    }

    @Override
    public GraphFolderInfoCollection listFolders() {
        // A null parent is handed on to GraphFolderInfoCollectionPath, which decides what listing
        // without a parent means.
        return new GraphFolderInfoCollectionPath(this, null).execute();
    }

    @Override
    public GraphFolderInfoCollection listFolders(String parentUri) {
        return new GraphFolderInfoCollectionPath(this, parentUri).execute();
    }

    @Override
    public GraphFolderInfo getFolder(String folderId) {
        return new GraphFolderPath(this, folderId).execute();
    }

    @Override
    public GraphFolderInfo createFolder(String displayName) {
        // FolderCreateRequest turns this null parent, like any blank one, into
        // GraphKnownFolders.MailFolders.
        return new FolderCreateRequest(this, null, displayName).execute();
    }

    @Override
    public GraphFolderInfo createFolder(String parentId, String displayName) {
        return new FolderCreateRequest(this, parentId, displayName).execute();
    }

    @Override
    public GraphFolderInfo updateFolder(GraphFolderInfo folderInfo) {
        return new GraphFolderRequest(this, folderInfo).execute();
    }

    @Override
    public GraphFolderInfo copyFolder(String newParentId, String folderId) {
        return new FolderCopyRequest(this, newParentId, folderId).execute();
    }

    @Override
    public GraphFolderInfo moveFolder(String newParentId, String folderId) {
        // Arguments are passed in the same new-parent-then-folder order as copyFolder, but through
        // ItemPathRequest rather than FolderCopyRequest.
        return new ItemPathRequest(this, newParentId, folderId).execute();
    }

    @Override
    public GraphMessageInfoCollection listMessages(String folderId) {
        return new GraphMessageCollectionPath(this, folderId).execute();
    }

    @Override
    public GraphMessagePageInfo listMessages(String path, PageInfo pageInfo, MailQuery filter) {
        // The paged query builds its answer through createPageInfo rather than execute, so paging
        // and the filter are handled inside PagedMessageQuery.
        return new PagedMessageQuery(this, path, pageInfo, filter).createPageInfo();
    }

    @Override
    public MapiAttachment createAttachment(String messageId, MapiAttachment attachment) {
        return new AttachmentCreateRequest(this, messageId, attachment).execute();
    }

    @Override
    public MapiAttachment fetchAttachment(String itemId) {
        return new MapiAttachmentUri(this, itemId).execute();
    }

    @Override
    public void deleteAttachment(String attachmentId) {
        new MapiAttachmentPath(this, attachmentId).execute();
    }

    @Override
    public MapiAttachmentCollection listAttachments(String messageId) {
        return new MapiAttachmentCollectionPath(this, messageId).execute();
    }

    @Override
    public MapiMessage fetchMessage(String itemId) {
        MapiMessage message = new GraphMessagePath(this, itemId).execute();
        // The message request may return a message that reports attachments without carrying them.
        // When HAS_ATTACHMENTS is present and true but the collection is empty, a second request
        // lists them and adds each one. If the property is absent or false, no second request is
        // made.
        MapiProperty props = message.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        if (props != null && props.getBoolean() && message.getAttachments().size() == 0) {
            for (MapiAttachment attachment : new MapiAttachmentCollectionPath(this, itemId).execute()) {
                message.getAttachments().addMapiAttachment(attachment);
            }
        }
        // The long property 873267203L is read once from the message so it can be copied onto
        // attachments that lack it; if the message has none, attachments are left as they are.
        MapiProperty storeSupportMask = message.getProperties().get_Item(873267203L);
        for (MapiAttachment attachment : message.getAttachments()) {
            // Each attachment, whether it came with the message or from the extra listing, is
            // linked back to this message before the copy check.
            attachment.setParentItem(message);
            if (!attachment.getProperties().containsKey(873267203L) && storeSupportMask != null) {
                attachment.setLongProperty(873267203L, storeSupportMask.getLong());
            }
        }
        return message;
    }

    @Override
    public MapiMessage createMessage(String folderId, MapiMessage message) {
        // The message is created first so its new item id exists. Each attachment is then posted
        // against that id, and the result's collection is replaced with what the server returned
        // for them. A null attachment collection on the input gives the result an empty
        // collection.
        MapiMessage result = new MessageCreateRequest(this, folderId, message).execute();
        MapiAttachmentCollection attachments = new MapiAttachmentCollection();
        if (message.getAttachments() != null) {
            for (MapiAttachment att : message.getAttachments()) {
                attachments.addMapiAttachment(new AttachmentCreateRequest(this, result.getItemId(), att).execute());
            }
        }
        result.setAttachments(attachments);
        return result;
    }

    @Override
    public MailMessage createMessage(String folderId, MailMessage message) {
        // MailMessageCreateRequest sets the new item id on the passed message and returns that
        // same object. The follow-up move uses its unique id, and the move's own result is not
        // kept, so the returned message holds the id from creation.
        MailMessage mailMessage = new MailMessageCreateRequest(this, folderId, message).execute();    
        this.moveMessage(folderId, mailMessage.getItemId().getUniqueId());
        return mailMessage;
    }

    @Override
    public MapiMessage updateMessage(MapiMessage message) {
        // A null settings object takes the full branch in the overload below, so attachments on
        // the server are replaced by the message's.
        return updateMessage(message, null);
    }

    @Override
    public MapiMessage updateMessage(MapiMessage message, UpdateSettings settings) {
        // The message update itself carries no attachments; the branches below decide what happens
        // to them.
        MapiMessage result = new GraphMessageRequest(this, message).execute();
        MapiProperty property = result.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        // With skipAttachments set, server attachments are left untouched. When the server reports
        // some, they are listed and assigned to the passed-in message, while the returned result
        // keeps whatever the update response gave it.
        if (settings != null && settings.getSkipAttachments()) {
            if (property != null && property.getBoolean()) {
                message.setAttachments(new MapiAttachmentCollectionPath(this, result.getItemId()).execute());
            }
        } else {
            // Otherwise the server's current attachments are listed before anything is created,
            // then each is deleted, then each attachment of the message is posted. Listing after
            // creating would make the delete loop remove the new attachments too.
            MapiAttachmentCollection origAttachments = null;
            if (property != null && property.getBoolean()) {
                origAttachments = new MapiAttachmentCollectionPath(this, result.getItemId()).execute();
            }
            if (origAttachments != null) {
                for (MapiAttachment att : origAttachments) {
                    new MapiAttachmentPath(this, att).execute();
                }
            }
            MapiAttachmentCollection attachments = new MapiAttachmentCollection();
            if (message.getAttachments() != null) {
                for (MapiAttachment att : message.getAttachments()) {
                    attachments.addMapiAttachment(new AttachmentCreateRequest(this, result.getItemId(), att).execute());
                }
            }
            result.setAttachments(attachments);
        }
        return result;
    }

    @Override
    public void send(String messageId) {
        new MapiMessageByIdRequest(this, messageId).execute();
    }

    @Override
    public void send(MapiMessage message) {
        // The third argument is the save-to-sent-items flag, as the boolean overload shows. The
        // fourth is false for MapiMessage sends and true for MailMessage and sendAsMime;
        // MapiMessageSerializeRequest decides what it changes.
        new MapiMessageSerializeRequest(this, message, true, false).execute();
    }

    @Override
    public void send(MailMessage message) {
        new MapiMessageSerializeRequest(this, message, true, true).execute();
    }

    @Override
    public void sendAsMime(MapiMessage message) {
        new MapiMessageSerializeRequest(this, message, true, true).execute();
    }

    @Override
    public void send(MapiMessage message, boolean saveToSentItems) {
        new MapiMessageSerializeRequest(this, message, saveToSentItems, false).execute();
    }

    @Override
    public MapiMessage copyMessage(String newParentId, String messageId) {
        return new MessageCopyRequest(this, newParentId, messageId).execute();
    }

    @Override
    public MapiMessage moveMessage(String newParentId, String messageId) {
        MapiMessage message = new FlaggedItemPathRequest(this, newParentId, messageId).execute();
        return message;
    }

    @Override
    public void setRead(String messageId) {
        // A one-entry map is sent as the change data for the item; ParameterizedItemId applies it
        // to the message named by messageId.
        Map data = new HashMap<>();
        data.put(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        new ParameterizedItemId(this, messageId, data).execute();
    }

    @Override
    public List<OutlookCategory> listCategories() {
        // The internal list is converted to a java.util.List with toJava; the same pattern is used
        // for overrides and rules.
        return com.aspose.email.system.collections.generic.List.toJava(listCategoriesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal() {
        // The request's result is cast to the raw internal list type before being returned as a
        // list of categories.
        return (com.aspose.email.system.collections.generic.List) new OutlookCategoryCollectionPath(this).execute();
    }

    @Override
    public OutlookCategory createCategory(String name, int color) {
        // The name and color are wrapped in a new OutlookCategory, whose id is what
        // CategoryCreateRequest parses for resource routing.
        return new CategoryCreateRequest(this, new OutlookCategory(name, color)).execute();
    }

    @Override
    public OutlookCategory updateCategory(OutlookCategory category) {
        return new OutlookCategoryRequest(this, category).execute();
    }

    @Override
    public OutlookCategory fetchCategory(String categoryId) {
        return new OutlookCategoryPath(this, categoryId).execute();
    }

    @Override
    public ClassificationOverride createOrUpdateOverride(MailAddress sender, int classify) {
        return new OverrideCreateRequest(this, new ClassificationOverride(sender, classify)).execute();
    }

    @Override
    public ClassificationOverride createOrUpdateOverride(ClassificationOverride override) {
        return new OverrideCreateRequest(this, override).execute();
    }

    @Override
    public ClassificationOverride updateOverride(ClassificationOverride override) {
        // Update goes through the same OverrideCreateRequest as both create-or-update overloads,
        // so all three send identical requests for the same override.
        return new OverrideCreateRequest(this, override).execute();
    }

    @Override
    public List<ClassificationOverride> listOverrides() {
        return com.aspose.email.system.collections.generic.List.toJava(listOverridesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal() {
        return (com.aspose.email.system.collections.generic.List) new ClassificationOverridesRequest(this).execute();
    }

    @Override
    public InboxRule createRule(InboxRule rule) {
        return new RuleCreateRequest(this, rule).execute();
    }

    @Override
    public List<InboxRule> listRules() {
        return com.aspose.email.system.collections.generic.List.toJava(listRulesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal() {
        return (com.aspose.email.system.collections.generic.List) new InboxRulesRequest(this).execute();
    }

    @Override
    public InboxRule fetchRule(String ruleId) {
        return new InboxRulePath(this, ruleId).execute();
    }

    @Override
    public InboxRule updateRule(InboxRule rule) {
        // Rule updates use InboxRuleId, while creation uses RuleCreateRequest.
        return new InboxRuleId(this, rule).execute();
    }

    @Override
    public Notebook fetchNotebook(String id) {
    	return null;
    }
    @Override
    public Notebook createNotebook(Notebook notebook) 
    {
    	return null;
    }
    @Override
    public NotebookCollection listNotebooks()
    {
    	return null;
    }
    @Override
    public String copyNotebook(String id, String groupId, String renameAs)
    {
    	return null;
    }
    @Override
    public OnenoteOperation getOneNoteOperationStatus(String operationId)
    {
    	return null;
    }
}
