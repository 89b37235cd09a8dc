/*
 * Drives a desktop backup-and-restore tool for mailboxes reached over Exchange Web Services (EWS),
 * built as one JFrame whose CardPanel switches between home, login, mailbox-list,
 * folder-selection, file-mapping and status cards. Login runs getEWSClient off the event thread,
 * and startConnectionThread then picks the next card from the backup flag and the impersonation
 * checkbox. For a backup, the checked tree paths become map1/FolderIDMap (and
 * graymap/FolderIDGrayedMap for partly checked folders), and the save-option index picks which
 * saver Runnable gets this frame and the client on a new thread. For a restore,
 * pstfiletoMailboxesmap pairs each chosen .pst file with a destination mailbox before PstMigration
 * starts. Worker threads and this frame share the flags stop, running and paused plus pauseLock,
 * and the helpers at the end of the class (pauseMethod, namingconvention, datValidCheck,
 * excludeEmptyFolders, componentsEnabled/Disabled) are the hooks those workers call back into.
 */
import au.com.bytecode.opencsv.CSVReader;

import com.aspose.email.Contact;
import com.aspose.email.EWSClient;
import com.aspose.email.EmailAddress;
import com.aspose.email.EmailAddressCategory;
import com.aspose.email.IEWSClient;
import com.aspose.email.ImapClient;
import com.aspose.email.License;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;

import it.cnr.imaa.essi.lablib.gui.checkboxtree.CheckboxTree;
import it.cnr.imaa.essi.lablib.gui.checkboxtree.DefaultCheckboxTreeCellRenderer;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.Welnomex.design.CustomTreeNode;
import org.Welnomex.design.CheckBoxHeaderRenderer;
import org.Welnomex.design.ImageRenderer;
import org.Welnomex.design.TextBubbleBorder;

/**
 * The fields below have package access, so the saver and migration classes, which receive
 * MainFrame.this, can read and write them directly; the frame is the shared state hub for every
 * background job.
 */
public class MainFrame extends JFrame {
	private JPanel contentPane;
	private JTextField usertextField;
	private JPasswordField passwordField;
	/**
	 * Title is reused as a prefix for the native-library temp file, the log file names and the
	 * naming convention for index 6, so changing it renames all of those files.
	 */
	static String Title = "Acme Office 365 Backup & Restore";
	boolean demo;
	Logger logger;

	/**
	 * Binary multiples (1024 steps) used only by bytes2String to choose the unit; SPACE_MB is
	 * 1048576 and SPACE_GB 1073741824.
	 */
	double SPACE_KB = 1024;
	double SPACE_MB = 1024 * SPACE_KB;
	double SPACE_GB = 1024 * SPACE_MB;
	double SPACE_TB = 1024 * SPACE_GB;

	/**
	 * Tree state for the folder-selection card: startConnectionThread sets model and root, a
	 * folder lister fills root on a worker, and done() installs it with model.setRoot.
	 */
	DefaultMutableTreeNode lastNode;
	DefaultTreeModel model;
	CustomTreeNode root;
	CheckboxTree tree;
	JLabel loadinglabel;
	JPanel CardPanel;
	/**
	 * Destination clients handed to SaveAtImap and SaveAtOffice365; they are passed as fields
	 * whose values are set outside the shown code.
	 */
	ImapClient imapclient;
	/**
	 * Source EWS client, assigned by getEWSClient after login; every saver, folder lister and
	 * getMailboxes uses this one connection.
	 */
	IEWSClient client;
	IEWSClient recevingclient;
	String imapusername = "";
	/**
	 * outputFormat stores the save-option index (9, 10 or 11) for the job that follows, so workers
	 * can tell which remote destination was chosen.
	 */
	int outputFormat;

	JTextField destinationfoldertextfield;
	/**
	 * The EWS endpoint can be overridden with the system property office365backup.ews.url;
	 * otherwise the built-in default endpoint is used.
	 */
	String mailboxUri = System.getProperty("office365backup.ews.url", "https://outlook.office365.com/ews/exchange.asmx");
	String Username = "";
	String Password = "";
	JButton LoginButton;
	/**
	 * These strings are matched with contains() against exception messages to sort failures into
	 * bad credentials or connection loss; the match is on text, so a change in the library's
	 * wording would send a failure to the generic branch.
	 */
	String InvalidCredStr1 = "The remote server returned an error: (401) Unauthorized";
	String InvalidCredStr2 = "The remote server returned an error: (404) Not Found";
	String ConnectionFailurestr1 = "Error: NameResolutionFailure";
	String ConnectionFailurestr2 = "No connection could be made because the target machine actively refused it";
	String ConnectionFailurestr3 = "An existing connection was forcibly closed by the remote host";
	String ConnectionFailurestr4 = "Cannot access a disposed object";
	String ConnectionFailurestr5 = "2 CR found";
	String ConnectionFailurestr6 = "unexpected end of file in an attribute value";
	String ConnectionFailurestr7 = "The operation has timed out";
	/**
	 * stop is checked by the addFiles loop and set on window close and by the Stop button;
	 * componentsDisabled resets it to false when a run ends.
	 */
	boolean stop = false;
	/**
	 * Set while the loading dialog is up to cut short the mailbox loop in getMailboxes, which
	 * always clears it again in its finally block.
	 */
	boolean loadingdiagstop = false;
	JTextField temptextField;
	JLabel pauseloadingLabel;
	JTable statustable;
	JLabel FolderSavingLabel;
	JLabel destinationfolderLabel;
	JComboBox<String> saveoptioncomboBox;
	JButton pauseButton;
	JButton destBrowseButton;
	JButton tempbrowsebutton;
	JButton savereportButton;
	JCheckBox ImpersonationCheckBox;
	/**
	 * running and paused, guarded by pauseLock, form the pause/stop protocol: workers poll them
	 * through pauseMethod, pausing/resuming/stoping change them, and componentsEnabled restores
	 * running=true, paused=false before each run.
	 */
	boolean running = true;
	boolean paused = false;
	final Object pauseLock = new Object();
	/**
	 * FolderIDMap maps a checked folder's URI to its path relative to the tree root (for example
	 * "user/Inbox"); FolderIDGrayedMap does the same for partly checked ancestors, so savers can
	 * recreate the folder hierarchy.
	 */
	HashMap<String, String> FolderIDMap = new HashMap<>();
	HashMap<String, String> FolderIDGrayedMap = new HashMap<>();
	/**
	 * map1 groups checked folder URIs by mailbox user id, and graymap does the same for partly
	 * checked folders; both are rebuilt from scratch on every Next click.
	 */
	Map<String, List<String>> map1 = new HashMap<>();
	Map<String, List<String>> graymap = new HashMap<>();
	JTable csvtable;
	ArrayList<String> ImpersonateMailList = new ArrayList<>();
	JTextField searchtextField;
	TableRowSorter<TableModel> rowSorter;
	JProgressBar progressBar;
	JButton backButton;
	JButton stopButton;
	/**
	 * Index of the file-naming choice read by namingconvention: 0 subject, 1 subject+date, 2
	 * date+subject, 3 from+subject+date, 4 date+from+subject, 5 from+subject, 6 Title with a
	 * counter.
	 */
	int nameconventionindexCB;
	/**
	 * Parallel lists of date-range bounds: datValidCheck pairs from.get(j) with to.get(j), so both
	 * must always be filled to the same length.
	 */
	List<Date> from = new ArrayList<>();
	List<Date> to = new ArrayList<>();
	JLabel lblDestinationPath;
	boolean datefilter;
	String Desktoppath;
	private final ButtonGroup buttonGroup = new ButtonGroup();
	JRadioButton backupRadioButton;
	JRadioButton restoreRadioButton;
	boolean backup = true;
	private JTable psttable;
	JComboBox<String> uservaluescomboBox;
	/**
	 * Maps a .pst file path (psttable column 0) to the destination mailbox chosen in column 2;
	 * only rows left at "Select..." are omitted.
	 */
	HashMap<String, String> pstfiletoMailboxesmap = new HashMap<>();
	boolean EmailEnabled = false;
	boolean JournalEnabled = false;
	boolean ContactEnabled = false;
	boolean CalendarEnabled = false;
	boolean TasksEnabled = false;
	JPanel statuspanel;
	String MigrationMsg = "The Migration Process Completed. Please save report in the csv file";
	String BackupCompleteMsg = "The Backup Process Completed. Please save report in the csv file";
	JLabel savetable2csvLabel;
	/**
	 * When true, excludeEmptyFolders reports folders with zero items as not to be processed.
	 */
	boolean emptyfolderenable;

	String helpUrl = "https://www.acme.example/office365-backup/how-it-works.html";
	String BuyUrl = "https://www.acme.example/office365-backup/buy-now.html";
	String ProductUrl = "https://www.acme.example/office365-backup/";

	static {

		// Runs once when the class loads, before main: it adds a file handler to a separate logger
		// in the temp folder and then copies a native library out of the jar and loads it.
		Logger logger = Logger.getLogger("MyLog1");
		FileHandler fh;
		try {
			fh = new FileHandler(System.getProperty("java.io.tmpdir") + File.separator + Title + "chilkat.log");
			logger.addHandler(fh);
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);
		} catch (SecurityException | IOException e) {
		}
		// The resource name is chosen by OS: any os.name containing "windows" gets the .dll, every
		// other system gets the .jnilib file.
		String chilkatname = "";
		if (System.getProperty("os.name").toLowerCase().contains("windows")) {
			chilkatname = "chilkat.dll";
		} else {
			chilkatname = "libchilkat.jnilib";
		}
		try {
			InputStream in = MainFrame.class.getResourceAsStream(chilkatname);
			final int BUFFER_SIZE = 1024;
			byte[] buffer = new byte[BUFFER_SIZE];
			int read = -1;
			// The temp copy has a fixed name (Title + "_" + resource name), so each launch
			// overwrites the previous copy rather than piling up files.
			File temp = new File(new File(System.getProperty("java.io.tmpdir")),
					Title + "_" + chilkatname);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(temp);
			} catch (FileNotFoundException e1) {
				logger.warning(e1.getMessage() + System.lineSeparator());
			}
			try {
				// Copies the resource in 1024-byte chunks; read returns -1 at end of stream, and
				// only the bytes actually read are written, so a short last chunk is not padded.
				while ((read = in.read(buffer)) != -1) {
					fos.write(buffer, 0, read);
				}
			} catch (IOException e1) {
				logger.warning(e1.getMessage() + System.lineSeparator());
			} finally {
				try {
					fos.close();
				} catch (IOException e1) {
					logger.warning(e1.getMessage() + System.lineSeparator());
				}
				try {
					in.close();
				} catch (IOException e1) {
					logger.warning(e1.getMessage());
				}
			}
			// System.load needs an absolute path; an UnsatisfiedLinkError is only logged, so the
			// frame still starts, but anything that needs the native code would then fail later.
			System.load(temp.getAbsolutePath());
		} catch (UnsatisfiedLinkError e) {
			logger.warning(e.getMessage() + System.lineSeparator());
		}
	}

	/**
	 * Builds the frame on the Swing event thread; a failure to set the system look and feel is
	 * ignored, so the default look is kept.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					try {
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} catch (Exception e) {
					}
					// main always starts in demo mode, which shows the demo notice, the buy button
					// and opens the product page on exit.
					MainFrame frame = new MainFrame(true);
					frame.setLocationRelativeTo(null);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds every card up front and registers them under generated names: home
	 * "name_882134197712656", login "name_526812284217501", file mapping "name_959305041111122",
	 * folder selection "name_616733730486559", status "name_508522090327880" and mailbox list
	 * "name_86223265949008". Buttons move between cards by calling CardLayout.show with these
	 * names, so a renamed card must be renamed at every show call too. The logger is created
	 * before getAsposeLic because that method logs its failures.
	 */
	public MainFrame(boolean demo) {
		this.demo = demo;
		if (demo) {
			JOptionPane.showMessageDialog(MainFrame.this,
					"Demo version will migrate only 25 items per folder. Click on buy to purchase full version.",
					Title, JOptionPane.INFORMATION_MESSAGE,
					new ImageIcon(MainFrame.class.getResource("/information-2.png")));
		}
		setIconImage(Toolkit.getDefaultToolkit().getImage(MainFrame.class.getResource("/mainIcon.png")));
		// Because the default close operation is set to DO_NOTHING_ON_CLOSE below, this listener
		// alone decides: Yes sets stop and exits the JVM, so running workers are not waited for;
		// No leaves the window open.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				int result = JOptionPane.showConfirmDialog(MainFrame.this, "Do you want to close the application?",
						Title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
						new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
				if (result == JOptionPane.YES_OPTION) {
					if (demo) {
						openBrowser(ProductUrl);
					}
					stop = true;
					System.exit(0);
				}
			}
		});
		setTitle(Title + " V19.0");
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		setBounds(100, 100, 774, 617);
		contentPane = new JPanel();
		contentPane.setBackground(new Color(255, 255, 255));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		AbstractBorder brdr = new TextBubbleBorder(new Color(30, 144, 255), 2, 16, 0);

		// *********************** getting logger file************************
		logger = logFile();
		// *********************** getting aspose E-Mail License *********************
		getAsposeLic();

		// All cards share this CardPanel; with a CardLayout only one card is visible, and the
		// first card added (home) is shown at start.
		CardPanel = new JPanel();
		CardPanel.setBounds(0, 86, 774, 509);
		contentPane.add(CardPanel);
		CardPanel.setLayout(new CardLayout(0, 0));

		// **************Home Card****************
		JPanel panel_12 = new JPanel();
		panel_12.setBackground(new Color(255, 255, 255));
		CardPanel.add(panel_12, "name_882134197712656");
		panel_12.setLayout(null);

		JPanel panel_3 = new JPanel();
		panel_3.setBorder(brdr);
		panel_3.setBackground(new Color(255, 255, 255));
		panel_3.setBounds(497, 122, 249, 233);
		panel_12.add(panel_3);
		panel_3.setLayout(null);

		backupRadioButton = new JRadioButton("Office 365 Backup");
		backupRadioButton.setHorizontalAlignment(SwingConstants.CENTER);
		backupRadioButton.setFocusPainted(false);
		backupRadioButton.setForeground(new Color(119, 136, 153));
		backupRadioButton.setBounds(26, 36, 203, 41);
		panel_3.add(backupRadioButton);
		backupRadioButton.setBackground(new Color(255, 255, 255));
		backupRadioButton.setFont((new Font("Arial", Font.PLAIN, 18)));
		buttonGroup.add(backupRadioButton);
		backupRadioButton.setSelected(true);

		restoreRadioButton = new JRadioButton("Office 365 Restore");
		restoreRadioButton.setHorizontalAlignment(SwingConstants.CENTER);
		restoreRadioButton.setFocusPainted(false);
		restoreRadioButton.setForeground(new Color(119, 136, 153));
		restoreRadioButton.setBounds(26, 106, 203, 41);
		panel_3.add(restoreRadioButton);
		restoreRadioButton.setBackground(new Color(255, 255, 255));
		restoreRadioButton.setFont((new Font("Arial", Font.PLAIN, 18)));
		buttonGroup.add(restoreRadioButton);

		JButton proceedButton = new JButton("");
		proceedButton.setFocusPainted(false);
		proceedButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				proceedButton.setIcon(new ImageIcon(MainFrame.class.getResource("/proceed-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				proceedButton.setIcon(new ImageIcon(MainFrame.class.getResource("/proceed-btn.png")));
			}
		});
		proceedButton.setIcon(new ImageIcon(MainFrame.class.getResource("/proceed-btn.png")));
		proceedButton.setContentAreaFilled(false);
		proceedButton.setBorderPainted(false);
		proceedButton.setBackground(new Color(255, 255, 255));
		proceedButton.setBounds(65, 173, 122, 35);
		panel_3.add(proceedButton);

		JLabel iconLabel = new JLabel("");
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		iconLabel.setIcon(new ImageIcon(MainFrame.class.getResource("/side-img.png")));
		iconLabel.setBounds(34, 70, 440, 347);
		panel_12.add(iconLabel);

		JLabel lblNewLabel_5 = new JLabel("");
		lblNewLabel_5.setIcon(new ImageIcon(MainFrame.class.getResource("/bottom.png")));
		lblNewLabel_5.setBounds(0, 465, 774, 44);
		panel_12.add(lblNewLabel_5);

		// Records the mode before the login card opens; backup is read later by
		// startConnectionThread, the impersonation Next button, the Back button and
		// componentsDisabled to choose their branch.
		proceedButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (backupRadioButton.isSelected()) {
					backup = true;
				} else if (restoreRadioButton.isSelected()) {
					backup = false;
				}
				CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
				cardLayout.show(CardPanel, "name_526812284217501");
			}
		});

		// **************Change PST Mapping From List****************
		JPanel panel_13 = new JPanel();
		panel_13.setBackground(Color.WHITE);
		CardPanel.add(panel_13, "name_959305041111122");
		panel_13.setLayout(null);

		JScrollPane scrollPane_3 = new JScrollPane();
		scrollPane_3.setBackground(Color.WHITE);
		scrollPane_3.setBounds(30, 86, 718, 363);
		panel_13.add(scrollPane_3);

		Object[][] data2 = {};

		String[] cols2 = { "File Path", "File Size", "Destination Mailboxes" };

		// In the file-mapping table only column 2 (destination mailbox) is editable, through the
		// combo-box editor set below; path and size are read-only.
		DefaultTableModel psttablemodel = new DefaultTableModel(data2, cols2) {
			public boolean isCellEditable(int row, int column) {
				if (column == 2) {
					return true;
				} else {
					return false;
				}
			}
		};

		// The combo's items are the only destinations a user can map to; startConnectionThread
		// fills it with the login address, or the impersonation Next button fills it with the
		// checked mailboxes.
		uservaluescomboBox = new JComboBox<>();
		psttable = new JTable(psttablemodel);
		psttable.setFillsViewportHeight(true);
		psttable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		psttable.setFont(new Font("Calibri", Font.PLAIN, 14));
		psttable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		psttable.getTableHeader().setReorderingAllowed(false);
		psttable.getTableHeader().setFont(new Font("Calibri", Font.BOLD, 14));
		psttable.setRowHeight(25);

		TableColumnModel columnModel1 = psttable.getColumnModel();

		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) psttable.getTableHeader().getDefaultRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);

		columnModel1.getColumn(0).setPreferredWidth(280);
		columnModel1.getColumn(1).setPreferredWidth(150);
		columnModel1.getColumn(2).setPreferredWidth(280);
		TableColumn testColumn = columnModel1.getColumn(2);
		testColumn.setCellEditor(new DefaultCellEditor(uservaluescomboBox));

		scrollPane_3.setViewportView(psttable);

		JButton addButton = new JButton("");
		addButton.setFocusPainted(false);
		addButton.setBorderPainted(false);
		addButton.setContentAreaFilled(false);
		addButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				addButton.setIcon(new ImageIcon(MainFrame.class.getResource("/add-pst-files-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				addButton.setIcon(new ImageIcon(MainFrame.class.getResource("/add-pst-files-btn.png")));
			}
		});
		addButton.setIcon(new ImageIcon(MainFrame.class.getResource("/add-pst-files-btn.png")));
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JFileChooser chooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				chooser.setMultiSelectionEnabled(true);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.setFileFilter(new FileNameExtensionFilter("Pst File", "pst"));
				int ret = chooser.showOpenDialog(MainFrame.this);
				if (ret == JFileChooser.APPROVE_OPTION) {
					// Only the first selected file is checked for existence before the whole
					// selection is handed to addFiles.
					File check = new File(chooser.getSelectedFile() + "");
					if (!check.exists()) {
						JOptionPane.showMessageDialog(MainFrame.this, "   File doesn't exists!!", Title,
								JOptionPane.ERROR_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information-2.png")));
						return;
					}
					File[] files = chooser.getSelectedFiles();
					progressBar.setVisible(true);
					progressBar.setMaximum(100);
					addFiles(files);
				}
			}

			// Adds rows on a single-thread executor so the chooser returns at once. Each file is
			// compared by path against every existing row and skipped if already listed, so adding
			// the same file twice keeps one row. Progress is (i+1)*100/size in integer math: for 3
			// files the bar shows 33, 66, then 100.
			private void addFiles(final File[] files) {
				Executors.newSingleThreadExecutor().execute(new Runnable() {
					@Override
					public void run() {
						int value;
						boolean flag = true;
						DefaultTableModel pstModel = (DefaultTableModel) psttable.getModel();
						int count;
						long size = files.length;
						for (int i = 0; i < size && !stop; i++) {
							count = psttable.getRowCount();
							for (int j = 0; j < count; j++) {
								if (psttable.getValueAt(j, 0).toString().equals(files[i].getPath())) {
									flag = false;
								}
							}
							if (flag) {
								File file = new File(files[i].getPath());
								long sizeInBytes = file.length();
								// Column 0 holds the File itself (its toString is the path, which
								// the duplicate check and pstnextButton rely on), and "Select..."
								// is the placeholder that marks a row as not yet mapped.
								pstModel.addRow(new Object[] { files[i], bytes2String(sizeInBytes), "Select..." });
							}
							value = (int) ((i + 1) * 100 / size);
							progressBar.setValue(value);
							// flag is reset for the next file because one duplicate match sets it
							// to false for the current file only.
							flag = true;
						}
						JOptionPane.showMessageDialog(MainFrame.this, " All Files Added Successfully. ", Title,
								JOptionPane.ERROR_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information-2.png")));
					}
				});
			}
		});
		addButton.setBounds(221, 34, 147, 30);
		panel_13.add(addButton);

		JButton pstnextButton = new JButton("");
		pstnextButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				pstnextButton.setIcon(new ImageIcon(MainFrame.class.getResource("/next-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				pstnextButton.setIcon(new ImageIcon(MainFrame.class.getResource("/next-btn.png")));
			}
		});
		pstnextButton.setContentAreaFilled(false);
		pstnextButton.setBorderPainted(false);
		pstnextButton.setIcon(new ImageIcon(MainFrame.class.getResource("/next-btn.png")));
		// Rebuilds pstfiletoMailboxesmap from the table each time: rows still at "Select..." are
		// left out. No mapping at all stops here; a partial mapping asks for confirmation, and
		// answering No clears the map so nothing half-built remains.
		pstnextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int size = psttable.getRowCount();
				pstfiletoMailboxesmap.clear();
				if (size < 1) {
					JOptionPane.showMessageDialog(MainFrame.this, "Please add pst files to continue the process",
							Title, JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/information-2.png")));
					return;
				}
				for (int i = 0; i < size; i++) {
					if (!psttable.getValueAt(i, 2).toString().equals("Select...")) {
						pstfiletoMailboxesmap.put(psttable.getValueAt(i, 0).toString(),
								psttable.getValueAt(i, 2).toString());
					}
				}
				if (pstfiletoMailboxesmap.isEmpty()) {
					JOptionPane.showMessageDialog(MainFrame.this,
							"Please Map Source File With Destination Mailboxes", Title,
							JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/information-2.png")));
					return;
				} else if (!(pstfiletoMailboxesmap.size() == size)) {
					int result = JOptionPane.showConfirmDialog(MainFrame.this,
							"Some of the source file are not mapped with destination mailboxes, " + System.lineSeparator() +
							"Only mapped source file will migrated. Do you want to continue?",
							Title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, new ImageIcon(
									MainFrame.class.getResource("/about-icon-2.png")));
					if (result == JOptionPane.NO_OPTION) {
						pstfiletoMailboxesmap.clear();
						return;
					}
				}
				lblDestinationPath.setText("Destination User Id:");
				// The dialog is modal (second argument true), so setVisible blocks until it closes
				// and applyflag can be read right after; the filter card is selected before
				// showing it.
				SaveDialog sd = new SaveDialog(MainFrame.this, true);
				sd.setLocationRelativeTo(MainFrame.this);                         
				CardLayout cLayout = (CardLayout) sd.filtercardpanel.getLayout();
				cLayout.show(sd.filtercardpanel, "name_1219972874822457");
				sd.setVisible(true);
				if (sd.applyflag) {
					datefilter = sd.isDateFilter();
					// The migration runs on its own thread with the source client; it reads
					// pstfiletoMailboxesmap and datefilter from this frame.
					PstMigration migration = new PstMigration(MainFrame.this,client);
					Thread th = new Thread(migration);
					th.start();
				}
			}
		});
		pstnextButton.setBounds(317, 468, 117, 30);
		panel_13.add(pstnextButton);

		JButton removeButton = new JButton("");
		removeButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				removeButton.setIcon(new ImageIcon(MainFrame.class.getResource("/remove-pst-files-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				removeButton.setIcon(new ImageIcon(MainFrame.class.getResource("/remove-pst-files-btn.png")));
			}
		});
		removeButton.setIcon(new ImageIcon(MainFrame.class.getResource("/remove-pst-files-btn.png")));
		removeButton.setFocusPainted(false);
		removeButton.setContentAreaFilled(false);
		removeButton.setBorderPainted(false);
		// getSelectedRows returns indices in ascending order, and each removal shifts later rows
		// up by one, so the i-th removal subtracts i: selecting rows 1 and 3 removes row 1, then
		// row 3-1=2, which is the original row 3.
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				DefaultTableModel model = (DefaultTableModel) psttable.getModel();
				try {
					int[] rows = psttable.getSelectedRows();
					if (rows.length == 0) {
						JOptionPane.showMessageDialog(MainFrame.this, "Please select file(s) to remove", Title,
								JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information.png")));
					} else {
						for (int i = 0; i < rows.length; i++) {
							model.removeRow(rows[i] - i);
						}
						JOptionPane.showMessageDialog(MainFrame.this, "Selected file(s) removed successfully", Title,
								JOptionPane.INFORMATION_MESSAGE, new ImageIcon(MainFrame.class.getResource("/check.png")));
					}
				} catch (Exception e) {
				}
			}
		});
		removeButton.setBounds(385, 34, 147, 30);
		panel_13.add(removeButton);

		// *************** Login Card ***************
		JPanel panel = new JPanel();
		panel.setLocation(-402, -73);
		panel.setBackground(Color.WHITE);
		CardPanel.add(panel, "name_526812284217501");
		panel.setLayout(null);

		JPanel panel_2 = new JPanel();
		panel_2.setBorder(brdr);
		panel_2.setBackground(Color.WHITE);
		panel_2.setBounds(403, 78, 353, 309);
		panel.add(panel_2);
		panel_2.setLayout(null);

		JLabel lblPassword = new JLabel("Password");
		lblPassword.setForeground(new Color(30, 144, 255));
		lblPassword.setFont(new Font("Arial", Font.BOLD, 14));
		lblPassword.setBounds(17, 164, 75, 25);
		panel_2.add(lblPassword);

		passwordField = new JPasswordField();
		passwordField.setBackground(Color.WHITE);
		passwordField.setForeground(new Color(0, 0, 0));
		passwordField.setFont(new Font("Arial", Font.PLAIN, 12));
		passwordField.setBounds(100, 164, 241, 25);
		panel_2.add(passwordField);
		passwordField.getEchoChar();

		JLabel lblNewLabel = new JLabel("Username");
		lblNewLabel.setForeground(new Color(30, 144, 255));
		lblNewLabel.setFont(new Font("Arial", Font.BOLD, 14));
		lblNewLabel.setBounds(17, 115, 75, 25);
		panel_2.add(lblNewLabel);

		usertextField = new JTextField();
		usertextField.setBackground(Color.WHITE);
		usertextField.setForeground(new Color(0, 0, 0));
		usertextField.setFont(new Font("Arial", Font.PLAIN, 12));
		usertextField.setBounds(100, 115, 241, 25);
		panel_2.add(usertextField);
		usertextField.setColumns(10);

		LoginButton = new JButton("");
		LoginButton.setContentAreaFilled(false);
		LoginButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		LoginButton.setFocusPainted(false);
		LoginButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				LoginButton.setIcon(new ImageIcon(MainFrame.class.getResource("/login-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				LoginButton.setIcon(new ImageIcon(MainFrame.class.getResource("/login-btn.png")));
			}
		});
		LoginButton.setIcon(new ImageIcon(MainFrame.class.getResource("/login-btn.png")));
		LoginButton.setBorderPainted(false);
		LoginButton.setBounds(126, 218, 118, 30);
		panel_2.add(LoginButton);

		ImpersonationCheckBox = new JCheckBox("Assign Impersonation Rights");
		ImpersonationCheckBox.setFocusPainted(false);
		ImpersonationCheckBox.setContentAreaFilled(false);
		ImpersonationCheckBox.setFont(new Font("Calibri", Font.BOLD, 13));
		ImpersonationCheckBox.setBounds(17, 272, 326, 23);
		panel_2.add(ImpersonationCheckBox);
		ImpersonationCheckBox.setBackground(Color.WHITE);
		ImpersonationCheckBox.setHorizontalAlignment(SwingConstants.CENTER);

		loadinglabel = new JLabel("");
		loadinglabel.setHorizontalAlignment(SwingConstants.CENTER);
		loadinglabel.setBounds(59, 210, 52, 45);
		panel_2.add(loadinglabel);
		loadinglabel.setIcon(new ImageIcon(MainFrame.class.getResource("/loading.gif")));

		JLabel lblNewLabel_3 = new JLabel("Office 365 Login");
		lblNewLabel_3.setForeground(new Color(30, 144, 255));
		lblNewLabel_3.setFont(new Font("Arial", Font.PLAIN, 25));
		lblNewLabel_3.setHorizontalAlignment(SwingConstants.CENTER);
		lblNewLabel_3.setBounds(17, 15, 326, 44);
		panel_2.add(lblNewLabel_3);

		JLabel lblNewLabel_4 = new JLabel("Sign in with your office365 account");
		lblNewLabel_4.setForeground(new Color(0, 0, 0));
		lblNewLabel_4.setFont(new Font("Calibri", Font.BOLD, 14));
		lblNewLabel_4.setHorizontalAlignment(SwingConstants.CENTER);
		lblNewLabel_4.setBounds(17, 70, 326, 20);
		panel_2.add(lblNewLabel_4);

		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(MainFrame.class.getResource("/side-img.png")));
		label.setBounds(12, 47, 380, 380);
		panel.add(label);

		JLabel label_1 = new JLabel("");
		label_1.setIcon(new ImageIcon(MainFrame.class.getResource("/bottom.png")));
		label_1.setBounds(0, 465, 774, 44);
		panel.add(label_1);
		loadinglabel.setVisible(false);
		// Checks for empty fields and address format on the event thread, resets the tree to a
		// placeholder root, then connects on a background executor so the window keeps repainting
		// during the network call.
		LoginButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				Username = usertextField.getText();
				Password = new String(passwordField.getPassword());
				if (usertextField.getText().isEmpty() || Password.isEmpty()) {
					JOptionPane.showMessageDialog(MainFrame.this, "Please fill all fields", Title,
							JOptionPane.ERROR_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/information-2.png")));
					return;
				}

				if (!isValid(usertextField.getText())) {
					JOptionPane.showMessageDialog(MainFrame.this, "Please Enter Valid Email Address", Title,
							JOptionPane.ERROR_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/information-2.png")));
					return;
				}
				// Replacing the model here drops folders from any earlier login before the new
				// folder list is loaded.
				tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("User") {
				}));
				Executors.newSingleThreadExecutor().execute(new Runnable() {
					public void run() {
						client = getEWSClient();
					}
				});
			}
		});

		// **************Folder Selection And Save Options Card****************
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.WHITE);
		CardPanel.add(panel_1, "name_616733730486559");
		panel_1.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		panel_1.setLayout(null);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(28, 17, 724, 226);
		panel_1.add(scrollPane);

		tree = new CheckboxTree();
		DefaultTreeCellRenderer r = new DefaultTreeCellRenderer();
		DefaultCheckboxTreeCellRenderer ren = new DefaultCheckboxTreeCellRenderer();
		ren.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		ren.setBackground(Color.WHITE);
		FlowLayout flowLayout = (FlowLayout) ren.getLayout();
		flowLayout.setVgap(-2);
		flowLayout.setAlignment(FlowLayout.LEADING);
		ren.setLeafIcon(r.getDefaultClosedIcon());
		ren.setFont(new Font("Calibri", Font.PLAIN, 14));
		tree.setCellRenderer(ren);
		tree.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		tree.setFont(new Font("Calibri", Font.BOLD, 12));
		tree.setForeground(Color.WHITE);
		// A placeholder model until startConnectionThread swaps in the real root; the folder
		// selection later reads CustomTreeNode fields, so the real tree must be built from
		// CustomTreeNode objects.
		tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("User") {
		}));
		scrollPane.setViewportView(tree);

		// *****************Destination Folder Selection ********************
		TitledBorder destpathtitledborder = new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				"Select Folder Path To Save Files", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0));
		destpathtitledborder.setTitleFont(new Font("Calibri", Font.BOLD, 14));
		JPanel panel_5 = new JPanel();
		panel_5.setBackground(Color.WHITE);
		panel_5.setBounds(28, 325, 724, 63);
		panel_5.setBorder(destpathtitledborder);
		panel_1.add(panel_5);
		panel_5.setLayout(null);

		destinationfoldertextfield = new JTextField();
		destinationfoldertextfield.setBackground(Color.WHITE);
		destinationfoldertextfield.setFont(new Font("Calibri", Font.PLAIN, 14));
		destinationfoldertextfield.setBounds(20, 23, 572, 25);
		panel_5.add(destinationfoldertextfield);
		destinationfoldertextfield.setText(System.getProperty("user.home") + File.separator + "Desktop");
		destinationfoldertextfield.setEditable(false);
		destinationfoldertextfield.setColumns(10);

		destBrowseButton = new JButton("");
		destBrowseButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				destBrowseButton.setIcon(new ImageIcon(MainFrame.class.getResource("/choose-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				destBrowseButton.setIcon(new ImageIcon(MainFrame.class.getResource("/choose-btn.png")));
			}
		});
		destBrowseButton.setIcon(new ImageIcon(MainFrame.class.getResource("/choose-btn.png")));
		destBrowseButton.setContentAreaFilled(false);
		destBrowseButton.setBorderPainted(false);
		destBrowseButton.setBackground(Color.WHITE);
		destBrowseButton.setFont(new Font("Calibri", Font.PLAIN, 14));
		destBrowseButton.setBounds(603, 19, 111, 30);
		panel_5.add(destBrowseButton);

		destBrowseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JFileChooser fileChooser = new JFileChooser(
						System.getProperty("user.home") + File.separator + "Desktop");
				fileChooser.setDialogTitle("Specify a file to save");
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int userSelection = fileChooser.showSaveDialog(MainFrame.this);
				if (userSelection == JFileChooser.APPROVE_OPTION) {
					File fileToSave = fileChooser.getSelectedFile();
					if (!fileToSave.exists()) {
						JOptionPane.showMessageDialog(MainFrame.this, "Folder doesn't exists!!", Title,
								JOptionPane.ERROR_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information-2.png")));
						return;
					} else {
						destinationfoldertextfield.setText(fileToSave.getAbsolutePath());
						destinationfoldertextfield.setEditable(false);
					}
				}
			}
		});

		JButton nextButton = new JButton("");
		nextButton.setIcon(new ImageIcon(MainFrame.class.getResource("/next-btn.png")));
		nextButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				nextButton.setIcon(new ImageIcon(MainFrame.class.getResource("/next-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				nextButton.setIcon(new ImageIcon(MainFrame.class.getResource("/next-btn.png")));
			}
		});
		nextButton.setBorderPainted(false);
		nextButton.setContentAreaFilled(false);
		nextButton.setBounds(307, 468, 116, 30);
		// Turns the tree's check state into the maps the savers read. CheckboxTree reports greyed
		// paths (partly checked) and checked paths separately; removing the checked ones from the
		// greyed list leaves only ancestors that are partly selected, so a folder appears in one
		// map or the other, not both.
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				from.clear();
				to.clear();
				map1.clear();
				FolderIDMap.clear();
				graymap.clear();
				FolderIDGrayedMap.clear();
				TreePath[] greypaths = tree.getGreyingPaths();
				TreePath[] selectedpaths = tree.getCheckingPaths();
				ArrayList<TreePath> greypathsList = new ArrayList<>(Arrays.asList(greypaths));
				ArrayList<TreePath> selectedpathsList = new ArrayList<>(Arrays.asList(selectedpaths));
				greypathsList.removeAll(selectedpathsList);
				if (selectedpaths.length < 1) {
					JOptionPane.showMessageDialog(MainFrame.this, "Please select folders to continue the process",
							Title, JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/information-2.png")));
					return;
				}
				for (TreePath tp : greypathsList) {
					String selectedNodeUri = ((CustomTreeNode) (tp.getLastPathComponent())).folderUri;
					String selectedUserId = ((CustomTreeNode) (tp.getLastPathComponent())).UserId;
					// The root node has both folderUri and UserId null, so it never becomes a map
					// entry; any node with only one of them null is still recorded.
					if (selectedNodeUri == null && selectedUserId == null) {
						continue;
					}
					List<String> existing = graymap.get(selectedUserId);
					if (existing == null) {
						ArrayList<String> created = new ArrayList<>();
						created.add(selectedNodeUri);
						graymap.put(selectedUserId, created);
					} else {
						existing.add(selectedNodeUri);
					}
					// Builds a relative folder path from the tree labels: characters not allowed
					// in file names become "_", and text from the last "[" onward is dropped, so a
					// label such as "Inbox [12]" gives "Inbox ". For the path root/user/Inbox this
					// yields "root/user/Inbox" before the trailing separator is removed.
					String selectedPath = "";
					for (Object pathPart : tp.getPath()) {
						String pathPartString = pathPart.toString();
						pathPartString = pathPartString.replaceAll("[\\\\/:*?\"<>|]", "_");
						if (pathPartString.contains("[")) {
							pathPartString = pathPartString.substring(0, pathPartString.lastIndexOf('['));
						}
						selectedPath += pathPartString + File.separator;
					}
					selectedPath = selectedPath.substring(0, selectedPath.length() - 1);
					String root = null;
					try {
						root = model.getRoot().toString();
					} catch (Exception e) {
					}
					// Strips the root label and one separator from the front: with root "Office365
					// User ID" (17 characters) and the path "Office365 User ID/user/Inbox",
					// substring(18) gives "user/Inbox". The root path itself, or one without a
					// separator, gets no entry in the path map.
					int index = root.length();
					if (!root.equals(selectedPath)) {
						if (selectedPath.contains(File.separator)) {
							selectedPath = selectedPath.substring((index + 1), selectedPath.length());
							FolderIDGrayedMap.put(selectedNodeUri, selectedPath);
						}
					}
				}
				for (TreePath tp : selectedpaths) {
					String selectedNodeUri = ((CustomTreeNode) (tp.getLastPathComponent())).folderUri;
					String selectedUserId = ((CustomTreeNode) (tp.getLastPathComponent())).UserId;
					if (selectedNodeUri == null && selectedUserId == null) {
						continue;
					}
					List<String> existing = map1.get(selectedUserId);
					if (existing == null) {
						ArrayList<String> created = new ArrayList<>();
						created.add(selectedNodeUri);
						map1.put(selectedUserId, created);
					} else {
						existing.add(selectedNodeUri);
					}
					String selectedPath = "";
					for (Object pathPart : tp.getPath()) {
						String pathPartString = pathPart.toString();
						pathPartString = pathPartString.replaceAll("[\\\\/:*?\"<>|]", "_");
						if (pathPartString.contains("[")) {
							pathPartString = pathPartString.substring(0, pathPartString.lastIndexOf('['));
						}
						selectedPath += pathPartString + File.separator;
					}
					selectedPath = selectedPath.substring(0, selectedPath.length() - 1);
					String root = null;
					try {
						root = model.getRoot().toString();
					} catch (Exception e) {
					}
					int index = root.length();
					if (!root.equals(selectedPath)) {
						if (selectedPath.contains(File.separator)) {
							selectedPath = selectedPath.substring((index + 1), selectedPath.length());
							FolderIDMap.put(selectedNodeUri, selectedPath);
						}
					}
				}
				if (map1.isEmpty()) {
					JOptionPane.showMessageDialog(MainFrame.this, "Please select folders from pst file", Title,
							JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/information-2.png")));
					return;
				}
				SaveDialog sd = new SaveDialog(MainFrame.this, true);
				// Each save option index starts a different saver with the same steps: show the
				// modal options dialog, and only if it was applied record datefilter, switch to
				// the status card and start the saver thread. Indices follow the order of the
				// combo items added further down, so reordering those items changes which saver
				// runs.
				if (saveoptioncomboBox.getSelectedIndex() == 0) {
					lblDestinationPath.setText("Destination Path:");
					// The naming-convention choice is turned off for the container formats
					// (indices 0 and 1) and the remote or profile destinations, where no
					// per-message file names are produced by this choice.
					sd.nameconventioncomboBox.setEnabled(false);
					sd.setLocationRelativeTo(MainFrame.this);
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						destinationfolderLabel.setText("...");
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SavePstFormat saver = new SavePstFormat(MainFrame.this, client);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 1) {
					lblDestinationPath.setText("Destination Path:");
					sd.nameconventioncomboBox.setEnabled(false);
					sd.setLocationRelativeTo(MainFrame.this);
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						destinationfolderLabel.setText("...");
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveMboxFormat saver = new SaveMboxFormat(MainFrame.this, client);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 2) {
					lblDestinationPath.setText("Destination Path:");
					sd.setLocationRelativeTo(MainFrame.this);
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						destinationfolderLabel.setText("...");
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveEmlFormat saver = new SaveEmlFormat(MainFrame.this, client);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 3) {
					lblDestinationPath.setText("Destination Path:");
					sd.setLocationRelativeTo(MainFrame.this);
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						destinationfolderLabel.setText("...");
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveEmlxFormat saver = new SaveEmlxFormat(MainFrame.this, client);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 4) {
					lblDestinationPath.setText("Destination Path:");
					sd.setLocationRelativeTo(MainFrame.this);
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						destinationfolderLabel.setText("...");
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveMsgFormat saver = new SaveMsgFormat(MainFrame.this, client);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 5) {
					lblDestinationPath.setText("Destination Path:");
					sd.setLocationRelativeTo(MainFrame.this);
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						destinationfolderLabel.setText("...");
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveHtmlFormat saver = new SaveHtmlFormat(MainFrame.this, client);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 6) {
					lblDestinationPath.setText("Destination Path:");
					sd.setLocationRelativeTo(MainFrame.this);
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						destinationfolderLabel.setText("...");
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveMhtFormat saver = new SaveMhtFormat(MainFrame.this, client);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 7) {
					lblDestinationPath.setText("Destination Path:");
					sd.setLocationRelativeTo(MainFrame.this);
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						destinationfolderLabel.setText("...");
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveTxtFormat saver = new SaveTxtFormat(MainFrame.this, client);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 8) {
					lblDestinationPath.setText("Destination Path:");
					sd.setLocationRelativeTo(MainFrame.this);
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						destinationfolderLabel.setText("...");
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SavePdfFormat saver = new SavePdfFormat(MainFrame.this, client);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 9) {
					// Indices 9 and 10 switch the dialog to its sign-in card and set its heading
					// and banner; the label then shows the address typed in the dialog instead of
					// a folder path, and SaveAtImap receives imapclient alongside the source
					// client.
					sd.setLocationRelativeTo(MainFrame.this);
					sd.nameconventioncomboBox.setEnabled(false);
					sd.AccountType.setText("Sign in to your Gmail Account ");
					sd.ImapLabel.setIcon(new ImageIcon(MainFrame.class.getResource("/gmail-topbar.png")));
					outputFormat = saveoptioncomboBox.getSelectedIndex();
					CardLayout dialogcardLayout = (CardLayout) sd.cardpanel.getLayout();
					dialogcardLayout.show(sd.cardpanel, "name_1220186414189725");
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						lblDestinationPath.setText("Destination Email ID:");
						destinationfolderLabel.setText(sd.userTF.getText());
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveAtImap saver = new SaveAtImap(MainFrame.this, client, imapclient);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 10) {
					sd.setLocationRelativeTo(MainFrame.this);
					sd.nameconventioncomboBox.setEnabled(false);
					sd.AccountType.setText("Sign in to your Yahoo Account ");
					sd.ImapLabel.setIcon(new ImageIcon(MainFrame.class.getResource("/yahoo-topbar.png")));
					outputFormat = saveoptioncomboBox.getSelectedIndex();
					CardLayout dialogcardLayout = (CardLayout) sd.cardpanel.getLayout();
					dialogcardLayout.show(sd.cardpanel, "name_1220186414189725");
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						lblDestinationPath.setText("Destination Email ID:");
						destinationfolderLabel.setText(sd.userTF.getText());
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveAtImap saver = new SaveAtImap(MainFrame.this, client, imapclient);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 11) {
					// Index 11 also uses the sign-in card but hands recevingclient to
					// SaveAtOffice365, so the destination is another EWS mailbox.
					sd.setLocationRelativeTo(MainFrame.this);
					sd.nameconventioncomboBox.setEnabled(false);
					sd.AccountType.setText("Sign in to your Outlook Account ");
					sd.ImapLabel.setIcon(new ImageIcon(MainFrame.class.getResource("/hotmail-topbar.png")));
					outputFormat = saveoptioncomboBox.getSelectedIndex();
					CardLayout dialogcardLayout = (CardLayout) sd.cardpanel.getLayout();
					dialogcardLayout.show(sd.cardpanel, "name_1220186414189725");
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						lblDestinationPath.setText("Destination Email Id:");
						destinationfolderLabel.setText(sd.userTF.getText());
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveAtOffice365 saver = new SaveAtOffice365(MainFrame.this, client, recevingclient);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				} else if (saveoptioncomboBox.getSelectedIndex() == 12) {
					// Index 12 writes into the profile folder that the combo's item listener
					// placed in the destination field; if that path does not exist the dialog is
					// never shown and a message asks for the application to be installed.
					File file = new File(destinationfoldertextfield.getText());
					if (file.exists()) {
						sd.setLocationRelativeTo(MainFrame.this);
						sd.nameconventioncomboBox.setEnabled(false);
						sd.setVisible(true);
						if (sd.applyflag) {
							datefilter = sd.isDateFilter();
							lblDestinationPath.setText("Destination Path:");
							destinationfolderLabel.setText("...");
							CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
							cardLayout.show(CardPanel, "name_508522090327880");
							SaveThunderBirdFormat saver = new SaveThunderBirdFormat(MainFrame.this, client);
							Thread saveTh = new Thread(saver);
							saveTh.start();
						}
					} else {
						JOptionPane.showMessageDialog(MainFrame.this,
								"Thunderbird application not found !!. Please install Thunderbird application.", Title,
								JOptionPane.INFORMATION_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information-2.png")));
					}
				}else if (saveoptioncomboBox.getSelectedIndex() == 13) {
					sd.setLocationRelativeTo(MainFrame.this);
					sd.nameconventioncomboBox.setEnabled(false);
					sd.setVisible(true);
					if (sd.applyflag) {
						datefilter = sd.isDateFilter();
						lblDestinationPath.setText("Destination Path:");
						destinationfolderLabel.setText("...");
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_508522090327880");
						SaveZimbraFormat saver = new SaveZimbraFormat(MainFrame.this, client);
						Thread saveTh = new Thread(saver);
						saveTh.start();
					}
				}
			}
		});
		panel_1.add(nextButton);

		// *****************Temp Folder Selection********************
		TitledBorder temppathtitledborder = new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				"Select Temp Path", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0));
		temppathtitledborder.setTitleFont(new Font("Calibri", Font.BOLD, 14));

		JPanel panel_4 = new JPanel();
		panel_4.setBounds(28, 402, 724, 58);
		panel_4.setBorder(temppathtitledborder);
		panel_4.setBackground(Color.WHITE);
		panel_1.add(panel_4);
		panel_4.setLayout(null);

		temptextField = new JTextField();
		temptextField.setBounds(20, 20, 576, 25);
		temptextField.setText(System.getProperty("java.io.tmpdir"));
		temptextField.setFont(new Font("Calibri", Font.PLAIN, 14));
		temptextField.setEditable(false);
		temptextField.setColumns(10);
		temptextField.setBackground(Color.WHITE);
		panel_4.add(temptextField);

		tempbrowsebutton = new JButton("");
		tempbrowsebutton.setIcon(new ImageIcon(MainFrame.class.getResource("/choose-btn.png")));
		tempbrowsebutton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				tempbrowsebutton.setIcon(new ImageIcon(MainFrame.class.getResource("/choose-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				tempbrowsebutton.setIcon(new ImageIcon(MainFrame.class.getResource("/choose-btn.png")));
			}
		});
		tempbrowsebutton.setContentAreaFilled(false);
		tempbrowsebutton.setBounds(606, 17, 111, 30);
		panel_4.add(tempbrowsebutton);

		tempbrowsebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JFileChooser fileChooser = new JFileChooser(System.getProperty("java.io.tmpdir"));
				fileChooser.setDialogTitle("Specify a file to save");
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

				int userSelection = fileChooser.showSaveDialog(MainFrame.this);

				if (userSelection == JFileChooser.APPROVE_OPTION) {
					File fileToSave = fileChooser.getSelectedFile();
					if (!fileToSave.exists()) {
						JOptionPane.showMessageDialog(MainFrame.this, "Folder doesn't exists!!", Title,
								JOptionPane.ERROR_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information-2.png")));
						return;
					} else {
						temptextField.setText(fileToSave.getAbsolutePath());
						temptextField.setEditable(false);
					}
				}
			}
		});

		tempbrowsebutton.setFont(new Font("Calibri", Font.PLAIN, 14));
		tempbrowsebutton.setFocusPainted(false);
		tempbrowsebutton.setBorderPainted(false);
		tempbrowsebutton.setBackground(Color.WHITE);

		// *********Drop down panel*****************
		JPanel panel_8 = new JPanel();
		panel_8.setBackground(Color.WHITE);
		panel_8.setBounds(28, 258, 724, 53);
		panel_8.setLayout(null);
		panel_8.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel_1.add(panel_8);

		saveoptioncomboBox = new JComboBox<>();
		saveoptioncomboBox.setBackground(Color.WHITE);
		// Fires whenever the selection changes, including when the first addItem below selects
		// item 0; that is why destBrowseButton, tempbrowsebutton and the destination field are
		// created before the items are added. Remote destinations (9 to 11) lock both browse
		// buttons, index 12 looks up a profile folder, and every other index re-enables browsing
		// and resets the destination to the Desktop.
		saveoptioncomboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				if (saveoptioncomboBox.getSelectedIndex() == 9 || saveoptioncomboBox.getSelectedIndex() == 10
						|| saveoptioncomboBox.getSelectedIndex() == 11) {
					destBrowseButton.setEnabled(false);
					tempbrowsebutton.setEnabled(false);
					destinationfoldertextfield
							.setText(System.getProperty("user.home") + File.separator + "Desktop");
				} else if (saveoptioncomboBox.getSelectedIndex() == 12) {
					destBrowseButton.setEnabled(false);
					try {
						// On Windows the profiles live under %APPDATA%; on any other OS the code
						// looks under the home Library folder, and on any failure the field is
						// left empty.
						String OS = (System.getProperty("os.name")).toLowerCase();
						String profilesPath = null;
						String defaultfolder;
						if (OS.contains("windows")) {
							profilesPath = System.getenv("APPDATA") + File.separator + "Thunderbird" + File.separator
									+ "Profiles";
						} else {
							profilesPath = System.getProperty("user.home") + File.separator + "Library" + File.separator
									+ "Thunderbird" + File.separator + "Profiles";
						}
						defaultfolder = "";
						if (new File(profilesPath).exists()) {
							// Picks the first profile directory whose name after the last dot is
							// exactly "default": "abc.default" matches, while
							// "abc.default-release" does not. A match appends Mail/Local Folders
							// and stops; each non-matching directory blanks the field, so with no
							// match the field ends up empty.
							File f[] = new File(profilesPath).listFiles();
							for (File fl : f) {
								if (fl != null) {
									if (fl.isDirectory()) {
										String filename = fl.getName();
										String extension = filename.substring(filename.lastIndexOf(".") + 1,
												filename.length());
										String ext = "default";
										if (ext.equals(extension)) {
											defaultfolder = fl.getName();
											profilesPath = profilesPath + File.separator + defaultfolder + File.separator + "Mail"
													+ File.separator + "Local Folders";
											destinationfoldertextfield.setText(profilesPath);
											break;
										} else {
											destinationfoldertextfield.setText("");
										}
									}
								}
							}
						} else {
							destinationfoldertextfield.setText("");
						}
					} catch (Exception ep) {
						destinationfoldertextfield.setText("");
					}
				} else {
					destBrowseButton.setEnabled(true);
					tempbrowsebutton.setEnabled(true);
					destinationfoldertextfield
							.setText(System.getProperty("user.home") + File.separator + "Desktop");
				}
			}
		});
		// Item order defines the indices 0 to 13 used by the Next button and the item listener, so
		// new options must be appended or all index checks updated together.
		saveoptioncomboBox.addItem("Save as PST");
		saveoptioncomboBox.addItem("Save as MBOX");
		saveoptioncomboBox.addItem("Save as EML");
		saveoptioncomboBox.addItem("Save as EMLX");
		saveoptioncomboBox.addItem("Save as MSG");
		saveoptioncomboBox.addItem("Save as HTML");
		saveoptioncomboBox.addItem("Save as MHTML");
		saveoptioncomboBox.addItem("Save as TXT");
		saveoptioncomboBox.addItem("Save as PDF");
		saveoptioncomboBox.addItem("Save to Gmail");
		saveoptioncomboBox.addItem("Save to Yahoo");
		saveoptioncomboBox.addItem("Save to Hotmail");
		saveoptioncomboBox.addItem("Save to Thunderbird");
		saveoptioncomboBox.addItem("Save as Zimbra");
		saveoptioncomboBox.setFont(new Font("Calibri", Font.PLAIN, 14));
		saveoptioncomboBox.setBounds(139, 14, 555, 25);
		panel_8.add(saveoptioncomboBox);

		JLabel label_2 = new JLabel("Save Options :");
		label_2.setBackground(Color.WHITE);
		label_2.setHorizontalTextPosition(SwingConstants.CENTER);
		label_2.setFont(new Font("Calibri", Font.PLAIN, 14));
		label_2.setBounds(23, 14, 106, 26);
		panel_8.add(label_2);

		// **************Processing Status Card****************
		JPanel panel_7 = new JPanel();
		panel_7.setBackground(Color.WHITE);
		CardPanel.add(panel_7, "name_508522090327880");
		panel_7.setLayout(null);

		pauseloadingLabel = new JLabel("");
		pauseloadingLabel.setIcon(new ImageIcon(MainFrame.class.getResource("/Pauseloading.gif")));
		pauseloadingLabel.setBounds(481, 458, 50, 42);
		pauseloadingLabel.setVisible(false);
		panel_7.add(pauseloadingLabel);

		JPanel panel_6 = new JPanel();
		panel_6.setBackground(Color.WHITE);
		panel_6.setFont(new Font("Calibri", Font.BOLD, 12));
		TitledBorder Statustitledborder = new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Status Table",
				TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0));
		Statustitledborder.setTitleFont(new Font("Calibri", Font.BOLD, 14));
		panel_6.setBorder(Statustitledborder);

		panel_6.setBounds(31, 11, 713, 291);
		panel_7.add(panel_6);
		panel_6.setLayout(null);

		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		scrollPane_2.setBounds(24, 27, 664, 245);
		panel_6.add(scrollPane_2);

		Object[][] data = {};

		String[] cols = { "User ID ", "Mail Count", "Calendar Count", "Contact Count", "Progress Status",
				"Destination Path" };

		// Backup status rows: column 4 holds the progress text (pauseMethod writes "Paused"
		// there); restore runs replace this model through addColumnInTable.
		DefaultTableModel tablemodel = new DefaultTableModel(data, cols) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		statustable = new JTable();
		statustable.setGridColor(Color.DARK_GRAY);
		statustable.setModel(tablemodel);
		statustable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		statustable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		statustable.getTableHeader().setReorderingAllowed(false);
		statustable.setFillsViewportHeight(true);
		statustable.setFont(new Font("Calibri", Font.PLAIN, 14));
		statustable.getTableHeader().setFont(new Font("Calibri", Font.BOLD, 14));
		statustable.getTableHeader().setBackground(Color.WHITE);
		statustable.setRowHeight(30);

		DefaultTableCellRenderer statustablerenderer = (DefaultTableCellRenderer) statustable.getTableHeader()
				.getDefaultRenderer();
		statustablerenderer.setHorizontalAlignment(SwingConstants.CENTER);

		TableColumnModel columnModel = statustable.getColumnModel();
		columnModel.getColumn(0).setPreferredWidth(250);
		columnModel.getColumn(1).setPreferredWidth(120);
		columnModel.getColumn(2).setPreferredWidth(120);
		columnModel.getColumn(3).setPreferredWidth(120);
		columnModel.getColumn(4).setPreferredWidth(200);
		columnModel.getColumn(5).setPreferredWidth(270);

		scrollPane_2.setViewportView(statustable);

		pauseButton = new JButton("");
		pauseButton.setIcon(new ImageIcon(MainFrame.class.getResource("/pause-hvr-btn.png")));
		pauseButton.setBorderPainted(false);
		pauseButton.setContentAreaFilled(false);
		pauseButton.setName("pause");
		// The button's name doubles as its state. Pause only raises the flag and disables the
		// button; the worker re-enables it and renames it "resume" when it actually parks in
		// pauseMethod, so a second click cannot come before the worker has stopped.
		pauseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (pauseButton.getName().equals("pause")) {
					pausing();
					pauseButton.setEnabled(false);
				} else {
					resuming();
					pauseButton.setName("pause");
					pauseButton.setIcon(new ImageIcon(MainFrame.class.getResource("/pause-hvr-btn.png")));
				}
			}
		});

		pauseButton.setBounds(536, 468, 110, 30);
		panel_7.add(pauseButton);


		stopButton = new JButton("");
		stopButton.setIcon(new ImageIcon(MainFrame.class.getResource("/stop-hvr-btn.png")));
		stopButton.setBorderPainted(false);
		stopButton.setContentAreaFilled(false);
		stopButton.setName("stop");
		// While pauseloadingLabel is visible a pause has been requested but the worker has not yet
		// parked, so stopping is refused until then. Otherwise stop and running=false are set, and
		// stoping also wakes a parked worker so it can see the change.
		stopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (pauseloadingLabel.isVisible()) {
					JOptionPane.showMessageDialog(MainFrame.this, "Please wait for current process completion",
							Title, JOptionPane.INFORMATION_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/information-2.png")));
				} else {
					int result = JOptionPane.showConfirmDialog(MainFrame.this,
							"Are you sure you want to stop the process?", Title, JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
					if (result == JOptionPane.YES_OPTION) {
						stop = true;
						stoping();
						stopButton.setEnabled(false);
						pauseButton.setEnabled(false);
					}
				}
			}
		});
		stopButton.setBounds(654, 468, 110, 30);
		panel_7.add(stopButton);

		backButton = new JButton("");
		backButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				backButton.setIcon(new ImageIcon(MainFrame.class.getResource("/back-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				backButton.setIcon(new ImageIcon(MainFrame.class.getResource("/back-btn.png")));
			}
		});
		backButton.setContentAreaFilled(false);
		backButton.setBorderPainted(false);
		backButton.setFocusPainted(false);
		backButton.setIcon(new ImageIcon(MainFrame.class.getResource("/back-btn.png")));
		// Backup mode returns to folder selection and resets both paths to their defaults; restore
		// mode returns to the file-mapping card with its rows kept.
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				int result = JOptionPane.showConfirmDialog(MainFrame.this,
						"Are you sure you want to go to previous page ?", Title, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
				if (result == JOptionPane.YES_OPTION) {
					if (backup) {
						destinationfoldertextfield
								.setText(System.getProperty("user.home") + File.separator + "Desktop");
						temptextField.setText(System.getProperty("java.io.tmpdir"));
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_616733730486559");
					} else {
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_959305041111122");
					}
				}
			}
		});
		backButton.setVisible(false);
		backButton.setBounds(307, 468, 116, 30);
		panel_7.add(backButton);

		statuspanel = new JPanel();
		statuspanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		statuspanel.setBackground(Color.WHITE);
		statuspanel.setBounds(31, 313, 713, 123);
		panel_7.add(statuspanel);
		statuspanel.setLayout(null);

		JLabel lblNewLabel_1 = new JLabel("Folder Processing :");
		lblNewLabel_1.setBounds(6, 51, 136, 25);
		statuspanel.add(lblNewLabel_1);
		lblNewLabel_1.setFont(new Font("Calibri", Font.BOLD, 14));

		FolderSavingLabel = new JLabel("...");
		FolderSavingLabel.setBounds(165, 51, 540, 25);
		statuspanel.add(FolderSavingLabel);
		FolderSavingLabel.setFont(new Font("Calibri", Font.PLAIN, 14));

		progressBar = new JProgressBar();
		progressBar.setBounds(12, 93, 683, 20);
		statuspanel.add(progressBar);
		progressBar.setFont(new Font("Calibri", Font.PLAIN, 13));
		progressBar.setStringPainted(true);

		lblDestinationPath = new JLabel("Destination Path :");
		lblDestinationPath.setBounds(6, 15, 155, 25);
		statuspanel.add(lblDestinationPath);
		lblDestinationPath.setFont(new Font("Calibri", Font.BOLD, 14));

		destinationfolderLabel = new JLabel("...");
		destinationfolderLabel.setBounds(165, 15, 540, 25);
		statuspanel.add(destinationfolderLabel);
		destinationfolderLabel.setForeground(Color.RED);
		destinationfolderLabel.setFont(new Font("Calibri", Font.PLAIN, 14));

		savereportButton = new JButton("<HTML><U>Save Report Into CSV file");
		savereportButton.setFocusPainted(false);
		savereportButton.setVisible(false);
		savereportButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				final JFileChooser chooser = new JFileChooser(
						System.getProperty("user.home") + File.separator + "Desktop");
				chooser.setMultiSelectionEnabled(true);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.setFileFilter(new FileNameExtensionFilter("CSV File", "csv"));
				// The chooser runs from an executor thread so the click handler returns at once.
				// An existing file is replaced only after a Yes, and No reopens the chooser; a new
				// file has ".csv" appended to the chosen name, so "report" becomes "report.csv".
				// Cancelling the chooser writes nothing.
				Executors.newSingleThreadExecutor().execute(new Runnable() {
					@Override
					public void run() {

						String xmlFilestr;
						try {
							File csvFile = null;
							while (true) {
								if (chooser.showSaveDialog(MainFrame.this) != JFileChooser.APPROVE_OPTION) {
									return;
								}
								csvFile = new File(chooser.getSelectedFile().toString());
								if (csvFile.exists()) {
									int response = JOptionPane.showConfirmDialog(chooser,
											"Do you want to replace the existing file?", "Confirm",
											JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
									if (response == JOptionPane.YES_OPTION) {
										xmlFilestr = csvFile.getAbsolutePath();
										csvFile = new File(xmlFilestr);
										csvFile.delete();
										csvFile.createNewFile();
										if (csvFile.exists()) {
											saveRecordCsv(csvFile);
										}
										break;
									} else {
										continue;
									}
								} else {
									xmlFilestr = csvFile.getAbsolutePath() + ".csv";
									csvFile = new File(xmlFilestr);
									csvFile.createNewFile();
									if (csvFile.exists()) {
										saveRecordCsv(csvFile);
									}
									break;
								}
							}
						} catch (IOException e) {
							logger.warning((e.getMessage() + System.lineSeparator()));
						}
					}
				});

			}
		});
		savereportButton.setHorizontalTextPosition(SwingConstants.LEFT);
		savereportButton.setHorizontalAlignment(SwingConstants.LEFT);
		savereportButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		savereportButton.setForeground(new Color(0, 0, 139));
		savereportButton.setContentAreaFilled(false);
		savereportButton.setBorderPainted(false);
		savereportButton.setFont(new Font("Calibri", Font.BOLD, 14));
		savereportButton.setBounds(255, 348, 235, 42);
		panel_7.add(savereportButton);

		// **************Importing CSV File Card****************
		JPanel panel_10 = new JPanel();
		panel_10.setBackground(Color.WHITE);
		CardPanel.add(panel_10, "name_86223265949008");
		panel_10.setLayout(null);

		JButton csvbrowseButton = new JButton("");
		csvbrowseButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				csvbrowseButton.setIcon(new ImageIcon(MainFrame.class.getResource("/browse-csv-files-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				csvbrowseButton.setIcon(new ImageIcon(MainFrame.class.getResource("/browse-csv-files-btn.png")));
			}
		});
		csvbrowseButton.setIcon(new ImageIcon(MainFrame.class.getResource("/browse-csv-files-btn.png")));
		csvbrowseButton.setBorderPainted(false);
		csvbrowseButton.setContentAreaFilled(false);
		csvbrowseButton.setFocusPainted(false);
		csvbrowseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				JFileChooser chooser = new JFileChooser(System.getProperty("user.home") + File.separator + "Desktop");
				chooser.setMultiSelectionEnabled(true);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.setFileFilter(new FileNameExtensionFilter("CSV File", "csv"));
				int ret = chooser.showOpenDialog(MainFrame.this);
				// The chooser result is read on the event thread, and only the CSV parsing and
				// table filling run on the executor; a cancelled chooser makes the task do
				// nothing.
				Executors.newSingleThreadExecutor().execute(new Runnable() {
					@Override
					public void run() {
						if (ret == JFileChooser.APPROVE_OPTION) {
							File file = new File(chooser.getSelectedFile() + "");
							if (!file.exists()) {
								JOptionPane.showMessageDialog(MainFrame.this, "  File doesn't exists!!", Title,
										JOptionPane.ERROR_MESSAGE,
										new ImageIcon(MainFrame.class.getResource("/information-2.png")));
								return;
							}
							readDataLineByLine(file.getAbsolutePath());
						}
					}
				});
			}
		});
		csvbrowseButton.setBounds(392, 30, 145, 38);
		panel_10.add(csvbrowseButton);

		JScrollPane scrollPane_1 = new JScrollPane();
		scrollPane_1.setBounds(27, 107, 721, 341);
		panel_10.add(scrollPane_1);

		Object[][] data1 = {};

		String[] cols1 = { "", "", "Mailbox User Id" };

		// Column 0 is a Boolean so JTable draws and edits it as a checkbox (the only editable
		// column), column 1 holds an image renderer with an empty value, and column 2 the mailbox
		// address.
		DefaultTableModel csvtablemodel = new DefaultTableModel(data1, cols1) {
			public boolean isCellEditable(int row, int column) {
				if (column == 0) {
					return true;
				} else {
					return false;
				}
			}

			@Override
			public Class<?> getColumnClass(int column) {
				if (column == 0) {
					return Boolean.class;
				} else {
					return String.class;
				}
			}
		};

		csvtable = new JTable(csvtablemodel);
		csvtable.setFont(new Font("Calibri", Font.PLAIN, 14));
		csvtable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		csvtable.getTableHeader().setReorderingAllowed(false);
		csvtable.getTableHeader().setFont(new Font("Calibri", Font.BOLD, 14));

		DefaultTableCellRenderer csvtablerenderer = (DefaultTableCellRenderer) statustable.getTableHeader()
				.getDefaultRenderer();
		csvtablerenderer.setHorizontalAlignment(SwingConstants.CENTER);

		TableColumnModel csvcolumnModel = csvtable.getColumnModel();
		csvcolumnModel.getColumn(1).setCellRenderer(new ImageRenderer());
		csvcolumnModel.getColumn(1).setPreferredWidth(20);
		csvcolumnModel.getColumn(1).setMaxWidth(20);
		csvcolumnModel.getColumn(1).setHeaderRenderer(new ImageRenderer());

		csvcolumnModel.getColumn(0).setHeaderRenderer(new CheckBoxHeaderRenderer(csvtable.getTableHeader(), 0));

		csvcolumnModel.getColumn(0).setPreferredWidth(30);
		csvcolumnModel.getColumn(0).setMaxWidth(30);
		csvcolumnModel.getColumn(2).setPreferredWidth(620);

		csvtable.setModel(csvtablemodel);
		csvtable.setRowHeight(25);
		csvtable.setFillsViewportHeight(true);

		scrollPane_1.setViewportView(csvtable);

		JButton impersonatenextButton = new JButton("");
		impersonatenextButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				impersonatenextButton.setIcon(new ImageIcon(MainFrame.class.getResource("/next-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				impersonatenextButton.setIcon(new ImageIcon(MainFrame.class.getResource("/next-btn.png")));
			}
		});
		impersonatenextButton.setIcon(new ImageIcon(MainFrame.class.getResource("/next-btn.png")));
		impersonatenextButton.setBorderPainted(false);
		impersonatenextButton.setContentAreaFilled(false);
		impersonatenextButton.setFocusPainted(false);
		impersonatenextButton.setSelected(true);
		impersonatenextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				ImpersonateMailList.clear();
				uservaluescomboBox.removeAllItems();
				// getRowCount and getValueAt on the JTable use view indices, so with a search
				// filter active only the rows currently shown are examined; hidden checked rows
				// are not collected.
				int size = csvtable.getRowCount();
				for (int i = 0; i < size; i++) {
					if ((boolean) csvtable.getValueAt(i, 0)) {
						ImpersonateMailList.add(csvtable.getValueAt(i, 2).toString());
						uservaluescomboBox.addItem(csvtable.getValueAt(i, 2).toString());
					}
				}
				if (backup) {
					// In backup mode the folder listing for all collected mailboxes runs inside a
					// SwingWorker, and done() installs the root and checks and expands it on the
					// event thread once listing ends; with an empty list only the message is shown
					// and done() still runs.
					SwingWorker sw1 = new SwingWorker() {
						@Override
						protected Object doInBackground() {
							if (ImpersonateMailList.size() > 0) {
								loadinglabel.setVisible(true);
								ListMultiFolders folderLister = new ListMultiFolders(MainFrame.this);
								folderLister.connect(client);
							} else {
								JOptionPane.showMessageDialog(MainFrame.this, " table should not be empty!!", Title,
										JOptionPane.ERROR_MESSAGE,
										new ImageIcon(MainFrame.class.getResource("/information-2.png")));
							}
							return null;
						}

						@Override
						protected void done() {
							model.setRoot(root);
							expandAllNodes();
						}
					};
					sw1.execute();
				} else {
					if (ImpersonateMailList.size() > 0) {
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_959305041111122");
					} else {
						JOptionPane.showMessageDialog(MainFrame.this, " table should not be empty!!", Title,
								JOptionPane.ERROR_MESSAGE,
								new ImageIcon(MainFrame.class.getResource("/information-2.png")));
					}
				}
			}
		});
		JPanel panel_11 = new JPanel();
		panel_11.setBackground(Color.WHITE);
		panel_11.setBounds(28, 85, 720, 22);
		panel_10.add(panel_11);
		panel_11.setLayout(new BorderLayout(0, 0));

		searchtextField = new JTextField("");
		panel_11.add(searchtextField);
		searchtextField.setFont(new Font("Calibri", Font.PLAIN, 12));
		searchtextField.setColumns(10);

		JLabel lblNewLabel_2 = new JLabel("Search Mailboxes ");
		lblNewLabel_2.setBackground(Color.WHITE);
		panel_11.add(lblNewLabel_2, BorderLayout.WEST);
		lblNewLabel_2.setFont(new Font("Calibri", Font.PLAIN, 12));

		searchtextField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				String text = searchtextField.getText();
				if (text.trim().length() == 0) {
					rowSorter.setRowFilter(null);
				} else {
					rowSorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
				}
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				String text = searchtextField.getText();
				if (text.trim().length() == 0) {
					rowSorter.setRowFilter(null);
				} else {
					rowSorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
				}
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});

		impersonatenextButton.setBounds(322, 468, 116, 30);
		panel_10.add(impersonatenextButton);

		JButton mailboxButton = new JButton("");
		mailboxButton.setBorderPainted(false);
		mailboxButton.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent arg0) {
				mailboxButton.setIcon(new ImageIcon(MainFrame.class.getResource("/getmailboxes-hvr-btn.png")));
			}

			public void mouseExited(MouseEvent e) {
				mailboxButton.setIcon(new ImageIcon(MainFrame.class.getResource("/getmailboxes--btn.png")));
			}
		});
		mailboxButton.setIcon(new ImageIcon(MainFrame.class.getResource("/getmailboxes--btn.png")));
		mailboxButton.setFocusPainted(false);
		mailboxButton.setContentAreaFilled(false);
		mailboxButton.setVerifyInputWhenFocusTarget(false);

		mailboxButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// getMailboxes makes a blocking network call, so it runs on its own executor
				// thread rather than on the event thread.
				Executors.newSingleThreadExecutor().execute(new Runnable() {
					public void run() {
						getMailboxes();
					}
				});
			}
		});
		mailboxButton.setBounds(202, 29, 172, 38);
		panel_10.add(mailboxButton);

		// The search listener registered above uses this sorter; it is assigned before the frame
		// is shown, so typing can never reach a null sorter.
		rowSorter = new TableRowSorter<>(csvtable.getModel());
		csvtable.setRowSorter(rowSorter);

		JButton buyButton = new JButton("");
		buyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				openBrowser(BuyUrl);
			}
		});
		buyButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		buyButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				buyButton.setIcon(new ImageIcon(MainFrame.class.getResource("/buy-hvr-btn.png")));
			}
			@Override
			public void mouseExited(MouseEvent e) {
				buyButton.setIcon(new ImageIcon(MainFrame.class.getResource("/buy-btn.png")));
			}
		});
		buyButton.setIcon(new ImageIcon(MainFrame.class.getResource("/buy-btn.png")));
		buyButton.setContentAreaFilled(false);
		buyButton.setBorderPainted(false);
		buyButton.setFocusPainted(false);
		buyButton.setBounds(664, 20, 30, 30);
		// The buy button is shown only in demo mode; help and info are always present.
		if (demo) {
			buyButton.setVisible(true);
		} else {
			buyButton.setVisible(false);
		}
		contentPane.add(buyButton);

		JButton helpbutton = new JButton("");
		helpbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				openBrowser(helpUrl);
			}
		});
		helpbutton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		helpbutton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				helpbutton.setIcon(new ImageIcon(MainFrame.class.getResource("/help-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				helpbutton.setIcon(new ImageIcon(MainFrame.class.getResource("/help-btn.png")));
			}
		});
		helpbutton.setIcon(new ImageIcon(MainFrame.class.getResource("/help-btn.png")));
		helpbutton.setFocusPainted(false);
		helpbutton.setContentAreaFilled(false);
		helpbutton.setBorderPainted(false);
		helpbutton.setBounds(699, 20, 30, 30);
		contentPane.add(helpbutton);

		JButton infoButton = new JButton("");
		infoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String versionText = "";
				if (demo) {
					versionText = "Demo";
				} else {
					versionText = "Full";
				}
				AboutDialog aboutObj = new AboutDialog(MainFrame.this, true,versionText);
				aboutObj.setLocationRelativeTo(MainFrame.this);
				aboutObj.setVisible(true);
			}
		});
		infoButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				infoButton.setIcon(new ImageIcon(MainFrame.class.getResource("/info-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				infoButton.setIcon(new ImageIcon(MainFrame.class.getResource("/info-btn.png")));
			}
		});
		infoButton.setIcon(new ImageIcon(MainFrame.class.getResource("/info-btn.png")));
		infoButton.setBounds(735, 20, 30, 30);
		contentPane.add(infoButton);

		// With a null layout Swing paints later-added children beneath earlier ones, so adding the
		// top banner last keeps the buy, help and info buttons drawn over it.
		JLabel topLabel = new JLabel();
		topLabel.setIcon(new ImageIcon(MainFrame.class.getResource("/topbar.png")));
		topLabel.setBounds(0, 0, 774, 87);
		contentPane.add(topLabel);
	}
	
	public void readDataLineByLine(String file) {
		FileReader filereader = null;
		CSVReader csvReader = null;
		try {
			DefaultTableModel model1 = (DefaultTableModel) csvtable.getModel();
			model1.setRowCount(0);
			HashSet<String> dupliset  = new HashSet<String>();
			dupliset.clear();
			filereader = new FileReader(file);
			csvReader = new CSVReader(filereader);
			String[] nextRecord;
			while ((nextRecord = csvReader.readNext()) != null) {
				String email = nextRecord[0];
				String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\." +
						"[a-zA-Z0-9_+&*-]+)*@" + 
						"(?:[a-zA-Z0-9-]+\\.)+[a-z" +
						"A-Z]{2,7}$";
				Pattern pat = Pattern.compile(emailRegex);
				if (email != null && pat.matcher(email).matches() && dupliset.add(email)){
					model1.addRow(new Object[]{true,"",email});
				}
			}
		} catch (Exception e) {
			logger.warning(e.getMessage()+System.lineSeparator());
		}finally {
			try {
				if (csvReader != null) {
					csvReader.close();
				}
				if (filereader != null) {
					filereader.close();
				}
			} catch (IOException e) {
				logger.warning(e.getMessage()+System.lineSeparator());
			}
		}
	}

	// *****************Get mailboxes visible to the logged-in account ************************
	void getMailboxes() {
		// Clears the table, shows a loading dialog thread, and adds the Email1 address of each
		// mailbox the client lists, all checked; loadingdiagstop ends the loop early. On a known
		// connection error it offers Retry/Abort, probing the connection with getMailboxInfo until
		// it succeeds or the user aborts, then runs itself again from the start. The finally block
		// closes the loading dialog and clears loadingdiagstop for the next call.
		DefaultTableModel model1 = (DefaultTableModel) csvtable.getModel();
		model1.setRowCount(0);
		LoadingThreadclass loadingThread = new LoadingThreadclass(this);
		loadingThread.start();
		try {
			Contact[] con = client.getMailboxes();
			if (con.length > 0) {
				for (int i = 0; i < con.length && !loadingdiagstop; i++) {
					EmailAddress Email = con[i].getEmailAddresses()
							.get_Item(EmailAddressCategory.getEmail1());
					String address = Email.getOriginalAddressString();
					model1.addRow(new Object[] { true, "", address });
				}
			} else {
				loadingThread.close();
				JOptionPane.showMessageDialog(MainFrame.this, " Can't find any Mailboxes", Title,
						JOptionPane.ERROR_MESSAGE,
						new ImageIcon(MainFrame.class.getResource("/information-2.png")));
			}
		} catch (Exception ex) {
			logger.warning(ex.getMessage() + System.lineSeparator());
			if (ex.getMessage().contains(ConnectionFailurestr1)
					|| ex.getMessage().contains(ConnectionFailurestr2)
					|| ex.getMessage().contains(ConnectionFailurestr3)
					|| ex.getMessage().contains(ConnectionFailurestr4)
					|| ex.getMessage().contains(ConnectionFailurestr5)
					|| ex.getMessage().contains(ConnectionFailurestr6)
					|| ex.getMessage().contains(ConnectionFailurestr7)) {
				int ret = JOptionPane.showOptionDialog(MainFrame.this,
						"Internet Connection Failure. Do you want to ?", Title,
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
						new String[] { "Retry", "Abort" },
						new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
				// Option 0 is "Retry" and 1 is "Abort", following the order of the options array
				// passed to showOptionDialog.
				if (ret == 0) {
					while (ret == 0) {
						try {
							client.getMailboxInfo().getRootUri();
							break;
						} catch (Exception ep) {
							ret = JOptionPane.showOptionDialog(MainFrame.this,
									"Internet Connection Failure. Do you want to ?", Title,
									JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
									new String[] { "Retry", "Abort" },
									new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
						}
					}
					if (ret != 1) {
						getMailboxes();
					}
				}
			}
		} finally {
			if (loadingThread != null) {
				loadingThread.close();
			}
			loadingdiagstop = false;
		}
	}

	// ******************** For getting Aspose Email License **************
	public void getAsposeLic() {
		// Reads the bundled data.txt, passes its bytes through ency.decrypt, writes the resulting
		// text to Email.txt in the temp folder, loads it as the Aspose License and deletes the
		// file. The second delete removes the file when it is still there. Any failure is only
		// logged, so the library keeps running without a loaded license.
		try {
			InputStream is = MainFrame.class.getResourceAsStream("/data.txt");
			byte[] buff = new byte[is.available()];
			is.read(buff);
			ency decryptor = new ency();
			String decrypted = decryptor.decrypt(buff);
			OutputStream outStream = new FileOutputStream(
					System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			outStream.write(decrypted.getBytes());
			is.close();
			outStream.flush();
			outStream.close();
			File file = new File(System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			if (file.exists()) {
				License lic = new License();
				lic.setLicense(file.getPath());
				file.delete();
			}
			file = new File(System.getProperty("java.io.tmpdir") + File.separator + "Email.txt");
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e1) {
			logger.warning("Emailtxt Error : " + e1.getMessage());
		}
	}

	/**
	 * Each call attaches a new FileHandler writing Title + ".log" under Documents to the logger of
	 * that name; if the handler cannot be created the logger is returned without it and messages
	 * go only to the default handlers.
	 */
	public Logger logFile() {
		Logger logger = Logger.getLogger(Title + ".log");
		FileHandler fh;
		try {
			fh = new FileHandler(
					System.getProperty("user.home") + File.separator + "Documents" + File.separator + Title + ".log");
			logger.addHandler(fh);
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);
		} catch (SecurityException | IOException e) {
		}
		return logger;
	}

	// *********** EWS connectivity for the instance************************
	public IEWSClient getEWSClient() {
		// Runs on an executor thread: it locks the login inputs while EWSClient connects and, on
		// success, calls startConnectionThread to move on. A failure is logged and shown as bad
		// credentials or as lost connection when its message matches, otherwise silently. The
		// finally block re-enables the inputs in every case, and the method returns the client
		// field, which keeps its earlier value when connecting fails.
		try {
			usertextField.setEditable(false);
			passwordField.setEditable(false);
			LoginButton.setEnabled(false);
			loadinglabel.setVisible(true);
			ImpersonationCheckBox.setEnabled(false);
			client = EWSClient.getEWSClient(mailboxUri, Username, Password, "");
			loadinglabel.setVisible(false);
			startConnectionThread();
		} catch (Exception ex) {
			logger.warning(ex.getMessage() + System.lineSeparator());
			usertextField.setEditable(true);
			passwordField.setEditable(true);
			LoginButton.setEnabled(true);
			loadinglabel.setVisible(false);
			if (ex.getMessage().contains(InvalidCredStr1) || ex.getMessage().contains(InvalidCredStr2)) {
				JOptionPane.showMessageDialog(MainFrame.this, "Invalid Credentials", Title,
						JOptionPane.INFORMATION_MESSAGE,
						new ImageIcon(MainFrame.class.getResource("/information-2.png")));
			} else if (ex.getMessage().contains(ConnectionFailurestr1)
					|| ex.getMessage().contains(ConnectionFailurestr2)
					|| ex.getMessage().contains(ConnectionFailurestr3)) {
				JOptionPane.showMessageDialog(MainFrame.this,
						"Connection failure,please check for the internet connection!!", Title,
						JOptionPane.INFORMATION_MESSAGE,
						new ImageIcon(MainFrame.class.getResource("/information-2.png")));
			}
		} finally {
			usertextField.setEditable(true);
			passwordField.setEditable(true);
			LoginButton.setEnabled(true);
			loadinglabel.setVisible(false);
			ImpersonationCheckBox.setEnabled(true);
		}
		return client;
	}

	// **************Checks the first row and expands the whole tree***********
	public void expandAllNodes() {
		// Marks the path at row 0 (the root) as checked and then expands every node, so the
		// freshly loaded folder tree is fully visible.
		tree.getCheckingModel().setCheckingPath(tree.getPathForRow(0));
		tree.expandAll();
	}

	// *********Connection thread which initializes model reference*****
	private void startConnectionThread() {
		// Backup mode creates a fresh CustomTreeNode root with null URI and user id (which the
		// Next button relies on to skip it). With impersonation the mailbox-list card is shown and
		// folders are loaded later; without it ListFoldersClass gets the client, and done()
		// installs the root on the event thread. Restore mode skips the tree: with impersonation
		// it shows the mailbox list, otherwise the login address becomes the only destination and
		// the file-mapping card opens.
		if (backup) {
			SwingWorker sw1 = new SwingWorker() {
				@Override
				protected Object doInBackground() {
					model = (DefaultTreeModel) tree.getModel();
					root = new CustomTreeNode("Office365 User ID");
					root.folderUri = null;
					root.UserId = null;
					if (ImpersonationCheckBox.isSelected()) {
						CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
						cardLayout.show(CardPanel, "name_86223265949008");
					} else {
						loadinglabel.setVisible(true);
						ListFoldersClass folderLister = new ListFoldersClass(MainFrame.this);
						folderLister.connect(client);
					}
					return null;
				}
				@Override
				protected void done() {
					model.setRoot(root);
					expandAllNodes();
				}
			};
			sw1.execute();
		} else {
			uservaluescomboBox.removeAllItems();
			if (ImpersonationCheckBox.isSelected()) {
				CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
				cardLayout.show(CardPanel, "name_86223265949008");
			} else {
				uservaluescomboBox.addItem(usertextField.getText());
				CardLayout cardLayout = (CardLayout) CardPanel.getLayout();
				cardLayout.show(CardPanel, "name_959305041111122");
			}
		}
	}

	/**
	 * Clearing running alone would leave a parked worker waiting forever, so resuming is called to
	 * notify pauseLock; the woken worker then re-checks running in pauseMethod and breaks out.
	 */
	public void stoping() {
		running = false;
		resuming();
	}
	
	/**
	 * Only raises the flag; the worker notices it on its next pauseMethod call and parks there,
	 * and until then the pause spinner stays visible.
	 */
	public void pausing() {
		paused = true;
		pauseloadingLabel.setVisible(true);
	}

	/**
	 * notifyAll must be called while holding pauseLock, and setting paused=false inside the same
	 * lock keeps a worker from re-checking the flag between the change and the wake-up.
	 */
	public void resuming() {
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	// ************* Builds a file name from the message properties ************
	String namingconvention(MailMessage message, int i) {
		String frm,sub,dstr;
		SimpleDateFormat formatter;
		String filename = null;
		Date d;
		try {
			frm=message.getFrom().getAddress();
		} catch (Exception ep) {
			frm = "";
		}
		if (frm != null) {
			frm = frm.replaceAll("[\\\\/:*?\"<>|]", "");
		} else {
			frm = "";
		}
		if (frm.length() > 30) {
			frm = frm.substring(0, 30);
		}
		try {
			sub=message.getSubject();
		} catch (Exception ep) {
			sub = "";
		}
		if (sub != null) {
			sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");
		} else {
			sub = "";
		}
		if (sub.length() > 40) {
			sub = sub.substring(0, 40);
		}
		formatter = new SimpleDateFormat("dd-MM-yyyy");
		try {
			d=message.getDate();
			dstr = formatter.format(d);
		} catch (Exception ep) {
			dstr = "";
		}
		if (nameconventionindexCB == 0) {
			filename = sub;
		} else if (nameconventionindexCB == 1) {
			filename = sub + dstr;
		} else if (nameconventionindexCB == 2) {
			filename = dstr + sub;
		} else if (nameconventionindexCB == 3) {
			filename = frm + sub + dstr;
		} else if (nameconventionindexCB == 4) {
			filename = dstr + frm + sub;
		} else if (nameconventionindexCB == 5) {
			filename =  frm + sub;
		} else if (nameconventionindexCB == 6) {
			filename =  Title+"("+i+")";
		} 
		filename = filename.replaceAll("[\\r\\n/:*?\"<>|]", "");
		return filename;
	}
	/**
	 * Chooses the largest unit the size reaches and formats with up to two decimals and the
	 * default locale's grouping: 512 gives "512 Byte(s)", 1536 gives "1.5 KB" and 5000000 gives
	 * "4.77 MB" (5000000/1048576 ≈ 4.768).
	 */
	private String bytes2String(long sizeInBytes) {
		NumberFormat nf = new DecimalFormat();
		nf.setMaximumFractionDigits(2);
		try {
			if (sizeInBytes < SPACE_KB) {
				return nf.format(sizeInBytes) + " Byte(s)";
			} else if (sizeInBytes < SPACE_MB) {
				return nf.format(sizeInBytes / SPACE_KB) + " KB";
			} else if (sizeInBytes < SPACE_GB) {
				return nf.format(sizeInBytes / SPACE_MB) + " MB";
			} else if (sizeInBytes < SPACE_TB) {
				return nf.format(sizeInBytes / SPACE_GB) + " GB";
			} else {
				return nf.format(sizeInBytes / SPACE_TB) + " TB";
			}
		} catch (Exception e) {
			return sizeInBytes + " Byte(s)";
		}
	}

	/**
	 * True only when the delivery time falls strictly between some from.get(j) and to.get(j);
	 * bounds equal to the time do not count. A null delivery time or empty range lists give false.
	 * The client submit time is printed to standard output on every call.
	 */
	boolean datValidCheck(MapiMessage mapimsg) {
		boolean datevalidflag = false;
		Date fileDate = mapimsg.getDeliveryTime();
		System.out.println(mapimsg.getClientSubmitTime());
		for (int j = 0; j < from.size(); j++) {
			if (fileDate != null) {
				if (fileDate.after(from.get(j)) && fileDate.before(to.get(j))) {
					datevalidflag = true;
					break;
				} else {
					datevalidflag = false;
				}
			}
		}
		return datevalidflag;
	}
	/**
	 * Workers call this between items with the status row they are updating; true means stop
	 * processing. If paused, it re-enables the pause button as "resume", writes "Paused" into
	 * column 4 of that row and waits on pauseLock until resuming or stoping notifies it. running
	 * is checked again after waking so a stop requested during the pause ends the run; an
	 * interrupt also ends it.
	 */
	boolean pauseMethod(int currenttablerow, DefaultTableModel model) {
		boolean breakflag = false;
		synchronized (pauseLock) {
			if (!running) {
				breakflag = true;
			}
			if (paused) {
				try {
					synchronized (pauseLock) {
						pauseloadingLabel.setVisible(false);
						pauseButton.setEnabled(true);
						pauseButton.setName("resume");
						pauseButton.setIcon(new ImageIcon(MainFrame.class.getResource("/resume-hvr-btn.png")));
						model.setValueAt("Paused", currenttablerow, 4);
						pauseLock.wait();
					}
				} catch (InterruptedException ex) {
					breakflag = true;
				}
				if (!running) {
					breakflag = true;
				}
			}
		}
		return breakflag;
	}
	//************sets enabled for all componnets***********
	void componentsEnabled() {
		// Called at the start of a run: it shows the status panel with an indeterminate
		// "Loading..." bar and resets paused and running, so a stop from an earlier run does not
		// carry over.
		statuspanel.setVisible(true);
		stopButton.setEnabled(true);
		pauseButton.setEnabled(true);
		backButton.setVisible(false);
		stopButton.setVisible(true);
		pauseButton.setVisible(true);
		progressBar.setIndeterminate(true);
		progressBar.setString("Loading...");
		progressBar.setVisible(true);
		paused = false;
		running = true;
		savereportButton.setVisible(false);
	}
	//***********Sets disabled for all componnets***********
	void componentsDisabled() {
		// Called when a run ends: it hides the run controls, shows Back and the report link, and
		// clears stop so a new run can start; the completion message depends on backup.
		FolderSavingLabel.setText("...");
		stopButton.setVisible(false);
		pauseButton.setVisible(false);
		progressBar.setValue(0);
		progressBar.setVisible(false);
		statuspanel.setVisible(false);
		backButton.setVisible(true);
		stop = false;
		pauseloadingLabel.setVisible(false);
		if (backup) {
			JOptionPane.showMessageDialog(MainFrame.this, BackupCompleteMsg, Title,
					JOptionPane.INFORMATION_MESSAGE,
					new ImageIcon(MainFrame.class.getResource("/information-2.png")));
		} else {
			JOptionPane.showMessageDialog(MainFrame.this, MigrationMsg, Title,
					JOptionPane.INFORMATION_MESSAGE,
					new ImageIcon(MainFrame.class.getResource("/information-2.png")));
		}
		savereportButton.setVisible(true);
	}

	// **************To save status of process into CSV file***************
	void saveRecordCsv(File file) {
		// Writes the status table as text: a header line of column names, then one line per row;
		// every cell is followed by a comma, so each line ends with one, and null cells are
		// written as empty strings. Values are written unquoted.
		FileWriter csv = null;
		DefaultTableModel model = (DefaultTableModel) statustable.getModel();
		try {
			csv = new FileWriter(file.getAbsolutePath());
			for (int header = 0; header < model.getColumnCount(); header++) {
				csv.write(model.getColumnName(header) + ",");
			}
			csv.write(System.lineSeparator());
			for (int row = 0; row < model.getRowCount(); row++) {
				for (int col = 0; col < model.getColumnCount(); col++) {
					csv.write(java.util.Objects.toString(model.getValueAt(row, col), "") + ",");
				}
				csv.write(System.lineSeparator());
			}
		} catch (IOException e) {
			logger.warning(e.getMessage() + System.lineSeparator());
		} finally {
			try {
				if (csv != null) {
					csv.close();
				}
			} catch (IOException ex) {
			}
		}
	}

	/**
	 * Answers whether a folder should be processed: with emptyfolderenable off every folder
	 * passes; with it on, size 0 is skipped and size 3 passes.
	 */
	boolean excludeEmptyFolders(int size) {
		boolean emptyfolderexculdeflag = false;
		if (emptyfolderenable) {
			if (size > 0) {
				emptyfolderexculdeflag = true;
			}
		} else {
			emptyfolderexculdeflag = true;
		}
		return emptyfolderexculdeflag;
	}

	/**
	 * Restore runs call this to swap in a model headed by file path and destination user id; the
	 * returned model is the one workers must write to, since the old one is no longer shown.
	 */
	DefaultTableModel addColumnInTable() {
		Object[][] data = {};

		String[] cols = { "Pst File Path", "Mail Count", "Calendar Count", "Contact Count", "Progress Status",
				"Destination User Id" };

		DefaultTableModel model = new DefaultTableModel(data, cols) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};

		statustable.setRowHeight(30);
		statustable.setModel(model);

		TableColumnModel columnModel = statustable.getColumnModel();
		columnModel.getColumn(0).setPreferredWidth(200);
		columnModel.getColumn(1).setPreferredWidth(100);
		columnModel.getColumn(2).setPreferredWidth(100);
		columnModel.getColumn(3).setPreferredWidth(100);
		columnModel.getColumn(4).setPreferredWidth(180);
		columnModel.getColumn(5).setPreferredWidth(220);
		return model;
	}

	/**
	 * Uses the platform Desktop browser when Desktop is supported, and otherwise runs xdg-open
	 * with the URL; failures in either path are only logged.
	 */
	void openBrowser(String url) {
		if (Desktop.isDesktopSupported()) {
			Desktop desktop = Desktop.getDesktop();
			try {
				desktop.browse(new URI(url));
			} catch (IOException | URISyntaxException e) {
				logger.warning("Warning : " + e.getMessage());
			}
		} else {
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec("xdg-open " + url);
			} catch (IOException e) {
				logger.warning("Warning : " + e.getMessage());
			}
		}
	}
	/**
	 * Login address check with the same pattern as readDataLineByLine: null returns false, and
	 * otherwise the whole string must match.
	 */
	public boolean isValid(String email) 
    { 
        String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                            "[a-zA-Z0-9_+&*-]+)*@" + 
                            "(?:[a-zA-Z0-9-]+\\.)+[a-z" + 
                            "A-Z]{2,7}$"; 
                              
        Pattern pat = Pattern.compile(emailRegex); 
        if (email == null) 
            return false; 
        return pat.matcher(email).matches(); 
    } 
}
