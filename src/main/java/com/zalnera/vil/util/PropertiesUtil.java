package com.zalnera.vil.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper on top of {@link Properties} that loads the named classpath resource
 * located under {@code com/zalnera/vil/}.
 */
public final class PropertiesUtil {
    private static final String RESOURCE_PATH = "com/zalnera/vil/";
    private static final Logger LOGGER = LoggerFactory.getLogger(PropertiesUtil.class);

    private PropertiesUtil() {
        // no op
    }

    /**
     * Never throws on a missing or unreadable resource; it logs and returns what was loaded,
     * possibly empty.
     */
    public static Properties getProperties(String name) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();

        Properties props = new Properties();

        // Class loader names take no leading slash: name "a.properties" gives
        // "com/zalnera/vil/a.properties".
        InputStream stream = loader.getResourceAsStream(RESOURCE_PATH + name);
        if (stream == null) {
            LOGGER.error("Failed to read configuration");
            return props;
        }
        try {
            props.load(stream);
        } catch (IOException e) {
            LOGGER.error("Failed to read configuration", e);
        }


        // Runs after a failed load too, since that exception is caught above.
        try {
            stream.close();
        } catch (IOException e) {
            LOGGER.warn("Failed to close stream", e);
        }

        return props;
    }
}
