/*
 * Each property reads its stored value anew on every access through m_2.f.sharedPreferences, so
 * nothing is cached. The sound defaults are the indexes Sounds.indexOfRes gives for fixed raw
 * resources. rank is derived from trainingCompleted through AppGlobals.rankOf.
 */
package settings

import androidx.activity.m_2
import globals.AppGlobals
import sounds.Sounds
import com.velbetra.burnittimer.R

/** The "app" preferences the timer reads, by their meaning. */
object prefs {
    val trainingCompleted: Int get() = m_2.f.sharedPreferences.getInt("training_completed", 0)
    val rank: Int get() = AppGlobals.rankOf(trainingCompleted)
    val soundPreparation: Int get() = m_2.f.sharedPreferences.getInt("sound_preparation", Sounds.indexOfRes(R.raw.training_playbutton_1s))
    val soundWorkBeginning: Int get() = m_2.f.sharedPreferences.getInt("sound_work_beginning", Sounds.indexOfRes(R.raw.whistle_start_1s))
    val soundRestBeginning: Int get() = m_2.f.sharedPreferences.getInt("sound_rest_beginning", Sounds.indexOfRes(R.raw.singlegong_relax_1_5s))
    val soundWorkEnding: Int get() = m_2.f.sharedPreferences.getInt("sound_work_ending", Sounds.indexOfRes(R.raw.triplegong_finish_1_5s))

    /**
     * Takes the value before the key, the order m_2.f.putInt expects.
     */
    fun saveInt(value: Int, key: String) = m_2.f.putInt(value, key)
}
