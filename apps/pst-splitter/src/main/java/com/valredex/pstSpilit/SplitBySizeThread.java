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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.stream.StreamSupport;

import javax.swing.JLabel;

/**
 * Every field is static, so all instances share one state and the last constructor call or split
 * run sets it.
 */
public class SplitBySizeThread {
	static long totalmailcount;
	static File filechk;
	static PersonalStorage splitpst;
	static File tempfile;
	static long mailcounter;
	static HashSet<String> DuplicateMailSet = new HashSet<String>();
	static Set<String> Dublicatecal = new HashSet<String>();
	static Set<String> Dublicatecon = new HashSet<String>();
	static Set<String> Dublicatetask = new HashSet<String>();
	static PstToSpilit mf;
	static double maxsize;
	static String sourceFileName;
	static String destpth;
	static String temp;
	static boolean duplicate;
	static boolean applyPassword; 
	static String password;
	static ArrayList<String> pstfolderlist;
	static JLabel bysizefolderprocessinglabel;
	static String name;
	
	public SplitBySizeThread (PstToSpilit frame, Double maxfsize, String sourceFilename, String destPth, String temP,
							boolean dupliCate, boolean applyPassWord, String pass, ArrayList<String> pstfolderList , JLabel fpl) {
		mf = frame;
		maxsize = maxfsize;
		sourceFileName = sourceFilename;
		destpth = destPth;
		temp = temP;
		duplicate = dupliCate;
		applyPassword = applyPassWord;
		pstfolderlist = pstfolderList;
		bysizefolderprocessinglabel = fpl;
	}
	public void bysizeSplit (Double maxfsize, String sourceFilename, String destPth, String temP,
			boolean dupliCate, boolean applyPassWord, String pass, ArrayList<String> pstfolderList, JLabel fpl) {
		mailcounter =0;
		DuplicateMailSet.clear();
		Dublicatecal.clear();
		Dublicatecon.clear();
		Dublicatetask.clear();
		
		String filePath = sourceFilename;
		System.out.println(filePath);
		File file= new File(filePath);
		if(file.exists()) {
			try {
				PersonalStorage pst = PersonalStorage.fromFile(filePath);

				FolderInfo rootfolder = pst.getRootFolder();
				// The source is opened once to total the item counts, then reopened below for
				// copying.
				mailCount(rootfolder, pst);
				System.out.println(totalmailcount);
				pst.dispose();
									
				File folder = new File(filePath);
				String filename = folder.getName();
				// The last four characters are assumed to be the extension, so "archive.pst" gives
				// "archive".
				filename = filename.substring(0, filename.length() - 4);
				SplitBySizeThread.name = filename;
				// The output directory must be new. If "archive_splitbysize" exists,
				// "archive_splitbysize1", then "archive_splitbysize2", and so on are tried.
				filename = destPth + File.separator + filename + "_splitbysize";
				folder = new File(filename);
				int c = 0;
				if (folder.exists()) {
					while (folder.exists()) {
						c++;
						folder = new File(filename + c);
					}
					filename = filename + c;
				}
				File compressed = new File(filename);
				compressed.mkdirs();
				long count = 0;
				filechk = new File(filename + File.separator + name + "_" + count+ ".pst");
				if (filechk.exists()) {
					while (filechk.exists()) {
						count++;
						filechk = new File(filename + File.separator + name + "_" + count+ ".pst");
					}
				}
				try {
					splitpst = PersonalStorage.create(filechk.getPath(), FileFormatVersion.Unicode);
					splitpst.getStore().changeDisplayName(filechk.getName());
					splitpst.getStore().changeDisplayName(filechk.getName());
					FolderInfoCollection folderInfoCollection = null;
					try {
						folderInfoCollection = pst.getRootFolder().getSubFolders();
					} catch (Exception e2) {
					}

					for (int i = 0; i < folderInfoCollection.size(); i++) {
						FolderInfo f = folderInfoCollection.get_Item(i);
						String name = f.getDisplayName();
						System.out.println(name);
						// Only top-level folders that are missing from the new file are created,
						// and only names in this list get a predefined folder.
						if (splitpst.getRootFolder().getSubFolder(name) == null) {
							if (name.equalsIgnoreCase("INBOX")) {
								splitpst.createPredefinedFolder(name, StandardIpmFolder.Inbox);
							}
							if (name.equalsIgnoreCase("Contacts")) {
								splitpst.createPredefinedFolder(name, StandardIpmFolder.Contacts);
							}
							if (name.equalsIgnoreCase("Drafts")) {
								splitpst.createPredefinedFolder(name, StandardIpmFolder.Drafts);
							}
							if (name.equalsIgnoreCase("Journal")) {
								splitpst.createPredefinedFolder(name, StandardIpmFolder.Journal);
							}
							if (name.equalsIgnoreCase("Notes")) {
								splitpst.createPredefinedFolder(name, StandardIpmFolder.Notes);
							}
							if (name.equalsIgnoreCase("Outbox")) {
								splitpst.createPredefinedFolder(name, StandardIpmFolder.Outbox);
							}
							if (name.equalsIgnoreCase("Sent Items")) {
								splitpst.createPredefinedFolder(name, StandardIpmFolder.SentItems);
							}
							if (name.equalsIgnoreCase("Tasks")) {
								splitpst.createPredefinedFolder(name, StandardIpmFolder.Tasks);
							}
							if (name.equalsIgnoreCase("Calendar")) {
								splitpst.createPredefinedFolder(name, StandardIpmFolder.Appointments);
							}
							if (name.equalsIgnoreCase("Deleted Items")) {
								splitpst.createPredefinedFolder(name, StandardIpmFolder.DeletedItems);
							}
							System.out.println("folders created");
						}
					}
				} catch (Exception ep) {
					System.out.println("File not created :" + ep.getMessage() + System.lineSeparator()
					+ "-------------------!!*****!!----------------------");
					mf.logger.severe(ep.getMessage());
					mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
					ep.printStackTrace();

				}
				pst = PersonalStorage.fromFile(filePath);
				FolderInfo folderInfo = pst.getRootFolder();
				
				System.out.println("method call ");
				bysizedisplayFolderContents(folderInfo, pst, filename, temP, maxfsize, dupliCate,applyPassWord,pass, pstfolderList, fpl);
				System.out.println("done");
			} catch (Exception exp) {
				mf.logger.severe(exp.getMessage());
				mf.logger.warning("Exception : " + exp.getMessage() + System.lineSeparator());
				exp.printStackTrace();
			}
			if(applyPassWord) {
				setPSTPassword(filechk.getAbsolutePath(),pass);
			}
			System.out.println("Total no. of mails saved = " + mailcounter
								+ System.lineSeparator() + "Location = " + destPth + System.lineSeparator()
								+ "-------------------!!*****!!----------------------");


		}
		else {
			System.out.println("File not found: Location: " + file.getAbsolutePath() + System.lineSeparator()
			+ "-------------------!!*****!!----------------------");
		}
	}

	private static void setPSTPassword(String path, String pass) {
		File folder = new File(path);
        String Filenamepath = folder.getAbsolutePath() ;

        PersonalStorage pst = PersonalStorage.fromFile(Filenamepath);
        pst.getStore().changePassword(pass);
        System.out.println("Password Set");
	}
	private static void bysizedisplayFolderContents(FolderInfo folderInfo, PersonalStorage pst, String filename,
			String temp, Double maxsize, boolean duplicate, boolean appPass, String pass, ArrayList<String> pstfolderlist1, JLabel verifyfolderlabel) {
		// The duplicate sets are cleared at the start of every folder call, including recursive
		// ones, so duplicates are detected only within a single folder.
		DuplicateMailSet.clear();
		Dublicatecal.clear();
		Dublicatecon.clear();
		Dublicatetask.clear();
		MessageInfo msgInfo;
		MessageInfoCollection coll = folderInfo.getContents();
		// Slashes are removed and backslashes turned into the platform separator so that the path
		// can be matched exactly against the entries in pstfolderlist1.
		String folderPathstr = folderInfo.retrieveFullPath().replaceAll("/", "");
		folderPathstr = folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),Matcher.quoteReplacement(File.separator));
		long count = 0;

		System.out.println(pstfolderlist1);
		String Rootfolder = pst.getRootFolder().getDisplayName();
		
		// Only a folder whose path equals a selected entry has its items copied; its subfolders
		// are still visited below whether or not it matched.
		for(String selfolder :pstfolderlist1) {
			if (selfolder.equals(folderPathstr)) {
				int collsize;
				if (folderPathstr.equals(Rootfolder)) {
					splitpst.getRootFolder();
				}
				collsize = coll.size();
				int counter = 0;
				for (int i = 0; i < collsize; i++) {
					
					// In demo mode at most 50 items per folder are copied, and the loops below
					// also stop at 50 subfolders per level.
					if(i == 50 && mf.demo ) {
						break;
					}
					if(mf.stop) {
						break;
					}
					
					try {
						msgInfo = coll.get(i);
						MapiMessage mapi = pst.extractMessage(msgInfo);

						String[] paths = folderPathstr.split(Matcher.quoteReplacement(File.separator));
						FolderInfo splitrootfolder = splitpst.getRootFolder() ;
						System.out.println(" this is pst file "+ splitrootfolder.getDisplayName());

						// Each path segment except the root name is created in the target file. If
						// creation throws, the existing subfolder is looked up by its unmodified
						// name, while creation uses the name with brackets removed.
						for(String folder :paths) {
							if(folder.equals(Rootfolder)) {
								continue;
							}
							try {
								splitrootfolder =  createFolder(splitrootfolder, folder.replaceAll("[\\[\\]]", "").replace("/", "\\"));
							}catch (Exception ep) {
								splitrootfolder = splitrootfolder.getSubFolder(folder);
							}
						}

						// The duplicate key depends on the message class. Calendar, contact and
						// task keys have all whitespace removed, and the mail key is used as
						// returned.
						if (duplicate) {
							if (msgInfo.getMessageClass().equals("IPM.Appointment")
									|| msgInfo.getMessageClass().contains("IPM.Schedule.Meeting.Request")) {
								MapiCalendar cal = (MapiCalendar) mapi.toMapiMessageItem();
								String input = PstToSpilit.duplicacymapiCal(cal);
								input = input.replaceAll("\\s","");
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
						// Start a new PST once the current one exceeds the size limit
						long currentsize = filechk.length();
						if (currentsize > maxsize) {
							// The password goes onto each full file before it is closed; the last
							// file gets it in bysizeSplit after all folders are done.
							if(appPass) {
								setPSTPassword(filechk.getAbsolutePath(),pass);
							}
							splitpst.dispose();
							// count is local to each folder call and starts at 0, so this probes
							// from _0 upward. The file just closed exists, so the loop moves past
							// it; with mail_0.pst and mail_1.pst on disk, the next file is
							// mail_2.pst.
							filechk = new File(filename + File.separator + name + "_" + count+ ".pst");
							System.out.println(filechk.getName() + "     " + currentsize);
							if (filechk.exists()) {
								while (filechk.exists()) {
									count++;
									filechk = new File(filename + File.separator + name + "_" + count+ ".pst");
								}
							}

							try {
								splitpst = PersonalStorage.create(filechk.getPath(), FileFormatVersion.Unicode);
								splitpst.getStore().changeDisplayName(filechk.getName());
							} catch (Exception ep) {
								mf.logger.severe(ep.getMessage());
								mf.logger.warning("Exception : " + ep.getMessage() + System.lineSeparator());
								ep.printStackTrace();
								System.out.println("File not created : " + ep.getMessage() + System.lineSeparator());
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
					// The label is refreshed after every item, including ones that failed, and
					// shows the count saved so far in this folder.
					mf.bysizefolderprocessinglabel.setText("Folder Processing : " + folderInfo.getDisplayName() + "  (" + counter + ")");
				}
				System.out.println("Mails Saved : " + folderInfo.getDisplayName() + "  " + counter + "/" + collsize + System.lineSeparator());
			}
		}

		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				if(i == 50 && mf.demo ) {
					break;
				}
				if(mf.stop) {
					break;
				}
				FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
				bysizedisplayFolderContents(subfolderInfo, pst, filename, temp, maxsize, duplicate, appPass, pass, pstfolderlist1, verifyfolderlabel);
			}
		}

	}
	/**
	 * Returns the MD5 of str as 32 lowercase hex characters. str.getBytes() uses the platform
	 * default charset.
	 */
	static String getMd5(String str) {
		try {
			// Create MessageDigest instance for MD5
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Add input string to message digest
			byte[] messageDigest = md.digest(str.getBytes());
			// Convert byte array into signum representation
			BigInteger no = new BigInteger(1, messageDigest);
			// Convert message digest into hex
			String hashtext = no.toString(16);
			// add zeros to make it 32 hex characters long
			while (hashtext.length() < 32) {
				// BigInteger drops leading zero bytes, so a digest starting with 0x0a gives 31 hex
				// characters and one "0" is prepended.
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
	 * The key joins sender, reply-to, delivery time and subject with no separator. A null field or
	 * one that throws adds nothing, so "ab"+"c" and "a"+"bc" give the same key.
	 */
	static String DuplicateMails(MapiMessage message) {
		String DupliFromstr = "";
		String Duplitostr = "";
		String Duplidatestr;
		String Duplifilesub;
		try {
			if ((message.getSenderEmailAddress()) != null) {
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
			if ((message.getReplyTo()) != null) {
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

		try {
			if ((message.getDeliveryTime()) != null) {
				Date Duplifiledate = message.getDeliveryTime();
				Duplidatestr = Duplifiledate.toString();
			} else {
				Duplidatestr = "";
			}
		} catch (Exception ep) {
			Duplidatestr = "";
		}

		try {
			if (message.getSubject() != null) {
				Duplifilesub = message.getSubject().toString();
			} else {
				Duplifilesub = "";
			}
		} catch (Exception ep) {
			Duplifilesub = "";
		}

		return DupliFromstr + Duplitostr + Duplidatestr + Duplifilesub;
	}
	
	/**
	 * Known folder names, matched case-insensitively with "Contact" also accepted, get a container
	 * class matching their content; any other name gets a plain subfolder.
	 */
	static FolderInfo createFolder(FolderInfo folderinfo, String newfolder) {
		FolderInfo Folderinfonew = null;
		
		if(newfolder.equalsIgnoreCase("Inbox")) {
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
		}else {
			Folderinfonew = folderinfo.addSubFolder(newfolder);
		}
		
		return Folderinfonew;
	}
		
	    /**
	     * Splits a path into its name components, so "a/b/c" gives ["a", "b", "c"] on a system
	     * that uses "/".
	     */
	    String[] splitPath(String pathString) {
	        Path path = Paths.get(pathString);
	        return StreamSupport.stream(path.spliterator(), false)
	                .map(Path::toString)
	                .toArray(String[]::new);
	    }
	    /**
	     * Adds each folder's content count to the static totalmailcount recursively, honouring the
	     * same demo and stop limits as the copy.
	     */
	    private static void mailCount(FolderInfo folderInfo, PersonalStorage pst) {
			int contentcount = folderInfo.getContentCount();
			totalmailcount = totalmailcount + contentcount;
			
			if (folderInfo.hasSubFolders()) {
				for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
					if(i == 50 && mf.demo ) {
						break;
					}
					if(mf.stop) {
						break;
					}
					FolderInfo subfolderInfo = folderInfo.getSubFolders().get_Item(i);
					System.out.println(subfolderInfo.getDisplayName().toString() + "  " + subfolderInfo.getContentCount());
					mailCount(subfolderInfo, pst);
				}
			}
		}

}
