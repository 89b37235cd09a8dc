/*
 * Adds mailbox operations on top of the base Exchange client: marking items as junk, marking all
 * items in folders read or unread, creating folders, searching people, archiving items, listing
 * searchable mailboxes and fetching conversation messages. Each operation builds a JAXB request
 * object, sends it through the binding returned by createServiceBinding, and reads the per-message
 * response codes. A code other than SUCCESS usually becomes an exception; markAsJunk instead
 * collects failures. Varargs overloads pass their array through b.f into an Iterable overload,
 * which holds the validation and request logic. Folder strings are turned into request folder ids
 * by resolveFolder2.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.O;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.P;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.R;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aO;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aP;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bT;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bU;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bd;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.be;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cL;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cM;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cN;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cO;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.dq;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.D;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Y;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Z;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aK;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aL;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aV;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ae;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bL;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bV;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bW;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bf;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bg;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bp;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bw;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cP;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cQ;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cV;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ci;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ck;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dA;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dC;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eH;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eM;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ep;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fd;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fs;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.p;
import com.belvovio.parser.internal.c.a.e.system.z;

import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Holds no fields of its own; the constructor hands every setting to ExchangeWebServiceClient
 * unchanged, so connection state comes entirely from the base class.
 */
class ExchangeWebServiceClient2 extends ExchangeWebServiceClient implements
		IEWSClient {
	public ExchangeWebServiceClient2(String serviceUrl, p credential,
			z timeout, boolean trustUntrustedCertificate, String userAgent,
			eM version, ClientConfiguration clientConfig) {
		super(serviceUrl, credential, timeout, trustUntrustedCertificate,
				userAgent, version, clientConfig);
	}

	/**
	 * Defaults moveItem to false and passes the varargs array through b.f to reach the Iterable
	 * overload.
	 */
	@Override
	public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
		return this
				.markAsJunk(isJunk, false, b.f(messageUriEn));
	}

	/**
	 * Passes the varargs array through b.f so the Iterable overload does the work.
	 */
	@Override
	public String[] markAsJunk(boolean isJunk, boolean moveItem,
			String... messageUriEn) {
		return this.markAsJunk(isJunk, moveItem,
				b.f(messageUriEn));
	}

	/**
	 * Defaults moveItem to false.
	 */
	@Override
	public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
		return this.markAsJunk(isJunk, false, messageUriEn);
	}

	/**
	 * Returns only the ids that were marked successfully. One-element arrays serve as out
	 * parameters for the six-argument overload. When that overload returns normally it has
	 * assigned slot 0 of each array, so errorMessages is not null at the check below. If any item
	 * failed, the successful ids are not returned; an ExchangeException is thrown instead, and its
	 * text is built by passing a prefix and then each per-item error to message.jw.
	 */
	@Override
	public String[] markAsJunk(boolean isJunk, boolean moveItem,
			Iterable<String> messageUriEn) {
		String[] movedMessageIds = null;
		String[] failedMessageIds = null;
		String[] errorMessages = null;
		String[][] movedMessageIdsContainer = new String[][] { movedMessageIds };
		String[][] failedMessageIdsContainer = new String[][] { failedMessageIds };
		String[][] errorMessagesContainer = new String[][] { errorMessages };
		this.markAsJunk(isJunk, moveItem, messageUriEn,
				movedMessageIdsContainer, failedMessageIdsContainer,
				errorMessagesContainer);
		movedMessageIds = movedMessageIdsContainer[0];
		failedMessageIds = failedMessageIdsContainer[0];
		errorMessages = errorMessagesContainer[0];

		// For example, three ids where one fails give an errorMessages length of 1, so the call
		// throws even though two items succeeded.
		if (errorMessages.length != 0) {
			t message = new t();
			message.jw(StringDecoder.decode(new byte[]{}));

			for (String error : errorMessages) {
				message.jw(error);
			}
			throw new ExchangeException(message.toString());
		}
		return movedMessageIds;
	}

	/**
	 * Sends one request for all ids and sorts each response element into moved or failed by its
	 * response code. Results go into slot 0 of each caller-supplied array, so each array needs a
	 * length of at least 1. Null or empty input throws before any call to the service.
	 */
	@Override
	public void markAsJunk(boolean isJunk, boolean moveItem,
			Iterable<String> messageUriEn, String[][] movedMessageIds,
			String[][] failedMessageIds, String[][] errorMessages) {

		if (messageUriEn == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		// Packaging arguments into a list
		i<String> messageList = new i<String>();
		// The Iterable is copied first, so the emptiness check and the request loop work from the
		// same snapshot of ids.
		for (String messageItem : messageUriEn) {
			messageList.add(messageItem);
		}
		// Rejects an empty input, so no request is ever sent with zero item ids.
		if (messageList.size() == 0) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Creating the request object
		cO markAsJunk = new cO();
		markAsJunk.hj(isJunk);
		markAsJunk.hk(moveItem);
		// This must happen before the loop below, which reaches the request through bpo() to add
		// each id.
		markAsJunk.a(new cQ());
		// Packaging message Urls
		for (String messageUrl : messageList) {
			// Each input string is used as the item id exactly as given; unlike archiveItem, no
			// EWSClientImpl.parseItemId step is applied.
			ci itemId = new ci();
			itemId.setId(messageUrl);
			markAsJunk.bpo().bvQ().add(itemId);
		}

		// Calling the webservice for marking messages as junk
		cN junkResponse = createServiceBinding().markAsJunk(markAsJunk);

		// Unpackaging the returned response as per the parameters.
		i<String> movedId = new i<String>();
		i<String> failedIds = new i<String>();
		i<String> errors = new i<String>();
		// Each response element is cast to cM. The recorded id comes from the response's bqB(),
		// not from the input list.
		for (JAXBElement responseElement : junkResponse
				.bpA().bps()) {
			cM markAsJunkResponse = (cM) responseElement
					.getValue();
			// Failed to mark messages as Junk
			if (markAsJunkResponse.bqI() != ep.SUCCESS) {

				String responseId = markAsJunkResponse.bqB()
						.getId();
				failedIds.addItem(responseId);
				errors.addItem(r.a(StringDecoder.decode(new byte[]{}), new Object[]{responseId,
						com.belvovio.parser.internal.c.a.e.i.ht.b.a(markAsJunkResponse.bqG()),
						markAsJunkResponse.en()}));
			}
			// Messages successfully marked as Junk
			else {
				movedId.addItem(markAsJunkResponse.bqB().getId());
			}

		}
		// Each array is sized exactly to its list, so a run where every item succeeds yields empty
		// failed and error arrays rather than null.
		movedMessageIds[0] = new String[movedId.size()];
		movedId.copyTo(movedMessageIds[0]);

		failedMessageIds[0] = new String[failedIds.size()];
		failedIds.copyTo(failedMessageIds[0]);

		errorMessages[0] = new String[errors.size()];
		errors.copyTo(errorMessages[0]);
	}

	/**
	 * Reads the inbox uri from getMailboxInfo on every call and always suppresses read receipts.
	 */
	@Override
	public void markAllItemsAsRead() {
		// It is same like marking the inbox folder as read.
		this.markAllItems(true, true, new String[] { getMailboxInfo()
				.getInboxUri() });

	}

	/**
	 * Uses the same inbox lookup as markAllItemsAsRead, with read set to false.
	 */
	@Override
	public void markAllItemsAsUnread() {
		// It is same like marking the inbox folder as unread.
		this.markAllItems(false, true,
				new String[] { getMailboxInfo().getInboxUri() });
	}

	/**
	 * The varargs and no-flag overloads all pass true for suppressReadReceipts.
	 */
	@Override
	public void markAllItemsAsRead(String... folderIds) {
		this.markAllItems(true, true, b.f(folderIds));
	}

	@Override
	public void markAllItemsAsUnread(String... folderIds) {
		this.markAllItems(false, true, b.f(folderIds));
	}

	@Override
	public void markAllItemsAsRead(Iterable<String> folderIds) {
		this.markAllItems(true, true, folderIds);
	}

	@Override
	public void markAllItemsAsUnread(Iterable<String> folderIds) {
		this.markAllItems(false, true, folderIds);
	}

	/**
	 * Defaults suppressReadReceipts to true.
	 */
	@Override
	public void markAllItems(boolean read, String... folderIds) {
		this.markAllItems(read, true, b.f(folderIds));

	}

	@Override
	public void markAllItems(boolean read, boolean suppressReadReceipts,
			String... folderIds) {
		this.markAllItems(read, suppressReadReceipts,
				b.f(folderIds));
	}

	/**
	 * Builds one request that covers all the listed folders. Null or empty input throws before the
	 * service is called.
	 */
	@Override
	public void markAllItems(boolean read, boolean suppressReadReceipts,
			Iterable<String> folderIds) {
		if (folderIds == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}
		// Packaging the input folderUrls
		i<String> folders = new i<String>();
		// The folder strings are copied first, so the emptiness check and the request loop see the
		// same items.
		for (String folderFetchUri : folderIds) {
			folders.add(folderFetchUri);
		}
		if (folders.size() == 0) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// Creating the Request object
		cL markFolders = new cL();
		markFolders.hi(suppressReadReceipts);
		markFolders.hh(read);
		markFolders.b(new cP());
		for (String folderUrl : folders) {
			// Each folder string goes through resolveFolder2, so any form that method accepts can
			// be used here.
			markFolders.bpK().bvP().add(resolveFolder2(folderUrl));
		}

		// Calling the Web Service for marking all items as read from the
		// requested folder, then unpackaging the returned response.
		JAXBElement messageResponse = (JAXBElement) this
				.createServiceBinding().markAllItemsAsRead(markFolders)
				.bpA().bps().get(0);
		dq responseMessage = (dq) messageResponse.getValue();

		if (responseMessage.bqI() != ep.SUCCESS) {
			throw new ExchangeException(
					r.a(StringDecoder.decode(new byte[]{}),
							new Object[]{
									com.belvovio.parser.internal.c.a.e.i.ht.b.a(responseMessage.bqG()),
									responseMessage.en()}));
		}
	}

	/**
	 * Creates a folder path in Exchange server.
	 * 
	 * @param baseFolderId
	 *            folder id.
	 * @param folderPath
	 *            folder Path.
	 * @param folderPermission
	 *            folder permission, can be null
	 * @param folderClass
	 *            folder class.
	 * @return the created folder info.
	 */
	@Override
	ExchangeFolderInfo createFolderPath(Y baseFolderId,
			String folderPath,
			ExchangeFolderPermissionCollection folderPermission,
			String folderClass) {

		if (baseFolderId == null) {
			new AsposeArgumentNullException(
					StringDecoder.decode(new byte[]{}));
		}

		if (r.a(folderPath)) {
			throw new AsposeArgumentException(
					StringDecoder.decode(new byte[]{}));
		}
		// The fd wrapping baseFolderId becomes the parent folder in both branches below.
		fd parentFolder = new fd();
		parentFolder.a(baseFolderId);

		i<bw> extendedProperties = new i<bw>();
		bw[] extProps = {};
		extendedProperties.addRange(b.f(extProps));

		// The length of splitPath decides the branch below; a length of 1 always takes the
		// single-folder path.
		String[] splitPath = r.a(
				r.a(folderPath, "\\", "/"),
				new String[] { "/" }, 1);

		// Checking for the case UseSlashasFolderSeparator
		if (getUseSlashAsFolderSeparator() && splitPath.length != 1) {
			return createFolderPath_manyPath(baseFolderId, splitPath,
					folderPermission, extendedProperties, parentFolder);
		} else {
			return createFolderPath_oneFolder(baseFolderId, folderPath,
					folderPermission, folderClass, extendedProperties,
					parentFolder);
		}
	}

	/**
	 * Builds one request holding a bL per path segment, all sharing the same permission object ps,
	 * and sends it with createFolderPath. folderClass is not applied here. Returns info for the
	 * first folder of the last SUCCESS element that carries folders, or null if none carries any.
	 * Any element with a non-SUCCESS code throws AsposeInvalidOperationException at once.
	 */
	private ExchangeFolderInfo createFolderPath_manyPath(
			Y baseFolderId,
			String[] splitPath,
			ExchangeFolderPermissionCollection folderPermission,
			i<bw> extendedProperties,
			fd parentFolder) {

		O resp = null;
		P request = new P();
		request.c(parentFolder);
		request.a(new cV());
		dA ps = null;

		// Folder Permission count
		if (folderPermission != null && folderPermission.size() > 0) {
			ps = new dA();
			ps.a(new D());
			for (int i = 0; i < folderPermission.size(); i++) {
				ps.bwy()
						.brl()
						.add(toServiceFolderPermission(folderPermission
								.get_Item(i)));
			}
		}
		for (String pathElement : splitPath) {
			bL f = new bL();
			f.setDisplayName(pathElement);
			f.a(ps);
			if (extendedProperties.size() > 0) {
				f.brL().addAll(extendedProperties);
			}
			request.bpE().brh().add(f);
		}

		// Creating the Folder path
		resp = this.createServiceBinding().createFolderPath(request);

		ExchangeFolderInfo ret = null;
		// Parsing the return Response;
		for (JAXBElement responseElement : resp.bpA().bps()) {
			aP folderResp = (aP) responseElement
					.getValue();
			if (folderResp.bqI() == ep.SUCCESS) {
				if (folderResp.bqa() != null
						&& folderResp.bqa().brh() != null
						&& folderResp.bqa().brh().size() > 0) {
					ret = toFolderInfo((Z) folderResp.bqa().brh()
							.get(0));
				}
			} else {
				throw new AsposeInvalidOperationException(
						r.a(StringDecoder.decode(new byte[]{}),
								new Object[]{folderResp.bqG(),
										folderResp.en()}));
			}
		}
		return ret;

	}

	/**
	 * Creates one folder through createFolder and reads only the first response element. Unlike
	 * the many-segment branch, it throws when the response carries no folder instead of returning
	 * null.
	 */
	private ExchangeFolderInfo createFolderPath_oneFolder(
			Y baseFolderId,
			String pathElement,
			ExchangeFolderPermissionCollection folderPermission,
			String folderClass, i<bw> extendedProperties,
			fd parentFolder) {
		bL neu = new bL();
		if (extendedProperties.size() > 0) {
			neu.brL().addAll(extendedProperties);
		}
		neu.setDisplayName(pathElement);
		if (!r.a(folderClass)) {
			neu.mA(folderClass);
		}
		// Here the folder gets a fresh dA and D, filled with every permission in order.
		if (folderPermission != null && folderPermission.size() > 0) {
			neu.a(new dA());
			neu.bsR().a(new D());
			for (int i = 0; i < folderPermission.size(); i++) {
				neu.bsR()
						.bwy()
						.brl()
						.add(toServiceFolderPermission(folderPermission
								.get_Item(i)));
			}
		}

		// Creating request object
		R create = new R();
		create.b(new cV());
		create.bpF().brh().add(neu);
		create.c(parentFolder);
		JAXBElement responseMessage = (JAXBElement) this.createServiceBinding()
				.createFolder(create).bpA().bps().get(0);
		aP imessage = (aP) responseMessage
				.getValue();

		if (imessage.bqI() != ep.SUCCESS)
			throw new AsposeInvalidOperationException(
					r.a(StringDecoder.decode(new byte[]{}),
							new Object[]{imessage.bqG(), imessage
									.en()}));

		if (imessage.bqa() == null
				|| imessage.bqa().brh() == null
				|| imessage.bqa().brh().size() == 0) {
			throw new AsposeInvalidOperationException(
					StringDecoder.decode(new byte[]{}));
		}
		return (toFolderInfo((Z) imessage.bqa().brh().get(0)));
	}

	/**
	 * Searches the directory folder (bf.DIRECTORY) with paging from offset 0 at the beginning.
	 * paging.H receives Integer.MAX_VALUE when maxNumberOfItems is zero or less; for example, 0
	 * becomes 2147483647 while 25 stays 25.
	 */
	@Override
	public Contact[] findPeople(String queryString, int maxNumberOfItems) {
		aO request = new aO();
		bg directoryFolderId = new bg();
		directoryFolderId.a(bf.DIRECTORY);
		fd parentFolder = new fd();
		parentFolder.a((Y) directoryFolderId);
		request.c(parentFolder);

		bW paging = new bW();
		paging.H(maxNumberOfItems <= 0 ? Integer.MAX_VALUE
				: maxNumberOfItems);
		paging.setOffset(0);
		paging.a(bV.BEGINNING);
		request.a(paging);
		request.setQueryString(queryString);
		// Each returned element is cast to dC and converted with toContact in server order. The
		// array length equals the number of items returned.
		List personas = this.createServiceBinding().findPeople(request)
				.bpZ().brk();
		Contact[] contacts = new Contact[personas.size()];
		int i = 0;
		for (Object persona : personas) {
			contacts[i] = toContact((dC) persona);
			i++;
		}
		return contacts;
	}

	/**
	 * Uses the same paging as the query-string overload. It searches the folder resolved from
	 * folderUri instead of the directory and sets no query string. A restriction from
	 * buildRestriction is added only when query is not null.
	 */
	@Override
	public Contact[] findPeople(String folderUri, MailQuery query,
			int maxNumberOfItems) {
		aO request = new aO();
		fd parentFolder = new fd();
		parentFolder.a(resolveFolder2(folderUri));
		request.c(parentFolder);

		bW paging = new bW();

		paging.H(maxNumberOfItems <= 0 ? Integer.MAX_VALUE
				: maxNumberOfItems);
		paging.setOffset(0);
		paging.a(bV.BEGINNING);
		request.a(paging);
		if (query != null) {
			request.a(buildRestriction(query));
		}
		List personas = this.createServiceBinding().findPeople(request)
				.bpZ().brk();
		Contact[] contacts = new Contact[personas.size()];
		int i = 0;
		for (Object persona : personas) {
			contacts[i] = toContact((dC) persona);
			i++;
		}
		return contacts;
	}

	/**
	 * Copies the name, company, file-as, nickname and display-name fields one to one. Generation
	 * maps to suffix and bsL() maps to department. An email address is added only when bwB() is
	 * not null, marked preferred and filed as Email1, so a persona without one yields a contact
	 * with no addresses.
	 */
	private Contact toContact(dC persona) {
		Contact contact = new Contact();

		if (persona.bwB() != null) {
			bp sourceEmail = persona
					.bwB();
			EmailAddress emailAddress = new EmailAddress(sourceEmail
					.getEmailAddress(), sourceEmail.getName());
			emailAddress.setRoutingType(sourceEmail.getRoutingType());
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
		contact.setDepartmentName(persona.bsL());

		return contact;
	}

	@Override
	public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
		ci itemId = null;
		// When the OBJECT_URI property is absent, itemId stays null and moveItemToArchive throws
		// AsposeArgumentNullException.
		MapiProperty property = item.getProperty(KnownPropertyList.OBJECT_URI);
		if (property != null) {
			itemId = EWSClientImpl.parseItemId((String) property.getValue());
		}

		moveItemToArchive(sourceFolderUri, itemId);
	}

	@Override
	public void archiveItem(String sourceFolderUri, Appointment appointment) {

		// The appointment is converted to a calendar item, and bpM() on it supplies the ci passed
		// as the item id.
		ExchangeAppointmentAdapter appointmentAdapter = new ExchangeAppointmentAdapter(
				appointment,5);
		moveItemToArchive(sourceFolderUri, appointmentAdapter.buildCalendarFromAppointment().bpM());

	}

	@Override
	public void archiveItem(String sourceFolderUri, ExchangeTask task) {
		// The task is converted using the client's getTimezoneId(), and bpM() on the result
		// supplies the ci item id.
		TaskConverter taskConverter = new TaskConverter(task, getTimezoneId());
		moveItemToArchive(sourceFolderUri, taskConverter
				.convertStoredTask().bpM());

	}

	@Override
	public void archiveItem(String sourceFolderUri, String uniqueId) {
		moveItemToArchive(sourceFolderUri, EWSClientImpl.parseItemId(uniqueId));
	}

	/**
	 * Throws on a null itemId before any binding is created. Otherwise it sends one archive
	 * request naming the resolved folder and a single item id. The value returned by archiveItem
	 * is not read here.
	 */
	void moveItemToArchive(String folderUri, ci itemId) {
		if (itemId == null) {
			throw new AsposeArgumentNullException(
					r.a("Parameter can not be null", new Object[0]));
		}

		ExchangeServiceBinding ewsBinding = createServiceBinding();
		com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.p archive = new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.p();
		archive.a(new fd());
		archive.bpn().a(
				resolveFolder2(folderUri));
		archive.a(new cQ());
		archive.bpo().f(itemId);
		ewsBinding.archiveItem(archive);
	}

	/**
	 * Asks the service for searchable mailboxes and maps each one to a MapiContact holding its
	 * display name and its primary SMTP address as Email1. Any RuntimeException raised inside the
	 * try makes the method fall back to the base class listMailboxes with the original filter.
	 * That includes the ExchangeException thrown for an ERROR code.
	 */
	@Override
	public MapiContactCollection listMailboxes(String filter) {
		try {
			ExchangeServiceBinding ewsBinding = createServiceBinding();
			bU mailboxRequest = new bU();
			// A null or whitespace-only filter leaves the request without a filter.
			String trimedFilter = (filter == null ? "" : filter.trim());
			if (!"".equals(trimedFilter)) {
				mailboxRequest.mv(filter);
			}

			bT mailboxResp = ewsBinding.getSearchableMailboxes(mailboxRequest);
			// Only ERROR is treated as a failure; other codes go on to read the mailbox list.
			if (mailboxResp.bqI() == ep.ERROR) {
				throw new ExchangeException(r.a("Operation failed. Response code: {0}, Message text: {1}",
						new Object[]{com.belvovio.parser.internal.c.a.e.i.ht.b.a(mailboxResp.bqG()),
								mailboxResp.en()}));
			}

			MapiContactCollection ret = new MapiContactCollection();

			// The null checks make a response with no mailbox list return an empty collection.
			if (mailboxResp.bqo() != null && mailboxResp.bqo().bru() != null) {
				for (eH mailbox : mailboxResp.bqo().bru()) {
					MapiContact contact = new MapiContact();
					contact.setNameInfo(new MapiContactNamePropertySet());
					contact.getNameInfo().setDisplayName(mailbox.getDisplayName());
					contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
					contact.getElectronicAddresses().setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(mailbox.getPrimarySmtpAddress()));
					ret.add(contact);
				}
			}
			return ret;
		} catch (RuntimeException ex) {

			return super.listMailboxes(filter);

		}
	}

	@Override
	public MailMessageCollection fetchConversationMessages(String conversationId) {
		
		// The conversation id is validated before any request is built.
		if(r.a(conversationId))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		
		com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.bf request = new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.bf();
		request.a(new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.t());
		aL conversationRequest = new aL();
		request.bqg().brc().add(conversationRequest);
		// The ci must be installed before bsT() is used on the next line to set the conversation
		// id.
		conversationRequest.d(new ci());
		conversationRequest.bsT().setId(conversationId);
		
		// Internet message headers and the draft flag are requested as field paths. The three
		// KnownPropertyList descriptors are requested as extra properties.
		ae[] fields = { createFieldPath(fs.ITEM_INTERNET_MESSAGE_HEADERS), createFieldPath(fs.ITEM_IS_DRAFT) };
		i<PropertyDescriptor> props = new i<PropertyDescriptor>();
		props.addRange(b.f(new PropertyDescriptor[] {KnownPropertyList.ORIGINAL_DISPLAY_TO,
				KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));
		// The shape must be installed before the following lines reach it through bpU().
		request.a(new ck());// Create Shape
		request.bpU().a(aV.ALL_PROPERTIES);
		request.bpU().H(true);
		// Adding properties to response shape
		request.bpU().a(buildPropertyArray(
				props, buildProperties(request.bpU().buq()), b.f(fields)));
		be result = createServiceBinding().getConversationItems(request);
		MailMessageCollection messages = new MailMessageCollection();
		// Only response messages of type bd are used; others are skipped without error. Messages
		// are added in the order the nodes arrive, each converted from node.bpH().bvL() with no
		// extra properties.
		for (dq resp : result.bpA().getItems()) {
			if (resp instanceof bd) {
				bd conversationResp = (bd) resp;
				for (aK node : conversationResp.bqf().bsW().brb()) {
					MailMessage m = toMailMessage(node.bpH().bvL(), (Iterable) null);
					messages.addMessage(m);
				}
			}
		}
		return messages;
	}

}
