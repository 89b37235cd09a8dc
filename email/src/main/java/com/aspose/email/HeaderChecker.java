package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// Checks header fields against predetermined marker names.
/// </summary>

class HeaderChecker {
	public static final String firstMarker = StringDecoder.decode(new byte[] {});
	public static final String secondMarker = StringDecoder.decode(new byte[] {});
	public static final String thirdMarker = StringDecoder.decode(new byte[] {});

	/// <summary>
	/// Checks if the session description equals the first or the second marker.
	/// </summary>
	/// <param name="session">The session to check.</param>
	/// <returns>Returns true if the description matches one of the markers.</returns>

	public static boolean isMarkedHeader(ClientSession session) {
		if (session != null) {
			if (StringHelper.areEqual(HeaderChecker.firstMarker, session.getDescription())
					|| StringHelper.areEqual(HeaderChecker.secondMarker, session.getDescription()))
				return true;
			else
				return false;
		}
		return false;
	}
}
