package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.List;

/** 
 Represents a base abstract class for a client working with the Microsoft Exchange Server.
*/
public abstract class ExchangeClientBase extends EWSClient implements IExchangeClientBase
{
	static String commonLogFileName;

	/** 
	 Sets path to file which will be used for writing log file.
	 @param value Full path, e.g. "c&#058;&#092;mylog.txt".
	*/
	public static void setCommonLogFileName(String value)
	{
		commonLogFileName = value;
	}

	Object lock = new Object();

	ExchangeClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		this.credentials = credentials;
		this.proxy = proxy;
		this.mailboxUri = mailboxUri;
	}

	private ICredentials credentials;

	/** 
	 Gets a credential for the resource specified by the URI address.
	 @return a credential for the resource specified by the URI address.
	*/
	@Override
	public ICredentials getCredentials()
	{
		synchronized (this.lock)
		{
			return this.credentials;
		}
	}

	@Override
	public void setCredentials(ICredentials value)
	{
		synchronized (this.lock)
		{
			this.credentials = value;
		}
	}

	private final String mailboxUri;

	/** 
	 Gets URI of Mailbox.
	*/
	public String getMailboxUri()
	{
		synchronized (this.lock)
		{
			return this.mailboxUri;
		}
	}

	public void setMailboxUri(String value)
	{
	}

	private WebProxy proxy;

	/** 
	 Gets a value that indicates the proxy.
	 @return a value that indicates the proxy.
	*/
	@Override
	public WebProxy getProxy()
	{
		synchronized (this.lock)
		{
			return proxy;
		}
	}

	@Override
	public void setProxy(WebProxy value)
	{
		synchronized (this.lock)
		{
			proxy = value;
		}
	}

	private int timeout = 100000;

	/** 
	 Gets the timeout value.
	*/
	@Override
	public int getTimeout()
	{
		synchronized (this.lock)
		{
			return timeout;
		}
	}

	@Override
	public void setTimeout(int value)
	{
		synchronized (this.lock)
		{
			timeout = value;
		}
	}

	private String logFileName;
	private boolean useDateInLogFileName = true;

	public final void resetLogSettings()
	{
		this.reconfigureLogging();
	}

	final void reconfigureLogging()
	{
		Logger newLogger = null;
		String s_logOnly = "";
		if (TypeHelper.isType(this, EWSClient.class))
		{
			s_logOnly = zblm.a(new byte[]{});
		}
		else if (TypeHelper.isType(this, ExchangeClient.class))
		{
			s_logOnly = zblm.a(new byte[]{});
		}
		else if (TypeHelper.isType(this, ExchangeClientBase.class))
		{
			s_logOnly = zblm.a(new byte[]{});
		}
		else
		{
			throw new AsposeException("Unexpected value is discovered: {0}", ObjectComparer.describe(this));
		}

		if (this.usingCommonLogger)
		{
			s_logOnly = StringHelper.concat(s_logOnly, zblm.a(new byte[]{}));
		}
		else
		{
			s_logOnly = StringHelper.concat(s_logOnly, "");
		}

		synchronized (commonLogLock)
		{
			synchronized (this.logLock)
			{
				//lets close existing logger anyway
				if (this.logger != null)
				{
					{
						{
							this.logger.dispose();
							this.logger = null;
						}
					}
				}

				if (commonLogger != null && this.usingCommonLogger)
				{
					return;
				}
			}

			String loggerId = StringHelper.concat(new String[] {});
			if (LoggerManager.containsLogger(loggerId))
			{
				LoggerManager.removeLogger(loggerId);
			}

			if (!StringHelper.isNullOrEmpty(this.getLogFileName()))
			{
				//initialize new logger
				LogFormatter formatter = new LogFormatter(StringHelper.format(zblm.a(new byte[]{}), new Object[]{ConstantValues.productName, "24.12", s_logOnly}));
				newLogger = LoggerManager.createLogger(loggerId, new FileAppender(this.getLogFileName(), this.getUseDateInLogFileName(), formatter));
			}
			else
			{
				newLogger = LoggerManager.createLogger(loggerId, new NullAppender());
			}

			//replace logger
			this.replaceLogger(newLogger);
		}
	}

	/** 
	 Gets log file name.
	*/
	public final String getLogFileName()
	{
		return this.logFileName == null ? commonLogFileName : this.logFileName;
	}

	/** 
	 Sets log file name.
	 @param value  the log file name.
	*/
	public final void setLogFileName(String value)
	{
		if (StringHelper.equals(this.logFileName, value))
		{
			return;
		}
		this.logFileName = value;
		this.usingCommonLogger = false;
		this.reconfigureLogging();
	}

	/** 
	 Gets a value indicating whether use date in log file name.
	*/
	public final boolean getUseDateInLogFileName()
	{
		return this.useDateInLogFileName;
	}

	/** 
	 Sets a value indicating whether use date in log file name.
	*/
	public final void setUseDateInLogFileName(boolean value)
	{
		if (this.useDateInLogFileName == value)
		{
			return;
		}
		this.useDateInLogFileName = value;
		this.usingCommonLogger = false;
		this.reconfigureLogging();
	}

	private final Object logLock = new Object();
	private static final Object commonLogLock = new Object();

	private Logger logger;
	private static Logger commonLogger;
	private boolean usingCommonLogger = true;

	/** 
	 Gets the logger instance in use: the common logger or this client's own logger.
	*/
	final Logger getLogger()
	{
		synchronized (this.logLock)
		{
			return (usingCommonLogger) ? commonLogger : this.logger;
		}
	}

	private void replaceLogger(Logger newLogger)
	{
		synchronized (this.logLock)
		{
			Logger oldLogger = (usingCommonLogger) ? commonLogger : this.logger;
			if (oldLogger != null)
			{
				oldLogger.dispose();
			}
			if (usingCommonLogger)
			{
				{
					commonLogger = newLogger;
				}
			}
			else
			{
				this.logger = newLogger;
			}
		}
	}

	protected void dispose(boolean disposing)
	{
	}

	/**
	 Releases all resources used by this object
	*/
	@Override
	public void dispose()
	{
		dispose(true);
	}

	/** 
	 Closes this object.
	*/
	
	@Override
	public void close()
	{
		dispose();
	}


    protected String mailbox;

protected boolean isSecure;

    protected String folderUri;

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

protected ClientContext context;

    /*
     Marks all items in the folder as Read.
     Needs Exchange 2013 or later; this version always throws.
	
    @param folderIds Folder uids
    */
    public void markAllItemsAsRead(Iterable<String> folderIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Marks all items in the folder as Unread.
     Needs Exchange 2013 or later; this version always throws.
	
    @param folderIds Folder uids
    */
    public void markAllItemsAsUnread(Iterable<String> folderIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Marks all items in the folder as Read or Unread.
     Needs Exchange 2013 or later; this version always throws.
	
    @param isRead Whether item is (un)read
    @param folderIds Folder uids
    */
    public void markAllItems(boolean isRead, String... folderIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Marks all items in the folder as Read or Unread.
     Needs Exchange 2013 or later; this version always throws.
	
    @param isRead Whether item is (un)read
    @param suppressReadReceipts Whether to suppress read receipts or not
    @param folderIds Folder uids
    */
    public void markAllItems(boolean isRead, boolean suppressReadReceipts, String... folderIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Marks all items in the folder as Read or Unread.
     Needs Exchange 2013 or later; this version always throws.
	
    @param isRead Whether item is (un)read
    @param suppressedReadReceipts Whether to suppress read receipts or not
    @param folderIds Folder uids
    */
    public void markAllItems(boolean isRead, boolean suppressedReadReceipts, Iterable<String> folderIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Saves the response item, adds the message's attachments to it and sends it,
     keeping a copy in Sent Items.
	
    @param soapRequest the reply or forward item to send
    @param msg the message supplying body, headers and attachments
    @param op the error message format used when a request fails
    */
    private void sendItemWithAttachments(SmartResponseType soapRequest, MailMessage msg, String op)
    {
            // the message is being sent, so it is no longer a draft
            msg.isDraft(false);

            SoapMessageProcessor client = createServiceBinding();
            
            soapRequest.setNewBodyContent(new BodyType());
            soapRequest.getNewBodyContent().setBodyType(msg.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
            soapRequest.getNewBodyContent().setValue(msg.getBody());
            
            if (msg.getDeliveryNotificationOptions() == 1)
            {
                soapRequest.setIsReadReceiptRequested(true);
                soapRequest.setIsDeliveryReceiptRequested(true);
            }
                        
            com.aspose.email.system.collections.generic.List extendedList = new com.aspose.email.system.collections.generic.List<>();
            for (String key : msg.getHeaders().getAllKeys())
            {
                Object objValue = msg.getHeaders().getValue(key);
                if(Operators.isInstanceOf(objValue, String.class))
                {
                    PathToExtendedFieldType pathToPropertyDef = new PathToExtendedFieldType();

                    pathToPropertyDef.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                    pathToPropertyDef.setPropertyName(key);
                    pathToPropertyDef.setPropertyType(MapiPropertyTypeType.STRING);

                    ExtendedPropertyType extendedMapiProperty = new ExtendedPropertyType();
                    extendedMapiProperty.setExtendedFieldURI(pathToPropertyDef);
                    extendedMapiProperty.setValue((String)objValue);

                    extendedList.addItem(extendedMapiProperty);
                }
            }
            if (extendedList.size() > 0)
            {
                boolean isForward = Operators.isInstanceOf(soapRequest, ForwardItemType.class);
                boolean isReply = Operators.isInstanceOf(soapRequest, ReplyToItemType.class);
                boolean isReplyAll = Operators.isInstanceOf(soapRequest, ReplyAllToItemType.class);

                if (!isForward && !isReply && !isReplyAll)
                {
                    soapRequest.setExtendedProperty((ExtendedPropertyType[])extendedList.toArray(new ExtendedPropertyType[0]));
                }
            }
                        
            CreateItemType request = new CreateItemType();
            request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

            request.setItems(new NonEmptyArrayOfAllItemsType());
            request.getItems().setItems(new ItemType[] { soapRequest });

            CreateItemResponseType response = client.executeCreateItem(request);

            ItemInfoResponseMessageType createItemResponse = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
            if (createItemResponse.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(op, new Object[] { Operators.box(createItemResponse.getResponseCode()), createItemResponse.getMessageText() }));
            }

            ItemIdType itemId = new ItemIdType();

            if (msg.getAttachments() != null && msg.getAttachments().size() > 0)
            {
                // add attachments
                ArrayList attachments = new ArrayList();
                for (Attachment att : msg.getAttachments())
                {
                    FileAttachmentType attach = new FileAttachmentType();
                    MemoryStream ms = new MemoryStream();
                    try
                    {
                        att.copyStreamContent(ms);
                        attach.setContent(ms.toArray());
                    }
                    finally
                    {
                        if (ms != null) ms.dispose();
                    }
                    attach.setName(att.getName());
                    attach.setContentType(att.getContentType().getMediaType());
                    attachments.addItem(attach);
                }
                
                CreateAttachmentType attachRequest = new CreateAttachmentType();
                attachRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
                attachRequest.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
                attachRequest.setParentItemId(createItemResponse.getItems().getItems()[0].getItemId());

                CreateAttachmentResponseType attachResponse = client.executeCreateAttachment(attachRequest);

                // check if all attachment infos are valid
                for (AttachmentInfoResponseMessageType attachInfo : (List<AttachmentInfoResponseMessageType>) (List) attachResponse.getResponseMessages().getItems())
                {
                    if (attachInfo.getResponseClass() != ResponseClassType.SUCCESS)
                    {
                        throw new ExchangeException(StringHelper.format(op, new Object[] { Operators.box(attachInfo.getResponseCode()), attachInfo.getMessageText() }));
                    }
                }

                List atts = attachResponse.getResponseMessages().getItems();
                AttachmentInfoResponseMessageType rm = (AttachmentInfoResponseMessageType)atts.get(atts.size() - 1);
                List attsList = rm.getAttachments().getItemAttachmentOrFileAttachment();

                AttachmentType attacment = (AttachmentType)attsList.get(attsList.size() - 1);
                itemId.setChangeKey(attacment.getAttachmentId().getRootItemChangeKey());
                itemId.setId(attacment.getAttachmentId().getRootItemId());
            }
            else
            {
                itemId = createItemResponse.getItems().getItems()[0].getItemId();

            }

            // send the message via SendItem
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.SENTITEMS);

            SendItemType sendItem = new SendItemType();
            sendItem.setSavedItemFolderId(new TargetFolderIdType());
            sendItem.getSavedItemFolderId().setItem(folder);
            sendItem.setSaveItemToFolder(true);
            sendItem.setItemIds(new BaseItemIdType[1]);
            sendItem.getItemIds().add(itemId);

            SendItemResponseType sendResponse = client.executeSendItem(sendItem);

            ResponseMessageType sendMessageResponse = (ResponseMessageType)sendResponse.getResponseMessages().getItems().get(0);
            if (sendMessageResponse.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(op, new Object[] { Operators.box(sendMessageResponse.getResponseCode()), sendMessageResponse.getMessageText() }));
            }
    }

    private void replyWithReference(MailMessage msg, ItemIdType refId)
    {
            ReplyToItemType item = new ReplyToItemType();
            item.setReferenceItemId(refId);

            item.setCcRecipients(new ArrayOfRecipientsType());
            for (MailAddress mailAddress : msg.getCC())
            {
                item.getCcRecipients().add(toEmailAddressType(mailAddress));
            }

            item.setBccRecipients(new ArrayOfRecipientsType());
            for (MailAddress mailAddress : msg.getBcc())
            {
                item.getBccRecipients().add(toEmailAddressType(mailAddress));
            }

            sendItemWithAttachments(item, msg, StringDecoder.decode(new byte[]{}));
    }

    private ItemIdType toItemId(ExchangeMessageInfo messageInfo)
    {
            ItemIdType itemId = new ItemIdType();
            ExchangeMessageState state = Operators.castTo(messageInfo, ExchangeMessageState.class);
            itemId.setId(state.getUniqueUri());
            itemId.setChangeKey(state.getLabel());
            return itemId;
    }

    /*
     Replies to the referenced message with the specified message.
	
    @param message 
    @param referenceMessage 
    */
    public void reply(MailMessage message, ExchangeMessageInfo referenceMessage)
    {
            ItemIdType itemId = toItemId(referenceMessage);
            replyWithReference(message, itemId);
    }

    /*
     Replies to the referenced message with the specified message.
	
    @param message 
    @param uniqueUri 
    */
    public void reply(MailMessage message, String uniqueUri)
    {
            ItemIdType itemId = parseItemId(uniqueUri);
            replyWithReference(message, itemId);
    }

    /*
     Replies to all on the referenced message with the specified message.
	
    @param message 
    @param referenceMessage 
    */
    public void replyAll(MailMessage message, ExchangeMessageInfo referenceMessage)
    {
            ReplyAllToItemType item = new ReplyAllToItemType();
            ItemIdType itemId = toItemId(referenceMessage);
            item.setReferenceItemId(itemId);

            item.setCcRecipients(new ArrayOfRecipientsType());
            for (MailAddress mailAddress : message.getCC())
            {
                item.getCcRecipients().add(toEmailAddressType(mailAddress));
            }

            item.setBccRecipients(new ArrayOfRecipientsType());
            for (MailAddress mailAddress : message.getBcc())
            {
                item.getBccRecipients().add(toEmailAddressType(mailAddress));
            }

            sendItemWithAttachments(item, message, StringDecoder.decode(new byte[]{}));
    }

    private void forwardWithReference(MailMessage message, ItemIdType refId)
    {
            ForwardItemType item = new ForwardItemType();
            item.setReferenceItemId(refId);

            item.setSubject(message.getSubject());

            item.setToRecipients(new EmailAddressType[message.getTo().size()]);
            for (MailAddress mailAddress : message.getTo())
            {
                item.getToRecipients().add(toEmailAddressType(mailAddress));
            }

            item.setCcRecipients(new EmailAddressType[message.getCC().size()]);
            for (MailAddress mailAddress : message.getCC())
            {
                item.getCcRecipients().add(toEmailAddressType(mailAddress));
            }

            item.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
            for (MailAddress mailAddress : message.getBcc())
            {
                item.getBccRecipients().add(toEmailAddressType(mailAddress));
            }

            item.setFrom(new SingleRecipientType());
            EmailAddressType emailAddress = toEmailAddressType(message.getFrom());
            item.getFrom().setItem(emailAddress);

            sendItemWithAttachments(item, message, StringDecoder.decode(new byte[]{}));
    }

    /*
     Forwards the referenced message with the specified message.
	
    @param message 
    @param referenceMessage 
    */
    public void forward(MailMessage message, ExchangeMessageInfo referenceMessage)
    {
            ItemIdType itemId = toItemId(referenceMessage);
            forwardWithReference(message, itemId);
    }

    /*
     Forwards the referenced message with the specified message.
	
    @param message 
    @param uniqueUri 
    */
    public void forward(MailMessage message, String uniqueUri)
    {
            ItemIdType itemId = parseItemId(uniqueUri);
            forwardWithReference(message, itemId);
    }

    /*
     Header list.
	
    */
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    /*
     Gets the headers.
	
    @return A copy of the headers.
    */
    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders() 
    {
        synchronized (customHeaders) 
        {
            com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> list = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
            for (KeyValuePair<String, String> pair : customHeaders) 
            {
                list.addItem(pair.Clone());
            }
            return list;
        }
    }

    /*
     Adds a header, replacing one with the same key.
	
    @param key 
    @param value 
    */
    public void addHeader(String key, String value)
    {
        synchronized (customHeaders)
        {
            if (customHeaders.containsKey(key))
            {
                customHeaders.removeItemByKey(key);
            }
            customHeaders.addItem(key, value);
        }
    }

    /*
     Removes a header
	
    @param key 
    */
    public void removeHeader(String key)
    {
        synchronized (customHeaders)
        {
            if (customHeaders.containsKey(key))
            {
                customHeaders.removeItemByKey(key);
            }
        }
    }

    /*
     Creates an Exchange distribution list.
     Needs Exchange 2010 or later; this version always throws.
	
    @param distributionList 
    @param members A MailAddressCollection containing the members of the distribution list.
    */
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Adds members to an Exchange distribution list.
     Needs Exchange 2010 or later; this version always throws.
	
    @param distributionList 
    @param members A MailAddressCollection containing the members of the distribution list.
    */
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Deletes members from an Exchange distribution list.
     Needs Exchange 2010 or later; this version always throws.
	
    @param distributionList 
    @param members A MailAddressCollection containing the members of the distribution list.
    */
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Deletes an Exchange distribution list.
     Needs Exchange 2010 or later; this version always throws.
	
    @param distributionList 
    @param deletePermanently Whether to delete permanently
    */
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Lists all Exchange distribution lists accessible for the user.
     Needs Exchange 2010 or later; this version always throws.
	
    @return 
    */
    public ExchangeDistributionList[] listDistributionLists()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Fetches all members for the provided distribution list.
     Needs Exchange 2010 or later; this version always throws.
	
    @param distributionList 
    @return A MailAddressCollection that contains the members of the distribution list.
    */
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /*
     Expands a distribution list.
     Needs Exchange 2010 or later; this version always throws.
	
    @param address The address of the distribution list.
    @return A MailAddressCollection that contains the members of the distribution list.
    */
    public MailAddressCollection expandDistributionList(MailAddress address)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MapiMessage createCalendarSharingInvitationMessage(String recipient)
    {
            MapiMessageBuilder2 msg = new MapiMessageBuilder2();

            FolderIdType calendarFolder = (FolderIdType)parseFolderId(getMailboxInfo().getCalendarUri());

            EmailAddressType userInfo = resolveCurrentMailbox();

            msg.setAddressType(recipient);
            msg.setAddress(new MailAddress(userInfo.getEmailAddress(), userInfo.getName(), true));
            msg.setLegacyDn(getInboxIdHex());
            msg.setName(convertToHexEntryId(calendarFolder.getId(), userInfo.getEmailAddress()));

            return msg.createMessage();
    }

        private EmailAddressType resolveCurrentMailbox()
        {
            ResolveNamesType request = new ResolveNamesType();
            request.setReturnFullContactData(true);
            request.setUnresolvedEntry(((NetworkCredential)getCredentials()).getUserName());
            SoapMessageProcessor client = createServiceBinding();
            ResolveNamesResponseType response = client.executeResolveNames(request);
            ResolveNamesResponseMessageType resMsg = (ResolveNamesResponseMessageType)response.getResponseMessages().getItems().get(0);
            if (resMsg.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { Operators.box(resMsg.getResponseCode()), resMsg.getMessageText() }));
            }

            if (resMsg.getResolutionSet() == null || resMsg.getResolutionSet().getResolution() == null || resMsg.getResolutionSet().getResolution().size() < 1)
            {
                throw new ExchangeException("Empty response was received");
            }

            for (ResolutionType res : resMsg.getResolutionSet().getResolution())
            {
                if (res.getMailbox() != null && res.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
                {
                    return res.getMailbox();
                }
            }
            throw new ExchangeException("Empty response was received");
        }

        private String getInboxIdHex()
        {
            GetFolderType getFolder = new GetFolderType();
            DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
            folderId.setId(DistinguishedFolderIdNameType.INBOX);
            getFolder.setFolderIds(new BaseFolderIdType[] { folderId });

            getFolder.setFolderShape(new FolderResponseShapeType());
            getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
            PathToExtendedFieldType binTag = new PathToExtendedFieldType();
            binTag.setPropertyTag(StringDecoder.decode(new byte[]{}));
            binTag.setPropertyType(MapiPropertyTypeType.BINARY);
            getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[] { binTag });

            SoapMessageProcessor client = createServiceBinding();
            GetFolderResponseType response = client.executeGetFolder(getFolder);
            FolderInfoResponseMessageType resMsg = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
            if (resMsg.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { Operators.box(resMsg.getResponseCode()), resMsg.getMessageText() }));
            }

            ExtendedPropertyType binProp = (ExtendedPropertyType)resMsg.getFolders().get(0).getExtendedProperty().get(0);

            byte[] b = Base64Util.toBytes(binProp.getItem().toString());
            return StringHelper.replace(BitConverter.toString(b), "-", "");
        }
}
