/*
 * Builds three full-screen filter popups (a date grid, a service-station list and a two-grid
 * status filter) and shows any of them against the anchor view given to the constructor. Each
 * builder inflates a layout and fills an adapter. It makes a tap on the root view dismiss the
 * popup and returns the popup unshown, so the caller then passes it to showPop. Picks reach the
 * caller through the listener interfaces. The date and station popups dismiss themselves before
 * calling back, while the status popup stays open.
 */
package com.pridezo.stationmaster.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pridezo.constants.Constants;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.adapter.FilterDateAdapter;
import com.pridezo.stationmaster.adapter.FilterServiceStationAdapter;
import com.pridezo.stationmaster.adapter.FilterStatusAdapter;
import com.pridezo.stationmaster.bean.DateBean;
import com.pridezo.stationmaster.bean.FilterBean;
import com.pridezo.stationmaster.bean.StationListBean;
import com.pridezo.widgets.SupportPopupWindow;

import java.util.List;

public class FilterPopWindowUtil {

    private Context context;
    private LayoutInflater inflater;

    //添加 目标控件
    private View anchor;

    //服务网点点击回调
    public interface ServiceStationPopListener {
        /**
         * Called with the StationListBean picked in serviceStationPop, after that popup has been
         * dismissed.
         */
        void onClick(StationListBean obj);
    }

    //筛选点击回调
    public interface FilterPopListener {
        /**
         * On each call exactly one argument is non-null: the id from the group the user just
         * picked from.
         */
        void onClick(String orderStatus, String warnStatus);
    }

    public FilterPopWindowUtil(Context context, View v) {
        this.context = context;
        this.anchor = v;
        // Fetched once here and shared by all three builders.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //日期筛选pop
    public PopupWindow datePop(List<DateBean> list, String lastDate, DatePopListener datePopListener) {
        View view = inflater.inflate(R.layout.pop_filter_date, null, true);
        // Created at MATCH_PARENT both ways; on API 24 and above showPop replaces the height so
        // the popup covers only the screen below the anchor.
        SupportPopupWindow popupWindow = new SupportPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        GridView gv = view.findViewById(R.id.gvDate);
        // Picking a date closes the popup first, then forwards the chosen DateBean; with a null
        // listener the pick only closes it. lastDate is handed to the adapter unchanged.
        FilterDateAdapter adapter = new FilterDateAdapter(context, lastDate, obj -> {
            popupWindow.dismiss();
            if (datePopListener != null) {
                datePopListener.onClick(obj);
            }
        });
        gv.setAdapter(adapter);
        adapter.addListBottom(list);
        // The root view fills the window, so a tap anywhere the grid does not handle closes the
        // popup.
        view.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setAnimationStyle(R.style.AnimTop);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Constants.POP_BASE_COLOR));
        return popupWindow;
    }

    //服务网点筛选pop
    public PopupWindow serviceStationPop(List<StationListBean> list, ServiceStationPopListener serviceStationPopListener) {
        View view = inflater.inflate(R.layout.pop_filter_service_station, null, true);
        SupportPopupWindow popupWindow = new SupportPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        ListView lv = view.findViewById(R.id.lvType);
        // Same order as the date popup: dismiss, then report the chosen station.
        FilterServiceStationAdapter adapter = new FilterServiceStationAdapter(context, obj -> {
            popupWindow.dismiss();
            if (serviceStationPopListener != null) {
                serviceStationPopListener.onClick(obj);
            }
        });
        lv.setAdapter(adapter);
        adapter.addListBottom(list);
        view.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setAnimationStyle(R.style.AnimTop);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Constants.POP_BASE_COLOR));
        return popupWindow;
    }

    //任务状态筛选pop
    public PopupWindow filterPop(FilterBean bean, FilterPopListener filterPopListener) {
        View view = inflater.inflate(R.layout.pop_filter_filter, null, true);
        SupportPopupWindow popupWindow = new SupportPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
        view.setOnClickListener(v -> popupWindow.dismiss());

        //工单状态
        GridView gvWorkOrderStatus = view.findViewById(R.id.gvWorkOrderStatus);
        FilterStatusAdapter adapterWorkOrderStatus = new FilterStatusAdapter(context);
        gvWorkOrderStatus.setAdapter(adapterWorkOrderStatus);
        // bean is dereferenced here and must not be null; its two status lists feed separate grids
        // with separate adapters.
        adapterWorkOrderStatus.addListBottom(bean.orderStatusBeans);

        //预警单状态
        GridView gvWarningTicket = view.findViewById(R.id.gvWarningTicket);
        FilterStatusAdapter adapterWarningTicket = new FilterStatusAdapter(context);
        gvWarningTicket.setAdapter(adapterWarningTicket);
        adapterWarningTicket.addListBottom(bean.warnStatuses);

        //监听选中
        adapterWorkOrderStatus.setListener(obj -> {
            if (adapterWarningTicket.getList() != null) {
                for (FilterBean.StatusBean statusBean : adapterWarningTicket.getList()) {
                    statusBean.isSelect = false;
                }
                adapterWarningTicket.notifyDataSetChanged();
            }
            if (filterPopListener != null) {
                filterPopListener.onClick(obj.id, null);
            }
        });

        //监听选中
        adapterWarningTicket.setListener(obj -> {
            if (adapterWorkOrderStatus.getList() != null) {
                for (FilterBean.StatusBean statusBean : adapterWorkOrderStatus.getList()) {
                    statusBean.isSelect = false;
                }
                adapterWorkOrderStatus.notifyDataSetChanged();
            }
            if (filterPopListener != null) {
                filterPopListener.onClick(null, obj.id);
            }
        });

        popupWindow.setAnimationStyle(R.style.AnimTop);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Constants.POP_BASE_COLOR));
        return popupWindow;
    }

    //显示pop
    public void showPop(PopupWindow popupWindow) {
        // Below API 24 a plain drop-down under the anchor is used with the popup's own size.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(anchor);
        } else {
            // On API 24 and above the popup is sized to the space under the anchor and pinned to
            // the screen bottom, so its top meets the anchor's bottom edge. Example: screen height
            // 1920 px and anchor bottom 300 give a height of 1620, spanning 300 to 1920.
            Rect r = new Rect();
            anchor.getGlobalVisibleRect(r);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - r.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 日期选择器接口
     */
    public interface DatePopListener {
        /**
         * Receives the DateBean picked in datePop, after the popup is dismissed.
         */
        void onClick(DateBean obj);
    }
}
