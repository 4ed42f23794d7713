// Stand-in for androidx.viewbinding, which no registry reachable here serves: only the members the app calls.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views. */
public interface ViewBinding {
    /** The binding's root view. */
    @NonNull
    View getRoot();
}
