/*
 * Collects the distinct senders of selected folders in a PST file into a Swing table. The public
 * emailtrace opens the store and starts a depth-first walk at the root folder. For each folder
 * whose full path is in the selected list, it reads every message's name and address and adds a
 * row the first time that pair is seen. Folders named "Sent Items" take both values from the
 * recipients' display text instead of the sender. All state lives in static fields shared across
 * instances, and the constructor must run first because the walk reads the stop flag and logger
 * through mf.
 */
package com.valredex.pstSpilit;

import email.activation.All_Data;
import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class EmailTracingThread {
	static long totalmailcount;
	static File filechk;
	static PersonalStorage splitpst;
	static File tempfile;
	static long mailcounter;
	static HashSet<String> emailhashset=new HashSet<String>();
	static  PstToSpilit mf;
	static String sourcefile;
	static JTable senderTable;
	static ArrayList<String>  pstfolderlist1;
	static JLabel progressbysender;
	/**
	 * Stores the inputs in static fields, so a second instance overwrites what the first one set.
	 */
	public EmailTracingThread(PstToSpilit frame, String sourceFile, JTable emailTable, ArrayList<String> folderList, JLabel progressLabel) {
		mf=frame;
		sourcefile=sourceFile;
		senderTable=emailTable;
		pstfolderlist1=folderList;
		progressbysender=progressLabel;
	}
	/**
	 * Clears the counters and the hash set so every run starts empty, then opens the store, walks
	 * it from the root and disposes it; if opening fails, the progress label is hidden and an
	 * error dialog is shown, while an out-of-memory error is only logged.
	 */
	public void emailtrace(PstToSpilit frame, String sourceFileName, JTable emailIdtable, ArrayList<String> pstfolderlist1, JLabel progressbysender) {
		this.totalmailcount=0;
		mailcounter=0;
		emailhashset.clear();
		File file=new File(sourceFileName);
		if(file.exists()) {
			try {
				PersonalStorage pst=PersonalStorage.fromFile(sourceFileName);
				com.aspose.email.FolderInfo rootfolder=pst.getRootFolder();
				mailCount(rootfolder, pst);
				emailtrace(rootfolder, pst,emailhashset, emailIdtable,pstfolderlist1);
				pst.dispose();
			}catch (Exception ep) {
				ep.printStackTrace();
				frame.progressbysender.setVisible(false);
				System.out.println("File not found: Location: "+ep.getMessage()+System.lineSeparator()+"-------------------!!*****!!----------------------");
				JOptionPane.showMessageDialog(null, "File is in use or File is missing!!",All_Data.messageboxtitle,JOptionPane.ERROR_MESSAGE);
			}catch (OutOfMemoryError ep) {
				System.out.println("Memory Error : "+ep.getMessage()+System.lineSeparator());
				frame.logger.severe(ep.getMessage());
				frame.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
				ep.printStackTrace();
			}
		}else {
			frame.progressbysender.setVisible(false);
			System.out.println("File not found: Location: "+file.getAbsolutePath()+System.lineSeparator()+"-------------------!!*****!!----------------------");
			JOptionPane.showMessageDialog(null, "File not found!!");
		}

	}

	private static void emailtrace(FolderInfo folderInfo, PersonalStorage pst, HashSet<String> set, JTable table, ArrayList<String> pstfolderlist1) {
		MessageInfoCollection coll=null;
		coll=folderInfo.getContents();	
		System.out.println("Folder Processing : "+folderInfo.getDisplayName());
		String folderPathstr=folderInfo.retrieveFullPath();
		// The store returns backslash-separated paths, and converting them to File.separator lets
		// them match the selected entries. The first quoteReplacement doubles the backslash so the
		// regex matches one literal backslash, for example "Root\Inbox" becomes "Root/Inbox" on
		// Linux.
		folderPathstr=folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),Matcher.quoteReplacement(File.separator));	
		System.out.println("Folder Saving :"+folderPathstr+System.lineSeparator());	
		String Rootfolder=pst.getRootFolder().getDisplayName();
		// A folder is processed once for each list entry equal to its path, and the stop flag is
		// checked before every entry.
		for (String selfolder : pstfolderlist1) {
			if(mf.stop) {break;}
			if(selfolder.equals(folderPathstr)) {
				System.out.println("Folder Processing : "+folderInfo.getDisplayName());
				if(folderPathstr.equals(Rootfolder)) {
					FolderInfo splitrootfolder=pst.getRootFolder();
					System.out.println(splitrootfolder.toString());
				}
				int foldermailsize=coll.size();
				// mailcounter goes up for every index tried, including messages that failed to
				// read.
				for(int k=0;k< foldermailsize && !mf.stop;k++) {

					try {	
						// The match is case-insensitive and uses only the display name, so a "Sent
						// Items" folder at any depth takes this branch.
						if(folderInfo.getDisplayName().equalsIgnoreCase("Sent Items")) {
							try {
								
								MessageInfo msgInfo=coll.get(k);
								if(msgInfo!=null) {
									
									MapiMessage mapi=pst.extractMessage(msgInfo);
									if(mapi!=null) {
										//Sent items: use the recipients' display names
										String sendername="";
										try {
											// Any exception while reading the recipients leaves
											// the name empty instead of skipping the message.
											sendername = mapi.getDisplayTo().toString();
										}catch(Exception ep) {
											sendername="";
										}
										if(sendername==null) {sendername="";}
										//Sent items: address column is also taken from the recipients' display names
										String senderemailaddress="";
										try { 
											senderemailaddress = mapi.getDisplayTo()
													.toString();
											senderemailaddress = senderemailaddress.replaceAll("[^a-zA-Z0-9@.]", ""); 
										}catch(Exception ep) {
											senderemailaddress="";
										}
										if(senderemailaddress!=null && sendername!=null) {
											// Address followed by name is the dedup key, so the
											// same address under two names gives two rows.
											String str=senderemailaddress+sendername;
											// HashSet.add returns false for a hash already
											// present, so only the first occurrence adds a row.
											if(set.add(emailgetMd5(str))) {

												DefaultTableModel model = (DefaultTableModel) table.getModel();
												// The table model must have three columns whose
												// first accepts a Boolean, and each new row starts
												// with true there.
												model.addRow(new Object[] {true,sendername,senderemailaddress});
											}
										}
									}
									mapi.dispose();
								}
							}catch (Exception ep) {
								System.out.println("Error : "+ep.getMessage()+System.lineSeparator());
								mf.logger.severe(ep.getMessage());
								mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
								ep.printStackTrace();
							}catch (OutOfMemoryError ep) {
								System.out.println("Memory Error : "+ep.getMessage()+System.lineSeparator());
								mf.logger.severe(ep.getMessage());
								mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
								ep.printStackTrace();
							}
						}else {
							MessageInfo msgInfo=coll.get(k);
							if(msgInfo!=null) {
								
								MapiMessage mapi=pst.extractMessage(msgInfo);
								if(mapi!=null) {
									//Retrieve Sender Name
									String sendername="";
									try {
										sendername = mapi.getSenderName().toString();
									}catch(Exception ep) {
										sendername="";
									}
									if(sendername==null) {sendername="";}
									//Retrieve Sender Email Address
									String senderemailaddress="";
									try { 
										senderemailaddress = mapi.getSenderEmailAddress()
												.toString();
										// Applies the same character filter to the sender address
										// as the Sent Items branch.
										senderemailaddress = senderemailaddress.replaceAll("[^a-zA-Z0-9@.]", ""); 
									}catch(Exception ep) {
										senderemailaddress="";
									}
									if(senderemailaddress!=null && sendername!=null) {
										String str=senderemailaddress+sendername;
										if(set.add(emailgetMd5(str))) {

											DefaultTableModel model = (DefaultTableModel) table.getModel();
											model.addRow(new Object[] {true,sendername,senderemailaddress});
										}
									}
								}
								mapi.dispose();
							}
						}

					}catch (Exception ep) {
						System.out.println("Error : "+ep.getMessage()+System.lineSeparator());
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
						ep.printStackTrace();
					}catch (OutOfMemoryError ep) {
						System.out.println("Memory Error : "+ep.getMessage()+System.lineSeparator());
						mf.logger.severe(ep.getMessage());
						mf.logger.warning("Exception : "+ep.getMessage()+System.lineSeparator());
						ep.printStackTrace();
					}
					mailcounter++;
				}

			}
		}
		// Subfolders are visited whether or not this folder was selected, so selected folders
		// under unselected parents are still reached.
		if (folderInfo.hasSubFolders()) {
			for(int i=0;i<folderInfo.getSubFolders().size() && !mf.stop;i++) {
				FolderInfo subfolderInfo=folderInfo.getSubFolders().get_Item(i);
				emailtrace(subfolderInfo, pst,set, table,pstfolderlist1);
			}
		}
	}
	/**
	 * Returns the MD5 of the platform-default bytes of str as 32 lowercase hex digits.
	 */
	private static String emailgetMd5(String str) {
		try {
			MessageDigest md=MessageDigest.getInstance("MD5");
			byte[] messageDigest =md.digest(str.getBytes());
			// Signum 1 reads the digest as a positive number, so a leading byte of 0x80 or above
			// produces no minus sign.
			BigInteger no =new BigInteger(1,messageDigest);
			String hashtext=no.toString(16);
			// toString(16) drops leading zeros, for example a digest starting with 0x0a yields 31
			// digits, and this pads it back to 32.
			while(hashtext.length()<32) {
				hashtext="0"+hashtext;

			}
			return hashtext;
		}catch(NoSuchAlgorithmException e) {
			System.out.println("Algo not found :"+e.getMessage()+System.lineSeparator()+"-------------------!!*****!!----------------------");
			throw new RuntimeException(e);
		}
	}

	/**
	 * Visits every subfolder depth-first and returns early once the frame's stop flag is set.
	 */
	private static void mailCount(FolderInfo folderInfo, PersonalStorage pst) {

		if (folderInfo.hasSubFolders()) {
			for(int i=0;i<folderInfo.getSubFolders().size() && !mf.stop;i++) {
				FolderInfo subfolderInfo=folderInfo.getSubFolders().get_Item(i);
				mailCount(subfolderInfo, pst);
			}
		}

	}
}
