/*
 * Collects signs of a rooted device into one text, one line per sign, and returns it as a
 * CheckResult; finding no sign gives empty text.
 */
package util;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Checks whether the device is rooted: a build signed with test keys, or a su binary in one of
 * Android's usual places.
 */
public class StatusChecker {
    static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    public CheckResult check(Context context, boolean flag) {
        StringBuilder found = new StringBuilder();
        // TAGS is checked for null first, so a build without tags adds nothing here.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            found.append("build tags: ").append(Build.TAGS).append('\n');
        }
        for (String path : SU_PATHS) {
            // Each su path that exists adds its own line, so several can be reported.
            if (new File(path).exists()) {
                found.append("su: ").append(path).append('\n');
            }
        }
        return new CheckResult(found.toString());
    }
}
