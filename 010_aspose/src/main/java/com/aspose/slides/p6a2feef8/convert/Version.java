package com.aspose.slides.p6a2feef8.convert;

/**
 * A four-part version number. A build or revision of -1 means undefined and affects comparison,
 * equality and formatting.
 */
public final class Version implements DeepCloneable, Comparable
{
	private int build;
	private int major;
	private int minor;
	private int revision;

	/*
	 * Constructs an empty version object with the build and revision fields set
	 * to undefined (-1). The major and minor fields are 0 by default.
	 */
	public Version()
	{
		build = -1;
		revision = -1;
		major = 0;
		minor = 0;
	}

	/**
	 * Constructs a version object with a major, minor, build and revision
	 * number.
	 * 
	 * @param major The major version number.
	 * @param minor The minor version number.
	 * @param build The build version number.
	 * @param revision The revision version number.
	 */
	public Version(int major, int minor, int build, int revision)
	{
		this.build = -1;
		this.revision = -1;
		if (major < 0)
		{
			throw new ArgumentOutOfRangeException("major");
		}
		if (minor < 0)
		{
			throw new ArgumentOutOfRangeException("minor");
		}
		if (build < 0)
		{
			throw new ArgumentOutOfRangeException("build");
		}
		if (revision < 0)
		{
			throw new ArgumentOutOfRangeException("revision");
		}
		this.major = major;
		this.minor = minor;
		this.build = build;
		this.revision = revision;
	}

	/**
	 * Constructs a version object from a formatted string. The string can be in
	 * a format of [major].[minor].[build].[revision]. It can be shorter, e.g.
	 * [major].[minor].[build] or [major].[minor].
	 * 
	 * @param version String representation of the version number
	 */
	public Version(String version)
	{
		if (version == null)
		{
			throw new ArgumentNullException3("version");
		}

		// "1.2" leaves build and revision at -1. "1.2.3" leaves only revision at -1.
		String[] str = StringHelper.split(version, '.');
		int length = str.length;
		if ((length < 2) || (length > 4))
		{
			throw new ArgumentException("There must be 2, 3 or 4 components in the version string.");
		}

		int parse_major = -1;
		int parse_minor = -1;
		int parse_build = -1;
		int parse_revision = -1;

		if (length > 0)
			parse_major = IntConverter.parseInt(str[0]);
		if (length > 1)
			parse_minor = IntConverter.parseInt(str[1]);

		// Negative parts are rejected, matching the four-argument constructor.
		if (parse_major < 0)
			throw new ArgumentOutOfRangeException("major");
		if (parse_minor < 0)
			throw new ArgumentOutOfRangeException("minor");
		if (length > 2)
		{
			parse_build = IntConverter.parseInt(str[2]);
			if (parse_build < 0)
				throw new ArgumentOutOfRangeException("build");
		}
		if (length > 3)
		{
			parse_revision = IntConverter.parseInt(str[3]);
			if (parse_revision < 0)
				throw new ArgumentOutOfRangeException("revision");
		}

		major = parse_major;
		minor = parse_minor;
		build = parse_build;
		revision = parse_revision;
	}

	/**
	 * Null sorts lowest. An undefined part (-1) sorts below 0, so 1.2 < 1.2.0.
	 */
	public int compareVersion(Version version)
	{
		if (version == null)
			return 1;

		if (major != version.major)
		{
			if (major > version.major) return 1;
			return -1;
		}

		if (minor != version.minor)
		{
			if (minor > version.minor) return 1;
			return -1;
		}

		if (build != version.build)
		{
			if (build > version.build) return 1;
			return -1;
		}

		if (revision != version.revision)
		{
			if (revision > version.revision) return 1;
			return -1;
		}

		return 0;
	}

	public Object deepClone()
	{
		// Fields are copied directly, so undefined -1 parts survive the copy.
		Version v = new Version();
		v.major = major;
		v.minor = minor;
		v.build = build;
		v.revision = revision;
		return v;
	}

	/**
	 * An exact class match is required. Undefined parts compare as -1, so 1.2 does not equal
	 * 1.2.0.
	 */
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Version version = (Version) o;

		return ((major == version.major) && (minor == version.minor)
				&& (build == version.build) && (revision == version.revision));
	}

	public int hashCode()
	{
		int hash = 0;
		hash |= (major & 0xf) << 28;
		hash |= (minor & 0xff) << 20;
		hash |= (build & 0xff) << 12;
		hash |= (revision & 0xfff);
		return hash;
	}

	public int getBuild()
	{
		return build;
	}

	public int getMajor()
	{
		return major;
	}

	public short getMajorRevision()
	{
		// Revision splits into 16-bit halves; 0x00020003 gives major revision 2 and minor revision
		// 3.
		return (short) (revision >> 16);
	}

	public int getMinor()
	{
		return minor;
	}

	public short getMinorRevision()
	{
		return (short) (revision & 0xFFFF);
	}

	public int getRevision()
	{
		return revision;
	}

	/*
	 * Returns the value of the version object as a string. fieldCount determines
	 * what fields of the object to return. This method is a helper used by
	 * toString.
	 * 
	 * @param fieldCount Number of fields to include in the return value.
	 */
	public String formatFields(int fieldCount)
	{
		// Three fields need a defined build and four need a defined revision. Any other count
		// above 2 or below 0 throws.
		switch (fieldCount)
		{
			case 0:
				return StringHelper.EMPTY;
			case 1:
				return Integer.toString(major); // 0|*
			case 2:
				return major + "." + minor; // 0|0
			default:
				{
					if (build == -1)
						throw new ArgumentException();
					if (fieldCount == 3)
						return StringHelper.concatValues(major, ".", minor, ".", build); // 0|0|x
					if (revision == -1)
						throw new ArgumentException();
					if (fieldCount == 4)
						return StringHelper.concatValues(major, ".", minor, ".", build, ".", revision); // 0|0|x|x
				}
		}

		throw new ArgumentException();
	}

	/**
	 * Returns the value of the version object as a string of the form major.minor
	 * if the build number is not defined (i.e. -1), or in the form of major.minor.build
	 * if the revision number is not defined.
	 */
	public String toString()
	{
		// Prints as many fields as are defined.
		if (build == -1)
			return formatFields(2); // 0|0
		if (revision == -1)
			return formatFields(3); // 0|0|x
		return formatFields(4); // 0|0|x|x
	}

	public int compareTo(Object o)
	{
		// A non-Version argument throws ClassCastException; null returns 1.
		return compareVersion((Version)o);
	}
}
