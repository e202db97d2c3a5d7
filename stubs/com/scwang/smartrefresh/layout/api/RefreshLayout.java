// Stand-in for the SmartRefreshLayout library (not served here): the RefreshLayout interface that
// SmartRefreshLayout implements and its listeners receive, with the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the refresh now. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the load-more after delayed milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Ends the load-more now. */
    RefreshLayout finishLoadMore(boolean success);
}
