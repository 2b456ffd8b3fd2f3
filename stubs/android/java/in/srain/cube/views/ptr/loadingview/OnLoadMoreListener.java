// Small stand-in for in.srain.cube.views.ptr.loadingview.OnLoadMoreListener, which Maven Central does
// not serve; written from its callers (OrderFrag, MasterActivity).
package in.srain.cube.views.ptr.loadingview;

/**
 * 滑到底部时加载下一页
 */
public interface OnLoadMoreListener {
    void loadMore();
}
