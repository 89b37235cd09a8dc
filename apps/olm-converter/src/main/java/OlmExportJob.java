/*
 * Walks an OLM file's folders depth first and, for each selected folder, writes its items into one
 * mbox file for the folder or as one file per item through OlmItemWriter. It updates the progress
 * bar and folder label as it goes. Callers fill the package fields (destination, temp, folders,
 * naming, progressBar, folderLabel and the rest) before calling exportFile; savecount, jpane and
 * finalBreak keep counting across calls. p.stop is checked before each folder and each message,
 * and subclasses supply only the date filter.
 */
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.chilkatsoft.CkTar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Exports the folders of one OLM file into a new destination folder in one file format, shared
 * by the single mode savers (SaveFolderwise*) and the multiple mode saver (SaveMultiOptions).
 * The demo build saves at most 25 items per folder.
 */
abstract class OlmExportJob {

	OlmReadFrame p;
	int format;
	String label;
	String destination;
	String temp;
	int naming;
	boolean hierarchy;
	boolean ignoreDuplicates;
	/** Selected folder paths (single mode); null exports every folder. */
	List<String> folders;
	JProgressBar progressBar;
	JLabel folderLabel;

	/** Folder written by the last exportFile. */
	File outputDir;
	long savecount = 0;
	/** 1 when a folder had too many unreadable items. */
	int jpane = 0;
	/**
	 * Counts read failures in a row; a successful read resets it, but a new folder does not.
	 */
	int finalBreak = 0;
	/**
	 * MD5 hashes of mails already seen in the current folder. saveFolder clears it, so duplicates
	 * are dropped only within one folder.
	 */
	HashSet<String> duplicatemailsset = new HashSet<String>();

	OlmExportJob(OlmReadFrame p, int format, String label) {
		this.p = p;
		this.format = format;
		this.label = label;
	}

	/** Whether a mail passes the date filter. */
	abstract boolean dateValid(MapiMessage msg);

	/**
	 * Exports one OLM file into destination/&lt;name&gt;_&lt;suffix&gt; (the Thunderbird format
	 * writes straight into the destination). Returns false when the file is missing or can't be opened.
	 */
	boolean exportFile(String olmfilename, String suffix) {
		File olmfile = new File(olmfilename);
		if (!olmfile.exists()) {
			p.logger.info("Olm File not found :: Location - " + olmfile.getAbsolutePath());
			return false;
		}
		if (format == OlmItemWriter.THUNDERBIRD) {
			outputDir = new File(destination);
		} else {
			String lastWord = olmfile.getName();
			// index > 0 leaves a name whose only dot is its first character whole. "mail.olm" with
			// suffix "EML" gives mail_EML, then mail_EML_1 when that exists.
			int index = lastWord.lastIndexOf(".");
			String base = (index > 0 ? lastWord.substring(0, index) : lastWord) + "_" + suffix;
			outputDir = new File(destination, base);
			long count = 0;
			while (outputDir.exists()) {
				count++;
				outputDir = new File(destination, base + "_" + count);
			}
		}
		outputDir.mkdirs();
		new File(temp).mkdirs();
		OlmStorage storage;
		try {
			storage = new OlmStorage(olmfile.getAbsolutePath());
		} catch (Exception ep) {
			p.logger.info("File can't open :" + ep.getMessage());
			return false;
		}
		try {
			for (OlmFolder folder : storage.getFolderHierarchy()) {
				if (p.stop) {
					break;
				}
				exportFolder(folder, storage, folder.getName());
			}
		} catch (Exception ep) {
			p.logger.info(ep.getMessage());
		} finally {
			storage.dispose();
		}
		// Zimbra output is packed as a .tgz beside the folder. A failed write is only logged, and
		// the call still returns true.
		if (format == OlmItemWriter.ZIMBRA) {
			CkTar tar = new CkTar();
			tar.put_WriteFormat("gnu");
			tar.AddDirRoot(outputDir.getAbsolutePath());
			File tgz = OlmItemWriter.freeFile(outputDir.getParentFile(), outputDir.getName(), ".tgz");
			if (!tar.WriteTarGz(tgz.getAbsolutePath())) {
				p.logger.info("Zimbra file not created : " + tgz.getAbsolutePath());
			}
		}
		return true;
	}

	private boolean selected(String path) {
		if (folders == null) {
			return true;
		}
		String doubled = File.separator + File.separator;
		for (String s : folders) {
			if (s.replace(doubled, File.separator).equals(path)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A failing folder is logged and its subfolders are still walked. A failure while walking
	 * subfolders skips the rest of that level.
	 */
	private void exportFolder(OlmFolder folder, OlmStorage storage, String path) {
		try {
			if (selected(path)) {
				saveFolder(folder, storage, path);
			}
		} catch (Exception e) {
			p.logger.info(folder.getName() + " : " + e.getMessage());
		}
		try {
			for (OlmFolder sub : folder.getSubFolders()) {
				if (p.stop) {
					break;
				}
				exportFolder(sub, storage, path + File.separator + sub.getName());
			}
		} catch (Exception e) {
			p.logger.info(folder.getName() + " : " + e.getMessage());
		}
	}

	private void saveFolder(OlmFolder folder, OlmStorage storage, String path) throws Exception {
		duplicatemailsset.clear();
		folderLabel.setText("Folder Processing : " + folder.getName());
		String name = folder.getName().replaceAll("[\\\\/:*?\"<>|]", "_");
		File dir;
		if (hierarchy) {
			dir = new File(outputDir, path);
		} else {
			dir = new File(outputDir, name);
			int n = 0;
			// Flat mode adds _1, _2, and so on until neither a folder nor a .mbox file of that
			// name exists, so folders with the same name stay apart.
			while (dir.exists() || new File(dir.getPath() + ".mbox").exists()) {
				n++;
				dir = new File(outputDir, name + "_" + n);
			}
		}
		MboxrdStorageWriter mbox = null;
		FileOutputStream mboxStream = null;
		if (format == OlmItemWriter.MBOX || format == OlmItemWriter.THUNDERBIRD) {
			dir.getParentFile().mkdirs();
			// Thunderbird keeps a folder's mails in a file named like the folder, with no extension.
			File file = new File(dir.getPath() + (format == OlmItemWriter.MBOX ? ".mbox" : ""));
			mboxStream = new FileOutputStream(file);
			mbox = new MboxrdStorageWriter(mboxStream, false);
		} else {
			dir.mkdirs();
		}
		long messageCount = folder.getMessageCount();
		// The demo cap: 120 messages give max 25, and 10 give 10.
		long max = p.demo && messageCount > 25 ? 25 : messageCount;
		progressBar.setIndeterminate(false);
		progressBar.setMaximum((int) Math.max(max, 1));
		progressBar.setValue(0);
		long counter = 0;
		long loop = 0;
		try {
			Iterator<MapiMessage> it = storage.enumerateMessages(folder).iterator();
			// loop counts every item read, including ones the filters skip later, so the demo cap
			// limits items read rather than items saved.
			while (loop < max && !p.stop) {
				MapiMessage msg;
				try {
					if (!it.hasNext()) {
						break;
					}
					msg = it.next();
				} catch (Exception e) {
					// A read failure does not advance loop. After more than 200 failures in a row
					// the folder is abandoned and jpane is set to 1.
					p.logger.info("Message error :" + e.getMessage());
					finalBreak++;
					if (finalBreak > 200) {
						p.logger.info(folder.getName() + " has currupted mails..");
						jpane = 1;
						break;
					}
					continue;
				}
				loop++;
				finalBreak = 0;
				progressBar.setValue((int) loop);
				progressBar.setString((int) (loop * 100 / max) + " % Converted to " + label);
				if (msg == null) {
					continue;
				}
				try {
					// Contacts, calendar items, notes and tasks skip the date and duplicate
					// checks.
					if (!OlmItemWriter.isItem(msg)) {
						if (!dateValid(msg)) {
							continue;
						}
						if (ignoreDuplicates && !duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg)))) {
							continue;
						}
					}
					if (mbox != null) {
						mbox.writeMessage(OlmItemWriter.toMail(msg));
					} else {
						// counter counts the items saved in this folder and keeps their file names
						// apart.
						OlmItemWriter.save(format, msg, dir, OlmItemWriter.fileName(msg, counter, naming), temp, p);
					}
					counter++;
					savecount++;
				} catch (Exception e) {
					p.logger.info(label + " file not created in " + dir.getAbsolutePath() + " ::" + e.getMessage());
				}
			}
		} finally {
			// The writer is disposed before its stream is closed, even after a failure or a stop.
			if (mbox != null) {
				mbox.dispose();
				mboxStream.close();
			}
		}
	}
}
