/*
 * Holds one WorkManager log tag, built by Logger.tagWithPrefix, as a Java-visible static field.
 */
package app.constraints

import androidx.work.Logger

abstract class ConstraintTrackingTags {
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
    }

}
