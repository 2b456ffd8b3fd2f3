/*
 * Order dispatch modes keyed by integer code, each with a Chinese label; 0 is the empty NULL
 * entry.
 */
package com.pridezo.stationmaster.enums;

public enum OrderDispatchingMode {

    //空
    NULL(0, ""),
    //动态派工
    DTPG(1, "动态派工"),
    //平台抢单
    PTQD(2, "平台抢单"),
    //计划派工
    JHPG(3, "计划派工"),
    //平台工录单
    PTGLD(4, "平台工录单"),
    //派工4.0
    PG4(5, "派工4.0");

    public int getCode() {
        return code;
    }

    public  int code;
    public String string;

    private OrderDispatchingMode(int value, String str) {
        code = value;
        string = str;
    }

    /**
     * Scans every constant for a matching code and returns NULL when none matches, so callers
     * never get null back.
     */
    public static OrderDispatchingMode getOrderDispatchingMode(int code)
    {
        for (OrderDispatchingMode dispatchingMode : OrderDispatchingMode.values())
        {
            if (code == dispatchingMode.code)
            {
                return dispatchingMode;
            }
        }
        return NULL;
    }

}
