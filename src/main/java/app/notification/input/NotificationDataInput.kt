/*
 * Carries a training id, a time and an optional days array, and overrides equals and hashCode so
 * that two inputs with the same days content compare equal and hash alike.
 */
package app.notification.input

data class NotificationDataInput(
    @JvmField val trainingId: Int,
    @JvmField val time: Int,
    @JvmField val days: IntArray?
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationDataInput

        if (trainingId != other.trainingId) return false
        // Two null arrays count as equal here, but a null array and a non-null array do not.
        if (!days.contentEquals(other.days)) return false
        return time == other.time
    }

    override fun hashCode(): Int {
        var result = trainingId
        result = 31 * result + days.contentHashCode()
        result = 31 * result + time
        return result
    }
}
