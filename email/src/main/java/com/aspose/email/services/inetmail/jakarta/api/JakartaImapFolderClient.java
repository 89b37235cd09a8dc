/*
 * Gives access to a single IMAP folder over the store of a JakartaImapClient: listing with an
 * optional search, and fetch, flag, delete and move of single messages by UID. Every operation
 * gets the folder from the store again, opens it in the mode it needs and closes it in a finally
 * block, so no folder stays open between calls and no message is cached. Listing fetches envelope,
 * flags, size and UID in bulk before JakartaMailConverter turns each message into a summary.
 * MessageClient uses the outer open, close and folder name, and library failures are rewrapped as
 * MailClientException naming the action, UID and folder.
 */
package com.aspose.email.services.inetmail.jakarta.api;

import com.aspose.email.services.inetmail.IImapFolderClient;
import com.aspose.email.services.inetmail.IImapMessageClient;
import com.aspose.email.services.inetmail.MailClientException;
import com.aspose.email.services.inetmail.jakarta.JakartaMailConverter;
import com.aspose.email.services.inetmail.jakarta.client.JakartaImapClient;
import com.aspose.email.services.inetmail.model.ImapSearchQuery;
import com.aspose.email.services.inetmail.model.InetMessage;
import com.aspose.email.services.inetmail.model.InetMessageInfo;

import jakarta.mail.FetchProfile;
import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.UIDFolder;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.search.AndTerm;
import jakarta.mail.search.BodyTerm;
import jakarta.mail.search.ComparisonTerm;
import jakarta.mail.search.FlagTerm;
import jakarta.mail.search.FromStringTerm;
import jakarta.mail.search.SearchTerm;
import jakarta.mail.search.SentDateTerm;
import jakarta.mail.search.SubjectTerm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One IMAP folder of a {@link JakartaImapClient}: lists and searches its messages and hands out
 * a client per message, addressed by UID. Each call opens the folder and closes it again.
 */
public final class JakartaImapFolderClient implements IImapFolderClient {

    /**
     * Asked for its store on every open rather than once here.
     */
    private final JakartaImapClient client;
    /**
     * Name passed to Store.getFolder; whether the folder exists shows only when it is opened.
     */
    private final String folderName;

    public JakartaImapFolderClient(JakartaImapClient client, String folderName) {
        this.client = client;
        this.folderName = folderName;
    }

    @Override
    public List<InetMessageInfo> list() throws MailClientException {
        // A null query gives no search term, so every message is listed.
        return list(null);
    }

    /**
     * The messages that match every condition of the query (all messages for a null or empty
     * query), in the folder's order.
     */
    @Override
    public List<InetMessageInfo> list(ImapSearchQuery query) throws MailClientException {
        Folder folder = null;
        try {
            folder = open(Folder.READ_ONLY);
            // A query with no conditions also gives a null term and takes the getMessages path.
            SearchTerm term = toSearchTerm(query);
            Message[] messages = term == null ? folder.getMessages() : folder.search(term);
            List<InetMessageInfo> out = new ArrayList<>(messages.length);
            // An empty folder or an empty search result returns before any fetch is made.
            if (messages.length == 0) {
                return out;
            }
            // One bulk fetch brings envelope, flags, size and UID for all messages, so the getters
            // in the loop below do not each go to the server.
            FetchProfile fp = new FetchProfile();
            fp.add(FetchProfile.Item.ENVELOPE);
            fp.add(FetchProfile.Item.FLAGS);
            fp.add(FetchProfile.Item.SIZE);
            fp.add(UIDFolder.FetchProfileItem.UID);
            folder.fetch(messages, fp);
            // The cast relies on the IMAP folder implementing UIDFolder.
            UIDFolder uids = (UIDFolder) folder;
            for (Message m : messages) {
                // The message number is the position in the folder during this open and can shift
                // after an expunge; the UID is what MessageClient uses later.
                InetMessageInfo info = JakartaMailConverter.fromEnvelope(m, m.getMessageNumber());
                info.setUid(uids.getUID(m));
                out.add(info);
            }
            return out;
        } catch (MessagingException e) {
            throw new MailClientException("list " + folderName, e);
        } finally {
            // Read-only, so nothing is expunged; the close also runs when listing fails.
            close(folder, false);
        }
    }

    @Override
    public IImapMessageClient message(long uid) {
        // No server call is made here; an unknown UID shows only when one of the client's
        // operations runs.
        return new MessageClient(uid);
    }

    private Folder open(int mode) throws MessagingException {
        // A fresh Folder object each time; open fails if the folder does not exist or the store
        // cannot connect.
        Folder folder = client.ensureStore().getFolder(folderName);
        folder.open(mode);
        return folder;
    }

    /**
     * Skips a folder that was never opened (null when open failed) or that is already closed, as
     * after delete or moveTo closed it with expunge.
     */
    private static void close(Folder folder, boolean expunge) {
        if (folder != null && folder.isOpen()) {
            try {
                folder.close(expunge);
            } catch (MessagingException ignored) {
                // Closing is best effort; the result or failure of the call stands.
            }
        }
    }

    /**
     * Each set field of the query adds one condition and all are joined with AND; for example,
     * unseenOnly plus a subject gives an AndTerm of a FlagTerm and a SubjectTerm.
     */
    private static SearchTerm toSearchTerm(ImapSearchQuery query) {
        if (query == null) {
            return null;
        }
        List<SearchTerm> terms = new ArrayList<>();
        if (query.isUnseenOnly()) {
            // FlagTerm with false matches messages whose SEEN flag is not set.
            terms.add(new FlagTerm(new Flags(Flags.Flag.SEEN), false));
        }
        if (query.getFrom() != null) {
            terms.add(new FromStringTerm(query.getFrom()));
        }
        if (query.getSubject() != null) {
            terms.add(new SubjectTerm(query.getSubject()));
        }
        if (query.getSince() != null) {
            // since is inclusive and before exclusive, both on the sent date: since X and before Y
            // select X <= date < Y.
            terms.add(new SentDateTerm(ComparisonTerm.GE, query.getSince()));
        }
        if (query.getBefore() != null) {
            terms.add(new SentDateTerm(ComparisonTerm.LT, query.getBefore()));
        }
        if (query.getBodyText() != null) {
            terms.add(new BodyTerm(query.getBodyText()));
        }
        if (terms.isEmpty()) {
            return null;
        }
        // A single condition is used as is, without an AndTerm of one.
        return terms.size() == 1 ? terms.get(0) : new AndTerm(terms.toArray(new SearchTerm[0]));
    }

    /** One message of the folder, by UID. */
    private final class MessageClient implements IImapMessageClient {
        /**
         * Looked up again in every call, never bound to a message object.
         */
        private final long uid;

        MessageClient(long uid) {
            this.uid = uid;
        }

        @Override
        public InetMessage fetch() throws MailClientException {
            Folder folder = null;
            try {
                folder = open(Folder.READ_ONLY);
                Message m = find(folder);
                // The cast relies on the IMAP store handing out MIME messages.
                InetMessage msg = JakartaMailConverter.fromMimeMessage(m.getMessageNumber(), (MimeMessage) m);
                // Set afterwards because the converter only receives the message number.
                msg.setUid(uid);
                return msg;
            } catch (MessagingException | IOException e) {
                throw new MailClientException("fetch UID " + uid + " of " + folderName, e);
            } finally {
                // The converter has read every part in full before this close, so the returned
                // message needs no open folder.
                close(folder, false);
            }
        }

        @Override
        public void markSeen(boolean seen) throws MailClientException {
            setFlag(Flags.Flag.SEEN, seen, "markSeen");
        }

        @Override
        public void markFlagged(boolean flagged) throws MailClientException {
            setFlag(Flags.Flag.FLAGGED, flagged, "markFlagged");
        }

        /** Marks the message deleted and expunges it. */
        @Override
        public void delete() throws MailClientException {
            Folder folder = null;
            try {
                // Read-write, since the flag change and the expunge both modify the folder.
                folder = open(Folder.READ_WRITE);
                find(folder).setFlag(Flags.Flag.DELETED, true);
                // Closing with true expunges and removes the message now; the finally close then
                // sees a closed folder and does nothing.
                folder.close(true);
            } catch (MessagingException e) {
                throw new MailClientException("delete UID " + uid + " of " + folderName, e);
            } finally {
                // Runs the closing only when the expunging close was not reached, and then without
                // expunge, so the DELETED flag may stay set on a message that is not removed.
                close(folder, false);
            }
        }

        /** Copies the message to the other folder, then deletes it here. */
        @Override
        public void moveTo(String targetFolder) throws MailClientException {
            Folder folder = null;
            try {
                folder = open(Folder.READ_WRITE);
                Message m = find(folder);
                // The target is looked up by name and passed without being opened; copyMessages
                // does not need it open.
                folder.copyMessages(new Message[] {m}, client.ensureStore().getFolder(targetFolder));
                // Flagged only after the copy succeeded, so a failed copy leaves the original
                // untouched.
                m.setFlag(Flags.Flag.DELETED, true);
                folder.close(true);
            } catch (MessagingException e) {
                throw new MailClientException("move UID " + uid + " of " + folderName + " to " + targetFolder, e);
            } finally {
                close(folder, false);
            }
        }

        /**
         * Shared by markSeen and markFlagged; what names the action in the error text. The folder
         * is closed without expunge, so only the flag changes.
         */
        private void setFlag(Flags.Flag flag, boolean value, String what) throws MailClientException {
            Folder folder = null;
            try {
                folder = open(Folder.READ_WRITE);
                find(folder).setFlag(flag, value);
            } catch (MessagingException e) {
                throw new MailClientException(what + " UID " + uid + " of " + folderName, e);
            } finally {
                close(folder, false);
            }
        }

        private Message find(Folder folder) throws MessagingException {
            // getMessageByUID gives null for a UID not in the folder; turning that into an
            // exception gives callers a MailClientException instead of a null.
            Message m = ((UIDFolder) folder).getMessageByUID(uid);
            if (m == null) {
                throw new MessagingException("No message with UID " + uid + " in " + folderName);
            }
            return m;
        }
    }
}
