/*
 * Saves the attachments of Aspose MAPI messages, contacts and calendar items into a folder, and
 * tests message submit times against lists of date ranges. The three save methods share one
 * pattern. Each creates the folder, then for each attachment picks a free file name by prefixing a
 * counter when the display name is taken. It then checks through checkedPath that the target
 * resolves inside the folder, and saves. A failure on one attachment is logged through
 * frame.logger and the loop moves on. Every attachment loop and name search also checks
 * frame.stop. The two range tests differ only in whether the from/to lists come from an
 * OlmSaveDialog or from the frame.
 */
import com.aspose.email.MapiAttachment;
import com.aspose.email.MapiAttachmentCollection;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class FetchAttachments 
{
	public static void fetchAttachments(MapiMessage msg, String attachsavepath, OlmReadFrame frame) 
	  {
	    try 
	    {
	    	
	      MapiAttachmentCollection attachments = msg.getAttachments();
	      
	      // A null or empty collection creates no folder and saves nothing.
	      if(attachments != null && attachments.size() > 0) 
	      {
	        File attachmentsDir = new File(attachsavepath);
	        
	        attachmentsDir.mkdirs();
	        
	        for(int k=0;k<attachments.size()&&!frame.stop;k++) 
	        {
	          try 
	          {	            
	              MapiAttachment attachment = attachments.get_Item(k);
	              
	              attachment.getDisplayName();
	              
	              long count;
			        
			      String attachmentDestination = attachsavepath + File.separator + attachment.getDisplayName();
			        
			      File attachmentfilechk = new File(attachmentDestination);
			      
			      count = 0;
			        
			      // Counter-prefixed names: if report.pdf exists, tries 1report.pdf, 2report.pdf
			      // and so on until one does not exist, so earlier saves are never overwritten
			      // while the search completes.
			      if(attachmentfilechk.exists())
			      {
			        	while(attachmentfilechk.exists()&&!frame.stop)
			            {
			        		count++;
			        		
			        		attachmentfilechk = new File(attachsavepath + File.separator + count + attachment.getDisplayName());
			                
			            }
			                    			        
			      }
			        
			      // checkedPath throws IOException when the display name resolves outside the
			      // folder, for example one containing ../; the inner catch logs it and the next
			      // attachment is tried.
			      attachment.save(checkedPath(attachsavepath, attachmentfilechk));
	          }
	          
	          catch(Exception ep)
	          {
	        	  
	        	frame.logger.info("Attachment file doesn't save: "+ep.getMessage());
	            
	          }
	        
	        }
	      
	      }
	    }
	    catch(Exception e) 
	    {
	      // Reached only for failures outside the per-attachment try, such as reading the
	      // collection; the message is printed and the method returns.
	      System.out.println(e.getMessage());
	    }
	  }
	
	
	//fetch date 
	
	public static boolean isInSaveDialogDateRange(OlmSaveDialog dialog ,MapiMessage msg )
	{
		
		// Returns true only when the submit time lies strictly between fromList.get(j) and
		// toList.get(j) for some index j, so a time equal to either bound is rejected. The lists
		// are read in step by index, so toList must be at least as long as fromList. A null submit
		// time or an empty fromList returns false.
		boolean datevalidflag=false;

		  
		 Date fileDate = msg.getClientSubmitTime();//It is get the date from mail message 
		 
		 System.out.println(fileDate); 
		   
		 for(int j = 0;j < dialog.fromList.size();j++)
		 {   
			
			if(fileDate != null)
		    { //if greater then from date
		    
				if(fileDate.after(dialog.fromList.get(j)) && fileDate.before(dialog.toList.get(j)))
		        {
		       
					datevalidflag=true;//set the date valid 
		            
					break;
				}
				else 
				{
		            
					datevalidflag=false;//set the date invalid
		         
					
		        }
		     }
											 
		  }
		
		return datevalidflag;

	}
	
	
   /**
    * Both paths are canonicalised, which resolves .. and symbolic links, so startsWith compares
    * real path components rather than strings; the folder itself is also refused. The absolute
    * form of target, not the canonical one, is returned for saving.
    */
   private static String checkedPath(String attachsavepath, File target) throws IOException
   {
	   File base = new File(attachsavepath).getCanonicalFile();
	   File resolved = target.getCanonicalFile();
	   if(!resolved.toPath().startsWith(base.toPath()) || resolved.equals(base))
	   {
		   throw new IOException("Attachment name is outside the target folder: " + target.getName());
	   }
	   return target.getAbsolutePath();
   }
   
   /**
    * Same range test as isInSaveDialogDateRange, but against the lists held by the frame.
    */
   public static boolean isInFrameDateRange(OlmReadFrame frame ,MapiMessage msg )
   {
	   
	   boolean datevalidflag=false;

	  
		 Date fileDate = msg.getClientSubmitTime();//It is get the date from mail message 
		 
		 System.out.println(fileDate); 
		   
		 // frame.toList is indexed in step with frame.fromList, as in the dialog version; no
		 // ranges or a null submit time give false.
		 for(int j = 0;j < frame.fromList.size();j++)
		 {   
			
			if(fileDate != null)
		    { //if greater then from date
		    
				if(fileDate.after(frame.fromList.get(j)) && fileDate.before(frame.toList.get(j)))
		        {
		       
					datevalidflag=true;//set the date valid 
		            
					break;
				}
				else 
				{
		            
					datevalidflag=false;//set the date invalid
					
		         
					
		        }
		     }
											 
		  }
		
		return datevalidflag;

	   
   }
   
   
public static void saveContactAttachments(MapiContact contact, String attachsavepath, OlmReadFrame frame) 
{
	    
		    // Same steps as fetchAttachments, applied to a contact's attachments; one attachment
		    // with a bad or unsafe name skips only that file.
		    try 
		    {
				// initialize a variable of MapiAttachmentCollection type
				    
				MapiAttachmentCollection attachments = contact.getAttachments();
				    
				if(attachments != null && attachments.size() > 0) 
				    {
				        // create attachment directory
				    File attachmentsDir = new File(attachsavepath);
				        attachmentsDir.mkdirs();

				        // iterate over all the attachments that are stored in the contact attachments collection object
				        for(int k=0;k<attachments.size()&&!frame.stop;k++) 
				        {
				          try 
				          {
				            // fetch the attachment from MapiAttachmentCollection by index position
				              MapiAttachment attachment = attachments.get_Item(k);
				              
				              long count;
						        
						      String attachmentDestination = attachsavepath + File.separator + attachment.getDisplayName();
						        
						      File attachmentfilechk = new File(attachmentDestination);
						      
						      count = 0;
						        
						      // Same counter search: a taken name.txt becomes 1name.txt, then
						      // 2name.txt, until a free name is found or frame.stop is set.
						      if(attachmentfilechk.exists())
						      {
						        	while(attachmentfilechk.exists()&&!frame.stop)
						            {
						        		count++;
						        		
						        		attachmentfilechk = new File(attachsavepath + File.separator + count + attachment.getDisplayName());
						                
						            }
						                    			        
						      }
						        
						      // The path check runs after the free-name search, so the counter
						      // prefix is also covered by the containment test.
						      attachment.save(checkedPath(attachsavepath, attachmentfilechk));
				          }
				          catch(Exception ep) 
				          {
				        	  frame.logger.info("Attachment file doesn't save: "+ep.getMessage());
				          }
				        }
				    }
		    }
		    catch(Exception e) 
		    {
		      System.out.println(e.getMessage());
		    }
		  

	
	  
}


public static void saveCalendarAttachments(MapiCalendar calendar, String attachsavepath, OlmReadFrame frame) 
{
	 // Calendar-item variant of the same save loop, with identical naming, path checking and
	 // per-attachment logging.
	 try 
	    {
	    	
	      MapiAttachmentCollection attachments = calendar.getAttachments();
	      
	      if(attachments != null && attachments.size() > 0) 
	      {
	        File attachmentsDir = new File(attachsavepath);
	        
	        attachmentsDir.mkdirs();
	        
	        for(int k=0;k<attachments.size()&&!frame.stop;k++) 
	        {
	          try 
	          {	            
	              MapiAttachment attachment = attachments.get_Item(k);
	              
					String attachmentDestination = attachsavepath + File.separator + attachment.getDisplayName();
					File attachmentfilechk = new File(attachmentDestination);
					// count starts at 0 and is only incremented inside the search, so the first
					// retry uses prefix 1.
					long count = 0;
	              
			        if(attachmentfilechk.exists())
			        {
			        	while(attachmentfilechk.exists()&&!frame.stop)
			            {
			        		count++;
			        		
			        		attachmentfilechk = new File(attachsavepath + File.separator + count + attachment.getDisplayName());
			                
			            }
			                    			        
			        }
			        
			        // An IOException from checkedPath or an error from save lands in the catch
			        // below and is logged per attachment.
			        attachment.save(checkedPath(attachsavepath, attachmentfilechk));
	             }
	          
	          catch(Exception ep)
	          {
	        	  
	        	frame.logger.info("Attachment file doesn't save: "+ep.getMessage());
	            
	          }
	        
	        }
	      
	      }
	    }
	    catch(Exception e) 
	    {
	      // Only errors outside the per-attachment try reach here; they are printed, not logged
	      // through frame.logger.
	      System.out.println(e.getMessage());
	    }
	
	
}

 

}
