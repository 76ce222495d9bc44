/*
 * Where a launcher item sits: on a desktop page or in the dock.
 */
package com.bp.core.common;

public enum ItemLocation {
    Desktop, Dock
}
