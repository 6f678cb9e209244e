/*
 * Describes a saved notification by its id, training id, time and days, and overrides equals and
 * hashCode so that the days array is compared and hashed by content rather than by identity.
 */
package app.notification.output

data class NotificationDataOutput(
    @JvmField val id: Int,
    @JvmField val trainingId: Int,
    @JvmField val time: Int,
    @JvmField val days: IntArray
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationDataOutput

        if (id != other.id) return false
        if (trainingId != other.trainingId) return false
        if (!days.contentEquals(other.days)) return false
        return time == other.time
    }

    /**
     * Folds the same four fields that equals compares, so objects that are equal always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + trainingId
        result = 31 * result + days.contentHashCode()
        result = 31 * result + time
        return result
    }
}
