package de.milelia.eclipse.searcheclipse.util.search;

/**
 * What to search for: the pattern, taken as plain text, and how it must match.
 */
public class SearchOptions {
    private String searchPattern;

    private boolean caseSensitive;

    private boolean wholeWordOnly;

    public String getSearchPattern() {
        return searchPattern;
    }

    public void setSearchPattern(String searchPattern) {
        this.searchPattern = searchPattern;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    public boolean isWholeWordOnly() {
        return wholeWordOnly;
    }

    public void setWholeWordOnly(boolean wholeWordOnly) {
        this.wholeWordOnly = wholeWordOnly;
    }
}
