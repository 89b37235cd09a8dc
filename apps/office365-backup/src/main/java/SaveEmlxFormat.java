/*
 * Exports chosen Exchange folders to disk: mail and untyped items become .emlx files, appointments
 * become .ics files and contacts become .vcf files. run resets the status table and calls
 * recursiveMessages, which either walks each mailbox in lf.ImpersonateMailList or handles
 * lf.Username alone. For each mailbox it picks a fresh directory with checkFile, creates it with
 * createDirectory, and passes each selected folder's item list to dowloadMessagesItems. The
 * counters, current table row, destination path and connalive are instance fields shared by these
 * methods. An error whose message contains one of lf's seven connection-failure strings opens a
 * Retry/Abort dialog: Retry repeats the failed step, and Abort sets lf.stop, which the export
 * loops check.
 */
import com.aspose.email.Appointment;
import com.aspose.email.AppointmentSaveFormat;
import com.aspose.email.Contact;
import com.aspose.email.ContactSaveFormat;
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfoType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Implements Runnable, so the whole export happens inside run on whatever thread this object is
 * started with.
 */
public class SaveEmlxFormat implements Runnable
{
	MainFrame	lf;
	/**
	 * Set false when the user aborts after a connection failure. While it is false,
	 * dowloadMessagesItems exports nothing, and the finally blocks read it to pick the row's final
	 * status. Only a successful retry probe sets it back to true.
	 */
	boolean connalive = true;
	IEWSClient	client;
	String DestinationPath = "";
	DefaultTableModel	model;
	/**
	 * Per-mailbox item counts shown in table columns 2, 3 and 1. They are reset at the start of
	 * each impersonated mailbox and raised by dowloadMessagesItems.
	 */
	long calendarCount = 0;
	long contactCount = 0;
	long MailsCount = 0;
	String UserId;
	/**
	 * Status-table row of the mailbox being exported. It stays 0 in the single-mailbox path, where
	 * the table holds one row.
	 */
	int currenttablerow;
	/**
	 * True only after impersonation and the mailbox lookup have succeeded for the current mailbox.
	 * The finally block uses it to tell a failed impersonation apart from a finished or broken
	 * backup, then clears it.
	 */
	boolean impersonateflag = false;
	//Constructor injecting the main frame and the EWS client into the thread class
	SaveEmlxFormat(MainFrame lf, IEWSClient client)
	{
		this.lf = lf;
		// Clearing lf.stop lets a new export run after an earlier one was stopped or aborted.
		lf.stop = false;
		this.client = client;
	}
	@Override
	public void run()
	{
		lf.componentsEnabled();
		model = (DefaultTableModel) lf.statustable.getModel();
		// The table is emptied before rows are added, so row indexes match the positions in the
		// mailbox list.
		model.setRowCount(0);
		recursiveMessages(client);
		// recursiveMessages catches exceptions and the listed errors itself, so this line is still
		// reached after a failed export.
		lf.componentsDisabled();
	}
	//Exporting the selected folders of the mailbox (or of each impersonated mailbox) to EMLX format
	public void recursiveMessages(IEWSClient client)
	{
		try
		{
			ExchangeMailboxInfo  mailboxInfo = null;
			if (lf.ImpersonationCheckBox.isSelected())
			{
				// Each pass exports one impersonated mailbox, and c doubles as its table row. A
				// connection retry decrements c so the same mailbox runs again.
				for (int c = 0; c < lf.ImpersonateMailList.size() && !lf.stop; c++)
				{
					calendarCount = 0;
					contactCount = 0;
					MailsCount = 0;
					currenttablerow = c;
					String ImpsonateName = lf.ImpersonateMailList.get(c);
					model = (DefaultTableModel) lf.statustable.getModel();
					// A retried mailbox replaces the row left by its earlier attempt.
					if (model.getRowCount() > c)
						model.removeRow(c);
					// Columns are name, mails, calendar items, contacts and status. Column 5 later
					// receives the destination path.
					model.addRow(new Object[] {  ImpsonateName, MailsCount, calendarCount, contactCount, "Loading...." });
					try
					{
						// Impersonation is reset before the next user is impersonated, so each
						// mailbox is opened under its own identity.
						client.resetImpersonation();
						client.impersonateUser(0, ImpsonateName);
						mailboxInfo = client.getMailboxInfo(ImpsonateName);//Fetching the Exchange Mailbox Info from Client Object
						String rootFolder = ImpsonateName;
						// Reached only when impersonation and the mailbox lookup did not throw.
						impersonateflag = true;
						// The client's timeout is raised to the largest int before the long folder
						// listings and fetches.
						client.setTimeout(Integer. MAX_VALUE);
						// lf.map1 maps a mailbox name to its selected folder IDs. Only the entry
						// whose key equals the current mailbox name is exported.
						for (String name: lf.map1.keySet())
						{
							// A true result from lf.pauseMethod, or lf.stop being set, ends the
							// scan of lf.map1.
							if (lf.pauseMethod(currenttablerow, model) || lf.stop)
								break;
		
							if (name.equals(rootFolder))//Checking for MailBox Members and Grid Table Used Mailbox(Rootfolder)
							{
								List<String> FolderIdList = lf.map1.get(name);//Extracting the selected folder IDs for export
								UserId = rootFolder;
								DestinationPath = lf.destinationfoldertextfield.getText() + File.separator + UserId + "_EMLXFormat";
								// A new directory per run keeps earlier exports of the same user
								// untouched.
								DestinationPath = checkFile(DestinationPath);
								createDirectory(DestinationPath);//Create the export directory if it does not exist
								lf.destinationfolderLabel.setText(DestinationPath);
								model.setValueAt(DestinationPath, currenttablerow, 5);
								lf.logger.info("User ID Backup : " + ImpsonateName + System.lineSeparator() + "Into EMlX Format" + System.lineSeparator() + " Destination Path: " + DestinationPath);								
								for (int i = 0; i < FolderIdList.size(); i++) //Iterating List for Exporting the Folder Object
								{
									if (lf.pauseMethod(currenttablerow, model) || lf.stop)
										break;

									String value = FolderIdList.get(i);
									try
									{
										client.setTimeout(Integer. MAX_VALUE);
										String Folderpath = lf.FolderIDMap.get(value);//Folder Name is maintained for folder Saving in Export Directory
										lf.progressBar.setIndeterminate(false);
										lf.progressBar.setValue(0);
										lf.progressBar.setString("0%");
										lf.FolderSavingLabel.setText(Folderpath);
										lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());

										ExchangeFolderInfo folderInfo = client.getFolderInfo(value);//Get the Folder info from server with Reference to the
										//selected Folder ID
										ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());//Extracting the MessageList from the Getting
										//Folder
										int size = folderInfo.getTotalCount();
										// size is the folder's total count from the server.
										// lf.excludeEmptyFolders decides from it whether the
										// folder is exported, and dowloadMessagesItems uses it as
										// the loop bound over msgInfoColl.
										if (lf.excludeEmptyFolders(size))
										{
											if (Folderpath != null)
											{
												String currentFolder = DestinationPath + File.separator + Folderpath;//Create the Sub Folder in Export Directory
												File makedir = new File(currentFolder);
												makedir.mkdirs();
												// mkdirs returns false both on failure and when the
												// directory already exists, so existence is checked
												// instead of its result.
												if (makedir.exists())
													dowloadMessagesItems(client, msgInfoColl, currentFolder, size);//Calling the dowloadMessagesItems
													//method for Exporting the Messages to EMLX.
											}
										}
									} catch (Exception|java.lang.OutOfMemoryError|java.lang.StackOverflowError ex) {
										lf.logger.severe(ex.getMessage() + System.lineSeparator());
										// Only messages containing one of the connection-failure
										// strings reach the dialog. Any other error is logged, and
										// the loop moves on to the next folder.
										if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2)
												|| ex.getMessage().contains(lf.ConnectionFailurestr3) || ex.getMessage().contains(lf.ConnectionFailurestr4)
												|| ex.getMessage().contains(lf.ConnectionFailurestr5) || ex.getMessage().contains(lf.ConnectionFailurestr6)
												|| ex.getMessage().contains(lf.ConnectionFailurestr7)))
										{
											ImageIcon img = new ImageIcon(MainFrame.class.getResource("/about-icon-2.png"));
											// Retry returns YES_OPTION and Abort returns
											// NO_OPTION. Closing this first dialog returns
											// CLOSED_OPTION, which takes the abort branch below.
											int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title,
													JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Retry", "Abort" }, img);
											if (ret == JOptionPane.YES_OPTION) {
												while (ret == JOptionPane.YES_OPTION) {
													try {
														// Listing the root's subfolders serves as a probe:
														// if it returns, the connection is treated as
														// restored.
														client.listSubFolders(client.getMailboxInfo().getRootUri());
														connalive = true;
														model.setValueAt("Connection Failure", currenttablerow, 4);
														break;
													} catch (Exception ep) {
														ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title,
																JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Retry", "Abort" }, img);
													}
												}
												// Leaving the loop with anything but NO_OPTION (a
												// successful probe or a closed dialog) runs i--, so
												// the for loop retries the same folder.
												if (ret == JOptionPane.NO_OPTION) {
													lf.stop = true;
													connalive = false;
												} else {
													i--;
												}
											} else {
												// Aborting stops the whole export and marks the
												// connection as lost for the finally block.
												lf.stop = true;
												connalive = false;
											}
										}
									}
								}
							}
						}
					} catch (Exception|java.lang.OutOfMemoryError|java.lang.StackOverflowError ex) {
						lf.logger.severe(ex.getMessage() + System.lineSeparator());
						// Errors from impersonation, the mailbox lookup or the folder scan land
						// here. A successful probe decrements c, so the whole mailbox is exported
						// again into a new directory chosen by checkFile.
						if (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2)
								|| ex.getMessage().contains(lf.ConnectionFailurestr3) || ex.getMessage().contains(lf.ConnectionFailurestr4)
								|| ex.getMessage().contains(lf.ConnectionFailurestr5) || ex.getMessage().contains(lf.ConnectionFailurestr6)
								|| ex.getMessage().contains(lf.ConnectionFailurestr7))
						{
							ImageIcon img = new ImageIcon(MainFrame.class.getResource("/about-icon-2.png"));
							int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title,
									JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Retry", "Abort" }, img);
							if (ret == JOptionPane.YES_OPTION) {
								while (ret == JOptionPane.YES_OPTION) {
									try {
										client.getMailboxInfo().getRootUri();
										connalive = true;
										break;
									} catch (Exception ep) {
										ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title,
												JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Retry", "Abort" }, img);
									}
								}
								if (ret == JOptionPane.NO_OPTION) {
									lf.stop = true;
									connalive = false;
								} else {
									c--;
								}
							} else {
								lf.stop = true;
								connalive = false;
							}
						}
					} finally {
						if (model != null) {
							// Impersonated with the connection lost gives Connection Failure,
							// impersonated and connected gives Backup Completed, and not
							// impersonated gives User Impersonation Failed. On a retry, the next
							// pass removes and re-adds this row.
							if (impersonateflag && !connalive) {
								model.setValueAt("Connection Failure", currenttablerow, 4);
							} else if (impersonateflag) {
								model.setValueAt("Backup Completed", currenttablerow, 4);
								lf.logger.info(ImpsonateName + " Backup Completed into: " + "Emlx Format" + System.lineSeparator() + "---------------------------*******************************" + "-----------------------------------------" + System.lineSeparator());
							} else {
								model.setValueAt("User Impersonation Failed", currenttablerow, 4);
								lf.logger.info( "User Impersonation Failed : " + System.lineSeparator() + "---------------------------*******************************" + "-----------------------------------------" + System.lineSeparator());
							}
						}
						// Cleared so the next mailbox starts out as not yet impersonated.
						impersonateflag = false;
					}
				}
			} else {
				// Without impersonation, the signed-in account is the only mailbox, at row 0.
				UserId = lf.Username;
				// Clearing the rows again matters when recursiveMessages calls itself after a
				// retry, so one row is left.
				model.setRowCount(0);
				model.addRow(new Object[] { UserId, MailsCount, calendarCount, contactCount, "Loading...." });
				// Becomes true only if the folder scan finishes with connalive still true. The
				// finally block then reports Backup Completed.
				boolean completed = false;
				try
				{
					mailboxInfo = client.getMailboxInfo(lf.Username);
					String rootFolder = lf.Username;
					DestinationPath = lf.destinationfoldertextfield.getText() + File.separator + rootFolder + "_EMLXFormat";
					DestinationPath = checkFile(DestinationPath);
					createDirectory(DestinationPath);//Create the export directory if it does not exist
					lf.destinationfolderLabel.setText(DestinationPath);
					model.setValueAt(DestinationPath, currenttablerow, 5);
					lf.logger.info("User ID Backup : " + UserId + System.lineSeparator() + "Into EMlX Format" + System.lineSeparator() + " Destination Path: " + DestinationPath);
					client.setTimeout(Integer. MAX_VALUE);
					for (String name: lf.map1.keySet())
					{
						if (lf.pauseMethod(currenttablerow, model) || lf.stop)
							break;

						if (name.equals(rootFolder))
						{
							ArrayList<String> FolderIdList = (ArrayList<String>) lf.map1.get(name);
							for (int i = 0; i < FolderIdList.size(); i++)
							{
								if (lf.pauseMethod(currenttablerow, model) || lf.stop)
									break;
								try
								{
									String value = FolderIdList.get(i);
									client.setTimeout(Integer. MAX_VALUE);
									String Folderpath = lf.FolderIDMap.get(value);
									lf.progressBar.setIndeterminate(false);
									lf.progressBar.setValue(0);
									lf.progressBar.setString("0%");
									lf.FolderSavingLabel.setText(Folderpath);
									lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());
									ExchangeFolderInfo folderInfo = client.getFolderInfo(value);
									ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());
									int size = folderInfo.getTotalCount();
									// Same per-folder steps as the impersonated path: the total
									// count gates the export and bounds the item loop.
									if (lf.excludeEmptyFolders(size))
									{
										if (Folderpath != null)
										{
											String currentFolder = DestinationPath + File.separator + Folderpath;
											File makedir = new File(currentFolder);
											makedir.mkdirs();
											if (makedir.exists())
												dowloadMessagesItems(client, msgInfoColl, currentFolder, size);
										}
									}
								} catch (Exception|java.lang.OutOfMemoryError|java.lang.StackOverflowError ex) {
									lf.logger.severe(ex.getMessage() + System.lineSeparator());
									if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2)
											|| ex.getMessage().contains(lf.ConnectionFailurestr3) || ex.getMessage().contains(lf.ConnectionFailurestr4)
											|| ex.getMessage().contains(lf.ConnectionFailurestr5) || ex.getMessage().contains(lf.ConnectionFailurestr6)
											|| ex.getMessage().contains(lf.ConnectionFailurestr7)))
									{
										ImageIcon img = new ImageIcon(MainFrame.class.getResource("/about-icon-2.png"));
										int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title,
												JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Retry", "Abort" }, img);
										if (ret == JOptionPane.YES_OPTION) {
											while (ret == JOptionPane.YES_OPTION) {
												try {
													client.listSubFolders(client.getMailboxInfo().getRootUri());
													connalive = true;
													model.setValueAt("Connection Failure", currenttablerow, 4);
													break;
												} catch (Exception ep) {
													ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title,
															JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Retry", "Abort" }, img);
												}
											}
											if (ret == JOptionPane.NO_OPTION) {
												lf.stop = true;
												connalive = false;
											} else {
												// Once the probe succeeds, i-- makes the loop repeat
												// the folder that failed.
												i--;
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
					completed = connalive;
				} catch (Exception|java.lang.OutOfMemoryError|java.lang.StackOverflowError ex) {
					lf.logger.severe(ex.getMessage() + System.lineSeparator());
					// Set before the connection check. The finally block overwrites it with
					// Connection Failure when connalive ends up false.
					model.setValueAt("Backup Failed", currenttablerow, 4);
					if (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2)
							|| ex.getMessage().contains(lf.ConnectionFailurestr3) || ex.getMessage().contains(lf.ConnectionFailurestr4)
							|| ex.getMessage().contains(lf.ConnectionFailurestr5) || ex.getMessage().contains(lf.ConnectionFailurestr6)
							|| ex.getMessage().contains(lf.ConnectionFailurestr7))
					{
						ImageIcon img = new ImageIcon(MainFrame.class.getResource("/about-icon-2.png"));
						int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title,
								JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Retry", "Abort" }, img);
						if (ret == JOptionPane.YES_OPTION) {
							while (ret == JOptionPane.YES_OPTION) {
								try {
									client.getMailboxInfo().getRootUri();
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title,
											JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Retry", "Abort" }, img);
								}
							}
							if (ret == JOptionPane.NO_OPTION) {
								lf.stop = true;
								connalive = false;
							} else {
								// Retry re-runs recursiveMessages from the start. That clears the
								// table, picks a new directory through checkFile and exports every
								// selected folder again.
								recursiveMessages(client);
							}
						} else {
							lf.stop = true;
							connalive = false;
						}
					}
				} finally {
					if (model != null && completed) {
						model.setValueAt("Backup Completed", currenttablerow, 4);
						lf.logger.info(UserId + " Backup Completed into: " + "Emlx Format" + System.lineSeparator() + "---------------------------*******************************" + "-----------------------------------------" + System.lineSeparator());
					} else if (model != null && !connalive) {
						model.setValueAt("Connection Failure", currenttablerow, 4);
					}
				}
			}
		} catch (Exception|java.lang.OutOfMemoryError|java.lang.StackOverflowError e) {
			// Anything that escapes the per-mailbox handlers is only logged here.
			lf.logger.severe(e.getMessage() + System.lineSeparator());
		}
	}
	//Exporting the Messages and Folder Items
	void dowloadMessagesItems(IEWSClient client, ExchangeMessageInfoCollection msgInfoColl, String currentFolder, int size)
	{
		// With connalive false the method returns at once, so no item is fetched after the user
		// aborted.
		if (connalive)
		{
			int mailsavecount = 0;
			// One EMLX option object is reused for every mail in the folder.
			EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
			lf.progressBar.setValue(0);
			// i is the collection index and the file stem for appointments and contacts, and it is
			// passed to lf.namingconvention for mail. A connection retry decrements it to fetch
			// the same item again.
			for (int i = 0; i < size; i++)//Iterating the Messages
			{
				if (lf.pauseMethod(currenttablerow, model))
					break;//Checking the Pause Button status

				if (lf.demo == true)
					if (i == 25)
						break;//Demo mode stops after 25 items

				if (lf.stop)
					break;//Checking the Stop Button

				ExchangeMessageInfo msgInfo = null;
				File filechk = null;
				try
				{
					// Counts name collisions for this item. With 3.ics and 3(1).ics present, the
					// loop settles on 3(2).ics.
					int numFolder = 0;
					msgInfo = msgInfoColl.get_Item(i);//Extracting the Message Info from the message Collection List
					// Each of the four item types has its own fetch call and output format. Items
					// of any other type are not saved, but the table and progress bar are still
					// updated.
					if (msgInfo.getMessageInfoType() == MessageInfoType.Appointment)
					{
						Appointment appointment = client.fetchAppointment(msgInfo.getUniqueUri());//Defines the Calendar Item
						filechk = new File(currentFolder + File.separator + i + ".ics");
						while (filechk.exists())
						{
							numFolder++;
							filechk = new File(currentFolder + File.separator + i + "(" + numFolder + ")" + ".ics");
						}
						//Exporting the appointment Items
						appointment.save(filechk.getAbsolutePath(), AppointmentSaveFormat.Ics);
						calendarCount++;
						mailsavecount++;
					} else if (msgInfo.getMessageInfoType() == MessageInfoType.Contact)//Defines the ContactItems
					{
						Contact contact = client.getContact(msgInfo.getUniqueUri());
						filechk = new File(currentFolder + File.separator + i + ".vcf");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator + i + "(" + numFolder + ")" + ".vcf");
						}
						//Exporting the Contact Items
						contact.save(filechk.getAbsolutePath(), ContactSaveFormat.VCard);
						contactCount++;
						mailsavecount++;
					} else if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage || msgInfo.getMessageInfoType() == MessageInfoType.Post) {
						MailMessage eml = client.fetchMessage(msgInfo.getUniqueUri());
						// The MAPI form is built only for lf.datValidCheck. The file itself is
						// written from eml.
						MapiMessage mapimsg = MapiMessage.fromMailMessage(eml);
						String fileName = lf.namingconvention(eml, i);//Building the file name for the message
						filechk = new File(currentFolder + File.separator + fileName + ".emlx");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator + fileName + "(" + numFolder + ")" + ".emlx");
						}
						// With lf.datefilter on, a mail failing lf.datValidCheck is neither saved
						// nor counted.
						if (lf.datefilter) {
							if (lf.datValidCheck(mapimsg)) {
								eml.save(filechk.getAbsolutePath(), options);
								MailsCount++;
								mailsavecount++;
							}
						} else {
							eml.save(filechk.getAbsolutePath(), options);
							MailsCount++;
							mailsavecount++;
						}
					} else if (msgInfo.getMessageInfoType() == MessageInfoType.None) {
						// Untyped items are fetched as MAPI items and converted, so they go
						// through the same naming, date filter and EMLX save as mail.
						MapiMessage mapimsg = client.fetchItem(msgInfo.getUniqueUri());//Extracting thr Mapi Message Item
						MailMessage eml = mapimsg.toMailMessage(new MailConversionOptions());//Convert MapiMessage to MailMessage format
						String fileName = lf.namingconvention(eml, i);
						filechk = new File(currentFolder + File.separator + fileName + ".emlx");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator + fileName + "(" + numFolder + ")" + ".emlx");
						}
						if (lf.datefilter) {
							if (lf.datValidCheck(mapimsg)) {
								eml.save(filechk.getAbsolutePath(), options);
								MailsCount++;
								mailsavecount++;
							}
						} else {
							eml.save(filechk.getAbsolutePath(), options);
							MailsCount++;
							mailsavecount++;
						}
					}
					// The counts are cumulative for the mailbox, because the counters are reset
					// only per impersonated mailbox.
					model.setValueAt(MailsCount, currenttablerow, 1);
					model.setValueAt(calendarCount, currenttablerow, 2);
					model.setValueAt(contactCount, currenttablerow, 3);
					model.setValueAt("Downloading..", currenttablerow, 4);

					// The percentage is based on the folder's total count. Index 4 of 8 gives
					// (5*100)/8 = 62 by integer division, and the last item gives 100.
					int per = ((i + 1) * 100) / size;
					//Setting the progress bar value with size and percent value
					lf.progressBar.setValue(per);
					lf.progressBar.setString(per + "%");
				} catch (Exception|java.lang.OutOfMemoryError|java.lang.StackOverflowError e) {
					lf.logger.severe(e.getMessage() + System.lineSeparator());
					// A non-connection error only skips this item. A connection error followed by
					// a successful Retry decrements i, so the item is fetched again.
					if (e.getMessage() != null && (e.getMessage().contains(lf.ConnectionFailurestr1) || e.getMessage().contains(lf.ConnectionFailurestr2)
							|| e.getMessage().contains(lf.ConnectionFailurestr3) || e.getMessage().contains(lf.ConnectionFailurestr4)
							|| e.getMessage().contains(lf.ConnectionFailurestr5) || e.getMessage().contains(lf.ConnectionFailurestr6)
							|| e.getMessage().contains(lf.ConnectionFailurestr7)))
					{
						ImageIcon img = new ImageIcon(MainFrame.class.getResource("/about-icon-2.png"));
						int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title,
								JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Retry", "Abort" }, img);
						if (ret == JOptionPane.YES_OPTION) {
							while (ret == JOptionPane.YES_OPTION) {
								try {
									client.listSubFolders(client.getMailboxInfo().getRootUri());
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", MainFrame.Title,
											JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Retry", "Abort" }, img);
								}
							}
							if (ret == JOptionPane.NO_OPTION) {
								lf.stop = true;
								connalive = false;
							} else {
								i--;
							}
						} else {
							lf.stop = true;
							connalive = false;
						}
					}
				} finally {
					// msgInfo is disposed after each item, whether it was saved, skipped or
					// failed. It stays null only when get_Item threw.
					if(msgInfo != null) {
						msgInfo.dispose();
					}
				}
			}
			// mailsavecount counts only written files, so date-filtered, skipped or failed items
			// leave it below size.
			lf.logger.info("Folder Mail Saved : (" + mailsavecount + "/" + size + ") " + System.lineSeparator());
			// The collection is cleared once the folder is done, since the caller does not use it
			// afterwards.
			if (msgInfoColl != null)
				msgInfoColl.clear();//Clearing the Message List Object
			return;
		}
	}
	//Checking the File Name and to Reduce the Overwriting of Export File
	String checkFile(String savePath)
	{
		// Tries savePath, then savePath_1, savePath_2 and so on until a name is free. With backup
		// and backup_1 existing, the result is the absolute path of backup_2.
		File file = new File(savePath);
		int count = 0;
		while (file.exists())
		{
			count++;
			file = new File(savePath + "_" + count);
		}
		return file.getAbsolutePath();
	}
	//Creating the directory if it does not exist yet
	public void createDirectory(String directoryName)
	{
		// mkdirs also creates any missing parent directories. A SecurityException is logged as a
		// warning, and the method returns normally.
		File theDir = new File(directoryName);
		boolean result = false;
		if (!theDir.exists())
		{
			try
			{
				theDir.mkdirs();
				result = true;
			} catch (SecurityException se) {
				lf.logger.warning(se.getMessage() + System.lineSeparator());
			}
		}
	}
}
