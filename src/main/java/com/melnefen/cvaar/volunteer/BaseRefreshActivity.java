/*
 * Base for paged list screens. It holds the page number, page size and refresh flag that
 * subclasses change, and builds URL paging fragments from them.
 */
package com.melnefen.cvaar.volunteer;

import com.melnefen.cvaar.CivliBaseActivity;

import java.util.List;

public abstract class BaseRefreshActivity<T> extends CivliBaseActivity<List<T>> {
    public int pageIndex = 1;
    public int pageSize = 20;
    public boolean isRefresh = true;

    public String getCurrentPage(int hasQuery) {
        // A hasQuery of 0 starts the query with '?', and any other value appends with '&'. For
        // example, page 2 gives "?pageSize=20&pageIndex=2".
        if (hasQuery == 0) return "?pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        else return "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
    }

    public String getCurrentPageNews(int hasQuery) {
        if (hasQuery == 0) return "?pagesize=" + pageSize + "&page=" + pageIndex;
        else return "&pagesize=" + pageSize + "&page=" + pageIndex;
    }

    public String getPage() {
        return "/" + pageIndex;
    }

    @Override
    public void requestData() {
        // On refresh, the base requestData is skipped and isVisableView(3) runs only when
        // mEmptyLayout exists.
        if (isRefresh) {
            if (null != mEmptyLayout)
                isVisableView(3);
        } else super.requestData();
    }
}
