package View;

import Logger.LogFile;

import TorsaTix.CommonParam;
import TorsaTix.DownloadDetails;
import TorsaTix.IEventListener;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * This class show JFrame of Start Download UI
 */
public class StartDownloadUI extends JFrame implements MouseListener,IEventListener{
	/**<code>contentPane</code> Panel of the JFrame */
	private JPanel contentPane;
	/**<code>icon</code> Image Icon variable*/
	ImageIcon icon;
	/**<code>btnSupport,btnBuy,btnAboutUs</code> JButton of Support,btnBuy and AboutUs */
	JButton btnSupport,btnBuy,btnAboutUs;
	/**<code>Backup_Progress_Report</code> object of Progress Report */
	JPanel Backup_Progress_Report;
	/**<code>actualRateValue</code> label object of Actual Rate value in Progress Panel */
	public static JLabel actualRateValue;
	/**<code>homeClick,backupClick,supportClick,buyClick,helpClick,aboutUsClick</code> Boolean variable to keep the check on Which button user clicks */
	public Boolean homeClick = false;
	public Boolean backupClick = true;
	public Boolean supportClick = false;
	public Boolean buyClick = false;
	public Boolean helpClick = false;
	public Boolean aboutUsClick = false;
	/**<code>m_boolDeleteFolder</code> This boolean variable checks that the Delete Folder check box is check or not */
	private Boolean m_boolDeleteFolder = false; 
	
	/**<code>backupTabbedPane</code> get the instance of Backup TabbedPane object*/
	public JTabbedPane backupTabbedPane;
	
	/**<code>Delete_UnCheck_Label</code> label used to show delete folder check state*/
	public static JLabel Delete_UnCheck_Label;
	/**<code>StartButton</code> Start Download Button */
	JButton StartButton;
	
	/**<code>f_objAboutUs_Panel</code> This will Hold the About us Panel Object */
	JPanel f_objAboutUs_Panel = null;
	/**<code>objDownloadDetails</code> holds the object of DownloadDetails*/
	DownloadDetails objDownloadDetails;
	/**<code>btnLogout</code> button to logout the application */
	JButton btnLogout;
	/**<code> folder_Name_Label</code> label to hold folder name*/
	public static JLabel folder_Name_Label;
	/**<code>Actualstatus_Label</code> variable will hold the actual status of work*/
	private JLabel Actualstatus_Label;
	/**<code>m_lblMailCount</code> variable will hold mail count*/
	public static JLabel m_lblMailCount;
	/**<code> lblOriCalCount</code> variable will hold calendar count*/ 
	public static JLabel lblOriCalCount;
	/**<code>lblOriContactCount</code> variable will hold contact count*/
	public static JLabel lblOriContactCount;
	/**<code>lblOriDocCount</code> variable will hold document count*/
	public static JLabel lblOriDocCount;
	/**<code>calendarCountCounter</code> variable will hold calendar count*/
	public static int  calendarCountCounter = 0;
	/**<code>contactCountCounter</code> variable will hold contact count*/
	public static int  contactCountCounter = 0;
	/**<code>documentCountCounter</code> variable will hold document count*/
	public static int  documentCountCounter = 0;
	/**<code>objFolderListArray</code> array list to hold folder name list */
	public ArrayList<String> objFolderListArray;
	/**<code>f_ObjSupportImageIconDeSelected</code> ImageIcon to be shown for Support Menu when it is not selected.*/ 
	ImageIcon f_ObjSupportImageIconDeSelected = null;
	/**<code>f_ObjBuyImageIconDeSelected</code> ImageIcon to be shown for Buy Menu when it is not selected.*/ 
	ImageIcon f_ObjBuyImageIconDeSelected = null;
	/**<code>f_ObjAboutUsImageIconDeSelected</code> ImageIcon to be shown for About Us Menu when it is not selected.*/ 
	ImageIcon f_ObjAboutUsImageIconDeSelected = null;
	
	/**
	 * This method applies the shortcut key for the Delete folder panel
	 */
	public void shortcutKeyForDeletePanel()
	{
		try 
		{
			KeyStroke key=KeyStroke.getKeyStroke (KeyEvent.VK_D, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			contentPane.registerKeyboardAction(new AbstractAction() 
			{
				private static final long serialVersionUID = 1L;


				@Override
				public void actionPerformed(ActionEvent arg0) 
				{
					mouseClickedOnDeletePanel();
				}

			}, key,JComponent.WHEN_IN_FOCUSED_WINDOW );
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * This method will be called on Delete folder panel
	 */
	public void mouseClickedOnDeletePanel() 
	{
		try 
		{
			ImageIcon clearedIcon			= new ImageIcon(DateLabelStrings.decrypt(""));
			ImageIcon selectedIcon 			= new ImageIcon(DateLabelStrings.decrypt(""));
			if(((ImageIcon)Delete_UnCheck_Label.getIcon()).getDescription().equals(selectedIcon.getDescription()))
			{
				m_boolDeleteFolder = false;
				Delete_UnCheck_Label.setIcon(clearedIcon);
			}
			else
			{
				PopUpView objPopupDeleteFolder	= new PopUpView();
				int returnValue = objPopupDeleteFolder.deleteFolderAlert();
				if(returnValue == 0)
				{
					
					m_boolDeleteFolder = false;
				}
				else
				{
					m_boolDeleteFolder = true;
					Delete_UnCheck_Label.setIcon(selectedIcon);
				}
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(this.getClass().getName()	+ DateLabelStrings.decrypt("")	+ e.getMessage());
		}
	}
	/**
	 * This method is used to apply shortcut key for Log Out
	 */
	public void logOutShortcutKey()
	{
		try
		{
			KeyStroke keyPressL = KeyStroke.getKeyStroke(KeyEvent.VK_L, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			Action objAction = new AbstractAction(ConfigStringDecoder.decrypt("")) 
			{
				private static final long serialVersionUID = 1L;
				@Override
				public void actionPerformed(ActionEvent e)
				{
				}
			};
			btnLogout.setAction(objAction);
			btnLogout.setBorder(null);
			btnLogout.setVerticalTextPosition( SwingConstants.BOTTOM );
			btnLogout.setHorizontalTextPosition( SwingConstants.CENTER );
			btnLogout.setToolTipText(ConfigStringDecoder.decrypt(""));
			btnLogout.getActionMap().put(ConfigStringDecoder.decrypt(""), objAction);
			btnLogout.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyPressL, ConfigStringDecoder.decrypt(""));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * This method will call on mouse click event of About Us Menu
	 */
	public void mouseClickedOnAboutUs() 
	{
		try 
		{
			StartButton.setVisible(false);
			homeClick = false;
			backupClick = false;
			supportClick = false;
			buyClick = false;
			aboutUsClick = true;
			helpClick = false;
			backupTabbedPane.setVisible(false);
			Backup_Progress_Report.setVisible(false);
			f_objAboutUs_Panel.setVisible(true);
			aboutBtnMouseMovedAction();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * This method is used as a short cut key for About Us Menu.
	 */
	public void aboutUsShortcutKey() {
		try {
			KeyStroke keyPressA = KeyStroke.getKeyStroke(KeyEvent.VK_A, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			Action objAction = new AbstractAction(DateLabelStrings.decrypt("")){
				private static final long serialVersionUID = 1L;
				@Override
				public void actionPerformed(ActionEvent e){}
			};
			btnAboutUs.setAction(objAction);
			btnAboutUs.setFont(new Font(DateLabelStrings.decrypt(""), Font.PLAIN, 13));
			btnAboutUs.setIcon(f_ObjAboutUsImageIconDeSelected);
			btnAboutUs.setVerticalTextPosition( SwingConstants.BOTTOM );
			btnAboutUs.setHorizontalTextPosition( SwingConstants.CENTER );
			btnAboutUs.setToolTipText(DateLabelStrings.decrypt(""));
			btnAboutUs.getActionMap().put(DateLabelStrings.decrypt(""), objAction);
			btnAboutUs.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW ).put(keyPressA, DateLabelStrings.decrypt(""));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * This method is used as a Key Binding for Buy Product
	 */
	public void buyShortcutKey()
	{
		try
		{
			KeyStroke keyPressP = KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			Action objAction = new AbstractAction(DateLabelStrings.decrypt("")){
				private static final long serialVersionUID = 1L;
				@Override
				public void actionPerformed(ActionEvent e){ }
			};
			btnBuy.setAction(objAction);
			btnBuy.setFont(new Font(DateLabelStrings.decrypt(""), Font.PLAIN, 13));
			btnBuy.setIcon(f_ObjBuyImageIconDeSelected);
			btnBuy.setVerticalTextPosition( SwingConstants.BOTTOM );
			btnBuy.setHorizontalTextPosition( SwingConstants.CENTER );
			btnBuy.setToolTipText(DateLabelStrings.decrypt(""));
			btnBuy.getActionMap().put(DateLabelStrings.decrypt(""), objAction);
			btnBuy.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW ).put(keyPressP, DateLabelStrings.decrypt(""));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * This method is used to apply Key Binding for Support
	 */
	public void supportShortCutKey()
	{
		try
		{
			KeyStroke keyPressS = KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			Action objAction = new AbstractAction(ConfigStringDecoder.decrypt("")){
				
				private static final long serialVersionUID = 1L;
				@Override
				public void actionPerformed(ActionEvent e){ }
			};
			btnSupport.setAction(objAction);
			btnSupport.setFont(new Font(ConfigStringDecoder.decrypt(""), Font.PLAIN, 13));
			btnSupport.setIcon(f_ObjSupportImageIconDeSelected);
			btnSupport.setVerticalTextPosition( SwingConstants.BOTTOM );
			btnSupport.setHorizontalTextPosition( SwingConstants.CENTER );
			btnSupport.setToolTipText(ConfigStringDecoder.decrypt(""));
			btnSupport.getActionMap().put(ConfigStringDecoder.decrypt(""), objAction);
			btnSupport.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW ).put(keyPressS, ConfigStringDecoder.decrypt(""));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * This function will apply shortcut for Closing the application
	 */
	void closeAppThroughShortcuts()
	{
		try
		{	 
			KeyStroke objKeyStrokeCtrl_w=KeyStroke.getKeyStroke(KeyEvent.VK_W,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			contentPane.getInputMap().put(objKeyStrokeCtrl_w,DateLabelStrings.decrypt(""));
			contentPane.getActionMap().put(DateLabelStrings.decrypt(""), new AbstractAction(DateLabelStrings.decrypt(""))
			{
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) 
				{
					dispose();
				}

			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 *This method is used to Update Progress Report 
	 */
	public void updateProgressReport() 
	{
		try 
		{
			calendarCountCounter = 0;
			contactCountCounter = 0;
			documentCountCounter = 0;
			m_lblMailCount.setText(DateLabelStrings.decrypt(""));
			lblOriCalCount.setText(Integer.toString(calendarCountCounter));
			lblOriContactCount.setText(Integer.toString(contactCountCounter));
			lblOriDocCount.setText(Integer.toString(documentCountCounter));
			Actualstatus_Label.setText(DateLabelStrings.decrypt(""));
		} 
		catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * This method will allocate memory to the objects
	 */
	public void allocateReaderMemory() 
	{
		try {
			if(objFolderListArray == null)
			{
				objFolderListArray = new ArrayList<String>();
			}
			if(objDownloadDetails == null)
			{
				objDownloadDetails = new DownloadDetails();
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This method will update the progress Panel
	 * @param oldFolderName fold name which is selected from folder list
	 * @param oldDate start date used to calculate the rate
	 * @throws IOException throw exception if any thing wrong happens
	 */
	public static void updateUIThroughStatic (String oldFolderName, Date oldDate)throws IOException
	{
		folder_Name_Label.setText(oldFolderName);
		m_lblMailCount.setText(StringDecryptor.decrypt(""));
		lblOriCalCount.setText(Integer.toString(calendarCountCounter));
		lblOriContactCount.setText(Integer.toString(contactCountCounter));
		lblOriDocCount.setText(Integer.toString(documentCountCounter));
		actualRateValue.setText(CalculateRate(oldDate,0));
	}
	/**
	 * This method is for calculating the Download rate of Emails per Min
	 * @param objOldDate object of Date Model Class
	 * @param totalBkpCount = Total Backup Count of downloaded emails
	 * @return total Rate as String
	 */
	public static String CalculateRate(Date objOldDate,int totalBkpCount){
		Date objNewDate = new Date();
		double totalRate = 0.0;
		try 
		{
			double TimeDiff = 0;
			int f_DayDiff = objNewDate.getDay() - objOldDate.getDay();
			int f_HourDiff = objNewDate.getHours() - objOldDate.getHours();
			TimeDiff += (f_DayDiff*24) + f_HourDiff;
			double TimeInHour = (TimeDiff * 60)*60;
			int f_MinuteDiff = objNewDate.getMinutes() - objOldDate.getMinutes();
			int f_SecondsDiff = objNewDate.getSeconds() - objOldDate.getSeconds();
			TimeInHour += (f_MinuteDiff*60)+f_SecondsDiff;
			totalRate = ((60.0f/(float)TimeInHour)*totalBkpCount);
			totalRate = (double)Math.round(totalRate*100)/100;
			if(totalRate < 0)
			{
				totalRate = 0.0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Double.toString(totalRate);
	}
	/**
	 * This method will be used to get Current Date
	 * @return current date formatted as text
	 */
	public String GetCurrentDate(){
		SimpleDateFormat objSimpleDateFormat = null;
		Date objNewDate = null;
		try 
		{
			objNewDate = new Date();
			objSimpleDateFormat = new SimpleDateFormat(DateLabelStrings.decrypt(""));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objSimpleDateFormat.format(objNewDate);
	}
	/**
	 * This function will apply shortcut for minimizing the application
	 */
	public void minimizeAppThroughShortcuts()
	{
		try
		{
			KeyStroke objKeyStrokeCtrl_m=KeyStroke.getKeyStroke(KeyEvent.VK_M,Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
			contentPane.getInputMap().put(objKeyStrokeCtrl_m,AesStringDecoder.decrypt(""));
			contentPane.getActionMap().put(AesStringDecoder.decrypt(""), new AbstractAction(AesStringDecoder.decrypt(""))
			{
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) 
				{
					setExtendedState(JFrame.ICONIFIED);
				}

			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Check the Demo version of the application.
	 */
	private void checkIsDemoVersion()
	{
		try 
		{
			if(CommonParam.m_StrIsDemoVersion!=null && !CommonParam.m_StrIsDemoVersion.isEmpty() && CommonParam.m_StrIsDemoVersion
					.equals(AesStringDecoder.decrypt("")))
			{
				new PopUpView().DemoVersionPopUp();		
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(AesStringDecoder.decrypt("")+e.getMessage());
		}
	}
}
