/*
 * Validates an email address in two stages: a syntax check that parses it into a MailAddress,
 * then, unless the policy is 0 or the syntax check failed, a domain check that looks up the
 * address's host through InetAddress. Results come back through one-element arrays used as output
 * parameters. Return code 0 means success, -1 a syntax failure and -2 a domain failure.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** 
 Class that represents an instance that can validate an email address.
*/
public final class EmailValidator
{
  private int timeout;
  private String[] dnsServers;

  /** 
 Gets or sets DNS servers.
 @return DNS servers.
*/
  public final String[] getDnsServers()
  {
    return dnsServers;
  }
  public final void setDnsServers(String[] value)
  {
    dnsServers = value;
  }

  /** 
 Gets or sets the timeout value.
 @return Timeout value.
*/
  public final int getTimeout()
  {
    return timeout;
  }
  public final void setTimeout(int value)
  {
    timeout = value;
  }

  private String[] resolveMailExchangers(String host, int timeout)
  {
    try
    {
      // Returns the looked-up host name as a one-element array, or an empty array when the name
      // cannot be resolved.
      String hostName = InetAddress.getByName(host).getHostName();
      return new String[]{hostName};
    }
    catch (UnknownHostException e)
    {
      return new String[0];
    }
  }

  private ValidationResult validateSyntax(String address, MailAddress[] result)
  {
    result[0] = null;
    try
    {
      SyntaxValidatingEventArgs e = new SyntaxValidatingEventArgs(address);

      // Constructing MailAddress does the parsing; a FormatException from it becomes code -1.
      result[0] = new MailAddress(address);

      SyntaxValidatingEventArgs[] psre = {e};

      SyntaxValidatingEventArgs re = psre[0];

      if (re.getSkip())
      {
        return re.getResult();
      }
    }
    catch (FormatException e)
    {
      return new ValidationResult(-1);
    }

    return new ValidationResult(0);
  }

  private ValidationResult validateDomain(String address, MailAddress resolved, String[][] mx)
  {
    mx[0] = null;
    try
    {
      DomainValidatingEventArgs e = new DomainValidatingEventArgs(address, resolved);

      DomainValidatingEventArgs[] pdre = {e};
      DomainValidatingEventArgs re = pdre[0];

      if (re.getSkip())
      {
        mx[0] = re.getMailExchangeServers();
        return re.getResult();
      }

      mx[0] = resolveMailExchangers(resolved.getHost(), timeout);

      // A non-empty result means the domain resolved; an empty array gives code -2 with an
      // exception attached.
      if (mx[0] != null && mx[0].length > 0)
      {
        return new ValidationResult(0);
      } else
      {
        return new ValidationResult(-2, new AsposeException(
                ResourceStringDecoder.decode(new byte[]{})));
      }
    }
    catch (RuntimeException e)
    {
      // Any runtime failure during the domain stage is reported as code -2 instead of being
      // thrown.
      return new ValidationResult(-2, e);
    }
  }

 /**
 * Validates email address using the given validation policy.
 * @param address Source email address.
 * @param policy Validation policy.
 * @param result Validation result output variable.*/

  public final void validate(String address, int policy, ValidationResult[] result) {
    MailAddress[] resolved = new MailAddress[] {null};
    result[0] = validateSyntax(address, resolved);

    MailAddress available = resolved[0];
    // Policy 0 stops after the syntax stage and keeps its result, even a failure.
    if (0 == policy)
    {
      return;
    }

    if (result[0].getReturnCode() != 0)
    {
      return;
    }
    result[0] = validateDomain(address, available, new String[][] {null});
  }

  public final void validate(String address, ValidationResult[] result) {
    // Policy 1 runs both the syntax and the domain stage.
    validate(address, 1, result);
  }
}
