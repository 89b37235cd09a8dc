package unnamed;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.ImapClient;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.PersonalStorage;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Main window of the Hotmail exporter. It holds the state shared with the listener and thread
 * classes: login fields, IMAP client, folder names, chosen export options and the open writers.
 */
public class MainHotmailDemo {
    JFrame frame;
    JLabel statusLabel = new JLabel("");
    JTextField userField = new JTextField();
    JPasswordField passwordField = new JPasswordField();
    /** Created by ConnectThread on login and null until then. */
    ImapClient imapClient = null;
    /** Folder names listed by ConnectThread, in server order. */
    List<String> folderNames = new ArrayList<String>();
    JLabel hintLabel = new JLabel("<html>Select the output location. File Name will be auto generated.</html>");
    JTextField pathField = new JTextField();
    JCheckBox filterCheckBox = new JCheckBox("Choose output location");
    JButton outputButton = new JButton("Browse");
    JButton secondaryButton = new JButton("Export");
    /** Folders of the current export: all listed folders, or the one chosen in the combo. */
    List<String> selectedFolders = new ArrayList<String>();
    /** pst, mbox, eml, emlx or msg. */
    String exportFormat = "pst";
    /** single (one mbox file for all folders) or multiple (one mbox file per folder). */
    String exportMode = "single";
    String outputDirectory = "";
    MboxrdStorageWriter mboxWriter;
    MboxrdStorageWriter singleMboxWriter;
    PersonalStorage pstStorage;
    JProgressBar progressBar = new JProgressBar(0, 100);

    private final JComboBox folderBox = new JComboBox();
    private final DefaultListModel folderModel = new DefaultListModel();
    private final ButtonGroup formatGroup = new ButtonGroup();
    private final JRadioButton singleRadio = new JRadioButton("Single MBOX file", true);
    private final JRadioButton multipleRadio = new JRadioButton("One MBOX file per folder");
    private final List<JRadioButton> formatRadios = new ArrayList<JRadioButton>();

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(() -> new MainHotmailDemo().frame.setVisible(true));
    }

    public MainHotmailDemo() {
        frame = new JFrame("Hotmail Export - Trial Version");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setBounds(100, 100, 620, 560);
        frame.getContentPane().setLayout(null);
        frame.setResizable(false);

        add(new JLabel("User Name"), 20, 15, 90, 25);
        add(userField, 110, 15, 230, 25);
        add(new JLabel("Password"), 20, 45, 90, 25);
        add(passwordField, 110, 45, 230, 25);
        JButton connectButton = new JButton("Connect");
        connectButton.addActionListener(new ConnectButtonListener(this, folderBox));
        add(connectButton, 360, 30, 120, 28);
        add(statusLabel, 20, 78, 580, 20);

        add(new JLabel("Folder"), 20, 108, 90, 25);
        folderBox.addActionListener(new OutputHintResetFolderListener(this));
        add(folderBox, 110, 108, 230, 25);
        JScrollPane folderScroll = new JScrollPane(new JList(folderModel));
        add(folderScroll, 360, 108, 240, 140);

        add(new JLabel("Export to"), 20, 140, 90, 25);
        String[] formats = { "pst", "mbox", "eml", "emlx", "msg" };
        for (int i = 0; i < formats.length; i++) {
            JRadioButton radio = new JRadioButton(formats[i].toUpperCase(), i == 0);
            radio.setActionCommand(formats[i]);
            radio.addActionListener(new OutputHintResetListener(this));
            formatGroup.add(radio);
            formatRadios.add(radio);
            add(radio, 20 + i * 66, 165, 66, 25);
        }
        ButtonGroup modeGroup = new ButtonGroup();
        modeGroup.add(singleRadio);
        modeGroup.add(multipleRadio);
        singleRadio.addActionListener(new OutputHintResetModeListener(this));
        multipleRadio.addActionListener(new OutputHintResetModeListener(this));
        add(singleRadio, 20, 195, 150, 25);
        add(multipleRadio, 170, 195, 190, 25);

        filterCheckBox.addChangeListener(new FilterToggleListener(this));
        add(filterCheckBox, 20, 260, 250, 25);
        add(hintLabel, 20, 288, 580, 20);
        pathField.setEditable(false);
        add(pathField, 20, 312, 450, 25);
        outputButton.setEnabled(false);
        outputButton.addActionListener(e -> chooseOutputDirectory());
        add(outputButton, 480, 312, 120, 25);
        secondaryButton.setEnabled(false);
        secondaryButton.addActionListener(e -> startExport());
        add(secondaryButton, 240, 360, 140, 32);
        add(progressBar, 20, 410, 580, 20);

        setComponenetActiveInactiveStatus(false);
        frame.setLocationRelativeTo(null);
    }

    private void add(java.awt.Component component, int x, int y, int width, int height) {
        component.setBounds(x, y, width, height);
        frame.getContentPane().add(component);
    }

    /**
     * Lists a folder found on the server, once however often the user connects.
     */
    final void addFolderInfo(String folderName) {
        if (!folderModel.contains(folderName)) {
            folderModel.addElement(folderName);
        }
    }

    /**
     * Enables the folder and export options, which are of use only after a login.
     */
    final void setComponenetActiveInactiveStatus(boolean active) {
        folderBox.setEnabled(active);
        for (JRadioButton radio : formatRadios) {
            radio.setEnabled(active);
        }
        singleRadio.setEnabled(active);
        multipleRadio.setEnabled(active);
        filterCheckBox.setEnabled(active);
    }

    private void chooseOutputDirectory() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
            pathField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Takes the chosen options, opens the PST or the single MBOX file that spans all folders, and
     * runs the export on its own thread.
     */
    final void startExport() {
        if (imapClient == null) {
            JOptionPane.showMessageDialog(frame, "Connect to the mailbox first.");
            return;
        }
        outputDirectory = pathField.getText().trim();
        if (outputDirectory.isEmpty()) {
            JOptionPane.showMessageDialog(frame, "Select the output location.");
            return;
        }
        exportFormat = formatGroup.getSelection().getActionCommand();
        exportMode = singleRadio.isSelected() ? "single" : "multiple";
        selectedFolders = new ArrayList<String>();
        Object chosen = folderBox.getSelectedItem();
        if (chosen == null || "All Folders".equals(chosen)) {
            selectedFolders.addAll(folderNames);
        } else {
            selectedFolders.add(chosen.toString());
        }
        String fileName = outputDirectory + File.separator + "Hotmail_Export_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try {
            if (exportFormat.equals("pst")) {
                pstStorage = PersonalStorage.create(fileName + ".pst", FileFormatVersion.Unicode);
            } else if (exportFormat.equals("mbox") && exportMode.equals("single")) {
                singleMboxWriter = new MboxrdStorageWriter(new FileOutputStream(fileName + ".mbox"), false);
            }
        } catch (Exception e) {
            statusLabel.setText("Output file could not be created: " + e.getMessage());
            return;
        }
        progressBar.setValue(0);
        new MessageExportThread(new ExportSession(this), statusLabel).start();
    }

    /**
     * Replaces the characters that no file system takes in a path; "/" and "\" separators and a
     * drive letter's colon stay.
     */
    final String toValidPath(String path) {
        String drive = "";
        if (path.length() > 1 && path.charAt(1) == ':') {
            drive = path.substring(0, 2);
            path = path.substring(2);
        }
        return drive + path.replaceAll("[:*?\"<>|]", "_").trim();
    }

    /**
     * Makes a file name of a message subject: no separators or reserved characters, at most 100
     * characters, "NoSubject" when empty.
     */
    final String toValidFileName(String name) {
        if (name == null) {
            name = "";
        }
        name = name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
        if (name.length() > 100) {
            name = name.substring(0, 100).trim();
        }
        return name.isEmpty() ? "NoSubject" : name;
    }
}
