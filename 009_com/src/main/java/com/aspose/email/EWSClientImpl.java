/*
 * Builds an Exchange Web Services client and routes generic item creation to type-specific calls.
 * The constructor stores configuration and version data, then sets a notification check interval
 * and one event filter per folder. createItem tests the item's runtime type in a fixed order
 * (contact, note, task, calendar, message) and returns from the first match. For notes, tasks and
 * messages it fills an empty folder URI from getMailboxInfo before delegating.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eM;
import com.belvovio.parser.internal.exceptions.K;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.c.a.e.system.p;
import com.belvovio.parser.internal.c.a.e.system.z;

class EWSClientImpl extends ExchangeTaskService implements IEWSClient {
    public EWSClientImpl(final String serviceUrl, final p requestCertificate, final z userAndPassword, final boolean i, final String s, final eM serverVersionInfo, final ClientConfiguration configuration) {
        super(serviceUrl, requestCertificate, userAndPassword);
        // These checks run only after super has already received serviceUrl; a null URL and an
        // empty one raise two different exception types.
        if (serviceUrl == null) {
            throw new e(StringDecoder.decode(new byte[]{}));
        }
        if (serviceUrl.length() == 0) {
            throw new d(StringDecoder.decode(new byte[]{}));
        }
        this.cookieContainer = configuration;
        this.useFlag = i;
        this.serverVersion = s;
        this.requestVersion = serverVersionInfo;
        this.setNotificationsCheckInterval(30000);
        // Every folder filter except the Inbox one is set to 55; the Inbox alone gets 119.
        this.setRootFolderEventFilter(55);
        this.setOutboxFolderEventFilter(55);
        this.setSentItemsFolderEventFilter(55);
        this.setDeletedItemsFolderEventFilter(55);
        this.setCalendarFolderEventFilter(55);
        this.setContactsFolderEventFilter(55);
        this.setDraftsFolderEventFilter(55);
        this.setJournalFolderEventFilter(55);
        this.setNotesFolderEventFilter(55);
        this.setTasksFolderEventFilter(55);
        this.setInboxFolderEventFilter(119);
    }

    @Override
    public String createItem(final MapiMessageItemBase item) {
        // Passing null lets createItem pick a default folder for notes, tasks and messages;
        // contacts and calendars receive the null as is.
        return this.createItem(null, item);
    }

    @Override
    public String createItem(final String folderUri, final MapiMessageItemBase item) {
        // Null is rejected before any type test runs.
        if (item == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MailboxInfo mailboxInfo;
        if (b.b(item, MapiContact.class)) {
            return this.createContact(folderUri, (MapiContact) item);
        }
        if (b.b(item, MapiNote.class)) {
            String uri = folderUri;
            // Mailbox info is fetched only when r.a(uri) holds, so a caller that supplies a folder
            // URI skips that call.
            if (r.a(uri)) {
                mailboxInfo = this.getMailboxInfo();
                uri = mailboxInfo.getNotesUri();
            }
            return this.createNote(uri, (MapiNote) item);
        }
        if (b.b(item, MapiTask.class)) {
            String uri = folderUri;
            if (r.a(uri)) {
                mailboxInfo = this.getMailboxInfo();
                uri = mailboxInfo.getTasksUri();
            }
            return this.createTask(uri, (MapiTask) item);
        }
        if (b.b(item, MapiCalendar.class)) {
            // Like the contact branch, the calendar branch forwards folderUri unchanged, with
            // false as the third argument.
            return this.createAppointment((MapiCalendar) item, folderUri, false);
        }
        if (b.b(item, MapiMessage.class)) {
            String uri = folderUri;
            if (r.a(uri)) {
                mailboxInfo = this.getMailboxInfo();
                uri = mailboxInfo.getInboxUri();
            }
            return this.appendMessage(uri, (MapiMessage) item, false);
        }
        // Reached only when the item matches none of the five types above.
        throw new K(StringDecoder.decode(new byte[]{}));
    }
}
