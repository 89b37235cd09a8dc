/*
 * Converts selected EML files to MSG on a background thread, reading the file list and output
 * folder from the main window and the count from the static maxFiles. Each file is loaded as a
 * MailMessage, turned into a MapiMessage and saved under a sanitized, de-duplicated name in
 * outputPath. The label and progress bar advance after each success. A failing file is printed and
 * skipped, and a notice about the 10-item limit appears once the loop ends.
 */
package unnamed;

import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import org.apache.commons.io.FilenameUtils;

import java.util.HashSet;
import java.util.Set;

final class ConvertThread extends Thread {
	private ConvertAction action;
	private final JLabel label;
	private final JProgressBar progressBar;

	ConvertThread(ConvertAction action, JLabel label, JProgressBar progressBar) {
		this.action = action;
		this.label = label;
		this.progressBar = progressBar;
	}

	public final void run() {
		this.label.setText("Processing...please wait...");
		// trial version converts at most 10 files
		if (msgMainDemo.maxFiles > 10) {
			// The cap also keeps i within the first ten entries of selectedFiles.
			msgMainDemo.maxFiles = 10;
		}

		try {
			// Names are tracked only within one run, so files already in the output folder are not
			// checked.
			Set<String> usedNames = new HashSet<String>();
			for (int i = 0; i < msgMainDemo.maxFiles; ++i) {
				try {
					String filePath = ((String) this.action.demo.selectedFiles.get(i)).toString();
					MailMessage eml = MailMessage.load(filePath);
					String fileNameWOE = FilenameUtils.getName(filePath);
					String nfileNameWOE = FilenameUtils.removeExtension(fileNameWOE);
					nfileNameWOE = msgMainDemo.sanitizeFileName(nfileNameWOE);
					// Empty or repeated sanitized names get a numeric suffix so each source writes
					// to its own output path.
					String outName = nfileNameWOE;
					int suffix = 1;
					// Trace: "!!!" sanitizes to "", which is empty and becomes "_1"; a second "Re
					// Hello" after a first becomes "Re Hello_1" because add reports the duplicate.
					while (outName.isEmpty() || !usedNames.add(outName)) {
						outName = nfileNameWOE + "_" + suffix++;
					}
					String sfilePath = this.action.demo.outputPath + "/" + outName + ".msg";
					// The directory from OutputBrowseAction may already end in a slash, so the
					// doubled separator is collapsed.
					sfilePath = sfilePath.replace("//", "/");
					MapiMessage message = MapiMessage.fromMailMessage(eml);
					message.save(sfilePath);
					this.label.setText(Integer.toString(i + 1) + " files processed");
					this.progressBar.setValue(i + 1);
				} catch (Exception f) {
					System.out.println(f.getMessage());
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			// Returning here skips the trial notice.
			return;
		}

		JOptionPane.showMessageDialog(null,
				"<html>As you are using trial version, so maximum 10 items will get converted. <br />Click on Buy Now to purchase the full version.</html>");
	}
}
