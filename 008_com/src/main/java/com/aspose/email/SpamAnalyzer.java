package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>Evaluates incoming mail messages for possible spam by comparing them with the samples that have been
 * trained as ham (not spam) and spam so far. More messages can be trained as a spam or ham at any time.</p>
 */
public class SpamAnalyzer
{
	private final SpamFilterEngine filter;

	/**
	 * Initializes a new instance of {@link SpamAnalyzer}.
	 */
	public SpamAnalyzer() {
		filter = new SpamFilterEngine();
	}

	/**
	 * Initializes a new instance of {@link SpamAnalyzer} with specified stream (SpamTrainingDatabase).
	 * @param stream Stream that presents a spam database.
	 */
	public SpamAnalyzer(InputStream stream) {
		this(Stream.fromJava(stream));
	}

	/**
	 * Initializes a new instance of {@link SpamAnalyzer} with specified stream (SpamTrainingDatabase).
	 * @param stream Stream that presents a spam database.
	 */
	SpamAnalyzer(Stream stream) {
		this();
		loadFromStream(stream);
	}

	/**
	 * Initializes a new instance of {@link SpamAnalyzer} with specified path to the database file.
	 * @param filePath Name of spam database file to load.
	 */
	public SpamAnalyzer(String filePath) {
		this();
		loadDatabase(filePath);
	}

	/**
	 * Loads 2 sets of known ham and spam messages to train the current database.
	 * @param ham Messages that are exempt as trusted ham.
	 * @param spam Messages that are know exactly to be a spam.
	 */
	public final void trainFilter(MailMessage[] ham, MailMessage[] spam)
	{
		boolean isTrialEdition = LicenseChecker.checkLicense() == 0;

		if (ham == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}
		if (spam == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}

		for (int i = 0; i < ham.length && (!isTrialEdition || i <= 10); ++i)
		{
			filter.getHam().add(ham[i].getBody());
		}
		for (int i = 0; i < spam.length && (!isTrialEdition || i <= 10); ++i)
		{
			filter.getSpam().add(spam[i].getBody());
		}
		filter.commit();
	}

	/**
	 * Trains spam filter from a single message.
	 * @param message Message to train.
	 * @param isSpam True if a spam, False if a ham message.
	 */
	public final void trainFilter(MailMessage message, boolean isSpam)
	{
		if (message == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}

		if (isSpam)
		{
			filter.getSpam().add(message.getBody());
		}
		else
		{
			filter.getHam().add(message.getBody());
		}
		filter.commit();
	}

	/**
	 * Trains spam filter from a single message text.
	 * @param text Text to train.
	 * @param isSpam True if a spam, False if a ham message.
	 */
	public final void trainFilter(String text, boolean isSpam)
	{
		if (text == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}

		if (isSpam)
		{
			filter.getSpam().add(text);
		}
		else
		{
			filter.getHam().add(text);
		}
		filter.commit();
	}

	/**
	 * Checks if message is a spam based on previously loaded training sets.
	 * @param message Message to check for spam.
	 * @return Probability of message to be a spam.
	 */
	public final double test(MailMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}

		return filter.test(message.getBody());
	}

	/**
	 * Loads spam database from file.
	 * @param filePath File name to load training database from.
	 */
	public final void loadDatabase(String filePath)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(zbfb.a(new byte[]{}));
		}

		FileStream fs = new FileStream(filePath, 3);
		try
		{
			Metered.reportStreamUsage(fs);
			filter.load(fs);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	/**
	 * Saves spam database to file.
	 * @param filePath File name to save training database to.
	 */
	public final void saveDatabase(String filePath)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(zbfb.a(new byte[]{}));
		}

		FileStream fs = new FileStream(filePath, 2);
		try
		{
			filter.save(fs);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	/**
	 * Loads spam database from stream.
	 * @param stream Stream to load database from.
	 */
	public final void loadDatabase(InputStream stream)
	{ 
		loadFromStream(Stream.fromJava(stream)); 
	}

	void loadFromStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}

		filter.load(stream);
	}

	/**
	 * Saves spam database as stream.
	 * @param stream to save to.
	 */
	public final void saveDatabase(OutputStream stream)
	{
		StreamSaver.save(new StreamCallback(stream)
		{
			@Override
			public void write(Stream stream)
			{
				SpamAnalyzer.this.saveToStream(stream);
			}
		});
	}

	void saveToStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}

		filter.save(stream);
	}

	/**
	 * Resets current engine.
	 */
	public final void reset()
	{
		filter.reset();
	}
}
