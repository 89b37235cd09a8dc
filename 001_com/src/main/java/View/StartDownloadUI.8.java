package View;

import Logger.LogFile;

import TorsaTix.CommonParam;
import TorsaTix.IEventListener;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import org.jdatepicker.impl.JDatePanelImpl;
import org.jdatepicker.impl.JDatePickerImpl;
import org.jdatepicker.impl.UtilDateModel;

@SuppressWarnings("serial")
public class StartDownloadUI extends JFrame implements MouseListener, IEventListener

{
	
	
	JDatePickerImpl m_fromDateChooser ; 
	JDatePickerImpl m_toDateChooser;
	Calendar fromCalendar = null;
	Calendar toCalendar = null;
	public Boolean isDateFilterCheck = false;
	private JPanel fromAndto_DChooser_Panel;
	
	// DateFilter in View
		
		public void fromDatePickerClicked() 
		{
			String className = StringDecryptor.decrypt("");
			String methodName = StringDecryptor.decrypt("");
			try 
			{
				m_fromDateChooser.addActionListener
				(
						new ActionListener() 
									{
										public void actionPerformed(ActionEvent e)
										{
											fromDatePickerClickedAction() ;
										}
									}
				);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				
				LogFile.writeMsg	(
										className + 
										StringDecryptor.decrypt("") + 
										methodName + 
										StringDecryptor.decrypt("") +
										ex.getMessage()
									);
			}
		}
		
		
	final boolean fromDatePickerClickedAction() 
	{
		String sClassName = DateLabelStrings.decrypt("");
		String sMethodName = DateLabelStrings.decrypt("");
		
		try 
		{
			PopUpView	poppopUpView = new PopUpView() ;
			Date fromCal = (Date)m_fromDateChooser.getModel().getValue();
			Date tillDate = new Date();
			Date toCal = (Date) m_toDateChooser.getModel().getValue();
			
			if(fromCal == null || toCal == null)
			{
				m_fromDateChooser.getModel().setDate(fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH));
				m_fromDateChooser.getModel().setSelected(true);
			}
			else
			{
				// reject a from-date in the future or after the to-date

			if(fromCal.after(tillDate) || fromCal.after(toCal) )
			{
				poppopUpView.ValidDateFilterPopUp() ;
				m_fromDateChooser.getModel().setDate(fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH));
				return false;
			}
			else
			{
			fromCalendar.setTime((Date)m_fromDateChooser.getModel().getValue());
			}
			}
			
			fromCal = null;
			tillDate = null;
			toCal = null;
			poppopUpView = null;
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			
			LogFile.writeMsg	(
									sClassName +
									DateLabelStrings.decrypt("") + 
									sMethodName + 
									DateLabelStrings.decrypt("") +
									ex.getMessage()
								);
		}
		
		return true;
	}
	
	@SuppressWarnings("deprecation")
	private void  addToDatePicker() 
	{	
		String sClassName = ConfigStringDecoder.decrypt("");
		String sMethodName = ConfigStringDecoder.decrypt("");
		try 
		{			
			UtilDateModel model = new UtilDateModel();			
			model.setSelected(true);
			
			Properties properties = new Properties();
			properties.put(ConfigStringDecoder.decrypt(""), ConfigStringDecoder.decrypt(""));
			properties.put(ConfigStringDecoder.decrypt(""), ConfigStringDecoder.decrypt(""));			
			properties.put(ConfigStringDecoder.decrypt(""), ConfigStringDecoder.decrypt(""));			
			
			/*to date panel*/
			JDatePanelImpl datePanel_To = new JDatePanelImpl(model, properties);
			DateLabelFormatter formatter_To = new DateLabelFormatter();
			
			m_toDateChooser =  new JDatePickerImpl(datePanel_To, formatter_To);
			m_toDateChooser.setBounds(535, 11, 167, 36);	
			m_toDateChooser.getComponent(1).setEnabled(false);
			fromAndto_DChooser_Panel.add(m_toDateChooser);
			toCalendar = Calendar.getInstance();
			toCalendar.setTime((Date)m_toDateChooser.getModel().getValue());
			toDatePickerClicked();
			
			model =null;
			properties=null;
			datePanel_To=null;
			formatter_To=null;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			
			LogFile.writeMsg	(
									sClassName +
									ConfigStringDecoder.decrypt("") + 
									sMethodName + 
									ConfigStringDecoder.decrypt("") +
									ex.getMessage()
								);
		}
		
	}
	
	private void toDatePickerClicked() 
	{
		String className = ConfigStringDecoder.decrypt("");
		String methodName = ConfigStringDecoder.decrypt("");
		
		try 
		{
			m_toDateChooser.addActionListener
			(
					new ActionListener() 
					{
					public void actionPerformed(ActionEvent e) 
					{
						toDatePickerClickAction();
					}
					}
			);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			
			LogFile.writeMsg	(
									className + 
									ConfigStringDecoder.decrypt("") + 
									methodName + 
									ConfigStringDecoder.decrypt("") +
									ex.getMessage()
								);
			}
		}
	final boolean toDatePickerClickAction() 
	{
		String sClassName = DateLabelStrings.decrypt("");
		String sMethodName = DateLabelStrings.decrypt("");
		
		
		try 
		{
			PopUpView	poppopUpView = new PopUpView() ;
			Date fromCal = (Date)m_fromDateChooser.getModel().getValue();						
			Date tillDate = new Date();						
			Date toCal = (Date)m_toDateChooser.getModel().getValue();						
			
			
			if(fromCal == null || toCal == null)
			{
				m_toDateChooser.getModel().setDate(toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));
				m_toDateChooser.getModel().setSelected(true);
			}
			
			else
			{
			// reject a to-date in the future or before the from-date
			if(toCal.after(tillDate) || toCal.before(fromCal))
			{
				poppopUpView.ValidDateFilterPopUp() ;
				m_toDateChooser.getModel().setDate(toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));
				return false;
			}
			else
			{
				toCalendar.setTime((Date)m_toDateChooser.getModel().getValue());							
			}
			}
			fromCal = null;
			tillDate = null;
			toCal = null;
			poppopUpView = null;

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			
			LogFile.writeMsg	(
									sClassName + 
									DateLabelStrings.decrypt("") + 
									sMethodName + 
									DateLabelStrings.decrypt("") +
									ex.getMessage()
									);
			}
		return true;
	}
	private void getDateFilterDates() 
	{
		String className = AesStringDecoder.decrypt("");
		String methodName = AesStringDecoder.decrypt("");
		
		try 
		{
			if(isDateFilterCheck == true)
			{
				CommonParam.m_fromDate = convertDateFormat((Date)m_fromDateChooser.getModel().getValue());			
				CommonParam.m_toDate = convertDateFormat((Date)m_toDateChooser.getModel().getValue());
				CommonParam.m_boolIsDateFilterCheck = true;
			}
			/*
			 * date filter check box unticked: clear the date filter flag */
			else
			{
				CommonParam.m_boolIsDateFilterCheck = false;
				
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			
			LogFile.writeMsg	(
									className + 
									AesStringDecoder.decrypt("") + 
									methodName + 
									AesStringDecoder.decrypt("") +
									ex.getMessage()
								);
		}
		
	}
	private Date convertDateFormat(Date dateOlg) 
	{
			String className = StringDecryptor.decrypt("");
			SimpleDateFormat simpleDateFormat = null;
		  SimpleDateFormat simpleDateFormateOutPut = null;
		  Date dateNew = dateOlg;
		  try 
		  {
				   simpleDateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""));
				   simpleDateFormateOutPut = simpleDateFormat;
				   dateNew = simpleDateFormat.parse(simpleDateFormateOutPut.format(dateOlg));
				   	simpleDateFormat = null;
				   simpleDateFormateOutPut = null;
		  }
		  catch(ParseException ex)
		  {
				   ex.printStackTrace();
				   
				   LogFile.writeMsg	(
											   getClass() + 
											   StringDecryptor.decrypt("") + 
											   className + 
											   StringDecryptor.decrypt("") +
											   ex.getMessage()
										);
		  }			
		return dateNew;
	  	}
	private int childIndex(DefaultMutableTreeNode p,String n)
	{
		Enumeration childIndex=p.children();
		DefaultMutableTreeNode tnode = null;
		int i=-1;
		while(childIndex.hasMoreElements()&& i<0)
		{
			tnode=(DefaultMutableTreeNode)childIndex.nextElement();
			if(tnode.getUserObject()==null)
			{
				tnode = null;
				continue;

			}
			if(n.equals(tnode.getUserObject()))
			{
				i=p.getIndex(tnode);
			}

		}
		tnode = null;
		childIndex = null;
		return i;
	}
	void makeDisabledDatePickerCompo(JLabel fromDLbl, JLabel toDLbl)
	{
		m_fromDateChooser.getComponent(1).setEnabled(false);
		m_toDateChooser.getComponent(1).setEnabled(false);

		fromDLbl.setEnabled(false);
		toDLbl.setEnabled(false);
	}
	void makeEnabledDatePickerCompo(JLabel fromDLbl, JLabel toDLbl)
	{
		m_fromDateChooser.getComponent(1).setEnabled(true);
		m_toDateChooser.getComponent(1).setEnabled(true);

		fromDLbl.setEnabled(true);
		toDLbl.setEnabled(true);
	}
	
	void makeHyperLink(JLabel label, final String url,String toolTipText) 
	{
		label.setText(toolTipText);
		label.setCursor(new Cursor(Cursor.HAND_CURSOR));
		label.addMouseListener(new MouseListener() 
		{
			public void mouseClicked(MouseEvent e) 
			{
				makeLink(url);
			}
			public void mouseExited(MouseEvent arg0) { }
			public void mouseEntered(MouseEvent arg0) { }
			public void mousePressed(MouseEvent arg0) { }
			public void mouseReleased(MouseEvent arg0) { }      
		});
	}
	public static void makeLink(String urlLink) 
	{
	    Desktop desktop = null;
	    if (Desktop.isDesktopSupported()) 
	    {
	        desktop = Desktop.getDesktop();
	    } 
	    
	    if(null != desktop && desktop.isSupported(Desktop.Action.BROWSE)) 
	    {
	        try 
	        { 
	            desktop.browse(new URI(urlLink)); 
	        }
	        catch(Exception e) 
	        {
	            e.printStackTrace();
	        }
	    }
		desktop = null;
	}

}
