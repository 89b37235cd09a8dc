/*
 * Backs up Exchange mailboxes, reached through an Aspose IEWSClient, into folders on disk from a
 * background thread. run clears the status table and calls recursiveMessages, which works through
 * each impersonated address or just the signed-in user. For that user it takes the folder ID list
 * from lf.map1 and makes a unique "<user>_MSGFormat" directory through checkFile and
 * createDirectory. It then hands each folder's message list to dowloadMessagesItems, which saves
 * appointments as .ics, contacts as .vcf and other items as Unicode .msg. The fields
 * currenttablerow, the three counters and connalive are shared by all three methods and tell them
 * which table row to update and whether to go on.
 */
import com.aspose.email.Appointment;
import com.aspose.email.AppointmentSaveFormat;
import com.aspose.email.Contact;
import com.aspose.email.ContactSaveFormat;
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
import com.aspose.email.MsgSaveOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Runs as a Runnable, so the whole backup runs on the caller's thread, and all dialogs and table
 * updates come from that thread.
 */
public class SaveMsgFormat implements Runnable {
	MainFrame lf;
	/**
	 * Only the Abort choice in a connection dialog clears this flag, and a successful retry sets
	 * it again. dowloadMessagesItems does nothing while it is false, and the finally blocks read
	 * it to choose the status text.
	 */
	boolean connalive=true;
	IEWSClient client;
	String DestinationPath = "";
	DefaultTableModel model;
	/**
	 * Per-user item counts shown in columns 1 to 3 of the user's row; the impersonation loop
	 * resets them to 0 for each address.
	 */
	long calendarCount = 0L;
	long contactCount = 0L;
	long MailsCount = 0L;
	String UserId;
	/**
	 * Row index the methods write status into. The single-user branch never assigns it, so it
	 * stays 0, which matches the only row that branch adds after clearing the table.
	 */
	int currenttablerow;
	/**
	 * Becomes true only after impersonation and the mailbox lookup succeed. The finally block uses
	 * it to tell a failed impersonation from a finished or failed backup, then resets it for the
	 * next address.
	 */
	boolean impersonateflag=false;

	/**
	 * Clears lf.stop so a stop left over from an earlier run does not end this one at once.
	 */
	SaveMsgFormat(MainFrame lf, IEWSClient client) {
		this.lf = lf;
		this.lf.stop = false;
		this.client = client;
	}

	@Override
	public void run() {

		// componentsEnabled is called before the backup starts and componentsDisabled after
		// recursiveMessages returns, so both calls frame the whole run.
		lf.componentsEnabled();

		model = (DefaultTableModel) this.lf.statustable.getModel();
		// Emptying the table makes new rows start at index 0, so the row indices used below line
		// up with the rows added here.
		model.setRowCount(0);
		recursiveMessages(client);
		
		lf.componentsDisabled();
	}

	/**
	 * Picks one of two paths from the impersonation checkbox. The single-user path calls itself
	 * again after a reconnect from its outer catch, which restarts that user's backup from the
	 * first folder.
	 */
	public void recursiveMessages(IEWSClient client) {
		try {
			ExchangeMailboxInfo mailboxInfo = null;

			if (this.lf.ImpersonationCheckBox.isSelected()) {
				// Each pass handles one address. lf.stop, which Abort sets, ends the loop before
				// the next address.
				for (int c = 0; c < this.lf.ImpersonateMailList.size() && !this.lf.stop; c++) {
					calendarCount = 0;
					contactCount = 0;
					MailsCount = 0;
					// The user's row is added at the end of the table, at the current row count.
					currenttablerow = model.getRowCount();
					String ImpsonateName = this.lf.ImpersonateMailList.get(c);
					model = (DefaultTableModel) this.lf.statustable.getModel();
					// Columns are user, mail count, calendar count, contact count and status, and
					// column 5 later gets the destination path. The counters are 0 here because
					// they were just reset.
					model.addRow(
							new Object[] { ImpsonateName, MailsCount, calendarCount, contactCount, "Loading...." });
					try {
						// Clears the previous address's impersonation before switching to the next
						// address.
						client.resetImpersonation();
						client.impersonateUser(0, ImpsonateName);
						mailboxInfo = client.getMailboxInfo(ImpsonateName);
						String rootFolder = ImpsonateName;
						impersonateflag = true;
						client.setTimeout(Integer.MAX_VALUE);
						// Scans every key of lf.map1, but only the key equal to the impersonated
						// address is processed.
						for (String name : lf.map1.keySet()) {
							// When pauseMethod returns true, the folder walk for this user ends.
							if (this.lf.pauseMethod(currenttablerow, model)) {
								break;
							}
							if (this.lf.stop) {
								break;
							}

							if (name.equals(rootFolder)) {
								List<String> FolderIdList = lf.map1.get(name);
								UserId = rootFolder;
								
								DestinationPath = this.lf.destinationfoldertextfield.getText() + File.separator + UserId
										+ "_MSGFormat";
								// Gives each run its own directory, so an earlier backup of the
								// same user is not overwritten.
								DestinationPath = checkFile(DestinationPath);
								createDirectory(DestinationPath);

								lf.destinationfolderLabel.setText(DestinationPath);
								// Shows the destination in column 5 of this user's row.
								model.setValueAt(DestinationPath, currenttablerow, 5);
								lf.logger.info("User ID Backup : " + ImpsonateName + " Into Msg Format"
										+ System.lineSeparator() + " Destination Path: " + DestinationPath);
								// An index loop is used instead of for-each because a retry steps
								// i back by one so the same folder runs again.
								for (int i = 0;i < FolderIdList.size();i++) {
									if (!this.lf.pauseMethod(currenttablerow, model) && !this.lf.stop) {
										String value = FolderIdList.get(i);
										try {
											client.setTimeout(Integer.MAX_VALUE);
											ExchangeFolderInfo folderInfo;
											// FolderIDMap turns the folder ID into a relative
											// path. A null path skips saving the folder, but its
											// info and message list are still fetched.
											String Folderpath = this.lf.FolderIDMap.get(value);
											// Resets the progress bar for each folder;
											// dowloadMessagesItems then advances it per item.
											this.lf.progressBar.setIndeterminate(false);
											this.lf.progressBar.setValue(0);
											this.lf.progressBar.setString("0%");
											this.lf.FolderSavingLabel.setText(Folderpath);
											lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());
											folderInfo = client.getFolderInfo(value);
											ExchangeMessageInfoCollection msgInfoColl = client
													.listMessages(folderInfo.getUri());
											int size = folderInfo.getTotalCount();
											// Only folders for which excludeEmptyFolders accepts
											// the total count are saved.
											if (this.lf.excludeEmptyFolders(size)) {
												if (Folderpath != null) {
													final String path = DestinationPath + File.separator + Folderpath;
													File makedir = new File(path);
													makedir.mkdirs();
													// Saving goes ahead only if the folder directory
													// exists after mkdirs.
													if (makedir.exists()) {
														dowloadMessagesItems(client, msgInfoColl, path, size);
													}
												}
											}
										} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
											lf.logger.severe(ex.getMessage() + System.lineSeparator());
											// A failure counts as a connection failure only when
											// its message contains one of the seven MainFrame
											// strings. Other errors are logged and the walk moves
											// on to the next folder.
											if (ex.getMessage() != null && (ex.getMessage().contains(this.lf.ConnectionFailurestr1)
													|| ex.getMessage().contains(this.lf.ConnectionFailurestr2)
													|| ex.getMessage().contains(this.lf.ConnectionFailurestr3)
													|| ex.getMessage().contains(this.lf.ConnectionFailurestr4)
													|| ex.getMessage().contains(this.lf.ConnectionFailurestr5)
													|| ex.getMessage().contains(this.lf.ConnectionFailurestr6)
													|| ex.getMessage().contains(this.lf.ConnectionFailurestr7))) {
												// showOptionDialog returns 0 for Retry and 1 for
												// Abort. Any other result, such as closing the
												// dialog, takes the else branch and stops like
												// Abort.
												int ret = JOptionPane.showOptionDialog(this.lf,
														"Internet Connection Failure. Do you want to ?",
														MainFrame.Title, JOptionPane.YES_NO_OPTION,
														JOptionPane.QUESTION_MESSAGE, null,
														new String[] { "Retry", "Abort" }, new ImageIcon(
																MainFrame.class.getResource("/about-icon-2.png")));
												if (ret == 0) {
													// Probes the connection by reading the mailbox root
													// and listing its subfolders. If the probe succeeds,
													// ret stays 0 and the loop breaks. If it fails, the
													// dialog is shown again and its answer decides
													// whether to loop.
													while (ret == 0) {
														try {

															mailboxInfo = client.getMailboxInfo();
															client.listSubFolders(mailboxInfo.getRootUri());
															connalive=true;
															// The status cell shows "Connection Failure" until
															// this user's finally block writes the final status.
															model.setValueAt("Connection Failure", currenttablerow, 4);
															break;
														} catch (Exception ep) {
															ret = JOptionPane.showOptionDialog(this.lf,
																	"Internet Connection Failure. Do you want to ?",
																	MainFrame.Title, JOptionPane.YES_NO_OPTION,
																	JOptionPane.QUESTION_MESSAGE, null,
																	new String[] { "Retry", "Abort" }, new ImageIcon(
																			MainFrame.class.getResource(
																					"/about-icon-2.png")));
														}
													}
													// After the retry loop, 1 aborts the whole run, and
													// any other value retries the folder.
													if (ret == 1) {
														this.lf.stop = true;
														connalive=false;
													} else {
														// Stepping i back cancels the loop's i++, so the
														// folder that failed is fetched again.
														i--;
													}
												} else {
													this.lf.stop = true;
													connalive=false;
												}

											}
										}
									} else {
										break;
									}
								}

							}
						}

					} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
						lf.logger.severe(ex.getMessage() + System.lineSeparator());
						// Catches failures from impersonation, the mailbox lookup, or the folder
						// scan itself, and uses the same seven-string check and Retry/Abort
						// dialog.
						if (ex.getMessage().contains(this.lf.ConnectionFailurestr1) || ex.getMessage().contains(this.lf.ConnectionFailurestr2)
								|| ex.getMessage().contains(this.lf.ConnectionFailurestr3) || ex.getMessage().contains(this.lf.ConnectionFailurestr4)
								|| ex.getMessage().contains(this.lf.ConnectionFailurestr5) || ex.getMessage().contains(this.lf.ConnectionFailurestr6)
								|| ex.getMessage().contains(this.lf.ConnectionFailurestr7)) {
							int ret = JOptionPane.showOptionDialog(this.lf,
									"Internet Connection Failure. Do you want to ?", MainFrame.Title,
									JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
									new String[] { "Retry", "Abort" },
									new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
							if (ret == 0) {
								while (ret == 0) {
									try {

										mailboxInfo = client.getMailboxInfo();
										// The probe here only reads the root URI after fetching
										// the mailbox info; it does not list subfolders.
										mailboxInfo.getRootUri();
										connalive=true;
										break;
									} catch (Exception ep) {
										ret = JOptionPane.showOptionDialog(this.lf,
												"Internet Connection Failure. Do you want to ?", MainFrame.Title,
												JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
												new String[] { "Retry", "Abort" }, new ImageIcon(
														MainFrame.class.getResource("/about-icon-2.png")));
									}
								}
								if (ret == 1) {
									this.lf.stop = true;
									connalive=false;

								} else {
									// Stepping c back repeats the same address. The loop top
									// resets its counters and adds a new row for it.
									c--;
								}
							} else {
								this.lf.stop = true;
								connalive=false;

							}

						}
					} finally {
						if (model != null) {
							// The three outcomes: Abort after impersonation shows a connection
							// failure, impersonation without Abort shows completion, and a failure
							// before impersonation finished shows that impersonation failed.
							if (impersonateflag && !connalive) {
								model.setValueAt("Connection Failure", currenttablerow, 4);
							} else if (impersonateflag) {
								model.setValueAt("Backup Completed", currenttablerow, 4);
								lf.logger.info(ImpsonateName + " Backup Completed Into: " + "Msg Format"
										+ System.lineSeparator() + "---------------------------*******************************-----------------------------------------"
										+ System.lineSeparator());
							} else {
								model.setValueAt("User Impersonation Failed", currenttablerow, 4);
								lf.logger.info("User Impersonation Failed : " + System.lineSeparator()
										+ "---------------------------*******************************-----------------------------------------"
										+ System.lineSeparator());
							}
						}
						// Reset so the next address starts as not impersonated until its own setup
						// succeeds.
						impersonateflag=false;
					}
				}

			} else {
				// Single-user path, which backs up the account the client signed in as.
				UserId = this.lf.Username;
				// Clearing the rows again matters on a rerun from the catch below. The restarted
				// pass then re-adds its row at index 0, where currenttablerow still points.
				model.setRowCount(0);
				model.addRow(new Object[] { UserId, MailsCount, calendarCount, contactCount, "Loading...." });
				// completed decides the final status, and rerun marks that a nested call has
				// already written it.
				boolean completed = false, rerun = false;

				try {
					mailboxInfo = client.getMailboxInfo(this.lf.Username);
					String rootFolder = this.lf.Username;

					DestinationPath = this.lf.destinationfoldertextfield.getText() + File.separator + rootFolder + "_MSGFormat";
					DestinationPath = checkFile(DestinationPath);

					createDirectory(DestinationPath);
					lf.destinationfolderLabel.setText(DestinationPath);
					model.setValueAt(DestinationPath, currenttablerow, 5);
					lf.logger.info("User ID Backup : " + UserId + " Into Msg Format" + System.lineSeparator()
							+ " Destination Path: " + DestinationPath);

					client.setTimeout(Integer.MAX_VALUE);
					for (String name : lf.map1.keySet()) {
						if (this.lf.pauseMethod(currenttablerow, model)) {
							break;
						}
						if (this.lf.stop) {
							break;
						}

						if (name.equals(rootFolder)) {
							// The cast requires the map's value for this user to be an ArrayList.
							ArrayList<String> FolderIdList = (ArrayList<String>) lf.map1.get(name);

							for (int i= 0;i < FolderIdList.size();i++) {
								if (!this.lf.pauseMethod(currenttablerow, model) && !this.lf.stop) {
									try {
										String value = FolderIdList.get(i);
										client.setTimeout(Integer.MAX_VALUE);
										ExchangeFolderInfo folderInfo;
										String Folderpath = this.lf.FolderIDMap.get(value);
										this.lf.progressBar.setIndeterminate(false);
										this.lf.progressBar.setValue(0);
										this.lf.progressBar.setString("0%");
										this.lf.FolderSavingLabel.setText(Folderpath);
										lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());
										folderInfo = client.getFolderInfo(value);
										ExchangeMessageInfoCollection msgInfoColl = client
												.listMessages(folderInfo.getUri());
										int size = folderInfo.getTotalCount();

										if (this.lf.excludeEmptyFolders(size)) {
											if (Folderpath != null) {

												final String path = DestinationPath + File.separator + Folderpath;
												File makedir = new File(path);
												makedir.mkdirs();
												if (makedir.exists()) {
													dowloadMessagesItems(client, msgInfoColl, path, size);
												}
											} 
										}
										
									} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
										// Errors here are logged as warnings, whereas the
										// impersonation path logs the same errors as severe.
										lf.logger.warning(ex.getMessage() + System.lineSeparator());
										if (ex.getMessage() != null && (ex.getMessage().contains(this.lf.ConnectionFailurestr1) || ex.getMessage().contains(this.lf.ConnectionFailurestr2)
												|| ex.getMessage().contains(this.lf.ConnectionFailurestr3) || ex.getMessage().contains(this.lf.ConnectionFailurestr4)
												|| ex.getMessage().contains(this.lf.ConnectionFailurestr5) || ex.getMessage().contains(this.lf.ConnectionFailurestr6)
												|| ex.getMessage().contains(this.lf.ConnectionFailurestr7))) {
											int ret = JOptionPane.showOptionDialog(this.lf,
													"Internet Connection Failure. Do you want to ?", MainFrame.Title,
													JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
													new String[] { "Retry", "Abort" },
													new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
											if (ret == 0) {
												while (ret == 0) {
													try {
														mailboxInfo = client.getMailboxInfo();
														client.listSubFolders(mailboxInfo.getRootUri());
														connalive=true;
														model.setValueAt("Connection Failure", currenttablerow, 4);
														break;
													} catch (Exception ep) {
														ret = JOptionPane.showOptionDialog(this.lf,
																"Internet Connection Failure. Do you want to ?",
																MainFrame.Title, JOptionPane.YES_NO_OPTION,
																JOptionPane.QUESTION_MESSAGE, null,
																new String[] { "Retry", "Abort" }, new ImageIcon(
																		MainFrame.class
																				.getResource("/about-icon-2.png")));
													}
												}
												if (ret == 1) {
													this.lf.stop = true;
													connalive=false;

												} else {
													// Steps i back so the folder is tried again once the
													// connection probe succeeds.
													i--;
												}
											} else {
												this.lf.stop = true;
												connalive=false;
											}

										}
									}
								} else {
									break;
								}
							}

						}
					}
					// Reached only if the folder walk did not throw. completed mirrors connalive,
					// which only Abort clears, so pausing or stopping without Abort still counts
					// as completed.
					completed = connalive;

				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					lf.logger.warning(ex.getMessage() + System.lineSeparator());
					if (ex.getMessage().contains(this.lf.ConnectionFailurestr1) || ex.getMessage().contains(this.lf.ConnectionFailurestr2)
							|| ex.getMessage().contains(this.lf.ConnectionFailurestr3) || ex.getMessage().contains(this.lf.ConnectionFailurestr4)
							|| ex.getMessage().contains(this.lf.ConnectionFailurestr5) || ex.getMessage().contains(this.lf.ConnectionFailurestr6)
							|| ex.getMessage().contains(this.lf.ConnectionFailurestr7)) {
						int ret = JOptionPane.showOptionDialog(this.lf,
								"Internet Connection Failure. Do you want to ?", MainFrame.Title,
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
								new String[] { "Retry", "Abort" },
								new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
						if (ret == 0) {
							while (ret == 0) {
								try {

									mailboxInfo = client.getMailboxInfo();
									mailboxInfo.getRootUri();
									connalive=true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(this.lf,
											"Internet Connection Failure. Do you want to ?", MainFrame.Title,
											JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
											new String[] { "Retry", "Abort" },
											new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
								}
							}
							if (ret == 1) {
								this.lf.stop = true;
								connalive=false;

							} else {
								// Restarts this user's whole backup through a nested call, which
								// makes a fresh destination through checkFile. Setting rerun keeps
								// this frame's finally from writing over the status the nested
								// call writes.
								rerun = true;
								recursiveMessages(client);
							}
						} else {
							this.lf.stop = true;
							connalive=false;

						}

					}
				} finally {
					// Writes "Backup Completed" only when the backup ran to its end, else "Backup Failed".
					if (model != null && !rerun) {
						if (completed) {
							model.setValueAt("Backup Completed", currenttablerow, 4);
							lf.logger.info(UserId + " Backup Completed Into: " + "Msg Format" + System.lineSeparator()
									+ "---------------------------*******************************-----------------------------------------"
									+ System.lineSeparator());
						} else {
							model.setValueAt("Backup Failed", currenttablerow, 4);
						}
					}
				}
			}
		} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
			// Last-resort catch that only logs, so nothing thrown here reaches run and
			// componentsDisabled still runs.
			lf.logger.warning(ex.getMessage() + System.lineSeparator());
		}
	}

	/**
	 * Walks indices 0 to size-1 of msgInfoColl, with size taken from the folder's total count.
	 * Each item is fetched by its unique URI, written under currentFolder, counted, and then
	 * advances the row and the progress bar.
	 */
	void dowloadMessagesItems(IEWSClient client, ExchangeMessageInfoCollection msgInfoColl, String currentFolder,
			int size) {
		// Does nothing after an Abort, so folders queued after it write nothing.
		if (connalive) {
			// Counts the items saved in this folder only, for the summary line logged at the end.
			int mailsavecount =0;
			this.lf.progressBar.setValue(0);
			for (int i = 0; i < size; i++) {
				if (this.lf.pauseMethod(currenttablerow, model)) {
					break;
				}
				// In demo mode, at most 25 items are saved per folder, at indices 0 to 24.
				if (this.lf.demo && i == 25) {
					break;
				}
				if (this.lf.stop) {
					break;
				}

				ExchangeMessageInfo msgInfo = null;
				File filechk = null;
				// Suffix counter for name clashes, restarting at 0 for each item.
				int numFolder;
				numFolder = 0;
				try {
					msgInfo = msgInfoColl.get_Item(i);
					// Unicode MSG with the original dates kept; this option is used for the task,
					// mail and untyped saves.
					MsgSaveOptions msgSaveOptions = new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
					msgSaveOptions.setPreserveOriginalDates(true);
					if (msgInfo.getMessageInfoType() == MessageInfoType.Appointment) {

						Appointment appointment = client.fetchAppointment(msgInfo.getUniqueUri());
						// Appointments are named by their index, so item 3 becomes "3.ics", and
						// "3(1).ics" if that file already exists.
						filechk = new File(currentFolder + File.separator + i + ".ics");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator + i + "(" + numFolder + ")" + ".ics");
						}
						appointment.save(filechk.getAbsolutePath(), AppointmentSaveFormat.Ics);
						calendarCount++;
						mailsavecount++;

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.Contact) {

						Contact contact = client.getContact(msgInfo.getUniqueUri());
						// Contacts follow the same index naming, for example "3.vcf" and then
						// "3(1).vcf".
						filechk = new File(currentFolder + File.separator + i + ".vcf");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator + i + "(" + numFolder + ")" + ".vcf");
						}
						contact.save(filechk.getAbsolutePath(), ContactSaveFormat.VCard);
						contactCount++;
						mailsavecount++;

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.Task) {

						MapiMessage taskMessage = client.fetchItem(msgInfo.getUniqueUri());
						// The task is converted to a MailMessage only to build a file name through
						// namingconvention; the MAPI form is what gets saved.
						MailMessage eml = taskMessage.toMailMessage(new MailConversionOptions());
						String fileName = lf.namingconvention(eml, i);
						filechk = new File(currentFolder + File.separator + fileName + ".msg");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(
									currentFolder + File.separator + fileName + "(" + numFolder + ")" + ".msg");
						}

						taskMessage.save(filechk.getAbsolutePath(), msgSaveOptions);

						// Tasks are counted with mail in MailsCount, not in a separate column.
						MailsCount++;
						mailsavecount++;

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage || msgInfo.getMessageInfoType() == MessageInfoType.Post) {

						// Mail and posts are fetched as a MailMessage and converted to MAPI before
						// saving.
						MailMessage eml = client.fetchMessage(msgInfo.getUniqueUri());
						MapiMessage mapimsg = MapiMessage.fromMailMessage(eml);
						String fileName = lf.namingconvention(eml, i);
						filechk = new File(currentFolder + File.separator + fileName + ".msg");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(
									currentFolder + File.separator + fileName + "(" + numFolder + ")" + ".msg");
						}
						// With the date filter on, only items that datValidCheck accepts are saved
						// and counted. Skipped items still move the progress bar forward.
						if (lf.datefilter) {
							if (lf.datValidCheck(mapimsg)) {
								mapimsg.save(filechk.getAbsolutePath(), msgSaveOptions);
								MailsCount++;
								mailsavecount++;
							}
						} else {
							mapimsg.save(filechk.getAbsolutePath(), msgSaveOptions);
							MailsCount++;
							mailsavecount++;
						}

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.None) {

						// Items of type None are fetched directly in MAPI form, then converted to
						// a MailMessage only for naming.
						MapiMessage mapimsg = client.fetchItem(msgInfo.getUniqueUri());
						MailMessage eml = mapimsg.toMailMessage(new MailConversionOptions());
						String fileName = lf.namingconvention(eml, i);
						filechk = new File(currentFolder + File.separator + fileName + ".msg");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(
									currentFolder + File.separator + fileName + "(" + numFolder + ")" + ".msg");
						}
						if (lf.datefilter) {
							if (lf.datValidCheck(mapimsg)) {
								mapimsg.save(filechk.getAbsolutePath(), msgSaveOptions);
								MailsCount++;
								mailsavecount++;
							}
						} else {
							mapimsg.save(filechk.getAbsolutePath(), msgSaveOptions);
							MailsCount++;
							mailsavecount++;
						}

					}

					// Runs after every item of any type, including types that match no branch, so
					// the row and status refresh once per index.
					model.setValueAt(MailsCount, currenttablerow, 1);
					model.setValueAt(calendarCount, currenttablerow, 2);
					model.setValueAt(contactCount, currenttablerow, 3);
					model.setValueAt("Downloading..", currenttablerow, 4);

					// Integer percentage of the folder done; for example, i = 4 and size = 20 give
					// 5 * 100 / 20 = 25. size is at least 1 here because the loop body ran.
					int per = (i + 1) * 100 / size;
					this.lf.progressBar.setValue(per);
					this.lf.progressBar.setString(per + "%");

				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					lf.logger.severe(ex.getMessage() + System.lineSeparator());
					if (ex.getMessage() != null && (ex.getMessage().contains(this.lf.ConnectionFailurestr1) || ex.getMessage().contains(this.lf.ConnectionFailurestr2)
							|| ex.getMessage().contains(this.lf.ConnectionFailurestr3) || ex.getMessage().contains(this.lf.ConnectionFailurestr4)
							|| ex.getMessage().contains(this.lf.ConnectionFailurestr5) || ex.getMessage().contains(this.lf.ConnectionFailurestr6)
							|| ex.getMessage().contains(this.lf.ConnectionFailurestr7))) {
						int ret = JOptionPane.showOptionDialog(this.lf,
								"Internet Connection Failure. Do you want to ?", MainFrame.Title,
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
								new String[] { "Retry", "Abort" },
								new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
						if (ret == 0) {
							while (ret == 0) {
								try {
									// Probes the connection with a fresh mailbox lookup and a
									// subfolder listing.
									client.listSubFolders(client.getMailboxInfo().getRootUri());
									connalive=true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(this.lf,
											"Internet Connection Failure. Do you want to ?", MainFrame.Title,
											JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
											new String[] { "Retry", "Abort" },
											new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
								}
							}
							if (ret == 1) {
								this.lf.stop = true;
								connalive=false;

							} else {
								// Stepping i back makes the next pass fetch the same item index
								// again.
								i--;
							}
						} else {
							this.lf.stop = true;
							connalive=false;

						}
					}
				} finally {
					// The item info is disposed even when a retry follows; the retry gets it again
					// through get_Item.
					if (msgInfo != null) {
						msgInfo.dispose();
					}
				}

			}
			// Logs saved items over the folder's total, for example "(18/20)" when two items were
			// filtered out or failed.
			lf.logger.info("Folder Mail Saved : (" + mailsavecount+"/" + size + ") " + System.lineSeparator());
			if (msgInfoColl != null) {
				// Empties the collection once the folder is done.
				msgInfoColl.clear();
			}
		}
	}

	String checkFile(String savePath) {
		int count = 0;
		File file = new File(savePath);
		while (file.exists()) {
			count += 1;
			file = new File(savePath + "_" + count);
		}
		return file.getAbsolutePath();
	}

	public void createDirectory(String directoryName) {
		File theDir = new File(directoryName);

		// if the directory does not exist, create it
		if (!theDir.exists()) {
			boolean result = false;

			// A SecurityException from mkdirs is logged rather than thrown, and the caller goes on
			// either way.
			try {
				theDir.mkdirs();
				result = true;
			} catch (SecurityException se) {
				lf.logger.warning(se.getMessage() + System.lineSeparator());
			}
		}
	}

}
