/*
 * Reason categories keyed by integer codes that are not consecutive (1, 2, 5, 9, 10) and differ
 * from ButtonCode's, so cancel is 1 here but 2 there.
 */
package com.pridezo.stationmaster.enums;

public enum ReasonType {
    //空
    NULL(0, ""),
    //取消
    CANCEL(1, "取消"),
    //改约
    REVISION(2, "改约"),
    //改派
    REASSIGNMENT(5, "改派"),
    //关闭
    CLOSE(9, "关闭"),
    //派单
    SEND_ORDER(10, "派单");

    public int getCode() {
        return code;
    }

    public  int code;
    public String string;

    private ReasonType(int value, String str) {
        code = value;
        string = str;
    }

    /**
     * Matches the code against each constant; a gap value such as 3 finds nothing and returns
     * NULL.
     */
    public static ReasonType getReasonType(int code)
    {
        for (ReasonType reasonType : ReasonType.values())
        {
            if (code == reasonType.code)
            {
                return reasonType;
            }
        }
        return NULL;
    }

}
