// Stand-in: androidx.viewbinding.ViewBinding (the view-binding library's one interface: a binding's root view),
// which compose-ui-viewbinding's factory (LambdaDispatcher kind 5) builds; the library is not on this build's
// offline class path.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
