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

public class HomeWindow extends JFrame {

	private String m_StrApplicationSupportPath;
	
	
	
	private String f_StrExportReportFolderName;
	private String f_StrLongSubjectReport;
	
	private JPanel contentPane;
	
	JLabel m_headerImageLabel;  
	
	JLabel m_footerImageLabel;
	
	Converter m_ObjConverter=null;

	
	
	public boolean isOpenExportView=false;


	Thread m_mailThread=null;
	
	String p_StrDestinationFilePath2=null;
	
	JFXPanel fxPanel = null;
	
	JLabel m_lblHelpLabel;
	JLabel m_lblbuyLabel;
	

	
			FileWriter m_ObjLongSubjectWriter=null;
	
			
			JLabel sideTabPanelLabel=null;
		
	
			JButton m_btnNewRemoveAllButton = null;

			ArrayList<String> m_selectFilePathArrayList;


			private IEventListener _eventListener = null;

			public IEventListener getEventListener() {

				return _eventListener;
			}

			public void setEventListener(IEventListener listener) {
				_eventListener = listener;
			}


			String m_StrNextButtonName="";

			JLabel m_lblhelpNameLabel;

			
			String m_StrNextButtonToolTipText="";

			Calendar fromCalendar=null;

			int percent=0;


			String m_StrExportButtonName="";


			String m_StrNamingConvensions;

			Calendar toCalendar=null;


			String m_StrExportButtonToolTipText="";


			String m_StrStopButtonName="";

			String m_StrStopButtonToolTipText="";

			JLabel lblNamingComvensionLabel;

			public boolean isOpenFilterView=false;
			
			DefaultTableModel m_tableModel;
			
			DefaultTableModel m_exportTableModel;
			ArrayList<String> m_exportTableColumnNamesArray=null;

			DefaultTableModel model;
			

	String[] m_ColumnNames = { HomeStrings.decryptString(""),
			HomeStrings.decryptString("") };
	Object[][] m_rowData = { { "", "" } };

	String[] m_ExportColumnNames = { HomeStrings.decryptString(""),
			HomeStrings.decryptString(""),
			HomeStrings.decryptString(""),
			HomeStrings.decryptString("") };
	Object[][] m_ExportrowData = { { "", "", "", "" } };
	

	

	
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
	
	public static JButton m_btnBackButton;
	
	
	JCheckBox m_chckbxMaintainFoldHeirarchyCheckBox;
	
	JLabel m_lblDestinationFoldPathLabel;
	
	
	JTextField m_destinationTextField;
	
	
	JDatePickerImpl m_fromDateChooser;
	
    JDatePickerImpl m_toDateChooser;
	
	JLabel m_lblConversionLabel;
	
	
	
	
	
	JFileChooser m_FileChooser;
	
	JLabel m_selectSourceFilePathLabel;
	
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
	
	public HomeWindow() throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException{	
		
		Font font=new Font(HomeStrings.decryptString(""),Font.BOLD,12);
		Color lblColor=new Color(255,255,255);
		Font lblSelectFilesFont=new Font(HomeStrings.decryptString(""),Font.PLAIN,13);

		
		getApplicationSupportPath();
		setBasicProperties();

		addHeaderImage();
		
		addFooterImage();
		
		addWindowClosingListener();
		
		m_objPopUpView=new PopUpView();
		
		addNextButton(font);
		
		addBackButton(font);

		addSelectStrip();
		
		addMainStrip(lblColor, lblSelectFilesFont);
		
		addSideTab();
		
		addHelpAndBuyLabel();
		
		
		 setLocationRelativeTo(null);
		 minimizeAppThroughShortCut();
		 supportShortCutKey();
		 removeAllButtonShortCutKey();
		 AbouUsShortCutKey();
		 viewReportShortcutKey();
		 
		 m_objPopUpView=null;
		
	}

	 private void removeAllButtonShortCutKey() {
		  
			String[] logPrefixSufix = { SplashStringDecoder.decryptString(""),
					SplashStringDecoder.decryptString("") };

			try 
			{
		  
			KeyStroke stroke  = KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_DOWN_MASK);
			// Ctrl+R triggers the "remove all" button
			ActionListener removeAllAction = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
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
	

	private void addNextButton(Font font) {
		
		m_btnNextButton=new JButton();
		
		m_btnNextButton.setFont(font);
		m_btnNextButton.setBounds(715, 25, 100, 40);
		m_footerImageLabel.add(m_btnNextButton);
		
	}
	
	
private void addBackButton(Font font) {
		
		m_btnBackButton=new JButton();
		m_btnBackButton.setFont(font);
		m_btnBackButton.setBounds(586, 25, 100, 40);
		m_footerImageLabel.add(m_btnBackButton);
		m_btnBackButton.setVisible(false);
		
	}
	

	private void addSelectStrip() {

		m_selectSourceFilePathLabel = new JLabel("");
		m_selectSourceFilePathLabel.setBounds(170, 86, 841, 22);

		contentPane.add(m_selectSourceFilePathLabel);

	}
	
	private void addMainStrip(Color labelColor,Font lblSelectFilesFont) {
		m_mainStripLabel = new JLabel(readConfingFile(HomeStrings.decryptString("")));
		m_mainStripLabel.setForeground(labelColor);
		m_mainStripLabel.setFont(lblSelectFilesFont);
		m_mainStripLabel.setBounds(10, -5, 366, 30);
		m_selectSourceFilePathLabel.add(m_mainStripLabel);
	}
	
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
		sideTabPanel=null;
	}
		
	}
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
	

	
	
	
	private void addHelpAndBuyLabel() {
		
		m_lblhelpLabel=new JLabel("");
		m_lblhelpLabel.setBounds(782, 31, 23, 23);
		m_headerImageLabel.add(m_lblhelpLabel);
		
		m_lblhelpNameLabel=new JLabel(SplashStringDecoder.decryptString(""));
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
	
	
	private void setDemoVersionLimit() {
			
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
	
	
	public void setHelpImage(String helpImage,String tooltip) {
		ImageIcon image = new ImageIcon(helpImage);
		m_lblhelpLabel.setIcon(image);
		
		String helpToolTip=tooltip.replace(HomeStringDecoder.decryptString(""), HomeStringDecoder.decryptString(""));

		
		m_lblhelpLabel.setToolTipText(helpToolTip);

		m_lblhelpNameLabel.setToolTipText(helpToolTip);
		
		helpToolTip=null;
		}
	
}
