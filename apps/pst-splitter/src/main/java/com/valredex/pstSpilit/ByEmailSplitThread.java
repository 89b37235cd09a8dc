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
import javax.swing.JProgressBar;
import javax.swing.JTable;

/**
 * Splits one PST into a new PST that keeps only items whose sender matches a checked row of the
 * email table. All state is static, so every instance shares it and the last constructor call sets
 * it.
 */
public class ByEmailSplitThread {

	static long totalmailcount;
	/*
	 * filechk = It will contain the split file. splitpst = It will contain the
	 * split personal storage
	 */
	static File filechk;
	static PersonalStorage splitpst;
	static File tempfile;

	/* It will count the number of mails copied */
	static long mailcounter;
	static boolean emailvalidflag = false;
	HashSet<String> emailhashset = new HashSet<>();
	static HashSet<String> DuplicateMailSet = new HashSet<String>();
	static Set<String> Dublicatecal = new HashSet<String>();
	static Set<String> Dublicatecon = new HashSet<String>();
	static Set<String> Dublicatetask = new HashSet<String>();

	/* mf = It will contain the mainframe */
	static PstToSpilit mf;

	/* sourceName=source pst name and destpath=destination folder */
	static String sourceName;
	static String destpath;

	/* senderTable contains the email,name and checkbox column */
	static JTable senderTable;

	/* By Sender Options */
	static boolean duplicateMail;
	static boolean appPassBySender;
	static String passWord;
	static JLabel bysenderprocessinglabel;
	static JProgressBar bysenderprogressBar;
	static JLabel progressbysender;
	static String name;
	static ArrayList<String> pstfolderlist;

	/**
	 * Copies the arguments into the shared static fields that the static helpers read during the
	 * split.
	 */
	public ByEmailSplitThread(PstToSpilit mf, String sourceName, String destpath, JTable senderTable, boolean duplicateMail,
			boolean appPassBySender, String passWord, JLabel bysenderprocessinglabel, JLabel progressbysender,
			ArrayList<String> pstfolderlist) {
		ByEmailSplitThread.mf = mf;
		ByEmailSplitThread.sourceName = sourceName;
		ByEmailSplitThread.destpath = destpath;
		ByEmailSplitThread.senderTable = senderTable;
		ByEmailSplitThread.duplicateMail = duplicateMail;
		ByEmailSplitThread.appPassBySender = appPassBySender;
		ByEmailSplitThread.passWord = passWord;
		ByEmailSplitThread.bysenderprocessinglabel = bysenderprocessinglabel;
		ByEmailSplitThread.progressbysender = progressbysender;
		ByEmailSplitThread.pstfolderlist = pstfolderlist;
	}

	public void bysenderemail(String sourceName, String destname, JTable senderTable, boolean duplicateMail,
			boolean appPassBySender, String passWord, JLabel bysenderprocessinglabel, JLabel progressbysender) {
		// Counts copied items across every folder of this run. It is reported at the end.
		mailcounter = 0;
		long emailtablesize = senderTable.getModel().getRowCount();
		System.out.println(emailtablesize);

		// Closes a split store left open by an earlier run before a new one is created.
		if (splitpst != null) {
			splitpst.dispose();
		}

		File chk = new File(sourceName);
		if (chk.exists()) {
			PersonalStorage pst1 = PersonalStorage.fromFile(sourceName);
			pst1.getRootFolder();
			try {
				System.out.println("File Saving :" + sourceName + System.lineSeparator());

				File dir = new File(sourceName);
				String filename = dir.getName();
				// Drops the last four characters, taken as the ".pst" extension: "mail.pst" gives
				// "mail". A name shorter than four characters throws, and the outer catch logs it.
				filename = filename.substring(0, filename.length() - 4);
				name = filename;
				filename = destname + File.separator + filename + "_splitbyemail";
				dir = new File(filename);
				// Picks the first output folder that does not exist yet: "mail_splitbyemail", then
				// "mail_splitbyemail1", "mail_splitbyemail2".
				int c = 0;
				while (dir.exists()) {
					c++;
					dir = new File(filename + c);
				}
				if (c != 0) {
					filename = filename + c;
				}
				dir = new File(filename);
				dir.mkdirs();

				// Picks the first free file name in that folder: "mail_0.pst", then "mail_1.pst",
				// and so on.
				long count = 0;
				String filepath = filename + "" + File.separator + name + "_" + count + ".pst";
				filechk = new File(filepath);
				if (filechk.exists()) {
					while (filechk.exists()) {
						count++;
						filepath = filename + "" + File.separator + name + "_" + count + ".pst";
						filechk = new File(filepath);
					}
				}

				try {
					splitpst = PersonalStorage.create(filechk.getPath(), FileFormatVersion.Unicode);
					splitpst.getStore().changeDisplayName(filechk.getName());
					FolderInfoCollection folderCollection = null;
					try {
						FolderInfo folderInfo = pst1.getRootFolder();
						folderCollection = folderInfo.getSubFolders();
					} catch (Exception e) {
					}
					for (int i = 0; i < folderCollection.size(); i++) {
						FolderInfo fi1 = folderCollection.get_Item(i);
						String foldername = fi1.getDisplayName();
						System.out.println(foldername);
					}

				} catch (Exception ep) {
					mf.logger.severe(ep.getMessage());
					mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
					ep.printStackTrace();
				}

				// Reopens the source and walks it from the root. Every matching item goes into the
				// single split store created above.
				pst1 = PersonalStorage.fromFile(sourceName);
				FolderInfo folderInfo = pst1.getRootFolder();
				byemaildisplayFolderContents(splitpst, folderInfo, pst1, filename, emailtablesize, senderTable,
						duplicateMail, bysenderprocessinglabel);
			} catch (Exception ep) {
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}
		} else {
			System.out.println("File not found : Location : " + chk.getAbsolutePath() + System.lineSeparator()
					+ "-------------------!!*****!!----------------------");
		}
		// The split store is closed before the password step, which reopens the file by its path.
		if (splitpst != null) {
			splitpst.dispose();
		}
		System.out.println("Total no. of mails saved = " + mailcounter + System.lineSeparator()
				+ "Location = " + destname + System.lineSeparator()
				+ "-------------------!!*****!!----------------------");
		// Only the file created in this run gets the password.
		if (appPassBySender == true) {
			 setPSTPassword(filechk.getAbsolutePath(), passWord);
		}
	}

	/**
	 * Opens the given PST by its absolute path and sets its store password.
	 */
	private static void setPSTPassword(String pstpath, String password) {
		File tmp = new File(pstpath);
		String path = tmp.getAbsolutePath();
		PersonalStorage personalStorage = PersonalStorage.fromFile(path);
		personalStorage.getStore().changePassword(password);
		System.out.println("Password Set");
	}

	/**
	 * Copies matching items of one folder into the same folder path in the split store, then
	 * recurses into subfolders.
	 */
	private static void byemaildisplayFolderContents(PersonalStorage splitpst, FolderInfo folderInfo,
			PersonalStorage pst1, String filename, long emailtablesize, JTable senderTable, boolean duplicateMail, JLabel bysenderprocessinglabel) {
		
		
		// This runs on every recursive call, so duplicates are detected only within one folder,
		// not across folders.
		DuplicateMailSet.clear();
		Dublicatecal.clear();
		Dublicatecon.clear();
		Dublicatetask.clear();

		MessageInfoCollection info = folderInfo.getContents();
		System.out.println("Folder Processing : " + folderInfo.getDisplayName());

		// Removes "/" and turns backslashes into the platform separator, so the split below cuts
		// the path into folder names.
		String folderPathstr = folderInfo.retrieveFullPath();
		folderPathstr = folderPathstr.replaceAll("/", "");
		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),
				Matcher.quoteReplacement(File.separator));

		System.out.println("Folder Saving :" + folderPathstr + System.lineSeparator());
		FolderInfo splitrootfolder = null;
		String rootfolder = null;
		
		
		rootfolder = pst1.getRootFolder().getDisplayName();

		if (folderPathstr.equals(rootfolder)) {
			splitrootfolder = splitpst.getRootFolder();
		}

		int mailssize = info.size();
		int count = 0;

		for (int j = 0; j < mailssize; j++) {

			// Demo mode copies at most the first 50 items of each folder, j = 0 to 49.
			if (j == 50 && mf.demo) {
				break;
			}
			// The stop flag is checked before each item, so a stop takes effect between items.
			if (mf.stop == true) {
				break;
			}

			try {
				MessageInfo info1 = info.get(j);
				MapiMessage message = pst1.extractMessage(info1);

				// In "Sent Items" the recipients' display text stands in for both the name and the
				// address, so rows match on recipients instead of on the sender.
				if (folderInfo.getDisplayName().equalsIgnoreCase("Sent Items")) {
					if (message != null) {
						// retrieving senderName
						String sendername = null;
						try {
							sendername = message.getDisplayTo().toString();
						} catch (Exception ep) {
							sendername = "";
						}
						if (sendername == null) {
							sendername = "";
						}

						// retrieving senderemailaddress
						String senderemailaddress = null;
						try {
							senderemailaddress = message.getDisplayTo().toString();
							senderemailaddress = senderemailaddress.replaceAll("[^a-zA-Z0-9@.]", "");
						} catch (Exception ep) {
							senderemailaddress = "";
						}
						if (senderemailaddress != null && sendername != null) {
							String str = senderemailaddress.concat(sendername);
							for (long i = 0; i < emailtablesize; i++) {
								// Column 0 must hold a Boolean. Unchecked rows are skipped.
								boolean value = (boolean) senderTable.getValueAt((int) i, 0); // i refers to row
								if (value == true) {
									String Sname = senderTable.getValueAt((int) i, 1).toString();
									String Saddress = senderTable.getValueAt((int) i, 2).toString();
									String saddname = Saddress.concat(Sname);
									if ((str.equals(saddname))) {
										emailvalidflag = true;
										break;
									} else {
										emailvalidflag = false;
									}
								}
							}
						}

					}
				} else {

					if (message != null) {			
						
						// retrieving senderName
						String sendername = null;
						try {
							sendername = message.getSenderName().toString();
						} catch (Exception ep) {
							sendername = "";
						}
						if (sendername == null) {
							sendername = "";
						}
	
						// retrieving senderemailaddress
						String senderemailaddress = null;
						try {
							senderemailaddress = message.getSenderEmailAddress().toString();
							senderemailaddress = senderemailaddress.replaceAll("[^a-zA-Z0-9@.]", "");
						} catch (Exception ep) {
							senderemailaddress = "";
						}
	
						if (senderemailaddress != null && sendername != null) {
							String str = senderemailaddress.concat(sendername);
							for (long i = 0; i < emailtablesize; i++) {
								boolean value = (boolean) senderTable.getValueAt((int) i, 0); // i refers to row
								if (value == true) {
									String Sname = senderTable.getValueAt((int) i, 1).toString();
									String Saddress = senderTable.getValueAt((int) i, 2).toString();
	
									String saddname = Saddress.concat(Sname);
									
									if (str.equals(saddname)) {
										emailvalidflag = true;
										break;
									} else {
										emailvalidflag = false;
									}
	
								}
							}
						}
	
					} 
				}
				// This condition is to check whether the senderemailaddress/sendername is
				// present in email table or not.
				if (emailvalidflag == true) {

					// quoteReplacement escapes a backslash separator so that split's regex matches
					// it literally.
					String[] folderPath = folderPathstr.split(Matcher.quoteReplacement(File.separator));
					// The path is rebuilt from the split root for every item. Creating a segment
					// that already exists throws, and the catch then uses the existing subfolder.
					splitrootfolder = splitpst.getRootFolder();
					for (String path : folderPath) {
						if (!path.equals(rootfolder)) {
							// We need to create secondary folder in hierarchy - for e.g
							// \foldername\
							try {
								System.out.println("Folder : " + path);
								System.out.println("splitrootfolder : " + splitrootfolder);
								splitrootfolder = createFolder(splitrootfolder, path.replaceAll("[\\[\\]]", "").replace("/", "\\"));

							} catch (Exception ep) {
								splitrootfolder = splitrootfolder.getSubFolder(path);
							}
						}
					}
					// Items are compared by type. Appointments and meeting requests, contacts, and
					// tasks each have their own set, keyed by a whitespace-free string. All other
					// classes use the mail key. Only the first occurrence is copied, and both
					// counters rise only on a copy.
					if (duplicateMail) {
						if (info1.getMessageClass().equals("IPM.Appointment")
								|| info1.getMessageClass().contains("IPM.Schedule.Meeting.Request")) {
							MapiCalendar oAppt = (MapiCalendar) (message.toMapiMessageItem());
							String temp = PstToSpilit.duplicacymapiCal(oAppt);
							temp = temp.replaceAll("\\s", ""); // Replace all whitespaces with empty string ie.
																// removal of spaces
							temp = temp.trim();

							if (!Dublicatecal.contains(temp)) {
								Dublicatecal.add(temp);
								splitrootfolder.addMessage(message);
								mailcounter++;
								count++;
							}

						} else {
							if (info1.getMessageClass().equals("IPM.Contact")) {
								MapiContact oContact = (MapiContact) (message.toMapiMessageItem());
								String temp = PstToSpilit.duplicacymapiContact(oContact);
								temp = temp.replaceAll("\\s", ""); // Replace all whitespaces with empty string ie.
																	// removal of spaces
								temp = temp.trim();

								if (!Dublicatecon.contains(temp)) {
									Dublicatecon.add(temp);
									splitrootfolder.addMessage(message);
									mailcounter++;
									count++;
								}

							} else {
								if (info1.getMessageClass().equals("IPM.Task")) {
									MapiTask oTask = (MapiTask) (message.toMapiMessageItem());
									String temp = PstToSpilit.duplicacymapiTask(oTask);
									temp = temp.replaceAll("\\s", ""); // Replace all whitespaces with empty string ie.
																		// removal of spaces
									temp = temp.trim();

									if (!Dublicatetask.contains(temp)) {
										Dublicatetask.add(temp);
										splitrootfolder.addMessage(message);
										mailcounter++;
										count++;
									}

								} else {
									// Mail class
									
									String duplicateMailstr = PstToSpilit.duplicacymapi(message);

									if (!DuplicateMailSet.contains(duplicateMailstr)) {
										DuplicateMailSet.add(duplicateMailstr);
										splitrootfolder.addMessage(message);
										mailcounter++;
										count++;
									}
								}
							}
						}

					} else {
						splitrootfolder.addMessage(message);
						mailcounter++;
						count++;
					}
				}
			} catch (Exception ep) {
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}

			catch (OutOfMemoryError ep) {
				mf.logger.severe(ep.getMessage());
				mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
				ep.printStackTrace();
			}
			
			// Shows the number of items copied so far from this folder after each item.
			mf.bysenderprocessinglabel
			.setText( "Folder Processing : " + folderInfo.getDisplayName() + "  ("+  count  + ")");

		}

		System.out.println("Mails Saved :" + count + "/" + mailssize + System.lineSeparator());

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {

				if (mf.stop == true) {
					break;
				} else if (i == 50 && mf.demo) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				byemaildisplayFolderContents(splitpst, subfolderInfo, pst1, filename, emailtablesize, senderTable,
						duplicateMail, bysenderprocessinglabel);
			}
		}
		return;
	}

	/**
	 * Known folder names, matched case-insensitively, get the matching container class. Any other
	 * name gets a plain subfolder.
	 */
	private static FolderInfo createFolder(FolderInfo folderinfo, String newfolder) {

		FolderInfo Folderinfonew = null;

		if (newfolder.equalsIgnoreCase("Inbox")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Note");
			return Folderinfonew;
		}
		if (newfolder.equalsIgnoreCase("Drafts")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Note");
			return Folderinfonew;
		}
		if (newfolder.equalsIgnoreCase("Contacts") || newfolder.equalsIgnoreCase("Contact")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Contact");
			return Folderinfonew;
		}
		if (newfolder.equalsIgnoreCase("Journal")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Journal");
			return Folderinfonew;
		}
		if (newfolder.equalsIgnoreCase("Notes")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.StickyNote");
			return Folderinfonew;
		}
		if (newfolder.equalsIgnoreCase("Outbox")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Note");
			return Folderinfonew;
		}
		if (newfolder.equalsIgnoreCase("Sent Items")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Note");
			return Folderinfonew;
		}
		if (newfolder.equalsIgnoreCase("Tasks")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Task");
			return Folderinfonew;
		}
		if (newfolder.equalsIgnoreCase("Calendar")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Appointment");
			return Folderinfonew;
		}
		if (newfolder.equalsIgnoreCase("Deleted Items")) {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			Folderinfonew.changeContainerClass("IPF.Note");
			return Folderinfonew;
		} else {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
			return Folderinfonew;
		}

	}

	/* Get MD5 of string */
	static String getMd5(String input) {
		try {

			// Static getInstance method is called with hashing MD5
			MessageDigest md = MessageDigest.getInstance("MD5");

			// digest() method is called to calculate message digest
			// of an input digest() return array of byte
			byte[] messageDigest = md.digest(input.getBytes());

			// Convert byte array into signum representation
			BigInteger no = new BigInteger(1, messageDigest);

			// Convert message digest into hex value
			String hashtext = no.toString(16);
			// BigInteger drops leading zero digits, so a digest starting with 0x0f gives 31 hex
			// digits. Padding restores all 32. getBytes uses the platform charset, so the same
			// text can hash differently on other platforms.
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
	 * Builds a key from sender address, reply-to, delivery time and subject. Each part that is
	 * missing or fails becomes empty. Date.toString uses the JVM time zone, so the key depends on
	 * it.
	 */
	static String DuplicateMails(MapiMessage message) {
		String DupliFromstr = "";
		String Duplitostr = "";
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

		String Duplidatestr = null;
		try {
			if (message.getDeliveryTime() != null) {
				Date Duplifiledate = message.getDeliveryTime();
				Duplidatestr = Duplifiledate.toString();
			} else {
				Duplidatestr = "";
			}
		} catch (Exception ep) {
			Duplidatestr = "";
		}

		String Duplifilesub;
		try {
			if (message.getSubject() != null) {
				Duplifilesub = message.getSubject().toString();
			} else {

				Duplifilesub = "";
			}
		} catch (Exception ep) {
			Duplifilesub = "";
		}

		String temp1 = DupliFromstr.concat(Duplitostr);
		String temp2 = temp1.concat(Duplidatestr);
		return temp2.concat(Duplifilesub);

	}
}
