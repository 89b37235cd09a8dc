/*
 * Backs up Exchange mailboxes into PST files with Aspose.Email, either each address in
 * mainFrame.ImpersonateMailList via impersonation or mainFrame.Username alone, with progress shown
 * in a Swing table. Per user, recursiveMessages opens a new PST through createPstFile. For each
 * selected folder it resets splitrootfolder to the PST root, pstFolderCreation moves it down to a
 * typed folder matching the folder's path, and dowloadMessagesItems fetches the items into it. The
 * counters, currenttablerow and model carry the per-user totals. Connection failures are
 * recognised by message text and offer Retry, which repeats the failed item, folder or user, or
 * Abort, which sets mainFrame.stop and clears connalive so the loops end.
 */
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeFolderType;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfoType;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * The fields below are the working state of a single backup run, read and written by all of the
 * methods without any locking of their own.
 */
public class SavePstFormat implements Runnable {
    MainFrame mainFrame;
    /**
     * Stays true until the user picks Abort, or dismisses the first retry dialog, after a
     * connection failure. Once it is false, dowloadMessagesItems returns without fetching anything
     * and the impersonation loop reports Connection Failure for the user.
     */
    boolean connalive = true;
    IEWSClient client;
    /**
     * The PST being written, assigned by createPstFile and disposed in the finally blocks of
     * recursiveMessages. It must exist before any folder is processed, because splitrootfolder
     * starts from its root.
     */
    PersonalStorage pst;
    /**
     * Cursor into the PST folder tree. It is reset to the PST root for each source folder, moved
     * down one level per matched path segment by pstFolderCreation, and then used as the target
     * that dowloadMessagesItems adds items into.
     */
    FolderInfo splitrootfolder;
    /**
     * Status table model. Column 0 holds the user, 1 the mail count, 2 the calendar count, 3 the
     * contact count, 4 the status text and 5 the destination path, which is set later because
     * addRow fills only the first five.
     */
    DefaultTableModel model;
    /**
     * Running item totals for the current user, summed over all of that user's folders. Only the
     * impersonation loop resets them between users.
     */
    long calendarCount = 0;
    long contactCount = 0;
    long MailsCount = 0;
    String UserId;
    /**
     * Table row of the current user. It is set to the loop index in impersonation mode and left at
     * its default 0 in single-user mode, which uses one row.
     */
    int currenttablerow;
    /**
     * Set only after impersonation and the mailbox lookup succeed. The finally block of each user
     * picks the row status from it and then clears it.
     */
    boolean impersonateflag = false;

    /**
     * Clearing mainFrame.stop lets a new run proceed after an earlier abort, since every loop
     * below checks that flag.
     */
    SavePstFormat(MainFrame mainFrame, IEWSClient client) {
        this.mainFrame = mainFrame;
        mainFrame.stop = false;
        this.client = client;
    }

    // This Runnable Tread Start Backup Process
    @Override
    public void run() {
        mainFrame.componentsEnabled();
        // The model must be set here before recursiveMessages runs, because the single-user path
        // uses it without fetching it again.
        model = (DefaultTableModel) mainFrame.statustable.getModel();
        model.setRowCount(0);
        this.recursiveMessages(client);
        // Reached after failures too, because recursiveMessages catches Exception,
        // OutOfMemoryError and StackOverflowError at its outermost level.
        mainFrame.componentsDisabled();
    }

    // check Folder Name
    String checkFile(String savePath) {
        // Appends _1, _2 and so on to the original name until the path is free. For example, with
        // /backup/user1_PstFormat and /backup/user1_PstFormat_1 both taken, it returns
        // /backup/user1_PstFormat_2 in absolute form.
        File file = new File(savePath);
        int count = 0;
        while (file.exists()) {
            file = new File(savePath + "_" + ++count);
        }
        return file.getAbsolutePath();
    }

    /**
     * Recursive Method that Get Messages Items From Selected Folders
     *
     * @param client IEWSClient Object
     */
    public void recursiveMessages(IEWSClient client) {
        //reading all messages
        try {
            // ImpersonationCheckBox chooses between backing up every address in
            // ImpersonateMailList, each into its own PST and table row, and backing up only
            // mainFrame.Username into row 0.
            ExchangeMailboxInfo mailboxInfo = null;
            if (mainFrame.ImpersonationCheckBox.isSelected()) {
                for (int c = 0; c < mainFrame.ImpersonateMailList.size(); c++) {
                    if (mainFrame.stop) {
                        break;
                    }
                    // Counters restart for each user, so every row shows only that user's totals.
                    calendarCount = 0;
                    contactCount = 0;
                    MailsCount = 0;
                    currenttablerow = c;
                    String ImpsonateName = mainFrame.ImpersonateMailList.get(c);
                    UserId = ImpsonateName;
                    model = (DefaultTableModel) mainFrame.statustable.getModel();
                    // Drops a row left by an earlier attempt at this user, so the new row is at c.
                    model.setRowCount(c);
                    model.addRow(new Object[]{UserId, MailsCount, calendarCount, contactCount, "Loading...."});
                    try {
                        // Impersonation is reset before switching to ImpsonateName. A failure here
                        // or in getMailboxInfo reaches the catch below with impersonateflag still
                        // false, which marks the row User Impersonation Failed.
                        client.resetImpersonation();
                        client.impersonateUser(0, ImpsonateName);
                        mailboxInfo = client.getMailboxInfo(ImpsonateName);
                        String rootFolder = ImpsonateName;
                        impersonateflag = true;
                        client.setTimeout(Integer.MAX_VALUE);
                        // Only the map1 entry whose key equals this user's name is processed. Its
                        // value lists the Exchange folder ids chosen for backup, and each id is
                        // looked up in FolderIDMap for its display path.
                        for (String name : mainFrame.map1.keySet()) {
                            if (mainFrame.pauseMethod(currenttablerow, model) || mainFrame.stop) {
                                break;
                            }

                            if (name.equals(rootFolder)) {
                                List<String> FolderIdList = mainFrame.map1.get(name);
                                //creating rootfolder
                                UserId = rootFolder;
                                // One PST per user, created before any folder so that
                                // pst.getRootFolder() below has a target.
                                String DestinationPath = createPstFile(rootFolder);
                                mainFrame.destinationfolderLabel.setText(DestinationPath);
                                model.setValueAt(DestinationPath, currenttablerow, 5);
                                mainFrame.logger.info("User ID Backup : " + ImpsonateName + " Into Pst Format" + System.lineSeparator() + " Destination Path: " + DestinationPath);
                                // The loop uses an index rather than an iterator, so the retry
                                // branch can step back with i-- and process the same folder again.
                                for (int i = 0; i < FolderIdList.size(); i++) {
                                    if (mainFrame.pauseMethod(currenttablerow, model) || mainFrame.stop) {
                                        break;
                                    }

                                    String value = FolderIdList.get(i);
                                    try {
                                        client.setTimeout(Integer.MAX_VALUE);
                                        String Folderpath = mainFrame.FolderIDMap.get(value);
                                        mainFrame.progressBar.setIndeterminate(false);
                                        mainFrame.progressBar.setValue(0);
                                        mainFrame.progressBar.setString("0%");
                                        mainFrame.FolderSavingLabel.setText(Folderpath);
                                        mainFrame.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());
                                        ExchangeFolderInfo folderInfo = client.getFolderInfo(value);
                                        ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());
                                        // The folder's total count bounds the item loop in
                                        // dowloadMessagesItems, which indexes msgInfoColl from 0
                                        // to size-1.
                                        int size = folderInfo.getTotalCount();

                                        // mainFrame.excludeEmptyFolders decides from the item
                                        // count whether this folder is backed up at all.
                                        if (mainFrame.excludeEmptyFolders(size)) {
                                            // Each folder starts from the PST root, so
                                            // pstFolderCreation rebuilds the whole path from the
                                            // top, entering segments already created for earlier
                                            // folders.
                                            splitrootfolder = pst.getRootFolder();
                                            if (Folderpath != null) {
                                                // File.separator is passed through
                                                // Matcher.quoteReplacement because split takes a
                                                // regex. On Windows a lone backslash would be an
                                                // invalid pattern, while the escaped form matches a
                                                // literal backslash, so user1\Inbox\Projects becomes
                                                // [user1, Inbox, Projects].
                                                String[] paths = Folderpath.split(Matcher.quoteReplacement(File.separator));
                                                boolean downflag = pstFolderCreation(folderInfo, paths);
                                                if (downflag) {
                                                    dowloadMessagesItems(client, msgInfoColl, Folderpath, size);
                                                }
                                            }
                                        }

                                    } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                                        // An error counts as a connection loss only when its
                                        // message contains one of the seven
                                        // mainFrame.ConnectionFailurestr markers. Any other error
                                        // is just logged, and the loop moves on to the next
                                        // folder.
                                        mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());

                                        if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
                                                || ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
                                                || ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
                                                || ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
                                                || ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
                                                || ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {
                                            // The options are Retry and Abort, so showOptionDialog
                                            // returns 0 (YES_OPTION) for Retry and 1 (NO_OPTION)
                                            // for Abort. Anything other than Retry at this first
                                            // prompt stops the whole run.
                                            int ret = JOptionPane.showOptionDialog(mainFrame, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                                    new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                            if (ret == JOptionPane.YES_OPTION) {
                                                // Each Retry probes the server by listing the
                                                // subfolders of the mailbox root. Success leaves the
                                                // loop, and a further failure shows the dialog
                                                // again.
                                                while ((ret == JOptionPane.YES_OPTION)) {
                                                    try {
                                                        client.listSubFolders(client.getMailboxInfo().getRootUri());
                                                        connalive = true;
                                                        model.setValueAt("Connection Failure", currenttablerow, 4);
                                                        break;
                                                    } catch (Exception ep) {
                                                        ret = JOptionPane.showOptionDialog(mainFrame, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                                                new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                                    }
                                                }
                                                // Abort ends every loop through mainFrame.stop and
                                                // marks the connection dead. Otherwise i-- makes the
                                                // for loop retry the folder that failed.
                                                if (ret == JOptionPane.NO_OPTION) {
                                                    mainFrame.stop = true;
                                                    connalive = false;
                                                } else {
                                                    i--;
                                                }

                                            } else {
                                                mainFrame.stop = true;
                                                connalive = false;
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                        mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());
                        // Failures here come from impersonation, the mailbox lookup, PST creation
                        // or the folder walk itself. Retry steps c back so the same user is
                        // processed again from a fresh row and PST.
                        if (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
                                || ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
                                || ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
                                || ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
                                || ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
                                || ex.getMessage().contains(mainFrame.ConnectionFailurestr7)) {
                            int ret = JOptionPane.showOptionDialog(mainFrame, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                    new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                            if (ret == JOptionPane.YES_OPTION) {
                                while ((ret == JOptionPane.YES_OPTION)) {
                                    try {
                                        // This probe only fetches mailbox info, unlike the folder
                                        // listing used by the inner handler.
                                        client.getMailboxInfo().getRootUri();
                                        connalive = true;
                                        break;
                                    } catch (Exception ep) {
                                        ret = JOptionPane.showOptionDialog(mainFrame, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                                new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                    }
                                }
                                if (ret == JOptionPane.NO_OPTION) {
                                    mainFrame.stop = true;
                                    connalive = false;
                                } else {
                                    c--;
                                }
                            } else {
                                mainFrame.stop = true;
                                connalive = false;
                            }
                        }

                    } finally {
                        // Runs for every user, whether or not the backup succeeded, so each PST is
                        // released before the next createPstFile replaces the field.
                        if (pst != null) {
                            pst.dispose();
                        }
                        if (model != null) {
                            // A dead connection takes precedence, then a successful impersonation;
                            // otherwise the user could not be impersonated.
                            if (impersonateflag && !connalive) {
                                model.setValueAt("Connection Failure", currenttablerow, 4);
                            } else if (impersonateflag) {
                                model.setValueAt("Backup Completed", currenttablerow, 4);
                                mainFrame.logger.info(ImpsonateName + " Backup Completed Into: " + "Pst Format" + System.lineSeparator()
                                        + "---------------------------*******************************-----------------------------------------" + System.lineSeparator());
                            } else {
                                model.setValueAt("User Impersonation Failed", currenttablerow, 4);
                                mainFrame.logger.info("User Impersonation Failed : " + System.lineSeparator()
                                        + "---------------------------*******************************-----------------------------------------" + System.lineSeparator());
                            }

                        }
                        // Cleared so that the next user's status depends only on its own
                        // impersonation.
                        impersonateflag = false;
                    }

                }
            } else {
                // Without impersonation only mainFrame.Username is backed up, into row
                // currenttablerow, which is 0 here.
                UserId = mainFrame.Username;
                //creating rootfolder
                model.setRowCount(0);
                model.addRow(new Object[]{UserId, MailsCount, calendarCount, contactCount, "Loading...."});
                // The status starts as Backup Failed and becomes Backup Completed only if the
                // folder loop ends with stop unset. Any exception that escapes keeps the failure
                // text.
                String endstatus = "Backup Failed";
                try {
                    mailboxInfo = client.getMailboxInfo(mainFrame.Username);
                    String rootFolder = mainFrame.Username;
                    String DestinationPath = createPstFile(rootFolder);
                    mainFrame.destinationfolderLabel.setText(DestinationPath);
                    model.setValueAt(DestinationPath, currenttablerow, 5);
                    mainFrame.logger.info("User ID Backup : " + UserId + " Into Eml Format" + System.lineSeparator() + " Destination Path: " + DestinationPath);
                    client.setTimeout(Integer.MAX_VALUE);
                    for (String name : mainFrame.map1.keySet()) {

                        if (mainFrame.pauseMethod(currenttablerow, model) || mainFrame.stop) {
                            break;
                        }
                        if (name.equals(rootFolder)) {
                            // The cast requires map1 to hold an ArrayList for this user. Any other
                            // List type throws ClassCastException, which the handler below logs.
                            ArrayList<String> FolderIdList = (ArrayList<String>) mainFrame.map1.get(name);

                            for (int i = 0; i < FolderIdList.size(); i++) {
                                if (mainFrame.pauseMethod(currenttablerow, model) || mainFrame.stop) {
                                    break;
                                }
                                try {
                                    String value = FolderIdList.get(i);
                                    // Besides pauseMethod, this path also honours
                                    // mainFrame.running and mainFrame.paused under pauseLock. A
                                    // break inside the synchronized block leaves the folder loop,
                                    // not just the block.
                                    synchronized (mainFrame.pauseLock) {

                                        if (!mainFrame.running) {
                                            break;
                                        }

                                        if (mainFrame.paused) {
                                            try {
                                                synchronized (mainFrame.pauseLock) {
                                                    // While paused, the row shows Paused and the pause
                                                    // button is relabelled Resume before the thread
                                                    // blocks.
                                                    mainFrame.pauseloadingLabel.setVisible(false);
                                                    mainFrame.pauseButton.setEnabled(true);
                                                    mainFrame.pauseButton.setName("resume");
                                                    mainFrame.pauseButton.setText("Resume");
                                                    model.setValueAt("Paused", currenttablerow, 4);
                                                    mainFrame.pauseLock.wait(); // will cause this Thread to block until another thread calls pauseLock.notifyAll()
                                                    // Note that calling wait() will
                                                    // relinquish the synchronized lock that this
                                                    // thread holds on pauseLock so another thread
                                                    // can acquire the lock to call notifyAll()

                                                }
                                            } catch (InterruptedException ex) {

                                                // An interrupt while paused ends the folder loop for
                                                // this user.
                                                break;
                                            }

                                            if (!mainFrame.running) { // running might have changed since we paused
                                                break;

                                            }

                                        }
                                    }

                                    client.setTimeout(Integer.MAX_VALUE);
                                    String Folderpath = mainFrame.FolderIDMap.get(value);
                                    mainFrame.progressBar.setIndeterminate(false);
                                    mainFrame.progressBar.setValue(0);
                                    mainFrame.progressBar.setString("0%");
                                    mainFrame.FolderSavingLabel.setText(Folderpath);
                                    mainFrame.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());
                                    ExchangeFolderInfo folderInfo = client.getFolderInfo(value);
                                    ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());
                                    int size = folderInfo.getTotalCount();
                                    if (mainFrame.excludeEmptyFolders(size)) {
                                        splitrootfolder = pst.getRootFolder();
                                        if (Folderpath != null) {
                                            String[] paths = Folderpath.split(Matcher.quoteReplacement(File.separator));
                                            boolean downflag = pstFolderCreation(folderInfo, paths);
                                            if (downflag) {
                                                dowloadMessagesItems(client, msgInfoColl, Folderpath, size);
                                            }
                                        }
                                    }

                                } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                                    mainFrame.logger.warning(ex.getMessage() + System.lineSeparator());
                                    if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
                                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
                                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
                                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
                                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
                                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {
                                        // Same Retry and Abort scheme as the impersonation path. A
                                        // successful Retry steps i back to redo the folder, and
                                        // Abort sets stop, which turns the final status into
                                        // Backup Failed.
                                        int ret = JOptionPane.showOptionDialog(mainFrame, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                                new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                        if (ret == JOptionPane.YES_OPTION) {
                                            while ((ret == JOptionPane.YES_OPTION)) {
                                                try {
                                                    client.listSubFolders(client.getMailboxInfo().getRootUri());
                                                    connalive = true;
                                                    model.setValueAt("Connection Failure", currenttablerow, 4);
                                                    break;
                                                } catch (Exception ep) {
                                                    ret = JOptionPane.showOptionDialog(mainFrame, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                                            new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                                }
                                            }
                                            if (ret == JOptionPane.NO_OPTION) {
                                                mainFrame.stop = true;
                                                connalive = false;
                                            } else {
                                                i--;
                                            }
                                        } else {
                                            mainFrame.stop = true;
                                            connalive = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Evaluated only when the loops finish without an escaping exception.
                    endstatus = mainFrame.stop ? endstatus : "Backup Completed";
                } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                    mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());
                    if (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr7)) {
                        int ret = JOptionPane.showOptionDialog(mainFrame, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                        // A successful Retry here restarts the whole single-user backup. The
                        // nested call clears the table, creates a new PST in a fresh _PstFormat_n
                        // directory through checkFile, and walks every folder again.
                        if (ret == JOptionPane.YES_OPTION) {
                            while ((ret == JOptionPane.YES_OPTION)) {
                                try {
                                    client.getMailboxInfo().getRootUri();
                                    connalive = true;
                                    break;
                                } catch (Exception ep) {
                                    ret = JOptionPane.showOptionDialog(mainFrame, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                            new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                }
                            }
                            if (ret == JOptionPane.NO_OPTION) {
                                mainFrame.stop = true;
                                connalive = false;
                            } else {
                                recursiveMessages(client);
                                // The nested run reports its own status.
                                endstatus = null;
                            }
                        } else {
                            mainFrame.stop = true;
                            connalive = false;
                        }
                    }
                } finally {
                    if (pst != null) {
                        pst.dispose();
                    }
                    // endstatus is null after a nested retry, so the row keeps whatever status the
                    // nested run wrote.
                    if (model != null && endstatus != null) {
                        model.setValueAt(endstatus, currenttablerow, 4);
                        mainFrame.logger.info(UserId + " " + endstatus + " Into: " + "Pst Format" + System.lineSeparator()
                                + "---------------------------*******************************-----------------------------------------" + System.lineSeparator());
                    }

                }
            }
        } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
            // Anything escaping both modes is logged here, so run() still goes on to call
            // componentsDisabled.
            mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());

        }
    }

    // Creating the PST subfolders that match the folder path, typed by the Exchange folder type
    private boolean pstFolderCreation(ExchangeFolderInfo folderInfo, String[] paths) throws Exception {
        // Walks the path one segment at a time, keeping the cumulative prefix in tempfolpath. For
        // example, [user1, Inbox, Projects] gives user1, then user1 plus File.separator plus
        // Inbox, then the full path.
        boolean downloadflag = false;
        String tempfolpath = "";
        for (int pathIndex = 0; pathIndex < paths.length; pathIndex++) {

            // The first segment is always created as a plain IPF.Note folder under the PST root
            // and sets downloadflag. The method therefore returns false only when paths is empty.
            if (pathIndex == 0) {
                tempfolpath = paths[pathIndex];
                String folder = paths[pathIndex];
                try {
                    splitrootfolder = createFolder(splitrootfolder, folder);
                } catch (Exception ep) {
                    // When adding throws, the fallback treats the name as already present under
                    // splitrootfolder and descends into that subfolder instead.
                    splitrootfolder = splitrootfolder.getSubFolder(folder);
                }
                downloadflag = true;
            } else {
                tempfolpath = tempfolpath + File.separator + paths[pathIndex];
            }
            // Entries of FolderIDGrayedMap, which maps folder id to path, whose path equals the
            // current prefix get a PST folder typed from their Exchange folder type. These matches
            // do not set downloadflag.
            for (Map.Entry<String, String> entry : mainFrame.FolderIDGrayedMap.entrySet()) {
                if (entry.getValue().equals(tempfolpath)) {
                    String value = entry.getKey();
                    if (value != null) {

                        // Each match costs one getFolderInfo round trip to read the folder type.
                        ExchangeFolderInfo exfolderInfo = client.getFolderInfo(value);

                        // Appointment maps to IPF.Appointment and the three contact types to
                        // IPF.Contact. Task maps to IPF.Task, Journal to IPF.Journal and
                        // StickyNote to IPF.StickyNote. Note, Imap, Undefined and Unknown map to
                        // IPF.Note. Any other type creates nothing and leaves splitrootfolder
                        // where it is.
                        if (exfolderInfo.getFolderType() == ExchangeFolderType.Appointment) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createCalendarFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.Contact || exfolderInfo.getFolderType() == ExchangeFolderType.QuickContacts || exfolderInfo.getFolderType() == ExchangeFolderType.ImContactsList) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createContactFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.Task) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createTaskFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.Journal) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createJournalFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.Note || exfolderInfo.getFolderType() == ExchangeFolderType.Imap) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.StickyNote) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createNotesFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.Undefined || exfolderInfo.getFolderType() == ExchangeFolderType.Unknown) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                        }

                    }
                }

            }
            // FolderIDMap entries use the same type mapping, but a match here also sets
            // downloadflag. A segment matching neither map leaves splitrootfolder in place, so
            // later segments nest under the last matched folder.
            for (Map.Entry<String, String> entry : mainFrame.FolderIDMap.entrySet()) {
                if (entry.getValue().equals(tempfolpath)) {
                    String value = entry.getKey();
                    if (value != null) {
                        ExchangeFolderInfo exfolderInfo = client.getFolderInfo(value);
                        if (exfolderInfo.getFolderType() == ExchangeFolderType.Appointment) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createCalendarFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                            downloadflag = true;
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.Contact || exfolderInfo.getFolderType() == ExchangeFolderType.QuickContacts || exfolderInfo.getFolderType() == ExchangeFolderType.ImContactsList) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createContactFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                            downloadflag = true;
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.Task) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createTaskFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                            downloadflag = true;
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.Journal) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createJournalFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                            downloadflag = true;
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.Note || exfolderInfo.getFolderType() == ExchangeFolderType.Imap) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                            downloadflag = true;
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.StickyNote) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createNotesFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                            downloadflag = true;
                        } else if (exfolderInfo.getFolderType() == ExchangeFolderType.Undefined || exfolderInfo.getFolderType() == ExchangeFolderType.Unknown) {
                            String folder = paths[pathIndex];
                            try {
                                splitrootfolder = createFolder(splitrootfolder, folder);
                            } catch (Exception ep) {
                                splitrootfolder = splitrootfolder.getSubFolder(folder);
                            }
                            downloadflag = true;
                        }
                    }
                }
            }
        }
        return downloadflag;
    }

    /**
     * Builds the destination directory, the PST file and its user subfolder. For example, with
     * destination /backup and user user1 the file is /backup/user1_PstFormat/user1.pst, or inside
     * user1_PstFormat_1 if that directory already exists.
     */
    private String createPstFile(String rootfolder) {
        String savePath = mainFrame.destinationfoldertextfield.getText() + File.separator + rootfolder + "_PstFormat";
        savePath = checkFile(savePath);
        File folder = new File(savePath);
        folder.mkdirs();
        savePath = savePath + File.separator + rootfolder + ".pst";
        // The returned path is the .pst file itself, and callers show it in the destination label
        // and in table column 5.
        pst = PersonalStorage.create(savePath, FileFormatVersion.Unicode);
        // The PST root gets a subfolder named after the user before any folder is processed.
        pst.getRootFolder().addSubFolder(rootfolder);
        return savePath;
    }

    /**
     * Copies up to size items of one folder from msgInfoColl into splitrootfolder, which
     * pstFolderCreation must already have positioned. After each item it updates the counters, the
     * table row and the progress bar.
     */
    void dowloadMessagesItems(IEWSClient client, ExchangeMessageInfoCollection msgInfoColl, String currentFolder, int size) {
        // Nothing is fetched once connalive is false, and not even the per-folder log line is
        // written.
        if (connalive) {
            int mailsavecount = 0;
            mainFrame.progressBar.setValue(0);
            for (int i = 0; i < size; i++) {
                // In demo mode the loop stops at i == 25, so at most 25 items, indexes 0 to 24,
                // are saved per folder.
                if ((mainFrame.pauseMethod(currenttablerow, model) || (i == 25 && mainFrame.demo) || mainFrame.stop)) {
                    break;
                }
                try {

                    client.setTimeout(Integer.MAX_VALUE);
                    // Items are addressed by position, and size comes from the folder's total
                    // count. The collection is therefore expected to hold at least that many
                    // entries.
                    ExchangeMessageInfo msgInfo = msgInfoColl.get_Item(i);

                    // Appointments add to the calendar count and contacts to the contact count,
                    // while tasks are added to the mail count shown in column 1.
                    if (msgInfo.getMessageInfoType() == MessageInfoType.Appointment) {
                        MapiMessage mapiMessage = client.fetchItem(msgInfo.getUniqueUri());
                        splitrootfolder.addMapiMessageItem(mapiMessage.toMapiMessageItem());
                        calendarCount++;
                        mailsavecount++;
                    } else if (msgInfo.getMessageInfoType() == MessageInfoType.Contact) {
                        MapiMessage mapiMessage = client.fetchItem(msgInfo.getUniqueUri());
                        splitrootfolder.addMapiMessageItem(mapiMessage.toMapiMessageItem());
                        contactCount++;
                        mailsavecount++;
                    } else if (msgInfo.getMessageInfoType() == MessageInfoType.Task) {
                        MapiMessage taskMessage = client.fetchItem(msgInfo.getUniqueUri());
                        splitrootfolder.addMapiMessageItem(taskMessage.toMapiMessageItem());
                        MailsCount++;
                        mailsavecount++;
                    } else if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage || msgInfo.getMessageInfoType() == MessageInfoType.Post) {
                        MailMessage msg = client.fetchMessage(msgInfo.getUniqueUri());
                        MapiMessage mapimsg = MapiMessage.fromMailMessage(msg);
                        if (mainFrame.datefilter) {
                            boolean datefilterflag = mainFrame.datValidCheck(mapimsg);
                            if (datefilterflag) {
                                splitrootfolder.addMessage(mapimsg);
                                MailsCount++;
                                mailsavecount++;
                            }
                        } else {
                            splitrootfolder.addMessage(mapimsg);
                            MailsCount++;
                            mailsavecount++;
                        }

                    } else if (msgInfo.getMessageInfoType() == MessageInfoType.None) {
                        MapiMessage msg = client.fetchItem(msgInfo.getUniqueUri());
                        if (mainFrame.datefilter) {
                            boolean datefilterflag = mainFrame.datValidCheck(msg);
                            if (datefilterflag) {
                                splitrootfolder.addMapiMessageItem(msg.toMapiMessageItem());

                                if (splitrootfolder.getContainerClass().equals("IPF.Appointment")) {
                                    calendarCount++;
                                    mailsavecount++;
                                } else if (splitrootfolder.getContainerClass().equals("IPF.Contact")) {
                                    contactCount++;
                                    mailsavecount++;
                                } else {
                                    MailsCount++;
                                    mailsavecount++;
                                }
                            }
                        } else {
                            splitrootfolder.addMapiMessageItem(msg.toMapiMessageItem());

                            if (splitrootfolder.getContainerClass().equals("IPF.Appointment")) {
                                calendarCount++;
                                mailsavecount++;
                            } else if (splitrootfolder.getContainerClass().equals("IPF.Contact")) {
                                contactCount++;
                                mailsavecount++;
                            } else {
                                MailsCount++;
                                mailsavecount++;
                            }
                        }

                    }

                    // The row is updated for every index, including items of types not listed
                    // above, which were not saved.
                    model.setValueAt(MailsCount, currenttablerow, 1);
                    model.setValueAt(calendarCount, currenttablerow, 2);
                    model.setValueAt(contactCount, currenttablerow, 3);
                    model.setValueAt("Downloading..", currenttablerow, 4);

                    // Integer percentage of indexes processed. For example, size 7 after i = 2
                    // gives 300 / 7 = 42. A size of 0 never reaches this line because the loop
                    // does not run.
                    int per = ((i + 1) * 100) / size;
                    mainFrame.progressBar.setValue(per);
                    mainFrame.progressBar.setString(per + "%");
                } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                    mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());
                    // Same Retry and Abort scheme as the folder handlers. A Retry that reaches the
                    // server steps i back so the failed item is fetched again. Non-connection
                    // errors leave the item unsaved and the loop moves on.
                    if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
                            || ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {
                        model.setValueAt("Connection Failure!!", currenttablerow, 4);
                        int ret = JOptionPane.showOptionDialog(mainFrame, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                        if (ret == JOptionPane.YES_OPTION) {
                            while ((ret == JOptionPane.YES_OPTION)) {
                                try {
                                    client.listSubFolders(client.getMailboxInfo().getRootUri());
                                    model.setValueAt("Downloading..", currenttablerow, 4);
                                    connalive = true;
                                    break;
                                } catch (Exception ep) {

                                    ret = JOptionPane.showOptionDialog(mainFrame, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                                            new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                }
                            }
                            if (ret == JOptionPane.NO_OPTION) {
                                mainFrame.stop = true;
                                connalive = false;
                            } else {
                                i--;
                            }
                        } else {
                            mainFrame.stop = true;
                            connalive = false;
                        }
                    }
                }
            }
            // mailsavecount covers only this folder's saved items and is logged against the folder
            // total, for example (23/25).
            mainFrame.logger.info("Folder Mail Saved : " + "(" + mailsavecount + "/" + size + ") " + System.lineSeparator());
        }
    }

    /**
     * Creates directoryName, with any missing parents, when it does not exist yet. A
     * SecurityException from mkdirs is logged rather than thrown.
     */
    public void createDirectory(String directoryName) {
        File theDir = new File(directoryName);

        if (!theDir.exists()) {
            System.out.println("creating directory: " + directoryName);
            boolean result = false;

            try {
                theDir.mkdirs();
                result = true;
            } catch (SecurityException se) {
                mainFrame.logger.severe(se.getMessage() + System.lineSeparator());
            }
        }
    }

    /**
     * Adds a subfolder with a fixed container class and returns it by looking it up by name.
     * Callers wrap these helpers so that they fall back to getSubFolder when adding throws.
     */
    FolderInfo createCalendarFolder(FolderInfo Folder, String newFolder) {
        Folder.addSubFolder(newFolder, "IPF.Appointment");
        return Folder.getSubFolder(newFolder);
    }

    FolderInfo createContactFolder(FolderInfo Folder, String newFolder) {
        Folder.addSubFolder(newFolder, "IPF.Contact");
        return Folder.getSubFolder(newFolder);
    }

    FolderInfo createTaskFolder(FolderInfo Folder, String newFolder) {
        Folder.addSubFolder(newFolder, "IPF.Task");
        return Folder.getSubFolder(newFolder);
    }

    FolderInfo createNotesFolder(FolderInfo Folder, String newFolder) {
        Folder.addSubFolder(newFolder, "IPF.StickyNote");
        return Folder.getSubFolder(newFolder);
    }

    FolderInfo createJournalFolder(FolderInfo Folder, String newFolder) {
        Folder.addSubFolder(newFolder, "IPF.Journal");
        return Folder.getSubFolder(newFolder);
    }

    /**
     * Plain IPF.Note folder, used for the first path segment and for note, IMAP, undefined and
     * unknown folder types.
     */
    FolderInfo createFolder(FolderInfo Folder, String newFolder) {
        Folder.addSubFolder(newFolder, "IPF.Note");
        return Folder.getSubFolder(newFolder);
    }

}
