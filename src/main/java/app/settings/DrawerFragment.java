/*
 * Fragment whose view is a TimerFragment built for the hosting MainActivity. The view is kept in
 * drawerView so onResume can refresh its save button each time the fragment comes back, and the
 * drawer listener given to it calls the activity's closeDrawer.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;

import android.os.Bundle;
import android.view.ViewGroup;

import app.base.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import com.velbetra.burnittimer.activities.MainActivity;

import java.util.LinkedHashMap;

import app.ui2.TimerFragment;

public final class DrawerFragment extends BaseFragment {
    /**
     * Emptied in onDestroyView so entries do not outlive the view.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    public TimerFragment drawerView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity hostActivity = getActivity();
        MainActivity mainActivity = null;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        }
        // Outside a MainActivity no view is created and drawerView keeps its earlier value.
        if (mainActivity == null) {
            return null;
        }
        TimerFragment trainingConstructorView = new TimerFragment(mainActivity, 1, null);
        this.drawerView = trainingConstructorView;
        // DrawerOpenHandler.invoke calls activity.closeDrawer(), so this listener closes the
        // drawer.
        trainingConstructorView.setOnOpenDrawerListener(new DrawerOpenHandler(mainActivity));
        TimerFragment trainingConstructorView2 = this.drawerView;
        return trainingConstructorView2;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        TimerFragment trainingConstructorView = this.drawerView;
        // The view only exists once it has been created.
        if (trainingConstructorView == null) {
            return;
        }
        // Runs on every resume, so the save button's state is recomputed after the user returns
        // from another screen.
        trainingConstructorView.updateSaveButton();
    }

    public DrawerFragment() {
        super();
    }

}
