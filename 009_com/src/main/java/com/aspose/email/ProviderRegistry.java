/*
 * Gathers DNS server addresses from several sources into one set. The sources are two system
 * properties, files at paths given by decoded constants, a JNDI directory context, and a class
 * looked up and called through reflection. Each source builds its own set and catches most of its
 * failures inside, so a source that is absent or broken usually just adds nothing. Every address
 * passes through toHostAddress, so only host text is kept and port numbers are dropped; a missing
 * port defaults to 53, the standard DNS port.
 */
package com.aspose.email;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

class ProviderRegistry {
	
	// Collects DNS server addresses from every available source
	public static Set<String> getDnsServers() {
		
        // HashSet drops duplicates, so an address reported by several sources appears once, and
        // the order of the addAll calls does not change the result.
        Set set = new HashSet();
        set.addAll(fromSystemProperty(StringExtensions.decode(new byte[]{})));
        set.addAll(fromSystemProperty(StringExtensions.decode(new byte[]{})));
        set.addAll(fromDefaultFiles());
        set.addAll(fromJndi());
        set.addAll(fromReflection());
        return set;
    }
	
	/**
	 * Creating an InetSocketAddress from a name tries to resolve it; if that succeeded, the
	 * numeric address text is returned, otherwise the unresolved host name is returned as given.
	 */
	private static String toHostAddress(InetSocketAddress inetSocketAddress) {
        return inetSocketAddress.getAddress() != null ? inetSocketAddress.getAddress().getHostAddress() : inetSocketAddress.getHostName();
    }
	
	 /**
	  * Loads a class by a decoded name and calls a static no-argument method on it to get an
	  * instance. It then calls a second no-argument method on that instance, whose result must be
	  * a List of strings; each string becomes an address on port 53.
	  */
	 private static Set<String> fromReflection() {
	        Set set = new HashSet();

	        // Everything sits in one try, so any Throwable, such as a missing class or method or a
	        // non-String element, ends the scan and returns the addresses collected so far.
	        try {
	            Class aClass = Class.forName(StringExtensions.decode(new byte[]{}));
	            Method method = aClass.getDeclaredMethod(StringExtensions.decode(new byte[]{}));
	            Object object = method.invoke((Object)null);
	            Method method1 = aClass.getMethod(StringExtensions.decode(new byte[]{}));
	            List list = (List)method1.invoke(object);
	            Iterator iterator = list.iterator();

	            while(iterator.hasNext()) {
	                String string = (String)iterator.next();
	                InetSocketAddress inetSocketAddress = new InetSocketAddress(string, 53);
	                set.add(toHostAddress(inetSocketAddress));
	            }
	        } catch (Throwable e) {
	        }

	        return set;
	    }
	 
	 /**
	  * Skipped when a decoded system property contains a decoded marker. Otherwise it opens an
	  * InitialDirContext with a decoded factory class and one more decoded setting, reads a
	  * decoded key from the context's environment, and closes the context.
	  */
	 private static Set<String> fromJndi() {
	        Set set = new HashSet();
	        if (!System.getProperty(StringExtensions.decode(new byte[]{})).contains(StringExtensions.decode(new byte[]{})))	        try {
	            Hashtable environment = new Hashtable();
	            environment.put("java.naming.factory.initial", StringExtensions.decode(new byte[]{}));
	            environment.put(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
	            String string = null;

	            // A NamingException while opening or reading leaves string null, so the result
	            // stays empty.
	            try {
	                DirContext dirContext = new InitialDirContext(environment);
	                string = (String)dirContext.getEnvironment().get(StringExtensions.decode(new byte[]{}));
	                dirContext.close();
	            } catch (NamingException e) {
	            }

	            if (string != null) {
	                StringTokenizer stringTokenizer = new StringTokenizer(string, " ");

	                while(stringTokenizer.hasMoreTokens()) {
	                    String string1 = stringTokenizer.nextToken();

	                    // A URISyntaxException skips only that token; any other Throwable reaches
	                    // the outer catch and ends the scan with what was collected.
	                    try {
	                        URI uri = new URI(string1);
	                        String string2 = uri.getHost();
	                        if (string2 != null && !string2.isEmpty()) {
	                            int i = uri.getPort();
	                            if (i == -1) {
	                                i = 53;
	                            }

	                            InetSocketAddress inetSocketAddress = new InetSocketAddress(string2, i);
	                            set.add(toHostAddress(inetSocketAddress));
	                        }
	                    } catch (URISyntaxException e) {
	                    }
	                }
	            }
	        } catch (Throwable e) {
	        }

	        return set;
	    }

	    /**
	     * Reads the property named by string and splits it on commas. Each token goes through
	     * toHostAddress, so two tokens that resolve to the same address add only one entry. A
	     * token that fails in any way is skipped on its own and does not stop the others.
	     */
	    private static Set<String> fromSystemProperty(String string) {
	        Set set = new HashSet();
	        String string1 = System.getProperty(string);
	        if (string1 != null) {
	            StringTokenizer stringTokenizer = new StringTokenizer(string1, ",");

	            while(stringTokenizer.hasMoreTokens()) {
	                String string2 = stringTokenizer.nextToken();
	                try {
	                    // The token is parsed as a URI behind a decoded prefix. If no host comes
	                    // out, the raw token is used with port 53; otherwise the URI's host is
	                    // used with its port, or 53 when none is given.
	                    URI uri = new URI(StringExtensions.decode(new byte[]{}) + string2);
	                    InetSocketAddress inetSocketAddress;
	                    if (uri.getHost() == null) {
	                        inetSocketAddress = new InetSocketAddress(string2, 53);
	                    } else {
	                        int i = uri.getPort();
	                        if (i == -1) {
	                            i = 53;
	                        }

	                        inetSocketAddress = new InetSocketAddress(uri.getHost(), i);
	                    }
	                    set.add(toHostAddress(inetSocketAddress));
	                } catch (Throwable t) {
	                }
	            }
	        }

	        return set;
	    }	   
	
	    /**
	     * Reads files only when a decoded property does not contain its marker and a second
	     * property, lowercased, does not contain its own. Any Throwable, including a missing
	     * property, results in an empty set.
	     */
	    private static Set<String> fromDefaultFiles() {
	        Set set = null;

	        try {
	            if (!System.getProperty(StringExtensions.decode(new byte[]{})).contains(StringExtensions.decode(new byte[]{}))) {
	                if (!System.getProperty(StringExtensions.decode(new byte[]{})).toLowerCase().contains(StringExtensions.decode(new byte[]{}))) {
	                    set = loadFromFile(StringExtensions.decode(new byte[]{}));
	                    // The second path is tried only when the first returns null, meaning it is
	                    // absent or hit an IOException; a first file that exists but holds no
	                    // matching lines returns an empty set and stops the search.
	                    if (set == null) {
	                        set = loadFromFile(StringExtensions.decode(new byte[]{}));
	                    }
	                }
	            }
	        } catch (Throwable e) {
	        }

	        // null becomes an empty set so getDnsServers can call addAll without a check.
	        return set == null ? new HashSet() : set;
	    }	   
	   
	    /**
	     * Returns null when the path does not exist or an IOException occurs while opening,
	     * parsing or closing, and the parsed set otherwise. The stream is closed in every outcome;
	     * a close failure that follows an earlier exception is attached to it as suppressed. Other
	     * throwables propagate to the caller.
	     */
	    private static Set<String> loadFromFile(String string) {
	        Path path = Paths.get(string);
	        if (Files.exists(path)) {
	            try {
	                InputStream inputStream = Files.newInputStream(path);
	                Throwable throwable = null;

	                Set object;
	                try {
	                    object = parseResolvConf(inputStream);
	                } catch (Throwable t) {
	                    throwable = t;
	                    throw t;
	                } finally {
	                    if (inputStream != null) {
	                        if (throwable != null) {
	                            try {
	                                inputStream.close();
	                            } catch (Throwable t1) {
	                                throwable.addSuppressed(t1);
	                            }
	                        } else {
	                            inputStream.close();
	                        }
	                    }

	                }

	                return object;
	            } catch (IOException e) {
	            }
	        }

	        return null;
	    }

	    private static Set<String> parseResolvConf(InputStream inputStream) throws IOException {
	        Set set = new HashSet();
	        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
	        Throwable throwable = null;

	        try {
	            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	            // The closing steps follow try-with-resources order: the BufferedReader is closed
	            // first, then the InputStreamReader, and close failures after an earlier exception
	            // are added to it as suppressed.
	            Throwable throwable1 = null;

	            try {
	                String string;
	                while((string = bufferedReader.readLine()) != null) {
	                    StringTokenizer stringTokenizer = new StringTokenizer(string);
	                    // If a matching line has no second token, nextToken throws
	                    // NoSuchElementException. That ends the whole read and passes through
	                    // loadFromFile to the catch in fromDefaultFiles.
	                    if (stringTokenizer.hasMoreTokens() && StringExtensions.decode(new byte[]{}).equals(stringTokenizer.nextToken())) {
	                        InetSocketAddress inetSocketAddress = new InetSocketAddress(stringTokenizer.nextToken(), 53);
	                        set.add(toHostAddress(inetSocketAddress));
	                    }
	                }
	            } catch (Throwable t) {
	                throwable1 = t;
	                throw t;
	            } finally {
	                if (bufferedReader != null) {
	                    if (throwable1 != null) {
	                        try {
	                            bufferedReader.close();
	                        } catch (Throwable t1) {
	                            throwable1.addSuppressed(t1);
	                        }
	                    } else {
	                        bufferedReader.close();
	                    }
	                }

	            }
	        } catch (Throwable t) {
	            throwable = t;
	            throw t;
	        } finally {
	            if (inputStreamReader != null) {
	                if (throwable != null) {
	                    try {
	                        inputStreamReader.close();
	                    } catch (Throwable t2) {
	                        throwable.addSuppressed(t2);
	                    }
	                } else {
	                    inputStreamReader.close();
	                }
	            }
	        }

	        return set;
	    }
}
