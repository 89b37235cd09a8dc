/*
 * Credential with a fixed user name and password and StringUtil.EMPTY as the domain. It answers
 * every getCredential request with itself, whatever the host, port or scheme.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.net.TokenCredential;
import com.aspose.email.system.NetworkCredential;

class StaticCredential extends NetworkCredential implements TokenCredential {
  public StaticCredential(String userName, String password) {
    super(userName, password, StringUtil.EMPTY);
  }
  
  public StaticCredential() {}
  
  @Override
  public final NetworkCredential getCredential(String host, int port, String authScheme) {
    return this;
  }
}
