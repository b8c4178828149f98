package de.milelia.eclipse.searcheclipse.util.search;

/**
 * What to search for: the pattern, taken as plain text, and how it must match.
 */
public class SearchOptions {
    /**
     * Defaults: no pattern, case-insensitive, and matches inside words allowed.
     */
    private String searchPattern;

    private boolean caseSensitive;

    private boolean wholeWordOnly;

    /** The pattern, plain text. */
    public String getSearchPattern() {
        return searchPattern;
    }

    /** The pattern, plain text. */
    public void setSearchPattern(String searchPattern) {
        this.searchPattern = searchPattern;
    }

    /** Whether upper and lower case must match. */
    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    /** Whether upper and lower case must match. */
    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    /** Whether only whole words match. */
    public boolean isWholeWordOnly() {
        return wholeWordOnly;
    }

    /** Whether only whole words match. */
    public void setWholeWordOnly(boolean wholeWordOnly) {
        this.wholeWordOnly = wholeWordOnly;
    }
}
