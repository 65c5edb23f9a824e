package com.alvirix.aplikasiojek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HalamanUtamaTest extends AppTest {

    @Test
    public void mainMenuShowsItsFontsAndOpensItsPages() {
        HalamanUtama menu = Robolectric.setupActivity(HalamanUtama.class);
        assertNotEquals(Typeface.DEFAULT, ((TextView) menu.findViewById(R.id.textView10)).getTypeface());
        click(menu, R.id.btnlihat);
        assertTrue(follow(menu) instanceof ListMember);
        click(menu, R.id.button2);
        assertTrue(follow(menu) instanceof MainActivity);
        click(menu, R.id.button);
        assertTrue(follow(menu) instanceof About);
    }

    @Test
    public void aboutShowsTheAboutText() {
        HalamanUtama menu = Robolectric.setupActivity(HalamanUtama.class);
        click(menu, R.id.button);
        Activity about = follow(menu);
        ArrayList<View> shown = new ArrayList<>();
        about.getWindow().getDecorView().findViewsWithText(shown, about.getString(R.string.about_text),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }
}
