package TorsaTix;

import TelroRen.Mail;

import com.aspose.email.MailMessage;
import com.aspose.email.SaveOptions;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Turns a mail item into files (EML, MSG) and its parts into what the writers need.
 */
public class MailManipulator {

	/**
	 * Saves the mail as an EML file at emlPath (copying the file the reader saved, or saving the parsed message)
	 * and returns a mail item that names that file.
	 */
	public Mail convertEmailItemToEml(Mail mail, String emlPath, String tempFolderPath, int mode) throws IOException {
		File target = new File(emlPath);
		if (mail.m_strEMLFilePath != null && new File(mail.m_strEMLFilePath).isFile()) {
			if (!new File(mail.m_strEMLFilePath).getCanonicalPath().equals(target.getCanonicalPath())) {
				Files.copy(new File(mail.m_strEMLFilePath).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} else if (mail.getExtraMailProperties() instanceof MailMessage) {
			((MailMessage) mail.getExtraMailProperties()).save(emlPath, SaveOptions.getDefaultEml());
		}
		Mail saved = new Mail();
		saved.Subject = mail.Subject;
		saved.m_strEMLFilePath = emlPath;
		return saved;
	}

	/** Saves the mail as an MSG file at msgPath (from its EML file, or from the parsed message). */
	public void convertEmailItemToMsg(Mail mail, String msgPath, String tempFolderPath, int mode) {
		MailMessage message = null;
		if (mail.m_strEMLFilePath != null && new File(mail.m_strEMLFilePath).isFile()) {
			message = MailMessage.load(mail.m_strEMLFilePath);
		} else if (mail.getExtraMailProperties() instanceof MailMessage) {
			message = (MailMessage) mail.getExtraMailProperties();
		}
		if (message != null) {
			message.save(msgPath, SaveOptions.getDefaultMsgUnicode());
		}
	}

	/** The HTML of an RTF body (the text and its plain formatting); null when the RTF cannot be read. */
	public String getHTMLBodyFromRTFBody(String rtfBody) {
		try {
			RTFEditorKit rtfKit = new RTFEditorKit();
			Document document = rtfKit.createDefaultDocument();
			rtfKit.read(new StringReader(rtfBody), document, 0);
			StringWriter html = new StringWriter();
			new HTMLEditorKit().write(html, document, 0, document.getLength());
			return html.toString();
		} catch (IOException | BadLocationException e) {
			return null;
		}
	}

	/** The name with every character a file name cannot hold replaced by an underscore. */
	public String removeInvalidCharWithUnderscaore(String fileName) {
		return fileName == null ? null : fileName.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
	}
}
