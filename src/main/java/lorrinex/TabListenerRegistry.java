/*
 * Keeps TabSelectedListener instances attached to TabLayouts found in fragment views, grouped by
 * fragment class name. findTabLayouts collects layouts from a view tree, attachTabLayouts adds one
 * listener per layout not yet recorded under any class, and removeListeners detaches the listeners
 * saved for a class when that fragment detaches. Each WeakPair's fields are read as WeakReference,
 * so collected layouts or listeners are skipped.
 */
package lorrinex;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import references.WeakPair;

import tabs.TabSelectedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TabListenerRegistry {

    /*
     * mapping between fragment class names and the list of WeakPair pairs, each containing
     *  a weak reference for the fragment TabLayout with its TabSelectedListener listener
     */
    public final HashMap<String, List<WeakPair>> listeners = new HashMap<>();

    /**
     * Depth-first: a TabLayout yields a one-element list and its children are not searched; a
     * ViewGroup yields every TabLayout beneath it, possibly none; any other view yields null. E.g.
     * a LinearLayout holding a FrameLayout that holds one TabLayout returns that one TabLayout.
     */
    public static ArrayList findTabLayouts(View view) {
        ArrayList tabLayouts = new ArrayList();
        if (view instanceof TabLayout) {
            tabLayouts.add((TabLayout) view);
            return tabLayouts;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof TabLayout) {
                    tabLayouts.add((TabLayout) child);
                } else if (child instanceof ViewGroup) {
                    ArrayList array = findTabLayouts(child);
                    if (array != null) {
                        tabLayouts.addAll(array);
                    }
                }
            }
            return tabLayouts;
        }
        return null;
    }

    public final void removeListeners(String fragmentClass) {
        List<WeakPair> list = listeners.get(fragmentClass);
        // Nothing to do for a class with no saved pairs.
        if (list == null || list.size() <= 0) {
            return;
        }
        for (WeakPair pair : list) {
            // Pairs with an empty slot, or whose layout or listener was collected, are skipped.
            if (pair.first == null || pair.second == null) {
                continue;
            }
            TabLayout tabLayout = (TabLayout) ((WeakReference) pair.first).get();
            TabSelectedListener listener = (TabSelectedListener) ((WeakReference) pair.second).get();
            if (tabLayout != null && listener != null) {
                tabLayout.O.remove(listener);
            }
        }
    }

    /**
     * For each layout, scans the pairs saved under every class and adds a listener only when none
     * already refers to this layout, so a layout seen from several fragment classes gets one
     * listener.
     */
    public final void attachTabLayouts(String fragmentClass, ArrayList<TabLayout> fragmentTabLayouts) {
        for (TabLayout tabLayout : fragmentTabLayouts) {
            boolean exists = false;

            // check if we already added listener for this fragment's TabLayout before
            for (List<WeakPair> list : listeners.values()) {
                for (WeakPair pair : list) {
                    TabLayout savedLayout = (TabLayout) ((WeakReference) pair.first).get();
                    if (savedLayout != null && savedLayout.equals(tabLayout)) {
                        exists = true;
                        // break leaves only the inner loop; the outer loop keeps scanning other
                        // classes with exists already true.
                        break;
                    }
                }
            }
            if (!exists) {
                // The listener gets the simple class name: "a.b.HomeFragment" becomes
                // "HomeFragment"; a name without a dot is kept whole because lastIndexOf returns
                // -1.
                String className = fragmentClass.substring(fragmentClass.lastIndexOf(".") + 1);

                TabSelectedListener listener = new TabSelectedListener(className);
                tabLayout.a(listener);
                // Saving the pair lets removeListeners find this listener when the fragment class
                // detaches; the list is created on first use.
                List<WeakPair> needToStayInMemory = listeners.get(fragmentClass);
                if (needToStayInMemory == null) {
                    ArrayList<WeakPair> list = new ArrayList<>();
                    list.add(new WeakPair(tabLayout, listener));
                    listeners.put(fragmentClass, list);
                    continue;
                }
                needToStayInMemory.add(new WeakPair(tabLayout, listener));
            }
        }
    }

}
