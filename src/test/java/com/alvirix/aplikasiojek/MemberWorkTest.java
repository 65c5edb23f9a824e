package com.alvirix.aplikasiojek;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberWorkTest {

    @Test
    public void memberPageOpensAddAndManage() {
        HalamanMember member = Robolectric.setupActivity(HalamanMember.class);
        member.findViewById(R.id.btntambah).performClick();
        assertEquals(AddAdmin.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
        member.findViewById(R.id.btnkelola).performClick();
        assertEquals(CekAdmin.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }
}
