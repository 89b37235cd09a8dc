/*
 * Converts the folders checked in the tree into one or more PST files, as a thread. run makes a
 * new output folder, opens the OLM and creates the first PST. It then walks the folder tree
 * through getFolder, which builds separator-joined paths and hands each path found in the frame's
 * folder list to saveFolder. saveFolder reads messages, applies the demo cap, the date filter and
 * the duplicate filter, and adds each message to the PST folder of the same path, starting a new
 * PST through newPst when splitting. The fields pst and file hold the current PST, jpane and
 * finalBreak track unreadable messages, and the frame's stop flag is checked at every level.
 */
import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * Single mode save of the folders checked in the tree into one PST (Olm2SinglePst.pst in a new
 * folder under the destination). With "split" checked, a new PST (Olm2SinglePst1.pst, ...) is
 * started once the current one is bigger than the chosen size. The demo build saves at most 25
 * items per folder.
 */
public class SaveFolderwiseSinglePst extends Thread {

	OlmReadFrame p;
	/**
	 * The current PST; newPst replaces it, and run disposes the last one in its finally block.
	 */
	PersonalStorage pst = null;
	/**
	 * The current PST's file, whose length decides when to split.
	 */
	File file = null;
	String newpstfilepath = "";
	long messagesavecount = 0;
	/**
	 * Stays 0 unless some folder hits more than 200 unreadable messages in a row; it chooses the
	 * closing message.
	 */
	int jpane = 0;
	/**
	 * Reset only by a successful read, so failures at the end of one folder count toward the next.
	 */
	int finalBreak = 0;
	/**
	 * Cleared at the start of every folder, so duplicates are found only within a folder.
	 */
	HashSet<String> duplicatemailsset = new HashSet<String>();

	public SaveFolderwiseSinglePst(OlmReadFrame p) {
		this.p = p;
	}

	/**
	 * Unlike the file savers, this leaves the naming and hierarchy controls as they are.
	 */
	void setItemsEnabled(boolean enabled) {
		p.saveoptionscomboBox.setEnabled(enabled);
		p.pstsplitCheckBox.setEnabled(enabled);
		p.IgnoreDuplicatemailsCheckBox.setEnabled(enabled);
		p.datefiltercheckBox.setEnabled(enabled);
		p.fromdateChooser.setEnabled(enabled);
		p.todateChooser.setEnabled(enabled);
		p.AddDateButton.setEnabled(enabled);
		p.DeleteDateButton.setEnabled(enabled);
		p.browseButton.setEnabled(enabled);
		p.tempBrowseButton.setEnabled(enabled);
		if (enabled) {
			p.duplicateChecksEnabled();
		} else {
			p.duplicateChecksDisabled();
		}
		p.singleolmstopButton.setVisible(!enabled);
	}

	@Override
	public void run() {
		String olmfilename = p.tree.getModel().getRoot().toString();
		File olmfilecheck = new File(olmfilename);
		if (!olmfilecheck.exists()) {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "File not found!!", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
			return;
		}
		String lastWord = olmfilecheck.getName();
		int index = lastWord.lastIndexOf(".");
		// "mac.olm" gives "mac_Olm2Pst"; a name with no dot, or only a leading one (index 0), is
		// kept whole, so ".olm" gives ".olm_Olm2Pst".
		String filedirName = (index > 0 ? lastWord.substring(0, index) : lastWord) + "_Olm2Pst";
		File filechk = new File(p.singleolmDestinationtextField.getText(), filedirName);
		long count = 0;
		// An existing folder is never reused: if mac_Olm2Pst exists, mac_Olm2Pst_1 is tried, then
		// _2, and so on.
		while (filechk.exists()) {
			count++;
			filechk = new File(p.singleolmDestinationtextField.getText(), filedirName + "_" + count);
		}
		// The folder is created before the OLM is opened, so a file that fails to open still
		// leaves an empty folder behind.
		filechk.mkdirs();
		newpstfilepath = filechk.getAbsolutePath();
		setItemsEnabled(false);
		p.singleolmfolderprocessinglabel.setVisible(true);
		p.singleolmsaveprogressBar.setVisible(true);
		boolean opened = true;
		try {
			// A failure here reaches the outer catch and gives "File cannot be open"; failures
			// after opening are only logged by the inner catch, and success is still reported
			// while jpane is 0.
			OlmStorage storage = new OlmStorage(olmfilecheck.getAbsolutePath());
			try {
				newPst();
				// Top-level paths start with the folder's own name; getFolder joins subfolder
				// names with File.separator.
				for (OlmFolder folder : storage.getFolderHierarchy()) {
					if (p.stop) {
						break;
					}
					getFolder(folder, storage, folder.getName());
				}
			} catch (Exception ep) {
				p.logger.info("Pst file does't created : " + ep.getMessage());
			} finally {
				storage.dispose();
				if (pst != null) {
					pst.dispose();
				}
			}
		} catch (Exception ep) {
			opened = false;
		}
		p.singleolmfolderprocessinglabel.setText("");
		p.singleolmfolderprocessinglabel.setVisible(false);
		p.singleolmsaveprogressBar.setVisible(false);
		setItemsEnabled(true);
		p.stop = false;
		if (!opened) {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "File cannot be open", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
		} else if (jpane == 0) {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "Pst file successfully saved on :" + newpstfilepath, OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.check_icon);
			p.logger.info("Pst file successfully saved on ::" + newpstfilepath);
			p.logger.info("Total number of mails saved ::" + messagesavecount);
		} else {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "This Olm file is currupted...", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
			p.logger.info("This Olm file is currupted ");
		}
	}

	/** Starts the next PST: Olm2SinglePst.pst, then Olm2SinglePst1.pst, ... */
	void newPst() {
		// The previous PST is disposed before the next file is created.
		if (pst != null) {
			pst.dispose();
		}
		file = new File(newpstfilepath, "Olm2SinglePst.pst");
		long count = 0;
		// Files are numbered Olm2SinglePst.pst, Olm2SinglePst1.pst, Olm2SinglePst2.pst and so on;
		// in the fresh folder the first call gets the base name.
		while (file.exists()) {
			count++;
			file = new File(newpstfilepath, "Olm2SinglePst" + count + ".pst");
		}
		pst = PersonalStorage.create(file.getPath(), FileFormatVersion.Unicode);
	}

	FolderInfo pstFolder(String path) {
		// Finds or creates the folder for this OLM path under the PST root, so messages of one
		// path share a folder and a new PST after a split gets its folders on demand.
		FolderInfo info = pst.getRootFolder().getSubFolder(path, true);
		if (info == null) {
			info = pst.getRootFolder().addSubFolder(path, true);
		}
		return info;
	}

	boolean selected(String path) {
		// Doubled separators in the list entries are collapsed before the exact, case-sensitive
		// comparison with the built path.
		String doubled = File.separator + File.separator;
		for (String s : p.olmfolderlist) {
			if (s.replace(doubled, File.separator).equals(path)) {
				return true;
			}
		}
		return false;
	}

	void getFolder(OlmFolder folder, OlmStorage storage, String path) {
		try {
			// Only selected folders are saved, but subfolders are always visited, so a checked
			// child under an unchecked parent is still saved.
			if (selected(path)) {
				saveFolder(folder, storage);
			}
			for (OlmFolder sub : folder.getSubFolders()) {
				if (p.stop) {
					break;
				}
				getFolder(sub, storage, path + File.separator + sub.getName());
			}
		} catch (Exception e) {
			p.logger.info(folder.getName() + " : " + e.getMessage());
		}
	}

	void saveFolder(OlmFolder folder, OlmStorage storage) {
		duplicatemailsset.clear();
		p.singleolmfolderprocessinglabel.setText("Folder Processing : " + folder.getName());
		long messageCount = folder.getMessageCount();
		// In demo mode at most 25 messages per folder are read, e.g. 100 messages give max 25.
		long max = p.demo && messageCount > 25 ? 25 : messageCount;
		p.singleolmsaveprogressBar.setIndeterminate(false);
		// The maximum is at least 1 for an empty folder; the percentage below divides by max only
		// inside the loop, where loop < max means max is at least 1.
		p.singleolmsaveprogressBar.setMaximum((int) Math.max(max, 1));
		Iterator<MapiMessage> it = storage.enumerateMessages(folder).iterator();
		long loop = 0;
		// loop counts every message read, filtered ones included, so the demo cap also counts
		// skipped messages.
		while (loop < max && !p.stop) {
			MapiMessage msg;
			try {
				// Read failures are caught here and do not advance loop, so an unreadable message
				// does not use up the cap.
				if (!it.hasNext()) {
					break;
				}
				msg = it.next();
			} catch (Exception e) {
				p.logger.info("Message error :" + e.getMessage());
				finalBreak++;
				// After more than 200 failures in a row the folder is given up and jpane marks the
				// OLM as corrupt; other folders are still visited.
				if (finalBreak > 200) {
					p.logger.info(folder.getName() + " has currupted mails..");
					jpane = 1;
					return;
				}
				continue;
			}
			loop++;
			finalBreak = 0;
			p.singleolmsaveprogressBar.setValue((int) loop);
			p.singleolmsaveprogressBar.setString((int) (loop * 100 / max) + " % Converted to .pst");
			if (msg == null) {
				continue;
			}
			try {
				// Messages for which OlmItemWriter.isItem holds skip both the date filter and the
				// duplicate filter.
				if (!OlmItemWriter.isItem(msg)) {
					if (p.datefiltercheckBox.isSelected() && !FetchAttachments.isInFrameDateRange(p, msg)) {
						continue;
					}
					// add returns false for an MD5 key already seen in this folder, so that
					// message is skipped.
					if (p.IgnoreDuplicatemailsCheckBox.isSelected() && !duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg)))) {
						continue;
					}
				}
				// The size check comes before each add: once the current file is larger than the
				// limit in bytes, e.g. 20000000000 for 20 GB, this message goes into a new PST.
				if (p.pstsplitCheckBox.isSelected() && p.splitpstmaxsize > 0 && file.length() > p.splitpstmaxsize) {
					newPst();
				}
				// The PST folder follows the OLM folder's own getPath, not the path string built
				// in getFolder.
				pstFolder(folder.getPath()).addMessage(msg);
				messagesavecount++;
			} catch (Exception e) {
				// A message that cannot be added is logged and not counted, and the loop moves on.
				p.logger.info("mail is not saved in pst file " + e.getMessage());
			}
		}
	}
}
