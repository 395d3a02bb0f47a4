/*
 * Wraps StatusChecker's findings as one string.
 */
package util;

/**
 * What StatusChecker found: each finding on a line of its own; none means no issue.
 */
public class CheckResult {
    private final String text;

    /**
     * Package-private, so only code in util builds results.
     */
    CheckResult(String text) {
        this.text = text;
    }

    public boolean hasIssue() {
        // Any text at all, even a single line, counts as an issue.
        return !text.isEmpty();
    }

    public String getText() {
        return text;
    }
}
