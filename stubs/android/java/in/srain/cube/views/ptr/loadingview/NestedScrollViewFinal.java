// Small stand-in for in.srain.cube.views.ptr.loadingview.NestedScrollViewFinal, which Maven Central
// does not serve; written from its callers (MasterActivity).
package in.srain.cube.views.ptr.loadingview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 带“加载更多”底栏的NestedScrollView（唯一子view为LinearLayout，底栏加在它末尾）：
 * setHasLoadMore(true)后，滑到底部时调用一次loadMore()，直到再次setHasLoadMore
 */
public class NestedScrollViewFinal extends NestedScrollView {

    private TextView footer;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean hasLoadMore;
    private boolean noLoadMoreHideView;
    private boolean loading;

    public NestedScrollViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setNoLoadMoreHideView(boolean noLoadMoreHideView) {
        this.noLoadMoreHideView = noLoadMoreHideView;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
        loading = false;
        if (footer == null) {
            footer = LoadMoreListView.createFooter(getContext());
            ((ViewGroup) getChildAt(0)).addView(footer);
        }
        LoadMoreListView.updateFooter(footer, hasLoadMore, noLoadMoreHideView);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (hasLoadMore && !loading && onLoadMoreListener != null && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getHeight()) {
            loading = true;
            onLoadMoreListener.loadMore();
        }
    }
}
