/*
 * Checks that the buttons of FirstFragment and SecondFragment lead to each other. The Stability
 * screen hosts a FirstFragment added into its content view, and each click swaps the fragment that
 * is shown.
 */
package com.jalvorix.rainy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FirstFragment and SecondFragment lead to each other through the navigation graph. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    @Test
    public void buttonsNavigateBetweenTheFragments() {
        StabilityActivity host = (StabilityActivity) Start.launch("Stability").get();
        ViewGroup container = host.findViewById(android.R.id.content);
        BackStackRecord add = new BackStackRecord(host.getSupportFragmentManager());
        add.doAddOp(android.R.id.content, new FirstFragment(), null, 1);
        add.d();
        // Counted while the first fragment is in place, so the round trip can be checked to end
        // with the same number of views.
        int views = container.getChildCount();
        host.findViewById(R.id.button_first).performClick();
        // A null lookup shows that the fragment's view left the hierarchy, because a view that is
        // only hidden would still be found.
        assertNull(host.findViewById(R.id.button_first));
        host.findViewById(R.id.button_second).performClick();
        assertNull(host.findViewById(R.id.button_second));
        host.findViewById(R.id.button_first).performClick();
        assertEquals(views, container.getChildCount());
        assertEquals(3, host.getSupportFragmentManager().d.size());
    }
}
