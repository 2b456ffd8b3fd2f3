// Small stand-in for in.srain.cube.views.ptr.loadingview.LoadMoreListView, which Maven Central does
// not serve; written from its callers (OrderFrag).
package in.srain.cube.views.ptr.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带“加载更多”底栏的ListView：setHasLoadMore(true)后，滑到最后一条时调用一次loadMore()，
 * 直到onLoadMoreComplete()或再次setHasLoadMore
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView footer;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean hasLoadMore;
    private boolean noLoadMoreHideView;
    private boolean loading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = createFooter(context);
        // 包一层，底栏GONE时不占高度
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(footer);
        addFooterView(wrapper, null, false);
        setOnScrollListener(this);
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
        updateFooter(footer, hasLoadMore, noLoadMoreHideView);
    }

    public void onLoadMoreComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (hasLoadMore && !loading && onLoadMoreListener != null && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadMoreListener.loadMore();
        }
    }

    static TextView createFooter(Context context) {
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(0xff999999);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setVisibility(View.GONE);
        return footer;
    }

    /**
     * 有下一页显示“加载更多…”；没有时按noLoadMoreHideView隐藏或显示“没有更多了”
     */
    static void updateFooter(TextView footer, boolean hasLoadMore, boolean noLoadMoreHideView) {
        footer.setText(hasLoadMore ? "加载更多…" : "没有更多了");
        footer.setVisibility(!hasLoadMore && noLoadMoreHideView ? View.GONE : View.VISIBLE);
    }
}
