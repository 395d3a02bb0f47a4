/*
 * Maps report keys to labels; lookup returns the key itself when the map lacks it, so "XYZ" gives
 * "XYZ".
 */
package util;

import java.util.Map;

/**
 * Labels for the keys the app's reports use; an unknown key stands for itself.
 */
public class TextTable {
    private static final Map<String, String> LABELS = Map.of("RRE", "Rooted device report");

    public static String lookup(String key) {
        return LABELS.getOrDefault(key, key);
    }
}
