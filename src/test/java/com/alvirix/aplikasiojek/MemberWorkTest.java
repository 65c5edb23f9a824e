package com.alvirix.aplikasiojek;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MemberWorkTest extends AppTest {

    @Test
    public void memberPageOpensAddAndManage() {
        HalamanMember member = Robolectric.setupActivity(HalamanMember.class);
        click(member, R.id.btntambah);
        assertTrue(follow(member) instanceof AddAdmin);
        click(member, R.id.btnkelola);
        assertTrue(follow(member) instanceof CekAdmin);
    }
}
