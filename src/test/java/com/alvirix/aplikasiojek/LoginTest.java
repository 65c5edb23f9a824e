package com.alvirix.aplikasiojek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void levelOneOpensTheViewPageAndLevelZeroTheMemberPage() {
        assertTrue(logIn(loginPage(), "admin", "admin") instanceof HalamanLihat);
        assertTrue(logIn(loginPage(), "member", "rahasia") instanceof HalamanMember);
    }

    @Test
    public void wrongPasswordOpensNothingAndSaysWhy() {
        assertNull(logIn(loginPage(), "admin", "salah"));
        assertEquals("Username atau password salah", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyNameOrPasswordGetsItsError() {
        MainActivity page = loginPage();
        assertNull(logIn(page, " ", "admin"));
        assertEquals("Enter Your Name!!", ((EditText) page.findViewById(R.id.etusername)).getError().toString());
        assertNull(logIn(page, "admin", ""));
        assertEquals("Enter Your Password!!", ((EditText) page.findViewById(R.id.etpassword)).getError().toString());
    }

    @Test
    public void theFormIsFilledAfterALogin() {
        logIn(loginPage(), "member", "rahasia");
        MainActivity again = loginPage();
        assertEquals("member", text(again, R.id.etusername));
        assertEquals("rahasia", text(again, R.id.etpassword));
    }

    @Test
    public void aNewMemberRegistersLandsOnTheMemberPageAndCanLogIn() {
        MainActivity login = loginPage();
        click(login, R.id.btnregis);
        HalamanRegis regis = (HalamanRegis) follow(login);
        type(regis, R.id.etregisuser, "budi");
        type(regis, R.id.etregispass, "b123");
        click(regis, R.id.btndaftar);
        assertTrue(follow(regis) instanceof HalamanMember);
        assertTrue(logIn(loginPage(), "budi", "b123") instanceof HalamanMember);
    }

    @Test
    public void aTakenNameIsRefusedAndTheFormStays() {
        HalamanRegis regis = Robolectric.setupActivity(HalamanRegis.class);
        type(regis, R.id.etregisuser, "member");
        type(regis, R.id.etregispass, "lain");
        click(regis, R.id.btndaftar);
        assertEquals("Registrasi Gagal!", ShadowToast.getTextOfLatestToast());
        assertNull(follow(regis));
    }

    @Test
    public void emptyRegistrationFieldsToast() {
        HalamanRegis regis = Robolectric.setupActivity(HalamanRegis.class);
        type(regis, R.id.etregisuser, "budi");
        click(regis, R.id.btndaftar);
        assertEquals("Data belum lengkap....", ShadowToast.getTextOfLatestToast());
        assertNull(follow(regis));
    }
}
