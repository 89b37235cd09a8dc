package View;

import Logger.LogFile;
import TorsaTix.IEventListener;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

public class HomeWindow extends JFrame {
	
	private IEventListener _eventListener = null; 
	
	String m_StrNextButtonName = "";
	String m_StrNextButtonToolTipText = "";
	String m_StrExportButtonName = "";
	String m_StrExportButtonToolTipText = "";
	String m_StrStopButtonName = "";
	String m_StrStopButtonToolTipText = "";

	DefaultTableModel m_tableModel;
	DefaultTableModel m_exportTableModel;	
	ArrayList<String> m_exportTableColumnNamesArray = null;

	private JPanel contentPane;
	private JTable table;

	public JButton m_btnNextButton;

	JButton m_btnNewRemoveButton;
	JButton m_btnAddFolderButton;
	JButton m_btnAddFileButton;
	public static JButton m_btnBackButton;
	
	
	
	/**
	 * Set add file button name
	 * 
	 * @param buttonName
	 * @param buttonToolTipText
	 */
	public void setAddFileButtonName(String buttonName, String buttonToolTipText)
	{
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
		_eventListener = eventListener;
	}
	
	/**
	 * @param strFilePath
	 * @return fileSize
	 */
	public long getFileSize(String strFilePath)
	{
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
}
