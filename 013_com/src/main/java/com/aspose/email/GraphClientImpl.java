package com.aspose.email;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GraphClientImpl extends GraphClient implements IGraphClient
{
	public GraphClientImpl(IMultipleServicesTokenProvider provider, String serviceName)
	{
		super(provider, serviceName);
	}

	public GraphClientImpl(ITokenProvider tokenProvider, String endpoint)
	{
		super(tokenProvider, endpoint);
	}
	
	
	/// <summary>
	/// Deletes the specified item
	/// </summary>
	/// <param name="itemId">The item identifier.</param>
	@Override
	public void delete(String itemId)
	{
		new GenericItemEntry(this, itemId).execute();
	}

	/// <summary>
	/// Returns list of all folders under the user root folder
	/// </summary>
	/// <returns></returns>
	@Override
	public GraphFolderInfoCollection listFolders()
	{
		return new GraphFolderInfoListTask(this, null).execute();
	}
	
	@Override
	public GraphFolderInfoCollection listFolders(String parentFolderId)
	{
		return new GraphFolderInfoListTask(this, parentFolderId).execute();
	}

	@Override
	public com.aspose.email.GraphFolderInfo getFolder(java.lang.String path)
	{
		return new GraphFolderCreateEntry( this, path ).execute();
	}
	
    /// <summary>
    /// Creates new folder.
    /// <para />API uses root folder
    /// </summary>
    /// <param name="folderName">Name of the folderId.</param>
    /// <returns></returns>
    @Override
    public GraphFolderInfo createFolder(String folderName)
    {
        return new GraphFolderEntry(this, null, folderName).execute();
    }

    /// <summary>
    /// Creates the new folder.
    /// </summary>
    /// <param name="parentFolderId">The parent folder identifier.</param>
    /// <param name="folderName">Name of the folderId.</param>
    /// <returns></returns>
    @Override
    public GraphFolderInfo createFolder(String parentFolderId, String folderName)
    {
        return new GraphFolderEntry(this, parentFolderId, folderName).execute();
    }

    /// <summary>
    /// Updates the specified folder.
    /// </summary>
    /// <param name="graphFolderInfo">The graph folder information.</param>
    /// <returns></returns>
    @Override
    public GraphFolderInfo updateFolder(GraphFolderInfo graphFolderInfo)
    {
        return new GraphFolderUpdateEntry(this, graphFolderInfo).execute();
    }

	/// <summary>
	/// Copies the folder defined by itemId and putting to newParentId parent
	/// </summary>
	/// <param name="newParentId">The new parent identifier</param>
	/// <param name="itemId">The item identifier.</param>
	/// <returns></returns>
	@Override
	public GraphFolderInfo copyFolder(String newParentId, String itemId)
	{
		return new CopyFolderRequest(this, newParentId, itemId).execute();
	}

    /// <summary>
    /// Moves the folder defined by folderPath to newParentFolderPath
    /// </summary>
    /// <param name="newParentFolderPath">The new parent folder path</param>
    /// <param name="folderPath">The folder path.</param>
    /// <returns>
    /// The folder info of moved folder
    /// </returns>
    @Override
    public GraphFolderInfo moveFolder(String newParentFolderPath, String folderPath)
    {
        return new GraphFolderPathTask(this, newParentFolderPath, folderPath).execute();
    }

    /// <summary>
    /// Lists messages available in the specified folder
    /// </summary>
    /// <param name="folderId">The folder identifier.</param>
    @Override
    public GraphMessageInfoCollection listMessages(String folderId)
    {
        return new GraphMessageInfoListTask(this, folderId).execute();
    }
    
    /// <summary>
    /// Lists messages available in the specified folder with paging support
    /// </summary>
    /// <param name="folderId">The folder identifier.</param>
    /// <param name="pageInfo">The page information.</param>
    /// <param name="query">The query.</param>
    @Override
    public GraphMessagePageInfo listMessages(String folderId, PageInfo pageInfo, com.aspose.email.MailQuery query)
    {
        return new GraphMessagePageTask(this, folderId, pageInfo, query).getPage();
    }

	/// <summary>
	/// Adds the attachment to a message defined by the parent identifier.
	/// </summary>
	/// <param name="parentItemId">The parent item identifier</param>
	/// <param name="attachment">The attachment.</param>
	@Override
	public MapiAttachment createAttachment(String parentItemId, MapiAttachment attachment)
	{
		return new MapiAttachmentEntry(this, parentItemId, attachment).execute();
	}

    /// <summary>
    /// Fetches the attachment.
    /// </summary>
    /// <param name="attachmentId">The attachment identifier.</param>
    /// <returns></returns>
    @Override
    public MapiAttachment fetchAttachment(String attachmentId)
    {
        return new MapiAttachmentFetchEntry(this, attachmentId).execute();
    }

	/// <summary>
	/// Deletes the attachment.
	/// </summary>
	/// <param name="attachmentId">The attachment identifier.</param>
	@Override
	public void deleteAttachment(String attachmentId)
	{
		new MapiAttachmentDeleteEntry(this, attachmentId).execute();
	}

	/// <summary>
	/// Fetches attachment collection for particular message defined by message identifier
	/// </summary>
	/// <param name="itemId">The item identifier.</param>
	/// <returns></returns>
	@Override
	public MapiAttachmentCollection listAttachments(String itemId)
	{
		return new MapiAttachmentCollectionEntry(this, itemId).execute();
	}

	/// <summary>
	/// Fetches the message.
	/// </summary>
	/// <param name="itemId">The item identifier.</param>
	/// <returns></returns>
	@Override
	public MapiMessage fetchMessage(String itemId)
	{
		com.aspose.email.MapiMessage message = new MapiMessageBodyEntry(this, itemId).execute();
		MapiProperty hasAttachments = message.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
		if (hasAttachments != null && hasAttachments.getBoolean())
		{
			if (message.getAttachments().size() == 0)
			{
				com.aspose.email.MapiAttachmentCollection attachments
				        = new MapiAttachmentCollectionEntry(this, itemId).execute();
	
				for (MapiAttachment mapiAttachment : attachments)
				{
					message.getAttachments().addMapiAttachment(mapiAttachment);
				}
			}
			
		}
		
		// the message's property value is passed on to attachments lacking it
		MapiProperty inheritedProperty = message.getProperties().get_Item(873267203L);
		for (MapiAttachment attachment : message.getAttachments())
		{
			attachment.setMessageItem(message);
			if (!attachment.getProperties().containsKey(873267203L) && inheritedProperty != null)
			{
				attachment.setPropertyLong(873267203L, inheritedProperty.getLong());
			}
		}
		return message;
	}

	/// <summary>
	/// Creates the message.
	/// </summary>
	/// <param name="parentFolderId">The parent folder identifier.</param>
	/// <param name="message">The message.</param>
	/// <returns></returns>
	@Override
	public MapiMessage createMessage(String parentFolderId, MapiMessage message)
	{
		com.aspose.email.MapiMessage newMessage
		        = new GraphMessageEntry(this, parentFolderId, message).execute();

		MapiAttachmentCollection newAttachments = new MapiAttachmentCollection();
		if (message.getAttachments() != null)
		{
			for (MapiAttachment mapiAttachment : message.getAttachments())
			{
				newAttachments
				        .addMapiAttachment(new MapiAttachmentEntry(this, newMessage.getItemId(), mapiAttachment)
				                .execute());
			}
		}

		newMessage.setAttachments(newAttachments);
		return newMessage;
	}
	
	/// <summary>
    /// Creates the message.
    /// </summary>
    /// <param name="parentFolderId">The parent folder identifier.</param>
    /// <param name="message">The message.</param>
    /// <returns></returns>
    @Override
    public MailMessage createMessage(String parentFolderId, MailMessage message)
    {
        MailMessage newMessage =
            new MailMessageEntry(this, parentFolderId, message).execute();

        moveMessage(parentFolderId, newMessage.getItemId().getUniqueId());
        return newMessage;
    }

	/// <summary>
	/// Updates the message.
	/// </summary>
	/// <param name="message">The message.</param>
	/// <returns></returns>
	@Override
	public MapiMessage updateMessage(MapiMessage message)
	{
		return updateMessage(message, null);
	}

	/// <summary>
	/// Updates the message.
	/// </summary>
	/// <param name="message">The folder identifier.</param>
	/// <param name="settings">Update settings.</param>
	/// <returns></returns>
	@Override
	public MapiMessage updateMessage(MapiMessage message, UpdateSettings settings)
	{
		MapiMessage updatedMessage = new MapiMessageItem(this, message).execute();

		MapiProperty prop = updatedMessage.getProperty(KnownPropertyList.HAS_ATTACHMENTS);

		if (settings != null && settings.getSkipAttachments() == true)
		{
			// fetch attachments from server to message
			if (prop != null && prop.getBoolean() == true)
			{
				message.setAttachments(new MapiAttachmentCollectionEntry(this, updatedMessage.getItemId()).execute());
			}
		}
		else
		{
			// delete old attachments
			MapiAttachmentCollection oldAttachments = null;
			if (prop != null && prop.getBoolean() == true)
			{
				oldAttachments = new MapiAttachmentCollectionEntry(this, updatedMessage.getItemId()).execute();
			}

			if (oldAttachments != null)
			{
				for (MapiAttachment mapiAttachment : oldAttachments)
				{
					new MapiAttachmentDeleteEntry(this, mapiAttachment).execute();
				}
			}

			MapiAttachmentCollection newAttachments = new MapiAttachmentCollection();
			if (message.getAttachments() != null)
			{
				for (MapiAttachment mapiAttachment : message.getAttachments())
				{
					newAttachments
							.addMapiAttachment(new MapiAttachmentEntry(this, updatedMessage.getItemId(), mapiAttachment)
									.execute());
				}
			}

			updatedMessage.setAttachments(newAttachments);
		}

		return updatedMessage;
	}

	/// <summary>
	/// Sends a draft message defined by itemId.
	/// </summary>
	/// <param name="itemId">The item identifier.</param>
	@Override
	public void send(String itemId)
	{
		new MapiMessageFetchTask(this, itemId).execute();
	}

	/// <summary>
	/// Sends the message defined by mapiMessage.
	/// </summary>
	/// <param name="mapiMessage">The mapi message.</param>
	@Override
	public void send(MapiMessage mapiMessage)
	{
		new MessageContentItem(this, mapiMessage, true, false).execute();
	}

	/// <summary>
	/// Sends a message as a MIME.
	/// </summary>
	/// <param name="message">The message.</param>
	@Override
	public void send(MailMessage message)
	{
		new MessageContentItem(this, message, true, true).execute();
	}

	/// <summary>
	/// Sends MIME encoded mail from mapiMessage.
	/// </summary>
	/// <param name="mapiMessage">The mapi message.</param>
	@Override
	public void sendAsMime(MapiMessage mapiMessage)
	{
		new MessageContentItem(this, mapiMessage, true, true).execute();
	}

	/// <summary>
	/// Sends mapiMessage saving to Sent folder if saveInSentFolder is set
	/// </summary>
	/// <param name="mapiMessage">The mapi message.</param>
	/// <param name="saveInSentFolder">if set to <c>true</c> [save in sent folder].</param>
	@Override
	public void send(MapiMessage mapiMessage, boolean saveInSentFolder)
	{
		new MessageContentItem(this, mapiMessage, saveInSentFolder, false).execute();
	}

	/// <summary>
	/// Copies the message defined by itemId and putting it into parent folder defined by newParentId parameter.
	/// </summary>
	/// <param name="newParentId">The new parent identifier.</param>
	/// <param name="itemId">The item identifier.</param>
	@Override
	public MapiMessage copyMessage(String newParentId, String itemId)
	{
		return new MapiMessageEntry(this, newParentId, itemId).execute();
	}

	/// <summary>
	/// Moves the message defined by itemId and putting it into parent folder defined by newParentId parameter.
	/// </summary>
	/// <param name="newParentId">The new parent identifier.</param>
	/// <param name="itemId">The item identifier.</param>
	@Override
	public MapiMessage moveMessage(String newParentId, String itemId)
	{
		return new GraphFolderPathFlagTask(this, newParentId, itemId).execute();
	}

	/// <summary>
	/// Sets the read status for the message defined by the message identifier
	/// </summary>
	/// <param name="messageId">The message identifier.</param>
    @Override
    public void setRead(String messageId)   
    { 
        Map newProperties = new HashMap();
        newProperties.put(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        PropertyMapItem task = new PropertyMapItem(this, messageId, newProperties);
        task.execute();
    }

	/// <summary>
	/// List all categories
	/// </summary>
    @Override
    public List<OutlookCategory> listCategories() {
        return com.aspose.email.system.collections.generic.List.toJava(listCategoriesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal()
    {
        return (com.aspose.email.system.collections.generic.List) new OutlookCategoryListTask(this).execute();
    }

    /// <summary>
	/// Creates the new category
	/// </summary>
	/// <param name="displayName">The display name of the category</param>
	/// <param name="colorPreset">The color preset of the category</param>
	/// <returns></returns>
	@Override
	public OutlookCategory createCategory(String displayName, int colorPreset)
	{
		OutlookCategory category = new OutlookCategory(displayName, colorPreset);
		return new OutlookCategoryEntry(this, category).execute();
	}

	/// <summary>
	/// Updates the category.
	/// </summary>
	/// <param name="category">The category.</param>
	/// <returns></returns>
	@Override
	public OutlookCategory updateCategory(OutlookCategory category)
	{
		return new OutlookCategoryItem(this, category).execute();
	}

	/// <summary>
	/// Fetches the category.
	/// </summary>
	/// <param name="id">The category identifier.</param>
	/// <returns></returns>
	@Override
	public OutlookCategory fetchCategory(String id)
	{
		return new OutlookCategoryPathEntry(this, id).execute();
	}

	/// <summary>
	/// Creates a override.
	/// </summary>
	/// <param name="mailAddress">The mail address.</param>
	/// <param name="classifyAs">The classify as.</param>
	@Override
	public ClassificationOverride createOrUpdateOverride(MailAddress mailAddress, int classifyAs)
	{
		ClassificationOverride value = new ClassificationOverride(mailAddress, classifyAs);
		return new ClassificationOverrideEntry(this, value).execute();
	}

	/// <summary>
	/// Creates a override with a given value.
	/// </summary>
	/// <param name="classificationOverride">The classification override.</param>
	/// <returns></returns>
	@Override
	public ClassificationOverride createOrUpdateOverride(ClassificationOverride classificationOverride)
	{
		return new ClassificationOverrideEntry(this, classificationOverride).execute();
	}

	/// <summary>
	/// Updates a override with a given value.
	/// </summary>
	/// <param name="classificationOverride">The classification override.</param>
	@Override
	public ClassificationOverride updateOverride(ClassificationOverride classificationOverride)
	{
		return new ClassificationOverrideEntry(this, classificationOverride).execute();
	}

	/// <summary>
	/// Lists all overrides
	/// </summary>
	@Override
	public java.util.List<ClassificationOverride> listOverrides()
	{
		return com.aspose.email.system.collections.generic.List.toJava(listOverridesInternal());
	}

    @Override
    public com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal() {
        return (com.aspose.email.system.collections.generic.List) new ClassificationOverrideListTask(this).execute();
    }

    /// <summary>
	/// Add new inbox rule in MS Exchange account
	/// </summary>
	/// <param name="inboxRule"></param>
	/// <returns></returns>
	@Override
	public InboxRule createRule(InboxRule inboxRule)
	{
		return new InboxRuleEntry(this, inboxRule).execute();
	}

    /// <summary>
    /// Lists  inbox rules in MS Exchange account
    /// </summary>
    /// <returns></returns>
    @Override
    public List<InboxRule> listRules() {
        return com.aspose.email.system.collections.generic.List.toJava(listRulesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal() {
        return (com.aspose.email.system.collections.generic.List) new InboxRuleListTask(this).execute();
    }

	/// <summary>
	/// Fetches the inbox rule from MS Exchange account
	/// </summary>
	/// <param name="path"></param>
	/// <returns></returns>
	@Override
	public InboxRule fetchRule(String path)
	{
		return new InboxRulePathEntry(this, path).execute();
	}

    /// <summary>
    /// Updates the inbox rule in MS Exchange account
    /// </summary>
    /// <param name="inboxRule"></param>
    /// <returns></returns>
    @Override
    public InboxRule updateRule(InboxRule inboxRule) {
        return new InboxRuleItem(this, inboxRule).execute();
    }

    
	@Override
	public Notebook fetchNotebook(String path) {
		return null;
	}

	
	@Override
	public Notebook createNotebook(Notebook notebook) {
		return null;
	}

	
	@Override
	public NotebookCollection listNotebooks() {
		return null;
	}

	
	@Override
	public String copyNotebook(String notebookId, String groupId, String newNotebookName) {
		return null;
	}

	
	@Override
	public OnenoteOperation getOneNoteOperationStatus(String operationUrl) {
		return null;
	}
}
