/*
 * Single-field adapter whose value is read differently by each interface method. The Gson
 * constructor throws with value as the message. The task listener cancels value as a
 * ScheduledFuture. The navigation listener routes menu selections to value as a NavController.
 * Each method casts value to a different type, so an instance works only in the roles whose cast
 * fits its value.
 */
package unnamed;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ScheduledFuture;

public final class SingleValueAdapter implements ObjectConstructor, NavigationBarView.OnItemSelectedListener, OnCompleteListener {
    public final Object value;

    public SingleValueAdapter(Object obj) {
        this.value = obj;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Construction always fails, and value must be a String.
        throw new WrappedException((String) this.value);
    }

    /**
     * cancel(false) does not interrupt a run already in progress; it only stops a scheduled run
     * that has not started.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((ScheduledFuture) this.value).cancel(false);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returns whether NavigationUI handled the selection, and that result decides whether the
        // item is shown as selected.
        return NavigationUI.e((NavController) this.value, menuItem);
    }
}
