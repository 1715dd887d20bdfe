/*
 * Lists the supported brands and maps each constant to a human-readable label for display.
 */
package com.cyrezo.smartcam.common.domain.model

enum class BrandType {
    INDIHOMESMART, EZVIZ, BARDI, ARBIT, DEN, HANNOCH, BOSMAN;
    /**
     * The when has no else branch, so adding a constant will not compile until it gets a label
     * here.
     */
    fun getDisplayName(): String {
        return when (this) {
            INDIHOMESMART -> "IndiHome Smart"
            EZVIZ -> "Ezviz"
            BARDI -> "Bardi"
            ARBIT -> "Arbit"
            DEN -> "Den"
            HANNOCH -> "Hannoch"
            BOSMAN -> "Bosman"
        }
    }
}
