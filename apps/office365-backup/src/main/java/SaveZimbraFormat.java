/*
 * Backs up one or more Exchange mailboxes over an EWS client as a background task. For each user
 * it walks the folder ids listed in the main frame, saves every item as an .eml file under a
 * timestamped destination folder, then packs that user's tree into a .tgz and deletes the loose
 * files. run prepares the status table and calls recursiveMessages, which calls
 * dowloadMessagesItems once per folder and putZimbra once per user from a finally block. The stop
 * flag, pauseMethod, progress bar and status table are shared with the main frame, while connalive
 * and the item counters are shared between this class's methods. Errors whose message contains one
 * of seven connection-failure strings open a Retry/Abort dialog that can repeat the item, folder
 * or user, or set the stop flag.
 */
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfoType;
import com.aspose.email.SaveOptions;
import com.chilkatsoft.CkTar;

import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 *SaveZimbraFormat Class:
 * Create Zimbra formatted compressed archive contains eml files for each
 * exported user.
 */
public class SaveZimbraFormat implements Runnable {

 /* Main Frame object */
	MainFrame mainFrame;

	
	/**
	 * holds connection status
	 */
	boolean connalive = true;

	/**
	 * EWSClient object against exchange account
	 */
	IEWSClient client;

	/**
	 * DestinationPath is destination path
	 * 
	 */
	String DestinationPath = "";

	/*
	 * Table Model Object
	 */
	DefaultTableModel model;

	/*
	 * calendar items count
	 */
	long calendarCount = 0;

	/*
	 * contact items count
	 */
	long contactCount = 0;

	/*
	 * message items count
	 */
	long MailsCount = 0;

	/*
	 * Userid for export
	 */
	String UserId;

	/*
	 * impersonateflag for impersonate user
	 */
	boolean impersonateflag;

	/*
	 * currenttablerow for table update current row
	 */
	int currenttablerow = 0;

	/*
	 * destination folder name with time stamp
	 */
	String destrootfolder = "";
	
	/* Chilkat object for creating tar gz */
	CkTar tar ;

	/**
	 * Constructor of class
	 * 
	 * @param mainFrame   main frame object
	 * @param client
	 */

	SaveZimbraFormat(MainFrame mainFrame, IEWSClient client) {
		// Clearing the shared stop flag here means a stop left over from an earlier run does not
		// end this run at its first check.
		impersonateflag = false;
		this.mainFrame = mainFrame;
		this.mainFrame.stop = false;
		this.client = client;
	}

	/**
	 * 
	 * Thread start method
	 */
	@Override
	public void run() {
		// The model must be fetched before recursiveMessages, because its single-user branch
		// writes to model without fetching it first.
		mainFrame.componentsEnabled();
		model = (DefaultTableModel) this.mainFrame.statustable.getModel();
		model.setRowCount(0);
		recursiveMessages(client);
		mainFrame.componentsDisabled();
	}

	/**
	 * recursiveMessages method start to fetch user data and create folder structure
	 * in selected path
	 * 
	 * @param client EWSClient object against exchange account
	 */
	public void recursiveMessages(IEWSClient client) {
		try {
			// The timestamp uses day-month-year hour-minute-second joined by hyphens, so the
			// folder name has no colons, which Windows paths reject; "_Zimbra" is appended to it.
			Calendar calendar = Calendar.getInstance();
			DateFormat df = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
			destrootfolder = df.format(calendar.getTime());
			destrootfolder = destrootfolder +"_Zimbra";
			DestinationPath = mainFrame.destinationfoldertextfield.getText() + File.separator + destrootfolder;
			// checkFile adds a numeric suffix when a run in the same second already made this
			// folder.
			DestinationPath = checkFile(DestinationPath);
			// ZimbraPath is a working folder that receives the .eml tree; putZimbra writes the
			// archive one level up in DestinationPath and then deletes this folder.
			String ZimbraPath = DestinationPath + File.separator + "Zimbra";
			ExchangeMailboxInfo mailboxInfo = null;
			if (mainFrame.ImpersonationCheckBox.isSelected()) {
				// The loop index c is also the table row for that user, so a retry that steps c
				// back reuses the same row.
				for (int c = 0; c < mainFrame.ImpersonateMailList.size(); c++) {
					if (mainFrame.stop)
						break;
					// Counters are reset for each user, so the count columns show per-user totals
					// rather than a running total.
					calendarCount = 0;
					contactCount = 0;
					MailsCount = 0;
					currenttablerow = c;
					String ImpsonateName = mainFrame.ImpersonateMailList.get(c);
					model = (DefaultTableModel) mainFrame.statustable.getModel();
					// A row is added only when none exists yet for index c, which keeps a retried
					// user from getting a second row.
					if (model.getRowCount() <= c)
						model.addRow(new Object[] { ImpsonateName, MailsCount, calendarCount, contactCount, "Loading...." });
					try {
						// Impersonation is reset before each user so the new identity replaces the
						// previous user's rather than stacking on it; getMailboxInfo then checks
						// that the mailbox can be reached.
						client.resetImpersonation();
						client.impersonateUser(0, ImpsonateName);
						mailboxInfo = client.getMailboxInfo(ImpsonateName);
						String rootFolder = ImpsonateName;
						// The flag becomes true only after impersonation and the mailbox lookup
						// succeed; if either throws, the finally block sees false and reports
						// "User Impersonation Failed".
						impersonateflag = true;
						// map1 is keyed by user name and holds the selected folder ids; only the
						// entry equal to the current user is processed, and FolderIDMap turns each
						// id into a relative folder path.
						for (String name : mainFrame.map1.keySet()) {
							if (mainFrame.pauseMethod(currenttablerow, model)) {
								break;
							}
							if (mainFrame.stop)
								break;
							if (name.equals(rootFolder)) {
								List<String> FolderIdList = mainFrame.map1.get(name);
								UserId = rootFolder;
								createDirectory(ZimbraPath);
								mainFrame.destinationfolderLabel.setText(DestinationPath);
								// Column 5 of the status table holds the destination path; column
								// 4 holds the status text.
								model.setValueAt(DestinationPath, currenttablerow, 5);
								mainFrame.logger.info("User ID Backup : " + ImpsonateName + " Into Zimbra Format"
										+ System.lineSeparator() + " Destination Path: " + DestinationPath);
								for (int i = 0; i < FolderIdList.size(); i++) {
									if (mainFrame.pauseMethod(currenttablerow, model)) {
										break;
									}
									if (mainFrame.stop)
										break;
									String value = FolderIdList.get(i);
									try {
										client.setTimeout(Integer.MAX_VALUE);
										String Folderpath = mainFrame.FolderIDMap.get(value);
										mainFrame.progressBar.setIndeterminate(false);
										mainFrame.progressBar.setValue(0);
										mainFrame.progressBar.setString("0%");
										mainFrame.FolderSavingLabel.setText(Folderpath);
										mainFrame.logger
												.info("Folder Saving : " + Folderpath + System.lineSeparator());
										ExchangeFolderInfo folderInfo = client.getFolderInfo(value);
										ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());
										// The download loop's bound comes from the folder's total
										// count, not from the size of the listed collection.
										int size = folderInfo.getTotalCount();
										String path;
										File makedir;
										// Folders are saved only when excludeEmptyFolders accepts
										// the count and the id has a mapped path; an id missing
										// from FolderIDMap is skipped.
										if (mainFrame.excludeEmptyFolders(size)) {
											if (Folderpath != null) {
												path = ZimbraPath + File.separator + Folderpath;
												makedir = new File(path);
												makedir.mkdirs();
												// mkdirs returns false for a folder that already
												// exists, so existence is checked instead of its
												// return value.
												if (makedir.exists()) {
													dowloadMessagesItems(client, msgInfoColl, path, size);
												}
											}
										}
									} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
										mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());
										// Only messages containing one of the seven configured
										// failure strings count as connection loss; any other
										// error is logged and the loop moves on to the next
										// folder.
										if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {
											// showOptionDialog returns the index of the chosen
											// button, so "Retry" is 0 (YES_OPTION) and "Abort" is
											// 1 (NO_OPTION); closing the dialog returns
											// CLOSED_OPTION and takes the else branch, which stops
											// the run.
											int ret = JOptionPane.showOptionDialog(this.mainFrame,
													"Internet Connection Failure. Do you want to ?",
													mainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
													JOptionPane.INFORMATION_MESSAGE, null,
													new String[] { "Retry", "Abort" },
													new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
											if (ret == JOptionPane.YES_OPTION) {
												// Each retry probes the connection by listing the
												// root subfolders; success leaves the loop, failure
												// asks again.
												while (ret == JOptionPane.YES_OPTION) {
													try {
														client.listSubFolders(client.getMailboxInfo().getRootUri());
														connalive = true;
														model.setValueAt("Connection Failure", currenttablerow, 4);
														break;
													} catch (Exception ep) {
														ret = JOptionPane.showOptionDialog(this.mainFrame,
																"Internet Connection Failure. Do you want to ?",
																mainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
																JOptionPane.INFORMATION_MESSAGE, null,
																new String[] { "Retry", "Abort" },
																new ImageIcon(MainFrame.class
																		.getResource("/about-icon-2.png")));
													}
												}
												// Abort stops every loop through the shared flag;
												// otherwise i is stepped back so the for-loop's
												// increment revisits the same folder, for example a
												// failure at i = 3 sets i to 2 and the next pass
												// uses 3 again.
												if (ret == JOptionPane.NO_OPTION) {
													mainFrame.stop = true;
													connalive = false;
												} else
													i = i - 1;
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
						// A failure here is at user level, for instance during impersonation;
						// Retry steps c back so the same user is tried again after the finally
						// block has run.
						if (ex.getMessage().contains(mainFrame.ConnectionFailurestr1)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr7)) {
							int ret = JOptionPane.showOptionDialog(this.mainFrame,
									"Internet Connection Failure. Do you want to ?", mainFrame.Title,
									JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
									new String[] { "Retry", "Abort" },
									new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
							if (ret == JOptionPane.YES_OPTION) {
								while (ret == JOptionPane.YES_OPTION) {
									try {
										// This probe only asks for the mailbox root URI instead of
										// listing subfolders.
										client.getMailboxInfo().getRootUri();
										connalive = true;
										break;
									} catch (Exception ep) {
										ret = JOptionPane.showOptionDialog(this.mainFrame,
												"Internet Connection Failure. Do you want to ?", mainFrame.Title,
												JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
												new String[] { "Retry", "Abort" },
												new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
									}
								}
								if (ret == JOptionPane.NO_OPTION) {
									mainFrame.stop = true;
									connalive = false;
								} else
									c = c - 1;
							} else {
								mainFrame.stop = true;
								connalive = false;
							}
						}
					} finally {
						// ZimbraPath is the same for every user, so archiving and deleting it here
						// in each iteration leaves the next user an empty working folder and makes
						// each archive hold one user's mail.
						putZimbra(ZimbraPath, ImpsonateName);
						if (model != null) {
							// Status order: a lost connection wins, then success, and a flag still
							// false means impersonation never succeeded.
							if (impersonateflag && !connalive) {
								model.setValueAt("Connection Failure", currenttablerow, 4);
							} else if (impersonateflag == true) {
								model.setValueAt("Backup Completed", currenttablerow, 4);
								mainFrame.logger.info(ImpsonateName + " Backup Completed Into: " + "Zimbra Format"
										+ System.lineSeparator()
										+ "---------------------------*******************************-----------------------------------------"
										+ System.lineSeparator());
							} else {
								model.setValueAt("User Impersonation Failed", currenttablerow, 4);
								mainFrame.logger.info("User Impersonation Failed : " + System.lineSeparator()
										+ "---------------------------*******************************-----------------------------------------"
										+ System.lineSeparator());
							}
						}
						// Resetting the flag keeps the next user's result from inheriting this
						// user's success.
						impersonateflag = false;
					}
				}
			} else {
				// Without impersonation the logged-in user is backed up into table row 0, as
				// currenttablerow keeps its initial value.
				UserId = mainFrame.Username;
				model.setRowCount(0);
				model.addRow(new Object[] { UserId, MailsCount, calendarCount, contactCount, "Loading...." });
				String rootFolder = "";
				// completed records whether the folder loop ended with the connection alive; rerun
				// marks that a recursive call took over, so this call's finally leaves the status
				// alone.
				boolean completed = false, rerun = false;
				try {
					mailboxInfo = client.getMailboxInfo(mainFrame.Username);
					System.out.println("Mailbox URI: " + mailboxInfo.getMailboxUri());
							rootFolder = mainFrame.Username;
							createDirectory(ZimbraPath);	
							mainFrame.destinationfolderLabel.setText(DestinationPath);
							model.setValueAt(DestinationPath, currenttablerow, 5);
							mainFrame.logger.info("User ID Backup : " + UserId + " Into Zimbra Format" + System.lineSeparator()
											+ " Destination Path: " + DestinationPath);
						
					client.setTimeout(Integer.MAX_VALUE);
					// Same folder walk as the impersonation branch, but the timeout is set once
					// before the loop as well as per folder.
					for (String name : mainFrame.map1.keySet()) {
						if (mainFrame.pauseMethod(currenttablerow, model)) {
							break;
						}
						if (mainFrame.stop)
							break;
						if (name.equals(rootFolder)) {
							// The cast requires the map value to be an ArrayList; any other list
							// type throws ClassCastException, which the catch below handles.
							ArrayList<String> FolderIdList = (ArrayList<String>) mainFrame.map1.get(name);
							for (int i = 0; i < FolderIdList.size(); i++) {
								if (mainFrame.pauseMethod(currenttablerow, model)) {
									break;
								}
								if (mainFrame.stop)
									break;
								try {
									String value = FolderIdList.get(i);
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
									String path;
									File makedir;
									if (mainFrame.excludeEmptyFolders(size)) {
										if (Folderpath != null) {
											path = ZimbraPath + File.separator + Folderpath;
											makedir = new File(path);
											makedir.mkdirs();
											if (makedir.exists()) {
												dowloadMessagesItems(client, msgInfoColl, path, size);
											}
										}
									}
								} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
									// Folder-level failure here is logged as a warning; the
									// Retry/Abort handling matches the impersonation branch.
									mainFrame.logger.warning(ex.getMessage() + System.lineSeparator());
									if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {
										int ret = JOptionPane.showOptionDialog(this.mainFrame,
												"Internet Connection Failure. Do you want to ?",
												mainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
												JOptionPane.INFORMATION_MESSAGE, null,
												new String[] { "Retry", "Abort" },
												new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));

										if (ret == JOptionPane.YES_OPTION) {
											while (ret == JOptionPane.YES_OPTION) {
												try {
													client.listSubFolders(client.getMailboxInfo().getRootUri());
													connalive = true;
													model.setValueAt("Connection Failure", currenttablerow, 4);
													break;
												} catch (Exception ep) {
													ret = JOptionPane.showOptionDialog(this.mainFrame,
															"Internet Connection Failure. Do you want to ?",
															mainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
															JOptionPane.INFORMATION_MESSAGE, null,
															new String[] { "Retry", "Abort" },
															new ImageIcon(MainFrame.class
																	.getResource("/about-icon-2.png")));
												}
											}
											if (ret == JOptionPane.NO_OPTION) {
												mainFrame.stop = true;
												connalive = false;
											} else
												i = i - 1;
										} else {
											mainFrame.stop = true;
											connalive = false;
										}
									}
								}
							}
						}
					}
					// A Retry that reconnected leaves connalive true, so the backup still counts
					// as completed; an Abort sets it false.
					completed = connalive;
				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					mainFrame.logger.warning(ex.getMessage() + System.lineSeparator());
					if (ex.getMessage().contains(mainFrame.ConnectionFailurestr1)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr7)) {
						int ret = JOptionPane.showOptionDialog(this.mainFrame,
								"Internet Connection Failure. Do you want to ?", mainFrame.Title,
								JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
								new String[] { "Retry", "Abort" },
								new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));

						if (ret == JOptionPane.YES_OPTION) {
							while (ret == JOptionPane.YES_OPTION) {
								try {
									client.getMailboxInfo().getRootUri();
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(this.mainFrame,
											"Internet Connection Failure. Do you want to ?", mainFrame.Title,
											JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
											new String[] { "Retry", "Abort" },
											new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
								}
							}
							if (ret == JOptionPane.NO_OPTION) {
								mainFrame.stop = true;
								connalive = false;
							} else {
								rerun = true;
								// Retry at this level restarts the whole method, which makes a new
								// timestamped destination and clears and refills the table.
								this.recursiveMessages(client);
							}

						} else {
							mainFrame.stop = true;
							connalive = false;
						}
					}
				} finally {
					// The working folder is archived under the user's name whether the backup
					// completed, failed or was restarted.
					putZimbra(ZimbraPath, UserId);
					if (model != null && !rerun) {
						if (completed) {
							model.setValueAt("Backup Completed", currenttablerow, 4);
							mainFrame.logger.info(UserId + " Backup Completed Into: " + "Zimbra Format"
									+ System.lineSeparator()
									+ "---------------------------*******************************-----------------------------------------"
									+ System.lineSeparator());
						} else {
							model.setValueAt("Backup Failed", currenttablerow, 4);
						}
					}
				}
			}
		} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
			// Only logs; an error escaping both branches leaves the table row with whatever status
			// was last written.
			mainFrame.logger.warning(ex.getMessage() + System.lineSeparator());
		}
	}

	/**
	 * saving message items
	 * 
	 * @param client
	 * @param msgInfoColl
	 * @param currentFolder
	 * @param size
	 */
	void dowloadMessagesItems(IEWSClient client, ExchangeMessageInfoCollection msgInfoColl, String currentFolder,
			int size) {
		// Once connalive is false, later calls save nothing, so an abort also skips any remaining
		// folders.
		if (connalive == true) {
			// mailsavecount counts saves in this folder for the log line, while MailsCount keeps
			// the user's total for the table.
			int mailsavecount = 0;
			mainFrame.progressBar.setValue(0);
			for (int i = 0; i < size; i++) {
				if (mainFrame.pauseMethod(currenttablerow, model)) {
					break;
				}
				// In demo mode each folder stops after 25 items, indices 0 to 24.
				if (i == 25) {
					if(mainFrame.demo) {
						break;
					}
				}
				if (mainFrame.stop)
					break;
				ExchangeMessageInfo msgInfo = null;
				File filechk = null; 
				int numFolder = 0;
				try {
					msgInfo = msgInfoColl.get_Item(i);
					// message info types 1 and 4 are fetched as mail messages, type 0 as MAPI items
					if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage
							|| msgInfo.getMessageInfoType() == MessageInfoType.Post) {
						// The MapiMessage conversion is used only for the date check; the saved
						// file comes from the fetched MailMessage.
						MailMessage eml = client.fetchMessage(msgInfo.getUniqueUri());
						MapiMessage mapimsg = MapiMessage.fromMailMessage(eml);
						String fileName = mainFrame.namingconvention(eml, i);
						filechk = new File(currentFolder + File.separator + fileName + ".eml");
						// Name clashes get a counter, so "name.eml" becomes "name(1).eml", then
						// "name(2).eml", and so on.
						while (filechk.exists()) {
							numFolder = numFolder + 1;
							filechk = new File(currentFolder + File.separator + fileName + "(" + numFolder + ")"+ ".eml");
						}
						// With the date filter on, an item is written and counted only when
						// datValidCheck accepts it; rejected items still advance the progress bar.
						if (mainFrame.datefilter) {
							if (mainFrame.datValidCheck(mapimsg)) {
								eml.save(filechk.getAbsolutePath(), SaveOptions.getDefaultEml());
								MailsCount++;
								mailsavecount++;
							}
						} else {
							eml.save(filechk.getAbsolutePath(), SaveOptions.getDefaultEml());
							MailsCount++;
							mailsavecount++;
						}
					} else if (msgInfo.getMessageInfoType() == MessageInfoType.None) {
						// Items of type None are fetched as MAPI items and converted to
						// MailMessage before saving; items of any other type are skipped but still
						// update the table and progress.
						MapiMessage mapimsg = client.fetchItem(msgInfo.getUniqueUri());
						MailMessage eml = mapimsg.toMailMessage(new MailConversionOptions());
						String fileName = mainFrame.namingconvention(eml, i);
						filechk = new File(currentFolder + File.separator + fileName + ".eml");
						while (filechk.exists()) {
							numFolder = numFolder + 1;
							filechk = new File(currentFolder + File.separator + fileName + "(" + numFolder + ")"+ ".eml");
						}
						if (mainFrame.datefilter) {
							if (mainFrame.datValidCheck(mapimsg)) {
								eml.save(filechk.getAbsolutePath(), SaveOptions.getDefaultEml());
								MailsCount++;
								mailsavecount++;
							}
						} else {
							eml.save(filechk.getAbsolutePath(), SaveOptions.getDefaultEml());
							MailsCount++;
							mailsavecount++;
						}
					}
					model.setValueAt(MailsCount, currenttablerow, 1);
					model.setValueAt(calendarCount, currenttablerow, 2);
					model.setValueAt(contactCount, currenttablerow, 3);
					model.setValueAt("Downloading..", currenttablerow, 4);
					// Integer percentage of items handled, for example size 200 and i = 49 gives
					// 50 * 100 / 200 = 25; size is at least 1 whenever the loop body runs, so this
					// never divides by zero.
					int per = ((i+1)*100) / size;
					mainFrame.progressBar.setValue(per);
					mainFrame.progressBar.setString(per + "%");
				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					mainFrame.logger.warning(ex.getMessage() + System.lineSeparator());
					// Item-level Retry steps i back so the same item is fetched again after the
					// connection probe succeeds.
					if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {
						int ret = JOptionPane.showOptionDialog(this.mainFrame,
								"Internet Connection Failure. Do you want to ?", mainFrame.Title,
								JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
								new String[] { "Retry", "Abort" },
								new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
						if (ret == JOptionPane.YES_OPTION) {
							while (ret == JOptionPane.YES_OPTION) {
								try {
									client.listSubFolders(client.getMailboxInfo().getRootUri());
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(this.mainFrame,
											"Internet Connection Failure. Do you want to ?", mainFrame.Title,
											JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
											new String[] { "Retry", "Abort" },
											new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
								}
							}
							if (ret == JOptionPane.NO_OPTION) {
								mainFrame.stop = true;
								connalive = false;
							} else
								i = i - 1;
						} else {
							mainFrame.stop = true;
							connalive = false;
						}
					}
				} finally {
					// The item info is disposed in the finally block, so it is released even when
					// fetching or saving fails.
					if (msgInfo != null) msgInfo.dispose();
				}
			}
			// The log line compares items saved with the folder's total count, for example
			// "(23/25)".
			mainFrame.logger.info("Folder Mail Saved : (" + mailsavecount + "/" + size + ") " + System.lineSeparator());
			if (msgInfoColl != null)
				msgInfoColl.clear();
		}
	}
	
	/**
	 * Creates the Zimbra tgz archive from the given folder and deletes the folder afterwards
	 * 
	 * @param path           folder to archive
	 * @param Zimbrafilename archive file name
	 */
	public void putZimbra(String path, String Zimbrafilename) {
		// Stop and pause are disabled while the archive is written and re-enabled at the end, and
		// the progress bar shows an indeterminate state meanwhile.
		mainFrame.progressBar.setValue(0);
		mainFrame.progressBar.setIndeterminate(true);
		mainFrame.progressBar.setString("Creating Zimbra, Please wait...");
		mainFrame.FolderSavingLabel.setText("...");
		mainFrame.stopButton.setEnabled(false);
		mainFrame.pauseButton.setEnabled(false);
		try {
			
			// A new tar object is made for each archive, so entries from an earlier user are not
			// carried over.
			tar = new CkTar();
			tar.UnlockComponent("YOUR_CHILKAT_UNLOCK_CODE");
			File file = new File(path);
			Zimbrafilename = Zimbrafilename.replaceAll("[\\\\/:*?\"<>|]", "_");
			if (file.exists()) {
				// The GNU tar format is used, and the whole working folder is added with its
				// directory as the root of the archive.
				tar.put_WriteFormat("gnu");
				tar.AddDirRoot(file.getAbsolutePath());
			    // An existing archive is never overwritten; the name gains a counter, as in
			    // name.tgz, name(1).tgz, name(2).tgz.
			    File tarfilechk = new File(DestinationPath + File.separator + Zimbrafilename+".tgz");
			    long count = 0;
			    while(true) {
					if (!tarfilechk.exists()) {
						tar.WriteTarGz(tarfilechk.getAbsolutePath());
						break;
					} else {
						count = count+1;
						tarfilechk = new File(DestinationPath + File.separator + Zimbrafilename+"("+count+")"+".tgz");
					}
				}
			}
		} catch (UnsatisfiedLinkError e) {
			mainFrame.logger.warning("Native code library failed to load.\n" + e.getMessage());
		} finally {
			// The working folder is deleted whether or not an archive was written, so saved .eml
			// files remain only inside the .tgz.
			try {
				File file = new File(path);
				deleteDir(file);
			} catch (Exception ep) {
				mainFrame.logger.warning(ep.getMessage());
			}
		}
		// These UI resets run only when no exception left the try block.
		mainFrame.progressBar.setIndeterminate(false);
		mainFrame.progressBar.setString("0%");
		mainFrame.stopButton.setEnabled(true);
		mainFrame.pauseButton.setEnabled(true);
	}
	
	/**
	 * delete temp folders
	 * @param file
	 */
	void deleteDir(File file) {
		// Deletion is depth-first, since File.delete fails on a directory that still has entries;
		// listFiles returns null for a plain file or a missing path, so the recursion stops there.
		File[] contents = file.listFiles();
		if (contents != null) {
			for (File f : contents) {
				// Symbolic links are not descended into, so the files they point to are not
				// walked.
				if (!Files.isSymbolicLink(f.toPath())) {
					deleteDir(f);
				}
			}
		}
		file.delete();
	}

	
	/**
	 * Returns the absolute form of the first free path among savePath, savePath_1, savePath_2, and
	 * so on; for example, if "X" and "X_1" exist, the result is "X_2".
	 */
	String checkFile(String savePath) {
		File file = new File(savePath);
		int count = 0;
		while(file.exists()) {
			count = count+1;
			file = new File(savePath +"_"+count);
		}
		return file.getAbsolutePath();
	}
	
	
	/**
	 * Creates the directory and any missing parents only when it is absent; a SecurityException
	 * from the check is logged instead of being thrown.
	 */
	public  void createDirectory(String directoryName) {
		File theDir = new File(directoryName);
		if (!theDir.exists()) {
			boolean result = false;
			try {
				theDir.mkdirs();
				result = true;
			} catch (SecurityException se) {
				mainFrame.logger.warning(se.getMessage()+System.lineSeparator());
			}
		}
	}
}
