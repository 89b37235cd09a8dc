/*
 * Runnable that keeps a vector of byte arrays, a byte array and an MBOXReader as public fields,
 * filled by the three-argument constructor or left null by the no-argument one.
 */
package TorsaTix;

import java.util.Vector;

public class ExecutorThread implements Runnable
	{
		public Vector<byte[]> _currentMailData = null;
		
		public byte[] mailData = null;
		
		public MBOXReader m_ObjMboxReader = null;
		
		public ExecutorThread(Vector<byte[]> currentMailData, byte[] m_FileData, MBOXReader m_MBOXReader)
		{
			_currentMailData = currentMailData;
			mailData = m_FileData;
			m_ObjMboxReader = m_MBOXReader;
		}

		public void run()
			{
			}
			
		public ExecutorThread()
		{
			}
	
	}
