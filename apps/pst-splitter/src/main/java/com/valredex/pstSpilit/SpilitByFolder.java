/*
 * Splits a PST mail store by folder. The messages of each source folder whose path appears in a
 * selected list are copied into new Unicode PST files under a numbered output directory. byfolder
 * builds that directory, opens the source store, then either writes every selected folder into one
 * shared store (single mode) or gives each selected folder its own subdirectory and store
 * (separate mode). Both walkers go depth-first through the source tree, rebuild each folder's path
 * inside the target store, and can skip repeated items using per-kind key sets. Static fields
 * carry the shared state between calls, and the host's stop and demo flags are polled throughout.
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
 * All state is static, so every instance and every call shares the same target store, output path,
 * counters and key sets.
 */
public class SpilitByFolder {
	static long totalmailcount;
	/**
	 * In single mode this is the one target PST path; in separate mode the separate walker
	 * repoints it to each selected folder's output subdirectory.
	 */
	static File filechk;
	/**
	 * Target store being filled; each create call replaces it, so in separate mode it refers to
	 * the most recently created folder store.
	 */
	static PersonalStorage splitpst;
	static File tempfile;
	/**
	 * Incremented for every message written, across all folders and walkers; nothing shown resets
	 * it.
	 */
	static long mailcounter;
	/**
	 * Keys of ordinary messages already written; it is cleared at the start of every folder visit,
	 * so repeats are only caught within one folder.
	 */
	static HashSet<String> DuplicateMailSet = new HashSet<String>();
	

	// dublicate
	static Set<String> Dublicatecal = new HashSet<String>();
	/**
	 * Contact and task key sets behave like the calendar set: whitespace-stripped keys, cleared on
	 * every folder visit.
	 */
	static Set<String> Dublicatecon = new HashSet<String>();
	static Set<String> Dublicatetask = new HashSet<String>();

	// PST object
	static PstToSpilit mf;
	/**
	 * The constructor sets these fields, but byfolder takes same-named parameters that shadow
	 * them, so the shown code reads only mf, byfolderprocessinglabel and name from static state.
	 */
	static String sourceFileName;
	static String dest;
	static boolean single;
	static boolean seprate;
	static ArrayList<String> pstfolderlist;
	static String passWord;
	static boolean applyPassword;
	static boolean duplicateMails;
	static JLabel byfolderprocessinglabel, progressbyfolder;
	/**
	 * Source file name minus its last four characters, set by byfolder and used as the base name
	 * of every output PST.
	 */
	static String name;

	/**
	 * Only copies each argument into a static field, so building a second instance changes the
	 * settings seen through the first.
	 */
	public SpilitByFolder(PstToSpilit mf, String sourceFileName, String dest, boolean single, boolean seprate,
			ArrayList<String> pstfolderlist, String passWord, boolean applyPassword,
			boolean duplicateMails, JLabel byfolderprocessinglabel, JLabel progressbyfolder) {
		SpilitByFolder.mf = mf;
		SpilitByFolder.sourceFileName = sourceFileName;
		SpilitByFolder.dest = dest;
		SpilitByFolder.single = single;
		SpilitByFolder.seprate = seprate;
		SpilitByFolder.pstfolderlist = pstfolderlist;
		SpilitByFolder.passWord = passWord;
		SpilitByFolder.applyPassword = applyPassword;
		SpilitByFolder.duplicateMails = duplicateMails;
		SpilitByFolder.byfolderprocessinglabel = byfolderprocessinglabel;
		SpilitByFolder.progressbyfolder = progressbyfolder;

	}

	/**
	 * Entry point that checks single first, then seprate; if both are false, the directory is
	 * still created but nothing is copied. After the walk it sets the password in single mode and
	 * disposes splitpst.
	 */
	public void byfolder(String sourceFileName, String dest, boolean single, boolean seprate, ArrayList<String> pstfolderlist, String passWord,boolean applyPassword,
			boolean duplicateMails) {
		File file = new File(sourceFileName);
		// Check the source PST file valid are not
		if (file.exists()) {
			try {

				System.out.println("File Saving :" + sourceFileName + System.lineSeparator());
				File dir = new File(sourceFileName);
				int c = 0;
				String filename = dir.getName();
				// Drops the extension: for example "Archive.pst" becomes "Archive". A name shorter
				// than four characters makes substring throw, and the outer catch logs it.
				filename = filename.substring(0, filename.length() - 4);
				name = filename;

				filename += "_splitbyfolders";
				filename = dest + File.separator + filename;
				dir = new File(filename);

				// find the first free numbered output folder
				if (dir.exists()) {
					while (dir.exists()) {
						c++;
						dir = new File(filename + c);
					}

					filename += c;
				}

				new File(filename).mkdirs();
				long count = 0;

				// Single-mode target is name_0.pst; the loop moves to name_1.pst, name_2.pst and
				// so on past any existing file.
				filechk = new File(filename + File.separator + name + "_" + count + ".pst");

				if (filechk.exists()) {
					while (filechk.exists()) {
						count++;

						filechk = new File(filename + File.separator + name + "_" + count + ".pst");
					}
				}

				// converting pst file to PersonalStorage
				PersonalStorage pst = PersonalStorage.fromFile(sourceFileName);
				// The source root is where both walkers start their recursion.
				FolderInfo folderInfo = pst.getRootFolder();

				if (single) {

					try {
						// Creates the shared single-mode store and sets its display name to the
						// file name, for example "Archive_0.pst".
						splitpst = PersonalStorage.create(filechk.getPath(), FileFormatVersion.Unicode);
						splitpst.getStore().changeDisplayName(filechk.getName());
						splitpst.getStore().changeDisplayName(filechk.getName());

						FolderInfoCollection folderInfoCollection = pst.getRootFolder().getSubFolders();

						// Prints each top-level source folder name to the console; nothing is
						// copied here.
						for (int n = 0; n < folderInfoCollection.size(); n++) {
							FolderInfo f = folderInfoCollection.get_Item(n);
							String name = f.getDisplayName();
							System.out.println(name);
						}

					} catch (Exception ep) {

						// If creation fails, the walker below still runs with whatever splitpst
						// held before.
						System.out.println("File not created : " + ep.getMessage() + System.lineSeparator()
								+ "-------------------!!*****!!----------------------");
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();
					}

					// pass folder info and pst file to diaplay folder contents
					byfoldersdisplayFolderContents(folderInfo, pst, pstfolderlist, duplicateMails);
					System.out.println("done1");
				}

				else if (seprate) {
					// Passes the output directory so that each selected folder gets its own
					// subdirectory and store.
					byfoldersmultipledisplayFolderContents(folderInfo, pst, filename, pstfolderlist, applyPassword, passWord, duplicateMails, byfolderprocessinglabel);
					System.out.println("Done2");
				}

			}
			catch (Exception ep) {

				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}
		} else {
			System.out.println("File not found : Location : " + file.getAbsolutePath() + System.lineSeparator()
					+ "-------------------!!*****!!----------------------");
		}
		// The password is set only after the walk returns, by reopening the finished file through
		// its path.
		if (single && applyPassword) {
			setPSTPassword(filechk.getAbsolutePath(), passWord);
		}
		splitpst.dispose();
		
		System.out.println("Total no. of mails saved = " + mailcounter + System.lineSeparator() + "Location = "
				+ "C:\\Users\\Sample User\\Desktop" + System.lineSeparator()
				+ "-------------------!!*****!!----------------------");

	}

	/**
	 * Opens the store at the absolute form of the given path and changes its password through the
	 * store object.
	 */
	private static void setPSTPassword(String s, String password) {
		 String filePath = s;
		    File file = new File(filePath);
		    filePath = file.getAbsolutePath();
		    PersonalStorage pst = PersonalStorage.fromFile(filePath);
		    pst.getStore().changePassword(password);
		
		System.out.println("Password Set");

	}
	
	/**
	 * Lists the given directory and opens the entry named last by the loop. In separate mode that
	 * directory holds the single name_.pst created for one folder.
	 */
	private static void multisetPSTPassword(String s, String password) {
		 String filePath = s;
		    File file = new File(filePath);
		    filePath = file.getAbsolutePath();
		    String subfiles = "";
	        String[] contents = file.list();
	        for (int i = 0; i < contents.length; i++) {
	            System.out.println(filePath + "/" + contents[i]);
	            subfiles = filePath + "/" + contents[i];
	        }
	    PersonalStorage pst = PersonalStorage.fromFile(subfiles);
	    pst.getStore().changePassword(password);
		System.out.println("Password Set");

	}

	/**
	 * Visits folderInfo, then its subfolders depth-first. For each list entry equal to this
	 * folder's normalized path, it makes a fresh subdirectory and store, recreates the folder
	 * chain in it and copies the folder's messages. A path listed twice is copied twice, into
	 * suffixed subdirectories.
	 */
	private static void byfoldersmultipledisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst,
			String filename, ArrayList<String> pstfolderlist, boolean appPass, String pass,
			boolean duplicate, JLabel byfolderprocessinglabel) {
		// Clearing on every visit, recursive ones included, limits duplicate detection to the
		// messages of one folder.
		DuplicateMailSet.clear();
		Dublicatecal.clear();
		Dublicatecon.clear();
		Dublicatetask.clear();

		MessageInfoCollection coll = folderInfo.getContents();
		// Builds the key that must equal a pstfolderlist entry exactly: every "/" is removed, then
		// every backslash becomes File.separator.
		String folderPathstr = folderInfo.retrieveFullPath().replaceAll("/", "");

		System.out.println("Folder Saving :" + folderPathstr + System.lineSeparator());

		// quoteReplacement on the pattern makes the regex match one literal backslash; on the
		// replacement it keeps a backslash separator literal. For example, "Top\Inbox" becomes
		// "Top/Inbox" where the separator is "/".
		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));
		// Shared by every list entry in this call and used as the numeric suffix when a
		// subdirectory name is taken.
		long count = 0;
	    // creating the new folder with new pst files according to the pst file folders 

		int counter = 0;
		// Path parts equal to the source root's display name are skipped, so the root name is not
		// recreated under the target root.
		String Rootfolder = pst.getRootFolder().getDisplayName();

		for (String selfolder : pstfolderlist) {
			// Stop is polled before each list entry, so a stop request ends this level after the
			// current folder.
			if (mf.stop) {
				break;
			}

			FolderInfo splitrootfolder;

			try {

				if (selfolder.equals(folderPathstr)) {
					mf.byfolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName());
					// Replaces : * ? " < > | with "-" while keeping separators. "Top\Inbox"
					// therefore yields the nested subdirectories Top and Inbox.
					String filteredfolderPath = folderPathstr.replaceAll("[:*?\"<>|]", "-");

					// If "…\Top\Inbox" exists, the loop tries "…\Top\Inbox1", then "…\Top\Inbox2",
					// raising count each time.
					filechk = new File(filename + File.separator + filteredfolderPath);

					if (filechk.exists()) {
						while (filechk.exists()) {
							count++;
							filechk = new File(
									filename + File.separator + filteredfolderPath + count);
						}
					}
					
				
					// mkdirs also creates the missing parent directories of nested folder paths.
					filechk.mkdirs();

					int foldermailsize = coll.size();

					try {
						// Every folder store is named name_.pst, for example Archive_.pst, and
						// each sits in its own subdirectory.
						splitpst = PersonalStorage.create(filechk.getAbsolutePath()+ File.separator + name + "_" + ".pst", FileFormatVersion.Unicode);
						File fullname = new File(filechk.getAbsolutePath() + File.separator + name + "_" + ".pst");
						splitpst.getStore().changeDisplayName(fullname.getName());

						// Only prints the top-level source folder names.
						FolderInfoCollection folderInfoCollection = pst.getRootFolder().getSubFolders();

						for (int n = 0; n < folderInfoCollection.size(); n++) {
							FolderInfo f = folderInfoCollection.get_Item(n);
							String name = f.getDisplayName();
							System.out.println(name);
						}

					} catch (Exception ep) {

						System.out.println(
								"File not created :" + ep.getMessage() + System.lineSeparator()
										+ "-------------------!!*****!!----------------------");
								
						
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
						ep.printStackTrace();
					}

					if (folderPathstr.equals(Rootfolder)) {
						// The message loop sets splitrootfolder again before using it.
						splitrootfolder = splitpst.getRootFolder();

					} 	

															// Demo mode stops at index 50, so it copies at most
															// 50 messages per folder; stop is polled per
															// message.
															for (int i = 0; i < foldermailsize; i++) {
																	if((i==50) && mf.demo) { break; } 
							
																if (mf.stop) {
																	break;
																}

                  	// extract mails
						MessageInfo msgInfo = coll.get(i);
						MapiMessage mapi = pst.extractMessage(msgInfo);

						// On Windows the quoted separator becomes a regex for one backslash, so
						// "Top\Inbox" splits into "Top" and "Inbox".
						String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));

						// adding the mapi message from the original pst file to the new split pst file 
						 splitrootfolder = splitpst.getRootFolder();

						// With root "Top" and path "Top\Inbox\Work", this walks to Inbox and then
						// Work under the target root. When adding throws, for example because an
						// earlier message already created the folder, the existing subfolder with
						// that name is used.
						for (String folder : paths) {
							if (!folder.equals(Rootfolder)) {
								try {
									splitrootfolder = createFolder(splitrootfolder, folder);
								} catch (Exception ep) {
									splitrootfolder = splitrootfolder.getSubFolder(folder);
								}
							}
						}
						
						//checking for the duplicate mails for the new folder 
						if (duplicate == true) {
							// appointment
							if (msgInfo.getMessageClass().equals("IPM.Appointment")
									|| msgInfo.getMessageClass().contains("IPM.Schedule.Meeting.Request")) {

								// Appointment and meeting-request items are keyed by
								// duplicacymapiCal with all whitespace removed. Only unseen keys
								// are written and counted.
								MapiCalendar cal = (MapiCalendar) mapi.toMapiMessageItem();
								String input = PstToSpilit.duplicacymapiCal(cal);
								input = input.replaceAll("\\s", "");
								input = input.trim();
								// add it only if not seen before
								if (!Dublicatecal.contains(input)) {
									Dublicatecal.add(input);
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
							} else if (msgInfo.getMessageClass().equals("IPM.Contact")) {

								// Contacts use the same approach with their own key set, so a
								// contact can't collide with a calendar key.
								MapiContact con = (MapiContact) mapi.toMapiMessageItem();
								String input = PstToSpilit.duplicacymapiContact(con);
								input = input.replaceAll("\\s", "");
								input = input.trim();
								// add it only if not seen before
								if (!Dublicatecon.contains(input)) {
									Dublicatecon.add(input);
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
							} else if (msgInfo.getMessageClass().equals("IPM.Task")) {

								// Tasks use the same approach with the task key set.
								MapiTask task = (MapiTask) mapi.toMapiMessageItem();
								String input = PstToSpilit.duplicacymapiTask(task);
								input = input.replaceAll("\\s", "");
								input = input.trim();
								// add it only if not seen before
								if (!Dublicatetask.contains(input)) {
									Dublicatetask.add(input);
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
							} else {
								// All other classes use the duplicacymapi key unchanged, without
								// removing whitespace.
								String input = PstToSpilit.duplicacymapi(mapi);
								if (!DuplicateMailSet.contains(input)) {
									DuplicateMailSet.add(input);
									splitrootfolder.addMessage(mapi);
									mailcounter++;
									counter++;
								}
							}
						} else {

							// Without filtering, every extracted message is written and counted.
							splitrootfolder.addMessage(mapi);
							mailcounter++;
							counter++;
						}
						// counter totals the messages written by this call, so the label shows
						// running progress.
						mf.byfolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName() + "  ("+counter+")");
					} // Finish loop
					
					// counter falls below foldermailsize when repeats are skipped or when stop or
					// demo cuts the loop short.
					System.out.println(
							"Mails Saved :" + counter + "/" + foldermailsize + System.lineSeparator());
					
					// The password is applied right after this folder's messages are written,
					// while filechk still names its subdirectory.
					if (appPass == true) {

						multisetPSTPassword(filechk.getAbsolutePath(),pass);
					}
				}
				} catch (Exception ep) {

				// Errors, including OutOfMemoryError, are logged per list entry, and the loop
				// continues with the next entry.
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}

			catch (OutOfMemoryError ep) {
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}

		
			}

		// The subfolder collection is re-read on every pass. Demo mode stops after 50 subfolders
		// at each level.
		if (folderInfo.hasSubFolders()) {
			int subfolder = 0;
			FolderInfo subfolderInfo;
			while (subfolder < folderInfo.getSubFolders().size()) {
				if((subfolder==50) && mf.demo) { break; } 
				if (mf.stop) {
					break;
				}

				subfolderInfo = folderInfo.getSubFolders().get_Item(subfolder);

				byfoldersmultipledisplayFolderContents(subfolderInfo, pst, filename, pstfolderlist,
						appPass, pass, duplicate, byfolderprocessinglabel);
				
				subfolder++;
			}
		}
	}

	/**
	 * Same matching, path rebuilding and duplicate filtering as the separate walker. Every
	 * selected folder goes into the one shared splitpst, which byfolder must create first.
	 */
	private static void byfoldersdisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst,
			ArrayList<String> pstfolderlist, boolean duplicate) {
		DuplicateMailSet.clear();
		Dublicatecal.clear();
		Dublicatecon.clear();
		Dublicatetask.clear();

		FolderInfo splitrootfolder;
		MessageInfoCollection coll = folderInfo.getContents();
		String folderPathstr = folderInfo.retrieveFullPath().replaceAll("/", "");
		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement(File.separator));

		System.out.println("Folder Saving :" + folderPathstr + System.lineSeparator());
		
		int counter=0;
		String Rootfolder = pst.getRootFolder().getDisplayName();

		for (String selfolder : pstfolderlist) {
			if (mf.stop) {
				
				break;
			}

			try {

				if (selfolder.equals(folderPathstr)) {
					// Uses the static label, while the separate walker updates mf's label.
					byfolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName());
					if (folderPathstr.equals(Rootfolder)) {
						splitrootfolder = splitpst.getRootFolder();

					} 
					
					
					int foldermailsize = coll.size();

					System.out.println(foldermailsize);

															// Demo mode caps each folder at 50 messages; stop is
															// polled per message.
															for (int i = 0; i < foldermailsize; i++) {
																if((i==50) && mf.demo) { break; } 
							
																if (mf.stop) {
																	break;
																}

                  	// extract mails
						MessageInfo msgInfo = coll.get(i);
						MapiMessage mapi = pst.extractMessage(msgInfo);

						// Splits the normalized path into folder names to recreate under the
						// shared store's root.
						String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));

						// adding the mapi message from the original pst file to the new split pst file 
						 splitrootfolder = splitpst.getRootFolder();

						// Folders created by earlier messages are reused through getSubFolder when
						// adding throws, so one chain serves the whole folder.
						for (String folder : paths) {
							if (!folder.equals(Rootfolder)) {
								try {
									splitrootfolder = createFolder(splitrootfolder, folder);
								} catch (Exception ep) {
									splitrootfolder = splitrootfolder.getSubFolder(folder);
								}
							}
						}
						
						//checking for the duplicate mails for the new folder 
						if (duplicate == true) {
							// appointment
							if (msgInfo.getMessageClass().equals("IPM.Appointment")
									|| msgInfo.getMessageClass().contains("IPM.Schedule.Meeting.Request")) {

								MapiCalendar cal = (MapiCalendar) mapi.toMapiMessageItem();
								String input = PstToSpilit.duplicacymapiCal(cal);
								input = input.replaceAll("\\s", "");
								input = input.trim();
								// add it only if not seen before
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
								// add it only if not seen before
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
								// add it only if not seen before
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
						// Shows the running count of messages written for this folder visit.
						byfolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName() + "  ("+counter+")");
					}
					System.out.println(
							"Mails Saved :" + counter + "/" + foldermailsize + System.lineSeparator());
				}
			} catch (Exception ep) {
			
				// A failing folder is logged and skipped, and the walk continues with the
				// remaining list entries and subfolders.
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}

			catch (OutOfMemoryError ep) {
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}

		}

		// Recurses depth-first; demo mode visits at most 50 subfolders per level, and stop ends
		// the walk at this level.
		if (folderInfo.hasSubFolders()) {
			int subfolder = 0;
			FolderInfo subfolderInfo;
			while (subfolder < folderInfo.getSubFolders().size()) {
				if((subfolder==50) && mf.demo) { break; }
				if (mf.stop) {
					break;
				}

				subfolderInfo = folderInfo.getSubFolders().get_Item(subfolder);

				byfoldersdisplayFolderContents(subfolderInfo, pst, pstfolderlist, duplicate);
				
				subfolder++;
			}
		}
	}

	/**
	 * Returns a 32-character lowercase hex MD5 of the string's bytes in the platform default
	 * charset.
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
			// BigInteger.toString drops leading zero digits, so a digest whose first byte is 0x0a
			// would give 31 characters; one "0" is prefixed to restore 32.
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

	/**
	 * Builds a key by joining the sender address, reply-to, delivery time and subject with no
	 * separator. Any part that is null or throws contributes an empty string.
	 */
	static String DuplicateMails(MapiMessage message) {
		String DupliFromstr = "", Duplitostr = "", Duplidatestr, Duplifilesub;

		// From
		try {

			if (message.getSenderEmailAddress() != null) {
				String fr = message.getSenderEmailAddress();

				if (fr != null) {
					DupliFromstr = fr;
				} else {
					DupliFromstr = "";
				}

			}

		} catch (Exception ep) {
			DupliFromstr = "";
		}

		// Reply-to
		try {

			if (message.getReplyTo() != null) {
				String t = message.getReplyTo();

				if (t != null) {
					Duplitostr = t;
				} else {
					Duplitostr = "";
				}

			}

		} catch (Exception ep) {
			Duplitostr = "";
		}

		// Date
		try {

			if (message.getDeliveryTime() != null) {
				Date Duplifiledate = message.getDeliveryTime();

				// Date.toString depends on the default time zone, so the same message can give a
				// different key on machines set to other zones.
				Duplidatestr = Duplifiledate.toString();

			} else {
				Duplidatestr = "";
			}

		} catch (Exception ep) {
			Duplidatestr = "";
		}

		// Subject
		try {

			if (message.getSubject() != null) {
				Duplifilesub = message.getSubject().toString();
			} else {
				Duplifilesub = "";
			}

		} catch (Exception ep) {
			Duplifilesub = "";
		}

		return (DupliFromstr + Duplitostr + Duplidatestr + Duplifilesub);

	}

	/**
	 * Adds newfolder under folderinfo; name matching is case-insensitive. Inbox, Drafts, Outbox,
	 * Sent Items and Deleted Items get IPF.Note; Contacts or Contact get IPF.Contact; Journal gets
	 * IPF.Journal; Notes gets IPF.StickyNote; Tasks gets IPF.Task; Calendar gets IPF.Appointment.
	 */
	private static FolderInfo  createFolder(FolderInfo folderinfo, String newfolder) {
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
		}

		else {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
		}
		return Folderinfonew;

	}

}
