/*
 * Converts a mailbox read through Aspose.Email's OlmStorage into a tree of mbox files, running on
 * its own thread and driven by the controls of the OlmReadFrame passed in. run locks those
 * controls, creates the root output pair and opens the storage. It then hands each top-level
 * folder to getFolder, which recurses through subfolders and tracks the current folder path in the
 * shared fields path and parentname. For each path listed in p.olmfolderlist, createDirectory
 * builds the matching ".sbd" chain and MboxrdStorageWriter appends the messages that pass the
 * class, date and duplicate filters. Afterwards run restores the controls and uses jpane to pick a
 * success or corruption dialog.
 */
import com.aspose.email.FolderInfo;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;

public class SaveFolderwiseThunderbird extends Thread {
	static int i = 0;
	/**
	 * Captured once at construction and never advanced, so every df.format call in run and
	 * getFolder yields the same stamp and all folders land under one root.
	 */
	Calendar calendar = Calendar.getInstance();
	DateFormat df = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
	String parentname = "";
	/**
	 * Each folder becomes an mbox file plus a same-named directory with this suffix holding its
	 * children; createDirectory and getFolder both rely on that pairing.
	 */
	String ThunderBirdExt = ".sbd";
	String DestinationPath = null;
	String destinationFile = null;
	String DestinationMboxPath = null;
	/**
	 * Holds the formatted stamp, which run appends to the output name and getFolder uses as the
	 * first path element.
	 */
	String destrootfolder = "";
	/**
	 * Together with parentname, forms a string stack of the folder names from the top level down
	 * to the folder getFolder is handling.
	 */
	String path = "";
	/**
	 * Holds MD5 strings of messages already written; getFolder clears it per folder, so duplicates
	 * are only caught within one folder.
	 */
	HashSet<String> duplicatemailsset = new HashSet<String>();
	OlmReadFrame p = null;
	File file = null;
	/**
	 * Stays 0 unless a folder exceeds the consecutive read-error limit; 1 selects the
	 * corrupted-file dialog.
	 */
	int jpane = 0;
	/**
	 * Counts consecutive enumeration failures; it is reset after every iteration that gets past
	 * the read, and it is carried across folders because it is a field.
	 */
	int finalBreak = 0;
	/**
	 * Recreated for each converted folder and disposed in that folder's finally block.
	 */
	MboxrdStorageWriter mWriter = null;
	long messagesavecount = 0;
	String newpstfilepath = "";
	boolean datevalidflag = false;

	// Constructor for initializing
	public SaveFolderwiseThunderbird(OlmReadFrame p) {
		this.p = p;
	}

	@Override
	public void run() {
		// Controls are locked so the options cannot change while folders are converted; the same
		// set is re-enabled after the walk.
		p.saveoptionscomboBox.setEnabled(false);
		p.pstsplitCheckBox.setEnabled(false);
		p.IgnoreDuplicatemailsCheckBox.setEnabled(false);
		p.hierarchyCheckBox.setEnabled(false);
		p.datefiltercheckBox.setEnabled(false);
		p.fromdateChooser.setEnabled(false);
		p.todateChooser.setEnabled(false);
		p.AddDateButton.setEnabled(false);
		p.DeleteDateButton.setEnabled(false);
		p.browseButton.setEnabled(false);
		p.tempBrowseButton.setEnabled(false);
		p.singleolmstopButton.setVisible(true);
		p.namingcomboBox.setEnabled(false);
		messagesavecount = 1;
		p.duplicateChecksDisabled();
		duplicatemailsset.clear();

		// The root node of the tree holds the full path of the source file.
		String olmfilename = p.tree.getModel().getRoot().toString(); // selects
																		// root
																		// file

		File olmfilecheck = new File(olmfilename);

		if (olmfilecheck.exists()) // checks for invalid root
		{
			String lastWord = olmfilename
					.substring(olmfilename.lastIndexOf(File.separator) + 1); // gets
																				// file
																				// name
			int index = lastWord.lastIndexOf("."); // selects upto
																			// dot
			destrootfolder = df.format(calendar.getTime());
			// For "mail.olm" this yields "mail" plus the stamp; the name is expected to contain a
			// dot, because lastIndexOf returns -1 otherwise.
			String filedirName = lastWord.substring(0, index) + destrootfolder;

			long count = 0;
			// creates Directory and file at the desired location
			DestinationPath = p.singleolmDestinationtextField.getText()
					+ File.separator + filedirName + ThunderBirdExt;
			DestinationMboxPath = p.singleolmDestinationtextField.getText()
					+ File.separator + filedirName;
			File file = new File(DestinationPath);
			File mboxFile = new File(DestinationMboxPath);
			// Creates the root ".sbd" directory and its sibling mbox file, mirroring the pair
			// createDirectory makes for every nested level.
			file.mkdirs();
			try {
				mboxFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// Create OlmStorage object
				OlmStorage storage = new OlmStorage(
						olmfilecheck.getAbsolutePath());
				try {
					p.singleolmfolderprocessinglabel.setVisible(true);
					p.singleolmsaveprogressBar.setVisible(true);

					// Traverse through all folders to write messages
					try {
						p.singleolmsaveprogressBar.setIndeterminate(false);
						// Only top-level folders are iterated here; getFolder reaches the
						// subfolders itself.
						for (OlmFolder folder : storage.getFolderHierarchy()) {
							if (p.stop)
								break;
							try {

								// A failure in one folder is logged and the loop moves on to the
								// next top-level folder.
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
					storage.dispose();
				}
			} catch (Exception ep) {
				// Reached when the storage cannot be opened; the walk's own failures are caught
				// inside.
				JOptionPane.showMessageDialog(p.frame, "File cannot be open",
						p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,
						p.info_icon);
				return;
			}

			p.singleolmfolderprocessinglabel.setText("");
			p.singleolmfolderprocessinglabel.setVisible(false);
			p.singleolmsaveprogressBar.setVisible(false);
			p.saveoptionscomboBox.setEnabled(true);
			p.pstsplitCheckBox.setEnabled(true);
			p.IgnoreDuplicatemailsCheckBox.setEnabled(true);
			p.hierarchyCheckBox.setEnabled(true);
			p.datefiltercheckBox.setEnabled(true);
			p.fromdateChooser.setEnabled(true);
			p.todateChooser.setEnabled(true);
			p.AddDateButton.setEnabled(true);
			p.DeleteDateButton.setEnabled(true);
			p.browseButton.setEnabled(true);
			p.tempBrowseButton.setEnabled(true);
			p.namingcomboBox.setEnabled(true);
			p.duplicateChecksEnabled();
			// Clears the stop request so the next conversion does not end at once.
			p.stop = false;
			p.singleolmstopButton.setVisible(false);
			// conversion finished message
			if (jpane == 0) {
				JOptionPane.showMessageDialog(p.frame,
						"Thunderbird files successfully saved on :"
								+ DestinationPath, p.messageboxtitle,
						JOptionPane.PLAIN_MESSAGE, p.check_icon);
				p.logger.info("Thunderbird file successfully saved on ::"
						+ DestinationPath);
				p.logger.info("Total mails in Thunderbird file saved ::"
						+ messagesavecount);
			} else {
				JOptionPane.showMessageDialog(p.frame,
						"This Olm file is currupted...", p.messageboxtitle,
						JOptionPane.PLAIN_MESSAGE, p.info_icon);
				p.logger.info("This Olm file is currupted ");
			}
		} else {
			JOptionPane.showMessageDialog(p.frame, "File not found!!",
					p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,
					p.info_icon);
		}
	}

	// creates folder
	FolderInfo createFolder(FolderInfo Folder, String newFolder) {
		// Adding New Folder
		Folder.addSubFolder(newFolder); // sub folder added to Folder

		// Get Back the Added Folder
		return Folder.getSubFolder(newFolder); // retrieves sub folder
	}

	// getting sub folder
	private void getFolder(final OlmFolder folder, OlmStorage storage)
			throws IOException {
		// Appends the name to the prefix the caller left in path, e.g. "Inbox" then "Inbox" +
		// separator + "A".
		parentname = path + folder.getName();
		path = path + folder.getName();

		destrootfolder = df.format(calendar.getTime());
		// Traverse through all folders to write messages

		for (String folderPath : p.olmfolderlist) {
			if (p.stop)
				break;
			if (path.equals(folderPath)) {

				duplicatemailsset.clear(); // clear set for every folder
				p.singleolmfolderprocessinglabel.setText("Folder Processing : "
						+ folder.getName());
				long counter = 0;
				int newCounter = 0;
				File dir = null; // file is directory

				// counter is still 0 here, so for "Inbox\A" the argument is stamp + "0\Inbox\A"
				// and the result ends in "A.sbd".
				dir = new File(createDirectory(destrootfolder + counter
						+ File.separator + folderPath));

				if (dir.getAbsoluteFile() == null)
					break;
				// Cutting at the last ".sbd" turns the directory path into the sibling mbox file,
				// which the stream below truncates and fills.
				int in = dir.getAbsolutePath().lastIndexOf(".sbd");
				String fileName = dir.getAbsolutePath().substring(0, in);

				// Create the output stream to write messages
				FileOutputStream writeStream = new FileOutputStream(fileName);

				Iterator<MapiMessage> it = storage.enumerateMessages(folder)
						.iterator();
				// Write messages to the stream

				long a = folder.getMessageCount();

				// Demo mode caps the progress range at 25.
				if (p.demo == true) {
					if (a > 25)
						p.singleolmsaveprogressBar.setMaximum(25);
					else
						p.singleolmsaveprogressBar.setMaximum((int) a);
				} else if (p.demo == false) {

					p.singleolmsaveprogressBar.setMaximum((int) a);
				}
				long loop = 1;
				try {
					MailConversionOptions options = new MailConversionOptions();
					/*
					 * create a new instance of the stream writer using the
					 * stream created above
					 */
					mWriter = new MboxrdStorageWriter(writeStream, false);
					/*
					 * store each message in the stream as a separate message
					 */

					while (loop <= a && p.stop == false) {
						// In demo mode the check at loop 25 stops before it runs, so at most 24
						// messages are handled per folder.
						if (p.demo && loop >= 25) {
							break;
						}
						MapiMessage current = null;
						try {
							// An exhausted iterator or a null message skips the rest of the body
							// without advancing loop.
							if (!it.hasNext() || (current = it.next()) == null)
								continue;
						} catch (Exception e) {
							p.logger.info("Message error :" + e.getMessage());
							System.out.println(e.getMessage());
							finalBreak++;
							// More than 200 consecutive read exceptions end this folder and mark
							// the file as corrupted.
							if (finalBreak > 200) {
								p.logger.info(folder.getName()
										+ " has currupted mails..");
								jpane = 1;
								break;
							} else
								continue;
						}
						if (p.demo == true) {
							p.singleolmsaveprogressBar
									.setString((int) (loop * 100) / 25
											+ " % Converted to thunderbird");
						} else if (p.demo == false) {
							// Integer division gives whole percents, e.g. loop 3 of a = 12 gives
							// 300 / 12 = 25.
							p.singleolmsaveprogressBar
									.setString((int) (loop * 100) / a
											+ " % Converted to thunderbird");
						}

						newCounter++;
						MapiMessage msg = current;

						try {
							// Only messages of class "IPM.Note" are written; other classes just
							// advance the loop.
							if (msg.getMessageClass().equals("IPM.Note")) {
								
								if (p.datefiltercheckBox.isSelected()) {
									datevalidflag = FetchAttachments.isInFrameDateRange(
											p, msg);

									if (datevalidflag) {
										if (p.IgnoreDuplicatemailsCheckBox
												.isSelected()) {// have
																// duplicates
																// check
											if (duplicatemailsset.add(p
													.getMd5(p
															.DuplicateMails(msg)))) {
												// The name only appears in the failure log; every
												// message goes into the one mbox stream.
												String filename = namingconvention(
														msg, counter);
												if (dir.exists()) {
													try {
														MailMessage mi = msg
																.toMailMessage(options);
														String[] fromMarker = new String[1];
														mWriter.writeMessage(
																mi, fromMarker);
														// Incremented only after a successful write, as
														// counter is.
														messagesavecount = messagesavecount + 1;
														counter++;// to increase
																	// the
																	// number
																	// suffixed
																	// to
																	// stored
																	// files
													} catch (Exception ep) {
														p.logger.info("mail has not been written in Thunderbird File"
																+ dir.getAbsolutePath()
																+ File.separator
																+ filename
																+ ".mbox   ::"
																+ ep.getMessage());
													}
												}
											}

										} else {// no duplicates check
											String filename = namingconvention(
													msg, counter);

											if (dir.exists()) {
												try {
													MailMessage mi = msg
															.toMailMessage(options);
													String[] fromMarker = new String[1];
													mWriter.writeMessage(mi,
															fromMarker);
													messagesavecount = messagesavecount + 1;
													counter++;// to increase the
																// number suffixed
																// to stored
																// files
												} catch (Exception ep) {
													p.logger.info("mail has not been written in Thunderbird File"
															+ dir.getAbsolutePath()
															+ File.separator
															+ filename
															+ ".mbox   ::"
															+ ep.getMessage());
												}
											}

										}
									}
								} else {
									if (p.IgnoreDuplicatemailsCheckBox
											.isSelected()) {// have
															// duplicates
															// check
										if (duplicatemailsset.add(p.getMd5(p
												.DuplicateMails(msg)))) {
											String filename = namingconvention(
													msg, counter);
											if (dir.exists()) {
												try {
													MailMessage mi = msg
															.toMailMessage(options);
													String[] fromMarker = new String[1];
													mWriter.writeMessage(mi,
															fromMarker);
													messagesavecount = messagesavecount + 1;
													counter++;// to increase the
																// number suffixed
																// to stored
																// files
												} catch (Exception ep) {
													p.logger.info("mail has not been written in Thunderbird File"
															+ dir.getAbsolutePath()
															+ File.separator
															+ filename
															+ ".mbox   ::"
															+ ep.getMessage());
												}
											}

										}

									} else {// no duplicates check
										// name the file
										String filename = namingconvention(msg,
												counter);

										if (dir.exists()) {
											try {
												MailMessage mi = msg
														.toMailMessage(options);
												String[] fromMarker = new String[1];
												mWriter.writeMessage(mi,
														fromMarker);
												messagesavecount = messagesavecount + 1;
												counter++;// to increase the
															// number suffixed
															// to stored files
											} catch (Exception ep) {
												p.logger.info("mail has not been written in Thunderbird File"
														+ dir.getAbsolutePath()
														+ File.separator
														+ filename + ".mbox"
														+ "   ::"
														+ ep.getMessage());
											}
										}

									}
								}
							}
						}catch (Exception ep) {
							p.logger.info("Contact error :" + ep.getMessage());
						}

						loop++;
						// Any iteration that got past the read resets the consecutive-failure
						// count.
						finalBreak = 0;
						p.singleolmsaveprogressBar.setValue((int) loop);
					}
				} catch (Exception ex) {
					p.logger.info("Contact error :" + ex.getMessage());
				} finally {
					// Dispose of the stream writer
					if (mWriter != null)
						mWriter.dispose();
					// Runs even after a stop or error, so the file handle for this folder is
					// released before recursion continues.
					if (writeStream != null)
						writeStream.close();
				}
			}
		}

		System.out.println(path);
		// Every call returns with path empty, since its last recursive call also ends here.
		path = "";
		if (folder.getSubFolders().size() > 0) {
			for (final OlmFolder subFolder : folder.getSubFolders()) {
				if (p.stop)
					return;
				// Parsing each Sub Folder
				path = parentname + File.separator;
				getFolder(subFolder, storage);
				// The child set parentname to parent + separator + child name; removing that
				// suffix restores the parent, e.g. "Inbox\A" back to "Inbox".
				parentname = parentname.replace(File.separator
						+ subFolder.getName(), "");
			}
		}
	}

	/**
	 * Splits a path into its name elements, e.g. "a/b/c" gives ["a", "b", "c"]; a root component
	 * is not among them.
	 */
	String[] splitPath(String pathString) {
		Path path = Paths.get(pathString);

		return StreamSupport.stream(path.spliterator(), false).map(Path::toString)
				.toArray(String[]::new);
	}

	/**
	 * Builds a name from sender, subject, date and counter according to the naming selection; only
	 * indexes 0 to 5 set a name.
	 */
	String namingconvention(MapiMessage msg1, long counter) {

		String filename = null;
		MailConversionOptions conversionOptions = new MailConversionOptions();
		conversionOptions.setPreserveEmbeddedMessageFormat(true);
		// used to preserve embedded message format during conversion from MapiMessage
		MailMessage msg = msg1.toMailMessage(conversionOptions); 
		// get from
		String frm;
		try {
			// Falls back from the first sender's address to its display name, then the
			// collection's display name; any exception gives "".
			if (msg.getFrom().get_Item(0).getAddress() != null) {
				frm = msg.getFrom().get_Item(0).getAddress();
			}

			else if (msg.getFrom().get_Item(0).getDisplayName() != null)
				frm = msg.getFrom().get_Item(0).getDisplayName();
			else if (msg.getFrom().getDisplayName() != null)
				frm = msg.getFrom().getDisplayName();
			else
				frm = "";
		} catch (Exception ep) {
			frm = "";
			
		}
		if (frm != null) {

			// Strips characters that Windows forbids in file names, including the backslash.
			frm = frm.replaceAll("[\\\\/:*?\"<>|]", "");

		} else
			frm = "";
		// Sender is cut to 20 characters and the subject, below, to 40.
		if (frm.length() > 20) {
			frm = frm.substring(0, 20);
		}
		// get subject
		String sub;
		try {
			sub = msg.getSubject();
		} catch (Exception ep) {
			sub = "";
			

		}
		if (sub != null) {
			sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");
		} else
			sub = "";
		if (sub.length() > 40) {
			sub = sub.substring(0, 40);
		}
		// get date
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-YYYY");
		String dstr;
		try {
			// A missing or unformattable date yields "" instead of failing the name.
			Date d = msg.getDate();
			dstr = formatter.format(d);
		} catch (Exception ep) {
			dstr = "";
		
		}
		if (p.namingcomboBox.getSelectedIndex() == 0) {

			filename = sub + counter;
		} else if (p.namingcomboBox.getSelectedIndex() == 1) {

			filename = sub + dstr + counter;
		} else if (p.namingcomboBox.getSelectedIndex() == 2) {

			filename = dstr + sub + counter;
		} else if (p.namingcomboBox.getSelectedIndex() == 3) {

			filename = frm + dstr + sub + counter;
		} else if (p.namingcomboBox.getSelectedIndex() == 4) {

			filename = frm + sub + counter;

		}
		else if (p.namingcomboBox.getSelectedIndex() == 5) {

			// Index 5 ignores the message and uses the dialog title, e.g. title + "(2)".
			filename = p.messageboxtitle  +"("+counter+")";

		}
		// counter allows unique naming of files
		// used for handling duplicates filenames

		// removes characters not allowed in file names
		filename = filename.replaceAll("[\\r\\n/:*?\"<>|]", "");

		return filename;
	}

	/**
	 * Creates, for each element of directoryName, a ".sbd" directory under DestinationPath plus an
	 * empty file without the suffix, and returns the deepest directory path.
	 */
	public String createDirectory(String directoryName) {
		// Splitting the directory name into its path parts
		String[] parts = directoryName.split(File.separator + File.separator);
		String folpath = "";
		String fullpath = "";
		String currfolder = "";
		String temppath = "";
		// For stamp + "0\Inbox" this creates "<stamp>0.sbd" with file "<stamp>0", then
		// "<stamp>0.sbd\Inbox.sbd" with file "Inbox".
		for (int i = 0; i < parts.length; i++) {
			currfolder = parts[i] + ThunderBirdExt;

			temppath = temppath + currfolder + File.separator;
			folpath = temppath;
			// Drops the trailing separator that temppath keeps for the next element.
			folpath = folpath.substring(0, folpath.length() - 1);

			fullpath = DestinationPath + File.separator + folpath;

			File theDir = new File(fullpath);

			// if the directory does not exist, create it
			boolean result = false;

			try {
				theDir.mkdirs();
				result = true;
			} catch (SecurityException se) {
				p.logger.warning(se.getMessage() + System.lineSeparator());
			}
			/*
			 * fullpath contains the whole directory with .sbd extension to
			 * folder so to create a corresponding text file a separate
			 * destination file has been created which takes the folder name
			 * upto .sbd and a file is created there
			 */

			String destinationFile = fullpath.substring(0, fullpath.length()
					- ThunderBirdExt.length());
			// The file created next is the mbox sibling of this directory; createNewFile leaves an
			// existing file untouched.
			new File(fullpath).mkdirs();
			try {
				new File(destinationFile).createNewFile();
			} catch (IOException e) {
				p.logger.warning(e.getMessage() + System.lineSeparator());
			}

		}

		// Only the last level's path is returned; getFolder cuts it at ".sbd" to find the folder's
		// mbox file.
		return fullpath;
	}

}
