/*
 * Backs up Exchange mailboxes through an IEWSClient into per-user local folders of .mht files,
 * running as a Runnable and reporting into the MainFrame's status table, labels and progress bar.
 * run clears the table and calls recursiveMessages. That method handles either every address in
 * the impersonation list or the signed-in user: it takes that user's folder ids from lf.map1, maps
 * each id to a relative path through lf.FolderIDMap, and hands the folder's message listing to
 * dowloadMessagesItems. That method fetches each item, converts it by kind and writes it, with its
 * attachments saved through saveMailAttachments, under a unique name. The fields connalive,
 * currenttablerow, DestinationPath and the three counters are shared state that recursiveMessages
 * sets before each download and the download reads and updates; lf.stop ends every loop.
 * Connection-type errors raise a Retry/Abort dialog at item, folder and user level, and Retry
 * repeats the failed step once a probe call succeeds.
 */
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfoType;
import com.aspose.email.MhtSaveOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * One instance carries state across the whole run: only the three counters and impersonateflag are
 * reset per impersonated user, while connalive, once cleared, stays false for the rest of the run.
 */
public class SaveMhtFormat implements Runnable {   
    /**
     * Owning window: it supplies the stop and pause checks, the folder maps, the filters, the file
     * naming and the logger, and it receives every progress and status update.
     */
    MainFrame lf; 
    /**
     * Stays true until the user aborts after a connection failure or closes the failure dialog.
     * Once false, dowloadMessagesItems skips every later folder, and in impersonation mode the
     * per-user finally reports "Connection Failure".
     */
    boolean connalive = true;
    IEWSClient client;
    String DestinationPath = "";
    /**
     * Status table model. The columns used are 0 user, 1 mail count, 2 calendar count, 3 contact
     * count, 4 status text and 5 destination path.
     */
    DefaultTableModel model;
    /**
     * The three per-user item counts shown in columns 1 to 3. dowloadMessagesItems adds to them
     * across all folders of the current user, so they are running totals for that user and are not
     * reset per folder.
     */
    long calendarCount = 0;
    long contactCount = 0;
    long MailsCount = 0;
    String UserId;
    /**
     * Row of the status table being updated. Impersonation mode sets it to the list index.
     * Single-user mode never assigns it, so it keeps the int default 0, which is the one row that
     * branch adds.
     */
    int currenttablerow;
    /**
     * Set only after impersonateUser and the mailbox lookup both return. The per-user finally uses
     * it to tell an impersonation failure from a completed or broken backup.
     */
    boolean impersonateflag = false;
    int timezoneoffset = 0;
    /**
     * Constructor For SaveMhtFormat
     * @param lf       MainFrame Reference Obj
     * @param client   IEWSClient Object
     */
    SaveMhtFormat(MainFrame lf,IEWSClient client) {
        this.lf = lf;
        // Clears any stop request left from an earlier run. Every loop in this class checks
        // lf.stop and would otherwise exit at once.
        lf.stop = false;
        this.client = client;
        Calendar now = Calendar.getInstance();
        TimeZone timeZone = now.getTimeZone();
        // getRawOffset gives the default zone's offset in milliseconds without daylight saving. A
        // zone at UTC+5:30, for example, gives 19800000 in every season. The value is taken once
        // here and stamped onto every MailMessage saved later.
        timezoneoffset = timeZone.getRawOffset();
    }

    @Override
    public void run() {
        // The two lf calls around recursiveMessages bracket the whole backup. componentsDisabled
        // runs only after recursiveMessages returns; that method catches Exception,
        // OutOfMemoryError and StackOverflowError at its top level.
        lf.componentsEnabled();
        model = (DefaultTableModel) lf.statustable.getModel();
        // Starts from an empty table. Each user then gets its own row, added in recursiveMessages.
        model.setRowCount(0);
        recursiveMessages(client);
        lf.componentsDisabled();

    }

    /**
     * Backs up the signed-in user or each user of the impersonation list
     * @param client    IEWSClient Object
     */
    public void recursiveMessages(IEWSClient client) {
        try {
            ExchangeMailboxInfo mailboxInfo = null;
            // Impersonation mode makes one pass per listed address, each with its own row,
            // counters and destination folder. The loop condition also ends the pass list as soon
            // as lf.stop is set.
            if (lf.ImpersonationCheckBox.isSelected()) { 
                // The loop index doubles as the table row. The user-level catch steps c back so
                // that a user is repeated after a successful retry.
                for(int c = 0 ; c < lf.ImpersonateMailList.size() && !lf.stop; c++) {   
                    
                    calendarCount = 0;
                    contactCount = 0;
                    MailsCount = 0; 
                    currenttablerow = c;             
                    String ImpsonateName = lf.ImpersonateMailList.get(c);                    
                    model = ((DefaultTableModel) lf.statustable.getModel());                    
                    // Users are handled in order, so when row c already exists it is the last row,
                    // left from a retried pass. Removing it and adding a new one keeps that user
                    // at index c with zeroed counts.
                    if (model.getRowCount() > c) {
                        model.removeRow(c);
                    }
                    model.addRow(new Object[]{ImpsonateName, MailsCount, calendarCount, contactCount, "Loading...."});
                    try {
                        // Clears the previous user's impersonation before switching, then
                        // impersonates the current address so that the later mailbox and folder
                        // calls act on that mailbox.
                        client.resetImpersonation();
                        client.impersonateUser( 0, ImpsonateName);
                        // If impersonation or this lookup throws, impersonateflag stays false, and
                        // the finally marks the row "User Impersonation Failed".
                        mailboxInfo = client.getMailboxInfo(ImpsonateName);
                        String rootFolder = ImpsonateName;
                        impersonateflag = true;
                        // The timeout is set to Integer.MAX_VALUE so that long listings and
                        // fetches are not cut off. It is set again before each folder.
                        client.setTimeout(Integer.MAX_VALUE);
                        // lf.map1 is keyed by root name. Only the entry equal to the current
                        // address is used, and its list holds the folder ids to back up, in order.
                        // A true result from pauseMethod ends the walk just as a stop request
                        // does.
                        for (String name : lf.map1.keySet()) {                        
                            if (lf.pauseMethod(currenttablerow, model) || lf.stop == true) {
                                break;
                            }                            
                            if (name.equals(rootFolder)) {
                                List<String>FolderIdList = lf.map1.get(name);   
                                UserId = rootFolder;
                                // The destination is <chosen folder>/<user>_MHTFormat. checkFile
                                // appends _1, _2 and so on when that path exists, so a repeated
                                // backup never writes into an earlier one.
                                DestinationPath = lf.destinationfoldertextfield.getText() + File.separator + UserId+ "_MHTFormat";                                                       
                                DestinationPath = checkFile(DestinationPath);
                                createDirectory(DestinationPath);
                                lf.destinationfolderLabel.setText(DestinationPath);
                                // Column 5 shows where this user's files are written.
                                model.setValueAt(DestinationPath, currenttablerow, 5);
                                lf.logger.info("User ID Backup : " + ImpsonateName + " Into Eml Format" + System.lineSeparator() + " Destination Path: " + DestinationPath);

                    // Folder loop. After a connection error, the catch may step i back so that the
                    // folder is downloaded again once a probe succeeds. Items already written on
                    // the first pass then get (1)-style names on the second pass.
                    for (int i = 0; i < FolderIdList.size(); i++) {
                        if (lf.pauseMethod(currenttablerow, model) || lf.stop == true) {
                            break;
                        }
                        String value;
                        value = FolderIdList.get(i);
                        try {
                        
                        client.setTimeout(Integer.MAX_VALUE);
                        
                        // FolderIDMap maps a folder id to its path relative to the user's
                        // destination. A null path skips the folder, but only after its info and
                        // listing have been requested from the server.
                        String Folderpath = lf.FolderIDMap.get(value);
                        lf.progressBar.setIndeterminate(false);
                        lf.progressBar.setValue(0);
                        lf.progressBar.setString("0%");
                        lf.FolderSavingLabel.setText(Folderpath);
                        lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());                        
                        ExchangeFolderInfo folderInfo = client.getFolderInfo(value);                        
                        ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());
                        // The folder's total count, not the listing size, drives the download
                        // loop. excludeEmptyFolders decides from this count whether the folder is
                        // kept.
                        int size = folderInfo.getTotalCount();
                        if (!lf.excludeEmptyFolders(size)) {
                            continue;
                        }
                        if (Folderpath == null) {
                            continue;
                        }
                        String path = DestinationPath + File.separator + Folderpath;
                        File makedir = new File(path);
                        // mkdirs also creates the intermediate folders of a nested relative path
                        // such as Inbox/Projects. The exists check keeps the download from running
                        // when creation failed.
                        makedir.mkdirs();
                        if (makedir.exists()) {
                            dowloadMessagesItems(client, msgInfoColl, path, size);                           
                        }

                    } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                        // Errors are caught as well as exceptions, so one bad folder does not end
                        // the user. Only messages containing one of the seven
                        // lf.ConnectionFailurestr texts lead to the dialog; any other failure is
                        // logged and the folder is skipped.
                        lf.logger.severe(ex.getMessage() + System.lineSeparator());
                        if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2) || ex.getMessage().contains(lf.ConnectionFailurestr3) || ex.getMessage().contains(lf.ConnectionFailurestr4) || ex.getMessage().contains(lf.ConnectionFailurestr5) || ex.getMessage().contains(lf.ConnectionFailurestr6) || ex.getMessage().contains(lf.ConnectionFailurestr7)))                        {
                            int ret;
                            // Option 0 is Retry and 1 is Abort. Closing the dialog returns
                            // neither, which falls to the else branch and stops the run just like
                            // Abort.
                            ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                            if (ret == 0) {
                                // Probe loop: it repeats the root-folder listing until the listing
                                // succeeds or the user picks anything other than Retry at a
                                // re-prompt.
                                for (;ret == 0;) {       
                                    try {
                                        client.listSubFolders(client.getMailboxInfo().getRootUri());
                                        connalive = true;
                                        model.setValueAt("Connection Failure", currenttablerow, 4);
                                    }catch(Exception ep){ 
                                       ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                       continue;                                   
                                    }
                                    break;
                                }
                                // Abort chosen at a re-prompt sets stop, and continue moves to the
                                // next iteration, whose stop check breaks out of the folder loop.
                                if (ret == 1) {
                                    lf.stop = true;
                                    connalive = false;
                                    continue;
                                }
                                // The probe succeeded: stepping i back makes the loop's increment
                                // land on the same folder again.
                                i--;
                            } else {
                                lf.stop = true;
                                connalive = false;
                            }
                        }
                    }
                }
                        }
                        }
                    } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                        // Per-user failure, reached when impersonation, the mailbox lookup, path
                        // setup or the map walk throws. The same dialog runs, but the probe only
                        // reads the mailbox root URI.
                        lf.logger.severe(ex.getMessage() + System.lineSeparator());
                        if (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2) || ex.getMessage().contains(lf.ConnectionFailurestr3) || ex.getMessage().contains(lf.ConnectionFailurestr4) || ex.getMessage().contains(lf.ConnectionFailurestr5) || ex.getMessage().contains(lf.ConnectionFailurestr6) || ex.getMessage().contains(lf.ConnectionFailurestr7))                        {
                            int ret;
                            ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                            if (ret == 0) {
                                for (;ret == 0;) {       
                                    try {
                                        client.getMailboxInfo().getRootUri();
                                        connalive = true;
                                    }catch(Exception ep){ 
                                       ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                       continue;                                   
                                    }
                                    break;
                                }
                                if (ret == 1) {
                                    lf.stop = true;
                                    connalive = false;
                                    continue;
                                }
                                // Retry succeeded: c is stepped back so that the loop revisits the
                                // same address with zeroed counters. A new suffixed destination
                                // folder is made if one was already created.
                                c--;
                            } else {
                                lf.stop = true;
                                connalive = false;
                            }
                        }
                    } 
                    finally {
                        // Runs for every user, whatever happened, and sets the status column from
                        // impersonateflag and connalive. Because connalive is never set back to
                        // true after an abort, a stopped run reports "Connection Failure" here.
                        if(model != null)
                        {
                            if(impersonateflag && !connalive)
                            {
                                model.setValueAt("Connection Failure", currenttablerow, 4);
                            }
                            else if(impersonateflag)
                            {
                                model.setValueAt("Backup Completed", currenttablerow, 4);
                                lf.logger.info(ImpsonateName+" Backup Completed Into: "+ "Mhtml Format"+System.lineSeparator()+"---------------------------*******************************-----------------------------------------"+System.lineSeparator());
                            }
                            else {
                                model.setValueAt("User Impersonation Failed", currenttablerow, 4);
                                lf.logger.info("User Impersonation Failed : "+System.lineSeparator()+"---------------------------*******************************-----------------------------------------"+System.lineSeparator());
                            }
                        }
                        // Reset so that the next user's outcome is not read from this one.
                        impersonateflag = false;
                    }  
                }

                    } else {
                // Single-user mode backs up the signed-in account into a single row, row 0, with
                // counters that are not reset first.
                UserId = lf.Username;
                model.setRowCount(0);
                model.addRow(new Object[]{UserId, MailsCount, calendarCount, contactCount, "Loading...."});
                // completed becomes true only when the whole folder walk ends with the connection
                // alive. rerun marks that a recursive retry has already written the final status.
                boolean completed = false, rerun = false;
                try {
                    mailboxInfo = client.getMailboxInfo(lf.Username);
                    String rootFolder = lf.Username;
                    // Same destination rule as in impersonation mode: <chosen
                    // folder>/<user>_MHTFormat, made unique by checkFile.
                    DestinationPath = lf.destinationfoldertextfield.getText() + File.separator + rootFolder + "_MHTFormat";                                        
                    DestinationPath = checkFile(DestinationPath);
                    createDirectory(DestinationPath);
                    lf.destinationfolderLabel.setText(DestinationPath);
                    model.setValueAt(DestinationPath, currenttablerow, 5);
                    lf.logger.info("User ID Backup : " + UserId + " Into Mhtml Format" + System.lineSeparator() + " Destination Path: " + DestinationPath);

                    client.setTimeout(Integer.MAX_VALUE);
                    for (String name : lf.map1.keySet()) {
                        if (lf.pauseMethod(currenttablerow, model)||lf.stop == true) {
                            break;
                        }                    
                        if (name.equals(rootFolder)) {
                            // The cast requires the map1 value to be an ArrayList; any other List
                            // type throws ClassCastException here.
                            ArrayList<String>FolderIdList = (ArrayList<String>) lf.map1.get(name);   
                // Same folder walk as in the impersonation branch, including the i-- retry of a
                // folder after a connection failure.
                for (int i = 0; i < FolderIdList.size(); i++) {
                    if (lf.pauseMethod(currenttablerow, model) || lf.stop == true) {
                        break;
                    }
                    String value;
                    value = FolderIdList.get(i);
                    try {

                        client.setTimeout(Integer.MAX_VALUE);
                        
                        String Folderpath = lf.FolderIDMap.get(value);
                        lf.progressBar.setIndeterminate(false);
                        lf.progressBar.setValue(0);
                        lf.progressBar.setString("0%");
                        lf.FolderSavingLabel.setText(Folderpath);
                        lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());
                        ExchangeFolderInfo folderInfo = client.getFolderInfo(value);
                        ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());
                        int size = folderInfo.getTotalCount();
                        if (!lf.excludeEmptyFolders(size)) {
                            continue;
                        }
                        if (Folderpath == null) {
                            continue;
                        }
                        String path = DestinationPath + File.separator + Folderpath;
                        File makedir = new File(path);
                        makedir.mkdirs();
                        if (makedir.exists()) {
                            dowloadMessagesItems(client, msgInfoColl, path, size);
                        }
                    } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                        lf.logger.severe(ex.getMessage() + System.lineSeparator());
                        if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2) || ex.getMessage().contains(lf.ConnectionFailurestr3) || ex.getMessage().contains(lf.ConnectionFailurestr4) || ex.getMessage().contains(lf.ConnectionFailurestr5) || ex.getMessage().contains(lf.ConnectionFailurestr6) || ex.getMessage().contains(lf.ConnectionFailurestr7)))                        {
                            int ret;
                            ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                            if (ret == 0) {
                                for (;ret == 0;) {       
                                    try {
                                        client.listSubFolders(client.getMailboxInfo().getRootUri());
                                        connalive = true;
                                        model.setValueAt("Connection Failure", currenttablerow, 4);
                                    }catch(Exception ep){ 
                                       ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                       continue;                                   
                                    }
                                    break;
                                }
                                if (ret == 1) {
                                    lf.stop = true;
                                    connalive = false;
                                    continue;
                                }
                                i--;
                            } else {
                                lf.stop = true;
                                connalive = false;
                            }
                        }
                    }
                }
                        }
                    }
                    // completed mirrors connalive, so an abort during any folder leaves it false
                    // and the row reads "Backup Failed". A user stop through lf.stop while the
                    // connection is alive still counts as completed.
                    completed = connalive;
                } catch (Exception | OutOfMemoryError | StackOverflowError ex) {
                    lf.logger.severe(ex.getMessage() + System.lineSeparator());
                    if (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2) || ex.getMessage().contains(lf.ConnectionFailurestr3) || ex.getMessage().contains(lf.ConnectionFailurestr4) || ex.getMessage().contains(lf.ConnectionFailurestr5) || ex.getMessage().contains(lf.ConnectionFailurestr6) || ex.getMessage().contains(lf.ConnectionFailurestr7))                    {
                    int ret;
                    ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                        if (ret == 0) {
                            for (;ret == 0;) {       
                                try {
                                    client.getMailboxInfo().getRootUri();
                                    connalive = true;
                                }catch(Exception ep){ 
                                   ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                   continue;                                   
                                }
                                break;
                            }
                            if (ret == 1) {
                                lf.stop = true;
                                connalive = false;
                            } else {
                                // Retry succeeded at this level: the whole method runs again from
                                // the top. It rebuilds the table row and creates a new destination
                                // folder, for example <user>_MHTFormat_1 when <user>_MHTFormat
                                // already exists.
                                rerun = true;
                                recursiveMessages(client);
                            }
                        } else {
                            lf.stop = true;
                            connalive = false;
                        }
                    }
                } 
                finally {
                   // Skipped after a rerun, because the nested call has already written the status
                   // for the same row.
                   if(model != null && !rerun)
                   {
                    // The row is marked failed when the backup threw or was aborted.
                    if (completed) {
                        model.setValueAt("Backup Completed", currenttablerow, 4);
                        lf.logger.info(UserId+" Backup Completed Into: "+ "Mhtml Format"+System.lineSeparator()+"---------------------------*******************************-----------------------------------------"+System.lineSeparator());
                    } else {
                        model.setValueAt("Backup Failed", currenttablerow, 4);
                    }
                   }
                }
            }
        } catch (Exception | OutOfMemoryError | StackOverflowError  ex) {
            // Last-resort catch for anything thrown outside the inner handlers, including from the
            // dialogs or probes themselves. It only logs a warning, so run still goes on to
            // componentsDisabled.
            lf.logger.warning(ex.getMessage() + System.lineSeparator());
        }

    }

    /**
     * This Method Use for Downloading the Messages Items and Emails From Exchange
     * Server To Local 
   * @param client  IEWSClient Object 
   * @param msgInfoColl collection Object Of ExchangeMessageInfoCollection 
   * @param currentFolder  Path in which Folder Store
   * @param size   Number of mails in a folder
     */
    void dowloadMessagesItems(IEWSClient client, ExchangeMessageInfoCollection msgInfoColl, String currentFolder, int size) {

        // Does nothing once connalive is false, so after an abort every remaining folder is
        // skipped without contacting the server.
        if (connalive) {           
            
            int mailsavecount = 0;
            // One options object serves the whole folder. Each branch sets the fields it needs
            // before saving, and a field a branch does not set keeps what an earlier item left.
            // For example, the content-encoding check turned on for an appointment stays on for a
            // later mail in the same folder.
            MhtSaveOptions mhtSaveOptions = new MhtSaveOptions();
            lf.progressBar.setValue(0);
            // Iterates up to the folder's total count and reads item i from the listing. The catch
            // may step i back to retry one item.
            for (int i = 0; i < size; i++) {
                // In demo mode the loop ends when i reaches 25, so at most items 0 to 24 of each
                // folder are handled.
                if (lf.pauseMethod(currenttablerow, model) ||(i == 25 && lf.demo) ||lf.stop == true) {
                    break;
                }

                ExchangeMessageInfo msgInfo = null;
                // Suffix counter for name clashes. The branches set it back to 0 before the
                // attachment-folder search, so both searches start from the bare name.
                int numFolder = 0;
                try {

                    msgInfo = msgInfoColl.get_Item(i);
                    // Appointments and contacts are fetched as MapiMessage and saved directly,
                    // named by the item index. Tasks, mail, posts and untyped items are saved
                    // through a MailMessage named by lf.namingconvention. Items of any other type
                    // are not saved but still advance the counters' display and the progress bar.
                    if (msgInfo.getMessageInfoType() == MessageInfoType.Appointment) {
                        MapiMessage mapi = client.fetchItem(msgInfo.getUniqueUri());                                               
                        mhtSaveOptions.setCheckBodyContentEncoding(true);
                        mhtSaveOptions.setPreserveOriginalBoundaries(true);
                        mhtSaveOptions.setMhtFormatOptions(4609);
                        mhtSaveOptions.setRenderedContactFields(511);
                        File filechk;
                        // Attachments go to <index>_AppointmentAttachment beside the .mht. mkdirs
                        // returns false when that folder already exists, and then
                        // saveMailAttachments is not called for this item.
                        if (mapi.getAttachments().size() > 0) {

                            //save attachments to a folder
                            String attachsavepath = currentFolder + File.separator + i + "_AppointmentAttachment";
                            File f = new File(attachsavepath);
                            if (f.mkdirs()) {
                                saveMailAttachments(mapi, attachsavepath);
                            }                            
                        }
                        // Picks the first free name: if 7.mht exists the item is written as
                        // 7(1).mht, then 7(2).mht and so on.
                        filechk = new File(currentFolder + File.separator + i + ".mht");
                            while (filechk.exists()) {
                                numFolder++;
                                filechk = new File(currentFolder + File.separator + i +"("+numFolder+")"+ ".mht");
                            }
                            mapi.save(filechk.getAbsolutePath(), mhtSaveOptions);
                            // Appointments count toward calendarCount and contacts toward
                            // contactCount; every other saved kind adds to MailsCount.
                            calendarCount++;
                            mailsavecount++;
                    } else if (msgInfo.getMessageInfoType() == MessageInfoType.Contact) {
                        MapiMessage mapi = client.fetchItem(msgInfo.getUniqueUri());                        
                        mhtSaveOptions.setCheckBodyContentEncoding(true);
                        mhtSaveOptions.setPreserveOriginalBoundaries(true);
                        mhtSaveOptions.setMhtFormatOptions(2049);
                        mhtSaveOptions.setRenderedContactFields(511);
                        File filechk;
                        // Same layout as appointments, except that the attachment folder is
                        // <index>_MhtAttachments.
                        if (mapi.getAttachments().size() > 0) {
                            
                            //save attachments to a folder
                            String attachsavepath = currentFolder + File.separator + i + "_MhtAttachments";
                            File f = new File(attachsavepath);
                            if (f.mkdirs()) {
                                saveMailAttachments(mapi, attachsavepath);
                            }                            
                        }
                        filechk = new File(currentFolder + File.separator + i + ".mht");
                            while (filechk.exists()) {
                                numFolder++;
                                filechk = new File(currentFolder + File.separator + i +"("+numFolder+")"+ ".mht");
                            }
                            mapi.save(filechk.getAbsolutePath(), mhtSaveOptions);
                            contactCount++;
                            mailsavecount++;
                        
                    } else if (msgInfo.getMessageInfoType() == MessageInfoType.Task) {
                        MapiMessage taskMessage = client.fetchItem(msgInfo.getUniqueUri());                        
                        // Tasks are converted to MailMessage so that they can be named by
                        // lf.namingconvention and stamped with the local offset before saving.
                        MailMessage eml = taskMessage.toMailMessage(new MailConversionOptions()); 
                        eml.setTimeZoneOffset(timezoneoffset);
                        String fileName = lf.namingconvention(eml, i);
                        mhtSaveOptions.setPreserveOriginalBoundaries(true);
                        mhtSaveOptions.setMhtFormatOptions(4097);
                        File filechk;
                        // The .mht name is chosen before the attachment folder. Both use the same
                        // base name, but each has its own run of collision suffixes.
                        filechk = new File(currentFolder + File.separator + fileName + ".mht");
                        while (filechk.exists()) {
                                numFolder++;
                                filechk = new File(currentFolder + File.separator + fileName +"("+numFolder+")"+ ".mht");
                            }
                        if (taskMessage.getAttachments().size() > 0) {
                            
                            //save attachments to a folder
                            File f = new File(currentFolder + File.separator + fileName + "_Attachment");
                            // The attachment folder is <name>_Attachment, or <name>_Attachment(1)
                            // and upward when taken. The chosen folder does not exist yet, so
                            // unlike in the appointment branch an existing folder never blocks
                            // attachment saving.
                            numFolder = 0;
                            while (f.exists()) {      
                                numFolder++;
                                f = new File(currentFolder + File.separator + fileName + "_Attachment"+"("+numFolder+")");
                            }
                            String attachsavepath = f.getAbsolutePath();
                            if (new File(attachsavepath).mkdirs()) {
                                saveMailAttachments(taskMessage, attachsavepath);
                            }                            
                        }
                        eml.save(filechk.getAbsolutePath(),mhtSaveOptions);                      
                        MailsCount++;
                        mailsavecount++;
                    } else if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage || msgInfo.getMessageInfoType() == MessageInfoType.Post) {
                        // Mail and posts are fetched as MailMessage and also converted to
                        // MapiMessage, which is the form that the date check and
                        // saveMailAttachments take.
                        MailMessage eml = client.fetchMessage(msgInfo.getUniqueUri());
                        MapiMessage mapimsg = MapiMessage.fromMailMessage(eml);
                        eml.setTimeZoneOffset(timezoneoffset);
                        String fileName = lf.namingconvention(eml, i);
                        mhtSaveOptions.setPreserveOriginalBoundaries(true);
                        mhtSaveOptions.setMhtFormatOptions(4113);
                        File filechk;
                            filechk = new File(currentFolder + File.separator + fileName + ".mht");
                            while (filechk.exists()) {
                                numFolder++;
                                filechk = new File(currentFolder + File.separator + fileName +"("+numFolder+")"+ ".mht");
                            }
                        // With the date filter on, an item that fails datValidCheck is neither
                        // saved nor counted, but the progress bar still moves past it.
                        if (lf.datefilter) {
                            if (lf.datValidCheck(mapimsg)) {
                                if (eml.getAttachments().size() > 0) {
                            
                                    //save attachments to a folder
                                    File f = new File(currentFolder + File.separator + fileName + "_Attachment");
                                    numFolder = 0;
                                    while (f.exists()) {      
                                     numFolder++;
                                     f = new File(currentFolder + File.separator + fileName + "_Attachment"+"("+numFolder+")");
                                }
                                    String attachsavepath = f.getAbsolutePath();
                                    if (new File(attachsavepath).mkdirs()) {
                                        saveMailAttachments(mapimsg, attachsavepath);
                                    }                            
                                }
                                eml.save(filechk.getAbsolutePath(),mhtSaveOptions);                      
                                MailsCount++;
                                mailsavecount++;
                            }
                        } else {
                            if (eml.getAttachments().size() > 0) {
                            
                                //save attachments to a folder

                                File f = new File(currentFolder + File.separator + fileName + "_Attachment");
                                numFolder = 0;
                                while (f.exists()) {      
                                    numFolder++;
                                    f = new File(currentFolder + File.separator + fileName + "_Attachment"+"("+numFolder+")");
                                }                              
                                String attachsavepath = f.getAbsolutePath();
                                if (new File(attachsavepath).mkdirs()) {
                                    saveMailAttachments(mapimsg, attachsavepath);
                                }                            
                            }
                            eml.save(filechk.getAbsolutePath(),mhtSaveOptions);                      
                            MailsCount++;
                            mailsavecount++;
                        }
                    } else if (msgInfo.getMessageInfoType() == MessageInfoType.None) {
                        // Untyped items are fetched as MapiMessage and converted to MailMessage
                        // for naming and saving. After that point they follow the same path as the
                        // mail branch.
                        MapiMessage mapimsg = client.fetchItem(msgInfo.getUniqueUri());
                        MailMessage eml = mapimsg.toMailMessage(new MailConversionOptions()); 
                        eml.setTimeZoneOffset(timezoneoffset);
                        String fileName = lf.namingconvention(eml, i);
                        mhtSaveOptions.setPreserveOriginalBoundaries(true);
                        mhtSaveOptions.setMhtFormatOptions(4113);
                        File filechk;
                            filechk = new File(currentFolder + File.separator + fileName + ".mht");
                            while (filechk.exists()) {
                                numFolder++;
                                filechk = new File(currentFolder + File.separator + fileName +"("+numFolder+")"+ ".mht");
                            }
                        if (lf.datefilter) {
                            if (lf.datValidCheck(mapimsg)) {
                                if (eml.getAttachments().size() > 0) {
                            
                                    //save attachments to a folder
                                    File f = new File(currentFolder + File.separator + fileName + "_Attachment");
                                    numFolder = 0;
                                    while (f.exists()) {      
                                     numFolder++;
                                     f = new File(currentFolder + File.separator + fileName + "_Attachment"+"("+numFolder+")");
                                }
                                    String attachsavepath = f.getAbsolutePath();
                                    if (new File(attachsavepath).mkdirs()) {
                                        saveMailAttachments(mapimsg, attachsavepath);
                                    }                            
                                }
                                eml.save(filechk.getAbsolutePath(),mhtSaveOptions);                      
                                MailsCount++;
                                mailsavecount++;
                            }
                        } else {
                            if (eml.getAttachments().size() > 0) {
                            
                                //save attachments to a folder
                                File f = new File(currentFolder + File.separator + fileName + "_Attachment");
                                numFolder = 0;
                                while (f.exists()) {      
                                    numFolder++;
                                    f = new File(currentFolder + File.separator + fileName + "_Attachment"+"("+numFolder+")");
                                } 
                                String attachsavepath = f.getAbsolutePath();
                                if (new File(attachsavepath).mkdirs()) {
                                    saveMailAttachments(mapimsg, attachsavepath);
                                }                            
                            }
                            eml.save(filechk.getAbsolutePath(),mhtSaveOptions);                      
                            MailsCount++;
                            mailsavecount++;
                        }

                    }
                    // Counters and status are written after every item, including skipped ones, so
                    // the row always shows running totals for the whole user.
                    model.setValueAt(MailsCount, currenttablerow, 1);
                    model.setValueAt(calendarCount, currenttablerow, 2);
                    model.setValueAt(contactCount, currenttablerow, 3);
                    model.setValueAt("Downloading..", currenttablerow, 4);
                    // Integer percentage of items passed. For example, index 4 of 20 gives (5 *
                    // 100) / 20 = 25%. size is at least 1 here, because the body only runs while i
                    // < size.
                    int per = (i + 1) * 100 / size;
                    lf.progressBar.setValue(per);
                    lf.progressBar.setString(per + "%");
                    
                }  catch (Exception | OutOfMemoryError | StackOverflowError  ex) {
                    // A failing item is logged and skipped unless its message contains a
                    // connection-failure text. In that case the same Retry/Abort dialog runs as at
                    // folder level.
                    lf.logger.severe(ex.getMessage() + System.lineSeparator());
                    if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2) || ex.getMessage().contains(lf.ConnectionFailurestr3) || ex.getMessage().contains(lf.ConnectionFailurestr4) || ex.getMessage().contains(lf.ConnectionFailurestr5) || ex.getMessage().contains(lf.ConnectionFailurestr6) || ex.getMessage().contains(lf.ConnectionFailurestr7)))                    {
                    int ret;
                    ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                        if (ret == 0) {
                            for (;ret == 0;) {       
                                try {
                                    
                                    // Probes by listing the root's subfolders. Success means the
                                    // server answers again.
                                    client.listSubFolders(client.getMailboxInfo().getRootUri());
                                    connalive = true;
                                }catch(Exception ep){ 
                                   ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[]{"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
                                   continue;                                   
                                }
                                break;
                            }
                            if (ret == 1) {
                                lf.stop = true;
                                connalive = false;
                                // Abort: continue skips the i-- so that the next iteration's stop
                                // check ends the folder.
                                continue;
                            }
                            // Retry succeeded: the same item index is fetched again.
                            i--;
                        } else {
                            lf.stop = true;
                            connalive = false;
                        }
                    }
                } finally {
                    // Disposes the message info whether the item was saved, skipped or failed.
                    if (msgInfo != null) {
                        msgInfo.dispose();
                    }
                }
            }                        
                // Logs saved versus total for the folder. The saved count leaves out items
                // filtered by date or of an unhandled type, and the loop may end early on stop,
                // pause or the demo limit.
                lf.logger.info("Folder Mail Saved : " + "(" + mailsavecount + "/" + size + ") " + System.lineSeparator());                

            if (msgInfoColl != null) {
                // Clears the listing once the folder is done, so its entries are not held after
                // the method returns.
                msgInfoColl.clear();
            }
        }

    }
    /**
     * Returns savePath itself when it is free. Otherwise it returns the first of savePath_1,
     * savePath_2 and so on that does not exist, as an absolute path. For example, with
     * out/u_MHTFormat and out/u_MHTFormat_1 present it returns out/u_MHTFormat_2. It only checks
     * for existence and creates nothing.
     */
    String checkFile(String savePath) {
        String path = savePath;
        File file = new File(path);
            int count = 0;
            while (file.exists()) {                
                count++;
                    path = savePath + "_" + count;
                    file = new File(path);                
            }
            return file.getAbsolutePath();
    }

    /**
     * this method use to creat Directory For Downling Files Into Local
     * @param directoryName  Name Of File For creating Directory
     */
    public void createDirectory(String directoryName) {
        // Creates the directory and any missing parents when it is absent. A SecurityException is
        // swallowed, so the caller gets no signal when creation fails.
        File theDir = new File(directoryName);
        // if the directory does not exist, create it
        if (!theDir.exists()) {
            boolean result = false;
            try {
                theDir.mkdirs();
                result = true;
            } catch (SecurityException se) {
            }
        }
    }

    /**
     * this method use to download Attachments Of mails
     * @param mapimsg      MapiMessage Class Reference Object		         
     * @param attachsavepath  Path in which Store the Attachment of mails 
     */
    private void saveMailAttachments(MapiMessage mapimsg, String attachsavepath) {
        // Iterate through the attachments
        
        MapiAttachment att = null;
        String filename;
        // Each attachment is saved as <index>_<display name>, so two attachments with the same
        // name cannot overwrite each other. For example, report.pdf at index 1 becomes
        // 1_report.pdf next to 0_report.pdf.
        for (int i = 0; i < mapimsg.getAttachments().size(); i++) {
            // Get the current attachment
            att = mapimsg.getAttachments().get_Item(i);
            filename = att.getDisplayName();
            // Display names are cut to their first 100 characters before the character
            // replacement.
            if (filename.length() > 100) {
                filename = filename.substring(0, 100);
            }
            // Replaces each of \ / : * ? " < > | with an underscore, so "Q1: plan?.docx" becomes
            // "Q1_ plan_.docx".
            filename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");
            // Save the attachments to a directory
            att.save(attachsavepath + File.separator + i + "_" + filename);
        }
    }

}
