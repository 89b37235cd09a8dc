package View;

import Controller.Converter;
import Controller.Security;

import Logger.LogFile;

import TorsaTix.CommonParam;
import TorsaTix.DownloadDetails;
import TorsaTix.IEventListener;
import TorsaTix.TelroRen.Folder;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class StartDownloadUI extends JFrame implements
		MouseListener, IEventListener {

	/**
	 * Variables declaration
	 */
	ImageIcon icon;

	JButton btnHome;
	
	private JLabel Actualstatus_Label;
	private JLabel destination_Path_Label;
	private JLabel time_Inteval_CheckBox;
	private static JLabel Progress_Bar_Label;
	
	private JLabel fromLabel;
	JLabel toLabel;
	
	public JLabel Conn_DisConn_StatusLabel;
	
	private JTextField browseFile_TextField;
	
	JPanel Backup_Progress_Report;
	JPanel f_objAboutUs_Panel = null;
	
	private Boolean m_boolDeleteFolder=false;
	
	public JTabbedPane backupTabbedPane;
	
	public String m_Str_Destination_Path;
	public String m_Str_Password;
	
	public static Boolean startDownloading=false;
	public Boolean isApplyFilter = false;
	public Boolean isDateFilterCheck = false;
	
	public Connection m_objConnection;
	public Statement m_objStatement;
	
	ArrayList<String> m_objSelectedFolders = null;
	ArrayList<String> m_objIMAPFolders = null;
	
	ImageIcon f_ObjHomeImageIconDeSelected=null;
	
	DownloadDetails objDownloadDetails;
	
	final void mouseClickedOnBackupButton() {
		homeClick = false;
		backupClick = true;
		supportClick = false;
		buyClick = false;
		aboutUsClick = false;
		helpClick = false;

		f_objAboutUs_Panel.setVisible(false);
		mousemovedOnBackupButton();
	}
	public Boolean homeClick = false;
	public Boolean backupClick = true;
	public Boolean supportClick = false;
	public Boolean buyClick = false;
	public Boolean helpClick = false;
	public Boolean aboutUsClick = false;
	
	
	/**
	 * This method constructs home button of the header panel and added on to
	 * it.
	 * **/
	private void createHomeButton(Font font) {
		try {
			btnHome = new JButton(DateLabelStrings.decrypt(""));
			btnHome.setEnabled(false);
			btnHome.setFont(font);
			btnHome.setIcon(f_ObjHomeImageIconDeSelected);
			btnHome.setVerticalTextPosition(SwingConstants.BOTTOM);
			btnHome.setHorizontalTextPosition(SwingConstants.CENTER);
			addActionOnHomeButton();
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + DateLabelStrings.decrypt("") + DateLabelStrings.decrypt("") + DateLabelStrings.decrypt("") + e.getMessage());
		}
	}

	/**
	 * This method adds action on home button.
	 * **/
	private void addActionOnHomeButton() {
		try {

			btnHome.addMouseMotionListener(new MouseMotionListener() {

				@Override
				public void mouseMoved(MouseEvent e) {
					ImageIcon icon=new ImageIcon(StringDecryptor.decrypt(""));
					btnHome.setIcon(icon);
					
				}

				@Override
				public void mouseDragged(MouseEvent e) {

				}
			});

			btnHome.addMouseListener(new MouseListener() {

				@Override
				public void mouseReleased(MouseEvent e) {

				}

				@Override
				public void mousePressed(MouseEvent e) {

				}

				@Override
				public void mouseExited(MouseEvent e) {

					btnHome.setIcon(f_ObjHomeImageIconDeSelected);
				}

				@Override
				public void mouseEntered(MouseEvent e) {

				}

				@Override
				public void mouseClicked(MouseEvent e) {

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + AesStringDecoder.decrypt("") + AesStringDecoder.decrypt("") + AesStringDecoder.decrypt("") + e.getMessage());
		}
	}
	
	
	/**
	 * This method is used to set the project title read from the
	 * configuration file.
	 * **/
	private void setProjectTitle() {
		try {
				
			setTitle(readConfingFile(StringDecryptor.decrypt("")));

		}catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName()+StringDecryptor.decrypt("")+StringDecryptor.decrypt("")+StringDecryptor.decrypt("")+e.getMessage());
		}
	}
	
	public String readConfingFile(String strFileName) {
		Security objSecurity = null;
		String strValue = null;
		Properties objProperties = null;
		InputStream objInputStream = null;
		try {
			objSecurity = new Security();
			objInputStream = objSecurity.decryptConfig(objSecurity.getApplicationSupportPath()+StringDecryptor.decrypt(""));
			objProperties = new Properties();
			objProperties.load(objInputStream);
			strValue = objProperties.getProperty(strFileName);
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + StringDecryptor.decrypt("")
					+ StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + e.getMessage());
		} finally {
			objSecurity = null;
			objProperties = null;
			objInputStream = null;
		}

		return strValue;
	}
	
	
	public Converter m_objConverter=null;
	
	 JButton StartButton;
	
	/**
	 * Adds the action that starts the download when the start button is
	 * clicked.
	 **/
	private void startButtonClick(final String userName) {
		
		StartButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				try {

					startButtonAction(userName);
				} catch (IOException ex) {
					LogFile.writeMsg(getClass().getName() + "Error--"
							+ ex.getMessage());
				}

			}
		});

	}
	
	final void startButtonAction(String userName) throws IOException {

		try {

			setEnabled(false);
			StartButton.setToolTipText(StringDecryptor.decrypt(""));

			updateProgressReport();

			allocateReaderMemory();

			
			try {
				
				
				objDownloadDetails.startDate=new Date();
				if (browseFile_TextField.getText().equals("")) {
					setEnabled(true);

					new PopUpView().validDestinationPathPopup();
					

					backupTabbedPane.setSelectedIndex(0);

				} else {
					if(!checkSpace())
					{
						setEnabled(true);
						return;
					}
					CommonParam.m_DownloadStatus=StringDecryptor.decrypt("");
					
					userNameFoundEvent(userName);
					
					objDownloadDetails.EMailCategoryType=StringDecryptor.decrypt("");
					
					if(m_boolDeleteFolder)
					{
						objDownloadDetails.DeleteFolderCheck = true;
					}else
					{
						objDownloadDetails.DeleteFolderCheck = false;
					}
														

					m_Str_Destination_Path=browseFile_TextField.getText();
					
					destination_Path_Label.setText(StringDecryptor.decrypt("")+ browseFile_TextField.getText()+StringDecryptor.decrypt(""));
					destination_Path_Label.setToolTipText(browseFile_TextField.getText());

					if (!isApplyFilter) {

						// No filter applied: select all IMAP folders
						m_objSelectedFolders = null;
						m_objSelectedFolders = new ArrayList<String>();

						for (String strFoldr : m_objIMAPFolders) {
							if (m_objSelectedFolders != null && !m_objSelectedFolders.contains(strFoldr)) {
								m_objSelectedFolders.add(strFoldr);
							}
						}
						
						ImageIcon icon=new ImageIcon(StringDecryptor.decrypt(""));
						time_Inteval_CheckBox.setIcon(icon);
						
						makeDisabledDatePickerCompo(fromLabel,toLabel);
						isDateFilterCheck = false;

					}

					if (CheckFilterAppliedForIMPFolder()) {
						CommonParam.m_backupTabbedPane= backupTabbedPane;
						CommonParam.m_backup_Progress_Report=Backup_Progress_Report;
						CommonParam.StartButton=StartButton;
						CommonParam.m_actualstatus_Label=Actualstatus_Label;
						CommonParam.m_conn_DisConn_StatusLabel=Conn_DisConn_StatusLabel;
						CommonParam.m_progress_Bar_Label=Progress_Bar_Label;
						
											

						if (isDateFilterCheck) {
							
							if(!fromDatePickerClickedAction())
							{
								return;
							}
							
							if(!toDatePickerClickAction())
							{
								return;
							}
							
						}
						
						getDateFilterDates();

						setEnabled(true);

						CommonParam.m_backupTabbedPane.setVisible(false);
						CommonParam.m_backup_Progress_Report.setVisible(true);						
						CommonParam.StartButton.setText(StringDecryptor.decrypt(""));
						CommonParam.StartButton.setBounds(893, 594, 88, 35);
						CommonParam.StartButton.setToolTipText(StringDecryptor.decrypt(""));
						CommonParam.isStopExporing=false;
						startDownloading=true;
						
						objDownloadDetails.m_objIMAPFolders=m_objSelectedFolders;
						objDownloadDetails.m_objConnection=m_objConnection;
						objDownloadDetails.m_objStatement=m_objStatement;
						
						objDownloadDetails.userName=userName;
						objDownloadDetails.m_strPassword=m_Str_Password;
						
						m_objConverter.getWriter(CommonParam.m_strExportType);
						m_objConverter.m_StrExportFileType=CommonParam.m_strExportType;
						m_objConverter.eventRaised(objDownloadDetails);
						
					} else {
						setEnabled(true);

						new PopUpView().selectValidFolderPopup();
						

					}

				}

			} catch (Exception ex) {
				LogFile.writeMsg(getClass() + StringDecryptor.decrypt("") + ex.getMessage());
				ex.printStackTrace();
			}

		} catch (Exception e) {
			LogFile.writeMsg(getClass() + StringDecryptor.decrypt("") + e.getMessage());
			e.printStackTrace();

		}

	}

	private boolean checkSpace() 
	{
		Object objFile=null;
		try
		{
			objFile=new File(browseFile_TextField.getText());
			if(((File) objFile).getUsableSpace()<1024)
			{
				if(new PopUpView().DestinationFullPopUp()!=1)
				{
					objFile=null;
					objFile=null;
					isSpaceAvailable=false;
					return isSpaceAvailable;
					
				}else
				{
					// Check the destination again
					if(isSpaceAvailable)
					{
						checkSpace();
					}
				}
			}
			
		}catch(Exception e)
		{
			LogFile.writeMsg(this.getClass()+DateLabelStrings.decrypt("")+e.getMessage());
			e.printStackTrace();
		}
		
		return isSpaceAvailable;
		
	}
	
	public boolean isSpaceAvailable=true;
	/**
	 * Checks whether at least one folder is selected for export.
	 **/
	private boolean CheckFilterAppliedForIMPFolder() throws MessagingException {

		boolean IsFolderAdded = false;

		if (m_objSelectedFolders != null && m_objSelectedFolders.size() > 0) {
			IsFolderAdded = true;
		} else if (m_objSelectedFolders != null) {
			IsFolderAdded = false;
		}

		return IsFolderAdded;

	}

	private void userNameFoundEvent(String strUserName) {
		Folder objNewFolder = null;
		try
		{
			objNewFolder = new Folder();
			objNewFolder.setFolderName(strUserName);
			objNewFolder.setFolderLevel(1);
			
			m_objConverter.eventRaised(objNewFolder);
			
		}catch(Exception e)
		{
			LogFile.writeMsg(getClass()+ConfigStringDecoder.decrypt("")+e.getMessage());
			e.printStackTrace();
			
		}finally
		{
			objNewFolder = null;
		}
	}

}
