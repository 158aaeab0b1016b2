/*
 * Declares an empty class with no fields or methods.
 */
package com.raldebex.apptivevideos.data.model

class PurchaseDataModelExternalSyntheticBackport0 {
}
