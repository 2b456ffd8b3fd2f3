/*
 * Describes one feedback type as a dictionary code and display name, with a flag marking it
 * selected in a list.
 */
package com.pridezo.stationmaster.bean;

import java.io.Serializable;

public class FeedBackTypeBean implements Serializable {

    /**
     * 类型编号
     */
    public String dictCode;

    /**
     * 类型名
     */
    public String dictName;

    /**
     * 是否被选择
     */
    public boolean isSelecte;

}
