/*
 * BaseAdapter over an internal list that callers grow with addListBottom or empty with the clear
 * methods; count, items and ids come straight from that list, and each row is built by the
 * subclass's createView.
 */
package com.pridezo.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private List<T> mList = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the live list itself, so changes made through it reach the ListView only after
     * notifyDataSetChanged.
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * 在列表底部追加数据并刷新
     *
     * @param list 为null时只刷新
     */
    public void addListBottom(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据并刷新
     */
    public void clearList() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 清空数据，不刷新视图
     */
    public void clearListNoRefreshView() {
        // Pairs with a following addListBottom, which refreshes anyway, so the list is not drawn
        // empty in between.
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change after inserts or clears.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    /**
     * 创建列表项视图
     */
    public abstract View createView(int position, View convertView, ViewGroup parent);
}
