/*
 * Splits a PST mailbox into new Unicode PST files by delivery-date ranges, using Aspose.Email.
 * date() counts the source items and creates a fresh output folder. It then either writes every
 * message matching any range into one PST, or writes one PST per range. Both paths walk the source
 * folder tree recursively, copy only folders listed in pstfolderlist, rebuild each folder path in
 * the output and can skip duplicates. State is shared through static fields (output store, current
 * file, counters, date bounds, date flag, duplicate key sets), and the PstToSpilit instance mf
 * supplies the stop and demo flags, logger, progress label and, in single-file mode, the date
 * lists.
 */
package com.valredex.pstSpilit;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiTask;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;
import com.aspose.email.StandardIpmFolder;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

import javax.swing.JLabel;

/**
 * Every piece of split state lives in static fields, so all instances and any overlapping runs
 * share the same output store, counters and duplicate sets.
 */
public class SpilitByDate {
	/**
	 * Sum of item counts over the visited source folders, filled by mailCount; nothing in this
	 * class resets it, so repeated runs keep adding to it.
	 */
	static long totalmailcount;
	/**
	 * Output PST path most recently chosen; date() reads it at the end to set the password on the
	 * last file written.
	 */
	static File filechk;
	/**
	 * Date-test result for the current message, shared by both folder walkers and kept from one
	 * item and folder to the next.
	 */
	static boolean datevalidflag = false;
	static PersonalStorage splitpst;
	static File tempfile;
	/**
	 * Items written to the current output; it is reset at the start of date() and again for each
	 * range in per-range mode, so the final printout there counts only the last range.
	 */
	static long mailcounter;
	static Date fromdate;
	static Date todate;
	/**
	 * Keys of items already written, one set per item kind; both walkers clear all four on entry
	 * to every folder, so duplicates are only caught among items of the same folder.
	 */
	static HashSet<String> DuplicateMailSet = new HashSet<String>();
	static Set<String> Dublicatecal = new HashSet<String>();
	static Set<String> Dublicatecon = new HashSet<String>();
	static Set<String> Dublicatetask = new HashSet<String>();
	private static Date todateitem;
	static PstToSpilit mf;
	static String sourceFileName;
	static String destpath;
	static boolean check;
	static ArrayList<Date> fromList;
	static ArrayList<Date> toList;
	static boolean duplicatemailbydte;
	static ArrayList<String> pstfolderlist;
	static boolean passbydate;
	static String passWord;
	static JLabel bydateprocessinglabel, progressbydate;
	static String name;

	/**
	 * Copies every argument into the static fields; date() receives the same values again as
	 * parameters and uses those, reading only mf from the static field.
	 */
	public SpilitByDate(PstToSpilit mf, String sourceFileName, String destpath, boolean check, ArrayList<Date> fromList,
			ArrayList<Date> toList, boolean duplicatemailbydte, ArrayList<java.lang.String> pstfolderlist,
			boolean passbydate, String passWord, JLabel bydateprocessinglabel, JLabel progressbydate) {
		SpilitByDate.mf = mf;
		SpilitByDate.sourceFileName = sourceFileName;
		SpilitByDate.destpath = destpath;
		SpilitByDate.check = check;
		SpilitByDate.fromList = fromList;
		SpilitByDate.toList = toList;
		SpilitByDate.duplicatemailbydte = duplicatemailbydte;
		SpilitByDate.pstfolderlist = pstfolderlist;
		SpilitByDate.passbydate = passbydate;
		SpilitByDate.passWord = passWord;
		SpilitByDate.bydateprocessinglabel = bydateprocessinglabel;
		SpilitByDate.progressbydate = progressbydate;

	}

	/**
	 * With check true every message whose delivery time falls in any range goes to one file; with
	 * check false each index k pairs fromList[k] with toList[k] and gets its own file. Exceptions
	 * and OutOfMemoryError are logged and end the run without being rethrown.
	 */
	public void date(String sourceFileName, String destpath, boolean check, ArrayList<Date> fromList,
			ArrayList<Date> toList, boolean duplicatemailbydte, ArrayList<java.lang.String> pstfolderlist,
			boolean passbydate, String passWord, JLabel bydateprocessinglabel, JLabel progressbydate) {
		mailcounter = 0;

		File file = new File(sourceFileName);

		if (file.exists()) {
			try {

				System.out.println("File Saving :" + sourceFileName + System.lineSeparator());

				// This first open only feeds mailCount and is disposed at once; later steps open
				// the source again by name.
				PersonalStorage pst = PersonalStorage.fromFile(file.getAbsolutePath());
				FolderInfo rootfolder = pst.getRootFolder();
				mailCount(rootfolder, pst);
				pst.dispose();

				/// getting new path
				File dir = new File(sourceFileName);
				String filename = dir.getName();

				// Strips the last four characters as the extension, so mail.pst gives mail; a name
				// shorter than four characters makes substring throw, which the outer catch logs.
				filename = filename.substring(0, filename.length() - 4);

				name = filename;
				filename = destpath + File.separator + filename + "_splitbydate";
				dir = new File(filename);

				// Finds a free folder name by appending a number: if mail_splitbydate and
				// mail_splitbydate1 both exist, c ends at 2 and the output goes to
				// mail_splitbydate2.
				int c = 0;
				if (dir.exists()) {
					while (dir.exists()) {
						c = c + 1;
						dir = new File(filename + c);
					}
					filename = filename + c;
				}
				new File(filename).mkdirs(); // created file path

				// Output files are named name_count.pst starting at 0, and count rises past any
				// file already present, so an existing mail_0.pst makes the first output
				// mail_1.pst.
				long count = 0;
				filechk = new File(filename + File.separator + name + "_" + count + ".pst");

				if (filechk.exists()) {
					while (filechk.exists()) {
						count = count + 1;
						filechk = new File(filename + File.separator + name + "_" + count + ".pst");
					}
				}

				// Same Pst File
				if (check) {

					// Single-file mode: one PST receives the matches from every range.
					try {
						splitpst = PersonalStorage.create(filechk.getPath(), FileFormatVersion.Unicode);
						splitpst.getStore().changeDisplayName(filechk.getName());
						FolderInfoCollection folderInfoCollection = null;
						try {
							folderInfoCollection = pst.getRootFolder().getSubFolders();
						} catch (Exception e) {
						}
						// Top-level source folders whose display names match a standard folder,
						// compared without case, are created as predefined folders of that type;
						// other names are made later by createFolder when a message is first
						// placed under them.
						for (int n = 0; n < folderInfoCollection.size(); n++) {
							FolderInfo f = folderInfoCollection.get_Item(n);
							String name = f.getDisplayName();
							if (splitpst.getRootFolder().getSubFolder(name) == null) {
								if (name.equalsIgnoreCase("INBOX"))
									splitpst.createPredefinedFolder(name, StandardIpmFolder.Inbox);
								if (name.equalsIgnoreCase("Contacts"))
									splitpst.createPredefinedFolder(name, StandardIpmFolder.Contacts);
								if (name.equalsIgnoreCase("Drafts"))
									splitpst.createPredefinedFolder(name, StandardIpmFolder.Drafts);
								if (name.equalsIgnoreCase("Journal"))
									splitpst.createPredefinedFolder(name, StandardIpmFolder.Journal);
								if (name.equalsIgnoreCase("Notes"))
									splitpst.createPredefinedFolder(name, StandardIpmFolder.Notes);
								if (name.equalsIgnoreCase("Outbox"))
									splitpst.createPredefinedFolder(name, StandardIpmFolder.Outbox);
								if (name.equalsIgnoreCase("Sent Items"))
									splitpst.createPredefinedFolder(name, StandardIpmFolder.SentItems);
								if (name.equalsIgnoreCase("Tasks"))
									splitpst.createPredefinedFolder(name, StandardIpmFolder.Tasks);
								if (name.equalsIgnoreCase("Calendar"))
									splitpst.createPredefinedFolder(name, StandardIpmFolder.Appointments);
								if (name.equalsIgnoreCase("Deleted Items"))
									splitpst.createPredefinedFolder(name, StandardIpmFolder.DeletedItems);
							}

						}

					} catch (Exception ep) {
						System.out.println("File not created!" + ep.getMessage() + System.lineSeparator());
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();
					}

					// Reopens the source and walks its whole tree into splitpst, testing each
					// message against all ranges.
					pst = PersonalStorage.fromFile(sourceFileName);
					FolderInfo folderInfo = pst.getRootFolder();
					bydatedisplayFolderContents(splitpst, folderInfo, pst, filename, fromList, toList,
							duplicatemailbydte, pstfolderlist, passbydate, passWord, bydateprocessinglabel);
				}

				else if (check == false) {
					pst = PersonalStorage.fromFile(sourceFileName);
					// In demo mode the loop stops before index 50, so at most 50 ranges are
					// processed; mf.stop ends it between ranges.
					for (int k = 0; k < fromList.size() && (k != 50 || !mf.demo); k++) {
						if (mf.stop)
							break;
						fromdate = fromList.get(k);
						todate = toList.get(k);
						mailcounter = 0;
						// Rebuilding the path from the unchanged count points at the file written
						// for the previous range; since it exists, it gets the password before
						// count moves on to a free name. For the first range no such file exists,
						// so count stays as found above.
						filechk = new File(filename + File.separator + name + "_" + count + ".pst");
						if (filechk.exists()) {
							if (passbydate) {
								setPSTPassword(filechk.getAbsolutePath(), passWord);
							}

							while (filechk.exists()) {
								count = count + 1;
								filechk = new File(filename + File.separator + name + "_" + count + ".pst");

							}
						}
						try {
							// Each range gets a fresh Unicode store whose display name is the file
							// name, with the same predefined top-level folders as in single-file
							// mode.
							splitpst = PersonalStorage.create(filechk.getPath(), FileFormatVersion.Unicode);
							splitpst.getStore().changeDisplayName(filechk.getName());
							FolderInfoCollection folderInfoCollection = pst.getRootFolder().getSubFolders();

							for (int n = 0; n < folderInfoCollection.size(); n++) {
								FolderInfo f = folderInfoCollection.get_Item(n);
								String name = f.getDisplayName();
								if (splitpst.getRootFolder().getSubFolder(name) == null) {
									if (name.equalsIgnoreCase("Inbox"))
										splitpst.createPredefinedFolder(name, StandardIpmFolder.Inbox);
									if (name.equalsIgnoreCase("Contacts"))
										splitpst.createPredefinedFolder(name, StandardIpmFolder.Contacts);
									if (name.equalsIgnoreCase("Drafts"))
										splitpst.createPredefinedFolder(name, StandardIpmFolder.Drafts);
									if (name.equalsIgnoreCase("Journal"))
										splitpst.createPredefinedFolder(name, StandardIpmFolder.Journal);
									if (name.equalsIgnoreCase("Notes"))
										splitpst.createPredefinedFolder(name, StandardIpmFolder.Notes);
									if (name.equalsIgnoreCase("Outbox"))
										splitpst.createPredefinedFolder(name, StandardIpmFolder.Outbox);
									if (name.equalsIgnoreCase("Sent Items"))
										splitpst.createPredefinedFolder(name, StandardIpmFolder.SentItems);
									if (name.equalsIgnoreCase("Tasks"))
										splitpst.createPredefinedFolder(name, StandardIpmFolder.Tasks);
									if (name.equalsIgnoreCase("Calendar"))
										splitpst.createPredefinedFolder(name, StandardIpmFolder.Appointments);
									if (name.equalsIgnoreCase("Deleted Items"))
										splitpst.createPredefinedFolder(name, StandardIpmFolder.DeletedItems);
								}
							}
						}

						catch (Exception ep) {

							System.out.println("File not created :Location: " + ep.getMessage() + System.lineSeparator());
							mf.logger.severe(ep.getMessage());
							mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
							ep.printStackTrace();
						}

						// The source is opened again before each walk, which writes the matches
						// for fromdate to todate into the splitpst just created.
						pst = PersonalStorage.fromFile(sourceFileName);
						FolderInfo folderInfo = pst.getRootFolder();
						System.out.println("method call ");
						bydateMultipstdisplayFolderContents(folderInfo, pst, filename, fromdate, todate, pstfolderlist,
								duplicatemailbydte, passbydate, passWord, bydateprocessinglabel);
						// Disposing releases the range's store before the next iteration finds its
						// file and sets the password on it.
						if (splitpst != null) {
							splitpst.dispose();
						}
					}

				}

			}
			catch (Exception ep) {
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			} catch (OutOfMemoryError ep) {
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}
		} else {
			System.out.println(
					"File not found: Location: " + file.getAbsolutePath() + System.lineSeparator()
							+ "-------------------!!*****!!----------------------");
		}
		// Sets the password on the file filechk points at last, which in per-range mode is the
		// only one not already handled inside the loop.
		if (passbydate) {
			setPSTPassword(filechk.getAbsolutePath(), passWord);
		}
		System.out
				.println("Total no. of mails saved = " + mailcounter + System.lineSeparator() + "Location = " + destpath
						+ System.lineSeparator() + "-------------------!!*****!!----------------------");

	}

	// Method for Set Password
	private static void setPSTPassword(String pstPath, String password) {

		// Opens the PST at the given path and changes its store password.
		File file = new File(pstPath);
		String filename = file.getAbsolutePath();
		// Open current outlook pst file
		PersonalStorage pst = PersonalStorage.fromFile(filename);
		pst.getStore().changePassword(password);
		System.out.println("Password Set");

	}

	/**
	 * Handles this folder if its path is selected, then recurses into each subfolder with the same
	 * arguments. A message is copied when its delivery time falls inside any range of mf.fromList
	 * and mf.toList, checked in order until the first match; the fromList and toList parameters
	 * are only passed on.
	 */
	private static void bydatedisplayFolderContents(PersonalStorage splitpst, FolderInfo folderInfo,
			PersonalStorage pst, String filename, ArrayList<Date> fromList, ArrayList<Date> toList,
			boolean duplicatemailbydte, ArrayList<java.lang.String> pstfolderlist, boolean passbydate, String pass,
			JLabel bydateprocessinglabel) {
		DuplicateMailSet.clear();
		Dublicatecal.clear();
		Dublicatecon.clear();
		Dublicatetask.clear();
		FolderInfo subfolderInfo;
		MapiMessage mapi;
		MessageInfo msgInfo;
		MessageInfoCollection coll = folderInfo.getContents();
		System.out.println("Folder Processing : " + folderInfo.getDisplayName());

		// Backslashes in the full path become File.separator so the string can be compared with
		// pstfolderlist entries, which must be equal exactly, case included.
		String folderPathstr = folderInfo.retrieveFullPath();

		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),
				Matcher.quoteReplacement(File.separator));

		System.out.println("Folder Saving :" + folderPathstr + System.lineSeparator());

		FolderInfo splitrootfolder = null;
		String Rootfolder = pst.getRootFolder().getDisplayName();
		// A folder is handled once per matching entry, so a path listed twice in pstfolderlist is
		// processed twice.
		for (String selfolder : pstfolderlist) {
			if (mf.stop)
				break;

			if (selfolder.equals(folderPathstr)) {

				System.out.println("Folder Processing : " + folderInfo.getDisplayName());
				mf.bydateprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName());
				if (folderPathstr.equals(Rootfolder)) {
					splitrootfolder = splitpst.getRootFolder();
				}

				int collsize = coll.size();
				int counter = 0;
				for (int i = 0; i < collsize; i++) {
					// Demo mode stops at index 50, giving at most 50 items per folder; stop is
					// checked before each item.
					if (i == 50 && mf.demo || mf.stop)
						break;
					try {
						msgInfo = coll.get(i);
						mapi = pst.extractMessage(msgInfo);
						for (int k = 0; k < mf.fromList.size(); k++) {
							fromdate = mf.fromList.get(k);
							todate = mf.toList.get(k);
							if (mapi.getDeliveryTime() != null) {
								// Both bounds are exclusive, so a message delivered exactly at
								// fromdate or todate is not taken. With ranges Jan 1 to Jan 31 and
								// Mar 1 to Mar 31, a message of Mar 5 fails the first, passes the
								// second and leaves the loop with the flag true.
								if (mapi.getDeliveryTime().after(fromdate) && mapi.getDeliveryTime().before(todate)) {
									datevalidflag = true;
									break;
								} else {
									datevalidflag = false;
								}
							}
						}

						if (datevalidflag == true) {
							// Rebuilds the source path under the output root, skipping the segment
							// equal to the source root's display name: Root/Inbox/Work becomes
							// Inbox, then Work beneath it. If creating a segment throws, the
							// existing subfolder of that name is used instead.
							String paths[] = folderPathstr.split(Matcher.quoteReplacement((File.separator)));
							splitrootfolder = splitpst.getRootFolder();
							for (String folder : paths) {
								if (folder.equals(Rootfolder)) {
									continue;
								}
								try {
									splitrootfolder = createFolder(splitrootfolder, folder);
								} catch (Exception ep) {
									splitrootfolder = splitrootfolder.getSubFolder(folder);
								}

							}
							// With duplicate removal on, each item kind is keyed by a PstToSpilit
							// helper; calendar, contact and task keys have all whitespace removed,
							// while mail keys are used as returned. An item is written only when
							// its key is new in its set.
							if (duplicatemailbydte) {
								if (msgInfo.getMessageClass().equals("IPM.Appointment")
										|| msgInfo.getMessageClass().contains("IPM.Schedule.Meeting.Request")) {
									MapiCalendar cal = (MapiCalendar) mapi.toMapiMessageItem();
									String input = PstToSpilit.duplicacymapiCal(cal);
									input = input.replaceAll("\\s", "");
									input = input.trim();
									if (!Dublicatecal.contains(input)) {
										Dublicatecal.add(input);
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								} else if (msgInfo.getMessageClass().equals("IPM.Contact")) {
									MapiContact con = (MapiContact) mapi.toMapiMessageItem();
									String input = PstToSpilit.duplicacymapiContact(con);
									input = input.replaceAll("\\s", "");
									input = input.trim();
									if (!Dublicatecon.contains(input)) {
										Dublicatecon.add(input);
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								} else if (msgInfo.getMessageClass().equals("IPM.Task")) {
									MapiTask task = (MapiTask) mapi.toMapiMessageItem();
									String input = PstToSpilit.duplicacymapiTask(task);
									input = input.replaceAll("\\s", "");
									input = input.trim();
									if (!Dublicatetask.contains(input)) {
										Dublicatetask.add(input);
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								} else {
									String input = PstToSpilit.duplicacymapi(mapi);
									if (!DuplicateMailSet.contains(input)) {
										DuplicateMailSet.add(input);
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								}
							} else {
								splitrootfolder.addMessage(mapi);
								mailcounter++;
								counter++;
							}

						}
					} catch (Exception ep) {
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();
					} catch (OutOfMemoryError ep) {
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();
					}
					// After every item, skipped ones included, the label shows how many items this
					// folder has written so far.
					mf.bydateprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName() + "  ("
							+ counter + ")");
				} // end for loop (Messages Loop)
				System.out.println("Mails Saved :" + counter + "/" + collsize + System.lineSeparator());

			}
		}
		// Subfolders are visited only after this folder's items; in demo mode at most 50
		// subfolders per level are visited.
		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size() && (i != 50 || !mf.demo); i++) {
				if (mf.stop)
					break;
				subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				bydatedisplayFolderContents(splitpst, subfolderInfo, pst, filename, fromList, toList, duplicatemailbydte,
						pstfolderlist, passbydate, pass, bydateprocessinglabel);
			} // end for loop *****
		} // end main if
	}// end method

	/**
	 * Returns the MD5 of the string's bytes in the platform default charset as lowercase hex,
	 * left-padded with zeros to 32 characters: a digest starting with byte 0x0a prints as 31
	 * digits from BigInteger and gets one leading zero.
	 */
	static String getMd5(String str) {
		try {
			// Static getInstance method is called with hashing MD5
			MessageDigest md = MessageDigest.getInstance("MD5");

			// digest() method is called to calculate message digest
			// of an input digest() return array of byte
			byte[] messageDigest = md.digest(str.getBytes());

			// Convert byte array into signum representation
			BigInteger no = new BigInteger(1, messageDigest);

			// Convert message digest into hex value
			String hashtext = no.toString(16);
			while (hashtext.length() < 32) {
				hashtext = "0" + hashtext;
			}
			return hashtext;
		}

		// For specifying wrong message digest algorithms
		catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	// Builds a duplicate-detection key from sender, reply-to, delivery time and subject
	static String DuplicateMails(MapiMessage message) {
		// The four parts are joined with no separator, each falling back to empty on null or on an
		// exception, so sender a@x with subject Hi and no reply-to or time gives a@xHi.
		String DupliFromstr = "";
		String Duplitostr = "";
		try {
			if (message.getSenderEmailAddress() != null) {
				String fr = message.getSenderEmailAddress();
				if (fr != null)
					DupliFromstr = fr;
				else
					DupliFromstr = "";
			}
		} catch (Exception ep) {
			DupliFromstr = "";
		}
		try {
			if (message.getReplyTo() != null) {
				String t = message.getReplyTo();
				if (t != null)
					Duplitostr = t;
				else
					Duplitostr = "";
			}
		} catch (Exception ep) {
			Duplitostr = "";
		}
		String Duplidatestr = "";
		try {
			if (message.getDeliveryTime() != null) {
				Date Duplifiledate = message.getDeliveryTime();
				// Date.toString formats in the JVM default time zone, so the same message can give
				// different keys on machines set to different zones.
				Duplidatestr = Duplifiledate.toString();
			} else
				Duplidatestr = "";
		} catch (Exception ep) {
			Duplidatestr = "";
		}

		String Duplifilesub = "";
		try {
			if (message.getSubject() != null) {
				Duplifilesub = message.getSubject().toString();
			} else
				Duplifilesub = "";
		} catch (Exception ep) {
			Duplifilesub = "";
		}

		return DupliFromstr + Duplitostr + Duplidatestr + Duplifilesub;
	}

	/**
	 * Adds a subfolder named newfolder under folderinfo and returns it; standard names, compared
	 * without case, first get a container class such as IPF.Note or IPF.Task. The final else pairs
	 * only with the Deleted Items test, so every other name, standard or not, reaches a further
	 * addSubFolder call whose result is returned. Exceptions go to the caller, which then looks
	 * the folder up by name.
	 */
	private static FolderInfo createFolder(FolderInfo folderinfo, String newfolder) {
		FolderInfo Folderinfonew = null;
		if (newfolder.equalsIgnoreCase("Inbox")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Note");
		}
		if (newfolder.equalsIgnoreCase("Drafts")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Note");
		}
		if (newfolder.equalsIgnoreCase("Contacts") || newfolder.equalsIgnoreCase("Contact")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Contact");
		}

		if (newfolder.equalsIgnoreCase("Journal")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Journal");
		}
		if (newfolder.equalsIgnoreCase("Notes")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.StickyNote");
		}
		if (newfolder.equalsIgnoreCase("Outbox")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Note");
		}
		if (newfolder.equalsIgnoreCase("Sent Items")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Note");
		}
		if (newfolder.equalsIgnoreCase("Tasks")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Task");
		}
		if (newfolder.equalsIgnoreCase("Calendar")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Appointment");

		}
		if (newfolder.equalsIgnoreCase("Deleted Items")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Note");
		} else
			Folderinfonew = folderinfo.addSubFolder(newfolder);
		return Folderinfonew;
	}

	/**
	 * Works like the single-file walker but tests only the one range fromdateitem to todateitem
	 * and writes into the static splitpst made for that range. It recurses into subfolders with
	 * the same range and arguments.
	 */
	private static void bydateMultipstdisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst,
			String filename, Date fromdateitem, Date todateitem, ArrayList<java.lang.String> pstfolderlist,
			boolean duplicatemailbydte, boolean passbydate, String pass, JLabel bydateprocessinglabel) {
		DuplicateMailSet.clear();
		Dublicatecal.clear();
		Dublicatecon.clear();
		Dublicatetask.clear();
		FolderInfo subfolderInfo;
		MapiMessage mapi;
		MessageInfo msgInfo;
		MessageInfoCollection coll = folderInfo.getContents();

		String folderPathstr = folderInfo.retrieveFullPath();
		// Every '/' is removed from the full path before backslashes become File.separator, so a
		// folder name containing '/' is compared to pstfolderlist without it.
		folderPathstr = folderPathstr.replaceAll("/", "");
		System.out.println("Folder Saving :" + folderPathstr + System.lineSeparator());

		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),
				Matcher.quoteReplacement(File.separator));

		String Rootfolder = pst.getRootFolder().getDisplayName();

		for (String selfolder : pstfolderlist) {
			if (mf.stop)
				break;
			if (selfolder.equals(folderPathstr)) {
				mf.bydateprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName());
				if (folderPathstr.equals(Rootfolder)) {
					splitpst.getRootFolder();
				}
				int collsize = coll.size();
				int counter = 0;
				for (int i = 0; i < collsize; i++) {
					if (i == 50 && mf.demo || mf.stop)
						break;
					try {

						msgInfo = coll.get(i);
						mapi = pst.extractMessage(msgInfo);
						// When the delivery time is null the flag keeps its previous value, so the
						// item follows the decision made for the item before it.
						if (mapi.getDeliveryTime() != null) {
							if (mapi.getDeliveryTime().after(fromdateitem)
									&& mapi.getDeliveryTime().before(todateitem)) {
								datevalidflag = true;
							} else
								datevalidflag = false;
						}

						if (datevalidflag == true) {
							// Each matched message repeats this walk from the output root, so
							// folders are created on first use and, when creation throws, the
							// catch reuses the existing subfolder.
							String paths[] = folderPathstr.split(Matcher.quoteReplacement((File.separator)));
							FolderInfo splitrootfolder = splitpst.getRootFolder();
							for (String folder : paths) {
								if (folder.equals(Rootfolder)) {
									continue;
								}
								try {
									splitrootfolder = createFolder(splitrootfolder, folder);
								} catch (Exception ep) {
									splitrootfolder = splitrootfolder.getSubFolder(folder);
								}

							}
							if (duplicatemailbydte) {
								if (msgInfo.getMessageClass().equals("IPM.Appointment")
										|| msgInfo.getMessageClass().contains("IPM.Schedule.Meeting.Request")) {
									MapiCalendar cal = (MapiCalendar) mapi.toMapiMessageItem();
									String input = PstToSpilit.duplicacymapiCal(cal);
									input = input.replaceAll("\\s", "");
									input = input.trim();
									if (!Dublicatecal.contains(input)) {
										Dublicatecal.add(input);
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								} else if (msgInfo.getMessageClass().equals("IPM.Contact")) {
									MapiContact con = (MapiContact) mapi.toMapiMessageItem();
									String input = PstToSpilit.duplicacymapiContact(con);
									input = input.replaceAll("\\s", "");
									input = input.trim();
									if (!Dublicatecon.contains(input)) {
										Dublicatecon.add(input);
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								} else if (msgInfo.getMessageClass().equals("IPM.Task")) {
									MapiTask task = (MapiTask) mapi.toMapiMessageItem();
									String input = PstToSpilit.duplicacymapiTask(task);
									input = input.replaceAll("\\s", "");
									input = input.trim();
									if (!Dublicatetask.contains(input)) {
										Dublicatetask.add(input);
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								} else {
									String input = PstToSpilit.duplicacymapi(mapi);
									if (!DuplicateMailSet.contains(input)) {
										DuplicateMailSet.add(input);
										splitrootfolder.addMessage(mapi);
										mailcounter++;
										counter++;
									}
								}
							} else {
								splitrootfolder.addMessage(mapi);
								mailcounter++;
								counter++;
							}
						} // end If msgInfo for date
					} catch (Exception ep) {
						ep.printStackTrace();
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();
					} catch (OutOfMemoryError ep) {
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();
					}
					mf.bydateprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName() + "  ("
							+ counter + ")");
				} // end for loop (Messages Loop)
				System.out.println("Mails Saved :" + counter + "/" + collsize + System.lineSeparator());
			}
		}

		// Demo mode limits the recursion to 50 subfolders per level, and stop ends it early.
		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size() && (i != 50 || !mf.demo); i++) {
				if (mf.stop)
					break;
				subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				bydateMultipstdisplayFolderContents(subfolderInfo, pst, filename, fromdateitem, todateitem,
						pstfolderlist, duplicatemailbydte, passbydate, pass, bydateprocessinglabel);
			} // end for loop *****
		} // end main if
	}// end method

	/**
	 * Adds each folder's own item count to totalmailcount and recurses depth first, printing each
	 * subfolder's name and count; demo mode and stop limit this walk as they do in the folder
	 * walkers.
	 */
	private static void mailCount(FolderInfo folderInfo, PersonalStorage pst) {
		FolderInfo subfolderInfo;

		totalmailcount += folderInfo.getContentCount();

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size() && (i != 50 || !mf.demo); i++) {
				if (mf.stop)
					break;
				subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				System.out.println(subfolderInfo.getDisplayName().toString() + " " + subfolderInfo.getContentCount());
				mailCount(subfolderInfo, pst);
			} // end for loop *****
		} // end main if
	}// end method

}
