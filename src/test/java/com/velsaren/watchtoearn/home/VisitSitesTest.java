/*
 * Checks only that VisitSites starts under Robolectric with a LinearLayout as the root of its
 * content view; android.R.id.content is the frame that setContentView fills.
 */
package com.velsaren.watchtoearn.home;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitSitesTest {
    @Test
    public void opensWithItsLayout() {
        VisitSites activity = Robolectric.buildActivity(VisitSites.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
