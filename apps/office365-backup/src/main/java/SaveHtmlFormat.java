/*
 * Backs up one or more Exchange mailboxes over an EWS client into HTML files on disk, running on
 * its own thread through run(). recursiveMessages picks either the list of impersonated users or
 * the single signed-in user. For each user it finds that user's folder IDs in the frame's map1,
 * creates a numbered destination directory, and hands each folder's message list to
 * dowloadMessagesItems. dowloadMessagesItems fetches each item by type and writes an HTML file
 * plus an attachment folder. The counters, currenttablerow, connalive and the status table model
 * are shared fields that all these methods read and update. When an error message contains one of
 * seven connection-failure strings, a Retry/Abort dialog appears: Retry steps the loop index back
 * so the same folder, item or user runs again, and Abort sets the frame's stop flag.
 */
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.HtmlSaveOptions;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfoType;
import com.aspose.email.SaveOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * One instance drives one backup run; its fields carry state between recursiveMessages and
 * dowloadMessagesItems, so the two methods must run on the same instance.
 */
public class SaveHtmlFormat implements Runnable {

	MainFrame lf;
	/**
	 * Set to false when the user aborts after a connection failure; dowloadMessagesItems does
	 * nothing while it is false, and the finally blocks use it to choose the final status text.
	 */
	boolean connalive = true;
	IEWSClient client;
	String DestinationPath = "";
	DefaultTableModel model;
	/**
	 * Per-user totals shown in status columns 1 (mails, tasks and posts), 2 (calendar items) and 3
	 * (contacts); the impersonation loop resets them at the start of each user.
	 */
	long calendarCount = 0, contactCount = 0, MailsCount = 0;
	String UserId;
	/**
	 * Index of the status-table row for the user being backed up; every setValueAt in both methods
	 * writes to this row.
	 */
	int currenttablerow;
	/**
	 * Becomes true only after impersonation and the mailbox lookup both succeed, so the finally
	 * block can tell a failed impersonation apart from a finished backup; it is cleared after each
	 * user.
	 */
	boolean impersonateflag = false;
	/**
	 * Milliseconds east of UTC for the default time zone, without daylight saving; applied to each
	 * converted MailMessage before naming and saving.
	 */
	int timezoneoffset = 0;

	/**
	 * Clears the frame's stop flag so that a stop requested in an earlier run does not end this
	 * one at once.
	 */
	SaveHtmlFormat(MainFrame lf, IEWSClient client) {
		super();
		this.lf = lf;
		lf.stop = false;
		this.client = client;

		Calendar now = Calendar.getInstance();
		TimeZone timeZone = now.getTimeZone();
		// getRawOffset ignores daylight saving, so a zone at UTC+5:30 yields 19800000 all year
		// round.
		timezoneoffset = timeZone.getRawOffset();

	}

	/**
	 * Empties the status table before recursiveMessages adds rows, so row indexes for this run
	 * start at 0. componentsEnabled is called before the backup and componentsDisabled after it
	 * returns.
	 */
	public void run() {

		lf.componentsEnabled();
		model = (DefaultTableModel) lf.statustable.getModel();
		model.setRowCount(0);
		recursiveMessages(client);
		lf.componentsDisabled();
	}

	/**
	 * Runs the backup for every selected impersonated user, or for the signed-in user when
	 * impersonation is off. In the single-user path a Retry after a top-level failure calls this
	 * method again from the start, so each such retry adds one level of recursion.
	 */
	public void recursiveMessages(IEWSClient client) {

		try {

			ExchangeMailboxInfo mailboxInfo = null;
			if (lf.ImpersonationCheckBox.isSelected()) {
				// The loop also ends as soon as the stop flag is set, for example after an Abort
				// in a catch block below.
				for (int c = 0; c < lf.ImpersonateMailList.size()
						&& !lf.stop; c++) {

					// Reset so that each user's row shows only that user's counts.
					calendarCount = 0;
					contactCount = 0;
					MailsCount = 0;

					// The user's row is added at the end of the table, at the current row count.
					currenttablerow = model.getRowCount();
					String ImpsonateName = lf.ImpersonateMailList.get(c);
					model = (DefaultTableModel) lf.statustable.getModel();
					model.addRow(new Object[] { ImpsonateName, MailsCount,
							calendarCount, contactCount, "Loading...." });
					try {

						// Clears the previous user's impersonation before switching, so each
						// mailbox is opened as its own user.
						client.resetImpersonation();
						client.impersonateUser(0, ImpsonateName);

						// A failure here or in impersonateUser jumps to the catch below before
						// impersonateflag is set, so the finally block reports User Impersonation
						// Failed.
						mailboxInfo = client.getMailboxInfo(ImpsonateName);

						String rootFolder = ImpsonateName;

						impersonateflag = true;

						// Integer.MAX_VALUE milliseconds disables the client timeout in practice,
						// so long folder listings are not cut off.
						client.setTimeout(Integer.MAX_VALUE);

						// Only the map entry whose key equals the user name is processed; each key
						// is checked against pause and stop before it is read.
						Iterator<String> iterator = lf.map1.keySet().iterator();
						while (iterator.hasNext()) {
							if (lf.pauseMethod(currenttablerow, model)
									|| lf.stop) {
								break;
							}
							String name = iterator.next();
							if (name.equals(rootFolder)) {
								List<String> FolderIdList = lf.map1.get(name);
								UserId = rootFolder;

								// create folder structure for save.
								DestinationPath = lf.destinationfoldertextfield.getText() 
								+ File.separator + UserId
										+ "_HTMLFormat";

								// Check Folder is exist or not.
								DestinationPath = checkFile(DestinationPath);
								// checkFile has already moved the path to a free name by appending
								// _1, _2 and so on, so an earlier backup of the same user is not
								// written over.
								createDirectory(DestinationPath);

								// Shows the final, possibly suffixed path, and the next line
								// stores it in column 5 of the user's row.
								lf.destinationfolderLabel
										.setText(DestinationPath);

								// User destination Path
								model.setValueAt(DestinationPath, currenttablerow, 5);

								lf.logger.info("User ID Backup : " + ImpsonateName 
												+ System.lineSeparator()
												+ "Into Html Format"
												+ System.lineSeparator()
												+ " Destination Path: "
												+ DestinationPath);


								// Walks the user's folder IDs in order; a pause or stop leaves the
								// remaining folders unsaved.
								for (int i = 0; i < FolderIdList.size(); i++) {
									if (lf.pauseMethod(currenttablerow, model)
											|| lf.stop) {
										break;
									}
									String value = FolderIdList.get(i);

									try {
										client.setTimeout(Integer.MAX_VALUE);

										// Getting the Folder Item from Folder
										// ID
										String Folderpath = lf.FolderIDMap
												.get(value);
										// Resets the progress bar for each folder;
										// dowloadMessagesItems then advances it item by item.
										lf.progressBar
												.setIndeterminate(false);
										lf.progressBar.setValue(0);
										lf.progressBar.setString("0%");
										lf.FolderSavingLabel.setText(Folderpath);
										// Logging purpsoe Folder
										lf.logger.info("Folder Saving : "
												+ Folderpath + System.lineSeparator());

										// Looks up the folder by its ID and lists its messages.
										// The folder's total count, rather than the collection
										// size, becomes the loop bound and progress denominator in
										// dowloadMessagesItems.
										ExchangeFolderInfo folderInfo = client
												.getFolderInfo(value);

										ExchangeMessageInfoCollection msgInfoColl = client
												.listMessages(folderInfo
														.getUri());

										// A folder is saved only when excludeEmptyFolders accepts
										// its count and FolderIDMap holds a relative path for its
										// ID; otherwise it is skipped without a log entry.
										int size = folderInfo.getTotalCount();

										// Checking Empty Folder check and Save
										// Folder is supported

										if (lf.excludeEmptyFolders(size)
												&& Folderpath != null) {

											// Creating the Save Directory
											String path = DestinationPath
													+ File.separator
													+ Folderpath;
											// mkdirs builds the folder's relative path under the
											// user's destination; the exists check lets a
											// directory that was already there be used as well.
											File makedir = new File(path);
											makedir.mkdirs();

											// After Creating path checking
											// path is present or not.
											if (makedir.exists()) {
												dowloadMessagesItems(client,
														msgInfoColl, path, size);
											}
										}
									} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
										// A folder-level error is logged. Only a message that
										// contains one of the seven connection-failure strings
										// leads to the Retry/Abort dialog; any other error just
										// moves on to the next folder.
										lf.logger.severe(ex.getMessage() + System.lineSeparator());
										// Checking due To Connection Time Out
										// Exception & Connection failure will
										// occur
										if (ex.getMessage() != null && (ex.getMessage().contains(
												lf.ConnectionFailurestr1)
												|| ex.getMessage()
														.contains(
																lf.ConnectionFailurestr2)
												|| ex.getMessage()
														.contains(
																lf.ConnectionFailurestr3)
												|| ex.getMessage()
														.contains(
																lf.ConnectionFailurestr4)
												|| ex.getMessage()
														.contains(
																lf.ConnectionFailurestr5)
												|| ex.getMessage()
														.contains(
																lf.ConnectionFailurestr6)
															|| ex.getMessage().contains(
																	lf.ConnectionFailurestr7))) {

											// With the options Retry and Abort, showOptionDialog
											// returns 0 (YES_OPTION) for Retry, 1 (NO_OPTION) for
											// Abort and -1 (CLOSED_OPTION) when the dialog is
											// closed.
											int ret = JOptionPane
													.showOptionDialog(
															lf,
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
											if (ret == JOptionPane.YES_OPTION) {

												// Probes the connection by listing the mailbox
												// root's subfolders; success leaves the loop with
												// ret still YES_OPTION, and each failed probe asks
												// the user again.
												while (ret == JOptionPane.YES_OPTION) {
													try {
														client.listSubFolders(client
																.getMailboxInfo()
																.getRootUri());
														connalive = true;
														// The status cell keeps this text until the next
														// item writes Downloading.. or the finally block
														// writes the final status.
														model.setValueAt(
																"Connection Failure",
																currenttablerow,
																4);
														break;
													} catch (Exception ep) {
														ret = JOptionPane
																.showOptionDialog(
																		lf,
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
													}
												}

												// Any result other than Abort, including a closed
												// dialog, steps i back, so the for loop's i++
												// repeats the same folder. For example, a failure at
												// folder 3 leads to i = 2, and the loop then retries
												// folder 3.
												if (ret != JOptionPane.NO_OPTION) {
													i--;
												} else {
													// The stop flag ends the folder, key and user loops,
													// and connalive = false makes the finally block
													// write Connection Failure.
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
						// Catches failures outside the folder loop, such as impersonation, the
						// mailbox lookup or directory creation for this user.
						lf.logger.severe(ex.getMessage() + System.lineSeparator());
						// Checking due To Connection Time Out Exception &
						// Connection failure will occur
						if (ex.getMessage().contains(lf.ConnectionFailurestr1)
								|| ex.getMessage().contains(
										lf.ConnectionFailurestr2)
								|| ex.getMessage().contains(
										lf.ConnectionFailurestr3)
								|| ex.getMessage().contains(
										lf.ConnectionFailurestr4)
								|| ex.getMessage().contains(
										lf.ConnectionFailurestr5)
								|| ex.getMessage().contains(
										lf.ConnectionFailurestr6)
									|| ex.getMessage().contains(
											lf.ConnectionFailurestr7)) {

							int ret = JOptionPane.showOptionDialog(lf,
									"Internet Connection Failure. Do you want to ?",
									MainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
									JOptionPane.INFORMATION_MESSAGE, null,
									new String[] { "Retry", "Abort" },
									new ImageIcon(MainFrame.class
											.getResource("/about-icon-2.png")));

							if (ret == JOptionPane.YES_OPTION) {

								// Here the probe only asks for the mailbox root URI; success
								// breaks out with ret still YES_OPTION.
								while (ret == JOptionPane.YES_OPTION) {
									try {
										client.getMailboxInfo().getRootUri();
										connalive = true;
										break;
									} catch (Exception ep) {
										ret = JOptionPane
												.showOptionDialog(
														lf,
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
									}
								}

								// c-- followed by continue retries the same user. The finally
								// block first writes a status to the current row, and the retry
								// then appends a new row for that user, because currenttablerow is
								// taken from the row count.
								if (ret != JOptionPane.NO_OPTION) {
									c--;
									continue;
								}
								// Reached only when the user picks Abort in the retry loop; the
								// loop condition then ends the user iteration.
								lf.stop = true;
								connalive = false;

							} else {
								// A first answer of Abort, or a closed dialog, stops the whole
								// run; continue lets the loop condition see the stop flag.
								lf.stop = true;
								connalive = false;
								continue;
							}

						}
					} finally {
						// The final status depends on two flags: a completed impersonation with a
						// lost connection gives Connection Failure, a completed impersonation
						// otherwise gives Backup Completed, and a failed impersonation gives User
						// Impersonation Failed.
						if (model != null) {
							if (impersonateflag && !connalive) {
								model.setValueAt("Connection Failure", currenttablerow, 4);
							} else if (impersonateflag) {

								model.setValueAt("Backup Completed",
										currenttablerow, 4);

								lf.logger.info(ImpsonateName
										+ " Backup Completed into: "
										+ "Html Format" + System.lineSeparator()
										+ "---------------------------"
										+ "*******************************"
										+ "-----------------------------------------"
										+ System.lineSeparator());
							} else {

								model.setValueAt("User Impersonation Failed",
										currenttablerow, 4);

								lf.logger.info("User Impersonation Failed : "
										+ System.lineSeparator()
										+ "---------------------------"
										+ "*******************************"
										+ "-----------------------------------------"
										+ System.lineSeparator());
							}

						}
						// Cleared so that the next user does not inherit this user's success.
						impersonateflag = false;
					}
				}
			} else {

				// Single-user path: the table is cleared and one row is added at index 0.
				// currenttablerow is never assigned here, so the writes to that row rely on the
				// field still being 0, as it is on a fresh instance.
				UserId = lf.Username;
				model.setRowCount(0);
				model.addRow(new Object[] { UserId, MailsCount,
						calendarCount, contactCount, "Loading...." });
				// completed becomes true only when the folder walk ends with the connection still
				// alive. rerun marks that a recursive call has taken over, so this call's finally
				// must not overwrite the row that call created.
				boolean completed = false, rerun = false;
				try {

					// A failure here, before any directory exists, goes to the outer catch below.
					mailboxInfo = client.getMailboxInfo(lf.Username);

					String rootFolder = lf.Username;

					// create folder structure for save.
					DestinationPath = lf.destinationfoldertextfield.getText() 
							+ File.separator
							+ rootFolder + "_HTMLFormat";

					// Check Folder is exist or not.
					DestinationPath = checkFile(DestinationPath);

					// checkFile has already appended a numeric suffix if the path existed, so this
					// directory is new.
					createDirectory(DestinationPath);

					lf.destinationfolderLabel.setText(DestinationPath);

					// User destination Path
					model.setValueAt(DestinationPath, currenttablerow, 5);

					lf.logger.info("User ID Backup : " + UserId
							+ System.lineSeparator() + "Into Html Format"
							+ System.lineSeparator() + " Destination Path: "
							+ DestinationPath);

					// Disables the client timeout in practice for the long listings that follow.
					client.setTimeout(Integer.MAX_VALUE);

					Iterator iterator = lf.map1.keySet().iterator();

					while (iterator.hasNext()) {
						// A pause ends the walk over the keys; only the key equal to the user name
						// is processed.
						if (lf.pauseMethod(currenttablerow, model)) {
							break;
						}
						String name = (String) iterator.next();

						if (name.equals(rootFolder)) {
							// The cast expects map1 to hold ArrayList values; any other List type
							// raises ClassCastException, which reaches the outer catch.
							ArrayList<String> FolderIdList = (ArrayList<String>) lf.map1.get(name);

							// Same per-folder sequence as the impersonation path: look up the
							// folder, list its messages, make its directory, then download.
							for (int i = 0; i < FolderIdList.size(); i++) {
								if (lf.pauseMethod(currenttablerow, model)
										|| lf.stop) {
									break;
								}
								try {
									String value = FolderIdList.get(i);

									client.setTimeout(Integer.MAX_VALUE);

									// Getting the Folder Item from Folder
									// ID
									String Folderpath = lf.FolderIDMap
											.get(value);
									lf.progressBar.setIndeterminate(false);
									lf.progressBar.setValue(0);
									lf.progressBar.setString("0%");
									lf.FolderSavingLabel.setText(Folderpath);

									// Logging purpsoe Folder
									lf.logger.info("Folder Saving : "
											+ Folderpath + System.lineSeparator());

									ExchangeFolderInfo folderInfo = client
											.getFolderInfo(value);

									ExchangeMessageInfoCollection msgInfoColl = client
											.listMessages(folderInfo.getUri());

									int size = folderInfo.getTotalCount();

									// Checking Empty Folder check and Save
									// Folder is supported
									if (lf.excludeEmptyFolders(size)
											&& Folderpath != null) {
										// Creating the Save Directory
										String path = DestinationPath
												+ File.separator + Folderpath;
										File makedir = new File(path);
										makedir.mkdirs();

										// After Creating path checking path
										// is present or not.
										if (makedir.exists()) {
											dowloadMessagesItems(client,
													msgInfoColl, path, size);
										}
									}
								} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
									// Folder-level errors are logged as warnings in this path;
									// only connection-failure messages lead to the dialog.
									lf.logger.warning(ex.getMessage()
											+ System.lineSeparator());
									// Checking due To Connection Time Out
									// Exception
									// & Connection failure will occur
									if (ex.getMessage() != null && (ex.getMessage().contains(
											lf.ConnectionFailurestr1)
											|| ex.getMessage().contains(
													lf.ConnectionFailurestr2)
											|| ex.getMessage().contains(
													lf.ConnectionFailurestr3)
											|| ex.getMessage().contains(
													lf.ConnectionFailurestr4)
											|| ex.getMessage().contains(
													lf.ConnectionFailurestr5)
											|| ex.getMessage().contains(
													lf.ConnectionFailurestr6)
											|| ex.getMessage()
													.contains(
															lf.ConnectionFailurestr7))) {

										int ret = JOptionPane
												.showOptionDialog(
														lf,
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
										if (ret == JOptionPane.YES_OPTION) {

											// Probes by listing the root's subfolders; success
											// breaks out with ret still YES_OPTION.
											while (ret == JOptionPane.YES_OPTION) {
												try {
													client.listSubFolders(client
															.getMailboxInfo()
															.getRootUri());
													connalive = true;
													model.setValueAt(
															"Connection Failure",
															currenttablerow,
															4);
													break;
												} catch (Exception ep) {
													ret = JOptionPane
															.showOptionDialog(
																	lf,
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
												}
											}

											// Any result other than Abort, a closed dialog
											// included, steps i back so the same folder is fetched
											// again.
											if (ret != JOptionPane.NO_OPTION) {
												i--;
											} else {
												// Abort makes connalive false, so completed stays
												// false and the finally block writes Backup Failed.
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
					// For example, an Abort during some folder leaves connalive false, so
					// completed is false even though the loop ended normally.
					completed = connalive;

				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					// Catches failures before or around the folder walk, such as the mailbox
					// lookup or building the destination path.
					lf.logger.warning(ex.getMessage() + System.lineSeparator());
					// Checking due To Connection Time Out Exception &
					// Connection failure will occur
					if (ex.getMessage().contains(lf.ConnectionFailurestr1)
							|| ex.getMessage().contains(
									lf.ConnectionFailurestr2)
							|| ex.getMessage().contains(
									lf.ConnectionFailurestr3)
							|| ex.getMessage().contains(
									lf.ConnectionFailurestr4)
							|| ex.getMessage().contains(
									lf.ConnectionFailurestr5)
							|| ex.getMessage().contains(
									lf.ConnectionFailurestr6)
								|| ex.getMessage().contains(
										lf.ConnectionFailurestr7)) {

						int ret = JOptionPane.showOptionDialog(lf,
								"Internet Connection Failure. Do you want to ?",
								MainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
								JOptionPane.INFORMATION_MESSAGE, null,
								new String[] { "Retry", "Abort" },
								new ImageIcon(MainFrame.class
										.getResource("/about-icon-2.png")));

						if (ret == JOptionPane.YES_OPTION) {

							while (ret == JOptionPane.YES_OPTION) {
								try {
									client.getMailboxInfo().getRootUri();
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane
											.showOptionDialog(
													lf,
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
								}
							}

							// A successful retry restarts the whole single-user backup through
							// recursion. Because the first directory now exists, checkFile gives
							// the rerun a new suffixed directory. rerun = true keeps this call's
							// finally from touching the row.
							if (ret != JOptionPane.NO_OPTION) {
								rerun = true;
								recursiveMessages(client);
								return;
							}
							// Abort after failed probes leaves completed false, so the finally
							// block writes Backup Failed.
							lf.stop = true;
							connalive = false;

						} else {
							// The return still runs the finally block, which writes Backup Failed.
							lf.stop = true;
							connalive = false;
							return;
						}

					}
				} finally {

					// Skipped after a rerun, because the recursive call has already set the status
					// of the rebuilt row.
					if (model != null && !rerun) {

						if (completed) {
							model.setValueAt("Backup Completed",
									currenttablerow, 4);
							lf.logger.info(UserId
									+ " Backup Completed Into: " + "Html Format"
									+ System.lineSeparator()
									+ "---------------------------"
									+ "*******************************"
									+ "-----------------------------------------"
									+ System.lineSeparator());
						} else {
							model.setValueAt("Backup Failed",
									currenttablerow, 4);
						}
					}
				}
			}

		} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
			// Last-resort catch that only logs, so the thread always reaches componentsDisabled in
			// run().
			lf.logger.warning(ex.getMessage() + System.lineSeparator());
		}

	}

	// Saving Messages Items
	void dowloadMessagesItems(IEWSClient client,
			ExchangeMessageInfoCollection msgInfoColl, String currentFolder,
			int size) {

		// Does nothing once a connection failure has been aborted; the message collection is then
		// not cleared either.
		if (connalive) {

			ExchangeMessageInfo msgInfo = null;

			int mailsavecount = 0;
			// The HTML options are shared by every task and mail save in this folder; calendar and
			// contact items take a different path through a temporary HTML file.
			HtmlSaveOptions options = SaveOptions.getDefaultHtml();
			options.setResourceRenderingMode(com.aspose.email.ResourceRenderingMode.None);
			options.setHtmlFormatOptions(79);

			// i indexes the message collection from 0 up to the folder's total count minus 1. The
			// same i also names calendar and contact files and is passed to namingconvention.
			for (int i = 0; i < size; i++) {

				// demo version stops after 25 items
				if (lf.pauseMethod(currenttablerow, model) || (lf.demo && i==25) || lf.stop) {
					break;
				}

				msgInfo = null;
				// Collision counter for this item's file names; it is reset again before the
				// attachment folder name is chosen.
				int numFolder = 0;
				try {
					msgInfo = msgInfoColl.get_Item(i);

					// Checking Appointment,Contact,Mails Item
					if (msgInfo.getMessageInfoType() == MessageInfoType.Appointment) {

						// The fetched MapiMessage is converted to its typed item and cast to
						// MapiCalendar; a different runtime type throws and is handled by this
						// item's catch.
						MapiMessage mapi = client.fetchItem(msgInfo
								.getUniqueUri());
						MapiCalendar calendar = (MapiCalendar) mapi
								.toMapiMessageItem();

						// Checking Attachements inside the Calendar item or
						// not.
						if (calendar.getAttachments().size() > 0) {

							// Creating Directory for Attachment from a Calendar item
							String attachsavepath = currentFolder
									+ File.separator + i
									+ "_AppointmentAttachment";

							// mkdirs returns false when the directory already exists or cannot be
							// made; in either case this item's attachments are not written.
							File attachments = new File(attachsavepath);
							boolean Attachmentsdirectory = attachments.mkdirs();

							if (Attachmentsdirectory) {
								// Extract the Attachments from this Calendar item
								saveCalendarAttachments(calendar, attachsavepath);
							}
						}

						// After makecalendar, the HTML is read from calendar.html in the folder
						// named by the temp text field. If that file is missing, nothing is saved
						// and no count changes.
						SaveCalConClass savecal = new SaveCalConClass(lf,
								calendar);
						savecal.makecalendar();

						File tempfile = new File(lf.temptextField.getText()
								+ File.separator + "calendar.html");

						// The output is named by index, for example 7.html, or 7(1).html and
						// 7(2).html if earlier names are taken.
						File filechk = new File(currentFolder + File.separator
								+ i + ".html");
						while (filechk.exists()) {

							numFolder++;
							filechk = new File(currentFolder + File.separator
									+ i + "(" + numFolder + ")" + ".html");
						}

						if (tempfile.exists()) {

							OutputStream fw = null;
							Writer writer = null;
							BufferedReader br = null;

							try {
								// Both the reader and the writer use UTF-16, so the temp file's
								// characters are copied one at a time with the same encoding. The
								// counts rise only after the copy finishes without an IOException.
								br = new BufferedReader(
										new InputStreamReader(
												new FileInputStream(tempfile
														.getAbsolutePath()),
												"UTF-16"));
								String savepath = filechk.getAbsolutePath();

								fw = new FileOutputStream(savepath);
								writer = new OutputStreamWriter(fw, "UTF-16");

								int ch;

								while ((ch = br.read()) != -1) {
									writer.write(ch);
								}

								mailsavecount++;
								calendarCount = calendarCount + 1;
							} catch (IOException ep) {
								lf.logger.severe(ep.getMessage() + System.lineSeparator());
							}

							finally {
								// A failing close throws out of this finally into the item's catch
								// below, after the counts may already have been raised.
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

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.Contact) {

						// Same sequence as for appointments, with a cast to MapiContact and the
						// temp file contact.html.
						MapiMessage mapi = client.fetchItem(msgInfo
								.getUniqueUri());
						MapiContact contact = (MapiContact) mapi
								.toMapiMessageItem();

						// Checking the Attachment inside the Contact Item
						if (contact.getAttachments().size() > 0) {

							// Creating Directory for Attachment from a Contact
							String attachsavepath = currentFolder
									+ File.separator + i
									+ "_ContactAttachments";

							File attachments = new File(attachsavepath);
							// A false return from mkdirs, because the directory exists or could
							// not be made, skips this contact's attachments.
							boolean Attachmentsdirectory = attachments.mkdirs();

							if (Attachmentsdirectory) {
								// Extract the Attachments from this Contact
								saveContactAttachments(contact, attachsavepath);
							}
						}

						// After makecontact, the HTML is read from contact.html in the temp
						// folder; if that file is missing, the contact is not saved.
						SaveCalConClass savecon = new SaveCalConClass(lf,
								contact);
						savecon.makecontact();

						File tempfile = new File(lf.temptextField.getText()
								+ File.separator + "contact.html");

						File filechk = new File(currentFolder + File.separator
								+ i + ".html");
						while (filechk.exists()) {

							numFolder++;
							filechk = new File(currentFolder + File.separator
									+ i + "(" + numFolder + ")" + ".html");
						}

						if (tempfile.exists()) {

							OutputStream fw = null;
							Writer writer = null;
							BufferedReader br = null;

							try {
								br = new BufferedReader(
										new InputStreamReader(
												new FileInputStream(tempfile
														.getAbsolutePath()),
												"UTF-16"));
								String savepath = filechk.getAbsolutePath();

								// The copy again uses UTF-16 on both sides; contactCount rises
								// only after the loop finishes.
								fw = new FileOutputStream(savepath);
								writer = new OutputStreamWriter(fw, "UTF-16");

								int ch;

								while ((ch = br.read()) != -1) {
									writer.write(ch);
								}

								mailsavecount++;
								contactCount = contactCount + 1;
							} catch (IOException ep) {
								lf.logger.severe(ep.getMessage() + System.lineSeparator());
							}

							finally {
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

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.Task) {

						// The task is fetched as a MapiMessage. The MailMessage built from it is
						// used only for the time-zone offset and the file name; the file itself is
						// written from the MapiMessage.
						MapiMessage taskMessage = client.fetchItem(msgInfo
								.getUniqueUri());

						MailMessage eml = taskMessage
								.toMailMessage(new MailConversionOptions());

						// The offset is set before namingconvention reads the message.
						eml.setTimeZoneOffset(timezoneoffset);

						// create naming convention
						String fileName = lf.namingconvention(eml, i);

						File filechk = new File(currentFolder + File.separator
								+ fileName + ".html");
						// For example, Report.html becomes Report(1).html when the plain name is
						// taken.
						while (filechk.exists()) {

							numFolder++;
							filechk = new File(currentFolder + File.separator
									+ fileName + "(" + numFolder + ")"
									+ ".html");
						}

						// Checking the Attachment inside the Task Item
						if (taskMessage.getAttachments().size() > 0) {

							// Creating Directory for Attachment from the Task
							File f = new File(currentFolder + File.separator
									+ fileName + "_Attachment");
							// Reset so that the attachment folder suffix counts from 1 on its own,
							// separate from the HTML name suffix.
							numFolder = 0;

							// For example, if Report_Attachment exists, Report_Attachment(1) is
							// tried next, then (2), and so on.
							while (f.exists()) {
								numFolder++;
								f = new File(currentFolder + File.separator
										+ fileName + "_Attachment" + "("
										+ numFolder + ")");
							}

							String attachsavepath = f.getAbsolutePath();

							File attachments = new File(attachsavepath);
							boolean Attachmentsdirectory = attachments.mkdirs();

							if (Attachmentsdirectory) {
								// Extract the Attachments from this
								// Task message
								saveMailAttachments(taskMessage, attachsavepath);
							}

						}

						// Saved with the shared HTML options; tasks are counted with mails in
						// column 1.
						taskMessage.save(filechk.getAbsolutePath(), options);

						mailsavecount++;
						MailsCount++;

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage
							|| msgInfo.getMessageInfoType() == MessageInfoType.Post) {

						// Mail and posts are fetched as a MailMessage and also converted to a
						// MapiMessage, which is used for the date check and for saving
						// attachments, while the MailMessage is what gets saved.
						MailMessage eml = client.fetchMessage(msgInfo
								.getUniqueUri());

						MapiMessage mapimsg = MapiMessage.fromMailMessage(eml);

						eml.setTimeZoneOffset(timezoneoffset);

						// create naming convention
						String fileName = lf.namingconvention(eml, i);

						File filechk = new File(currentFolder + File.separator
								+ fileName + ".html");

						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator
									+ fileName + "(" + numFolder + ")"
									+ ".html");
						}

						// With the date filter on, a message that fails datValidCheck is skipped
						// with no file and no count, but the progress bar still advances.
						if (lf.datefilter) {

							if (lf.datValidCheck(mapimsg)) {

								// Checking the Attachment inside the Mail
								// Message
								if (eml.getAttachments().size() > 0) {

									// Creating Directory for Attachment
									// from the Mail Message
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

									File attachments = new File(
											attachsavepath);
									boolean Attachmentsdirectory = attachments
											.mkdirs();

									// Attachments are written only when the folder was newly
									// created.
									if (Attachmentsdirectory) {
										// Extract the Attachments from this
										// Mail message
										saveMailAttachments(mapimsg,
												attachsavepath);
									}

								}

								// The HTML file name was fixed before the filter check, so a
								// skipped message leaves no file behind.
								eml.save(filechk.getAbsolutePath(), options);
								mailsavecount++;
								MailsCount++;

							}
						} else {
							// Checking the Attachment inside the Mail
							// Message
							if (eml.getAttachments().size() > 0) {

								// Creating Directory for Attachment from
								// the Mail Message
								File f = new File(currentFolder
										+ File.separator + fileName
										+ "_Attachment");
								numFolder = 0;

								while (f.exists()) {
									numFolder++;
									f = new File(currentFolder
											+ File.separator + fileName
											+ "_Attachment" + "(" + numFolder
											+ ")");
								}

								String attachsavepath = f.getAbsolutePath();

								File attachments = new File(attachsavepath);
								boolean Attachmentsdirectory = attachments
										.mkdirs();

								if (Attachmentsdirectory) {
									// Extract the Attachments from this Mail
									// message
									saveMailAttachments(mapimsg, attachsavepath);
								}

							}

							// With no date filter, every mail or post is saved and counted.
							eml.save(filechk.getAbsolutePath(), options);

							mailsavecount++;
							MailsCount++;

						}

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.None) {

						// Items with no known type are fetched as a MapiMessage and converted to a
						// MailMessage, which is then named, filtered and saved like mail.
						MapiMessage mapimsg = client.fetchItem(msgInfo
								.getUniqueUri());

						MailMessage eml = mapimsg
								.toMailMessage(new MailConversionOptions());

						eml.setTimeZoneOffset(timezoneoffset);

						// create naming convention
						String fileName = lf.namingconvention(eml, i);

						File filechk = new File(currentFolder + File.separator
								+ fileName + ".html");

						while (filechk.exists()) {
							numFolder++;
							filechk = new File(currentFolder + File.separator
									+ fileName + "(" + numFolder + ")"
									+ ".html");
						}

						if (lf.datefilter) {

							// The date check uses the MapiMessage; messages outside the range
							// produce no file and no count.
							if (lf.datValidCheck(mapimsg)) {

								// Checking the Attachment inside the Mail
								// Message
								if (eml.getAttachments().size() > 0) {

									// Creating Directory for Attachment
									// from the Mail Message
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

									File attachments = new File(
											attachsavepath);
									boolean Attachmentsdirectory = attachments
											.mkdirs();

									if (Attachmentsdirectory) {
										// Extract the Attachments from this
										// Mail message
										saveMailAttachments(mapimsg,
												attachsavepath);
									}

								}

								eml.save(filechk.getAbsolutePath(), options);
								mailsavecount++;
								MailsCount++;

							}
						} else {

							// Checking the Attachment inside the Mail
							// Message
							if (eml.getAttachments().size() > 0) {

								// Creating Directory for Attachment from
								// the Mail Message
								File f = new File(currentFolder
										+ File.separator + fileName
										+ "_Attachment");
								numFolder = 0;

								while (f.exists()) {
									numFolder++;
									f = new File(currentFolder
											+ File.separator + fileName
											+ "_Attachment" + "(" + numFolder
											+ ")");
								}

								String attachsavepath = f.getAbsolutePath();

								File attachments = new File(attachsavepath);
								boolean Attachmentsdirectory = attachments
										.mkdirs();

								if (Attachmentsdirectory) {
									// Extract the Attachments from this Mail
									// message
									saveMailAttachments(mapimsg, attachsavepath);
								}

							}

							// Unfiltered items of this type are always saved, and counted as
							// mails.
							eml.save(filechk.getAbsolutePath(), options);

							mailsavecount++;
							MailsCount++;

						}

					}

					// Also reached for items of other types and for messages the date filter
					// skipped, so the counts and progress move on for every index that does not
					// throw.
					model.setValueAt(MailsCount, currenttablerow, 1);
					model.setValueAt(calendarCount, currenttablerow, 2);
					model.setValueAt(contactCount, currenttablerow, 3);
					model.setValueAt("Downloading..", currenttablerow, 4);

					// Integer percentage: with i = 4 and size = 20 this is 5*100/20 = 25. size is
					// at least 1 here, because otherwise the loop would not run.
					int per = ((i + 1) * 100) / size;
					lf.progressBar.setValue(per);
					lf.progressBar.setString(per + "%");

				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					// A failure on one item is logged; unless it looks like a connection failure,
					// the loop moves on to the next index and the item stays unsaved.
					lf.logger.severe(ex.getMessage() + System.lineSeparator());
					// Checking due To Connection Time Out Exception &
					// Connection failure will occur
					if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1)
							|| ex.getMessage().contains(
									lf.ConnectionFailurestr2)
							|| ex.getMessage().contains(
									lf.ConnectionFailurestr3)
							|| ex.getMessage().contains(
									lf.ConnectionFailurestr4)
							|| ex.getMessage().contains(
									lf.ConnectionFailurestr5)
							|| ex.getMessage().contains(
									lf.ConnectionFailurestr6)
								|| ex.getMessage().contains(
										lf.ConnectionFailurestr7))) {

						int ret = JOptionPane.showOptionDialog(lf,
								"Internet Connection Failure. Do you want to ?",
								MainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
								JOptionPane.INFORMATION_MESSAGE, null,
								new String[] { "Retry", "Abort" },
								new ImageIcon(MainFrame.class
										.getResource("/about-icon-2.png")));

						if (ret == JOptionPane.YES_OPTION) {

							// Probes by listing the root's subfolders; success breaks out with ret
							// still YES_OPTION.
							while (ret == JOptionPane.YES_OPTION) {
								try {
									client.listSubFolders(client
											.getMailboxInfo().getRootUri());
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane
											.showOptionDialog(
													lf,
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
								}
							}

							// Any result other than Abort, including a closed dialog, steps i
							// back, so item i is fetched and saved again. For example, a failure
							// at item 12 sets i to 11, and the loop returns to 12.
							if (ret != JOptionPane.NO_OPTION) {
								i--;
							} else {
								// The stop flag ends this loop at the next check and stops the
								// folder and user loops in recursiveMessages.
								lf.stop = true;
								connalive = false;
							}

						} else {
							lf.stop = true;
							connalive = false;
						}

					}

				} finally {
					// Runs for every index, even after a failure, releasing the item info fetched
					// for that index.
					if (msgInfo != null) {
						msgInfo.dispose();
					}

				}

			}
			// For example, (18/20) means that 18 of the folder's 20 items were written.
			lf.logger.info("Folder Mail Saved : " + "(" + mailsavecount + "/"
					+ size + ") " + System.lineSeparator());

			if (msgInfoColl != null) {

				// Empties the folder's collection once all its items are processed.
				msgInfoColl.clear();
			}

		}

	}

	// Check for File Already Exist or not
	String checkFile(String savePath) {

		// Appends _1, _2 and so on to the whole path until a free name is found; if X and X_1
		// exist, the absolute path of X_2 is returned. The path is only checked, not created.
		File file = new File(savePath);
		int count = 0;

		while (file.exists()) {
			count++;
			file = new File(savePath + "_" + count);
		}

		return file.getAbsolutePath();

	}

	/**
	 * Creates the directory and any missing parents if it is absent; a SecurityException from
	 * mkdirs is logged instead of thrown.
	 */
	public void createDirectory(String directoryName) {
		File theDir = new File(directoryName);

		// if the directory does not exist, create it
		if (!theDir.exists()) {
			boolean result = false;
			try {
				theDir.mkdirs();
				result = true;
			} catch (SecurityException se) {
				lf.logger.warning(se.getMessage() + System.lineSeparator());
			}
		}
	}

	/**
	 * Writes each contact attachment as index_name in the given folder; the index prefix keeps two
	 * attachments with the same name apart.
	 */
	private void saveContactAttachments(MapiContact contact,
			String attachsavepath) {
		for (int i = 0; i < contact.getAttachments().size(); i++) {
			MapiAttachment att = contact.getAttachments().get(i);
			String filename = att.getFileName();

			// Names longer than 100 characters are cut to 100, so a 120-character name loses its
			// last 20 characters, including any extension.
			if (filename.length() > 100){

				filename = filename.substring(0, 100);
			}

			// Remove forbidden special characters
			filename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");

			att.save(attachsavepath + File.separator + i + "_" + filename);

		}
	}

	/**
	 * Same naming rules as for contacts: index prefix, a 100-character cut, then underscores in
	 * place of the listed characters.
	 */
	private void saveCalendarAttachments(MapiCalendar calendar,
			String attachsavepath) {
		for (int i = 0; i < calendar.getAttachments().size(); i++) {
			MapiAttachment att = calendar.getAttachments().get(i);
			String filename = att.getFileName();
			if (filename.length() > 100){

				filename = filename.substring(0, 100);
			}

			// Remove forbidden special characters
			filename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");

			att.save(attachsavepath + File.separator + i + "_" + filename);

		}
	}

	/**
	 * Same naming rules, for attachments read from a MapiMessage collection through get_Item.
	 */
	private void saveMailAttachments(MapiMessage mapimsg, String attachsavepath) {
		for (int i = 0; i < mapimsg.getAttachments().size(); i++) {
			MapiAttachment att = mapimsg.getAttachments().get_Item(i);
			String filename = att.getFileName();
			if (filename.length() > 100){

				filename = filename.substring(0, 100);
			}

			// Remove forbidden special characters
			filename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");

			att.save(attachsavepath + File.separator + i + "_" + filename);

		}

	}

}
