/*
 * Dispatches content-line creation by name: a single shared registry maps each ContentLine key
 * constant to its own factory and delegates create to the match. The constructor fills the
 * dictionary once through one small helper per key, and every helper returns a new factory
 * instance. Names without a registered factory fall back to a ToggleableItem, which receives the
 * items and value only when isCustomName accepts the name. Because the registry is itself a
 * ContextFactory, callers can use it anywhere a single factory is expected.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;

final class PropertyHandlerRegistry extends ContextFactory
{
	/**
	 * Lookup table from name to factory; the field initializer runs before the constructor body,
	 * so the dictionary already exists when registration begins.
	 */
	Dictionary handlers = new Dictionary();

	/**
	 * Returns the one eagerly built registry, so every caller shares the same dictionary and no
	 * lazy creation happens here.
	 */
	public static PropertyHandlerRegistry getInstance()
	{
		return instance;
	}

	/**
	 * Created during class initialization, so the full table is built once, before getInstance can
	 * hand it out.
	 */
	private static final PropertyHandlerRegistry instance = new PropertyHandlerRegistry();

	/**
	 * Private, so the static instance is the only registry; since none of the registered factory
	 * classes holds any fields, one instance per key serves every create call made through it.
	 */
	private PropertyHandlerRegistry()
	{
		handlers.set_Item(ContentLine.recipientKey, recipientHandlerFactory());
		handlers.set_Item(ContentLine.messageKey, messageHandlerFactory());
		handlers.set_Item(ContentLine.attachmentKey, attachmentHandlerFactory());
		handlers.set_Item(ContentLine.addressKey, addressHandlerFactory());
		handlers.set_Item(ContentLine.streamKey, streamHandlerFactory());
		handlers.set_Item(ContentLine.folderKey, folderHandlerFactory());
		// Distinct keys can still yield the same line type: the contact, conversation, meeting and
		// recurrence factories all build StringProperty, and the delivery and report factories
		// both build NamedStringProperty.
		handlers.set_Item(ContentLine.contactKey, contactHandlerFactory());
		handlers.set_Item(ContentLine.calendarKey, calendarHandlerFactory());
		handlers.set_Item(ContentLine.taskKey, taskHandlerFactory());
		handlers.set_Item(ContentLine.noteKey, noteHandlerFactory());
		handlers.set_Item(ContentLine.journalKey, journalHandlerFactory());
		handlers.set_Item(ContentLine.ruleKey, ruleHandlerFactory());
		handlers.set_Item(ContentLine.viewKey, viewHandlerFactory());
		handlers.set_Item(ContentLine.permissionKey, permissionHandlerFactory());
		handlers.set_Item(ContentLine.securityKey, securityHandlerFactory());
		handlers.set_Item(ContentLine.certificateKey, certificateHandlerFactory());
		handlers.set_Item(ContentLine.searchKey, searchHandlerFactory());
		handlers.set_Item(ContentLine.namedPropertyKey, namedPropertyHandlerFactory());
		handlers.set_Item(ContentLine.guidKey, guidHandlerFactory());
		handlers.set_Item(ContentLine.recurrenceKey, recurrenceHandlerFactory());
		handlers.set_Item(ContentLine.timeZoneKey, timeZoneHandlerFactory());
		handlers.set_Item(ContentLine.flagKey, flagHandlerFactory());
		handlers.set_Item(ContentLine.readReceiptKey, readReceiptHandlerFactory());
		handlers.set_Item(ContentLine.deliveryKey, deliveryHandlerFactory());
		handlers.set_Item(ContentLine.reportKey, reportHandlerFactory());
		handlers.set_Item(ContentLine.aclKey, aclHandlerFactory());
		handlers.set_Item(ContentLine.extendedKey, extendedHandlerFactory());
		handlers.set_Item(ContentLine.sortKey, sortHandlerFactory());
		handlers.set_Item(ContentLine.threadKey, threadHandlerFactory());
		handlers.set_Item(ContentLine.importKey, importHandlerFactory());
		handlers.set_Item(ContentLine.exportKey, exportHandlerFactory());
		handlers.set_Item(ContentLine.syncKey, syncHandlerFactory());
		handlers.set_Item(ContentLine.annotationKey, annotationHandlerFactory());
		handlers.set_Item(ContentLine.linkKey, linkHandlerFactory());
		handlers.set_Item(ContentLine.embeddedKey, embeddedHandlerFactory());
		handlers.set_Item(ContentLine.replyKey, replyHandlerFactory());
		handlers.set_Item(ContentLine.forwardKey, forwardHandlerFactory());
		handlers.set_Item(ContentLine.signatureKey, signatureHandlerFactory());
		handlers.set_Item(ContentLine.encryptionKey, encryptionHandlerFactory());
		handlers.set_Item(ContentLine.resourceKey, resourceHandlerFactory());
		handlers.set_Item(ContentLine.headerKey, headerHandlerFactory());
		handlers.set_Item(ContentLine.categoryKey, categoryHandlerFactory());
		handlers.set_Item(ContentLine.filterKey, filterHandlerFactory());
		handlers.set_Item(ContentLine.quotaKey, quotaHandlerFactory());
		handlers.set_Item(ContentLine.scheduleKey, scheduleHandlerFactory());
		handlers.set_Item(ContentLine.meetingKey, meetingHandlerFactory());
		handlers.set_Item(ContentLine.attendeeKey, attendeeHandlerFactory());
		handlers.set_Item(ContentLine.organizerKey, organizerHandlerFactory());
		handlers.set_Item(ContentLine.responseKey, responseHandlerFactory());
		handlers.set_Item(ContentLine.conversationKey, conversationHandlerFactory());
		handlers.set_Item(ContentLine.localeKey, localeHandlerFactory());
		handlers.set_Item(ContentLine.charsetKey, charsetHandlerFactory());
		handlers.set_Item(ContentLine.encodingKey, encodingHandlerFactory());
		handlers.set_Item(ContentLine.mimeKey, mimeHandlerFactory());
		handlers.set_Item(ContentLine.transportKey, transportHandlerFactory());
		handlers.set_Item(ContentLine.serverKey, serverHandlerFactory());
		// These two factories pass only the value on, so lines under textPropertyKey and
		// binaryPropertyKey ignore their items collection.
		handlers.set_Item(ContentLine.textPropertyKey, textPropertyFactory());
		handlers.set_Item(ContentLine.binaryPropertyKey, binaryPropertyFactory());
		handlers.set_Item(ContentLine.objectKey, objectHandlerFactory());
		handlers.set_Item(ContentLine.blobKey, blobHandlerFactory());
	}

	/**
	 * Each helper below returns a fresh factory and is called exactly once, from the constructor;
	 * adding a key means adding a helper and a matching set_Item line.
	 */
	private ContextFactory recipientHandlerFactory()
	{
		return new RecipientHandlerFactory();
	}

	private ContextFactory messageHandlerFactory()
	{
		return new MessageHandlerFactory();
	}

	private ContextFactory attachmentHandlerFactory()
	{
		return new AttachmentHandlerFactory();
	}

	private ContextFactory addressHandlerFactory()
	{
		return new AddressHandlerFactory();
	}

	private ContextFactory streamHandlerFactory()
	{
		return new StreamHandlerFactory();
	}

	private ContextFactory folderHandlerFactory()
	{
		return new FolderHandlerFactory();
	}

	private ContextFactory contactHandlerFactory()
	{
		return new ContactHandlerFactory();
	}

	private ContextFactory calendarHandlerFactory()
	{
		return new CalendarHandlerFactory();
	}

	private ContextFactory taskHandlerFactory()
	{
		return new TaskHandlerFactory();
	}

	private ContextFactory noteHandlerFactory()
	{
		return new NoteHandlerFactory();
	}

	private ContextFactory journalHandlerFactory()
	{
		return new JournalHandlerFactory();
	}

	private ContextFactory ruleHandlerFactory()
	{
		return new RuleHandlerFactory();
	}

	private ContextFactory viewHandlerFactory()
	{
		return new ViewHandlerFactory();
	}

	private ContextFactory permissionHandlerFactory()
	{
		return new PermissionHandlerFactory();
	}

	private ContextFactory securityHandlerFactory()
	{
		return new SecurityHandlerFactory();
	}

	private ContextFactory certificateHandlerFactory()
	{
		return new CertificateHandlerFactory();
	}

	private ContextFactory searchHandlerFactory()
	{
		return new SearchHandlerFactory();
	}

	private ContextFactory namedPropertyHandlerFactory()
	{
		return new NamedPropertyHandlerFactory();
	}

	private ContextFactory guidHandlerFactory()
	{
		return new GuidHandlerFactory();
	}

	private ContextFactory recurrenceHandlerFactory()
	{
		return new RecurrenceHandlerFactory();
	}

	private ContextFactory timeZoneHandlerFactory()
	{
		return new TimeZoneHandlerFactory();
	}

	private ContextFactory flagHandlerFactory()
	{
		return new FlagHandlerFactory();
	}

	private ContextFactory readReceiptHandlerFactory()
	{
		return new ReadReceiptHandlerFactory();
	}

	private ContextFactory deliveryHandlerFactory()
	{
		return new DeliveryHandlerFactory();
	}

	private ContextFactory reportHandlerFactory()
	{
		return new ReportHandlerFactory();
	}

	private ContextFactory aclHandlerFactory()
	{
		return new AclHandlerFactory();
	}

	private ContextFactory extendedHandlerFactory()
	{
		return new ExtendedHandlerFactory();
	}

	private ContextFactory sortHandlerFactory()
	{
		return new SortHandlerFactory();
	}

	private ContextFactory threadHandlerFactory()
	{
		return new ThreadHandlerFactory();
	}

	private ContextFactory importHandlerFactory()
	{
		return new ImportHandlerFactory();
	}

	private ContextFactory exportHandlerFactory()
	{
		return new ExportHandlerFactory();
	}

	private ContextFactory syncHandlerFactory()
	{
		return new SyncHandlerFactory();
	}

	private ContextFactory annotationHandlerFactory()
	{
		return new AnnotationHandlerFactory();
	}

	private ContextFactory linkHandlerFactory()
	{
		return new LinkHandlerFactory();
	}

	private ContextFactory embeddedHandlerFactory()
	{
		return new EmbeddedHandlerFactory();
	}

	private ContextFactory replyHandlerFactory()
	{
		return new ReplyHandlerFactory();
	}

	private ContextFactory forwardHandlerFactory()
	{
		return new ForwardHandlerFactory();
	}

	private ContextFactory signatureHandlerFactory()
	{
		return new SignatureHandlerFactory();
	}

	private ContextFactory encryptionHandlerFactory()
	{
		return new EncryptionHandlerFactory();
	}

	private ContextFactory resourceHandlerFactory()
	{
		return new ResourceHandlerFactory();
	}

	private ContextFactory headerHandlerFactory()
	{
		return new HeaderHandlerFactory();
	}

	private ContextFactory categoryHandlerFactory()
	{
		return new CategoryHandlerFactory();
	}

	private ContextFactory filterHandlerFactory()
	{
		return new FilterHandlerFactory();
	}

	private ContextFactory quotaHandlerFactory()
	{
		return new QuotaHandlerFactory();
	}

	private ContextFactory scheduleHandlerFactory()
	{
		return new ScheduleHandlerFactory();
	}

	private ContextFactory meetingHandlerFactory()
	{
		return new MeetingHandlerFactory();
	}

	private ContextFactory attendeeHandlerFactory()
	{
		return new AttendeeHandlerFactory();
	}

	private ContextFactory organizerHandlerFactory()
	{
		return new OrganizerHandlerFactory();
	}

	private ContextFactory responseHandlerFactory()
	{
		return new ResponseHandlerFactory();
	}

	private ContextFactory conversationHandlerFactory()
	{
		return new ConversationHandlerFactory();
	}

	private ContextFactory localeHandlerFactory()
	{
		return new LocaleHandlerFactory();
	}

	private ContextFactory charsetHandlerFactory()
	{
		return new CharsetHandlerFactory();
	}

	private ContextFactory encodingHandlerFactory()
	{
		return new EncodingHandlerFactory();
	}

	private ContextFactory mimeHandlerFactory()
	{
		return new MimeHandlerFactory();
	}

	private ContextFactory transportHandlerFactory()
	{
		return new TransportHandlerFactory();
	}

	private ContextFactory serverHandlerFactory()
	{
		return new ServerHandlerFactory();
	}

	private ContextFactory textPropertyFactory()
	{
		return new TextPropertyFactory();
	}

	private ContextFactory binaryPropertyFactory()
	{
		return new BinaryPropertyFactory();
	}

	private ContextFactory objectHandlerFactory()
	{
		return new ObjectHandlerFactory();
	}

	private ContextFactory blobHandlerFactory()
	{
		return new BlobHandlerFactory();
	}

	/**
	 * Delegates with the same three arguments, so the chosen factory sees the original name even
	 * though the registered ones shown ignore it.
	 */
	@Override
	public final ContentLine create(String name, HeaderCollection2 items, String value)
	{
	    // One-element array serves as the out parameter that tryGetValue fills; factory is read
	    // from slot 0 only after the call.
	    ContextFactory[] factories = new ContextFactory[] { null };
		boolean tryGetValue = handlers.tryGetValue(name, factories);
		ContextFactory factory = factories[0];
		// The returned flag, not the slot contents, decides the branch, so an unregistered name
		// never reaches factory.create.
		if (tryGetValue)
		{
			// The line comes straight from the delegate; the registry keeps no record of what it
			// created.
			return factory.create(name, items, value);
		}
		// An unregistered three-character name that has the prefix passes isCustomName and keeps
		// items and value; a two-character name always takes the name-only branch.
		if (isCustomName(name))
		{
			return new ToggleableItem(name, items, value);
		}
		else
		{
			// Items and value are dropped here; only the name is kept.
			return new ToggleableItem(name);
		}
	}

	/**
	 * Both conditions must hold, and the length test is strictly greater than two, so three
	 * characters is the shortest accepted name.
	 */
	private boolean isCustomName(String name)
	{
		if (StringUtils.startsWith(name, "") && name.length() > 2)
		{
			return true;
		}

		return false;
	}
}
