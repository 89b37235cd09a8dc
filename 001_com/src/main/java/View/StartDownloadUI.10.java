package View;

import Controller.Converter;

import Logger.LogFile;

import TorsaTix.CommonParam;
import TorsaTix.IEventListener;
import TorsaTix.StatusEventObject.Status;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * This is the main UI class for
 * Download and Backup.
 * It includes Backup TabbedPane, Types of Backup(like:
 * PST,MBOX,EMLX etc)
 * Time Interval,Apply Filter,Apply Option, 
 * browse etc.
 * 
 */
public class StartDownloadUI extends JFrame implements MouseListener,IEventListener
{
	private JPanel contentPane;
	ImageIcon icon;
	JLabel toLabel;	
	
	public JLabel Conn_DisConn_StatusLabel;
	
	//is downloading started
	public static Boolean startDownloading=false;
	
	//backup format radio buttons
	JRadioButton EMLX_RadioButton;
	JRadioButton MSG_RadioButton;
	JRadioButton EML_RadioButton;
	JRadioButton MBOX_RadioButton;
	JRadioButton PST_RadioButton;
	
	/**
	 * is apply filter checkbox is checked
	 */
	public Boolean isApplyFilter=false;
	
	//is date filter checkbox is checked
	public Boolean isDateFilterCheck=false;
	
        //tabbed pane for changes in backup panels
	public JTabbedPane backupTabbedPane;

	//for icons at bottom of tabbedpane
	private JTextField browseFile_TextField;
	private JLabel ApplyFilter_Check_Label;
	
	JButton StartButton;
	
	//for time interval icon
	private JLabel time_Inteval_CheckBox;
	private JLabel fromLabel;
	
	private JLabel Actualstatus_Label;
	
	private static JLabel Progress_Bar_Label;
	
	public Converter m_objConverter = null;
	
	ImageIcon f_ObjStopGif=null;
	ImageIcon f_ObjConnectingImageIcon=null;
	
	
	     /**
	     * @function for window closing
	     */
	        private void addWindowClosingListener() {
		
    		/**
    		 * Call-back action for closing the window
    		 */
    		addWindowListener(new WindowAdapter() {
    			public void windowClosing(WindowEvent the_windowEvent) {
    				dispose();
    			}
    		});
    	}
	
	

	//for backup format radio buttons
	private void emlxRedioButtonClicked() {
		EMLX_RadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Selected_RadioButton("EMLX");
			}
		});
	}
	
	private void emlRedioButtonClicked() {
		EML_RadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Selected_RadioButton("EML");
			}
		});
	}
	
	
	
	private void msgRedioButtonClicked() {
		MSG_RadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Selected_RadioButton("MSG");
			}
		});
	}
	
	private void mboxRedioButtonClicked() {
		MBOX_RadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Selected_RadioButton("MBOX");
			}
		});
	}
	private void pstRedioButtonClicked() {
		PST_RadioButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Selected_RadioButton("PST");
			}
		});
	}
	
	/**
	 * @function for shortcut key handlers for different buttons
	 */
	public void shortcutKeyForTimeIntervalPanel()
	{
		try
		{
		KeyStroke tIKeyStroke=KeyStroke.getKeyStroke(KeyEvent.VK_T,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
		contentPane.registerKeyboardAction(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				DatePickerUI datePickerUI= new DatePickerUI();
				datePickerUI.datePickerShowing();
			}
		}, tIKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * @function mouse Click On Time Interval Panel
	 */
	public void mouseClickedOnTimeIntervalPanel()
	{
		ImageIcon disableIcon=null;
		ImageIcon enableIcon=null;
		String enableIconDescription=null;
		ImageIcon fetchedIcon=null;
		String fetchedDescription=null;
		try
		{
		 disableIcon=new ImageIcon(DateLabelStrings.decrypt(""));
		 enableIcon=new ImageIcon(DateLabelStrings.decrypt(""));
		 fetchedIcon=(ImageIcon)time_Inteval_CheckBox.getIcon();
		 enableIconDescription=enableIcon.getDescription();
		fetchedDescription=fetchedIcon.getDescription();
		if(fetchedDescription.equals(enableIconDescription))
		{
			time_Inteval_CheckBox.setIcon(disableIcon);
			makeDisabledDatePickerCompo( this.fromLabel, toLabel);
			isDateFilterCheck=false;
		}
		else
		{
			time_Inteval_CheckBox.setIcon(enableIcon);
			makeEnabledDatePickerCompo( this.fromLabel, toLabel);
			isDateFilterCheck=true;
		}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * @function shortcutkey on applyfilter panel
	 */
	public void shortcutKeyForApplyFilterPanel()
	{
		try
		{
		KeyStroke appFKeyStroke=KeyStroke.getKeyStroke(KeyEvent.VK_F,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
		contentPane.registerKeyboardAction(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				mouseClickedOnApplyFilterPanel();
			}
		}, appFKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * @function shortcutkey on applyoption panel
	 */
	public void shortcutKeyForApplyOptionPanel()
	{
		try
		{
		KeyStroke apOKeyStroke=KeyStroke.getKeyStroke(KeyEvent.VK_O,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
		contentPane.registerKeyboardAction(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				mouseClickedOnApplyOptionPanel();
			}
		}, apOKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * @function mouseClick on Apply Option panel
	 */
	public void mouseClickedOnApplyOptionPanel()
	{
		backupTabbedPane.setSelectedIndex(0);
	}
	
	
	/**
	 * @function  mouseClick on Apply Filter panel
	 */
	public void mouseClickedOnApplyFilterPanel()
	{
		ImageIcon disableIcon=null;
		ImageIcon enableIcon=null;
		String enableIconDescription=null;
		ImageIcon fetchedIcon=null;
		String fetchedDescription=null;
		try
		{
		 disableIcon=new ImageIcon(StringDecryptor.decrypt(""));
		 enableIcon=new ImageIcon(StringDecryptor.decrypt(""));
		 fetchedIcon=(ImageIcon)ApplyFilter_Check_Label.getIcon();
		 enableIconDescription=enableIcon.getDescription();
		fetchedDescription=fetchedIcon.getDescription();
		if(fetchedDescription.equals(enableIconDescription))
		{
			backupTabbedPane.setEnabledAt(1, false);
			ApplyFilter_Check_Label.setIcon(disableIcon);
			isApplyFilter=false;
		}
		else
		{
			backupTabbedPane.setEnabledAt(1, true);
			backupTabbedPane.setSelectedIndex(1);
			
			ApplyFilter_Check_Label.setIcon(enableIcon);
			isApplyFilter=true;
		}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * @function for disableTextField
	 */
	
	
	 public boolean disableTFL(Container  containerObject)
	 {		 
		 try{
		
		    	 int j=0;
		    	 
            Component  list [] = containerObject.getComponents();

 for ( Component  comp : list) {
	  if(comp instanceof JTextField) 
	 {
		  ((JTextField) comp).setVisible(false);
		  j++;
	 }
	  
	  if(comp instanceof JLabel) 
	 {
		  ((JLabel) comp).setVisible(false);
		  j++;
	 }
	  if(j==2){
		  return true;
	  }  if (comp instanceof Container ) {
		  if(disableTFL((Container)comp)==true)
		 {
			 return true;
		 }
	
	  	  }
	 }
		 }
		 catch(Exception ex)
		 {
			 ex.printStackTrace();
		 }
		return false;
		
		
		 }
	/**
	 * @function for browse button
	 */
	public void BrowseButtonClicked()
	{
		try
		{
		JFileChooser chooser=new JFileChooser();
                disableTFL(chooser);
		chooser.setCurrentDirectory(new File(System.getProperty(StringDecryptor.decrypt(""))+StringDecryptor.decrypt("")+StringDecryptor.decrypt("")));//sets the default directory for the file chooser
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);//only directories can be selected
		int returnval=chooser.showDialog(this, StringDecryptor.decrypt(""));
		if(returnval==JFileChooser.APPROVE_OPTION)
		{
			String extention="";
			File file=chooser.getSelectedFile();//selects the selected file/folder
			String destinationPath="";
			if(!file.isDirectory())
			{
				destinationPath=file.getPath().substring(0,file.getPath().lastIndexOf(StringDecryptor.decrypt("")));
			}
			else
			{
				destinationPath=file.getPath();
			}
			
			Boolean check=file.canWrite();
				
			if(!check)
			{
				PopUpView popupView=new PopUpView();
				popupView.accessDeniedDestinationPopUp();
			}
			else
			{
			browseFile_TextField.setText(destinationPath);
			
			if(!browseFile_TextField.getText().equals("") && browseFile_TextField.getText()!=null)
			{
				StartButton.setEnabled(true);
			}
			else
			{
				StartButton.setEnabled(false);
			}
			m_objConverter.setDestinationFile(browseFile_TextField.getText());
			}
		}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * @function for shortcut key browse button
	 */
	public void shortKutsKeyForBrowseButton()
	{
		try
		{
		KeyStroke browseKeyStroke=KeyStroke.getKeyStroke(KeyEvent.VK_X,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
		contentPane.registerKeyboardAction(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				
				BrowseButtonClicked();
				
			}
		}, browseKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * @function  for shortcut keys for startbutton.
	 */
	public void shortCutsKeyForStartButton()
	{
		try
		{
		KeyStroke startButtonKeyStroke=KeyStroke.getKeyStroke(KeyEvent.VK_E,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
		contentPane.registerKeyboardAction(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				refreshValue();
				analyzeSetValues();
				contentPane.repaint();
			}
		}, startButtonKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName()+AesStringDecoder.decrypt("")+e.getMessage());
		}
	}
	
	/**
	 * @function for pause button
	 */
	public void pauseButtonClicked()
	{
		try
		{
			StartButton.setText(DateLabelStrings.decrypt(""));
			StartButton.setToolTipText(DateLabelStrings.decrypt(""));
			CommonParam.m_objStatus=DateLabelStrings.decrypt("");
			Actualstatus_Label.setText(DateLabelStrings.decrypt(""));
			Conn_DisConn_StatusLabel.setIcon(new ImageIcon(DateLabelStrings.decrypt("")));
			Progress_Bar_Label.setIcon(f_ObjStopGif);
			CommonParam.m_progress_Bar_Label=Progress_Bar_Label;
			
			m_objConverter.eventRaised(Status.Stopped);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName()+DateLabelStrings.decrypt("")+e.getMessage());
		}
	}
	/**
	 * @function for resume button
	 */
	public void resumeButtonClicked()
	{
		try
		{
			startDownloading=true;
			StartButton.setText(AesStringDecoder.decrypt(""));
			StartButton.setToolTipText(AesStringDecoder.decrypt(""));
			CommonParam.m_objStatus=AesStringDecoder.decrypt("");
			CommonParam.m_actualstatus_Label.setText(AesStringDecoder.decrypt(""));
			CommonParam.m_conn_DisConn_StatusLabel.setIcon(f_ObjConnectingImageIcon);
			CommonParam.m_progress_Bar_Label .setIcon(f_ObjStopGif);
			
			Progress_Bar_Label.setIcon(new ImageIcon(AesStringDecoder.decrypt("")));
			
			m_objConverter.eventRaised(Status.Stopped);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName()+AesStringDecoder.decrypt("")+e.getMessage());
		}
	}
}
