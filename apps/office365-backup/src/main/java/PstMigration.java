/*
 * Uploads the contents of local PST files into Exchange mailboxes through an EWS client and
 * reports progress in the main frame's table, progress bar and log. run takes each PST path and
 * its destination mailbox from the frame's map, adds a table row for it and creates a uniquely
 * named root folder in that mailbox. It then calls displayFolderContents, which walks the PST
 * folder tree recursively: it uses createIEWSFolder to mirror each folder and uploads each item
 * according to its message class. The counters, the current table row and connalive are shared
 * between these methods, and run must set model and currenttablerow before the walk writes to
 * them. Each of the three methods handles a connection failure with the same Retry/Abort dialog,
 * and Abort sets mainFrame.stop, which every loop checks.
 */
import com.aspose.email.Appointment;
import com.aspose.email.AppointmentSaveFormat;
import com.aspose.email.Contact;
import com.aspose.email.ExchangeDistributionList;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeFolderType;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.FolderInfo;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiDistributionList;
import com.aspose.email.MapiDistributionListMember;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiNote;
import com.aspose.email.MapiTask;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;

import java.awt.CardLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * The fields below carry state from run into the recursive folder walk, so one instance handles
 * one pass over the whole PST-to-mailbox map.
 */
public class PstMigration implements Runnable {

    /**
     * Supplies the settings, widgets, logger, pause check and shared stop flag that all three
     * methods read.
     */
    MainFrame mainFrame;
    IEWSClient client;
    /**
     * Holds the PST being migrated; it is reopened for each file and disposed in run's inner
     * finally.
     */
    PersonalStorage pst = null;
    /**
     * These three counters are reset to zero for each PST and written into table columns 1 to 3;
     * MailsCount also counts sticky notes, journal items and tasks.
     */
    int calendarCount = 0;
    int contactCount = 0;
    int MailsCount = 0;
    /**
     * Index of the table row for the PST in progress; every count and status update targets this
     * row.
     */
    int currenttablerow;
    DefaultTableModel model;
    /**
     * Set to true only after impersonation and the mailbox lookup both succeed for the current
     * file, and cleared after each file, so the finally block can report a failed impersonation.
     */
    boolean impersonateflag = false;
    /**
     * Becomes false when the user aborts after a connection failure; while it is false,
     * displayFolderContents does nothing and the file is reported as failed.
     */
    boolean connalive = true;
    /**
     * Name of the root folder created in the mailbox: the PST file name, with " (n)" appended if
     * that name is already taken.
     */
    String savepstfilename = null;

    /**
     * Only stores references; no work happens until run is called.
     */
    PstMigration(final MainFrame mainFrame, final IEWSClient client) {
        this.client = client;
        this.mainFrame = mainFrame;
    }

    @Override
    public void run() {
        // The outer finally calls componentsDisabled even if the loop throws, pairing it with the
        // componentsEnabled call made before the loop.
        try {
            mainFrame.componentsEnabled();
            ExchangeMailboxInfo mailboxInfo = null;
            // Switches the frame's card panel to the card registered under this constraint name.
            final CardLayout cardLayout = (CardLayout) mainFrame.CardPanel.getLayout();
            cardLayout.show(mainFrame.CardPanel, "name_508522090327880");
            final Set<String> keySet = mainFrame.pstfiletoMailboxesmap.keySet();
            model = mainFrame.addColumnInTable();
            // The keys are copied into a list so the loop can index them, which lets a retry step
            // back with i-- and process the same key again.
            final ArrayList<String> listOfKeys = new ArrayList<String>(keySet);
            for (int i = 0; i < listOfKeys.size(); i++) {
                // A true result from pauseMethod ends the whole run, as does the stop flag checked
                // next.
                if (mainFrame.pauseMethod(currenttablerow, model)) {
                    break;
                }
                if (mainFrame.stop) {
                    break;
                }
                final String key = listOfKeys.get(i);
                // This value identifies the destination mailbox; it is passed to impersonateUser
                // and getMailboxInfo and shown in table column 5.
                final String value = mainFrame.pstfiletoMailboxesmap.get(key).toString();
                mainFrame.destinationfolderLabel.setText(value);
                calendarCount = 0;
                contactCount = 0;
                MailsCount = 0;
                // Taken before addRow, so it is the index of the new row: with two rows already
                // present, currenttablerow is 2, which is the row added next.
                currenttablerow = model.getRowCount();
                model.addRow(new Object[]{key, MailsCount, calendarCount, contactCount, "Loading....", value});
                mainFrame.logger.info("Pst File Migration : " + key + System.lineSeparator() + "Destination User :" + value);
                final File pstfilecheck = new File(key);
                // A path that does not exist gets no further handling; its row keeps the
                // "Loading...." status and the loop moves on.
                if (pstfilecheck.exists()) {
                    // Becomes true only when the folder walk returns normally with the connection
                    // alive and no stop requested.
                    boolean migrationDone = false;
                    try {
                        ExchangeFolderInfo rootexfolderInfo = null;
                        if (mainFrame.ImpersonationCheckBox.isSelected()) {
                            // Any earlier impersonation is cleared before the next user is
                            // impersonated; impersonateflag is set only after the mailbox lookup
                            // returns, so if either call throws, the flag stays false.
                            client.resetImpersonation();
                            client.impersonateUser(0, value);
                            mailboxInfo = client.getMailboxInfo(value);
                            impersonateflag = true;
                        } else {
                            mailboxInfo = client.getMailboxInfo(value);
                        }
                        // The PST is opened only after the mailbox is resolved, so a failed lookup
                        // never opens the file.
                        pst = PersonalStorage.fromFile(pstfilecheck.getAbsolutePath());
                        final FolderInfo folderInfo = pst.getRootFolder();
                        savepstfilename = pstfilecheck.getName();
                        int folcountch = 0;
                        final String originalfilename = savepstfilename;
                        // pick a root folder name not yet used in the mailbox
                        while (client.folderExists(mailboxInfo.getRootUri(), savepstfilename)) {
                            // The suffix is always added to the original name: "a.pst" is tried
                            // first, then "a.pst (1)", then "a.pst (2)", never "a.pst (1) (2)".
                            folcountch++;
                            savepstfilename = originalfilename + " (" + folcountch + ")";
                        }
                        // This Undefined-type folder is the container for the whole PST;
                        // displayFolderContents then creates the PST's own root folder inside it,
                        // unless empty folders are being skipped.
                        rootexfolderInfo = client.createFolder(mailboxInfo.getRootUri(), savepstfilename, ExchangeFolderType.Undefined);
                        displayFolderContents(folderInfo, pst, rootexfolderInfo);
                        migrationDone = connalive && !mainFrame.stop;
                    } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                        mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());
                        // The dialog appears only when the message contains one of the frame's
                        // seven connection-failure strings; any other error just leaves this file
                        // to be reported as failed.
                        if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2) || ex.getMessage().contains(mainFrame.ConnectionFailurestr3) || ex.getMessage().contains(mainFrame.ConnectionFailurestr4) || ex.getMessage().contains(mainFrame.ConnectionFailurestr5) || ex.getMessage().contains(mainFrame.ConnectionFailurestr6) || ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {
                            // showOptionDialog returns the index of the button pressed (0 for
                            // Retry, 1 for Abort), or -1 if the dialog is closed.
                            int ret = JOptionPane.showOptionDialog(
                                    mainFrame, // the parent that the dialog blocks
                                    "Internet Connection Failure. Do you want to ?",
                                    MainFrame.Title, // the title of the dialog window
                                    JOptionPane.OK_CANCEL_OPTION,
                                    JOptionPane.INFORMATION_MESSAGE,
                                    null, // no custom icon
                                    new String[]{"Retry", "Abort"}, // the titles of buttons
                                    new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                            if (ret == 0) {
                                // Probes the connection by listing the root subfolders; a
                                // successful probe leaves the loop with ret still 0, and each
                                // failed probe asks the user again.
                                while (ret == 0) {
                                    try {
                                        client.listSubFolders(client.getMailboxInfo().getRootUri());
                                        connalive = true;
                                        model.setValueAt("Connection Failure", currenttablerow, 4);
                                        break;
                                    } catch (Exception ep) {
                                        ret = JOptionPane.showOptionDialog(
                                                mainFrame, // the parent that the dialog blocks
                                                "Internet Connection Failure. Do you want to ?",
                                                MainFrame.Title, // the title of the dialog window
                                                JOptionPane.OK_CANCEL_OPTION,
                                                JOptionPane.INFORMATION_MESSAGE,
                                                null, // no custom icon
                                                new String[]{"Retry", "Abort"}, // the titles of buttons
                                                new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                    }
                                }
                                // Any result other than Abort, including closing a later dialog
                                // (-1), retries the same PST, because i-- cancels the loop's
                                // increment. If the root folder was already created, the retry
                                // picks the next suffixed name.
                                if (ret != 1) {
                                    i--;
                                } else {
                                    mainFrame.stop = true;
                                    connalive = false;
                                }
                            } else {
                                // Abort, or closing the first dialog, ends the run: stop breaks
                                // every loop, and connalive false makes the status "Migration
                                // Failed".
                                mainFrame.stop = true;
                                connalive = false;
                            }
                        }
                    } finally {
                        if (pst != null) {
                            // The PST is disposed after every attempt, whether it succeeded or
                            // failed, before the next file is opened.
                            pst.dispose();
                        }
                        if (model != null) {
                            // With impersonation on, the status depends on impersonateflag and
                            // connalive rather than migrationDone; without impersonation, it
                            // depends on migrationDone alone.
                            if (mainFrame.ImpersonationCheckBox.isSelected()) {
                                if (impersonateflag && !connalive) {
                                    model.setValueAt("Migration Failed", currenttablerow, 4);
                                } else if (impersonateflag) {
                                    model.setValueAt("Migration Completed", currenttablerow, 4);
                                    mainFrame.logger.info(key + " File Migration Completed To : " + value + System.lineSeparator() + "---------------------------*******************************-----------------------------------------" + System.lineSeparator());
                                } else {
                                    model.setValueAt("User Impersonation Failed", currenttablerow, 4);
                                    mainFrame.logger.info("User Impersonation Failed : " + value + System.lineSeparator() + "---------------------------*******************************-----------------------------------------" + System.lineSeparator());
                                }
                            } else if (migrationDone) {
                                model.setValueAt("Migration Completed", currenttablerow, 4);
                                mainFrame.logger.info(key + " File Migration Completed To : " + value + System.lineSeparator() + "---------------------------*******************************-----------------------------------------" + System.lineSeparator());
                            } else {
                                model.setValueAt("Migration Failed", currenttablerow, 4);
                                mainFrame.logger.info(key + " File Migration Failed To : " + value + System.lineSeparator() + "---------------------------*******************************-----------------------------------------" + System.lineSeparator());
                            }

                        }
                        // Cleared so the next file's impersonation result starts out false.
                        impersonateflag = false;
                    }
                }
            }
        } catch (final Exception ep) {
            // Logs errors thrown outside the per-file try, such as those from setting up the table
            // or the card panel.
            mainFrame.logger.severe(ep.getMessage() + System.lineSeparator());
        } finally {
            mainFrame.componentsDisabled();
        }
    }

    /**
     * Creates a child of the given Exchange folder whose type matches the PST folder's container
     * class, and returns the new folder. If creation fails for a reason other than a connection
     * failure, or the user aborts, it returns the parent unchanged, so that folder's items then go
     * into the parent.
     */
    ExchangeFolderInfo createIEWSFolder(final FolderInfo folderInfo, ExchangeFolderInfo exfolderInfo) {
        try {
            final String folderName = folderInfo.getDisplayName();
            final String FolderType = folderInfo.getContainerClass();
            if (FolderType.equals("IPF.Note")) {
                exfolderInfo = client.createFolder(exfolderInfo.getUri(),
                        folderName, ExchangeFolderType.Note);
            } else if (FolderType.equals("IPF.Appointment")) {
                exfolderInfo = client.createFolder(exfolderInfo.getUri(),
                        folderName, ExchangeFolderType.Appointment);
            } else if (FolderType.equals("IPF.Contact")) {
                exfolderInfo = client.createFolder(exfolderInfo.getUri(),
                        folderName, ExchangeFolderType.Contact);
            } else if (FolderType.equals("IPF.Contact.MOC.QuickContacts")) {
                exfolderInfo = client.createFolder(exfolderInfo.getUri(),
                        folderName, ExchangeFolderType.QuickContacts);
            } else if (FolderType.equals("IPF.Contact.MOC.ImContactList")) {
                exfolderInfo = client.createFolder(exfolderInfo.getUri(),
                        folderName, ExchangeFolderType.ImContactsList);
            } else if (FolderType.equals("IPF.Journal")) {
                exfolderInfo = client.createFolder(exfolderInfo.getUri(),
                        folderName, ExchangeFolderType.Journal);
            } else if (FolderType.equals("IPF.StickyNote")) {
                exfolderInfo = client.createFolder(exfolderInfo.getUri(),
                        folderName, ExchangeFolderType.StickyNote);
            } else if (FolderType.equals("IPF.Task")) {
                exfolderInfo = client.createFolder(exfolderInfo.getUri(),
                        folderName, ExchangeFolderType.Task);
            } else {
                exfolderInfo = client.createFolder(exfolderInfo.getUri(),
                        folderName, ExchangeFolderType.Undefined);

            }
        } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
            mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());
            // Uses the same connection-failure test and dialog as run; other errors fall through
            // and the parent is returned.
            if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2) || ex.getMessage().contains(mainFrame.ConnectionFailurestr3) || ex.getMessage().contains(mainFrame.ConnectionFailurestr4) || ex.getMessage().contains(mainFrame.ConnectionFailurestr5) || ex.getMessage().contains(mainFrame.ConnectionFailurestr6) || ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {
                int ret = JOptionPane.showOptionDialog(
                        mainFrame, // the parent that the dialog blocks
                        "Internet Connection Failure. Do you want to ?",
                        MainFrame.Title, // the title of the dialog window
                        JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.INFORMATION_MESSAGE,
                        null, // no custom icon
                        new String[]{"Retry", "Abort"}, // the titles of buttons
                        new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                if (ret == 0) {
                    while (ret == 0) {
                        try {
                            // The probe here only fetches mailbox info, whereas the other two
                            // handlers also list the root subfolders.
                            client.getMailboxInfo().getRootUri();
                            connalive = true;
                            break;
                        } catch (Exception ep) {
                            ret = JOptionPane.showOptionDialog(
                                    mainFrame, // the parent that the dialog blocks
                                    "Internet Connection Failure. Do you want to ?",
                                    MainFrame.Title, // the title of the dialog window
                                    JOptionPane.OK_CANCEL_OPTION,
                                    JOptionPane.INFORMATION_MESSAGE,
                                    null, // no custom icon
                                    new String[]{"Retry", "Abort"}, // the titles of buttons
                                    new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                        }
                    }
                    if (ret != 1) {
                        // Retries by calling this method again with the same parent, so each
                        // repeated failure adds one level of recursion.
                        exfolderInfo = createIEWSFolder(folderInfo, exfolderInfo);
                    } else {
                        mainFrame.stop = true;
                        connalive = false;
                    }
                } else {
                    mainFrame.stop = true;
                    connalive = false;
                }
            }
        }
        return exfolderInfo;
    }

    /**
     * Mirrors one PST folder, uploads its items into the mirrored folder, then recurses into its
     * subfolders with that folder as the new parent. It does nothing at all once connalive is
     * false.
     */
    private void displayFolderContents(final FolderInfo folderInfo, final PersonalStorage pst, ExchangeFolderInfo exfolderInfo) {
        if (connalive) {
            final String Folderpath = folderInfo.retrieveFullPath();
            // The progress bar is reset to 0% for each folder, so it shows progress within the
            // current folder only.
            mainFrame.progressBar.setIndeterminate(false);
            mainFrame.progressBar.setValue(0);
            mainFrame.progressBar.setString(0 + "%");
            mainFrame.FolderSavingLabel.setText(Folderpath);
            mainFrame.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());
            final int size = folderInfo.getContentCount();
            int mailsavecount = 0;
            boolean emptyfolderexculdeflag = false;
            // When empty folders are excluded, a folder with no items is not created and its item
            // loop is skipped. Its subfolders are still walked with the unchanged parent, so their
            // contents land under the nearest ancestor that was created.
            if (mainFrame.emptyfolderenable) {
                if (size > 0) {
                    exfolderInfo = createIEWSFolder(folderInfo, exfolderInfo);
                    emptyfolderexculdeflag = true;
                }
            } else {
                exfolderInfo = createIEWSFolder(folderInfo, exfolderInfo);
                emptyfolderexculdeflag = true;
            }
            if (emptyfolderexculdeflag) {
                final MessageInfoCollection messageInfoCollection = folderInfo.getContents();
                mainFrame.progressBar.setValue(0);
                for (int i = 0; i < size; i++) {
                    if (mainFrame.pauseMethod(currenttablerow, model)) {
                        break;
                    }
                    // In demo mode, at most 25 items per folder (indices 0 to 24) are uploaded.
                    if (i == 25 && mainFrame.demo) {
                        break;
                    }
                    if (mainFrame.stop) {
                        break;
                    }
                    try {
                        final MessageInfo messageInfo = messageInfoCollection.get_Item(i);
                        // The class must match exactly; any class not listed falls to the final
                        // branch and is uploaded as mail when email is enabled.
                        if (messageInfo.getMessageClass().equals("IPM.Note")) {
                            if (mainFrame.EmailEnabled) {
                                final MapiMessage mapimsg = pst.extractMessage(messageInfo);
                                // The date filter applies only to IPM.Note and the final branch;
                                // items it rejects are not counted.
                                if (mainFrame.datefilter) {
                                    if (mainFrame.datValidCheck(mapimsg)) {
                                        final MailMessage mailmsg = mapimsg.toMailMessage(new MailConversionOptions());
                                        client.appendMessage(exfolderInfo.getUri(), mailmsg);
                                        MailsCount++;
                                        mailsavecount++;
                                    }
                                } else {
                                    final MailMessage mailmsg = mapimsg.toMailMessage(new MailConversionOptions());
                                    client.appendMessage(exfolderInfo.getUri(), mailmsg);
                                    MailsCount++;
                                    mailsavecount++;
                                }
                            }
                        } else if (messageInfo.getMessageClass().equals("IPM.Appointment")) {
                            if (mainFrame.CalendarEnabled) {
                                // The calendar item is saved to ICS in memory and reloaded as an
                                // Appointment, because createAppointment takes an Appointment
                                // rather than a MapiCalendar.
                                final MapiCalendar mapimsg = (MapiCalendar) pst.extractMessage(messageInfo).toMapiMessageItem();
                                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                mapimsg.save(outputStream, AppointmentSaveFormat.Ics);
                                final byte[] bytearr = outputStream.toByteArray();
                                final ByteArrayInputStream byteStream = new ByteArrayInputStream(bytearr);
                                final Appointment app = Appointment.load(byteStream);

                                // When an appointment has no organizer, a fixed address is filled
                                // in before it is uploaded.
                                if (app.getOrganizer() == null) {
                                    app.setOrganizer(MailAddress.to_MailAddress("Unknown@Unknown.com"));
                                }
                                client.createAppointment(app, exfolderInfo.getUri());
                                mailsavecount++;
                                calendarCount++;
                            }
                        } else if (messageInfo.getMessageClass().equals("IPM.Contact")) {
                            if (mainFrame.ContactEnabled) {
                                final MapiMessage mapimsg = pst.extractMessage(messageInfo);
                                final MapiContact mapicontact = (MapiContact) mapimsg.toMapiMessageItem();
                                final Contact contact = Contact.to_Contact(mapicontact);
                                client.createContact(exfolderInfo.getUri(), contact);
                                mailsavecount++;
                                contactCount++;
                            }
                        } else if (messageInfo.getMessageClass().equals("IPM.DistList")) {
                            if (mainFrame.ContactEnabled) {
                                final MapiMessage mapimsg = pst.extractMessage(messageInfo);
                                final MapiDistributionList dlist = (MapiDistributionList) mapimsg.toMapiMessageItem();
                                final ExchangeDistributionList exdistributionlist = new ExchangeDistributionList();
                                exdistributionlist.setDisplayName(dlist.getDisplayName());
                                final MailAddressCollection mailaddresscoll = new MailAddressCollection();
                                // Each member becomes a MailAddress that keeps its display name;
                                // the collection is passed to the server together with the list.
                                for (final MapiDistributionListMember mem : dlist.getMembers()) {
                                    final MailAddress mailAddress = MailAddress.to_MailAddress(mem.getEmailAddress());
                                    mailAddress.setDisplayName(mem.getDisplayName());
                                    mailaddresscoll.addMailAddress(mailAddress);
                                }
                                client.createDistributionList(exdistributionlist, mailaddresscoll);
                                mailsavecount++;
                                contactCount++;
                            }
                        } else if (messageInfo.getMessageClass().equals("IPM.StickyNote")) {
                            // Sticky notes are uploaded only when email is enabled, and they are
                            // counted in MailsCount.
                            if (mainFrame.EmailEnabled) {
                                final MapiMessage mapimsg = pst.extractMessage(messageInfo);
                                final MapiNote mapinotes = (MapiNote) mapimsg.toMapiMessageItem();
                                client.createNote(exfolderInfo.getUri(), mapinotes);
                                MailsCount++;
                                mailsavecount++;
                            }
                        } else if (messageInfo.getMessageClass().equals("IPM.Activity")) {
                            if (mainFrame.JournalEnabled) {
                                final MapiMessage mapimsg = pst.extractMessage(messageInfo);
                                final MailMessage mailmsg = mapimsg.toMailMessage(new MailConversionOptions());
                                client.appendMessage(exfolderInfo.getUri(), mailmsg);
                                MailsCount++;
                                mailsavecount++;
                            }
                        } else if (messageInfo.getMessageClass().equals("IPM.Task")) {
                            if (mainFrame.TasksEnabled) {
                                final MapiMessage mapimsg = pst.extractMessage(messageInfo);
                                final MapiTask mailmsg = (MapiTask) mapimsg.toMapiMessageItem();
                                client.createTask(exfolderInfo.getUri(), mailmsg);
                                MailsCount++;
                                mailsavecount++;
                            }
                        } else {
                            if (mainFrame.EmailEnabled) {
                                final MapiMessage mapimsg = pst.extractMessage(messageInfo);
                                if (mainFrame.datefilter) {
                                    if (mainFrame.datValidCheck(mapimsg)) {
                                        final MailMessage mailmsg = mapimsg.toMailMessage(new MailConversionOptions());
                                        client.appendMessage(exfolderInfo.getUri(), mailmsg);
                                        MailsCount++;
                                        mailsavecount++;
                                    }
                                } else {
                                    final MailMessage mailmsg = mapimsg.toMailMessage(new MailConversionOptions());
                                    client.appendMessage(exfolderInfo.getUri(), mailmsg);
                                    MailsCount++;
                                    mailsavecount++;
                                }
                            }
                        }
                        // Runs for every item, even one skipped because its type is disabled, so
                        // the counts and progress keep moving.
                        model.setValueAt(MailsCount, currenttablerow, 1);
                        model.setValueAt(calendarCount, currenttablerow, 2);
                        model.setValueAt(contactCount, currenttablerow, 3);
                        model.setValueAt("Uploading..", currenttablerow, 4);
                        // size is at least 1 inside this loop; integer division truncates, so item
                        // 5 of 8 gives 5*100/8 = 62.
                        final int per = (i + 1) * 100 / size;
                        mainFrame.progressBar.setValue(per);
                        mainFrame.progressBar.setString(per + "%");
                    } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                        mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());
                        if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2) || ex.getMessage().contains(mainFrame.ConnectionFailurestr3) || ex.getMessage().contains(mainFrame.ConnectionFailurestr4) || ex.getMessage().contains(mainFrame.ConnectionFailurestr5) || ex.getMessage().contains(mainFrame.ConnectionFailurestr6) || ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {
                            int ret = JOptionPane.showOptionDialog(
                                    mainFrame, // the parent that the dialog blocks
                                    "Internet Connection Failure. Do you want to ?",
                                    MainFrame.Title, // the title of the dialog window
                                    JOptionPane.OK_CANCEL_OPTION,
                                    JOptionPane.INFORMATION_MESSAGE,
                                    null, // no custom icon
                                    new String[]{"Retry", "Abort"}, // the titles of buttons
                                    new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                            if (ret == 0) {
                                while (ret == 0) {
                                    try {
                                        client.listSubFolders(client.getMailboxInfo().getRootUri());
                                        connalive = true;
                                        break;
                                    } catch (Exception ep) {
                                        ret = JOptionPane.showOptionDialog(
                                                mainFrame, // the parent that the dialog blocks
                                                "Internet Connection Failure. Do you want to ?",
                                                MainFrame.Title, // the title of the dialog window
                                                JOptionPane.OK_CANCEL_OPTION,
                                                JOptionPane.INFORMATION_MESSAGE,
                                                null, // no custom icon
                                                new String[]{"Retry", "Abort"}, // the titles of buttons
                                                new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                    }
                                }
                                if (ret != 1) {
                                    // Decrementing i makes the next pass upload the same item
                                    // again after a successful reconnect.
                                    i--;
                                } else {
                                    mainFrame.stop = true;
                                    connalive = false;
                                }
                            } else {
                                mainFrame.stop = true;
                                connalive = false;
                            }
                        }
                    }
                }
            }
            // mailsavecount can be lower than size when items are skipped, filtered, cut off by
            // demo mode or failed.
            mainFrame.logger.info("Folder Mail Saved : (" + mailsavecount + "/" + size + ") " + System.lineSeparator());

            if (folderInfo.hasSubFolders()) {
                // The stop flag and pauseMethod are checked before each subfolder, so a stop or
                // pause also halts the recursive walk.
                for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
                    if (mainFrame.stop) {
                        break;
                    }
                    if (!mainFrame.pauseMethod(currenttablerow, model)) {
                        final FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
                        // Passes the folder just created, or the inherited parent if none was
                        // created, as the parent for the subfolder.
                        displayFolderContents(subfolderInfo, pst, exfolderInfo);
                    } else {
                        break;
                    }
                }
            }
        }
    }
}
