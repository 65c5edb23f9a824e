package com.alvirix.aplikasiojek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OjekListTest extends AppTest {
    // degrees a pixel spans at the pages' zoom, 10
    private static final double DEGREES_PER_PIXEL = 360 / (256 * Math.pow(2, 10));

    private ListMember list;

    @Before
    public void openTheListFromTheMenu() {
        addOjek("Ojek Pasar", "Jl. Sudirman 1", "101.45", "0.51");
        addOjek("Ojek Kampus", "Jl. Soebrantas 2", "101.37", "0.47");
        HalamanUtama menu = Robolectric.setupActivity(HalamanUtama.class);
        click(menu, R.id.btnlihat);
        list = (ListMember) follow(menu);
    }

    @Test
    public void theListShowsTheBackendsRowsInOrder() {
        ListView rows = list.getListView();
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Ojek Pasar", shown(rows, 0, R.id.na));
        assertEquals("Jl. Sudirman 1", shown(rows, 0, R.id.al));
        assertEquals("Ojek Kampus", shown(rows, 1, R.id.na));
        assertEquals("Jl. Soebrantas 2", shown(rows, 1, R.id.al));
    }

    @Test
    public void aRowOpensItsDetailAndATapMovesTheMarker() {
        shadowOf(list.getListView()).performItemClick(1);
        LihatListMember detail = (LihatListMember) follow(list);
        assertEquals("Ojek Kampus", text(detail, R.id.nama));
        assertEquals("Jl. Soebrantas 2", text(detail, R.id.alamat));
        assertEquals("101.37", text(detail, R.id.longtitude));
        assertEquals("0.47", text(detail, R.id.latitude));
        assertEquals(1, detail.googleMap.getMarkers().size());

        tapMap(detail, 100, -50);
        assertEquals(1, detail.googleMap.getMarkers().size());
        MarkerOptions marker = detail.googleMap.getMarkers().get(0);
        assertEquals(LihatListMember.ojekCenter.latitude + 50 * DEGREES_PER_PIXEL, marker.getPosition().latitude, 1e-9);
        assertEquals(LihatListMember.ojekCenter.longitude + 100 * DEGREES_PER_PIXEL, marker.getPosition().longitude, 1e-9);
        assertEquals(marker.getPosition().latitude + " : " + marker.getPosition().longitude, marker.getTitle());
    }

    @Test
    public void backReturnsToTheViewPageWhichOpensTheListAgain() {
        click(list, R.id.btnkmb);
        HalamanLihat view = (HalamanLihat) follow(list);
        click(view, R.id.btnlihat);
        assertTrue(follow(view) instanceof ListMember);
    }
}
