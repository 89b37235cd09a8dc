/*
 * Describes an operating system as a platform code, a private copy of a version and an optional
 * service pack string. The two-argument constructor can derive the service pack from the version
 * revision, while cloning goes through the explicit-service-pack constructor. toString maps the
 * platform code to a fixed name and joins it with the version and the service pack.
 */
package com.aspose.slides.p6a2feef8.convert;

public class OperatingSystem implements DeepCloneable
{
	private int m_platform;
	private String m_servicePack;
	private Version m_version;

	public OperatingSystem(int platform, Version version)
	{
		if (version == null)
		{
			throw new ArgumentNullException3("version");
		}
		m_platform = platform;
		// The version is deep-cloned so later changes to the caller's instance do not reach this
		// object.
		m_version = (Version)version.deepClone();
		if (platform == 2 && m_version.getRevision() != 0)
		{
			// For platform 2, the upper 16 bits of the revision give the service pack number, so
			// revision 196608 (0x30000) produces "Service Pack 3".
			m_servicePack = "Service Pack " + (m_version.getRevision() >> 16);
		}
	}

	public OperatingSystem(int platform, Version version, String servicePack)
	{
		if (version == null)
		{
			throw new ArgumentNullException3("version");
		}
		m_platform = platform;
		m_version = (Version)version.deepClone();
		m_servicePack = servicePack;
	}

	/**
	 * Rebuilds through the three-argument constructor, so the service pack is carried over.
	 */
	@Override
	public Object deepClone()
	{
		return new OperatingSystem(m_platform, m_version, m_servicePack);
	}

	public int getPlatform()
	{
		return m_platform;
	}

	public String getServicePack()
	{
		if (m_servicePack == null)
		{
			return StringUtils.EMPTY;
		}
		return m_servicePack;
	}

	public Version getVersion()
	{
		return m_version;
	}

	public String describe()
	{
		return toString();
	}

	@Override
	public String toString()
	{
		String name;
		switch (m_platform)
		{
		case 0:
			name = "Microsoft Win32S";
			break;
		case 1:
			name = "Microsoft Windows 98";
			break;
		case 2:
			name = "Microsoft Windows NT";
			break;
		case 3:
			name = "Microsoft Windows CE";
			break;
		case 4:
		// Codes 4 and 128 share one name. Any code not listed falls through to "<unknown>".
		case 128:
			name = "Unix";
			break;
		case 5:
			name = "XBox";
			break;
		case 6:
			name = "OSX";
			break;
		default:
			name = "<unknown>";
			break;
		}
		String servicePack = "";
		// The separating space is added only when a service pack exists, so the output never ends
		// with a trailing space.
		if (m_servicePack != null && m_servicePack.length() > 0)
		{
			servicePack = " " + m_servicePack;
		}
		return name + " " + m_version.toString() + servicePack;
	}
}
