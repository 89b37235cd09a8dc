/*
 * Contract for sinks that accept event objects or mail items, each add returning a boolean.
 */
package TorsaTix;

public interface IWriter {

	
	public String getOutputFilePath();
	public void setOutputFilePath(String outputFilePath);
	
	public boolean add(IEventObject eventObj);

	public void setEventListener(IEventListener value) ;

	public void dispose();

	public boolean addItem(Object mail);
}
