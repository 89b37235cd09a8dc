/*
 * Plain holder of a custodian's name, address, phone number and e-mail address.
 */
package TorsaTix;

public class CustodianDetails {

    public String Address ;
    public String Name ;
    public String PhoneNumber ;
    public String EmailAddress ;
}
