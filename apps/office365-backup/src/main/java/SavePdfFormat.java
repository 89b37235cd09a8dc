/*
 * Backs up Exchange mailbox folders to PDF files on disk, with the whole pass running on the
 * thread that calls run(). recursiveMessages picks the mailboxes to back up: each address in the
 * impersonation list, or else the signed-in user. For each one it looks up the folder IDs in
 * mainFrame.map1, creates a unique destination directory and passes each folder's message list to
 * dowloadMessagesItems. That method fetches each item by type, saves its attachments into side
 * folders and writes one PDF per item, through pdfcreation for mail-like items or
 * saveContactCalendarPdf for calendar and contact HTML. The count fields, connalive and
 * mainFrame.stop are shared by all these calls. Errors whose message contains one of seven
 * connection-failure strings open a Retry/Abort dialog that either repeats the failed step or
 * stops the run.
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
import com.aspose.email.SaveOptions;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import org.w3c.tidy.Tidy;

/**
 * Holds the state of one backup pass: the current table row, the destination root and the running
 * counters are fields, so the nested loops and dowloadMessagesItems all read and update the same
 * values.
 */
public class SavePdfFormat implements Runnable {

	MainFrame mainFrame;
	/**
	 * Starts true. It is cleared when the user aborts after a connection failure, and a successful
	 * reconnect probe sets it true again. While it is false, dowloadMessagesItems skips every
	 * folder and the impersonation finally block reports Connection Failure.
	 */
	boolean connalive = true;
	IEWSClient client;
	/**
	 * Per-user output root, rebuilt for each user as the destination text field plus separator
	 * plus user name plus "_PDFFormat", then passed through checkFile; relative folder paths from
	 * FolderIDMap are appended below it.
	 */
	String DestinationPath = "";
	/**
	 * Status table model: column 0 is the user, columns 1 to 3 are the mail, calendar and contact
	 * counts, column 4 is the status text and column 5 is the destination path.
	 */
	DefaultTableModel model;
	/**
	 * Running totals shown in columns 1 to 3. In impersonation mode they are reset to zero for
	 * each address, so each row shows only that user's items.
	 */
	long calendarCount = 0;
	long contactCount = 0;
	long MailsCount = 0;
	String UserId;
	/**
	 * Row index that every setValueAt for counts and status writes to, so it must point at the row
	 * added for the user currently being backed up.
	 */
	int currenttablerow;
	/**
	 * Becomes true only after impersonateUser and getMailboxInfo both succeed. The finally block
	 * reads it to tell a failed impersonation (false) from a finished or interrupted backup, then
	 * clears it for the next address.
	 */
	boolean impersonateflag = false;

	/**
	 * Clears mainFrame.stop so a flag left set by an earlier aborted run does not end this one at
	 * its first check.
	 */
	SavePdfFormat(MainFrame mainFrame, IEWSClient client) {
		this.mainFrame = mainFrame;
		mainFrame.stop = false;
		this.client = client;
	}

	/**
	 * Clears the status table and runs the whole backup synchronously between componentsEnabled
	 * and componentsDisabled. recursiveMessages catches Exception, OutOfMemoryError and
	 * StackOverflowError itself, so those errors never skip the closing componentsDisabled call.
	 */
	@Override
	public void run() {

		mainFrame.componentsEnabled();
		model = (DefaultTableModel) mainFrame.statustable.getModel();
		model.setRowCount(0);
		recursiveMessages(this.client);
		mainFrame.componentsDisabled();

	}

	/**
	 * Chooses its mode from the impersonation checkbox. In both modes only the map1 entry whose
	 * key equals the user name is processed, and its folder IDs are walked in list order. The
	 * method calls itself only from the single-user retry path, after a connection failure outside
	 * the folder loop.
	 */
	public void recursiveMessages(IEWSClient client) {
		try {
			ExchangeMailboxInfo mailboxInfo = null;
			if (mainFrame.ImpersonationCheckBox.isSelected()) {

				// The index loop is used so the retry path can decrement c and process the same
				// address again; a set stop flag ends the loop between users.
				for (int c = 0; c < mainFrame.ImpersonateMailList.size() && !mainFrame.stop; c++) {
					calendarCount = 0;
					contactCount = 0;
					MailsCount = 0;
					currenttablerow = c;
					String ImpsonateName = mainFrame.ImpersonateMailList.get(c);
					model = (DefaultTableModel) mainFrame.statustable.getModel();

					model.addRow(new Object[] { ImpsonateName, MailsCount, calendarCount, contactCount, "Loading...." });
					// The new row is appended after earlier users' rows, so its index is the last
					// row. This replaces the list index assigned above; a retried address gets a
					// second row.
					currenttablerow = model.getRowCount() - 1;
					try {
						// Impersonation is reset before switching users. If impersonateUser or
						// getMailboxInfo throws, impersonateflag stays false and the row ends as
						// User Impersonation Failed.
						client.resetImpersonation();
						client.impersonateUser(0, ImpsonateName);
						mailboxInfo = client.getMailboxInfo(ImpsonateName);

						String rootFolder = ImpsonateName;

						impersonateflag = true;
						client.setTimeout(Integer.MAX_VALUE);

						// Every key of map1 is scanned, but only the exact match for this address
						// is backed up. A true result from pauseMethod or a set stop flag ends the
						// scan early.
						for (String name : mainFrame.map1.keySet()) {

							if (mainFrame.pauseMethod(currenttablerow, model) || mainFrame.stop) {
								break;
							}
							if (name.equals(rootFolder)) {

								List<String> FolderIdList = mainFrame.map1.get(name);

								UserId = rootFolder;

								DestinationPath = mainFrame.destinationfoldertextfield.getText() + File.separator
										+ UserId + "_" + "PDFFormat";
								// If ".../alice_PDFFormat" already exists, checkFile returns
								// ".../alice_PDFFormat_1", then "_2", and so on, so a new backup
								// never writes into an earlier one.
								DestinationPath = checkFile(DestinationPath);
								createDirectory(DestinationPath);
								mainFrame.destinationfolderLabel.setText(DestinationPath);
								model.setValueAt(DestinationPath, currenttablerow, 5);

								mainFrame.logger.info("User ID Backup : " + ImpsonateName + " Into "
										+ "Pdf Format" + System.lineSeparator() + " Destination Path: "
										+ DestinationPath);

								// The index loop lets the retry path decrement i, so the following
								// i++ lands on the same folder ID again.
								for (int i = 0; i < FolderIdList.size(); i++) {

									if (mainFrame.pauseMethod(currenttablerow, model) || mainFrame.stop) {
										break;
									}
									String value = FolderIdList.get(i);
									try {

										client.setTimeout(Integer.MAX_VALUE);

										// FolderIDMap gives the relative path used both as the
										// label text and as the subdirectory under
										// DestinationPath. A null path means the folder is listed
										// but nothing is saved.
										String Folderpath = mainFrame.FolderIDMap.get(value);

										mainFrame.progressBar.setIndeterminate(false);

										mainFrame.progressBar.setValue(0);
										mainFrame.progressBar.setString("0%");
										mainFrame.FolderSavingLabel.setText(Folderpath);
										mainFrame.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());
										ExchangeFolderInfo folderInfo = client.getFolderInfo(value);

										ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());

										// In this mode the item count is the size of the listed
										// collection. It bounds the item loop and the progress
										// percentage in dowloadMessagesItems.
										int size = msgInfoColl.size();

										// A false result from excludeEmptyFolders skips both the
										// directory creation and the download for this folder.
										if (mainFrame.excludeEmptyFolders(size)) {
											if (Folderpath != null) {
												String path = DestinationPath + File.separator + Folderpath;

												File makedir = new File(path);
												makedir.mkdirs();

												// mkdirs returns false when the directory already
												// exists, so existence is checked instead of its
												// result.
												if (makedir.exists()) {
													dowloadMessagesItems(client, msgInfoColl, path, size);
												}

											}
										}

									} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
										// Errors are caught per folder, so the rest of the folder
										// list still runs. Only a message containing one of the
										// seven ConnectionFailurestr values leads to the dialog;
										// any other error just moves on to the next folder.
										mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());

										if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
												|| ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {

											// Retry returns 0 and Abort returns 1. Closing the
											// dialog returns -1, which takes the else branch and
											// stops the run the same way Abort does.
											int ret = JOptionPane.showOptionDialog(mainFrame,
													"Internet Connection Failure. Do you want to ?", MainFrame.Title,
													JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
													new String[] { "Retry", "Abort" },
													new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));

											if (ret == 0) {

												while (ret == 0) {
													try {
														// Listing the root's subfolders serves as a
														// connectivity probe. If it succeeds, the loop exits
														// with ret still 0; if it fails, the dialog is shown
														// again.
														client.listSubFolders(client.getMailboxInfo().getRootUri());
														connalive = true;
														model.setValueAt("Connection Failure", currenttablerow, 4);
														break;
													} catch (Exception ep) {
														ret = JOptionPane.showOptionDialog(mainFrame,
																"Internet Connection Failure. Do you want to ?",
																MainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
																JOptionPane.INFORMATION_MESSAGE, null,
																new String[] { "Retry", "Abort" },
																new ImageIcon(MainFrame.class
																		.getResource("/about-icon-2.png")));
													}
												}

												// Abort sets stop and clears connalive, which ends
												// every loop at its next check. Otherwise i is
												// decremented so the same folder is fetched again.
												if (ret == 1) {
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
						// Failures outside the folder loop, such as impersonation, mailbox lookup
						// or directory creation, land here. Retry decrements c, so the address is
						// redone from the start with a fresh row and freshly reset counters.
						mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());
						if (ex.getMessage().contains(mainFrame.ConnectionFailurestr1)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
								|| ex.getMessage().contains(mainFrame.ConnectionFailurestr7)) {

							int ret = JOptionPane.showOptionDialog(mainFrame,
									"Internet Connection Failure. Do you want to ?", MainFrame.Title,
									JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
									new String[] { "Retry", "Abort" },
									new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));

							if (ret == 0) {

								while (ret == 0) {
									try {
										// In this path the connectivity probe is just fetching the
										// mailbox root URI.
										client.getMailboxInfo().getRootUri();
										connalive = true;
										break;
									} catch (Exception ep) {
										ret = JOptionPane.showOptionDialog(mainFrame,
												"Internet Connection Failure. Do you want to ?", MainFrame.Title,
												JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
												new String[] { "Retry", "Abort" }, new ImageIcon(
														MainFrame.class.getResource("/about-icon-2.png")));
									}
								}

								if (ret == 1) {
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
						// Runs for every address, including ones being retried or aborted, so an
						// abandoned attempt's row still gets a final status. Exactly one of three
						// statuses is chosen from impersonateflag and connalive.
						if (model != null) {
							if (impersonateflag && !connalive) {
								model.setValueAt("Connection Failure", currenttablerow, 4);
							} else if (impersonateflag) {
								model.setValueAt("Backup Completed", currenttablerow, 4);
								mainFrame.logger.info(ImpsonateName + " Backup Completed Into: " + "Pdf Format"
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
						// Cleared here so the next address starts as failed until its own
						// impersonation succeeds.
						impersonateflag = false;
					}
				}

			} else {

				// The table is cleared and a single row is added. currenttablerow is not assigned
				// in this branch, so it must still be 0 to match that row.
				UserId = mainFrame.Username;

				model.setRowCount(0);
				model.addRow(new Object[] { UserId, MailsCount, calendarCount, contactCount, "Loading...." });
				// backupdone is true only if the folder loop ends without stop set. rerun records
				// that a retry already called recursiveMessages again, so this call's finally
				// block must not overwrite the status that the nested call reported.
				boolean backupdone = false;
				boolean rerun = false;
				try {
					mailboxInfo = client.getMailboxInfo(mainFrame.Username);

					String rootFolder = mainFrame.Username;
					DestinationPath = mainFrame.destinationfoldertextfield.getText() + File.separator + rootFolder
							+ "_" + "PDFFormat";
					DestinationPath = checkFile(DestinationPath);
					createDirectory(DestinationPath);
					mainFrame.destinationfolderLabel.setText(DestinationPath);
					model.setValueAt(DestinationPath, currenttablerow, 5);

					mainFrame.logger.info("User ID Backup : " + UserId + " Into " + "Pdf Format"
							+ System.lineSeparator() + " Destination Path: " + DestinationPath);

					client.setTimeout(Integer.MAX_VALUE);

					for (String name : mainFrame.map1.keySet()) {

						if (mainFrame.pauseMethod(currenttablerow, model) || mainFrame.stop) {
							break;
						}
						if (name.equals(rootFolder)) {

							// The cast requires map1 to hold an ArrayList for this user; any other
							// list type throws ClassCastException, which goes to the enclosing
							// catch.
							ArrayList<String> FolderIdList = (ArrayList<String>) mainFrame.map1.get(name);

							for (int i = 0; i < FolderIdList.size(); i++) {

								if (mainFrame.pauseMethod(currenttablerow, model) || mainFrame.stop) {
									break;
								}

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

									// In this mode the item count comes from the folder's
									// server-side total count, not from the listed collection. It
									// bounds the item loop and the percentage.
									int size = folderInfo.getTotalCount();
									if (mainFrame.excludeEmptyFolders(size)) {
										if (Folderpath != null) {
											String path = DestinationPath + File.separator + Folderpath;

											File makedir = new File(path);
											makedir.mkdirs();

											if (makedir.exists()) {
												dowloadMessagesItems(client, msgInfoColl, path, size);
											}
										}
									}

								} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
									// Per-folder failures in single-user mode are logged as
									// warnings. Only connection failures offer a retry, and a
									// retry decrements i to redo the folder.
									mainFrame.logger.warning(ex.getMessage() + System.lineSeparator());
									if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
											|| ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {

										int ret = JOptionPane.showOptionDialog(mainFrame,
												"Internet Connection Failure. Do you want to ?", MainFrame.Title,
												JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
												new String[] { "Retry", "Abort" },
												new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));

										if (ret == 0) {

											while (ret == 0) {
												try {
													client.listSubFolders(client.getMailboxInfo().getRootUri());
													connalive = true;
													model.setValueAt("Connection Failure", currenttablerow, 4);
													break;
												} catch (Exception ep) {
													ret = JOptionPane.showOptionDialog(mainFrame,
															"Internet Connection Failure. Do you want to ?",
															MainFrame.Title, JOptionPane.OK_CANCEL_OPTION,
															JOptionPane.INFORMATION_MESSAGE, null,
															new String[] { "Retry", "Abort" }, new ImageIcon(
																	MainFrame.class.getResource("/about-icon-2.png")));
												}
											}

											if (ret == 1) {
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

					// Reached only when the loops end normally; an abort through the dialog sets
					// stop, so the row ends as Backup Failed.
					backupdone = !mainFrame.stop;
				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					// Retry here re-enters recursiveMessages, which clears the table and backs up
					// the whole mailbox again from its first folder into a new checkFile-suffixed
					// directory.
					mainFrame.logger.warning(ex.getMessage() + System.lineSeparator());

					if (ex.getMessage().contains(mainFrame.ConnectionFailurestr1)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr7)) {

						int ret = JOptionPane.showOptionDialog(mainFrame,
								"Internet Connection Failure. Do you want to ?", MainFrame.Title,
								JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
								new String[] { "Retry", "Abort" },
								new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));

						if (ret == 0) {

							while (ret == 0) {
								try {
									client.getMailboxInfo().getRootUri();
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(mainFrame,
											"Internet Connection Failure. Do you want to ?", MainFrame.Title,
											JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
											new String[] { "Retry", "Abort" },
											new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
								}
							}

							if (ret == 1) {
								mainFrame.stop = true;
								connalive = false;

							} else {
								// Set before the nested call so this frame's finally block leaves
								// the nested call's row status untouched.
								rerun = true;
								recursiveMessages(client);
							}
						} else {
							mainFrame.stop = true;
							connalive = false;

						}
					}
				} finally {
					// When rerun is true, the nested call's own finally block has already written
					// the status and log line.
					if (model != null && !rerun) {
						model.setValueAt(backupdone ? "Backup Completed" : "Backup Failed", currenttablerow, 4);

						mainFrame.logger.info(UserId + (backupdone ? " Backup Completed Into: " : " Backup Failed Into: ") + "Pdf Format"
								+ System.lineSeparator()
								+ "---------------------------*******************************-----------------------------------------"
								+ System.lineSeparator());
					}
				}
			}
		} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
			// Last-resort handler: it only logs, so run() still reaches componentsDisabled.
			mainFrame.logger.warning(ex.getMessage() + System.lineSeparator());
		}

	}

	/**
	 * Does nothing while connalive is false, so every remaining folder is skipped after an abort.
	 * Each index below size is fetched and handled by its MessageInfoType. Appointments and
	 * contacts become PDFs named by their index; tasks, mail, posts and None items become PDFs
	 * named by mainFrame.namingconvention, and each type updates its own counter. Items of any
	 * other type produce no file but still update the table and the progress bar.
	 */
	void dowloadMessagesItems(IEWSClient client, ExchangeMessageInfoCollection msgInfoColl, String currentFolder, int size) {

		if (connalive) {
			int mailsavecount = 0;
			mainFrame.progressBar.setValue(0);

			for (int i = 0; i < size; i++) {

				// When mainFrame.demo is set, the loop ends at index 25, so at most 25 items per
				// folder are processed.
				if (mainFrame.pauseMethod(currenttablerow, model) || (i == 25 && mainFrame.demo) || (mainFrame.stop)) {
					break;
				}

				ExchangeMessageInfo msgInfo = null;
				// Suffix counter for unique file names. It is reset for each item and again before
				// the attachment-folder search.
				int numFolder = 0;
				try {
					msgInfo = msgInfoColl.get_Item(i);
					if (msgInfo.getMessageInfoType() == MessageInfoType.Appointment) {

						MapiMessage mapi = client.fetchItem(msgInfo.getUniqueUri());
						MapiCalendar calendar = (MapiCalendar) mapi.toMapiMessageItem();

						if (calendar.getAttachments().size() > 0) {
							// Attachment folders are named by item index. If mkdirs returns false,
							// for example because the folder already exists, the attachments are
							// not saved.
							String attachsavepath = currentFolder + File.separator + i + "_" + "AppointmentAttachment";
							File makedir = new File(attachsavepath);
							if (makedir.mkdirs()) {
								saveCalendarAttachments(calendar, attachsavepath);
							}
						}

						// The PDF is built from calendar.html in the temp folder after
						// makecalendar runs. If that file is absent, nothing is written and the
						// counters stay unchanged.
						SaveCalConClass savecal = new SaveCalConClass(mainFrame, calendar);
						savecal.makecalendar();

						File tempfile = new File(
								mainFrame.temptextField.getText() + File.separator + "calendar.html");
						// If "3.pdf" is taken, the loop tries "3(1).pdf", then "3(2).pdf", until
						// it finds a name that does not exist.
						File filechk = new File(currentFolder + File.separator + i + ".pdf");
						while (true) {
							if (!filechk.exists()) {
								break;
							}
							numFolder++;
							filechk = new File(
									currentFolder + File.separator + i + "(" + numFolder + ")" + ".pdf");
						}

						if (tempfile.exists()) {
							saveContactCalendarPdf(tempfile,filechk.getAbsolutePath());
							calendarCount++;
							mailsavecount++;
						}
					} else if (msgInfo.getMessageInfoType() == MessageInfoType.Contact) {

						MapiMessage mapi = client.fetchItem(msgInfo.getUniqueUri());
						MapiContact contact = (MapiContact) mapi.toMapiMessageItem();
						if (contact.getAttachments().size() > 0) {
							String attachsavepath = currentFolder + File.separator + i + "_" + "ContactAttachments";
							File makedir = new File(attachsavepath);
							if (makedir.mkdirs()) {
								saveContactAttachments(contact, attachsavepath);
							}
						}
						SaveCalConClass savecon = new SaveCalConClass(mainFrame, contact);
						savecon.makecontact();

						File tempfile = new File(
								mainFrame.temptextField.getText() + File.separator + "contact.html");
						File filechk = new File(currentFolder + File.separator + i + ".pdf");
						while (true) {
							if (!filechk.exists()) {
								break;
							}
							numFolder++;
							filechk = new File(
									currentFolder + File.separator + i + "(" + numFolder + ")" + ".pdf");
						}

						if (tempfile.exists()) {
							saveContactCalendarPdf(tempfile,filechk.getAbsolutePath());
							contactCount++;
							mailsavecount++;
						}

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.Task) {

						MapiMessage taskMessage = client.fetchItem(msgInfo.getUniqueUri());

						// The task is converted to a MailMessage so it goes through the same
						// HTML-to-PDF path as mail. Its attachments are still taken from the MAPI
						// form.
						MailMessage eml = taskMessage.toMailMessage(new MailConversionOptions());

						String fileName = mainFrame.namingconvention(eml, i);

						File filechk = new File(currentFolder + File.separator + fileName + ".pdf");

						while (true) {
							if (!filechk.exists()) {
								break;
							}
							numFolder++;
							filechk = new File(
									currentFolder + File.separator + fileName + "(" + numFolder + ")" + ".pdf");
						}

						if (taskMessage.getAttachments().size() > 0) {

							// The attachment folder gets its own numbering, independent of the PDF
							// suffix: "name_Attachment", then "name_Attachment(1)", and so on.
							File f = new File(currentFolder + File.separator + fileName + "_" + "Attachment");
							numFolder = 0;
							while (true) {
								if (!f.exists()) {
									break;
								}
								numFolder++;
								f = new File(currentFolder + File.separator + fileName + "_" + "Attachment" + "("
										+ numFolder + ")");
							}

							String attachsavepath = f.getAbsolutePath();
							File makedir = new File(attachsavepath);
							if (makedir.mkdirs()) {
								saveMailAttachments(taskMessage, attachsavepath);
							}
						}

						pdfcreation(eml,filechk.getAbsolutePath());

						// Tasks are counted in the mail column; only appointments and contacts
						// have their own counters.
						MailsCount++;
						mailsavecount++;
					} else if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage
							|| msgInfo.getMessageInfoType() == MessageInfoType.Post) {

						MailMessage eml = client.fetchMessage(msgInfo.getUniqueUri());
						// The MAPI form is needed for the date check and for the attachment list,
						// while the MailMessage feeds the PDF.
						MapiMessage mapimsg = MapiMessage.fromMailMessage(eml);

						String fileName = mainFrame.namingconvention(eml, i);

						File filechk = new File(currentFolder + File.separator + fileName + ".pdf");

						while (true) {
							if (!filechk.exists()) {
								break;
							}
							numFolder++;
							filechk = new File(
									currentFolder + File.separator + fileName + "(" + numFolder + ")" + ".pdf");
						}

						// With the date filter on, only messages that pass datValidCheck get their
						// attachments saved, a PDF written and a count added. The unique name is
						// computed first either way, and skipped messages still advance the
						// progress bar.
						if (mainFrame.datefilter) {
							if (mainFrame.datValidCheck(mapimsg)) {

								if (mapimsg.getAttachments().size() > 0) {

									File f = new File(currentFolder + File.separator + fileName + "_" + "Attachment");
									numFolder = 0;
									while (true) {
										if (!f.exists()) {
											break;
										}
										numFolder++;
										f = new File(currentFolder + File.separator + fileName + "_" + "Attachment" + "("
												+ numFolder + ")");
									}

									String attachsavepath = f.getAbsolutePath();
									File makedir = new File(attachsavepath);
									if (makedir.mkdirs()) {
										saveMailAttachments(mapimsg, attachsavepath);
									}
								}

								pdfcreation(eml,filechk.getAbsolutePath());

								MailsCount++;
								mailsavecount++;
							}
						} else {
							if (mapimsg.getAttachments().size() > 0) {

								File f = new File(currentFolder + File.separator + fileName + "_" + "Attachment");
								numFolder = 0;
								while (true) {
									if (!f.exists()) {
										break;
									}
									numFolder++;
									f = new File(currentFolder + File.separator + fileName + "_" + "Attachment" + "("
											+ numFolder + ")");
								}

								String attachsavepath = f.getAbsolutePath();
								File makedir = new File(attachsavepath);
								if (makedir.mkdirs()) {
									saveMailAttachments(mapimsg, attachsavepath);
								}
							}

							pdfcreation(eml,filechk.getAbsolutePath());

							MailsCount++;
							mailsavecount++;
						}

					} else if (msgInfo.getMessageInfoType() == MessageInfoType.None) {

						// Items of type None are fetched in MAPI form and converted for the PDF,
						// then go through the same date filter and attachment handling as mail.
						MapiMessage mapimsg = client.fetchItem(msgInfo.getUniqueUri());
						MailMessage eml = mapimsg.toMailMessage(new MailConversionOptions());

						String fileName = mainFrame.namingconvention(eml, i);

						File filechk = new File(currentFolder + File.separator + fileName + ".pdf");
						while (true) {
							if (!filechk.exists()) {
								break;
							}
							numFolder++;
							filechk = new File(
									currentFolder + File.separator + fileName + "(" + numFolder + ")" + ".pdf");
						}
						if (mainFrame.datefilter) {

							if (mainFrame.datValidCheck(mapimsg)) {

								if (mapimsg.getAttachments().size() > 0) {

									File f = new File(currentFolder + File.separator + fileName + "_" + "Attachment");
									numFolder = 0;

									while (true) {
										if (!f.exists()) {
											break;
										}
										numFolder++;
										f = new File(currentFolder + File.separator + fileName + "_" + "Attachment" + "("
												+ numFolder + ")");
									}

									String attachsavepath = f.getAbsolutePath();
									File makedir = new File(attachsavepath);
									if (makedir.mkdirs()) {
										saveMailAttachments(mapimsg, attachsavepath);
									}
								}

								pdfcreation(eml,filechk.getAbsolutePath());

								MailsCount++;
								mailsavecount++;
							}

						} else {
							if (mapimsg.getAttachments().size() > 0) {

								File f = new File(currentFolder + File.separator + fileName + "_" + "Attachment");
								numFolder = 0;

								while (true) {
									if (!f.exists()) {
										break;
									}
									numFolder++;
									f = new File(currentFolder + File.separator + fileName + "_" + "Attachment" + "("
											+ numFolder + ")");
								}

								String attachsavepath = f.getAbsolutePath();
								File makedir = new File(attachsavepath);
								if (makedir.mkdirs()) {
									saveMailAttachments(mapimsg, attachsavepath);
								}
							}

							pdfcreation(eml,filechk.getAbsolutePath());

							MailsCount++;
							mailsavecount++;
						}
					}

					// The table is updated after every item, including skipped ones, so the status
					// reads Downloading.. until the folder finishes.
					model.setValueAt(MailsCount, currenttablerow, 1);
					model.setValueAt(calendarCount, currenttablerow, 2);
					model.setValueAt(contactCount, currenttablerow, 3);
					model.setValueAt("Downloading..", currenttablerow, 4);

					// Integer percentage, for example with size 8, index 2 gives 3*100/8 = 37, and
					// the last index always gives 100. size is at least 1 whenever this line runs.
					int per = ((i + 1) * 100 / size);
					mainFrame.progressBar.setValue(per);
					mainFrame.progressBar.setString(per + "%");

				} catch (Exception | OutOfMemoryError | StackOverflowError ex) {
					// A connection failure while fetching or saving one item offers Retry. Retry
					// decrements i so the same index is fetched again; other errors skip only this
					// item.
					mainFrame.logger.severe(ex.getMessage() + System.lineSeparator());
					if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr2)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr3)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr4)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr5)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr6)
							|| ex.getMessage().contains(mainFrame.ConnectionFailurestr7))) {

						int ret = JOptionPane.showOptionDialog(mainFrame,
								"Internet Connection Failure. Do you want to ?", MainFrame.Title,
								JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
								new String[] { "Retry", "Abort" },
								new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));

						if (ret == 0) {

							while (ret == 0) {
								try {
									client.listSubFolders(client.getMailboxInfo().getRootUri());
									connalive = true;
									break;
								} catch (Exception ep) {
									ret = JOptionPane.showOptionDialog(mainFrame,
											"Internet Connection Failure. Do you want to ?", MainFrame.Title,
											JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
											new String[] { "Retry", "Abort" },
											new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));

								}
							}
							if (ret == 1) {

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
				} finally {
					// Each item's info is disposed whether it succeeded or not; a failure in
					// get_Item leaves msgInfo null.
					if (msgInfo != null) {
						msgInfo.dispose();
					}
				}
			}
			// Logs how many items were saved against the folder's count. Skipped types,
			// date-filtered items and failed items make the first number smaller.
			mainFrame.logger.info(
					"Folder Mail Saved : (" + mailsavecount + "/" + size + ") " + System.lineSeparator());
			// The collection is emptied once its folder is done.
			if (msgInfoColl != null) {
				msgInfoColl.clear();
			}
		}
	}

	/**
	 * Returns savePath itself when nothing exists there, or else the first free name among
	 * savePath_1, savePath_2 and so on, as an absolute path. It only checks; nothing is created.
	 */
	String checkFile(String savePath) {

		File file = new File(savePath);
		int count = 0;
		while (true) {
			if (!file.exists()) {
				break;
			}
			count++;
			file = new File(savePath + "_" + count);
		}

		return file.getAbsolutePath();
	}

	
	/**
	 * Creates the directory and any missing parents when it is absent. A SecurityException is
	 * logged as a warning and not rethrown.
	 */
	public void createDirectory(String directoryName)
	{
	    File theDir = new File(directoryName);
	    // if the directory does not exist, create it
	    if (!theDir.exists())
	    {
	        boolean result = false;

	        try{
	            theDir.mkdirs();
	            result = true;
	        } 
	        catch(SecurityException se){
	            mainFrame.logger.warning(se.getMessage() + System.lineSeparator());
	        }        
	    }
	}

	/**
	 * Saves each attachment as index_name. Names over 100 characters are cut to 100, then each of
	 * \ / : * ? " < > | becomes an underscore. The index prefix keeps same-named attachments
	 * apart, for example "0_a.txt" and "1_a.txt".
	 */
	private void saveContactAttachments(MapiContact contact, String attachsavepath) {

		for (int i = 0; i < contact.getAttachments().size(); i++) {

			MapiAttachment att = contact.getAttachments().get(i);
			String filename = att.getFileName();
			if (filename.length() > 100) {
				filename = filename.substring(0, 100);
			}

			filename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");

			
			att.save(attachsavepath +File.separator+ i + "_" + filename);		
		}
	}

	/**
	 * Same naming rules as the contact attachments: truncate to 100 characters, replace reserved
	 * characters, prefix with the index.
	 */
	private void saveCalendarAttachments(MapiCalendar calendar, String attachsavepath) {

		for (int i = 0; i < calendar.getAttachments().size(); i++) {

			MapiAttachment att = calendar.getAttachments().get(i);
			String filename = att.getFileName();
			if (filename.length() > 100) {
				filename = filename.substring(0, 100);
			}
			filename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");
			att.save(attachsavepath +File.separator+ i + "_" +  filename);		
		}
	}

	/**
	 * Mail attachments are named by their display name rather than their file name. The same
	 * truncation, replacement and index prefix apply.
	 */
	private void saveMailAttachments(MapiMessage mapimsg, String attachsavepath) {

		for (int i = 0; i < mapimsg.getAttachments().size(); i++) {

			MapiAttachment att = mapimsg.getAttachments().get_Item(i);
			String filename = att.getDisplayName();
			if (filename.length() > 100) {
				filename = filename.substring(0, 100);
			}
			filename = filename.replaceAll("[\\\\/:*?\"<>|]", "_");
			att.save(attachsavepath +File.separator+ i + "_" + filename);			
		}
	}

	/**
	 * Works in two stages. Tidy reads the temp HTML as UTF-16 and writes cleaned XHTML to
	 * Test1.xhtml. XMLWorker then renders that XHTML onto A4 pages at savepath. Test1.xhtml is
	 * shared with pdfcreation, so the two must not run at the same time.
	 */
	void saveContactCalendarPdf(File tempfile, String savepath) throws UnsupportedEncodingException {

		if (tempfile.exists()) {

			FileOutputStream fos = null;
			InputStreamReader is = null;
			File tempfilechk = null;
			try {

				// The previous item's Test1.xhtml is removed before the new one is written.
				tempfilechk = new File(mainFrame.temptextField.getText() + File.separator + "Test1.xhtml");
				if (tempfilechk.exists()) {
					tempfilechk.delete();
				}

				fos = new FileOutputStream(tempfilechk.getAbsolutePath());
				is = new InputStreamReader(new FileInputStream(tempfile),"UTF-16");

				Tidy tidy = new Tidy();
				tidy.setMakeClean(true);
				tidy.setXHTML(true);

				// Tidy writes the cleaned XHTML through fos; both streams are closed in the
				// finally block so the file is complete before rendering reads it.
				tidy.parse(is, fos);

			} catch (FileNotFoundException e) {
				mainFrame.logger.warning(e.getMessage() + System.lineSeparator());
			} finally {

				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						fos = null;
					}
					fos = null;
				}

				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						is = null;
					}
					is = null;
				}
			}

			InputStream in = null;
			Document document = null;
			PdfWriter pdfWriter = null;
			try {

				// Any rendering error is logged as a warning, and the document and writer are
				// still closed in the finally block below.
				document = new Document(PageSize.A4);
				pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(savepath));
				document.open();
				XMLWorkerHelper worker = XMLWorkerHelper.getInstance();
				in = new FileInputStream(tempfilechk.getAbsolutePath());
				worker.parseXHtml(pdfWriter, document, in);

			} catch (Exception e) {

				mainFrame.logger.warning(e.getMessage() + System.lineSeparator());
			} finally {

				if (document != null) {
					document.close();
				}
				if (pdfWriter != null) {
					pdfWriter.close();
				}
			}
		}

	}

	/**
	 * Saves the message as HTML to PdfHtmlTemp.html, tidies it into Test1.xhtml, then writes a PDF
	 * that starts with a plain-text header from pdfheader followed by the rendered XHTML. If
	 * rendering throws, the plain body text is added instead, so the PDF still holds the header
	 * and the body.
	 */
	void pdfcreation(MailMessage eml, String savepath) throws FileNotFoundException, DocumentException {

		File temppdfhtmlchk = new File(
				mainFrame.temptextField.getText() + File.separator + "PdfHtmlTemp.html");
		if (temppdfhtmlchk.exists()) {
			temppdfhtmlchk.delete();
		}
		
		// Any earlier temp copy is deleted just before this save. The save uses the default HTML
		// options.
		eml.save(temppdfhtmlchk.getAbsolutePath(),SaveOptions.getDefaultHtml());
		String header = pdfheader(eml);

		File file = new File(
				mainFrame.temptextField.getText() + File.separator + "PdfHtmlTemp.html");
		FileOutputStream fos = null;
		InputStream is = null;
		File tempfilechk = null;
		try {

			tempfilechk =new File(
					mainFrame.temptextField.getText() + File.separator + "Test1.xhtml");
			if (tempfilechk.exists()) {
				tempfilechk.delete();
			}

			fos = new FileOutputStream(tempfilechk.getAbsolutePath());
			is = new FileInputStream(file);			

			Tidy tidy = new Tidy();
			tidy.setMakeClean(true);
			tidy.setXHTML(true);

			tidy.parse(is,fos);
		} catch (FileNotFoundException e) {
			mainFrame.logger.severe(e.getMessage() + System.lineSeparator());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					fos = null;
				}
				fos = null;
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					is = null;
				}
				is = null;
			}
		}

		InputStream in = null;
		Document document = null;
		PdfWriter pdfWriter = null;
		try {

			document = new Document(PageSize.A4);
			pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(savepath));
			document.open();

			// The header and an empty paragraph are written before the XHTML, so they appear at
			// the top of the first page.
			document.add(new Paragraph(header));
			document.add(new Paragraph(""));

			XMLWorkerHelper worker = XMLWorkerHelper.getInstance();
			in = new FileInputStream(tempfilechk.getAbsolutePath());
			worker.parseXHtml(pdfWriter, document, in);


		} catch (Exception e) {
			// Fallback when XHTML rendering fails: the raw body text is added as one paragraph,
			// and a null body adds nothing.
			String body = eml.getBody();
			if (body != null) {
				document.add(new Paragraph(body));
			}
		} finally {
			// The input stream is closed first, then the document, then the writer; close errors
			// on the input are ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}

			if (document != null) {			
				document.close();
			}
			
			if(pdfWriter != null) {
				pdfWriter.close();
			}			
		}
	}

	/**
	 * Builds From, To, Date and Subject lines joined by the platform line separator. Any getter
	 * that throws, such as toString on a null sender or recipient list, yields an empty field. A
	 * null date or subject is concatenated and so prints as "null".
	 */
	private String pdfheader(MailMessage message) {
		String header = null;
		String frm = null;
		try {
			frm = message.getFrom().toString();
		} catch (Exception ep) {
			frm = "";
		}
		String to = null;
		try {
			to = message.getTo().toString();
		} catch (Exception ep) {
			to = "";
		}

		String sub = null;
		try {
			sub = message.getSubject();
		} catch (Exception ep) {
			sub = "";
		}

		String dstr = null;
		try {
			Date d = message.getDate();
			dstr = d + "";
		} catch (Exception ep) {
			dstr = "";
		}
		header = "From : " + frm 
				+ System.lineSeparator() + "To : " + to 
				+ System.lineSeparator() + "Date : " + dstr 
				+ System.lineSeparator() + "Subject :" + sub 
				+ System.lineSeparator();

		return header;
	}

}
