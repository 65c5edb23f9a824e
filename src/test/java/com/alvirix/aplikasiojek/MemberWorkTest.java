package com.alvirix.aplikasiojek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MemberWorkTest extends AppTest {
    private HalamanMember member;

    @Before
    public void logInAsAMember() {
        addOjek("Ojek Pasar", "Jl. Sudirman 1", "101.45", "0.51");
        member = (HalamanMember) logIn(loginPage(), "member", "rahasia");
    }

    private CekAdmin manageList() {
        click(member, R.id.btnkelola);
        return (CekAdmin) follow(member);
    }

    private UpdateAdmin openTheFirstRow() {
        CekAdmin list = manageList();
        shadowOf(list.getListView()).performItemClick(0);
        return (UpdateAdmin) follow(list);
    }

    @Test
    public void memberPageOpensAddAndManage() {
        click(member, R.id.btntambah);
        assertTrue(follow(member) instanceof AddAdmin);
        click(member, R.id.btnkelola);
        assertTrue(follow(member) instanceof CekAdmin);
    }

    @Test
    public void anOjekAddedWithAMapTapIsHeldWithThoseCoordinates() throws Exception {
        click(member, R.id.btntambah);
        AddAdmin add = (AddAdmin) follow(member);
        type(add, R.id.nama, "Ojek Terminal");
        type(add, R.id.alamat, "Jl. Tuanku Tambusai 3");
        tapMap(add, -40, 30);
        String longitude = text(add, R.id.longitude), latitude = text(add, R.id.latitude);
        assertTrue(Double.parseDouble(longitude) < AddAdmin.ojekCenter.longitude && Double.parseDouble(latitude) < AddAdmin.ojekCenter.latitude);

        click(add, R.id.btnsave);
        assertEquals("ADD is Successfull", ShadowToast.getTextOfLatestToast());
        assertTrue(follow(add) instanceof HalamanMember);
        JSONObject added = ojekRows().getJSONObject(1);
        assertEquals("Ojek Terminal", added.getString("nama"));
        assertEquals("Jl. Tuanku Tambusai 3", added.getString("alamat"));
        assertEquals(longitude, added.getString("longtitude"));
        assertEquals(latitude, added.getString("latitude"));
    }

    @Test
    public void theManageListShowsTheRowsAndARowOpensUpdateWithItsValues() {
        addOjek("Ojek Kampus", "Jl. Soebrantas 2", "101.37", "0.47");
        CekAdmin list = manageList();
        ListView rows = list.getListView();
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Ojek Kampus", shown(rows, 1, R.id.na));
        assertEquals("Jl. Soebrantas 2", shown(rows, 1, R.id.al));

        shadowOf(rows).performItemClick(1);
        UpdateAdmin update = (UpdateAdmin) follow(list);
        assertEquals("Ojek Kampus", text(update, R.id.nama));
        assertEquals("Jl. Soebrantas 2", text(update, R.id.alamat));
        assertEquals("101.37", text(update, R.id.longtitude));
        assertEquals("0.47", text(update, R.id.latitude));
        assertEquals("2", UpdateAdmin.id);

        click(list, R.id.btnkmb);
        assertTrue(follow(list) instanceof HalamanMember);
    }

    @Test
    public void anUpdateChangesTheRowOnTheBackend() throws Exception {
        UpdateAdmin update = openTheFirstRow();
        type(update, R.id.nama, "Ojek Pasar Baru");
        tapMap(update, 60, 0);
        assertNotEquals("101.45", text(update, R.id.longtitude));

        click(update, R.id.btnup);
        assertEquals("Berhasil!", ShadowToast.getTextOfLatestToast());
        assertTrue(follow(update) instanceof HalamanMember);
        JSONObject row = ojekRows().getJSONObject(0);
        assertEquals("Ojek Pasar Baru", row.getString("nama"));
        assertEquals(text(update, R.id.longtitude), row.getString("longtitude"));
        assertEquals(text(update, R.id.latitude), row.getString("latitude"));
    }

    @Test
    public void anEmptyNamaPostsNothing() throws Exception {
        UpdateAdmin update = openTheFirstRow();
        type(update, R.id.nama, " ");
        click(update, R.id.btnup);
        assertEquals("Data Belum Lengkap", ShadowToast.getTextOfLatestToast());
        assertNull(follow(update));
        assertEquals("Ojek Pasar", ojekRows().getJSONObject(0).getString("nama"));
    }

    private static void answer(UpdateAdmin update, int button) {
        click(update, R.id.btndel);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Anda yakin ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksFirstTidakKeepsTheRowAndYaRemovesIt() throws Exception {
        UpdateAdmin update = openTheFirstRow();
        answer(update, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, ojekRows().length());
        assertNull(follow(update));

        answer(update, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Berhasil Hapus Menu!", ShadowToast.getTextOfLatestToast());
        assertTrue(follow(update) instanceof CekAdmin);
        assertEquals(new JSONArray().toString(), ojekRows().toString());
    }

    @Test
    public void withTheBackendOutOfReachAddAndDeleteSayTheyFailed() throws Exception {
        UpdateAdmin update = openTheFirstRow();
        click(member, R.id.btntambah);
        AddAdmin add = (AddAdmin) follow(member);
        type(add, R.id.nama, "Ojek Terminal");
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));

        click(add, R.id.btnsave);
        assertEquals("ADD is Failed", ShadowToast.getTextOfLatestToast());
        assertNull(follow(add));
        answer(update, AlertDialog.BUTTON_POSITIVE);
        assertEquals(" Gagal Hapus Menu!", ShadowToast.getTextOfLatestToast());
        assertNull(follow(update));
    }
}
