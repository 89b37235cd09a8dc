/*
 * Scans a folder with frame.collectOlmFiles on a worker thread, then adds each entry of filelist
 * to the frame's table, skipping paths already in column 0. After the scan only filelist is
 * iterated, not the folder passed in. The bar is indeterminate during the scan and shows a
 * percentage afterwards. frame.stop ends the loop early and is cleared at the end, when the stop
 * button, bar and label are reset and a completion dialog appears.
 */
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class AddFolderThread extends Thread
{
	
	ArrayList<File> filelist;
	
	OlmReadFrame frame;
	
	boolean flag=true;
	
	File files;
	
	
	AddFolderThread(ArrayList<File> list,File files,OlmReadFrame frame)
	{
		
		this.filelist=list;
		
		this.files=files;
		
		this.frame=frame;
	
		
	}

	
	@Override
	public void run() 
	{
		
		frame.stopbutton.setVisible(true);
		
		frame.filenamelabel.setVisible(true);
		
		frame.filenamelabel.setText("Loading....");
		
		frame.progressBar.setVisible(true);
		
		// Indeterminate while frame.collectOlmFiles runs, since filelist is only read after it returns.
		frame.progressBar.setIndeterminate(true);
		
		frame.progressBar.setStringPainted(false);

		
		frame.collectOlmFiles(files);
		
		frame.progressBar.setIndeterminate(false);
			
		frame.progressBar.setStringPainted(true);
		
		frame.progressBar.setVisible(false);

		frame.progressBar.setVisible(true);
	
		frame.filenamelabel.setText("");
		
		int filesizecount=filelist.size();
		
		int i,j;
		
		int count;
		
		int value;

		for(i=0;i<filesizecount&&!frame.stop;i++)
		{
			count = frame.table.getRowCount();

			for( j = 0;j < count;j++)
			{
				if(frame.table.getValueAt(j, 0).toString().equals(filelist.get(i).getPath()))
				{
					
					flag=false;
				}
			}
			
			File files=new File(filelist.get(i).toString());
			
			long sizeInBytes=files.length();
			
			if(flag)
			{
				frame.filenamelabel.setText(files.getAbsolutePath());
				
				DefaultTableModel yourModel_1 = (DefaultTableModel)frame.table.getModel();

				yourModel_1.addRow(new Object[] {files,frame.bytes2String(sizeInBytes)});
				
			}
			
			// Integer division: with 3 files the bar shows 33, 66, 100; an empty list skips the
			// loop, so there is no division by zero.
			value=(i+1)*100/filesizecount;
		
			frame.progressBar.setValue(value);
			
			// Resetting flag lets the next file be judged only by its own duplicate check.
			flag=true;
	
		}
		
		frame.stop=false;
		
		frame.stopbutton.setVisible(false);

		frame.progressBar.setVisible(false);
		
		frame.filenamelabel.setText("");
		
		JOptionPane.showMessageDialog(OlmReadFrame.frame, "Adding prcocess has been completed",OlmReadFrame.messageboxtitle, JOptionPane.DEFAULT_OPTION,frame.check_icon);

	
	}
	
}
