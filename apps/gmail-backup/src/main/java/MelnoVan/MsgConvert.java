/*
 * Plain holder for message conversion options and licence state fields.
 */
package MelnoVan;

public class MsgConvert {
    public static String LicenseKey;

    public int TrialDaysLeft;

    public boolean MsgAsUnicode = false;

    public boolean MsgAsDraft;

    public boolean PreferRtfBodyToHtml;
}
