/*
 * Wrappers over java.io.File that report failure through a false return value.
 */
package com.raldator.gamevoicechange.utils;

import java.io.File;

public class FileUtils {

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }
}
