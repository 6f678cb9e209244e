/*
 * Builds the rank choice list and opens it as a checked-list screen. Two preference values drive
 * it: "training_completed" decides which rows are flagged, and "rank" decides which row is
 * preselected. RankSelectAction receives the row the user picks and writes the new "rank" value.
 * The fragment supplies both the context for the labels and the host activity that launches the
 * screen.
 */
package app.settings;

import androidx.activity.m_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Ranks;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.ScreenActivity;

import java.util.ArrayList;

import enums.Ordinals;
import prefs.Preferences;
import app.timer.data.ListItemData;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankListAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;

    @Override
    public final Object invoke() {
        Fragment settingsFragment = fragment;
        int i = SettingsFragment.DEFAULT_VALUE;
        ArrayList arrayList = new ArrayList();
        Preferences preferences = m_2.f;
        // With no stored count the default is 0, so every rank that needs at least one training is
        // flagged. For example, with 3 completed and a rank needing 5, the flag is true because 3
        // < 5.
        int i2 = preferences.sharedPreferences.getInt("training_completed", 0);
        // One row per entry of Ranks._values(), in the same order. RankSelectAction relies on row
        // positions matching that array.
        for (int rank : Ranks._values()) {
            int i3;
            // Ordinals 0 to 10 each map to one label, and the last one is the option to hide the
            // rank. Any other ordinal throws NoWhenBranchMatchedException, which aborts the whole
            // list.
            switch (Ordinals.ordinal(rank)) {
                case 0:
                    i3 = R.string.settings_beginner;
                    break;
                case 1:
                    i3 = R.string.settings_amateur;
                    break;
                case 2:
                    i3 = R.string.settings_connoisseur;
                    break;
                case 3:
                    i3 = R.string.settings_ace;
                    break;
                case 4:
                    i3 = R.string.settings_master;
                    break;
                case 5:
                    i3 = R.string.settings_professional;
                    break;
                case 6:
                    i3 = R.string.settings_expert;
                    break;
                case 7:
                    i3 = R.string.settings_trainer;
                    break;
                case 8:
                    i3 = R.string.settings_mentor;
                    break;
                case 9:
                    i3 = R.string.settings_guru;
                    break;
                case 10:
                    i3 = R.string.settings_do_not_display;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the callback runs.
            String string = settingsFragment.requireContext().getString(i3);
            // The flag is set while fewer trainings are completed than the rank requires.
            arrayList.add(new ListItemData(0, string, i2 < Ranks.trainingsNeeded(rank)));
        }
        Fragment settingsFragment2 = fragment;
        // The list is always built, but the screen opens only when the host is a MainActivity;
        // otherwise the call just returns Unit.
        FragmentActivity hostActivity = settingsFragment2.getActivity();
        MainActivity mainActivity = null;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        }
        if (mainActivity != null) {
            String string2 = settingsFragment2.requireContext().getString(R.string.settings_ranks);
            int[] values = Ranks._values();
            Preferences preferences2 = m_2.f;
            // The stored "rank" defaults to 10 when absent and is used as an index into
            // Ranks._values(). That entry's ordinal becomes the preselected row, and a stored
            // value outside the array throws ArrayIndexOutOfBoundsException.
            ScreenActivity.IntentLauncher.startCheckedListForResult(mainActivity, string2, arrayList, Ordinals.ordinal(values[preferences2.sharedPreferences.getInt("rank", 10)]), RankSelectAction.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    public RankListAction(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
