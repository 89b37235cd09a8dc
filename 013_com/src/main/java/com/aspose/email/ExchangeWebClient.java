package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

class ExchangeWebClient extends EwsClientBase implements IEWSClient {
    /**
     * Initializes new instance of the ExchangeWebClient class.
     *
     * @param host       The server host.
     * @param credential The client credential.
     * @param proxy      The server proxy.
     * @param autodiscos Specifies whether Exchange Client should
     *                   use Autodiscovery schenario for obtaining server url.
     * @param userEmail  User`s email.
     * @param serverVersion The server version.
     */
    public ExchangeWebClient(String host, ICredentials credential,
                             WebProxy proxy, boolean autodiscos,
                             String userEmail, ServerVersionInfo serverVersion) {
        super(host, credential, proxy);
        if (host == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (host.length() == 0) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        this.useAutodiscovery = autodiscos;
        this.userEmail = userEmail;
        this.serverVersionInfo = serverVersion;

        this.setNotificationsCheckInterval(30000);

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


    /**
     * Creates a new item in the current mailbox.
     *
     * @param item The item
     * @return Id of newly created item.
     */
    @Override
    public String createItem(MapiMessageItemBase item) {
        return createItem(null, item);
    }

    /**
     * Creates a new item.
     *
     * @param location The desired parent folder for the item.
     * @param item The item
     * @return Id of newly created item.
     */
    @Override
    public String createItem(String location, MapiMessageItemBase item) {
        if (item == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (TypeConverter.isInstanceOf(item, MapiContact.class)) {
            return createContact(location, (MapiContact) item);
        } else if (TypeConverter.isInstanceOf(item, MapiNote.class)) {
            if (StringHelper.isNullOrEmpty(location)) {

                location = this.getMailboxInfo().getNotesUri();
            }
            return createNote(location, (MapiNote) item);
        } else if (TypeConverter.isInstanceOf(item, MapiTask.class)) {
            if (StringHelper.isNullOrEmpty(location)) {

                location = this.getMailboxInfo().getTasksUri();
            }
            return createTask(location, (MapiTask) item);
        } else if (TypeConverter.isInstanceOf(item, MapiCalendar.class)) {
            return createAppointment((MapiCalendar) item, location, false);
        } else if (TypeConverter.isInstanceOf(item, MapiMessage.class)) {
            if (StringHelper.isNullOrEmpty(location)) {
                location = this.getMailboxInfo().getInboxUri();
            }
            return this.appendMessage(location, (MapiMessage) item, false);
        } else
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
    }
}
