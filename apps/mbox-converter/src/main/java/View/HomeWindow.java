/*
 * Builds and drives the converter's single window: a header, a footer holding Back and Next, a
 * step image on the left, and three panels in one spot, of which one shows at a time. The three
 * panels are the file table, the filter form and the export progress table. nextButtonShortCut
 * moves from table to filter, ExportButtonClicked from filter to export, and backButtonAction
 * returns to the table or, while exporting, asks to stop. Captions, image paths and settings come
 * from readConfingFile, which decrypts the config file on every call, so the support path must be
 * set before anything else. Export state travels through static flags of MailAnalyser,
 * ExportManager and WriterParam, and shortcut keys go to the IEventListener set by addListener.
 */
package View;

import Control.Converter;

import Logger.LogFile;
import TorsaTix.IEventListener;
import TorsaTix.WriterParam;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;

import javafx.embed.swing.JFXPanel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;
import org.jdatepicker.impl.JDatePickerImpl;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import Model.HomwWindowModel;
import java.io.File;
import java.util.Date;
import java.util.Properties;
import java.util.prefs.Preferences;
import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.UtilDateModel;
import java.io.FileInputStream;
import java.io.InputStream;
import TorsaTix.MailAnalyser;
import java.awt.Desktop;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import Model.ExportParam;
import TorsaTix.StatusEventObject;
import TorsaTix.StatusEventObject.Status;
import java.util.Enumeration;
import TorsaTix.ExportReport;
import TorsaTix.ReaderParam;
import com.aspose.email.License;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URI;
import javax.swing.AbstractAction;
import javax.swing.Action;

public class HomeWindow extends JFrame {

	/**
	 * Folder of the support files; readConfingFile and the report methods build their paths from
	 * it and the two report names below, all copied once from ConfigKeyConstants.
	 */
	private String m_StrApplicationSupportPath;
	
	
	
	private String f_StrExportReportFolderName;
	private String f_StrLongSubjectReport;
	
	private JPanel contentPane;
	
	JLabel m_headerImageLabel;  
	
	JLabel m_footerImageLabel;
	
	/**
	 * Handed to setEventListener when the user confirms a stop, so later shortcut texts go to it
	 * instead of the listener set through addListener.
	 */
	Converter m_ObjConverter=null;

	
	
	/**
	 * Tells backButtonAction which screen it leaves. ExportButtonClicked sets it true and
	 * isOpenFilterView false; nextButtonShortCut does the reverse. Both false means the table
	 * screen is showing.
	 */
	public boolean isOpenExportView=false;


	/**
	 * The export thread that updateExportingFullStatus suspends while the destination-full dialog
	 * is up; DestinationFullPopUpThread resumes it. Set only for the span of that call and null
	 * otherwise.
	 */
	Thread m_mailThread=null;
	
	/**
	 * Destination whose usable space checkDisk measures. It is set and cleared by
	 * updateExportingFullStatus, so checkDisk reads it only while that call is in progress.
	 */
	String p_StrDestinationFilePath2=null;
	
	JFXPanel fxPanel = null;
	
	JLabel m_lblHelpLabel;
	JLabel m_lblbuyLabel;
	

	
			/**
			 * Writer of the long file path report, kept across calls of createLongFilePathReport
			 * and replaced only when ExportReport hands back a non-null writer.
			 */
			FileWriter m_ObjLongSubjectWriter=null;
	
			
			/**
			 * Label inside the side panel whose icon the three setStepNImage methods swap. It
			 * stays reachable after addSideTab drops its reference to the panel itself.
			 */
			JLabel sideTabPanelLabel=null;
		
	
			JButton m_btnNewRemoveAllButton = null;

			/**
			 * Paths gathered from the last add-file or add-folder pick. It is set to null before
			 * each pick, refilled by readAllFiles or readAllFolder, and then turned into rows by
			 * addRecordInTableView.
			 */
			ArrayList<String> m_selectFilePathArrayList;


			/**
			 * Receives the shortcut texts sent by the shortCutKeyFor methods and is copied into
			 * ExportParam at export time. addListener and setEventListener both write this one
			 * field.
			 */
			private IEventListener _eventListener = null;

			public IEventListener getEventListener() {

				return _eventListener;
			}

			public void setEventListener(IEventListener listener) {
				_eventListener = listener;
			}


			/**
			 * The six texts from setNextButtonName: the captions and tooltips Next shows on the
			 * table screen, on the filter screen (Export) and for Back during an export (Stop).
			 */
			String m_StrNextButtonName="";

			JLabel m_lblhelpNameLabel;

			
			String m_StrNextButtonToolTipText="";

			/**
			 * Last from date that passed fromDatePickerClickedAction. The picker is reset to it
			 * when a new choice is rejected or empty.
			 */
			Calendar fromCalendar=null;

			int percent=0;


			String m_StrExportButtonName="";


			/**
			 * Naming conventions as one text with a looked-up separator, set by
			 * setNamingConvension and consumed once by addNamingConvesions when the filter screen
			 * is built.
			 */
			String m_StrNamingConvensions;

			/**
			 * Last to date that passed toDatePickerClickAction. It is seeded from the picker's
			 * starting value in addToDatePicker and is the fallback for rejected choices.
			 */
			Calendar toCalendar=null;


			String m_StrExportButtonToolTipText="";


			String m_StrStopButtonName="";

			String m_StrStopButtonToolTipText="";

			JLabel lblNamingComvensionLabel;

			/**
			 * True while the filter screen is showing; see isOpenExportView.
			 */
			public boolean isOpenFilterView=false;
			
			/**
			 * Rows of the file table, each a path and its size in the unit from getSizeFormat.
			 * readTableViewVectorData turns them back into source paths, and removeButtonAction
			 * and removeAllButtonAction delete from it.
			 */
			DefaultTableModel m_tableModel;
			
			/**
			 * Rows of the export progress table: fillExportTable appends one row per item, and
			 * updateExportTable and updateExportingStatus change only the last row.
			 */
			DefaultTableModel m_exportTableModel;
			/**
			 * Column names stored by the public setExportTableColumnNames and applied by the
			 * private overload when loadExportPanelView first builds the export table. The list is
			 * then dropped.
			 */
			ArrayList<String> m_exportTableColumnNamesArray=null;

			DefaultTableModel model;
			

	/**
	 * Header and single blank row used only by fillDataTable, which clears both afterwards.
	 */
	String[] m_ColumnNames = { HomeStrings.decryptString(""),
			HomeStrings.decryptString("") };
	Object[][] m_rowData = { { "", "" } };

	String[] m_ExportColumnNames = { HomeStrings.decryptString(""),
			HomeStrings.decryptString(""),
			HomeStrings.decryptString(""),
			HomeStrings.decryptString("") };
	Object[][] m_ExportrowData = { { "", "", "", "" } };
	

	

	
	/**
	 * Footer button with three roles, told apart by its caption: Next on the table screen, Export
	 * on the filter screen, and disabled during an export until the export side re-enables it.
	 */
	public JButton m_btnNextButton;

	
	JPanel m_lblSelectStrip;
	
	JLabel m_lblhelpLabel;
	JPanel m_SelectPathStrip;
	
	JComboBox<String> m_jcbComboBox;
	
	
	String m_StrDestinationFilePath;
	
	
	JPanel m_filterPanelView;

	
	public JPanel m_TableView;

	JPanel m_ExportView;

	
	JPanel m_lblFinalExportStrip;
	
	
	JPanel m_ConversionStrip;
	

	
	JLabel m_lblExportStrip;
	
	JLabel m_lblDestinationStrip;
	
	
	private JTable table;
	
	
	
	public JTable exportTable;
	
	
	private Panel panel_1;
	

	
	JButton m_btnBrowseButton;
	
	private JSeparator separator;
	
	private JSeparator separator_1;
	
	private JSeparator separator_2;
	
	JLabel m_lblToLabel;
	
	JButton m_btnNewRemoveButton;
	
	JButton m_btnAddFolderButton;
	
	JButton m_btnAddFileButton;
	
	JSeparator separator_3;
	
	private JSeparator separator_4;
	
	private JSeparator separator_5;
	
	private JLabel m_lblFromLabel;
	JSeparator separator_6;
	
	private JSeparator m_mainVerticalSeparator;
	
	
	JLabel lblExportFile,m_lblPath;
	
	/**
	 * Static so HomeWindowController and BackShortcutListener reach it without an instance. It is
	 * hidden on the table screen, acts as Back on the filter screen and as Stop during an export.
	 * Only one window's button can be held.
	 */
	public static JButton m_btnBackButton;
	
	
	JCheckBox m_chckbxMaintainFoldHeirarchyCheckBox;
	
	JLabel m_lblDestinationFoldPathLabel;
	
	
	JTextField m_destinationTextField;
	
	
	/**
	 * The two date pickers exist only after loadFilterPanelView, so code that may run on the table
	 * screen, such as getfromAndToDates, checks them for null first.
	 */
	JDatePickerImpl m_fromDateChooser;
	
    JDatePickerImpl m_toDateChooser;
	
	JLabel m_lblConversionLabel;
	
	
	
	
	
	JFileChooser m_FileChooser;
	
	JLabel m_selectSourceFilePathLabel;
	
	/**
	 * Set at the start of the constructor and cleared at its end; stopButtonClicked creates a new
	 * one whenever it finds the field null.
	 */
	PopUpView m_objPopUpView;
	
	
	JLabel m_mainStripLabel;
	
	JLabel m_lblSelectDestinationLabel;
	
	

	JCheckBox m_chckbxDateFilterCheckBox;
	
	
	JRadioButton m_rdbtnRadioButton1;

	JRadioButton m_rdbtnRadioButton2;
	
 
	JLabel m_lblStep1Label,m_lblStep4Label;
	
	
	
	

	 JLabel m_lblAddFilesLable;
	
	 JLabel m_lblAddFilesToExportLabel;
	
	
	

	JLabel m_lblbuyNameLabel;

	 JLabel m_lblExportTypeLabel;
	
	
	JPanel sideTabPanel;
	
	/**
	 * The build steps depend on each other and run in a fixed order; a failure inside most steps
	 * is logged and the next step still runs.
	 */
	public HomeWindow() throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException{	
		
		// Both fonts use one looked-up family name: bold 12 for the footer buttons, plain 13 for
		// the strip text.
		Font font=new Font(HomeStrings.decryptString(""),Font.BOLD,12);
		Color lblColor=new Color(255,255,255);
		Font lblSelectFilesFont=new Font(HomeStrings.decryptString(""),Font.PLAIN,13);

		
		// Must come first: readConfingFile, used by addMainStrip, addSideTab and
		// addHelpAndBuyLabel, builds the config path from the support path set here.
		getApplicationSupportPath();
		// Creates contentPane with a null layout, so every component below is placed by absolute
		// bounds inside an 841 x 534 frame.
		setBasicProperties();

		// Header and footer labels are built before the buttons and help/buy labels that are added
		// inside them.
		addHeaderImage();
		
		addFooterImage();
		
		addWindowClosingListener();
		
		m_objPopUpView=new PopUpView();
		
		addNextButton(font);
		
		addBackButton(font);

		// The select strip label must exist before addMainStrip, which adds the strip text into
		// it.
		addSelectStrip();
		
		addMainStrip(lblColor, lblSelectFilesFont);
		
		addSideTab();
		
		addHelpAndBuyLabel();
		
		
		 // Centres the frame on the screen, using the size set in setBasicProperties.
		 setLocationRelativeTo(null);
		 // All bindings go on contentPane with WHEN_IN_FOCUSED_WINDOW, so they fire whichever
		 // child has the focus.
		 minimizeAppThroughShortCut();
		 supportShortCutKey();
		 removeAllButtonShortCutKey();
		 AbouUsShortCutKey();
		 viewReportShortcutKey();
		 
		 // Dropped once building is done; stopButtonClicked creates a new PopUpView on demand.
		 m_objPopUpView=null;
		
	}

	 /**
	  * Binds Ctrl+R to a click on the remove-all button. The button exists only after
	  * loadTablePanelView, so before that the key does nothing.
	  */
	 private void removeAllButtonShortCutKey() {
		  
			// Two looked-up texts framing the log line written if the binding fails. Most methods
			// below build their failure log line the same way.
			String[] logPrefixSufix = { SplashStringDecoder.decryptString(""),
					SplashStringDecoder.decryptString("") };

			try 
			{
		  
			KeyStroke stroke  = KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_DOWN_MASK);
			// Ctrl+R triggers the "remove all" button
			ActionListener removeAllAction = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The button is created later, in loadTablePanelView, so a key press before
					// that must be ignored.
					if (m_btnNewRemoveAllButton != null) {
						m_btnNewRemoveAllButton.doClick();
					}
				}
			};
	        contentPane.registerKeyboardAction(removeAllAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	        
			}
			
			
			catch (Exception ex) {

				ex.printStackTrace();
				LogFile.writeMsg(logPrefixSufix[0] + SplashStringDecoder.decryptString("") + logPrefixSufix[1]
						+ SplashStringDecoder.decryptString("") + ex.getMessage());
			}
		}
	

	/**
	 * Creates Next in the footer at x 715; its caption, tooltip and click listener come later from
	 * setNextButtonName and nextButtonClicked.
	 */
	private void addNextButton(Font font) {
		
		m_btnNextButton=new JButton();
		
		m_btnNextButton.setFont(font);
		m_btnNextButton.setBounds(715, 25, 100, 40);
		m_footerImageLabel.add(m_btnNextButton);
		
	}
	
	
/**
 * Back sits at x 586, left of Next, and starts hidden because the first screen, the file table,
 * has nothing to go back to.
 */
private void addBackButton(Font font) {
		
		m_btnBackButton=new JButton();
		m_btnBackButton.setFont(font);
		m_btnBackButton.setBounds(586, 25, 100, 40);
		m_footerImageLabel.add(m_btnBackButton);
		m_btnBackButton.setVisible(false);
		
	}
	

	/**
	 * Label spanning the window below the header; it carries the strip text and the image set by
	 * setSelectSourcePathImage.
	 */
	private void addSelectStrip() {

		m_selectSourceFilePathLabel = new JLabel("");
		m_selectSourceFilePathLabel.setBounds(170, 86, 841, 22);

		contentPane.add(m_selectSourceFilePathLabel);

	}
	
	/**
	 * The first strip text is read from the config; setMainStripLabel replaces it on each change
	 * of screen.
	 */
	private void addMainStrip(Color labelColor,Font lblSelectFilesFont) {
		m_mainStripLabel = new JLabel(readConfingFile(HomeStrings.decryptString("")));
		m_mainStripLabel.setForeground(labelColor);
		m_mainStripLabel.setFont(lblSelectFilesFont);
		m_mainStripLabel.setBounds(10, -5, 366, 30);
		m_selectSourceFilePathLabel.add(m_mainStripLabel);
	}
	
	/**
	 * Menu shortcut plus V only makes the export panel visible. The other panels keep their state,
	 * and before the first export builds the panel the key does nothing.
	 */
	private void viewReportShortcutKey() {
		  
		String[] logPrefixSufix = { SplashStringDecoder.decryptString(""),
				SplashStringDecoder.decryptString("") };

		try 
		{
	  
				KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_V,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			// Menu shortcut + V brings the export view forward
			ActionListener viewReportAction = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (m_ExportView != null) {
						m_ExportView.setVisible(true);
					}
				}
			};
	        contentPane.registerKeyboardAction(viewReportAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	        
		}
		
		
		catch (Exception ex) {

			ex.printStackTrace();
			LogFile.writeMsg(logPrefixSufix[0] + SplashStringDecoder.decryptString("") + logPrefixSufix[1]
					+ SplashStringDecoder.decryptString("") + ex.getMessage());
		}
		
	
	}
	
/**
 * Builds the 142 x 280 side panel with one label of the same size for the step image, and shows
 * the step-one image.
 */
private void addSideTab() {
		
	String[] logPrefixSufix = { ConfigStringDecoder.decryptString(""),
			ConfigStringDecoder.decryptString("") };

	try {
		
		sideTabPanel=new JPanel();
		sideTabPanel.setBounds(16, 130, 142, 280);
		sideTabPanel.setLayout(null);
		contentPane.add(sideTabPanel);
		
		sideTabPanelLabel=new JLabel();
		sideTabPanelLabel.setBounds(0, 0, 142, 280);
		sideTabPanel.add(sideTabPanelLabel);
		
		setStep1Image();

	} catch (Exception ex) {

		ex.printStackTrace();
		LogFile.writeMsg(logPrefixSufix[0] + ConfigStringDecoder.decryptString("") + logPrefixSufix[1]
				+ ConfigStringDecoder.decryptString("") + ex.getMessage());
	}
	finally
	{
		// Only the field is cleared. The panel stays in contentPane, and its label stays reachable
		// through sideTabPanelLabel for the later step images.
		sideTabPanel=null;
	}
		
	}
/**
 * Step-three image, shown by ExportButtonClicked while exporting; its path comes from the config.
 * Each setStepNImage swaps the icon of sideTabPanelLabel.
 */
private void setStep3Image() {

	String[] logPrefixSufix = { HomeStrings.decryptString(""),
			HomeStrings.decryptString("") };

	
	try {

		
		ImageIcon  image = new ImageIcon(readConfingFile(HomeStrings.decryptString("")));
		sideTabPanelLabel.setIcon(image);
		
		


	} 


catch (Exception ex) {

	ex.printStackTrace();
	LogFile.writeMsg(logPrefixSufix[0] + HomeStrings.decryptString("") + logPrefixSufix[1] + HomeStrings.decryptString("") + ex.getMessage());
}


		
	}

/**
 * Step-two image, shown by nextButtonShortCut when the filter screen opens.
 */
final void setStep2Image() {

	String[] logPrefixSufix = { ConfigStringDecoder.decryptString(""),
			ConfigStringDecoder.decryptString("") };

	
	try {

		
		ImageIcon  image = new ImageIcon(readConfingFile(ConfigStringDecoder.decryptString("")));
		sideTabPanelLabel.setIcon(image);
		
		


	} 


catch (Exception ex) {

	ex.printStackTrace();
	LogFile.writeMsg(logPrefixSufix[0] + ConfigStringDecoder.decryptString("") + logPrefixSufix[1] + ConfigStringDecoder.decryptString("") + ex.getMessage());
}

		
	}




/**
 * Step-one image for the table screen, set by addSideTab and again whenever backButtonAction
 * returns to the table.
 */
private void setStep1Image() {

	String[] logPrefixSufix = { ConfigStringDecoder.decryptString(""),
			ConfigStringDecoder.decryptString("") };

	
	try {

		
		ImageIcon  image = new ImageIcon(readConfingFile(ConfigStringDecoder.decryptString("")));
		sideTabPanelLabel.setIcon(image);
		
		


	} 


catch (Exception ex) {

	ex.printStackTrace();
	LogFile.writeMsg(logPrefixSufix[0] + ConfigStringDecoder.decryptString("") + logPrefixSufix[1] + ConfigStringDecoder.decryptString("") + ex.getMessage());
}




		
	}



	/**
	 * Ctrl+S shows the help label's tooltip in a message dialog; the dialog shows text only once
	 * setHelpImage has set that tooltip.
	 */
	private void supportShortCutKey() {
		
		String[] logPrefixSufix = { HomeStringDecoder.decryptString(""),
				HomeStringDecoder.decryptString("") };

		try {

		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
		// Ctrl+S shows the help text
		ActionListener supportAction = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(HomeWindow.this, m_lblhelpLabel.getToolTipText());
			}
		};
		contentPane.registerKeyboardAction(supportAction, stroke,
				JComponent.WHEN_IN_FOCUSED_WINDOW);

	} catch (

	Exception ex) {

		ex.printStackTrace();
		LogFile.writeMsg(logPrefixSufix[0] + HomeStringDecoder.decryptString("") + logPrefixSufix[1]
				+ HomeStringDecoder.decryptString("") + ex.getMessage());
	}


}
	
	
	/**
	 * Ctrl+A shows the window title, set through setProjectTitle, in a message dialog.
	 */
	private void AbouUsShortCutKey() {
		  
		String[] logPrefixSufix = { SplashStringDecoder.decryptString(""),
				SplashStringDecoder.decryptString("") };

		try 
		{
	  
				KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.CTRL_DOWN_MASK);
			// Ctrl+A shows the about dialog
			ActionListener aboutAction = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					JOptionPane.showMessageDialog(HomeWindow.this, getTitle());
				}
			};
	        contentPane.registerKeyboardAction(aboutAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	        
		}
		
		
		catch (Exception ex) {

			ex.printStackTrace();
			LogFile.writeMsg(logPrefixSufix[0] + SplashStringDecoder.decryptString("") + logPrefixSufix[1]
					+ SplashStringDecoder.decryptString("") + ex.getMessage());
		}
		
	
	}
	

	
	
	
	/**
	 * Places the help icon and caption and the buy icon and caption in the header at fixed spots,
	 * then lets setDemoVersionLimit decide whether the buy pair is shown.
	 */
	private void addHelpAndBuyLabel() {
		
		m_lblhelpLabel=new JLabel("");
		m_lblhelpLabel.setBounds(782, 31, 23, 23);
		m_headerImageLabel.add(m_lblhelpLabel);
		
		m_lblhelpNameLabel=new JLabel(SplashStringDecoder.decryptString(""));
		// One bold 11 pt font for both caption labels.
		Font font1=new Font(SplashStringDecoder.decryptString(""),Font.BOLD,11);
		m_lblhelpNameLabel.setBounds(780, 54, 50, 16);
		m_lblhelpNameLabel.setFont(font1);
		m_headerImageLabel.add(m_lblhelpNameLabel);
		
		m_lblbuyLabel=new JLabel("");
		m_lblbuyLabel.setBounds(721, 31, 23, 23);
		m_headerImageLabel.add(m_lblbuyLabel);

		m_lblbuyNameLabel=new JLabel(SplashStringDecoder.decryptString(""));
		m_lblbuyNameLabel.setBounds(722, 54, 50, 16);
		m_lblbuyNameLabel.setFont(font1);
		m_headerImageLabel.add(m_lblbuyNameLabel);
		
		setDemoVersionLimit();
		

		
		
	}
	
	
	/**
	 * Compares a config value with a looked-up text. A match shows the buy icon and caption, any
	 * other value hides them, and each branch stores a looked-up text in WriterParam.isDemoVersion
	 * for the writers.
	 */
	private void setDemoVersionLimit() {
			
			// This method has no catch: if readConfingFile returns null for a missing key, equals
			// throws out of the constructor.
			String strDemoPropertyValue=readConfingFile(ConfigStringDecoder.decryptString(""));
		
			
			
			if (strDemoPropertyValue.equals(ConfigStringDecoder.decryptString(""))) {

				

				
				m_lblbuyLabel.setVisible(true);
				m_lblbuyNameLabel.setVisible(true);
				
				WriterParam.isDemoVersion = ConfigStringDecoder.decryptString("");
				
			} else {

				
				
				m_lblbuyLabel.setVisible(false);
				m_lblbuyNameLabel.setVisible(false);
				WriterParam.isDemoVersion = ConfigStringDecoder.decryptString("");
				
			}
		}
	
	
	/**
	 * Sets the help icon, then puts the same edited tooltip on both icon and caption. The edit
	 * replaces every occurrence of one looked-up text with another.
	 */
	public void setHelpImage(String helpImage,String tooltip) {
		ImageIcon image = new ImageIcon(helpImage);
		m_lblhelpLabel.setIcon(image);
		
		String helpToolTip=tooltip.replace(HomeStringDecoder.decryptString(""), HomeStringDecoder.decryptString(""));

		
		m_lblhelpLabel.setToolTipText(helpToolTip);

		m_lblhelpNameLabel.setToolTipText(helpToolTip);
		
		helpToolTip=null;
		}
	

	
	/**
	 * Menu shortcut plus M runs MinimizeShortcutAction on this window. CLASS and METHOD only label
	 * the log line on failure.
	 */
	private void minimizeAppThroughShortCut(){
		final String CLASS = ConfigKeyConstants$SplashView.decode(""), METHOD = ConfigKeyConstants$SplashView.decode("");
		KeyStroke keystroke = null;
		MinimizeShortcutAction actionListenser = null;
		try{
			keystroke=KeyStroke.getKeyStroke(KeyEvent.VK_M, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
		
			actionListenser = new MinimizeShortcutAction(this);
			contentPane.registerKeyboardAction(actionListenser, 
					keystroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
			
		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(ConfigKeyConstants$SplashView.decode("")).append(METHOD)
					.append(ConfigKeyConstants$SplashView.decode(""))
					.append(e.getMessage()) .toString());
		}finally{
			keystroke = null;
			actionListenser = null;
		}
	}

	/**
	 * Needed because setBasicProperties sets DO_NOTHING_ON_CLOSE: closing the window does
	 * something only through WindowClosingListener.
	 */
	private void addWindowClosingListener(){
		try{
			addWindowListener(new WindowClosingListener(this));
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Needs loadExportPanelView to have run; ExportButtonClicked builds the panel first if it is
	 * missing.
	 */
	public void showExportView(){

		m_ExportView.setVisible(true);
	}

	/**
	 * Tolerates null because backButtonAction can run before any export has built the panel.
	 */
	public void hideExportView(){
		if(m_ExportView!=null)
			m_ExportView.setVisible(false);
	}

	/**
	 * Builds the export progress panel in the same 671 x 325 spot as the other two panels. The
	 * steps run in order: model, table over the model, stored column names, then the header
	 * renderer and bold header font.
	 */
	public void loadExportPanelView(){
		final String CLASS = ConfigKeyConstants$SplashView.decode(""), METHOD = ConfigKeyConstants$SplashView.decode(""); 
		final Border DEFAULT_BORDER = UIManager.getBorder(ConfigKeyConstants$SplashView.decode(""));
		try{
			m_ExportView =  new JPanel();
			m_ExportView.setBorder(DEFAULT_BORDER);
			m_ExportView.setBounds(170, 108, 671, 325);
			contentPane.add(m_ExportView);
			m_ExportView.setLayout(null);
			addExportTableModel();
			addExportTable();
			setExportTableColumnNames();
			addTableViewTableHeaderSize(exportTable);
			addTableHeaderFont(exportTable);
			JScrollPane scrollPane = new JScrollPane(exportTable);
			exportTable.setRowHeight(20);
			exportTable.getTableHeader().setReorderingAllowed(false);
			scrollPane.setBounds(0, 0, 671, 325);
			m_ExportView.add(scrollPane);

		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(ConfigKeyConstants$SplashView.decode("")) 
					.append(METHOD).append(ConfigKeyConstants$SplashView.decode(""))
					.append(e.getMessage()) .toString());
		}
	}

	private void addExportTable(){
		// ExportTable is given m_exportTableModel, so addExportTableModel must run first.
		exportTable=new ExportTable(this,m_exportTableModel);
	}

	private void addExportTableModel(){
		m_exportTableModel = new ExportTableModel(this);
	}

	/**
	 * Adds each stored name as a column of the export model in list order. Without a stored list
	 * the table gets no columns.
	 */
	private void setExportTableColumnNames(){
		final String CLASS = DateLabelFormatter$HomeWindow$9.decode(""), METHOD = DateLabelFormatter$HomeWindow$9.decode(""); 
		try{
			if(m_exportTableColumnNamesArray!=null){
				for ( String columnName : m_exportTableColumnNamesArray) {
					if(m_exportTableModel!=null){
						m_exportTableModel.addColumn(columnName);
					}

				}
			}
			// Cleared so the names are applied once; loadExportPanelView runs only on the first
			// export.
			m_exportTableColumnNamesArray=null;
		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(DateLabelFormatter$HomeWindow$9.decode("")).append(METHOD)
					.append(DateLabelFormatter$HomeWindow$9.decode(""))
					.append(e.getMessage()) .toString());
		}
	}

	/**
	 * Footer label, 97 pixels high at y 425, that holds the Back and Next buttons.
	 */
	private void addFooterImage(){
		m_footerImageLabel = new JLabel("");
		m_footerImageLabel.setBounds(0, 425, 841, 97);
		contentPane.add(m_footerImageLabel);
	}


	/**
	 * Header label across the top; it holds the help and buy labels, and setHeaderImage gives it
	 * its icon.
	 */
	private void addHeaderImage(){
		m_headerImageLabel = new JLabel("");
		m_headerImageLabel.setBounds(0, -2, 841, 89);
		getContentPane().add(m_headerImageLabel);
	}

	/**
	 * Fixed-size frame of 841 x 534 whose content pane has a null layout, so every child needs
	 * explicit bounds.
	 */
	private void setBasicProperties(){
		final String CLASS = DateLabelFormatter$HomeWindow$9.decode(""), METHOD = DateLabelFormatter$HomeWindow$9.decode("");
		final EmptyBorder MAIN_WINDOW_BORDER = new EmptyBorder(5, 5, 5, 5);
		try{
			setResizable(false);

			// The close box does nothing by itself; WindowClosingListener from
			// addWindowClosingListener decides what happens.
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			setBounds(100, 100, 841, 534);
			contentPane = new JPanel();
			contentPane.setBorder(MAIN_WINDOW_BORDER);
			contentPane.setLayout(null);
			setContentPane(contentPane);

		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(DateLabelFormatter$HomeWindow$9.decode("")).append(METHOD)
					.append(DateLabelFormatter$HomeWindow$9.decode(""))
					.append(e.getMessage()) .toString());
		}

	}

	/**
	 * Builds the first screen: the file table in a 523-wide scroll pane, with Add file, Add
	 * folder, Remove and Remove all stacked to its right at y 42, 102, 162 and 222.
	 * HomeWindowController.load calls this before wiring, which needs these buttons to exist.
	 */
	public void loadTablePanelView(){
		final String CLASS = HomeWindow$HomeWindow$13.decode(""), METHOD = HomeWindow$HomeWindow$13.decode(""); 
		final Font TABLE_BTN_FONT = new Font(HomeWindow$HomeWindow$13.decode(""), Font.BOLD, 12);
		final Border DEFAULT_BORDER = UIManager.getBorder(HomeWindow$HomeWindow$13.decode(""));
		try{

			m_TableView =  new JPanel();
			m_TableView.setBorder(DEFAULT_BORDER);

			m_TableView.setBounds(170, 108, 671, 325);



			contentPane.add(m_TableView);
			m_TableView.setLayout(null);

			// The model must exist before MainTable is built over it, and setTableViewColumnNames
			// adds its columns to this model later.
			addTableViewModel();

			addTableViewTable();
			addTableViewTableHeaderSize(table);
			addTableHeaderFont(table);

			table.getTableHeader().setReorderingAllowed(false);
			JScrollPane scrollPane = new JScrollPane(table);
			table.setRowHeight(20);

			scrollPane.setBounds(0, 0, 523, 325);


			m_TableView.add(scrollPane);



			m_btnAddFileButton =  new JButton();

			m_btnAddFileButton.setFont(TABLE_BTN_FONT);

			m_btnAddFileButton.setBounds(542, 42, 100, 40);
			m_TableView.add(m_btnAddFileButton);

			m_btnAddFolderButton =  new JButton();
			m_btnAddFolderButton.setFont(TABLE_BTN_FONT);
			m_btnAddFolderButton.setBounds(542, 102, 100, 40);
			m_TableView.add(m_btnAddFolderButton);


			m_btnNewRemoveButton= new JButton();
			m_btnNewRemoveButton.setFont(TABLE_BTN_FONT);
			m_btnNewRemoveButton.setBounds(542, 162, 100, 40);


			// Only Remove all gets its caption and tooltip from the config here; the other three
			// buttons get theirs from setAddFileButtonName, setAddFolderButtonName and
			// setRemoveButtonName.
			m_btnNewRemoveAllButton= new JButton(readConfingFile(HomeWindow$HomeWindow$13.decode("")));
			m_btnNewRemoveAllButton.setToolTipText(readConfingFile(HomeWindow$HomeWindow$13.decode("")).replace(HomeWindow$HomeWindow$13.decode(""),HomeWindow$HomeWindow$13.decode("")));
			m_btnNewRemoveAllButton.setFont(TABLE_BTN_FONT);
			m_btnNewRemoveAllButton.setBounds(542, 222, 100, 40);
			m_TableView.add(m_btnNewRemoveAllButton);

			separator_6= new JSeparator();
			separator_6.setBounds(-5, -1, 8, 325);
			m_TableView.add(separator_6);
			separator_6.setOrientation(SwingConstants.VERTICAL);
			m_TableView.add( m_btnNewRemoveButton);


		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(HomeWindow$HomeWindow$13.decode("")) 
					.append(METHOD).append(HomeWindow$HomeWindow$13.decode(""))
					.append(e.getMessage()) .toString());
		}
		finally{
			// Only the field is cleared; the separator stays in the panel.
			separator_6 = null;
		}
	}


	private void addTableViewTable(){
		table = new MainTable(this,m_tableModel);
	}

	private void addTableViewModel(){
		m_tableModel = new MainTableModel(this);
	}

	/**
	 * Replaces a table's header with a TableHeaderRenderer built over that table's column model;
	 * used for both the file table and the export table.
	 */
	private void addTableViewTableHeaderSize(JTable table){
		final String CLASS = HomeWindow$HomeWindow$13.decode(""), METHOD = HomeWindow$HomeWindow$13.decode(""); 
		try{
			TableHeaderRenderer tableHeaderRender = new TableHeaderRenderer(this,table.getColumnModel());
			table.setTableHeader(tableHeaderRender);
		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(HomeWindow$HomeWindow$13.decode("")) 
					.append(METHOD).append(HomeWindow$HomeWindow$13.decode(""))
					.append(e.getMessage()) .toString());
		}
	}

	/**
	 * Sets a bold 12 pt header font with an empty family name for whichever table is passed in.
	 */
	private void addTableHeaderFont(JTable tableView){
		final String CLASS = DateLabelFormatter$HomeWindow$9.decode(""), METHOD = DateLabelFormatter$HomeWindow$9.decode(""); 
		try{
			Font font=new Font("", Font.BOLD, 12);
			tableView.getTableHeader().setFont(font);
		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(DateLabelFormatter$HomeWindow$9.decode("")) 
					.append(METHOD).append(DateLabelFormatter$HomeWindow$9.decode(""))
					.append(e.getMessage()) .toString());
		}
	}

	/**
	 * Builds the filter screen on the first Next. The order matters: the date-filter checkbox
	 * comes before both pickers, addToDatePicker creates the combo box that it then fills, and
	 * setRadioButtonName runs after both radio buttons exist.
	 */
	public void loadFilterPanelView(){
		final String CLASS = ConfigKeyConstants$SplashView.decode(""), METHOD = ConfigKeyConstants$SplashView.decode(""); 
		final Border DEFAULT_BORDER = UIManager.getBorder(ConfigKeyConstants$SplashView.decode(""));
		try{

			m_filterPanelView =  new JPanel();
			m_filterPanelView.setBorder(DEFAULT_BORDER);

			m_filterPanelView.setBounds(170, 108, 671, 325);

			contentPane.add(m_filterPanelView);

			m_filterPanelView.setLayout(null);

			panel_1 = new Panel();
			panel_1.setBounds(64, 242, 141, -90);
			m_filterPanelView.add(panel_1);

			separator = new JSeparator();
			separator.setBounds(44, 15, 575, 8);
			m_filterPanelView.add(separator);

			separator_1= new JSeparator();
			separator_1.setBounds(44, 68, 575, 12);
			m_filterPanelView.add(separator_1);

			separator_2=new JSeparator();
			separator_2.setBounds(44, 126, 575, 12);
			m_filterPanelView.add(separator_2);



			separator_4 =  new JSeparator();
			separator_4.setOrientation(SwingConstants.VERTICAL);
			separator_4.setBounds(39, 19, 8, 220);

			m_filterPanelView.add(separator_4);

			separator_5= new JSeparator();
			separator_5.setOrientation(SwingConstants.VERTICAL);
			separator_5.setBounds(613, 19, 8, 220);
			m_filterPanelView.add(separator_5);


			m_mainVerticalSeparator = new JSeparator();
			m_mainVerticalSeparator.setBounds(-5, -1, 8, 325);
			m_filterPanelView.add(m_mainVerticalSeparator);
			m_mainVerticalSeparator.setOrientation(SwingConstants.VERTICAL);


			m_lblExportTypeLabel = new JLabel(ConfigKeyConstants$SplashView.decode(""));
			m_lblExportTypeLabel.setBounds(62, 34, 92, 26);
			m_filterPanelView.add(m_lblExportTypeLabel);



			m_rdbtnRadioButton1 =  new JRadioButton();
			m_rdbtnRadioButton1.setBounds(376, 37, 92, 23);
			m_filterPanelView.add(m_rdbtnRadioButton1);

			m_rdbtnRadioButton2 =new JRadioButton();
			m_rdbtnRadioButton2.setBounds(196, 37, 92, 23);
			m_filterPanelView.add(m_rdbtnRadioButton2);
			// The second radio button starts selected; getExportType hands on radio 1's caption
			// only when radio 1 is selected, otherwise radio 2's caption.
			m_rdbtnRadioButton2.setSelected(true);
			RadioButton1Clicked();
			RadioButton2Clicked();

			m_chckbxDateFilterCheckBox = new JCheckBox(ConfigKeyConstants$SplashView.decode(""));
			m_chckbxDateFilterCheckBox.setBounds(56, 78, 108, 23);
			m_filterPanelView.add(m_chckbxDateFilterCheckBox);
			dateFilterCheckBoxClicked();
			m_lblFromLabel = new JLabel(ConfigKeyConstants$SplashView.decode(""));
			m_lblFromLabel.setBounds(123, 100, 46, 16);
			m_filterPanelView.add(m_lblFromLabel);
			addFromDatePicker();

			m_chckbxMaintainFoldHeirarchyCheckBox = new JCheckBox(ConfigKeyConstants$SplashView.decode(""));
			m_chckbxMaintainFoldHeirarchyCheckBox.setBounds(56, 143, 193, 23);
			m_filterPanelView.add(m_chckbxMaintainFoldHeirarchyCheckBox);
			checkMaintainFolderHeirarchyCheckBox();
			m_lblDestinationFoldPathLabel = new JLabel(ConfigKeyConstants$SplashView.decode(""));

			m_lblDestinationFoldPathLabel.setBounds(62, 250, 186, 16);
			m_filterPanelView.add(m_lblDestinationFoldPathLabel);

			m_destinationTextField = new JTextField();

			m_destinationTextField.setBounds(60, 272, 342, 33);
			m_destinationTextField.setSelectionColor(Color.white);
			// The field's editable state is decided from HomwWindowModel before the field is
			// added.
			setDetinatioPathEdiatableStatus();
			m_filterPanelView.add(m_destinationTextField);
			m_destinationTextField.setColumns(10);

			m_btnBrowseButton = new JButton(ConfigKeyConstants$SplashView.decode(""));
			m_btnBrowseButton.setToolTipText(readConfingFile(ConfigKeyConstants$SplashView.decode("")).replace(ConfigKeyConstants$SplashView.decode(""),ConfigKeyConstants$SplashView.decode("")));
			browseButtonClicked();
			m_btnBrowseButton.setBounds(414, 270, 100, 40);
			m_filterPanelView.add(m_btnBrowseButton);

			separator_3 = new JSeparator();
			separator_3.setBounds(44, 179, 575, 12);
			m_filterPanelView.add(separator_3);

			m_lblToLabel = new JLabel(ConfigKeyConstants$SplashView.decode(""));
			m_lblToLabel.setBounds(386, 100, 28, 16);
			m_filterPanelView.add(m_lblToLabel);
			addToDatePicker();
			setRadioButtonName();
			// Drops fields for layout pieces that nothing reads later.
			disposeFilterView();

		}catch(Exception e){
			e.printStackTrace();
			LogFile.writeMsg( new StringBuilder(CLASS).append(ConfigKeyConstants$SplashView.decode("")) 
					.append(METHOD).append(ConfigKeyConstants$SplashView.decode(""))
					.append(e.getMessage()) .toString());
		}
	}
	/**
	 * The components stay in m_filterPanelView, which keeps them shown; only this window's
	 * references to them go.
	 */
	private void disposeFilterView() {
		
		panel_1=null;
		separator=null;
	    separator_1=null;
		m_mainVerticalSeparator=null;
	    separator_2=null;
	    separator_3=null;
	    separator_4=null;
	    separator_5=null;
    	m_lblFromLabel=null;
    	m_lblDestinationFoldPathLabel=null;
    	m_lblToLabel=null;
	}


	/*Add listner to the "to" date picker*/
	@SuppressWarnings("unused")
	private void toDatePickerClicked() {
		// Attaches ToDatePickerListener to the to picker. It is called from addToDatePicker after
		// the picker exists and toCalendar is seeded.
		final String TAG = StringLookupHelper.decryptString("");
		final String EXTENSION = StringLookupHelper.decryptString("");
		ToDatePickerListener toDatePickerListenerobj = null;
		try{
			toDatePickerListenerobj = new  ToDatePickerListener(this);
			m_toDateChooser.addActionListener(toDatePickerListenerobj);
		}
		catch(Exception e ){
			e.printStackTrace();
			LogFile.writeMsg(TAG+ StringLookupHelper.decryptString("")+ EXTENSION+StringLookupHelper.decryptString("")+e.getMessage() );
		}
		finally{
			toDatePickerListenerobj = null;
		}
	}

	/*Validate the "to" date against the current date and the "from" date; reset it when invalid*/
	final boolean  toDatePickerClickAction(){
		// Accepts a to date only if it is neither after now nor before the from date. Otherwise a
		// popup shows, the picker goes back to toCalendar's date, and the result is false. When
		// either date is empty, the to picker is refilled from toCalendar and marked selected.
		// Example: from on day 10 and to on day 5 of one month make toDate.before(fromDate) true,
		// so the choice is rejected.
		boolean toHandlePopUpFlag= true;

		final String TAG = HomeWindowStrings.decryptString("");
		final String EXTENSION = HomeWindowStrings.decryptString("");

		try{
		
			PopUpView popUpObj = new PopUpView();
			Date fromDate = (Date) m_fromDateChooser.getModel().getValue();
			Date currentDate=new Date();
			Date toDate = (Date) m_toDateChooser.getModel().getValue();

			
			if(fromDate!=null && toDate!=null){

				// Both checks compare full timestamps; an accepted date is stored in toCalendar as
				// the fallback for the next rejection.
				if ( toDate.after(currentDate) || toDate.before(fromDate)){
					popUpObj.ValidDateFilterPopUp();
					m_toDateChooser.getModel().setDate(toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));
					return false;
				}
				else{
					toCalendar.setTime((Date) m_toDateChooser.getModel().getValue());
				}
			}
			else{
				m_toDateChooser.getModel().setDate(toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));
				// Marking the model selected makes the picker show the refilled date instead of no
				// date.
				m_toDateChooser.getModel().setSelected(true);	
			}
			popUpObj =null;
			fromDate= null ;
			toDate = null ;
			currentDate=null;
			
		}
		catch(Exception e ){
			
			e.printStackTrace();
			LogFile.writeMsg(TAG+ HomeWindowStrings.decryptString("")+ EXTENSION+HomeWindowStrings.decryptString("")+e.getMessage() );
	
		}
		return toHandlePopUpFlag;
	}


	/*Add Action Event to Radio Button*/
	@SuppressWarnings("unused")
	private void RadioButton2Clicked(){
		// Attaches RadioButton2Listener to the second export-type button; called from
		// loadFilterPanelView right after both buttons exist.
		final String TAG = HomeStrings.decryptString("");
		final String EXTENSION = HomeStrings.decryptString("");
		RadioButton2Listener radioButton2Listenerobj = null;
		try {
			radioButton2Listenerobj = new RadioButton2Listener(this);
			m_rdbtnRadioButton2.addActionListener(radioButton2Listenerobj);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + HomeStrings.decryptString("") + EXTENSION + HomeStrings.decryptString("")+ e.getMessage());
		}
		finally{
			radioButton2Listenerobj = null ;
		}
	}

	/*Create the "to" Date picker n add it to the filter panel with its listner, then add the naming convention combo box*/
	@SuppressWarnings("unchecked")
	private void addToDatePicker() {
		// Builds the to picker the same way as addFromDatePicker, with its second child disabled
		// until the date filter is checked. It then adds the naming-convention label and a
		// read-only combo box and fills it.
		final String TAG = StringLookupHelper.decryptString("");
		final String EXTENSIONS = StringLookupHelper.decryptString("");
	    JDatePanelImpl datePanel = null;
	    DateLabelFormatter formatter = null;
		NamingConventionListener namingConventionListenerobj = null;
		UtilDateModel model = null;
		Properties p = null;
		try {

			model = new UtilDateModel();
			// The model is marked selected before its value is read just below to seed toCalendar.
			model.setSelected(true);
			p = new Properties();
			// Three looked-up text properties passed to the date panel.
			p.put(StringLookupHelper.decryptString(""), StringLookupHelper.decryptString(""));
			p.put(StringLookupHelper.decryptString(""), StringLookupHelper.decryptString(""));
			p.put(StringLookupHelper.decryptString(""), StringLookupHelper.decryptString(""));

			datePanel = new JDatePanelImpl(model, p);
			formatter = new DateLabelFormatter();
			m_toDateChooser = new JDatePickerImpl(datePanel, formatter);
			m_toDateChooser.setBounds(440, 90, 158, 30);

			m_toDateChooser.getComponent(1).setEnabled(false);
			m_filterPanelView.add(m_toDateChooser);

			toCalendar = Calendar.getInstance();
			// toCalendar is the fallback for toDatePickerClickAction, so it is seeded before the
			// listener is attached.
			toCalendar.setTime((Date) m_toDateChooser.getModel().getValue());
			toDatePickerClicked();
			JSeparator separator = new JSeparator();
			separator.setBounds(43, 232, 576, 12);
			m_filterPanelView.add(separator);
			
			lblNamingComvensionLabel = new JLabel(StringLookupHelper.decryptString("")); 
			lblNamingComvensionLabel.setBounds(62, 198, 141, 26);
			m_filterPanelView.add(lblNamingComvensionLabel);
					
			m_jcbComboBox = new JComboBox<String>();
			m_jcbComboBox.setBounds(200, 196, 288, 30);
			m_jcbComboBox.setEditable(false);
			m_filterPanelView.add(m_jcbComboBox);
			namingConventionListenerobj = new NamingConventionListener(this);
			// The listener is attached before the items, so the first item added, which becomes
			// the selection, also reaches NamingConventionListener.
			m_jcbComboBox.addActionListener(namingConventionListenerobj);
			addNamingConvesions();
			p = null;
			model = null;
			datePanel=null;
			formatter= null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + StringLookupHelper.decryptString("") + EXTENSIONS + StringLookupHelper.decryptString("")+ e.getMessage());
		}
		finally{
			datePanel=null;
			formatter= null;
			namingConventionListenerobj = null;
			model = null;
			p = null;
		}
	}

	/*split the naming conventions n add them to combo box*/
	private void addNamingConvesions() {
		// Splits m_StrNamingConvensions on a looked-up separator and adds each part to the combo
		// box in order. Nothing happens if setNamingConvension was not called before the filter
		// screen was built.
		String [] arrayOfString;
		final String TAG = ConfigKeyConstants.decryptString("");
		final String EXTENSION = ConfigKeyConstants.decryptString("");
		
		if (m_StrNamingConvensions != null) {
			try{
				arrayOfString = m_StrNamingConvensions.split(ConfigKeyConstants.decryptString(""));
				// Cleared here and again in finally, so the conventions are read only once.
				m_StrNamingConvensions = null;
				for (String namingConvention : arrayOfString) {
					m_jcbComboBox.addItem(namingConvention);}
			}
			catch (Exception e) {
				e.printStackTrace();
				LogFile.writeMsg(TAG + ConfigKeyConstants.decryptString("") + EXTENSION + ConfigKeyConstants.decryptString("")+ e.getMessage());
			}
			finally{
				arrayOfString = null;
				m_StrNamingConvensions = null;
			}
		}
	}

	/*Create the "from" Date picker n add it to the filter panel and add listner for get selected Date*/
	@SuppressWarnings("unchecked")
	private void addFromDatePicker() {
		// Builds the from picker at x 200 with its second child disabled until the date filter is
		// checked. fromCalendar is seeded from the picker's starting value, then the validating
		// listener is attached.
		final String TAG = ConfigKeyConstants.decryptString("");
		final String EXTENSION = ConfigKeyConstants.decryptString("");
	    JDatePanelImpl datePanel = null;
	    DateLabelFormatter formatter = null;
		UtilDateModel model = null;
		Properties p = null;
		try {

			model = new UtilDateModel();
			model.setSelected(true);
			p = new Properties();
			p.put(ConfigKeyConstants.decryptString(""), ConfigKeyConstants.decryptString(""));
			p.put(ConfigKeyConstants.decryptString(""), ConfigKeyConstants.decryptString(""));
			p.put(ConfigKeyConstants.decryptString(""), ConfigKeyConstants.decryptString(""));

			datePanel = new JDatePanelImpl(model, p);
			formatter = new DateLabelFormatter();
			m_fromDateChooser = new JDatePickerImpl(datePanel, formatter);
			m_fromDateChooser.setBounds(200, 90, 158, 30);
			m_fromDateChooser.getComponent(1).setEnabled(false);
			m_filterPanelView.add(m_fromDateChooser);
			Date todayDate = (Date) m_fromDateChooser.getModel().getValue();
			fromCalendar = Calendar.getInstance();
			// fromCalendar is the fallback date that fromDatePickerClickedAction restores on a
			// rejected or empty choice.
			fromCalendar.setTime(todayDate);
			todayDate = null;
			fromDatePickerClicked();
			p = null;
			model = null;
			
			datePanel=null;
			formatter= null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + ConfigKeyConstants.decryptString("") + EXTENSION + ConfigKeyConstants.decryptString("")+ e.getMessage());
		}
		finally{
			datePanel=null;
			formatter= null;
			p = null;
			model = null;
					}
	}

	/*Add Action Event to check box n select it from the folder hierarchy flag*/
	private void checkMaintainFolderHeirarchyCheckBox() {
		// Attaches MaintainFolderListener, then selects the box only when
		// HomwWindowModel.m_StrMaintainFoldHierarchyCheck equals a looked-up text.
		// executeExportProcess later copies the box's state into ExportParam.
		final String TAG = HomeWindowStrings.decryptString("");
		final String EXTENSION = HomeWindowStrings.decryptString("");
		MaintainFolderListener maintainFolderListenerobj = null;
		try {
			maintainFolderListenerobj = new MaintainFolderListener (this);
			m_chckbxMaintainFoldHeirarchyCheckBox.addActionListener(maintainFolderListenerobj);
			if (HomwWindowModel.m_StrMaintainFoldHierarchyCheck.equals(HomeWindowStrings.decryptString("") )) {
				m_chckbxMaintainFoldHeirarchyCheckBox.setSelected(true);
			}
			else{
				m_chckbxMaintainFoldHeirarchyCheckBox.setSelected(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + HomeWindowStrings.decryptString("") + EXTENSION+ HomeWindowStrings.decryptString("")+ e.getMessage());
		}
		finally{
			maintainFolderListenerobj = null;
		}
	}

	/*Add Action Event to Radio Button*/
	@SuppressWarnings("unused")
	private void RadioButton1Clicked(){
		// Attaches RadioButton1Listener to the first export-type button.
		final String TAG = StringLookupHelper.decryptString("");
		final String EXTENSION = StringLookupHelper.decryptString("");
		RadioButton1Listener radioButton1Listenerobj = null;
		try {
			radioButton1Listenerobj = new RadioButton1Listener(this);
			m_rdbtnRadioButton1.addActionListener(radioButton1Listenerobj);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + StringLookupHelper.decryptString("") + EXTENSION + StringLookupHelper.decryptString("")+ e.getMessage());
		}
		finally{
			radioButton1Listenerobj = null;
		}
	}

	/*fetch destinationPath flag n enable/dissable the destinationPath Text Box*/
	private void setDetinatioPathEdiatableStatus() {
		// When HomwWindowModel.m_StrDestPathEditableStatus matches the looked-up text, the
		// destination field is read-only and Browse is the only way to fill it; any other value
		// lets the user type a path.
		final String TAG = HomeStrings.decryptString("");
		final String EXTENSION = HomeStrings.decryptString("");
		try {
			if (HomwWindowModel.m_StrDestPathEditableStatus.equals(HomeStrings.decryptString(""))) {
				m_destinationTextField.setEditable(false);
			}
			else{
				m_destinationTextField.setEditable(true);
			}
		} catch(Exception e ){
			e.printStackTrace();
			LogFile.writeMsg(TAG+ HomeStrings.decryptString("")+ EXTENSION+HomeStrings.decryptString("")+e.getMessage() );
		}
	}

	/*Add Action Event to CheckBox*/
	@SuppressWarnings("unused")
	private void dateFilterCheckBoxClicked() {
		// Attaches DateFilterListener, which enables the pickers while the box is checked.
		final String TAG = HomeWindowStrings.decryptString("");
		final String EXTENSION = HomeWindowStrings.decryptString("");
		DateFilterListener dateFilterListenerobj = null; 
		try {
			dateFilterListenerobj = new DateFilterListener(this);
			m_chckbxDateFilterCheckBox.addActionListener(dateFilterListenerobj);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + HomeWindowStrings.decryptString("") + EXTENSION + HomeWindowStrings.decryptString("")+ e.getMessage());
		}
		finally{
			dateFilterListenerobj = null; 
		}
	}


	/*Let the user choose folders, remember the last location n add the folders to the table*/
	final void addFolderButtonAction(){
        // Opens a multi-select folder chooser at the last folder saved in user Preferences, under
        // a node named after this class, or at a looked-up default path. It gathers every file
        // below the chosen folders and adds those that pass addRecordInTableView's checks. Cancel
        // changes nothing.
        final String TAG = ConfigKeyConstants.decryptString("");
        final String EXTENSION = ConfigKeyConstants.decryptString("");
        String returnvali = "";
        JFileChooser fileChClkObj = null;
		try {
			Preferences prefs = Preferences.userRoot().node(this.getClass().getName());
            File tmpPath = new File(ConfigKeyConstants.decryptString(""));
            fileChClkObj = new JFileChooser(prefs.get(returnvali, tmpPath.getAbsolutePath()));
            tmpPath=null;
            fileChClkObj.setDialogTitle(ConfigKeyConstants.decryptString(""));   
            fileChClkObj.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileChClkObj.setMultiSelectionEnabled(true);
            int ret = fileChClkObj.showOpenDialog(this);
            if (ret == JFileChooser.APPROVE_OPTION) 
           {
                // Saves the parent of the first selected folder as the next start location.
                prefs.put(returnvali, fileChClkObj.getSelectedFile().getParent());
                File[] list=fileChClkObj.getSelectedFiles();
                // Cleared so the table receives only this pick's files; readAllFolder creates a
                // fresh list.
                m_selectFilePathArrayList=null;
            	readAllFolder(list);
            	addRecordInTableView();
            	list = null;
                prefs = null;   
           }
            prefs = null; 
            fileChClkObj = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(TAG + ConfigKeyConstants.decryptString("") + EXTENSION + ConfigKeyConstants.decryptString("")+ e.getMessage());
		}
		finally
		{
			fileChClkObj = null;
		}
	}
	@SuppressWarnings("unused")
	public ArrayList<String> addFolderButtonClicked() {
		// Attaches AddFolderListener. The returned list is what the last pick left behind, null
		// before any pick, not the result of a future click.
		m_btnAddFolderButton.addActionListener(new AddFolderListener(this));
		return m_selectFilePathArrayList;
	}

	/**
	 * Function : readAllFolder Description : This function is used to select all
	 * files from folder and subFolder.
	 */
	private void readAllFolder(File[] subFiles) {

		// Scans only the selected entries that are folders, through readDirectory; plain files
		// among them are skipped.
		String strProgrammePoint1 = LabelTextDecoder.decode("");
		String strProgrammePoint2 = LabelTextDecoder.decode("");

		try {

			// Created here when the caller has just cleared the list.
			if (m_selectFilePathArrayList == null) {
				m_selectFilePathArrayList = new ArrayList<>();
			}

			for (File file : subFiles) {
				if (file.isDirectory()) {
					readDirectory(file);
				}
				file = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + LabelTextDecoder.decode("") + strProgrammePoint2
					+ LabelTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : readDirectory Description : This function is used to readDirectory
	 * formFolder.
	 */
	private void readDirectory(File directory) {
		// Depth-first walk: every plain file at any depth goes into m_selectFilePathArrayList.
		// Example: folder a holding x.mbox and folder b with y.mbox adds both paths. A folder that
		// cannot be listed gives null and is skipped.
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					readDirectory(file);
				} else {
					m_selectFilePathArrayList.add(file.getAbsolutePath());
				}
				file = null;
			}
		}
		files = null;
	}

	/**
	 * Function : readAllFiles Description : This function is used to select file
	 * from file system.
	 */
	private void readAllFiles(File[] subFiles) {

		// Keeps only the selected entries that are plain files, in selection order.
		String strProgrammePoint1 = SplashTextDecoder.decode("");
		String strProgrammePoint2 = SplashTextDecoder.decode("");

		try {

			if (m_selectFilePathArrayList == null) {
				m_selectFilePathArrayList = new ArrayList<>();
			}

			for (File file : subFiles) {
				if (file.isFile()) {
					m_selectFilePathArrayList.add(file.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + SplashTextDecoder.decode("") + strProgrammePoint2
					+ SplashTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : addFileButtonAction Description : This function is used to add
	 * file in application.
	 */
	final void addFileButtonAction() {
		// Opens a multi-select file chooser at the folder remembered in user Preferences or at a
		// looked-up default, then adds the chosen files through readAllFiles and
		// addRecordInTableView. Cancel changes nothing.
		String strProgrammePoint1 = SplashTextDecoder.decode("");
		String strProgrammePoint2 = SplashTextDecoder.decode("");
		String strLastFolderPath = "";
		File file = new File(SplashTextDecoder.decode(""));

		try {
			Preferences prefs = Preferences.userRoot().node(getClass().getName());
			JFileChooser chooser = new JFileChooser(prefs.get(strLastFolderPath, file.getAbsolutePath()));
			chooser.setDialogTitle(SplashTextDecoder.decode(""));
			/**
			 * @ To select multiple files
			 */
			chooser.setMultiSelectionEnabled(true);
			int state = chooser.showOpenDialog(this);
			if (state == JFileChooser.APPROVE_OPTION) {
				// Remembers the parent folder of the first chosen file for the next dialog.
				prefs.put(strLastFolderPath, chooser.getSelectedFile().getParent());
				File[] subFiles = chooser.getSelectedFiles();
				// Cleared so only this pick's files are considered.
				m_selectFilePathArrayList = null;
				readAllFiles(subFiles);
				addRecordInTableView();
				file = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + SplashTextDecoder.decode("") + strProgrammePoint2
					+ SplashTextDecoder.decode("") + e.getMessage());
		} finally {
			file = null;
			fxPanel = null;
			strLastFolderPath = null;
		}
	}

	/**
	 * Function : addFileButtonClicked Description : This function is used to add
	 * button action Listener.
	 */
	public ArrayList<String> addFileButtonClicked() {
		// Attaches a listener that runs addFileButtonAction on each click. The returned list is
		// from the last pick, not from a click still to come.
		ActionListener AddButtonAction = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				addFileButtonAction();
			}
		};
		m_btnAddFileButton.addActionListener(AddButtonAction);
		AddButtonAction = null;
		return m_selectFilePathArrayList;
	}

	/**
	 * Function : addRecordInTableView Description : This function is used to add
	 * the selected files as records in table view.
	 */
	private void addRecordInTableView() {
		// Checks each gathered path and adds a row of path and size for every file whose first
		// bytes match a looked-up signature, whose name lacks a looked-up ending, and that is not
		// already listed. One popup after the loop reports any duplicates, however many there
		// were.
		String strProgrammePoint1 = LabelTextDecoder.decode("");
		String strProgrammePoint2 = LabelTextDecoder.decode("");
		// Number of leading bytes compared with the signature.
		int value = 4;
		File file = null;
		FileInputStream fileInputStream = null;
		int i = 0;
		byte[] array = null;
		Boolean isAlredyAddPopupView = false;

		try {

			long unitSize = getSizeFormat();
			String fileName = null;
			for (i = 0; i < m_selectFilePathArrayList.size(); i++) {

				/**
				 * @ To get a file from the file system.
				 */
				file = new File(m_selectFilePathArrayList.get(i));

				if (file.isFile()) {
					/**
					 * @ To access a file.
					 */
					fileInputStream = new FileInputStream(file);
					array = new byte[value];
					/**
					 * @ Read the file and store into an byte.
					 */
					fileInputStream.read(array);
					// The bytes become text in the platform charset before being compared with the
					// looked-up signature; a file shorter than four bytes leaves zero bytes in the
					// array.
					fileName = new String(array);
					/**
					 * @*** check whether file is using magic number
					 */
					if (fileName.equals(LabelTextDecoder.decode(""))
							&& !m_selectFilePathArrayList.get(i).endsWith(LabelTextDecoder.decode(""))) {

						// A path counts as already added when it appears anywhere in the text form
						// of the table data.
						if (!m_tableModel.getDataVector().toString().contains(m_selectFilePathArrayList.get(i))) {
							/**
							 * @ Function to add a new Row in table model.
							 */
							Object[] row = { m_selectFilePathArrayList.get(i), file.length() / unitSize };
							// Size is whole units from integer division: a 1,572,864-byte file
							// with a unit of 1,048,576 shows 1, and any file under one unit shows
							// 0.
							m_tableModel.addRow(row);
							row = null;
						} else {
							isAlredyAddPopupView = true;
						}
					}
					fileName = null;
					fileInputStream = null;
					array = null;
				}
			}

			// Shown once after the loop rather than once per duplicate.
			if (isAlredyAddPopupView) {
				new PopUpView().AlreadyFileAddPopUp();
			}
			file = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + LabelTextDecoder.decode("") + strProgrammePoint2
					+ LabelTextDecoder.decode("") + e.getMessage());
		} finally {
			file = null;
			fileInputStream = null;
			array = null;
		}
	}

	/**
	 * 
	 * @return long value
	 */
	private long getSizeFormat() {
		/**
		 * @ Checking the unit size in configuration file and changing the unitSize
		 *   depending on the user set unitSize.
		 */
		String unitSizeName = readConfingFile(LabelTextDecoder.decode(""));
		/**
		 * @ Initializing a unit size variable to the default unit size of 1.
		 */
		long unitSize = 1L;
		// Picks the divisor for size columns from a config name. The switch uses the name's hash
		// code and then confirms with equals. Any name that matches no case, including a missing
		// one, keeps the divisor 1, so sizes show in bytes.
		switch (unitSizeName.hashCode()) {
		case 2267:
			if (unitSizeName.equals(LabelTextDecoder.decode(""))) {
				// 1024^3 is 1,073,741,824, which still fits in int, so int arithmetic is enough
				// here.
				unitSize = 1024 * 1024 * 1024;
			}
			break;
		case 2391:
			if (unitSizeName.equals(LabelTextDecoder.decode(""))) {
				unitSize = 1024;
			}
			break;
		case 2453:
			if (unitSizeName.equals(LabelTextDecoder.decode(""))) {
				unitSize = 1024 * 1024;
			}
			break;
		case 2670:
			if (unitSizeName.equals(LabelTextDecoder.decode(""))) {
				// Long literals are needed because 1024^4 is 1,099,511,627,776, past the int
				// range; int arithmetic would overflow to 0.
				unitSize = 1024L * 1024L * 1024L * 1024L;
			}
			break;
		case 2086184:
			if (unitSizeName.equals(LabelTextDecoder.decode(""))) {
				unitSize = 1L;
			}
			break;
		default:
			break;
		}

		return unitSize;
	}

	/**
	 * Function : browseButtonAction Description : This function is used to browse
	 * folder in application.
	 */
	final void browseButtonAction() {
		// Lets the user pick one destination folder. The chooser starts at a system property value
		// joined with two config texts. The chosen path fills the destination field and its
		// tooltip and enables Export, which nextButtonShortCut disabled while the field was empty.
		String strProgrammePoint1 = ConfigTextDecoder.decode("");
		String strProgrammePoint2 = ConfigTextDecoder.decode("");

		try {

			// The strip text shows two config texts joined by a looked-up separator while the
			// dialog is open.
			setMainStripLabel(readConfingFile(ConfigTextDecoder.decode(""))
					+ ConfigTextDecoder.decode("") + readConfingFile(ConfigTextDecoder.decode(""))
			);

			JFileChooser fileChooser = new JFileChooser(System.getProperty(ConfigTextDecoder.decode(""))
					+ readConfingFile(ConfigTextDecoder.decode(""))
					+ readConfingFile(ConfigTextDecoder.decode("")));

			fileChooser.setDialogTitle(ConfigTextDecoder.decode(""));
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setMultiSelectionEnabled(false);

			int state = fileChooser.showOpenDialog(this);
			if (state == JFileChooser.APPROVE_OPTION) {
				m_StrDestinationFilePath = fileChooser.getSelectedFile().getAbsolutePath();
				/**
				 * Set File Path as a Text Path.
				 */
				m_destinationTextField.setText(m_StrDestinationFilePath);
				/**
				 * To enable the Next button.
				 */
				if (!m_destinationTextField.getText().equals("")) {
					// Export can start only once a destination is filled in; this is the point
					// where that becomes true.
					m_btnNextButton.setEnabled(true);
					/**
					 * @ Function to set the tool tip to the destination field.
					 */
					m_destinationTextField.setToolTipText(m_StrDestinationFilePath);
				}
				fileChooser = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + ConfigTextDecoder.decode("") + strProgrammePoint2
					+ ConfigTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : browseButtonClicked Description : This function is used to browse
	 * button in application.
	 */
	private void browseButtonClicked() {
		// Attaches a listener that opens the destination dialog on each click of Browse.
		String strProgrammePoint1 = HomeTextDecoder.decode("");
		String strProgrammePoint2 = HomeTextDecoder.decode("");

		try {
			ActionListener BrowseButton = new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent arg0) {

					browseButtonAction();
				}
			};
			m_btnBrowseButton.addActionListener(BrowseButton);
			BrowseButton = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + HomeTextDecoder.decode("") + strProgrammePoint2
					+ HomeTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : setRadioButtonName Description : This function is used to set
	 * radio button name.
	 */
	public void setRadioButtonName() {
		// Sets both export-type captions from the config; getExportType later hands the selected
		// caption on as the export type.
		String strProgrammePoint1 = LabelTextDecoder.decode("");
		String strProgrammePoint2 = LabelTextDecoder.decode("");

		try {
			m_rdbtnRadioButton1.setText(readConfingFile(LabelTextDecoder.decode("")));
			m_rdbtnRadioButton2.setText(readConfingFile(LabelTextDecoder.decode("")));
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + LabelTextDecoder.decode("") + strProgrammePoint2
					+ LabelTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : showBackButton Description : This function is used to show back
	 * button.
	 */
	public void showBackButton() {
		// Shows the back button, which starts hidden in addBackButton.
		String strProgrammePoint1 = HomeTextDecoder.decode("");
		String strProgrammePoint2 = HomeTextDecoder.decode("");
		try {
			m_btnBackButton.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + HomeTextDecoder.decode("") + strProgrammePoint2
					+ HomeTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : hideBackButton Description : This function is used to hide back
	 * button.
	 */
	public void hideBackButton() {
		// Hides the back button again, as on the table screen.
		String strProgrammePoint1 = SplashTextDecoder.decode("");
		String strProgrammePoint2 = SplashTextDecoder.decode("");
		try {
			HomeWindow.m_btnBackButton.setVisible(false);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + SplashTextDecoder.decode("") + strProgrammePoint2
					+ SplashTextDecoder.decode("") + e.getMessage());
		}
	}

	/**
	 * Function : getApplicationSupportPath Description : This function is used to
	 * get folder name and application support path.
	 */
	private void getApplicationSupportPath() {

		// Copies the support path and two report names from a new ConfigKeyConstants. If that
		// fails they stay null, and readConfingFile then cannot find the config file.
		ConfigKeyConstants objConfigKeyConstants = null;
		try {
			objConfigKeyConstants = new ConfigKeyConstants();
			m_StrApplicationSupportPath = objConfigKeyConstants.ApplicationSupportPath;
			f_StrExportReportFolderName = objConfigKeyConstants.exportReportFolderName;
			f_StrLongSubjectReport = objConfigKeyConstants.LongSubjectReport;
			objConfigKeyConstants = null;
		} catch (Exception e) {
			e.printStackTrace();
			objConfigKeyConstants = null;
		}

	}

	/**
	 * Reads the value of the given key from the encrypted configuration file.
	 */
	public String readConfingFile(String strKeyName) {

		// Decrypts the whole config file on every call, with no caching, and returns the value for
		// the key. A missing key, or any failure to read or decrypt, gives null. Each caption and
		// image path in this window costs one read and decryption.
		String strProgrammePoint1 = LabelTextDecoder.decode("");
		String strProgrammePoint2 = LabelTextDecoder.decode("");
		InputStream inputstream = null;
		Properties prop = null;
		String value = null;
		try {
			// The config file's path is the support path followed by a looked-up file name.
			inputstream = decryptConfig(m_StrApplicationSupportPath + LabelTextDecoder.decode(""));
			prop = new Properties();
			// If decryptConfig returned null, load throws, the catch logs it and the method
			// returns null.
			prop.load(inputstream);
			value = prop.getProperty(strKeyName);

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strProgrammePoint1 + LabelTextDecoder.decode("") + strProgrammePoint2
					+ LabelTextDecoder.decode("") + e.getMessage());

		} finally {
			inputstream = null;
			prop = null;
		}
		return value;
	}

	/**
	 * Reads the Base64 encoded file and returns its decrypted content.
	 * The key is the first 16 bytes of the digest of the passphrase.
	 */
	private InputStream decryptConfig(String p_StrFilePath)
	{
		// Returns null on any failure, which readConfingFile then turns into a null value. The
		// whole file is read in one call into an array sized by its length cast to int, then
		// Base64-decoded and decrypted in one doFinal.
		String LOGTAG = ConfigKeyStrings.decryptString("");
		String LOGSEPARATOR = ConfigKeyStrings.decryptString("");
		FileInputStream fileInputStream = null;
		SecretKeySpec key = null;
		Cipher cipher = null;
		ByteArrayInputStream byteArrayInputStream = null;
		MessageDigest sha = null;
		File sourceFile = null;
		try 
		{
			sourceFile = new File(p_StrFilePath);
			fileInputStream = new FileInputStream(sourceFile);
			byte fileContent[] = new byte[(int)sourceFile.length()];
			fileInputStream.read(fileContent);
			byte[] k = ConfigKeyStrings.decryptString("").getBytes(ConfigKeyStrings.decryptString(""));
			sha = MessageDigest.getInstance(ConfigKeyStrings.decryptString("")); 
			k = sha.digest(k); 
			// Cutting the digest to 16 bytes gives a 128-bit key whatever the digest's length;
			// encryptConfig derives the same key the same way.
			key = new SecretKeySpec(Arrays.copyOf(k, 16), ConfigKeyStrings.decryptString("")); 
			cipher = Cipher.getInstance(ConfigKeyStrings.decryptString(""));
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[]plainTextByte=cipher.doFinal(Base64.getDecoder().decode(fileContent));
			byteArrayInputStream = new ByteArrayInputStream(plainTextByte);
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+ConfigKeyStrings.decryptString("")+LOGSEPARATOR+ConfigKeyStrings.decryptString("")+e.getMessage());
		} 
		finally
		{    
			fileInputStream = null;
			key = null;
			cipher = null;
			sha = null;
			sourceFile = null;
		}
		return byteArrayInputStream;
	}

	/**
	 * Encrypts the file in place and stores it Base64 encoded.
	 */
	private void encryptConfig(String p_StrFilePath)
	{
		// Inverse of decryptConfig with the same key derivation: it encrypts the file's bytes,
		// Base64-encodes them and writes them back over the same file. Running it on an already
		// encrypted file encrypts it once more.
		String LOGTAG = StringLookupHelper.decode("");
		String LOGSEPARATOR = StringLookupHelper.decode("");
		FileInputStream fileInputStream = null;
		SecretKeySpec key = null;
		Cipher cipher = null;
		FileOutputStream fileOutputStream = null;
		MessageDigest sha = null; 
		byte[] encryptedOutput = null;;
		File sourceFile = null;
		try 
		{
			sourceFile = new File(p_StrFilePath);
			fileInputStream = new FileInputStream(sourceFile);
			byte fileContent[] = new byte[(int)sourceFile.length()];
			fileInputStream.read(fileContent);
			byte[] k = StringLookupHelper.decode("").getBytes(StringLookupHelper.decode(""));
			sha = MessageDigest.getInstance(StringLookupHelper.decode("")); 
			k = sha.digest(k); 
			key = new SecretKeySpec(Arrays.copyOf(k, 16), StringLookupHelper.decode("")); 
			cipher = Cipher.getInstance(StringLookupHelper.decode(""));
			cipher.init(Cipher.ENCRYPT_MODE, key);
			encryptedOutput = cipher.doFinal(fileContent);
			encryptedOutput = Base64.getEncoder().encode(encryptedOutput);
			fileOutputStream = new FileOutputStream(sourceFile); 
			fileOutputStream.write(encryptedOutput);
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+StringLookupHelper.decode("")+LOGSEPARATOR+StringLookupHelper.decode("")+e.getMessage());
		}
		finally
		{
			fileInputStream = null;
			key = null;
			cipher = null;
			fileOutputStream = null;
			sha = null; 
			encryptedOutput = null;
			sourceFile = null;
		}
	}

	/**
	 * The back button's caption decides what a click means. One looked-up caption means Back: from
	 * the filter or export screen it restores the table screen with Next's captions, an enabled
	 * Next, an empty export table, the first strip text and the step-one image. Another caption
	 * means Stop and asks through stopButtonClicked.
	 */
	public void backButtonAction()
	{
		String LOGTAG = HomeStrings.decode("");
		String LOGSEPARATOR = HomeStrings.decode("");
		try
		{
			if(m_btnBackButton.getText().equals(HomeStrings.decode("")))
			{
				// Both branches do the same reset; with neither flag set, as on the table screen,
				// nothing happens.
				if(isOpenFilterView)
				{
					hideFilterView();
					hideExportView();
					showTableView();
					m_btnBackButton.setVisible(false);
					m_btnNextButton.setText(m_StrNextButtonName);
					m_btnNextButton.setToolTipText(m_StrNextButtonToolTipText.replace(HomeStrings.decode(""), HomeStrings.decode("")));
					m_btnNextButton.setEnabled(true);
					clearExportTableContent();
					setMainStripLabel(readConfingFile(HomeStrings.decode("")));
					setStep1Image();
				}
				else if(isOpenExportView)
				{
					hideFilterView();
					hideExportView();
					showTableView();
					m_btnBackButton.setVisible(false);
					m_btnNextButton.setText(m_StrNextButtonName);
					m_btnNextButton.setToolTipText(m_StrNextButtonToolTipText.replace(HomeStrings.decode(""), HomeStrings.decode("")));
					m_btnNextButton.setEnabled(true);
					clearExportTableContent();
					setMainStripLabel(readConfingFile(HomeStrings.decode("")));
					setStep1Image();
				}
			}
			else if(m_btnBackButton.getText().equals(HomeStrings.decode("")))
			{
				stopButtonClicked();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+HomeStrings.decode("")+LOGSEPARATOR+HomeStrings.decode("")+e.getMessage());
		}
	}

	/**
	 * Attaches BackButtonListener to the static back button.
	 */
	public void backButtonClicked()
	{
		String LOGTAG = HomeStrings.decode("");
		String LOGSEPARATOR = HomeStrings.decode("");
		BackButtonListener l_backButtonListener = null;

		try
		{
			l_backButtonListener = new BackButtonListener(this);
			m_btnBackButton.addActionListener(l_backButtonListener);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+HomeStrings.decode("")+LOGSEPARATOR+HomeStrings.decode("")+e.getMessage());
		}
		finally
		{
			l_backButtonListener = null;
		}
	}

	/**
	 * Moves from the file table to the filter screen. It refuses with a popup when the table is
	 * empty; otherwise it switches captions and step image, shows Back, builds the filter panel on
	 * first use, and keeps Export disabled until a destination is set.
	 */
	public void nextButtonShortCut()
	{
		final String LOGTAG = HomeStrings.decode("");
		final String LOGSEPARATOR = HomeStrings.decode("");
		try 
		{
			// Seeds the calendars only if the pickers exist and the calendars are still null; on
			// the very first Next the pickers are not built yet.
			getfromAndToDates();
			if(!checkTableViewRecord())
			{
				return;
			}
			setMainStripLabel(readConfingFile(HomeStrings.decode(""))+HomeStrings.decode("")+readConfingFile(HomeStrings.decode("")));
			setStep2Image();
			// Lets backButtonAction know it is leaving the filter screen.
			isOpenFilterView = true;
			isOpenExportView = false;
			m_btnNextButton.setText(m_StrExportButtonName);
			m_btnNextButton.setToolTipText(m_StrExportButtonToolTipText.replace(HomeStrings.decode(""), HomeStrings.decode("")));
			m_btnBackButton.setVisible(true);

			hideTableView();
			// Built only once; later visits reuse the panel with the user's earlier choices.
			if(m_filterPanelView==null)
				loadFilterPanelView();
			showFilterView();
			// The field exists at this point because the panel was built just above.
			if(m_destinationTextField.getText().equals(""))
				m_btnNextButton.setEnabled(false);

		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+e.getMessage());
		}
	}

	/**
	 * Attaches NextButtonListener to the footer's next button.
	 */
	public void nextButtonClicked()
	{
		final String LOGTAG = StringLookupHelper.decode("");
		final String LOGSEPARATOR = StringLookupHelper.decode("");
		NextButtonListener l_nextButtonListener = null;
		try 
		{
			l_nextButtonListener = new NextButtonListener(this);
			m_btnNextButton.addActionListener(l_nextButtonListener);
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+e.getMessage());
		}
		finally
		{
			l_nextButtonListener = null;
		}
	}

	/**
	 * Opens the export destination folder in the system file browser when it exists. With no
	 * destination set yet, creating the File throws and the error is only logged.
	 */
	final void viewReportButtonClicked()
	{
		final String LOGTAG = SplashViewStrings.decode("");
		final String LOGSEPARATOR = SplashViewStrings.decode("");
		File l_destinationFolder = null;

		try 
		{
			l_destinationFolder = new File(WriterParam.m_StrDestinationFolderPath);
			if(l_destinationFolder.exists())
				Desktop.getDesktop().open(l_destinationFolder);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+e.getMessage());
		}
		finally
		{
			l_destinationFolder = null;
		}
	}

	/**
	 * Seeds fromCalendar and toCalendar from the pickers only where a picker exists and its
	 * calendar is still null, so the validators always have a fallback date.
	 */
	final void getfromAndToDates()
	{
		if(m_fromDateChooser != null && fromCalendar==null)
		{       	
			fromCalendar =Calendar.getInstance();
			fromCalendar.setTime((Date)m_fromDateChooser.getModel().getValue());
		}
		if(m_toDateChooser != null && toCalendar==null)
		{
			toCalendar =Calendar.getInstance();
			toCalendar.setTime((Date)m_toDateChooser.getModel().getValue());
		}
	}

	/**
	 * Starts an export from the filter screen. It validates the dates when the filter is on,
	 * switches to the export screen with Back turned into Stop and both buttons disabled, builds
	 * or clears the export table, then runs processExporting.
	 */
	final void ExportButtonClicked()
	{
		String LOGTAG = HomeStrings.decode("");
		String LOGSEPARATOR = HomeStrings.decode("");
		try 
		{
			// Clears the flags that a previous stop or destination-full choice set, so the new
			// export is not stopped at once.
			MailAnalyser.isStopProcess = false;
			ExportManager.f_boolExportStatus = true;
			if((m_chckbxDateFilterCheckBox.isSelected()) )
			{
				// A rejected from date stops here before the to date is checked; each validator
				// already showed its popup and restored its picker.
				if(!fromDatePickerClickedAction())
					return;
				else if(!toDatePickerClickAction())
					return;          	
			}

			// Disabled so a second export cannot start from a repeated click;
			// updateExportButtonStatus later re-enables Back.
			m_btnBackButton.setEnabled(false);
			m_btnNextButton.setEnabled(false);

			m_mainStripLabel.setText(HomeStrings.decode(""));
			setStep3Image();
			// Tells backButtonAction that the export screen is showing.
			isOpenExportView = true;
			isOpenFilterView = false;
			// Back now carries the Stop caption, which is how backButtonAction knows to ask about
			// stopping.
			m_btnBackButton.setText(m_StrStopButtonName);
			m_btnBackButton.setToolTipText(m_StrStopButtonToolTipText.replace(HomeStrings.decode(""), HomeStrings.decode("")));
			m_btnNextButton.setText(readConfingFile(HomeStrings.decode("")));
			m_btnNextButton.setToolTipText((readConfingFile(HomeStrings.decode(""))).replace(HomeStrings.decode(""), HomeStrings.decode("")));
			m_btnNextButton.setEnabled(false);
			hideFilterView();
			// Built on the first export only; setExportTableColumnNames must have stored the
			// column names before this point.
			if(m_ExportView == null)
				loadExportPanelView();
			// Rows from an earlier export are removed before new ones arrive.
			clearExportTableContent();
			showExportView();
			processExporting();

		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+HomeStrings.decode("")+LOGSEPARATOR+HomeStrings.decode("")+e.getMessage());
		}
	}

	/**
	 * Replaces the strip text; every screen change goes through here.
	 */
	final void setMainStripLabel(String l_strText)
	{
		String LOGTAG = HomeStrings.decode("");
		String LOGSEPARATOR = HomeStrings.decode("");

		try 
		{
			m_mainStripLabel.setText(l_strText);
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			LogFile.writeMsg(LOGTAG+HomeStrings.decode("")+LOGSEPARATOR+HomeStrings.decode("")+e.getMessage());
		}
	}

	/**
	 * Shows the stop dialog and passes its answer to processStopButtonAction. The popup is created
	 * on demand because the constructor drops its own.
	 */
	final void stopButtonClicked()
	{
		final String strAction = ConfigKeyConstants.decryptString("");
		final String strReason = ConfigKeyConstants.decryptString("");
		try
		{
			 if(null == m_objPopUpView){
				 m_objPopUpView = new PopUpView();
			 }
			 
			 int currentRow = m_objPopUpView.StopExportingPopUp();
			 m_objPopUpView = null;
	         processStopButtonAction(currentRow);
		}
		catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+ConfigKeyConstants.decryptString("")+strReason+ConfigKeyConstants.decryptString("")+e.getMessage());			
		}
	}

	/**
	 * Only an answer of 1 stops the export. Back gets a config caption and tooltip, Next is
	 * re-enabled, the listener becomes m_ObjConverter, and the shared flags tell MailAnalyser and
	 * ExportManager to stop. Any other answer leaves the export running.
	 */
	private void processStopButtonAction(int currentRow) {
		final String strAction = SplashView.lookup("");
		final String strReason = SplashView.lookup("");
		try{
            if (currentRow==1) {
            	LogFile.writeMsg(SplashView.lookup(""));
            	m_btnBackButton.setText(readConfingFile(SplashView.lookup("")));
            	m_btnBackButton.setToolTipText(readConfingFile(SplashView.lookup("")).replace(SplashView.lookup(""), SplashView.lookup("")));
            	m_btnNextButton.setEnabled(true);
            	setEventListener(m_ObjConverter);
            	new StatusEventObject().setStatus(Status.Stopped);
            	MailAnalyser.isStopProcess = true;
            	ExportManager.f_boolExportStatus = false;
            }
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+SplashView.lookup("")+strReason+SplashView.lookup("")+e.getMessage());
		}finally{			
		}
	}

	/**
	 * Removes all export rows straight from the model's data vector; a null model, before the
	 * first export, is skipped.
	 */
	private void clearExportTableContent() {
		if(m_exportTableModel !=null) {
			m_exportTableModel.getDataVector().removeAllElements();
		}
	}

	
	/**
	 * Fills one ExportParam in a fixed order: source paths, type, date filter, destination and
	 * naming convention. It then hands it to executeExportProcess. Each getter returns the object
	 * it was given.
	 */
	private void processExporting() {
		final String strAction = StringLookupHelperAlt.lookup("");
		final String strReason = StringLookupHelperAlt.lookup("");
		ExportParam objExportParam = null;
		try {
			objExportParam = new ExportParam();
			objExportParam.m_SourceFileNameArray = new ArrayList<String>();
			objExportParam = readTableViewVectorData(objExportParam);
			objExportParam = getExportType(objExportParam);
			objExportParam = getDateFilterDates(objExportParam);
			objExportParam = getDestinationFolderPath(objExportParam);
			objExportParam = getNamingConvensionName(objExportParam);
			executeExportProcess(objExportParam);			
			
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelperAlt.lookup("")+strReason+StringLookupHelperAlt.lookup("")+e.getMessage());
		}finally{
			objExportParam.m_SourceFileNameArray = null;
			objExportParam = null;
		}
	}

	/**
	 * Sets the naming convention only while the combo box is enabled; otherwise the field stays
	 * null.
	 */
	private ExportParam getNamingConvensionName(ExportParam objExportParam) {
		if (m_jcbComboBox.isEnabled()) {
			String StrNamingConvensionType = m_jcbComboBox.getSelectedItem().toString();
			objExportParam.m_StrNamingConvension = StrNamingConvensionType;	
			StrNamingConvensionType = null;
		}
		return objExportParam;
	}

	/**
	 * Copies the folder-hierarchy box and the current listener into the parameters and hands them,
	 * with the manager itself, to ExportManager.addExportingElements. The manager gets this window
	 * as its view.
	 */
	private void executeExportProcess(ExportParam objExportParam) {
		final String strAction = StringLookupHelperAlt.lookup("");
		final String strReason = StringLookupHelperAlt.lookup("");
		try{
			ExportManager objExportManager = new ExportManager();
			objExportManager.view = this;
			if (null != m_chckbxMaintainFoldHeirarchyCheckBox) {
				if (m_chckbxMaintainFoldHeirarchyCheckBox.isSelected()) {
					objExportParam.m_boolIsFolderHierarchyCheck = true;
				}else {
					objExportParam.m_boolIsFolderHierarchyCheck = false;
				}
			}
			// With no listener set, ExportParam keeps a null listener.
			if (null != _eventListener) {
				objExportParam.m_eventListener = _eventListener;
			}
			objExportManager.addExportingElements(objExportParam,objExportManager);
			objExportParam = null;
			objExportManager = null;
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelperAlt.lookup("")+strReason+StringLookupHelperAlt.lookup("")+e.getMessage());
		}finally{			
		}
	}

	/**
	 * An empty destination field leaves the destination null.
	 */
	private ExportParam getDestinationFolderPath(ExportParam objExportParam) {
		final String strAction = StringLookupHelperAlt.lookup("");
		final String strReason = StringLookupHelperAlt.lookup("");
		try{
				if (!m_destinationTextField.getText().equals("")) {
					objExportParam.m_StrDestinationFolderPath = m_destinationTextField.getText();
				}
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelperAlt.lookup("")+strReason+StringLookupHelperAlt.lookup("")+e.getMessage());
		}
		return objExportParam;

	}

	/**
	 * Passes the picker dates only when the date filter is checked; otherwise only the flag, set
	 * to false, is passed.
	 */
	private ExportParam getDateFilterDates(ExportParam objExportParam) {
		final String strAction = ConfigKeyConstants.decryptString("");
		final String strReason = ConfigKeyConstants.decryptString("");
		try{
			if (m_chckbxDateFilterCheckBox.isSelected()) {
				objExportParam.m_fromDate = (Date)(m_fromDateChooser.getModel()).getValue();
				objExportParam.m_toDate = (Date)(m_toDateChooser.getModel()).getValue();
				objExportParam.m_boolIsDateFilterCheck = true;
			}else {
				objExportParam.m_boolIsDateFilterCheck = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+ConfigKeyConstants.decryptString("")+strReason+ConfigKeyConstants.decryptString("")+e.getMessage());
		}
		return objExportParam;
	}
		

	/**
	 * The export type is the caption of the selected radio button, radio 1 taking precedence.
	 */
	private ExportParam getExportType(ExportParam objExportParam) {
		final String strAction = ConfigKeyConstants.decryptString("");
		final String strReason = ConfigKeyConstants.decryptString("");
		try {				
				if (m_rdbtnRadioButton1.isSelected()) {
					objExportParam.m_StrExportType = m_rdbtnRadioButton1.getText();
				}
				else {
					objExportParam.m_StrExportType = m_rdbtnRadioButton2.getText();
				}
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+ConfigKeyConstants.decryptString("")+strReason+ConfigKeyConstants.decryptString("")+e.getMessage());
		}
		return objExportParam;
	}



	/**
	 * Rebuilds the source path list from the table's rows. Each row's text form is bracketed
	 * values such as "[/x/in.mbox, 12]". The path is what lies between the first character and the
	 * last occurrence of a looked-up separator.
	 */
	private ExportParam readTableViewVectorData(ExportParam objExportParam) {
		final String strAction = StringLookupHelper.lookup("");
		final String strReason = StringLookupHelper.lookup("");
		try {
			Enumeration<?> allFiles = m_tableModel.getDataVector().elements();
			while(allFiles.hasMoreElements())
			{
			   // Cut the file name out of the row's string form
			   String testFile  = allFiles.nextElement().toString();
			   String f1 = testFile.substring(0, testFile.lastIndexOf(StringLookupHelper.lookup("")));
			   // Starting at index 1 drops the opening bracket of the row text.
			   String fn = f1.substring(1, f1.length());
			   objExportParam.m_SourceFileNameArray.add(fn);	   
			   testFile = null;
			   f1 = null;
			   fn = null;
			   	System.gc();
			}
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelper.lookup("")+strReason+StringLookupHelper.lookup("")+e.getMessage());
		}
		finally{
			
		}
		
		
		return objExportParam;

	}
		
	/**
	 * True only when the table has at least one row; an empty table shows a popup and gives false,
	 * and an exception also leaves false.
	 */
	final boolean checkTableViewRecord() {
		final String strAction = ConfigKeyConstants.decryptString("");
		final String strReason = ConfigKeyConstants.decryptString("");
		boolean validationCheck = false;
		try {
				if (m_tableModel.getRowCount()==0) {		
					validationCheck = false;
					new PopUpView().validMBOXPopUp();
				}
				else {
					validationCheck = true;
				}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+ConfigKeyConstants.decryptString("")+strReason+ConfigKeyConstants.decryptString("")+e.getMessage());
		} finally {
		}
		return validationCheck;
	}

	/**
	 * Hiding or showing the filter panel needs loadFilterPanelView to have run.
	 */
	public void hideFilterView() {
		m_filterPanelView.setVisible(false);
	}

	public void showFilterView() {
		m_filterPanelView.setVisible(true);
	}

	/**
	 * The table panel exists from loadTablePanelView, which HomeWindowController.load runs first.
	 */
	public void showTableView() {
		m_TableView.setVisible(true);
	}

	public void hideTableView() {
		m_TableView.setVisible(false);
	}

	public void showView() {
		setVisible(true);
	}

	public void closeView() {
		setVisible(false);
	}

	/**
	 * Replaces the file table's model with one built from m_ColumnNames and the single blank row,
	 * then clears both fields, so later calls have no data to use.
	 */
	public void fillDataTable() {
		final String strAction = StringLookupHelper.lookup("");
		final String strReason = StringLookupHelper.lookup("");
		try {
			DefaultTableModel model = new DefaultTableModel(m_rowData, m_ColumnNames);
			table.setModel(model);
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelper.lookup("")+strReason+StringLookupHelper.lookup("")+e.getMessage());
		}finally{
			m_ColumnNames = null;
			m_rowData = null;
		}
	}

	/**
	 * Gives the strip label an image from a file path; the strip text sits on top of it.
	 */
	public void setSelectSourcePathImage(String SelectSourcePathImage) {
		final String strAction = StringLookupHelperAlt.lookup("");
		final String strReason = StringLookupHelperAlt.lookup("");
	    try{
			ImageIcon icon = new ImageIcon(SelectSourcePathImage);
			m_selectSourceFilePathLabel.setIcon(icon);
			icon = null;
	    }catch(Exception e){
	    	e.printStackTrace();
	    	LogFile.writeMsg(strAction+StringLookupHelperAlt.lookup("")+strReason+StringLookupHelperAlt.lookup("")+e.getMessage());
	    }
	    finally {
			SelectSourcePathImage = null;
		}
    }
	
	/**
	 * Sets the header icon, then clears m_headerImageLabel in finally, so the icon can be set
	 * once; a later call reaches setIcon on null and ends in the catch.
	 */
	public void setHeaderImage(String headerImage) {
		final String strAction = StringLookupHelperAlt.lookup("");
		final String strReason = StringLookupHelperAlt.lookup("");	
		ImageIcon icon = new ImageIcon(headerImage);		
		try{			
			m_headerImageLabel.setIcon(icon);
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+StringLookupHelperAlt.lookup("")+strReason+StringLookupHelperAlt.lookup("")+e.getMessage());
		}finally{
			icon = null;
			m_headerImageLabel = null;
			headerImage = null;
		}
	}
	
	/**
	 * Sets the footer icon and then clears m_footerImageLabel in the same way, so it works once;
	 * the buttons added earlier stay in the label.
	 */
	public void setFooterImage(String footerImage) {
		final String strAction = ConfigKeyConstants.decryptString("");
		final String strReason = ConfigKeyConstants.decryptString("");	
		ImageIcon icon = new ImageIcon(footerImage);		
		try{			
			m_footerImageLabel.setIcon(icon);
		}catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(strAction+ConfigKeyConstants.decryptString("")+strReason+ConfigKeyConstants.decryptString("")+e.getMessage());
		}finally{
			icon = null;
			m_footerImageLabel = null;
			footerImage = null;
		}
	}

	/**
	 * Sets only the first export-type caption and needs the filter panel to exist.
	 */
	public void setRadioButtonName(String RadioButtonName) {
		final String strAction = StringLookupHelper.lookup("");
		final String strReason = StringLookupHelper.lookup("");
	    try{
			m_rdbtnRadioButton1.setText(RadioButtonName);
	    }catch(Exception e){
	    	e.printStackTrace();
	    	LogFile.writeMsg(strAction+StringLookupHelper.lookup("")+strReason+StringLookupHelper.lookup("")+e.getMessage());
	    }
	    finally {
	    }
    }
	

	/**
	 * The title also matters to BuyShortcutListener, which skips the buy link when the title
	 * contains a certain text.
	 */
	public void setProjectTitle(String projectTitle) {
		final String strAction = StringLookupHelper.lookup("");
		final String strReason = StringLookupHelper.lookup("");
	    try{
			setTitle(projectTitle);
	    }catch(Exception e){
	    	e.printStackTrace();
	    	LogFile.writeMsg(strAction+StringLookupHelper.lookup("")+strReason+StringLookupHelper.lookup("")+e.getMessage());
	    }
	    finally {
	    }
    }	
	
	/**
	 * Adds the table's columns in list order; rows are added as path then size, so the path column
	 * must come first. Needs loadTablePanelView to have run.
	 */
	public void setTableViewColumnNames(ArrayList<String> StrColumnNamesArray) {
		final String strAction = SplashView.lookup("");
		final String strReason = SplashView.lookup("");
	    try{
			for (String strKey : StrColumnNamesArray) {
				m_tableModel.addColumn(strKey);
			}
	    }catch(Exception e){
	    	e.printStackTrace();
	    	LogFile.writeMsg(strAction+SplashView.lookup("")+strReason+SplashView.lookup("")+e.getMessage());
	    }
	    finally {
	    }
    }
	
	
	
	/**
	 * Set add file button name
	 * 
	 * @param buttonName
	 * @param buttonToolTipText
	 */
	public void setAddFileButtonName(String buttonName, String buttonToolTipText)
	{
		// The tooltip passes through two replacements of looked-up texts before it is set.
		try
		{
			m_btnAddFileButton.setText(buttonName);
			buttonToolTipText = buttonToolTipText.replace(HomeWindowConfigKeyConstants.decryptString(""),HomeWindowConfigKeyConstants.decryptString(""));
			buttonToolTipText = buttonToolTipText.replace(HomeWindowConfigKeyConstants.decryptString(""),HomeWindowConfigKeyConstants.decryptString(""));
			m_btnAddFileButton.setToolTipText(buttonToolTipText);		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+ex.getMessage());
		}		
	}
	
	/**
	 * Set add folder button name
	 * 
	 * @param buttonName
	 * @param buttonToolTipText
	 */
	public void setAddFolderButtonName(String buttonName, String buttonToolTipText)
	{
		try
		{
			// Needs loadTablePanelView to have created the button.
			m_btnAddFolderButton.setText(buttonName);
			buttonToolTipText = buttonToolTipText.replace(HomeWindowConfigKeyConstants.decryptString(""),HomeWindowConfigKeyConstants.decryptString(""));
			m_btnAddFolderButton.setToolTipText(buttonToolTipText);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+ex.getMessage());
		}		
	}
	
	/**
	 * Set remove button name
	 * 
	 * @param buttonName
	 * @param buttonToolTipText
	 */
	public void setRemoveButtonName(String buttonName, String buttonToolTipText)
	{
		try
		{
			// The tooltip goes through one replacement of looked-up texts; the button exists only
			// after loadTablePanelView.
			m_btnNewRemoveButton.setText(buttonName);
			buttonToolTipText = buttonToolTipText.replace(ConfigKeyConstantsSplashView.decryptText(""),ConfigKeyConstantsSplashView.decryptText(""));
			m_btnNewRemoveButton.setToolTipText(buttonToolTipText);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ex.getMessage());
		}
	}
	
	/**
	 * Remove button action
	 */
	final void removeButtonAction()
	{
		// Removes as many rows as were selected, each time at the first selected index, then
		// re-selects that index. With rows 2, 3 and 4 selected, the passes remove row 2 and then
		// the rows that move up into index 2.
		try
		{
			int rowNo[] = table.getSelectedRows();

			int length = rowNo.length;
			for (int i=0; i<length;i++)
			{
				if(i != -1)
				{
					if(m_tableModel.getRowCount()>0)
					{
						m_tableModel.removeRow(rowNo[0]);
						table.changeSelection(rowNo[0],rowNo[0], false, false);
					}
				}
			}
		}
		catch (Exception ex)
		{
			// On failure, such as an index past the last row, it selects row 0 and runs the whole
			// removal again.
			table.changeSelection(0,0, false, false);
			//Recursively call removeButtonAction method
			removeButtonAction();		
		}
	}
	
	/**
	 * Remove button clicked action
	 */
	public void removeButtonClicked()
	{
		// Attaches a listener that runs removeButtonAction on each click of Remove.
		try 
		{
			m_btnNewRemoveButton.addActionListener
			(
					new ActionListener() 
					{
					
						public void actionPerformed(ActionEvent a) 
						{						
							removeButtonAction();						
						}
					}
			);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+ex.getMessage());
		}
	}

	/* To add event listener */
	public void addListener(IEventListener eventListener)
	{
		// Same field as setEventListener. It must be set before any shortCutKeyFor binding fires,
		// and HomeWindowController.load sets it first.
		_eventListener = eventListener;
	}
	
	/**
	 * @param strFilePath
	 * @return fileSize
	 */
	public long getFileSize(String strFilePath)
	{
		// Size of a file in whole units from getSizeFormat: 5,000 bytes with a unit of 1024 gives
		// 4. A missing file has length 0 and gives 0.
		long fileSize = 0;
		try
		{
			File file = new File(strFilePath);
			long KB = getSizeFormat();
			fileSize = file.length() / KB;
		}		
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ex.getMessage());
		}		
		return fileSize;
	}
	

	/**
	 * (Export) Fill table
	 * 
	 * @param usrDirectoryNoText
	 * @param fileNoText
	 * @param dirNoText
	 * @param fileSize
	 * @param exportingStatus
	 */
	public void fillExportTable(String usrDirectoryNoText, int fileNoText, int dirNoText, long fileSize, String exportingStatus)
	{
		// Appends a row of five values in column order. The row is added to the model directly, so
		// the export table must have been built.
		try
		{
			Object rowData[] = new Object[5]; //create row for table
			
			rowData[0] = usrDirectoryNoText;
			rowData[1] = fileNoText;
			rowData[2] = dirNoText;
			rowData[3] = fileSize;			
			rowData[4] = exportingStatus; // Set exporting status

			m_exportTableModel.addRow(rowData);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ex.getMessage());
		}
	}
	
	/**
	 * Set export table column names
	 * @param exportTableColumnNamesArray
	 */
	public void setExportTableColumnNames(ArrayList<String> exportTableColumnNamesArray)
	{
		// Stores the names for the first export table build; a null list keeps any names stored
		// before.
		if(exportTableColumnNamesArray != null)
		{
			m_exportTableColumnNamesArray = exportTableColumnNamesArray;
		}
	}
	
	/**
	 * Update values to export table
	 * 
	 * @param dirNoText
	 * @param fileNoText
	 */
	public void updateExportTable(int dirNoText, int fileNoText)
	{
		// Changes only the last row: a positive fileNoText goes into column 2, otherwise dirNoText
		// goes into column 1. With no rows the index is -1, setValueAt throws, and the error is
		// logged.
		try
		{
			int nRowNo = m_exportTableModel.getRowCount();
			if(fileNoText > 0)
			{
				m_exportTableModel.setValueAt(fileNoText, nRowNo-1, 2);					
			}		
			else
			{
				m_exportTableModel.setValueAt(dirNoText, nRowNo-1, 1);			
			}
		}	
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ex.getMessage());
		}
	}
	
	/**
	 * Set next, export and stop button texts
	 * 
	 * @param applicationText
	 */
	public void setNextButtonName(ArrayList<String> applicationText)
	{
		// The list must hold at least six entries, in order: Next caption and tooltip, Export
		// caption and tooltip, Stop caption and tooltip. A null list keeps the stored texts and
		// only reapplies the Next caption.
		try
		{
			if(applicationText != null)
			{
				m_StrNextButtonName = applicationText.get(0);
				m_StrNextButtonToolTipText = applicationText.get(1);
				m_StrExportButtonName = applicationText.get(2);
				m_StrExportButtonToolTipText = applicationText.get(3);
				m_StrStopButtonName = applicationText.get(4);
				m_StrStopButtonToolTipText = applicationText.get(5);
			}
			m_btnNextButton.setText(m_StrNextButtonName);						
			String buttonToolTipTextNew = "";
			// The stored tooltip itself stays unchanged; the replacement is applied to a copy each
			// time it is shown.
			buttonToolTipTextNew = m_StrNextButtonToolTipText.replace(ConfigKeyConstantsSplashView.decryptText(""),ConfigKeyConstantsSplashView.decryptText(""));
			m_btnNextButton.setToolTipText(buttonToolTipTextNew);
		}		
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ex.getMessage());
		}
	}
	
	/**
	 * Set back button name
	 * @param backButtonName
	 * @param backButtonToolTipText
	 */
	public void setBackButtonName(String backButtonName, String backButtonToolTipText)
	{
		// The tooltip passes through one replacement of looked-up texts before it is set on the
		// static back button.
		try
		{
			m_btnBackButton.setText(backButtonName);		
			backButtonToolTipText = backButtonToolTipText.replace(StringLookupHelper.lookupText(""),StringLookupHelper.lookupText(""));
			m_btnBackButton.setToolTipText(backButtonToolTipText);	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(StringLookupHelper.lookupText("")+StringLookupHelper.lookupText("")+StringLookupHelper.lookupText("")+StringLookupHelper.lookupText("")+ex.getMessage());
		}
	}
	
	/**
	 * Export status
	 * 
	 * @param status
	 */
	public void updateExportingStatus(String status)
	{
		// Writes the status into column 4 of the last export row; with no rows, or before the
		// first export, nothing changes.
		try
		{
			if(m_exportTableModel != null)
			{				
				int nRowNo = m_exportTableModel.getRowCount();
				if(nRowNo != 0 && nRowNo!=-1)
				{					
					m_exportTableModel.setValueAt(status, nRowNo-1, 4);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(StringLookupHelper.lookupText("")+StringLookupHelper.lookupText("")+StringLookupHelper.lookupText("")+StringLookupHelper.lookupText("")+ex.getMessage());
		}		
	}
	
	/**
	 * Short cut key - Back button
	 */
	public void shortCutKeyForBackButton()
	{
		// Menu shortcut plus B, which is Ctrl on most platforms and Command on macOS, sends
		// "Shift+B" to the listener. HomeWindowController then clicks Back when it is visible.
		try
		{
			KeyStroke shiftBKey = KeyStroke.getKeyStroke(KeyEvent.VK_B, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			contentPane.registerKeyboardAction
			(
					new ActionListener() 
					{
					  public void actionPerformed(ActionEvent e) 
					  {
						  _eventListener.onKeyPress("Shift+B");				 
					  }
					},
					shiftBKey, JComponent.WHEN_IN_FOCUSED_WINDOW
			);	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ex.getMessage());
		}
	}
	
	/**
	 * Short cut key - Next button
	 */
	public void shortCutKeyForNextButton()
	{		
		// Menu shortcut plus N sends "Shift+N"; HomeWindowController clicks Next when it is
		// enabled.
		try
		{
			KeyStroke shiftNKey = KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			contentPane.registerKeyboardAction(
				new ActionListener() {
				  public void actionPerformed(ActionEvent e) 
				  {
					  _eventListener.onKeyPress("Shift+N");				 
				  }
				}, 
				shiftNKey, JComponent.WHEN_IN_FOCUSED_WINDOW
			);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(StringLookupHelperAlt.lookupText("")+StringLookupHelperAlt.lookupText("")+StringLookupHelperAlt.lookupText("")+StringLookupHelperAlt.lookupText("")+ex.getMessage());
		}
	}
	
	/**
	 * Short cut key - Export button
	 */
	public void shortCutKeyForExportButton()
	{
		// Menu shortcut plus E sends "Shift+E", which HomeWindowController treats like Next and
		// clicks that button when it is enabled.
		try
		{	
			KeyStroke shiftEKey = KeyStroke.getKeyStroke(KeyEvent.VK_E, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			contentPane.registerKeyboardAction(
				new ActionListener() {
				  public void actionPerformed(ActionEvent e) 
				  {
					  _eventListener.onKeyPress("Shift+E");				 
				  }
				},
				shiftEKey, JComponent.WHEN_IN_FOCUSED_WINDOW
			);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+ex.getMessage());
		}
	}
	
	/**
	 * Short cut key - Browse button
	 */
	public void shortCutKeyForBrowseButton()
	{
		// Menu shortcut plus O sends "Shift+O"; only texts the current listener handles have an
		// effect, and HomeWindowController acts on the B, S, N and E texts.
		try
		{	
			KeyStroke shiftOKey = KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			contentPane.registerKeyboardAction(
				new ActionListener() {
				  public void actionPerformed(ActionEvent e) 
				  {
					  _eventListener.onKeyPress("Shift+O");				 
				  }
				}, 
				shiftOKey, JComponent.WHEN_IN_FOCUSED_WINDOW
			);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+HomeWindowConfigKeyConstants.decryptString("")+ex.getMessage());
		}
	}	
	 
	/**
	 * Short cut key - Stop button
	 */
	public void shortCutKeyForStopButton()
	{
		// Menu shortcut plus S sends "Shift+S", which HomeWindowController treats like Back and
		// clicks that button, then captioned Stop during an export.
		try
		{
			KeyStroke shiftSKey = KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			contentPane.registerKeyboardAction(
				new ActionListener() {
				  public void actionPerformed(ActionEvent e) 
				  {
					  _eventListener.onKeyPress("Shift+S");				 
				  }
				},
				shiftSKey, JComponent.WHEN_IN_FOCUSED_WINDOW
			);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(StringLookupHelper.lookupText("")+StringLookupHelper.lookupText("")+StringLookupHelper.lookupText("")+StringLookupHelper.lookupText("")+ex.getMessage());
		}
	}
	
	/**
	 * Short cut key - Add file button
	 */
	public void shortCutKeyForAddFileButton()
	{	
		// Menu shortcut plus F sends "Shift+F" to the listener; the effect depends on whether that
		// listener handles this text.
		try
		{
			KeyStroke shiftAKey = KeyStroke.getKeyStroke(KeyEvent.VK_F, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			contentPane.registerKeyboardAction(
				new ActionListener() {
				  public void actionPerformed(ActionEvent e) 
				  {
					  _eventListener.onKeyPress("Shift+F");				 
				  }
				},
				shiftAKey, JComponent.WHEN_IN_FOCUSED_WINDOW
			);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			LogFile.writeMsg(ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ConfigKeyConstantsSplashView.decryptText("")+ex.getMessage());
		}
	}



/**
 * Create key pressed event on add folder button.
 */
public void shortCutKeyForAddFolderButton()
{
	// Menu shortcut plus D clicks Add folder directly, without the listener; the button exists
	// only after loadTablePanelView.
	try
	{
		KeyStroke KeyCntrl_D = KeyStroke.getKeyStroke(KeyEvent.VK_D,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

		Action KeyCntrl_D_Action = new AbstractAction() 
		{
			public void actionPerformed(ActionEvent actionEvent)
			{		
				
				m_btnAddFolderButton.doClick();
			}
		};
		contentPane.registerKeyboardAction(KeyCntrl_D_Action, KeyCntrl_D, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(StringLookupHelperAlt.lookup("")+
				StringLookupHelperAlt.lookup("")+StringLookupHelperAlt.lookup("")+StringLookupHelperAlt.lookup("")+e.getMessage());    	 
	}
}


/**
 * Create key pressed event on remove button.
 */
public void shortCutKeyForRemoveButton()
{
	// Menu shortcut plus R clicks Remove directly, which runs removeButtonAction on the selected
	// rows.
	try
	{
		KeyStroke KeyCntrl_R = KeyStroke.getKeyStroke(KeyEvent.VK_R,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

		Action KeyCntrl_R_Action = new AbstractAction() 
		{
			public void actionPerformed(ActionEvent actionEvent)
			{		
				
				m_btnNewRemoveButton.doClick();
			}
		};
		contentPane.registerKeyboardAction(KeyCntrl_R_Action, KeyCntrl_R, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(WindowStringLookup.decryptString("")+
				WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+e.getMessage());    	 
	}
}





/**
 * Help button click perform using mouse.
 *
 * @param strHelpLabelText the str help label text
 */
public void helpButtonClicked(final String strHelpLabelText)
{
	// Makes both the help icon and its caption open the given link, calling makeLink from both
	// mouseClicked and mouseReleased.
	try
	{
		MouseListener mouseListener_Help = new MouseListener()
		{
			public void mouseClicked(MouseEvent e)
			{
				makeLink(strHelpLabelText);
			}

			public void mousePressed(MouseEvent e)
			{
				
			}

			public void mouseReleased(MouseEvent e)
			{
				makeLink(strHelpLabelText);
			}

			public void mouseEntered(MouseEvent e)
			{
				
			}

			public void mouseExited(MouseEvent e)
			{
				
			}		    	
		};
		m_lblhelpLabel.addMouseListener(mouseListener_Help);

		MouseListener mouseListener_HelpLabel = new MouseListener()
		{

			public void mouseClicked(MouseEvent e)
			{
				makeLink(strHelpLabelText);
			}

			public void mousePressed(MouseEvent e)
			{
				
			}

			public void mouseReleased(MouseEvent e)
			{
				makeLink(strHelpLabelText);
			}

			public void mouseEntered(MouseEvent e)
			{
				
			}

			public void mouseExited(MouseEvent e)
			{
				
			}
		};
		m_lblhelpNameLabel.addMouseListener(mouseListener_HelpLabel);

	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * Make link.
 *
 * @param strLink the str link
 */
public static void makeLink(String strLink) 
{
	
	// Opens the text as a URI in the default browser when the platform supports browsing.
	// Otherwise nothing happens, and a malformed URI only prints a trace.
	Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;

	if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE))
	 {
		try
		 {
			desktop.browse(new URI(strLink));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}    
	}
	

}

/**
 * Create key pressed event on help button.
 *
 * @param strHelpLabelText the str help label text
 */
public void shortCutKeyForHelpFileButton(final String strHelpLabelText)
{
	// Menu shortcut plus F1 opens the help link from any screen.
	try
	{
		KeyStroke KeyF1 = KeyStroke.getKeyStroke(KeyEvent.VK_F1,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

		Action KeyF1_Action = new AbstractAction() 
		{
			@Override
			public void actionPerformed(ActionEvent actionEvent)
			{
				makeLink(strHelpLabelText);
			}
		};
		contentPane.registerKeyboardAction(KeyF1_Action, KeyF1, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(WindowStringLookup.decryptString("")+
				WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+e.getMessage());    	 
	}
}




/**
 * Sets the buy image.
 *
 * @param strBuyImagePath the str buy image path
 * @param strBuyTooltip the str buy tooltip
 */
public void setBuyImage(String strBuyImagePath,String strBuyTooltip)
{
	// Sets the buy icon and gives the icon and the caption the same tooltip after one replacement
	// of looked-up texts. This method has no catch, so a null tooltip throws to the caller.
	ImageIcon buyIcon = new ImageIcon(strBuyImagePath);
	m_lblbuyLabel.setIcon(buyIcon);
	m_lblbuyLabel.setToolTipText(strBuyTooltip.replace(WindowStringLookup.decryptString(""), WindowStringLookup.decryptString("")));
	m_lblbuyNameLabel.setToolTipText(strBuyTooltip.replace(WindowStringLookup.decryptString(""), WindowStringLookup.decryptString("")));
	
}

/**
 * Buy button clicked.
 *
 * @param strBuyLabelText the str buy label text
 */
public void BuyButtonClicked(final String strBuyLabelText)
{
	// Makes both the buy icon and its caption open the given link, calling makeLink from both
	// mouseClicked and mouseReleased.
	try
	{
		MouseListener mouseListener_Buy = new MouseListener()
		{
			public void mouseClicked(MouseEvent e)
			{
				makeLink(strBuyLabelText);
			}

			public void mousePressed(MouseEvent e)
			{
				
			}

			public void mouseReleased(MouseEvent e)
			{
				makeLink(strBuyLabelText);
			}

			public void mouseEntered(MouseEvent e)
			{
				
			}

			public void mouseExited(MouseEvent e)
			{
				
			}		    	
		};
		m_lblbuyLabel.addMouseListener(mouseListener_Buy);

		MouseListener mouseListener_BuyLabel = new MouseListener()
		{

			public void mouseClicked(MouseEvent e)
			{
				makeLink(strBuyLabelText);
			}

			public void mousePressed(MouseEvent e)
			{
				
			}

			public void mouseReleased(MouseEvent e)
			{
				makeLink(strBuyLabelText);
			}

			public void mouseEntered(MouseEvent e)
			{
				
			}

			public void mouseExited(MouseEvent e)
			{
				
			}

		};
		m_lblbuyNameLabel.addMouseListener(mouseListener_BuyLabel);

	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * Create key pressed event on buy button.
 *
 * @param strBuyLabelText the str buy label text
 */
public void shortCutKeyForBuyFileButton(final String strBuyLabelText)
{
	// Menu shortcut plus F2 opens the buy link from any screen.
	try
	{
		KeyStroke KeyF2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

		Action KeyF2_Action = new AbstractAction() 
		{
			@Override
			public void actionPerformed(ActionEvent actionEvent)
			{
				makeLink(strBuyLabelText);
			}
		};
		contentPane.registerKeyboardAction(KeyF2_Action, KeyF2, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(StringLookupHelperAlt.lookup("")+
				StringLookupHelperAlt.lookup("")+StringLookupHelperAlt.lookup("")+StringLookupHelperAlt.lookup("")+e.getMessage());    	 
	}
}



/**
 * Update export report.
 *
 * @param m_StrOriginalFileLongPathName the m str original file long path name
 * @param m_IntLongPathCount the m int long path count
 * @param m_StrOriginalNewPathName the m str original new path name
 */
public void updateExportReport(String m_StrOriginalFileLongPathName,
			int m_IntLongPathCount, String m_StrOriginalNewPathName)
{
	StringLookupHelper.lookup("");
	StringLookupHelper.lookup(""); 
	
}


/**
 * Activate aspose license.
 */
public void activateAsposeLicenese()
{
	// Points the imported License class at the licence file: the support path, a looked-up
	// separator and the licence file name. A failure is only logged.
	try
	{
		ConfigKeyConstants f_ObjConfigKeyConstants = new ConfigKeyConstants();
		License lic = new License();
		String l_StrLicenesePath = f_ObjConfigKeyConstants.ApplicationSupportPath + StringLookupHelper.lookup("")+ f_ObjConfigKeyConstants.licenseFileName;

		lic.setLicense(l_StrLicenesePath);
	}
	catch(Exception exception)
	{
		exception.printStackTrace();
		LogFile.writeMsg(StringLookupHelper.lookup("")+
				StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+exception.getMessage());    	

	}
}

/**
 * Sets the naming convension.
 *
 * @param p_StrNamingConvensions the new naming convension
 */
public void setNamingConvension(String p_StrNamingConvensions)
{
	// Must run before the filter screen is first built, because addNamingConvesions reads this
	// text once, there.
	try
	{
		m_StrNamingConvensions=p_StrNamingConvensions;
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(StringLookupHelperAlt.lookup("") +
				StringLookupHelperAlt.lookup("")+StringLookupHelperAlt.lookup("")+
				StringLookupHelperAlt.lookup("") + e.getMessage());    	 
	}
	
}

/**
 * From date picker clicked.
 */
public void fromDatePickerClicked()
{
	// Attaches a listener that validates each change of the from picker through
	// fromDatePickerClickedAction.
	try
	{
		ActionListener actionListener = new ActionListener() {

	        public void actionPerformed(ActionEvent actionEvent)
	        {
	        	if(!fromDatePickerClickedAction())
				{
					return;
				}
	        }

	    };
	    m_fromDateChooser.addActionListener(actionListener);

		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(StringLookupHelper.lookup("")+
				StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+e.getMessage());    	 
	}
}

/**
 * From date picker clicked action.
 *
 * @return true, if successful
 */
final boolean fromDatePickerClickedAction()
{
	// Rejects a from date that is after now or after the to date. It shows a popup, puts the
	// picker back on fromCalendar's date and returns false. An empty date is refilled from
	// fromCalendar and marked selected. Every other case returns true, including after an
	// exception.
	try
	{
		PopUpView popUp = new PopUpView();
		Date l_ObjDateFrom = (Date) m_fromDateChooser.getModel().getValue();
		Date l_ObjCurrentDate = new Date();
		Date l_ObjToDate = (Date) m_toDateChooser.getModel().getValue();
		
		if (l_ObjDateFrom != null && l_ObjToDate != null)
		{
			if (l_ObjDateFrom.after(l_ObjCurrentDate)
					|| l_ObjDateFrom.after(l_ObjToDate))
			{
				
				popUp.ValidDateFilterPopUp();
				m_fromDateChooser.getModel().setDate(fromCalendar.get(Calendar.YEAR),
						fromCalendar.get(Calendar.MONTH),
						fromCalendar.get(Calendar.DATE));
				return false;
			}
			else
			{
				
				// The accepted date becomes the fallback for the next rejection.
				fromCalendar.setTime((Date) m_fromDateChooser.getModel().getValue());
			}
		}
		else
		{
			m_fromDateChooser.getModel().setDate(fromCalendar.get(Calendar.YEAR),
					fromCalendar.get(Calendar.MONTH),
					fromCalendar.get(Calendar.DATE));
			m_fromDateChooser.getModel().setSelected(true);
		}
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(WindowStringLookup.decryptString("")+
				WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+e.getMessage());    	 
	}
	return true;
}

/**
 * Creates the long file path report.
 */
public void createLongFilePathReport()
{
	// Opens, or reuses, the long file path report in the report folder under the export
	// destination and adds one entry pairing WriterParam's original and changed file names. Any
	// failure is silently ignored.
	try
	{
		ExportReport f_Report = new ExportReport();
		FileWriter ObjFileWriter= f_Report.createLongFilePathReport(WriterParam.m_StrDestinationFolderPath 
				+ StringLookupHelperAlt.lookup("")+ f_StrExportReportFolderName,f_StrLongSubjectReport);
		if (ObjFileWriter!=null)
		{
			m_ObjLongSubjectWriter=ObjFileWriter;
		}
		f_Report.addLongFilePathName(m_ObjLongSubjectWriter, WriterParam.m_StrOriginalFileName,
				WriterParam.m_StrChangeFileName);
	}
	catch(Exception e)
	{
		
	}
}

/**
 * Update export button status.
 */
public void updateExportButtonStatus()
{	
	
	
	// Re-enables the back button that ExportButtonClicked disabled, so the user can stop or leave
	// the export screen.
	m_btnBackButton.setEnabled(true);


	
}
/**
 * Raises the destination-full popup on a new thread and suspends the calling thread.
 * @param p_StrDestinationFilePath2 the destination file path
 */
@SuppressWarnings("deprecation")
public void updateExportingFullStatus(String p_StrDestinationFilePath2) 
{
	// Called on the export thread when the destination is full. It records the destination, starts
	// a thread running checkDisk, and suspends the calling thread. The finally runs only after
	// that thread is resumed.
	try 
	{
		this.p_StrDestinationFilePath2 = p_StrDestinationFilePath2;
		// Kept so DestinationFullPopUpThread can find the thread to resume; it is cleared once
		// this thread runs again.
		m_mailThread = Thread.currentThread();
		createDestinationFullPopUpThread().start();
		m_mailThread.suspend();
	}
	catch (Exception e) 
	{
		e.printStackTrace();
		LogFile.writeMsg(SplashStringLookup
				.decryptString("")
				+ SplashStringLookup.decryptString("")
				+ SplashStringLookup
						.decryptString("")
				+ SplashStringLookup.decryptString("")
				+ e.getMessage());
	} 
	finally 
	{
		m_mailThread=null;
		this.p_StrDestinationFilePath2=null;		
		
	}
}

/**
 * Creates the thread that raises the destination-full popup.
 * @return Thread
 */
private  Thread createDestinationFullPopUpThread()
{
	// The returned thread only runs checkDisk; it is started by updateExportingFullStatus.
	return new Thread() 
	{

		@Override
		public void run() 
		{
			checkDisk();
		}
	};

	
	
}

/**
 * Shows the destination-full popup; stops the export on the first choice,
 * otherwise asks again while the destination still lacks space.
 */
final void checkDisk()
{
	// Shows the destination-full dialog. Choice 0 stops the export: it sets the shared stop flags,
	// gives Back a config caption, re-enables Next and writes a stopped status into the last
	// export row. Any other choice checks the space again and repeats the dialog while it is still
	// short.
	PopUpView popUp = new PopUpView();
	int destinationFullpopUpReturn;destinationFullpopUpReturn = -1;
	File f_ObjFile;f_ObjFile = null;
	long	f_LongLength;
	try 
	{
		destinationFullpopUpReturn=popUp.DestinationFullPopUp();
		if(destinationFullpopUpReturn==0)
		{
			MailAnalyser.isStopProcess = true;					
			ExportManager.f_boolExportStatus=false;
			m_btnBackButton.setText(readConfingFile(StringLookupHelper.lookup("")));
			m_btnBackButton.setToolTipText(readConfingFile(StringLookupHelper.lookup((""))).replace(StringLookupHelper.lookup(""), StringLookupHelper.lookup("")));
			m_btnNextButton.setEnabled(true);
			StatusEventObject statusEventObject = new StatusEventObject();
			statusEventObject.setStatus(StatusEventObject.Status.Stopped);
			updateExportingStatus(StringLookupHelper.lookup(("")));
		}
		else
		{
			f_ObjFile= new File(p_StrDestinationFilePath2);
			f_LongLength=f_ObjFile.getUsableSpace();
			// Requires the last mail's size plus 5,000,000 bytes. Example: a 20,000,000-byte mail
			// needs 25,000,000 usable bytes, so 24,000,000 shows the dialog again.
			if(f_LongLength < ReaderParam.m_LongMailSize+5000000L)
			{
				checkDisk();
			}
		}
	}
	
	catch(Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(StringLookupHelper.lookup("")+
				StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+StringLookupHelper.lookup("")+e.getMessage());    	 
	}
	
}
/**
 * Remove all button clicked.
 */
public void removeAllButtonClicked()
{
	// Attaches a listener that empties the file table on each click of Remove all.
	try 
	{
		m_btnNewRemoveAllButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				removeAllButtonAction();
			}
		});
	}
	
	catch (Exception e) 
	{
		e.printStackTrace();
		
	}
}

/**
 * Remove all button action.
 */
public void removeAllButtonAction()
{
	try
	{
		// Clears every row at once and then notifies the table, so it redraws empty.
		m_tableModel.getDataVector().clear();
		m_tableModel.fireTableDataChanged();
		
	}
	catch (Exception e)
	{
		e.printStackTrace();
		LogFile.writeMsg(WindowStringLookup.decryptString("")+
				WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+WindowStringLookup.decryptString("")+e.getMessage());    	 
	}
}

}
