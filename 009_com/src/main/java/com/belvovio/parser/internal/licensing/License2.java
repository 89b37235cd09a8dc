/*
 * Applies a license read from a stream and turns the reader's result code into either a normal
 * return or an InternalErrorException. setLicense checks the stream, lets LicenseReader.load
 * produce an integer code, wraps any load failure in a generic Exception, and passes the code to
 * the inner LicenseValidator. The validator treats 0 as success, 1 to 4 as fixed failure messages,
 * and any other value as digits that it turns into a subscription-period message.
 */
package com.belvovio.parser.internal.licensing;

import com.belvovio.parser.internal.vendor.arrays.licensing.internal.globalization.Cultures;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.exceptions.InvalidValueException;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.system.DateTime;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.system.StringUtil;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.system.IntCompare;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.license.LicenseReader;

import java.io.InputStream;

public class License2
{
  public void setLicense(InputStream stream) throws Exception
  {
    // Edition names; the edition index is fixed
    switch (0)
    {
    case 0:
      {
        String edition = "Professional";
        break;
      }
    case 1:
      {
        String edition = "Enterprise";
        break;
      }
    default:
      throw new InternalErrorException("Invalid edition type.");
    }
    String edition;
    // The switch subject is the constant 0, so edition is always "Professional" and the default
    // branch is never reached.
    switch (0)
    {
    case 0:
      edition = "Professional";
      break;
    case 1:
      edition = "Enterprise";
      break;
    default:
      throw new InternalErrorException("Invalid edition type.");
    }
    // A null stream fails with NullPointerException before any reading starts.
    if (stream == null)
      throw new NullPointerException("stream");

    LicenseReader license = new LicenseReader();
    int type;
    try
    {
      type = license.load(stream);
    }
    catch (Exception e)
    {
      // The new Exception carries the original message text, but the original exception is not
      // attached as its cause.
      throw new Exception("Failed to set license. Details: " + e.getMessage());
    }

    String selectedEdition = edition;
    // The this.new form is required because LicenseValidator is an inner class tied to this
    // License2 instance. validate returns normally only for code 0.
    this.new LicenseValidator().validate(type);
  }

  private class LicenseValidator
  {
    public void validate(int type)
    {
      // Edition of this product
      int productEdition = 1;
      if (productEdition == 0)
      {
        String edition = "Professional";
      }
      else
      {
        if (productEdition != 1)
          throw new InvalidValueException("Invalid edition type.");
        String edition = "Enterprise";
      }

      // Edition of the license
      int licenseEdition = 0;
      String edition;
      // licenseEdition is the constant 0, so licenseEditionName is always "Professional".
      if (licenseEdition == 0)
      {
        edition = "Professional";
      }
      else
      {
        if (licenseEdition != 1)
          throw new InvalidValueException("Invalid edition type.");
        edition = "Enterprise";
      }
      String licenseEditionName = edition;

      switch (type)
      {
      case 0: // No errors, we can proceed
        break;
      case 1: // License is disabled
        throw new InternalErrorException("This license is disabled, please contact Aspose to obtain a new license.");
      case 2: // Invalid signature
        throw new InternalErrorException("The license signature is invalid. Please contact Aspose to obtain a new license.");
      case 3: // License is not valid for this product
        throw new InternalErrorException("The license is not valid for this product.");
      case 4: // License has expired
        throw new InternalErrorException("The license has expired.");
      default: // License date is outside of subscription period
        String licensedUpgradesUntil = ""; 
        int position = 0;
        int count = 0;
        // Reads the code from its last digit leftwards, maps each digit d to 9 - d and prepends
        // it, and stops once the remaining value is 10 or less, leaving that part unread. For type
        // 1234 the steps are 4 to "5", 3 to "65" and 2 to "765", and the loop then stops at 1.
        for (int i = type; i > 10; i /= 10 )
        {
          int digit = i % 10; // extract the last digit
          licensedUpgradesUntil = StringUtil.insert(licensedUpgradesUntil, 0, IntCompare.toString(9 - digit, Cultures.getInvariant())); // convert digit to "reverse" number and prepend the string with it
        }

        // The rebuilt digits are parsed as an exact ddMMyyyy pattern with the invariant culture.
        // The release date beside it is a fixed literal and appears only in the message text.
        DateTime licensedUpgradesUntilDateTime = DateTime.parseExact(licensedUpgradesUntil, "ddMMyyyy", Cultures.getInvariant());
        DateTime usedProductBuiltDate = DateTime.parseExact("2023.05.10", "yyyy.MM.dd", Cultures.getInvariant());

        String message = StringUtil.format("The subscription included in this license allows free upgrades until {0}, but this version of the product was released on {1}. Please renew the subscription or use a previous version of the product.", new Object[] { licensedUpgradesUntilDateTime.format("dd MMM yyyy", Cultures.getInvariant()), usedProductBuiltDate.format("dd MMM yyyy", Cultures.getInvariant()) });
        // Every code outside 0 to 4 ends here by throwing, so only code 0 lets validate return.
        throw new InternalErrorException(message);
      }
    }
  }
}
