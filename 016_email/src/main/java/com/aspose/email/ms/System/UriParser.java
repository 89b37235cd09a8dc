/*
 * Maps lowercase scheme names to parsers that carry the scheme and a port, in one shared table
 * built lazily on first lookup. getByScheme triggers the build, lowercases the name with the
 * invariant culture and returns the registered parser, or null. The table is filled outside the
 * lock and published inside it. Concurrent first callers may each build a table, but only the
 * first one stored is kept.
 */
package com.aspose.email.ms.System;

import com.aspose.email.private_.collections.ConcurrentHashTable;
import com.aspose.email.private_.globalization.Culture;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;

public class UriParser
{
  
  static Object lock = new Object();
  
  static ConcurrentHashTable schemeTable;
  String scheme;
  private int port;
  static Regex uriPattern = new Regex("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);
  

  static Regex authorityPattern = new Regex("^(([^@]+)@)?(.*?)(:([0-9]+))?$");
  
  protected UriParser() {}
  
  void checkScheme(Uri uri, UriFormatException[] errors)
  {
    // A scheme of "*" accepts any URI. On a match the slot is set to null, so callers test
    // errors[0] for the outcome.
    if ((!StringHelper.areEqual(uri.getScheme(), scheme)) && (!"*".equals(scheme)))
    {
      errors[0] = new UriFormatException("The argument Uri's scheme does not match");
    }
    else
    {
      errors[0] = null;
    }
  }
  

  protected void onRegister(String schemeName, int defaultPort) {}
  

  void setScheme(String scheme)
  {
    this.scheme = scheme;
  }
  
  int getPort()
  {
    return port;
  }
  
  void setPort(int port)
  {
    this.port = port;
  }
  
  private static void initSchemeTable()
  {
    if (schemeTable != null) {
      return;
    }
    ConcurrentHashTable table = new ConcurrentHashTable();
    
    register(table, new DefaultUriParser(), Uri.UriSchemeFile, -1);
    register(table, new DefaultUriParser(), Uri.UriSchemeFtp, 21);
    register(table, new DefaultUriParser(), Uri.UriSchemeGopher, 70);
    register(table, new DefaultUriParser(), Uri.UriSchemeHttp, 80);
    register(table, new DefaultUriParser(), Uri.UriSchemeHttps, 443);
    register(table, new DefaultUriParser(), Uri.UriSchemeMailto, 25);
    register(table, new DefaultUriParser(), Uri.UriSchemeNetPipe, -1);
    register(table, new DefaultUriParser(), Uri.UriSchemeNetTcp, -1);
    register(table, new DefaultUriParser(), Uri.UriSchemeNews, -1);
    register(table, new DefaultUriParser(), Uri.UriSchemeNntp, 119);
    register(table, new DefaultUriParser(), "ldap", 389);
    
    synchronized (lock)
    {
      if (schemeTable == null) {
        schemeTable = table;
      } else {
        table = null;
      }
    }
  }
  
  private static void register(ConcurrentHashTable table, UriParser parser, String scheme, int port)
  {
    parser.setScheme(scheme);
    parser.setPort(port);
    
    // Generic parsers are stored as given. Any other parser is replaced in the table by a new
    // DefaultUriParser with the same scheme and port, yet onRegister still runs on the passed
    // parser.
    if ((parser instanceof GenericUriParser)) {
      table.add(scheme, parser);
    } else {
      DefaultUriParser item = new DefaultUriParser();
      item.setScheme(scheme);
      item.setPort(port);
      table.add(scheme, item);
    }
    
    parser.onRegister(scheme, port);
  }
  
  static UriParser getByScheme(String scheme) {
    // A null scheme returns null before the table is built.
    if (scheme == null) {
      return null;
    }
    initSchemeTable();
    String name = StringHelper.toLower(scheme, Culture.Invariant);
    
    return (UriParser)schemeTable.get(name);
  }

}
