/*
 * Loads a license XML document, checks its RSA signature against one of four embedded hex public
 * keys, and on success publishes the instance as the process-wide license. The path runs
 * loadLicense → openLicenseStream → loadFromStream → parseLicense → verifyLicense/verifyWithKey →
 * verifySignature; parseLicense fills the product list, id and dates, which loadFromStream then
 * checks against signed block lists, accepted product names, the build date and the current time.
 * Block lists come from signed resources through loadNameList and are cached in static fields
 * after first use. getStatus reads the published instance, preferring one registered for the
 * calling thread in instancesById.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.ah.ElementNode;
import com.aspose.email.internal.ah.NodeList;
import com.aspose.email.internal.ah.QueryFilter;
import com.aspose.email.internal.ah.XPathCompiler;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.DayOfWeekMapper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;
import com.aspose.util.java.JavaHelper;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class LicenseVerifier {

	void loadLicense(String productName, String licName) {
		switch (0) {
		case 0:
			StringDecoder.decodeString(new byte[] {});
			break;
		case 1:
			StringDecoder.decodeString(new byte[] {});
			break;
		default:
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}
		String prevName;
		switch (0) {
		case 0:
			prevName = StringDecoder.decodeString(new byte[] {});
			break;
		case 1:
			prevName = StringDecoder.decodeString(new byte[] {});
			break;
		default:
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}
		// An empty product name loads nothing; it only makes this instance current, and since
		// loaded stays 0, getStatus does not count it as active.
		if (!StringHelper.equals(productName, ""))
		{
			Stream stream = openLicenseStream(productName, licName);
			try
			{
				loadFromStream(stream);
			}
			finally
			{
				// The stream is disposed in the finally block, so a failed load does not leave the
				// file open.
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
		else
		{
			current = this;
		}

		String s = prevName;
	}

	// Returns 1 while a loaded, unexpired license is active or RuleKindParser reports a non-zero status, otherwise 0.
	static int getStatus() {
		switch (0) {
		case 0:
			StringDecoder.decodeString(new byte[] {});
			break;
		case 1:
			StringDecoder.decodeString(new byte[] {});
			break;
		default:
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}
		String prevName;
		switch (0) {
		case 0:
			prevName = StringDecoder.decodeString(new byte[] {});
			break;
		case 1:
			prevName = StringDecoder.decodeString(new byte[] {});
			break;
		default:
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}
		// Starts from the shared instance, then switches to the one registered for the calling
		// thread's id, if any, reading the map under its own lock.
		LicenseVerifier actual = current;
		int
				_key = ThreadIdProvider.currentThreadId();
		synchronized (instancesById) 
		{
			if (instancesById.containsKey(_key))
			{
				actual = instancesById.get_Item(_key);
			}
		}
		// result is 0 when a license is active, and the return flips it, so the caller sees 1 for
		// active; with no instance and a zero RuleKindParser status, the result is 1 and the
		// return value is 0.
		int result = ((actual != null && actual.loaded != 0 && !DateTime.op_LessThan(current.expiryDate, DateTime.getNow())) || RuleKindParser.getStatus() != 0) ? 0 : 1;

		String s = prevName;
		return result != 0 ? 0 : 1;
	}

	private void loadFromStream(Stream stream) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		// parseLicense fills the id, products and dates even when the signature fails, but the
		// throw here comes before any of them is used.
		if (!parseLicense(stream)) {
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}

		// The first block list is loaded with a null key, so verifyWithKey chooses the key itself;
		// the list is then cached in a static field, so later loads reuse it without reading the
		// resource again.
		List<String> blocked = blockedKeys;
		if (blocked == null) {
			blocked = loadNameList(StringDecoder.decodeString(new byte[] {}), null);
			blockedKeys = blocked;
		}

		List<String> blockedIdList = blockedIds;
		if (blockedIdList == null) {
			// The second list is always verified against modernKey128, whatever its signature
			// length.
			blockedIdList = loadNameList(StringDecoder.decodeString(new byte[] {}), modernKey128);
			blockedIds = blockedIdList;
		}

		if (ParserDefaults.getPosition() > 0) {
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}

		// A license id found in either list is rejected even when its signature is valid.
		if (blocked.containsItem(licenseId) || blockedIdList.containsItem(licenseId)) {
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}

		boolean matched = false;
		// Only one listed product has to equal one of the accepted names; some of these names are
		// built from StringConstants4.productName and sequenceName.
		for (String current : licensedProducts) {
			if (StringHelper.equals(current, StringDecoder.decodeString(new byte[] {})) || StringHelper.equals(current, StringDecoder.decodeString(new byte[] {})) || StringHelper.equals(current, StringDecoder.decodeString(new byte[] {})) || StringHelper.equals(current, StringDecoder.decodeString(new byte[] {})) || StringHelper.equals(current, StringHelper.concat(StringConstants4.productName, StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}))) || StringHelper.equals(current, StringHelper.concat(StringConstants4.productName, StringConstants4.sequenceName, StringDecoder.decodeString(new byte[] {})))) {
				matched = true;
				break;
			}

			if (StringHelper.equals(current, StringDecoder.decodeString(new byte[] {})) || StringHelper.equals(current, StringDecoder.decodeString(new byte[] {})) || StringHelper.equals(current, StringConstants4.sequenceName) || StringHelper.equals(current, StringConstants4.productName) || StringHelper.equals(current, StringDecoder.decodeString(new byte[] {}))) {
				matched = true;
				break;
			}
		}

		if (!matched) {
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}

		try {
			SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decodeString(new byte[] {}));
			DateTime dateRelease = DateTime.fromJava(sdf.parse(StringConstants4.buildDate));
			// A license issued before this build's date is rejected. A missing issue date was
			// stored as DateTime.MaxValue, so it always passes this check.
			if (DateTime.op_GreaterThan(dateRelease, issueDate)) {
				throw new InvalidOperationException(StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { issueDate.toString(StringDecoder.decodeString(new byte[] {}), CodePageRecordInfo.getCulture()), dateRelease.toString(StringDecoder.decodeString(new byte[] {}), CodePageRecordInfo.getCulture()) }));
			}
		} catch (ParseException e) {
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}

		// A missing expiry date is MaxValue, so such a license never expires here.
		if (DateTime.op_GreaterThan(DateTime.getNow(), expiryDate)) {
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}

		// The instance is published only after every check passes; a failed load leaves the
		// previous current instance in place.
		loaded = 1;
		current = this;
	}

	private boolean parseLicense(Stream stream) {
		XPathCompiler doc = new XPathCompiler();
		doc.load(stream);

		ElementNode node = doc.getDocument();
		ElementNode licenseNode = null;
		ElementNode signNode = null;
		// Scans the children of the document node. elementKinds maps each element name to its
		// position in the mapper's constructor list; kind 0 is the license body and kind 1 the
		// signature. If a kind repeats, the last element wins.
		for (QueryFilter lnode = node.firstChild(); lnode != null; lnode = lnode.nextSibling()) {
			switch (elementKinds.mapKind(lnode.getName())) {
			case 0:
				licenseNode = (ElementNode) lnode;
				break;
			case 1:
				signNode = (ElementNode) lnode;
				break;
			}
		}

		// The signature covers the inner text of the license element. A missing element gives an
		// empty string, and verification of that then fails.
		boolean valid = verifyLicense(licenseNode != null ? licenseNode.getInnerText() : "", signNode != null ? signNode.getValue() : "");
		String issueText = null;
		String expiryText = null;

		if ((licenseNode != null)) {
			// Kind 2 holds the product list, read by XPath and passed through mapProductName; 4 is
			// the id, and 5 and 6 are the issue and expiry dates. Kind 3 is ignored here.
			for (QueryFilter lnode = licenseNode.firstChild(); lnode != null; lnode = lnode.nextSibling()) {
				switch (elementKinds.mapKind(lnode.getName())) {
				case 2:
					NodeList xnodes = ((ElementNode) lnode).selectNodes(StringDecoder.decodeString(new byte[] {}));
					licensedProducts = new String[xnodes.size()];
					for (int i = 0; i < xnodes.size(); i++) {
						licensedProducts[i] = mapProductName(xnodes.get(i).getValue());
					}
					break;
				case 4:
					licenseId = lnode.getValue();
					break;
				case 5:
					issueText = lnode.getValue();
					break;
				case 6:
					expiryText = lnode.getValue();
					break;
				}
			}
		}

		(StringHelper.isNullOrEmpty(issueText) ? DateTime.MaxValue : DateTime.parseExact(issueText, StringDecoder.decodeString(new byte[] {}), CodePageRecordInfo.getCulture())).CloneTo(issueDate);
		(StringHelper.isNullOrEmpty(expiryText) ? DateTime.MaxValue : DateTime.parseExact(expiryText, StringDecoder.decodeString(new byte[] {}), CodePageRecordInfo.getCulture())).CloneTo(expiryDate);

		return valid;
	}

	private static boolean verifyLicense(String text, String signature) {
		return verifyWithKey(text, signature, null);
	}

	private static boolean verifyWithKey(String text, String signature, String key) {
		// The text is encoded as UTF-16 before verification, so a signature made over any other
		// byte form of the same text fails.
		byte[] textData = Encoding.getUnicode().encode(text);

		byte[] signatureData;
		try {
			signatureData = HexParser.decodeHex(signature);
		} catch (FormatException e) {
			// A malformed hex signature becomes an empty array, which fails verification instead
			// of throwing.
			signatureData = new byte[0];
		}

		if (key == null) {
			// With no key given, the key depends on both the license kind and the signature
			// length. For example, a 256-byte signature on a non-evaluation license selects
			// legacyKey256, and a 128-byte signature on an evaluation license selects
			// modernKey128.
			if (isEvaluation(text)) {
				key = signatureData.length == 128 ? modernKey128 : modernKey256;
			} else {
				key = signatureData.length == 128 ? legacyKey128 : legacyKey256;
			}
		}

		return verifySignature(textData, signatureData, key);
	}

	private static boolean verifySignature(byte[] text, byte[] signature, String key) {
		String algorithm = StringDecoder.decodeString(new byte[] {});
		// Decoding the key happens outside the try, so a malformed key string throws instead of
		// returning false.
		byte[] keyData = HexParser.decodeHex(key);
		try {
			Signature sig;
			// The decoded key's byte length picks the algorithm: 128 or 256 bytes. Any other
			// length throws, but that throw is inside the try, so the catch turns it into a false
			// result.
			if (keyData.length == 128) {
				sig = Signature.getInstance(StringDecoder.decodeString(new byte[] {}));
			} else if (keyData.length == 256) {
				sig = Signature.getInstance(StringDecoder.decodeString(new byte[] {}));
			} else {
				throw new InvalidOperationException(StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { Integer.valueOf(keyData.length) }));
			}

			PublicKey pk = JavaHelper.createRsaPublicKey(key, algorithm);
			sig.initVerify(pk);
			sig.update(text);
			return sig.verify(signature);
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isEvaluation(String licenseText) {
		// The license text is parsed again as XML, and the license counts as evaluation when any
		// selected node's value contains the marker string. Empty text, or text with no matching
		// node, gives false.
		NodeList nodes = readLicenseNode(licenseText);
		if (nodes == null) {
			return false;
		}

		for (QueryFilter node : (Iterable<QueryFilter>) nodes) {
			String text = node.getValue();
			if (!StringHelper.isNullOrEmpty(text) && StringHelper.contains(text, (StringDecoder.decodeString(new byte[] {}))))
			{
				return true;
			}
		}

		return false;
	}

	private static NodeList readLicenseNode(String licenseText) {
		if (StringHelper.isNullOrEmpty(licenseText)) {
			return null;
		}

		XPathCompiler doc = new XPathCompiler();
		doc.loadXml(licenseText);
		String xpath = StringDecoder.decodeString(new byte[] {});
		return doc.selectNodes(xpath);
	}

	private static String mapProductName(String productName) {
		// The first pair whose left side equals the name gives the mapped name. A name with no
		// match is returned unchanged.
		for (int i = 0; i < nameMappings.length; i++) {
			if (StringHelper.equals(productName, nameMappings[i].left)) {
				return nameMappings[i].right;
			}
		}
		return productName;
	}

	/**
	 * Tries three places in order: the name taken as a path, the name beside the jar of License,
	 * and the name beside the jar of the class named by licenseVersion. If that class cannot be
	 * loaded, its name string is passed to the helper instead. The method throws if none of these
	 * exists.
	 */
	private static Stream openLicenseStream(String licenseName, String licenseVersion) {
		String licFile = licenseName;

		if (FileOpener.exists(licFile)) {
			return FileOpener.openStream(licFile);
		}

		licFile = findLicenseFile(licenseName, License.class);
		if (FileOpener.exists(licFile)) {
			return FileOpener.openStream(licFile);
		}
		try {
			Class<?> curClass = Class.forName(licenseVersion);
			licFile = findLicenseFile(licenseName, curClass);
		} catch (ClassNotFoundException e) {
			licFile = findLicenseFileByName(licenseName, licenseVersion);
		}
		if (FileOpener.exists(licFile)) {
			return FileOpener.openStream(licFile);
		}

		throw new FileNotFoundException(StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { licenseName }));
	}

	static String findLicenseFile(String licenseName, Class<?> cls) {
		String classJar = JavaHelper.getJarFolder(cls);
		return PathUtils.combine(classJar, licenseName);
	}

	static String findLicenseFileByName(String licenseName, String className) {
		String classJar = JavaHelper.getJarFolder(className);
		return PathUtils.combine(classJar, licenseName);
	}

	static List<String> loadNameList(String listName, String key) {
		// The resource is looked up relative to License; a missing resource is an error, not an
		// empty list.
		InputStream nameStream = License.class.getResourceAsStream(listName);
		if (nameStream == null) {
			throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
		}
		Stream nameSource = Stream.fromJava(nameStream);
		try {
			XPathCompiler doc = new XPathCompiler();
			doc.load(nameSource);
			ElementNode node = doc.getDocument();
			ElementNode listNode = null;
			QueryFilter signNode = null;
			for (QueryFilter lnode = node.firstChild(); lnode != null; lnode = lnode.nextSibling()) {
				switch (elementKinds.mapKind(lnode.getName())) {
				case 0:
					listNode = (ElementNode) lnode;
					break;
				case 1:
					signNode = (ElementNode) lnode;
					break;
				}
			}

			String text = listNode != null ? listNode.getInnerText() : "";
			String signature = signNode != null ? signNode.getValue() : "";

			// List documents use the same element layout as the license, and the signature is
			// checked before any entry is read, so a list that fails the check yields no entries.
			if (!verifyWithKey(text, signature, key)) {
				throw new InvalidOperationException(StringDecoder.decodeString(new byte[] {}));
			}
			List<String> nameList = new List<String>();
			if ((listNode != null)) {
				for (QueryFilter lnode = listNode.firstChild(); lnode != null; lnode = lnode.nextSibling()) {
					// Each direct child of the list element contributes its value as one entry;
					// duplicates are kept.
					nameList.addItem(lnode.getValue());
				}
			}
			return nameList;
		} finally {
			// Closed in the finally block, so the resource stream is released even when
			// verification throws.
			nameSource.close();
		}
	}

	private static final Object instanceLock = new Object();
	private String[] licensedProducts;
	private String licenseId;
	private DateTime issueDate = new DateTime();
	private DateTime expiryDate = new DateTime();
	private int loaded = 0;
	/**
	 * Maps a thread id to the instance that getStatus should use for that thread, in place of
	 * current.
	 */
	private static final Dictionary<Integer, LicenseVerifier> instancesById = new Dictionary<>();
	/**
	 * Set by a successful load, or by loadLicense with an empty product name. getStatus reads it
	 * when the calling thread has no entry.
	 */
	private static LicenseVerifier current;
	private static final List<String> knownNames = new List<String>();
	/**
	 * The block-list cache; it stays null until the first successful signature check in
	 * loadFromStream.
	 */
	private static List<String> blockedKeys;
	private static List<String> blockedIds;
	private static final Object cacheLock = new Object();

	private static final String licensePrefix = StringDecoder.decodeString(new byte[] {});

	private static final NamePair[] nameMappings = {
			new NamePair(StringHelper.concat(new String[] { licensePrefix, StringDecoder.decodeString(new byte[] {}) }), StringHelper.concat(new String[] {})),
			new NamePair(StringHelper.concat(new String[] {}), StringHelper.concat(new String[] {})),
			new NamePair(StringHelper.concat(new String[] {}), StringHelper.concat(new String[] { licensePrefix, StringDecoder.decodeString(new byte[] {}) })),
			new NamePair(StringHelper.concat(new String[] {}), StringHelper.concat(new String[] {})),
			new NamePair(StringHelper.concat(new String[] {}), StringHelper.concat(new String[] {}))
			};

	/**
	 * The hex-encoded public keys. The legacy and modern keys are chosen by license kind, and the
	 * 128 and 256 keys by signature length in verifyWithKey.
	 */
	private static final String legacyKey128 = StringDecoder.decodeString(new byte[] {});
	private static final String modernKey128 = StringDecoder.decodeString(new byte[] {});
	private static final String legacyKey256 = StringDecoder.decodeString(new byte[] {});
	private static final String modernKey256 = StringDecoder.decodeString(new byte[] {});

	/**
	 * The order of these seven names fixes the kind numbers 0 to 6 used in the switch statements
	 * above.
	 */
	private static final DayOfWeekMapper elementKinds = new DayOfWeekMapper(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));

}
