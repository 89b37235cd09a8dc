/*
 * Backs up an Exchange mailbox into plain-text files on disk, either for the signed-in user or for
 * each address in an impersonation list. run clears the status table and calls recursiveMessages.
 * For each user, recursiveMessages finds that user's folder ids in mainFrame.map1, creates a
 * uniquely named destination directory, and hands each folder's message list to
 * dowloadMessagesItems. dowloadMessagesItems fetches every item by type, saves its attachments
 * into side folders, and writes its text through Txtcreation or saveContactCalendarTxt. The
 * counters, the current table row and the connalive and stop flags are shared fields, read and
 * changed across these methods. A failure whose message matches one of the connection-failure
 * strings shows a Retry/Abort dialog; Retry reprocesses the same item, folder or user.
 */
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfoType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import org.jsoup.Jsoup;

/**
 * Implements Runnable, so the whole backup happens inside run(). Its fields carry per-user state
 * between recursiveMessages and dowloadMessagesItems.
 */
public class SaveTxtFormat implements Runnable {

	MainFrame mainFrame;
	/**
	 * Cleared when the user aborts after a connection failure. dowloadMessagesItems does nothing
	 * while it is false, and the finally blocks use it to choose the status text.
	 */
	boolean connalive = true;
	IEWSClient client;

	/**
	 * Root output folder for the user being processed. It is rebuilt for each user and may carry a
	 * numeric suffix added by checkFile.
	 */
	String DestinationPath = "";
	DefaultTableModel model;
	/**
	 * Per-user totals written to table columns 1 to 3. The impersonation loop resets them before
	 * each user.
	 */
	long calendarCount = 0, contactCount = 0, MailsCount = 0;
	String UserId;
	/**
	 * Index of the status-table row for the current user. The single-user branch never assigns it,
	 * so it stays 0, which matches the one row that branch creates after clearing the table.
	 */
	int currenttablerow;
	/**
	 * Becomes true only after impersonation and getMailboxInfo succeed. The finally block uses it
	 * to tell "User Impersonation Failed" apart from the other outcomes, then resets it for the
	 * next user.
	 */
	boolean impersonateflag = false;

	SaveTxtFormat(MainFrame mainFrame, IEWSClient client) {
		this.mainFrame = mainFrame;
		// Clears any stop request left over from an earlier run, so the loops in this run do not
		// exit at once.
		this.mainFrame.stop = false;
		this.client = client;
	}

	@Override
	public void run() {
		mainFrame.componentsEnabled();
		model = (DefaultTableModel) mainFrame.statustable.getModel();
		// Empties the status table, so each run starts with fresh rows.
		model.setRowCount(0);
		// Runs synchronously. componentsDisabled is reached only after recursiveMessages returns,
		// including when it returns through its outer catch.
		recursiveMessages(client);
		mainFrame.componentsDisabled();
	}

	/**
	 * Dispatches on the impersonation checkbox. The single-user branch can call this method again
	 * after a reconnect, which restarts the whole single-user backup.
	 */
	public void recursiveMessages(IEWSClient client) {
		try {
			ExchangeMailboxInfo mailboxInfo = null;
			boolean flag = mainFrame.ImpersonationCheckBox.isSelected();
			if (flag) {
				// One pass per impersonated address. stop is checked before each user, and c is
				// decremented to retry the same user after a reconnect.
				for (int c = 0; c < mainFrame.ImpersonateMailList.size()
						&& !mainFrame.stop; c++) {
					// Resets the counters so each user's row shows only that user's totals.
					calendarCount = 0;
					contactCount = 0;
					MailsCount = 0;
					// Read before addRow, so it is the index of the row about to be added. For
					// example, with two rows already present it is 2.
					currenttablerow = model.getRowCount();

					String ImpsonateName = mainFrame.ImpersonateMailList
							.get(c);

					model = (DefaultTableModel) mainFrame.statustable
							.getModel();
					model.addRow(new Object[] { ImpsonateName, MailsCount,
							calendarCount, contactCount });

					try {
						List<String> FolderIdList;
						// Drops the previous user's impersonation before switching to the next
						// address.
						client.resetImpersonation();
						client.impersonateUser(0, ImpsonateName);
						mailboxInfo = client.getMailboxInfo(ImpsonateName);
						String rootFolder = ImpsonateName;
						// Set only after impersonation and mailbox lookup succeeded. An exception
						// earlier in this block leaves it false.
						impersonateflag = true;

						client.setTimeout(Integer.MAX_VALUE);
						// Scans map1 for the key equal to the user's address. The matching value
						// is that user's list of folder ids.
						Iterator<String> itr1 = mainFrame.map1.keySet()
								.iterator();
						while (itr1.hasNext()) {
							// A true result from pauseMethod ends the scan, as does the stop flag.
							if (mainFrame.pauseMethod(currenttablerow, model)) {
								break;
							}
							if (mainFrame.stop) {
								break;
							}
							String name = itr1.next();
							if (name.equals(rootFolder)) {
								FolderIdList = mainFrame.map1.get(name);
								UserId = rootFolder;

								// Builds the destination as the chosen folder, a separator, the
								// user id and "_TXTFormat", for example "out" + separator +
								// "user1_TXTFormat".
								DestinationPath = mainFrame.destinationfoldertextfield
										.getText() +
										File.separator
										+ UserId + "_TXTFormat";

								// checkFile appends _1, _2 and so on when the folder already
								// exists, so an earlier backup is not reused. createDirectory then
								// creates the folder.
								DestinationPath = checkFile(DestinationPath);
								createDirectory(DestinationPath);
								mainFrame.destinationfolderLabel
										.setText(DestinationPath);
								// Column 5 of the status row holds the destination path; column 4
								// holds the status text.
								model.setValueAt(DestinationPath,
										currenttablerow, 5);
								mainFrame.logger.info("User ID Backup : "
										+ ImpsonateName + " Into Txt Format"
										+ System.lineSeparator()
										+ " Destination Path: "
										+ DestinationPath);

								// Walks the folder ids in list order. The connection-retry path
								// decrements i so the same folder runs again.
								for (int i = 0; i < FolderIdList.size(); i++) {
									if (mainFrame.pauseMethod(currenttablerow,
											model)) {
										break;
									}
									if (mainFrame.stop) {
										break;
									}

									String value = FolderIdList.get(i);
									try {
										client.setTimeout(Integer.MAX_VALUE);
										// FolderIDMap turns a folder id into a relative path. A
										// null path skips the folder at the check further down.
										String Folderpath = mainFrame.FolderIDMap
												.get(value);

										// Resets the progress bar for each folder;
										// dowloadMessagesItems then advances it per item.
										mainFrame.progressBar
												.setIndeterminate(false);
										mainFrame.progressBar.setValue(0);
										mainFrame.progressBar.setString("0%");
										mainFrame.FolderSavingLabel
												.setText(Folderpath);
										mainFrame.logger.info("Folder Saving : "
												+ Folderpath
												+ System.lineSeparator());

										// Folder to find total count of items
										// inside it
										ExchangeFolderInfo folderInfo = client
												.getFolderInfo(value);
										// Model of a list of messages contained
										// inside specific folder
										ExchangeMessageInfoCollection msgInfoColl = client
												.listMessages(folderInfo
														.getUri());
										// The folder's total count becomes the loop bound and the
										// percentage base in dowloadMessagesItems.
										int size = folderInfo.getTotalCount();

										// Check whether the folder should be
										// stored, depending on its item count
										// and the exclude empty folders option
										boolean b = mainFrame
												.excludeEmptyFolders(size);
										// The folder is written only when excludeEmptyFolders
										// accepts its size and a relative path is known.
										if (b && Folderpath != null) {

											String path = DestinationPath
													+ File.separator
													+ Folderpath;
											File makedir = new File(path);
											makedir.mkdirs();
											// The exists check matters because mkdirs also returns
											// false when the folder is already present.
											if (makedir.exists())
												dowloadMessagesItems(client,
														msgInfoColl, path, size);
										}
									}

									catch (Exception | OutOfMemoryError
											| StackOverflowError ex) {
										// Handles a failure in one folder. Non-connection errors
										// are only logged, and the loop moves on to the next
										// folder id.
										mainFrame.logger
												.severe(ex.getMessage()
														+ System
																.lineSeparator());
										// A failure counts as a connection loss only when its
										// message is non-null and contains one of the seven
										// strings kept on mainFrame.
										if (ex.getMessage() != null && (ex.getMessage().contains(
												mainFrame.ConnectionFailurestr1)
												|| ex.getMessage()
														.contains(
																mainFrame.ConnectionFailurestr2)
												|| ex.getMessage()
														.contains(
																mainFrame.ConnectionFailurestr3)
												|| ex.getMessage()
														.contains(
																mainFrame.ConnectionFailurestr4)
												|| ex.getMessage()
														.contains(
																mainFrame.ConnectionFailurestr5)
												|| ex.getMessage()
														.contains(
																mainFrame.ConnectionFailurestr6)
												|| ex.getMessage()
														.contains(
																mainFrame.ConnectionFailurestr7))) {
											// Option index 0 is Retry and 1 is Abort. Closing the
											// dialog returns -1, which falls to the else branch
											// and stops the run.
											int ret = JOptionPane
													.showOptionDialog(
															mainFrame,
															"Internet Connection Failure. Do you want to ?",
															MainFrame.Title,
															JOptionPane.OK_CANCEL_OPTION,
															JOptionPane.INFORMATION_MESSAGE,
															null,
															new String[] {
																	"Retry",
																	"Abort" },
															new ImageIcon(
																	MainFrame.class
																			.getResource("/about-icon-2.png")));
											if (ret == 0) {
												// Keeps probing the server by listing the root's
												// subfolders until a probe succeeds or the user
												// picks something other than Retry.
												while (ret == 0) {
													try {
														client.listSubFolders(client
																.getMailboxInfo()
																.getRootUri());
														connalive = true;
														// Writes "Connection Failure" into the status cell
														// even after a successful probe. The finally block
														// for this user overwrites column 4 later.
														model.setValueAt(
																"Connection Failure",
																currenttablerow,
																4);
														break;
													} catch (Exception ep) {
														ret = JOptionPane
																.showOptionDialog(
																		mainFrame,
																		"Internet Connection Failure. Do you want to ?",
																		MainFrame.Title,
																		JOptionPane.OK_CANCEL_OPTION,
																		JOptionPane.INFORMATION_MESSAGE,
																		null,
																		new String[] {
																				"Retry",
																				"Abort" },
																		new ImageIcon(
																				MainFrame.class
																						.getResource("/about-icon-2.png")));
														continue;
													}
												}
												// After the loop, any result other than 1 decrements
												// i. That covers a successful probe (0) and also a
												// dialog closed after a failed probe (-1), so the
												// for loop's i++ lands on the same folder again.
												// Abort stops the run instead.
												if (ret != 1)
													i--;
												else {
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

						}

					}

					catch (Exception | OutOfMemoryError | StackOverflowError ex) {
						// Catches failures outside the folder loop, such as impersonation or
						// mailbox lookup. These leave impersonateflag false unless they happen
						// after it was set.
						mainFrame.logger.severe(ex.getMessage()
								+ System.lineSeparator());
						if (ex.getMessage() != null && (ex.getMessage().contains(
								mainFrame.ConnectionFailurestr1)
								|| ex.getMessage().contains(
										mainFrame.ConnectionFailurestr2)
								|| ex.getMessage().contains(
										mainFrame.ConnectionFailurestr3)
								|| ex.getMessage().contains(
										mainFrame.ConnectionFailurestr4)
								|| ex.getMessage().contains(
										mainFrame.ConnectionFailurestr5)
								|| ex.getMessage().contains(
										mainFrame.ConnectionFailurestr6)
								|| ex.getMessage().contains(
										mainFrame.ConnectionFailurestr7))) {
							// Same Retry/Abort prompt as the folder-level handler, but a success
							// here retries the whole user.
							int ret = JOptionPane
									.showOptionDialog(
											mainFrame,
											"Internet Connection Failure. Do you want to ?",
											MainFrame.Title,
											JOptionPane.OK_CANCEL_OPTION,
											JOptionPane.INFORMATION_MESSAGE,
											null,
											new String[] { "Retry", "Abort" },
											new ImageIcon(
													MainFrame.class
															.getResource("/about-icon-2.png")));
							if (ret == 0) {
								while (ret == 0) {
									try {
										// This probe only asks for the mailbox root URI rather
										// than listing subfolders.
										client.getMailboxInfo().getRootUri();
										connalive = true;
										break;
									} catch (Exception ep) {
										ret = JOptionPane
												.showOptionDialog(
														mainFrame,
														"Internet Connection Failure. Do you want to ?",
														MainFrame.Title,
														JOptionPane.OK_CANCEL_OPTION,
														JOptionPane.INFORMATION_MESSAGE,
														null,
														new String[] {
																"Retry",
																"Abort" },
														new ImageIcon(
																MainFrame.class
																		.getResource("/about-icon-2.png")));
										continue;
									}
								}
								// A decrement of c reruns the same user. This resets the counters
								// and appends another table row, because currenttablerow is taken
								// from the row count.
								if (ret != 1)
									c--;
								else {
									mainFrame.stop = true;
									connalive = false;
								}
							} else {
								mainFrame.stop = true;
								connalive = false;
							}
						}

					} finally {
						// Chooses the final status. Impersonated with the connection lost gives
						// "Connection Failure", impersonated otherwise gives "Backup Completed",
						// and not impersonated gives "User Impersonation Failed".
						if (model != null) {
							if (impersonateflag && !connalive) {
								model.setValueAt("Connection Failure", currenttablerow, 4);
							} else if (impersonateflag) {
								model.setValueAt("Backup Completed",
										currenttablerow, 4);
								mainFrame.logger.info(ImpsonateName
										+ " Backup Completed Into: "
										+ "Txt Format"
										+ System.lineSeparator()
										+ "---------------------------*******************************-----------------------------------------"
										+ System.lineSeparator());
							} else {
								model.setValueAt("User Impersonation Failed",
										currenttablerow, 4);
								mainFrame.logger
										.info("User Impersonation Failed : "
												+ System.lineSeparator()
												+ "---------------------------*******************************-----------------------------------------"
												+ System.lineSeparator());
							}
						}
						// Cleared after each user, so the next user starts as not impersonated.
						impersonateflag = false;
					}

				}

			}

			else {
				// Single-user path. It uses the signed-in username both as the map1 key and in the
				// destination name.
				UserId = mainFrame.Username;
				// Clears the table again, so the single row sits at index 0. A nested rerun also
				// starts from an empty table.
				model.setRowCount(0);
				model.addRow(new Object[] { UserId, MailsCount, calendarCount,
						contactCount });
				// completed is set only if the try body runs to the end. rerun records that a
				// nested call has already written the final status.
				boolean completed = false, rerun = false;
				try {
					ArrayList<String> FolderIdList;
					mailboxInfo = client.getMailboxInfo(mainFrame.Username);

					String rootFolder = mainFrame.Username;

					DestinationPath = mainFrame.destinationfoldertextfield
							.getText() + File.separator
							+ rootFolder + "_TXTFormat";

					DestinationPath = checkFile(DestinationPath);
					createDirectory(DestinationPath);
					mainFrame.destinationfolderLabel.setText(DestinationPath);
					model.setValueAt(DestinationPath, currenttablerow, 5);
					mainFrame.logger.info("User ID Backup : " + UserId
							+ " Into Txt Format" + System.lineSeparator()
							+ " Destination Path: " + DestinationPath);
					client.setTimeout(Integer.MAX_VALUE);
					Iterator<String> itr1 = mainFrame.map1.keySet().iterator();
					while (itr1.hasNext()) {
						if (mainFrame.pauseMethod(currenttablerow, model)) {
							break;
						}
						if (mainFrame.stop) {
							break;
						}
						String name = itr1.next();
						if (name.equals(rootFolder)) {
							// The cast needs the stored list to be an ArrayList; any exception
							// from it lands in the catch below.
							FolderIdList = (ArrayList<String>) mainFrame.map1.get(name);

							for (int i = 0; i < FolderIdList.size(); i++) {
								if (mainFrame.pauseMethod(currenttablerow,
										model)) {
									break;
								}
								if (mainFrame.stop) {
									break;
								}
								// The try covers one folder, so a failure in one folder does not
								// end the loop over the others.
								try {
									String value = FolderIdList.get(i);
									client.setTimeout(Integer.MAX_VALUE);
									String Folderpath = mainFrame.FolderIDMap
											.get(value);

									mainFrame.progressBar
											.setIndeterminate(false);
									mainFrame.progressBar.setValue(0);
									mainFrame.progressBar.setString("0%");
									mainFrame.FolderSavingLabel
											.setText(Folderpath);
									mainFrame.logger.info("Folder Saving : "
											+ Folderpath + System.lineSeparator());

									// Folder to find total count of items
									// inside it
									ExchangeFolderInfo folderInfo = client
											.getFolderInfo(value);

									// Model of a list of messages contained
									// inside specific folder
									ExchangeMessageInfoCollection msgInfoColl = client
											.listMessages(folderInfo.getUri());
									int size = folderInfo.getTotalCount();

									// Check whether the folder should be
									// stored, depending on its item count and
									// the exclude empty folders option
									boolean b = mainFrame
											.excludeEmptyFolders(size);
									// As in the impersonation branch, the folder is written only
									// when excludeEmptyFolders accepts its size and a relative
									// path is known.
									if (b && Folderpath != null) {

										String path = DestinationPath
												+ File.separator + Folderpath;
										File makedir = new File(path);
										makedir.mkdirs();
										if (makedir.exists())
											dowloadMessagesItems(client,
													msgInfoColl, path, size);

									}
								} catch (Exception | OutOfMemoryError
										| StackOverflowError ex) {
									// This branch logs per-folder failures at warning level; the
									// impersonation branch uses severe.
									mainFrame.logger.warning(ex.getMessage()
											+ System.lineSeparator());
									if (ex.getMessage() != null && (ex.getMessage().contains(
											mainFrame.ConnectionFailurestr1)
											|| ex.getMessage()
													.contains(
															mainFrame.ConnectionFailurestr2)
											|| ex.getMessage()
													.contains(
															mainFrame.ConnectionFailurestr3)
											|| ex.getMessage()
													.contains(
															mainFrame.ConnectionFailurestr4)
											|| ex.getMessage()
													.contains(
															mainFrame.ConnectionFailurestr5)
											|| ex.getMessage()
													.contains(
															mainFrame.ConnectionFailurestr6)
											|| ex.getMessage()
													.contains(
															mainFrame.ConnectionFailurestr7))) {
										int ret = JOptionPane
												.showOptionDialog(
														mainFrame,
														"Internet Connection Failure. Do you want to ?",
														MainFrame.Title,
														JOptionPane.OK_CANCEL_OPTION,
														JOptionPane.INFORMATION_MESSAGE,
														null,
														new String[] {
																"Retry", "Abort" },
														new ImageIcon(
																MainFrame.class
																		.getResource("/about-icon-2.png")));
										if (ret == 0) {
											while (ret == 0) {
												try {
													client.listSubFolders(client
															.getMailboxInfo()
															.getRootUri());
													connalive = true;
													model.setValueAt(
															"Connection Failure",
															currenttablerow, 4);
													break;
												} catch (Exception ep) {
													ret = JOptionPane
															.showOptionDialog(
																	mainFrame,
																	"Internet Connection Failure. Do you want to ?",
																	MainFrame.Title,
																	JOptionPane.OK_CANCEL_OPTION,
																	JOptionPane.INFORMATION_MESSAGE,
																	null,
																	new String[] {
																			"Retry",
																			"Abort" },
																	new ImageIcon(
																			MainFrame.class
																					.getResource("/about-icon-2.png")));
													continue;
												}
											}
											// After the loop, any result other than 1 decrements
											// i, so the same folder is retried; Abort sets stop
											// and clears connalive.
											if (ret != 1)
												i--;
											else {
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
					}
					// Mirrors connalive, so a run aborted inside the folder loop ends as "Backup
					// Failed" instead of completed.
					completed = connalive;
				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					mainFrame.logger.warning(ex.getMessage()
							+ System.lineSeparator());
					if (ex.getMessage() != null && (ex.getMessage().contains(
							mainFrame.ConnectionFailurestr1)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr2)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr3)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr4)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr5)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr6)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr7))) {
						int ret = JOptionPane
								.showOptionDialog(
										mainFrame,
										"Internet Connection Failure. Do you want to ?",
										MainFrame.Title,
										JOptionPane.OK_CANCEL_OPTION,
										JOptionPane.INFORMATION_MESSAGE,
										null,
										new String[] { "Retry", "Abort" },
										new ImageIcon(
												MainFrame.class
														.getResource("/about-icon-2.png")));
						if (ret == 0) {
							while (ret == 0) {
								try {
									client.getMailboxInfo().getRootUri();
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane
											.showOptionDialog(
													mainFrame,
													"Internet Connection Failure. Do you want to ?",
													MainFrame.Title,
													JOptionPane.OK_CANCEL_OPTION,
													JOptionPane.INFORMATION_MESSAGE,
													null,
													new String[] { "Retry",
															"Abort" },
													new ImageIcon(
															MainFrame.class
																	.getResource("/about-icon-2.png")));
									continue;
								}
							}
							// On anything but Abort, the method calls itself and restarts the
							// single-user backup from scratch. The restart uses a fresh
							// checkFile-suffixed destination and a cleared table.
							if (ret != 1) {
								rerun = true;
								recursiveMessages(client);
							} else {
								mainFrame.stop = true;
								connalive = false;
							}
						} else {
							mainFrame.stop = true;
							connalive = false;
						}
					}

				} finally {
					// rerun keeps this outer frame from overwriting the status that the nested
					// call already wrote.
					if (model != null && !rerun) {
						if (completed) {
							model.setValueAt("Backup Completed", currenttablerow, 4);
							mainFrame.logger.info(UserId + " Backup Completed Into: "
									+ "Txt Format" + System.lineSeparator()
									+ "---------------------------*******************************-----------------------------------------"
									+ System.lineSeparator());
						} else {
							model.setValueAt("Backup Failed", currenttablerow, 4);
						}
					}
				}

			}

		} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
			// Only logs. It catches whatever escapes the inner handlers, for example an exception
			// thrown inside one of the finally blocks.
			mainFrame.logger.warning(ex.getMessage()
					+ System.lineSeparator());
		}
	}

	/**
	 * This method is to download messages of the mailbox for a particular
	 * folder
	 * 
	 * @param msgInfoColl
	 */
	void dowloadMessagesItems(IEWSClient client,
			ExchangeMessageInfoCollection msgInfoColl, String currentFolder,
			int size) {

		// The whole folder is skipped once the connection was abandoned.
		if (connalive) {
			int mailsavecount = 0;
			mainFrame.progressBar.setValue(0);
			// size, the folder's total count, bounds the loop, and an item is read by index from
			// the listed collection on each pass.
			for (int i = 0; i < size; i++) {

				if (mainFrame.pauseMethod(currenttablerow, model)) {
					break;
				}
				// Demo mode stops after items 0 to 24, so at most 25 items per folder are written.
				if (mainFrame.demo) {
					if (i == 25)
						break;
				}
				if (mainFrame.stop) {
					break;
				}

				ExchangeMessageInfo msgInfo = null;
				try {
					msgInfo = msgInfoColl.get_Item(i);
					// Collision suffix for this item's file names. It restarts at 0 for each item
					// and again before the attachment folder is named.
					int numFolder = 0;
					if (msgInfo.getMessageInfoType() == MessageInfoType.Appointment) {
						MapiMessage mapi = client.fetchItem(msgInfo
								.getUniqueUri());

						MapiCalendar calendar = (MapiCalendar) mapi
								.toMapiMessageItem();

						// Save attachments of a calendar
						if (calendar.getAttachments().size() > 0) {
							// The attachment folder is named by item index. mkdirs returns false
							// when the folder already exists, and the attachments are then not
							// saved.
							String attachsavepath = currentFolder
									+ File.separator + i
									+ "_AppointmentAttachment";
							if (new File(attachsavepath).mkdirs()) {
								saveCalendarAttachments(calendar, attachsavepath);
							}
						}

						// The calendar's text is taken from calendar.html in the folder named by
						// temptextField, which is read after makecalendar runs.
						SaveCalConClass savecal = new SaveCalConClass(
								mainFrame, calendar);

						savecal.makecalendar();
						File tempfile = new File(mainFrame.temptextField
								.getText()
								+ File.separator
								+ "calendar.html");
						// Picks the first free name: i.txt, then i(1).txt, i(2).txt and so on. For
						// example, if 3.txt and 3(1).txt exist, item 3 goes to 3(2).txt.
						File filechk = new File(
								currentFolder + File.separator + i + ".txt");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator
									+ i + "(" + numFolder + ")" + ".txt");
						}
						// The item is written and counted only if the temp HTML file exists.
						if (tempfile.exists()) {
							saveContactCalendarTxt(tempfile, filechk.getAbsolutePath());
							calendarCount++;
							mailsavecount++;
						}

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.Contact) {
						MapiMessage mapi = client.fetchItem(msgInfo
								.getUniqueUri());

						MapiContact contact = (MapiContact) mapi
								.toMapiMessageItem();
						// Save attachments of a contact
						if (contact.getAttachments().size() > 0) {
							String attachsavepath = currentFolder
									+ File.separator + i
									+ "_ContactAttachments";
							if (new File(attachsavepath).mkdirs()) {
								saveContactAttachments(contact, attachsavepath);
							}
						}

						// Contacts follow the calendar path but read contact.html from the same
						// temp folder.
						SaveCalConClass savecon = new SaveCalConClass(
								mainFrame, contact);
						savecon.makecontact();
						File tempfile = new File(mainFrame.temptextField
								.getText()
								+ File.separator
								+ "contact.html");
						File filechk = new File(
								currentFolder + File.separator + i + ".txt");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator
									+ i + "(" + numFolder + ")" + ".txt");
						}
						if (tempfile.exists()) {
							saveContactCalendarTxt(tempfile, filechk.getAbsolutePath());
							contactCount++;
							mailsavecount++;
						}

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.Task) {
						MapiMessage taskMessage = client.fetchItem(msgInfo
								.getUniqueUri());
						// Converted to a MailMessage so that namingconvention can derive the base
						// file name.
						MailMessage eml = taskMessage
								.toMailMessage(new MailConversionOptions());
						String fileName = mainFrame.namingconvention(eml, i);
						File filechk = new File(currentFolder + File.separator
								+ fileName + ".txt");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator
									+ fileName + "(" + numFolder + ")" + ".txt");
						}
						if (taskMessage.getAttachments().size() > 0) {
							File f = new File(currentFolder + File.separator
									+ fileName + "_Attachment");
							// Resets the suffix so the attachment folder is numbered independently
							// of the .txt file, for example name_Attachment(1) beside name(2).txt.
							numFolder = 0;
							while (f.exists()) {
								numFolder++;
								f = new File(currentFolder + File.separator
										+ fileName + "_Attachment" + "("
										+ numFolder + ")");
							}
							String attachsavepath = f.getAbsolutePath();
							if (new File(attachsavepath).mkdirs()) {
								saveMailAttachments(taskMessage, attachsavepath);
							}
						}

						Txtcreation(taskMessage, filechk.getAbsolutePath());
						// Tasks are added to the mail counter; only appointments and contacts have
						// their own counters.
						MailsCount++;
						mailsavecount++;

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage
							|| msgInfo.getMessageInfoType() == MessageInfoType.Post) {

						MailMessage eml = client.fetchMessage(msgInfo
								.getUniqueUri());

						// The fetched message is converted to MAPI form for the date check, the
						// attachment export and Txtcreation.
						MapiMessage mapimsg = MapiMessage.fromMailMessage(eml);

						String fileName = mainFrame.namingconvention(eml, i);
						File filechk = new File(currentFolder + File.separator
								+ fileName + ".txt");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator
									+ fileName + "(" + numFolder + ")" + ".txt");
						}
						// With the date filter on, items that datValidCheck rejects produce no
						// files and no count, but the progress bar still advances.
						if (mainFrame.datefilter) {
							boolean msgvalid = mainFrame.datValidCheck(mapimsg);
							if (msgvalid) {
								if (eml.getAttachments().size() > 0) {
									File f = new File(currentFolder
											+ File.separator + fileName
											+ "_Attachment");
									numFolder = 0;
									while (f.exists()) {
										numFolder++;
										f = new File(currentFolder
												+ File.separator + fileName
												+ "_Attachment" + "("
												+ numFolder + ")");
									}
									String attachsavepath = f.getAbsolutePath();
									if (new File(attachsavepath).mkdirs()) {
										saveMailAttachments(mapimsg,
												attachsavepath);
									}
								}

								Txtcreation(mapimsg, filechk.getAbsolutePath());

								MailsCount++;
								mailsavecount++;
							}
						} else {
							if (eml.getAttachments().size() > 0) {
								File f = new File(currentFolder + File.separator
										+ fileName + "_Attachment");
								numFolder = 0;
								while (f.exists()) {
									numFolder++;
									f = new File(currentFolder + File.separator
											+ fileName + "_Attachment" + "("
											+ numFolder + ")");
								}
								String attachsavepath = f.getAbsolutePath();
								if (new File(attachsavepath).mkdirs()) {
									saveMailAttachments(mapimsg, attachsavepath);
								}
							}

							Txtcreation(mapimsg, filechk.getAbsolutePath());
							MailsCount++;
							mailsavecount++;
						}

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.None) {

						// Items of type None are fetched in MAPI form and converted to a
						// MailMessage only for naming and the attachment count.
						MapiMessage mapimsg = client.fetchItem(msgInfo
								.getUniqueUri());

						MailMessage eml = mapimsg
								.toMailMessage(new MailConversionOptions());
						String fileName = mainFrame.namingconvention(eml, i);
						File filechk = new File(currentFolder + File.separator
								+ fileName + ".txt");
						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator
									+ fileName + "(" + numFolder + ")" + ".txt");
						}
						if (mainFrame.datefilter) {
							boolean msgvalid = mainFrame.datValidCheck(mapimsg);
							if (msgvalid) {
								if (eml.getAttachments().size() > 0) {
									File f = new File(currentFolder
											+ File.separator + fileName
											+ "_Attachment");
									numFolder = 0;
									while (f.exists()) {
										numFolder++;
										f = new File(currentFolder
												+ File.separator + fileName
												+ "_Attachment" + "("
												+ numFolder + ")");
									}
									String attachsavepath = f.getAbsolutePath();
									if (new File(attachsavepath).mkdirs()) {
										saveMailAttachments(mapimsg,
												attachsavepath);
									}
								}
								Txtcreation(mapimsg, filechk.getAbsolutePath());
								MailsCount++;
								mailsavecount++;
							}
						} else {
							if (eml.getAttachments().size() > 0) {
								File f = new File(currentFolder + File.separator
										+ fileName + "_Attachment");
								numFolder = 0;
								while (f.exists()) {
									numFolder++;
									f = new File(currentFolder + File.separator
											+ fileName + "_Attachment" + "("
											+ numFolder + ")");
								}
								String attachsavepath = f.getAbsolutePath();
								if (new File(attachsavepath).mkdirs()) {
									saveMailAttachments(mapimsg, attachsavepath);
								}
							}
							Txtcreation(mapimsg, filechk.getAbsolutePath());
							MailsCount++;
							mailsavecount++;
						}
					}

					// The table is refreshed after every item, including items the filter skipped.
					model.setValueAt(MailsCount, currenttablerow, 1);
					model.setValueAt(calendarCount, currenttablerow, 2);
					model.setValueAt(contactCount, currenttablerow, 3);
					model.setValueAt("Downloading..", currenttablerow, 4);
					// Integer percentage of items passed. For example, i = 4 and size = 20 gives
					// 500 / 20 = 25. size is at least 1 here, because the loop body runs only
					// while i < size.
					int per = (((i + 1) * 100) / (size));
					mainFrame.progressBar.setValue(per);
					mainFrame.progressBar.setString(per + "%");

				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					// Handles a failure in one item. Non-connection errors are logged and the loop
					// moves to the next index.
					mainFrame.logger.severe(ex.getMessage()
							+ System.lineSeparator());
					if (ex.getMessage() != null && (ex.getMessage().contains(
							mainFrame.ConnectionFailurestr1)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr2)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr3)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr4)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr5)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr6)
							|| ex.getMessage().contains(
									mainFrame.ConnectionFailurestr7))) {
						int ret = JOptionPane
								.showOptionDialog(
										mainFrame,
										"Internet Connection Failure. Do you want to ?",
										MainFrame.Title,
										JOptionPane.OK_CANCEL_OPTION,
										JOptionPane.INFORMATION_MESSAGE,
										null,
										new String[] { "Retry", "Abort" },
										new ImageIcon(
												MainFrame.class
														.getResource("/about-icon-2.png")));
						if (ret == 0) {
							while (ret == 0) {
								try {
									client.listSubFolders(client
											.getMailboxInfo().getRootUri());
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane
											.showOptionDialog(
													mainFrame,
													"Internet Connection Failure. Do you want to ?",
													MainFrame.Title,
													JOptionPane.OK_CANCEL_OPTION,
													JOptionPane.INFORMATION_MESSAGE,
													null,
													new String[] { "Retry",
															"Abort" },
													new ImageIcon(
															MainFrame.class
																	.getResource("/about-icon-2.png")));
									continue;
								}
							}
							// Any result other than Abort decrements i, so the failed item is
							// fetched again on the next pass.
							if (ret != 1)
								i--;
							else {
								mainFrame.stop = true;
								connalive = false;
							}
						} else {
							mainFrame.stop = true;
							connalive = false;
						}
					}
				} finally {
					// Runs on every pass, including failed ones, so each message info is disposed
					// before the next index.
					if (msgInfo != null) {
						msgInfo.dispose();
					}
				}
			}
			// Logs written versus total, for example "(18/20)" when two items were filtered out or
			// failed.
			mainFrame.logger.info("Folder Mail Saved : (" + mailsavecount
					+ "/" + size + ") " + System.lineSeparator());
			if (msgInfoColl != null)
				msgInfoColl.clear();
		}
	}

	/**
	 * Returns the first path that does not exist, as an absolute path. For example, if "X" and
	 * "X_1" exist, it returns "X_2". The folder itself is not created here.
	 */
	String checkFile(String savePath) {
		File file = new File(savePath);
		int count = 0;
		while (file.exists()) {
			count++;
			file = new File(savePath + "_" + count);
		}
		return file.getAbsolutePath();
	}

	/**
	 * Creates the folder and any missing parents. Only a SecurityException is logged; a false
	 * result from mkdirs goes unreported.
	 */
	public void createDirectory(String directoryName) {
		File theDir = new File(directoryName);
		if (!theDir.exists()) {
			boolean result = false;

			try {
				theDir.mkdirs();
				result = true;
			} catch (SecurityException se) {
				mainFrame.logger.warning(se.getMessage() + System.lineSeparator());
			}

		}
	}

	private void saveContactAttachments(MapiContact contact,
			String attachsavepath) {

		// Each attachment is saved as index_name. The index prefix keeps two attachments with the
		// same name from overwriting each other.
		for (int i = 0; i < contact.getAttachments().size(); i++) {

			// Extracting the attachment
			MapiAttachment att = contact.getAttachments()
					.get(i);
			// Creating a file name for saving the attachment
			String filename = att.getFileName();
			// Names longer than 100 characters are cut to their first 100 before sanitizing.
			if (filename.length() > 100)
				filename = filename.substring(0, 100);

			// Replaces characters not allowed in Windows file names with underscores. For example,
			// "a:b?.txt" at index 2 is saved as "2_a_b_.txt".
			filename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");
			// Saving Attachment

			att.save(attachsavepath + File.separator + i + "_" + filename);
		}
	}

	private void saveCalendarAttachments(MapiCalendar calendar,
			String attachsavepath) {

		// Same naming rules as saveContactAttachments, applied to a calendar's attachments.
		for (int i = 0; i < calendar.getAttachments().size(); i++) {

			// Extracting the attachment
			MapiAttachment att = calendar.getAttachments()
					.get(i);
			// Creating a file name for saving the attachment
			String filename = att.getFileName();
			if (filename.length() > 100)
				filename = filename.substring(0, 100);

			filename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");
			// Saving Attachment
			att.save(attachsavepath + File.separator + i + "_" + filename);
		}
	}

	private void saveMailAttachments(MapiMessage mapimsg, String attachsavepath) {
		for (int i = 0; i < mapimsg.getAttachments().size(); i++) {
			// Extracting the attachment
			MapiAttachment att = mapimsg.getAttachments().get_Item(i);
			// Creating a file name for saving the attachment
			String filename = att.getDisplayName();
			if (filename.length() > 100)
				filename = filename.substring(0, 100);
			filename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");
			// Saving Attachment

			att.save(attachsavepath + File.separator + i + "_" + filename);
		}
	}

	/**
	 * Turns the UTF-16 HTML that SaveCalConClass leaves in the temp folder into UTF-16 plain text.
	 * Errors while converting are logged; only a failure while closing reaches the caller.
	 */
	private void saveContactCalendarTxt(File tempfile, String savepath)
			throws IOException {
		Writer writer = null;
		OutputStream fw = null;
		BufferedReader br = null;
		try {
			String read;
			String plainText;

			br = new BufferedReader(new InputStreamReader(
					new FileInputStream(tempfile.getAbsolutePath()), "UTF-16"));

			fw = new FileOutputStream(savepath);
			writer = new OutputStreamWriter(fw, "UTF-16");
			read = br.readLine();

			while (read != null) {
				// Each line has its br tags swapped for the marker br2n before Jsoup strips the
				// markup, then the marker becomes a line separator. For example, "Name<br/>Bob"
				// becomes "Name", a separator, then "Bob".
				plainText = Jsoup.parse(
						read.replaceAll("(?i)<br[^>]*>", "br2n")).text();
				plainText = plainText.replaceAll("br2n", System.lineSeparator());
				// Source lines are written without a line break, so line breaks in the output come
				// only from br tags. Literal text br2n in the content also becomes a break.
				writer.write(plainText);
				read = br.readLine();
			}
		} catch (Exception ep) {
			mainFrame.logger.severe(ep.getMessage() + System.lineSeparator());
		}

		finally {
			// Closes the reader first, then the writer, then the underlying stream.
			if (br != null) {
				br.close();
			}
			if (writer != null) {
				writer.close();
			}
			if (fw != null) {
				fw.close();
			}
		}
	}

	/**
	 * Writes a From/To/Subject/Date header followed by the HTML body. A null header field or body
	 * becomes an empty string.
	 */
	void Txtcreation(MapiMessage mapi, String savepath) throws IOException {
		MailConversionOptions op = new MailConversionOptions();
		MailMessage eml = mapi.toMailMessage(op);
		String Body;
		String Fromtag = "", Totag = "", Subjecttag = "", Datetag = "";

		if (eml.getFrom() != null) {
			Fromtag = eml.getFrom().getAddress();
		} else {
			Fromtag = "";
		}
		if (eml.getTo() != null) {
			// To is written using the string form of the recipient collection.
			Totag = eml.getTo() + "";
		} else {
			Totag = "";
		}
		if (eml.getSubject() != null) {
			Subjecttag = eml.getSubject();
		} else {
			Subjecttag = "";
		}
		if (eml.getDate() != null) {
			Datetag = eml.getDate() + "";
		} else {
			Datetag = "";
		}

		if (eml.getHtmlBodyText() != null) {
			// The HTML body text is written as is, without stripping tags.
			Body = eml.getHtmlBodyText();
		} else {
			Body = "";
		}

		FileWriter fw = null;
		try {
			// FileWriter uses the platform default encoding, unlike the UTF-16 output of
			// saveContactCalendarTxt.
			fw = new FileWriter(savepath);
			fw.write("From :" + Fromtag);
			fw.write(System.lineSeparator());
			fw.write("To :" + Totag);
			fw.write(System.lineSeparator());
			fw.write("Subject :" + Subjecttag);
			fw.write(System.lineSeparator());
			fw.write("Date :" + Datetag);
			fw.write(System.lineSeparator());
			// No line separator follows this rule, so the body starts on the same line as the
			// rule.
			fw.write("-----------------------------------------------*******************************-------------------------------------------");
			fw.write(Body);
			fw.write(System.lineSeparator());
		} catch (Exception ep) {
			mainFrame.logger.severe(ep.getMessage() + System.lineSeparator());
		}

		finally {
			if (fw != null) {
				try {
					// A failure while closing is ignored, so the caller never sees it.
					fw.close();
				} catch (IOException e) {

				}
			}

		}

	}

}
