/*
 * Names the two text layout directions: left-to-right and right-to-left.
 */
package com.velrotix.core.enums;

public enum LayoutDirection {
    LTR, RTL
}
