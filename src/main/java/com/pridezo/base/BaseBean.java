package com.pridezo.base;

import java.io.Serializable;

/**
 * 实体基类，可通过Intent传递
 */
public class BaseBean implements Serializable {
}
