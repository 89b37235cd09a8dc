/*
 * Converts the selected MSG files on a background thread. It reads EML or EMLX from the window's
 * radio buttons and caps the shared count at the trial limit. It then loads each file with the
 * mail library, derives a unique sanitized output name, saves the message into the chosen folder
 * and advances the label and progress bar. A failing file is reported on standard output and
 * skipped, and a trial notice is shown once the loop ends.
 */
package unnamed;

import com.aspose.email.EmlSaveOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import org.apache.commons.io.FilenameUtils;

import java.util.HashSet;
import java.util.Set;

final class ConvertThread extends Thread {
	private ConvertListener listener;
	private final JLabel label;
	private final JProgressBar progressBar;
	
	ConvertThread(ConvertListener listener, JLabel label, JProgressBar bar) {
		this.listener = listener;
		this.label = label;
		this.progressBar = bar;
	}

	public final void run() {
		String format;
		// The format is read once at the start, so switching the radio button during a run does
		// not affect that run.
		if (listener.demo.emlxButton.isSelected()) {
			format = "emlx";
		} else {
			format = "eml";
		}
		// Trial version converts at most 10 files
		if (mainFileDemo.fileCount > 10) {
			// This writes the shared static field, so the cap stays until ConvertListener
			// reassigns it on the next click.
			mainFileDemo.fileCount = 10;
		}
		try {
			// Holds only the names handed out in this run, so files left in the folder by an
			// earlier run can be overwritten.
			Set<String> usedNames = new HashSet<String>();
			for (int i = 0; i < mainFileDemo.fileCount; i++) {
				try {
					String fileName = ((String) listener.demo.files.get(i)).toString();
					MailMessage msg = MailMessage.load(fileName);

					final String baseName = FilenameUtils.removeExtension(FilenameUtils.getName(fileName));
					// Example: "Re: Q&A 2.msg" becomes "Re QA 2". Empty or repeated sanitized names
					// get a numeric suffix so each input writes to its own output path.
					final String name = mainFileDemo.sanitizeName(baseName);
					String outName = name;
					int suffix = 1;
					// Example: two inputs named "a.msg" give "a" then "a_1", and a third gives
					// "a_2"; an input whose name sanitizes to "" gives "_1".
					while (outName.isEmpty() || !usedNames.add(outName)) {
						outName = name + "_" + suffix++;
					}


					String str = listener.demo.outputDir + "/" + outName + "." + format;
					// Collapses the doubled separator when the folder already ends in a slash,
					// e.g. "/out/" + "/" + "a.eml" becomes "/out/a.eml".
					String outputFName = str.replace("//", "/");
					// format always holds one of the two string literals assigned above, so this
					// reference comparison matches exactly when EML was chosen.
					if (format == "eml") {
						msg.save(outputFName, new EmlSaveOptions(MailMessageSaveType.getEmlFormat()));

					} else {
						msg.save(outputFName, new EmlSaveOptions(MailMessageSaveType.getEmlxFormat()));

					}
					// The number comes from the loop index, so a file that failed earlier is still
					// counted in the text shown.
					label.setText(Integer.toString(i + 1) + " files processed");
					progressBar.setValue(i + 1);


				} catch (Exception e) {
					// Only the message is printed and the loop moves on; the progress bar is not
					// advanced for this file.
					System.out.println(e.getMessage());
				}

			}
			// Shown after every completed loop, however many files were actually converted.
			JOptionPane.showMessageDialog(null,
					"<html>As you are using trial version, so maximum 10 items will get converted. <br />Click on Buy Now to purchase the full version.</html>");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
}
