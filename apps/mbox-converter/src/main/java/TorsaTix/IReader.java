package TorsaTix;

import java.io.FileNotFoundException;

/** 
 *     Reads the contents of a mail source.
 *  
 */
public interface IReader {
	  public String getSource();
	  
	  public void setSource(String mailStoreInfo) throws FileNotFoundException;
	    /// <summary> Gets or sets the event listener for this Reader. </summary>
	    public IEventListener getEventListener();
	    
	    public void setEventListener(IEventListener value);


	//
	// Summary:
	//     Starts reading the items from the mail store.
	    public void scan();
	 
	    public void dispose() ;

	    public void setDestinationPath(String destinationPath);
	   
	    public void setReaderParam(Object param);
  }
