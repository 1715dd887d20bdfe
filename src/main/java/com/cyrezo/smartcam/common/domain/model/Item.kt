/*
 * Base for selectable entries that expose a date string to subclasses.
 */
package com.cyrezo.smartcam.common.domain.model

abstract class Item {
    /**
     * Starts unselected and is mutable.
     */
    var isSelect = false
    abstract val strDate: String
}
