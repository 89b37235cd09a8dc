/*
 * Uploads the contents of one or more OLM archives, chosen in the OlmReadFrame, to a mailbox over
 * Exchange Web Services, running as a background thread. run walks the selected files in order and
 * opens each one as an OlmStorage. It connects a new EWS client, creates a timestamped root folder
 * plus one folder per file, and hands each top-level OLM folder to getFolder. getFolder rebuilds
 * the folder path on the server, sends contacts, appointments, sticky notes and tasks through the
 * matching client calls, appends mail items into the created folder with an optional date filter
 * and duplicate check, and then recurses into subfolders. The methods share state through instance
 * fields (client, path, parentname, filePath, counters, jpane) and through the frame's stop and
 * demo flags. Connection problems are recognised by matching substrings of exception messages, and
 * the user is offered a Retry/Abort dialog.
 */
import com.aspose.email.EWSClient;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.FolderInfo;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiNote;
import com.aspose.email.MapiTask;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;

public class SaveMultiOutlook extends Thread {
	/**
	 * Replaced with a fresh connection for each OLM file in run, then used by getFolder for every
	 * server call on that file; null until the first connection succeeds.
	 */
	IEWSClient client = null;
	/**
	 * Captured once when this object is built; calendar.getTime() keeps returning that instant, so
	 * every file in one run gets the same root folder name.
	 */
	Calendar calendar = Calendar.getInstance();
	/**
	 * Path of the folder currently being processed, kept across recursion so that path can be
	 * rebuilt before each subfolder and trimmed back afterwards.
	 */
	String parentname = "";
	/**
	 * Relative OLM folder path joined with the local file separator; it is reset for each file and
	 * again after each folder's messages are sent.
	 */
	String path = "";
	/**
	 * 1 while nothing has aborted; set to 0 on a user Abort or a 401/404 reply, which makes the
	 * per-file summary report a cancellation.
	 */
	int stopProcess = 1;
	String email, pass, HostName;
	/**
	 * MD5 digests of mails already appended; cleared at the start of each file and of each folder,
	 * so duplicates are only detected within a single folder.
	 */
	HashSet<String> duplicatemailsset = new HashSet<String>();
	/**
	 * The pattern contains no slash, so the formatted root name stays one folder level even after
	 * the client treats "/" as its folder separator.
	 */
	DateFormat df = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
	OlmReadFrame p;
	File file = null;
	/**
	 * Per-file count reported in the log; it is reset for each file and increased for each handled
	 * item, including items whose upload threw and went through the failure handler.
	 */
	long messagesavecount = 0;
	PersonalStorage pst = null;
	String newpstfilepath = "";
	/**
	 * Result of the date-range check for the current mail when the date filter is on.
	 */
	boolean datevalidflag = false;
	String DestinationPath = null;
	String destinationFile = null;
	/**
	 * Server path of the current file's folder, "root/filename". Once one file has succeeded, it
	 * starts with the run's root name, which tells run to skip creating the root again.
	 */
	String filePath = "";
	String DestinationPath1 = null;
	/**
	 * Root folder name for the run, taken from df; it is the same for every file because calendar
	 * never advances.
	 */
	String destrootfolder = "";
	/**
	 * Supplies the date-filter and ignore-duplicate check boxes that decide how mail items are
	 * filtered.
	 */
	OlmSaveDialog dialog;
	/**
	 * 0 when the current file opened normally; 1 when it could not be opened or a folder hit the
	 * consecutive read-error limit. It selects between the success/cancel message and the
	 * corrupted-file message.
	 */
	int jpane = 0;
	/**
	 * Count of consecutive iterator failures; it is reset after each processed message position,
	 * and a count above 200 abandons the folder.
	 */
	int finalBreak = 0;
	/**
	 * Exception message fragments matched with contains. The two credential strings stop the whole
	 * run, while the seven connection strings below lead to the Retry/Abort dialog.
	 */
	String InvalidCredStr1 = "The remote server returned an error: (401) Unauthorized";
	String InvalidCredStr2 = "The remote server returned an error: (404) Not Found";
	String ConnectionFailurestr1 = "Error: NameResolutionFailure";
	String ConnectionFailurestr2 = "No connection could be made because the target machine actively refused it";
	String ConnectionFailurestr3 = "An existing connection was forcibly closed by the remote host";
	String ConnectionFailurestr4 = "Cannot access a disposed object";
	String ConnectionFailurestr5 = "2 CR found";
	String ConnectionFailurestr6 = "unexpected end of file in an attribute value";
	String ConnectionFailurestr7 = "The operation has timed out";

	/**
	 * Only stores references and credentials; no connection is made until run starts.
	 */
	public SaveMultiOutlook(OlmReadFrame p, OlmSaveDialog saveDialog, String email, String pass, String HostName) {
		this.p = p;
		this.dialog = saveDialog;
		this.pass = pass;
		this.email = email;
		this.HostName = HostName;
	}

	/**
	 * Re-enables the file table and mode buttons that disableItems turns off, so the selection
	 * cannot change while a run is in progress.
	 */
	void enableItems() {
		p.table.setEnabled(true);
		p.multiplemoderadioButton.setEnabled(true);
		p.singlemoderadioButton.setEnabled(true);
	}

	void disableItems() {
		p.table.setEnabled(false);
		p.multiplemoderadioButton.setEnabled(false);
		p.singlemoderadioButton.setEnabled(false);
	}

	/**
	 * Thread body. It shows the progress widgets, uploads each selected file in turn, shows a
	 * summary per file and a final one, and restores the frame. p.stop is checked before each file
	 * and inside getFolder, so a stop request ends the run at the next check.
	 */
	@Override
	public void run() {
		p.progressBar.setValue(0);
		p.progressBar.setMaximum(100);
		p.progressBar.setVisible(true);
		p.fileprocessingLabel.setVisible(true);
		p.filenamelabel.setVisible(true);
		p.stopbutton.setVisible(true);
		disableItems();
		for (int i = 0; i < p.olmselfilelist.size(); i++) {
			// Per-file state reset: counter, relative path and duplicate digests start empty for
			// each archive.
			messagesavecount = 0;
			if (p.stop)
				break;
			p.fileprocessingLabel.setText("File Processing : " + p.olmselfilelist.get(i));
			path = "";
			duplicatemailsset.clear();
			String olmfilename = p.olmselfilelist.get(i);

			File olmfilecheck = new File(olmfilename);
			if (olmfilecheck.exists()) {
				// Takes the file name after the last separator and strips the extension from it.
				// For example, ".../archive.olm" gives lastWord "archive.olm", index 7 and
				// filedirName "archive".
				String lastWord = olmfilename.substring(olmfilename.lastIndexOf(File.separator) + 1);
				int index = lastWord.lastIndexOf(".");

				destrootfolder = df.format(calendar.getTime());
				String filedirName = lastWord.substring(0, index);
				long count = 0;
				try {
					// If the archive cannot be opened, control goes to the outer catch, which sets
					// jpane to 1 and the file is reported as corrupted.
					OlmStorage storage = new OlmStorage(olmfilecheck.getAbsolutePath());
					jpane = 0;
					try {
						// A new client is created for every file. The timestamp root is created
						// through it once per run, and the per-file folder every time.
						client = EWSClient.getEWSClient(HostName, email, pass, "");
						// The root name contains no slash, so creating it before the separator
						// flag is switched on is harmless. The flag must be on before the nested
						// "root/filename" folder is created.
						if (!filePath.startsWith(destrootfolder + "/"))
							client.createFolder(destrootfolder);
						client.setUseSlashAsFolderSeparator(true);
						client.createFolder(destrootfolder + "/" + filedirName);
						// Recorded only after both folder creations have succeeded, so a failed
						// connection leaves filePath pointing at the previous file's folder.
						filePath = destrootfolder + "/" + filedirName;
					} catch (Exception ep) {
						p.progressBar.setVisible(false);
						p.fileprocessingLabel.setVisible(false);
						p.fileprocessingLabel.setVisible(false);
						p.stopbutton.setVisible(false);
						p.filenamelabel.setVisible(false);
						p.singleolmsaveprogressBar.setVisible(false);
						System.out.println(ep.getMessage());
						if (ep.getMessage().contains(InvalidCredStr2)) {
							JOptionPane.showMessageDialog(p, "Page not found 404 error occured");
							this.stopProcess = 0;
							p.stop = true;
						} else if (ep.getMessage().contains(InvalidCredStr1)) {
							JOptionPane.showMessageDialog(p,
									"Invalid uername and password Or Enable Third party access in your account");
							this.stopProcess = 0;
							p.stop = true;
						} else if (ep.getMessage().contains(ConnectionFailurestr1)
								|| ep.getMessage().contains(ConnectionFailurestr2)
								|| ep.getMessage().contains(ConnectionFailurestr3)
								|| ep.getMessage().contains(ConnectionFailurestr4)
								|| ep.getMessage().contains(ConnectionFailurestr5)
								|| ep.getMessage().contains(ConnectionFailurestr6)
								|| ep.getMessage().contains(ConnectionFailurestr7)) {
							// With two custom options, showOptionDialog returns 0 (YES_OPTION) for
							// Retry, 1 (NO_OPTION) for Abort and -1 (CLOSED_OPTION) when the
							// dialog is closed.
							int ret = JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?",
									OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
									p.info_icon, new String[] { "Retry", "Abort" }, null);
							// Repeats the same connection steps. Success breaks out of the loop,
							// and a new connection failure asks again. A credential or 404 failure
							// forces NO_OPTION so the run stops. Any other message leaves
							// CLOSED_OPTION, which ends the loop without stopping the run.
							while (ret == JOptionPane.YES_OPTION) {
								try {
									client = EWSClient.getEWSClient(HostName, email, pass, "");
									if (!filePath.startsWith(destrootfolder + "/"))
										client.createFolder(destrootfolder);
									client.setUseSlashAsFolderSeparator(true);
									client.createFolder(destrootfolder + "/" + filedirName);
									filePath = destrootfolder + "/" + filedirName;
									break;
								} catch (Exception ex) {
									System.out.println(ex.getMessage());
									ret = JOptionPane.CLOSED_OPTION;
									if (ex.getMessage().contains(ConnectionFailurestr1)
											|| ex.getMessage().contains(ConnectionFailurestr2)
											|| ex.getMessage().contains(ConnectionFailurestr3)
											|| ex.getMessage().contains(ConnectionFailurestr4)
											|| ex.getMessage().contains(ConnectionFailurestr5)
											|| ex.getMessage().contains(ConnectionFailurestr6)
											|| ex.getMessage().contains(ConnectionFailurestr7)) {
										ret = JOptionPane.showOptionDialog(p,
												"Internet Connection Failure. Do you want to ?",
												OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
												JOptionPane.PLAIN_MESSAGE, p.info_icon, new String[] { "Retry", "Abort" },
												null);
									} else if (ex.getMessage().contains(InvalidCredStr1)) {
										JOptionPane.showMessageDialog(p,
												"Invalid uername and password Or Enable Third party access in your account");
										this.stopProcess = 0;
										ret = JOptionPane.NO_OPTION;
										p.stop = true;
									} else if (ex.getMessage().contains(InvalidCredStr2)) {
										JOptionPane.showMessageDialog(p, "Page not found 404 error occured");
										this.stopProcess = 0;
										ret = JOptionPane.NO_OPTION;
										p.stop = true;
									}
								}
							}
							// Only Abort, or a forced NO_OPTION, stops the run; closing the dialog
							// lets processing continue into the folder loop.
							if (ret == JOptionPane.NO_OPTION) {
								p.logger.info(ep.getMessage());
								p.stop = true;
								this.stopProcess = 0;
							}
						}
					}
					// The widgets are shown again because the connection-failure path above may
					// have hidden them.
					try {
						p.singleolmfolderprocessinglabel.setVisible(true);
						p.stopbutton.setVisible(true);
						p.filenamelabel.setVisible(true);
						p.singleolmsaveprogressBar.setVisible(true);
						p.singleolmstopButton.setVisible(true);
						p.progressBar.setVisible(true);
						p.fileprocessingLabel.setVisible(true);
						p.singleolmstopButton.setVisible(true);
						p.singleolmsaveprogressBar.setVisible(true);
						try {
							// Each top-level folder is sent separately, and its subfolders are
							// handled by getFolder's recursion. A failure in one folder is logged
							// and the next folder is still tried unless p.stop has been set.
							for (OlmFolder folder : storage.getFolderHierarchy()) {
								if (p.stop)
									break;
								try {
									getFolder(folder, storage);
								} catch (Exception ep) {
									System.out.println(ep.getMessage());
									p.logger.info(ep.getMessage());
								}
							}

						} catch (Exception ep) {
							System.out.println(ep.getMessage());
							p.logger.info(ep.getMessage());
						}
					} catch (Exception ep) {
						ep.printStackTrace();
					} finally {
						// Runs even when folder traversal throws, so the archive is released
						// before the next file.
						storage.dispose();
					}
				} catch (Exception ep) {
					p.logger.info("File can't open :" + ep.getMessage());
					jpane = 1;
				}

			} else
				p.logger.info("Olm File not found :: Location - " + olmfilecheck.getAbsolutePath());
			// Per-file summary: cancelled if stopProcess is 0, success otherwise, or corrupted
			// when jpane is 1. jpane 1 is also set by getFolder when a folder hits the read-error
			// limit.
			if (jpane == 0) {
				if (this.stopProcess == 0) {
					JOptionPane.showMessageDialog(OlmReadFrame.frame, "Operation has been canceled ",
							OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
					p.logger.info("Operation has been canceled  ");
					p.logger.info("Total number of mails uploaded on outlook account ::" + messagesavecount);
				} else {
					JOptionPane.showMessageDialog(OlmReadFrame.frame, "Mails have been uploaded successfully ",
							OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.check_icon);
					p.logger.info("Mails have been uploaded successfully ");
					p.logger.info("Total number of mails uploaded on outlook account ::" + messagesavecount);
				}
				jpane = 0;
			} else {
				JOptionPane.showMessageDialog(OlmReadFrame.frame, olmfilename + " Olm file is currupted...",
						OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
				p.logger.info(olmfilename + " Olm file is currupted");
				jpane = 1;
			}
		}
		// Clears the stop flag so that the next run starts without a pending stop, then restores
		// the frame's widgets and texts.
		p.stop = false;
		p.progressBar.setVisible(false);
		p.fileprocessingLabel.setVisible(false);
		p.filenamelabel.setVisible(false);
		p.stopbutton.setVisible(false);
		p.progressBar.setString("Loading...");
		p.filenamelabel.setText("Folder Processing : ...");
		enableItems();
		// Final dialog, chosen from the jpane value left by the last file processed.
		if (jpane == 0) {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "Mails have been uploaded successfully",
					OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.check_icon);

		} else {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "This Olm file is currupted...",
					OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
			p.logger.info("This Olm file is currupted ");
		}
	}

	/**
	 * Splits a path into its name elements using the default file system; the root component is
	 * not included. For example, "a/b/c" on a slash-separated system gives {"a", "b", "c"}.
	 */
	String[] splitPath(String pathString) {
		Path path = Paths.get(pathString);
		return StreamSupport.stream(path.spliterator(), false).map(Path::toString).toArray(String[]::new);
	}

	/**
	 * Adds a subfolder named newFolder under Folder and returns it by looking it up under the same
	 * name.
	 */
	FolderInfo createFolder(FolderInfo Folder, String newFolder) {
		Folder.addSubFolder(newFolder);
		return Folder.getSubFolder(newFolder);
	}

	/**
	 * Uploads one OLM folder and then its subfolders, depth first. It must be entered with path
	 * holding the parent's relative path plus a trailing separator, or an empty path for top-level
	 * folders. It relies on client and filePath having been set by run for the current file.
	 */
	private void getFolder(OlmFolder folder, OlmStorage storage) throws IOException {
		// Example: for top-level "Inbox", path "" gives parentname and path both "Inbox". For its
		// child "Work", path is first set to "Inbox" plus the separator, giving "Inbox/Work" on a
		// slash-separated system.
		parentname = path + folder.getName();
		path += folder.getName();
		duplicatemailsset.clear();
		long counter = 0;

		// Converts local separators to "/" because the client uses slash as its folder separator.
		// For example, Windows "Inbox\Work" becomes "Inbox/Work", and fullpath becomes
		// "root/archive/Inbox/Work".
		final String folderPath = path.replace(File.separator, "/");
		final String fullpath = filePath + "/" + folderPath;
		try {
			ExchangeFolderInfo info = null;
			try {
				// The returned ExchangeFolderInfo supplies the URI that mail items are appended
				// to. If creation fails and no retry succeeds, info stays null.
				info = client.createFolder(fullpath);
			} catch (Exception ep) {
				if (ep.getMessage().contains(ConnectionFailurestr1)
						|| ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)
						|| ep.getMessage().contains(ConnectionFailurestr4) || ep.getMessage().contains(ConnectionFailurestr5)
						|| ep.getMessage().contains(ConnectionFailurestr6)
						|| ep.getMessage().contains(ConnectionFailurestr7)) {
					int	ret = JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?",
							OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
							p.info_icon, new String[] { "Retry", "Abort" }, null);
					// A successful retry leaves the loop with info set. Abort logs the failure and
					// stops the run through p.stop and stopProcess.
					while (ret == JOptionPane.YES_OPTION) {
						try {
							info = client.createFolder(fullpath);
							break;
						} catch (Exception ex) {
							System.out.println(ex.getMessage());
							ret = JOptionPane.CLOSED_OPTION;
							if (ep.getMessage().contains("An existing connection was forcibly closed by the remote host.")
									|| ep.getMessage().contains(" No connection could be made because the target machine actively refused it.")) {
								ret = JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?",
										OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
										p.info_icon, new String[] { "Retry", "Abort" }, null);
							}
						}
					}
					if (ret == JOptionPane.NO_OPTION) {
						p.logger.info(ep.getMessage());
						p.stop = true;
						this.stopProcess = 0;
						p.logger.info("Message has not been written in outlook");
					}
				}
			}
			
			MailConversionOptions options = new MailConversionOptions();
			// value is the count the folder reports; it serves as both the loop bound and the
			// progress maximum, while the iterator may run out earlier.
			Iterator<MapiMessage> it = storage.enumerateMessages(folder).iterator();
			long value = folder.getMessageCount();
			long loop = 1;
			p.filenamelabel.setText("Folder Processing : " + folder.getName() + " (" + 0 + ")");
			// Progress maximum per folder: in demo mode a folder of 10 gets 10 and a folder of 40
			// gets 25. Outside demo mode the full count is used, cast to int.
			if (p.demo) {
				if (value > 25) {
					p.progressBar.setMaximum(25);
				} else {
					p.progressBar.setMaximum((int) value);
				}
			} else if (!p.demo) {
				p.progressBar.setMaximum((int) value);
			}
			// Each pass handles one position from 1 up to the folder's reported message count, or
			// until the iterator runs out. In demo mode the cap is 25 per folder, so a folder of
			// 40 stops after position 25.
			while (loop <= value && !p.stop && (!p.demo || loop <= 25)) {
				// Checking for error
				MapiMessage messageInfo = null;
				// A null item restarts the loop without advancing loop, so it uses no position. An
				// iterator exception does the same but increases finalBreak; after 201 failures in
				// a row the folder is abandoned and the file is later reported as corrupted.
				// Running out of items ends the folder early.
				try {
					if (it.hasNext()) {
						messageInfo = it.next();
						if (messageInfo == null) {
							continue;
						}
					} else {
						break;
					}
				} catch (Exception e) {
					p.logger.info("Message error :" + e.getMessage());
					System.out.println(e.getMessage());
					finalBreak++;
					if (finalBreak > 200) {
						p.logger.info(folder.getName() + " has currupted mails..");
						jpane = 1;
						break;
					}
					continue;
				}
				// Declared outside the try so that the outer catch can retry appending an already
				// converted mail.
				MailMessage mi = null;
				try {
					MapiMessage msg = null;
					p.filenamelabel.setText("Folder Processing : " + folder.getName() + " (" + loop + ")");

					msg = messageInfo;

					// Dispatch is an exact match on the message class. Contacts, appointments,
					// sticky notes and tasks ignore the date filter and the duplicate check. Any
					// other class is not uploaded, but it still advances the progress position.
					if (msg.getMessageClass().equals("IPM.Contact")) {
						try {
							// The generic item is cast to the contact type expected by
							// createContact; a failed cast lands in the catch just below.
							MapiContact con = (MapiContact) msg.toMapiMessageItem();
							client.createContact(con);
							messagesavecount++;
							counter++;
						} catch (Exception ep) {
							if (ep.getMessage().contains(ConnectionFailurestr1)
									|| ep.getMessage().contains(ConnectionFailurestr2)
									|| ep.getMessage().contains(ConnectionFailurestr3)
									|| ep.getMessage().contains(ConnectionFailurestr4)
									|| ep.getMessage().contains(ConnectionFailurestr5)
									|| ep.getMessage().contains(ConnectionFailurestr6)
									|| ep.getMessage().contains(ConnectionFailurestr7)) {
								int	ret = JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?",
										OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
										p.info_icon, new String[] { "Retry", "Abort" }, null);
								// Retries the same conversion and upload until one succeeds, the
								// user picks Abort, or a failure with a different message sets
								// CLOSED_OPTION and ends the loop.
								while (ret == JOptionPane.YES_OPTION) {
									try {
										MapiContact con = (MapiContact) msg.toMapiMessageItem();
										client.createContact(con);
										break;
									} catch (Exception ex) {
										System.out.println(ex.getMessage());
										ret = JOptionPane.CLOSED_OPTION;
										if (ex.getMessage().contains(ConnectionFailurestr1)
												|| ex.getMessage().contains(ConnectionFailurestr2)
												|| ex.getMessage().contains(ConnectionFailurestr3)
												|| ex.getMessage().contains(ConnectionFailurestr4)
												|| ex.getMessage().contains(ConnectionFailurestr5)
												|| ex.getMessage().contains(ConnectionFailurestr6)
												|| ex.getMessage().contains(ConnectionFailurestr7)) {
											ret = JOptionPane.showOptionDialog(p,
													"Internet Connection Failure. Do you want to ?",
													OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
													JOptionPane.PLAIN_MESSAGE, p.info_icon, new String[] { "Retry", "Abort" },
													null);
										}
									}
								}
								// Abort stops the rest of the run; the current folder loop sees
								// p.stop on its next check.
								if (ret == JOptionPane.NO_OPTION) {
									p.logger.info(ep.getMessage());
									p.stop = true;
									this.stopProcess = 0;
									p.logger.info("Message has not been written in outlook");
								}
							}
							// Counted after any failure, whether it was a connection failure or
							// not and whatever the user chose in the dialog.
							messagesavecount++;
							counter++;
						}
					} else if (msg.getMessageClass().equals("IPM.Appointment")) {
						try {
							// Same handling as for contacts, using the calendar item type and
							// createAppointment.
							MapiCalendar cal = (MapiCalendar) msg.toMapiMessageItem();
							client.createAppointment(cal);
							messagesavecount++;
							counter++;
						} catch (Exception ep) {
							if (ep.getMessage().contains(ConnectionFailurestr1)
									|| ep.getMessage().contains(ConnectionFailurestr2)
									|| ep.getMessage().contains(ConnectionFailurestr3)
									|| ep.getMessage().contains(ConnectionFailurestr4)
									|| ep.getMessage().contains(ConnectionFailurestr5)
									|| ep.getMessage().contains(ConnectionFailurestr6)
									|| ep.getMessage().contains(ConnectionFailurestr7)) {
								int	ret = JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?",
										OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
										p.info_icon, new String[] { "Retry", "Abort" }, null);
								while (ret == JOptionPane.YES_OPTION) {
									try {
										MapiCalendar cal = (MapiCalendar) msg.toMapiMessageItem();
										client.createAppointment(cal);
										break;
									} catch (Exception ex) {
										System.out.println(ex.getMessage());
										ret = JOptionPane.CLOSED_OPTION;
										if (ex.getMessage().contains(ConnectionFailurestr1)
												|| ex.getMessage().contains(ConnectionFailurestr2)
												|| ex.getMessage().contains(ConnectionFailurestr3)
												|| ex.getMessage().contains(ConnectionFailurestr4)
												|| ex.getMessage().contains(ConnectionFailurestr5)
												|| ex.getMessage().contains(ConnectionFailurestr6)
												|| ex.getMessage().contains(ConnectionFailurestr7)) {
											ret = JOptionPane.showOptionDialog(p,
													"Internet Connection Failure. Do you want to ?",
													OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
													JOptionPane.PLAIN_MESSAGE, p.info_icon, new String[] { "Retry", "Abort" },
													null);
										}
									}
								}
								if (ret == JOptionPane.NO_OPTION) {
									p.logger.info(ep.getMessage());
									p.stop = true;
									this.stopProcess = 0;
									p.logger.info("Message has not been written in outlook");
								}
							}
							messagesavecount++;
							counter++;
						}
					} else if (msg.getMessageClass().equals("IPM.StickyNote")) {
						try {
							// Same handling as for contacts, using the note item type and
							// createNote.
							MapiNote note = (MapiNote) msg.toMapiMessageItem();
							client.createNote(note);
							messagesavecount++;
							counter++;
						} catch (Exception ep) {
							if (ep.getMessage().contains(ConnectionFailurestr1)
									|| ep.getMessage().contains(ConnectionFailurestr2)
									|| ep.getMessage().contains(ConnectionFailurestr3)
									|| ep.getMessage().contains(ConnectionFailurestr4)
									|| ep.getMessage().contains(ConnectionFailurestr5)
									|| ep.getMessage().contains(ConnectionFailurestr6)
									|| ep.getMessage().contains(ConnectionFailurestr7)) {
								int	ret = JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?",
										OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
										p.info_icon, new String[] { "Retry", "Abort" }, null);

								while (ret == JOptionPane.YES_OPTION) {
									try {
										MapiNote note = (MapiNote) msg.toMapiMessageItem();
										client.createNote(note);
										break;
									} catch (Exception ex) {
										System.out.println(ex.getMessage());
										ret = JOptionPane.CLOSED_OPTION;
										if (ex.getMessage().contains(ConnectionFailurestr1)
												|| ex.getMessage().contains(ConnectionFailurestr2)
												|| ex.getMessage().contains(ConnectionFailurestr3)
												|| ex.getMessage().contains(ConnectionFailurestr4)
												|| ex.getMessage().contains(ConnectionFailurestr5)
												|| ex.getMessage().contains(ConnectionFailurestr6)
												|| ex.getMessage().contains(ConnectionFailurestr7)) {
											ret = JOptionPane.showOptionDialog(p,
													"Internet Connection Failure. Do you want to ?",
													OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
													JOptionPane.PLAIN_MESSAGE, p.info_icon, new String[] { "Retry", "Abort" },
													null);
										}
									}
								}
								if (ret == JOptionPane.NO_OPTION) {
									p.logger.info(ep.getMessage());
									p.stop = true;
									this.stopProcess = 0;
									p.logger.info("Message has not been written in outlook");
								}
							}
							messagesavecount++;
							counter++;
						}

					} else if (msg.getMessageClass().equals("IPM.Task")) {
						try {
							// Same handling as for contacts, using the task item type and
							// createTask.
							MapiTask task = (MapiTask) msg.toMapiMessageItem();
							client.createTask(task);
							messagesavecount++;
							counter++;
						} catch (Exception ep) {
							if (ep.getMessage().contains(ConnectionFailurestr1)
									|| ep.getMessage().contains(ConnectionFailurestr2)
									|| ep.getMessage().contains(ConnectionFailurestr3)
									|| ep.getMessage().contains(ConnectionFailurestr4)
									|| ep.getMessage().contains(ConnectionFailurestr5)
									|| ep.getMessage().contains(ConnectionFailurestr6)
									|| ep.getMessage().contains(ConnectionFailurestr7)) {
								int	ret = JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?",
										OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
										p.info_icon, new String[] { "Retry", "Abort" }, null);
								while (ret == JOptionPane.YES_OPTION) {
									try {
										MapiTask task = (MapiTask) msg.toMapiMessageItem();
										client.createTask(task);
										break;
									} catch (Exception ex) {
										System.out.println(ex.getMessage());
										ret = JOptionPane.CLOSED_OPTION;
										if (ex.getMessage().contains(ConnectionFailurestr1)
												|| ex.getMessage().contains(ConnectionFailurestr2)
												|| ex.getMessage().contains(ConnectionFailurestr3)
												|| ex.getMessage().contains(ConnectionFailurestr4)
												|| ex.getMessage().contains(ConnectionFailurestr5)
												|| ex.getMessage().contains(ConnectionFailurestr6)
												|| ex.getMessage().contains(ConnectionFailurestr7)) {
											ret = JOptionPane.showOptionDialog(p,
													"Internet Connection Failure. Do you want to ?",
													OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
													JOptionPane.PLAIN_MESSAGE, p.info_icon, new String[] { "Retry", "Abort" },
													null);
										}
									}
								}
								if (ret == JOptionPane.NO_OPTION) {
									p.logger.info(ep.getMessage());
									p.stop = true;
									this.stopProcess = 0;
									p.logger.info("Message has not been written in outlook");
								}
							}
							messagesavecount++;
							counter++;
						}
					} else if (msg.getMessageClass().equals("IPM.Note")) {
						// Mail items follow one of four paths depending on the two check boxes:
						// date filter with duplicate check, date filter only, duplicate check
						// only, or neither. With the date filter on, out-of-range mails are
						// skipped and are not counted.
						if (dialog.multidatefiltercheckBox.isSelected()) {
							datevalidflag = FetchAttachments.isInSaveDialogDateRange(dialog, msg);
							if (datevalidflag) {
								if (dialog.ignoreduplicatemulticheckBox.isSelected()) {
									// add returns false when the digest is already present, so the
									// second of two mails with equal digests in one folder is
									// neither appended nor counted.
									if (duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg)))) {
										try {
											// Conversion happens inside the try so that its
											// failures are also handled; mi is assigned before the
											// append, so a retry reuses the converted mail without
											// converting it again.
											mi = msg.toMailMessage(options);
											client.appendMessage(info.getUri(), mi);
											messagesavecount++;
											counter++;
										} catch (Exception ep) {
											if (ep.getMessage().contains(ConnectionFailurestr1)
													|| ep.getMessage().contains(ConnectionFailurestr2)
													|| ep.getMessage().contains(ConnectionFailurestr3)
													|| ep.getMessage().contains(ConnectionFailurestr4)
													|| ep.getMessage().contains(ConnectionFailurestr5)
													|| ep.getMessage().contains(ConnectionFailurestr6)
													|| ep.getMessage().contains(ConnectionFailurestr7)) {
												int	ret = JOptionPane.showOptionDialog(p,
														"Internet Connection Failure. Do you want to ?",
														OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
														JOptionPane.PLAIN_MESSAGE, p.info_icon, new String[] { "Retry", "Abort" },
														null);
												while (ret == JOptionPane.YES_OPTION) {
													try {
														client.appendMessage(info.getUri(), mi);
														break;
													} catch (Exception ex) {
														System.out.println(ex.getMessage());
														ret = JOptionPane.CLOSED_OPTION;
														if (ex.getMessage().contains(ConnectionFailurestr1)
																|| ex.getMessage().contains(ConnectionFailurestr2)
																|| ex.getMessage().contains(ConnectionFailurestr3)
																|| ex.getMessage().contains(ConnectionFailurestr4)
																|| ex.getMessage().contains(ConnectionFailurestr5)
																|| ex.getMessage().contains(ConnectionFailurestr6)
																|| ex.getMessage().contains(ConnectionFailurestr7)) {
															ret = JOptionPane.showOptionDialog(p,
																	"Internet Connection Failure. Do you want to ?",
																	OlmReadFrame.messageboxtitle,
																	JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
																	p.info_icon, new String[] { "Retry", "Abort" }, null);
														}
													}
												}
												if (ret == JOptionPane.NO_OPTION) {
													p.logger.info(ep.getMessage());
													p.stop = true;
													this.stopProcess = 0;
													p.logger.info("Message has not been written in outlook");
												}
											}
											// As with the other item types, the counter is
											// increased after the failure handler as well.
											messagesavecount++;
											counter++;
										}
									}
								} else {
									try {
										mi = msg.toMailMessage(options);
										client.appendMessage(info.getUri(), mi);
										messagesavecount++;
										counter++;
									} catch (Exception ep) {
										if (ep.getMessage().contains(ConnectionFailurestr1)
												|| ep.getMessage().contains(ConnectionFailurestr2)
												|| ep.getMessage().contains(ConnectionFailurestr3)
												|| ep.getMessage().contains(ConnectionFailurestr4)
												|| ep.getMessage().contains(ConnectionFailurestr5)
												|| ep.getMessage().contains(ConnectionFailurestr6)
												|| ep.getMessage().contains(ConnectionFailurestr7)) {
											int	ret = JOptionPane.showOptionDialog(p,
													"Internet Connection Failure. Do you want to ?",
													OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
													JOptionPane.PLAIN_MESSAGE, p.info_icon, new String[] { "Retry", "Abort" },
													null);
											while (ret == JOptionPane.YES_OPTION) {
												try {
													client.appendMessage(info.getUri(), mi);
													break;
												} catch (Exception ex) {
													System.out.println(ex.getMessage());
													ret = JOptionPane.CLOSED_OPTION;
													if (ex.getMessage().contains(ConnectionFailurestr1)
															|| ex.getMessage().contains(ConnectionFailurestr2)
															|| ex.getMessage().contains(ConnectionFailurestr3)
															|| ex.getMessage().contains(ConnectionFailurestr4)
															|| ex.getMessage().contains(ConnectionFailurestr5)
															|| ex.getMessage().contains(ConnectionFailurestr6)
															|| ex.getMessage().contains(ConnectionFailurestr7)) {
														ret = JOptionPane.showOptionDialog(p,
																"Internet Connection Failure. Do you want to ?",
																OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
																JOptionPane.PLAIN_MESSAGE, p.info_icon,
																new String[] { "Retry", "Abort" }, null);
													}
												}
											}
											if (ret == JOptionPane.NO_OPTION) {
												p.logger.info(ep.getMessage());
												p.stop = true;
												this.stopProcess = 0;
												p.logger.info("Message has not been written in outlook");
											}
										}
										messagesavecount++;
										counter++;
									}
								}
							}
						} else if (dialog.ignoreduplicatemulticheckBox.isSelected()) {
							// Duplicate check without the date filter: only the first mail with a
							// given digest in this folder is uploaded.
							if (duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg)))) {
								try {
									mi = msg.toMailMessage(options);
									client.appendMessage(info.getUri(), mi);
									messagesavecount++;
									counter++;
								} catch (Exception ep) {
									if (ep.getMessage().contains(ConnectionFailurestr1)
											|| ep.getMessage().contains(ConnectionFailurestr2)
											|| ep.getMessage().contains(ConnectionFailurestr3)
											|| ep.getMessage().contains(ConnectionFailurestr4)
											|| ep.getMessage().contains(ConnectionFailurestr5)
											|| ep.getMessage().contains(ConnectionFailurestr6)
											|| ep.getMessage().contains(ConnectionFailurestr7)) {
										int	ret = JOptionPane.showOptionDialog(p,
												"Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,
												JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.info_icon,
												new String[] { "Retry", "Abort" }, null);
										while (ret == JOptionPane.YES_OPTION) {
											try {
												client.appendMessage(info.getUri(), mi);
												break;
											} catch (Exception ex) {
												System.out.println(ex.getMessage());
												ret = JOptionPane.CLOSED_OPTION;
												if (ex.getMessage().contains(ConnectionFailurestr1)
														|| ex.getMessage().contains(ConnectionFailurestr2)
														|| ex.getMessage().contains(ConnectionFailurestr3)
														|| ex.getMessage().contains(ConnectionFailurestr4)
														|| ex.getMessage().contains(ConnectionFailurestr5)
														|| ex.getMessage().contains(ConnectionFailurestr6)
														|| ex.getMessage().contains(ConnectionFailurestr7)) {
													ret = JOptionPane.showOptionDialog(p,
															"Internet Connection Failure. Do you want to ?",
															OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
															JOptionPane.PLAIN_MESSAGE, p.info_icon,
															new String[] { "Retry", "Abort" }, null);
												}
											}
										}
										if (ret == JOptionPane.NO_OPTION) {
											p.logger.info(ep.getMessage());
											p.stop = true;
											this.stopProcess = 0;
											p.logger.info("Message has not been written in outlook");
										}
									}
									messagesavecount++;
									counter++;
								}
							}
						} else {
							// Neither option is set, so every mail item is converted and appended.
							try {
								mi = msg.toMailMessage(options);
								client.appendMessage(info.getUri(), mi);
								messagesavecount++;
								counter++;
							} catch (Exception ep) {
								if (ep.getMessage().contains(ConnectionFailurestr1)
										|| ep.getMessage().contains(ConnectionFailurestr2)
										|| ep.getMessage().contains(ConnectionFailurestr3)
										|| ep.getMessage().contains(ConnectionFailurestr4)
										|| ep.getMessage().contains(ConnectionFailurestr5)
										|| ep.getMessage().contains(ConnectionFailurestr6)
										|| ep.getMessage().contains(ConnectionFailurestr7)) {
									int	ret = JOptionPane.showOptionDialog(p,
											"Internet Connection Failure. Do you want to ?",
											OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
											p.info_icon, new String[] { "Retry", "Abort" }, null);
									while (ret == JOptionPane.YES_OPTION) {
										try {
											client.appendMessage(info.getUri(), mi);
											break;
										} catch (Exception ex) {
											System.out.println(ex.getMessage());
											ret = JOptionPane.CLOSED_OPTION;
											if (ex.getMessage().contains(ConnectionFailurestr1)
													|| ex.getMessage().contains(ConnectionFailurestr2)
													|| ex.getMessage().contains(ConnectionFailurestr3)
													|| ex.getMessage().contains(ConnectionFailurestr4)
													|| ex.getMessage().contains(ConnectionFailurestr5)
													|| ex.getMessage().contains(ConnectionFailurestr6)
													|| ex.getMessage().contains(ConnectionFailurestr7)) {
												ret = JOptionPane.showOptionDialog(p,
														"Internet Connection Failure. Do you want to ?",
														OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
														JOptionPane.PLAIN_MESSAGE, p.info_icon,
														new String[] { "Retry", "Abort" }, null);
											}
										}
									}
									if (ret == JOptionPane.NO_OPTION) {
										p.logger.info(ep.getMessage());
										p.stop = true;
										this.stopProcess = 0;
										p.logger.info("Message has not been written in outlook");
									}
								}
								messagesavecount++;
								counter++;
							}

						}
					}
				} catch (Exception ep) {
					if (ep.getMessage().contains(ConnectionFailurestr1)
							|| ep.getMessage().contains(ConnectionFailurestr2)
							|| ep.getMessage().contains(ConnectionFailurestr3)
							|| ep.getMessage().contains(ConnectionFailurestr4)
							|| ep.getMessage().contains(ConnectionFailurestr5)
							|| ep.getMessage().contains(ConnectionFailurestr6)
							|| ep.getMessage().contains(ConnectionFailurestr7)) {
						int	ret = JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?",
								OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
								p.info_icon, new String[] { "Retry", "Abort" }, null);
						while (ret == JOptionPane.YES_OPTION) {
							try {
								client.appendMessage(info.getUri(), mi);
								break;
							} catch (Exception ex) {
								System.out.println(ex.getMessage());
								ret = JOptionPane.CLOSED_OPTION;
								if (ex.getMessage().contains(ConnectionFailurestr1)
										|| ex.getMessage().contains(ConnectionFailurestr2)
										|| ex.getMessage().contains(ConnectionFailurestr3)
										|| ex.getMessage().contains(ConnectionFailurestr4)
										|| ex.getMessage().contains(ConnectionFailurestr5)
										|| ex.getMessage().contains(ConnectionFailurestr6)
										|| ex.getMessage().contains(ConnectionFailurestr7)) {
									ret = JOptionPane.showOptionDialog(p,
											"Internet Connection Failure. Do you want to ?",
											OlmReadFrame.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,
											JOptionPane.PLAIN_MESSAGE, p.info_icon, new String[] { "Retry", "Abort" }, null);
								}
							}
						}
						if (ret == JOptionPane.NO_OPTION) {
							p.logger.info(ep.getMessage());
							p.stop = true;
							this.stopProcess = 0;
							p.logger.info("Message has not been written in outlook");
						}
					}
				}

				// Integer percentage text. Outside demo mode, position 3 of 12 gives 300 / 12 = 25
				// %; in demo mode, position 5 gives 500 / 25 = 20 %. An empty folder never enters
				// the loop, so value is never a divisor there.
				if (p.demo) {
					p.progressBar.setString((int) (loop * 100) / 25 + " % uploaded on Outlook account");
				} else if (!p.demo) {
					p.progressBar.setString((int) (loop * 100) / value + " % uploaded on Outlook account");
				}
				loop++;
				// Set after the increment; any value above the maximum is clamped by the progress
				// bar's model.
				p.progressBar.setValue((int) loop);
				// Reached only after a position is fully handled, so finalBreak counts consecutive
				// read failures only.
				finalBreak = 0;
			}
		} catch (Exception e1) {
			// Errors outside the per-message handling are printed, and the method still goes on to
			// the subfolders.
			e1.printStackTrace();
		}
		System.out.println(path);
		// Cleared so that each subfolder's path is rebuilt from parentname rather than from this
		// folder's path.
		path = "";
		if (folder.getSubFolders().size() > 0) {
			for (OlmFolder subFolder : folder.getSubFolders()) {
				// A stop request skips the remaining subfolders of every folder up the recursion.
				if (p.stop)
					return;
				// Gives the child its parent's path plus a separator, which is the entry condition
				// getFolder expects.
				path = parentname + File.separator;
				getFolder(subFolder, storage);
				// Undoes the child's suffix so the next sibling starts from the parent. For
				// example, "Inbox/Work" goes back to "Inbox" before "Personal" is processed.
				parentname = parentname.replace(File.separator + subFolder.getName(), "");
			}
		}
	}
}
