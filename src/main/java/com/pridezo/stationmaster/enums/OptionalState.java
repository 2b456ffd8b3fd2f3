/*
 * Selection states with integer codes and Chinese labels, covering optional, not optional,
 * selected, past-time and fully booked cases.
 */
package com.pridezo.stationmaster.enums;

public enum OptionalState {

    //空
    NULL(-1, ""),
    //可选
    OPTIONAL(0, "可选"),
    //不可选
    NOT_OPTIONAL(1, "不可选"),
    //选中
    SELECTION(2, "选中"),
    //过去时间不显示
    PAST_TIME(3, "过去时间不显示"),
    //已约满
    FULL(4, "已约满"),
    //已约满不可选
    FULL_NOT_OPTIONAL(5, "已约满不可选");

    public int getCode() {
        return code;
    }

    public  int code;
    public String string;

    private OptionalState(int value, String str) {
        code = value;
        string = str;
    }

    /**
     * Linear lookup by code; NULL uses -1 so that 0 can mean OPTIONAL, and any unknown code, say
     * 9, falls back to NULL.
     */
    public static OptionalState getOptionalState(int code)
    {
        for (OptionalState optionalState : OptionalState.values())
        {
            if (code == optionalState.code)
            {
                return optionalState;
            }
        }
        return NULL;
    }

}
