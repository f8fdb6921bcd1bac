package unnamed;

/** SmartRefreshLayout's OnRefreshLoadMoreListener under the name the app uses for it. */
public interface OnRefreshListener extends com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {}
