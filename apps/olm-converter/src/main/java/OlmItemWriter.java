import com.aspose.email.AppointmentSaveFormat;
import com.aspose.email.ContactSaveFormat;
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.SaveOptions;
import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Entities;

/**
 * Writes one OLM item in one of the file formats of the save combos. The format codes are the
 * combo indexes: 1 EML, 2 EMLX, 3 MSG, 4 HTML, 5 MHTML, 6 PDF, 7 MBOX, 8 TXT, 9 Thunderbird,
 * 13 Zimbra. Contacts and calendar items go to .vcf/.ics in the mail formats and through
 * {@link SaveCalConClass} in HTML, PDF and TXT.
 */
class OlmItemWriter {

	static final int EML = 1, EMLX = 2, MSG = 3, HTML = 4, MHTML = 5, PDF = 6, MBOX = 7, TXT = 8, THUNDERBIRD = 9, ZIMBRA = 13;

	static String extension(int format) {
		switch (format) {
		case EMLX: return ".emlx";
		case MSG: return ".msg";
		case HTML: return ".html";
		case MHTML: return ".mhtml";
		case PDF: return ".pdf";
		case TXT: return ".txt";
		default: return ".eml";
		}
	}

	/** True for items that are no mail: contacts, calendar items, notes and tasks. */
	static boolean isItem(MapiMessage msg) {
		String c = msg.getMessageClass();
		return c.equals("IPM.Contact") || c.equals("IPM.Appointment") || c.equals("IPM.StickyNote") || c.equals("IPM.Task");
	}

	static MailMessage toMail(MapiMessage msg) {
		MailConversionOptions options = new MailConversionOptions();
		options.setPreserveEmbeddedMessageFormat(true);
		return msg.toMailMessage(options);
	}

	/** A free file in dir: name + ext, else name(1) + ext, name(2) + ext, ... */
	static File freeFile(File dir, String name, String ext) {
		File f = new File(dir, name + ext);
		int n = 0;
		while (f.exists()) {
			n++;
			f = new File(dir, name + "(" + n + ")" + ext);
		}
		return f;
	}

	/**
	 * Saves msg as its own file in dir (not for MBOX/Thunderbird, which write one file per
	 * folder). Returns the file written.
	 */
	static File save(int format, MapiMessage msg, File dir, String filename, String temp, OlmReadFrame p) throws Exception {
		String c = msg.getMessageClass();
		boolean contact = c.equals("IPM.Contact");
		boolean calendar = c.equals("IPM.Appointment");
		if ((contact || calendar) && format != MSG) {
			if (format == HTML || format == PDF || format == TXT) {
				SaveCalConClass s = contact ? new SaveCalConClass(p, (MapiContact) msg.toMapiMessageItem())
						: new SaveCalConClass(p, (MapiCalendar) msg.toMapiMessageItem());
				s.setTemp(temp);
				SaveCalConClass.hello = s;
				File html = new File(temp, contact ? "contact.html" : "calendar.html");
				if (contact) {
					s.makecontact();
				} else {
					s.makecalendar();
				}
				String page = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_16);
				File out = freeFile(dir, filename, extension(format));
				if (format == HTML) {
					write(out, page);
				} else if (format == TXT) {
					write(out, htmlToText(page));
				} else {
					writePdf(page, out, temp);
				}
				return out;
			}
			File out = freeFile(dir, filename, contact ? ".vcf" : ".ics");
			if (contact) {
				((MapiContact) msg.toMapiMessageItem()).save(out.getAbsolutePath(), ContactSaveFormat.VCard);
			} else {
				((MapiCalendar) msg.toMapiMessageItem()).save(out.getAbsolutePath(), AppointmentSaveFormat.Ics);
			}
			return out;
		}
		File out = freeFile(dir, filename, extension(format));
		switch (format) {
		case MSG:
			msg.save(out.getAbsolutePath(), SaveOptions.getDefaultMsgUnicode());
			break;
		case MHTML:
			msg.save(out.getAbsolutePath(), SaveOptions.getDefaultMhtml());
			break;
		case EMLX:
			toMail(msg).save(out.getAbsolutePath(), new EmlSaveOptions(MailMessageSaveType.getEmlxFormat()));
			break;
		case HTML:
			toMail(msg).save(out.getAbsolutePath(), SaveOptions.getDefaultHtml());
			break;
		case PDF: {
			File html = new File(temp, "olmpdftemp.html");
			toMail(msg).save(html.getAbsolutePath(), SaveOptions.getDefaultHtml());
			writePdf(new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8), out, temp);
			html.delete();
			break;
		}
		case TXT:
			write(out, mailText(toMail(msg)));
			break;
		default:
			toMail(msg).save(out.getAbsolutePath(), SaveOptions.getDefaultEml());
			break;
		}
		return out;
	}

	/** Header lines and the body of a mail as plain text. */
	static String mailText(MailMessage eml) {
		String nl = System.lineSeparator();
		StringBuilder sb = new StringBuilder();
		sb.append("From: ").append(eml.getFrom() == null ? "" : eml.getFrom().toString()).append(nl);
		sb.append("To: ").append(eml.getTo() == null ? "" : eml.getTo().toString()).append(nl);
		sb.append("Subject: ").append(eml.getSubject() == null ? "" : eml.getSubject()).append(nl);
		sb.append("Date: ").append(eml.getDate() == null ? "" : eml.getDate().toString()).append(nl).append(nl);
		String body = eml.getBody();
		if ((body == null || body.isEmpty()) && eml.getHtmlBody() != null) {
			body = htmlToText(eml.getHtmlBody());
		}
		sb.append(body == null ? "" : body);
		return sb.toString();
	}

	/** Text of an HTML page, one line per &lt;br&gt;. */
	static String htmlToText(String html) {
		String text = Jsoup.parse(html.replaceAll("(?i)<br[^>]*>", "br2n")).text();
		return text.replaceAll("br2n", System.lineSeparator());
	}

	static void write(File out, String text) throws Exception {
		Writer writer = new OutputStreamWriter(new FileOutputStream(out), StandardCharsets.UTF_8);
		try {
			writer.write(text);
		} finally {
			writer.close();
		}
	}

	/** Renders an HTML page into a PDF file (the page is made well-formed XHTML first). */
	static void writePdf(String html, File out, String temp) throws Exception {
		org.jsoup.nodes.Document page = Jsoup.parse(html);
		page.outputSettings().syntax(org.jsoup.nodes.Document.OutputSettings.Syntax.xml).escapeMode(Entities.EscapeMode.xhtml);
		File xhtml = new File(temp, "olmpdftemp.xhtml");
		write(xhtml, page.html());
		Document document = new Document(PageSize.A4);
		PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(out));
		InputStream in = new FileInputStream(xhtml);
		try {
			document.open();
			XMLWorkerHelper.getInstance().parseXHtml(writer, document, in);
		} finally {
			in.close();
			document.close();
			writer.close();
			xhtml.delete();
		}
	}

	/**
	 * File name of an item by the naming combo: 0 subject, 1 subject+date, 2 date+subject,
	 * 3 from+date+subject, 4 from+subject, 5 program title; the counter keeps names apart.
	 */
	static String fileName(MapiMessage mapiMessage, long counter, int naming) {
		String frm = "", sub = "", dstr = "";
		try {
			MailMessage msg = toMail(mapiMessage);
			try {
				frm = msg.getFrom().getAddress();
			} catch (Exception ep) {
				frm = "";
			}
			sub = msg.getSubject();
			Date d = msg.getDate();
			dstr = d == null ? "" : new SimpleDateFormat("dd-MM-yyyy").format(d);
		} catch (Exception ep) {
		}
		frm = frm == null ? "" : frm.replaceAll("[\\\\/:*?\"<>|]", "");
		if (frm.length() > 20) {
			frm = frm.substring(0, 20);
		}
		sub = sub == null ? "" : sub.replaceAll("[\\\\/:*?\"<>|]", "");
		if (sub.length() > 40) {
			sub = sub.substring(0, 40);
		}
		String filename;
		switch (naming) {
		case 1: filename = sub + dstr + counter; break;
		case 2: filename = dstr + sub + counter; break;
		case 3: filename = frm + dstr + sub + counter; break;
		case 4: filename = frm + sub + counter; break;
		case 5: filename = OlmReadFrame.messageboxtitle + "(" + counter + ")"; break;
		default: filename = sub + counter; break;
		}
		return filename.replaceAll("[\\r\\n/:*?\"<>|]", "");
	}
}
