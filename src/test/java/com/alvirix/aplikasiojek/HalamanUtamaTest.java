package com.alvirix.aplikasiojek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HalamanUtamaTest {

    private static String opened(Activity from, int button) {
        from.findViewById(button).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainMenuShowsItsFontsAndOpensItsPages() {
        HalamanUtama menu = Robolectric.setupActivity(HalamanUtama.class);
        assertNotNull(((TextView) menu.findViewById(R.id.textView10)).getTypeface());
        assertEquals(ListMember.class.getName(), opened(menu, R.id.btnlihat));
        assertEquals(MainActivity.class.getName(), opened(menu, R.id.button2));
        assertEquals(About.class.getName(), opened(menu, R.id.button));
    }

    @Test
    public void aboutShowsTheAboutText() {
        About about = Robolectric.setupActivity(About.class);
        ArrayList<View> shown = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(shown, about.getString(R.string.about_text),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }
}
