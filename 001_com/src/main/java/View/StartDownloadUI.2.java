package View;

import Controller.Converter;

import TorsaTix.CommonParam;
import TorsaTix.DownloadDetails;
import TorsaTix.IEventListener;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.mail.MessagingException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class StartDownloadUI extends JFrame implements MouseListener,
		IEventListener {

	private JPanel contentPane;
	ImageIcon icon;
	JComponent panel2;
	JPanel Backup_Progress_Report;
	public static JLabel actualRateValue;
	JComponent panel1;
	public JLabel Conn_DisConn_StatusLabel;
	public JTabbedPane backupTabbedPane;
	JButton StartButton;
	DownloadDetails objDownloadDetails;
	private JPanel folder_big_Strip;
	public static JLabel folder_Name_Label;
	private JPanel status_big_Strip;
	private JLabel lblStatus;
	private JLabel label_1;
	private JLabel Actualstatus_Label;
	private JPanel Counts_Strip;
	private JPanel color_Less_Strip;
	private JLabel Count_Label;
	private JPanel Item_Name_Panel;
	private JPanel Mail_Count_Panel;
	private JPanel Cal_Count_Panel;
	private JPanel Contact_Count_Panel;
	private JPanel Doc_Count_Panel;
	private JLabel item_Name_Label;
	private JLabel mail_Count_Label;
	private JLabel CalendarCount_Label;
	private JLabel ContactCount_Label;
	private JLabel DocumentCount_Label;
	private JPanel Original_Count_panel;
	private JPanel Ori_Mail_Count_panel;

	private JPanel Ori_Cal_Count_panel;
	private JPanel Ori_Contact_Count_panel;
	private JPanel Ori_Doc_Count_panel;
	private JLabel Ori_Count_Label;
	public static JLabel m_lblMailCount;
	public static JLabel lblOriCalCount;
	public static JLabel lblOriContactCount;
	public static JLabel lblOriDocCount;
	private JPanel Rate_panel;
	private JPanel color_small_Rate_panel;
	private JPanel rate_Value_panel;
	private JPanel dest_Path_Strip_Panel;
	private JPanel color_Small_Strip_Dest_Panel;
	private JLabel DestinationPath_Label;
	private JLabel Rate_Label;
	private JPanel panel_3;
	private JLabel destination_Path_Label;
	private static JLabel Progress_Bar_Label;
	public String m_Str_Password;
	public int m_mailIndex;
	public String m_str_UserName;
	public Converter m_objConverter = null;
	ArrayList<String> m_objSelectedFolders = null;
	ArrayList<String> m_objIMAPFolders = null;
	ImageIcon f_ObjHomeImageIconSelected = null;
	ImageIcon f_ObjHomeImageIconDeSelected = null;
	ImageIcon f_ObjBackupImageIconSelected = null;
	ImageIcon f_ObjBackupImageIconDeSelected = null;
	ImageIcon f_ObjSupportImageIconSelected = null;
	ImageIcon f_ObjSupportImageIconDeSelected = null;
	ImageIcon f_ObjBuyImageIconSelected = null;
	ImageIcon f_ObjBuyImageIconDeSelected = null;
	ImageIcon f_ObjAboutUsImageIconSelected = null;
	ImageIcon f_ObjAboutUsImageIconDeSelected = null;
	ImageIcon f_ObjHelpImageIconSelected = null;
	ImageIcon f_ObjHelpImageIconDeSelected = null;

	ImageIcon f_ObjStopGif = null;
	ImageIcon f_ObjConnectedImageIcon = null;
	ImageIcon f_ObjDisConnectedImageIcon = null;

	ImageIcon f_ObjConnectingImageIcon = null;

	public StartDownloadUI(String a_str_UserName, String a_str_Password,
			String a_str_SourelPath, int a_int_MailIndex,
			Converter a_objConverter, ArrayList<String> a_objIMAPFolders)
			throws MessagingException, IOException, InterruptedException,
			SQLException, ClassNotFoundException, InstantiationException,
			IllegalAccessException, UnsupportedLookAndFeelException {
		m_str_UserName = a_str_UserName;
		m_Str_Password = a_str_Password;

		m_objConverter = a_objConverter;
		m_objConverter.setSourceFile(m_str_UserName);
		m_objConverter.setEventListener(this);

		m_mailIndex = a_int_MailIndex;
		m_objIMAPFolders = a_objIMAPFolders;
		CommonParam.m_objCurrentFrame = this;
		CommonParam.m_validatedUserName = a_str_UserName;
		m_objSelectedFolders = new ArrayList<String>();
		for (String l_strFolder : m_objIMAPFolders) {
			if (m_objSelectedFolders != null
					&& !m_objSelectedFolders.contains(l_strFolder)) {
				m_objSelectedFolders.add(l_strFolder);
			}
		}

		this.setResizable(false);
		this.setDefaultCloseOperation(StartDownloadUI.DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(null);

		setBounds(0, 0, 450, 300);

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		setSize(1024, 655);
		setProjectTitle();

		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);

		JPanel panel = new JPanel();
		panel.setBackground(Color.GRAY);
		panel.setBounds(0, 0, 1024, 113);
		contentPane.add(panel);
		panel.setLayout(null);

		JLabel label = new JLabel("");
		label.setBounds(0, 0, 1024, 113);
		panel.setLayout(null);
		label.setIcon(new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt(""))));
		panel.add(label);

		ImageIcon l_ObjIcon = null;
		ImageIcon l_ObjDisconnectedIcon = null;

		f_ObjHomeImageIconSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));
		f_ObjHomeImageIconDeSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));
		f_ObjBackupImageIconSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));
		f_ObjBackupImageIconDeSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));

		f_ObjSupportImageIconSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));
		f_ObjSupportImageIconDeSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));

		f_ObjBuyImageIconSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));
		f_ObjBuyImageIconDeSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));

		f_ObjAboutUsImageIconSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));
		f_ObjAboutUsImageIconDeSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));

		f_ObjHelpImageIconSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));
		f_ObjHelpImageIconDeSelected = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));

		f_ObjConnectedImageIcon = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));

		f_ObjDisConnectedImageIcon = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));

		f_ObjConnectingImageIcon = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));

		f_ObjStopGif = new ImageIcon(
				readConfingFile(ConfigStringDecoder.decrypt("")));

		this.createMenuToolbar();
		backupTabbedPane = new JTabbedPane(SwingConstants.TOP);
		backupTabbedPane.setForeground(UIManager
				.getColor(ConfigStringDecoder.decrypt("")));
		backupTabbedPane.setBackground(SystemColor.menu);

		backupTabbedPane.setBounds(35, 194, 955, 404);

		icon = null;
		panel1 = makeTextPanelforOption(ConfigStringDecoder.decrypt(""));
		backupTabbedPane.addTab(
				ConfigStringDecoder.decrypt(""),
				icon,
				panel1,
				ConfigStringDecoder.decrypt(""));

		panel2 = makeTextPanelforFilter(ConfigStringDecoder.decrypt(""));
		backupTabbedPane.addTab(
				ConfigStringDecoder.decrypt(""),
				icon,
				panel2,
				ConfigStringDecoder.decrypt(""));
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		backupTabbedPane.setBackgroundAt(0, Color.BLUE);
		backupTabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (backupTabbedPane.getSelectedIndex() == 1) {

					backupTabbedPane.setBackgroundAt(0, Color
							.decode(ConfigStringDecoder.decrypt("")));
					backupTabbedPane.setBackgroundAt(1, Color.BLUE);

				} else {

					backupTabbedPane.setBackgroundAt(1, Color
							.decode(ConfigStringDecoder.decrypt("")));
					backupTabbedPane.setBackgroundAt(0, Color.BLUE);
				}

			}
		});
		backupTabbedPane.setEnabledAt(1, false);

		contentPane.add(backupTabbedPane);


		StartButton = new JButton(
				ConfigStringDecoder.decrypt(""));
		StartButton.setToolTipText(ConfigStringDecoder.decrypt(""));

		StartButton.setBounds(850, 594, 88, 35);
		contentPane.add(StartButton);

		startButtonClick(a_str_UserName);

		shortCutsKeyForStartButton();

		Backup_Progress_Report = new JPanel();
		Backup_Progress_Report.setBackground(Color.WHITE);
		Backup_Progress_Report.setBounds(0, 192, 1024, 440);
		Backup_Progress_Report.setVisible(false);
		contentPane.add(Backup_Progress_Report);
		Backup_Progress_Report.setLayout(null);

		JPanel Backup_Progress_Strip = new JPanel();
		Backup_Progress_Strip.setBounds(43, 21, 440, 27);
		Backup_Progress_Report.add(Backup_Progress_Strip);
		Backup_Progress_Strip.setLayout(null);

		JPanel color_Small_Strip = new JPanel();
		color_Small_Strip
				.setBackground(UIManager
						.getColor(ConfigStringDecoder.decrypt("")));
		color_Small_Strip.setBounds(0, 0, 8, 27);
		Backup_Progress_Strip.add(color_Small_Strip);

		JLabel progress_Title_Label = new JLabel(
				ConfigStringDecoder.decrypt(""));
		progress_Title_Label.setForeground(UIManager
				.getColor(ConfigStringDecoder.decrypt("")));
		progress_Title_Label.setBounds(46, 6, 101, 16);
		Backup_Progress_Strip.add(progress_Title_Label);

		JPanel Folder_Mail_Convert_Strip = new JPanel();
		Folder_Mail_Convert_Strip.setBounds(43, 228, 440, 27);
		Backup_Progress_Report.add(Folder_Mail_Convert_Strip);
		Folder_Mail_Convert_Strip.setLayout(null);

		JPanel color_smal_StripFolder = new JPanel();
		color_smal_StripFolder.setBackground(UIManager
				.getColor(ConfigStringDecoder.decrypt("")));
		color_smal_StripFolder.setBounds(0, 0, 8, 27);
		Folder_Mail_Convert_Strip.add(color_smal_StripFolder);

		JLabel lblFolderMailConversionDetails = new JLabel(
				ConfigStringDecoder.decrypt(""));
		lblFolderMailConversionDetails.setForeground(UIManager
				.getColor(ConfigStringDecoder.decrypt("")));
		lblFolderMailConversionDetails.setBounds(51, 6, 163, 16);
		Folder_Mail_Convert_Strip.add(lblFolderMailConversionDetails);

		folder_big_Strip = new JPanel();
		folder_big_Strip.setBorder(new LineBorder(new Color(0, 0, 0)));
		folder_big_Strip.setBounds(43, 267, 440, 46);
		Backup_Progress_Report.add(folder_big_Strip);
		folder_big_Strip.setLayout(null);

		StartDownloadUI.folder_Name_Label = new JLabel("");
		StartDownloadUI.folder_Name_Label
				.setFont(new Font(
						ConfigStringDecoder.decrypt(""),
						Font.BOLD, 14));
		StartDownloadUI.folder_Name_Label.setBounds(47, 6, 298, 34);
		folder_big_Strip.add(StartDownloadUI.folder_Name_Label);

		status_big_Strip = new JPanel();
		status_big_Strip.setBorder(new LineBorder(new Color(0, 0, 0)));
		status_big_Strip.setBounds(43, 325, 440, 46);
		Backup_Progress_Report.add(status_big_Strip);
		status_big_Strip.setLayout(null);

		lblStatus = new JLabel(ConfigStringDecoder.decrypt(""));
		lblStatus.setBounds(51, 6, 61, 34);
		status_big_Strip.add(lblStatus);

		label_1 = new JLabel(ConfigStringDecoder.decrypt(""));
		label_1.setBounds(106, 6, 28, 34);
		status_big_Strip.add(label_1);

		Actualstatus_Label = new JLabel("");
		Actualstatus_Label.setBounds(134, 6, 251, 34);
		status_big_Strip.add(Actualstatus_Label);

		Conn_DisConn_StatusLabel = new JLabel("");
		final ImageIcon icon = new ImageIcon(readConfingFile(ConfigStringDecoder
				.decrypt("")));
		Conn_DisConn_StatusLabel.setIcon(icon);

		Conn_DisConn_StatusLabel.setBounds(385, 0, 49, 46);
		status_big_Strip.add(Conn_DisConn_StatusLabel);

		JPanel Meils_Counts_Strip = null;

		Counts_Strip = new JPanel();
		Counts_Strip.setBounds(539, 21, 440, 27);
		Backup_Progress_Report.add(Counts_Strip);
		Counts_Strip.setLayout(null);

		color_Less_Strip = new JPanel();
		color_Less_Strip.setBackground(UIManager
				.getColor(ConfigStringDecoder.decrypt("")));
		color_Less_Strip.setBounds(0, 0, 8, 27);
		Counts_Strip.add(color_Less_Strip);

		Count_Label = new JLabel(ConfigStringDecoder.decrypt(""));
		Count_Label.setForeground(UIManager
				.getColor(ConfigStringDecoder.decrypt("")));
		Count_Label.setBounds(44, 0, 61, 27);
		Counts_Strip.add(Count_Label);

		Item_Name_Panel = new JPanel();
		Item_Name_Panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		Item_Name_Panel.setBounds(539, 66, 220, 30);
		Backup_Progress_Report.add(Item_Name_Panel);
		Item_Name_Panel.setLayout(null);

		item_Name_Label = new JLabel(ConfigStringDecoder.decrypt(""));
		item_Name_Label.setBounds(6, 6, 112, 16);
		Item_Name_Panel.add(item_Name_Label);

		Mail_Count_Panel = new JPanel();
		Mail_Count_Panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		Mail_Count_Panel.setBounds(539, 95, 220, 30);
		Backup_Progress_Report.add(Mail_Count_Panel);
		Mail_Count_Panel.setLayout(null);

		mail_Count_Label = new JLabel(ConfigStringDecoder.decrypt(""));
		mail_Count_Label.setBounds(6, 6, 147, 16);
		Mail_Count_Panel.add(mail_Count_Label);

		Cal_Count_Panel = new JPanel();
		Cal_Count_Panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		Cal_Count_Panel.setBounds(539, 112, 220, 30);
		Backup_Progress_Report.add(Cal_Count_Panel);
		Cal_Count_Panel.setVisible(false);
		Cal_Count_Panel.setLayout(null);

		CalendarCount_Label = new JLabel(ConfigStringDecoder.decrypt(""));
		CalendarCount_Label.setBounds(6, 6, 139, 16);
		Cal_Count_Panel.add(CalendarCount_Label);

		Contact_Count_Panel = new JPanel();
		Contact_Count_Panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		Contact_Count_Panel.setBounds(539, 141, 220, 30);
		Backup_Progress_Report.add(Contact_Count_Panel);
		Contact_Count_Panel.setVisible(false);
		Contact_Count_Panel.setLayout(null);

		ContactCount_Label = new JLabel(ConfigStringDecoder.decrypt(""));
		ContactCount_Label.setBounds(6, 6, 136, 16);
		Contact_Count_Panel.add(ContactCount_Label);

		Doc_Count_Panel = new JPanel();
		Doc_Count_Panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		Doc_Count_Panel.setBounds(539, 170, 220, 30);
		Backup_Progress_Report.add(Doc_Count_Panel);
		Doc_Count_Panel.setVisible(false);
		Doc_Count_Panel.setLayout(null);

		DocumentCount_Label = new JLabel(ConfigStringDecoder.decrypt(""));
		DocumentCount_Label.setBounds(6, 6, 133, 16);
		Doc_Count_Panel.add(DocumentCount_Label);

		Original_Count_panel = new JPanel();
		Original_Count_panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		Original_Count_panel.setBounds(759, 66, 220, 30);
		Backup_Progress_Report.add(Original_Count_panel);
		Original_Count_panel.setLayout(null);

		Ori_Count_Label = new JLabel(ConfigStringDecoder.decrypt(""));
		Ori_Count_Label.setBounds(19, 6, 61, 16);
		Original_Count_panel.add(Ori_Count_Label);

		Ori_Mail_Count_panel = new JPanel();
		Ori_Mail_Count_panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		Ori_Mail_Count_panel.setBounds(759, 95, 220, 30);
		Backup_Progress_Report.add(Ori_Mail_Count_panel);
		Ori_Mail_Count_panel.setLayout(null);

		m_lblMailCount = new JLabel(ConfigStringDecoder.decrypt(""));
		m_lblMailCount.setBounds(6, 6, 127, 16);
		Ori_Mail_Count_panel.add(m_lblMailCount);

		Ori_Cal_Count_panel = new JPanel();
		Ori_Cal_Count_panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		Ori_Cal_Count_panel.setBounds(759, 112, 220, 30);
		Backup_Progress_Report.add(Ori_Cal_Count_panel);
		Ori_Cal_Count_panel.setVisible(false);
		Ori_Cal_Count_panel.setLayout(null);

		StartDownloadUI.lblOriCalCount = new JLabel("");
		StartDownloadUI.lblOriCalCount.setBounds(6, 6, 136, 16);
		Ori_Cal_Count_panel.add(StartDownloadUI.lblOriCalCount);

		Ori_Contact_Count_panel = new JPanel();
		Ori_Contact_Count_panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		Ori_Contact_Count_panel.setBounds(759, 141, 220, 30);
		Backup_Progress_Report.add(Ori_Contact_Count_panel);
		Ori_Contact_Count_panel.setVisible(false);
		Ori_Contact_Count_panel.setLayout(null);

		StartDownloadUI.lblOriContactCount = new JLabel("");
		StartDownloadUI.lblOriContactCount.setBounds(6, 6, 148, 16);
		Ori_Contact_Count_panel.add(StartDownloadUI.lblOriContactCount);

		Ori_Doc_Count_panel = new JPanel();
		Ori_Doc_Count_panel.setBorder(new LineBorder(new Color(0, 0, 0)));
		Ori_Doc_Count_panel.setBounds(759, 170, 220, 30);
		Backup_Progress_Report.add(Ori_Doc_Count_panel);
		Ori_Doc_Count_panel.setVisible(false);
		Ori_Doc_Count_panel.setLayout(null);

		StartDownloadUI.lblOriDocCount = new JLabel("");
		StartDownloadUI.lblOriDocCount.setBounds(6, 6, 157, 16);
		Ori_Doc_Count_panel.add(StartDownloadUI.lblOriDocCount);

		Rate_panel = new JPanel();
		Rate_panel.setBounds(539, 228, 440, 27);
		Backup_Progress_Report.add(Rate_panel);
		Rate_panel.setLayout(null);

		color_small_Rate_panel = new JPanel();
		color_small_Rate_panel.setBackground(UIManager
				.getColor(ConfigStringDecoder.decrypt("")));
		color_small_Rate_panel.setBounds(0, 0, 8, 27);
		Rate_panel.add(color_small_Rate_panel);

		Rate_Label = new JLabel(ConfigStringDecoder.decrypt(""));
		Rate_Label.setForeground(UIManager
				.getColor(ConfigStringDecoder.decrypt("")));
		Rate_Label.setBounds(31, 6, 61, 16);
		Rate_panel.add(Rate_Label);

		rate_Value_panel = new JPanel();

		rate_Value_panel.setBorder(null);
		rate_Value_panel.setBounds(539, 267, 440, 46);
		Backup_Progress_Report.add(rate_Value_panel);
		rate_Value_panel.setLayout(null);

		JLabel label_2 = new JLabel("");
		label_2.setIcon(new ImageIcon(
				ConfigStringDecoder.decrypt("")));

		label_2.setBorder(new LineBorder(new Color(0, 0, 0)));

		label_2.setBounds(0, 0, 440, 46);
		rate_Value_panel.add(label_2);

		actualRateValue = new JLabel(ConfigStringDecoder.decrypt(""));
		actualRateValue.setFont(new Font(
				ConfigStringDecoder.decrypt(""), Font.BOLD, 14));
		actualRateValue.setBounds(30, 6, 45, 34);
		label_2.add(actualRateValue);

		JLabel label_3 = new JLabel(ConfigStringDecoder.decrypt(""));
		label_3.setFont(new Font(
				ConfigStringDecoder.decrypt(""), Font.BOLD, 14));
		label_3.setBounds(82, 6, 207, 34);
		label_2.add(label_3);

		dest_Path_Strip_Panel = new JPanel();
		dest_Path_Strip_Panel.setBounds(539, 322, 440, 27);
		Backup_Progress_Report.add(dest_Path_Strip_Panel);
		dest_Path_Strip_Panel.setLayout(null);

		color_Small_Strip_Dest_Panel = new JPanel();
		color_Small_Strip_Dest_Panel
				.setBackground(UIManager
						.getColor(ConfigStringDecoder.decrypt("")));
		color_Small_Strip_Dest_Panel.setBounds(0, 0, 8, 27);
		dest_Path_Strip_Panel.add(color_Small_Strip_Dest_Panel);

		DestinationPath_Label = new JLabel(
				ConfigStringDecoder.decrypt(""));
		DestinationPath_Label.setFont(new Font(
				ConfigStringDecoder.decrypt(""), Font.PLAIN, 15));
		DestinationPath_Label.setForeground(UIManager
				.getColor(ConfigStringDecoder.decrypt("")));
		DestinationPath_Label.setBounds(32, 6, 151, 16);
		dest_Path_Strip_Panel.add(DestinationPath_Label);

		panel_3 = new JPanel();
		panel_3.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel_3.setBounds(539, 361, 440, 30);
		Backup_Progress_Report.add(panel_3);
		panel_3.setLayout(null);

		destination_Path_Label = new JLabel("");
		destination_Path_Label.setToolTipText(ConfigStringDecoder
				.decrypt(""));

		destination_Path_Label.setFont(new Font(
				ConfigStringDecoder.decrypt(""), Font.BOLD, 13));
		destination_Path_Label.setBounds(6, 6, 99000, 15);
		panel_3.add(destination_Path_Label);

		destination_Path_Label.setCursor(Cursor
				.getPredefinedCursor(Cursor.HAND_CURSOR));

		// Clicking the destination path copies it to the clipboard
		destination_Path_Label.addMouseListener(new MouseListener() {

			public void mouseClicked(MouseEvent arg0) {
				StringSelection m_objStrSelection = new StringSelection(
						destination_Path_Label.getText());
				Clipboard m_objClipBoardPath = Toolkit.getDefaultToolkit()
						.getSystemClipboard();
				m_objClipBoardPath.setContents(m_objStrSelection, null);

				destination_Path_Label.setForeground(Color
						.decode(ConfigStringDecoder.decrypt("")));
				new Thread(new Runnable() {

					public void run() {
						try {
							destination_Path_Label
									.setForeground(Color
											.decode(ConfigStringDecoder.decrypt("")));
							Thread.sleep(100);
							destination_Path_Label
									.setForeground(Color
											.decode(ConfigStringDecoder.decrypt("")));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();

			}

			public void mouseEntered(MouseEvent arg0) {
				destination_Path_Label.setForeground(Color
						.decode(ConfigStringDecoder.decrypt("")));

			}

			public void mouseExited(MouseEvent arg0) {
				destination_Path_Label.setForeground(Color
						.decode(ConfigStringDecoder.decrypt("")));

			}

			public void mousePressed(MouseEvent arg0) {

			}

			public void mouseReleased(MouseEvent arg0) {

			}

		});

		StartDownloadUI.Progress_Bar_Label = new JLabel("");
		StartDownloadUI.Progress_Bar_Label.setIcon(new ImageIcon(ConfigStringDecoder
				.decrypt("")));
		StartDownloadUI.Progress_Bar_Label.setBounds(160, 57, 160, 160);
		Backup_Progress_Report.add(StartDownloadUI.Progress_Bar_Label);

		backupShortcutKey();
		supportShortCutKey();
		aboutUsShortcutKey();
		shortcutKeyForHelpButton();
		logOutShortcutKey();
		buyShortcutKey();

		createAboutUsPage();
		objDownloadDetails = null;

		revalidate();
		repaint();
		setLocationRelativeTo(null);
		setVisible(true);
		this.updateExportTypeRedioButton();
		minimizeAppThroughShortcuts();

	}


}
