package de.milelia.eclipse.searcheclipse.util.search;

import java.util.ArrayList;
import java.util.List;

/**
 * The hits of one search, in the order they were found, and the errors met on the way.
 */
public class SearchResult {
    private final List/* <SearchHit> */hits = new ArrayList();

    private final List/* <Throwable> */executionErrors = new ArrayList();

    public void addHit(SearchHit hit) {
        hits.add(hit);
    }

    /**
     * @return the hits in the order they were added
     */
    public SearchHit[] getHits() {
        // A new array on every call, so changing it does not change this result.
        return (SearchHit[]) hits.toArray(new SearchHit[hits.size()]);
    }

    public int getHitCount() {
        return hits.size();
    }

    /**
     * Records an error that made the search skip a part, e.g. a page that could not be created.
     * @param error the error
     */
    public void addExecutionError(Throwable error) {
        // Errors are collected beside the hits. The search goes on after each one.
        executionErrors.add(error);
    }
}
