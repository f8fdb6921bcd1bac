package unnamed;

/** SmartRefreshLayout's OnRefreshLoadMoreListener under the name the app uses for it. */
public interface m80 extends com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {}
