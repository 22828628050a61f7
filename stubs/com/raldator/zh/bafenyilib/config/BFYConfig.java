/*
 * Stand-in for the maker's SDK (com.raldator.zh.bafenyilib), which no registry serves: the remote
 * settings of the app. They come from stubs/bfy_config.properties; a run changes one with the
 * system property "bfy.<key>". A key that is absent gives the caller's default.
 */
package com.raldator.zh.bafenyilib.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class BFYConfig {
    private static final Properties settings = new Properties();

    /** Reads the settings again; called when the app starts. */
    public static void init() {
        settings.clear();
        try (InputStream in = BFYConfig.class.getResourceAsStream("/bfy_config.properties")) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("bfy_config.properties is not readable", e);
        }
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return System.getProperty("bfy." + key, settings.getProperty(key, defaultValue));
    }

    public static String getAppVersionCode() {
        return getOtherParamsForKey("AppVersionCode", "0");
    }

    public static String getUpdateVersion() {
        return getOtherParamsForKey("UpdateVersion", "0");
    }

    public static String getAdServer() {
        return getOtherParamsForKey("AdServer", "");
    }
}
