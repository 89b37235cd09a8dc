/*
 * Declares a single no-argument dispose method for implementing classes to supply.
 */
package TorsaTix;

public  interface IDisposable{
	 public  void dispose();
}
