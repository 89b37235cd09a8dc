/*
 * Backs up Exchange mailbox folders into mbox files on a background thread, driving progress
 * through the MainFrame's status table, progress bar and labels. run clears the table and calls
 * recursiveMessages, which backs up either each user in the impersonation list or the signed-in
 * user. For each user it takes that user's folder id list from lf.map1, makes a destination
 * directory with a unique name, and for each folder opens a .mbox stream that dowloadMessagesItems
 * fills message by message. The fields currenttablerow, model, singlewriteStream, MailsCount and
 * connalive carry state between these methods. Errors whose message matches a known connection
 * failure text prompt the user to Retry or Abort; other errors skip the current item.
 */
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.MessageInfoType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class SaveMboxFormat implements Runnable {

	/**
	 * Owning frame; its stop flag, pauseMethod, filters, folder maps and widgets are read and
	 * updated throughout the backup.
	 */
	MainFrame lf;
	/**
	 * Set false when the user aborts after a connection failure; dowloadMessagesItems saves
	 * nothing while it is false, and the finally blocks report a failure from it.
	 */
	boolean connalive = true;
	IEWSClient client;
	String DestinationPath = "";
	/**
	 * Opened per folder in recursiveMessages and written by dowloadMessagesItems through the
	 * writer; it is never reset to null, so the finally blocks may close it more than once, which
	 * has no effect on an already closed FileOutputStream.
	 */
	FileOutputStream singlewriteStream;
	MboxrdStorageWriter writer;
	DefaultTableModel model;
	/**
	 * Per-user counters shown in table columns 1 to 3; only MailsCount is incremented in this
	 * class, and all three are reset for each impersonated user.
	 */
	int calendarCount = 0, contactCount = 0;
	int MailsCount = 0;
	String UserId;

	/**
	 * Clears lf.stop so that a cancel from an earlier run does not end this one at once.
	 */
	SaveMboxFormat(MainFrame lf, IEWSClient client) {
		this.lf = lf;
		lf.stop = false;
		this.client = client;
	}

	@Override
	public void run() {
		lf.componentsEnabled();
		// Clearing every row here lets the impersonation path use the current row count as the
		// index of the row it adds next.
		model = (DefaultTableModel) lf.statustable.getModel();
		model.setRowCount(0);
		recursiveMessages(client);
		lf.componentsDisabled();

	}

	/**
	 * Index of the status table row that every update targets; the single-user path never assigns
	 * it, so it keeps its default 0, which matches the single row added there after
	 * setRowCount(0).
	 */
	int currenttablerow;
	/**
	 * Set true only after impersonation and the mailbox lookup succeed, so the finally block can
	 * tell "User Impersonation Failed" apart from a completed or broken backup.
	 */
	boolean impersonateflag = false;

	// appends a numeric suffix until the path does not exist yet
	String checkFile(String savePath) {
		File file = new File(savePath);
		int count = 0;
		// Tries savePath, then savePath_1, savePath_2 and so on; if "x_MBOXFormat" and
		// "x_MBOXFormat_1" both exist, the result is the absolute form of "x_MBOXFormat_2".
		while (file.exists()) {
			file = new File(savePath + "_" + (++count));
		}
		return file.getAbsolutePath();
	}

	/**
	 * Backs up all selected users, writing each user's progress and final status into its own
	 * table row; a retry after a connection failure either steps a loop index back or, in the
	 * single-user path, calls this method again.
	 */
	public void recursiveMessages(IEWSClient client) {

		try {
			ExchangeMailboxInfo mailboxInfo = null;

			if (lf.ImpersonationCheckBox.isSelected()) {
				// The loop also ends as soon as lf.stop is set, for example by an Abort in one of
				// the failure dialogs.
				for (int c = 0; (c < lf.ImpersonateMailList.size()) && !lf.stop; c++) {

					calendarCount = 0;
					contactCount = 0;
					MailsCount = 0;

					// Read before addRow, so it is the index of the row added just below.
					currenttablerow = model.getRowCount();
					String ImpsonateName = lf.ImpersonateMailList.get(c);
					model = (DefaultTableModel) lf.statustable.getModel();
					model.addRow(new Object[] { ImpsonateName, MailsCount, calendarCount, contactCount, "Loading...." });

					try {

						// Resetting first makes each impersonation start from the service account
						// instead of the previous user.
						client.resetImpersonation();
						client.impersonateUser(0, ImpsonateName);
						mailboxInfo = client.getMailboxInfo(ImpsonateName);
						String rootFolder = ImpsonateName;

						impersonateflag = true;
						client.setTimeout(Integer.MAX_VALUE);

						// Only the map entry whose key equals the user name is processed; its
						// value is the list of folder ids chosen for that user.
						for (String name : lf.map1.keySet()) {

							// pauseMethod returning true or a set stop flag ends the scan; the
							// same two checks are repeated before every folder and every message.
							if (lf.pauseMethod(currenttablerow, model)) {
								break;
							}

							else if (lf.stop) {
								break;
							}

							else if (name.equals(rootFolder)) {

								List<String> FolderIdList = lf.map1.get(name);
								UserId = rootFolder;

								DestinationPath = lf.destinationfoldertextfield.getText() + File.separator + UserId
										+ "_MBOXFormat";
								DestinationPath = checkFile(DestinationPath);
								createDirectory(DestinationPath);
								lf.destinationfolderLabel.setText(DestinationPath);
								// Column 5 holds the destination path, column 4 the status text
								// and columns 1 to 3 the counts.
								model.setValueAt(DestinationPath, currenttablerow, 5);

								lf.logger.info("User ID Backup : " + ImpsonateName + " Into Mbox Format"
										+ System.lineSeparator() + " Destination Path: " + DestinationPath);

								for (int i = 0; i < FolderIdList.size(); i++) {

									if (lf.pauseMethod(currenttablerow, model)) {
										break;
									}

									else if (lf.stop) {
										break;
									}

									String value = FolderIdList.get(i);
									ExchangeFolderInfo folderInfo;

									try {
										client.setTimeout(Integer.MAX_VALUE);

										// FolderIDMap gives the folder's relative path, which
										// becomes a subdirectory of DestinationPath; a null path
										// skips the folder.
										String Folderpath = lf.FolderIDMap.get(value);
										lf.progressBar.setIndeterminate(false);
										lf.progressBar.setValue(0);
										lf.progressBar.setString("0%");

										lf.FolderSavingLabel.setText(Folderpath);
										lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());

										folderInfo = client.getFolderInfo(value);
										ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());

										int size = folderInfo.getTotalCount();
										// size is the folder's total item count, and
										// excludeEmptyFolders decides from it whether the folder
										// is written at all.
										if (lf.excludeEmptyFolders(size) && Folderpath != null) {
											String path = DestinationPath + File.separator + Folderpath;
											String MboxFileName = folderInfo.getDisplayName();
											// Replaces characters not allowed in Windows file
											// names, so a display name "A/B:C" becomes
											// "A_B_C.mbox".
											MboxFileName = MboxFileName.replaceAll("[\\\\/:*?\"<>|]", "_");

											MboxFileName = MboxFileName + ".mbox";
											File makedir = new File(path);
											makedir.mkdirs();

											if (makedir.exists()) {
												// The stream must be open before
												// dowloadMessagesItems runs, because that method
												// writes through this field, not through a
												// parameter.
												singlewriteStream = new FileOutputStream(path + File.separator + MboxFileName);
												dowloadMessagesItems(client, msgInfoColl, path, size);
											}
										}
									} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
										lf.logger.severe(ex.getMessage() + System.lineSeparator());
										// A connection failure is recognised only by its message
										// containing one of the seven configured texts; a null
										// message counts as another error.
										if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1)
												|| ex.getMessage().contains(lf.ConnectionFailurestr2)
												|| ex.getMessage().contains(lf.ConnectionFailurestr3)
												|| ex.getMessage().contains(lf.ConnectionFailurestr4)
												|| ex.getMessage().contains(lf.ConnectionFailurestr5)
												|| ex.getMessage().contains(lf.ConnectionFailurestr6)
												|| ex.getMessage().contains(lf.ConnectionFailurestr7))) {
											// With these custom options the dialog returns 0 for
											// Retry, which equals YES_OPTION, 1 for Abort and -1
											// if it is closed.
											int ret = JOptionPane.showOptionDialog(lf,
													"Internet Connection Failure. Do you want to ?", MainFrame.Title,
													JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
													new String[] { "Retry", "Abort" },
													new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
											if (ret == JOptionPane.YES_OPTION) {
												while (ret == JOptionPane.YES_OPTION) {
													try {
														// Probe call: if listing the root subfolders
														// succeeds, the connection is treated as restored
														// and the retry loop ends.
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
												if (ret != 1) {
													// Steps the index back so the loop's increment
													// retries the same folder.
													i--;
												} else {
													lf.stop = true;
													connalive = false;
												}
											} else {
												lf.stop = true;
												connalive = false;
											}
										} else {
											// Any other error skips just this folder; the finally
											// block still closes its stream.
											continue;
										}
									} finally {
										if (singlewriteStream != null) {
											singlewriteStream.close();
										}
									}
								}
							}
						}

					} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
						lf.logger.severe(ex.getMessage() + System.lineSeparator());
						// Reached for failures outside the folder loop, such as impersonation or
						// the mailbox lookup, which leave impersonateflag false.
						if (ex.getMessage().contains(lf.ConnectionFailurestr1)
								|| ex.getMessage().contains(lf.ConnectionFailurestr2)
								|| ex.getMessage().contains(lf.ConnectionFailurestr3)
								|| ex.getMessage().contains(lf.ConnectionFailurestr4)
								|| ex.getMessage().contains(lf.ConnectionFailurestr5)
								|| ex.getMessage().contains(lf.ConnectionFailurestr6)
								|| ex.getMessage().contains(lf.ConnectionFailurestr7)) {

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
								if (ret != 1) {
									// Steps the user index back so the same user is retried after
									// the connection returns.
									c--;
								} else {
									lf.stop = true;
									connalive = false;
								}
							} else {
								lf.stop = true;
								connalive = false;
							}
						} else {
							// A non-connection error moves on to the next user; the finally block
							// below still records the row status.
							continue;
						}
					} finally {

						// Runs for every user, so each row ends with Connection Failure, Backup
						// Completed or User Impersonation Failed.
						if (singlewriteStream != null) {
							singlewriteStream.close();
						}
						if (model != null) {
							if (impersonateflag && !connalive) {
								model.setValueAt("Connection Failure", currenttablerow, 4);
							} else if (impersonateflag) {
								model.setValueAt("Backup Completed", currenttablerow, 4);
								lf.logger.info(ImpsonateName + " Backup Completed Into: Mbox Format" + System.lineSeparator()
										+ "---------------------------*******************************"
										+ "-----------------------------------------" + System.lineSeparator());
							} else {
								model.setValueAt("User Impersonation Failed", currenttablerow, 4);
								lf.logger.info("User Impersonation Failed : " + System.lineSeparator()
										+ "---------------------------*******************************"
										+ "-----------------------------------------" + System.lineSeparator());
							}
						}
						// Cleared so that the next user starts as not yet impersonated.
						impersonateflag = false;

					}
				}
			} else {
				// Single-user path: backs up the signed-in account into row 0.
				UserId = lf.Username;
				model.setRowCount(0);
				model.addRow(new Object[] { UserId, MailsCount, calendarCount, contactCount, "Loading...." });
				// Assumed to succeed unless a catch or a lost connection changes it; null means
				// the row was already written by a nested call.
				String status = "Backup Completed";
				try {

					mailboxInfo = client.getMailboxInfo(lf.Username);
					String rootFolder = lf.Username;

					DestinationPath = lf.destinationfoldertextfield.getText() + File.separator + rootFolder
							+ "_MboxFormat";
					DestinationPath = checkFile(DestinationPath);
					createDirectory(DestinationPath);
					lf.destinationfolderLabel.setText(DestinationPath);
					model.setValueAt(DestinationPath, currenttablerow, 5);

					lf.logger.info("User ID Backup : " + UserId + " Into Mbox Format" + System.lineSeparator()
							+ " Destination Path: " + DestinationPath);

					client.setTimeout(Integer.MAX_VALUE);

					for (String name : lf.map1.keySet()) {

						if (lf.pauseMethod(currenttablerow, model)) {
							break;
						}

						else if (lf.stop) {
							break;
						}

						else if (name.equals(rootFolder)) {
							// Unlike the impersonation path, this one casts the map value to
							// ArrayList, so a value of another List type would throw here and end
							// in the catch below.
							ArrayList<String> FolderIdList = (ArrayList<String>) lf.map1.get(name);
							for (int i = 0; i < FolderIdList.size(); i++) {
								if (lf.pauseMethod(currenttablerow, model)) {
									break;
								}

								else if (lf.stop) {
									break;
								}

								try {
									String value = FolderIdList.get(i);
									ExchangeFolderInfo folderInfo;

									client.setTimeout(Integer.MAX_VALUE);
									String Folderpath = lf.FolderIDMap.get(value);
									lf.progressBar.setIndeterminate(false);
									lf.progressBar.setValue(0);
									lf.progressBar.setString("0%");

									lf.FolderSavingLabel.setText(Folderpath);
									lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());

									folderInfo = client.getFolderInfo(value);
									ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());

									int size = folderInfo.getTotalCount();
									if (lf.excludeEmptyFolders(size) && Folderpath != null) {
										String path = DestinationPath + File.separator + Folderpath;
										String MboxFileName = folderInfo.getDisplayName();

										MboxFileName = MboxFileName.replaceAll("[\\\\/:*?\"<>|]", "_");
										MboxFileName = MboxFileName + ".mbox";
										File makedir = new File(path);
										makedir.mkdirs();

										if (makedir.exists()) {
											singlewriteStream = new FileOutputStream(path + File.separator + MboxFileName);
											dowloadMessagesItems(client, msgInfoColl, path, size);
										}
									}
								} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
									lf.logger.severe(ex.getMessage() + System.lineSeparator());
									if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1)
											|| ex.getMessage().contains(lf.ConnectionFailurestr2)
											|| ex.getMessage().contains(lf.ConnectionFailurestr3)
											|| ex.getMessage().contains(lf.ConnectionFailurestr4)
											|| ex.getMessage().contains(lf.ConnectionFailurestr5)
											|| ex.getMessage().contains(lf.ConnectionFailurestr6)
											|| ex.getMessage().contains(lf.ConnectionFailurestr7))) {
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
															new ImageIcon(
																	MainFrame.class.getResource("/about-icon-2.png")));
												}

											}
											if (ret != 1) {
												// Steps back so this folder is tried again after the
												// probe succeeds.
												i--;
											} else {
												lf.stop = true;
												connalive = false;
											}
										} else {
											lf.stop = true;
											connalive = false;
										}
									} else {
										// Skips only the failed folder and goes on with the next
										// id.
										continue;
									}
								} finally {
									if (singlewriteStream != null) {
										singlewriteStream.close();
									}
								}
							}
						}
					}
				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					lf.logger.severe(ex.getMessage() + System.lineSeparator());
					// Set before the connection check, so any error reaching this catch marks the
					// row failed unless a retry takes over.
					status = "Backup Failed";
					if (ex.getMessage().contains(lf.ConnectionFailurestr1)
							|| ex.getMessage().contains(lf.ConnectionFailurestr2)
							|| ex.getMessage().contains(lf.ConnectionFailurestr3)
							|| ex.getMessage().contains(lf.ConnectionFailurestr4)
							|| ex.getMessage().contains(lf.ConnectionFailurestr5)
							|| ex.getMessage().contains(lf.ConnectionFailurestr6)
							|| ex.getMessage().contains(lf.ConnectionFailurestr7)) {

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
							if (ret != 1) {
								// Retry re-runs the whole single-user backup, and checkFile gives
								// it a new suffixed directory rather than reusing the one already
								// started.
								recursiveMessages(client);
								// The nested call has already written the status of the row.
								status = null;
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
					if (singlewriteStream != null) {
						singlewriteStream.close();
					}
					// With connalive false the status is forced to Backup Failed, whatever was set
					// before.
					if (model != null && status != null) {
						if (!connalive) {
							status = "Backup Failed";
						}
						model.setValueAt(status, currenttablerow, 4);
						lf.logger.info(UserId + " " + status + " Into: Mbox Format" + System.lineSeparator()
								+ "---------------------------*******************************"
								+ "-----------------------------------------" + System.lineSeparator());
					}
				}

			}
		} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
			// Last net for errors from the code outside both paths, which are only logged.
			lf.logger.severe(ex.getMessage() + System.lineSeparator());
		}
	}

	/**
	 * Saves up to size messages from msgInfoColl by index into singlewriteStream, updating counts
	 * and the progress bar; size is the folder total from recursiveMessages, and in demo mode at
	 * most 25 messages, indexes 0 to 24, are processed per folder.
	 */
	void dowloadMessagesItems(IEWSClient client, ExchangeMessageInfoCollection msgInfoColl, String currentFolder, int size) {
		if (connalive) {
			int mailsavecount = 0;
			for (int i = 0; i < size; i++) {

				if (lf.pauseMethod(currenttablerow, model)) {
					break;
				} else if (i == 25 && lf.demo) {
					break;
				} else if (lf.stop) {
					break;
				}

				ExchangeMessageInfo msgInfo = null;
				try {
					msgInfo = msgInfoColl.get_Item(i);

					// A new writer is made for each message over the same shared stream, and it is
					// disposed in the finally block of that message.
					writer = new MboxrdStorageWriter(singlewriteStream, false);

					// Only mail and post items are fetched and written; other item types still
					// advance the progress bar but add nothing to the counts.
					if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage
							|| msgInfo.getMessageInfoType() == MessageInfoType.Post) {

						MailMessage msg = client.fetchMessage(msgInfo.getUniqueUri());
						MapiMessage mapimsg = MapiMessage.fromMailMessage(msg);

						// With the date filter on, datValidCheck on the MAPI form of the message
						// decides whether it is written; without it every fetched message is
						// written.
						if (lf.datefilter) {
							if (lf.datValidCheck(mapimsg)) {
								String[] fromMarker = new String[1];
								writer.writeMessage(msg, fromMarker);
								MailsCount++;
								mailsavecount++;
							}
						} else {
							String[] fromMarker = new String[1];
							writer.writeMessage(msg, fromMarker);
							MailsCount++;
							mailsavecount++;
						}
					}

					// Refreshes the counts and the Downloading status in this user's row after
					// each item.
					model.setValueAt(MailsCount, currenttablerow, 1);
					model.setValueAt(calendarCount, currenttablerow, 2);
					model.setValueAt(contactCount, currenttablerow, 3);
					model.setValueAt("Downloading..", currenttablerow, 4);

					int per;
					// Integer percent of items processed, for example 3 of 8 items gives 300 / 8 =
					// 37.
					per = (((i + 1) * 100) / size);
					lf.progressBar.setValue(per);
					lf.progressBar.setString(per + "%");

				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					lf.logger.severe(ex.getMessage() + System.lineSeparator());
					if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1)
							|| ex.getMessage().contains(lf.ConnectionFailurestr2)
							|| ex.getMessage().contains(lf.ConnectionFailurestr3)
							|| ex.getMessage().contains(lf.ConnectionFailurestr4)
							|| ex.getMessage().contains(lf.ConnectionFailurestr5)
							|| ex.getMessage().contains(lf.ConnectionFailurestr6)
							|| ex.getMessage().contains(lf.ConnectionFailurestr7))) {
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
							if (ret != 1) {
								// Steps back so the same message index is fetched again after the
								// connection returns.
								i--;
							} else {
								lf.stop = true;
								connalive = false;
							}
						} else {
							lf.stop = true;
							connalive = false;
						}
					} else {
						// Any other error skips just this message.
						continue;
					}

				} finally {
					// Each message's info and writer are disposed whether the item succeeded or
					// failed.
					if (msgInfo != null) {
						msgInfo.dispose();
					}
					if (writer != null) {
						writer.dispose();
					}
				}
			}

			// Logs saved against total, such as (12/40) when only 12 of 40 items were written.
			lf.logger.info("Folder Mail Saved : (" + mailsavecount + "/" + size + ") " + System.lineSeparator());

			if (msgInfoColl != null) {
				// Empties the collection after all items are processed.
				msgInfoColl.clear();
			}
		}
	}

	/**
	 * Creates the directory and any missing parents if the path does not exist; a
	 * SecurityException is caught and ignored, and result is not read, so a failure to create
	 * shows up only later when files are written.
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
			}

		}
	}

}
