/*
 * makecontact and makecalendar each build a StringBuilder through begin, then row for each field,
 * then end, which writes the file. Each constructor sets only its own item, so makecontact needs
 * the contact constructor and makecalendar the calendar one. Otherwise the item is null and the
 * first call on it throws.
 */
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

/**
 * Renders one contact or one calendar item as a small HTML page in the temp folder
 * (contact.html or calendar.html, UTF-16), which the savers then copy, convert to text or to PDF.
 */
public class SaveCalConClass {

	MainFrame p;
	MapiContact contact;
	MapiCalendar calendar;
	String temp;

	public SaveCalConClass(MainFrame p, MapiContact contact) {
		this.p = p;
		this.contact = contact;
		// The folder is read once, here, so later edits of the field do not move this object's
		// output.
		this.temp = p.temptextField.getText();
	}

	public SaveCalConClass(MainFrame p, MapiCalendar calendar) {
		this.p = p;
		this.calendar = calendar;
		this.temp = p.temptextField.getText();
	}

	/** Writes the contact to temp/contact.html. */
	public void makecontact() throws Exception {
		StringBuilder sb = new StringBuilder();
		// When the contact has no name info, the page title falls back to the subject.
		begin(sb, contact.getNameInfo() != null ? contact.getNameInfo().getDisplayName() : contact.getSubject());
		if (contact.getNameInfo() != null) {
			row(sb, "Full Name", contact.getNameInfo().getDisplayName());
		}
		if (contact.getProfessionalInfo() != null) {
			row(sb, "Company", contact.getProfessionalInfo().getCompanyName());
			row(sb, "Job Title", contact.getProfessionalInfo().getTitle());
		}
		if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getEmail1() != null) {
			row(sb, "E-mail", contact.getElectronicAddresses().getEmail1().getEmailAddress());
		}
		if (contact.getTelephones() != null) {
			row(sb, "Business Phone", contact.getTelephones().getBusinessTelephoneNumber());
			row(sb, "Mobile Phone", contact.getTelephones().getMobileTelephoneNumber());
		}
		row(sb, "Notes", contact.getBody());
		end(sb, "contact.html");
	}

	/** Writes the calendar item to temp/calendar.html. */
	public void makecalendar() throws Exception {
		StringBuilder sb = new StringBuilder();
		begin(sb, calendar.getSubject());
		row(sb, "Subject", calendar.getSubject());
		row(sb, "Location", calendar.getLocation());
		row(sb, "Start", date(calendar.getStartDate()));
		row(sb, "End", date(calendar.getEndDate()));
		row(sb, "Description", calendar.getBody());
		end(sb, "calendar.html");
	}

	private static String date(Date d) {
		return d == null ? null : d.toString();
	}

	private static void begin(StringBuilder sb, String title) {
		sb.append("<html><head><title>").append(escape(title)).append("</title></head><body><table>");
	}

	private static void row(StringBuilder sb, String name, String value) {
		// Missing or empty values add no row, so a contact without phones shows no phone lines.
		if (value == null || value.isEmpty()) {
			return;
		}
		sb.append("<tr><td><b>").append(name).append(" :</b></td><td>")
				.append(escape(value).replace("\r\n", "<br>").replace("\n", "<br>")).append("</td></tr>");
		sb.append(System.lineSeparator());
	}

	private void end(StringBuilder sb, String name) throws Exception {
		sb.append("</table></body></html>");
		File dir = new File(temp);
		dir.mkdirs();
		// FileOutputStream replaces any earlier file of the same name.
		Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), "UTF-16");
		try {
			writer.write(sb.toString());
		} finally {
			writer.close();
		}
	}

	static String escape(String s) {
		if (s == null) {
			return "";
		}
		// & is replaced first, so the & of the entities added after it is not escaped a second
		// time.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
