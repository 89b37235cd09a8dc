/*
 * Copies chosen folders from one Exchange mailbox, read through client, into another, written
 * through receivingclient, under a new folder named by the start time, and runs as a background
 * task. run clears the status table, stamps that name and calls recursiveMessages, which walks
 * either each impersonated user or the signed-in user, and then that user's selected folder IDs.
 * For each folder, createFoldersAtImap rebuilds the folder path on the receiving side and leaves
 * its URI in receivingFolInfo, and only then does dowloadMessagesItems fetch the items and write
 * each one there by its type. The methods share counters, the current table row, connalive and
 * lf.stop through fields. An error whose message contains a known connection-failure text opens a
 * Retry/Abort dialog, and a retry repeats the current item, the folder, the user or the whole
 * backup.
 */
import com.aspose.email.Appointment;
import com.aspose.email.Contact;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeFolderType;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiTask;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.MessageInfoType;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class SaveAtOffice365 implements Runnable {
	
	/**
	 * Main window that supplies the settings, the folder maps, the stop flag and the status
	 * controls read and written throughout.
	 */
	MainFrame lf;
	/**
	 * Becomes false only when the user aborts after a connection failure. It makes
	 * dowloadMessagesItems skip its work and marks an impersonated user "Connection Failure".
	 */
	boolean connalive = true;
	/**
	 * client is the source that items are read from. receivingclient is where folders and items
	 * are created.
	 */
	IEWSClient client,receivingclient;
	String DestinationPath = "";
	FileOutputStream singlewriteStream;
	MboxrdStorageWriter writer;
	/**
	 * Status table with columns 0 user, 1 mails, 2 calendar items, 3 contacts, 4 status and 5
	 * destination, as filled by the setValueAt calls.
	 */
	DefaultTableModel model;
	/**
	 * Per-user running totals shown in columns 1 to 3. They are reset for each impersonated user,
	 * not for each folder, and MailsCount also counts untyped and task items.
	 */
	int calendarCount = 0;
	int contactCount = 0;
	int MailsCount = 0;
	/**
	 * userfolder is the top-level receiving folder name, possibly suffixed. destinationpath is set
	 * by createFoldersAtImap. receivingFolInfo is the URI of the receiving folder that items are
	 * appended to.
	 */
	String UserId,time,userfolder,destinationpath,receivingFolInfo;
	/**
	 * Index of the status row being updated for the current user.
	 */
	int currenttablerow;
	/**
	 * Set only after impersonation and the mailbox lookup both succeed. The finally block uses it
	 * to tell a failed impersonation from a finished backup.
	 */
	boolean impersonateflag = false;
	/**
	 * Account label used only in log lines.
	 */
	String ImapName = "Hotmail/Office 365 Account";
	
	SaveAtOffice365(MainFrame lf,IEWSClient client, IEWSClient receivingclient) {
		this.lf = lf;
		// Clears any stop request left from an earlier run, since every loop here breaks as soon
		// as lf.stop is true.
		lf.stop = false;
		this.client = client;
		this.receivingclient = receivingclient;
	}
	
	/**
	 * Formats the start time as "dd-MM-yy HH-mm-ss" into userfolder before the walk, because every
	 * receiving path is built under that name. recursiveMessages catches everything at its top
	 * level, so componentsDisabled is still reached after a failure.
	 */
	@Override
	public void run() {
		lf.componentsEnabled();
		model = (DefaultTableModel) lf.statustable.getModel();		
		model.setRowCount(0);
		Calendar calendar = Calendar.getInstance();
		DateFormat df = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
		time = df.format(calendar.getTime());
		userfolder = time;
		recursiveMessages(client);
		lf.componentsDisabled();
	}
	
	/**
	 * Returns the absolute path of the first name not yet on disk, trying savePath, then
	 * savePath_1, savePath_2 and so on. If "a" and "a_1" exist, the result ends in "a_2".
	 */
	@SuppressWarnings("unused")
	String checkFile(String savePath) {
		File file = new File(savePath);
		int count = 0;
		while (file.exists()) {
			file = new File(savePath + "_" + ++count);
		}
		return file.getAbsolutePath();
	}

	/**
	 * Recurses only when a connection is restored after a failure at the top of the
	 * non-impersonation branch. Otherwise it loops over users and folders, and every failure ends
	 * in a status and a log line rather than an exception.
	 */
	public void recursiveMessages(IEWSClient client) {
		
		try {
			ExchangeFolderInfo folderInfo=null;
			ExchangeMailboxInfo mailboxInfo=null;
			if (lf.ImpersonationCheckBox.isSelected()) {
				int c = 0;
				while (c < lf.ImpersonateMailList.size()) {
					if (lf.stop) {						
						return;						
					}
					calendarCount = 0;
					contactCount = 0;
					MailsCount = 0;
					// Read before addRow, so it equals the index that the new row receives.
					currenttablerow = model.getRowCount();
					String ImpsonateName = lf.ImpersonateMailList.get(c);
					String rootFolder;
					impersonateflag = false;
					model = (DefaultTableModel) lf.statustable.getModel();
					model.addRow(new Object[] { ImpsonateName, MailsCount, calendarCount, contactCount, "Loading...." });
					try {
						// Drops the previous user's impersonation before switching to the next
						// name.
						client.resetImpersonation();
						client.impersonateUser(0,ImpsonateName);
						mailboxInfo = client.getMailboxInfo(ImpsonateName);	
						rootFolder = ImpsonateName;
						impersonateflag = true;
						// Removes any practical request timeout, so large folder listings and
						// fetches are not cut off.
						client.setTimeout(Integer.MAX_VALUE);
						// map1 is keyed by user name with lists of folder IDs, and only the entry
						// equal to the current user is copied.
						for (String name : lf.map1.keySet()) { 
							if(lf.pauseMethod(currenttablerow,model) || lf.stop){
								break;
							}
							if(name.equals(rootFolder)){									
								List<String> FolderIdList = lf.map1.get(name);
								UserId = rootFolder;
								DestinationPath = lf.imapusername+File.separator+userfolder;
								lf.destinationfolderLabel.setText(DestinationPath);
								model.setValueAt(DestinationPath,currenttablerow,5);
								lf.logger.info("User ID Backup : "+ImpsonateName+" Into "+ImapName+System.lineSeparator()+" Destination Path: "+DestinationPath);								
								for (int i = 0; i < FolderIdList.size(); i++) {
									if(lf.pauseMethod(currenttablerow,model) || lf.stop){
										break;
									}
									String value = FolderIdList.get(i);
									try{
										String Folderpath = lf.FolderIDMap.get(value);
										lf.progressBar.setIndeterminate(false);
										lf.progressBar.setValue(0);
										lf.progressBar.setString("0%");
										lf.FolderSavingLabel.setText(Folderpath);
										lf.logger.info("Folder Saving : "+Folderpath+System.lineSeparator());
										folderInfo = client.getFolderInfo(value);
										ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());
										int size = folderInfo.getTotalCount();
										// A folder is copied only if excludeEmptyFolders accepts
										// its total count, it has a known path, and
										// createFoldersAtImap found it in FolderIDMap, which also
										// points receivingFolInfo at its copy.
										if(lf.excludeEmptyFolders(size)){
											if(Folderpath!=null){
												if(createFoldersAtImap(folderInfo,Folderpath)){
													dowloadMessagesItems(client,msgInfoColl, destinationpath,size);
												}
											}								
										}
									}catch(Exception | OutOfMemoryError | StackOverflowError ex){
										lf.logger.warning(ex.getMessage()+System.lineSeparator());
										// A connection failure is recognised only by matching the
										// message against the seven stored texts. Any other error
										// is logged and the loop moves on to the next folder.
										if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) ||
												ex.getMessage().contains(lf.ConnectionFailurestr2) ||
												ex.getMessage().contains(lf.ConnectionFailurestr3) ||
												ex.getMessage().contains(lf.ConnectionFailurestr4) ||
												ex.getMessage().contains(lf.ConnectionFailurestr5) ||
												ex.getMessage().contains(lf.ConnectionFailurestr6) ||
												ex.getMessage().contains(lf.ConnectionFailurestr7))) {
											// With options {"Retry","Abort"}, Retry returns index
											// 0, equal to YES_OPTION, and Abort returns 1, equal
											// to NO_OPTION. Closing the dialog returns -1.
											int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", 
													MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
													new String [] {"Retry","Abort"},new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
											if(ret == JOptionPane.YES_OPTION) {
												// Probes the connection with a cheap call. Success
												// leaves ret at Retry, and each failure asks again.
												while (ret == JOptionPane.YES_OPTION) {
													try {
														ExchangeMailboxInfo mailboxInfo1 = client.getMailboxInfo();			
														client.listSubFolders(mailboxInfo1.getRootUri());
														connalive = true;
														model.setValueAt("Connection Failure", currenttablerow,4);
														break;
													} catch (Exception ep) {
														ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", 
																MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
																new String [] {"Retry","Abort"},new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
													}												
												}
												// i-- with the loop's i++ repeats the same folder,
												// so a failure at i = 3 retries folder 3. Closing
												// the dialog after a failed probe also ends up here,
												// because -1 is not NO_OPTION.
												if(ret != JOptionPane.NO_OPTION){
													i--;
												}else{
													// Aborting stops every loop through lf.stop, and
													// connalive = false marks this user's row
													// "Connection Failure".
													lf.stop = true;
													connalive = false;
												}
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
						// Reached when impersonation, the mailbox lookup or the folder walk itself
						// fails. Here ex.getMessage() is read without a null check.
						lf.logger.warning(ex.getMessage()+System.lineSeparator());
						if (ex.getMessage().contains(lf.ConnectionFailurestr1) ||
								ex.getMessage().contains(lf.ConnectionFailurestr2) ||
								ex.getMessage().contains(lf.ConnectionFailurestr3) ||
								ex.getMessage().contains(lf.ConnectionFailurestr4) ||
								ex.getMessage().contains(lf.ConnectionFailurestr5) ||
								ex.getMessage().contains(lf.ConnectionFailurestr6) ||
								ex.getMessage().contains(lf.ConnectionFailurestr7)) {
							int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", 
									MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
									new String [] {"Retry","Abort"},new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
							if(ret == JOptionPane.YES_OPTION) {
								while (ret == JOptionPane.YES_OPTION) {
									try {
										ExchangeMailboxInfo mailboxInfo1 = client.getMailboxInfo();			
										mailboxInfo1.getRootUri();
										connalive = true;
										break;
									} catch (Exception ep) {
										ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", 
												MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
												new String [] {"Retry","Abort"},new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
									}												
								}
								if(ret != JOptionPane.NO_OPTION){
									// c-- cancels the c + 1 below, so the same user is tried
									// again. That attempt adds a new row, while this row receives
									// its final status in the finally block.
									c--;
								}else{
									lf.stop = true;
									connalive = false;
								}
							} else {
								lf.stop = true;
								connalive = false;
							}
						}
					} finally {						
						// Writes exactly one final status per user row, whether it ended normally,
						// by break, by return or by exception.
						if (model != null) {
							if(impersonateflag && !connalive){
								model.setValueAt("Connection Failure", currenttablerow, 4);
							}else if(impersonateflag){
								model.setValueAt("Backup Completed", currenttablerow, 4);
								lf.logger.info(ImpsonateName+" Backup Completed Into: "+ImapName+System.lineSeparator()
										+ "---------------------------*******************************"
										+ "-----------------------------------------"+System.lineSeparator());
							}else{
								model.setValueAt("User Impersonation Failed", currenttablerow, 4);
								lf.logger.info("User Impersonation Failed : "+System.lineSeparator()
										+ "---------------------------*******************************"
										+ "-----------------------------------------"+System.lineSeparator());
							}
						}
					}
					c = c + 1;
				}
			}else{
				// Single-user branch. It never sets currenttablerow, and the field's default 0
				// matches the only row left after the reset below.
				UserId = lf.Username;
				model.setRowCount(0);
				model.addRow(new Object[] { UserId, MailsCount, calendarCount, contactCount, "Loading...." });
				int folcountch=0;
				boolean failed = false, restarted = false;
				try {
					// Picks a receiving folder name not yet present, and suffixes add up: if "T"
					// and "T (1)" both exist, the name becomes "T (1) (2)". A restart after
					// reconnecting runs this check again.
					while(receivingclient.folderExists(receivingclient.getMailboxInfo().getRootUri(), userfolder)) {
						folcountch=folcountch+1;
						userfolder=userfolder+" ("+folcountch+")";
					}
					mailboxInfo = client.getMailboxInfo(lf.Username);
					String rootFolder = lf.Username;
					DestinationPath = lf.imapusername+File.separator+userfolder;
					lf.destinationfolderLabel.setText(DestinationPath);
					model.setValueAt(DestinationPath,currenttablerow,5);
					lf.logger.info("User ID Backup : "+UserId+" Into "+ImapName+System.lineSeparator()+" Destination Path: "+DestinationPath);
					label:
					for (String name : lf.map1.keySet()) { 
						if(lf.pauseMethod(currenttablerow,model) || lf.stop){
							break label;
						}
						if(name.equals(rootFolder)){
							ArrayList<String> FolderIdList = (ArrayList<String>) lf.map1.get(name);

							for (int i = 0; i < FolderIdList.size(); i++) {
								if(lf.pauseMethod(currenttablerow,model) || lf.stop){
									break;
								}
								try {
									String value = FolderIdList.get(i);
									// Applied on every folder because the same client is reused
									// across retries.
									client.setTimeout(Integer.MAX_VALUE);
									String Folderpath = lf.FolderIDMap.get(value);
									lf.progressBar.setIndeterminate(false);
									lf.progressBar.setValue(0);
									lf.progressBar.setString("0%");
									lf.FolderSavingLabel.setText(Folderpath);
									lf.logger.info("Folder Saving : "+Folderpath+System.lineSeparator());
									folderInfo = client.getFolderInfo(value);
									ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());
									int size = folderInfo.getTotalCount();
									if(lf.excludeEmptyFolders(size)){
										if(Folderpath!=null){
											if(createFoldersAtImap(folderInfo,Folderpath)){
												dowloadMessagesItems(client,msgInfoColl, destinationpath,size);
											}
										}								
									}
								}catch(Exception | OutOfMemoryError | StackOverflowError ex)
								{
									lf.logger.warning(ex.getMessage()+System.lineSeparator());
									// Same folder-level retry as in the impersonation branch: a
									// retry repeats folder i and an abort stops the run.
									if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) ||
											ex.getMessage().contains(lf.ConnectionFailurestr2) ||
											ex.getMessage().contains(lf.ConnectionFailurestr3) ||
											ex.getMessage().contains(lf.ConnectionFailurestr4) ||
											ex.getMessage().contains(lf.ConnectionFailurestr5) ||
											ex.getMessage().contains(lf.ConnectionFailurestr6) ||
											ex.getMessage().contains(lf.ConnectionFailurestr7))) {
										int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", 
												MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
												new String [] {"Retry","Abort"},new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
										if(ret == JOptionPane.YES_OPTION) {
											while (ret == JOptionPane.YES_OPTION) {
												try {
													ExchangeMailboxInfo mailboxInfo1 = client.getMailboxInfo();			
													client.listSubFolders(mailboxInfo1.getRootUri());
													connalive = true;
													model.setValueAt("Connection Failure", currenttablerow,4);
													break;
												} catch (Exception ep) {
													ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", 
															MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
															new String [] {"Retry","Abort"},new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
												}												
											}
											if(ret != JOptionPane.NO_OPTION){
												i--;
											}else{
												lf.stop = true;
												connalive = false;
											}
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
					// Makes the finally block report "Backup Aborted" unless a restart takes over
					// the row.
					failed = true;
					lf.logger.warning(ex.getMessage()+System.lineSeparator());
					if (ex.getMessage().contains(lf.ConnectionFailurestr1) ||
							ex.getMessage().contains(lf.ConnectionFailurestr2) ||
							ex.getMessage().contains(lf.ConnectionFailurestr3) ||
							ex.getMessage().contains(lf.ConnectionFailurestr4) ||
							ex.getMessage().contains(lf.ConnectionFailurestr5) ||
							ex.getMessage().contains(lf.ConnectionFailurestr6) ||
							ex.getMessage().contains(lf.ConnectionFailurestr7)) {
						int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", 
								MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
								new String [] {"Retry","Abort"},new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
						if(ret == JOptionPane.YES_OPTION) {
							while (ret == JOptionPane.YES_OPTION) {
								try {
									ExchangeMailboxInfo mailboxInfo1 = client.getMailboxInfo();			
									mailboxInfo1.getRootUri();
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", 
											MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
											new String [] {"Retry","Abort"},new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
								}												
							}
							if(ret != JOptionPane.NO_OPTION){
								// After a reconnect at this level, the whole non-impersonation
								// backup restarts from scratch by recursion. The row reset at the
								// start of this branch keeps a single status row, and the restarted
								// call writes the final status.
								recursiveMessages(client);
								// Keeps the finally block below from overwriting the status that
								// the nested run has already written to row 0.
								restarted = true;
							}else{
								lf.stop = true;
								connalive = false;
							}
						} else {
							lf.stop = true;
							connalive = false;
						}
					}
				}finally{			
					if (model != null && !restarted) {
						if(!failed && !lf.stop){
							model.setValueAt("Backup Completed", currenttablerow, 4);
							lf.logger.info(UserId+" Backup Completed Into: "+ImapName+System.lineSeparator()
									+ "---------------------------*******************************"
									+ "-----------------------------------------"+System.lineSeparator());
						}else{
							// Covers an exception, an abort from the dialog and any stop raised
							// through lf.stop or pauseMethod.
							model.setValueAt("Backup Aborted", currenttablerow, 4);
						}
					}
				}
			}
		} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
			// Last net for anything that escapes, including errors thrown inside the finally
			// blocks above.
			lf.logger.warning(ex.getMessage()+System.lineSeparator());
		}
	}
	
	/**
	 * Copies items 0 to size-1 of the listed collection into receivingFolInfo, so
	 * createFoldersAtImap must have set that URI for this folder first. The currentFolder argument
	 * is not read here.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	void dowloadMessagesItems(IEWSClient client,ExchangeMessageInfoCollection msgInfoColl, String currentFolder, int size) {
		// After an abort, connalive stays false, so later folders are skipped without any network
		// calls.
		if(connalive) {
			lf.progressBar.setValue(0);
			String per;
			// Counts only this folder's items for the summary log line, unlike the per-user
			// counters.
			int mailsavecount = 0;
			label:
				for (int i = 0; i < size; i++) {
					// In demo mode, only indexes 0 to 24, which is 25 items, are copied per
					// folder.
					if(lf.pauseMethod(currenttablerow, model) || (i==25 && lf.demo) || lf.stop){
						break label;
					}
					ExchangeMessageInfo msgInfo = null;
					try {
						msgInfo = msgInfoColl.get_Item(i);
						if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage) {
							MailMessage msg = client.fetchMessage(msgInfo.getUniqueUri());
							// Converted only so that datValidCheck can test the date. Items it
							// rejects are neither appended nor counted.
							MapiMessage mapimsg = MapiMessage.fromMailMessage(msg);
							if(lf.datefilter){
								if(lf.datValidCheck(mapimsg)){
									receivingclient.appendMessage(receivingFolInfo, msg);
									MailsCount++;
									mailsavecount++;
								}
							}else{
								receivingclient.appendMessage(receivingFolInfo, msg);
								MailsCount++;
								mailsavecount++;
							}
						} else if (msgInfo.getMessageInfoType() == MessageInfoType.None) {														
							// Items with no type are fetched as MAPI messages and appended as
							// mail.
							MapiMessage itemMessage = client.fetchItem(msgInfo.getUniqueUri());	
							MailMessage appmsg = itemMessage.toMailMessage(new MailConversionOptions());
							receivingclient.appendMessage(receivingFolInfo, appmsg);
							MailsCount++;
							mailsavecount++;
						}else if (msgInfo.getMessageInfoType() == MessageInfoType.Appointment) {
							Appointment appointment = client.fetchAppointment(msgInfo.getUniqueUri());
							receivingclient.createAppointment(appointment, receivingFolInfo);
							mailsavecount++;
							calendarCount++;
						}else if (msgInfo.getMessageInfoType() == MessageInfoType.Contact) {							
							Contact contact = client.getContact(msgInfo.getUniqueUri());
							MapiContact mapicontact = Contact.to_MapiContact(contact);
							receivingclient.createContact(receivingFolInfo, mapicontact);
							mailsavecount++;
							contactCount++;
						}else if (msgInfo.getMessageInfoType() == MessageInfoType.Task) {							
							MapiMessage taskMessage = client.fetchItem(msgInfo.getUniqueUri());	
							// Task items arrive as MAPI messages, and the cast relies on
							// toMapiMessageItem returning a task for them.
							MapiTask mapiTask = (MapiTask) taskMessage.toMapiMessageItem();
							receivingclient.createTask(receivingFolInfo, mapiTask);
							MailsCount++;
							mailsavecount++;
						}
						
						// Refreshed after every item, including skipped or unmatched types, so the
						// progress bar tracks the index rather than the number saved.
						model.setValueAt(MailsCount,currenttablerow,1);
						model.setValueAt(calendarCount, currenttablerow, 2);
						model.setValueAt(contactCount, currenttablerow, 3);
						model.setValueAt("Downloading..",currenttablerow,4);							
						// Integer percentage of indexes processed. For size 8 and i = 2 it gives
						// 300 / 8 = 37, and the last index always gives 100.
						int per1 = (((i + 1) * 100) / size);
						per = String.valueOf(per1);
						lf.progressBar.setValue(per1);
						lf.progressBar.setString(per+"%");							
					} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
						lf.logger.severe(ex.getMessage()+System.lineSeparator());
						if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) ||
								ex.getMessage().contains(lf.ConnectionFailurestr2) ||
								ex.getMessage().contains(lf.ConnectionFailurestr3) ||
								ex.getMessage().contains(lf.ConnectionFailurestr4) ||
								ex.getMessage().contains(lf.ConnectionFailurestr5) ||
								ex.getMessage().contains(lf.ConnectionFailurestr6) ||
								ex.getMessage().contains(lf.ConnectionFailurestr7))) {
							int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", 
									MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
									new String [] {"Retry","Abort"},new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
							if(ret == JOptionPane.YES_OPTION) {
								while (ret == JOptionPane.YES_OPTION) {
									try {
										ExchangeMailboxInfo mailboxInfo1 = client.getMailboxInfo();			
										client.listSubFolders(mailboxInfo1.getRootUri());
										connalive = true;
										break;
									} catch (Exception ep) {
										ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", 
												MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
												new String [] {"Retry","Abort"},new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
									}												
								}
								if(ret != JOptionPane.NO_OPTION){
									// Repeats the same index after a reconnect. The finally block
									// has already disposed the failed attempt's msgInfo, so the
									// item is read again.
									i--;
								}else{
									lf.stop = true;
									connalive = false;
								}
							} else {
								lf.stop = true;
								connalive = false;
							}
						}
					} finally {
						if (msgInfo != null) {
							msgInfo.dispose();
						}
						if (writer != null) {
							writer.dispose();
						}
					}
				}				
			// Logs saved versus total, for example "(20/25)" when five items were filtered out or
			// failed.
			lf.logger.info("Folder Mail Saved : ("+mailsavecount+"/" + size+") "+System.lineSeparator());							
			if (msgInfoColl != null) {
				// Empties the listing once the folder is done.
				msgInfoColl.clear();
			}
		}
	}
	
	/**
	 * Rebuilds the source folder path on the receiving server under userfolder, one segment at a
	 * time, and leaves receivingFolInfo at the deepest folder reached. Segments found in
	 * FolderIDGrayedMap are only created or reused. Only a segment found in FolderIDMap makes this
	 * return true and sets destinationpath. For example, "Inbox\Projects" gives
	 * "<userfolder>/Inbox/Projects", or "<userfolder>/<user>/Inbox/Projects" with impersonation.
	 */
	private boolean createFoldersAtImap(ExchangeFolderInfo folderInfo, String folderpath)
			throws Exception {
		// Makes a slash in a folder name be read as a nested path rather than part of one name.
		receivingclient.setUseSlashAsFolderSeparator(true);
		// quoteReplacement escapes the backslash used as a separator on Windows, so "\\" is read
		// by split as one literal backslash. With "/" the pattern is left unchanged.
		String[] paths = folderpath.split(Matcher.quoteReplacement(File.separator));
		boolean downloadflag = false;
		String tempfolpath = "";
		// Each call starts from an empty URI, so the chain is rebuilt from the top for every
		// folder.
		receivingFolInfo = "";
		for (int pathIndex = 0; pathIndex < paths.length; pathIndex++) {
			boolean foldercreatedflag = false;
			try {
				// The top folder, userfolder or userfolder/UserId when impersonating, is requested
				// for every copied folder, and the first path segment is then matched against the
				// maps like any other.
				if (pathIndex == 0) {
					tempfolpath = paths[pathIndex];
					String folder = lf.ImpersonationCheckBox.isSelected() ? userfolder+"/"+UserId : userfolder;
					ExchangeFolderInfo infoFolder = receivingclient.createFolder(folder, ExchangeFolderType.Undefined);
					receivingFolInfo = infoFolder.getUri();					
				} else {
					tempfolpath = tempfolpath + File.separator + paths[pathIndex];
				}				
				// Entries in FolderIDGrayedMap are checked first, and a segment that matches is
				// descended into without being marked for download, even if FolderIDMap also holds
				// it.
				for (Map.Entry<String, String> entry : lf.FolderIDGrayedMap.entrySet()) {
					if (entry.getValue().equals(tempfolpath)) {
						String value = entry.getKey();
						if (value != null) {
							ExchangeFolderInfo exfolderInfo = client.getFolderInfo(value);
							ExchangeFolderInfo[] subfolderInfo = new ExchangeFolderInfo[1];
							// Reuses an existing child of the same name, taken from the out array,
							// and otherwise creates one with the source folder's type. Either way,
							// receivingFolInfo moves one level deeper.
							if(!receivingclient.folderExists(receivingFolInfo, paths[pathIndex],subfolderInfo)) {
								ExchangeFolderInfo infoFolder = receivingclient.createFolder(receivingFolInfo, paths[pathIndex], exfolderInfo.getFolderType());
								receivingFolInfo = infoFolder.getUri();
							}else {
								receivingFolInfo = subfolderInfo[0].getUri();
							}							
							foldercreatedflag = true;									
						}
					}
				}
				if(!foldercreatedflag) {
					for (Map.Entry<String, String> entry : lf.FolderIDMap.entrySet()) {
						if (entry.getValue().equals(tempfolpath)) {
							String value = entry.getKey();
							if (value != null) {
								ExchangeFolderInfo exfolderInfo = client.getFolderInfo(value);
								destinationpath = userfolder+File.separator+tempfolpath;
								// Turns the platform separators into "/", so "T\Inbox\Projects"
								// becomes "T/Inbox/Projects".
								destinationpath = destinationpath.replaceAll(Matcher.quoteReplacement(File.separator), "/");
								ExchangeFolderInfo[] subfolderInfo = new ExchangeFolderInfo[1];
								if(!receivingclient.folderExists(receivingFolInfo, paths[pathIndex],subfolderInfo)) {
									ExchangeFolderInfo infoFolder = receivingclient.createFolder(receivingFolInfo, paths[pathIndex], exfolderInfo.getFolderType());
									receivingFolInfo = infoFolder.getUri();
								}else {
									receivingFolInfo = subfolderInfo[0].getUri();
								}
								downloadflag = true;
							}
						}
					}
				}
			} catch (Exception | OutOfMemoryError | StackOverflowError ep) {
				// A failed segment is logged and the loop goes on, so later segments are created
				// under the last folder that was reached.
				lf.logger.severe(ep.getMessage()+System.lineSeparator());
			}
		}
		// True if any segment matched FolderIDMap. Normally that is the last segment, the folder
		// whose items the caller will copy.
		return downloadflag;
	}
	
}
