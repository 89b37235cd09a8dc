/*
 * Splits a mailbox file into individual messages by scanning its raw bytes for start and header
 * markers, then loads each message and passes it to a listener. scan runs threadProcSearchMails,
 * which reads the source in BUFFER_SIZE chunks through one RandomAccessFile, tracks the current
 * message's byte span in lstart and lend, and hands each finished span to
 * threadProcWriteAllMailsInQueue. That method copies the span through a second handle,
 * f_tempWritehandle, into a temporary file. makeThirdPartyDependent then loads that file with
 * MailMessage.load, checks it against the optional date range taken from ReaderParam, and raises
 * it to the listener. setEventListener must be called before scan, because every dispatch calls
 * the listener without a null check. The static isStopProcess flag is polled throughout and ends
 * the scan early without the Completed event.
 */
package TorsaTix;

import Logger.LogFile;

import TelroRen.Mail;

import com.aspose.email.MailMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class MailAnalyser implements IReader{
	private String m_StrSourceFilePath = null;
	/**
	 * Set through setEventListener; receives the messages that pass the date filter and the shared
	 * status object.
	 */
	private IEventListener _eventListener;
	 IEventListener eventListener =  null;
	 /**
	  * Static, so other code can read the subject of the message currently being raised;
	  * makeThirdPartyDependent sets it before dispatch and clears it to null in its finally block,
	  * so it is null between messages.
	  */
	 public static String m_StrSubjectName = null;
	 boolean m_bStopProcess;
	 /**
	  * Second read handle on the source file, opened alongside the scanning handle;
	  * threadProcWriteAllMailsInQueue seeks and reads message spans through it, so extraction
	  * never moves the scanning handle. Both handles are closed and nulled when
	  * threadProcSearchMails ends.
	  */
	 RandomAccessFile f_tempWritehandle = null;
	 /**
	  * Counts dispatched messages only when BinFolderPath equals the comparison string. Starting
	  * at 1, the in-loop check (return at 26 or more, then increment) lets 25 messages through and
	  * leaves the count at 26. The end-of-file check returns only above 26, so the final open
	  * message can still be written after those 25.
	  */
	 int mailCount = 1;
	/**
	 * Range bounds, reloaded from ReaderParam for each message and then normalised by
	 * convertDateFormat, so the conversion never compounds across messages; cleared when the scan
	 * finishes.
	 */
	Date m_dtFromDate = null;
	Date m_dtToDate = null;
	public boolean m_boolIsDateFilterCheck ;
	/**
	 * Static stop request, polled in every scan loop, in isValidFrom and before each dispatch;
	 * once true, scanning returns at the next check and scan skips the Completed event. Being
	 * static, it is shared by all instances.
	 */
	public static boolean isStopProcess = false;
	
    // Header containing all marker byte sequence used in searching
	//MARKER MIME-VERSION
	private static final byte MCAP = 0x4D;
	private static final byte I1 = 0x49;
	private static final byte COLON = 0x3A;
	private static final byte DASH = 0x2D;
		
	// MARKER messageId   
	private static final byte mCap = 0x4D;
	private static final byte EYe = 0x45;
	private static final byte sSmall = 0x73;
	private static final byte gCap = 0x47;
	private static final byte D = 0x44;
	private static final byte aCap = 0x41;
	/**
	 * One status object reused for every Completed and Failed event, so a listener holding it sees
	 * its latest status rather than a snapshot.
	 */
	StatusEventObject f_objEventObject = null;
	
	
    
    /**
     * Only records the source path; the file is not opened until scan.
     */
    public MailAnalyser(String f_StrPath)
    {
    	 m_StrSourceFilePath = f_StrPath;
    	if(f_objEventObject == null)
  	     f_objEventObject = new StatusEventObject();
   }
    
	@Override
	public void scan() {
		 String f_StrLogContext =  StatusEventObject$EMLWriterFactory.decrypt("");
		 try
		 {
    		//Processing Mails
    		  threadProcSearchMails();
    		  
    		  // Also reached when threadProcSearchMails caught and logged an error internally or
    		  // stopped at the mail-count cap, since both return normally; only a stop request
    		  // suppresses Completed.
    		  if(isStopProcess == false)
    		  {
    			  f_objEventObject.setStatus(StatusEventObject.Status.Completed);
    			  _eventListener.eventRaised(f_objEventObject);
    		  }
    		
		 }
	    catch (Exception e) {
	    	e.printStackTrace();
			
		    	LogFile.writeMsg(this.getClass().toString() + StatusEventObject$EMLWriterFactory.decrypt("") + f_StrLogContext + StatusEventObject$EMLWriterFactory.decrypt("")
						+ e.getMessage());
	    	}
	   }
		 

	/**
	 * Finds message boundaries with a small state machine: boolFirst means a message start is
	 * known, boolValid means the following start has been confirmed by isValidFrom, lstart and
	 * lend bound the message, and lnewstart holds the confirmed next start. A message is emitted
	 * only when a message-ID or MIME marker appears after that confirmed next start. A start
	 * marker followed by another start before any header is therefore not treated as a boundary.
	 */
	private void threadProcSearchMails() throws IOException
	   {
			String f_StrLogContext =  EMLWriter$MBOXReaderFactory.decrypt("");
			ThreadParams lMboxparams = new ThreadParams();
			// File offset of buf[nPos]; it advances by one per byte scanned, so it stays in step
			// with nPos within each chunk.
			long lCurr = lMboxparams.m_lStartChunk;
			RandomAccessFile file = null;
			int buffersize = MBOX_MESSAGE.BUFFER_SIZE;
			boolean boolFirst = false, boolValid = false;
			long lstart = -1;
			long lend = -1;
			long lnewstart = -1;
			byte[] buf = null;
		    boolean bFound = false;
			int nPos = 0;
			 MboxMailInfo CurrentMboxMail = null;
			 // 0 or 1; set once from the first bytes of the file, then selects
			 // IsMBOXStartMarkerFound (1) or IsStartMailMarkerFound (0) as the start test for the
			 // whole scan.
			 int isMbox = 0;
			 MBOXReaderConfig readerConfig = null;
			// Compared against a decrypted string before each dispatch to decide whether the
			// mail-count cap applies.
			String BinFolderPath = ReaderParam.m_StrIsDemoVersion;
		
			try {
			file = new RandomAccessFile(m_StrSourceFilePath, EMLWriter$MBOXReaderFactory.decrypt(""));
			 f_tempWritehandle = new RandomAccessFile(m_StrSourceFilePath, EMLWriter$MBOXReaderFactory.decrypt(""));
			
		    readerConfig = new MBOXReaderConfig();
	               
					// The whole file is one range: both its end and the total size are the file
					// length at open time.
					lMboxparams.m_lEndChunk = file.length();
					
					lMboxparams.m_lTotalFileSize = file.length();
				
		           //If Start Chunk has reached the End Chunk already - nothing to be done in this thread
					while ((lCurr + 11 <= lMboxparams.m_lEndChunk) && (m_bStopProcess == false)) {
						

						if(isStopProcess)
							return;
						//Read the next chunk of data into the buffer
						buf = null;
						buf = new byte[buffersize]; 
						
						//Don't check for start EMLx markers in overlapping boundaries as they
						//will be caught in the previous scan cycle. Only check for matches crossing
						//the boundary during end EMLx marker.
						nPos = 0;
					// Steps back 10 bytes before each read, so markers cut by the previous chunk
					// end are seen again. Example with a 100-byte buffer: the first chunk reads
					// offsets 0 to 99, its loop stops at nPos 88 with lCurr 88, the break adds 12
					// giving 100, and the next chunk reads from 90. For lCurr of 10 or less there
					// is no step back.
					if((lCurr - 10>0))
						lCurr -= 10;
					
					file.seek(lCurr);
					// Near the end of the file the read may fill fewer bytes; the rest of the
					// fresh buffer stays zero, and the outer condition lCurr + 11 <= length ends
					// the scan.
					file.read(buf,nPos,buf.length);
	
		           //Scan this buffer of data for markers of interest to us
					// Compare if it is MBOX File.
					if(lCurr == 0)
					{
					   // Tested once, at file offset 0 with nPos 0, where IsMBOXStartMarkerFound
					   // uses its branch without a preceding-byte check.
					   if(IsMBOXStartMarkerFound(buf, nPos))
					   {
						   isMbox =1;
					   }
					}
		          for(nPos = 0;(nPos < buf.length);nPos++ )
					{
						
						if(isStopProcess)
							return;
		
						//If we have reached the end of this chunk or the thread has been asked to stop exit the loop.
						if( (nPos + 12) >= buf.length || (m_bStopProcess == true) )
		                {
							// The marker tests read up to nPos + 12, so stopping here keeps every
							// read inside buf; after adding 12, lCurr equals the chunk start plus
							// the buffer length.
							lCurr += 12;
							break;
		                }
		                 //Check if the start of a new message is indicated
		                 //If this is NOT the first message and we are not already looking for an end marker
		               if((boolFirst == true) && (boolValid == false)) 
		               //this is the second message
		               {
		            	   // Only a start marker that isValidFrom confirms (a message-ID or MIME
		            	   // marker before any other start) ends the current message. The
		            	   // look-ahead begins two bytes past lCurr, beyond the first bytes of
		            	   // this marker. isValidFrom seeks the scanning handle, which is harmless
		            	   // because this chunk is already in buf and the next pass seeks again.
		            	   if(((isMbox == 0 && IsStartMailMarkerFound(buf, nPos)) || (isMbox == 1 && IsMBOXStartMarkerFound(buf, nPos)))
		            			     && isValidFrom(file,lCurr+2,lMboxparams.m_lEndChunk))
				        	{
			        		    //Store the end marker starting point
			        		   lend = lCurr-1;
			        		   
			        		   //Next record start position
			        		   lnewstart = (lend + 1);
			        		   
			        		   // boolValid now stays true until a header marker closes the
			        		   // message, so further start markers are ignored in the meantime.
			        		   boolFirst = true;
			        		   
				               //Valid message end has been identified
				               boolValid = true;
				        }
				    }
					else if((boolFirst == true) && (lend > 0)
							&& ((IsMessageIDMarkerFound(buf,nPos) ==true) 
								   ||(IsMIMEMarkerFound(buf, nPos) ==true))) //End marker was found
					{
						   // Only reachable with boolValid true, after a confirmed next start: the
						   // header marker that follows that start triggers emitting the previous
						   // message.
						   boolFirst = false;
		                   boolValid = false;
					
						if(lstart < lend )
						{
							// The written span is lstart up to but not including lend, with size
							// lend - lstart. Example: a message starting at 0 whose next start is
							// at 500 gives lend 499 and size 499, so bytes 0 to 498 are written
							// and the byte just before the next marker is left out.
							CurrentMboxMail = new MboxMailInfo();
							CurrentMboxMail.m_lStartMailOffset = lstart;
							CurrentMboxMail.m_lEndMailOffset = lend;
							CurrentMboxMail.m_lSize = lend - lstart;
							
								// With the cap active, the count is checked and incremented before
								// writing, so the 26th message found here ends the scan instead of
								// being written.
								if(BinFolderPath.equals(EMLWriter$MBOXReaderFactory.decrypt("")))
								{
									if(mailCount >= 26)
										return;
									mailCount++; 
								}
								   if(isStopProcess)
									 return;
								     
								// Writing and dispatch are synchronous; scanning resumes only
								// after the listener has returned.
								threadProcWriteAllMailsInQueue(CurrentMboxMail,readerConfig.tempEMLFolder);
								CurrentMboxMail = null;
				    }
				 
					//Store the next record starting point
					if(lnewstart >= 0)
					{
						// Adopts the confirmed next start as the current message and clears lend;
						// with boolValid already false, the loop waits again for the following
						// confirmed start.
						boolFirst     = true;
						//Now we have a ready end marker so update our bookkeeping
						lstart = lnewstart;
						lend = -1;
					}
					else          //No Next record found
					{
						
						// No next start is held, so all bookkeeping is cleared and the loop waits
						// for a fresh start marker.
						lend = -1;
						lstart= -1;
						lnewstart = -1;
					}
					
					
				}          
				else if((boolFirst == false) && (((isMbox == 0 && IsStartMailMarkerFound(buf, nPos)) || (isMbox == 1 && IsMBOXStartMarkerFound(buf, nPos)))))
		           
		        		 {
			        	  if (boolFirst) //We had already found that message's end but did not find new one
			        			 
			        		 { 
				        		  if( (lnewstart)< 0)
				        	          lnewstart = lCurr -1;
				        		   }
			        		 
			        		 else
			        		 { 
				        		 //Forget the previous lnewstart value
			        			 lnewstart = -1;
			        			 //New message starting point
			        			 lstart = lCurr;	        			
			        			 
			        			 // The first start marker is accepted without isValidFrom; it
			        			 // opens a message at lCurr and drops any stale next-start offset.
			        			 boolFirst = true;
			        			 boolValid	 = false;

			        		 }
			        				        	  
						}
		        
				// Keeps lCurr equal to the file offset of the next buf[nPos].
				lCurr +=1;
				}
				
	           }
		                                            
				
				//If lstart value is positive then there is still another big chunk to process.
				if((lstart >= 0) && (lstart < lMboxparams.m_lTotalFileSize) && (lend == -1) && ((boolFirst == true)))
				{
						 // A message is still open with no end recorded. Rescan forward from
						 // lstart chunk by chunk, with the same 10-byte step back, and record in
						 // lend the offset just before the first start marker found. This pass
						 // uses the plain start test without isValidFrom, and bFound limits it to
						 // one match.
						 long l = lstart;
				            bFound =false;
						 boolean isRead = false;
						
				           //If Start Chunk has reached the End Chunk already - nothing to be done in this thread
				        while((l + 11 <= lMboxparams.m_lEndChunk) && (m_bStopProcess == false) && isRead == false) {
				        	
							if(isStopProcess)
								return;

				            //Don't check for start EMLx markers in overlapping boundaries as they
				            //will be caught in the previous scan cycle. Only check for matches crossing
				            //the boundary during end EMLx marker.
				            if((l - 10>0))
								l = l - 10;
				            // If backward is negative start from the begining.
				            file.seek(l);
				            file.read(buf,0,buf.length);	
				            if(buf != null)
				            {
								   nPos = 0;
								 //Scan this buffer of data for markers of interest to us
					           for ( ;(nPos < buf.length);nPos++)
					           {
									if(isStopProcess)
										return;
				        	// If we have reached the end of this chunk or the thread has been asked to stop exit the loop.
						      if( (nPos + 12) >= buf.length ||(m_bStopProcess == true) )
						      {
							       l += 12;
							      break;
						      }

				            if( (boolFirst == true) && (bFound == false))
				            	
				            {
				            	  if(((isMbox == 0 && IsStartMailMarkerFound(buf, nPos)) 
				            			  || (isMbox == 1 && IsMBOXStartMarkerFound(buf, nPos))))
									{
				            	 //Store the end marker starting point
				            	  lend = l - 1;
				            	  boolFirst = true;
			                    bFound = true;        //Only expect one end marker per chunk
					
						         }
				            }
				            
				            
				            l++;
				            
				          }
				            
				            } 
					}
				
					//No ending found - set it to last byte in file
				   	if((lstart < lMboxparams.m_lTotalFileSize) && (isRead == false))
				  	  {
							       // The open message runs to the end of the file. Example: lstart
							       // 9000 in a 10000-byte file gives size 1000, so the last 1000
							       // bytes are written.
							       CurrentMboxMail = new MboxMailInfo();
							       CurrentMboxMail.m_lStartMailOffset = lstart;
						    	   CurrentMboxMail.m_lEndMailOffset = lMboxparams.m_lTotalFileSize;
						    	   CurrentMboxMail.m_lSize = lMboxparams.m_lTotalFileSize - lstart;
				            	   
			            
							if(isStopProcess)
								return;
								   
								      if(BinFolderPath.equals(EMLWriter$MBOXReaderFactory.decrypt("")))
									   {
									    if(mailCount > 26)
									    	return;
									    threadProcWriteAllMailsInQueue(CurrentMboxMail,readerConfig.tempEMLFolder);
									    mailCount++;
									  }
									  else
									    threadProcWriteAllMailsInQueue(CurrentMboxMail,readerConfig.tempEMLFolder);
									   CurrentMboxMail = null;
				   }
				}
				
				return;
				
			} catch (Exception e) 
			{
				e.printStackTrace();
				LogFile.writeMsg(this.getClass().toString() + EMLWriter$MBOXReaderFactory.decrypt("") + f_StrLogContext + EMLWriter$MBOXReaderFactory.decrypt("")
						+ e.getMessage());
				
			}
			finally
			{
			   // Runs on every exit, including the early returns for a stop request or the cap; it
			   // closes both handles and clears the date bounds.
			   file.close();
			   file = null;
			   f_tempWritehandle.close();
			   f_tempWritehandle = null;
	         
			   m_dtFromDate = null;
			   m_dtToDate = null;
			}
		}
			
	

		 /**
		  * Copies one message span out of the source into a uniquely named temporary file, hands
		  * the path and the same bytes to makeThirdPartyDependent, then deletes the file. A
		  * failure here is printed and logged, and only that message is skipped.
		  */
		 private void threadProcWriteAllMailsInQueue( MboxMailInfo CurrentMailDetails, String tempEMLFolder)
		 {
		      String f_strLogContext =  IEventListener$ReaderParam.decrypt("");
		   	 byte[]   buf        = null;
		   	 String path = null;
		   	 
		     try
		     {
		   	 // The span size is cast to int, so a whole message must fit in one array.
		   	 buf   = new byte[(int) CurrentMailDetails.m_lSize];
		   	 
		      f_tempWritehandle.seek(CurrentMailDetails.m_lStartMailOffset);
		      f_tempWritehandle.read(buf,0,(int)CurrentMailDetails.m_lSize);
		      
			// process the EML
	          path=createTempEMLPath(tempEMLFolder);
	          // createTempEMLPath returns null for a null or empty folder; this File constructor
	          // then throws NullPointerException, and the message is logged and skipped.
	          File myFile=new File(path);
               FileOutputStream fout=new FileOutputStream(path);
	          // FileOutputStream writes straight to the file without a buffer of its own, so the
	          // bytes are in the file before makeThirdPartyDependent loads the path.
	          fout.write(buf);
		   
				// buf is passed as well, so outlookAutoGeneratedMailDate can search the raw text
				// without rereading the file.
				makeThirdPartyDependent(path,buf);
				myFile.delete();
				fout.close();
				myFile.delete();
		     }
		     catch(Exception e)
		     {
		   	  e.printStackTrace();
		   	  LogFile.writeMsg(this.getClass().toString()+IEventListener$ReaderParam.decrypt("")+f_strLogContext+IEventListener$ReaderParam.decrypt("")+e.getMessage());
		     }
		     finally
		     {
		   	  buf = null;
		   	  if(path!=null)
		      path = null;
		   	 }
		    }
		 
		 /**
		  * Formats the date with the configured pattern and parses the text back, so any field the
		  * pattern does not print is reset. Both bounds and each message date go through it, so
		  * the range test compares at that pattern's precision. Only ParseException is caught; a
		  * null date makes format throw NullPointerException, which reaches the caller's catch
		  * block.
		  */
		 private Date convertDateFormat(Date mailCreationDate)
		 {
			 String f_strLogContext =  StatusEventObject$EMLWriterFactory.decrypt("");
		   // on a parse failure the given date is returned unchanged
		   Date mailDate = mailCreationDate;
		   SimpleDateFormat simpleDateFormat = null;
		   try 
		   {
		    	 simpleDateFormat = new SimpleDateFormat(StatusEventObject$EMLWriterFactory.decrypt(""));
				 String strDate = simpleDateFormat.format(mailCreationDate);
				 mailDate= simpleDateFormat.parse(strDate);
	       }
		   catch(ParseException e)
		   {
			   LogFile.writeMsg(this.getClass().toString()+ StatusEventObject$EMLWriterFactory.decrypt("") + f_strLogContext + StatusEventObject$EMLWriterFactory.decrypt("")+e.getMessage());
		   }
		   finally
		   {
		    	simpleDateFormat = null;
		    }
		   return mailDate;
		 }
		// process third party dependent stuff here.
		private void makeThirdPartyDependent(Mail p, String StrDest) 
		{
			// Mail-based form of the dispatch below, with the same filter. It reads size, subject
			// and sent date from the Mail fields and also publishes the size to
			// ReaderParam.m_LongMailSize. Its failure branches raise Failed even when the
			// exception message is empty, using a default reason string.
			String f_strLogContext = StatusEventObject$EMLWriterFactory.decrypt("");
			m_dtFromDate = ReaderParam.m_fromDate;
			m_dtToDate = ReaderParam.m_toDate;
			m_boolIsDateFilterCheck = ReaderParam.m_boolIsDateFilterCheck;
	       
			ReaderParam.m_LongMailSize = p.Size;
			m_StrSubjectName = p.Subject;
			    try
			    {
				if(m_boolIsDateFilterCheck)
				{
					// Convert Date format to new format.
					m_dtFromDate=convertDateFormat(m_dtFromDate);
					m_dtToDate=convertDateFormat(m_dtToDate);
				}
				
			
				
				if(m_boolIsDateFilterCheck)
				{
					Date mailDate = convertDateFormat(p.SentOn);
					// Together the two tests make the range inclusive. The first accepts dates
					// strictly inside the range; a date equal to either bound fails it but passes
					// the second, which is from <= date <= to. Dates outside the range raise
					// nothing.
					if((mailDate.after(m_dtFromDate))&& (mailDate.before(m_dtToDate)))
					{
						_eventListener.eventRaised(p);
					}
					else if((!m_dtFromDate.after(mailDate))&&(!m_dtToDate.before(mailDate)))
					{
						_eventListener.eventRaised(p);
					}
				}
				else
				{
					_eventListener.eventRaised(p);
				}
			}
			catch(Exception e)
			{
				
				// An empty or null message still fails the mail, with a decrypted default reason;
				// nothing is rethrown, so the scan continues with the next message.
				if((e.getMessage() == null)||(e.getMessage().isEmpty()))
				{
					MBOXCommon.f_StrMailFailureReason = StatusEventObject$EMLWriterFactory.decrypt("");
					f_objEventObject.setStatus(StatusEventObject.Status.Failed);
		            _eventListener.eventRaised(f_objEventObject);
					LogFile.writeMsg(this.getClass().toString()+ StatusEventObject$EMLWriterFactory.decrypt("")+ f_strLogContext + StatusEventObject$EMLWriterFactory.decrypt("")
							+ StatusEventObject$EMLWriterFactory.decrypt(""));
				}
				else
				{
			       MBOXCommon.f_StrMailFailureReason = e.getMessage();
				f_objEventObject.setStatus(StatusEventObject.Status.Failed);
	            _eventListener.eventRaised(f_objEventObject);
		         LogFile.writeMsg(this.getClass().toString()+ StatusEventObject$EMLWriterFactory.decrypt("")+f_strLogContext + StatusEventObject$EMLWriterFactory.decrypt("")
					+e.getMessage());
				}
			
				
			}
			catch(OutOfMemoryError e)
			{
				// OutOfMemoryError gets the same handling as an exception, so one oversized
				// message is marked Failed while the scan continues.
				if((e.getMessage() == null)||(e.getMessage().isEmpty()))
				{
					MBOXCommon.f_StrMailFailureReason = StatusEventObject$EMLWriterFactory.decrypt("");
					f_objEventObject.setStatus(StatusEventObject.Status.Failed);
		            _eventListener.eventRaised(f_objEventObject);
					LogFile.writeMsg(this.getClass().toString()+ StatusEventObject$EMLWriterFactory.decrypt("")+ f_strLogContext + StatusEventObject$EMLWriterFactory.decrypt("")
							+ StatusEventObject$EMLWriterFactory.decrypt(""));
				}
				else
				{
				MBOXCommon.f_StrMailFailureReason = e.getMessage();
				f_objEventObject.setStatus(StatusEventObject.Status.Failed);
	            _eventListener.eventRaised(f_objEventObject);
		         LogFile.writeMsg(this.getClass().toString()+ StatusEventObject$EMLWriterFactory.decrypt("")+f_strLogContext + StatusEventObject$EMLWriterFactory.decrypt("")
					+e.getMessage());
				}
			}
			finally
			{
		            	m_StrSubjectName = null;
			}

		}
		/**
		 * Loads the temporary file with MailMessage.load, publishes its subject through the static
		 * m_StrSubjectName, applies the optional date range and raises the MailMessage to the
		 * listener. The filter settings are copied from ReaderParam on every call, so a change
		 * there applies from the next message on.
		 */
		private void makeThirdPartyDependent(String path,byte[] buf)
		{
			String f_strLogContext = MBOXReaderFactory$BelvoNiaParam.decrypt("");
			m_dtFromDate = ReaderParam.m_fromDate;
			m_dtToDate = ReaderParam.m_toDate;
			m_boolIsDateFilterCheck = ReaderParam.m_boolIsDateFilterCheck;
			
			MailMessage msg =null;
			  try
			  {
				msg = MailMessage.load(path);
				
				MailAnalyser.m_StrSubjectName = msg.getSubject();
				// A missing or empty subject is replaced by a decrypted default before dispatch.
				if((MailAnalyser.m_StrSubjectName == null)||(MailAnalyser.m_StrSubjectName.isEmpty()))
					MailAnalyser.m_StrSubjectName = MBOXReaderFactory$BelvoNiaParam.decrypt("");
				
				// The bounds were reloaded from ReaderParam just above, so normalising them on
				// every call does not compound.
				if(m_boolIsDateFilterCheck)
				{
					// Convert Date format to new format.
					m_dtFromDate=convertDateFormat(m_dtFromDate);
					m_dtToDate=convertDateFormat(m_dtToDate);
				}
				
					if(m_boolIsDateFilterCheck)
					{
						
						Date mailDate;
						// When the subject equals a decrypted comparison string, the date is taken
						// from the raw bytes by outlookAutoGeneratedMailDate before filtering. The
						// test compares getSubject directly, not the defaulted static copy.
						if(msg.getSubject().equals(MBOXReaderFactory$BelvoNiaParam.decrypt("")))
						{
							msg = outlookAutoGeneratedMailDate(buf,msg);
							mailDate = convertDateFormat(msg.getDate());
						}
						else
						mailDate = convertDateFormat(msg.getDate());
						
						// Same inclusive range test as in the Mail form: strictly inside, or equal
						// to a bound; a message outside the range is dropped without any event.
						if((mailDate.after(m_dtFromDate))&& (mailDate.before(m_dtToDate)))
						{
							_eventListener.eventRaised(msg);
						}
						else if((!m_dtFromDate.after(mailDate))&&(!m_dtToDate.before(mailDate)))
						{
							_eventListener.eventRaised(msg);
						}
						mailDate = null;
					}
					else
					{
						_eventListener.eventRaised(msg);
					}
				  
			  }
			  catch(Exception e)
			  {
				  // An exception without a message is dropped silently, with no Failed event and
				  // no log entry. Otherwise the reason goes to MBOXCommon.f_StrMailFailureReason
				  // and the shared status object is raised as Failed. Either way the scan carries
				  // on.
				  if(e.getMessage() == null)
					  return;
				  MBOXCommon.f_StrMailFailureReason = e.getMessage();
				  f_objEventObject.setStatus(StatusEventObject.Status.Failed);
		          _eventListener.eventRaised(f_objEventObject);
		           LogFile.writeMsg(this.getClass().toString()+MBOXReaderFactory$BelvoNiaParam.decrypt("")+f_strLogContext
						+MBOXReaderFactory$BelvoNiaParam.decrypt("")+e.getMessage());
			  }
			  catch(OutOfMemoryError e)
			  {
				  if(e.getMessage() == null)
					  return;
				  MBOXCommon.f_StrMailFailureReason = e.getMessage();
				  f_objEventObject.setStatus(StatusEventObject.Status.Failed);
		          _eventListener.eventRaised(f_objEventObject);
		            LogFile.writeMsg(this.getClass().toString()+MBOXReaderFactory$BelvoNiaParam.decrypt("")+f_strLogContext
						+MBOXReaderFactory$BelvoNiaParam.decrypt("")+e.getMessage());
			  }
			  finally
              {
			  
		           // Cleared on every exit, so the subject never outlives this message's dispatch.
		           MailAnalyser.m_StrSubjectName = null;
		           
		           if(msg!=null)
		           {
		        	  msg = null;
		           }
              }
			  
		}
		/**
		 * Recovers a date from the raw message text: the text is split on a decrypted delimiter.
		 * If there are at least three pieces and the second contains a decrypted token, that piece
		 * is split again, the token is removed from its first part, that part's first character is
		 * dropped and the rest is parsed. When these conditions fail, msg comes back with its
		 * loaded date.
		 */
		private MailMessage outlookAutoGeneratedMailDate(byte[] buf,MailMessage msg)
		{
			String s = null;
		    
		    try 
		    {
		      // new String(buf) decodes with the platform default charset.
		      s=new String(buf);
		      String[] str2 = s.split(IEventListener$ReaderParam.decrypt(""));
		      if(str2.length >2)
		      {
		    	  Date mailDate = null;
		    	   if(str2[1].contains(IEventListener$ReaderParam.decrypt("")))
		    	   {
		    		   String[] str3 = str2[1].split(IEventListener$ReaderParam.decrypt(""));
		    		   str2 = null;
		    		   str2 = str3;
		    		   str3 = null;
		    		   str2[0] = str2[0].replace(IEventListener$ReaderParam.decrypt(""), "");
		    		   // convertStringtoDate returns null on a parse failure, and that null is
		    		   // passed to setDate.
		    		   mailDate  = convertStringtoDate(str2[0].substring(1,str2[0].length()));
		    		   msg.setDate(mailDate);
		    	   }
		      }
		    } 
		    catch (Exception e)
		    {
		    	e.printStackTrace();
		      LogFile.writeMsg(getClass().getName()+IEventListener$ReaderParam.decrypt("")+IEventListener$ReaderParam.decrypt("")
	                            +IEventListener$ReaderParam.decrypt("")+e.getMessage());
		    }
		    finally
		    {
		      buf = null;
		      s = null;
		    }
			return msg;
		}
		/**
		 * Parses with a decrypted pattern; any exception, including one from a null text, is
		 * printed and null is returned, leaving the decision to the caller.
		 */
		private Date convertStringtoDate(String dateText)
		{
			Date mailDate = null;
			SimpleDateFormat f = null;
			try
			{
				f      = new SimpleDateFormat(EMLWriter$MBOXReaderFactory.decrypt(""));
				mailDate = f.parse(dateText);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				f = null;
				dateText = null;
			}
			return mailDate;
		}
		/**
		 * Builds a path for a temporary message file from the folder's absolute path, a decrypted
		 * string, a random UUID and a second decrypted string, so each call gets a distinct name.
		 * The folder tree is created on first use; a null or empty folder, or any exception,
		 * yields null.
		 */
		private String createTempEMLPath(String tempEMLFolder) 
		 {
			 //generate random file name in folder
	  	    File fTempFile =null;
	  	    String f_StrLogContext =  IEventListener$ReaderParam.decrypt("");
	  	    String strTempEMLFolderName = null;
	  	    try 
	  	    {
	  	    	if((tempEMLFolder == null)||(tempEMLFolder.isEmpty()))
	  	  			return null;
  	    		fTempFile = new File(tempEMLFolder);
	  	    	if (!fTempFile.exists()) { 
		  	        	fTempFile.mkdirs();
		  	    	}
	  	        strTempEMLFolderName = fTempFile.getAbsoluteFile()
		  	            +IEventListener$ReaderParam.decrypt("")+UUID.randomUUID().toString()+IEventListener$ReaderParam.decrypt("");
	  	    } 
	  	 catch (Exception e) 
	  	    {
	  	  		e.printStackTrace();
	  	  		LogFile.writeMsg(this.getClass().toString()+IEventListener$ReaderParam.decrypt("")+f_StrLogContext
	  	  				+IEventListener$ReaderParam.decrypt("")+e.getMessage());
	  	  	}
	  	 	finally
	  	 	{
	  	 		fTempFile = null;
	  	 		tempEMLFolder = null;
	  	    }
	  	 return strTempEMLFolderName;
		 }
		
		/**
		 * Looks ahead from startOffset to endchunk at what follows a candidate start marker. It
		 * returns true at the first message-ID or MIME marker and false at the first start marker
		 * of either kind, regardless of isMbox. It also returns false on reaching endchunk, on a
		 * stop request or on any exception. Chunks are read back to back with no overlap, and the
		 * last chunk is shortened to what remains.
		 */
		private boolean isValidFrom(RandomAccessFile fwriteFileTemp, long startOffset,long endchunk)
		{
			int buffersize = MBOX_MESSAGE.BUFFER_SIZE;
			boolean bFound = false;
			byte[] buf = null;
			int nPos = 0;
		      
		      try
		      {
		      while((startOffset < endchunk) &&(isStopProcess == false))
		      {
		    	  if(startOffset+buffersize >endchunk)
		    		  buffersize = (int)(endchunk - (startOffset));
		    	  buf = null;
		   		  buf = new byte[buffersize]; 
		   		  fwriteFileTemp.seek(startOffset);
		   		  fwriteFileTemp.read(buf,0,buf.length);
		          for(nPos = 0;(nPos < buf.length)&&(isStopProcess == false);nPos++ )
		          {
		        	  
		        	  if((IsMessageIDMarkerFound(buf, nPos) == true) || (IsMIMEMarkerFound(buf, nPos) == true))
		        	  {
		        		  bFound = true;
		        		  return bFound;
		        	  }
		        	  
		        	  if(IsStartMailMarkerFound(buf, nPos) || (IsMBOXStartMarkerFound(buf, nPos)))
		        	  {
		        		  bFound =false;
		        		  return bFound;
		        	  }
		          }
		          startOffset += buffersize;
		     }
		   }
		      catch (Exception e) {
		    	  e.printStackTrace();
			}
		      finally
		      {
		   	   buf = null;
		   	   nPos = 0;
		   	   startOffset = 0;
		      }
		      return bFound;
		}
		/**
		 * True when the 13 bytes nPos to nPos + 12 match the marker constants, each position also
		 * allowing an alternate literal, with COLON last. From nPos 1 on, the byte before must
		 * also be 0x0A or 0x0D; at nPos 0 that byte lies outside buf and is not tested.
		 */
		private boolean IsMIMEMarkerFound(byte[] buf, int nPos) 
		{
			
			if((nPos - 1)>=0)
			{
			if(!((((buf[nPos-1] == 0x0A)||buf[nPos-1] == 0x0D)&&
					((buf[nPos] ==  MCAP)||(buf[nPos] == 0x6D)) && ((buf[nPos + 1] == I1)||(buf[nPos + 1] == 0x69)) && ((buf[nPos+2] == MCAP)||(buf[nPos+2] == 0x6D))
				   &&((buf[nPos+3] == EYe)||(buf[nPos+3] == 0x65))&& (buf[nPos+4] == DASH)&&((buf[nPos+5] == VEye)||(buf[nPos+5] == 0x76))
				   &&((buf[nPos+6] == EYe)||(buf[nPos+6] == 0x65))&&((buf[nPos+7] == RSmall)||(buf[nPos+7] == 0x52))&&((buf[nPos+8] == SScap)||(buf[nPos + 8] == 0x73))
				   &&((buf[nPos+9] == I1)||(buf[nPos+9] == 0x69))&&((buf[nPos+10] == OO)||(buf[nPos+10] == 0x6F))&&((buf[nPos+11] == NN)||(buf[nPos+11] == 0x4E))&&
				   (buf[nPos +12] == COLON))))
		      {
				return false;
		      }
			return true;
			}
			else
			{
				if(!((((buf[nPos] ==  MCAP)||(buf[nPos] == 0x6D)) && ((buf[nPos + 1] == I1)||(buf[nPos + 1] == 0x69)) && ((buf[nPos+2] == MCAP)||(buf[nPos+2] == 0x6D))
						   &&((buf[nPos+3] == EYe)||(buf[nPos+3] == 0x65))&& (buf[nPos+4] == DASH)&&((buf[nPos+5] == VEye)||(buf[nPos+5] == 0x76))
						   &&((buf[nPos+6] == EYe)||(buf[nPos+6] == 0x65))&&((buf[nPos+7] == RSmall)||(buf[nPos+7] == 0x52))&&((buf[nPos+8] == SScap)||(buf[nPos + 8] == 0x73))
						   &&((buf[nPos+9] == I1)||(buf[nPos+9] == 0x69))&&((buf[nPos+10] == OO)||(buf[nPos+10] == 0x6F))&&((buf[nPos+11] == NN)||(buf[nPos+11] == 0x4E))&&
						   (buf[nPos + 12] == COLON))))
				{
				      return false;
				}
				return true;
			}
		}
		/**
		 * Matches the 11 bytes nPos to nPos + 10 against the message-ID constants, each with an
		 * alternate literal, ending in COLON. The preceding 0x0A or 0x0D test applies only from
		 * nPos 2, so at nPos 0 and 1 the bytes alone decide. In the preceded branch a failed match
		 * still returns true when the five bytes at nPos equal a fixed alternate sequence, with no
		 * preceding-byte requirement.
		 */
		private boolean IsMessageIDMarkerFound(byte[] buf, int nPos)
		{
			
			if((nPos - 1)>0)
			{
			if(!((((buf[nPos-1] == 0x0A)||buf[nPos-1] == 0x0D)&&
					((buf[nPos] == mCap)||(buf[nPos]==0x6D))&&((buf[nPos+1] == EYe)||(buf[nPos+1]==0x65))&&
					((buf[nPos+2] == sSmall)||(buf[nPos+2]==0x53) )&&((buf[nPos+3] == sSmall)||(buf[nPos+3]==0x53))
					&&((buf[nPos+4] == aCap)||(buf[nPos+4]==0x61))&&((buf[nPos+5] == gCap)||(buf[nPos+5]==0x67))
					&&((buf[nPos+6] == EYe)||(buf[nPos+6]==0x65))&& (buf[nPos+7]==DASH)
					&&((buf[nPos+8]==I1)||(buf[nPos+8]==0x69))
					&&((buf[nPos+9]==D)||(buf[nPos+9]==0x64))&&(buf[nPos+10]==COLON))))
			{
				if((buf[nPos] == 0x58)&&(buf[nPos+1] == 0x2D)&&(buf[nPos+2] == 0x47)&&(buf[nPos+3] == 0x4D)
						&&(buf[nPos+4] == 0x2D))
				return true;
				return false;
			}
			return true;
		
		  }
			else
			{
				if(!(((buf[nPos] == mCap)||(buf[nPos]==0x6D))&&((buf[nPos+1] == EYe)||(buf[nPos+1]==0x65))&&
						((buf[nPos+2] == sSmall)||(buf[nPos+2]==0x53) )&&((buf[nPos+3] == sSmall)||(buf[nPos+3]==0x53))
						&&((buf[nPos+4] == aCap)||(buf[nPos+4]==0x61))&&((buf[nPos+5] == gCap)||(buf[nPos+5]==0x67))
						&&((buf[nPos+6] == EYe)||(buf[nPos+6]==0x65))&& (buf[nPos+7]==DASH)
						&&((buf[nPos+8]==I1)||(buf[nPos+8]==0x69))
						&&((buf[nPos+9]==D)||(buf[nPos+9]==0x64))&&(buf[nPos+10]==COLON)))
				return false;
				return true;
			}
			
		}
		/**
		 * From nPos 2 on, requires two bytes, each 0x0A or 0x0D, directly before F, R, O, M,
		 * SPACE; IsMBOXStartMarkerFound needs only one such byte. At nPos 0 or 1, where those
		 * bytes lie outside buf, the five constants alone match, or else isValidEmlxMail decides.
		 */
		private boolean IsStartMailMarkerFound(byte buf[],int nPos)
		{
			if((nPos - 2)>=0)
			{
			if(!((((buf[nPos - 2] == 0x0A)||(buf[nPos - 2] == 0x0D))&&((buf[nPos - 1] == 0x0A)||(buf[nPos - 1] == 0x0D))&&
					(buf[nPos] == F)&&(buf[nPos+1] == R)&&(buf[nPos + 2] == O)&&(buf[nPos+3] == M)&&(buf[nPos + 4] == SPACE))))
				
			{
				return false;
			}
			
			return true;
			}
			else
			{
			if((buf[nPos] == F)&&(buf[nPos+1] == R)&&(buf[nPos + 2] == O)&&(buf[nPos+3] == M)&&(buf[nPos + 4] == SPACE))
				return true;
			if(isValidEmlxMail(buf,nPos))
				return true;
			return false;
			}
		}
	
		
		/**
		 * From nPos 2 on, matches F, R, O, M, SPACE after a single 0x0A or 0x0D byte; below 2 it
		 * instead checks the six bytes nPos + 3 to nPos + 8 against 0x52 followed by e, t, u, r,
		 * n.
		 */
		private boolean isValidEmlxMail(byte buf[],int nPos)
		{
			if((nPos - 2)>=0)
			{
			
			if(!((((buf[nPos - 1] == 0x0A)||(buf[nPos - 1] == 0x0D))&&
					(buf[nPos] == F)&&(buf[nPos+1] == R)&&(buf[nPos + 2] == O)&&(buf[nPos+3] == M)&&(buf[nPos + 4] == SPACE))))
				
			{
				return false;
			}
			
			return true;
			}
			else
			{
			if(!((buf[nPos + 3] == 0x52)&&(buf[nPos+4] == e)&&(buf[nPos + 5] == t)&&(buf[nPos+6] == u)&&(buf[nPos + 7] == r)
					&&(buf[nPos+8] == n)))
					return false;
			return true;
			}            	  
		}
		/**
		 * Constants shared by the start tests; R, RSmall and r hold the same value.
		 */
		private static final byte F = 0x46;
		private static final byte R = 0x72;
		private static final byte O = 0x6F;
		private static final byte M = 0x6D;
		private static final byte SPACE = 0x20; 
		private static final byte VEye = 0x56;
		private static final byte NN = 0x6E;
		private static final byte SScap = 0x53;
		private static final byte OO = 0x4F;
		
		private static final byte RSmall =0x72;
		
		private static final byte e = 0x65;
		
		private static final byte t =0x74;
		private static final byte u=0x75;
		private static final byte r=0x72;
		private static final byte n=0x6E;
		
		/**
		 * From nPos 2 on, one 0x0A or 0x0D byte before F, R, O, M, SPACE suffices. Failing that,
		 * the same five-byte alternate sequence accepted by IsMessageIDMarkerFound also counts as
		 * a start. Below nPos 2 the five constants alone match, or else isValidEmlx decides.
		 */
		private boolean IsMBOXStartMarkerFound(byte buf[],int nPos)
		{
			if((nPos - 2)>=0)
			{
			if(!((((buf[nPos - 1] == 0x0A)||(buf[nPos - 1] == 0x0D))&&
					(buf[nPos] == F)&&(buf[nPos+1] == R)&&(buf[nPos + 2] == O)&&(buf[nPos+3] == M)&&(buf[nPos + 4] == SPACE))))
				
			{
				if((buf[nPos] == 0x58)&&(buf[nPos + 1] == 0x2D)&&(buf[nPos+2] == 0x47)&&(buf[nPos+3] == 0x4D)&&(buf[nPos+4] == 0x2D))
					return true;
				return false;
			}
			
			return true;
			}
			else
			{
				if((buf[nPos] == F)&&(buf[nPos+1] == R)&&(buf[nPos + 2] == O)&&(buf[nPos+3] == M)&&(buf[nPos + 4] == SPACE))
					return true;
				if(isValidEmlx(buf,nPos))
				  return true;
				return false;
			}
		}
		
		/**
		 * Below nPos 2 this accepts several forms: the five start constants at nPos; 0x52 followed
		 * by e, t, u, r, n, DASH at nPos, nPos + 5 or nPos + 6; or F, r, O, M, COLON, SPACE at
		 * nPos + 4 or nPos + 7. A match near a chunk start may therefore begin a few bytes in, and
		 * the furthest read is nPos + 12.
		 */
		private boolean isValidEmlx(byte buf[],int nPos)
		{
			if((nPos - 2)>=0)
			{
			
			if(!((((buf[nPos - 1] == 0x0A)||(buf[nPos - 1] == 0x0D))&&
					(buf[nPos] == F)&&(buf[nPos+1] == R)&&(buf[nPos + 2] == O)&&(buf[nPos+3] == M)&&(buf[nPos + 4] == SPACE))))
				
			{
				return false;
			}
			
			return true;
			}
			else
			{
			if((buf[nPos] == F)&&(buf[nPos+1] == R)&&(buf[nPos + 2] == O)&&(buf[nPos+3] == M)&&(buf[nPos + 4] == SPACE))
				return true;
	          if((buf[nPos] == 0x52)&&(buf[nPos+1] == e)&&(buf[nPos+2] == t)&&(buf[nPos+3] == u)&&(buf[nPos+4] == r)
					&&(buf[nPos+5] == n)&&(buf[nPos+6] == DASH))
		          return true;
	          if((buf[nPos+4] == F)&&(buf[nPos+5] == r)&&(buf[nPos+6] == O)&&(buf[nPos+7] == M)&&(buf[nPos+8] == COLON)
	        		  &&(buf[nPos+9] == SPACE))
				  return true;
	          if((buf[nPos+7] == F)&&(buf[nPos+8] == r)&&(buf[nPos+9] == O)&&(buf[nPos+10] == M)&&(buf[nPos+11] == COLON)
	        		  &&(buf[nPos+12] == SPACE))
				  return true;
	          if((buf[nPos+5] == 0x52)&&(buf[nPos+6] == e)&&(buf[nPos+7] == t)&&(buf[nPos+8] == u)&&(buf[nPos+9] == r)
						&&(buf[nPos+10] == n)&&(buf[nPos+11] == DASH))
			          return true;
	          if((buf[nPos+6] == 0x52)&&(buf[nPos+7] == e)&&(buf[nPos+8] == t)&&(buf[nPos+9] == u)&&(buf[nPos+10] == r)
						&&(buf[nPos+11] == n)&&(buf[nPos+12] == DASH))
			          return true;
	          
			return false;
			}
		}
		
		public String getSource() {
			return m_StrSourceFilePath;
		}

		@Override
		public void setSource(String srcPath) throws FileNotFoundException {
			// Only stores the path; it takes effect at the next scan, which opens the file then.
			m_StrSourceFilePath = srcPath;
			
		}
		
		@Override
		public void setReaderParam(Object o) {

		}

		@Override
		public void dispose() {
			
		}

		@Override
		public void setDestinationPath(String strPath) {
			
		}
		public IEventListener getEventListener() {
			return _eventListener;
		}

		/**
		 * The listener set here is the only consumer of loaded messages; each dispatch reads the
		 * field anew, so replacing it mid-scan affects the next dispatch.
		 */
		public void setEventListener(IEventListener _eventListener) {
			this._eventListener = _eventListener;
		}

		
	}
