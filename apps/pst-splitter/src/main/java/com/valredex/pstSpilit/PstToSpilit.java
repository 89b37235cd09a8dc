/*
 * Swing window that splits a PST by sender, by date range, by folder or by size. Browsing for a
 * source lists its folders, all selected. Each tab's Split button checks the input with ready,
 * reads the field values on the event thread, builds a worker and passes one of its methods to
 * runJob. runJob runs that method on a new thread, then returns to the event thread to hide the
 * progress label and report "Stopped." or the tab's done text. The stop flag is reset at each job
 * start, and the date ranges are collected by Add Range. The static duplicacy methods build the
 * text keys used for duplicate removal.
 */
package com.valredex.pstSpilit;

import email.activation.All_Data;
import com.aspose.email.FolderInfo;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiContactElectronicAddress;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiTask;
import com.aspose.email.PersonalStorage;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

/**
 * Main window of the PST splitter. It holds the state the workers read through their mf field
 * (logger, trial flag, stop flag, processing labels, date ranges) and runs each job from its own
 * tab on a thread of its own.
 */
public class PstToSpilit {
	JFrame frame;
	/**
	 * Records failures from loading the source, opening the progress dialog and running jobs.
	 */
	Logger logger = Logger.getLogger("PstToSpilit");
	/** Trial version: the workers copy at most 50 items per folder while this is set. */
	boolean demo = true;
	/** Set by the Stop button; the workers check it before each folder and item. */
	volatile boolean stop = false;
	/**
	 * One status label per tab, placed at the foot of that tab and handed to that tab's split
	 * worker.
	 */
	JLabel bysenderprocessinglabel = new JLabel("");
	JLabel bydateprocessinglabel = new JLabel("");
	JLabel byfolderprocessinglabel = new JLabel("");
	JLabel bysizefolderprocessinglabel = new JLabel("");
	/** Shown while a job runs. */
	JLabel progressbysender = new JLabel("Processing...");
	/** Start and end of each date range; the same index pairs them. */
	ArrayList<Date> fromList = new ArrayList<Date>();
	/**
	 * Add Range appends to both lists together and Clear Ranges empties both, so their sizes stay
	 * equal.
	 */
	ArrayList<Date> toList = new ArrayList<Date>();

	private final JTextField sourceField = new JTextField();
	private final JTextField destField = new JTextField();
	private final DefaultListModel folderModel = new DefaultListModel();
	private final JList folderList = new JList(folderModel);
	private final JCheckBox duplicateBox = new JCheckBox("Remove duplicates");
	private final JCheckBox passwordBox = new JCheckBox("Set password");
	private final JPasswordField passwordField = new JPasswordField();
	/**
	 * Column 0 reports Boolean, so the table draws it as a check box. The table itself is handed
	 * to the sender scan and split workers.
	 */
	private final JTable senderTable = new JTable(new DefaultTableModel(new Object[] { "", "Name", "Address" }, 0) {
		public Class<?> getColumnClass(int column) {
			return column == 0 ? Boolean.class : String.class;
		}
	});
	private final JTextField fromField = new JTextField();
	private final JTextField toField = new JTextField();
	private final DefaultListModel rangeModel = new DefaultListModel();
	/**
	 * Checked by default; its state is passed to the date worker as the single-file flag.
	 */
	private final JCheckBox singleDateFileBox = new JCheckBox("All ranges into one PST", true);
	/**
	 * Both radios share one ButtonGroup, so selecting one clears the other; splitByFolder passes
	 * this choice and its negation.
	 */
	private final JRadioButton singleFolderRadio = new JRadioButton("All folders into one PST", true);
	private final JRadioButton separateFolderRadio = new JRadioButton("One PST per folder");
	/**
	 * Read as megabytes by splitBySize; the default asks for 100 MB parts.
	 */
	private final JTextField sizeField = new JTextField("100");

	public static void main(String[] args) {
		// The window is built and shown on the event dispatch thread, as Swing requires.
		EventQueue.invokeLater(() -> new PstToSpilit().frame.setVisible(true));
	}

	public PstToSpilit() {
		frame = new JFrame("PST Splitter - Trial Version");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setBounds(100, 100, 700, 620);
		// With no layout manager, every component needs explicit bounds, which is why everything
		// is added through the add helper.
		frame.getContentPane().setLayout(null);
		frame.setResizable(false);
		JPanel main = (JPanel) frame.getContentPane();

		add(main, new JLabel("Source PST"), 15, 12, 100, 25);
		sourceField.setEditable(false);
		add(main, sourceField, 115, 12, 440, 25);
		JButton sourceButton = new JButton("Browse");
		sourceButton.addActionListener(e -> chooseSource());
		add(main, sourceButton, 565, 12, 110, 25);
		add(main, new JLabel("Destination"), 15, 42, 100, 25);
		destField.setEditable(false);
		add(main, destField, 115, 42, 440, 25);
		JButton destButton = new JButton("Browse");
		destButton.addActionListener(e -> chooseDestination());
		add(main, destButton, 565, 42, 110, 25);

		add(main, new JLabel("Folders"), 15, 72, 100, 25);
		add(main, new JScrollPane(folderList), 115, 72, 440, 110);
		add(main, duplicateBox, 115, 188, 160, 25);
		add(main, passwordBox, 285, 188, 120, 25);
		add(main, passwordField, 405, 188, 150, 25);

		JTabbedPane tabs = new JTabbedPane();
		add(main, tabs, 15, 222, 660, 300);

		JPanel senderPanel = tab(tabs, "By Sender");
		senderTable.getColumnModel().getColumn(0).setMaxWidth(30);
		add(senderPanel, new JScrollPane(senderTable), 10, 10, 635, 180);
		JButton scanButton = new JButton("Scan Senders");
		scanButton.addActionListener(e -> scanSenders());
		add(senderPanel, scanButton, 10, 200, 150, 28);
		JButton senderSplitButton = new JButton("Split");
		senderSplitButton.addActionListener(e -> splitBySender());
		add(senderPanel, senderSplitButton, 170, 200, 100, 28);
		add(senderPanel, bysenderprocessinglabel, 10, 235, 635, 20);

		JPanel datePanel = tab(tabs, "By Date");
		add(datePanel, new JLabel("From (yyyy-MM-dd)"), 10, 10, 130, 25);
		add(datePanel, fromField, 140, 10, 110, 25);
		add(datePanel, new JLabel("To (yyyy-MM-dd)"), 270, 10, 110, 25);
		add(datePanel, toField, 380, 10, 110, 25);
		JButton addRangeButton = new JButton("Add Range");
		addRangeButton.addActionListener(e -> addDateRange());
		add(datePanel, addRangeButton, 505, 10, 140, 25);
		add(datePanel, new JScrollPane(new JList(rangeModel)), 10, 45, 480, 140);
		JButton clearRangeButton = new JButton("Clear Ranges");
		clearRangeButton.addActionListener(e -> {
			fromList.clear();
			toList.clear();
			rangeModel.clear();
		});
		add(datePanel, clearRangeButton, 505, 45, 140, 25);
		add(datePanel, singleDateFileBox, 10, 195, 250, 25);
		JButton dateSplitButton = new JButton("Split");
		dateSplitButton.addActionListener(e -> splitByDate());
		add(datePanel, dateSplitButton, 270, 195, 100, 28);
		add(datePanel, bydateprocessinglabel, 10, 235, 635, 20);

		JPanel folderPanel = tab(tabs, "By Folder");
		ButtonGroup folderGroup = new ButtonGroup();
		folderGroup.add(singleFolderRadio);
		folderGroup.add(separateFolderRadio);
		add(folderPanel, singleFolderRadio, 10, 10, 250, 25);
		add(folderPanel, separateFolderRadio, 10, 40, 250, 25);
		JButton folderSplitButton = new JButton("Split");
		folderSplitButton.addActionListener(e -> splitByFolder());
		add(folderPanel, folderSplitButton, 10, 75, 100, 28);
		add(folderPanel, byfolderprocessinglabel, 10, 235, 635, 20);

		JPanel sizePanel = tab(tabs, "By Size");
		add(sizePanel, new JLabel("Size of each PST (MB)"), 10, 10, 160, 25);
		add(sizePanel, sizeField, 170, 10, 80, 25);
		JButton sizeSplitButton = new JButton("Split");
		sizeSplitButton.addActionListener(e -> splitBySize());
		add(sizePanel, sizeSplitButton, 10, 45, 100, 28);
		add(sizePanel, bysizefolderprocessinglabel, 10, 235, 635, 20);

		// The progress image is looked up at the classpath root; if it is absent, the label shows
		// its text alone.
		URL bar = PstToSpilit.class.getResource("/bar.gif");
		if (bar != null) {
			progressbysender.setIcon(new ImageIcon(bar));
		}
		// Stays hidden until runJob shows it and hides it again when the job ends.
		progressbysender.setVisible(false);
		add(main, progressbysender, 15, 535, 500, 25);
		JButton stopButton = new JButton("Stop");
		// Only raises the flag; the job ends when the worker notices it, and runJob then reports
		// "Stopped.".
		stopButton.addActionListener(e -> stop = true);
		add(main, stopButton, 565, 535, 110, 28);

		frame.setLocationRelativeTo(null);
	}

	/**
	 * Sets bounds before adding, because the panels use absolute positioning.
	 */
	private static void add(JPanel panel, Component component, int x, int y, int width, int height) {
		component.setBounds(x, y, width, height);
		panel.add(component);
	}

	private static JPanel tab(JTabbedPane tabs, String title) {
		JPanel panel = new JPanel(null);
		tabs.addTab(title, panel);
		return panel;
	}

	private void chooseSource() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Outlook data file (*.pst)", "pst"));
		// Cancelling the chooser leaves the current source and folder list untouched.
		if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
			loadSource(chooser.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * Lists every folder of the PST by the path the workers compare against, all selected.
	 */
	final void loadSource(String path) {
		sourceField.setText(path);
		folderModel.clear();
		((DefaultTableModel) senderTable.getModel()).setRowCount(0);
		try {
			PersonalStorage pst = PersonalStorage.fromFile(path);
			listFolders(pst.getRootFolder());
			pst.dispose();
		} catch (Exception ep) {
			logger.severe(ep.getMessage());
			JOptionPane.showMessageDialog(frame, "File is in use or File is missing!!", All_Data.messageboxtitle,
					JOptionPane.ERROR_MESSAGE);
		}
		// Selects every listed folder, so by default a job covers the whole store.
		folderList.setSelectionInterval(0, folderModel.size() - 1);
	}

	/**
	 * Walks the folder tree depth first, adding each folder before its subfolders, starting with
	 * the folder passed in.
	 */
	private void listFolders(FolderInfo folderInfo) {
		String folderPathstr = folderInfo.retrieveFullPath().replaceAll("/", "");
		// Slashes are dropped first, then each backslash becomes the platform separator.
		// quoteReplacement turns the pattern into an escaped backslash that matches one literal
		// backslash, and it escapes a Windows separator in the replacement. For example, a full
		// path of \Inbox\Work becomes /Inbox/Work on a system whose separator is /.
		folderModel.addElement(folderPathstr.replaceAll(Matcher.quoteReplacement("\\"),
				Matcher.quoteReplacement(File.separator)));
		if (folderInfo.hasSubFolders()) {
			for (int i = 0; i < folderInfo.getSubFolders().size(); i++) {
				listFolders(folderInfo.getSubFolders().get_Item(i));
			}
		}
	}

	private void chooseDestination() {
		JFileChooser chooser = new JFileChooser();
		// Only a directory can be chosen; the workers receive it as the destination.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
			destField.setText(chooser.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * Returns the selected entries exactly as listed, in the converted path form built by
	 * listFolders.
	 */
	private ArrayList<String> selectedFolders() {
		ArrayList<String> folders = new ArrayList<String>();
		for (Object folder : folderList.getSelectedValuesList()) {
			folders.add(folder.toString());
		}
		return folders;
	}

	/**
	 * Checks the source, the destination (when the job writes) and the folder choice.
	 */
	private boolean ready(boolean writes) {
		String message = null;
		if (sourceField.getText().isEmpty()) {
			message = "Select the source PST file.";
		} else if (writes && destField.getText().isEmpty()) {
			message = "Select the destination folder.";
		} else if (folderList.isSelectionEmpty()) {
			message = "Select at least one folder.";
		} else if (writes && passwordBox.isSelected() && passwordField.getPassword().length == 0) {
			message = "Enter the password.";
		}
		if (message != null) {
			JOptionPane.showMessageDialog(frame, message, All_Data.messageboxtitle, JOptionPane.WARNING_MESSAGE);
		}
		return message == null;
	}

	/**
	 * Runs a job off the event thread with the progress indicator shown; the Stop button ends it.
	 */
	private void runJob(String doneText, Runnable job) {
		// Reset before each job, so a Stop pressed during an earlier job does not end this one.
		stop = false;
		progressbysender.setVisible(true);
		Progress_report report = null;
		// A failure to open the progress dialog is logged and the job still runs, just without the
		// dialog.
		try {
			report = new Progress_report(this);
			report.setLocationRelativeTo(frame);
			report.setVisible(true);
		} catch (Exception ep) {
			logger.warning("Progress dialog : " + ep.getMessage());
		}
		// report is reassigned above, so the lambda needs this final copy.
		final Progress_report shown = report;
		new Thread(() -> {
			try {
				// A worker exception is logged rather than rethrown, so the completion message
				// below still appears.
				job.run();
			} catch (Exception ep) {
				logger.severe(ep.getMessage());
			}
			// Hiding the label, closing the dialog and showing the message all touch Swing
			// components, so they run back on the event thread.
			SwingUtilities.invokeLater(() -> {
				progressbysender.setVisible(false);
				if (shown != null) {
					shown.dispose();
				}
				JOptionPane.showMessageDialog(frame, stop ? "Stopped." : doneText, All_Data.messageboxtitle,
						JOptionPane.INFORMATION_MESSAGE);
			});
		}).start();
	}

	private void scanSenders() {
		if (!ready(false)) {
			return;
		}
		((DefaultTableModel) senderTable.getModel()).setRowCount(0);
		// Values are read here, on the event thread; the worker thread only receives these copies.
		String source = sourceField.getText();
		ArrayList<String> folders = selectedFolders();
		EmailTracingThread tracing = new EmailTracingThread(this, source, senderTable, folders, progressbysender);
		runJob("Sender scan finished.", () -> tracing.emailtrace(this, source, senderTable, folders, progressbysender));
	}

	private void splitBySender() {
		if (!ready(true)) {
			return;
		}
		// Splitting by sender works from the scanned table, so a scan must have filled it first.
		if (senderTable.getRowCount() == 0) {
			JOptionPane.showMessageDialog(frame, "Scan the senders first.", All_Data.messageboxtitle,
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		String source = sourceField.getText();
		String dest = destField.getText();
		boolean duplicates = duplicateBox.isSelected();
		boolean applyPassword = passwordBox.isSelected();
		// An unticked password box still yields a string, empty when the field is blank.
		String password = new String(passwordField.getPassword());
		ByEmailSplitThread split = new ByEmailSplitThread(this, source, dest, senderTable, duplicates, applyPassword,
				password, bysenderprocessinglabel, progressbysender, selectedFolders());
		runJob("Split by sender finished.", () -> split.bysenderemail(source, dest, senderTable, duplicates,
				applyPassword, password, bysenderprocessinglabel, progressbysender));
	}

	private void addDateRange() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Non-lenient parsing rejects an impossible month or day instead of rolling it into the
		// next month.
		format.setLenient(false);
		try {
			Date from = format.parse(fromField.getText().trim());
			Date to = format.parse(toField.getText().trim());
			// A range whose end equals its start is refused as well as a reversed one.
			if (!from.before(to)) {
				JOptionPane.showMessageDialog(frame, "The start date must be before the end date.",
						All_Data.messageboxtitle, JOptionPane.WARNING_MESSAGE);
				return;
			}
			fromList.add(from);
			toList.add(to);
			// The list entry is formatted again from the parsed dates, so it shows the normalised
			// form rather than the raw input.
			rangeModel.addElement(format.format(from) + " - " + format.format(to));
		} catch (ParseException ep) {
			JOptionPane.showMessageDialog(frame, "Enter the dates as yyyy-MM-dd.", All_Data.messageboxtitle,
					JOptionPane.WARNING_MESSAGE);
		}
	}

	private void splitByDate() {
		if (!ready(true)) {
			return;
		}
		// ready does not check the ranges, so an empty range list is caught here.
		if (fromList.isEmpty()) {
			JOptionPane.showMessageDialog(frame, "Add at least one date range.", All_Data.messageboxtitle,
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		String source = sourceField.getText();
		String dest = destField.getText();
		boolean single = singleDateFileBox.isSelected();
		boolean duplicates = duplicateBox.isSelected();
		ArrayList<String> folders = selectedFolders();
		boolean applyPassword = passwordBox.isSelected();
		String password = new String(passwordField.getPassword());
		SpilitByDate split = new SpilitByDate(this, source, dest, single, fromList, toList, duplicates, folders,
				applyPassword, password, bydateprocessinglabel, progressbysender);
		// The range lists are passed as they are, not copied.
		runJob("Split by date finished.", () -> split.date(source, dest, single, fromList, toList, duplicates, folders,
				applyPassword, password, bydateprocessinglabel, progressbysender));
	}

	private void splitByFolder() {
		if (!ready(true)) {
			return;
		}
		String source = sourceField.getText();
		String dest = destField.getText();
		// Selected means one PST for all chosen folders; otherwise one PST per folder, passed as
		// the second flag.
		boolean single = singleFolderRadio.isSelected();
		ArrayList<String> folders = selectedFolders();
		boolean applyPassword = passwordBox.isSelected();
		String password = new String(passwordField.getPassword());
		boolean duplicates = duplicateBox.isSelected();
		SpilitByFolder split = new SpilitByFolder(this, source, dest, single, !single, folders, password,
				applyPassword, duplicates, byfolderprocessinglabel, progressbysender);
		runJob("Split by folder finished.", () -> split.byfolder(source, dest, single, !single, folders, password,
				applyPassword, duplicates));
	}

	private void splitBySize() {
		if (!ready(true)) {
			return;
		}
		double megabytes;
		try {
			// Text that is not a number falls through to zero and is then rejected with the size
			// warning.
			megabytes = Double.parseDouble(sizeField.getText().trim());
		} catch (NumberFormatException ep) {
			megabytes = 0;
		}
		if (megabytes <= 0) {
			JOptionPane.showMessageDialog(frame, "Enter the size in MB.", All_Data.messageboxtitle,
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Converted to bytes: the default 100 MB gives 100 × 1024 × 1024 = 104,857,600.
		Double maxSize = megabytes * 1024 * 1024;
		String source = sourceField.getText();
		String dest = destField.getText();
		// The JVM's temporary directory is passed to the size worker as its working location.
		String temp = System.getProperty("java.io.tmpdir");
		boolean duplicates = duplicateBox.isSelected();
		boolean applyPassword = passwordBox.isSelected();
		String password = new String(passwordField.getPassword());
		ArrayList<String> folders = selectedFolders();
		SplitBySizeThread split = new SplitBySizeThread(this, maxSize, source, dest, temp, duplicates, applyPassword,
				password, folders, bysizefolderprocessinglabel);
		runJob("Split by size finished.", () -> split.bysizeSplit(maxSize, source, dest, temp, duplicates,
				applyPassword, password, folders, bysizefolderprocessinglabel));
	}

	/**
	 * Key of a mail item for duplicate removal: sender address, reply-to, delivery time and
	 * subject.
	 */
	static String duplicacymapi(MapiMessage message) {
		// Mail keys come from the sender split worker, so every job compares mail the same way.
		return ByEmailSplitThread.DuplicateMails(message);
	}

	/**
	 * Key of an appointment or meeting request: subject, location, start and end.
	 */
	static String duplicacymapiCal(MapiCalendar calendar) {
		// The four parts are joined with no separator; a null part adds nothing. For example,
		// subject Sync with no location gives "Sync" followed directly by the two dates' toString
		// forms.
		return text(calendar.getSubject()) + text(calendar.getLocation()) + text(calendar.getStartDate())
				+ text(calendar.getEndDate());
	}

	/**
	 * Key of a contact: display name and default e-mail address.
	 */
	static String duplicacymapiContact(MapiContact contact) {
		// A contact with no name info or no electronic addresses still yields a key, from
		// whichever part is present.
		String name = contact.getNameInfo() == null ? "" : text(contact.getNameInfo().getDisplayName());
		MapiContactElectronicAddress mail = contact.getElectronicAddresses() == null ? null
				: contact.getElectronicAddresses().getDefaultEmailAddress();
		return name + (mail == null ? "" : text(mail.getEmailAddress()));
	}

	/**
	 * Key of a task: subject, start and due date.
	 */
	static String duplicacymapiTask(MapiTask task) {
		// Missing start or due dates add nothing, so two tasks with equal subjects and no dates
		// get the same key.
		return text(task.getSubject()) + text(task.getStartDate()) + text(task.getDueDate());
	}

	private static String text(Object value) {
		// Maps null to an empty string so the key builders never add the word null.
		return value == null ? "" : value.toString();
	}
}
