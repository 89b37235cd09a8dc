package com.aspose.email.private_.regex;

import com.aspose.ms.java.BinaryConverter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexMatch
{
	private Matcher matcher;
	private boolean success;
	private GroupCollection groups;

	/**
	 * A single find() locates the first match, and success records whether one exists.
	 */
	RegexMatch(Pattern pattern, String input)
	{
		matcher = pattern.matcher(input);
		success = matcher.find();
	}

	/**
	 * find(startIndex) resets the matcher and searches from startIndex. It throws
	 * IndexOutOfBoundsException outside 0..input length.
	 */
	RegexMatch(Pattern pattern, String input, int startIndex)
	{
		matcher = pattern.matcher(input);
		success = matcher.find(startIndex);
	}

	/**
	 * Gets a collection of groups matched by the regular expression.
	 */
	public final GroupCollection getGroups()
	{
		// Created on first use and cached for later calls.
		if (groups == null)
			groups = new GroupCollection(this);
		return groups;
	}

	/**
	 * Returns a Boolean value indicating if the regular expression was successfully matched.
	 */
	public final boolean isSuccess()
	{
		return success;
	}

	/**
	 * Gets the index in the input at which the match starts.
	 */
	public final int getStart()
	{
		// Matcher.start throws IllegalStateException when find failed, so check isSuccess first.
		return matcher.start();
	}

	/**
	 * Gets a value indicating the length of the match.
	 */
	public final int getLength()
	{
		return matcher.end() - matcher.start();
	}

	/**
	 * Gets the value of the matching string.
	 */
	public final String getValue()
	{
		return matcher.group();
	}

	public final Matcher getMatcher()
	{
		return matcher;
	}

	/**
	 * This leaves matcher null, so the match accessors throw NullPointerException.
	 */
	public RegexMatch()
	{
	}

	/**
	 * The index is shifted left by 3 before it reaches BinaryConverter, e.g. 2 becomes 16.
	 */
	public static int readUInt16(byte[] bytes, int startIndex)
	{
		return (BinaryConverter.readShort(bytes, startIndex << 3, true) & 0xFFFF);
	}

	public static long readUInt32(byte[] bytes, int startIndex)
	{
		return (BinaryConverter.readInt(bytes, startIndex << 3, true) & 4294967295L);
	}

	public static long readInt64(byte[] bytes, int startIndex)
	{
		return BinaryConverter.readLong(bytes, startIndex << 3, true);
	}

	public static byte[] toBytes32(long n)
	{
		// The cast keeps only the low 32 bits of n.
		return BinaryConverter.intToBytes((int)n, true);
	}

	public static int readInt32(byte[] bytes, int startIndex)
	{
		return BinaryConverter.readInt(bytes, startIndex << 3, true);
	}

	public static byte[] toBytes16(int n)
	{
		return BinaryConverter.shortToBytes((short)n, true);
	}

	public static int readSignedInt32(byte[] bytes, int startIndex)
	{
		return BinaryConverter.readInt(bytes, startIndex << 3, true);
	}

	public static long readLong(byte[] bytes, int startIndex)
	{
		return BinaryConverter.readLong(bytes, startIndex << 3, true);
	}

	public static double readDouble(byte[] bytes, int startIndex)
	{
		return BinaryConverter.readDouble(bytes, startIndex << 3, true);
	}
}
