/*
 * Carries a demo-version flag alongside an HTML demo text string.
 */
package TorsaTix;

public class DemoLimitaionDetails {

    public String HTMLDEMOTEXT;
    public boolean IS_DEMO_VERSION;
}
