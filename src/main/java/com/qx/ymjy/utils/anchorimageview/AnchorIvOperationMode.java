package com.qx.ymjy.utils.anchorimageview;

/**
 * What a tap on an anchor of an AnchorImageView means to its screen: CLICK selects and plays it,
 * MARK toggles a mark on it.
 */
public enum AnchorIvOperationMode {
    CLICK,
    MARK
}
