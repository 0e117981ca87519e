// Stand-in for AndroidX Navigation's NavController (decompiled as h1.e_2; V is
// NavHostFragment.findNavController, j navigate). It reads res/xml/nav_graph.xml and on j(actionId)
// replaces the fragment in its container with the action's destination, on the back stack.
package h1;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class e_2 {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The fragment currently shown in the navigation container. */
    final Fragment current;

    e_2(Fragment current) {
        this.current = current;
    }

    /**
     * Wraps the given fragment itself, while the library searches up to the enclosing
     * NavHostFragment and returns its one shared controller.
     */
    public static e_2 V(Fragment fragment) {
        return new e_2(fragment);
    }

    public void j(int actionId) {
        Context context = current.h();
        Resources res = context.getResources();
        HashMap<Integer, String> destinations = new HashMap<>();
        int destinationId = 0;
        // Always the graph named nav_graph, whatever graph the host fragment was given.
        try (XmlResourceParser parser = res.getXml(res.getIdentifier("nav_graph", "xml", context.getPackageName()))) {
            // An action counts when it belongs to the current destination or to the graph itself.
            String source = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Only fragment destinations are read. Dialog, activity and nested navigation tags
                // are not, so actions inside a nested graph count as graph-level.
                if (type == XmlPullParser.END_TAG && "fragment".equals(parser.getName())) {
                    source = null;
                } else if (type == XmlPullParser.START_TAG && "fragment".equals(parser.getName())) {
                    source = parser.getAttributeValue(ANDROID, "name");
                    destinations.put(parser.getAttributeResourceValue(ANDROID, "id", 0), source);
                } else if (type == XmlPullParser.START_TAG && "action".equals(parser.getName())
                        && parser.getAttributeResourceValue(ANDROID, "id", 0) == actionId
                        && (source == null || source.equals(current.getClass().getName()))) {
                    // Only destination is read from the action. Its popUpTo, arguments and
                    // animations are ignored.
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        if ("destination".equals(parser.getAttributeName(i))) {
                            destinationId = parser.getAttributeResourceValue(i, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the navigation graph", e);
        }
        String name = destinations.get(destinationId);
        if (name == null) {
            throw new IllegalArgumentException("Navigation action " + res.getResourceName(actionId)
                    + " cannot be found from the current destination " + current.getClass().getName());
        }
        Fragment next;
        try {
            next = (Fragment) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create destination " + name, e);
        }
        BackStackRecord ft = new BackStackRecord(current.manager);
        ft.doAddOp(current.containerId, next, null, 2);
        ft.c(null);
        ft.d();
    }
}
