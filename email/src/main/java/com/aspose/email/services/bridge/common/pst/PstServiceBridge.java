/*
 * Copies mail, calendar items and contacts between the unified service interfaces and a
 * PersonalStorage archive. Export methods read from a service and add converted items to a
 * predefined PST folder. Import methods walk PST folders, keep items whose message class has the
 * expected prefix, convert each one back and hand it to a service. Calendar and contact
 * conversions pass through in-memory serialization round-trips. migrateMessages chains export and
 * import through a temporary PST file, while calendar and contact migration hand objects directly
 * from one service to the other.
 */
package com.aspose.email.services.bridge.common.pst;

import com.aspose.email.Appointment;
import com.aspose.email.FolderInfo;
import com.aspose.email.IMapiMessageItem;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.PersonalStorage;
import com.aspose.email.StandardIpmFolder;
import com.aspose.email.VCardContact;
import com.aspose.email.services.bridge.common.filter.CalendarQueryFilter;
import com.aspose.email.services.bridge.common.filter.ContactQueryFilter;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.model.MailMessageInfo;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Bridges PST files (Aspose.Email {@link PersonalStorage}) with the unified
 * service interfaces ({@link IMailSender}, {@link IMailboxReader},
 * {@link ICalendarService}, {@link IContactService}).
 *
 * <p>Direction matrix:
 * <ul>
 *   <li>{@code export*} — interface → PST</li>
 *   <li>{@code import*} — PST → interface</li>
 *   <li>{@code migrate*} — interface → interface (messages via a transient PST)</li>
 * </ul>
 *
 * <p>All MAPI folder constants are the predefined folder type codes used
 * by {@link PersonalStorage#createPredefinedFolder} and
 * {@link PersonalStorage#getPredefinedFolder}:
 * {@code 0} Inbox, {@code 4} Calendar, {@code 5} Contacts.
 */
public final class PstServiceBridge {

    private PstServiceBridge() { /* static-only */ }

    // ====== Mail: export ======

    /**
     * Exports messages from any {@link IMailboxReader} into the supplied PST
     * archive's Inbox folder.
     */
    public static void exportMessages(IMailboxReader source,
                                       MailQueryFilter filter,
                                       PersonalStorage pst) throws Exception {
        // The source is always read from its "inbox" folder and written to the PST's Inbox; the
        // filter only narrows which messages are listed.
        FolderInfo inbox = pst.createPredefinedFolder("Inbox", StandardIpmFolder.Inbox);
        List<MailMessageInfo> infos = source.listMessageInfos("inbox", filter);
        for (MailMessageInfo info : infos) {
            // Listing yields metadata only, so the full message is fetched per id. A null result
            // is skipped rather than aborting the export.
            MailMessage msg = source.getMessage(info.getId());
            if (msg == null) continue;
            inbox.addMessage(MapiMessage.fromMailMessage(msg));
        }
    }

    // ====== Mail: import ======

    /**
     * Sends every IPM.Note message from the PST's root folder (and nested subfolders)
     * through the supplied {@link IMailSender}.
     */
    public static void importMessages(PersonalStorage pst,
                                       IMailSender target) throws Exception {
        // Recursion starts at the root, so messages from every folder, not only Inbox, are sent.
        importFolder(pst, pst.getRootFolder(), target);
    }

    private static void importFolder(PersonalStorage pst,
                                      FolderInfo folder,
                                      IMailSender target) throws Exception {
        // Library-default options; one instance is created per folder visit and reused for every
        // message in that folder.
        MailConversionOptions opts = new MailConversionOptions();
        Iterator contents = folder.getContents().iterator();
        while (contents.hasNext()) {
            MessageInfo mi = (MessageInfo) contents.next();
            String cls = mi.getMessageClass();
            // A prefix match: any class beginning with IPM.Note, such as IPM.Note.Custom, passes,
            // while a null class or IPM.Appointment is skipped.
            if (cls == null || !cls.startsWith("IPM.Note")) continue;
            MapiMessage mapi = pst.extractMessage(mi);
            MailMessage msg = mapi.toMailMessage(opts);
            // Each message is sent as soon as it is converted. If send throws, the walk stops and
            // messages already sent stay sent.
            target.send(msg);
        }
        // Contents are handled before subfolders, giving a depth-first, parent-first order.
        Iterator subFolders = folder.getSubFolders().iterator();
        while (subFolders.hasNext()) {
            importFolder(pst, (FolderInfo) subFolders.next(), target);
        }
    }

    // ====== Calendar ======

    public static void exportCalendar(ICalendarService source,
                                       CalendarQueryFilter filter,
                                       PersonalStorage pst) throws Exception {
        // Every listed event is converted and added, with no check against what the PST already
        // holds.
        FolderInfo cal = pst.createPredefinedFolder("Calendar", StandardIpmFolder.Appointments);
        List<Appointment> events = source.listEvents(filter);
        for (Appointment appt : events) {
            cal.addMessage(appt.toMapiMessage());
        }
    }

    public static void importCalendar(PersonalStorage pst,
                                       ICalendarService target) throws Exception {
        // A PST without this folder counts as empty. Only this folder is scanned, not its
        // subfolders.
        FolderInfo cal = pst.getPredefinedFolder(StandardIpmFolder.Appointments);
        if (cal == null) return;
        Iterator contents = cal.getContents().iterator();
        while (contents.hasNext()) {
            MessageInfo mi = (MessageInfo) contents.next();
            String cls = mi.getMessageClass();
            if (cls == null || !cls.startsWith("IPM.Appointment")) continue;
            MapiMessage mapi = pst.extractMessage(mi);
            IMapiMessageItem item = mapi.toMapiMessageItem();
            // Items whose class matches but which do not convert to MapiCalendar are skipped
            // silently.
            if (item instanceof MapiCalendar) {
                // MapiCalendar lifts into an Appointment via save/load round-trip
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                ((MapiCalendar) item).save(buf);
                Appointment appt = Appointment.load(
                        new ByteArrayInputStream(buf.toByteArray()));
                // The id returned by createEvent is discarded; an exception here stops the
                // remaining events.
                target.createEvent(appt);
            }
        }
    }

    // ====== Contacts ======

    public static void exportContacts(IContactService source,
                                       ContactQueryFilter filter,
                                       PersonalStorage pst) throws Exception {
        FolderInfo contacts = pst.createPredefinedFolder("Contacts", StandardIpmFolder.Contacts);
        List<VCardContact> list = source.listContacts(filter);
        for (VCardContact vc : list) {
            // Round-trip via VCF stream to build a MapiContact
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            vc.save(buf);
            MapiContact mc =
                    MapiContact.fromVCard(
                            new ByteArrayInputStream(buf.toByteArray()));
            // Added as a MAPI item, whereas calendar export adds a converted MapiMessage.
            contacts.addMapiMessageItem(mc);
        }
    }

    public static void importContacts(PersonalStorage pst,
                                       IContactService target) throws Exception {
        // Missing Contacts folder means nothing to import; subfolders are not visited.
        FolderInfo contacts = pst.getPredefinedFolder(StandardIpmFolder.Contacts);
        if (contacts == null) return;
        Iterator contents = contacts.getContents().iterator();
        while (contents.hasNext()) {
            MessageInfo mi = (MessageInfo) contents.next();
            String cls = mi.getMessageClass();
            if (cls == null || !cls.startsWith("IPM.Contact")) continue;
            MapiMessage mapi = pst.extractMessage(mi);
            IMapiMessageItem item = mapi.toMapiMessageItem();
            // Matching items that do not convert to MapiContact are skipped without error.
            if (item instanceof MapiContact) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                ((MapiContact) item).save(buf, 0);
                VCardContact vc =
                        VCardContact.load(
                                new ByteArrayInputStream(buf.toByteArray()));
                // The returned contact id is ignored; a failure aborts the rest of the loop.
                target.createContact(vc);
            }
        }
    }

    // ====== Migration helpers (interface → interface; messages via transient PST) ======

    public static void migrateMessages(IMailboxReader from, MailQueryFilter filter,
                                        IMailSender to) throws Exception {
        // createTempFile makes an empty file with a pst-bridge- prefix and .pst suffix, and its
        // path is then used for the new storage.
        File tmp = File.createTempFile("pst-bridge-", ".pst");
        PersonalStorage pst = PersonalStorage.create(
                tmp.getAbsolutePath(),
                0);
        // Export finishes completely before import starts, so every matching message is written to
        // the PST before any is sent.
        try {
            exportMessages(from, filter, pst);
            importMessages(pst, to);
        } finally {
            // Runs even when export or import throws, releasing the storage and its temporary file.
            pst.dispose();
            tmp.delete();
        }
    }

    public static void migrateCalendar(ICalendarService from,
                                        CalendarQueryFilter filter,
                                        ICalendarService to) throws Exception {
        // No PST is involved here: appointments pass unchanged from one service to the other, and
        // the new ids are ignored.
        List<Appointment> all = from.listEvents(filter);
        for (Appointment appt : all) {
            to.createEvent(appt);
        }
    }

    public static void migrateContacts(IContactService from,
                                        ContactQueryFilter filter,
                                        IContactService to) throws Exception {
        // Contacts are handed over as listed, one createContact call each, with no conversion or
        // deduplication.
        List<VCardContact> all = from.listContacts(filter);
        for (VCardContact vc : all) {
            to.createContact(vc);
        }
    }
}
