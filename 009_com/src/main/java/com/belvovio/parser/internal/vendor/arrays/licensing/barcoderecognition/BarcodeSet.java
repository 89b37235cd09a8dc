/*
 * Groups the per-symbology extended information taken from one RecognitionResult into seven parts,
 * labelled 1D, Code128, QR, Pdf417, DataBar, MaxiCode and DotCode. The constructor builds all
 * seven from the same result, equality compares them part by part, and toString lists only the
 * parts that are not empty.
 */
package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import com.belvovio.parser.internal.vendor.arrays.licensing.internal.ms.System.Text.StrBuilder;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.results.RecognitionResult;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.system.StringUtil;

import java.util.Objects;

public final class BarcodeSet
{
  private ValueChecksumInfo oneD;
  private Code128Set code128;
  private ParitySegmentInfo qr;
  private FileSegmentInfo pdf417;
  private DataBarSet dataBar;
  private MaxiCodeSet maxiCode;
  private DotCodeSet dotCode;

  public boolean equals(Object obj)
  {
    if (!(obj instanceof BarcodeSet))
      return false;
    BarcodeSet t = (BarcodeSet)obj;

    return (Objects.equals(this.oneD, t.oneD)) && (Objects.equals(this.code128, t.code128)) && (Objects.equals(this.qr, t.qr)) && (Objects.equals(this.pdf417, t.pdf417)) && (Objects.equals(this.dataBar, t.dataBar)) && (Objects.equals(this.maxiCode, t.maxiCode)) && (this.dotCode.equals(t.dotCode));
  }

  public int hashCode()
  {
    // XORs 19 with each part's hash. This needs every part to be non-null, and the constructor
    // creates all seven.
    return 19 ^ this.oneD.hashCode() ^ this.code128.hashCode() ^ this.qr.hashCode() ^ this.pdf417.hashCode() ^ this.dataBar.hashCode() ^ this.maxiCode.hashCode() ^ this.dotCode.hashCode();
  }

  public String toString()
  {
    StrBuilder sb = new StrBuilder();
    // Each non-empty part adds its label with a leading space, so if only the QR and DotCode parts
    // are non-empty the result is "Extended: QR DotCode".
    if (!this.oneD.isEmpty())
      sb.append(" 1D");
    if (!this.code128.isEmpty())
      sb.append(" Code128");
    if (!this.qr.isEmpty())
      sb.append(" QR");
    if (!this.pdf417.isEmpty())
      sb.append(" Pdf417");
    if (!this.dataBar.isEmpty())
      sb.append(" DataBar");
    if (!this.maxiCode.isEmpty())
      sb.append(" MaxiCode");
    if (!this.dotCode.isEmpty())
      sb.append(" DotCode");
    String extended = sb.toString();
    // When every part is empty the builder stays empty, and the method returns the empty string
    // rather than a bare "Extended:".
    return !StringUtil.isNullOrEmpty(extended) ? StringUtil.concat(new String[] { "Extended:", extended }) : StringUtil.EMPTY;
  }

  BarcodeSet(RecognitionResult result)
  {
    this.oneD = new ValueChecksumInfo(result);
    this.code128 = new Code128Set(result);
    this.qr = new ParitySegmentInfo(result);
    this.pdf417 = new FileSegmentInfo(result);
    this.dataBar = new DataBarSet(result);
    this.maxiCode = new MaxiCodeSet(result);
    this.dotCode = new DotCodeSet(result);
  }
}
