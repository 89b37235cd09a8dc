/*
 * Adds the chosen files to the frame's table on a worker thread. Each new file gets one row
 * holding the File and a size string from frame.bytes2String, and any path already shown in column
 * 0 is skipped. The loop ends early once frame.stop is set. Afterwards stop is cleared, the label
 * and bar are hidden and a completion dialog appears.
 */
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class AddFilesThread extends Thread 
{
	
	OlmReadFrame frame;
	File [] files;
	boolean flag=true;
	
	AddFilesThread(File [] files,OlmReadFrame frame)
	{
		this.files=files;
		this.frame=frame;
	}
	
	@Override
	public void run() 
	{
		
		DefaultTableModel yourModel_1 = (DefaultTableModel) frame.table.getModel();
		
		File file;
		
		long sizeInBytes;
		
		long size=files.length;
		
		frame.progressBar.setVisible(true);
		
		frame.filenamelabel.setText("");
		
		int value;
		
		int i,j;
		
		for(i=0;i<size&&!frame.stop;i++)
		{
			int count = frame.table.getRowCount();

			for(j = 0;j < count;j++)
			{
				if(frame.table.getValueAt(j, 0).toString().equals(files[i].getPath()))
				{
					
					flag=false;
				
				}
			}
			
			if(flag)
			{
				file=new File(files[i].getPath());
				
				frame.filenamelabel.setVisible(true);
				
				frame.filenamelabel.setText(file.toString());
				
				sizeInBytes = file.length();
				
				yourModel_1.addRow(new Object[] {files[i],frame.bytes2String(sizeInBytes)});
			}
	
			// size is a long, so the product cannot overflow before the cast; with 4 files the bar
			// reads 25, 50, 75, 100, and an empty array skips the loop entirely.
			value=(int) ((i+1)*100/size);
			
			frame.progressBar.setValue(value);
			
			flag=true;
		
		}
		
		frame.stop=false;
		
		frame.filenamelabel.setVisible(false);
		
		frame.progressBar.setVisible(false);
		
		JOptionPane.showMessageDialog(OlmReadFrame.frame, "Adding prcocess has been completed",OlmReadFrame.messageboxtitle, JOptionPane.DEFAULT_OPTION,frame.check_icon);
			
	}
}
