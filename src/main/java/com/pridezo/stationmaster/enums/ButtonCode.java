/*
 * Maps integer codes to the action buttons an order can show, each with a Chinese label; 0 is the
 * empty NULL entry.
 */
package com.pridezo.stationmaster.enums;

public enum ButtonCode {

    //空
    NULL(0, ""),
    //关闭
    CLOSE(1, "关闭"),
    //取消
    CANCEL(2, "取消"),
    //派单
    SEND_ORDER(3, "派单"),
    //改约
    REVISION(4, "改约"),
    //改派
    REASSIGNMENT(5, "改派"),
    //查看明细
    VIEW_DETAILS(6, "查看明细");

    public int getCode() {
        return code;
    }

    public  int code;
    public String string;

    private ButtonCode(int value, String str) {
        code = value;
        string = str;
    }

    /**
     * Linear scan over values(); a code with no match, such as 7, gives NULL rather than null or
     * an exception.
     */
    public static ButtonCode getButtonCode(int code)
    {
        for (ButtonCode buttonCode : ButtonCode.values())
        {
            if (code == buttonCode.code)
            {
                return buttonCode;
            }
        }
        return NULL;
    }

}
