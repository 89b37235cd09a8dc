package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

class EwsClientImpl extends ExchangeTaskServiceBase implements IEWSClient {
    public EwsClientImpl(String paramString, ICredentials paramICredentials, WebProxy paramWebProxy, boolean paramBoolean, String paramString1, ServerVersionInfo paramServerVersionInfo) {
        super(paramString, paramICredentials, paramWebProxy);
        if (paramString == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        if (paramString.length() == 0) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
        this.optionFlag = paramBoolean;
        this.optionValue = paramString1;
        this.serverVersionInfo = paramServerVersionInfo;
        setNotificationsCheckInterval(30000);
        setRootFolderEventFilter(55);
        setOutboxFolderEventFilter(55);
        setSentItemsFolderEventFilter(55);
        setDeletedItemsFolderEventFilter(55);
        setCalendarFolderEventFilter(55);
        setContactsFolderEventFilter(55);
        setDraftsFolderEventFilter(55);
        setJournalFolderEventFilter(55);
        setNotesFolderEventFilter(55);
        setTasksFolderEventFilter(55);
        setInboxFolderEventFilter(119);
    }

    @Override
    public String createItem(MapiMessageItemBase paramMapiMessageItemBase) {
        return createItem(null, paramMapiMessageItemBase);
    }

    @Override
    public String createItem(String paramString, MapiMessageItemBase paramMapiMessageItemBase) {
        if (paramMapiMessageItemBase == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        if (TypeHelper.isInstance(paramMapiMessageItemBase, MapiContact.class)) {
            return createContact(paramString, (MapiContact) paramMapiMessageItemBase);
        }
        if (TypeHelper.isInstance(paramMapiMessageItemBase, MapiNote.class)) {
            if (StringHelper.isNullOrEmpty(paramString)) {
                paramString = getMailboxInfo().getNotesUri();
            }
            return createNote(paramString, (MapiNote) paramMapiMessageItemBase);
        }
        if (TypeHelper.isInstance(paramMapiMessageItemBase, MapiTask.class)) {
            if (StringHelper.isNullOrEmpty(paramString)) {
                paramString = getMailboxInfo().getTasksUri();
            }
            return createTask(paramString, (MapiTask) paramMapiMessageItemBase);
        }
        if (TypeHelper.isInstance(paramMapiMessageItemBase, MapiCalendar.class)) {
            return createAppointment((MapiCalendar) paramMapiMessageItemBase, paramString, false);
        }
        if (TypeHelper.isInstance(paramMapiMessageItemBase, MapiMessage.class)) {
            if (StringHelper.isNullOrEmpty(paramString)) {
                paramString = getMailboxInfo().getInboxUri();
            }
            return appendMessage(paramString, (MapiMessage) paramMapiMessageItemBase, false);
        }
        throw new NotSupportedException(XorStringDecoder.decode(new byte[]{}));
    }
}
