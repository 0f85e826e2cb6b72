// Stand-in for the utility library's ConfigurationProperties: settings from configuration.properties on the classpath.
package nl.knowledgeplaza.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigurationProperties {
	private static ConfigurationProperties iInstance;
	private final Properties iProperties = new Properties();

	public static synchronized ConfigurationProperties get() {
		if (iInstance == null) iInstance = new ConfigurationProperties();
		return iInstance;
	}

	private ConfigurationProperties() {
		try (InputStream lIn = ConfigurationProperties.class.getResourceAsStream("/configuration.properties")) {
			iProperties.load(lIn);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String get(String pKey) {
		return iProperties.getProperty(pKey);
	}
}
