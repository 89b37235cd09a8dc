/*
 * Loads a signed license document from a file or a stream, checks it, and records the holder, the
 * covered products and the validity window. load finds a stream with openStream and passes it to
 * loadStream. loadStream calls verifyLicense, which holds the static lock for all of its work: it
 * parses the document, fills the fields through readDocument (which checks the signature first),
 * and rejects any licensee listed in a separately signed embedded resource. It then checks the
 * product names, the release date and the expiry before it marks the instance verified. The result
 * is stored in the static current, and checkLicensed reads it unless the calling thread has its
 * own entry in instances.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.document.CalendarComponent;
import com.aspose.email.internal.document.CalendarNode;
import com.aspose.email.internal.document.CalendarProperty;
import com.aspose.email.internal.document.ContactItemSource;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.platform.PlatformHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class LicenseLoader {

    /**
     * Parses the fixed release date in verifyLicense, while altDateFormat parses the license's own
     * date fields in getDate.
     */
    private static final SimpleDateFormat dateFormat;
    private static final SimpleDateFormat altDateFormat;
    /**
     * Serializes verifyLicense, so the parse, the resource load and the checks of one license
     * never interleave with another.
     */
    private static final Object lock;

    /**
     * Product names from the license after alias mapping; verifyLicense requires at least one
     * accepted name among them.
     */
    private String[] productNames;

    /**
     * Set to 0 or 1 by readDocument; any other license kind throws before this is assigned.
     */
    private int licenseType;
    private String licensee;

    private DateTime validFrom = new DateTime();
    private DateTime validUntil = new DateTime();

    /**
     * Set to 1 only as the last step of verifyLicense, after every check has passed.
     */
    private int verified = 0;

    /**
     * Maps a thread id to the license that applies to that thread; checkLicensed prefers it over
     * current, and access is synchronized on the map itself.
     */
    private static final Dictionary instances;
    /**
     * The process-wide license: a verified instance from loadStream, an unverified one from load
     * with an empty file name, or null.
     */
    private static LicenseLoader current;

    /**
     * Licensee names read from the embedded resource by loadResources; a license whose licensee
     * matches one of them is rejected.
     */
    private static final List resourceNames;
    /**
     * Guards the one-time filling of resourceNames in loadResources.
     */
    private static final Object resourceLock;
    private static final String resourcePath;
    /**
     * Alias-to-name pairs searched in order by resolveAlias.
     */
    private static final AliasEntry[] aliases;

    static {
        dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[] {}));
        altDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[] {}));
        lock = new Object();
        instances = new Dictionary();
        resourceNames = new List();
        resourceLock = new Object();
        resourcePath = StringDecoder.decode(new byte[] {});
        aliases = new AliasEntry[] {
            new AliasEntry(StringUtils.concat(new String[] {resourcePath,
                StringDecoder.decode(new byte[] {})}),
                StringUtils.concat(new String[] {})),
            new AliasEntry(StringUtils.concat(new String[] {}),
                StringUtils.concat(new String[] {})),
            new AliasEntry(StringUtils.concat(new String[] {}),
                StringUtils.concat(new String[] {resourcePath, StringDecoder.decode(new byte[] {})})),
            new AliasEntry(StringUtils.concat(new String[] {}),
                StringUtils.concat(new String[] {})),
            new AliasEntry(StringUtils.concat(new String[] {}),
                StringUtils.concat(new String[] {}))};
    }

  /**
   * An empty file name only installs this instance as current, with verified left at 0. Otherwise
   * the stream is always disposed, even when verification throws.
   */
  void load(String fileName, String assemblyName)
  {
      StringDecoder.decode(new byte[] {});
      StringDecoder.decode(new byte[] {});
      if (!StringUtils.areEqual(fileName, ""))
      {
          Stream imap4Stream = openStream(fileName, assemblyName);
          try
          {
              loadStream(imap4Stream);
          }
          finally
          {
              if (imap4Stream != null)
                  imap4Stream.dispose();
          }
      }

      else
      {
        current = this;
        return;
      }
  }

  /**
   * Returns the same instance it was given, after filling and verifying it, or null when the
   * global counter check fails. Every failed check throws InvalidOperationException, so the
   * instance is never marked verified on failure.
   */
  static LicenseLoader verifyLicense(Stream baseStream, LicenseLoader demoLicense) {
      StringDecoder.decode(new byte[] {});
      StringDecoder.decode(new byte[] {});
      if (baseStream == null)
          throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
      synchronized (lock)
      {
          // Resets the shared counter before parsing, so the check below sees only what happened
          // during this call.
          GlobalState.reset();
          ContactItemSource documentInfo;
          (documentInfo = new ContactItemSource()).load(baseStream);
          demoLicense.readDocument(documentInfo);
          // The embedded list is loaded lazily on the first verification; if it holds no names, it
          // is read again on each later call.
          if (resourceNames.size() == 0)
              LicenseLoader.loadResources();
          for (int index = 0; index < resourceNames.size(); ++index)
          {
              if (StringUtils.areEqual((String) resourceNames.get_Item(index), demoLicense.licensee))
                  throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
          }
          if (GlobalState.getCounter() > 0)
              return null;
          // Set when any product name matches one of the accepted values; the loop stops at the
          // first match.
          boolean flag = false;
          for (String str1 : demoLicense.productNames) {
              if (StringUtils.areEqual(str1, StringDecoder.decode(new byte[] {})) || StringUtils.areEqual(str1, MapiFieldNames.ExchangeNameF) || StringUtils.areEqual(str1, StringDecoder.decode(new byte[] {}))) {
                  flag = true;
                  break;
              } else if (StringUtils.areEqual(str1, StringUtils.concat(new String[] {})) || StringUtils.areEqual(str1, StringDecoder.decode(new byte[] {})) || StringUtils.areEqual(str1, StringDecoder.decode(new byte[] {})) || StringUtils.areEqual(str1, StringDecoder.decode(new byte[] {})) || StringUtils.areEqual(str1, StringDecoder.decode(new byte[] {}))) {
                  flag = true;
                  break;
              }
          }
          if (!flag)
              throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
          DateTime release;
          try {
              // The fixed date is parsed on every call; a parse failure is reported as
              // InvalidOperationException rather than ParseException.
              release = DateTime.fromJava(dateFormat.parse(MapiFieldNames.ExchangeNameH));
          } catch (ParseException e) {
              throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
          }
          // A license whose start date is earlier than the parsed date is rejected. A missing
          // start date reads as DateTime.MaxValue and so always passes.
          if (DateTime.op_GreaterThan(release, demoLicense.validFrom)) {
              throw new InvalidOperationException(StringUtils.format(StringUtils.concat(new String[] {}), new Object[] {demoLicense.validFrom.toString(StringDecoder.decode(new byte[] {}), DateFormats.getFormatProvider()), release.toString(StringDecoder.decode(new byte[] {}), DateFormats.getFormatProvider())}));
          }
          // Expiry check: with validUntil 2020-01-01 and the current time later than that, this
          // throws. A missing end date is MaxValue and never expires.
          if (DateTime.op_GreaterThan(DateTime.getNow(), demoLicense.validUntil))
              throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
          demoLicense.verified = 1;
          return demoLicense;
      }
  }

  /**
   * Whatever verifyLicense returns, including null, replaces current; an exception leaves current
   * unchanged.
   */
  final void loadStream(Stream baseStream)
  {
    if (baseStream == null)
      throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
    current = LicenseLoader.verifyLicense(baseStream, this);
  }

    // Returns 1 when a verified license applies to the current thread, otherwise 0.
    static int checkLicensed() {
        StringDecoder.decode(new byte[] {});
        StringDecoder.decode(new byte[] {});
        LicenseLoader server = current;
        int managedThreadId = Sleeper.getCurrentThreadId();
        synchronized (instances) {
            // A thread-specific entry overrides current even when that entry is null.
            if (instances.containsKey(managedThreadId)) {
                server = (LicenseLoader) instances.get_Item(managedThreadId);
            }
        }

        // Returns 0 when there is no license, or when the license is unverified and License2
        // reports status 0. A verified license gives 1, and so does an unverified one when
        // License2's status is nonzero.
        return (server == null || (server.verified == 0) &&
            (License2.getLicenseStatus() == 0) ? 1:0) != 0 ? 0 : 1;
    }

    /**
     * Fills the fields from the parsed document. The first named child of the root holds the
     * license data and the second holds its signature.
     */
    final void readDocument(ContactItemSource documentInfo)
    {
        CalendarComponent component1 = documentInfo.getRoot();
        CalendarComponent component2 = getFirstChild(component1, StringDecoder.decode(new byte[] {}));
        CalendarComponent component3 = getFirstChild(component1, StringDecoder.decode(new byte[] {}));
        // The signature is checked before any field is read, so a tampered document throws with
        // the fields still unchanged.
        verifySignature(component2, component3);
        CalendarComponent component4 = getFirstChild(component2, StringDecoder.decode(new byte[] {}));
        CalendarProperty prop = component4.getChildren(StringDecoder.decode(new byte[] {}));
        // Each product element's text goes through resolveAlias, so the aliased spellings compare
        // as their mapped names in verifyLicense.
        productNames = new String[prop.getCount()];
        for (int index = 0; index < prop.getCount(); ++index) {
            productNames[index] = LicenseLoader.resolveAlias(prop.get(index).getText());
        }
        String str = getValue(component2, StringDecoder.decode(new byte[] {}));
        if (StringUtils.areEqual(str, StringDecoder.decode(new byte[] {}))) {
            licenseType = 0;
        } else if (StringUtils.areEqual(str, StringDecoder.decode(new byte[] {}))) {
            licenseType = 1;
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        licensee = getValue(component2, StringDecoder.decode(new byte[] {}));
        // CloneTo copies into the existing DateTime fields instead of replacing the objects.
        LicenseLoader.getDate(component2, StringDecoder.decode(new byte[] {})).CloneTo(this.validFrom);
        LicenseLoader.getDate(component2, StringDecoder.decode(new byte[] {})).CloneTo(this.validUntil);
    }

  /**
   * Linear search in which the first matching alias wins. A name with no alias entry is returned
   * unchanged.
   */
  private static String resolveAlias(String alias)
  {
    for (int index = 0; index < LicenseLoader.aliases.length; ++index)
    {
      if (StringUtils.areEqual(alias, LicenseLoader.aliases[index].alias))
        return LicenseLoader.aliases[index].name;
    }
    return alias;
  }

  /**
   * Checks that the signature element's text is a valid signature over the license element's full
   * outer text, using a fixed public key and algorithm. A null element is treated as an empty
   * string.
   */
  private static void verifySignature(CalendarNode licenseElement, CalendarNode signatureElement)
  {
      StringDecoder.decode(new byte[] {});
      StringDecoder.decode(new byte[] {});
      String str1 = (licenseElement != null) ? licenseElement.getOuterText() : "";
      byte[] bytes = EncodingHelper.getEncoding().getBytes(str1);
      String str2 = (signatureElement != null) ? signatureElement.getText() : "";
      // The signature text is converted to raw bytes by BooleanConverter.toBytes before it is
      // verified.
      byte[] buffer = BooleanConverter.toBytes(str2);
      String publicKeyData = StringDecoder.decode(new byte[] {});
      String publicKeyParams = StringDecoder.decode(new byte[] {});
          try {
              Signature signature = Signature.getInstance(StringDecoder.decode(new byte[] {}));
              signature.initVerify(PlatformHelper.getPublicKey(publicKeyData, publicKeyParams));
              signature.update(bytes);
              if (signature.verify(buffer)) {
                  return;
              }
              throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
          } catch (InvalidOperationException invalidOperationException) {
              throw invalidOperationException;
          } catch (Exception exception) {
              throw new InvalidOperationException(StringDecoder.decode(new byte[] {}) + exception.getMessage());
          }
  }

    /**
     * Tries locations in this order: the name as a path; beside the License class; beside the
     * class named by assemblyName, or by name lookup when that class cannot be loaded. The first
     * existing file is opened.
     */
    private static Stream openStream(String fileName, String assemblyName) {
        String lexer = fileName;
        if (FileHelper.exists(fileName)) {
            return FileHelper.openRead(lexer);
        }
        String licensePath;
        if (FileHelper.exists(licensePath = findResource(fileName, License.class))) {
            return FileHelper.openRead(licensePath);
        }
        String fullName;
        try {
            fullName = findResource(fileName, Class.forName(assemblyName));
        } catch (ClassNotFoundException ex) {
            fullName = findResourceByName(fileName, assemblyName);
        }
        if (FileHelper.exists(fullName)) {
            return FileHelper.openRead(fullName);
        }
        // if still nothing, throw exception
        throw new FileNotFoundException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {fileName}));
    }

    /**
     * Joins the directory of the given class's location with the resource name; the path is not
     * checked for existence here.
     */
    static String findResource(String resourceName, Class typeForSecureClassLoader) {
        return PathUtils.combine(PlatformHelper.getClassLocation(typeForSecureClassLoader), resourceName);
    }

    static String findResourceByName(String resourceName, String typeFullName) {
        return PathUtils.combine(PlatformHelper.getClassLocation(typeFullName), resourceName);
    }

    /**
     * Reads the embedded, signed list of licensee names. It throws when the resource is missing or
     * its signature fails, and the stream is always closed.
     */
    static void loadResources()
  {
    InputStream resourceAsStream = License.class.getResourceAsStream(LicenseResources.getResourcePath());
    if (resourceAsStream == null)
      throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
    Stream stream = Stream.fromJava(resourceAsStream);
    try
    {
        ContactItemSource documentInfo;
        (documentInfo = new ContactItemSource()).load(stream);
        CalendarComponent component1 = documentInfo.getRoot();
        CalendarComponent component2 = getFirstChild(component1, StringDecoder.decode(new byte[] {}));
        CalendarComponent component3 = getFirstChild(component1, StringDecoder.decode(new byte[] {}));
        LicenseLoader.verifySignature(component2, component3);
        // Double-checked: the size test is repeated under resourceLock, so two concurrent loaders
        // add the names only once.
        if (resourceNames.size() == 0) {
          synchronized (LicenseLoader.resourceLock)
          {
              if (resourceNames.size() == 0) {
                  CalendarComponent component4 = component2;
                  CalendarProperty prop = component4.getChildren("");
                  for (int index = 0; index < prop.getCount(); ++index) {
                      resourceNames.addItem(prop.get(index).getText());
                  }
              }
          }
        }

    }
    finally
    {
      stream.close();
    }
  }

  /**
   * Returns the text of the first child with the given name, or "" when there is none.
   */
  private static String getValue(CalendarComponent element, String name)
  {
      CalendarComponent component = getFirstChild(element, name);
      return (component != null) ? component.getText() : "";
  }

  /**
   * A missing or unparseable date yields a clone of DateTime.MaxValue, so a license without dates
   * never fails the date checks.
   */
  private static DateTime getDate(CalendarComponent element, String name)
  {
        String str1;
        if (!StringUtils.areEqual(str1 = getValue(element, name), "")) {
          try {
              String str = str1;

              return DateTime.fromJava(LicenseLoader.altDateFormat.parse(str));
          } catch (ParseException e) {
              return DateTime.MaxValue.Clone();
          }
      } else {
        return DateTime.MaxValue.Clone();
      }
  }

  /**
   * Returns the first child with the given name, or null when there is none; parent must not be
   * null.
   */
  private static CalendarComponent getFirstChild(CalendarComponent parent, String name)
  {
    CalendarComponent result;
    CalendarProperty prop = parent.getChildren(name);
    if (prop.getCount() > 0)
      result = (CalendarComponent) prop.get(0);
    else
      result = null;
    return result;
  }
}
