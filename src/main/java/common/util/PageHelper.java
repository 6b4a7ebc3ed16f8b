/*
 * Callers call refresh or loadMore before a request, read getPage for its parameter, and call
 * loadMoreFailed when a load-more request fails.
 */
package common.util;

/**
 * Page state of a paged list. Pages start at 1: a refresh goes back to page 1, a load-more moves on
 * one page, and getPage gives the number as the "page" request parameter. After loadMoreFailed the
 * next load-more asks for the same page again.
 */
public class PageHelper {

    private static final int FIRST_PAGE = 1;

    private int page = FIRST_PAGE;
    private boolean loadMoreFailed;

    public String getPage() {
        return String.valueOf(page);
    }

    public boolean isFirstPage() {
        return page == FIRST_PAGE;
    }

    public boolean isRefresh() {
        return isFirstPage();
    }

    public void refresh() {
        page = FIRST_PAGE;
        loadMoreFailed = false;
    }

    public void reset() {
        refresh();
    }

    public void loadMore() {
        // After a failure the page stays put. If page 2 fails, the next loadMore asks for 2 again
        // and clears the flag, so the one after goes to 3.
        if (!loadMoreFailed) {
            page++;
        }
        loadMoreFailed = false;
    }

    public void loadMoreFailed() {
        loadMoreFailed = true;
    }

    public void nextPage() {
        loadMore();
    }
}
