/*
 * Copies mailbox folders read through an IEWSClient into folders on an IMAP server, either for
 * each address in the impersonation list or for the signed-in user alone, and reports progress in
 * the frame's status table and progress bar. run fixes a timestamp folder name and calls
 * recursiveMessages. recursiveMessages walks the folder IDs stored in lf.map1 under the user's
 * name and maps each ID to a local path through lf.FolderIDMap. createFoldersAtImap then builds
 * that path on the server, and dowloadMessagesItems fetches each message and appends it there. The
 * shared flags lf.stop and connalive let any stage end the rest of the run, and a connection
 * failure brings up a Retry/Abort dialog that repeats the failed folder, message or user.
 */
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.ImapClient;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.MessageInfoType;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class SaveAtImap implements Runnable {
	MainFrame lf;
	/**
	 * Cleared only when the user aborts after a connection failure; while it is false
	 * dowloadMessagesItems copies nothing, and the impersonation branch reports "Connection
	 * Failure" for the row.
	 */
	boolean connalive = true;
	IEWSClient client;
	ImapClient imapclient;
	/**
	 * Stays "" until outputFormat 9 or 10 sets it; for any other format it keeps whatever value it
	 * last had.
	 */
	String DestinationPath = "";
	FileOutputStream singlewriteStream;
	MboxrdStorageWriter writer;
	DefaultTableModel model;
	/**
	 * Per-user totals shown in table columns 1 to 3; they are reset for each impersonated user,
	 * and MailsCount is the only one this class increments.
	 */
	int calendarCount = 0, contactCount = 0, MailsCount = 0;
	String UserId;
	/**
	 * Status table row being updated; it equals the user index c in the impersonation branch and
	 * keeps its default 0 in the single-user branch.
	 */
	int currenttablerow;
	String time;
	/**
	 * Top-level IMAP folder for this run; it starts as the timestamp, and the single-user branch
	 * may append a suffix to avoid an existing folder.
	 */
	String userfolder;
	String ImapName;
	/**
	 * Set only after impersonation and the mailbox lookup succeed for the current user, so the
	 * finally block can tell a failed impersonation from a finished or aborted backup; reset after
	 * each user.
	 */
	boolean impersonateflag = false;

	SaveAtImap(MainFrame lf, IEWSClient client, ImapClient imapclient) {
		this.lf = lf;
		// Clears a stop request left from an earlier run; otherwise every loop below would exit at
		// its first lf.stop check.
		this.lf.stop = false;
		this.client = client;
		this.imapclient = imapclient;
	}

	@Override
	public void run() {
		lf.componentsEnabled();
		// Rows from a previous run are dropped so that row indexes line up with user indexes from
		// 0.
		model = (DefaultTableModel) lf.statustable.getModel();
		model.setRowCount(0);

		Calendar calendar = Calendar.getInstance();

		// Timestamp (24-hour, with seconds) used as the backup folder name
		DateFormat df = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
		time = df.format(calendar.getTime());
		// Every folder this run creates on the IMAP server sits under this name.
		userfolder = time;

		recursiveMessages(client);

		lf.componentsDisabled();
	}

	/**
	 * Returns the first path that does not exist yet by appending _1, _2 and so on; for example,
	 * if "out" and "out_1" both exist, the result is the absolute path of "out_2".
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
	 * Runs the whole copy on the calling thread and returns once every user is processed or
	 * lf.stop is set. Errors that match none of the connection-failure strings are only logged,
	 * and the loop moves on.
	 */
	public void recursiveMessages(IEWSClient client) {

		ExchangeMailboxInfo mailboxInfo = null;

		try {
			if (lf.ImpersonationCheckBox.isSelected()) {
				// lf.stop is checked before each user, so an abort during one user skips all later
				// users.
				for (int c = 0; c < lf.ImpersonateMailList.size() && !lf.stop; c++) {

					calendarCount = 0;
					contactCount = 0;
					MailsCount = 0;
					currenttablerow = c;

					String ImpsonateName = lf.ImpersonateMailList.get(c);
					model = (DefaultTableModel) lf.statustable.getModel();
					// A user repeated after a retry (c-- below) already has a row at index c;
					// removing it first keeps one row per user.
					if (model.getRowCount() > c) {
						model.removeRow(c);
					}
					model.addRow(new Object[] { ImpsonateName, MailsCount, calendarCount, contactCount, "Loading...." });
					try {
						// Called before each impersonateUser, so every user starts from a reset
						// client.
						client.resetImpersonation();
						client.impersonateUser(0, ImpsonateName);
						mailboxInfo = client.getMailboxInfo(ImpsonateName);
						String rootFolder = ImpsonateName;
						impersonateflag = true;

						client.setTimeout(Integer.MAX_VALUE);
						// Only the map1 entry whose key equals the user's address is processed;
						// its value is the list of folder IDs to copy.
						for (String name : lf.map1.keySet()) {

							// A true result from lf.pauseMethod ends the loop just as lf.stop
							// does.
							if (lf.pauseMethod(currenttablerow, model))
								break;

							if (lf.stop)
								break;

							if (name.equals(rootFolder)) {

								List<String> FolderIdList = lf.map1.get(name);

								UserId = rootFolder;

								if (lf.outputFormat == 9) {
									DestinationPath = lf.imapusername + File.separator + userfolder;
									ImapName = "Gmail Account";
								} else if (lf.outputFormat == 10) {
									DestinationPath = lf.imapusername + File.separator + userfolder;
									ImapName = "Yahoo Account";
								}

								lf.destinationfolderLabel.setText(DestinationPath);
								model.setValueAt(DestinationPath, currenttablerow, 5);

								lf.logger.info("User ID Backup : " + ImpsonateName + " Into " + ImapName
										+ System.lineSeparator() + " Destination Path: "
										+ DestinationPath);

								for (int i = 0; i < FolderIdList.size(); i++) {

									if (lf.pauseMethod(currenttablerow, model))
										break;

									if (lf.stop)
										break;

									String value = FolderIdList.get(i);

									try {

										client.setTimeout(Integer.MAX_VALUE);

										String Folderpath = lf.FolderIDMap.get(value);
										lf.progressBar.setIndeterminate(false);
										lf.progressBar.setValue(0);
										lf.progressBar.setString("0%");
										lf.FolderSavingLabel.setText(Folderpath);

										lf.logger.info(
												"Folder Saving : " + Folderpath + System.lineSeparator());

										// The folder's total count, not the size of the listed
										// collection, later bounds the message loop in
										// dowloadMessagesItems.
										ExchangeFolderInfo folderInfo = client.getFolderInfo(value);

										ExchangeMessageInfoCollection msgInfoColl = client
												.listMessages(folderInfo.getUri());

										int size = folderInfo.getTotalCount();

										// Folders rejected by lf.excludeEmptyFolders, and IDs with
										// no entry in lf.FolderIDMap, are skipped without creating
										// anything.
										if (lf.excludeEmptyFolders(size)) {
											if (Folderpath != null) {
												// The local separator becomes "/" for the IMAP
												// hierarchy. For example, with "\" as separator,
												// "Inbox\Sub" becomes "<timestamp>/<mailbox>/Inbox/Sub".
												Folderpath = Folderpath.replaceAll(
														Matcher.quoteReplacement(File.separator), "/");

												// The mailbox segment keeps each impersonated user's
												// folders apart under the shared timestamp folder.
												String path = userfolder + "/" + ImpsonateName + "/" + Folderpath;

												createFoldersAtImap(path);

												// createFoldersAtImap logs failures instead of
												// throwing, so the folder's existence is checked
												// before any message is appended to it.
												if (imapclient.existFolder(path)) {
													dowloadMessagesItems(client, msgInfoColl, path, size);
												}
											}
										}

									} catch (Exception ex) {

										lf.logger.warning(ex.getMessage() + System.lineSeparator());

										// Only messages that match one of the connection-failure
										// strings lead to the dialog; any other error is logged
										// and the next folder is tried.
										if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1)
												|| ex.getMessage().contains(lf.ConnectionFailurestr2)
												|| ex.getMessage().contains(lf.ConnectionFailurestr3)
												|| ex.getMessage().contains(lf.ConnectionFailurestr4)
												|| ex.getMessage().contains(lf.ConnectionFailurestr5)
												|| ex.getMessage().contains(lf.ConnectionFailurestr6)
												|| ex.getMessage().contains(lf.ConnectionFailurestr7)
												|| ex.getMessage().equals("ConnectFailure")
												|| ex.getMessage().equals("Operation has been canceled"))) {
											// showOptionDialog returns the option index: 0 for
											// Retry (equal to YES_OPTION), 1 for Abort
											// (NO_OPTION), or -1 if the dialog is closed. Anything
											// other than Retry here aborts.
											int ret = JOptionPane.showOptionDialog(lf,
													"Internet Connection Failure. Do you want to ?", MainFrame.Title,
													JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
													new String[] { "Retry", "Abort" },
													new ImageIcon(
															MainFrame.class.getResource("/about-icon-2.png")));

											if (ret == JOptionPane.YES_OPTION) {
												// Probes the connection by listing the root folder;
												// success leaves ret at 0 and breaks out, while
												// another failure asks again.
												while (ret == JOptionPane.YES_OPTION) {
													try {
														client.listSubFolders(
																client.getMailboxInfo().getRootUri());
														connalive = true;
														model.setValueAt("Connection Failure", currenttablerow, 4);
														break;
													} catch (Exception ep) {
														ret = JOptionPane.showOptionDialog(lf,
																"Internet Connection Failure. Do you want to ?",
																MainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
																JOptionPane.INFORMATION_MESSAGE, null,
																new String[] { "Retry", "Abort" }, new ImageIcon(
																		MainFrame.class.getResource("/about-icon-2.png")));
													}
												}
												// Option index 1 is "Abort"
												if (ret != JOptionPane.NO_OPTION) {
													// The loop's i++ undoes this, so the same folder ID
													// is attempted again.
													i--;
												} else {
													// Setting lf.stop ends every loop in this run, and
													// connalive false makes the finally block report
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
					} catch (Exception ex) {
						// Catches failures outside the per-folder try, including impersonateUser
						// or getMailboxInfo failing, in which case impersonateflag is still false.
						lf.logger.warning(ex.getMessage() + System.lineSeparator());
						if (ex.getMessage().contains(lf.ConnectionFailurestr1)
								|| ex.getMessage().contains(lf.ConnectionFailurestr2)
								|| ex.getMessage().contains(lf.ConnectionFailurestr3)
								|| ex.getMessage().contains(lf.ConnectionFailurestr4)
								|| ex.getMessage().contains(lf.ConnectionFailurestr5)
								|| ex.getMessage().contains(lf.ConnectionFailurestr6)
								|| ex.getMessage().contains(lf.ConnectionFailurestr7)
								|| ex.getMessage().equals("ConnectFailure")
								|| ex.getMessage().equals("Operation has been canceled")) {

							int ret = JOptionPane.showOptionDialog(lf,
									"Internet Connection Failure. Do you want to ?", MainFrame.Title,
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
										ret = JOptionPane.showOptionDialog(lf,
												"Internet Connection Failure. Do you want to ?", MainFrame.Title,
												JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
												new String[] { "Retry", "Abort" },
												new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
									}
								}
								if (ret != JOptionPane.NO_OPTION) {
									// Repeats the same user after the finally block below has run;
									// the row is replaced at the top of the loop.
									c--;
								} else {
									lf.stop = true;
									connalive = false;
								}
							} else {
								lf.stop = true;
								connalive = false;
							}
						}
					} finally {
						// Status column 4 gets one of three results: "Connection Failure" after an
						// abort, "Backup Completed" once impersonation succeeded, or "User
						// Impersonation Failed" if it never did.
						if (model != null) {
							if (impersonateflag && !connalive) {
								model.setValueAt("Connection Failure", currenttablerow, 4);
							} else if (impersonateflag) {
								model.setValueAt("Backup Completed", currenttablerow, 4);

								lf.logger.info(
										ImpsonateName + " Backup Completed Into:" + " " + ImapName
												+ System.lineSeparator()
												+ "---------------------------*******************************-----------------------------------------"
												+ System.lineSeparator());
							} else {
								model.setValueAt("User Impersonation Failed", currenttablerow, 4);

								lf.logger.info(
										"User Impersonation Failed : " + System.lineSeparator()
												+ "---------------------------*******************************-----------------------------------------"
												+ System.lineSeparator());

							}
						}
						// Reset so the next user's result is judged only on that user's
						// impersonation.
						impersonateflag = false;
					}
				}
			} else {
				UserId = lf.Username;
				// This branch uses a single row, so currenttablerow stays 0.
				model.setRowCount(0);
				model.addRow(new Object[] { UserId, MailsCount, calendarCount, contactCount, "Loading...." });
				int folcountch = 0;
				boolean completed = false, restarted = false;

				try {

					// Picks a top-level name not already on the server; for example, if
					// "<timestamp>" exists, the name becomes "<timestamp> (1)", and each further
					// clash appends another suffix to the current name.
					while (imapclient.existFolder(userfolder)) {
						folcountch++;
						userfolder = userfolder + " (" + folcountch + ")";
					}

					mailboxInfo = client.getMailboxInfo(lf.Username);

					String rootFolder = UserId;

					if (lf.outputFormat == 9) {
						DestinationPath = lf.imapusername + File.separator + userfolder;
						ImapName = "Gmail Account";
					} else if (lf.outputFormat == 10) {
						DestinationPath = lf.imapusername + File.separator + userfolder;
						ImapName = "Yahoo Account";
					}

					lf.destinationfolderLabel.setText(DestinationPath);
					model.setValueAt(DestinationPath, currenttablerow, 5);

					lf.logger.info("User ID Backup : " + UserId + " Into " + ImapName + System.lineSeparator()
							+ " Destination Path: " + DestinationPath);
					client.setTimeout(Integer.MAX_VALUE);
					for (String name : lf.map1.keySet()) {

						if (lf.pauseMethod(currenttablerow, model))
							break;

						if (lf.stop)
							break;

						// Same folder walk as the impersonation branch, but for the signed-in
						// user's own map1 entry.
						if (name.equals(rootFolder)) {

							ArrayList<String> FolderIdList = (ArrayList<String>) lf.map1.get(name);

							for (int i = 0; i < FolderIdList.size(); i++) {

								if (lf.pauseMethod(currenttablerow, model))
									break;

								if (lf.stop)
									break;
								try {
									String value = FolderIdList.get(i);

									client.setTimeout(Integer.MAX_VALUE);

									String Folderpath = lf.FolderIDMap.get(value);
									lf.progressBar.setIndeterminate(false);
									lf.progressBar.setValue(0);
									lf.progressBar.setString("0%");
									lf.FolderSavingLabel.setText(Folderpath);

									lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());

									ExchangeFolderInfo folderInfo = client.getFolderInfo(value);

									ExchangeMessageInfoCollection msgInfoColl = client
											.listMessages(folderInfo.getUri());

									int size = folderInfo.getTotalCount();

									if (lf.excludeEmptyFolders(size)) {
										if (Folderpath != null) {
											Folderpath = Folderpath.replaceAll(
													Matcher.quoteReplacement(File.separator), "/");

											// Unlike the impersonation branch there is no mailbox
											// segment; folders go directly under the timestamp
											// folder.
											String path = userfolder + "/" + Folderpath;

											createFoldersAtImap(path);

											if (imapclient.existFolder(path)) {
												dowloadMessagesItems(client, msgInfoColl, path, size);
											}
										}
									}
								} catch (Exception ex) {
									lf.logger.warning(ex.getMessage() + System.lineSeparator());

									if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1)
											|| ex.getMessage().contains(lf.ConnectionFailurestr2)
											|| ex.getMessage().contains(lf.ConnectionFailurestr3)
											|| ex.getMessage().contains(lf.ConnectionFailurestr4)
											|| ex.getMessage().contains(lf.ConnectionFailurestr5)
											|| ex.getMessage().contains(lf.ConnectionFailurestr6)
											|| ex.getMessage().contains(lf.ConnectionFailurestr7)
											|| ex.getMessage().equals("ConnectFailure")
											|| ex.getMessage().equals("Operation has been canceled"))) {
										int ret = JOptionPane.showOptionDialog(lf,
												"Internet Connection Failure. Do you want to ?", MainFrame.Title,
												JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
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
													ret = JOptionPane.showOptionDialog(lf,
															"Internet Connection Failure. Do you want to ?",
															MainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
															JOptionPane.INFORMATION_MESSAGE, null,
															new String[] { "Retry", "Abort" },
															new ImageIcon(MainFrame.class
																	.getResource("/about-icon-2.png")));
												}
											}
											if (ret != JOptionPane.NO_OPTION) {
												// The loop's i++ undoes this, so the failed folder
												// ID is attempted again.
												i--;
											} else {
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
					// completed is true only when the loops finished without lf.stop being set;
					// the finally block uses it to choose the status text.
					completed = !lf.stop;

				} catch (Exception ex) {
					lf.logger.warning(ex.getMessage() + System.lineSeparator());
					if (ex.getMessage().contains(lf.ConnectionFailurestr1)
							|| ex.getMessage().contains(lf.ConnectionFailurestr2)
							|| ex.getMessage().contains(lf.ConnectionFailurestr3)
							|| ex.getMessage().contains(lf.ConnectionFailurestr4)
							|| ex.getMessage().contains(lf.ConnectionFailurestr5)
							|| ex.getMessage().contains(lf.ConnectionFailurestr6)
							|| ex.getMessage().contains(lf.ConnectionFailurestr7)
							|| ex.getMessage().equals("ConnectFailure")
							|| ex.getMessage().equals("Operation has been canceled")) {
						int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?",
								MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
								new String[] { "Retry", "Abort" },
								new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));

						if (ret == JOptionPane.YES_OPTION) {
							while (ret == JOptionPane.YES_OPTION) {
								try {
									client.getMailboxInfo().getRootUri();
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(lf,
											"Internet Connection Failure. Do you want to ?", MainFrame.Title,
											JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
											new String[] { "Retry", "Abort" },
											new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
								}
							}
							if (ret != JOptionPane.NO_OPTION) {
								// A retry at this level reruns the whole single-user backup
								// through a nested call; restarted keeps this call's finally block
								// from overwriting the nested call's status with "Backup Failed".
								restarted = true;
								recursiveMessages(client);
							} else {
								lf.stop = true;
								connalive = false;
							}
						} else {
							lf.stop = true;
							connalive = false;
						}
					}
				} finally {
					if (model != null && completed) {
						model.setValueAt("Backup Completed", currenttablerow, 4);

						lf.logger.info(UserId + " Backup Completed Into:" + " " + ImapName
								+ System.lineSeparator()
								+ "---------------------------*******************************-----------------------------------------"
								+ System.lineSeparator());
					} else if (model != null && !restarted) {
						model.setValueAt("Backup Failed", currenttablerow, 4);
					}
				}
			}
		} catch (Exception ex) {
			// Last-resort catch; the error is logged and the method returns with no further status
			// change.
			lf.logger.warning(ex.getMessage() + System.lineSeparator());
		}

	}

	/**
	 * Copies up to size messages from msgInfoColl into the IMAP folder currentFolder, updating
	 * counters, the table row and the progress bar after each item. It does nothing when connalive
	 * is false.
	 */
	void dowloadMessagesItems(IEWSClient client, ExchangeMessageInfoCollection msgInfoColl, String currentFolder,
			int size) {
		if (connalive) {
			int mailsavecount = 0;
			// With size 0 the loop body never runs, so the percentage below never divides by zero.
			for (int i = 0; i < size; i++) {
				// In demo mode the loop stops at index 25, so at most 25 items (indexes 0 to 24)
				// are processed per folder.
				if (lf.pauseMethod(currenttablerow, model)
						|| ((i == 25 && lf.demo)))
					break;
				if (lf.stop)
					break;

				ExchangeMessageInfo msgInfo = null;
				try {
					msgInfo = msgInfoColl.get_Item(i);
					// Items of other types are not fetched, but they still advance the progress
					// bar.
					if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage || msgInfo.getMessageInfoType() == MessageInfoType.None) {

						MailMessage msg = client.fetchMessage(msgInfo.getUniqueUri());
						// The MapiMessage form is used only by the date check; the original
						// MailMessage is what gets appended.
						MapiMessage mapimsg = MapiMessage.fromMailMessage(msg);
						if (lf.datefilter) {
							if (lf.datValidCheck(mapimsg)) {
								imapclient.appendMessage(currentFolder, msg);
								MailsCount++;
								mailsavecount++;
							}
						} else {
							imapclient.appendMessage(currentFolder, msg);
							MailsCount++;
							mailsavecount++;
						}
					}

					model.setValueAt(MailsCount, currenttablerow, 1);
					model.setValueAt(calendarCount, currenttablerow, 2);
					model.setValueAt(contactCount, currenttablerow, 3);
					model.setValueAt("Downloading..", currenttablerow, 4);

					// Integer percentage of items processed; for example, with size 8 and i 2, the
					// result is 300 / 8 = 37, shown as "37%".
					int per = (((i + 1) * 100) / size);
					lf.progressBar.setValue(per);
					lf.progressBar.setString(per + "%");

				} catch (Exception ex) {
					lf.logger.severe(ex.getMessage() + System.lineSeparator());
					// An error that is not a connection failure is logged, and that item is
					// skipped.
					if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1)
							|| ex.getMessage().contains(lf.ConnectionFailurestr2)
							|| ex.getMessage().contains(lf.ConnectionFailurestr3)
							|| ex.getMessage().contains(lf.ConnectionFailurestr4)
							|| ex.getMessage().contains(lf.ConnectionFailurestr5)
							|| ex.getMessage().contains(lf.ConnectionFailurestr6)
							|| ex.getMessage().contains(lf.ConnectionFailurestr7)
							|| ex.getMessage().equals("ConnectFailure")
							|| ex.getMessage().equals("Operation has been canceled"))) {
						int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?",
								MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
								new String[] { "Retry", "Abort" },
								new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
						if (ret == JOptionPane.YES_OPTION) {
							while (ret == JOptionPane.YES_OPTION) {
								try {
									client.listSubFolders(client.getMailboxInfo().getRootUri());
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(lf,
											"Internet Connection Failure. Do you want to ?", MainFrame.Title,
											JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
											new String[] { "Retry", "Abort" },
											new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
								}
							}
							if (ret != JOptionPane.NO_OPTION) {
								// The loop's i++ undoes this, so the same item index is fetched
								// again after the connection probe succeeds.
								i--;
							} else {
								lf.stop = true;
								connalive = false;
							}
						} else {
							lf.stop = true;
							connalive = false;
						}
					}
				} finally {
					// Runs on every pass, including retried ones, and each retry reads the item
					// again from the collection.
					if (msgInfo != null) {
						msgInfo.dispose();
					}
				}
			}
			// mailsavecount counts only appended mails, so items filtered by date or type make it
			// smaller than size.
			lf.logger.info("Folder Mail Saved : (" + mailsavecount + "/" + size + ") " + System.lineSeparator());
			// The collection is cleared once the folder is done.
			if (msgInfoColl != null) {
				msgInfoColl.clear();
			}
		}
	}

	/**
	 * Creates every level of a "/"-separated IMAP path from the top down. For example, "a/b/c"
	 * leads to createFolder calls for "a", then "a/b", then "a/b/c".
	 */
	public void createFoldersAtImap(String directoryName) {
		String[] splitpath = directoryName.split(Matcher.quoteReplacement("/"));
		String folpath = "";
		for (int i = 0; i < splitpath.length; i++) {

			// folpath grows by one segment per pass, so each call names the full path down to that
			// level.
			if (i == 0) {
				folpath = splitpath[i];
			} else {
				if (i == splitpath.length - 1) {
					folpath = folpath + "/" + splitpath[i];
					folpath.substring(0, folpath.length() - 1);
				} else {
					folpath = folpath + "/" + splitpath[i];
				}
			}

			// A failure is logged and the next level is still tried, so one failing level does not
			// stop the deeper ones from being attempted.
			try {
				imapclient.createFolder(folpath);
			} catch (Exception ep) {
				lf.logger.warning(ep.getMessage() + System.lineSeparator());
			}
		}
	}
}
